/*
 * A single-method contract for objects that draw themselves through a Camera.
 */
package de.valvadex.xbattle.render.world;

import de.valvadex.xbattle.render.Camera;

public interface Renderable {
    void draw(Camera camera);
}
