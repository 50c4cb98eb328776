/*
 * Marks an object that can be destroyed and asked whether it already is.
 */
package de.valvadex.xbattle.interfaces;

public interface Destroyable {

    boolean isDestroyed();

    void destroy();
}
