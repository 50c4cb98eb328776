/*
 * Numbers teleport positions on the four sides and resolves ids back to constants.
 */
package de.valvadex.xbattle.enums;

public enum TeleportType {

	UNDEFINED(0),
	TOP(1),
	LEFT(2),
	RIGHT(3),
	BOTTOM(4);

	int id;

	private TeleportType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * An unknown id gives UNDEFINED, and the real range runs from TOP at 1 to BOTTOM at 4, the
	 * last declared constant.
	 */
	public static TeleportType getTypeById(int id) {
		for (TeleportType type : TeleportType.values()) {
			if (type.id == id) return type;
		}
		return UNDEFINED;
	}

	public static int getFirstId() {
		return TOP.getId();
	}

	public static int getLastId() {
		return TeleportType.values()[TeleportType.values().length - 1].getId();
	}

}
