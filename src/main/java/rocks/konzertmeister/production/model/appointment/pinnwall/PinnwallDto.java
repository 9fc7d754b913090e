/*
 * Holds one pinnwall entry: its id, message text, sender and creation time, and implements
 * IdHolder through getId. The time is kept twice, as a Calendar and as a separate preformatted
 * string, and this class never derives one from the other.
 */
package rocks.konzertmeister.production.model.appointment.pinnwall;

import java.util.Calendar;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class PinnwallDto implements IdHolder {

    private Calendar createdAtDateTime;
    private Long id;
    private String message;
    private KmUserDto sender;
    /**
     * Set independently of createdAtDateTime, so the two can disagree if only one is updated.
     */
    private String displayCreatedAt;

    /**
     * Gives a display name even when no sender is set: a null sender yields "-", otherwise the
     * sender's full name is returned unchanged.
     */
    public String getSenderKmUserFullname() {
        if (sender == null) {
            return "-";
        }

        return sender.getFullName();
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Calendar getCreatedAtDateTime() {
        return createdAtDateTime;
    }

    public void setCreatedAtDateTime(Calendar createdAtDateTime) {
        this.createdAtDateTime = createdAtDateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public KmUserDto getSender() {
        return sender;
    }

    public void setSender(KmUserDto sender) {
        this.sender = sender;
    }

    public String getDisplayCreatedAt() {
        return displayCreatedAt;
    }

    public void setDisplayCreatedAt(String displayCreatedAt) {
        this.displayCreatedAt = displayCreatedAt;
    }
}
