/*
 * Receives Event objects dispatched from the manager.events package.
 */
package de.valvadex.xbattle.interfaces;

import de.valvadex.xbattle.manager.events.Event;

public interface EventListener {

    void executeEvent(Event event);

}
