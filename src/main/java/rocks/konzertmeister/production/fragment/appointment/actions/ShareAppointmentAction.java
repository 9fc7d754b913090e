/*
 * Shares an appointment's public link through the system share sheet. execute uses the URL already
 * held by the appointment when there is one, and otherwise requests it from the REST service.
 * Either way, openIntent builds a plain-text send intent with the appointment name as subject and
 * the URL as body, then starts a chooser from the stored context. A failed or empty server
 * response shows the generic error display instead of the sheet, and the action callback is
 * notified only after a fetched link has been handed to the chooser.
 */
package rocks.konzertmeister.production.fragment.appointment.actions;

import android.content.Context;
import android.content.Intent;

import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.PublicSharingResultDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class ShareAppointmentAction extends AppointmentAction {

    public ShareAppointmentAction(Context context,
                                  AppointmentDto appointment,
                                  AppointmentRestService appointmentRestService,
                                  LocalStorage localStorage,
                                  TrackingService trackingService,
                                  PaymentDialog paymentDialog,
                                  ActionCallback callback) {
        super(context, appointment, appointmentRestService, localStorage, trackingService, paymentDialog, callback);
    }

    @Override
    public void execute() {
        // With no URL on the appointment, the link is requested asynchronously and the rest of the
        // work moves into the Retrofit callback.
        if (appointment.getPublicSharingUrl() == null) {
            appointmentRestService.getPublicSharingLink(appointment.getId(), new Callback<PublicSharingResultDto>() {
                @Override
                public void onResponse(Call<PublicSharingResultDto> call, Response<PublicSharingResultDto> response) {
                    // Both an error status and an empty body end here, so getPublicSharingUrl
                    // below is never called on a null body.
                    if (!response.isSuccessful() || response.body() == null) {
                        new ErrorDisplayHelper(context).handleError();
                        return;
                    }
                    ShareAppointmentAction.this.openIntent(response.body().getPublicSharingUrl());

                    if (callback != null) {
                        callback.onActionPerformedSuccess();
                    }
                }

                @Override
                public void onFailure(Call<PublicSharingResultDto> call, Throwable t) {
                    new ErrorDisplayHelper(context).handleError();
                }
            });
        } else {
            openIntent(appointment.getPublicSharingUrl());
        }
    }

    /**
     * The subject extra carries the appointment name for targets that use one, such as mail, and
     * the text extra holds the link as a string. Wrapping the intent in createChooser makes the
     * system ask for a target app every time, under the localized prompt.
     */
    private void openIntent(URL publicSharingLink) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appointment.getName());
        shareIntent.putExtra(Intent.EXTRA_TEXT, publicSharingLink.toString());
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.wg_choose_target_app)));
    }
}
