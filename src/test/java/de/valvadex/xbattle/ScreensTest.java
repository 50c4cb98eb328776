/*
 * Builds and draws the screens from the shipped resources under the headless back-end, with one
 * hangar account created for all tests. It renders every login menu point and a set of hangar menu
 * points, plays arena rounds through the shared GameScreen, checks touches on the language list at
 * two window sizes, and scans the main sources for text keys missing from the bundle. The tests
 * change the shared Hangar, Login and language, so each test sets them back to HANGAR or en_US
 * where it changed them.
 */
package de.valvadex.xbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Game;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.account.Encryption;
import de.valvadex.xbattle.enums.IngamePoint;
import de.valvadex.xbattle.enums.LoginMenuPoint;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.model.elements.FlagList;
import de.valvadex.xbattle.network.server.LoginServer;
import de.valvadex.xbattle.screen.GameScreen;
import de.valvadex.xbattle.screen.SplashScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** The screens, built and drawn from the resources that ship with the game. */
public class ScreensTest {

    @BeforeClass
    public static void logIn() throws InterruptedException {
        GameTestSupport.start();
        LoginAndHangarJobsTest.enterHangar("pilot3", MechType.DEFENDER);
    }

    @Test
    public void splashGivesWayToTheGameScreen() {
        // A bare Game with no screens of its own, so only the splash screen can switch to the
        // GameScreen, within two frames.
        Game game = new Game() {
            public void create() {
            }
        };
        game.setScreen(new SplashScreen(game));
        game.render();
        game.render();
        assertTrue(game.getScreen() instanceof GameScreen);
    }

    @Test
    public void loginAndHangarScreensDraw() {
        Login login = Login.getInstance();
        // Each login menu point is drawn once in a 925x581 window; the flag list is then shown
        // over HOME and drawn, so its rendering is covered too.
        for (LoginMenuPoint point : LoginMenuPoint.values()) {
            login.menu = point;
            login.getRenderer().render(0.016f, 925, 581);
        }
        login.menu = LoginMenuPoint.HOME;
        login.getFlagList().show();
        login.getRenderer().render(0.016f, 925, 581);
        login.getFlagList().touchDown(0, 0, 1, 1, 0);
        Hangar hangar = Hangar.getInstance();
        // Each of these points is rendered twice through the shared GameScreen; the test passes as
        // long as no frame throws.
        for (MenuPoint point : new MenuPoint[]{MenuPoint.LOAD_HANGAR, MenuPoint.HANGAR, MenuPoint.WEAPONS, MenuPoint.PROFIL,
                MenuPoint.ARENA, MenuPoint.MISSION, MenuPoint.CREDITS, MenuPoint.KEYBOARD, MenuPoint.GAMEPAD}) {
            hangar.setMenuPoint(point);
            GameTestSupport.screen.render(0.016f);
            GameTestSupport.screen.render(0.016f);
        }
        hangar.setMenuPoint(MenuPoint.HANGAR);
    }

    /** Two frames enter the round (loading screen, then the world), the next ones play it. */
    static World playArenaRound(int frames) {
        // The ingame point is set to ARENA before the menu switches to INGAME; the World returned
        // is the shared singleton the frames were played in.
        Hangar.getInstance().ingame = IngamePoint.ARENA;
        Hangar.getInstance().setMenuPoint(MenuPoint.INGAME);
        for (int i = 0; i < frames; i++) GameTestSupport.screen.render(0.016f);
        return World.getInstance();
    }

    @Test
    public void arenaRoundWithWallsAndAnEmptyWeaponSlotPlays() {
        // Two frames enter the round and two play it; walls, teleport 0 among the updatable
        // objects and at least one empty weapon slot of the own mech are then expected.
        World world = playArenaRound(4);
        boolean wall = false;
        for (Object w : world.getWalls()) wall |= w != null;
        assertTrue(wall);
        assertTrue(world.getUpdatableObjects().contains(world.getTeleports()[0]));
        boolean emptySlot = false;
        for (Object weapon : world.getMechs()[0].getWeapons()) emptySlot |= weapon == null;
        assertTrue(emptySlot);
        assertEquals(IngamePoint.ARENA, world.getIngamePoint());
        Hangar.getInstance().setMenuPoint(MenuPoint.HANGAR);
    }

    @Test
    public void leftRoundIsPaidOnceAndAHangarLogoutLeavesTheNextStartFree() throws InterruptedException {
        long credits = Account.getInstance().getCredits();
        World world = playArenaRound(4);
        // Nine credits are placed as the round's earnings and logout is set, so the next frame
        // leaves the round; the wait expects the credits to rise by exactly 9.
        world.arenaAnzCredits = 9;
        world.logout = true;
        GameTestSupport.screen.render(0.016f);
        GameTestSupport.await(() -> Account.getInstance().getCredits() == credits + 9);
        // the logout icon in the hangar, then the same account logs in again and starts
        Login.getInstance().logout();
        LoginServer.getInstance().checkLogin("pilot3", Encryption.getEncryption(LoginAndHangarJobsTest.PASSWORD));
        GameTestSupport.await(Login.getInstance()::isLoggedIn);
        // After logging in again, a new round must start and stay INGAME while the credits are
        // still the old sum plus 9, so the earlier round is not paid a second time; the last frame
        // leaves this round as well.
        playArenaRound(2);
        assertEquals(MenuPoint.INGAME, Hangar.getInstance().getMenuPoint());
        assertEquals(credits + 9, Account.getInstance().getCredits());
        world.logout = true;
        GameTestSupport.screen.render(0.016f);
    }

    @Test
    public void languageListsLastRowPicksItsLanguageAndTheRowBelowNone() {
        FlagList list = Login.getInstance().getFlagList();
        list.show();
        // At scale 1, a touch at y 570 closes the list; a second touch there must leave the
        // language as it was, while y 550 is expected to pick iw_IL.
        list.touchDown(100, 570, 1, 1, 0);
        assertFalse(list.isShow());
        String before = Account.getInstance().getLanguage().getCurrentLanguage();
        list.show();
        list.touchDown(100, 570, 1, 1, 0);
        assertEquals(before, Account.getInstance().getLanguage().getCurrentLanguage());
        list.show();
        list.touchDown(100, 550, 1, 1, 0);
        assertEquals("iw_IL", Account.getInstance().getLanguage().getCurrentLanguage());
        // Restores the default so later tests see English texts.
        Account.getInstance().getLanguage().setLanguage("en_US");
    }

    @Test
    public void languageRowsFollowTheWindowsHeight() throws InterruptedException {
        // a window twice the layout's size: the third row's lower half, then the first German variant
        FlagList list = Login.getInstance().getFlagList();
        list.show();
        list.touchDown(200, 150, 2, 2, 0);
        assertEquals("fr_FR", Account.getInstance().getLanguage().getCurrentLanguage());
        Hangar hangar = Hangar.getInstance();
        hangar.clickFlag = true;
        hangar.mouseOverFlagId = 0;
        // 1850x1162 is twice 925x581; with flag 0 marked as clicked and the touch 160 above twice
        // the camera's y centre, the language is expected to become de_AT.
        hangar.getController().touchDown(1200, (int) (160 + 2 * hangar.getCamera().getYCenter()), 0, 0, 1850, 1162);
        GameTestSupport.await(() -> Account.getInstance().getLanguage().getCurrentLanguage().equals("de_AT"));
        assertEquals("de_AT", Account.getInstance().getLanguage().getCurrentLanguage());
        Account.getInstance().getLanguage().setLanguage("en_US");
    }

    @Test
    public void touchWhileTheFirstRoundLoadsIsIgnored() {
        // A new GameScreen switched straight to INGAME renders one frame while the round loads,
        // and the touch that follows must not throw.
        GameScreen fresh = new GameScreen();
        Hangar.getInstance().setMenuPoint(MenuPoint.INGAME);
        fresh.render(0.016f);
        fresh.touchDown(400, 300, 0, 0);
        Hangar.getInstance().setMenuPoint(MenuPoint.HANGAR);
    }

    @Test
    public void everyTextTheCodeAsksForIsInTheBundle() throws IOException {
        Properties texts = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/i18n/Text.properties")) {
            texts.load(in);
        }
        // Only getText calls with a literal key are found; a key counts when Text.properties holds
        // it as written or with 001 appended.
        Pattern key = Pattern.compile("getText\\(\\s*\"([A-Za-z0-9]+)\"");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            // Walks every .java file under src/main/java relative to the working directory, so the
            // test must run from the project folder.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Matcher m = key.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                while (m.find()) {
                    assertTrue(m.group(1), texts.containsKey(m.group(1)) || texts.containsKey(m.group(1) + "001"));
                }
            }
        }
    }
}
