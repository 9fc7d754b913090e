package rocks.konzertmeister.production.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class that represents set of events to be put in a queue.
 */
public class EventQueue {

    private List<KmEvent> events;

    /**
     * Appends an event to the queue if not already contained.
     */
    public void append(KmEvent event) {
        // The list is created on first append, so a queue that was never appended to holds null.
        if (this.events == null) {
            this.events = new ArrayList<>();
        }

        // Duplicates are found with List.contains, so KmEvent.equals decides what counts as the
        // same event.
        if (this.events.contains(event)) {
            return;
        }

        this.events.add(event);
    }

    /**
     * Returns true if the queue has elements.
     */
    public boolean hasElements() {
        return this.events != null && events.size() > 0;
    }

    /**
     * Returns an Iterator to the elements.
     */
    public Iterator<KmEvent> getIterator() {
        // Throws NullPointerException if nothing was ever appended or set; check hasElements
        // first.
        return this.events.iterator();
    }

    public List<KmEvent> getEvents() {
        return events;
    }

    public void setEvents(List<KmEvent> events) {
        this.events = events;
    }
}
