/*
 * Builds an authenticated "join" request for the given room, reading the auth token from the
 * Account singleton at construction.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class JoinDuelRoomRequestMessage extends AuthenticationMessage {
    private String room;

    public JoinDuelRoomRequestMessage(String room) {
        super("join", Account.getInstance().getAuthToken());
        this.room = room;
    }
}
