/*
 * Numbers wall pieces by shape and position and turns ids back into constants.
 */
package de.valvadex.xbattle.enums;

public enum WallType {

	UNDEFINED(0),
	MIDDLE(1),
	TOP_VERTICAL(2),
	LEFT_HORIZONTAL(3),
	RIGHT_HORIZONTAL(4),
	BOTTOM_VERTICAL(5),
	TOP_LEFT_CORNER(6),
	TOP_SQUARE(7),
	TOP_RIGHT_CORNER(8),
	LEFT_SQUARE(9),
	RIGHT_SQUARE(10),
	BOTTOM_LEFT(11),
	BOTTOM_SQUARE(12),
	BOTTOM_RIGHT_CORNER(13),
	/**
	 * Id 27 stands apart from the run of ids 1 to 13.
	 */
	TOP_SQUARE_RIFT(27);

	int id;

	private WallType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static WallType getTypeById(int id) {
		for (WallType type : WallType.values()) {
			if (type.id == id) return type;
		}
		return UNDEFINED;
	}

	public static int getFirstId() {
		return MIDDLE.getId();
	}

	/**
	 * The range ends at 13, so TOP_SQUARE_RIFT falls outside first-to-last, though getTypeById(27)
	 * still returns it.
	 */
	public static int getLastId() {
		return BOTTOM_RIGHT_CORNER.getId();
	}
	
}
