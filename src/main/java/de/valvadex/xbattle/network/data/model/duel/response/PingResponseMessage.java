/*
 * Parses a ping reply and reads its timestamp key as a long.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class PingResponseMessage extends BasicMessage {
    public long timestamp;
    public PingResponseMessage(String serverMessage) {
        super("ping");
        // On rejection, timestamp stays 0, which looks the same as a real zero value.
        if(!checkEventKey(serverMessage)) {
            return;
        }
        this.timestamp = NetworkMessage.getLongValue("timestamp", serverMessage);
    }
}
