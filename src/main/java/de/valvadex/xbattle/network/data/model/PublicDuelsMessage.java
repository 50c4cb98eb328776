/*
 * Turns a JSON list of rooms into a map from each room name to the DuelUser objects built from
 * that room's user list, in list order. get returns that same map.
 */
package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.utils.JsonValue;

import de.valvadex.xbattle.network.data.model.duel.response.DuelUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Used for checking of public Duels
 */
public class PublicDuelsMessage {

    /**
     * This field is package-private and mutable, and get hands out this instance, so changes made
     * by callers show up here.
     */
    HashMap<String, List<DuelUser>> publicDuels = new HashMap<String, List<DuelUser>>();

    public PublicDuelsMessage(JsonValue message) {
        for (JsonValue roomJson : message.iterator()) {
            String room = roomJson.getString("room");
            JsonValue users = roomJson.get("user");

            List<DuelUser> duelUsers = new ArrayList<DuelUser>();
            for (JsonValue user : users.iterator()) {
                duelUsers.add(new DuelUser(user));
            }

            // A room name that appears twice keeps only the later user list, because HashMap.put
            // replaces the earlier value.
            publicDuels.put(room, duelUsers);
        }
    }

    /**
     * @return The map of all public Duels
     */
    public HashMap<String, List<DuelUser>> get() {
        return publicDuels;
    }

}
