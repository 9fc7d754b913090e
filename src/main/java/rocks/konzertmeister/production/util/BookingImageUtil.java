/*
 * Shows the image for a scheduled room booking in a circular view. It prefers the parent
 * organisation's image, then the creating user's image, and uses the calendar-star icon when
 * neither URL exists or the booking is null.
 */
package rocks.konzertmeister.production.util;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;

public class BookingImageUtil {

    public static void handleImage(CircleImageView imageView, ScheduledRoomBookingDto scheduledRoomBooking) {
        // Each condition checks the booking for null itself, so the fallback branch also covers a
        // null booking.
        if (scheduledRoomBooking != null && scheduledRoomBooking.getParentOrg()!=null && scheduledRoomBooking.getParentOrg().getImageUrl() != null) {
            Picasso.get().load(scheduledRoomBooking.getParentOrg().getImageUrl().toString()).into(imageView);
        } else if (scheduledRoomBooking != null && scheduledRoomBooking.getCreatorKmUser() != null && scheduledRoomBooking.getCreatorKmUser().getImageUrl() != null) {
            Picasso.get().load(scheduledRoomBooking.getCreatorKmUser().getImageUrl().toString()).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_calendar_star);
        }
    }
}
