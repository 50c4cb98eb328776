/*
 * Input devices whose text form is the lower-case constant name.
 */
package de.valvadex.xbattle.enums;

public enum Device {

	KEYBOARD,
	GAMEPAD,
	TOUCH;

	/**
	 * Lower-cases the input first, so "Gamepad" gives GAMEPAD; an unknown name gives KEYBOARD, and
	 * a null name throws.
	 */
	public static Device getTypeByName(String name) {
		for (Device type : Device.values()) {
			if (type.toString().equals(name.toLowerCase())) return type;
		}
		return KEYBOARD;
	}

	@Override
	public String toString() {
		return super.toString().toLowerCase();
	}

}
