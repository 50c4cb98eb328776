/*
 * Reads one room name and builds a BaseMechData for each element of mechList, keeping the JSON
 * order.
 */
package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.utils.JsonValue;

import de.valvadex.xbattle.network.data.model.duel.response.BaseMechData;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains mech data for rooms
 */
public class RoomMechDataMessage {

    List<BaseMechData> basicMechs = new ArrayList<BaseMechData>();
    String             room;

    public RoomMechDataMessage(JsonValue message) {
        room = message.getString("room");
        JsonValue mechList = message.get("mechList");
        for (JsonValue mechJson : mechList.iterator()) {
            basicMechs.add(new BaseMechData(mechJson));
        }
    }

    public String getRoom() {
        return room;
    }

    /**
     * @return The list of the mech data
     */
    public List<BaseMechData> get() {
        // Returns the internal list itself rather than a copy, so changes made through it alter
        // this message.
        return basicMechs;
    }
}
