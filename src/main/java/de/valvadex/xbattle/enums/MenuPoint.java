/*
 * Every menu screen the client moves between, including the input setup and error screens.
 */
package de.valvadex.xbattle.enums;

public enum MenuPoint {

	LOGIN,
	MECHSELECTION,
	LOAD_HANGAR,
	HANGAR,
	WEAPONS,
	PROFIL,
	ARENA,
	CLANLIGA,
	MISSION,
	TURNIER,
	DUEL,
	ROCKETLIGA,
	CREDITS,
	HIGHSCORE,
	LOGOUT,
	INGAME,
	TOUCHSCREEN,
	CHAT,
	GAMEPAD,
	KEYBOARD,
	SUPPORTERS,
	ERROR

}
