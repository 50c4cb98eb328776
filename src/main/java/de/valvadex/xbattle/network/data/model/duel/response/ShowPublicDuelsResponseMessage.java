/*
 * Parses the showPublicDuels reply by passing the raw message to NetworkMessage.getPublicDuels to
 * build the public duel listing.
 */
package de.valvadex.xbattle.network.data.model.duel.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.PublicDuelsMessage;

public class ShowPublicDuelsResponseMessage extends BasicMessage {

    public PublicDuelsMessage publicDuelMap;

    public ShowPublicDuelsResponseMessage(String serverMessage) {
        super("showPublicDuels");
        // If the event key check fails, construction stops and publicDuelMap stays null.
        if(!checkEventKey(serverMessage)) {
            return;
        }
        this.publicDuelMap = NetworkMessage.getPublicDuels(serverMessage);
    }
}
