/*
 * Checks single client jobs in the headless game that GameTestSupport starts: a fired gun's sound
 * reaching the mocked audio, the default keys driving a mocked MechController, a highscore answer
 * parsed into the Account, a highscore page touch before any list exists, and duel coordinates
 * surviving a JSON round trip. The tests share the singletons Hangar, World, Account and
 * KeyController, so each test that switches the menu point to INGAME or HIGHSCORE sets it back to
 * HANGAR at its end.
 */
package de.valvadex.xbattle;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonWriter;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.controller.AudioController;
import de.valvadex.xbattle.controller.KeyController;
import de.valvadex.xbattle.controller.MechController;
import de.valvadex.xbattle.enums.FlagType;
import de.valvadex.xbattle.enums.MenuPoint;
import de.valvadex.xbattle.manager.EventManager;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.model.objects.weapons.weapon.Gun;
import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.HighscoreMessage;
import de.valvadex.xbattle.network.data.model.duel.Coordinates;
import de.valvadex.xbattle.network.data.model.duel.Flag;
import de.valvadex.xbattle.network.data.model.duel.MineShot;
import de.valvadex.xbattle.network.server.HangarServer;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

/** The jobs that the classes added for the build join. */
public class ClientJobsTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Test
    public void firedWeaponPlaysItsSoundThroughAudioController() {
        // The gun reaches the world through the hangar, so the shared World is set there before
        // the gun fires.
        Hangar.getInstance().world = World.getInstance();
        // Registers an AudioController on the shared EventManager so the fire event has a
        // listener; the mocked Audio in GameTestSupport hands out one Sound mock per file name,
        // and the verify looks that mock up by name.
        new AudioController(EventManager.getInstance());
        Gun gun = new Gun();
        gun.setMechBounds(new Rectangle(100, 100, 106, 90));
        gun.fire();
        verify(GameTestSupport.sounds.get("weapon-02.mp3"), atLeastOnce()).play(anyFloat());
    }

    @Test
    public void defaultKeysMoveAndFireTheMech() {
        // The key presses are made with the menu point at INGAME, the state of a running round.
        Hangar.getInstance().setMenuPoint(MenuPoint.INGAME);
        MechController mech = mock(MechController.class);
        KeyController.getInstance().handleKeyDown(Keys.LEFT, mech);
        KeyController.getInstance().handleKeyDown(Keys.UP, mech);
        KeyController.getInstance().handleKeyDown(Keys.CONTROL_LEFT, mech);
        verify(mech).leftPressed();
        verify(mech).upPressed();
        verify(mech).firePressed();
        Hangar.getInstance().setMenuPoint(MenuPoint.HANGAR);
    }

    @Test
    public void pageDownSelectsTheNextWeaponAndPageUpStopsAtTheFirst() {
        Hangar.getInstance().setMenuPoint(MenuPoint.INGAME);
        // The mock never changes weaponId, so both presses start from weapon 1: PAGE_DOWN is
        // expected to ask for 2, and PAGE_UP for 1 rather than 0.
        World.getInstance().getMechs()[0].weaponId = 1;
        MechController mech = mock(MechController.class);
        KeyController.getInstance().handleKeyDown(Keys.PAGE_DOWN, mech);
        KeyController.getInstance().handleKeyDown(Keys.PAGE_UP, mech);
        verify(mech).weaponPressed(2);
        verify(mech).weaponPressed(1);
        Hangar.getInstance().setMenuPoint(MenuPoint.HANGAR);
    }

    @Test
    public void highscoreAnswerBecomesTheAccountsList() {
        // The next refresh is expected at lastHighscoreUpdate plus highscoreUpdateInterval, 1000 +
        // 60000 = 61000 ms, and the kills array keeps its order, so entry 1 is the second row.
        HangarServer.getInstance().handleResponse("getHighscoreList", "{\"eventKey\":\"getHighscoreList\",\"highscoreUpdateInterval\":60000,"
                + "\"lastHighscoreUpdate\":1000,\"kills\":[{\"id\":7,\"name\":\"ann\",\"value\":12},{\"id\":9,\"name\":\"bob\",\"value\":3}]}");
        HighscoreMessage list = Account.getInstance().highscoreList;
        assertEquals(2, list.getEntry(HighscoreMessage.Topic.KILLS).length);
        assertEquals("bob", list.getEntry(HighscoreMessage.Topic.KILLS)[1].name);
        assertEquals(12L, list.getEntry(HighscoreMessage.Topic.KILLS)[0].value);
        assertEquals(61000L, list.nextUpdateRefresh.getTime());
    }

    @Test
    public void nextHighscorePageBeforeTheListHasComeLeavesThePage() {
        Hangar hangar = Hangar.getInstance();
        hangar.setMenuPoint(MenuPoint.HIGHSCORE);
        Account.getInstance().highscoreList = null;
        Account.getInstance().highscorePosition = 0;
        // A touch at x 685, 230 above the camera's y centre, in a 925x581 window; with no list
        // yet, the position must stay 0 and the menu point HIGHSCORE.
        hangar.getController().touchDown(685, (int) (230 + hangar.getCamera().getYCenter()), 0, 0, 925, 581);
        assertEquals(0, Account.getInstance().highscorePosition);
        assertEquals(MenuPoint.HIGHSCORE, hangar.getMenuPoint());
        hangar.setMenuPoint(MenuPoint.HANGAR);
    }

    @Test
    public void duelCoordinatesComeBackFromTheirJson() {
        // written as the client writes its duel messages, read as it reads the relayed ones
        String sent = new Json(JsonWriter.OutputType.json).toJson(new Flag(FlagType.WHITE, new Coordinates(130.5f, 470f)));
        // Reading the flag back must give the lower-case type text in t and the same coordinates.
        Flag flag = new Flag(new JsonReader().parse(sent));
        assertEquals("white", flag.t);
        assertEquals(130.5f, flag.c.x, 0f);
        assertEquals(470f, flag.c.y, 0f);
        // The y value arrives in exponent notation, 4.0E1, and must still read as 40.
        List<MineShot> mines = NetworkMessage.getMineShots("mines", "{\"mines\":[{\"id\":3,\"c\":{\"x\":12,\"y\":4.0E1},\"md\":90}]}");
        assertEquals(40f, mines.get(0).c.y, 0f);
    }
}
