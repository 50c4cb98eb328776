/*
 * Holds one mech's duel state (id, name, type, life, position with direction and a confused flag).
 * It is built either from direct values or from a JSON object in which only id is required.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import com.badlogic.gdx.utils.JsonValue;

import de.valvadex.xbattle.enums.MechType;
import de.valvadex.xbattle.network.data.model.duel.CoordinatesDirection;
import de.valvadex.xbattle.network.data.model.duel.Life;

public class BaseMechData {

    public int id;
    public String name;
    public MechType mechType;
    public Life life;
    public CoordinatesDirection c;
    public boolean confused;

    /**
     * Sets the coordinates argument into field c and leaves confused at false, since this
     * constructor takes no flag.
     */
    public BaseMechData(int id, String name, MechType mechType, Life life, CoordinatesDirection coordinatesDirection) {
        this.id = id;
        this.name = name;
        this.mechType = mechType;
        this.life = life;
        this.c = coordinatesDirection;
    }

    /**
     * A missing id makes getInt throw IllegalArgumentException. Every other key is optional, and
     * an absent one leaves its field null, or false for confused.
     */
    public BaseMechData(JsonValue message) {
        this.id = message.getInt("id");
        if(message.has("name")) {
            this.name = message.getString("name");
        }
        if (message.has("mechType")) {
            // The server text is upper-cased before valueOf so that lower-case names still match
            // the constants; text with no matching constant throws IllegalArgumentException.
            this.mechType = MechType.valueOf(message.getString("mechType").toUpperCase());
        }
        if (message.has("life")) {
            this.life = new Life(message.get("life"));
        }
        if (message.has("c")) {
            this.c = new CoordinatesDirection(message.get("c"));
        }
        if (message.has("confused")) {
            this.confused = message.getBoolean("confused");
        }
    }
}
