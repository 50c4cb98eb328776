/*
 * Acts as the client's single point for login traffic: it sends version, login, registration and
 * verification requests over the shared SocketServer and applies the server's replies to the Login
 * and Account singletons. Each outgoing method sends only when the socket is open, and returns
 * true only if the send call did not throw. Incoming replies enter through handleResponse, which
 * picks a private handler by event name. Each handler parses the JSON into its message type and
 * updates counters, error enums, menu state or account data. A reported server version of 0 or
 * above CLIENT_VERSION locks the whole login screen.
 */
package de.valvadex.xbattle.network.server;

import com.badlogic.gdx.Gdx;
import com.github.czyzby.websocket.data.WebSocketException;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Encryption;
import de.valvadex.xbattle.config.Config;
import de.valvadex.xbattle.config.LocalConfig;
import de.valvadex.xbattle.enums.LoginError;
import de.valvadex.xbattle.enums.LoginMenuPoint;
import de.valvadex.xbattle.enums.RegistrationError;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.network.SocketServer;
import de.valvadex.xbattle.network.data.model.login.request.CheckLoginRequestMessage;
import de.valvadex.xbattle.network.data.model.login.request.GetServerVersionRequestMessage;
import de.valvadex.xbattle.network.data.model.login.request.RegistrationRequestMessage;
import de.valvadex.xbattle.network.data.model.login.request.VerifyRegistrationRequestMessage;
import de.valvadex.xbattle.network.data.model.login.response.CheckLoginResponseMessage;
import de.valvadex.xbattle.network.data.model.login.response.GetServerVersionResponseMessage;
import de.valvadex.xbattle.network.data.model.login.response.NewLoginResponseMessage;
import de.valvadex.xbattle.network.data.model.login.response.RegistrationResponseMessage;
import de.valvadex.xbattle.network.data.model.login.response.ServerLogoutResponseMessage;
import de.valvadex.xbattle.network.data.model.login.response.VerifyRegistrationResponseMessage;
import de.valvadex.xbattle.render.InputKeyboardField;

public class LoginServer implements ResponseMessage {

	 
	/**
	 * Created on the first getInstance call and never reset here.
	 */
	static private LoginServer instance;
	
	/**
	 * Private so that the only instance comes from getInstance.
	 */
	private LoginServer() {
		
	}
	
	static public LoginServer getInstance() {
		if (instance == null) {
			instance = new LoginServer();
		}
		return instance;
	}
	
	/**
	 * Event names must match exactly, case included; an unmatched name returns false, so the
	 * caller knows no handler here took it, while every matched handler returns true.
	 */
	public boolean handleResponse(String event, String json) {
		switch(event) {
		case "checkLogin":
			return checkLoginResponse(json);
		case "newLogin":
			return newLoginResponse(json);
		case "getServerVersion":
			return getServerVersionResponse(json);
		case "serverLogout":
			return serverLogoutResponse(json);
		case "registration":
			return registrationResponse(json);
		case "verifyRegistration":
			return verifyRegistrationResponse(json);
		}
		return false;
	}
	
	/**
	 * The counts are stored before the version check, so they update even when the check locks the
	 * screen.
	 */
	private boolean getServerVersionResponse(String message) {
		GetServerVersionResponseMessage response = new GetServerVersionResponseMessage(message);
		Login.getInstance().setAnzOnlineUsers(response.anzOnlineUsers);
		Login.getInstance().setAnzRegisteredUsers(response.anzRegisteredUsers);
		Gdx.app.log("Login&Server-Version", Config.CLIENT_VERSION + ";" + response.version);
		checkServerVersion(response.version); 
		return true;
	}
	
	/**
	 * Only the online count is refreshed here; the registered-user count keeps whatever value it
	 * last had.
	 */
	private boolean newLoginResponse(String message) {
		NewLoginResponseMessage response = new NewLoginResponseMessage(message);
		Login.getInstance().setAnzOnlineUsers(response.anzOnlineUsers);
		Gdx.app.log("NewLogin-Version", Config.CLIENT_VERSION + ";" + response.version);
		checkServerVersion(response.version);
		return true;
	}
	
	/**
	 * A version of 0 locks the screen as WORKING and stops. A version above CLIENT_VERSION locks it
	 * as NEWVERSION. Any other value, including lower ones, leaves the state untouched.
	 */
	private void checkServerVersion(int version){
		if (version == 0) {
			// server not working!
			Login.getInstance().loginError = LoginError.WORKING;
			Login.getInstance().lockAll();
			return;
		}
		
		if (version > Config.CLIENT_VERSION) {
			Login.getInstance().loginError = LoginError.NEWVERSION;
			Login.getInstance().lockAll();
		}
	}

	/**
	 * A closed socket and a failed send both give false; true means only that the request left
	 * without an exception, not that a reply has come.
	 */
	public boolean getServerVersion() {
		if (SocketServer.getInstance().isOpen()) {
			GetServerVersionRequestMessage versionRequest = new GetServerVersionRequestMessage(Config.CLIENT_VERSION);
			try {
				SocketServer.getInstance().send(versionRequest);
				return true;
			} catch (WebSocketException exp) {
				Gdx.app.error("MessageServer", "Error to send server version request");
			}
		}
		return false;
	}

	/**
	 * The device from Account is sent along with the credentials; the boolean reports only whether
	 * the send went through, not whether the login is valid.
	 */
	public boolean checkLogin(String userName, String password) {
		if (SocketServer.getInstance().isOpen()) {
			CheckLoginRequestMessage loginRequest = new CheckLoginRequestMessage(userName, password, Account.getInstance().getDevice());
			try {
				SocketServer.getInstance().send(loginRequest);
				return true;
			} catch (WebSocketException exp) {
				Gdx.app.error("MessageServer", "Error to send check login request");
			}
		}
		return false;
	}

	/**
	 * All values, including the birthday as a raw long, go into the request unchanged; no checks
	 * are made here.
	 */
	public boolean registration(String userName, String password, String userEmail, String gender,
			long birthday, String language, String advertisingId) {

		if (SocketServer.getInstance().isOpen()) { 
			RegistrationRequestMessage registrationRequest = new RegistrationRequestMessage(userName, password, userEmail, gender,
					birthday, language, advertisingId);
			try {
				SocketServer.getInstance().send(registrationRequest);
				return true;
			} catch (WebSocketException exp) {
				Gdx.app.error("MessageServer", "Error to send registration request");
			}
		}
		return false;
	}

	/**
	 * The code typed by the user is sent with name and email; the server's verdict comes back as a
	 * separate reply.
	 */
	public boolean verifyRegistration(String userName, String userEmail, String code) {
		if (SocketServer.getInstance().isOpen()) { 
			VerifyRegistrationRequestMessage verifyRequest = new VerifyRegistrationRequestMessage(userName, userEmail, code);
			try {
				SocketServer.getInstance().send(verifyRequest);
				return true;
			} catch (WebSocketException exp) {
				Gdx.app.error("MessageServer", "Error to send verify registration request");
			}
		}
		return false;
	}
	

	/**
	 * On success the auth token is stored first, credentials are saved locally, account fields are
	 * copied from the reply, and loginAccount runs last once Account is fully filled. On failure
	 * only the matching reason updates Login; every path returns true.
	 */
	private boolean checkLoginResponse(String json) {
		CheckLoginResponseMessage loginResponse = new CheckLoginResponseMessage(json);

		if (loginResponse.login) {
			Account.getInstance().setAuthToken(loginResponse.authToken);
			// Name and password come from login input fields 0 and 1, not from the values passed
			// to checkLogin.
			String name = InputKeyboardField.getInstance().getFieldLogin(0).getText();
			String pw = InputKeyboardField.getInstance().getFieldLogin(1).getText();

			// A password equal to the saved auto-login value is saved as it is; any other text
			// passes through Encryption first, so saveData gets the saved value or an encrypted
			// one.
			if (!pw.equals(LocalConfig.getInstance().getAutoLoginPassword())) {
				pw = Encryption.getEncryption(pw);
			}
			LocalConfig.getInstance().saveData(name, pw);

			Account.getInstance().setLanguage(loginResponse.language.lang);
			Account.getInstance().setId(loginResponse.account.id);
			Account.getInstance().setExternalId(loginResponse.account.externalId);
			Account.getInstance().setEmail(loginResponse.account.email);
			Account.getInstance().setGender(loginResponse.account.gender);
			Account.getInstance().setPayment(loginResponse.payment);
			Account.getInstance().setMission(loginResponse.mission.tutorialMissionId);
			Account.getInstance().getValues().setDefaultValues(loginResponse.gameValues);
			Account.getInstance().setServerResponseValues(loginResponse.mech);
			Login.getInstance().loginAccount();
		}
		else {
			// The reasons are checked with separate exact equals calls; a reason matching none of
			// the three leaves loginError at its previous value.
			if (loginResponse.reason.equals("maxlogintry")) {
				Login.getInstance().lockLoginTime = loginResponse.time;
				Login.getInstance().loginError = LoginError.MAXLOGINTRY;
			}
			if (loginResponse.reason.equals("wrongpassword")) {
				// The counters are kept only for a wrong password, e.g. count 2 and maxCount 5 let
				// the screen show two of five tries used.
				Login.getInstance().countLoginTrys = loginResponse.count;
				Login.getInstance().maxCountLoginTrys = loginResponse.maxCount;
				Login.getInstance().loginError = LoginError.WRONGPASSWORD;
			}
			if (loginResponse.reason.equals("multilogintry")) {
				Login.getInstance().loginError = LoginError.MULTILOGINTRY;
			}
		}
		return true;
	}

	private boolean registrationResponse(String json) {
		RegistrationResponseMessage response = new RegistrationResponseMessage(json);
		// Any non-empty errors string means the registration failed. It is compared with the
		// toString of seven enum constants, and an unmatched string leaves registrationError
		// unchanged while still skipping the move to the verify step.
		if (!response.errors.equals("")) {
			if (response.errors.equals(RegistrationError.NAME_TO_SHORT.toString())) {
				Login.getInstance().registrationError = RegistrationError.NAME_TO_SHORT;
			}
			if (response.errors.equals(RegistrationError.NAME_TO_LONG.toString())) {
				Login.getInstance().registrationError = RegistrationError.NAME_TO_LONG;
			}
			if (response.errors.equals(RegistrationError.NAME_HAS_INVALID_CHARACTERS.toString())) {
				Login.getInstance().registrationError = RegistrationError.NAME_HAS_INVALID_CHARACTERS;
			}
			if (response.errors.equals(RegistrationError.EMAIL_NOT_VALID.toString())) {
				Login.getInstance().registrationError = RegistrationError.EMAIL_NOT_VALID;
			}
			if (response.errors.equals(RegistrationError.BIRTHDAY_NOT_VALID.toString())) {
				Login.getInstance().registrationError = RegistrationError.BIRTHDAY_NOT_VALID;
			}
			if (response.errors.equals(RegistrationError.NAME_EXISTS.toString())) {
				Login.getInstance().registrationError = RegistrationError.NAME_EXISTS;
			}
			if (response.errors.equals(RegistrationError.EMAIL_EXISTS.toString())) {
				Login.getInstance().registrationError = RegistrationError.EMAIL_EXISTS;
			}
			return true;
		}
		
		// Success moves to the verify step: ENTER_VERIFY_CODE is used as the prompt, and menu is
		// assigned before selectTabLogin because that call is given the menu value.
		Login.getInstance().setEnterVerifyCodeTab();
		Login.getInstance().registrationError = RegistrationError.ENTER_VERIFY_CODE;
		Login.getInstance().menu = LoginMenuPoint.VERIFY_CODE;
		Login.getInstance().getInputKeyboardField().selectTabLogin(Login.getInstance().menu);
		
		return true;
	}
	
	private boolean verifyRegistrationResponse(String json) {
		VerifyRegistrationResponseMessage response = new VerifyRegistrationResponseMessage(json);
		// Only WRONG_CODE and ALREADY_REGISTERED are mapped; any other non-empty string changes
		// nothing.
		if (!response.errors.equals("")) {
			if (response.errors.equals(RegistrationError.WRONG_CODE.toString())) {
				Login.getInstance().registrationError = RegistrationError.WRONG_CODE;
			}
			if (response.errors.equals(RegistrationError.ALREADY_REGISTERED.toString())) {
				Login.getInstance().registrationError = RegistrationError.ALREADY_REGISTERED;
			}
			return true;
		}
		// An empty errors string counts as verified, so the error is cleared and the controller's
		// firstLogin runs.
		Login.getInstance().registrationError = RegistrationError.NO_ERROR;
		Login.getInstance().getController().firstLogin();

		return true;
	}

	
	private boolean serverLogoutResponse(String json) {
		ServerLogoutResponseMessage response = new ServerLogoutResponseMessage(json);

		if (!response.errors.equals("")) {
			// Only these four error names force a logout, and only while logged in; an empty
			// string or any other error leaves the session alone.
			if (  response.errors.equals(LoginError.NEW_CLIENT_LOGIN.toString())
	    	   || response.errors.equals(LoginError.CLIENT_NOT_IN_LIST.toString())
	    	   || response.errors.equals(LoginError.WRONG_AUTH_TOKEN.toString())
	    	   || response.errors.equals(LoginError.CLIENT_IS_BANNED.toString())) {
	    		if (Login.getInstance().isLoggedIn()) {
	    			Login.getInstance().logout();
		    		// loginError is assigned after logout() returns, so afterwards it holds the
		    		// reason the server gave.
		    		if (response.errors.equals(LoginError.NEW_CLIENT_LOGIN.toString())) {
			    		Login.getInstance().loginError = LoginError.NEW_CLIENT_LOGIN; 
		    		}
		    		if (response.errors.equals(LoginError.CLIENT_NOT_IN_LIST.toString())) {
			    		Login.getInstance().loginError = LoginError.CLIENT_NOT_IN_LIST; 
		    		}
		    		if (response.errors.equals(LoginError.WRONG_AUTH_TOKEN.toString())) {
			    		Login.getInstance().loginError = LoginError.WRONG_AUTH_TOKEN; 
		    		}
		    		if (response.errors.equals(LoginError.CLIENT_IS_BANNED.toString())) {
			    		Login.getInstance().loginError = LoginError.CLIENT_IS_BANNED; 
		    		}
	    		}
	    		
	    	}
		}
		return true;
	}

}
