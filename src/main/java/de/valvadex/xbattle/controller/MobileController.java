/*
 * Turns touch-device input into game actions on each call, and only when the account device is
 * TOUCH. The back key either fails the running mission or duel or starts a logout. The on-screen
 * joystick is turned into the same up, down, left and right press calls on the MechController that
 * keys would make. handleLogout is a shorter back-key path that only logs out.
 */
package de.valvadex.xbattle.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.DuelState;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MissionState;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.render.RenderUtils;

/**
 * Controller for all mobile-specific input
 */
public class MobileController {
	/**
	 * Catching BACK and MENU keeps Android from handling these keys itself, so the back key can be
	 * read by the handlers below.
	 */
	public static void disableAndroidKeys() {
		Gdx.input.setCatchKey(Keys.BACK, true); // disable here back key, this is important!
		Gdx.input.setCatchKey(Keys.MENU, true); // menu key on Android
	}
	
	/**
	 * Manages all input from mobile devices
	 * 
	 * @param stageJoystick			<code>Stage</code> with joystick
	 * @param joystick				<code>Touchpad</code> of joystick
	 * @param mechController		<code>MechController</code> implementation
	 * @param world					Game-model
	 */
	public static void handle(final Stage stageJoystick, Touchpad joystick, final MechController mechController, World world) {
		if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
			//back key on android device
			if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
				// The back key does nothing while the mech at index 0 is already logging out or
				// dead.
				if (!world.getMechs()[0].getState().equals(MechState.LOGOUT) && !world.getMechs()[0].getState().equals(MechState.DEAD)) {
					if (Hangar.getInstance().ingame.equals(IngamePoint.MISSION)) {
						// While that mech is invisible, the back key does not end a mission or
						// duel.
						if (!world.getMechs()[0].getState().equals(MechState.INVISIBLE)) {
							world.getMission().completeMission(MissionState.FAIL);
						}
					} else if (Hangar.getInstance().ingame.equals(IngamePoint.DUEL) || Hangar.getInstance().ingame.equals(IngamePoint.ROCKETLIGA)) {
						if (!world.getMechs()[0].getState().equals(MechState.INVISIBLE)) {
							world.getDuel().completeDuel(DuelState.FAIL);
						}
					} else {
						world.startLogout = System.currentTimeMillis();
						world.getMechs()[0].setState(MechState.LOGOUT);
					}
				}
			}
			
			//menu key on android device
			if (Gdx.input.isKeyPressed(Keys.MENU)) {
			}
			
			//JOYSTICK
			//reset all keys
			mechController.upReleased();
			// All four directions are released first, so a direction stays pressed only while the
			// knob still asks for it in this call.
			mechController.downReleased();
			mechController.leftReleased();
			mechController.rightReleased();
	
			float mechdirection = world.getMechs()[0].getDirection();
			double touchdirection = Math.atan2(joystick.getKnobPercentY(), joystick.getKnobPercentX());
			touchdirection = (Math.toDegrees(-touchdirection + 1.5707963267948966));
			touchdirection = (touchdirection + 720) % 360;
			
			// A knob lying exactly on an axis, or centred, is skipped.
			if (joystick.getKnobPercentX()!=0 && joystick.getKnobPercentY()!=0) {
				//shift touch direction into the range of the mech direction
				if ((mechdirection-touchdirection) > 90) {
					// Example: mech 350, touch 10 gives a difference of 340, so touch becomes 370
					// and the difference becomes -20, which presses right.
					touchdirection = touchdirection + 360;
				}
				if ((mechdirection-touchdirection) < -90) {
					touchdirection = touchdirection - 360;
				}
				
				double knobLength = Math.sqrt(Math.pow(joystick.getKnobPercentX(), 2)+Math.pow(joystick.getKnobPercentY(), 2));
				
				// Only near full deflection does the mech drive, backward if the knob points 90°
				// or more away from its direction.
				if (knobLength > 0.9f) {
					if (mechdirection>=touchdirection+90 || mechdirection<=touchdirection-90) {
						mechController.downPressed();
					} else {
						mechController.upPressed();
					}
				}
				
				if (knobLength> 0.05f) {
					if (world.getMechs()[0].getState().equals(MechState.BACKWARD)) {
						// Moving backward, the heading is compared reversed by 180°.
						if ((mechdirection-touchdirection-180) > 0) {
							mechController.leftPressed();
						} else {
							mechController.rightPressed();
						}
					} else {
						if ((mechdirection-touchdirection) > 0) {
							mechController.leftPressed();
						} else {
							mechController.rightPressed();
						}
					}
				}
			}
	
			// The joystick stage is updated and drawn only here, so it appears only on touch
			// devices.
			stageJoystick.act(RenderUtils.getDeltaTime());
			stageJoystick.draw();
		}
	}
	
	/**
	 * Logs out on Back-Button
	 */
	public static void handleLogout() {
		//back key on android device
		if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
			if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
				Login.getInstance().logout();
			}
		}

	}
}
