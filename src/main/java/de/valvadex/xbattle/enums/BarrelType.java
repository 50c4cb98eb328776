/*
 * Maps each barrel kind to a numeric id, a resistance and a damage value, and offers lookup from
 * an id back to the constant plus the id range of real barrels.
 */
package de.valvadex.xbattle.enums;

public enum BarrelType {

	UNDEFINED(0, 0, 0),
	RED_BARREL(1, 50, 120),
	YELLOW_BARREL(2, 100, 120),
	GREEN_BARREL(3, 150, 160),
	FULL_BARREL(4, 200, 160);

	int id;
	int resistance;
	int damage;

	private BarrelType(int id, int resistance, int damage) {
		this.id = id;
		this.resistance = resistance;
		this.damage = damage;
	}

	public int getId() {
		return id;
	}

	public int getResistance() {
		return resistance;
	}

	public int getDamage() {
		return damage;
	}

	/**
	 * Searches all constants in order, so an id that no constant holds, such as 9, falls back to
	 * UNDEFINED.
	 */
	public static BarrelType getTypeById(int id) {
		for (BarrelType type : BarrelType.values()) {
			if (type.id == id) return type;
		}
		return UNDEFINED;
	}

	public static int getFirstId() {
		return RED_BARREL.getId();
	}

	/**
	 * Takes the last declared constant, so the range ends at 4 only while FULL_BARREL stays last.
	 */
	public static int getLastId() {
		return BarrelType.values()[BarrelType.values().length - 1].getId();
	}
}
