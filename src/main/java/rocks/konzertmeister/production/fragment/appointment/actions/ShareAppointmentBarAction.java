/*
 * Copies an appointment's sharing link to the clipboard. execute requests the link from the REST
 * service. On a successful response it puts the URL as plain text on the primary clip and confirms
 * with a short toast. On an error status or a network failure nothing is shown, and the action
 * callback is not used on any path.
 */
package rocks.konzertmeister.production.fragment.appointment.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.SharingResultDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class ShareAppointmentBarAction extends AppointmentAction {

    public ShareAppointmentBarAction(Context context, AppointmentDto appointment, AppointmentRestService appointmentRestService, LocalStorage localStorage, TrackingService trackingService, PaymentDialog paymentDialog, ActionCallback callback) {
        super(context, appointment, appointmentRestService, localStorage, trackingService, paymentDialog, callback);
    }

    @Override
    public void execute() {
        appointmentRestService.getSharingLink(appointment.getId(), new Callback<SharingResultDto>() {
            @Override
            public void onResponse(Call<SharingResultDto> call, Response<SharingResultDto> response) {
                if (response.isSuccessful()) {
                    // The first argument to newPlainText is only the clip's label; the copied text
                    // is the URL turned into a string.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Konzertmeister Sharing", response.body().getSharingUrl().toString());
                    cm.setPrimaryClip(clip);
                    // The toast can be shown directly here because Retrofit's asynchronous
                    // callbacks are delivered on the Android main thread.
                    Toast.makeText(context, context.getString(R.string.info_link_copied_to_clipboard), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SharingResultDto> call, Throwable t) {
            }
        });
    }
}
