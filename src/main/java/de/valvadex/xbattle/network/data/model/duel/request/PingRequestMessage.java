/*
 * Builds an authenticated "ping" request that holds a timestamp.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class PingRequestMessage extends AuthenticationMessage {
    private double timestamp;

    public PingRequestMessage(long timestamp){
        super("ping", Account.getInstance().getAuthToken());
        // The long is widened to double, which is exact up to 2^53.
        this.timestamp = timestamp;
    }
}
