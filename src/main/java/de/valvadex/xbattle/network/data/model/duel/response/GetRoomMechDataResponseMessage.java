/*
 * Parses the getMechData reply by handing the whole raw message to NetworkMessage.getRoomMechData,
 * which builds the room's mech data.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.RoomMechDataMessage;

public class GetRoomMechDataResponseMessage extends BasicMessage {

    public RoomMechDataMessage roomMechData;

    public GetRoomMechDataResponseMessage(String serverMessage) {
        super("getMechData");
        // If the event key check fails, construction stops and roomMechData stays null.
        if(!checkEventKey(serverMessage)) {
            return;
        }
        this.roomMechData = NetworkMessage.getRoomMechData(serverMessage);
    }
}
