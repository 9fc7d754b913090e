/*
 * Publishes an appointment after the user chooses whether members should be informed. Both publish
 * buttons call the same Completable service method with the appointment id and an inform flag, run
 * it on the IO scheduler and observe it on the main thread. On completion each shows a saved toast
 * and notifies callback if one was given; on error each shows the generic error. One branch uses
 * lambda subscribers and the other an anonymous CompletableObserver, but their outcomes match. The
 * neutral button only closes the dialog.
 */
package rocks.konzertmeister.production.fragment.appointment.actions;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class PublishAppointmentAction extends AppointmentAction {

    public PublishAppointmentAction(Context context, AppointmentDto appointment, AppointmentRestService appointmentRestService, LocalStorage localStorage, TrackingService trackingService, PaymentDialog paymentDialog, ActionCallback callback) {
        super(context, appointment, appointmentRestService, localStorage, trackingService, paymentDialog, callback);
    }

    public void execute() {
        AlertDialog.Builder dialogActivate = new AlertDialog.Builder(context);
        dialogActivate
                .setMessage(context.getString(R.string.dialog_publish_appointment))
                .setNegativeButton(context.getString(R.string.wg_publish_no_inform),
                        (dialog, which) -> {
                            // The negative button publishes with false, so members are not
                            // informed.
                            appointmentRestService.publish(appointment.getId(), false)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(() -> {
                                        Toast.makeText(context, context.getString(R.string.suc_save), Toast.LENGTH_SHORT).show();
                                        // callback may be null here; the toast is shown either
                                        // way.
                                        if (callback != null) {
                                            callback.onActionPerformedSuccess();
                                        }
                                    }, e -> new ErrorDisplayHelper(context).handleError());
                        })
                .setPositiveButton(context.getString(R.string.wg_publish_inform),
                        (dialog, which) -> appointmentRestService.publish(appointment.getId(), true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CompletableObserver() {
                                    // The Disposable is not kept, so the request runs to
                                    // completion or error on its own.
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    // observeOn delivers this on the main thread, where showing a
                                    // toast is allowed.
                                    @Override
                                    public void onComplete() {
                                        Toast.makeText(context, context.
                                                        getString(R.string.suc_save),
                                                Toast.LENGTH_SHORT).show();

                                        if (callback != null) {
                                            callback.onActionPerformedSuccess();
                                        }
                                    }

                                    // Any error ends here with the generic error display, and
                                    // callback is not called.
                                    @Override
                                    public void onError(Throwable e) {
                                        new ErrorDisplayHelper(context).handleError();
                                    }
                                }))
                .setNeutralButton(context.getString(R.string.sw_no), null)
                .show();
    }
}
