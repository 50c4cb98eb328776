/*
 * Drives the duel side of the client by handing server answers straight to
 * DuelServer.handleResponse. The setup registers the own account in the hangar, opens a normal
 * duel and sends a mech list with the own mech first and a rival second. All tests then run on
 * that one World, so mechs[0] and mechs[1] follow the list's order, and state left by one test
 * carries into the next.
 */
package de.valvadex.xbattle;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.controller.MechController;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.enums.FlagType;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.model.objects.Mech;
import de.valvadex.xbattle.model.objects.weapons.type.Weapon;
import de.valvadex.xbattle.model.objects.weapons.weapon.Lightsaber;
import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.duel.request.DuelMechDataRequestMessage;
import de.valvadex.xbattle.network.server.DuelServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** A two-player duel as the client receives it: mech data, then syncs and relayed mech states. */
public class DuelJobsTest {

    /**
     * Account id of the rival mech in every message the tests send.
     */
    private static final int RIVAL = 4242;
    private static long me;
    private static World world;

    @BeforeClass
    public static void enterDuel() throws InterruptedException {
        GameTestSupport.start();
        LoginAndHangarJobsTest.enterHangar("pilot4", MechType.DEFENDER);
        world = World.getInstance();
        Hangar.getInstance().world = world;
        world.setDuel(DuelType.NORMAL, 120);
        // The id that the mech list and the sync carry for the own mech.
        me = Account.getInstance().getAccountId();
        DuelServer.getInstance().handleResponse("getMechData", "{\"eventKey\":\"getMechData\",\"room\":\"r1\",\"mechList\":["
                + "{\"id\":" + me + ",\"name\":\"pilot4\",\"mechType\":\"defender\",\"life\":{\"armor\":1000,\"shield\":0},\"c\":{\"x\":90,\"y\":420,\"d\":90}},"
                + "{\"id\":" + RIVAL + ",\"name\":\"rival\",\"mechType\":\"hunter\",\"life\":{\"armor\":1000,\"shield\":500},\"c\":{\"x\":700,\"y\":420,\"d\":270}}]}");
    }

    @Test
    public void syncWithTwoPlayersUpdatesBoth() {
        // A sync carries only ids and life values; each expected armor and shield is matched to
        // its mech by id.
        DuelServer.getInstance().handleResponse("sync", "{\"eventKey\":\"sync\",\"mechList\":["
                + "{\"id\":" + me + ",\"life\":{\"armor\":800,\"shield\":0}},{\"id\":" + RIVAL + ",\"life\":{\"armor\":600,\"shield\":100}}]}");
        Mech[] mechs = world.getMechs();
        assertEquals(800, mechs[0].armor);
        assertEquals(600, mechs[1].armor);
        assertEquals(100, mechs[1].shield);
    }

    @Test
    public void lightsaberHitOnTheRivalFillsTheOwnShield() {
        Mech own = world.getMechs()[0];
        // Slot 10 is swapped for a lightsaber and put back after the update, since the World and
        // its mechs outlive this test.
        Weapon laser = own.getWeapons()[10];
        Lightsaber saber = new Lightsaber();
        own.getWeapons()[10] = saber;
        own.weaponDamage[5] = 100;
        own.shield = 0;
        own.shieldMax = 500;
        saber.fireDamage = true;
        // With the saber's bounds set to the rival's hitbox and fireDamage on, one MechController
        // update is expected to count a hit: with a weapon damage of 100 in slot 5, the shield
        // should rise from 0 to 10.
        saber.getBounds().set(world.getMechs()[1].getHitbox());
        new MechController().update(0.016f);
        own.getWeapons()[10] = laser;
        assertEquals(10, own.shield);
    }

    @Test
    public void relayedLanguageFlagBuildsItsSprite() {
        // the own mech raises its language flag; its state goes out as the client sends it and
        // comes back as the rival's, the way the server relays it
        world.getDuel().running();
        world.getMechs()[0].createFlags(FlagType.LANGUAGE, "de_DE");
        // The own mech's state, serialised as the client sends it, gets the rival's id added, so
        // handling it as an 's' answer applies the language flag to mechs[1].
        JsonValue relayed = new JsonReader().parse(NetworkMessage.toString(new DuelMechDataRequestMessage("r1")));
        relayed.addChild("id", new JsonValue(RIVAL));
        DuelServer.getInstance().handleResponse("s", relayed.toJson(JsonWriter.OutputType.json));
        Mech rival = world.getMechs()[1];
        assertEquals(1, rival.getFlagList().size());
        assertEquals(FlagType.LANGUAGE, rival.getFlagList().get(0).getType());
        assertEquals("de_DE", rival.getFlagList().get(0).getLanguage());
    }
}
