/*
 * Sends a reminder for an appointment, gated by whether the appointment's organisation has pro
 * access. Without it, the payment dialog is shown and nothing else happens. Otherwise the user
 * chooses to remind members who gave no answer or a maybe answer, or only those who gave no
 * answer. executeRemindAppointmentCall then sends the request with a Retrofit callback. On success
 * it logs tracking, shows a toast and notifies callback; on failure it shows the generic error.
 */
package rocks.konzertmeister.production.fragment.appointment.actions;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.PaymentUtil;

public class RemindAppointmentAction extends AppointmentAction {

    public RemindAppointmentAction(Context context, AppointmentDto appointment, AppointmentRestService appointmentRestService, LocalStorage localStorage, TrackingService trackingService, PaymentDialog paymentDialog, ActionCallback callback) {
        super(context, appointment, appointmentRestService, localStorage, trackingService, paymentDialog, callback);
    }

    public void execute() {
        // The pro check comes first, so organisations without it get neither a dialog nor a server
        // call.
        if (!PaymentUtil.isProAvailable(appointment.getOrg())) {
            paymentDialog.showProNotAvailable(appointment.getOrg(), context);
            return;
        }

        AlertDialog.Builder dialogRemind = new AlertDialog.Builder(context);
        // The positive button passes false and the negative button true, so the flag is true only
        // for the only-unanswered choice. The neutral button just closes the dialog.
        dialogRemind
                .setMessage(context.getString(R.string.dialog_remind_appointment))
                .setPositiveButton(context.getString(R.string.wg_unanswered_and_maybe),
                        (dialog, which) -> executeRemindAppointmentCall(false))
                .setNegativeButton(context.getString(R.string.wg_only_unanswered),
                        (dialog, which) -> executeRemindAppointmentCall(true))
                .setNeutralButton(context.getString(R.string.sw_cancel), null).show();
    }

    /**
     * onylUnanswered is forwarded unchanged to the service, exactly as chosen by the button.
     */
    private void executeRemindAppointmentCall(boolean onylUnanswered) {
        appointmentRestService.remindApointment(appointment.getId(), onylUnanswered, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Statuses outside 2xx show the error and skip tracking, the toast and callback.
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(context).handleError();
                    return;
                }
                trackingService.log(TrackingEvent.APPOINTMENT_REMIND);
                Toast.makeText(context, context.
                                getString(R.string.suc_remind_appointment),
                        Toast.LENGTH_SHORT).show();

                // A null callback is allowed; tracking and the toast still run.
                if (callback != null) {
                    callback.onActionPerformedSuccess();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Network or conversion failures get the same error display as a bad status.
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }
}
