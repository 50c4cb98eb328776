package de.valvadex.xbattle.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Encryption;
import de.valvadex.xbattle.config.Config;
import de.valvadex.xbattle.config.LocalConfig;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.Gender;
import de.valvadex.xbattle.enums.LoginError;
import de.valvadex.xbattle.enums.LoginMenuPoint;
import de.valvadex.xbattle.enums.RegistrationError;
import de.valvadex.xbattle.interfaces.Controller;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.network.SocketServer;
import de.valvadex.xbattle.network.server.LoginServer;
import de.valvadex.xbattle.render.Camera;

import java.util.Date;
import java.util.Locale;

/**
 * Controller-implementation for login-screen
 */
public class LoginController implements Controller {
	/**
	 * Reference to login-model
	 */
	private Login login;
	
	/**
	 * Constructor
	 * 
	 * @param login			reference to login-model
	 */
	public LoginController(Login login) {
		this.login = login;
	}
	
	/**
	 * Check if birthday-date is valid
	 * 
	 * @return
	 */
	private boolean isBirthdayInputValid() {
		// Fields 5, 6 and 7 hold day, month and year. An empty field fails before any parsing is
		// tried.
		if (this.login.getInputKeyboardField().getFieldRegistration(5).getText().equals("")) {
			return false;
		}

		if (this.login.getInputKeyboardField().getFieldRegistration(6).getText().equals("")) {
			return false;
		}
		
		if (this.login.getInputKeyboardField().getFieldRegistration(7).getText().equals("")) {
			return false;
		}
	
		// Non-numeric text, or a number too large for an int, makes parseInt throw, and the catch
		// turns that into false.
		try {
			int day = Integer.parseInt(this.login.getInputKeyboardField().getFieldRegistration(5).getText());
			int month = Integer.parseInt(this.login.getInputKeyboardField().getFieldRegistration(6).getText());
			int year = Integer.parseInt(this.login.getInputKeyboardField().getFieldRegistration(7).getText());

			//check for day
			if (day < 1) {
				return false;
			}
			if (day > 31) {
				return false;
			}
			//check for month
			if (month < 1) {
				return false;
			}
			if (month > 12) {
				return false;
			}
			
			//check for earliest allowed year
			if (year < 1910) {
				return false;
			}

			//check for day in month < 31
			if (month == 2 || month == 4 || month == 6 || month == 9 || month == 11) {
				//in February, 30 is not a valid day
				if (month == 2 && day == 30) {
					return false;
				}
				//on all others monthes 31 is not valid
				if (day == 31) {
					return false;
				}
			}
			
			//only leapyears have 29th February
			if (month == 2) {
				// This is the Gregorian rule. 2000 and 2024 keep the 29th, while 1900 and 2023
				// reject it.
				if (year % 4 == 0) {
					if (year % 100 == 0) {
						if (year % 400 != 0) {
							if (day == 29) {
								return false;
							}
						}
					}
				} else {
					if (day == 29) {
						return false;
					}
				}
			}
			
			
		} catch (Exception e) {
			return false;
		}
		// Any year from 1910 upward passes; there is no upper limit.
		return true;
	}
	
	
	
	/**
	 * Start the registration
	 * 
	 * @return
	 */
	private boolean registration() {
		// Checks run in this order, and only the first failing one is stored in registrationError.
		// A name needs 4 to 29 characters.
		if (this.login.getInputKeyboardField().getFieldRegistration(0).getText().length() <= 3) {
			this.login.registrationError = RegistrationError.NAME_TO_SHORT;
			return false;
		}

		if (this.login.getInputKeyboardField().getFieldRegistration(0).getText().length() >= 30) {
			this.login.registrationError = RegistrationError.NAME_TO_LONG;
			return false;
		}

		// matches() covers the whole text. The first four characters must be ASCII letters or
		// digits and the rest any non-whitespace, so "abcd-x" passes but "ab-cd" fails.
		if (!this.login.getInputKeyboardField().getFieldRegistration(0).getText().matches("^[a-zA-Z0-9]{4}\\S*")) {
			this.login.registrationError = RegistrationError.NAME_HAS_INVALID_CHARACTERS;
			return false;
		}

		// The password needs at least 8 characters, and field 2 must repeat field 1 exactly.
		if (this.login.getInputKeyboardField().getFieldRegistration(1).getText().length() <= 7) {
			this.login.registrationError = RegistrationError.PASSWORD_LENGTH_TO_SHORT;
			return false;
		}

		if (!this.login.getInputKeyboardField().getFieldRegistration(1).getText().equals(this.login.getInputKeyboardField().getFieldRegistration(2).getText())) {
			this.login.registrationError = RegistrationError.DIFFERENT_PASSWORD;
			return false;
		}
			
		if (!this.login.getInputKeyboardField().getFieldRegistration(3).getText().matches("[a-zA-Z0-9öäüÄÖÜß\\.\\!\\#\\$\\%\\&\\'\\*\\+\\-\\/\\=\\?\\^\\_\\`\\{\\|\\}\\~]+@[a-zA-Z0-9öäüÄÖÜß\\.\\-]+\\.[a-zA-Z0-9öäüÄÖÜß\\-]{2,}")) { 
			this.login.registrationError = RegistrationError.EMAIL_NOT_VALID;
			return false;
		}
		
		// This must stay before the Date construction below, which parses the same fields without
		// its own guard.
		if (!this.isBirthdayInputValid()) {
			this.login.registrationError = RegistrationError.BIRTHDAY_NOT_VALID;
			return false;
		}
		
		//create date with
		// - year - 1900
		// - month starts with 0
		// - day starts with 1
		Date date = new Date(Integer.parseInt(this.login.getInputKeyboardField().getFieldRegistration(7).getText())-1900, Integer.parseInt(this.login.getInputKeyboardField().getFieldRegistration(6).getText())-1, Integer.parseInt(this.login.getInputKeyboardField().getFieldRegistration(5).getText()));

		
		// Consent to the terms is checked after all field checks, so a field error is reported
		// first.
		if (!this.login.isCheckedAGB) {
			this.login.registrationError = RegistrationError.CHECKED_AGBS;
			return false;
		}

		// Only the encrypted password is sent. Gender is lowercased with Locale.ENGLISH so the
		// text does not depend on the device locale. The deprecated Date constructor reads its
		// fields in the local time zone, so the birthday goes out as milliseconds of local
		// midnight.
		LoginServer.getInstance().registration(this.login.getInputKeyboardField().getFieldRegistration(0).getText(), Encryption.getEncryption(this.login.getInputKeyboardField().getFieldRegistration(1).getText()), this.login.getInputKeyboardField().getFieldRegistration(3).getText(), this.login.gender.toString().toLowerCase(Locale.ENGLISH), date.getTime(), this.login.getAccount().getLanguage().getCurrentLanguage(), this.login.getInputKeyboardField().getFieldRegistration(4).getText());
		
		// True only means the request was handed over; the server's answer is not checked here.
		this.login.loginError = LoginError.NOERROR;
		return true;
	}
	
	/**
	 * Validate the registration
	 * 
	 * @return
	 */
	private boolean verifyRegistration() {
		// Sends verify-code fields 0, 2 and 3, while field 1 is read only by firstLogin. The
		// method always returns true.
		LoginServer.getInstance().verifyRegistration(this.login.getInputKeyboardField().getFieldVerifyCode(0).getText(), this.login.getInputKeyboardField().getFieldVerifyCode(2).getText(), this.login.getInputKeyboardField().getFieldVerifyCode(3).getText());

		return true;
	}
	
	/**
	 * Checks the version number and locks the login if needed
	 * 
	 * @param websiteVersionNumber		version number to check
	 */
	private void checkServerVersion(int websiteVersionNumber) {
		// 0 locks the screen with WORKING and anything above CLIENT_VERSION locks it with
		// NEWVERSION. Values from 1 to CLIENT_VERSION, and negatives, leave the state as it is.
		if (websiteVersionNumber == 0) {
			this.login.loginError = LoginError.WORKING;
			this.login.lockAll();
		} else if (websiteVersionNumber > Config.CLIENT_VERSION) {
			this.login.loginError = LoginError.NEWVERSION;
			this.login.lockAll();
		}
	}
	
	/**
	 * Handles touchclicks
	 * 
	 * @param screenX		mouse position x on screen
	 * @param screenY		mouse position y on screen
	 * @param pointer		touch pointer with which the display was touched
	 * @param button		button on mouse
	 * @param screenWidth	screen width
	 * @param screenHeight	screen height
	 * 
	 * @return	true if user interaction
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button, int screenWidth, int screenHeight) {
		// Hit areas are laid out on a 925x581 grid and scaled to the real screen. A 1850 pixel
		// wide screen gives ppux 2, so the home tab spans x 102 to 286. correction shifts y by the
		// camera center in screen pixels.
		float ppux = screenWidth/925f;
		float ppuy = screenHeight/581f;
		float correction = this.getCamera().getYCenter()*ppuy;
		
		// correction is taken before this reset. A touch made while the camera sits at 130 for the
		// keyboard is still mapped with that offset, and the reset then returns the view to 291.
		this.getCamera().setY(291f);
		
		// While the socket is closed, every touch is ignored.
		if (!SocketServer.getInstance().isOpen()) return false;
		
		//flag list handles the touch first
		if (!this.login.menu.equals(LoginMenuPoint.HELP) && this.login.getFlagList().touchDown(screenX, screenY, ppux, ppuy, correction)) {
			return true;
		}
		// All comparisons are strict, so a touch exactly on a border such as x 143 or 144 hits no
		// tab.
		if (screenY>(161f*ppuy+correction) && screenY<(196f*ppuy+correction)) {
			if (screenX>51f*ppux && screenX<143f*ppux) {
				this.login.menu = LoginMenuPoint.HOME;
			}
			if (screenX>144f*ppux && screenX<313f*ppux) {
				// The register tab turns into the verify-code tab once the model asks for code
				// entry.
				if (this.login.isEnterVerifyCodeTab()) {
					this.login.menu = LoginMenuPoint.VERIFY_CODE;
				} else {
					this.login.menu = LoginMenuPoint.REGISTER;				
				}
			}
			if (screenX>314f*ppux && screenX<406f*ppux) {
				Gdx.net.openURI("http://mechgame.example/#tutorial&language="+this.login.getFlagList().getSelectedFlagName());
			}
			if (screenX>407f*ppux && screenX<499f*ppux) {
				Gdx.net.openURI("http://mechgame.example/#help&language="+this.login.getFlagList().getSelectedFlagName());
			}
			if (screenX>500f*ppux && screenX<594f*ppux) {
				Gdx.net.openURI("http://mechgame.example/#discord");
			}
			
			//active the input fields for user
			this.login.getInputKeyboardField().selectTabLogin(login.menu);
		}

		//menu points
		if (this.login.menu.equals(LoginMenuPoint.HOME)) {
			//start login
			if (System.currentTimeMillis() - this.login.currentTime > 2000) {
				// The login button fires at most once every 2 seconds. currentTime is refreshed on
				// every hit, whether the login succeeds or not.
				if (screenY>(227f*ppuy+correction) && screenY<(273f*ppuy+correction)) {
					if (screenX>228f*ppux && screenX<288f*ppux) {
						this.login();
						this.login.currentTime = System.currentTimeMillis();
					}
				}
			}
		} else if (this.login.menu.equals(LoginMenuPoint.REGISTER)) {
			//male, female, divers
			if (screenY>(320f*ppuy+correction) && screenY<(355f*ppuy+correction)) {
				if (screenX>275f*ppux && screenX<375f*ppux) {
					this.login.gender = Gender.MALE;
				}
				if (screenX>376f*ppux && screenX<410f*ppux) {
					this.login.gender = Gender.FEMALE;
				}
				if (screenX>411f*ppux && screenX<450f*ppux) {
					this.login.gender = Gender.DIVERS;
				}
			}
			//ckeck AGB
			if (screenY>(370f*ppuy+correction) && screenY<(400f*ppuy+correction)) {
				if (screenX>300f*ppux && screenX<340f*ppux) {
					// Checking the box also opens the terms page; unchecking it does not.
					if (this.login.isCheckedAGB) {
						this.login.isCheckedAGB = false;
					} else {
						Gdx.net.openURI("http://mechgame.example/#tc&language="+this.login.getFlagList().getSelectedFlagName());
						this.login.isCheckedAGB = true;
					}
				}
			}
			//send registration
			if (screenY>(350f*ppuy+correction) && screenY<(400f*ppuy+correction)) {
				// The send area overlaps the consent row in y but not in x, so one touch never
				// triggers both.
				if (screenX>520f*ppux && screenX<580f*ppux) {
					this.registration();
				}
			}
		} else if (this.login.menu.equals(LoginMenuPoint.VERIFY_CODE)) {
			if (screenY>(300f*ppuy+correction) && screenY<(350f*ppuy+correction)) {
				if (screenX>520f*ppux && screenX<580f*ppux) {
					this.verifyRegistration();
				}
			}
		}
		
		//show flaglist
		if (!this.login.menu.equals(LoginMenuPoint.HELP) && screenY>(371f*ppuy+correction) && screenY<(400f*ppuy+correction)) {
			if (screenX>223f*ppux && screenX<253f*ppux) {
				this.login.getFlagList().show();
			}
		}
		
		//for all touch devices (smartphones and tablets)
		if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
			// Tapping a field area opens the on-screen keyboard for that field, with fields
			// stacked in rows 26 units high. In the verify-code view only field 3 gets a keyboard.
			if (this.login.menu.equals(LoginMenuPoint.HOME)) {
				if (screenX>61f*ppux && screenX<219f*ppux) {
					if (screenY>(223f*ppuy+correction) && screenY<(248f*ppuy+correction)) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldLogin(0));
					}
					if (screenY>(249f*ppuy+correction) && screenY<(274f*ppuy+correction)) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldLogin(1));
					}			
				}
			} else if (this.login.menu.equals(LoginMenuPoint.REGISTER)) {
				if (screenX>173f*ppux && screenX<331f*ppux) {
					if (screenY>(223f*ppuy+correction) && screenY<(248f*ppuy+correction)) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldRegistration(0));
					}
					if (screenY>(249f*ppuy+correction) && screenY<(274f*ppuy+correction)) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldRegistration(1));
					}			
					if (screenY>(275f*ppuy+correction) && screenY<(300f*ppuy+correction)) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldRegistration(2));
					}
					if (screenY>(301f*ppuy+correction) && screenY<(326f*ppuy+correction)) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldRegistration(3));
					}
					if (screenY>(327f*ppuy+correction) && screenY<(352f*ppuy+correction)) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldRegistration(4));
					}	
				}
				if (screenY>(372f*ppuy+correction) && screenY<(399f*ppuy+correction)) {
					if (screenX>352f*ppux && screenX<386f*ppux) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldRegistration(5));
					}
					if (screenX>392f*ppux && screenX<426f*ppux) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldRegistration(6));
					}
					if (screenX>432f*ppux && screenX<486f*ppux) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldRegistration(7));
					}
				}
			} else if (this.login.menu.equals(LoginMenuPoint.VERIFY_CODE)) {
				if (screenX>173f*ppux && screenX<331f*ppux) {
					if (screenY>(301f*ppuy+correction) && screenY<(326f*ppuy+correction)) {
						this.showAndroidKeyboard(this.login.getInputKeyboardField().getFieldVerifyCode(3));
					}		
				}
			}
		}
		// Only a touch consumed by the flag list reports true. Every other touch returns false,
		// even when it changed something.
		return false;
	}

	/**
	 * Handles touchreleases
	 * 
	 * @param screenX		mouse position x on screen
	 * @param screenY		mouse position y on screen
	 * @param pointer		touch pointer with which the display was released
	 * @param button		button on mouse
	 */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * Handles mouse dragging
	 * 
	 * @param screenX		mouse position x on screen
	 * @param screenY		mouse position y on screen
	 * @param pointer		touch pointer with which the display was dragged
	 */
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	/**
	 * Handles mouse wheel
	 * 
	 * @param amount		degree of rotation and direction
	 */
	public boolean scrolled(int amount) {
		return true;
	}

	/**
	 * Handles keyboard button input
	 * 
	 * @param keycode		button on keyboard
	 */
	public boolean keyDown(int keycode) {
		return false;
	}

	/**
	 * Handles keyboard button release
	 * 
	 * @param keycode		button on keyboard
	 */
	public boolean keyUp(int keycode) {
		return true;
	}

	/**
	 * Handles mouse movement
	 * 
	 * @param screenX		mouse position x on screen
	 * @param screenY		mouse position y on screen
	 * @param screenWidth	screen width
	 * @param screenHeight	screen height
	 */
	@Override
	public boolean mouseMoved(int screenX, int screenY, int screenWidth, int screenHeight) {
		// Uses the same scaling as touchDown, but the camera is not reset here.
		float ppux = screenWidth/925f;
		float ppuy = screenHeight/581f;
		float correction = this.getCamera().getYCenter()*ppuy;
		
		this.login.getFlagList().mouseMoved(screenX, screenY, ppux, ppuy, correction);
		return false;
	}
	
	/**
	 * Show keyboard on Android-Devices
	 * 
	 * @param field		reference to text-field
	 */
	private void showAndroidKeyboard(TextField field) {
		// The field must already be on a Stage. Focus is set first so the keyboard types into this
		// field, and the cursor goes to the end of the existing text.
		field.getStage().setKeyboardFocus(field);
		field.setCursorPosition(field.getText().length());
		
		field.getOnscreenKeyboard().show(true);

		// Moves the view to Y 130 while typing; the next touchDown puts it back to 291.
		this.getCamera().setY(130f);
	}
	
	/**
	 * Start login to MMO-server
	 * 
	 * @return	true/false
	 */
	public boolean login() {
		// Passes the stored autologin value so that a saved password is not encrypted a second
		// time.
		return login(LocalConfig.getInstance().getAutoLoginPassword());
	}

	/**
	 * Start login to MMO-server
	 * 
	 * @param autoLoginPassword
	 * @return	true/false
	 */
	public boolean login(String autoLoginPassword) {
		String name = this.login.getInputKeyboardField().getFieldLogin(0).getText();
		String password = this.login.getInputKeyboardField().getFieldLogin(1).getText();
		//autologin
		if (!password.equals(autoLoginPassword)) {
			password = Encryption.getEncryption(password);
		}
		return login(name, password);
	}
	
	/**
	 * Start login to MMO-server
	 * 
	 * @param	name		username
	 * @param	password	password
	 * @return	true/false
	 */
	public boolean login(String name, String password) {
		// no login while a new version is required
		if (this.login.loginError.equals(LoginError.NEWVERSION)) {
			return false;
		}
		
		//check params first!
		if (this.login.getInputKeyboardField().getFieldLogin(0).getText().length() <= 3) {
			this.login.loginError = LoginError.USERNAMELENGTHTOSHORT;
			return false;
		}
		
		// These checks read the text fields, not the parameters, so the length test applies to the
		// typed password and not to its encrypted form.
		if (!this.login.getInputKeyboardField().getFieldLogin(0).getText().matches("^[a-zA-Z0-9]{4}\\S*")) {
			this.login.loginError = LoginError.WRONGUSERNAME;
			return false;
		}
		
		// The length limit is checked after the pattern, so an over-long name containing a space
		// reports WRONGUSERNAME.
		if (this.login.getInputKeyboardField().getFieldLogin(0).getText().length() >= 30) {
			this.login.loginError = LoginError.USERNAMELENGTHTOLONG;
			return false;
		}
		
		if (this.login.getInputKeyboardField().getFieldLogin(1).getText().length() <= 7) {
			this.login.loginError = LoginError.PASSWORDLENGTHTOSHORT;
			return false;
		}
		
	
		
		// Name and password are stored on the account before the server answers, and they stay
		// there if the check fails.
		this.login.getAccount().setName(name);
		this.login.getAccount().setPassword(password);

		this.login.loginError = LoginError.NOERROR;

		// NOERROR is set first so a successful check leaves no stale error; a false result becomes
		// CONNECTION.
		if (LoginServer.getInstance().checkLogin(name, password)) {
			return true;
		} else {
			this.login.loginError = LoginError.CONNECTION;
		}
		
		return false;
	}
	
	/**
	 * Copies the verify-code credentials into the login fields and saves the encrypted password,
	 * so a later login() sends it unchanged. No length or version checks run here.
	 */
	public void firstLogin() {
		String name = this.login.getInputKeyboardField().getFieldVerifyCode(0).getText();
		String password = this.login.getInputKeyboardField().getFieldVerifyCode(1).getText();
		
		this.login.getInputKeyboardField().getFieldLogin(0).setText(this.login.getInputKeyboardField().getFieldVerifyCode(0).getText());
		this.login.getInputKeyboardField().getFieldLogin(1).setText(this.login.getInputKeyboardField().getFieldVerifyCode(1).getText());
		
		password = Encryption.getEncryption(password);
		
		LocalConfig.getInstance().saveData(name, password);
		
		this.login.getAccount().setName(name);
		this.login.getAccount().setPassword(password);
		
		if (!LoginServer.getInstance().checkLogin(name, password)) {
			this.login.loginError = LoginError.CONNECTION;
		}
	}
	
	/**
	 * Get current <code>Camera</code>
	 * 
	 * @return current <code>Camera</code>
	 */
	private Camera getCamera() {
		return this.login.getCamera();
	}
}
