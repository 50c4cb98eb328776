/*
 * Builds and owns, as one lazily created instance, the scene2d text inputs of the login,
 * registration, verification, credits, chat and profile screens, all placed on a single Stage at
 * fixed pixel positions. Every widget starts hidden and disabled. Screens reveal the set they need
 * through selectTabLogin or enableFieldsProfil and read or fill text through the getters. Key
 * filtering and submit behaviour are attached afterwards by the set...Listener methods, each of
 * which receives the Account, Hangar or Login object its listener calls into. The Stage is handed
 * out through getStage; nothing here acts on it or draws it.
 */
package de.valvadex.xbattle.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.asset.CommonAssets;
import de.valvadex.xbattle.controller.KeyController;
import de.valvadex.xbattle.enums.LoginMenuPoint;
import de.valvadex.xbattle.enums.MappingKey;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.network.SocketServer;

import java.util.Locale;

public class InputKeyboardField {
    /**
     * Set by the first getInstance call and never cleared in this class, so every caller shares
     * the same widgets and the same Stage.
     */
    private static InputKeyboardField instance;

    private Stage stageTextField;
    private Skin skin;
    /**
     * Two rows: the password row is at index 1, and index 0 gets keyboard focus when the HOME tab
     * opens.
     */
    private TextField[] fieldLogin;
    /**
     * Eight rows: indexes 1 and 2 are masked, indexes 5 to 7 sit side by side with short length
     * limits, and indexes 0, 1 and 3 are copied into the verification rows.
     */
    private TextField[] fieldRegistration;
    /**
     * Four rows, of which only index 3 is ever editable; indexes 0 to 2 mirror registration text.
     */
    private TextField[] fieldVerifyCode;
    private TextField fieldCredits;
    private TextField fieldCreditsCoupon;
    private TextField fieldChat;
    private TextArea areaChat;
    private TextField fieldExternalId;
    private TextField fieldProfilPasswordOld;
    private TextField fieldProfilPasswordNew;
    private TextField fieldProfilPasswordRepeat;

    /**
     * Runs once, from getInstance, and needs the UI skin to be available from CommonAssets. Every
     * widget is created hidden and disabled, and the Stage is built last because createStage adds
     * the finished widgets to it.
     */
    private InputKeyboardField() {
        skin = CommonAssets.getInstance().get(CommonAssets.SkinResource.UI);

        fieldLogin = new TextField[2];
        // Each row is placed 25 pixels below the previous one, so the two login rows land at y 336
        // and 311.
        int x = 68, y = 336;
        for (int i = 0; i < fieldLogin.length; i++) {
            fieldLogin[i] = new TextField("", skin, "login-input");
            fieldLogin[i].setWidth(145);
            fieldLogin[i].setText("");
            fieldLogin[i].setDisabled(true);
            fieldLogin[i].setVisible(false);
            fieldLogin[i].setPosition(x, y);
            y -= 25;
        }
        // Only the second login row hides its characters behind '*'.
        fieldLogin[1].setPasswordMode(true);
        fieldLogin[1].setPasswordCharacter('*');

        fieldRegistration = new TextField[8];
        x = 180;
        y = 336;
        // The column runs from y 336 down to 336 - 7*25 = 161 before the next lines move the last
        // three rows.
        for (int i = 0; i < fieldRegistration.length; i++) {
            fieldRegistration[i] = new TextField("", skin, "login-input");
            fieldRegistration[i].setWidth(145);
            fieldRegistration[i].setText("");
            fieldRegistration[i].setDisabled(true);
            fieldRegistration[i].setVisible(false);
            fieldRegistration[i].setPosition(x, y);
            y -= 25;
        }
        fieldRegistration[1].setPasswordMode(true);
        fieldRegistration[1].setPasswordCharacter('*');
        fieldRegistration[2].setPasswordMode(true);
        fieldRegistration[2].setPasswordCharacter('*');
        // These calls replace the column positions set in the loop, putting indexes 5, 6 and 7 on
        // one row at y 185, 40 pixels apart.
        fieldRegistration[5].setPosition(360, 185);
        fieldRegistration[6].setPosition(400, 185);
        fieldRegistration[7].setPosition(440, 185);
        // The widget rejects typing past these lengths: 2, 2 and 4 characters.
        fieldRegistration[5].setMaxLength(2);
        fieldRegistration[6].setMaxLength(2);
        fieldRegistration[7].setMaxLength(4);

        fieldVerifyCode = new TextField[4];
        x = 180;
        y = 336;
        // These rows take the same x and y values as the first four registration rows. The two
        // sets never show together, because selectTabLogin hides every login-screen field before
        // revealing one tab.
        for (int i = 0; i < fieldVerifyCode.length; i++) {
            fieldVerifyCode[i] = new TextField("", skin, "login-input");
            fieldVerifyCode[i].setWidth(145);
            fieldVerifyCode[i].setText("");
            fieldVerifyCode[i].setDisabled(true);
            fieldVerifyCode[i].setVisible(false);
            fieldVerifyCode[i].setPosition(x, y);
            y -= 25;
        }
        fieldVerifyCode[1].setPasswordMode(true);
        fieldVerifyCode[1].setPasswordCharacter('*');

        fieldCredits = new TextField("", skin, "numbers");
        fieldCredits.setPosition(250,230);
        fieldCredits.setWidth(100);
        // The amount field starts out holding the text 100.
        fieldCredits.setText("100");
        fieldCredits.setVisible(false);
        fieldCredits.setDisabled(true);

        fieldCreditsCoupon = new TextField("", skin, "default");
        fieldCreditsCoupon.setPosition(250, 70);
        fieldCreditsCoupon.setWidth(300);
        fieldCreditsCoupon.setText("");
        fieldCreditsCoupon.setVisible(false);
        fieldCreditsCoupon.setDisabled(true);

        fieldChat = new TextField("", skin, "chat-input");
        fieldChat.setPosition(285,58);
        fieldChat.setWidth(370);
        fieldChat.setVisible(false);
        fieldChat.setDisabled(true);

        areaChat = new TextArea("", skin, "chat-textarea");
        areaChat.setPosition(285,75);
        areaChat.setWidth(380);
        areaChat.setHeight(290);
        areaChat.setVisible(false);
        areaChat.setDisabled(true);

        fieldExternalId = new TextField("", skin, "default");
        fieldExternalId.setPosition(400, 317);
        fieldExternalId.setWidth(180);
        fieldExternalId.setText("");
        fieldExternalId.setVisible(false);
        fieldExternalId.setDisabled(true);

        // A touch copies the formatted external id to the system clipboard and returns true, so
        // the touch is consumed. Any key press drops this field's keyboard focus and returns
        // false, so the key event keeps propagating.
        fieldExternalId.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.getClipboard().setContents(Account.getInstance().getPrettyExternalId());
                return true;
            }

            public boolean keyDown(InputEvent event, int keycode) {
                getStage().unfocus(fieldExternalId);
                return false;
            }
        });

        fieldProfilPasswordOld = new TextField("", skin, "password");
        fieldProfilPasswordOld.setPasswordMode(true);
        fieldProfilPasswordOld.setPasswordCharacter('*');
        fieldProfilPasswordOld.setPosition(160, 317);
        fieldProfilPasswordOld.setWidth(110);
        fieldProfilPasswordOld.setText("");
        fieldProfilPasswordOld.setVisible(false);
        fieldProfilPasswordOld.setDisabled(true);

        fieldProfilPasswordNew = new TextField("", skin, "password");
        fieldProfilPasswordNew.setPasswordMode(true);
        fieldProfilPasswordNew.setPasswordCharacter('*');
        fieldProfilPasswordNew.setPosition(160, 287);
        fieldProfilPasswordNew.setWidth(110);
        fieldProfilPasswordNew.setText("");
        fieldProfilPasswordNew.setVisible(false);
        fieldProfilPasswordNew.setDisabled(true);

        fieldProfilPasswordRepeat = new TextField("", skin, "password");
        fieldProfilPasswordRepeat.setPasswordMode(true);
        fieldProfilPasswordRepeat.setPasswordCharacter('*');
        fieldProfilPasswordRepeat.setPosition(160, 257);
        fieldProfilPasswordRepeat.setWidth(110);
        fieldProfilPasswordRepeat.setText("");
        fieldProfilPasswordRepeat.setVisible(false);
        fieldProfilPasswordRepeat.setDisabled(true);

        createStage();
    }

    /**
     * The first call builds every field and the Stage; each later call returns that same object.
     */
    public static InputKeyboardField getInstance() {
        if (instance == null) {
            instance = new InputKeyboardField();
        }
        return instance;
    }

    /**
     * Scene2d draws actors in the order they are added, so areaChat, added last, is drawn after
     * all of the text fields.
     */
    private void createStage() {
        stageTextField = new Stage();

        for (TextField textField : fieldLogin) {
            stageTextField.addActor(textField);
        }

        for (TextField textField : fieldRegistration) {
            stageTextField.addActor(textField);
        }

        for (TextField textField : fieldVerifyCode) {
            stageTextField.addActor(textField);
        }

        stageTextField.addActor(fieldCredits);
        stageTextField.addActor(fieldCreditsCoupon);
        stageTextField.addActor(fieldChat);
        stageTextField.addActor(fieldExternalId);
        stageTextField.addActor(fieldProfilPasswordOld);
        stageTextField.addActor(fieldProfilPasswordNew);
        stageTextField.addActor(fieldProfilPasswordRepeat);

        stageTextField.addActor(areaChat);
    }

    public int getFieldRegistrationLength() {
        return fieldRegistration.length;
    }

    /**
     * The index goes straight into the array, so it must be between 0 and
     * getFieldRegistrationLength() - 1, or an ArrayIndexOutOfBoundsException is thrown. The other
     * indexed getters follow the same rule.
     */
    public TextField getFieldRegistration(int i) {
        return fieldRegistration[i];
    }

    public int getFieldVerifyCodeLength() {
        return fieldVerifyCode.length;
    }

    public TextField getFieldVerifyCode(int i) {
        return fieldVerifyCode[i];
    }

    public int getFieldLoginLength() {
        return fieldLogin.length;
    }

    public TextField getFieldLogin(int i) {
        return fieldLogin[i];
    }

    public TextField getFieldCredits() {
        return fieldCredits;
    }

    public TextField getFieldCreditsCoupon() {
        return fieldCreditsCoupon;
    }

    public TextField getFieldChat() {
        return fieldChat;
    }

    public TextField getFieldExternalId() {
        return fieldExternalId;
    }

    public TextField getFieldProfilPasswordOld() {
        return fieldProfilPasswordOld;
    }

    public TextField getFieldProfilPasswordNew() {
        return fieldProfilPasswordNew;
    }

    public TextField getFieldProfilPasswordRepeat() {
        return fieldProfilPasswordRepeat;
    }

    public TextArea getAreaChat() {
        return areaChat;
    }

    public Stage getStage() {
        return stageTextField;
    }

    /**
     * The external id text is refreshed from Account on every call, even when hiding. Each field
     * is enabled exactly when it is visible.
     */
    public void enableFieldsProfil(boolean value) {
        fieldExternalId.setText(Account.getInstance().getPrettyExternalId());

        fieldExternalId.setDisabled(!value);
        fieldExternalId.setVisible(value);
        fieldProfilPasswordOld.setDisabled(!value);
        fieldProfilPasswordOld.setVisible(value);
        fieldProfilPasswordNew.setDisabled(!value);
        fieldProfilPasswordNew.setVisible(value);
        fieldProfilPasswordRepeat.setDisabled(!value);
        fieldProfilPasswordRepeat.setVisible(value);
    }

    /**
     * Clears both keyboard and scroll focus on the shared Stage, whichever widget held it.
     */
    public void unfocusAll() {
        getStage().unfocusAll();
    }

    public void resetFieldProfil() {
        getFieldProfilPasswordOld().setText("");
        getFieldProfilPasswordNew().setText("");
        getFieldProfilPasswordRepeat().setText("");
        // Clearing the password fields returns focus to the first one while they are shown.
        if (getFieldProfilPasswordOld().isVisible())
            stageTextField.setKeyboardFocus(getFieldProfilPasswordOld());
    }

    /**
     * Hides and disables all three login-screen groups first, so only the chosen tab's fields
     * remain afterwards. A LoginMenuPoint value that none of the branches matches leaves
     * everything hidden, and a null tab throws NullPointerException at the first comparison.
     */
    public void selectTabLogin(LoginMenuPoint tab) {
        for (int i = 0; i < getFieldLoginLength(); i++) {
            fieldLogin[i].setDisabled(true);
            fieldLogin[i].setVisible(false);
        }
        for (int i = 0; i < getFieldRegistrationLength(); i++) {
            fieldRegistration[i].setDisabled(true);
            fieldRegistration[i].setVisible(false);
        }
        for (int i = 0; i < getFieldVerifyCodeLength(); i++) {
            fieldVerifyCode[i].setDisabled(true);
            fieldVerifyCode[i].setVisible(false);
        }

        if (tab.equals(LoginMenuPoint.HOME)) {
            for (int i = 0; i < getFieldLoginLength(); i++) {
                // The rows are shown whether or not the socket is open, but they only accept input
                // while SocketServer reports open; focus still moves to row 0 in both cases.
                if (SocketServer.getInstance().isOpen()) {
                    fieldLogin[i].setDisabled(false);
                    fieldLogin[i].setVisible(true);
                } else {
                    fieldLogin[i].setDisabled(true);
                    fieldLogin[i].setVisible(true);
                }
            }
            getStage().setKeyboardFocus(getFieldLogin(0));
        } else if (tab.equals(LoginMenuPoint.REGISTER)) {
            for (int i = 0; i < getFieldRegistrationLength(); i++) {
                getFieldRegistration(i).setDisabled(false);
                getFieldRegistration(i).setVisible(true);
            }
            getStage().setKeyboardFocus(getFieldRegistration(0));
        } else if (tab.equals(LoginMenuPoint.VERIFY_CODE)) {
            // All four rows are shown, but only index 3 is enabled and focused.
            for (int i = 0; i < getFieldVerifyCodeLength(); i++) {
                if (i != 3) {
                    getFieldVerifyCode(i).setDisabled(true);
                } else {
                    getFieldVerifyCode(i).setDisabled(false);
                }
                getFieldVerifyCode(i).setVisible(true);
            }
            getStage().setKeyboardFocus(getFieldVerifyCode(3));

            // Registration indexes 0, 1 and 3 fill verification rows 0, 1 and 2; registration
            // index 2 is not copied.
            getFieldVerifyCode(0).setText(getFieldRegistration(0).getText());
            getFieldVerifyCode(1).setText(getFieldRegistration(1).getText());
            getFieldVerifyCode(2).setText(getFieldRegistration(3).getText());
        }
    }

    /**
     * Each call adds one more listener, so calling it twice runs the filtering twice per key. On
     * key release the text is read once and then cut to 10 characters, capped at the account's
     * credits, and stripped of spaces. The method returns false so other listeners still get the
     * event.
     */
    public void setCreditsListener(final Account account) {
        fieldCredits.addListener(new InputListener() {
            public boolean keyUp(InputEvent event, int keycode) {
                short maxLength = 10;
                String text = fieldCredits.getText();
                if (text.length() > maxLength) {
                    fieldCredits.setText(text.substring(0, maxLength));
                    fieldCredits.setCursorPosition(text.length());
                }

                // With a balance of 500, typing 750 parses to more than 500, so the field is reset
                // to 500. Empty or non-numeric text makes parseLong throw; the exception is caught
                // and the cap is skipped.
                try {
                    if (Long.parseLong(text) > account.getCredits()) {
                        fieldCredits.setText(String.valueOf(account.getCredits()));
                        fieldCredits.setCursorPosition(text.length());
                    }
                } catch (Exception e) {
                }

                // The check compares the current text, without spaces, against the text read at
                // the start. It is also true whenever truncation or capping has already changed
                // the field. For example, 1 2 becomes 12.
                if (!fieldCredits.getText().replace(" ", "").equals(text)) {
                    fieldCredits.setText(fieldCredits.getText().replace(" ", ""));
                    fieldCredits.setCursorPosition(text.length());
                }

                return false;
            }
        });
    }

    /**
     * On key release the coupon is upper-cased, cut to 20 characters and stripped of spaces. Like
     * the other set...Listener methods, each call adds another listener.
     */
    public void setCreditsCouponListener(final Account account) {
        fieldCreditsCoupon.addListener(new InputListener() {
            public boolean keyUp(InputEvent event, int keycode) {
                short maxLength = 20;
                // setText moves the cursor, so its position is saved first and restored after the
                // upper-casing.
                int cursorPosition = fieldCreditsCoupon.getCursorPosition();
                // Locale.ENGLISH makes case conversion independent of the device locale; under
                // some locales, such as Turkish, i does not map to I.
                String text = fieldCreditsCoupon.getText().toUpperCase(Locale.ENGLISH);
                fieldCreditsCoupon.setText(text);
                fieldCreditsCoupon.setCursorPosition(cursorPosition);

                if (text.length() > maxLength) {
                    fieldCreditsCoupon.setText(text.substring(0, maxLength));
                    fieldCreditsCoupon.setCursorPosition(text.length());
                }
                if (!fieldCreditsCoupon.getText().replace(" ", "").equals(text)) {
                    fieldCreditsCoupon.setText(fieldCreditsCoupon.getText().replace(" ", ""));
                    fieldCreditsCoupon.setCursorPosition(text.length());
                }

                return false;
            }
        });
    }

    /**
     * Ignores keys and returns false unless the hangar, its chatController and an open chat all
     * exist. Otherwise it caps the line at 100 characters, sends on Enter, and returns true, so
     * the key release is consumed.
     */
    public void setChatListener(final Hangar hangar) {
        fieldChat.addListener(new InputListener() {
            public boolean keyUp(InputEvent event, int keycode) {
                if (hangar == null || hangar.chatController == null || !hangar.chatController.isChatOpen()) {
                    return false;
                }

                int maxLength = 100;
                // For example, a 105 character line is cut to its first 100 characters, with the
                // cursor at its end.
                if (fieldChat.getText().length() > maxLength) {
                    fieldChat.setText(fieldChat.getText().substring(0, maxLength));
                    fieldChat.setCursorPosition(fieldChat.getText().length());
                }

                if (keycode == Input.Keys.ENTER) {
                    hangar.chatController.sendChatMessage();
                }

                // The keys mapping array is indexed by MappingKey id. While in game, releasing the
                // key bound to CHAT hides and disables the chat line, disables the chat area and
                // hides the chat controller.
                if (hangar.getMenuPoint().equals(MenuPoint.INGAME) && keycode == KeyController.getInstance().getKeysMapping()[MappingKey.CHAT.getId()]) {
                    hangar.getInputKeyboardField().getFieldChat().setVisible(false);
                    hangar.getInputKeyboardField().getFieldChat().setDisabled(true);
                    hangar.getInputKeyboardField().getAreaChat().setDisabled(true);
                    hangar.chatController.setVisible(false);
                }

                return true;
            }
        });
    }

    /**
     * Adds one Enter listener to each login row, so Enter in either row calls the login
     * controller. Returning false lets the key event continue.
     */
    public void setLoginListener(final Login login) {
        for (int i = 0; i < fieldLogin.length; i++) {
            fieldLogin[i].addListener(new InputListener() {
                public boolean keyUp(InputEvent event, int keycode) {
                    if (keycode == Input.Keys.ENTER) {
                        login.getController().login();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Whenever the chat area gains keyboard focus it is unfocused immediately, so keystrokes never
     * land in the transcript.
     */
    public void setAreaChatListener() {
        areaChat.addListener(new FocusListener() {
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                if (focused) {
                    getStage().unfocus(areaChat);
                }
            }
        });
    }
}
