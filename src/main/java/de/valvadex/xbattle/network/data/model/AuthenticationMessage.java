package de.valvadex.xbattle.network.data.model;

import de.valvadex.xbattle.network.data.SendMessage;

/**
 * Base class for messages with authenticationToken
 */
public abstract class AuthenticationMessage extends BasicMessage implements SendMessage {

    /**
     * The authentication token for this client
     */
    public String authToken;

    /**
     * Basic Constructor which set's eventKey and token
     * 
     * @param eventKey The eventKey for this message
     * @param authToken The authentication token for the client
     */
    public AuthenticationMessage(String eventKey, String authToken) {
        // The event key goes to BasicMessage first. The token is kept exactly as passed, so a null
        // token stays null.
        super(eventKey);
        this.authToken = authToken;
    }
}
