/*
 * Builds the outgoing "checkLogin" request, carrying the account name, password and device text
 * given to the constructor.
 */
package de.valvadex.xbattle.network.data.model.login.request;

import de.valvadex.xbattle.enums.Device;
import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class CheckLoginRequestMessage extends AuthenticationMessage {

    private String accountName;
    private String accountPassword;
    private String accountDevice;

    public CheckLoginRequestMessage(String accountName, String accountPassword, Device accountDevice) {
        // Passes null as the second base argument, as every login request here does.
        super("checkLogin", null);
        this.accountName = accountName;
        this.accountPassword = accountPassword;
        // The device is stored as its toString text, so a null Device throws a
        // NullPointerException at this point.
        this.accountDevice = accountDevice.toString();
    }
}
