/*
 * Game modes a player can be in, with NOTHING when in none.
 */
package de.valvadex.xbattle.enums;

public enum IngamePoint {

	ARENA,
	MISSION,
	DUEL,
	ROCKETLIGA,
	NOTHING

}
