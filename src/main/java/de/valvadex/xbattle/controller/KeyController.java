package de.valvadex.xbattle.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.FlagType;
import de.valvadex.xbattle.enums.InputKey;
import de.valvadex.xbattle.enums.MappingKey;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.global.Global;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.model.objects.Mech;

import java.util.Arrays;

/**
 * Default keyboard based controller.
 *
 */
public class KeyController {

	//////////////////////

	// ATTRIBUTES

	private static KeyController instance;

	private int[] keysMapping = null;

	//////////////////////

	// CONSTRUCTOR

	private KeyController() {

		// New mapping, all keys unassigned
		keysMapping = new int[28];
		// -1 means unassigned. Key codes checked here are never negative.
		Arrays.fill(keysMapping, -1);
		keysMapping = setDefaultSettings(keysMapping);

		// Reads the Hangar singleton, so Hangar must be available before the first getInstance()
		// call.
		setInitialCheckKeys();
	}

	//////////////////////

	// PRIVATE METHODS

	/**
	 * Sets default keys to keysMapping int array.
	 * 
	 * @param keysMapping
	 * @return
	 */
	private int[] setDefaultSettings(int[] keysMapping) {

		// Writes through the field, not the parameter. It relies on the constructor having set
		// keysMapping to the same array first.
		this.keysMapping[MappingKey.SPECIAL.getId()] = InputKey.SPACE.getId();
		this.keysMapping[MappingKey.WEAPON1.getId()] = InputKey.NUM_1.getId();
		this.keysMapping[MappingKey.WEAPON2.getId()] = InputKey.NUM_2.getId();
		this.keysMapping[MappingKey.WEAPON3.getId()] = InputKey.NUM_3.getId();
		this.keysMapping[MappingKey.WEAPON4.getId()] = InputKey.NUM_4.getId();
		this.keysMapping[MappingKey.WEAPON5.getId()] = InputKey.NUM_5.getId();
		this.keysMapping[MappingKey.WEAPON6.getId()] = InputKey.NUM_6.getId();
		this.keysMapping[MappingKey.WEAPON7.getId()] = InputKey.NUM_7.getId();
		this.keysMapping[MappingKey.WEAPON8.getId()] = InputKey.NUM_8.getId();
		this.keysMapping[MappingKey.WEAPON9.getId()] = InputKey.NUM_9.getId();
		this.keysMapping[MappingKey.FIRE.getId()] = InputKey.CONTROL_LEFT.getId();
		this.keysMapping[MappingKey.UP.getId()] = InputKey.UP.getId();
		this.keysMapping[MappingKey.DOWN.getId()] = InputKey.DOWN.getId();
		this.keysMapping[MappingKey.LEFT.getId()] = InputKey.LEFT.getId();
		this.keysMapping[MappingKey.RIGHT.getId()] = InputKey.RIGHT.getId();
		this.keysMapping[MappingKey.WEAPON_CHANGE_LEFT.getId()] = InputKey.PAGE_UP.getId();
		this.keysMapping[MappingKey.WEAPON_CHANGE_RIGHT.getId()] = InputKey.PAGE_DOWN.getId();
		this.keysMapping[MappingKey.LOGOUT.getId()] = InputKey.ESCAPE.getId();
		this.keysMapping[MappingKey.CHAT.getId()] = InputKey.TAB.getId();
		this.keysMapping[MappingKey.FLAG_WHITE.getId()] = InputKey.W.getId();
		this.keysMapping[MappingKey.FLAG_YELLOW.getId()] = InputKey.Y.getId();
		this.keysMapping[MappingKey.FLAG_GREEN.getId()] = InputKey.G.getId();
		this.keysMapping[MappingKey.FLAG_BLACK.getId()] = InputKey.B.getId();
		this.keysMapping[MappingKey.FLAG_RED.getId()] = InputKey.R.getId();
		this.keysMapping[MappingKey.FLAG_GENDER.getId()] = InputKey.S.getId();
		this.keysMapping[MappingKey.FLAG_LANGUAGE.getId()] = InputKey.N.getId();

		return keysMapping;
	}

	//////////////////////

	// PUBLIC METHODS

	/**
	 * Get instance of singleton class, if no instance set a new instance.
	 * 
	 * @return KeyController
	 */
	public static KeyController getInstance() {

		if (instance == null)
			instance = new KeyController();

		return instance;
	}

	/**
	 * Catch/release all keys.
	 *
	 * @param catchkeys
	 */
	private static void catchKeys(boolean catchkeys) {
		// Only key codes 0 to 254 are caught or released.
		for (int i = 0; i < Keys.MAX_KEYCODE; i++)
			Gdx.input.setCatchKey(i, catchkeys);
	}

	/**
	 * Toggle fullscreen.
	 *
	 * @param keycode
	 */
	private static void handleFullscreen(int keycode) {
		//Fullscreen toggle key
		if (keycode == Keys.F11) {
			if (Gdx.graphics.isFullscreen()) {
				// Leaving fullscreen always restores a fixed 925 x 581 window.
				Gdx.graphics.setWindowedMode(925, 581);
			} else {
				Graphics.Monitor currMonitor = Gdx.graphics.getMonitor();
				Graphics.DisplayMode currMode = Gdx.graphics.getDisplayMode(currMonitor);
				Gdx.graphics.setFullscreenMode(currMode);
			}
		}
	}

	/**
	 * Key mapping getting catched by game loop and delivered as FLAG,
	 * LANGUAGE, WEAPON and MOVEMENT to events/model.
	 * 
	 * @param keycode
	 * @param mctl
	 */
	public boolean handleKeyDown(int keycode, MechController mctl) {

		//Release keys
		catchKeys(false);

		//Toggle fullscreen
		handleFullscreen(keycode);

		//VIEWPORT//

		// ALL NON INGAME MENUPOINTS!
		if (!Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME)) {
			// Mapping requires immediate result
			if (Hangar.getInstance().getMenuPoint().equals(MenuPoint.KEYBOARD))
				handleKeyboardWindow(keycode);

			// Outside the game, every key goes to the hangar controller. Returning true marks the
			// event as consumed.
			Hangar.getInstance().getController().keyDown(keycode);
			catchKeys(true);
			return true;
		}

		// Chat input field open
		if (Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME) && Hangar.getInstance().getInputKeyboardField().getFieldChat().isVisible()) {
			// While the chat field is open, keys are swallowed so typing does not move the mech.
			catchKeys(true);
			return true;
		}

		//MOVEMENT, ACTION//

		//Switch device to keyboard
		if (!Account.getInstance().getDevice().equals(Device.KEYBOARD))
			Account.getInstance().setDevice(Device.KEYBOARD);

		//LEFT
		if (keycode == keysMapping[MappingKey.LEFT.getId()])
			mctl.leftPressed();
		//RIGHT
		if (keycode == keysMapping[MappingKey.RIGHT.getId()])
			mctl.rightPressed();
		//UP
		if (keycode == keysMapping[MappingKey.UP.getId()])
			mctl.upPressed();
		//DOWN
		if (keycode == keysMapping[MappingKey.DOWN.getId()])
			mctl.downPressed();
		//FIRE PRESSED
		if (keycode == keysMapping[MappingKey.FIRE.getId()])
			mctl.firePressed();
		//SPECIAL
		if (keycode == keysMapping[MappingKey.SPECIAL.getId()])
			mctl.specialPressed();
		//LOGOUT
		if (keycode == keysMapping[MappingKey.LOGOUT.getId()])
			mctl.logoutPressed();
		//FLAG WHITE
		if (keycode == keysMapping[MappingKey.FLAG_WHITE.getId()])
			mctl.FlagPressed(FlagType.WHITE);
		//FLAG YELLOW
		if (keycode == keysMapping[MappingKey.FLAG_YELLOW.getId()])
			mctl.FlagPressed(FlagType.YELLOW);
		//FLAG GREEN
		if (keycode == keysMapping[MappingKey.FLAG_GREEN.getId()])
			mctl.FlagPressed(FlagType.GREEN);
		//FLAG BLACK
		if (keycode == keysMapping[MappingKey.FLAG_BLACK.getId()])
			mctl.FlagPressed(FlagType.BLACK);
		//FLAG RED
		if (keycode == keysMapping[MappingKey.FLAG_RED.getId()])
			mctl.FlagPressed(FlagType.RED);
		//FLAG GENDER
		if (keycode == keysMapping[MappingKey.FLAG_GENDER.getId()])
			mctl.FlagPressed(FlagType.GENDER);
		//FLAG LANGUAGE
		if (keycode == keysMapping[MappingKey.FLAG_LANGUAGE.getId()])
			mctl.FlagPressed(FlagType.LANGUAGE);
		//WEAPON 1
		if (keycode == keysMapping[MappingKey.WEAPON1.getId()])
			mctl.weaponPressed(1);
		//WEAPON 2
		if (keycode == keysMapping[MappingKey.WEAPON2.getId()])
			mctl.weaponPressed(2);
		//WEAPON 3
		if (keycode == keysMapping[MappingKey.WEAPON3.getId()])
			mctl.weaponPressed(3);
		//WEAPON 4
		if (keycode == keysMapping[MappingKey.WEAPON4.getId()])
			mctl.weaponPressed(4);
		//WEAPON 5
		if (keycode == keysMapping[MappingKey.WEAPON5.getId()])
			mctl.weaponPressed(5);
		//WEAPON 6
		if (keycode == keysMapping[MappingKey.WEAPON6.getId()])
			mctl.weaponPressed(6);
		//WEAPON 7
		if (keycode == keysMapping[MappingKey.WEAPON7.getId()])
			mctl.weaponPressed(7);
		//WEAPON 8
		if (keycode == keysMapping[MappingKey.WEAPON8.getId()])
			mctl.weaponPressed(8);
		//WEAPON 9
		if (keycode == keysMapping[MappingKey.WEAPON9.getId()])
			mctl.weaponPressed(9);
		//LEFT WEAPON: one weapon down, stopping at 1
		if (keycode == keysMapping[MappingKey.WEAPON_CHANGE_LEFT.getId()]) {
			Mech own = World.getInstance().getMechs()[0];
			mctl.weaponPressed(own.weaponId > 1 ? own.weaponId - 1 : 1);
		}
		//RIGHT WEAPON: one weapon up, stopping at weaponMax
		if (keycode == keysMapping[MappingKey.WEAPON_CHANGE_RIGHT.getId()]) {
			Mech own = World.getInstance().getMechs()[0];
			mctl.weaponPressed(own.weaponId >= own.weaponMax ? own.weaponMax : own.weaponId + 1);
		}

		//TOGGLE PING DISPLAY
		if (keycode == Keys.P)
			Global.getInstance().showPing = !Global.getInstance().showPing;

		catchKeys(true);

		// In-game keys return false and are not marked consumed.
		return false;
	}

	/**
	 * Sets the initial checks red/green for the keyboard key selection menu.
	 *
	 */
	private void setInitialCheckKeys() {
		Arrays.fill(Hangar.getInstance().gamepadKeysCheck, false);
		// gamepadKeysCheck is shared with the gamepad window. Only slots whose key code is in 0 to
		// 254 are marked.
		for (int i = 0; i < 255; i++) {
			//Search for key inside keys
			for (int ii = 0; ii < keysMapping.length; ii++) {
				//If key matches mark as assigned
				if (keysMapping[ii] == i)
					Hangar.getInstance().gamepadKeysCheck[ii] = true;
			}
		}
	}

	/**
	 * Assigns the pressed key to the selected mapping key in the keyboard
	 * mapping window.
	 */
	public static void handleKeyboardWindow(int keycode) {

		// Static, and works on the singleton's mapping. Key codes outside 0 to 254 are never
		// assigned.
		Arrays.fill(Hangar.getInstance().gamepadKeysCheck, false);

		//Iterate through all possible keys
		for (int i = 0; i < 255; i++) {
			if (keycode == i) {
				//Search for key inside keys
				for (int ii = 0; ii < getInstance().keysMapping.length; ii++) {
					// The key is taken away from its previous slot first, so each key code sits in
					// at most one slot.
					if (getInstance().keysMapping[ii] == i)
						getInstance().keysMapping[ii] = -1;
				}
				//Set new key
				if (Hangar.getInstance().mappingKeyId != -1)
					getInstance().keysMapping[Hangar.getInstance().mappingKeyId] = i;
			}
			//Check and build check list for already assigned keys
			for (int ii = 0; ii < getInstance().keysMapping.length; ii++) {
				//If key matches mark as assigned
				if (getInstance().keysMapping[ii] == i)
					Hangar.getInstance().gamepadKeysCheck[ii] = true;
			}
		}
	}

	/**
	 * Key mapping up event getting catched by core loop.
	 *
	 * @param keycode
	 * @param mctl
	 * @param world
	 */
	public boolean handleKeyUp(int keycode, MechController mctl, World world) {

		//Release keys
		catchKeys(false);

		//VIEWPORT//

		if (Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME)) {
			//LEFT
			if (keycode == keysMapping[MappingKey.LEFT.getId()])
				mctl.leftReleased();
			//RIGHT
			if (keycode == keysMapping[MappingKey.RIGHT.getId()])
				mctl.rightReleased();
			//UP
			if (keycode == keysMapping[MappingKey.UP.getId()])
				mctl.upReleased();
			//DOWN
			if (keycode == keysMapping[MappingKey.DOWN.getId()])
				mctl.downReleased();
			//FIRE RELEASED
			if (keycode == keysMapping[MappingKey.FIRE.getId()])
				mctl.fireReleased();
			//CHAT
			if (keycode == keysMapping[MappingKey.CHAT.getId()]) {
				// The chat key acts on release. When chat opens, all controls are released so the
				// mech does not keep moving while typing.
				if (world.setIngameChat()) {
					//WHILE CHATTING ALL CONTROLS OFF
					mctl.leftReleased();
					mctl.rightReleased();
					mctl.upReleased();
					mctl.downReleased();
					mctl.fireReleased();
				}
			}
		} else {
			// Outside the game, key releases go to the hangar controller unchanged.
			Hangar.getInstance().getController().keyUp(keycode);
		}

		catchKeys(true);

		return true;
	}

	//////////////////////

	// GETTER/SETTER

	/**
	 * Delivers the current key mapping.
	 * 
	 * @return int[]
	 */
	public int[] getKeysMapping() {
		return keysMapping;
	}
}
