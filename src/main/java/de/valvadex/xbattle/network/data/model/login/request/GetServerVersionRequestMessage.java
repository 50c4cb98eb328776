/*
 * Builds the outgoing "getServerVersion" request, carrying the app version number given to the
 * constructor.
 */
package de.valvadex.xbattle.network.data.model.login.request;

import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class GetServerVersionRequestMessage extends AuthenticationMessage {

    private int appVersion;

    public GetServerVersionRequestMessage(int appVersion) {
        // The second base argument is null, matching the other login requests.
        super("getServerVersion", null);
        this.appVersion = appVersion;
    }
}
