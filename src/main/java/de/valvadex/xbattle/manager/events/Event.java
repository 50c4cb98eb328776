package de.valvadex.xbattle.manager.events;

import de.valvadex.xbattle.enums.EventType;

/**
 * An event of one type, with the object it concerns (for the sound events the SoundResource).
 */
public class Event {

    private final Object source;
    private final EventType type;

    public Event(Object source, EventType type) {
        this.source = source;
        this.type = type;
    }

    public Object getSource() {
        return source;
    }

    public EventType getType() {
        return type;
    }
}
