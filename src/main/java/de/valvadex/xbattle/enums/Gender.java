/*
 * Gender values, with DIVERS as the third option.
 */
package de.valvadex.xbattle.enums;

public enum Gender {

	MALE,
	FEMALE,
	DIVERS;
	
}
