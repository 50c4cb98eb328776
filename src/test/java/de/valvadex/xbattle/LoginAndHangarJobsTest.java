/*
 * Runs whole account flows against the GameServerStub on this machine: connecting the socket,
 * registering and verifying an account, logging in, and hangar purchases such as ammo, mechs,
 * missions, coupons and a password change. Each flow sends a request through LoginServer,
 * HangarServer or DuelServer, then polls with GameTestSupport.await until the answer has changed
 * Login, Account or the input fields. await gives up silently after 100 polls of 50 ms, about five
 * seconds, so the assertions that follow it are what fail when an answer never comes. The server
 * and the singletons are shared by the whole run, so each test that needs an account registers a
 * name of its own.
 */
package de.valvadex.xbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Encryption;
import de.valvadex.xbattle.config.Config;
import de.valvadex.xbattle.enums.LoginError;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.network.ResponseStatus;
import de.valvadex.xbattle.network.SocketServer;
import de.valvadex.xbattle.network.server.DuelServer;
import de.valvadex.xbattle.network.server.HangarServer;
import de.valvadex.xbattle.network.server.LoginServer;
import de.valvadex.xbattle.render.InputKeyboardField;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login, registration and the hangar's purchases, against the stand-in server on this machine. */
public class LoginAndHangarJobsTest {

    /**
     * The password of every registered test account; it is hashed with Encryption before it is
     * sent, as the client does.
     */
    static final String PASSWORD = "secret123";

    @BeforeClass
    public static void connect() throws InterruptedException {
        GameTestSupport.start();
        // await returns even if the socket never opens; tests that need a connection then fail on
        // their own assertions.
        Login.getInstance();
        GameTestSupport.await(() -> SocketServer.getInstance().isOpen());
    }

    @Test
    public void settingPointsTheSocketAtTheServerHere() {
        // The expected URL is built from the GAME_SERVER_PORT system property, the same port on
        // which GameTestSupport starts the server.
        assertEquals("ws://localhost:" + Integer.getInteger("GAME_SERVER_PORT") + "/", SocketServer.getInstance().getWebSocket().getUrl());
        assertEquals("localhost", Config.SERVER_URL);
        assertTrue(SocketServer.getInstance().isOpen());
    }

    @Test
    public void anOpenSocketIsKeptWithoutConnectingAgain() throws Exception {
        // The constructor is private, so reflection builds a second SocketServer; it must report
        // open and return within 3 s, and its web socket is closed afterwards so it does not
        // linger.
        Constructor<SocketServer> start = SocketServer.class.getDeclaredConstructor();
        start.setAccessible(true);
        long begin = System.currentTimeMillis();
        SocketServer socket = start.newInstance();
        assertTrue(socket.isOpen());
        assertTrue(System.currentTimeMillis() - begin < 3000);
        socket.getWebSocket().close();
    }

    @Test
    public void aSocketOpenedAfterThirtyFramesStillUnlocksTheLogin() throws Exception {
        Xbattle game = new Xbattle();
        // Locks the login and closes the socket, then renders forty frames with no connection
        // before reconnecting; one frame after the reconnect, the first login field must be
        // enabled again.
        Login.getInstance().lockAll();
        SocketServer.getInstance().getWebSocket().close();
        for (int i = 0; i < 40; i++) game.render();
        SocketServer.getInstance().getWebSocket().connect();
        game.render();
        assertFalse(InputKeyboardField.getInstance().getFieldLogin(0).isDisabled());
    }

    /** Registers and verifies an account the way the login screen does, which logs it in. */
    static void registerAndLogIn(String name) throws InterruptedException {
        // typed on the register tab, which the verify tab then shows
        InputKeyboardField fields = InputKeyboardField.getInstance();
        fields.getFieldRegistration(0).setText(name);
        fields.getFieldRegistration(1).setText(PASSWORD);
        fields.getFieldRegistration(3).setText(name + "@example.org");
        // The verification code reaches the test only as console output, which the pattern below
        // reads; the finally block restores System.out even if the registration or the wait
        // throws.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // The password is sent hashed; the remaining arguments are fixed values shared by
            // every test account.
            LoginServer.getInstance().registration(name, Encryption.getEncryption(PASSWORD), name + "@example.org", "male", 631152000000L, "en_US", "");
            GameTestSupport.await(() -> fields.getFieldVerifyCode(2).getText().equals(name + "@example.org"));
        } finally {
            System.setOut(console);
        }
        // Matches the account name, a bracketed part, a colon and digits, and takes the digits as
        // the code; if no code was printed, find fails the test.
        Matcher code = Pattern.compile(name + " <.*>: (\\d+)").matcher(printed.toString());
        assertTrue(code.find());
        // the login hides the login fields after it has taken over the account's data
        fields.getFieldLogin(0).setVisible(true);
        // Verifying logs the account in, which the wait detects when the first login field turns
        // invisible.
        LoginServer.getInstance().verifyRegistration(name, name + "@example.org", code.group(1));
        GameTestSupport.await(() -> !fields.getFieldLogin(0).isVisible());
    }

    /** A new account in the hangar with its first mech, as the mech selection leaves it. */
    static void enterHangar(String name, MechType mech) throws InterruptedException {
        registerAndLogIn(name);
        // Picks the first mech; the wait watches the Account's mech flags, indexed by the type id
        // minus 1.
        HangarServer.getInstance().selectFirstMech(mech);
        GameTestSupport.await(() -> Account.getInstance().getMechs()[mech.getId() - 1]);
    }

    @Test
    public void registrationVerificationAndLoginReachTheHangar() throws InterruptedException {
        enterHangar("pilot1", MechType.HUNTER);
        assertTrue(Login.getInstance().isLoggedIn());
        // A new account is expected to start with 5000 credits, and the hunter's flag sits at
        // index 1.
        assertEquals(5000L, Account.getInstance().getCredits());
        assertTrue(Account.getInstance().getMechs()[1]);
        assertEquals(MechType.HUNTER, Account.getInstance().getSelectedMech());
    }

    @Test
    public void completedMissionOpensTheNextAndPays() throws InterruptedException {
        enterHangar("pilot5", MechType.RANGER);
        short mission = Account.getInstance().getMission();
        // Reports the current mission complete with 300 among its values; the mission counter is
        // expected to rise by one and the credits to reach 5000 + 300 = 5300.
        DuelServer.getInstance().completeMission(mission, 0, 0, 300, 40, 0);
        GameTestSupport.await(() -> Account.getInstance().getMission() == mission + 1);
        assertEquals(mission + 1, Account.getInstance().getMission());
        assertEquals(5300L, Account.getInstance().getCredits());
    }

    @Test
    public void wrongPasswordsCountDownToTheLock() throws InterruptedException {
        Login login = Login.getInstance();
        // Starting from NOERROR lets the wait see the error of this attempt and not one left over
        // from another test.
        login.loginError = LoginError.NOERROR;
        LoginServer.getInstance().checkLogin("nobody1", Encryption.getEncryption("wrong-password"));
        GameTestSupport.await(() -> login.loginError == LoginError.WRONGPASSWORD);
        assertEquals(1, login.countLoginTrys);
        assertEquals(5, login.maxCountLoginTrys);
        // Four more tries reach maxCountLoginTrys of 5, after which the error must be MAXLOGINTRY
        // with a lock time set; the hash does not matter here, so a plain string is sent.
        for (int i = 0; i < 4; i++) LoginServer.getInstance().checkLogin("nobody1", "x");
        GameTestSupport.await(() -> login.loginError == LoginError.MAXLOGINTRY);
        assertEquals(LoginError.MAXLOGINTRY, login.loginError);
        assertTrue(login.lockLoginTime > 0);
    }

    @Test
    public void enterAfterAFailedLoginTriesAgain() throws InterruptedException {
        Login login = Login.getInstance();
        InputKeyboardField fields = InputKeyboardField.getInstance();
        // The counter is reset because other tests share the Login instance.
        login.countLoginTrys = 0;
        fields.getFieldLogin(0).setText("nobody2");
        fields.getFieldLogin(1).setText("wrong-password");
        // Enter goes through the stage with the password field focused, the path a real key press
        // takes; the second Enter must count a second try instead of being ignored after the first
        // failure.
        fields.getStage().setKeyboardFocus(fields.getFieldLogin(1));
        fields.getStage().keyUp(Keys.ENTER);
        GameTestSupport.await(() -> login.countLoginTrys == 1);
        fields.getStage().keyUp(Keys.ENTER);
        GameTestSupport.await(() -> login.countLoginTrys == 2);
        assertEquals(2, login.countLoginTrys);
    }

    @Test
    public void changedPasswordIsTheOneRememberedForTheNextStart() throws InterruptedException {
        registerAndLogIn("pilot6");
        InputKeyboardField.getInstance().getFieldProfilPasswordNew().setText("another456");
        // The new password is also typed into the profile field, and the wait watches
        // passwordChanged; login.xba must then hold the account name next to the hash of the new
        // password, between spaces.
        HangarServer.getInstance().changePassword(PASSWORD, "another456");
        GameTestSupport.await(() -> Account.getInstance().passwordChanged);
        assertTrue(Gdx.files.local("login.xba").readString().contains(" pilot6 " + Encryption.getEncryption("another456") + " "));
    }

    @Test
    public void specialAmmoIsBoughtForCredits() throws InterruptedException {
        enterHangar("pilot7", MechType.HUNTER);
        // The new hunter starts with 10 special ammo for weapon 0; after the request, credits are
        // expected at 5000 - 100 = 4900 and the ammo at 50.
        assertEquals(10, Account.getInstance().getWeaponAmmo(1, 0));
        HangarServer.getInstance().improveWeaponAmmo(0, 100);
        GameTestSupport.await(() -> Account.getInstance().getCredits() == 4900L);
        assertEquals(4900L, Account.getInstance().getCredits());
        assertEquals(50, Account.getInstance().getWeaponAmmo(1, 0));
    }

    @Test
    public void secondMechIsBoughtChangedToAndRecycledWhenPremium() throws InterruptedException {
        enterHangar("pilot8", MechType.DEFENDER);
        Account account = Account.getInstance();
        // buyMech reports whether the purchase went out; the hunter leaves 2000 of the 5000
        // credits, so it costs 3000.
        assertTrue(HangarServer.getInstance().buyMech(MechType.HUNTER));
        GameTestSupport.await(() -> account.getMechs()[1]);
        assertEquals(2000L, account.getCredits());
        // one more mech costs more than is left
        assertFalse(HangarServer.getInstance().buyMech(MechType.RANGER));
        HangarServer.getInstance().changeMech(MechType.HUNTER);
        GameTestSupport.await(() -> account.getSelectedMech() == MechType.HUNTER);
        assertEquals(MechType.HUNTER, account.getSelectedMech());
        // Premium is set on the server before recycling; the expected refund is 85 percent of the
        // hunter's 3000, taking credits from 2000 to 2000 + 2550 = 4550, and the selection falls
        // back to the defender.
        GameTestSupport.server.setPremium("pilot8", true);
        HangarServer.getInstance().recyclingMech();
        GameTestSupport.await(() -> !account.getMechs()[1]);
        assertFalse(account.getMechs()[1]);
        assertEquals(MechType.DEFENDER, account.getSelectedMech());
        assertEquals(2000L + 3000 * 85 / 100, account.getCredits());
        assertTrue(account.getPremium());
    }

    @Test
    public void couponIsRefusedUnlessTheServerKnowsIt() throws InterruptedException {
        registerAndLogIn("pilot2");
        // An unknown code must end in VALIDATE_ERROR; once the server's coupon map holds a code
        // worth 700, confirming it must give OK, the value 700 and 5000 + 700 = 5700 credits.
        HangarServer.getInstance().confirmCoupon("UNKNOWNCODE1");
        GameTestSupport.await(() -> Account.getInstance().coupon.getStatus() == ResponseStatus.Status.VALIDATE_ERROR);
        assertEquals(ResponseStatus.Status.VALIDATE_ERROR, Account.getInstance().coupon.getStatus());
        GameTestSupport.server.coupons.put("TESTCODE1234", 700);
        HangarServer.getInstance().confirmCoupon("TESTCODE1234");
        GameTestSupport.await(() -> Account.getInstance().coupon.getStatus() == ResponseStatus.Status.OK);
        assertEquals(Integer.valueOf(700), Account.getInstance().coupon.getValue());
        assertEquals(5700L, Account.getInstance().getCredits());
    }
}
