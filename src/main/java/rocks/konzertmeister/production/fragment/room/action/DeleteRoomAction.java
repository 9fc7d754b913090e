/*
 * Deletes the action's room after the user confirms in a yes/no dialog. The REST call runs on an
 * I/O thread and its outcome is handled on the main thread. On success it shows a toast, queues a
 * RELOAD_ROOM_LIST refresh event so room lists reload when they next check, and emits true on the
 * shared completion subject so the caller can react. On error it hands off to the generic error
 * display.
 */
package rocks.konzertmeister.production.fragment.room.action;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class DeleteRoomAction extends RoomAction {

    public DeleteRoomAction(Context context,
                            RoomWithAccessDto roomDto,
                            RoomRestService roomRestService,
                            LocalStorage localStorage,
                            TrackingService trackingService,
                            EventService eventService) {
        super(context, roomDto, roomRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        // Nothing is sent until the positive button is pressed; the whole request lives inside
        // that button's click handler.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_delete_room))
                .setPositiveButton(context.getString(R.string.sw_yes),
                        (dialog, which) -> {
                            roomRestService.deleteRoom(roomDto)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        @Override
                                        public void onComplete() {
                                            Toast.makeText(context, context.getString(R.string.suc_delete),
                                                    Toast.LENGTH_SHORT).show();
                                            eventService.addRefreshEvent(EventType.RELOAD_ROOM_LIST);
                                            // Emitted only on success; callers must already be
                                            // subscribed, because a PublishSubject does not replay
                                            // past values.
                                            completedSubject.onNext(true);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            new ErrorDisplayHelper(context).handleError();
                                        }
                                    });
                        })
                .setNegativeButton(context.getString(R.string.sw_no), null).show();

    }
}
