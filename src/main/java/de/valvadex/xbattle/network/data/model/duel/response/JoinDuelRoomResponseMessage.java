/*
 * Parses the reply to a join request and keeps the room string the server returns.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class JoinDuelRoomResponseMessage extends BasicMessage {

    public String room;

    public JoinDuelRoomResponseMessage(String serverMessage) {
        super("join");
        // On a rejected message, room stays null.
        if(!checkEventKey(serverMessage)) {
            return;
        }
        this.room = NetworkMessage.getString("room", serverMessage);
    }
}
