/*
 * Turns pointer presses, drags, wheel scrolls, page keys and mouse movement on the hangar screen
 * into changes of the shared Hangar model, the Account singleton and requests to HangarServer,
 * ChatController or DuelController. Every control is hit-tested as a rectangle laid out in a 925
 * by 581 design space, scaled to the current width and height and shifted down by the camera's
 * vertical scroll. touchDown dispatches on hangar.menu and, for the hangar page, on
 * hangar.hangarInfobox, then ends by hiding and disabling the text fields of every page that is
 * not current. update is called per frame to move the menu out of mech selection and to keep the
 * shown mech in step with the account. mouseMoved only sets hover flags that the touch handlers do
 * not read.
 */
package de.valvadex.xbattle.controller;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Encryption;
import de.valvadex.xbattle.account.Language;
import de.valvadex.xbattle.enums.ChangePasswordError;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.enums.HangarInfobox;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.MappingKey;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.helper.LinkHelper;
import de.valvadex.xbattle.interfaces.Controller;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.network.ChatController;
import de.valvadex.xbattle.network.DuelController;
import de.valvadex.xbattle.network.ResponseStatus;
import de.valvadex.xbattle.network.data.model.HighscoreMessage;
import de.valvadex.xbattle.network.server.HangarServer;
import de.valvadex.xbattle.render.Camera;
import de.valvadex.xbattle.render.HangarRenderer;

import java.util.Date;

/**
 * Keeps no state of its own apart from the last press position. Everything a touch changes is
 * written into the Hangar model or the Account singleton, so it is visible to any other code that
 * reads those objects.
 */
public class HangarController implements Controller {

    /**
     * Screen position of the most recent press, set at the start of touchDown. touchDragged
     * measures the drag against this point and never moves it, so the distance grows with the
     * whole drag and not with each drag event.
     */
    private Vector2 lastTouch = new Vector2();
    /**
     * Shared hangar model: its public fields hold the current menu, infobox, selections and
     * settings, and it also supplies the renderer, camera and input fields this controller drives.
     */
    private Hangar hangar;

    /**
     * The chat controller has to exist before any touch handling, because the chat icon handler
     * calls chatController.isInputDisabled without a null check.
     */
    public HangarController(Hangar hangar) {
        this.hangar = hangar;
        //Verbindung mit ChatController
        hangar.chatController = new ChatController(hangar);
        // The socket listener is started only after the new controller is stored on
        // hangar.chatController, so anything that reaches it through the hangar already finds it.
        hangar.chatController.initSocketListener();
        // Only an empty chat area is seeded, with the localized system prefix followed by the
        // connection-error message. An area that already holds text is left as it is.
        if (hangar.getInputKeyboardField().getAreaChat()
                .getText().length() == 0) {
            hangar.getInputKeyboardField()
                    .getAreaChat()
                    .setText(getText("ChatSystem") + " " +
                            getText("ChatSystemMessageConnectionError"));
        }
    }

    /**
     * Runs once per frame. The first block fixes the menu state from mech ownership; the second
     * loads or refreshes the shown mech from the account.
     */
    public void update(float delta) {
        // Owning any one of the three mechs (indices 0 to 2) ends first-mech selection. The menu
        // moves to LOAD_HANGAR rather than HANGAR, the same state the mech-loading step below
        // uses.
        if ((hangar.menu == MenuPoint.MECHSELECTION) &&
                (Account.getInstance().getMechs()[0] ||
                        Account.getInstance().getMechs()[1] || Account
                        .getInstance().getMechs()[2])) {
            hangar.menu = MenuPoint.LOAD_HANGAR;
        } else if (hangar.menu == MenuPoint.HANGAR && !Account.getInstance().hasMech()) {
            // A later account of the same run that owns no mech starts in first-mech selection,
            // as Hangar.create() sets it up for the first one.
            hangar.startMechSelection();
            getRenderer().showFirstMech();
        }

        // A null mechTyp means no mech has been shown yet. It stays null until the account owns a
        // mech, so this branch is retried on every frame until then.
        if (hangar.mechTyp == null) {
            if (Account.getInstance().hasMech()) {
                //Mech aus dem Account holen
                hangar.mechTyp = Account.getInstance().getSelectedMech();
                //Hintergrund und Menüleiste laden
                hangar.menu = MenuPoint.LOAD_HANGAR;
                //Gewählten Mech laden
                getRenderer().setHangarMech();
            }
        } else {
            // Any difference between the shown mech and the account's selected mech reloads the
            // hangar mech. For example, after the account's selection changes from DEFENDER to
            // HUNTER, the next frame swaps the model.
            if (!hangar.mechTyp.equals(Account.getInstance()
                    .getSelectedMech())) {
                updateSelectedMech();
            }
        }
    }

    /**
     * Copies the account's selected mech into the model before asking the renderer to load it,
     * because setHangarMech is called with no arguments and can only use what is already stored.
     */
    private void updateSelectedMech() {
        hangar.mechTyp = Account.getInstance().getSelectedMech();
        getRenderer().setHangarMech();
    }

    /**
     * True when Encryption.getEncryption applied to the typed text equals the stored account
     * password. The password change dialog uses it to check the old password on the client before
     * any request is sent.
     */
    public boolean checkLocalPassword(String input, String password) {
        return Encryption.getEncryption(input).equals(password);
    }


    /**
     * Returns true only after a language flag is picked, which also skips every later handler. The
     * mech selection and recycling paths return false early and skip the field cleanup at the end.
     * Every other touch runs through to the final false.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button, int width, int height) {
        // Recorded before any early return, so a drag always starts from the point of the last
        // press.
        lastTouch.set(x, y);
        // Pixels per design unit on the vertical axis. For example, a 1162-pixel-high screen gives
        // 2.0, so the design band from 44 to 64 covers pixels 88 to 128 before scrolling.
        float ppuY = height / 581f;
        // The camera's vertical centre, converted to screen pixels, is added to every y bound
        // below so that the hit rectangles move with the scrolled page.
        float vScroll = getCamera().getYCenter() * ppuY;

        // The logout icon lies between x 868 and 910 and y 41 and 104 in design units. On a 1850
        // by 1162 screen with no scroll that is pixels 1736 to 1820 by 82 to 208. Processing
        // continues after logout is called.
        if (x > width / 925f * 868f && x < width / 925f * 910f
                && y > height / 581f * 41f + vScroll && y < (height / 581f * 104f) + vScroll) {
            Login.getInstance().logout();
        }

        // While the flag dropdown is open, a touch either picks a flag or closes the list. The
        // left column holds the main flags and the right column holds the extra variants of the
        // flag the pointer last hovered over.
        if (hangar.clickFlag) {
            if (x > width / 925f * 385f && x < width / 925f * 542f) {
                // Each flag row is 20 design units tall and starts at 44, so row i spans 44 + 20i
                // to 64 + 20i. Row 2, for example, spans 84 to 104.
                for (int i = 0; i < Account.getInstance().getLanguage().getFlagLength(); i++) {
                    if (y > height / 581f * 44f + i * 20 * ppuY + vScroll && y < height / 581f * 64f + i * 20 * ppuY + vScroll) {
                        // The row index becomes the default flag, and the addon hover index is
                        // reset so that a stale sub-selection does not carry over into the next
                        // opening of the list.
                        hangar.defaultFlagId = (byte) i;
                        hangar.mouseOverFlagIdAddon = 0;
                        getRenderer().spHudNation = getRenderer().spFlags[hangar.defaultFlagId];
                        // The server receives the language id stored at that flag's position, not
                        // the row index, and the HUD flag sprite is switched at the same time.
                        HangarServer.getInstance().changeLanguage(Account.getInstance().getLanguage()
                                .getFlagIds()[hangar.defaultFlagId]);
                        hangar.clickFlag = false;
                        return true;
                    }
                }
            }
            // The addon column is shifted down by mouseOverFlagId rows so it lines up with the
            // hovered main flag. With mouseOverFlagId 3, addon row 0 spans 104 to 124. A row only
            // counts when an addon name exists at that position.
            if (x > width / 925f * 543f && x < width / 925f * 700f) {
                for (int i = 0; i < Account.getInstance().getLanguage().getFlagIdsAddon()[0].length; i++) {
                    if (y > height / 581f * 44f + i * 20 * ppuY + hangar.mouseOverFlagId * 20 * ppuY + vScroll && y < height / 581f * 64f + i * 20 * ppuY + hangar.mouseOverFlagId * 20 * ppuY + vScroll
                            && Account.getInstance().getLanguage().getFlagNameAddon()[hangar.mouseOverFlagId][i] != null) {
                        // Picking an addon makes its parent flag the default as well, so the next
                        // time the list opens it starts from that parent.
                        if (hangar.defaultFlagId != hangar.mouseOverFlagId) {
                            hangar.defaultFlagId = hangar.mouseOverFlagId;
                        }
                        getRenderer().spHudNation = getRenderer().spFlagsAddon[hangar.mouseOverFlagId][i];
                        HangarServer.getInstance().changeLanguage(Account.getInstance().getLanguage()
                                .getFlagIdsAddon()[hangar.mouseOverFlagId][i]);
                        hangar.clickFlag = false;
                        return true;
                    }
                }
            }
            // A touch that opens the list is handled in the else branch, so here any miss simply
            // closes it. The touch then carries on to the page handlers below.
            hangar.clickFlag = false;
        } else {
            hangar.clickFlag = false;
            // The flag icon is a 23 by 18 design-unit box. Opening the list starts the hover on
            // the current default flag so the addon column appears beside it.
            if (x > width / 925f * 378f && x < width / 925f * 401f
                    && y > height / 581f * 44f + vScroll && y < (height / 581f * 62f)
                    + vScroll) {
                hangar.mouseOverFlagId = hangar.defaultFlagId;
                hangar.clickFlag = true;
            }
        }

        // While the first mech is being chosen, only the two arrows and the confirm button
        // respond. Everything else in this method is skipped, including the field cleanup at the
        // end.
        if (hangar.menu.equals(MenuPoint.MECHSELECTION)) {
            // The arrows are only handled while lastSelectedMech equals the mech currently
            // offered.
            if (hangar.lastSelectedMech.equals(hangar.selectFirstMech)) {
                if (y > height / 581f * 270f + vScroll && y < height / 581f * 370f + vScroll) {
                    // The left arrow steps DEFENDER to RANGER to HUNTER and back to DEFENDER. Each
                    // branch is an else-if, so a single tap advances only one step.
                    if (x > width / 925f * 50f && x < width / 925f * 130f) {
                        if (hangar.selectFirstMech.equals(MechType.DEFENDER)) {
                            hangar.selectFirstMech = MechType.RANGER;
                        } else if (hangar.selectFirstMech.equals(MechType.HUNTER)) {
                            hangar.selectFirstMech = MechType.DEFENDER;
                        } else if (hangar.selectFirstMech.equals(MechType.RANGER)) {
                            hangar.selectFirstMech = MechType.HUNTER;
                        }
                    }
                    // The right arrow walks the same cycle the other way: DEFENDER to HUNTER to
                    // RANGER to DEFENDER.
                    if (x > width / 925f * 450f && x < width / 925f * 530f) {
                        if (hangar.selectFirstMech.equals(MechType.DEFENDER)) {
                            hangar.selectFirstMech = MechType.HUNTER;
                        } else if (hangar.selectFirstMech.equals(MechType.HUNTER)) {
                            hangar.selectFirstMech = MechType.RANGER;
                        } else if (hangar.selectFirstMech.equals(MechType.RANGER)) {
                            hangar.selectFirstMech = MechType.DEFENDER;
                        }
                    }
                }
            }
            // Confirming sends the offered mech to the server. The menu itself leaves
            // MECHSELECTION only in update(), once the account reports owning a mech.
            if (x > width / 925f * 632f && x < width / 925f * 700f
                    && y > height / 581f * 480f + vScroll && y < (height / 581f * 520f + vScroll)) {
                if (hangar.selectFirstMech != null) {
                    HangarServer.getInstance().selectFirstMech(hangar.selectFirstMech);
                }
            }
            // Returning here leaves the chat, profile and credits fields in whatever state they
            // were in when mech selection began.
            return false;
        } else {
            // The chat icon shares its rectangle with hover icon 3 in mouseMoved. Opening chat
            // hides the single-line field but gives it keyboard focus and makes the transcript
            // area editable.
            if (x > width / 925f * 382f && x < width / 925f * 402f
                    && y > height / 581f * 81f + vScroll && y < (height / 581f * 97f)
                    + vScroll) {
                if (hangar.chatController != null) {
                    hangar.chatController.setVisible(true);
                }
                hangar.menu = MenuPoint.CHAT;
                hangar.getInputKeyboardField().getFieldChat()
                        .setVisible(false);
                // Whether the input field accepts typing is taken from the chat controller each
                // time chat is opened.
                hangar.getInputKeyboardField()
                        .getFieldChat().setDisabled(hangar.chatController.isInputDisabled());
                hangar.getInputKeyboardField()
                        .getAreaChat().setDisabled(false);
                hangar.getInputKeyboardField()
                        .getFieldChat().getStage()
                        .setKeyboardFocus(
                                hangar.getInputKeyboardField()
                                        .getFieldChat());
            }
            // Three scroll buttons sit in a column at x 673 to 691: up five lines, down five
            // lines, and jump to the last line.
            if (hangar.menu.equals(MenuPoint.CHAT)) {
                if (x > width / 925f * 673f && x < width / 925f * 691f) {
                    if (y > height / 581f * 431f + vScroll && y < (height / 581f * 450f)
                            + vScroll) {
                        hangar.getInputKeyboardField()
                                .getAreaChat()
                                .moveCursorLine(
                                        hangar.getInputKeyboardField()
                                                .getAreaChat()
                                                .getCursorLine() - 5 < 0 ? 0
                                                : hangar.getInputKeyboardField()
                                                .getAreaChat()
                                                .getCursorLine() - 5);
                    } else if (y > height / 581f * 451f + vScroll && y < (height / 581f * 470f)
                            + vScroll) {
                        // Moves the cursor down five lines and clamps at the last line. With 20
                        // lines and the cursor on 17, the target 22 is at least 20, so it goes to
                        // 19.
                        hangar.getInputKeyboardField()
                                .getAreaChat()
                                .moveCursorLine(
                                        hangar.getInputKeyboardField()
                                                .getAreaChat()
                                                .getCursorLine() + 5 >= hangar.getInputKeyboardField()
                                                .getAreaChat().getLines() ? hangar
                                                .getInputKeyboardField().getAreaChat()
                                                .getLines() - 1 : hangar
                                                .getInputKeyboardField()
                                                .getAreaChat().getCursorLine() + 5);
                    } else if (y > height / 581f * 471f + vScroll && y < (height / 581f * 491f)
                            + vScroll) {
                        // Jumps straight to the last line, which is lines - 1 because line numbers
                        // start at 0.
                        hangar.getInputKeyboardField()
                                .getAreaChat()
                                .moveCursorLine(
                                        hangar.getInputKeyboardField()
                                                .getAreaChat()
                                                .getLines() - 1);
                    }
                }

                // Tapping anywhere in the chat window focuses the input and shows the on-screen
                // keyboard. On touch devices the camera is moved to 60 so the input stays visible
                // above the keyboard.
                if (x > width / 925f * 285f && x < width / 925f * 666f
                        && y > height / 581f * 207f + vScroll && y < (height / 581f * 526f)
                        + vScroll) {
                    hangar.getInputKeyboardField()
                            .getFieldChat().getStage()
                            .setKeyboardFocus(
                                    hangar.getInputKeyboardField()
                                            .getFieldChat());
                    hangar.getInputKeyboardField()
                            .getFieldChat()
                            .getOnscreenKeyboard()
                            .show(true);
                    if (Account.getInstance().getDevice()
                            .equals(Device.TOUCH)) {
                        getCamera().setY(60);
                    }
                }
            }

            // The profile icon opens the password change page, enables its fields and puts the
            // cursor in the old password field.
            if (x > width / 925f * 255f && x < width / 925f * 277f
                    && y > height / 581f * 59f + vScroll && y < (height / 581f * 75f)
                    + vScroll) {
                hangar.menu = MenuPoint.PROFIL;
                hangar.getInputKeyboardField()
                        .enableFieldsProfil(true);
                hangar.getInputKeyboardField()
                        .getFieldProfilPasswordOld().getStage()
                        .setKeyboardFocus(
                                hangar.getInputKeyboardField()
                                        .getFieldProfilPasswordOld());
                hangar.getInputKeyboardField()
                        .getFieldProfilPasswordOld().getOnscreenKeyboard()
                        .show(true);
            }

            if (hangar.menu.equals(MenuPoint.PROFIL)) {
                if (x > width / 925f * 161f && x < width / 925f * 270f) {
                    if (y > height / 581f * 214f + vScroll && y < (height / 581f * 234f)
                            + vScroll) {
                        // All three fields need at least 8 characters. The checks run in a fixed
                        // order: length, then new equals repeat, then the old password against the
                        // local copy, then the server. The first one that fails sets the error
                        // shown to the user.
                        if (hangar.getInputKeyboardField()
                                .getFieldProfilPasswordOld().getText().length() > 7
                                && hangar.getInputKeyboardField()
                                .getFieldProfilPasswordNew()
                                .getText().length() > 7
                                && hangar.getInputKeyboardField()
                                .getFieldProfilPasswordRepeat()
                                .getText().length() > 7) {
                            // New and repeat are compared exactly, with no trimming, so a trailing
                            // space makes them differ and gives NOTSAME.
                            if (hangar.getInputKeyboardField()
                                    .getFieldProfilPasswordNew()
                                    .getText()
                                    .equals(hangar.getInputKeyboardField()
                                            .getFieldProfilPasswordRepeat()
                                            .getText())) {
                                // The old password is checked on the client first, so a wrong old
                                // password never reaches the server.
                                if (checkLocalPassword
                                        (hangar.getInputKeyboardField()
                                                .getFieldProfilPasswordOld()
                                                .getText(),
                                         Account.getInstance()
                                                 .getPassword())) {
                                    // Only the boolean result of the server call chooses between
                                    // NOERROR and ERROR.
                                    if (HangarServer.getInstance().changePassword(
                                            hangar.getInputKeyboardField()
                                                    .getFieldProfilPasswordOld()
                                                    .getText(),
                                            hangar.getInputKeyboardField()
                                                    .getFieldProfilPasswordNew()
                                                    .getText())) {
                                        hangar.changePasswordError = ChangePasswordError.NOERROR;
                                    } else {
                                        hangar.changePasswordError = ChangePasswordError.ERROR;
                                    }
                                } else {
                                    hangar.changePasswordError = ChangePasswordError.WRONGPASSWORD;
                                }
                            } else {
                                hangar.changePasswordError = ChangePasswordError.NOTSAME;
                            }
                        } else {
                            hangar.changePasswordError = ChangePasswordError.WRONGLENGTH;
                        }
                    }

                    // The three field rows below the submit button are 30 design units apart: 244,
                    // 274 and 304. Tapping a row focuses that field and shows its keyboard.
                    if (y > height / 581f * 244f + vScroll && y < (height / 581f * 264f)
                            + vScroll) {
                        hangar.getInputKeyboardField()
                                .getFieldProfilPasswordOld()
                                .getStage()
                                .setKeyboardFocus(
                                        hangar.getInputKeyboardField()
                                                .getFieldProfilPasswordOld());
                        hangar.getInputKeyboardField()
                                .getFieldProfilPasswordOld()
                                .getOnscreenKeyboard()
                                .show(true);
                    }
                    if (y > height / 581f * 274f + vScroll && y < (height / 581f * 294f)
                            + vScroll) {
                        hangar.getInputKeyboardField()
                                .getFieldProfilPasswordNew()
                                .getStage()
                                .setKeyboardFocus(
                                        hangar.getInputKeyboardField()
                                                .getFieldProfilPasswordNew());
                        hangar.getInputKeyboardField()
                                .getFieldProfilPasswordNew().getOnscreenKeyboard()
                                .show(true);
                    }
                    if (y > height / 581f * 304f + vScroll && y < (height / 581f * 324f)
                            + vScroll) {
                        hangar.getInputKeyboardField()
                                .getFieldProfilPasswordRepeat()
                                .getStage()
                                .setKeyboardFocus(
                                        hangar.getInputKeyboardField()
                                                .getFieldProfilPasswordRepeat());
                        hangar.getInputKeyboardField()
                                .getFieldProfilPasswordRepeat()
                                .getOnscreenKeyboard()
                                .show(true);
                    }
                }
            }

            // The same icon opens a different settings page depending on the account's input
            // device: gamepad, touchscreen or keyboard. Any other device value ignores the icon.
            if (Account.getInstance().getDevice().equals(Device.GAMEPAD)) {
                if (x > width / 925f * 255f && x < width / 925f * 277f
                        && y > height / 581f * 101f + vScroll && y < (height / 581f * 117f)
                        + vScroll) {
                    hangar.menu = MenuPoint.GAMEPAD;
                }
            } else if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
                if (x > width / 925f * 255f && x < width / 925f * 277f
                        && y > height / 581f * 101f + vScroll && y < (height / 581f * 117f)
                        + vScroll) {
                    hangar.menu = MenuPoint.TOUCHSCREEN;
                }
            } else if (Account.getInstance().getDevice().equals(Device.KEYBOARD)) {
                if (x > width / 925f * 255f && x < width / 925f * 277f
                        && y > height / 581f * 101f + vScroll && y < (height / 581f * 117f)
                        + vScroll) {
                    hangar.menu = MenuPoint.KEYBOARD;
                }
            }

            // The supporters link sits in the footer, so its bounds are offset by footer.y plus
            // 156. That offset is subtracted as it is, without the ppuY scaling applied to the
            // design coordinates. The camera is then moved to 300.
            if (y > height / 581f * 731f - (hangar.footer.y + 156)
                    + vScroll && y < height / 581f * 775f
                    - (hangar.footer.y + 156) + vScroll && x > width / 925f * 470f
                    && x < width / 925f * 868f) {
                hangar.menu = MenuPoint.SUPPORTERS;
                getCamera().setY(300);
            }

            //Menüleiste
            if (y > height / 581f * 129f + vScroll && y < height / 581f * 157f + vScroll) {
                // The five tabs are 159 design units wide with 2-unit gaps: 60, 221, 382, 543 and
                // 704. The ranges do not overlap, so at most one of the independent ifs matches.
                if (x > width / 925f * 60f && x < width / 925f * 219f) {
                    // The hangar is reloaded only when the player comes back from another page.
                    // Tapping the tab while already on the hangar changes nothing.
                    if (!hangar.menu.equals(MenuPoint.HANGAR)) {
                        getRenderer().loadHangar();
                    }
                    hangar.menu = MenuPoint.HANGAR;
                }
                if (x > width / 925f * 221f && x < width / 925f * 380f) {
                    hangar.menu = MenuPoint.WEAPONS;
                }
                if (x > width / 925f * 382f && x < width / 925f * 541f) {
                    hangar.menu = MenuPoint.ARENA;
                }
                // Entering the credits page shows and enables both fields and focuses the amount
                // field, which is then filled in ahead of time.
                if (x > width / 925f * 543f && x < width / 925f * 702f) {
                    hangar.menu = MenuPoint.CREDITS;
                    hangar.getInputKeyboardField().getFieldCredits().setVisible(true);
                    hangar.getInputKeyboardField().getFieldCredits().setDisabled(false);
                    hangar.getInputKeyboardField().getFieldCredits().getStage().setKeyboardFocus(hangar.getInputKeyboardField().getFieldCredits());
                    hangar.getInputKeyboardField().getFieldCreditsCoupon().setVisible(true);
                    hangar.getInputKeyboardField().getFieldCreditsCoupon().setDisabled(false);
                    // The amount field is prefilled with 100, or with the whole balance when the
                    // balance is lower. A balance of 42 gives "42" with the cursor at position 2,
                    // the end of the text.
                    if (Account.getInstance().getCredits() >= 100L) {
                        hangar.getInputKeyboardField()
                                .getFieldCredits().setText("100");
                        hangar.getInputKeyboardField()
                                .getFieldCredits().setCursorPosition(3);
                    } else {
                        String anzCredits = String.valueOf(Account
                                .getInstance().getCredits());
                        hangar.getInputKeyboardField()
                                .getFieldCredits()
                                .setText(anzCredits);
                        hangar.getInputKeyboardField()
                                .getFieldCredits()
                                .setCursorPosition(anzCredits.length());
                    }
                }
                // The highscore list is requested only when none has arrived yet or the current
                // time is after its nextUpdateRefresh. Otherwise the cached list is shown.
                if (x > width / 925f * 704f && x < width / 925f * 863f) {
                    hangar.menu = MenuPoint.HIGHSCORE;
                    Date update_refresh = new Date();
                    if (Account.getInstance().highscoreList == null
                            || update_refresh.after(Account.getInstance().highscoreList.nextUpdateRefresh)) {
                        HangarServer.getInstance().getHighscoreList();
                    }
                }
            }
            // Leaving the hangar page closes any open infobox, so returning to it never shows a
            // stale dialog.
            if (!hangar.menu.equals(MenuPoint.HANGAR)) {
                hangar.hangarInfobox = HangarInfobox.NOTHING;
            }

            // The touchscreen settings use a grid of 83 by 80 design-unit cells. Rows start at 241
            // and are 90 apart; columns start at 58 and are 100 apart. The loop walks nine rows,
            // but only the cells handled below react.
            if (hangar.menu.equals(MenuPoint.TOUCHSCREEN)) {
                float posx = 58, posy = 241;
                for (int i = 1; i < 10; i++) {
                    if (y > height / 581f * posy + vScroll
                            && y < height / 581f * (posy + 80) + vScroll) {
                        if (x > width / 925f * posx
                                && x < width / 925f * (posx + 83)) {
                            // Row 1, column 1 toggles one-button mode and rebuilds the infobox
                            // that describes the touch layout.
                            if (i == 1) {
                                if (hangar.androidOneButton) {
                                    hangar.androidOneButton = false;
                                } else {
                                    hangar.androidOneButton = true;
                                }
                                hangar.getRenderer()
                                        .loadAndroidInfobox();
                            } else if (i == 2) {
                                // Button size goes up by 0.05 per tap. Once it passes 1.05 it
                                // wraps back to 0.2, so the setting cycles through the range.
                                hangar.androidButtonsSize += 0.05f;
                                if (hangar.androidButtonsSize > 1.05f) {
                                    hangar.androidButtonsSize = 0.2f;
                                }
                            } else if (i == 3) {
                                // Spacing goes up by 0.05 per tap and wraps to 0 once it passes
                                // 1.05.
                                hangar.androidButtonsSpacing += 0.05f;
                                if (hangar.androidButtonsSpacing > 1.05f) {
                                    hangar.androidButtonsSpacing = 0f;
                                }
                            }
                        } else if (x > width / 925f * (posx + 100)
                                && x < width / 925f * (posx + 100 + 83)) {
                            // Row 1, column 2 steps the opacity by 0.05 and wraps to 0 once it
                            // passes 1.05, the same way as spacing.
                            if (i == 1) {
                                hangar.androidButtonsOpacity += 0.05f;
                                if (hangar.androidButtonsOpacity > 1.05f) {
                                    hangar.androidButtonsOpacity = 0f;
                                }
                            }
                        }
                    }
                    // Moves the hit band down one 90-unit row for the next pass of the loop.
                    posy += 90f;
                }
            }
        }

        // The key-mapping pages (gamepad and keyboard) use the grid in the else branch. Every
        // other page is handled here by its own page block.
        if (!hangar.menu.equals(MenuPoint.GAMEPAD)
                && !hangar.menu.equals(MenuPoint.KEYBOARD)) {
            if (hangar.menu.equals(MenuPoint.HANGAR)) {
                // The external calculator element does its own hit test, and a true result opens
                // its link in the browser.
                if (hangar.elementXCalculator.touchDown(x, y, pointer, button, width, height)) {
                    LinkHelper.open(LinkHelper.getXCalculatorLink());
                }
                // The mech slots and the recycling button are inactive while the recycling or buy
                // dialog is open, so taps on the dialog cannot reach the controls behind it.
                if (!hangar.hangarInfobox.equals(HangarInfobox.RECYCLING)
                        && !hangar.hangarInfobox.equals(HangarInfobox.BUY)) {
                    // The left column holds three mech slots from top to bottom: RANGER (170 to
                    // 240), DEFENDER (240 to 300) and HUNTER (300 to 360). Each slot sends a
                    // change only if the account owns that mech, using ownership indices 2, 0 and
                    // 1.
                    if (x > width / 925f * 60f && x < width / 925f * 120f) {
                        if (y > height / 581f * 300f + vScroll
                                && y < (height / 581f * 360f) + vScroll) {
                            if (Account.getInstance().getMechs()[1]) {
                                HangarServer.getInstance().changeMech(MechType.HUNTER);
                            }
                        }

                        if (y > height / 581f * 240f + vScroll
                                && y < (height / 581f * 300f) + vScroll) {
                            if (Account.getInstance().getMechs()[0]) {
                                HangarServer.getInstance()
                                        .changeMech(MechType.DEFENDER);
                            }
                        }

                        if (y > height / 581f * 170f + vScroll
                                && y < (height / 581f * 240f) + vScroll) {
                            if (Account.getInstance().getMechs()[2]) {
                                HangarServer.getInstance().changeMech(MechType.RANGER);
                            }
                        }
                        // The recycling button sits below the slots. It only opens the dialog; its
                        // own block right after this one handles the confirmation.
                        if (y > height / 581f * 374f + vScroll
                                && y < (height / 581f * 415f) + vScroll) {
                            hangar.hangarInfobox = HangarInfobox.RECYCLING;
                        }
                    }
                }

                // The recycling dialog has a close box and a confirm button. The two rectangles do
                // not overlap the recycling button, so the touch that opens the dialog cannot also
                // confirm it.
                if (hangar.hangarInfobox.equals(HangarInfobox.RECYCLING)) {
                    if (x > width / 925f * 390f && x < width / 925f * 430f) {
                        if (y > height / 581f * 240f + vScroll
                                && y < (height / 581f * 270f) + vScroll) {
                            hangar.hangarInfobox = HangarInfobox.NOTHING;
                        }
                    }
                    if (x > width / 925f * 230f && x < width / 925f * 370f) {
                        if (y > height / 581f * 400f + vScroll
                                && y < (height / 581f * 430f) + vScroll) {
                            // Without premium the error box opens with id 1, and the method
                            // returns at once. That skips all later handlers and the field cleanup
                            // at the end.
                            if (Account.getInstance().getPremium() == false) {
                                hangar.hangarInfobox = HangarInfobox.ERROR;
                                hangar.errorHangarId = 1;
                                return false;
                            }
                            // Counts the owned mechs. Recycling requires at least two, so one
                            // always remains. Owning one gives error id 1; owning two or three
                            // sends the request and closes the dialog.
                            int j = 0;
                            for (int i = 0; i < 3; i++) {
                                if (Account.getInstance().getMechs()[i]) {
                                    j++;
                                }
                            }
                            if (j < 2) {
                                hangar.hangarInfobox = HangarInfobox.ERROR;
                                hangar.errorHangarId = 1;
                            } else {
                                HangarServer.getInstance().recyclingMech();
                                hangar.hangarInfobox = HangarInfobox.NOTHING;
                            }
                        }
                    }
                }

                // The buy dialog is opened from the weapon rows further below. Its action depends
                // on hangarBuyTyp: 0 is an upgrade, 1 a magazine and 2 ammunition, and
                // hangarBuyWid names the weapon.
                if (hangar.hangarInfobox.equals(HangarInfobox.BUY)) {
                    if (x > width / 925f * 390f && x < width / 925f * 430f) {
                        if (y > height / 581f * 240f + vScroll
                                && y < (height / 581f * 270f) + vScroll) {
                            hangar.hangarInfobox = HangarInfobox.NOTHING;
                        }
                    }

                    // An upgrade pays with skill points. Slot ids below 10 are weapons; ids 10 and
                    // up are the two armor slots.
                    if (getBuyTyp() == 0) {
                        // Upgrade
                        if (x > width / 925f * 333f && x < width / 925f * 415f) {
                            if (y > height / 581f * 344f + vScroll
                                    && y < (height / 581f * 423f) + vScroll) {
                                // For a weapon, the damage of the next level is computed for the
                                // current mech, whose id is passed one-based.
                                if (getBuyWid() < 10) {
                                    int weaponDamage = Account
                                            .getInstance()
                                            .getValues()
                                            .getWeaponStrength(
                                                    Account.getInstance()
                                                            .getLevelWeaponDamage(getBuyWid()) + 1,
                                                    getBuyWid(), Account
                                                            .getInstance().getMechId() + 1);
                                    // The armor total is the armor slot 0 value at its current
                                    // level, plus the armor slot 1 value when that slot is owned,
                                    // meaning its level is 0 or more.
                                    int armor = Account
                                            .getInstance()
                                            .getValues()
                                            .getWeaponArmor(
                                                    Account.getInstance()
                                                            .getLevelWeaponArmor(0), 0);
                                    if (Account.getInstance()
                                            .getLevelWeaponArmor(1) >= 0) {
                                        armor += Account
                                                .getInstance()
                                                .getValues()
                                                .getWeaponArmor(
                                                        Account.getInstance()
                                                                .getLevelWeaponArmor(1), 1);
                                    }
                                    // A weapon upgrade is refused with error id 2 when its
                                    // next-level damage exceeds a quarter of the armor total,
                                    // using integer division. With armor 400 the cap is 100, so
                                    // damage 120 is refused and damage 100 is allowed.
                                    if (weaponDamage > ((armor * 25) / 100)) {
                                        hangar.hangarInfobox = HangarInfobox.ERROR;
                                        hangar.errorHangarId = 2;
                                    } else {
                                        // The cost is taken at the weapon's current level and
                                        // checked against the skill points. The same cost is sent
                                        // with the request. With too few points nothing happens
                                        // and the dialog stays open.
                                        if (Account.getInstance().getSkillpoints() >= Account
                                                .getInstance()
                                                .getValues()
                                                .getWeaponStrengthCosts(
                                                        Account.getInstance()
                                                                .getLevelWeaponDamage(getBuyWid()),
                                                        getBuyWid(),
                                                        Account.getInstance().getMechId() + 1)) {
                                            HangarServer.getInstance().improveWeaponLevel(
                                                    getBuyWid(),
                                                    Account.getInstance()
                                                            .getValues()
                                                            .getWeaponStrengthCosts(
                                                                    Account.getInstance()
                                                                            .getLevelWeaponDamage(
                                                                                    getBuyWid()),
                                                                    getBuyWid(), Account.getInstance()
                                                                    .getMechId() + 1));
                                        }
                                    }
                                } else {
                                    // For armor slots, the next-level value of slot 1 is compared
                                    // with the current value of slot 0.
                                    int shield = Account
                                            .getInstance()
                                            .getValues()
                                            .getWeaponArmor(
                                                    Account.getInstance()
                                                            .getLevelWeaponArmor(1) + 1, 1);
                                    int armor = Account
                                            .getInstance()
                                            .getValues()
                                            .getWeaponArmor(
                                                    Account.getInstance()
                                                            .getLevelWeaponArmor(0), 0);
                                    // Upgrading armor slot 1 (id 11) is refused with error id 3
                                    // when its next level would exceed slot 0. Slot 0 (id 10) is
                                    // never held back by this check.
                                    if (shield > armor && getBuyWid() == 11) {
                                        hangar.hangarInfobox = HangarInfobox.ERROR;
                                        hangar.errorHangarId = 3;
                                    } else {
                                        // The armor slot index is the id minus 10, so id 10 uses
                                        // slot 0 and id 11 uses slot 1, both for the cost lookup
                                        // and for the level.
                                        if (Account.getInstance().getSkillpoints() >= Account
                                                .getInstance()
                                                .getValues()
                                                .getWeaponArmorStrengthCosts(
                                                        Account.getInstance()
                                                                .getLevelWeaponArmor(getBuyWid() - 10),
                                                        getBuyWid() - 10)) {
                                            HangarServer.getInstance()
                                                    .improveWeaponLevel(
                                                            getBuyWid(),
                                                            Account.getInstance()
                                                                    .getValues()
                                                                    .getWeaponArmorStrengthCosts(
                                                                            Account.getInstance()
                                                                                    .getLevelWeaponArmor(getBuyWid() - 10),
                                                                            getBuyWid() - 10));
                                        }
                                    }
                                }
                            }
                        }
                    } else if (getBuyTyp() == 1) {
                        // Magazine
                        if (x > width / 925f * 333f && x < width / 925f * 415f) {
                            if (y > height / 581f * 344f + vScroll
                                    && y < (height / 581f * 423f) + vScroll) {
                                // A magazine upgrade is paid in credits. It is sent only if the
                                // balance covers the cost at the weapon's current magazine level.
                                if (Account.getInstance().getCredits() >= Account
                                        .getInstance()
                                        .getValues()
                                        .getWeaponMagazinCosts(
                                                Account.getInstance().getLevelWeaponMagazine(getBuyWid()),
                                                getBuyWid(), Account.getInstance().getMechId() + 1)) {
                                    HangarServer.getInstance().improveWeaponMagazin(
                                            getBuyWid(),
                                            Account.getInstance().getValues()
                                                    .getWeaponMagazinCosts(
                                                            Account.getInstance()
                                                                    .getLevelWeaponMagazine(getBuyWid()),
                                                            getBuyWid(), Account.getInstance()
                                                            .getMechId() + 1));
                                }
                            }
                        }
                    } else if (getBuyTyp() == 2) {
                        // Ammunition
                        if (x > width / 925f * 355f && x < width / 925f * 434f) {
                            if (y > height / 581f * 337f + vScroll
                                    && y < (height / 581f * 366f) + vScroll) {
                                // The three ammunition buttons are 29 design units tall and
                                // stacked at 337, 367 and 397. Each sends its package amount of
                                // 100, 500 or 1000 credits, and only if the balance is at least
                                // that amount.
                                if (Account.getInstance().getCredits() >= 100L) {
                                    Account.getInstance().getValues()
                                            .getWeaponAmmo100Cr(getBuyWid(), Account.getInstance().getMechId() + 1);
                                    HangarServer.getInstance().improveWeaponAmmo(getBuyWid(), 100);
                                }
                            }

                            if (y > height / 581f * 367f + vScroll
                                    && y < (height / 581f * 396f) + vScroll) {
                                if (Account.getInstance().getCredits() >= 500L) {
                                    Account.getInstance().getValues()
                                            .getWeaponAmmo500Cr(getBuyWid(), Account.getInstance().getMechId() + 1);
                                    HangarServer.getInstance().improveWeaponAmmo(getBuyWid(), 500);
                                }
                            }

                            if (y > height / 581f * 397f + vScroll
                                    && y < (height / 581f * 426f) + vScroll) {
                                if (Account.getInstance().getCredits() >= 1000L) {
                                    Account.getInstance().getValues()
                                            .getWeaponAmmo1000Cr(getBuyWid(), Account.getInstance().getMechId() + 1);
                                    HangarServer.getInstance().improveWeaponAmmo(getBuyWid(), 1000);
                                }
                            }
                        }
                    }
                }

                // The error box only has a close box, at the same position as the close boxes of
                // the other dialogs.
                if (hangar.hangarInfobox.equals(HangarInfobox.ERROR)) {
                    if (x > width / 925f * 390f && x < width / 925f * 430f) {
                        if (y > height / 581f * 240f + vScroll
                                && y < (height / 581f * 270f) + vScroll) {
                            hangar.hangarInfobox = HangarInfobox.NOTHING;
                        }
                    }
                }

                // The weapon rows start with weapon 1 in the band 642 to 691 and move up 58 units
                // per row. Weapon 3 (i = 2), for example, sits in the band 526 to 575.
                int y1 = 642, y2 = 691;
                for (int i = 0; i < 9; i++) {
                    // The rows stop at the first weapon whose level is -1. Weapons beyond that gap
                    // get no buttons even if they are owned.
                    if (Account.getInstance().getLevelWeaponDamage(i + 1) > -1) {
                        if (y > height / 581f * y1 + vScroll
                                && y < (height / 581f * y2) + vScroll) {
                            if (x > width / 925f * 732f
                                    && x < width / 925f * 780f) {
                                hangar.hangarBuyTyp = 0;
                                hangar.hangarBuyWid = (byte) (i + 1);
                                hangar.hangarInfobox = HangarInfobox.BUY;
                            }
                            if (x > width / 925f * 781f
                                    && x < width / 925f * 829f) {
                                hangar.hangarBuyTyp = 1;
                                hangar.hangarBuyWid = (byte) (i + 1);
                                hangar.hangarInfobox = HangarInfobox.BUY;
                            }
                            // Each row has upgrade, magazine and ammunition buttons, each 49 units
                            // wide. Weapon 1 (i = 0) has no ammunition button.
                            if (i != 0) {
                                if (x > width / 925f * 830f
                                        && x < width / 925f * 879f) {
                                    hangar.hangarBuyTyp = 2;
                                    hangar.hangarBuyWid = (byte) (i + 1);
                                    hangar.hangarInfobox = HangarInfobox.BUY;
                                }
                            }
                        }
                    } else {
                        break;
                    }
                    y1 -= 58;
                    y2 -= 58;
                }
                // The row bands are reset so that weapon 0 and the armor rows are measured from
                // the top row again.
                y1 = 642;
                y2 = 691;
                if (y > height / 581f * y1 + vScroll
                        && y < (height / 581f * y2) + vScroll) {
                    // Weapon 0 has only an ammunition button, at x 541 to 590 in the first row
                    // band.
                    if (x > width / 925f * 541f && x < width / 925f * 590f) {
                        hangar.hangarBuyTyp = 2;
                        hangar.hangarBuyWid = 0;
                        hangar.hangarInfobox = HangarInfobox.BUY;
                    }
                }
                // The armor rows use the same 58-unit steps. Armor slot i opens the upgrade dialog
                // as id 10 + i, and the rows stop at the first slot that is not owned.
                for (int i = 0; i < 2; i++) {
                    if (Account.getInstance().getLevelWeaponArmor(i) > -1) {
                        if (y > height / 581f * y1 + vScroll
                                && y < (height / 581f * y2) + vScroll) {
                            if (x > width / 925f * 251f
                                    && x < width / 925f * 300f) {
                                hangar.hangarBuyTyp = 0;
                                hangar.hangarBuyWid = (byte) (i + 10);
                                hangar.hangarInfobox = HangarInfobox.BUY;
                            }
                        }
                    } else {
                        break;
                    }
                    y1 -= 58;
                    y2 -= 58;
                }

                // The start-arena button on the hangar page responds only after loadedStartArena
                // is set. It enters the arena directly and closes any open infobox.
                if (hangar.loadedStartArena) {
                    if (x > width / 925f * 469f && x < width / 925f * 563f) {
                        if (y > height / 581f * 232f + vScroll
                                && y < (height / 581f * 272f) + vScroll) {
                            hangar.ingame = IngamePoint.ARENA;
                            hangar.menu = MenuPoint.INGAME;
                            hangar.hangarInfobox = HangarInfobox.NOTHING;
                        }
                    }
                }
            } else if (hangar.menu.equals(MenuPoint.WEAPONS)) {
                // The left shop column has two tiles. While armor slot 1 is not owned, the top
                // tile buys it (weapon id 0 at the armor-1 price) and the second tile buys a
                // weapon. Once slot 1 is owned, the top tile buys weapons.
                if (x > width / 925f * 59f && x < width / 925f * 141f) {
                    if (y > height / 581f * 242f + vScroll
                            && y < (height / 581f * 321f) + vScroll) {
                        // A weapon purchase picks the first id from 4 to 9 whose level is below 0,
                        // so weapons are always bought in id order. When all six are owned,
                        // nothing is sent.
                        if (Account.getInstance().getLevelWeaponArmor(1) >= 0) {
                            for (int i = 4; i < 10; i++) {
                                if (Account.getInstance()
                                        .getLevelWeaponDamage(i) < 0) {
                                    HangarServer.getInstance().buyWeapon(
                                            i,
                                            Account.getInstance().getValues()
                                                    .getWeaponCosts(i, Account.getInstance().getMechId() + 1));
                                    break;
                                }
                            }
                        } else {
                            HangarServer.getInstance().buyWeapon(
                                    0,
                                    Account.getInstance().getValues()
                                            .getWeaponArmorCosts(1));
                        }
                    }
                    if (Account.getInstance().getLevelWeaponArmor(1) < 0) {
                        if (y > height / 581f * 332f + vScroll
                                && y < (height / 581f * 411f) + vScroll) {
                            for (int i = 4; i < 10; i++) {
                                if (Account.getInstance().getLevelWeaponDamage(i) < 0) {
                                    HangarServer.getInstance().buyWeapon(
                                            i,
                                            Account.getInstance().getValues()
                                                    .getWeaponCosts(i, Account.getInstance().getMechId() + 1));
                                    break;
                                }
                            }
                        }
                    }
                }
                // Only mechs the account does not own get a slot, stacked 90 units apart from 242.
                // If only mech 0 is owned, mech 1 uses 242 to 321 and mech 2 uses 332 to 411.
                // getTypeById receives the one-based id.
                if (x > width / 925f * 791f && x < width / 925f * 873f) {
                    float y1 = 242, y2 = 321;
                    for (int i = 0; i < 3; i++) {
                        if (!Account.getInstance().getMechs()[i]) {
                            if (y > height / 581f * y1 + vScroll
                                    && y < (height / 581f * y2) + vScroll) {
                                HangarServer.getInstance().buyMech(
                                        MechType.getTypeById(i + 1));
                            }
                            y1 += 90f;
                            y2 += 90f;
                        }
                    }
                }
            } else if (hangar.menu.equals(MenuPoint.ARENA)) {
                // The arena tile sets the ingame target and switches the menu to INGAME, which
                // also turns off hover handling in mouseMoved.
                if (x > width / 925f * 59f && x < width / 925f * 230f) {
                    if (y > height / 581f * 225f + vScroll
                            && y < (height / 581f * 361f) + vScroll) {
                        // Arena
                        hangar.ingame = IngamePoint.ARENA;
                        hangar.menu = MenuPoint.INGAME;
                    }
                }
            } else if (hangar.menu.equals(MenuPoint.MISSION)) {
                // The mission tile only starts a mission while the account's mission number does
                // not exceed the number of mission pictures.
                if (Account.getInstance().getMission() <= getRenderer().picMissions.length) {
                    if (x > width / 925f * 59f && x < width / 925f * 230f) {
                        if (y > height / 581f * 225f + vScroll
                                && y < (height / 581f * 361f) + vScroll) {
                            hangar.ingame = IngamePoint.MISSION;
                            hangar.menu = MenuPoint.INGAME;
                        }
                    }
                }
            } else if (hangar.menu.equals(MenuPoint.DUEL)) {
                // With no open duels, the first left tile creates a normal duel. Otherwise each
                // open duel has a tile 90 units below the previous one, and a tap joins that
                // duel's index.
                if (x > width / 925f * 59f && x < width / 925f * 141f) {
                    if (hangar.duelController.getOpenDuels() == 0) {
                        if (y > height / 581f * 272f + vScroll
                                && y < (height / 581f * 351f) + vScroll) {
                            hangar.duelController.createSelectedDuel(DuelType.NORMAL);
                        }
                    } else {
                        for (int i = 0; i < hangar.duelController.getOpenDuels(); i++) {
                            if (y > height / 581f * 272f + i * 90f + vScroll
                                    && y < (height / 581f * 351f) + i * 90f + vScroll) {
                                hangar.duelController.joinSelectedDuel(i);
                            }
                        }
                    }
                }

                // The right column creates a new duel of either type, whether or not duels are
                // already open.
                if (x > width / 925f * 635f && x < width / 925f * 717f) {
                    if (y > height / 581f * 272f + vScroll
                            && y < (height / 581f * 351f) + vScroll) {
                        hangar.duelController.createSelectedDuel(DuelType.NORMAL);
                    }
                    if (y > height / 581f * 362f + vScroll
                            && y < (height / 581f * 441f) + vScroll) {
                        hangar.duelController.createSelectedDuel(DuelType.ROCKETLIGA);
                    }
                }

                // The player count selectors sit 52 units apart for 2 to 5 players, and the
                // duration selectors offer 2, 5 and 10. The duel controller receives the values;
                // the units of the duration are not stated here.
                if (y > height / 581f * 289f + vScroll && y < (height / 581f * 312f) + vScroll) {
                    if (x > width / 925f * 395f && x < width / 925f * 418f) {
                        hangar.duelController.setDuelMaxPlayers(2);
                    } else if (x > width / 925f * 447f && x < width / 925f * 470f) {
                        hangar.duelController.setDuelMaxPlayers(3);
                    } else if (x > width / 925f * 499f && x < width / 925f * 522f) {
                        hangar.duelController.setDuelMaxPlayers(4);
                    } else if (x > width / 925f * 551f && x < width / 925f * 574f) {
                        hangar.duelController.setDuelMaxPlayers(5);
                    }
                }
                if (y > height / 581f * 328f + vScroll && y < (height / 581f * 351f) + vScroll) {
                    if (x > width / 925f * 395f && x < width / 925f * 418f) {
                        hangar.duelController.setDuelTime(2);
                    } else if (x > width / 925f * 447f && x < width / 925f * 470f) {
                        hangar.duelController.setDuelTime(5);
                    } else if (x > width / 925f * 502f && x < width / 925f * 525f) {
                        hangar.duelController.setDuelTime(10);
                    }
                }
            } else if (hangar.menu.equals(MenuPoint.CREDITS)) {
                // Tapping either field focuses it and shows the keyboard. On touch devices the
                // camera moves to 70 for the amount field and to -90 for the coupon field, so the
                // focused field stays visible.
                if (x > width / 925f * 240f && x < width / 925f * 360f && y > height / 581f * 316f + vScroll && y < (height / 581f * 361f) + vScroll) {
                    hangar.getInputKeyboardField().getFieldCredits().getStage().setKeyboardFocus(hangar.getInputKeyboardField().getFieldCredits());
                    hangar.getInputKeyboardField().getFieldCredits().getOnscreenKeyboard().show(true);
                    if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
                        getCamera().setY(70);
                    }
                }
                if (x > width / 925f * 240f && x < width / 925f * 560f && y > height / 581f * 470f + vScroll && y < (height / 581f * 520f) + vScroll) {
                    hangar.getInputKeyboardField().getFieldCreditsCoupon().getStage().setKeyboardFocus(hangar.getInputKeyboardField().getFieldCreditsCoupon());
                    hangar.getInputKeyboardField().getFieldCreditsCoupon().getOnscreenKeyboard().show(true);
                    if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
                        getCamera().setY(-90);
                    }
                }
                if (x > width / 925f * 59f && x < width / 925f * 230f) {
                    if (y > height / 581f * 225f + vScroll && y < (height / 581f * 361f) + vScroll) {
                        // Text that is not a whole number, such as "" or "12a", makes
                        // Long.parseLong throw, and the catch sends nothing.
                        try {
                            long credits = Long.parseLong(hangar.getInputKeyboardField().getFieldCredits().getText());
                            HangarServer.getInstance().exchangeCredits(credits);
                        } catch (Exception e) {
                            // No credits
                        }
                    }
                    // A coupon code is sent only when its trimmed length is between 10 and 20
                    // characters, inclusive.
                    if (y > height / 581f * 385f + vScroll && y < (height / 581f * 521f) + vScroll) {
                        try {
                            String code = hangar.getInputKeyboardField().getFieldCreditsCoupon().getText().trim();
                            if (code.length() >= 10 && code.length() <= 20) {
                                HangarServer.getInstance().confirmCoupon(code);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (hangar.menu.equals(MenuPoint.HIGHSCORE)) {
                // The list pages by 120 entries. Going back from position 100 gives -20, which is
                // clamped to 0.
                if (y > height / 581f * 200f + vScroll && y < (height / 581f * 260f) + vScroll) {
                    if (x > width / 925f * 490f && x < width / 925f * 570f) {
                        if (Account.getInstance().highscorePosition > 0) {
                            Account.getInstance().highscorePosition -= 120;
                            if (Account.getInstance().highscorePosition < 0) {
                                Account.getInstance().highscorePosition = 0;
                            }
                        }
                    }
                    if (x > width / 925f * 650f && x < width / 925f * 720f) {
                        // Pages forward only when entries exist past the next page. With 250
                        // entries, position 120 moves to 240, but 240 stays put because 250 is not
                        // above 360. Nothing happens before the list has arrived.
                        if (Account.getInstance().highscoreList != null
                                && Account.getInstance().highscoreList.wonDuels.length > Account.getInstance().highscorePosition + 120) {
                            Account.getInstance().highscorePosition += 120;
                        }
                    }
                }
                // Eight topic buttons are stacked 60 units apart from 210. Choosing one only
                // changes the topic field and does not page or request anything.
                if (x > width / 925f * 730f && x < width / 925f * 865f) {
                    if (y > height / 581f * 210f + vScroll && y < (height / 581f * 255f) + vScroll) {
                        hangar.highscoreTopic = HighscoreMessage.Topic.MECHSTRENGTH;
                    }
                    if (y > height / 581f * 270f + vScroll && y < (height / 581f * 315f) + vScroll) {
                        hangar.highscoreTopic = HighscoreMessage.Topic.COLLECTEDSKILLPOINTS;
                    }
                    if (y > height / 581f * 330f + vScroll && y < (height / 581f * 375f) + vScroll) {
                        hangar.highscoreTopic = HighscoreMessage.Topic.DUELSWON;
                    }
                    if (y > height / 581f * 390f + vScroll && y < (height / 581f * 435f) + vScroll) {
                        hangar.highscoreTopic = HighscoreMessage.Topic.ROCKETDUEL;
                    }
                    if (y > height / 581f * 450f + vScroll && y < (height / 581f * 495f) + vScroll) {
                        hangar.highscoreTopic = HighscoreMessage.Topic.KILLS;
                    }
                    if (y > height / 581f * 510f + vScroll && y < (height / 581f * 555f) + vScroll) {
                        hangar.highscoreTopic = HighscoreMessage.Topic.DAMAGEGIVEN;
                    }
                    if (y > height / 581f * 570f + vScroll && y < (height / 581f * 615f) + vScroll) {
                        hangar.highscoreTopic = HighscoreMessage.Topic.DAMAGETAKEN;
                    }
                    if (y > height / 581f * 630f + vScroll && y < (height / 581f * 675f) + vScroll) {
                        hangar.highscoreTopic = HighscoreMessage.Topic.DESTROYBOXES;
                    }
                }
            }
        } else {
            // The key-mapping grid uses the same cell layout as the touchscreen page, with columns
            // every 100 units from 58. Only rows 1 to 4 react. A tap stores the id of the action
            // chosen for rebinding in mappingKeyId.
            float posx = 58, posy = 241;
            for (int i = 1; i < 10; i++) {
                if (y > height / 581f * posy + vScroll && y < height / 581f * (80 + posy) + vScroll) {
                    if (x > width / 925f * posx && x < width / 925f * (posx + 83)) {
                        if (i == 1) {
                            hangar.mappingKeyId = MappingKey.UP.getId();
                        } else if (i == 2) {
                            hangar.mappingKeyId = MappingKey.DOWN.getId();
                        } else if (i == 3) {
                            hangar.mappingKeyId = MappingKey.LEFT.getId();
                        } else if (i == 4) {
                            hangar.mappingKeyId = MappingKey.RIGHT.getId();
                        }
                    } else if (x > width / 925f * (100 + posx) && x < width / 925f * (100 + posx + 83)) {
                        if (i == 1) {
                            hangar.mappingKeyId = MappingKey.FIRE.getId();
                        } else if (i == 2) {
                            hangar.mappingKeyId = MappingKey.SPECIAL.getId();
                        } else if (i == 3) {
                            hangar.mappingKeyId = MappingKey.LOGOUT.getId();
                        } else if (i == 4 && hangar.menu.equals(MenuPoint.KEYBOARD)) {
                            hangar.mappingKeyId = MappingKey.CHAT.getId();
                        }
                    } else if (x > width / 925f * (200 + posx) && x < width / 925f * (200 + posx + 83)) {
                        // The analog toggle exists only on the gamepad page, just as the chat key
                        // on the keyboard page appears only there.
                        if (i == 1 && hangar.menu.equals(MenuPoint.GAMEPAD)) {
                            if (hangar.gamepadAnalog) {
                                hangar.gamepadAnalog = false;
                            } else {
                                hangar.gamepadAnalog = true;
                            }
                        }
                    } else if (x > width / 925f * (300 + posx) && x < width / 925f * (300 + posx + 83)) {
                        if (i == 1) {
                            hangar.mappingKeyId = MappingKey.FLAG_WHITE.getId();
                        } else if (i == 2) {
                            hangar.mappingKeyId = MappingKey.FLAG_YELLOW.getId();
                        } else if (i == 3) {
                            hangar.mappingKeyId = MappingKey.FLAG_GREEN.getId();
                        } else if (i == 4) {
                            hangar.mappingKeyId = MappingKey.FLAG_BLACK.getId();
                        }
                    } else if (x > width / 925f * (400 + posx) && x < width / 925f * (400 + posx + 83)) {
                        if (i == 1) {
                            hangar.mappingKeyId = MappingKey.FLAG_RED.getId();
                        } else if (i == 2) {
                            hangar.mappingKeyId = MappingKey.FLAG_GENDER.getId();
                        } else if (i == 3) {
                            hangar.mappingKeyId = MappingKey.FLAG_LANGUAGE.getId();
                        }
                    } else if (x > width / 925f * (500 + posx) && x < width / 925f * (500 + posx + 83)) {
                        // Weapon keys 1 to 9 can only be selected when the current mech has that
                        // weapon, meaning its level is not -1. The column's row 4 cell maps the
                        // weapon-change keys instead.
                        if (i == 1 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), 1) != -1) {
                            hangar.mappingKeyId = MappingKey.WEAPON1.getId();
                        } else if (i == 2 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), 2) != -1) {
                            hangar.mappingKeyId = MappingKey.WEAPON2.getId();
                        } else if (i == 3 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), 3) != -1) {
                            hangar.mappingKeyId = MappingKey.WEAPON3.getId();
                        } else if (i == 4) {
                            hangar.mappingKeyId = MappingKey.WEAPON_CHANGE_LEFT.getId();
                        }
                    } else if (x > width / 925f * (600 + posx) && x < width / 925f * (600 + posx + 83)) {
                        if (i == 1 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), 4) != -1) {
                            hangar.mappingKeyId = MappingKey.WEAPON4.getId();
                        } else if (i == 2 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), 5) != -1) {
                            hangar.mappingKeyId = MappingKey.WEAPON5.getId();
                        } else if (i == 3 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), 6) != -1) {
                            hangar.mappingKeyId = MappingKey.WEAPON6.getId();
                        }
                    } else if (x > width / 925f * (700 + posx) && x < width / 925f * (700 + posx + 83)) {
                        if (i == 1 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), 7) != -1) {
                            hangar.mappingKeyId = MappingKey.WEAPON7.getId();
                        } else if (i == 2 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), 8) != -1) {
                            hangar.mappingKeyId = MappingKey.WEAPON8.getId();
                        } else if (i == 3 && Account.getInstance().getLevelWeaponDamage(Account.getInstance().getMechId(), 9) != -1) {
                            hangar.mappingKeyId = MappingKey.WEAPON9.getId();
                        } else if (i == 4) {
                            hangar.mappingKeyId = MappingKey.WEAPON_CHANGE_RIGHT.getId();
                        }
                    }
                }
                posy += 90f;
            }
        }

        // The side menu on the play pages switches between them. It runs after the page block
        // above, so the newly chosen page only handles touches from the next press on. Its x range
        // matches the highscore topic buttons, but HIGHSCORE is not one of these pages.
        if (hangar.menu.equals(MenuPoint.ARENA) || hangar.menu.equals(MenuPoint.CLANLIGA) || hangar.menu.equals(MenuPoint.MISSION) || hangar.menu.equals(MenuPoint.TURNIER) || hangar.menu.equals(MenuPoint.DUEL)) {
            //Seitenmenüleiste
            if (x > width / 925f * 730f && x < width / 925f * 865f) {
                if (y > height / 581f * 210f + vScroll && y < (height / 581f * 255f) + vScroll) {
                    hangar.menu = MenuPoint.ARENA;
                }
                if (y > height / 581f * 270f + vScroll && y < (height / 581f * 315f) + vScroll) {
                    hangar.menu = MenuPoint.CLANLIGA;
                }
                if (y > height / 581f * 330f + vScroll && y < (height / 581f * 375f) + vScroll) {
                    hangar.menu = MenuPoint.MISSION;
                }
                if (y > height / 581f * 390f + vScroll && y < (height / 581f * 435f) + vScroll) {
                    hangar.menu = MenuPoint.TURNIER;
                }
                if (y > height / 581f * 450f + vScroll && y < (height / 581f * 495f) + vScroll) {
                    hangar.menu = MenuPoint.DUEL;
                    // The duel controller is fetched only when the duel page is entered and is
                    // dropped below once the menu is anything else.
                    if (hangar.duelController == null) {
                        hangar.duelController = DuelController.getInstance();
                    }
                }
            }
        }

        if (!hangar.menu.equals(MenuPoint.DUEL)) {
            if (hangar.duelController != null)
                hangar.duelController = null;
        }

        // Outside the credits page, the coupon status is reset and both credit fields are hidden
        // and disabled, so a later visit starts without an old result.
        if (!hangar.menu.equals(MenuPoint.CREDITS)) {
            Account.getInstance().coupon.setStatus(ResponseStatus.Status.DEFAULT);
            hangar.getInputKeyboardField().getFieldCredits().setVisible(false);
            hangar.getInputKeyboardField().getFieldCredits().setDisabled(true);
            hangar.getInputKeyboardField().getFieldCreditsCoupon().setVisible(false);
            hangar.getInputKeyboardField().getFieldCreditsCoupon().setDisabled(true);
        }

        // Outside the profile page, the password fields are disabled and the last error is
        // cleared, so leaving and coming back shows no stale message.
        if (!hangar.menu.equals(MenuPoint.PROFIL)) {
            hangar.getInputKeyboardField().enableFieldsProfil(false);
            hangar.changePasswordError = ChangePasswordError.NOERROR;
        }

        // Outside chat, the transcript and input are disabled and the chat view is hidden. This is
        // skipped only if no chat controller exists.
        if (!hangar.menu.equals(MenuPoint.CHAT)) {
            if (hangar.chatController != null) {
                hangar.getInputKeyboardField()
                        .getAreaChat().setDisabled(true);
                hangar.getInputKeyboardField()
                        .getFieldChat().setDisabled(true);
                hangar.chatController.setVisible(false);
            }
        }

        // On touch devices, the on-screen keyboards of the credit fields are closed on any page
        // other than chat or credits.
        if (Account.getInstance().getDevice().equals(Device.TOUCH)) {
            if (!hangar.menu.equals(MenuPoint.CHAT)
                    && !hangar.menu.equals(MenuPoint.CREDITS)) {
                hangar.getInputKeyboardField().getFieldCredits().getOnscreenKeyboard().show(false);
                hangar.getInputKeyboardField().getFieldCreditsCoupon().getOnscreenKeyboard().show(false);
            }
        }

        // False lets the touch continue to any other input processors.
        return false;
    }

    /**
     * Releases are not used; all actions happen on press.
     */
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    /**
     * Only the vertical part of the drag matters, and it must exceed 50 pixels from the press
     * point.
     */
    public boolean touchDragged(int x, int y, int pointer) {
        Vector2 newTouch = new Vector2(x, y);
        Vector2 deltaTouch = newTouch.cpy().sub(lastTouch);
        // The camera moves by one fiftieth of the drag distance per event. A drag 100 pixels up
        // gives delta -100 and moves -2. Downward moves are allowed only while the centre is above
        // footer.y - 150, and upward moves only while it is below 0.
        if (deltaTouch.y < -50) {
            if (getCamera().getYCenter() > hangar.footer.y - 150) {
                getCamera().translate(0, deltaTouch.y / 50);
            }
        } else if (deltaTouch.y > 50) {
            if (getCamera().getYCenter() < 0) {
                getCamera().translate(0, deltaTouch.y / 50);
            }
        }
        return false;
    }

    /**
     * A positive wheel amount scrolls down by 20 units and a negative one scrolls up by 20. The
     * limits are the same as for dragging.
     */
    public boolean scrolled(float amount) {
        if (amount > 0) {
            if (getCamera().getYCenter() > hangar.footer.y - 150) {
                getCamera().translate(0, -20);
            }
        } else if (amount < 0) {
            if (getCamera().getYCenter() < 0) {
                getCamera().translate(0, 20);
            }
        }
        // True marks the wheel event as consumed.
        return true;
    }

    /**
     * PAGE_DOWN and PAGE_UP scroll in 20-unit steps within the same limits as the mouse wheel.
     */
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.PAGE_DOWN) {
            if (getCamera().getYCenter() > hangar.footer.y - 150) {
                getCamera().translate(0, -20);
            }
        } else if (keycode == Input.Keys.PAGE_UP) {
            if (getCamera().getYCenter() < 0) {
                getCamera().translate(0, 20);
            }
        }
        return false;
    }

    public boolean keyUp(int keycode) {
        return true;
    }

    /**
     * Only hover flags are updated here. None of the touch handlers read them.
     */
    @Override
    public boolean mouseMoved(int x, int y, int width, int height) {
        if (!hangar.menu.equals(MenuPoint.INGAME)) { //Im Ingame werden die Hudinputs verwendet
            float ppuY = height / 581f;
            // 290.5 is half of the 581-unit design height. The offset comes from the camera's y
            // position rather than from getYCenter, which touchDown uses.
            float vScroll = (getCamera().getY() - 290.5f) * ppuY;
            // Every hover flag is cleared before the checks, so a flag stays set only while the
            // pointer is over its icon.
            for (int i = 0; i < hangar.mouseOverIcon.length; i++) {
                hangar.mouseOverIcon[i] = false;
            }
            if (x > width / 925f * 868f && x < width / 925f * 910f
                    && y > height / 581f * 41f + vScroll && y < (height / 581f * 104f) + vScroll) {
                hangar.mouseOverIcon[0] = true;
            }
            // Icons 1 to 4 are in the column at x 382 to 402 and icons 5 to 8 in the column at x
            // 255 to 277, each 16 units tall and 21 units apart. Icon 3 matches the chat icon and
            // icons 6 and 8 the profile and device icons in touchDown.
            if (x > width / 925f * 382f && x < width / 925f * 402f) {
                if (y > height / 581f * 39f + vScroll && y < (height / 581f * 55f)
                        + vScroll) {
                    hangar.mouseOverIcon[1] = true;
                }
                if (y > height / 581f * 60f + vScroll && y < (height / 581f * 76f)
                        + vScroll) {
                    hangar.mouseOverIcon[2] = true;
                }
                if (y > height / 581f * 81f + vScroll && y < (height / 581f * 97f)
                        + vScroll) {
                    hangar.mouseOverIcon[3] = true;
                }
                if (y > height / 581f * 102f + vScroll && y < (height / 581f * 118f)
                        + vScroll) {
                    hangar.mouseOverIcon[4] = true;
                }
            }
            if (x > width / 925f * 255f && x < width / 925f * 277f) {
                if (y > height / 581f * 38f + vScroll && y < (height / 581f * 54f)
                        + vScroll) {
                    hangar.mouseOverIcon[5] = true;
                }
                if (y > height / 581f * 59f + vScroll && y < (height / 581f * 75f)
                        + vScroll) {
                    hangar.mouseOverIcon[6] = true;
                }
                if (y > height / 581f * 80f + vScroll && y < (height / 581f * 96f)
                        + vScroll) {
                    hangar.mouseOverIcon[7] = true;
                }
                if (y > height / 581f * 101f + vScroll && y < (height / 581f * 117f)
                        + vScroll) {
                    hangar.mouseOverIcon[8] = true;
                }
            }

            // The five tab flags use the same bands as the tab clicks in touchDown.
            hangar.mouseOverMenuPoint[0] = false;
            hangar.mouseOverMenuPoint[1] = false;
            hangar.mouseOverMenuPoint[2] = false;
            hangar.mouseOverMenuPoint[3] = false;
            hangar.mouseOverMenuPoint[4] = false;
            if (y > height / 581f * 129f + vScroll && y < height / 581f * 157f + vScroll) {
                if (x > width / 925f * 60f && x < width / 925f * 219f) {
                    hangar.mouseOverMenuPoint[0] = true;
                }
                if (x > width / 925f * 221f && x < width / 925f * 380f) {
                    hangar.mouseOverMenuPoint[1] = true;
                }
                if (x > width / 925f * 382f && x < width / 925f * 541f) {
                    hangar.mouseOverMenuPoint[2] = true;
                }
                if (x > width / 925f * 543f && x < width / 925f * 702f) {
                    hangar.mouseOverMenuPoint[3] = true;
                }
                if (x > width / 925f * 704f && x < width / 925f * 863f) {
                    hangar.mouseOverMenuPoint[4] = true;
                }
            }

            if (hangar.menu.equals(MenuPoint.HANGAR)) {
                hangar.mouseOverZurArena = false;
                if (hangar.loadedStartArena) {
                    if (x > width / 925f * 469f && x < width / 925f * 563f) {
                        if (y > height / 581f * 232f + vScroll && y < (height / 581f * 272f)
                                + vScroll) {
                            hangar.mouseOverZurArena = true;
                        }
                    }
                }
            }

            // While the flag list is open, hovering chooses which main flag's addon column is
            // shown. The hover x ranges are 410 to 560 and 565 to 715, slightly different from the
            // click ranges of 385 to 542 and 543 to 700.
            if (hangar.clickFlag) {
                if (x > width / 925f * 410f && x < width / 925f * 560f) {
                    for (int i = 0; i < Account.getInstance().getLanguage().getFlagLength(); i++) {
                        if (y > height / 581f * 44f + i * 20 * ppuY + vScroll && y < height / 581f * 64f + i * 20 * ppuY + vScroll) {
                            hangar.mouseOverFlagId = (byte) i;
                        }
                    }
                }
                // The addon rows are offset by the hovered main flag, as in touchDown. This loop
                // runs over getFlagLength rows, while the click loop uses the length of the first
                // addon row.
                if (x > width / 925f * 565f && x < width / 925f * 715f) {
                    for (int i = 0; i < Account.getInstance().getLanguage().getFlagLength(); i++) {
                        if (y > height / 581f * 44f + i * 20 * ppuY + hangar.mouseOverFlagId * 20 * ppuY + vScroll && y < height / 581f * 64f + i * 20 * ppuY + hangar.mouseOverFlagId * 20 * ppuY + vScroll) {
                            hangar.mouseOverFlagIdAddon = (byte) i;
                        }
                    }
                }
            }
        }
        return false;
    }

    private HangarRenderer getRenderer() {
        return hangar.getRenderer();
    }

    private Camera getCamera() {
        return hangar.getCamera();
    }

    /**
     * The slot id of the item in the buy dialog, read from the hangar: weapons below 10, armor
     * slots from 10 up.
     */
    private int getBuyWid() {
        return hangar.getBuyWid();
    }

    /**
     * Which purchase the buy dialog performs: 0 upgrade, 1 magazine, 2 ammunition.
     */
    private byte getBuyTyp() {
        return hangar.getBuyTyp();
    }

    /**
     * Looks up a localized text by key in the account's current language and passes any extra
     * arguments along.
     */
    private String getText(String key, Object... args) {
        return Account.getInstance().getLanguage().getText(key, args);
    }

    private Language getLanguage() {
        return Account.getInstance().getLanguage();
    }

    private String cutStr(String text, int length) {
        return Account.getInstance().getLanguage().cutStr(text, length);
    }
}
