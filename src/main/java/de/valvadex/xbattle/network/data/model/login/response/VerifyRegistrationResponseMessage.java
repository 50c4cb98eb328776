/*
 * Parses the reply to a verifyRegistration request into a change flag and an errors string, both
 * read by key. They stay false and null when the event key check fails.
 */
package de.valvadex.xbattle.network.data.model.login.response;

import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.model.BasicMessage;

public class VerifyRegistrationResponseMessage extends BasicMessage {
    public boolean change;
    public String errors;

    public VerifyRegistrationResponseMessage(String answerMessage) {
        super("verifyRegistration");

        if(!this.checkEventKey(answerMessage)){
            return;
        }
        this.change = NetworkMessage.getBoolean("change", answerMessage);
        this.errors = NetworkMessage.getErrors("errors", answerMessage);
    }
}
