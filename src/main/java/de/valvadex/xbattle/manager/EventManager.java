package de.valvadex.xbattle.manager;

import de.valvadex.xbattle.enums.EventType;
import de.valvadex.xbattle.interfaces.EventListener;
import de.valvadex.xbattle.manager.events.Event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each submitted event at once to the listeners registered for its type. Nothing is
 * queued, and events may be submitted from any thread (the duel messages arrive on the socket
 * thread).
 */
public class EventManager {

    private static EventManager instance;

    private final Map<EventType, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public void register(EventType type, EventListener listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void submit(Event event) {
        List<EventListener> registered = listeners.get(event.getType());
        if (registered != null) {
            for (EventListener listener : registered) {
                listener.executeEvent(event);
            }
        }
    }
}
