/*
 * The kinds of duel a match can be: NORMAL or ROCKETLIGA.
 */
package de.valvadex.xbattle.enums;

public enum DuelType {

	NORMAL,
	ROCKETLIGA;
	
}
