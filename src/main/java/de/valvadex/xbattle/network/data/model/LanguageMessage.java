/*
 * Reads a language record's numeric id and language string from a JSON object by key.
 */
package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.utils.JsonValue;

/**
 * Contains the language data
 */
public class LanguageMessage {

    public int    id;
    public String lang;

    public LanguageMessage(JsonValue message) {
        id = message.getInt("id");
        lang = message.getString("lang");
    }
}
