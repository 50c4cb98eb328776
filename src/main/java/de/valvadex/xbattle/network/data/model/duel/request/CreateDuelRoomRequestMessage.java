/*
 * Builds an authenticated "create" request for a new duel room from a lowercased duel type, a
 * player limit and a time limit.
 */
package de.valvadex.xbattle.network.data.model.duel.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.DuelType;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class CreateDuelRoomRequestMessage extends AuthenticationMessage {
    private String duelType;
    private int maxPlayer;
    private int maxTime;

    public CreateDuelRoomRequestMessage(DuelType duelType, int maxPlayer, int maxTime) {
        super("create", Account.getInstance().getAuthToken());
        this.duelType = duelType.toString().toLowerCase();
        // maxPlayer and maxTime are stored as passed, without validation.
        this.maxPlayer = maxPlayer;
        this.maxTime = maxTime;
    }
}
