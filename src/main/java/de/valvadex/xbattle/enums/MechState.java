/*
 * States a mech can be in, which can be resolved from a name.
 */
package de.valvadex.xbattle.enums;

public enum MechState {

	IDLE,
	WALKING,
	BACKWARD,
	DEAD,
	LOGOUT,
	OUT,
	PARALYZED,
	INVISIBLE,
	VISIBLE,
	SLOWLY;

	/**
	 * Compares the upper-cased input with constant names, so "dead" gives DEAD; an unknown name
	 * falls back to OUT and null throws.
	 */
	public static MechState getTypeByName(String name) {
		for (MechState type : MechState.values()) {
			if (type.toString().equals(name.toUpperCase())) return type;
		}
		return OUT;
	}

}
