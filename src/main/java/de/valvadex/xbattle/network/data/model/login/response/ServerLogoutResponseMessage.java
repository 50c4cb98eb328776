/*
 * Extracts the errors string from the reply to a serverLogout request; if the event key check
 * fails, errors stays null.
 */
package de.valvadex.xbattle.network.data.model.login.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class ServerLogoutResponseMessage extends BasicMessage {
    public String errors;

    public ServerLogoutResponseMessage(String answerMessage) {
        super("serverLogout");
        if (!this.checkEventKey(answerMessage)) {
            return;
        }
        this.errors = NetworkMessage.getErrors("errors", answerMessage);
    }
}
