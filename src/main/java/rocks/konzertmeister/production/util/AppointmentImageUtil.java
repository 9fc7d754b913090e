/*
 * Fills circular image views for an appointment. handleImage loads the appointment's image URL
 * through Picasso or falls back to the calendar-star icon. handleParentImage shows the parent
 * image only when one exists and hides the view otherwise.
 */
package rocks.konzertmeister.production.util;

import android.view.View;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;

public class AppointmentImageUtil {

    public static void handleImage(CircleImageView imageView, AppointmentDto appointmentDto){
        if(appointmentDto != null){
            // A null appointment and a missing URL both end with the same placeholder icon.
            if(appointmentDto.getImageUrl() != null){
                Picasso.get().load(appointmentDto.getImageUrl().toString()).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_calendar_star);
            }
        } else {
            imageView.setImageResource(R.drawable.ic_calendar_star);
        }
    }

    public static void handleParentImage(CircleImageView imageView, AppointmentDto appointmentDto){
        if(appointmentDto != null){
            if(appointmentDto.getParentImageUrl() != null){
                // Visibility is set explicitly in every branch, so a view hidden by an earlier
                // call is shown again once a URL is present.
                imageView.setVisibility(View.VISIBLE);
                Picasso.get().load(appointmentDto.getParentImageUrl().toString()).into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
