/*
 * Describes one weapon's shot by id, a CoordinatesDirection, fda and a list of mech ids. It is
 * built directly when sending or from JSON when receiving.
 */
package de.valvadex.xbattle.network.data.model.duel;

import com.badlogic.gdx.utils.JsonValue;

import java.util.List;

public class WeaponShot {
    public int id;
    public CoordinatesDirection c;
    public boolean fda;
    public List<Integer> mechId;

    public WeaponShot(int id, CoordinatesDirection c, boolean fda, List<Integer> mechId){
        this.id = id;
        this.c = c;
        this.fda = fda;
        this.mechId = mechId;
    }

    /**
     * This constructor never reads mechId, so it stays null. fda falls back to false when its key
     * is absent.
     */
    public WeaponShot(JsonValue message){
        this.id = message.getInt("id");
        this.c = new CoordinatesDirection(message.get("c"));
        if(message.has("fda")) {
            this.fda = message.getBoolean("fda");
        }
    }
}
