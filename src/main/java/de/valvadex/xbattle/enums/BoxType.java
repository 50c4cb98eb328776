/*
 * Gives each box kind an id and a resistance, with JOKER taking its resistance from
 * GameObject.DEFAULT_RESISTANCE, and resolves ids back to constants.
 */
package de.valvadex.xbattle.enums;

import de.valvadex.xbattle.model.objects.GameObject;

public enum BoxType {

	JOKER(-1, GameObject.DEFAULT_RESISTANCE),
	UNDEFINED(0, 0),
	SILVER_BOX(1, 100),
	GOLD_BOX(2, 200);

	int id;
	int resistance;

	private BoxType(int id, int resistance) {
		this.id = id;
		this.resistance = resistance;
	}

	public int getId() {
		return id;
	}

	public int getResistance() {
		return resistance;
	}

	/**
	 * An unmatched id returns UNDEFINED, while -1 resolves to JOKER.
	 */
	public static BoxType getTypeById(int id) {
		for (BoxType type : BoxType.values()) {
			if (type.id == id) return type;
		}
		return UNDEFINED;
	}

	/**
	 * The first-to-last range, 1 to 2, leaves out both JOKER and UNDEFINED.
	 */
	public static int getFirstId() {
		return SILVER_BOX.getId();
	}

	public static int getLastId() {
		return BoxType.values()[BoxType.values().length - 1].getId();
	}
	
}
