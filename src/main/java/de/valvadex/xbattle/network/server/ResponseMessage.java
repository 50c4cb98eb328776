/*
 * Contract for passing a server event name and its JSON payload to a handler.
 */
package de.valvadex.xbattle.network.server;

public interface ResponseMessage {

	public boolean handleResponse(String event, String message);
}
