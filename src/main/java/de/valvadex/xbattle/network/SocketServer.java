/*
 * Keeps one lazily created WebSocket connection to the game server, opened in the private
 * constructor, so the first getInstance() call blocks its thread until the socket opens or the
 * bounded wait ends. Outgoing SendMessage objects are turned into JSON text by NetworkMessage and
 * written to that socket. Incoming text packets are passed to the listener set up before
 * connecting, which reads their event key and offers them to the arena, duel, hangar and login
 * servers in that order.
 */
package de.valvadex.xbattle.network;

import com.badlogic.gdx.Gdx;
import com.github.czyzby.websocket.WebSocket;
import com.github.czyzby.websocket.WebSocketListener;
import com.github.czyzby.websocket.WebSockets;
import com.github.czyzby.websocket.data.WebSocketCloseCode;
import com.github.czyzby.websocket.data.WebSocketException;

import de.valvadex.xbattle.config.Config;
import de.valvadex.xbattle.network.data.NetworkMessage;
import de.valvadex.xbattle.network.data.SendMessage;
import de.valvadex.xbattle.network.server.ArenaServer;
import de.valvadex.xbattle.network.server.DuelServer;
import de.valvadex.xbattle.network.server.HangarServer;
import de.valvadex.xbattle.network.server.LoginServer;

public class SocketServer {

    /**
     * Set on the first getInstance() call and never reset here, so every later caller shares the
     * same connection.
     */
    private static SocketServer instance;

    /**
     * Stays null until connectServer creates it; the accessors below use it without a null check,
     * so they need connectServer to have got past socket creation.
     */
    private WebSocket webSocket;

    private SocketServer() {
        // The result of connectServer is ignored, so construction finishes whether or not the
        // socket opened.
        connectServer();
    }

    public static SocketServer getInstance() {
        if (instance == null) instance = new SocketServer();
        return instance;
    }

    /**
     * Returns false if a socket already exists, if WebSockets are unsupported, or if setup or a
     * repeated connect() in the wait throws; a failed first connect() is only logged. Returns true
     * once the socket is open, or when it is still not open after the bounded wait.
     */
    private boolean connectServer() {
        if (this.webSocket == null) {
            try {
                // The address comes from Config.SERVER_URL and Config.GAME_SERVER_PORT; an
                // exception here reaches the outer catch and returns false with the field still
                // null.
                this.webSocket = WebSockets.newSocket(WebSockets.toWebSocketUrl(Config.SERVER_URL, Config.GAME_SERVER_PORT));
                if (!webSocket.isSupported()) {
                    Gdx.app.error("WebSocket-Server", "WebSockets not supported!");
                    return false;
                }

                webSocket.setSendGracefully(true);
                webSocket.setSerializeAsString(true);

                // The listener is attached before the first connect so that packets arriving right
                // after the socket opens are already dispatched.
                addListener();

                try {
                    webSocket.connect();
                } catch (WebSocketException e) {
                    Gdx.app.error("WebSocket-Server", "Not Connected...");
                    e.printStackTrace();
                }
                // Bounded wait while the socket is not yet open: after about 52 passes of 100 ms,
                // roughly 5 seconds, the method returns true.
                short timeout =0;
                while (!webSocket.isOpen()) {
                    try {
                        Thread.sleep(100);
                        Gdx.app.error("WebSocket-Server", "Connecting...");
                        // connect() is tried again on each pass; a WebSocketException from this
                        // retry is not caught by the inner handler and ends the method through the
                        // outer catch.
                        webSocket.connect();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (timeout>50){
                        return true;
                    }
                    timeout++;
                }

                return true;
            } catch (Exception e) {
                Gdx.app.error("WebSocket-Server", "Cannot connect to server");
                return false;
            }
        }
        return false;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public boolean isOpen() {
        return webSocket.isOpen();
    }

    /**
     * Text path: the message is serialized to standard JSON by NetworkMessage.toString before it
     * is sent.
     */
    public void send(SendMessage sendMessage) {
        this.webSocket.send(NetworkMessage.toString(sendMessage));
    }

    public void sendTest() {
        // Sends the raw text "TEST", which is not JSON.
        this.webSocket.send("TEST");
    }

    public void sendBinary(SendMessage sendMessage) {
        // Hands the object straight to the library's own serializer, which was set up to serialize
        // as a string.
        this.webSocket.send(sendMessage);
    }

    /**
     * Dispatches incoming text packets by their event key to the first server that handles them.
     */
    public void addListener() {
        this.webSocket.addListener(new WebSocketListener() {
            // Open, close, binary-message and error events need no action here, so those callbacks
            // return false.
            @Override
            public boolean onOpen(WebSocket webSocket) {
                return false;
            }

            @Override
            public boolean onClose(WebSocket webSocket, WebSocketCloseCode closeCode, String reason) {
                return false;
            }

            @Override
            public boolean onMessage(WebSocket webSocket, String packet) {
                // A packet without an eventKey field gives an empty key, which no server claims,
                // so it ends in the error log below.
                String eventKey = NetworkMessage.getEventKey(packet);
                // Order matters: the first server whose handleResponse returns true takes the
                // packet, and the later servers never see it.
                if (ArenaServer.getInstance().handleResponse(eventKey, packet)) return true;
                if (DuelServer.getInstance().handleResponse(eventKey, packet)) return true;
                if (HangarServer.getInstance().handleResponse(eventKey, packet)) return true;
                if (LoginServer.getInstance().handleResponse(eventKey, packet)) return true;
                Gdx.app.error("RESPONSE KEY", "wrong key: " + eventKey);
                // An unknown key is only logged and still reported as handled.
                return true;
            }

            @Override
            public boolean onMessage(WebSocket webSocket, byte[] packet) {
                return false;
            }

            @Override
            public boolean onError(WebSocket webSocket, Throwable error) {
                return false;
            }
        });
    }
}
