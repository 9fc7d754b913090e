/*
 * Write-only booking update carrying the booking id, name, type, Calendar start and end, weekday,
 * HH:mm time strings and a public flag.
 */
package rocks.konzertmeister.production.model.room;

import java.util.Calendar;

/**
 * Same as CreateRoomBookingInputDto, keyed by the booking id; the room is not changed.
 */
public class UpdateRoomBookingInputDto {

    private Long id;
    private String name;
    private RoomBookingType type;
    private Calendar startDateTime;
    private Calendar endDateTime;
    private Weekday weekday;
    private String startTime;
    private String endTime;
    /**
     * Primitive, so an update that never calls setPublicsite holds false.
     */
    private boolean publicsite;

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(RoomBookingType type) {
        this.type = type;
    }

    /**
     * Keeps the caller's Calendar by reference; mutating it afterwards alters this payload.
     */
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
