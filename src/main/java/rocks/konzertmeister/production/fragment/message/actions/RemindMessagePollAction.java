/*
 * Sends a reminder for a message's poll, gated by PaymentUtil.isProAvailable on the message's
 * parent org. If that check fails, execute hands the org to the payment dialog. Otherwise it asks
 * for confirmation in an AlertDialog, whose positive button calls executeRemindPollCall. That
 * method posts remindPoll on the IO scheduler and handles the result on the main thread: a toast
 * plus true on completedSubject when it succeeds, the generic error display when it fails. Unlike
 * the delete actions, no refresh event is posted afterwards.
 */
package rocks.konzertmeister.production.fragment.message.actions;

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
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.PaymentUtil;

public class RemindMessagePollAction extends MessageAction {

    private PaymentDialog paymentDialog;

    public RemindMessagePollAction(Context context, MessageDto message, MessageRestService messageRestService,
                                   LocalStorage localStorage, TrackingService trackingService, EventService eventService,
                                   PaymentDialog paymentDialog) {
        super(context, message, messageRestService, localStorage, trackingService, eventService);
        this.paymentDialog = paymentDialog;
    }

    @Override
    public void execute() {
        // When the check fails, no request is sent and completedSubject never emits. The user sees
        // only the payment dialog's not-available screen for that org.
        if (!PaymentUtil.isProAvailable(message.getParentOrg())) {
            paymentDialog.showProNotAvailable(message.getParentOrg(), context);
        } else {
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.dialog_remind_poll))
                    .setPositiveButton(context.getString(R.string.sw_ok), (dialog, which) -> {
                        executeRemindPollCall();
                    })
                    .setNeutralButton(context.getString(R.string.sw_cancel), null)
                    .show();
        }
    }

    private void executeRemindPollCall() {
        messageRestService.remindPoll(message.getMessageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        // The success toast reuses the appointment reminder string.
                        Toast.makeText(context, context.getString(R.string.suc_remind_appointment), Toast.LENGTH_SHORT).show();
                        completedSubject.onNext(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new ErrorDisplayHelper(context).handleError();
                    }
                });
    }
}
