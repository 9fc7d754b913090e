/*
 * Reactivates an appointment after a yes/no confirmation. On yes it calls the rest service with
 * the appointment id and a Retrofit callback. A successful status logs the reactivation to
 * tracking, shows a toast and notifies callback. A failed status or call shows the generic error.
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

public class ReactivateAppoinmentAction extends AppointmentAction {

    public ReactivateAppoinmentAction(Context context, AppointmentDto appointment, AppointmentRestService appointmentRestService, LocalStorage localStorage, TrackingService trackingService, PaymentDialog paymentDialog, ActionCallback callback) {
        super(context, appointment, appointmentRestService, localStorage, trackingService, paymentDialog, callback);
    }

    public void execute() {
        AlertDialog.Builder dialogReactivate = new AlertDialog.Builder(context);
        dialogReactivate.setMessage(context.getString(R.string.dialog_reactivate_appointment))
                .setPositiveButton(context.getString(R.string.sw_yes),
                        (dialog, which) -> {

                            // Only the appointment id is sent; no other details of the appointment
                            // are included in the request.
                            appointmentRestService.reactivateApointment(appointment.getId(), new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    // Statuses outside 2xx stop here, before tracking, the toast
                                    // and callback.
                                    if (!response.isSuccessful()) {
                                        new ErrorDisplayHelper(context).handleError();
                                        return;
                                    }
                                    // The event is logged only after the server has accepted the
                                    // reactivation.
                                    trackingService.log(TrackingEvent.APPOINTMENT_REACTIVATE);
                                    Toast.makeText(context, context.
                                                    getString(R.string.suc_reactivate),
                                            Toast.LENGTH_SHORT).show();

                                    // Called without a null check, so this action needs a
                                    // callback.
                                    callback.onActionPerformedSuccess();
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                    // Network or conversion failures show the same error as a bad
                                    // status and never reach callback.
                                    new ErrorDisplayHelper(context).handleError();
                                }
                            });

                        })
                .setNegativeButton(context.getString(R.string.sw_no), null)
                .show();
    }
}
