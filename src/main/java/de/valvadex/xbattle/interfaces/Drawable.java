/*
 * Anything that draws itself into a libGDX Batch during rendering.
 */
package de.valvadex.xbattle.interfaces;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {
    void draw(Batch batch);
}
