/*
 * Pairs one page of scheduled bookings with a flag saying whether more pages exist; morePages
 * defaults to false, and the list stays null until set.
 */
package rocks.konzertmeister.production.model.room;

import java.util.List;

public class ScheduledRoomBookingPageResultDto {

    private List<ScheduledRoomBookingDto> bookings;

    private boolean morePages;

    public List<ScheduledRoomBookingDto> getBookings() {
        return bookings;
    }

    public void setBookings(List<ScheduledRoomBookingDto> bookings) {
        this.bookings = bookings;
    }

    public boolean isMorePages() {
        return morePages;
    }

    public void setMorePages(boolean morePages) {
        this.morePages = morePages;
    }
}
