/*
 * Numbers each flag kind and resolves flags by id or by name, with an id range that covers the
 * real flags.
 */
package de.valvadex.xbattle.enums;

public enum FlagType {

	UNDEFINED(0),
	WHITE(1),
	YELLOW(2),
	GREEN(3),
	BLACK(4),
	RED(5),
	GENDER(6),
	LANGUAGE(7);

	int id;
	
	private FlagType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
	public static FlagType getTypeById(int id) {
		for (FlagType type : FlagType.values()) {
			if (type.id == id) return type;
		}
		return UNDEFINED;
	}

	/**
	 * Upper-cases the input and compares it with constant names, so "green" gives GREEN; an
	 * unknown name gives UNDEFINED and null throws.
	 */
	public static FlagType getTypeByName(String name) {
		for (FlagType type : FlagType.values()) {
			if (type.name().equals(name.toUpperCase())) return type;
		}
		return UNDEFINED;
	}

	public static int getFirstId() {
		return WHITE.getId();
	}

	/**
	 * LANGUAGE is the last declared constant, so the range ends at id 7.
	 */
	public static int getLastId() {
		return FlagType.values()[FlagType.values().length - 1].getId();
	}
	
}
