package de.valvadex.xbattle.config;

/**
 * <p>
 * Config parameters
 * </p>
 */
public class Config
{
    public static final boolean DEBUG = false;
    public static final boolean ALPHA = false;

    public static final int CLIENT_VERSION = 44;

    // The game server can be chosen with the system properties SERVER_URL and GAME_SERVER_PORT.
    public static final String SERVER_URL = System.getProperty("SERVER_URL", "game-server.example");
    public static final int GAME_SERVER_PORT = Integer.getInteger("GAME_SERVER_PORT", 56700);
    public static String getGameServerUrl() {
        return "http://" + SERVER_URL + ":" + GAME_SERVER_PORT;
    }
}
