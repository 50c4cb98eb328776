/*
 * Builds an authenticated ChatNewMessage request carrying the chat text as given; its event name
 * starts with a capital letter, unlike the other requests.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class ChatNewMessageRequestMessage extends AuthenticationMessage {

    private String message;

    public ChatNewMessageRequestMessage(String message) {
        super("ChatNewMessage", Account.getInstance().getAuthToken());
        this.message = message;
    }
}
