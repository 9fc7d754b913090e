/*
 * Write-only availability query for one room, carrying Calendar start and end as well as a weekday
 * with time-of-day strings, plus appointment and booking ids. Every field is a reference type, so
 * any one left unset stays null.
 */
package rocks.konzertmeister.production.model.room;

import java.util.Calendar;

/**
 * startTime and endTime are "HH:mm" times of day for repeating bookings.
 */
public class CheckRoomAvailabilityInputDto {

    private Long roomId;
    private Long appointmentId;
    private Long bookingId;
    /**
     * Calendar is mutable and stored by reference, so changing the caller's instance later changes
     * this query too.
     */
    private Calendar start;
    private Calendar end;
    private Weekday weekday;
    private String startTime;
    private String endTime;

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setBookingId(Long bookingId) {
        this.bookingId = bookingId;
    }

    public void setStart(Calendar start) {
        this.start = start;
    }

    public void setEnd(Calendar end) {
        this.end = end;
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
}
