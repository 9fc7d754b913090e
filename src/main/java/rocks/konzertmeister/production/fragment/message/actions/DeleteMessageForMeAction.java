/*
 * Asks the user to confirm, then tells the server to remove one message from the current user's
 * view only. The call goes through deleteMessageForMe, and the confirmation text differs from the
 * delete-for-all action. The request runs on the IO scheduler and its result is handled on the
 * main thread. Success shows a toast, posts RELOAD_MESSAGE_LIST so message lists refetch, and
 * emits true on completedSubject.
 */
package rocks.konzertmeister.production.fragment.message.actions;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.KmAlertYesNo;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class DeleteMessageForMeAction extends MessageAction{

    public DeleteMessageForMeAction(Context context, MessageDto message, MessageRestService messageRestService,
                                    LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, message, messageRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        KmAlertYesNo.show(context, R.string.dialog_delete_message_me, answer -> {
            // The request is fired from inside the dialog callback, so nothing reaches the server
            // until KmAlertYesNo invokes that lambda. The lambda's answer argument is not read.
            messageRestService.deleteMessageForMe(message.getMessageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                            eventService.addRefreshEvent(EventType.RELOAD_MESSAGE_LIST);
                            // A subscriber must already be attached to see this value, because
                            // PublishSubject does not replay earlier emissions.
                            completedSubject.onNext(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure shows the generic error display only: no refresh event is
                            // posted and no completion value is emitted.
                            new ErrorDisplayHelper(context).handleError();
                        }
                    });
        });
    }
}
