package de.valvadex.xbattle.config;

/**
 * <p>
 * Global game values
 * </p>
 */
public class GameValues
{
    public static final int MAX_FLAGS = 100;
    public static final int SEND_LOOP_MILLISECONDS = 60;
    public static final int PING_LOOP_MILLISECONDS = 1000;
}
