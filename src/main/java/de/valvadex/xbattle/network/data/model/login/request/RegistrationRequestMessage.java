/*
 * Builds the outgoing "registration" request. It stores the seven constructor arguments unchanged,
 * and bday is held as a long rather than a date object.
 */
package de.valvadex.xbattle.network.data.model.login.request;

import de.valvadex.xbattle.network.data.model.AuthenticationMessage;

public class RegistrationRequestMessage extends AuthenticationMessage {

    private String name;
    private String password;
    private String email;
    private String gender;
    private long bday;
    private String lang;
    private String advertisingid;

    public RegistrationRequestMessage(String name, String password, String email, String gender, long bday, String lang, String advertisingid) {
        // Passes the event name with null as the second base argument, like the other login
        // requests. None of the arguments is checked for null or empty values, so whatever the
        // caller passes is stored as given.
        super("registration", null);
        this.name = name;
        this.password = password;
        this.email = email;
        this.gender = gender;
        this.bday = bday;
        this.lang = lang;
        this.advertisingid = advertisingid;
    }
}
