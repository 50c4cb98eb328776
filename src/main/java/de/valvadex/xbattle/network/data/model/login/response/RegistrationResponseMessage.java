/*
 * Parses the reply to a registration request into a change flag and an errors string, both read by
 * key after the event key check.
 */
package de.valvadex.xbattle.network.data.model.login.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class RegistrationResponseMessage extends BasicMessage {
    public boolean change;
    public String errors;

    public RegistrationResponseMessage(String answerMessage) {
        super("registration");

        // When the check fails, change stays false and errors stays null.
        if (!this.checkEventKey(answerMessage)) {
            return;
        }
        this.change = NetworkMessage.getBoolean("change", answerMessage);
        this.errors = NetworkMessage.getErrors("errors", answerMessage);
    }
}
