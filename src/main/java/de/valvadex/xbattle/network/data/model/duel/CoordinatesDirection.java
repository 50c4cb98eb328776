/*
 * Extends Coordinates with a float d, set either directly or from a JsonValue.
 */
package de.valvadex.xbattle.network.data.model.duel;

import com.badlogic.gdx.utils.JsonValue;

public class CoordinatesDirection extends Coordinates{
    public float d;

    public CoordinatesDirection(float x, float y, float d){
        super(x, y);
        this.d = d;
    }

    public CoordinatesDirection(JsonValue message){
        super(message);
        // libGDX getFloat without a default throws when "d" is missing.
        this.d = message.getFloat("d");
    }
}
