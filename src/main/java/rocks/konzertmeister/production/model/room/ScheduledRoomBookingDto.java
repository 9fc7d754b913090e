/*
 * Read-only occurrence with start and end date-times in a named time zone, a flag for undefined
 * time, the linked appointment id, parent org, creator and an edit flag. Every getter returns the
 * stored reference, so a caller who changes a returned Calendar changes this object too. The boxed
 * Booleans can be null and must be checked before unboxing.
 */
package rocks.konzertmeister.production.model.room;

import java.util.Calendar;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

/**
 * One occurrence of a room booking, as listed and as returned by the availability check.
 */
public class ScheduledRoomBookingDto {

    private Long id;
    private String name;
    private RoomBookingType type;
    private Calendar startDateTime;
    private Calendar endDateTime;
    private String timezoneId;
    private Boolean timeUndefined;
    private Long appointmentId;
    private OrgDto parentOrg;
    private KmUserDto creatorKmUser;
    /**
     * Null when unset; unboxing it in a condition would then throw.
     */
    private Boolean liEditAllowed;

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

    public String getTimezoneId() {
        return timezoneId;
    }

    public Boolean getTimeUndefined() {
        return timeUndefined;
    }

    public Long getAppointmentId() {
        return appointmentId;
    }

    public OrgDto getParentOrg() {
        return parentOrg;
    }

    public KmUserDto getCreatorKmUser() {
        return creatorKmUser;
    }

    public Boolean getLiEditAllowed() {
        return liEditAllowed;
    }
}
