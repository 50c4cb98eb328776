/*
 * Builds an authenticated "completeDuel" request in which duel type and state are sent as
 * lowercased strings.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.DuelState;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class CompleteDuelRequestMessage extends AuthenticationMessage {
    private String duelType;
    private String duelState;

    public CompleteDuelRequestMessage(DuelType duelType, DuelState duelState) {
        super("completeDuel", Account.getInstance().getAuthToken());
        // A null duelType or duelState throws a NullPointerException here, through toString().
        this.duelType = duelType.toString().toLowerCase();
        this.duelState = duelState.toString().toLowerCase();
    }
}
