/*
 * Write-only payload for a new booking of a room: name, type, Calendar start and end, a weekday
 * with time-of-day strings, and a public flag.
 */
package rocks.konzertmeister.production.model.room;

import java.util.Calendar;

/**
 * startTime and endTime are "HH:mm" times of day for repeating bookings.
 */
public class CreateRoomBookingInputDto {

    private Long roomId;
    private String name;
    private RoomBookingType type;
    /**
     * Stored by reference; Calendar is mutable, so later edits to the caller's instance show here.
     */
    private Calendar startDateTime;
    private Calendar endDateTime;
    private Weekday weekday;
    private String startTime;
    private String endTime;
    /**
     * Primitive, so false unless setPublicsite is called, unlike the nullable Boolean on the room
     * input types.
     */
    private boolean publicsite;

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(RoomBookingType type) {
        this.type = type;
    }

    public void setStartDateTime(Calendar startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setEndDateTime(Calendar endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setWeekday(Weekday weekday) {
        this.weekday = weekday;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPublicsite(boolean publicsite) {
        this.publicsite = publicsite;
    }
}
