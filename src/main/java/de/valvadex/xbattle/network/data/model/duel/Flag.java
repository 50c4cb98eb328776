/*
 * Holds a flag's type string t, its Coordinates and an optional string s. It is built from a
 * FlagType when sending or from a JsonValue when receiving.
 */
package de.valvadex.xbattle.network.data.model.duel;

import com.badlogic.gdx.utils.JsonValue;

import de.valvadex.xbattle.enums.FlagType;

public class Flag {
    public String t;
    public Coordinates c;
    public String s;

    public Flag(FlagType type, Coordinates c){
        // The type's toString() is lowercased. s is not set here and stays null unless the caller
        // assigns it.
        this.t = type.toString().toLowerCase();
        this.c = c;
    }

    public Flag(JsonValue message){
        this.t = message.getString("t");
        this.c = new Coordinates(message.get("c"));
        // s is optional in the JSON and stays null when the key is absent.
        if(message.has("s")) {
            this.s = message.getString("s");
        }
    }
}
