/*
 * Parses a sync event into a list of mech states, one BaseMechData per entry in the message's
 * mechList array.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import de.valvadex.xbattle.network.data.model.BasicMessage;

import java.util.ArrayList;
import java.util.List;

public class SyncArenaDataResponseMessage extends BasicMessage {

    public List<BaseMechData> baseMechDataList;

    public SyncArenaDataResponseMessage(String serverMessage) {
        super("sync");
        if(!checkEventKey(serverMessage)) {
            return;
        }

        final JsonReader json = new JsonReader();

        // The list is created only after the key check, so a rejected message leaves it null. An
        // empty mechList gives an empty list, and a missing one makes the loop throw
        // NullPointerException.
        baseMechDataList = new ArrayList<>();

        final JsonValue message = json.parse(serverMessage).get("mechList");
        for (JsonValue item : message) {
            baseMechDataList.add(new BaseMechData(item));
        }
    }
}
