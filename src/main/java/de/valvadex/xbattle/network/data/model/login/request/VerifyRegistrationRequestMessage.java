/*
 * Builds the outgoing "verifyRegistration" request, storing the name, email and code as given.
 */
package de.valvadex.xbattle.network.data.model.login.request;

import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class VerifyRegistrationRequestMessage extends AuthenticationMessage {

    private String name;
    private String email;
    private String code;

    public VerifyRegistrationRequestMessage(String name, String email, String code) {
        // The second base argument is null here too, and no argument is validated before being
        // stored.
        super("verifyRegistration", null);
        this.name = name;
        this.email = email;
        this.code = code;
    }
}
