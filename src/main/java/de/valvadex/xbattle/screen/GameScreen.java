/*
 * Runs everything after the splash screen. Each frame it picks the login view, a hangar menu or
 * the game world from the hangar's menu point. It also takes raw input and passes it to the
 * controller that owns the current view. Entering the game takes two frames: the first sets
 * loadingScreen and draws the hangar once more; the next builds the world, renderer, mech
 * controller and audio controller if they don't exist yet. Later matches reuse these objects
 * because world is never reset to null.
 */
package de.valvadex.xbattle.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.config.LocalConfig;
import de.valvadex.xbattle.controller.AudioController;
import de.valvadex.xbattle.controller.GamepadController;
import de.valvadex.xbattle.controller.KeyController;
import de.valvadex.xbattle.controller.MechController;
import de.valvadex.xbattle.controller.MobileController;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.DuelState;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.enums.MissionState;
import de.valvadex.xbattle.helper.PlatformHelper;
import de.valvadex.xbattle.manager.EventManager;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.network.DuelController;
import de.valvadex.xbattle.render.InputKeyboardField;
import de.valvadex.xbattle.render.RenderUtils;
import de.valvadex.xbattle.render.WorldRenderer;

public class GameScreen implements Screen, InputProcessor {

	private int width, height;

	private Login login;
	private Account account;
	private Stage stageJoystick;
	private Drawable touchBackground;
	private Drawable touchKnob;
	private Skin touchpadSkin;
	private Touchpad.TouchpadStyle touchpadStyle;
	private Touchpad touchpad;
	private EventManager eventManager;
	private AudioController audioController;
	private boolean loadingScreen;
	private long currentTimeMillis = 0;
	private MechController controller;
	private WorldRenderer renderer;
	private World world;
	private InputKeyboardField inputKeyboardField;

	/**
	 * Order matters here. createTextfields must run before createAccount, which hands
	 * inputKeyboardField to the account. loadController may switch the device to GAMEPAD, so it
	 * must run before createStage picks the touch or non-touch branch.
	 */
	public GameScreen() {
		// Seeds the frame timer so the first render measures time since construction and not since
		// the epoch.
		currentTimeMillis = System.currentTimeMillis();
		createTextfields();
		createAccount();
		// The returned instance is discarded; the call is made only for its side effect.
		LocalConfig.getInstance();
		loadController();
		createLogin();
		createStage();
	}

	private void createTextfields() {
		inputKeyboardField = InputKeyboardField.getInstance();
		inputKeyboardField.setAreaChatListener();
	}

	private void createAccount() {
		account = Account.getInstance();

		// TOUCH set here can still be replaced by GAMEPAD in loadController if a gamepad is
		// connected.
		if (PlatformHelper.isMobileApplication()) {
			account.setDevice(Device.TOUCH);
		}
		account.setInputKeyboardField(inputKeyboardField);
		inputKeyboardField.setCreditsListener(account);
		inputKeyboardField.setCreditsCouponListener(account);

	}

	private void createLogin() {
		login = Login.getInstance();
	}

	/**
	 * Both branches install an InputMultiplexer with the text-field stage first, so it is offered
	 * each event before this screen. On touch devices the joystick stage sits between them. The
	 * multiplexer stops at the first processor that returns true.
	 */
	private void createStage() {
		if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
			MobileController.disableAndroidKeys();
			touchpadSkin = new Skin();
			// The keys added here must match the names passed to getDrawable below.
			touchpadSkin.add("touchBackground", new Texture("images/touch/touchBackground.png"));
			touchpadSkin.add("touchKnob", new Texture("images/touch/touchKnob.png"));

			touchpadStyle = new Touchpad.TouchpadStyle();
			touchBackground = touchpadSkin.getDrawable("touchBackground");
			touchKnob = touchpadSkin.getDrawable("touchKnob");
			touchpadStyle.background = touchBackground;
			touchpadStyle.knob = touchKnob;
			// A deadzone radius of 10 is passed. The 200x200 bounds are temporary: resize and
			// match setup replace them with sizes based on the screen height.
			touchpad = new Touchpad(10, touchpadStyle);
			touchpad.setBounds(30, 30, 200, 200);
			stageJoystick = new Stage();
			stageJoystick.addActor(touchpad);

			InputMultiplexer input = new InputMultiplexer();
			Gdx.input.setInputProcessor(input);
			input.addProcessor(inputKeyboardField.getStage());
			input.addProcessor(stageJoystick);

			input.addProcessor(this);
		} else {
			InputMultiplexer input = new InputMultiplexer();
			Gdx.input.setInputProcessor(input);
			input.addProcessor(inputKeyboardField.getStage());
			input.addProcessor(this);
		}

	}

	private void loadController() {
		if (GamepadController.getInstance().hasConnectedGamepad()) {
			Account.getInstance().setDevice(Device.GAMEPAD);
		}
		KeyController.getInstance();
	}

	/**
	 * Runs once after login, when the menu point is LOAD_HANGAR. It sends chat input to the
	 * hangar. Setting HANGAR stops this from running again on the next frame.
	 */
	private void createHangar() {
		inputKeyboardField.setChatListener(Hangar.getInstance());
		Hangar.getInstance().setMenuPoint(MenuPoint.HANGAR);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Delta comes from the wall clock and overrides the framework's value. For example, 16 ms
		// since the last frame gives 0.016, which is then read back into delta.
		RenderUtils.setDeltaTime((float) (System.currentTimeMillis() - currentTimeMillis) / 1000);
		delta = RenderUtils.getDeltaTime();
		currentTimeMillis = System.currentTimeMillis();
		eventManager = EventManager.getInstance();

		// While loadingScreen is true (during a match), login and hangar rendering are skipped.
		if (!loadingScreen) {
			// Before login only the login view is drawn and the frame ends early. On touch devices
			// the Back key quits the app.
			if (!login.isLoggedIn()) {
				if (Account.getInstance().getDevice().equals(Device.TOUCH) && Gdx.input.isKeyJustPressed(Keys.BACK)) {
					Gdx.app.exit();
				}
				login.getRenderer().render(delta, width, height);
				return;
			} else if (Hangar.getInstance().getMenuPoint().equals(MenuPoint.LOAD_HANGAR)) {
				createHangar();
			}
			Hangar.getInstance().getRenderer().render(delta, width, height);
		}

		if (Hangar.getInstance().getMenuPoint().equals(MenuPoint.MECHSELECTION)) {
			// Mech Choosing
			Hangar.getInstance().getController().update(delta);
		} else if (Hangar.getInstance().getMenuPoint().equals(MenuPoint.HANGAR)) {
			// Hangar
			Hangar.getInstance().getController().update(delta);
			GamepadController.getInstance().handleLogin();
		} else if (Hangar.getInstance().getMenuPoint().equals(MenuPoint.GAMEPAD)) {

			// Gamepad Config
			GamepadController.getInstance().handleGamepadWindow();
		} else if (Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME)) {
			// On the first INGAME frame, loadingScreen is set, the hangar camera is centred and
			// the hangar is drawn once more. The frame then returns, so the world is set up on the
			// following frame.
			MobileController.handleLogout();
			if (!loadingScreen) {// loadingScreen anzeigen bevor das Ingame angezeigt wird
				loadingScreen = true;
				Hangar.getInstance().getCamera().setCenter();
				Hangar.getInstance().getRenderer().render(delta, width, height);
				return;
			} else {
				// Built only once. Later entries into the game reuse this world, renderer and mech
				// controller.
				if (world == null) {// create World and set the Ingamemode (free, duel...)
					world = World.getInstance();
					world.setIngamePoint(IngamePoint.NOTHING);
					Hangar.getInstance().world = world;
					
					// create Renderer and Controller
					renderer = new WorldRenderer(world);
					renderer.setSize(width, height);
					// The in-game background sprite is shared with the hangar renderer, not loaded
					// again.
					renderer.spIngameBGround = Hangar.getInstance().getRenderer().spIngameBGround;
					controller = new MechController();
					audioController = new AudioController(eventManager);
				}
				// Match setup runs on any frame where the first mech's state is OUT. It copies the
				// mode chosen in the hangar into the world.
				if (world.getMechs()[0].getState().equals(MechState.OUT)) {// login your mech
					world.logout = false;
					world.setIngamePoint(Hangar.getInstance().ingame);
					if (Hangar.getInstance().ingame.equals(IngamePoint.MISSION)) {
						world.setMission(account.getMission());// set Mission
					} else if (Hangar.getInstance().ingame.equals(IngamePoint.DUEL)) {
						// The selected duel time is multiplied by 60, so a selection of 5 is
						// passed as 300. JOIN and CREATE are checked separately to choose whether
						// to join or create a network duel.
						world.setDuel(DuelType.NORMAL, DuelController.getInstance().getSelectedDuelTime() * 60);// set normalDuel
						if (DuelController.getInstance().getDuelState().equals(DuelState.JOIN)) {
							DuelController.getInstance().joinNetworkDuel();
						}
						if (DuelController.getInstance().getDuelState().equals(DuelState.CREATE)) {
							DuelController.getInstance().createNetworkDuel();
						}
					} else if (Hangar.getInstance().ingame.equals(IngamePoint.ROCKETLIGA)) {
						world.setDuel(DuelType.ROCKETLIGA, DuelController.getInstance().getSelectedDuelTime() * 60);// set rocketLigaDuel
						if (DuelController.getInstance().getDuelState().equals(DuelState.JOIN)) {
							DuelController.getInstance().joinNetworkDuel();
						}
						if (DuelController.getInstance().getDuelState().equals(DuelState.CREATE)) {
							DuelController.getInstance().createNetworkDuel();
						}
					} else {
						// Modes other than mission, duel and rocket league log the mech straight
						// into the world.
						world.login();
					}
					renderer.setHudWeaponMech();
					if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
						// Opacity is the setting plus 0.2, capped at 1. For example, 0.5 becomes
						// 0.7 and 0.9 becomes 1.0.
						touchpad.setColor(1f, 1f, 1f, Math.min(Hangar.getInstance().androidButtonsOpacity + 0.2f, 1));
						// Size scales with screen height. With size 0.5 and height 720 the pad is
						// 288 px square and the knob about 102.9 px.
						touchpad.setBounds(30, 30, Hangar.getInstance().androidButtonsSize * (height / 1.25f), Hangar.getInstance().androidButtonsSize * (height / 1.25f));
						touchKnob.setMinHeight(Hangar.getInstance().androidButtonsSize * (height / 3.5f));
						touchKnob.setMinWidth(Hangar.getInstance().androidButtonsSize * (height / 3.5f));
						touchpad.setVisible(!Account.getInstance().getDevice().equals(Device.GAMEPAD));
					}
				}

				// Logout from ingame
				if ((world.logout || world.startLogout != 0)
						&& (world.logout || System.currentTimeMillis() - world.startLogout > world.logoutTime * 1000
								&& Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME))) {
					// Entered at once when world.logout is set. Otherwise, if startLogout holds a
					// timestamp, it waits until more than logoutTime seconds have passed while
					// still INGAME. With logoutTime 5 that is 5000 ms after startLogout.
					world.logout();
					// change Screen to hangar
					Hangar.getInstance().setMenuPoint(MenuPoint.HANGAR);
					Hangar.getInstance().getRenderer().loadHangar();
					// Clearing loadingScreen brings back hangar rendering. The next INGAME entry
					// then goes through the loading frame again.
					loadingScreen = false;

					if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
						touchpad.setVisible(false);
					}

					// stop all inputs from the user
					controller.leftReleased();
					// Every directional, fire and special input is released, and the mech's
					// special is turned off directly. This keeps held inputs from carrying over
					// into the hangar or the next match.
					controller.rightReleased();
					controller.upReleased();
					controller.downReleased();
					controller.fireReleased();
					world.getMechs()[0].special(false);
					controller.specialReleased();

					if (world.getDuel() != null) {
						// The network duel is stopped only when the world has a duel.
						DuelController.getInstance().stop();
					}
				}

				// update movement of the mech and the camera
				controller.update(delta);
				// The controller updates before rendering, so each frame draws the mech and camera
				// after that frame's movement.
				renderer.render(delta, width, height);

				// update mission
				if (world.getMission() != null && world.getMission().getState().equals(MissionState.RUNNING)) {
					world.getMission().update(delta);
				}

				// update duel
				if (world.getDuel() != null) {
					// The duel advances during both COUNTDOWN and RUNNING; in any other state it
					// is left unchanged.
					if (world.getDuel().getState().equals(DuelState.RUNNING)) {
						world.getDuel().update(delta);
					} else if (world.getDuel().getState().equals(DuelState.COUNTDOWN)) {
						world.getDuel().update(delta);
					}
				}

				// handle all controller
				GamepadController.getInstance().handle(controller, world);
				// Both handlers run every frame. On non-touch devices stageJoystick and touchpad
				// are still null when passed here.
				MobileController.handle(stageJoystick, touchpad, controller, world);
			}
		}

	}

	@Override
	public void resize(int width, int height) {
		// The renderer exists only after the first match starts, so it is null before then.
		if (renderer != null) {
			renderer.setSize(width, height);
		}
		if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
			// Same proportions as match setup with size 0.5. With height 720 the pad is 288 px and
			// the knob about 102.9 px. width and height are stored last for the render and input
			// methods.
			touchpad.setBounds(30, 30, height / 2.5f, height / 2.5f);
			touchKnob.setMinHeight(height / 7f);
			touchKnob.setMinWidth(height / 7f);
		}
		this.width = width;
		this.height = height;
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		// Detaches the input multiplexer so this screen stops receiving events.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {
		// When the app pauses during a duel or rocket league match whose duel state is READY, the
		// network duel is left. The world is read only after the INGAME check passes.
		if (Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME) && (world.getIngamePoint().equals(IngamePoint.DUEL) || world.getIngamePoint().equals(IngamePoint.ROCKETLIGA) ) && DuelController.getInstance().getDuelState().equals(DuelState.READY)) {
			DuelController.getInstance().leaveDuel();
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public boolean keyDown(int keycode) {
		// controller is null until the first match is set up; KeyController receives it as is.
		return KeyController.getInstance().handleKeyDown(keycode, controller);
	}

	@Override
	public boolean keyUp(int keycode) {
		return KeyController.getInstance().handleKeyUp(keycode, controller, world);
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Before login, touches go to the login controller. After login they go to the hangar, or
		// to the mech controller while in game. Returning true keeps the event from reaching later
		// processors.
		if (login.isLoggedIn()) {
			if (Hangar.getInstance() != null && !Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME)) {
				Hangar.getInstance().getController().touchDown(x, y, pointer, button, width, height);
			} else if (controller != null) {
				controller.touchDown(x, y, pointer, button, width, height);
			}
		} else {
			login.getController().touchDown(x, y, pointer, button, width, height);
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Unlike touchDown, this does not check login and sends non-game touches to the hangar
		// controller.
		if (!Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME)) {
			Hangar.getInstance().getController().touchUp(x, y, pointer, button);
		} else {
			if (controller != null) {
				controller.touchUp(x, y, pointer, button, width, height);
			}
		}
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (!Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME)) {
			Hangar.getInstance().getController().touchDragged(x, y, pointer);
		} else {
			if (controller != null) {
				controller.touchDragged(x, y, pointer, width, height);
			}
		}

		return false;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amount, float amount2) {
		if (!Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME)) {
			Hangar.getInstance().getController().scrolled(amount2);
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		// Routed like touchDown. It returns false, so the event can still reach later processors.
		if (login.isLoggedIn()) {
			if (!Hangar.getInstance().getMenuPoint().equals(MenuPoint.INGAME)) {
				Hangar.getInstance().getController().mouseMoved(x, y, width, height);
			} else {
				if (controller != null) {
					controller.mouseMoved(x, y, width, height);
				}
			}
		} else {
			login.getController().mouseMoved(x, y, width, height);
		}
		return false;
	}

}
