/*
 * Builds the reply to a "ChatNewMessage" event, holding the single message string read from the
 * raw server text.
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class ChatNewMessageResponseMessage extends BasicMessage {

    public String message;

    public ChatNewMessageResponseMessage(String serverMessage) {
        super("ChatNewMessage");
        // Without a matching event key the constructor stops here and message stays null.
        if (!checkEventKey(serverMessage)) return;
        this.message  = NetworkMessage.getString("message", serverMessage);
    }
}
