/*
 * Records refresh events in LocalStorage, either for a whole event type or for one id within a
 * type, and later answers whether a view should reload.
 */
package rocks.konzertmeister.production.event;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.security.LocalStorage;

/**
 * Manages the state for views / fragments to refresh their state
 * if corresponding updates were carried out in the backend.
 */
public class EventService {

    private LocalStorage localStorage;

    public EventService(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    public void addRefreshEvent(EventType eventType) {
        KmEvent event = new KmEvent();
        event.setEventType(eventType);
        localStorage.appendEvent(event);
    }

    public void addRefreshEventSingle(EventType eventType, Long id) {
        KmEvent event = new KmEvent();
        event.setEventType(eventType);
        event.setId(id);
        localStorage.appendEvent(event);
    }

    /**
     * Returns true as soon as LocalStorage returns any matching event for the type; any change to
     * the stored event is left to findAndConsumeEvent.
     */
    public boolean shouldRefresh(EventType eventType) {
        KmEvent event = localStorage.findAndConsumeEvent(eventType);
        if (event != null) {
            return true;
        }
        return false;
    }

    /**
     * Maps the events LocalStorage returns to their ids, and a null result yields an empty list,
     * so callers never get null. Example: stored singles with ids 4 and 9 give [4, 9].
     */
    public List<Long> shouldRefreshSingles(EventType eventType) {
        List<KmEvent> events = localStorage.findAndConsumeEventSingle(eventType);
        List<Long> returnValue = new ArrayList<>();
        if (events != null) {
            for (KmEvent kmEvent : events) {
                returnValue.add(kmEvent.getId());
            }
        }
        return returnValue;
    }

}
