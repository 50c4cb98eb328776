/*
 * Screens that can be reached from the login menu.
 */
package de.valvadex.xbattle.enums;

public enum LoginMenuPoint {

	HOME,
	REGISTER,
	VERIFY_CODE,
	HELP,
	TUTORIAL,
	DISCORD,
	CONTACT

}
