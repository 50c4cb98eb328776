/*
 * Builds an authenticated "showPublicDuels" request that carries a refresh boolean, with the auth
 * token taken from the Account singleton at construction.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class ShowPublicDuelsRequestMessage extends AuthenticationMessage {
    private boolean refresh;

    public ShowPublicDuelsRequestMessage(boolean refresh) {
        super("showPublicDuels", Account.getInstance().getAuthToken());
        this.refresh = refresh;
    }
}
