/*
 * Asks the user to confirm, then tells the server to delete one message for every recipient. The
 * request is issued from the callback passed to KmAlertYesNo.show. It runs on RxJava's IO
 * scheduler and reports on the Android main thread. On success a toast appears, a
 * RELOAD_MESSAGE_LIST refresh event is posted and true is pushed on the inherited
 * completedSubject. On failure only the generic error display runs and nothing is emitted.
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

public class DeleteMessageForAllAction extends MessageAction{

    public DeleteMessageForAllAction(Context context, MessageDto message, MessageRestService messageRestService,
                                     LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, message, messageRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        KmAlertYesNo.show(context, R.string.dialog_delete_message_all, answer -> {
            // The call is subscribed on the IO scheduler so the network work stays off the UI
            // thread. It is observed on the main thread because the handlers below show toasts and
            // error dialogs.
            messageRestService.deleteMessageForAll(message.getMessageId())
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
                            // The completion signal goes out after the refresh event is queued. It
                            // reaches only observers already subscribed, because a PublishSubject
                            // keeps no history.
                            completedSubject.onNext(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The throwable is not passed on and completedSubject stays silent, so
                            // a caller waiting for completion gets no event after a failed delete.
                            new ErrorDisplayHelper(context).handleError();
                        }
                    });
        });
    }
}
