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

    public static final String SERVER_URL = "game-server.example";
    public static final int GAME_SERVER_PORT = 56700;
    public static String getGameServerUrl() {
        return "http://" + SERVER_URL + ":" + GAME_SERVER_PORT;
    }
}
