/*
 * Kinds of mission: tutorial, mech or arena.
 */
package de.valvadex.xbattle.enums;

public enum MissionType {

	TUTORIAL,
	MECH,
	ARENA;
	
}
