/*
 * Pairs armor and shield integers, set directly or read from the required "armor" and "shield"
 * JSON keys.
 */
package de.valvadex.xbattle.network.data.model.duel;

import com.badlogic.gdx.utils.JsonValue;

public class Life{
    public int armor;
    public int shield;

    public Life(int armor, int shield){
        this.armor = armor;
        this.shield = shield;
    }

    public Life(JsonValue message){
        this.armor = message.getInt("armor");
        this.shield = message.getInt("shield");
    }
}
