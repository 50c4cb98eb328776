/*
 * Draws the login screen each frame from the state held in a Login model: a background, one frame
 * box chosen by the current menu point, five tab buttons with centered uppercase labels, the input
 * fields of that menu, at most one localized error message, user counts and the language flag. The
 * constructor builds every sprite from the login texture atlas and takes the fonts from
 * CommonAssets once. After that, render only reads fields of the model and draws everything into
 * one SpriteBatch between a single begin and end. All text goes through the account's language
 * object, and each error message is passed through its cutStr with a limit of 35. The camera
 * belongs to the model and is also used to place the stages of the input fields.
 */
package de.valvadex.xbattle.render;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import de.valvadex.xbattle.asset.CommonAssets;
import de.valvadex.xbattle.enums.Gender;
import de.valvadex.xbattle.enums.LoginError;
import de.valvadex.xbattle.enums.LoginMenuPoint;
import de.valvadex.xbattle.enums.RegistrationError;
import de.valvadex.xbattle.interfaces.Renderer;
import de.valvadex.xbattle.model.Login;

public class LoginRenderer implements Renderer {
    //Login
    private Login login;
    /**
     * Single batch that the background, boxes, text and input fields of this screen are all drawn
     * into, in the order render issues them.
     */
    private SpriteBatch batchMain;
    //Backgrounds
    private Sprite spBGround;
    //Frameboxes
    private Sprite[] spBox;

    //Checkbox
    private Sprite[] spCheckbox;
    //Tabs
    private Sprite spLoginTabSmall, spLoginTabBig;
    //Gender
    private Sprite[] spGender;

    //Fonts
    private BitmapFont fontArial12;
    private BitmapFont fontArial12Bold;
    private BitmapFont fontGungsuh12Bold;
    //Utils
    private GlyphLayout layAlign;

    /**
     * Keeps the model and builds all sprites at once, so the login atlas and the three fonts must
     * be obtainable from CommonAssets when this runs.
     */
    public LoginRenderer(Login m_login) {
        login = m_login;

        create();
    }

    private void create() {
        batchMain = new SpriteBatch();
        TextureAtlas taLogin = CommonAssets.getInstance().get(CommonAssets.TextureAtlasResource.LOGIN);
        spBGround = new Sprite(taLogin.findRegion("hg"));
        spBGround.setPosition(0, 0);

        // All three boxes sit at the position of spBox[0] (50, 180) and render draws only one of
        // them: index 0 for HOME and HELP, 1 for REGISTER, 2 for VERIFY_CODE.
        spBox = new Sprite[3];
        spBox[0] = new Sprite(taLogin.findRegion("loginbox"));
        spBox[0].setPosition(50, 180);
        spBox[1] = new Sprite(taLogin.findRegion("registrationbox"));
        spBox[1].setPosition(spBox[0].getX(), spBox[0].getY());
        spBox[2] = new Sprite(taLogin.findRegion("verifycodebox"));
        spBox[2].setPosition(spBox[0].getX(), spBox[0].getY());

        // Unchecked and checked variants share the spot (308, 184); render draws index 1 when
        // isCheckedAGB is set and index 0 otherwise.
        spCheckbox = new Sprite[2];
        spCheckbox[0] = new Sprite(taLogin.findRegion("checkbox"));
        spCheckbox[0].setPosition(308, 184);
        spCheckbox[1] = new Sprite(taLogin.findRegion("checkbox-ok"));
        spCheckbox[1].setPosition(308, 184);

        // The small tab gets no position here because render moves this one sprite before each of
        // its four draws; only the big tab keeps a fixed position.
        spLoginTabSmall = new Sprite(taLogin.findRegion("button-small"));
        spLoginTabBig = new Sprite(taLogin.findRegion("button-big"));
        spLoginTabBig.setPosition(143, 388);

        // Icon order male, female, divers, 35 px apart, must match the index tests in render that
        // tint the selected gender.
        spGender = new Sprite[3];
        spGender[0] = new Sprite(taLogin.findRegion("gender-male"));
        spGender[0].setPosition(345, 230);
        spGender[1] = new Sprite(taLogin.findRegion("gender-female"));
        spGender[1].setPosition(380, 230);
        spGender[2] = new Sprite(taLogin.findRegion("gender-divers"));
        spGender[2].setPosition(415, 230);

        //Fonts
        fontArial12 = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_12);
        fontArial12Bold = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.ARIAL_12_BOLD);
        fontGungsuh12Bold = CommonAssets.getInstance().get(CommonAssets.BitmapFontResource.GUNGSUH_12_BOLD);

        //Utils
        layAlign = new GlyphLayout();
    }

    /**
     * width and height are only used to size the viewports of the input field stages; every other
     * position is fixed in world units.
     */
    public final void render(float delta, float width, float height) {
        // The camera is updated before its combined matrix is copied, so the batch uses this
        // frame's camera position.
        getCamera().update();
        batchMain.setProjectionMatrix(getCamera().getCombined());
        batchMain.begin();

        // Draw order sets layering: background first, then the box, tabs, text and fields on top,
        // and the flag list last.
        spBGround.draw(batchMain);
        // Any menu value other than HOME, HELP, REGISTER or VERIFY_CODE draws no box at all.
        if (login.menu.equals(LoginMenuPoint.HOME) || login.menu.equals(LoginMenuPoint.HELP))
            spBox[0].draw(batchMain);
        else if (login.menu.equals(LoginMenuPoint.REGISTER)) {
            spBox[1].draw(batchMain);

            // The AGB checkbox is shown only on the registration box.
            if (login.isCheckedAGB) spCheckbox[1].draw(batchMain);
            else spCheckbox[0].draw(batchMain);
        } else if (login.menu.equals(LoginMenuPoint.VERIFY_CODE)) spBox[2].draw(batchMain);

        // Trace of the tab row: small at x 50, big at its fixed 143, then small at 50 + 93 + 170 =
        // 313, 406 and 499, all at y 388; the 170 skips past the big tab.
        spLoginTabSmall.setPosition(50, 388);
        spLoginTabSmall.draw(batchMain);
        spLoginTabBig.draw(batchMain);
        spLoginTabSmall.setPosition(spLoginTabSmall.getX() + 93 + 170, spLoginTabSmall.getY());
        spLoginTabSmall.draw(batchMain);
        spLoginTabSmall.setPosition(spLoginTabSmall.getX() + 93, spLoginTabSmall.getY());
        spLoginTabSmall.draw(batchMain);
        spLoginTabSmall.setPosition(spLoginTabSmall.getX() + 93, spLoginTabSmall.getY());
        spLoginTabSmall.draw(batchMain);

        // Each label is measured first, then drawn starting at its center minus half its width;
        // for example a 60 px wide label centered at 95 starts at x 65. Centers are 95, 225, 360,
        // 452 and 545, all at y 410.
        layAlign.setText(fontGungsuh12Bold, getText("LoginTabHome").toUpperCase());
        fontGungsuh12Bold.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
        fontGungsuh12Bold.draw(batchMain, getText("LoginTabHome").toUpperCase(), 95 - layAlign.width / 2, 410);
        layAlign.setText(fontGungsuh12Bold, getText("LoginTabRegister").toUpperCase());
        fontGungsuh12Bold.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
        fontGungsuh12Bold.draw(batchMain, getText("LoginTabRegister").toUpperCase(), 225 - layAlign.width / 2, 410);
        layAlign.setText(fontGungsuh12Bold, getText("LoginTabTutorial").toUpperCase());
        fontGungsuh12Bold.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
        fontGungsuh12Bold.draw(batchMain, getText("LoginTabTutorial").toUpperCase(), 360 - layAlign.width / 2, 410);
        layAlign.setText(fontGungsuh12Bold, getText("LoginTabHelp").toUpperCase());
        fontGungsuh12Bold.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
        fontGungsuh12Bold.draw(batchMain, getText("LoginTabHelp").toUpperCase(), 452 - layAlign.width / 2, 410);
        layAlign.setText(fontGungsuh12Bold, getText("LoginTabForum").toUpperCase());
        fontGungsuh12Bold.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
        fontGungsuh12Bold.draw(batchMain, getText("LoginTabForum").toUpperCase(), 545 - layAlign.width / 2, 410);

        // Home menu: login input fields, then the login error text.
        if (login.menu.equals(LoginMenuPoint.HOME)) {
            for (int i = 0; i < login.getInputKeyboardField().getFieldLoginLength(); i++) {
                // Before drawing, each field's stage viewport is resized to the screen and its
                // camera is moved to the login camera position and updated, so the field lines up
                // with the rest of the batch; the registration and verify loops below do the same.
                login.getInputKeyboardField().getFieldLogin(i).getStage().getViewport().setScreenSize((int) width, (int) height);
                login.getInputKeyboardField().getFieldLogin(i).getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0f);
                login.getInputKeyboardField().getFieldLogin(i).getStage().getCamera().update();
                login.getInputKeyboardField().getFieldLogin(i).draw(batchMain, 1);
            }

            // Error text starts at (68, 283) in the login box; color is set once and used by
            // whichever branch matches.
            fontArial12.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
            final int max = 35;
            final int posx = 68;
            final int posy = 283;
            // Only the first matching LoginError draws a message, and values not listed draw
            // nothing. WRONGPASSWORD shows the remaining tries as maxCountLoginTrys minus
            // countLoginTrys, for example 5 - 3 = 2. MAXLOGINTRY passes lockLoginTime, and the
            // connection, client and token errors pass the constant 4000 as the format argument.
            if (login.loginError.equals(LoginError.USERNAMELENGTHTOSHORT))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongUsernameLengthToShort"), max), posx, posy);
            else if (login.loginError.equals(LoginError.USERNAMELENGTHTOLONG))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongUsernameLengthToLong"), max), posx, posy);
            else if (login.loginError.equals(LoginError.WRONGUSERNAME))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongUsername"), max), posx, posy);
            else if (login.loginError.equals(LoginError.PASSWORDLENGTHTOSHORT))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongPasswordLength"), max), posx, posy);
            else if (login.loginError.equals(LoginError.WRONGPASSWORD))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongPassword", login.maxCountLoginTrys - login.countLoginTrys), max), posx, posy);
            else if (login.loginError.equals(LoginError.MULTILOGINTRY))
                fontArial12.draw(batchMain, cutStr(getText("LoginMultiLoginTry"), max), posx, posy);
            else if (login.loginError.equals(LoginError.MAXLOGINTRY))
                fontArial12.draw(batchMain, cutStr(getText("LoginMaxTry", login.lockLoginTime), max), posx, posy);
            else if (login.loginError.equals(LoginError.NEWVERSION))
                fontArial12.draw(batchMain, cutStr(getText("LoginNewVersion"), max), posx, posy);
            else if (login.loginError.equals(LoginError.CONNECTION))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongConnection", 4000), max), posx, posy);
            else if (login.loginError.equals(LoginError.NEW_CLIENT_LOGIN))
                fontArial12.draw(batchMain, cutStr(getText("LoginNewClientLogin", 4000), max), posx, posy);
            else if (login.loginError.equals(LoginError.CLIENT_NOT_IN_LIST))
                fontArial12.draw(batchMain, cutStr(getText("LoginClientNotInList", 4000), max), posx, posy);
            else if (login.loginError.equals(LoginError.WRONG_AUTH_TOKEN))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongAuthToken", 4000), max), posx, posy);
            else if (login.loginError.equals(LoginError.CLIENT_IS_BANNED))
                fontArial12.draw(batchMain, cutStr(getText("LoginClientBanned", 4000), max), posx, posy);
        } else if (login.menu.equals(LoginMenuPoint.REGISTER)) {
            // Form labels get a trailing colon and sit at x 60 in rows 25 px apart, from 355 down
            // to 255.
            fontArial12Bold.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterName") + ":", 60, 355);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterPassword") + ":", 60, 330);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterPasswordRepeat") + ":", 60, 305);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterEmail") + ":", 60, 280);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterAdvertisingId") + ":", 60, 255);
            // Width is measured without the colon, so the label text ends exactly at x 330 and the
            // colon is drawn past that point.
            layAlign.setText(fontArial12Bold, getText("LoginRegisterSelectAGB"));
            fontArial12Bold.draw(batchMain, getText("LoginRegisterSelectAGB") + ":", 330 - layAlign.width, 230);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterSelectGender") + ":", 350, 280);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterSelectBirthday") + ":", 350, 230);

            // The selected gender icon keeps its own colors under a white tint; the other icons
            // are tinted black.
            for (int i = 0; i < spGender.length; i++) {
                if ((i == 0 && login.gender.equals(Gender.MALE))
                        || (i == 1 && login.gender.equals(Gender.FEMALE))
                        || (i == 2 && login.gender.equals(Gender.DIVERS)))
                    spGender[i].setColor(1, 1, 1, 1);
                else
                    spGender[i].setColor(0, 0, 0, 1);

                spGender[i].draw(batchMain);
            }

            // Registration input fields, positioned the same way as the login fields.
            for (int i = 0; i < login.getInputKeyboardField().getFieldRegistrationLength(); i++) {
                login.getInputKeyboardField().getFieldRegistration(i).getStage().getViewport().setScreenSize((int) width, (int) height);
                login.getInputKeyboardField().getFieldRegistration(i).getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0f);
                login.getInputKeyboardField().getFieldRegistration(i).getStage().getCamera().update();
                login.getInputKeyboardField().getFieldRegistration(i).draw(batchMain, 1);
            }

            // Registration errors go to the right column at (359, 356); only the first matching
            // RegistrationError is drawn.
            fontArial12.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
            final int max = 35;
            final int posx = 359;
            final int posy = 356;
            if (login.registrationError.equals(RegistrationError.NAME_TO_SHORT))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongUsernameLengthToShort"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.NAME_TO_LONG))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongUsernameLengthToLong"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.NAME_HAS_INVALID_CHARACTERS))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongUsername"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.PASSWORD_LENGTH_TO_SHORT))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongPasswordLength"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.DIFFERENT_PASSWORD))
                fontArial12.draw(batchMain, cutStr(getText("LoginDifferentPassword"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.EMAIL_NOT_VALID))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongEmail"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.BIRTHDAY_NOT_VALID))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongBirthday"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.CHECKED_AGBS))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongAGB"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.NAME_EXISTS))
                fontArial12.draw(batchMain, cutStr(getText("LoginUsernameExistsInDatabase"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.EMAIL_EXISTS))
                fontArial12.draw(batchMain, cutStr(getText("LoginEmailExistsInDatabase"), max), posx, posy);
        } else if (login.menu.equals(LoginMenuPoint.VERIFY_CODE)) {
            // The verify screen reuses the registration labels without colons, plus the code
            // label, in rows 25 px apart.
            fontArial12Bold.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterName"), 60, 355);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterPassword"), 60, 330);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterEmail"), 60, 305);
            fontArial12Bold.draw(batchMain, getText("LoginRegisterCode"), 60, 280);
            // Verify-code input fields, positioned the same way as the login fields.
            for (int i = 0; i < login.getInputKeyboardField().getFieldVerifyCodeLength(); i++) {
                login.getInputKeyboardField().getFieldVerifyCode(i).getStage().getViewport().setScreenSize((int) width, (int) height);
                login.getInputKeyboardField().getFieldVerifyCode(i).getStage().getCamera().position.set(getCamera().getX(), getCamera().getY(), 0f);
                login.getInputKeyboardField().getFieldVerifyCode(i).getStage().getCamera().update();
                login.getInputKeyboardField().getFieldVerifyCode(i).draw(batchMain, 1);
            }

            fontArial12.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
            final int max = 35;
            final int posx = 359;
            final int posy = 356;
            // The verify screen reads registrationError as well but reacts only to
            // ENTER_VERIFY_CODE and WRONG_CODE.
            if (login.registrationError.equals(RegistrationError.ENTER_VERIFY_CODE))
                fontArial12.draw(batchMain, cutStr(getText("LoginSendRegistrationCode"), max), posx, posy);
            else if (login.registrationError.equals(RegistrationError.WRONG_CODE))
                fontArial12.draw(batchMain, cutStr(getText("LoginWrongRegistrationCode"), max), posx, posy);
        }

        //Serverstatus
        if (login.menu.equals(LoginMenuPoint.HOME) || login.menu.equals(LoginMenuPoint.VERIFY_CODE)) {
            // Online and registered user counts are formatted through the "FormatNumber" text
            // entry and shown only on the home and verify screens.
            fontArial12.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
            fontArial12.draw(batchMain, getText("LoginOnline") + ": " + getText("FormatNumber", login.getAnzOnlineUsers()), 275, 203);
            fontArial12.draw(batchMain, getText("LoginRegistered") + ": " + getText("FormatNumber", login.getAnzRegisteredUsers()), 415, 203);
        }

        // Outside HELP the selected flag, the current language name and the flag list are drawn,
        // each null-checked except the language name, with the list painted last so it lies above
        // everything else.
        if (!login.menu.equals(LoginMenuPoint.HELP)) {
            if (login.getFlagList() != null && login.getFlagList().getSelectedFlag() != null)
                login.getFlagList().getSelectedFlag().draw(batchMain);
            fontArial12.setColor(0.098039215f, 0.39215687f, 0.5882353f, 1f);
            fontArial12.draw(batchMain, login.getAccount().getLanguage().getCurrentFlagName(), 90, 205);
            if (login.getFlagList() != null) login.getFlagList().paint(batchMain, fontArial12);
        }

        // Ending the batch flushes all queued sprites and text for this frame.
        batchMain.end();
    }

    /**
     * The camera belongs to the model, so this renderer and the input field stages follow the same
     * position.
     */
    private Camera getCamera() {
        return login.getCamera();
    }

    /**
     * Looks up a text key in the account's current language and formats it with the given
     * arguments.
     */
    private String getText(String m_key, Object... m_args) {
        return login.getAccount().getLanguage().getText(m_key, m_args);
    }

    /**
     * Delegates shortening of a message to the language object with the given limit, 35 at every
     * call here.
     */
    private String cutStr(String m_text, int m_pos) {
        return login.getAccount().getLanguage().cutStr(m_text, m_pos);
    }
}
