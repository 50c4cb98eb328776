/*
 * Objects that advance their state once per update call.
 */
package de.valvadex.xbattle.interfaces;

public interface Updatable {

    void update();

}
