/*
 * Flips push notifications for the action's room. If the room currently has them enabled, it calls
 * the disable endpoint; otherwise it calls the enable endpoint, in both cases with the room id.
 * Each call runs on an I/O thread with results on the main thread. Success shows a "saved" toast,
 * queues a RELOAD_ROOM_LIST refresh event and emits true on completedSubject, while failure goes
 * to the generic error display. The DTO itself is not changed here, so the new state only shows
 * after the room list reloads.
 */
package rocks.konzertmeister.production.fragment.room.action;

import android.content.Context;
import android.widget.Toast;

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
import rocks.konzertmeister.production.util.BoolUtil;

public class ToogleNotificationsEnabledForRoomAction extends RoomAction {

    public ToogleNotificationsEnabledForRoomAction(Context context, RoomWithAccessDto roomDto, RoomRestService roomRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, roomDto, roomRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        // The decision rests on the value held in the DTO when the action was built, not on a
        // fresh read from the server.
        if (BoolUtil.isTrue(roomDto.getNotificationsEnabled())) {
            // Disable branch: the room's DTO says notifications are currently on.
            roomRestService.disableRoomNotification(roomDto.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            Toast.makeText(context, context.getString(R.string.suc_save),
                                    Toast.LENGTH_SHORT).show();
                            eventService.addRefreshEvent(EventType.RELOAD_ROOM_LIST);
                            // Emitted only on success; an error emits nothing, so subscribers hear
                            // nothing in that case.
                            completedSubject.onNext(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            new ErrorDisplayHelper(context).handleError();
                        }
                    });
        } else {
            // Enable branch; it differs from the disable branch only in the endpoint called, and
            // the two observers behave identically.
            roomRestService.enableRoomNotification(roomDto.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            Toast.makeText(context, context.getString(R.string.suc_save),
                                    Toast.LENGTH_SHORT).show();
                            eventService.addRefreshEvent(EventType.RELOAD_ROOM_LIST);
                            completedSubject.onNext(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            new ErrorDisplayHelper(context).handleError();
                        }
                    });
        }
    }
}
