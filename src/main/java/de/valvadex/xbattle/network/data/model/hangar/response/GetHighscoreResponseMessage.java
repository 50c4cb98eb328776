/*
 * Builds the reply to the "getHighscoreList" event, holding one highscore read from the raw server
 * text after checkEventKey accepts it.
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;
import de.valvadex.xbattle.network.data.model.HighscoreMessage;

public class GetHighscoreResponseMessage extends BasicMessage {

    public HighscoreMessage highscore;

    public GetHighscoreResponseMessage(String serverMessage) {
        super("getHighscoreList");
        if (!checkEventKey(serverMessage)) return;
        // Uses the single-argument getHighscore overload on the whole message. This line is
        // skipped, leaving highscore null, when the key check fails.
        this.highscore = NetworkMessage.getHighscore(serverMessage);
    }
}
