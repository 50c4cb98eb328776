/*
 * A point of a duel message, built directly or read from the x and y fields of its JSON.
 */
package de.valvadex.xbattle.network.data.model.duel;

import com.badlogic.gdx.utils.JsonValue;

public class Coordinates {
    public float x;
    public float y;

    public Coordinates(float x, float y){
        this.x = x;
        this.y = y;
    }

    public Coordinates(JsonValue message){
        this.x = message.getFloat("x");
        this.y = message.getFloat("y");
    }
}
