/*
 * Reads the reply to a newLogin request and keeps only the version number and the online user
 * count from the raw text.
 */
package de.valvadex.xbattle.network.data.model.login.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class NewLoginResponseMessage extends BasicMessage {

    public Integer version;
    public Integer anzOnlineUsers;

    public NewLoginResponseMessage(String answerMessage) {
        super("newLogin");

        // A failed event key check leaves both Integer fields null.
        if (!this.checkEventKey(answerMessage)) {
            return;
        }

        this.version = NetworkMessage.getValue("version", answerMessage);
        this.anzOnlineUsers = NetworkMessage.getValue("anzOnlineUsers", answerMessage);
    }

}
