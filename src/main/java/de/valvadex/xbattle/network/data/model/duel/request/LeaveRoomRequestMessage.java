/*
 * Builds an authenticated "leaveRoom" request for a room, under an event key distinct from the
 * "leave" request.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class LeaveRoomRequestMessage extends AuthenticationMessage {
    private String room;

    public LeaveRoomRequestMessage(String room){
        super("leaveRoom", Account.getInstance().getAuthToken());
        this.room = room;
    }
}
