package de.valvadex.xbattle.enums;

import com.badlogic.gdx.Input.Keys;

/**
 * The keys of the default keyboard mapping. Each id is the key code that libGDX hands to keyDown.
 */
public enum InputKey {

	SPACE(Keys.SPACE),
	NUM_1(Keys.NUM_1),
	NUM_2(Keys.NUM_2),
	NUM_3(Keys.NUM_3),
	NUM_4(Keys.NUM_4),
	NUM_5(Keys.NUM_5),
	NUM_6(Keys.NUM_6),
	NUM_7(Keys.NUM_7),
	NUM_8(Keys.NUM_8),
	NUM_9(Keys.NUM_9),
	CONTROL_LEFT(Keys.CONTROL_LEFT),
	UP(Keys.UP),
	DOWN(Keys.DOWN),
	LEFT(Keys.LEFT),
	RIGHT(Keys.RIGHT),
	PAGE_UP(Keys.PAGE_UP),
	PAGE_DOWN(Keys.PAGE_DOWN),
	ESCAPE(Keys.ESCAPE),
	TAB(Keys.TAB),
	W(Keys.W),
	Y(Keys.Y),
	G(Keys.G),
	B(Keys.B),
	R(Keys.R),
	S(Keys.S),
	N(Keys.N);

	int id;

	private InputKey(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The label of any mapped key code; an unassigned key (-1) has none.
	 */
	public static String getString(int id) {
		if (id < 0 || id > Keys.MAX_KEYCODE) return "";
		String name = Keys.toString(id);
		return name == null ? "" : name;
	}
}
