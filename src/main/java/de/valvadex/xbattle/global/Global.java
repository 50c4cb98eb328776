/*
 * Lazily creates one shared holder of two display flags: ping shown by default, debug mode
 * following Config.DEBUG.
 */
package de.valvadex.xbattle.global;

import de.valvadex.xbattle.config.Config;

public class Global {

    private static Global instance;
    public boolean showPing = true;
    public boolean showDebugMode = Config.DEBUG;

    public static Global getInstance() {
        if (instance == null) {
            instance = new Global();
        }
        return instance;
    }

}
