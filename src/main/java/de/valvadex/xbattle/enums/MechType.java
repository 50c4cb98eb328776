/*
 * Numbers the three mech classes and converts between ids, lower-case names and constants, with
 * toString giving the lower-case name.
 */
package de.valvadex.xbattle.enums;

public enum MechType {

	UNDEFINED(0),
	DEFENDER(1),
	HUNTER(2),
	RANGER(3);

	int id;
	MechType(int id) {
		this.id = id;
	}
	MechType(String name) {
		this.id = getId(name);
	}

	public int getId() {
		return id;
	}

	/**
	 * The match is case-sensitive and only accepts lower-case names; any other string maps to
	 * UNDEFINED's id 0, and null throws.
	 */
	private static int getId(String name) {
		switch (name) {
			case "defender": return DEFENDER.getId();
			case "hunter": return HUNTER.getId();
			case "ranger": return RANGER.getId();
		}
		return UNDEFINED.getId();
	}

	public static MechType getTypeById(int id) {
		for (MechType type : MechType.values()) {
			if (type.id == id) return type;
		}
		return UNDEFINED;
	}

	/**
	 * Unknown names yield id 0 and so match UNDEFINED; for example "Hunter" resolves to UNDEFINED,
	 * while "hunter" gives HUNTER.
	 */
	public static MechType getTypeByName(String name) {
		for (MechType type : MechType.values()) {
			if (type.id == getId(name)) return type;
		}
		return UNDEFINED;
	}

	public static int getFirstId() {
		return DEFENDER.getId();
	}

	public static int getLastId() {
		// RANGER is declared last, so the range ends at 3.
		return MechType.values()[MechType.values().length - 1].getId();
	}

	@Override
	public String toString() {
		return super.toString().toLowerCase();
	}

}
