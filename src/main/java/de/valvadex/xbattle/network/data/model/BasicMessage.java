package de.valvadex.xbattle.network.data.model;

import com.badlogic.gdx.Gdx;

import de.valvadex.xbattle.network.data.NetworkMessage;

/**
 * Base class for all messages
 */
public abstract class BasicMessage {

    /**
     * The event key for the message
     */
    protected String eventKey;

    /**
     * Base constructor to set the event key
     * 
     * @param eventKey The event key of the message
     */
    public BasicMessage(String eventKey) {
        this.eventKey = eventKey;
    }

    /**
     * Verifies the event key from the server message for this class
     * 
     * @param serverMessage The message from the server
     * @return True if the event key match or else false
     */
    protected boolean checkEventKey(String serverMessage) {
        String key = NetworkMessage.getEventKey(serverMessage);
        // Compared from the stored eventKey, so a null key from the server gives false and an
        // error log, not an exception. The stored eventKey itself must not be null.
        if (!eventKey.equals(key)) {
            Gdx.app.error(this.getClass().getName(), key + " is a wrong EventKey for this class! The right eventKey is: " + eventKey);
            return false;
        }
        return true;
    }
}
