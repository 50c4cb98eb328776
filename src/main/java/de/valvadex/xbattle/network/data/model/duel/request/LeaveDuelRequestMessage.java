/*
 * Builds an authenticated "leave" request for a room, under an event key distinct from the
 * "leaveRoom" request.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class LeaveDuelRequestMessage extends AuthenticationMessage {
    private String room;

    public LeaveDuelRequestMessage(String room){
        super("leave", Account.getInstance().getAuthToken());
        this.room = room;
    }
}
