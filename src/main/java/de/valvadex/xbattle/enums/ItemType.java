/*
 * Ties each item kind to an id and a text, resolves ids back to constants and gives an id range.
 */
package de.valvadex.xbattle.enums;

public enum ItemType {

	UNDEFINED(-1),
	JOKER(0),
	EMPTY(1),
	RANDOM(2),
	SKILLPOINTS(3, "Skillpoints"),
	CREDITS(4, "Credits"),
	SHIELD(5, "HangarShield"),
	SPECIAL(6, "IngameSpecial"),
	EURO(7, "Euro"),
	PFUND(8, "Pfund"),
	DOLLAR(9, "Dollar");

	int id;
	String text;

	/**
	 * Constants declared with only an id get an empty text.
	 */
	private ItemType(int id) {
		init(id, "");
	}

	private ItemType(int id, String text) {
		init(id, text);
	}

	private void init(int id, String text) {
		this.id = id;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	/**
	 * An unknown id gives UNDEFINED, which itself carries id -1.
	 */
	public static ItemType getTypeById(int id) {
		for (ItemType type : ItemType.values()) {
			if (type.id == id) return type;
		}
		return UNDEFINED;
	}

	public static int getFirstId() {
		return EMPTY.getId();
	}

	/**
	 * The range ends at SHIELD with id 5, so the constants with ids 6 to 9 lie outside
	 * first-to-last even though getTypeById still finds them.
	 */
	public static int getLastId() {
		return SHIELD.getId();
	}
	
}
