/*
 * Marker interface with no methods, typing the objects SocketServer sends.
 */
package de.valvadex.xbattle.network.data;

public interface SendMessage {

}
