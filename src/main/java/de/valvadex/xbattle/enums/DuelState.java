/*
 * Possible states of a duel, from out and joining through running to its end.
 */
package de.valvadex.xbattle.enums;

public enum DuelState {

	OUT,
	JOIN,
	CREATE,
	READY,
	START,
	COUNTDOWN,
	RUNNING,
	FAIL,
	COMPLETE,
	ERROR;
	
}
