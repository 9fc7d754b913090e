/*
 * Shows the check-in QR code of the appointment currently selected in localStorage. The layout is
 * inflated, its image view is located, and Picasso fills that view from the appointment's image
 * URL.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.KmFragment;

public class AppointmentCheckinQrCodeFragment extends KmFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_appointment_checkin_qrcode, container, false);

        ImageView checkinQrCode = rootView.findViewById(R.id.checkin_qr_code);

        // Picasso downloads the image in the background and sets it on the view once it arrives,
        // so the view is returned before the image appears.
        Picasso.get().load(localStorage.getSelectedAppointment().getCheckinQrCodeImageUrl().toString()).into(checkinQrCode);

        return rootView;
    }

}
