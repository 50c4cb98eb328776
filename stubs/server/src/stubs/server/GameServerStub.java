/*
 * Stand-in for the game's server (not the real server). The game server does not exist here; this
 * plain WebSocket server answers every request the client sends, in the shapes its handlers read,
 * and keeps accounts, sessions and duel rooms in memory only. Start it with
 * `mvn -q test-compile exec:java@server`; the port is the system property GAME_SERVER_PORT (56700).
 */
package stubs.server;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter.OutputType;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.lang.reflect.Array;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToLongFunction;

public class GameServerStub extends WebSocketServer {

    // The stand-in's own plain numbers, kept in one place.
    static final int VERSION = 44;
    static final long START_CREDITS = 5000, START_SKILLPOINTS = 1000;
    static final int SPECIAL_AMMO = 10;
    static final int MAX_LOGIN_TRIES = 5, LOCK_SECONDS = 60;
    static final int MECH_COSTS = 3000, EXCHANGE_RATE = 5, RECYCLING_VALUE = 85;
    static final long DUEL_WIN_CREDITS = 500, DUEL_WIN_SKILLPOINTS = 100;
    static final int HIGHSCORE_SIZE = 30, HIGHSCORE_INTERVAL = 60000;
    /** Per weapon 0..9: price, upgrade cost, base damage, damage per level, magazine cost, base ammo,
     *  ammo per level, ammo for 100, 500 and 1000 credits. The same for every mech. */
    static final int[][] WEAPON_COSTS = {
            {0, 0, 0, 0, 0, 3, 0, 40, 200, 400},
            {0, 400, 10, 2, 250, 60, 10, 0, 0, 0},
            {0, 150, 25, 2, 250, 100, 25, 400, 2000, 4000},
            {0, 250, 40, 5, 400, 25, 5, 150, 750, 1500},
            {1000, 400, 150, 25, 400, 3, 1, 40, 200, 400},
            {4000, 300, 100, 10, 500, 5000, 500, 100, 500, 1000},
            {6000, 350, 60, 8, 500, 300, 50, 200, 1000, 2000},
            {8000, 450, 180, 20, 600, 4, 1, 30, 150, 300},
            {10000, 500, 250, 30, 700, 5, 1, 25, 125, 250},
            {12000, 600, 300, 40, 800, 6, 1, 20, 100, 200}};
    /** Armor and shield: price, upgrade cost, base value, value per level. */
    static final int[][] WEAPON_ARMOR = {{0, 300, 1000, 100}, {2000, 400, 500, 50}};
    /** The rocket league's own loadout levels, as the client's duel sets them: every weapon at 10,
     *  armor and shield at 20, and per mech (defender, hunter, ranger) weapons 5, 6 and 9 at their own. */
    static final int ROCKET_WEAPON_LEVEL = 10, ROCKET_LIFE_LEVEL = 20;
    static final int[][] ROCKET_SPECIAL_LEVELS = {{48, 8, 28}, {15, 15, 35}, {25, 16, 27}};
    static final float[][] SPAWNS = {{90, 420, 90}, {700, 420, 270}, {90, 80, 90}, {700, 80, 270}, {400, 250, 0}};

    private static final List<String> LOGIN_KEYS = Arrays.asList("getServerVersion", "registration", "verifyRegistration", "checkLogin");

    static int weaponValue(int weapon, int attribute, int mech) {
        return WEAPON_COSTS[weapon][attribute];
    }

    static class Session {
        StubAccount account;
        String token;
        String device = "keyboard";
        boolean versionChecked;
        boolean wantsDuels;
        Room room;
    }

    static class Room {
        String id;
        String duelType;
        int maxPlayer, maxTime;
        boolean started;
        final List<Session> users = new ArrayList<>();
        final Map<Session, int[]> life = new HashMap<>();
        final List<Session> loggedOut = new ArrayList<>();
    }

    private final Map<String, StubAccount> accounts = new LinkedHashMap<>();
    private final Map<String, int[]> loginTries = new HashMap<>();
    private final Map<WebSocket, Session> sessions = new HashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Coupon codes and their credits; the stand-in knows none, a test may add one. */
    public final Map<String, Integer> coupons = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1, nextRoom = 1;

    public GameServerStub(int port) {
        super(new InetSocketAddress(port));
        setReuseAddr(true);
    }

    public static void main(String[] args) {
        GameServerStub server = new GameServerStub(Integer.getInteger("GAME_SERVER_PORT", 56700));
        server.start();
        System.out.println("Stand-in game server on port " + server.getPort());
    }

    /** Premium is paid: only a test's own call makes an account premium. */
    public synchronized void setPremium(String name, boolean premium) {
        accounts.get(name.toLowerCase()).premium = premium;
    }

    @Override
    public void onStart() {
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        sessions.put(conn, new Session());
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session s = sessions.remove(conn);
        if (s != null) leaveRoom(s);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        Session s = sessions.get(conn);
        JsonValue msg;
        try {
            msg = new JsonReader().parse(text);
        } catch (RuntimeException e) {
            return;
        }
        String key = msg.getString("eventKey", "");
        System.out.println("<- " + key + (s.account == null ? "" : " from " + s.account.name));
        String token = msg.getString("authToken", null);
        if (token != null && (s.account == null || !token.equals(s.token))) {
            send(conn, map("eventKey", "serverLogout", "errors", map("key", "WRONG_AUTH_TOKEN")));
            return;
        }
        StubAccount a = s.account;
        if (a == null && !LOGIN_KEYS.contains(key)) return;
        switch (key) {
            case "getServerVersion":
                s.versionChecked = true;
                send(conn, map("eventKey", key, "version", VERSION, "serverVersion", "stand-in",
                        "anzOnlineUsers", online(), "anzRegisteredUsers", registered()));
                break;
            case "registration":
                send(conn, map("eventKey", key, "change", true, "errors", map("key", register(msg))));
                break;
            case "verifyRegistration":
                send(conn, map("eventKey", key, "change", true, "errors", map("key", verify(msg))));
                break;
            case "checkLogin":
                send(conn, checkLogin(conn, s, msg));
                break;
            case "selectFirstMech":
                if (a.ownedCount() == 0) own(a, mechIndex(msg));
                send(conn, top(map("eventKey", key), a.mech()));
                break;
            case "changeMech":
                if (a.owned[mechIndex(msg)]) a.selected = mechIndex(msg);
                send(conn, top(map("eventKey", key), a.mech()));
                break;
            case "buyMech":
                if (!a.owned[mechIndex(msg)] && a.credits >= MECH_COSTS) {
                    a.credits -= MECH_COSTS;
                    own(a, mechIndex(msg));
                }
                send(conn, nested(key, a));
                break;
            case "recyclingMech":
                recycle(a, mechIndex(msg));
                send(conn, nested(key, a));
                break;
            case "buyWeapon":
                buyWeapon(a, mechIndex(msg), msg.getInt("weaponId"));
                send(conn, nested(key, a));
                break;
            case "improveWeaponLevel":
                improveLevel(a, mechIndex(msg), msg.getInt("weaponId"));
                send(conn, nested(key, a));
                break;
            case "improveWeaponMagazin":
                improveMagazin(a, mechIndex(msg), msg.getInt("weaponId"));
                send(conn, nested(key, a));
                break;
            case "improveWeaponAmmo":
                improveAmmo(a, mechIndex(msg), msg.getInt("weaponId"), msg.getInt("credits"));
                send(conn, nested(key, a));
                break;
            case "exchangeCredits": {
                long credits = msg.getLong("credits");
                if (credits > 0 && credits <= a.credits) {
                    a.credits -= credits;
                    a.skillpoints += credits * EXCHANGE_RATE;
                }
                send(conn, top(map("eventKey", key), a.payment()));
                break;
            }
            case "confirmCoupon": {
                Integer credits = coupons.remove(msg.getString("code"));
                if (credits == null) {
                    send(conn, map("eventKey", key, "errors", map("key", "VALIDATE_ERROR")));
                } else {
                    a.credits += credits;
                    send(conn, map("eventKey", key, "credits", credits, "payment", a.payment()));
                }
                break;
            }
            case "changeLanguage":
                a.lang = msg.getString("lang");
                send(conn, map("eventKey", key, "lang", a.lang));
                break;
            case "changePassword": {
                boolean ok = a.password.equals(msg.getString("accountPassword"));
                if (ok) a.password = msg.getString("accountNewPassword");
                send(conn, map("eventKey", key, "change", ok, "errors", map("key", ok ? "" : "WRONG_PASSWORD")));
                break;
            }
            case "getHighscoreList":
                send(conn, highscore());
                break;
            case "ChatNewMessage":
                for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
                    if (e.getValue() != s && e.getValue().account != null) {
                        send(e.getKey(), map("eventKey", key, "message", a.name + ": " + msg.getString("message")));
                    }
                }
                break;
            case "addPayment":
                pay(a, msg.getLong("credits"), msg.getLong("skillpoints"), msg.getInt("jackpot"));
                send(conn, top(map("eventKey", key), a.payment()));
                break;
            case "completeMission":
                if (msg.getInt("tutorialMissionId") == a.mission) a.mission++;
                pay(a, msg.getLong("credits"), msg.getLong("skillpoints"), msg.getInt("jackpot"));
                send(conn, map("eventKey", key, "mission", a.mission(), "payment", a.payment()));
                break;
            case "completeDuel":
                if ("complete".equals(msg.getString("duelState"))) {
                    if ("rocketliga".equals(msg.getString("duelType"))) a.wonRockets++;
                    else a.wonDuels++;
                    pay(a, DUEL_WIN_CREDITS, DUEL_WIN_SKILLPOINTS, 0);
                }
                send(conn, map("eventKey", key, "payment", a.payment()));
                break;
            case "showPublicDuels":
                s.wantsDuels = true;
                send(conn, publicDuels());
                break;
            case "create":
                createRoom(conn, s, msg);
                break;
            case "join":
                joinRoom(conn, s, msg.getString("room"));
                break;
            case "leave":
            case "leaveRoom":
                leaveRoom(s);
                break;
            case "s":
                relay(s, msg);
                break;
            case "ping":
                send(conn, map("eventKey", key, "timestamp", msg.getLong("timestamp")));
                break;
            default:
                System.out.println("Unknown request: " + text);
        }
    }

    // LOGIN

    private String register(JsonValue msg) {
        String name = msg.getString("name"), email = msg.getString("email");
        if (name.length() <= 3) return "NAME_TO_SHORT";
        if (name.length() >= 30) return "NAME_TO_LONG";
        if (!name.matches("[a-zA-Z0-9]+")) return "NAME_HAS_INVALID_CHARACTERS";
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]{2,}")) return "EMAIL_NOT_VALID";
        if (msg.getLong("bday") > System.currentTimeMillis()) return "BIRTHDAY_NOT_VALID";
        if (accounts.containsKey(name.toLowerCase())) return "NAME_EXISTS";
        for (StubAccount a : accounts.values()) {
            if (a.email.equalsIgnoreCase(email)) return "EMAIL_EXISTS";
        }
        String code = String.format("%06d", random.nextInt(1000000));
        accounts.put(name.toLowerCase(), new StubAccount(nextId++, name, msg.getString("password"), email,
                msg.getString("gender"), msg.getString("lang"), msg.getString("advertisingid", ""), code));
        System.out.println("Verification code for " + name + " <" + email + ">: " + code);
        return "";
    }

    private String verify(JsonValue msg) {
        StubAccount a = accounts.get(msg.getString("name").toLowerCase());
        if (a == null || !a.email.equalsIgnoreCase(msg.getString("email"))) return "WRONG_CODE";
        if (a.verified) return "ALREADY_REGISTERED";
        if (!a.verifyCode.equals(msg.getString("code"))) return "WRONG_CODE";
        a.verified = true;
        return "";
    }

    private Map<String, Object> checkLogin(WebSocket conn, Session s, JsonValue msg) {
        String name = msg.getString("accountName").toLowerCase();
        StubAccount a = accounts.get(name);
        int[] tries = loginTries.computeIfAbsent(name, n -> new int[2]); // count, locked until (s)
        int now = (int) (System.currentTimeMillis() / 1000);
        if (tries[1] > now) {
            return map("eventKey", "checkLogin", "login", false, "reason", "maxlogintry", "time", tries[1] - now);
        }
        if (a == null || !a.verified || !a.password.equals(msg.getString("accountPassword"))) {
            if (++tries[0] >= MAX_LOGIN_TRIES) {
                tries[0] = 0;
                tries[1] = now + LOCK_SECONDS;
                return map("eventKey", "checkLogin", "login", false, "reason", "maxlogintry", "time", LOCK_SECONDS);
            }
            return map("eventKey", "checkLogin", "login", false, "reason", "wrongpassword", "count", tries[0], "maxCount", MAX_LOGIN_TRIES);
        }
        for (Session other : sessions.values()) {
            if (other != s && other.account == a) {
                return map("eventKey", "checkLogin", "login", false, "reason", "multilogintry");
            }
        }
        tries[0] = 0;
        s.account = a;
        s.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        s.device = msg.getString("accountDevice", "keyboard");
        for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
            // only to clients past their start, whose login screen exists to take it
            if (e.getValue() != s && e.getValue().versionChecked) send(e.getKey(), map("eventKey", "newLogin", "version", VERSION, "anzOnlineUsers", online()));
        }
        return map("eventKey", "checkLogin", "login", true, "authToken", s.token, "account", a.account(),
                "language", map("id", a.id, "lang", a.lang), "payment", a.payment(), "mission", a.mission(),
                "gameValues", gameValues(), "mech", a.mech());
    }

    private int online() {
        int n = 0;
        for (Session s : sessions.values()) {
            if (s.account != null) n++;
        }
        return n;
    }

    private int registered() {
        int n = 0;
        for (StubAccount a : accounts.values()) {
            if (a.verified) n++;
        }
        return n;
    }

    static Map<String, Object> gameValues() {
        int[][][] costs = new int[10][10][4];
        for (int w = 0; w < 10; w++) {
            for (int k = 0; k < 10; k++) {
                for (int m = 0; m < 4; m++) costs[w][k][m] = WEAPON_COSTS[w][k];
            }
        }
        return map("exchangeRate", EXCHANGE_RATE, "recyclingValue", RECYCLING_VALUE, "mechCosts", MECH_COSTS,
                "weaponCosts", costs, "weaponArmor", WEAPON_ARMOR);
    }

    // HANGAR

    private static int mechIndex(JsonValue msg) {
        for (int m = 0; m < 3; m++) {
            if (StubAccount.MECHS[m].equalsIgnoreCase(msg.getString("mech"))) return m;
        }
        return 0;
    }

    private static void own(StubAccount a, int m) {
        a.owned[m] = true;
        a.resetMech(m);
        a.selected = m;
    }

    private static boolean spend(StubAccount a, long skillpoints, long credits) {
        if (a.skillpoints < skillpoints || a.credits < credits) return false;
        a.skillpoints -= skillpoints;
        a.credits -= credits;
        return true;
    }

    private static void buyWeapon(StubAccount a, int m, int w) {
        if (w == 0 && a.armor[m][1] < 0 && spend(a, WEAPON_ARMOR[1][0], 0)) {
            a.armor[m][1] = 0;
        } else if (w >= 4 && w <= 9 && a.level[m][w] < 0 && spend(a, weaponValue(w, 0, m), 0)) {
            a.level[m][w] = 0;
            a.ammo[m][w] = weaponValue(w, 5, m);
        }
    }

    private static void improveLevel(StubAccount a, int m, int w) {
        if (w >= 10 && w <= 11 && a.armor[m][w - 10] >= 0
                && spend(a, (long) WEAPON_ARMOR[w - 10][1] * (a.armor[m][w - 10] + 1), 0)) {
            a.armor[m][w - 10]++;
        } else if (w >= 1 && w <= 9 && a.level[m][w] >= 0
                && spend(a, (long) weaponValue(w, 1, m) * (a.level[m][w] + 1), 0)) {
            a.level[m][w]++;
        }
    }

    private static void improveMagazin(StubAccount a, int m, int w) {
        if (w >= 1 && w <= 9 && a.level[m][w] >= 0
                && spend(a, 0, (long) weaponValue(w, 4, m) * (a.magazin[m][w] + 1))) {
            a.magazin[m][w]++;
        }
    }

    private static void improveAmmo(StubAccount a, int m, int w, int credits) {
        int column = credits == 100 ? 7 : credits == 500 ? 8 : credits == 1000 ? 9 : -1;
        // id 0 is the special; weapon 1 has no ammo
        if (column > 0 && w >= 0 && w <= 9 && w != 1 && spend(a, 0, credits)) {
            a.ammo[m][w] += weaponValue(w, column, m);
        }
    }

    private static void recycle(StubAccount a, int m) {
        if (!a.premium || !a.owned[m] || a.ownedCount() < 2) return;
        long[] invested = a.invested(m);
        a.skillpoints += invested[0] * RECYCLING_VALUE / 100;
        a.credits += (MECH_COSTS + invested[1]) * RECYCLING_VALUE / 100;
        a.owned[m] = false;
        a.resetMech(m);
        for (int k = 0; k < 3; k++) {
            if (a.owned[k]) a.selected = k;
        }
    }

    private static void pay(StubAccount a, long credits, long skillpoints, int jackpot) {
        a.credits += credits;
        a.skillpoints += skillpoints;
        a.collectedSkillpoints += skillpoints;
        a.jackpot = Math.min(Short.MAX_VALUE, a.jackpot + jackpot);
    }

    private Map<String, Object> highscore() {
        return map("eventKey", "getHighscoreList", "highscoreUpdateInterval", HIGHSCORE_INTERVAL,
                "lastHighscoreUpdate", System.currentTimeMillis(),
                "collectedSkillpoints", ranking(a -> a.collectedSkillpoints), "wonDuels", ranking(a -> a.wonDuels),
                "wonRockets", ranking(a -> a.wonRockets), "kills", ranking(a -> a.kills),
                "givenDamage", ranking(a -> a.givenDamage), "takenDamage", ranking(a -> a.takenDamage),
                "destroyBoxes", ranking(a -> 0), "mechStrength", ranking(StubAccount::mechStrength));
    }

    private List<Object> ranking(ToLongFunction<StubAccount> score) {
        List<StubAccount> list = new ArrayList<>();
        for (StubAccount a : accounts.values()) {
            if (a.verified) list.add(a);
        }
        list.sort(Comparator.comparingLong(score).reversed());
        List<Object> entries = new ArrayList<>();
        for (StubAccount a : list.subList(0, Math.min(HIGHSCORE_SIZE, list.size()))) {
            entries.add(map("id", a.id, "name", a.name, "value", score.applyAsLong(a)));
        }
        return entries;
    }

    // DUELS

    private void createRoom(WebSocket conn, Session s, JsonValue msg) {
        leaveRoom(s);
        Room r = new Room();
        r.id = "room" + nextRoom++;
        r.duelType = msg.getString("duelType");
        r.maxPlayer = msg.getInt("maxPlayer");
        r.maxTime = msg.getInt("maxTime");
        r.users.add(s);
        s.room = r;
        rooms.put(r.id, r);
        send(conn, map("eventKey", "create", "room", r.id));
        pushPublicDuels();
    }

    private void joinRoom(WebSocket conn, Session s, String id) {
        Room r = rooms.get(id);
        if (r == null || r.started || r.users.size() >= r.maxPlayer || r.users.contains(s)) {
            send(conn, publicDuels());
            return;
        }
        leaveRoom(s);
        r.users.add(s);
        s.room = r;
        send(conn, map("eventKey", "join", "room", r.id));
        pushPublicDuels();
        if (r.users.size() == r.maxPlayer) {
            r.started = true;
            List<Object> mechList = new ArrayList<>();
            for (int i = 0; i < r.users.size(); i++) {
                StubAccount a = r.users.get(i).account;
                int[] life = "rocketliga".equals(r.duelType)
                        ? StubAccount.life(ROCKET_LIFE_LEVEL, ROCKET_LIFE_LEVEL) : a.life(a.selected);
                r.life.put(r.users.get(i), life.clone());
                float[] c = SPAWNS[i];
                mechList.add(map("id", a.id, "name", a.name, "mechType", StubAccount.MECHS[a.selected],
                        "life", map("armor", life[0], "shield", life[1]), "c", map("x", c[0], "y", c[1], "d", c[2])));
            }
            sendRoom(r, null, map("eventKey", "getMechData", "room", r.id, "mechList", mechList));
        }
    }

    private void leaveRoom(Session s) {
        Room r = s.room;
        if (r == null) return;
        s.room = null;
        if (r.started) {
            if (!r.loggedOut.contains(s)) r.loggedOut.add(s);
            if (r.loggedOut.size() == r.users.size()) rooms.remove(r.id);
        } else if (r.users.get(0) == s || r.users.size() == 1) {
            rooms.remove(r.id);
            for (Session u : r.users) u.room = null;
        } else {
            r.users.remove(s);
        }
        pushPublicDuels();
    }

    /** Hands a mech's state on to the other players of its room, and applies the hits it reports. */
    private void relay(Session s, JsonValue msg) {
        Room r = s.room;
        if (r == null || !r.started) return;
        StubAccount a = s.account;
        JsonValue life = msg.get("life");
        if (life != null) r.life.put(s, new int[]{life.getInt("armor"), life.getInt("shield")});
        boolean hit = false;
        JsonValue weapons = msg.get("weapons");
        for (JsonValue shot = weapons == null ? null : weapons.child; shot != null; shot = shot.next) {
            JsonValue victims = shot.get("mechId");
            int w = Math.min(9, shot.getInt("id") / 2);
            int level = Math.max(0, a.level[a.selected][w]);
            if ("rocketliga".equals(r.duelType)) {
                level = w == 5 ? ROCKET_SPECIAL_LEVELS[a.selected][0] : w == 6 ? ROCKET_SPECIAL_LEVELS[a.selected][1]
                        : w == 9 ? ROCKET_SPECIAL_LEVELS[a.selected][2] : ROCKET_WEAPON_LEVEL;
            }
            int damage = weaponValue(w, 2, a.selected) + weaponValue(w, 3, a.selected) * level;
            for (JsonValue v = victims == null ? null : victims.child; v != null; v = v.next) {
                for (Session u : r.users) {
                    if (u != s && u.account.id == v.asInt() && r.life.containsKey(u)) {
                        int[] l = r.life.get(u);
                        int onShield = Math.min(l[1], damage);
                        l[1] -= onShield;
                        boolean alive = l[0] > 0;
                        l[0] = Math.max(0, l[0] - (damage - onShield));
                        a.givenDamage += damage;
                        u.account.takenDamage += damage;
                        if (alive && l[0] == 0) a.kills++;
                        hit = true;
                    }
                }
            }
        }
        msg.remove("authToken");
        msg.remove("eventKey");
        Map<String, Object> out = map("eventKey", "s", "id", a.id, "name", a.name);
        for (JsonValue v = msg.child; v != null; v = v.next) out.put(v.name, v);
        sendRoom(r, s, out);
        if (hit) {
            List<Object> mechList = new ArrayList<>();
            for (Session u : r.users) {
                int[] l = r.life.get(u);
                mechList.add(map("id", u.account.id, "name", u.account.name, "life", map("armor", l[0], "shield", l[1])));
            }
            sendRoom(r, null, map("eventKey", "sync", "mechList", mechList));
        }
    }

    private Map<String, Object> publicDuels() {
        List<Object> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            List<Object> users = new ArrayList<>();
            for (Session u : r.users) {
                StubAccount a = u.account;
                users.add(map("duelType", r.duelType, "maxTime", r.maxTime, "maxPlayer", r.maxPlayer,
                        "mechType", StubAccount.MECHS[a.selected], "mechLevel", a.mechStrength(),
                        "maxWeapons", 9, "invSkill", a.invested(a.selected)[0], "accountId", a.id,
                        "accountName", a.name, "accountDevice", u.device,
                        "status", r.loggedOut.contains(u) ? "logout" : "idle"));
            }
            list.add(map("room", r.id, "user", users));
        }
        return map("eventKey", "showPublicDuels", "publicDuels", list);
    }

    private void pushPublicDuels() {
        Map<String, Object> list = publicDuels();
        for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
            if (e.getValue().wantsDuels && e.getValue().account != null) send(e.getKey(), list);
        }
    }

    private void sendRoom(Room r, Session except, Map<String, Object> message) {
        for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) {
            Session u = e.getValue();
            if (u != except && r.users.contains(u) && !r.loggedOut.contains(u)) send(e.getKey(), message);
        }
    }

    // JSON

    private static void send(WebSocket conn, Map<String, Object> message) {
        if (conn.isOpen()) conn.send(json(message));
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** The message with the model's keys beside eventKey, as some handlers read it. */
    private static Map<String, Object> top(Map<String, Object> message, Map<String, Object> model) {
        message.putAll(model);
        return message;
    }

    private static Map<String, Object> nested(String key, StubAccount a) {
        return map("eventKey", key, "payment", a.payment(), "mech", a.mech());
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof JsonValue) return ((JsonValue) o).toJson(OutputType.json);
        if (o instanceof String) {
            StringBuilder b = new StringBuilder("\"");
            for (char ch : ((String) o).toCharArray()) {
                if (ch == '"' || ch == '\\') b.append('\\').append(ch);
                else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
                else b.append(ch);
            }
            return b.append('"').toString();
        }
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            b.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (b.length() > 1) b.append(',');
                b.append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return b.append('}').toString();
        }
        Collection<?> items = o instanceof Collection ? (Collection<?>) o : arrayItems(o);
        b.append('[');
        for (Object item : items) {
            if (b.length() > 1) b.append(',');
            b.append(json(item));
        }
        return b.append(']').toString();
    }

    private static List<Object> arrayItems(Object array) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < Array.getLength(array); i++) items.add(Array.get(array, i));
        return items;
    }

}
