/*
 * Copies the appointment's private link to the system clipboard and confirms with a toast. No
 * server call is made and callback is never notified.
 */
package rocks.konzertmeister.production.fragment.appointment.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class PrivateShareAppointmentAction extends AppointmentAction {


    public PrivateShareAppointmentAction(Context context, AppointmentDto appointment, AppointmentRestService appointmentRestService, LocalStorage localStorage, TrackingService trackingService, PaymentDialog paymentDialog, ActionCallback callback) {
        super(context, appointment, appointmentRestService, localStorage, trackingService, paymentDialog, callback);
    }

    @Override
    public void execute() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // The first argument is the clip's label. toString is called on the link, so an
        // appointment without a private link URL throws a NullPointerException here.
        ClipData clip = ClipData.newPlainText("Konzertmeister Appointment Link", appointment.getPrivateLinkURL().toString());
        // Replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, context.getString(R.string.info_link_copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }
}
