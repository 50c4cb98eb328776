/*
 * Builds an authenticated "addPayment" request that carries credit, skillpoint and jackpot
 * amounts.
 */
package de.valvadex.xbattle.network.data.model.arena.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class AddPaymentRequestMessage extends AuthenticationMessage {
    private int credits;
    private int skillpoints;
    private int jackpot;

    public AddPaymentRequestMessage(int credits, int skillpoints, int jackpot){
        // The token is read from the Account singleton when the message is built, not when it is
        // sent.
        super("addPayment", Account.getInstance().getAuthToken());
        this.credits = credits;
        this.skillpoints = skillpoints;
        this.jackpot = jackpot;
    }
}
