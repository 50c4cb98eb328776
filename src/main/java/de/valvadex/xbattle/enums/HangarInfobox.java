/*
 * Which info box the hangar shows, with NOTHING when none is shown.
 */
package de.valvadex.xbattle.enums;

public enum HangarInfobox {

	RECYCLING,
	BUY,
	ERROR,
	NOTHING

}
