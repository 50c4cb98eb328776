/*
 * Converts outgoing SendMessage objects to JSON text and reads single fields or model objects out
 * of the server's JSON text. Each keyed getter parses the text with a new JsonReader, checks that
 * the field exists, then parses again to read it. A missing field gives a default instead of an
 * error: an empty string, 0, false, null for a single model object, or an empty list for lists.
 * The unkeyed variants pass the whole parsed message to the model constructor, without a presence
 * check.
 */
package de.valvadex.xbattle.network.data;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import de.valvadex.xbattle.network.data.model.AccountMessage;
import de.valvadex.xbattle.network.data.model.GameValuesMessage;
import de.valvadex.xbattle.network.data.model.HighscoreEntry;
import de.valvadex.xbattle.network.data.model.HighscoreMessage;
import de.valvadex.xbattle.network.data.model.LanguageMessage;
import de.valvadex.xbattle.network.data.model.MechMessage;
import de.valvadex.xbattle.network.data.model.MissionMessage;
import de.valvadex.xbattle.network.data.model.PaymentMessage;
import de.valvadex.xbattle.network.data.model.PublicDuelsMessage;
import de.valvadex.xbattle.network.data.model.RoomMechDataMessage;
import de.valvadex.xbattle.network.data.model.duel.CoordinatesDirection;
import de.valvadex.xbattle.network.data.model.duel.Flag;
import de.valvadex.xbattle.network.data.model.duel.Life;
import de.valvadex.xbattle.network.data.model.duel.MineShot;
import de.valvadex.xbattle.network.data.model.duel.WeaponShot;

import java.util.ArrayList;
import java.util.List;

public final class NetworkMessage {
    public static String toString(SendMessage sendMessage) {
        // OutputType.json writes standard JSON with quoted field names; a new Json instance is
        // built on every call.
        Json json = new Json(JsonWriter.OutputType.json);
        return json.toJson(sendMessage);
    }

    /**
     * Text that is not valid JSON makes the parse throw rather than fall back to the empty string.
     */
    public static String getEventKey(String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(JsonKey.EVENT_KEY)) {
            return json.parse(serverMessage).getString(JsonKey.EVENT_KEY);
        }
        return "";
    }

    public static String getAuthToken(String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(JsonKey.AUTH_TOKEN)) {
            return json.parse(serverMessage).getString(JsonKey.AUTH_TOKEN);
        }
        return "";
    }

    public static String getString(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            return json.parse(serverMessage).getString(key);
        }
        return "";
    }

    /**
     * Reads the nested "key" field of the object under the given key; for {"errors":{"key":"x"}}
     * and key "errors" it returns "x". If that inner field is missing, JsonValue.getString(name)
     * throws.
     */
    public static String getErrors(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            return json.parse(serverMessage).get(key).getString(JsonKey.KEY);
        }
        return "";
    }

    /**
     * Returns 0 when the field is missing, so an absent field reads the same as a real 0.
     */
    public static int getValue(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            return json.parse(serverMessage).getInt(key);
        }
        return 0;
    }

    /**
     * Same presence check as getValue, read as a long.
     */
    public static long getLongValue(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            return json.parse(serverMessage).getLong(key);
        }
        return 0;
    }

    /**
     * Same presence check, read as a float, with 0 when the field is missing.
     */
    public static float getFloatValue(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            return json.parse(serverMessage).getFloat(key);
        }
        return 0;
    }

    /**
     * Returns false when the field is missing, so absence reads the same as a real false.
     */
    public static boolean getBoolean(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            return json.parse(serverMessage).getBoolean(key);
        }
        return false;
    }

    /**
     * Returns the parsed root as is, without a presence check.
     */
    public static JsonValue getJsonValue(String serverMessage) {
        JsonReader json = new JsonReader();
        return json.parse(serverMessage);
    }

    /**
     * Null when the field is missing, so callers must check the result before use.
     */
    public static GameValuesMessage getGameValues(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            JsonValue message = json.parse(serverMessage).get(key);
            return new GameValuesMessage(message);
        }
        return null;
    }

    public static AccountMessage getAccount(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            JsonValue message = json.parse(serverMessage).get(key);
            return new AccountMessage(message);
        }
        return null;
    }

    public static LanguageMessage getLanguage(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            JsonValue message = json.parse(serverMessage).get(key);
            return new LanguageMessage(message);
        }
        return null;
    }

    /**
     * The whole parsed message, including its eventKey field, goes to the PaymentMessage
     * constructor.
     */
    public static PaymentMessage getPayment(String serverMessage) {
        JsonReader json = new JsonReader();
        JsonValue message = json.parse(serverMessage);
        return new PaymentMessage(message);
    }

    public static PaymentMessage getPayment(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            JsonValue message = json.parse(serverMessage).get(key);
            return new PaymentMessage(message);
        }
        return null;
    }

    public static MissionMessage getMission(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            JsonValue message = json.parse(serverMessage).get(key);
            return new MissionMessage(message);
        }
        return null;
    }

    public static MechMessage getMech(String serverMessage) {
        JsonReader json = new JsonReader();
        JsonValue message = json.parse(serverMessage);
        return new MechMessage(message);
    }

    public static MechMessage getMech(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            JsonValue message = json.parse(serverMessage).get(key);
            return new MechMessage(message);
        }
        return null;
    }

    public static HighscoreMessage getHighscore(String serverMessage) {
        JsonReader json = new JsonReader();
        JsonValue message = json.parse(serverMessage);
        return new HighscoreMessage(message);
    }

    /**
     * The given JsonValue is turned back into text and parsed again before the lookup. The array
     * is sized from the field's element count, and each element must hold id, name and value
     * children, because get returns null for a missing child. For example,
     * [{"id":1,"name":"a","value":500}] gives one entry with 1, "a" and 500L.
     */
    public static HighscoreEntry[] getHighscoreEntry(String key, JsonValue serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage.toString()).has(key)) {
            JsonValue message = json.parse(serverMessage.toString()).get(key);
            HighscoreEntry[] entries = new HighscoreEntry[message.size];
            int i = 0;
            for (JsonValue arrayValue : message.iterator()) {
                entries[i] = new HighscoreEntry(arrayValue.get(JsonKey.ID).asInt(), arrayValue.get(JsonKey.NAME).asString(), arrayValue.get(JsonKey.VALUE).asLong());
                i++;
            }
            return entries;
        }
        return null;
    }

    public static PublicDuelsMessage getPublicDuels(String serverMessage) {
        JsonReader json = new JsonReader();
        JsonValue message = json.parse(serverMessage);
        // No presence check: if publicDuels is missing, get returns null and null is what reaches
        // the PublicDuelsMessage constructor.
        return new PublicDuelsMessage(message.get(JsonKey.PUBLIC_DUELS));
    }

    public static RoomMechDataMessage getRoomMechData(String serverMessage) {
        JsonReader json = new JsonReader();
        JsonValue message = json.parse(serverMessage);
        return new RoomMechDataMessage(message);
    }

    public static Life getLife(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            JsonValue message = json.parse(serverMessage).get(key);
            return new Life(message);
        }
        return null;
    }

    public static CoordinatesDirection getCoordinates(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            JsonValue message = json.parse(serverMessage).get(key);
            return new CoordinatesDirection(message);
        }
        return null;
    }

    /**
     * Builds one Flag per element of the array under the key; a missing key gives a new empty
     * list, never null.
     */
    public static List<Flag> getFlags(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            List<Flag> Flags = new ArrayList<>();
            JsonValue message = json.parse(serverMessage).get(key);
            for (JsonValue JsonFlag : message.iterator()) {
                Flags.add(new Flag(JsonFlag));
            }
            return Flags;
        }
        return new ArrayList<>();
    }

    /**
     * Same pattern as getFlags, building one WeaponShot per element.
     */
    public static List<WeaponShot> getWeaponShots(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            List<WeaponShot> weaponShot = new ArrayList<>();
            JsonValue message = json.parse(serverMessage).get(key);
            for (JsonValue JsonShoot : message.iterator()) {
                weaponShot.add(new WeaponShot(JsonShoot));
            }
            return weaponShot;
        }
        return new ArrayList<>();
    }

    /**
     * Same pattern again, building one MineShot per element.
     */
    public static List<MineShot> getMineShots(String key, String serverMessage) {
        JsonReader json = new JsonReader();
        if (json.parse(serverMessage).has(key)) {
            List<MineShot> mineShot = new ArrayList<>();
            JsonValue message = json.parse(serverMessage).get(key);
            for (JsonValue JsonShoot : message.iterator()) {
                mineShot.add(new MineShot(JsonShoot));
            }
            return mineShot;
        }
        return new ArrayList<>();
    }

}
