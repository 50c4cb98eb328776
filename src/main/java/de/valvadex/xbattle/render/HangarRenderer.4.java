package de.valvadex.xbattle.render;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Language;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.interfaces.Renderer;
import de.valvadex.xbattle.model.Hangar;

/**
 * Renders the hangar, including the ingame controller infobox for the current
 * input device, and provides helpers for weapon ids, hangar state and
 * localized text.
 */
public class HangarRenderer implements Renderer {

	private Sprite spInfobox, spControllerPc;
	private BitmapFont fontArial10, fontArial14Bold;

	private Hangar hangar;
	
	public void drawInfobox(SpriteBatch batcher) {

		// The position is reset on every call, so the touchscreen shift below is applied once per
		// frame and never adds up across frames.
		spInfobox.setPosition(83, 50);

		// the touchscreen infobox is shifted to the right
		if (Account.getInstance().getDevice().equals(Device.TOUCH)
				&& !Account.getInstance().getDevice().equals(Device.GAMEPAD)) {
			// This gives x = 233. The touchscreen labels below sit 150 right of the keyboard ones
			// to match (403 to 553, 183 to 333, 93 to 243).
			spInfobox.setPosition(spInfobox.getX() + 150, spInfobox.getY());
		}

		spInfobox.draw(batcher);
		// Drawn after the infobox so it lies on top of it; its position is not set in this method.
		spControllerPc.draw(batcher);

		// The colour stays set on both fonts after this method returns.
		fontArial10.setColor(0.13333334f, 0.8980392f, 0f, 1f);
		fontArial14Bold.setColor(0.13333334f, 0.8980392f, 0f, 1f);

		if (Account.getInstance().getDevice().equals(Device.GAMEPAD)) {
			fontArial14Bold.draw(batcher, "[X]", 403, 285);
			fontArial14Bold.draw(batcher,
					getText("IngameControllerInfoboxTitle"), 183, 285);

			fontArial10.draw(batcher, cutStr(getText("IngameControllerInfoboxGamepadDescription"), 70),
					93, 250);

			fontArial10.draw(batcher, getText("IngameControllerInfoboxChangeWeapon"), 203, 212);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxMove"), 108, 162);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxSpecial"), 323, 165);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxFire"), 310, 148);
		} else if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
			fontArial14Bold.draw(batcher, "[X]", 553, 285);
			fontArial14Bold
					.draw(batcher,
							getText("IngameControllerInfoboxTitle"),
							333, 285);

			fontArial10.draw(batcher, cutStr(getText("IngameControllerInfoboxTouchscreenDescription"), 70),
					243, 250);

			// The change-weapon label is shown only when the hangar's androidOneButton flag is
			// set.
			if (hangar.androidOneButton) {
				fontArial10.draw(batcher,
						getText("IngameControllerInfoboxChangeWeapon"),
						503, 172);
			}

			fontArial10.draw(batcher, getText("IngameControllerInfoboxSpecial"),
					503, 132);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxMove"), 253, 82);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxFire"), 473, 82);
			fontArial10.draw(batcher,
					getText("IngameControllerInfoboxFlags"), 243,
					172);
		} else {
			// Any device other than GAMEPAD or TOUCH uses the keyboard layout.
			fontArial14Bold.draw(batcher, "[X]", 403, 285);
			fontArial14Bold.draw(batcher,
					getText("IngameControllerInfoboxTitle"),
					183, 285);

			fontArial10.draw(batcher, cutStr(getText("IngameControllerInfoboxKeyboardDescription"), 70),
					93, 250);

			fontArial10.draw(batcher,
					getText("IngameControllerInfoboxChangeWeapon"),
					183, 202);

			fontArial10.draw(batcher, getText("IngameControllerInfoboxFire"),
					103, 82);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxSpecial"),
					183, 82);
			fontArial10.draw(batcher, getText("IngameControllerInfoboxMove"),
					323, 82);
		}
	}

	public int getHWid(int wid) {

		// maps a slot index to the hangar weapon id, partly depending on the mech
		wid = wid + 1;

		// This remap runs before the mech check, so 12 and 13 never reach the mech branches. For
		// example, slot 7 becomes 8 and then 12 for every mech.
		if (wid == 8) {
			wid = 12;
		} else if (wid == 9) { 
			wid = 13;
		}

		// Only 6, 7 and 10 depend on the mech. For example, slot 9 becomes 10, then 14, 15 or 16
		// for mech 0, 1 or 2. Other mech ids leave them unchanged.
		if (Account.getInstance().getMechId() == 0) { 
			if (wid == 6) {
				wid = 6;
			} else if (wid == 7) {
				wid = 9;
			} else if (wid == 10) {
				wid = 14;
			}
		} else if (Account.getInstance().getMechId() == 1) { 
			if (wid == 6) {
				wid = 7;
			} else if (wid == 7) {
				wid = 10;
			} else if (wid == 10) {
				wid = 15;
			}
		} else if (Account.getInstance().getMechId() == 2) { 
			if (wid == 6) {
				wid = 8;
			} else if (wid == 7) {
				wid = 11;
			} else if (wid == 10) {
				wid = 16;
			}
		}

		return wid;
	}

	private Camera getCamera() {
		return hangar.getCamera();
	}

	private int getBuyWid() {
		return hangar.getBuyWid();
	}

	private byte getBuyTyp() {
		return hangar.getBuyTyp();
	}

	private byte getBuyErrorId() {
		return hangar.getBuyErrorId();
	}

	private String getText(String label, Object... vars) {
		return Account.getInstance().getLanguage().getText(label, vars);
	}

	public final String getTextIngameWeapon(int wid, int mainWeaponId) {
		return getLanguage().getIngameWeapon(wid, mainWeaponId);
	}

	public final String getTextIngameWeaponDescription(int wid, int mainWeaponId) {
		return getLanguage().getIngameWeaponDescription(wid, mainWeaponId);
	}

	private Language getLanguage() {
		return Account.getInstance().getLanguage();
	}

	private String cutStr(String str, int maxLength) {
		return Account.getInstance().getLanguage().cutStr(str, maxLength);
	}

}
