/*
 * Toggles the lock state of an appointment's pinnwall on the server. execute reads the lock flag
 * on the local appointment and calls unlockPinnwall when it is true, otherwise lockPinnwall. Both
 * calls return an RxJava Completable that runs on the IO scheduler and reports back on the main
 * thread. Success shows the saved toast and notifies the action callback, and any error shows the
 * generic error display. The local appointment object itself is not changed here.
 */
package rocks.konzertmeister.production.fragment.appointment.actions;

import android.content.Context;
import android.widget.Toast;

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
import rocks.konzertmeister.production.service.rest.PinnwallRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.BoolUtil;

public class TogglePinnwallLockedAction extends AppointmentAction {

    /**
     * This is an extra dependency beyond the base action's services and is used only for the lock
     * and unlock calls.
     */
    private PinnwallRestService pinnwallRestService;

    public TogglePinnwallLockedAction(Context context,
                                      AppointmentDto appointment,
                                      AppointmentRestService appointmentRestService,
                                      PinnwallRestService pinnwallRestService,
                                      LocalStorage localStorage,
                                      TrackingService trackingService,
                                      PaymentDialog paymentDialog,
                                      ActionCallback callback) {
        super(context, appointment, appointmentRestService, localStorage, trackingService, paymentDialog, callback);
        this.pinnwallRestService = pinnwallRestService;
    }

    @Override
    public void execute() {
        // BoolUtil.isTrue picks the direction, so the request sent is always the opposite of the
        // state the appointment currently carries.
        if (BoolUtil.isTrue(appointment.getPinnwallLocked())) {
            // subscribeOn moves the network call off the main thread, and observeOn brings
            // onComplete and onError back to it, which the Toast and the error display need.
            pinnwallRestService.unlockPinnwall(appointment.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            // Both directions use the same suc_save confirmation. The null check
                            // on the callback lets the action be built without one.
                            Toast.makeText(context, context.getString(R.string.suc_save), Toast.LENGTH_SHORT).show();
                            if (callback != null) {
                                callback.onActionPerformedSuccess();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            new ErrorDisplayHelper(context).handleError();
                        }
                    });
        } else {
            // This mirrors the unlock chain above with lockPinnwall. Keep both branches in step
            // when changing feedback or threading.
            pinnwallRestService.lockPinnwall(appointment.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            Toast.makeText(context, context.getString(R.string.suc_save), Toast.LENGTH_SHORT).show();
                            if (callback != null) {
                                callback.onActionPerformedSuccess();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            new ErrorDisplayHelper(context).handleError();
                        }
                    });
        }
    }
}
