/*
 * Special events the game knows, with NO_EVENT meaning none is active.
 */
package de.valvadex.xbattle.enums;

public enum Event {
	NO_EVENT,
	EASTER,
	APRIL,
	CHRISTMAS,
	FOOTBALL
}
