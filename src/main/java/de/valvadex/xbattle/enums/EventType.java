/*
 * Kinds of event raised when a weapon fires or a sound must stop.
 */
package de.valvadex.xbattle.enums;

public enum EventType {
	WEAPON_FIRED,
	STOP_SOUND
}
