/*
 * Read-only view of a booking: type, full start and end date-times, a weekday with start and end
 * times, and a time zone id. It has no setters or constructor arguments, so every field stays null
 * unless set by reflection.
 */
package rocks.konzertmeister.production.model.room;

import java.util.Calendar;

public class RoomBookingDto {

    private Long id;
    private String name;
    private RoomBookingType type;
    private Calendar startDateTime;
    private Calendar endDateTime;
    /**
     * Held as a Calendar here, while the booking input types carry these times as HH:mm strings.
     */
    private Calendar startTime;
    private Calendar endTime;
    private Weekday weekday;
    private String timezoneId;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RoomBookingType getType() {
        return type;
    }

    public Calendar getStartDateTime() {
        return startDateTime;
    }

    public Calendar getEndDateTime() {
        return endDateTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public Weekday getWeekday() {
        return weekday;
    }

    public String getTimezoneId() {
        return timezoneId;
    }
}
