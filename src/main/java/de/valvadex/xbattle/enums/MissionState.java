/*
 * States of a mission, from out and start to fail, complete or error.
 */
package de.valvadex.xbattle.enums;

public enum MissionState {

	OUT,
	START,
	RUNNING,
	FAIL,
	COMPLETE,
	ERROR;

}
