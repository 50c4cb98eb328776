/*
 * Reads and writes a local login.xba file holding a space-separated option code, login name,
 * password and language, and applies what it reads when the singleton is first built. The option
 * code decides whether the login fields are prefilled, whether a login starts automatically and
 * whether the gamepad is off; the language goes to the account. saveData writes the same layout
 * back. Web builds skip both reading and writing.
 */
package de.valvadex.xbattle.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.helper.PlatformHelper;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.render.InputKeyboardField;

/**
 * <p>
 * Read the local configuration file for example password saving
 * </p>
 * <p>
 * Config File Format:
 * ####(00001111 ... 1 = Selected * 0 = NOT Selected /... Login PW (Beispielname 111) /...) Name /... PW /... in which Language
 * </p>
 */
public class LocalConfig
{
    /**
     * @uml.property  name="instance"
     * @uml.associationEnd
     */
    private static LocalConfig instance;

    /**
     * @uml.property  name="gamepadDisabled"
     */
    private boolean gamepadDisabled;

    /**
     * This relative name is opened with Gdx.files.local, so the file sits in the app's local
     * storage.
     */
    private final String FILE = "login.xba";

    /**
     * @uml.property  name="autoLoginOption"
     */
    private String autoLoginOption = null;
    /**
     * @uml.property  name="autoLoginName"
     */
    private String autoLoginName = null;
    /**
     * @uml.property  name="autoLoginPassword"
     */
    private String autoLoginPassword = null;

    private LocalConfig()
    {
        if(PlatformHelper.isWebApplication()) return;

        // Read the login information
        loadFile();
    }

    private void loadFile() {
        if(PlatformHelper.isWebApplication()) return;

        FileHandle file = Gdx.files.local(FILE);

        if(!file.exists())
            return;

        try {
            String text = file.readString();
            // Splitting on runs of whitespace turns a file like 0012 name pass en into four
            // tokens; fewer than three tokens leave every field unchanged.
            String[] str = text.split("\\s+");

            if (str.length > 2) {
                autoLoginOption = str[0]; // Load the config. Automatick Password log off, login...
                autoLoginName = str[1]; // Load Name
                autoLoginPassword = str[2];// Load Password
                // With option 0012, the fourth character '2' fills the name and password fields,
                // focuses the password field and then triggers the login below; '1' would fill the
                // fields only.
                if ((autoLoginOption.charAt(3) == '1') || (autoLoginOption.charAt(3) == '2'))// Know if a Name and Password should be written
                {
                    InputKeyboardField.getInstance().getFieldLogin(0).setText(autoLoginName);
                    InputKeyboardField.getInstance().getFieldLogin(1).setText(autoLoginPassword);
                    InputKeyboardField.getInstance().getStage().setKeyboardFocus(InputKeyboardField.getInstance().getFieldLogin(1));
                }
                if (autoLoginOption.charAt(3) == '2') // Auto login if option set
                {
                    Login.getInstance().getController().login(autoLoginPassword);
                }
                // The third character controls the gamepad; in 0012 it is '1', so gamepadDisabled
                // becomes true.
                if (autoLoginOption.charAt(2) == '1') {
                    gamepadDisabled = true;
                }
                if (str.length > 3) {
                    Account.getInstance().setLanguage(str[3]);
                }
            }
        }
        catch(Exception exception)
        {
                // An option code shorter than four characters lands here after the three fields
                // are set, so they keep their values while the later steps are skipped.
                Gdx.app.log("Read-Login-File","Error with read the Login-File");
        }
    }

    public static LocalConfig getInstance()
    {
        if(instance == null) instance = new LocalConfig();
        return instance;
    }

    /**
     * @uml.property  name="gamepadDisabled"
     */
    public boolean isGamepadDisabled()
    {
        return gamepadDisabled;
    }

    /**
     * @uml.property  name="autoLoginOption"
     */
    public String getAutoLoginOption() {
        return autoLoginOption;
    }

    /**
     * @uml.property  name="autoLoginName"
     */
    public String getAutoLoginName() {
        return autoLoginName;
    }

    /**
     * @uml.property  name="autoLoginPassword"
     */
    public String getAutoLoginPassword() {
        return autoLoginPassword;
    }


    public void setAutoLoginOption(String input)
    {
        this.autoLoginOption = input;
    }



    public void saveData(String name, String password) {
        if(PlatformHelper.isWebApplication()) return;

        FileHandle file = Gdx.files.local(FILE);
        // When no file was read, the code defaults to 0001, whose fourth character '1' makes the
        // next start prefill the name and password without logging in.
        if(getInstance().getAutoLoginOption() == null)
        {
            getInstance().setAutoLoginOption("0001");
        }
        // Passing false overwrites the file rather than appending, leaving one record in the order
        // loadFile expects.
        file.writeString(getInstance().getAutoLoginOption() + " " + name + " " + password + " " + Account.getInstance().getLanguage().getCurrentLanguage(), false);
    }
}
