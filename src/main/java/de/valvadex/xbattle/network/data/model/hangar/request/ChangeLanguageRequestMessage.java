/*
 * Builds an authenticated changeLanguage request that carries the given language string unchanged,
 * alongside the account's auth token.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class ChangeLanguageRequestMessage extends AuthenticationMessage {

    private String lang;

    public ChangeLanguageRequestMessage(String lang) {
        super("changeLanguage", Account.getInstance().getAuthToken());
        this.lang = lang;
    }
}
