/*
 * Stores one float in a static field, written by setDeltaTime and read by getDeltaTime from
 * anywhere.
 */
package de.valvadex.xbattle.render;

public class RenderUtils {
    //Frame time
    private static float deltaTime = 0;

    public static void setDeltaTime(float deltaTime) {
        RenderUtils.deltaTime = deltaTime;
    }

    public static float getDeltaTime() {
        return deltaTime;
    }
}
