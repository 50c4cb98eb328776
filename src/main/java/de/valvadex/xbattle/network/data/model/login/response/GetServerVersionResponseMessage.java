/*
 * Turns the raw reply to a getServerVersion request into the protocol version, the server version
 * string, and the online and registered user counts. Each value is looked up by key once the event
 * key check passes.
 */
package de.valvadex.xbattle.network.data.model.login.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class GetServerVersionResponseMessage extends BasicMessage {
    public Integer version;
    public String serverVersion;
    public Integer anzOnlineUsers;
    public Integer anzRegisteredUsers;

    public GetServerVersionResponseMessage(String answerMessage) {
        super("getServerVersion");

        // If the check fails, all four fields stay null, so unboxing any of them would throw.
        if (!this.checkEventKey(answerMessage)) {
            return;
        }

        this.version = NetworkMessage.getValue("version", answerMessage);
        this.serverVersion = NetworkMessage.getString("serverVersion", answerMessage);
        this.anzOnlineUsers = NetworkMessage.getValue("anzOnlineUsers", answerMessage);
        this.anzRegisteredUsers = NetworkMessage.getValue("anzRegisteredUsers", answerMessage);
    }

}
