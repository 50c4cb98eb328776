package de.valvadex.xbattle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import de.valvadex.xbattle.enums.LoginError;
import de.valvadex.xbattle.model.Login;
import de.valvadex.xbattle.network.SocketServer;
import de.valvadex.xbattle.network.server.LoginServer;
import de.valvadex.xbattle.screen.SplashScreen;

/**
 * Game: Xbattle
 */

public class Xbattle extends Game {
    /**
     * Counts down the seconds between the connection checks in render, so the client polls the
     * socket for at most 30 seconds and then stops trying.
     */
    private float timeout = 30;
    private boolean serverConnected;

    @Override
    public void create() {
		createSplashScreen();
    }

    @Override
    public void render() {
        super.render();
		// While the socket is not yet open this runs once per frame, after the active screen has
		// rendered.
		if(!serverConnected && timeout > 0) {
            connectServer();
            return;
		}
    }

    private void createSplashScreen() {
        // Creates the socket singleton before the first render, so connectServer finds it when it
        // polls isOpen.
        SocketServer.getInstance();
        setScreen(new SplashScreen(this));
    }

    private void connectServer() {
        timeout -= Gdx.graphics.getDeltaTime();
        if(!SocketServer.getInstance().isOpen()) {
            Gdx.app.error("Websocket-Server", "Connecting...");
            return;
        }
        Gdx.app.error("Websocket-Server", "Connected");
        // Login fields stay locked until the socket is open. They are unlocked before the version
        // request is sent, so the login exists when the answer arrives on the socket thread, and
        // a lock set by that answer stays.
        enableTextfields();
        if(!LoginServer.getInstance().getServerVersion()) {
            Gdx.app.error("WebSocket-Server", "Can not send server version request to server");
        }
		serverConnected = true;
    }

    private void enableTextfields() {
        Login.getInstance().loginError = LoginError.NOERROR;
        Login.getInstance().unlockAll();
    }
}
