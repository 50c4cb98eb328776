/*
 * Holds the single login-screen state: the login and verify-code fields' visibility and enabled
 * state, user counts, gender, menu point and error codes, plus the camera, flag list, renderer and
 * controller built for this screen. getInstance() creates it on first call, and the constructor
 * registers it as the keyboard field's login listener before running create(). loginAccount() and
 * logout() set or clear the login flag and hide or restore the fields, while lockAll() and
 * unlockAll() only toggle whether the two login fields accept input.
 */
package de.valvadex.xbattle.model;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.controller.LoginController;
import de.valvadex.xbattle.enums.Gender;
import de.valvadex.xbattle.enums.LoginError;
import de.valvadex.xbattle.enums.LoginMenuPoint;
import de.valvadex.xbattle.enums.MechState;
import de.valvadex.xbattle.enums.RegistrationError;
import de.valvadex.xbattle.model.elements.FlagList;
import de.valvadex.xbattle.render.Camera;
import de.valvadex.xbattle.render.InputKeyboardField;
import de.valvadex.xbattle.render.LoginRenderer;

public class Login {
	
	//Klassevariablen
	private static Login instance = null;
	
	
	
	
	//Member
	public int countLoginTrys, 
	maxCountLoginTrys, lockLoginTime;
	private Camera camera;
	private InputKeyboardField inputKeyboardField;
	public Gender gender;
	private FlagList flagList;
	public LoginMenuPoint menu;
	/**
	 * Starts at CONNECTION rather than a no-error value, while registrationError starts at
	 * NO_ERROR.
	 */
	public LoginError loginError = LoginError.CONNECTION;
	public RegistrationError registrationError = RegistrationError.NO_ERROR;
	private LoginController controller;
	private LoginRenderer renderer;
	
	private long anzOnlineUsers, anzRegisteredUsers;
	private boolean serverLogin;
	private boolean enterVerifyCode;
	public boolean isCheckedAGB;
	public long currentTime = System.currentTimeMillis();
	
	public static Login getInstance() {
		if (instance == null) {
			instance = new Login();
		}
		
		return instance;
	}
	
	
	private Login() {		
		inputKeyboardField = InputKeyboardField.getInstance();
		// Registers before create() runs, so the keyboard field already points to this instance
		// when create() selects the tab and sets focus.
		inputKeyboardField.setLoginListener(this);
		create();
	}
	
	
	/**
	 * Public, so it can rebuild camera, flag list, renderer and controller on an existing
	 * instance; each call makes new objects and resets gender to DIVERS and the menu to HOME.
	 */
	public void create() {
		
		camera = new Camera();
		gender = Gender.DIVERS;
		
		menu = LoginMenuPoint.HOME;
		inputKeyboardField.selectTabLogin(menu);
		
		// Puts the cursor in login field 0, so typing starts there on the HOME tab.
		inputKeyboardField.getStage().setKeyboardFocus(inputKeyboardField.getFieldLogin(0));
		
		flagList = new FlagList(Account.getInstance().getLanguage(),
				Account.getInstance().getFlag(), 70f, 190f);
		
		// Renderer and controller are built last, so the fields set above already hold values when
		// they receive this instance.
		renderer = new LoginRenderer(this);
		controller = new LoginController(this);
		
	}
	
	
	/**
	 * Reverses loginAccount(): login fields 0 and 1 are shown and enabled again. The hangar world
	 * is only logged out while a round runs in it, so a round is settled once.
	 */
	public void logout() {
		serverLogin = false;
		
		inputKeyboardField.getFieldLogin(0).setVisible(true);
		inputKeyboardField.getFieldLogin(1).setVisible(true);
		
		inputKeyboardField.getFieldLogin(0).setDisabled(false);
		inputKeyboardField.getFieldLogin(1).setDisabled(false);
		
		if (Hangar.getInstance().world != null && !Hangar.getInstance().world.getMechs()[0].getState().equals(MechState.OUT))
			Hangar.getInstance().world.fastLogout();
	}
	
	
	/**
	 * Disables only login fields 0 and 1; verify-code fields keep their state, and visibility is
	 * not changed.
	 */
	public void lockAll() {
		
		inputKeyboardField.getFieldLogin(0).setDisabled(true);
		inputKeyboardField.getFieldLogin(1).setDisabled(true);
		
	}
	
	
	public void unlockAll() {
		
		inputKeyboardField.getFieldLogin(0).setDisabled(false);
		inputKeyboardField.getFieldLogin(1).setDisabled(false);
		
	}
	
	
	public Account getAccount() {
		return Account.getInstance();
	}
	
	
	public LoginRenderer getRenderer() {
		
		return renderer;	
	}
	
	
	public LoginController getController() {	
		return controller;
	}
	
	
	public Camera getCamera() {
		return camera;
	}
	
	
	public InputKeyboardField getInputKeyboardField() {
		
		return inputKeyboardField;
	}
	
	
	public long getAnzOnlineUsers() {
		
		return anzOnlineUsers;
	}
	
	
	public long getAnzRegisteredUsers() {
		
		return anzRegisteredUsers;
	}
	
	
	public boolean isLoggedIn() {
		
		return serverLogin;
	}
	
	
	public FlagList getFlagList() {
		
		return flagList;
	}
	
	
	public boolean isEnterVerifyCodeTab() {
		
		return enterVerifyCode;
	}
	
	
	public void setAnzOnlineUsers(long anzOnlineUsers) {
		
		this.anzOnlineUsers = anzOnlineUsers;
	}
	
	
	public void setAnzRegisteredUsers(long anzRegisteredUsers) {
		
		this.anzRegisteredUsers = anzRegisteredUsers;
	}
	
	
	/**
	 * Only sets the flag to true; nothing in this class sets it back to false.
	 */
	public void setEnterVerifyCodeTab() {
		enterVerifyCode = true;
	}
	
	
	/**
	 * Hides and disables both login fields and the verify-code fields and drops focus, so typing no
	 * longer goes into hidden fields.
	 */
	public void loginAccount() {
		serverLogin = true;
		
		inputKeyboardField.getFieldLogin(0).setVisible(false);
		inputKeyboardField.getFieldLogin(1).setVisible(false);
		
		inputKeyboardField.getFieldLogin(0).setDisabled(true);
		inputKeyboardField.getFieldLogin(1).setDisabled(true);
		
		// Covers every verify-code field by index, from 0 up to getFieldVerifyCodeLength() - 1.
		for (int i = 0; i < inputKeyboardField.getFieldVerifyCodeLength(); i++) {
			inputKeyboardField.getFieldVerifyCode(i).setVisible(false);
			inputKeyboardField.getFieldVerifyCode(i).setDisabled(true);
		}
		
		inputKeyboardField.unfocusAll();
	}
	
}
