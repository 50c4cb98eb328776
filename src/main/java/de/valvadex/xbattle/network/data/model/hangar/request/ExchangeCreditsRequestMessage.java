/*
 * Builds an authenticated exchangeCredits request holding the credit amount as a long, together
 * with the account's current auth token.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class ExchangeCreditsRequestMessage extends AuthenticationMessage {

    private long credits;

    public ExchangeCreditsRequestMessage(long credits) {
        super("exchangeCredits", Account.getInstance().getAuthToken());
        this.credits = credits;
    }
}
