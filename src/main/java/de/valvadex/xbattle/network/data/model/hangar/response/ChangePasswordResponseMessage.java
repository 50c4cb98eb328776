/*
 * Builds the reply to "changePassword", reading a change flag and an errors string once
 * checkEventKey has accepted the raw server text.
 */
package de.valvadex.xbattle.network.data.model.hangar.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class ChangePasswordResponseMessage extends BasicMessage {

    public boolean change;
    public String errors;

    public ChangePasswordResponseMessage(String serverMessage) {
        super("changePassword");
        // On a rejected key, change stays false and errors stays null. The flag alone then reads
        // the same as a change the server refused.
        if (!checkEventKey(serverMessage)) return;
        this.change = NetworkMessage.getBoolean("change", serverMessage);
        this.errors = NetworkMessage.getErrors("errors", serverMessage);
    }
}
