/*
 * Builds an authenticated "sendMechInit" request naming the duel room, with the token taken from
 * Account at construction.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class DuelMechInitRequestMessage extends AuthenticationMessage {
    private String room;

    public DuelMechInitRequestMessage(String room) {
        super("sendMechInit", Account.getInstance().getAuthToken());
        this.room = room;
    }
}
