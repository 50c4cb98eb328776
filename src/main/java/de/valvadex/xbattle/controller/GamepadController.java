package de.valvadex.xbattle.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.config.LocalConfig;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.FlagType;
import de.valvadex.xbattle.enums.HangarInfobox;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.MappingKey;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.World;

import java.util.Arrays;

/**
 * Gamepad controller. Maps gamepad buttons and axes to mech controls.
 *
 */
public class GamepadController {

	//////////////////////

	// ATTRIBUTES

	private static GamepadController instance;

	private Controller controller = null;
	private String name = "";

	private int[] keysMapping = null;
	private boolean[] keyPressed = null;

	//////////////////////

	// CONSTRUCTOR

	private GamepadController() {

		// Search gamepad if activated
		Controller controller = null;
		// With the gamepad disabled or none plugged in, the instance keeps controller, keysMapping
		// and keyPressed at null. Callers must check hasConnectedGamepad() before handle(),
		// handleGamepadWindow() or handleLogin(). The singleton is never rebuilt, so a pad plugged
		// in later is not picked up.
		if (!LocalConfig.getInstance().isGamepadDisabled())
			controller = searchGamepad();
		if (controller == null)
			return;

		Gdx.app.log("Controllers", controller.getName());
		
		this.controller = controller;
		name = controller.getName();

		// New mapping, all keys unassigned
		keysMapping = new int[28];
		// -1 marks an unassigned slot. Button indices are never negative, so such a slot never
		// matches a pressed button.
		Arrays.fill(keysMapping, -1);
		keysMapping = setDefaultSettings(keysMapping);
		
		// One pressed-state flag per mapping slot, indexed like keysMapping rather than by button.
		keyPressed = new boolean[keysMapping.length];
	}

	//////////////////////

	// PRIVATE METHODS

	/**
	 * Set default button mapping. Settings depending on the controller name are
	 * not implemented.
	 * 
	 * @param keysMapping
	 * @return int[]
	 */
	private int[] setDefaultSettings(int[] keysMapping) {

		// SETTINGS BASED ON NAME
		switch (controller.getName().trim()) {
		case "iBuffalo SNES Controller":
			break;
		case "Stadia Controller":
			break;
		default:
			break;
		}

		// Each slot holds a button index. Slots not listed here stay -1, unmapped.
		keysMapping[MappingKey.SPECIAL.getId()] = 1;
		keysMapping[MappingKey.FIRE.getId()] = 0;
		keysMapping[MappingKey.UP.getId()] = 11;
		keysMapping[MappingKey.DOWN.getId()] = 12;
		keysMapping[MappingKey.LEFT.getId()] = 13;
		keysMapping[MappingKey.RIGHT.getId()] = 14;
		keysMapping[MappingKey.LOGOUT.getId()] = 6;
		keysMapping[MappingKey.FLAG_GREEN.getId()] = 4;

		keysMapping[MappingKey.WEAPON_CHANGE_LEFT.getId()] = 9;
		keysMapping[MappingKey.WEAPON_CHANGE_RIGHT.getId()] = 10;

		return keysMapping;
	}

	/**
	 * 
	 * Search for a plugged in gamepad. The last one found is used.
	 * 
	 * @return Controller
	 */
	private Controller searchGamepad() {

		Controller controller = null;

		for (Controller c : Controllers.getControllers()) { 
			controller = c;
		}

		return controller;
	}

	/**
	 * Get instance of singleton class, if no instance set a new instance.
	 * 
	 * @return GamepadController
	 */
	public static GamepadController getInstance() {

		if (instance == null)
			instance = new GamepadController();

		return instance;
	}

	//////////////////////

	// GETTER/SETTER

	/**
	 * Returns true/false depending if a gamepad is connected or not.
	 * 
	 * @return boolean
	 */
	public boolean hasConnectedGamepad() {
		if (controller != null)
			return true;
		else
			return false;
	}

	/**
	 * Returns the controller. Needed to directly access methods owned by controller
	 * class.
	 * 
	 * @return Controller
	 */
	public Controller getController() {
		return controller;
	}

	/**
	 * Returns the name = product name of the gamepad.
	 * 
	 * 
	 * @return Gamepad name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Delivers the current key mapping.
	 * 
	 * @return int[]
	 */
	public int[] getKeysMapping() {
		return keysMapping;
	}

	/**
	 * Delivers the current key pressed states as array.
	 * 
	 * @return boolean[]
	 */
	public boolean[] getKeyPressed() {
		return keyPressed;
	}

	//////////////////////

	// PUBLIC METHODS
			
	/**
	 * Handles a pressed mapping key.
	 * 
	 * @param keycode
	 * @param mctl
	 * @param world
	 */
	public void handleKeyDown(int keycode, MechController mctl, World world) {

		// Single-pass block: each branch ends with "break leave", so at most one action runs per
		// keycode.
		leave:while (true) {

			//Set device to gamepad
			Account.getInstance().setDevice(Device.GAMEPAD);

			//SPECIAL
			if (keycode == MappingKey.SPECIAL.getId()) {
				// keyPressed still holds the previous poll's state here, so this action fires once
				// per press, not every frame.
				if (keyPressed[keycode] == false)
					mctl.specialPressed();
				break leave;
			}
			//WEAPONS
			if (keycode >= MappingKey.WEAPON1.getId() && keycode <= MappingKey.WEAPON9.getId()) {
				mctl.weaponPressed(keycode);
				break leave;
			}
			//FIRE
			if (keycode == MappingKey.FIRE.getId()) {
				mctl.firePressed();
				break leave;
			}
			//UP
			if (keycode == MappingKey.UP.getId()) {
				mctl.upPressed();
				break leave;
			}
			//DOWN
			if (keycode == MappingKey.DOWN.getId()) {
				mctl.downPressed();
				break leave;
			}
			//LEFT
			if (keycode == MappingKey.LEFT.getId()) {
				mctl.leftPressed();
				break leave;
			}
			//RIGHT
			if (keycode == MappingKey.RIGHT.getId()) {
				mctl.rightPressed();
				break leave;
			}
			//LEFT WEAPON
			if (keycode == MappingKey.WEAPON_CHANGE_LEFT.getId()) {
				if (keyPressed[keycode] == false) {
					int wid = world.getMechs()[0].weaponId;
					// Steps down one weapon and stops at 1. For example, 3 becomes 2, and 1 stays
					// 1.
					wid = wid > 1 ? wid - 1 : 1;
					mctl.weaponPressed(wid);
				}
				break leave;
			}
			//RIGHT WEAPON
			if (keycode == MappingKey.WEAPON_CHANGE_RIGHT.getId()) {
				if (keyPressed[keycode] == false) {
					int wid = world.getMechs()[0].weaponId;
					// Steps up one weapon and stops at weaponMax. With weaponMax 5, weapon 4
					// becomes 5, and 5 stays 5.
					wid = wid >= world.getMechs()[0].weaponMax ? world.getMechs()[0].weaponMax : wid + 1;
					mctl.weaponPressed(wid);
				}
				break leave;
			}
			//LOGOUT
			if (keycode == MappingKey.LOGOUT.getId()) {
				if (keyPressed[keycode] == false)
					mctl.logoutPressed();
				break leave;
			}
			//FLAG KEYS
			if (keycode >= MappingKey.FLAG_WHITE.getId() && keycode <= MappingKey.FLAG_LANGUAGE.getId()) {
				if (keyPressed[keycode] == false)
					mctl.FlagPressed(FlagType.getTypeById(keycode - 20));
				break leave;
			}
			break;
		}
	}
	
	/**
	 * Gamepad update method.
	 *
	 * Calculation in mech angular.
	 * 
	 * @param mctl
	 * @param world
	 */
	public void handle(MechController mctl, World world) {

		if (!Account.getInstance().getDevice().equals(Device.GAMEPAD))
			return;

		//No keys pressed, released for keyboard callback
		if (!Account.getInstance().getDevice().equals(Device.KEYBOARD)) {
			// All movement and fire are released every poll. A held button re-presses them in the
			// loop below, and a released one leaves them off.
			mctl.upReleased();
			mctl.downReleased();
			mctl.leftReleased();
			mctl.rightReleased();
			mctl.fireReleased();
		}

		//Crawling through all keys
		for (int i = 0; i < keysMapping.length; i++) {
			//If key hit
			if (controller.getButton(i)) {
				//Search for key inside keys
				for (int ii = 0; ii < keysMapping.length; ii++) {
					//If key matches handle it as key down
					if (keysMapping[ii] == i) {
						// handleKeyDown runs before keyPressed is set, so it sees the last poll's
						// state. That gives one-shot actions their edge trigger.
						handleKeyDown(ii, mctl, world);
						keyPressed[ii] = true;
					}	
				}
			} else {
				for (int ii = 0; ii < keysMapping.length; ii++) {
					//If key matches reset key pressed
					if (keysMapping[ii] == i) {
						keyPressed[ii] = false;
					}	
				}
			}
		}

		//ANALOG AXIS
		if (Hangar.getInstance().gamepadAnalog == true) {

			float mechdirection = world.getMechs()[0].getDirection();
			// Stick angle in degrees, in the range -90 to 270. For example, axis1 = 1 and axis0 =
			// 0 gives 90. axis0 = -1 and axis1 = 0 gives 0.
			double touchdirection = Math.atan2(-controller.getAxis(0), controller.getAxis(1));
			touchdirection = Math.toDegrees(-touchdirection + Math.PI / 2);
			//Convert from 180 to 360 temporary using modulo
			double touchdirection360 = (720 + touchdirection) % 360;

			// This block only runs when both axes are non-zero. A reading exactly on one axis
			// produces no analog movement.
			if (controller.getAxis(1) != 0 && -controller.getAxis(0) != 0) {

				//TOUCHPOLE -180° DEVIATION
				if (mechdirection - touchdirection360 > 90)
						touchdirection360 += 360;

				//TOUCHPOLE +180° DEVIATION
				if (mechdirection - touchdirection360 < -90)
						touchdirection360 -= 360;

				double magnitude =
						Math.sqrt(Math.pow(controller.getAxis(1), 2.0) +
								Math.pow(-controller.getAxis(0), 2.0));

				//FORWARD/BACKWARD
				if (magnitude > 0.9f) {
					//IF DIRECTION >= TOUCH_DIRECTION +-90° BACKWARD
					if (mechdirection >= (touchdirection360 + 90) || mechdirection <= (touchdirection360 - 90)) {
						mctl.downPressed();
					} else {
						mctl.upPressed();
					}
				}
				//DIRECTION CALCULATION
				if (magnitude > 0.1f) {
					if (world.getMechs()[0].getState().equals(MechState.BACKWARD)) {
						if (mechdirection - touchdirection360 - 180 > 0) {
							mctl.leftPressed();
						} else {
							mctl.rightPressed();
						}
					} else {
						if (mechdirection - touchdirection360 > 0) {
							mctl.leftPressed();
						} else {
							mctl.rightPressed();
						}
					}
				}
			}
		} else {
			//DIGITAL AXIS
			if (controller.getAxis(0) > 0.9f)
				mctl.downPressed();
			if (controller.getAxis(0) < -0.9f)
				mctl.upPressed();
			if (controller.getAxis(1) > 0.9f)
				mctl.rightPressed();
			if (controller.getAxis(1) < -0.9f)
				mctl.leftPressed();
		}
	}

	/**
	 * Checks for gamepad input in the key mapping window and assigns the pressed
	 * button to the selected mapping key.
	 */
	public void handleGamepadWindow() {

		if (!Account.getInstance().getDevice().equals(Device.GAMEPAD))
			return;

		// The check list is rebuilt from scratch each call, so slots that lost their button show
		// as unassigned.
		Arrays.fill(Hangar.getInstance().gamepadKeysCheck, false);
		
		//Iterate through all possible keys
		for (int i = 0; i < 100; i++) {

			if (controller.getAxis(i) > 0.9f)
				System.out.println(i + "AXIS > 0.9f");
			if (controller.getAxis(i) < -0.9f)
				System.out.println(i + "AXIS < -0.9f");

			// A pressed button is first removed from any slot holding it, so each button belongs
			// to at most one slot. It is then given to the selected slot unless mappingKeyId is
			// -1.
			if (controller.getButton(i)) {
				//Search for key inside keys
				for (int ii = 0; ii < keysMapping.length; ii++) {
					//If key matches reset
					if (keysMapping[ii] == i)
						keysMapping[ii] = -1;
				}
				//Set new key
				if (Hangar.getInstance().mappingKeyId != -1)
					keysMapping[Hangar.getInstance().mappingKeyId] = i;
			}
			//Check and build check list for already assigned keys
			for (int ii = 0; ii < keysMapping.length; ii++) {
				//If key matches mark as assigned
				if (keysMapping[ii] == i)
					Hangar.getInstance().gamepadKeysCheck[ii] = true;
			}
		}
	}

	/**
	 * Checks for the gamepad logout key on login and switches into the arena.
	 */
	public void handleLogin() {

		if (!Account.getInstance().getDevice().equals(Device.GAMEPAD))
			return;
		
		//Crawling through all keys
		for (int i = 0; i < keysMapping.length; i++) {
			//If key hit
			if (controller.getButton(i)) {
				//Search for key inside keys
				for (int ii = 0; ii < keysMapping.length; ii++) {
					//If key matches the logout key enter the arena
					if (keysMapping[ii] == i) {
						if (ii == MappingKey.LOGOUT.getId()) {
							// Marks logout as held, so this same press is not taken as a logout by
							// handleKeyDown on the next poll.
							keyPressed[ii] = true;
							Hangar.getInstance().ingame = IngamePoint.ARENA;
							Hangar.getInstance().menu = MenuPoint.INGAME;
							Hangar.getInstance().hangarInfobox = HangarInfobox.NOTHING;
						}
					}
				}
			}
		}
	}
}
