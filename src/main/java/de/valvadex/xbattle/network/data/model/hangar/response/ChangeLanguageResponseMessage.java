/*
 * Builds the reply to "changeLanguage", reading only the lang string from the raw server text
 * after checkEventKey accepts it.
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class ChangeLanguageResponseMessage extends BasicMessage {

    public String lang;

    public ChangeLanguageResponseMessage(String serverMessage) {
        super("changeLanguage");
        // A rejected key ends the constructor here with lang still null.
        if (!checkEventKey(serverMessage)) return;
        this.lang = NetworkMessage.getString("lang", serverMessage);
    }
}
