package de.valvadex.xbattle;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.enums.FlagType;
import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.model.Hangar;
import de.valvadex.xbattle.model.World;
import de.valvadex.xbattle.model.objects.Mech;
import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.duel.request.DuelMechDataRequestMessage;
import de.valvadex.xbattle.network.server.DuelServer;

import org.java_websocket.WebSocket;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** A two-player duel as the client receives it: mech data, then syncs and relayed mech states. */
public class DuelJobsTest {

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
        me = Account.getInstance().getAccountId();
        DuelServer.getInstance().handleResponse("getMechData", "{\"eventKey\":\"getMechData\",\"room\":\"r1\",\"mechList\":["
                + "{\"id\":" + me + ",\"name\":\"pilot4\",\"mechType\":\"defender\",\"life\":{\"armor\":1000,\"shield\":0},\"c\":{\"x\":90,\"y\":420,\"d\":90}},"
                + "{\"id\":" + RIVAL + ",\"name\":\"rival\",\"mechType\":\"hunter\",\"life\":{\"armor\":1000,\"shield\":500},\"c\":{\"x\":700,\"y\":420,\"d\":270}}]}");
    }

    /** A player on a connection of its own to the stand-in, registered and logged in; it collects what it is sent. */
    private static List<String> player(WebSocket conn, String name) {
        List<String> sent = new ArrayList<>();
        when(conn.isOpen()).thenReturn(true);
        doAnswer(inv -> sent.add(inv.getArgument(0))).when(conn).send(anyString());
        GameTestSupport.server.onOpen(conn, null);
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        GameTestSupport.server.onMessage(conn, "{\"eventKey\":\"registration\",\"name\":\"" + name + "\",\"password\":\"pw\",\"email\":\""
                + name + "@example.org\",\"gender\":\"male\",\"bday\":0,\"lang\":\"en_US\"}");
        System.setOut(console);
        String code = printed.toString().replaceAll("(?s).*" + name + " <.*>: (\\d+).*", "$1");
        GameTestSupport.server.onMessage(conn, "{\"eventKey\":\"verifyRegistration\",\"name\":\"" + name + "\",\"email\":\"" + name + "@example.org\",\"code\":\"" + code + "\"}");
        GameTestSupport.server.onMessage(conn, "{\"eventKey\":\"checkLogin\",\"accountName\":\"" + name + "\",\"accountPassword\":\"pw\"}");
        GameTestSupport.server.onMessage(conn, "{\"eventKey\":\"selectFirstMech\",\"mech\":\"hunter\"}");
        return sent;
    }

    @Test
    public void rocketRoomStartsWithTheLoadoutsLife() {
        WebSocket first = mock(WebSocket.class), second = mock(WebSocket.class);
        List<String> sent = player(first, "rocket1");
        player(second, "rocket2");
        GameTestSupport.server.onMessage(first, "{\"eventKey\":\"create\",\"duelType\":\"rocketliga\",\"maxPlayer\":2,\"maxTime\":5}");
        String room = new JsonReader().parse(sent.get(sent.size() - 1)).getString("room");
        GameTestSupport.server.onMessage(second, "{\"eventKey\":\"join\",\"room\":\"" + room + "\"}");
        JsonValue mechData = new JsonReader().parse(sent.get(sent.size() - 1));
        assertEquals("getMechData", mechData.getString("eventKey"));
        for (JsonValue mech : mechData.get("mechList")) {
            assertEquals(3000, mech.get("life").getInt("armor"));
            assertEquals(1500, mech.get("life").getInt("shield"));
        }
        // a gun hit (weapon 2) does the loadout's damage, not the hangar's
        int rival = mechData.get("mechList").get(1).getInt("id");
        GameTestSupport.server.onMessage(first, "{\"eventKey\":\"s\",\"weapons\":[{\"id\":4,\"mechId\":[" + rival + "]}]}");
        JsonValue sync = new JsonReader().parse(sent.get(sent.size() - 1));
        assertEquals(1455, sync.get("mechList").get(1).get("life").getInt("shield"));
    }

    @Test
    public void syncWithTwoPlayersUpdatesBoth() {
        DuelServer.getInstance().handleResponse("sync", "{\"eventKey\":\"sync\",\"mechList\":["
                + "{\"id\":" + me + ",\"life\":{\"armor\":800,\"shield\":0}},{\"id\":" + RIVAL + ",\"life\":{\"armor\":600,\"shield\":100}}]}");
        Mech[] mechs = world.getMechs();
        assertEquals(800, mechs[0].armor);
        assertEquals(600, mechs[1].armor);
        assertEquals(100, mechs[1].shield);
    }

    @Test
    public void relayedLanguageFlagBuildsItsSprite() {
        // the own mech raises its language flag; its state goes out as the client sends it and
        // comes back as the rival's, the way the server relays it
        world.getDuel().running();
        world.getMechs()[0].createFlags(FlagType.LANGUAGE, "de_DE");
        JsonValue relayed = new JsonReader().parse(NetworkMessage.toString(new DuelMechDataRequestMessage("r1")));
        relayed.addChild("id", new JsonValue(RIVAL));
        DuelServer.getInstance().handleResponse("s", relayed.toJson(JsonWriter.OutputType.json));
        Mech rival = world.getMechs()[1];
        assertEquals(1, rival.getFlagList().size());
        assertEquals(FlagType.LANGUAGE, rival.getFlagList().get(0).getType());
        assertEquals("de_DE", rival.getFlagList().get(0).getLanguage());
    }
}
