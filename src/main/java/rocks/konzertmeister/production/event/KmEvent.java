package rocks.konzertmeister.production.event;

import java.util.Objects;

/**
 * A pending refresh event, kept in the EventQueue. id is set only for events about one item.
 * Two events are equal when type and id are equal, so the queue holds each at most once.
 */
public class KmEvent {

    private EventType eventType;
    private Long id;

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KmEvent)) {
            return false;
        }
        KmEvent other = (KmEvent) o;
        return eventType == other.eventType && Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventType, id);
    }
}
