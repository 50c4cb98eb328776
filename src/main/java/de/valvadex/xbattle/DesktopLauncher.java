package de.valvadex.xbattle;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.github.czyzby.websocket.CommonWebSockets;

/**
 * Starts the game on the desktop in a 925x581 window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        CommonWebSockets.initiate();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Xbattle");
        config.setWindowedMode(925, 581);
        new Lwjgl3Application(new Xbattle(), config);
        // The socket's threads would keep the process running after the window is closed.
        System.exit(0);
    }
}
