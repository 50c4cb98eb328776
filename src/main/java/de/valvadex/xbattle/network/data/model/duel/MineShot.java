/*
 * Describes a mine event by id, Coordinates, md and a confused flag. It is built directly when
 * sending or from a JsonValue when receiving.
 */
package de.valvadex.xbattle.network.data.model.duel;

import com.badlogic.gdx.utils.JsonValue;

public class MineShot {
    public int id;
    public Coordinates c;
    public int md;
    public boolean confused;

    public MineShot(int id, Coordinates c, int md, boolean confused) {
        this.id = id;
        this.c = c;
        this.md = md;
        this.confused = confused;
    }

    public MineShot(JsonValue message) {
        this.id = message.getInt("id");
        this.c = new Coordinates(message.get("c"));
        // md and confused are optional in the JSON and keep their defaults of 0 and false when
        // missing.
        if(message.has("md")) {
            this.md = message.getInt("md");
        }
        if(message.has("confused")) {
            this.confused = message.getBoolean("confused");
        }
    }
}
