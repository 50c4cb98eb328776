/*
 * Builds an authenticated getHighscoreList request for one device, stored as the Device enum's
 * toString text.
 */
package de.valvadex.xbattle.network.data.model.hangar.request;

import de.valvadex.xbattle.account.Account;
import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class GetHighscoreRequestMessage extends AuthenticationMessage {

    private String device;

    public GetHighscoreRequestMessage(Device device) {
        super("getHighscoreList", Account.getInstance().getAuthToken());
        // A null device throws NullPointerException here.
        this.device = device.toString();
    }

}
