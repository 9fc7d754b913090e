/*
 * Asks the user to confirm deleting one scheduled room booking, then sends the delete request for
 * that booking's id and reports the outcome. The request runs on an I/O thread and its result is
 * handled on the main thread. On success it shows a toast, posts a room-booking-list reload event
 * and emits true on the completed subject inherited from the base class. On failure it hands off
 * to the error helper and emits nothing, so callers hear only about successful deletes.
 */
package rocks.konzertmeister.production.fragment.room.booking.action;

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
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class DeleteRoomBookingAction extends RoomBookingAction {
    public DeleteRoomBookingAction(Context context, ScheduledRoomBookingDto roomBooking, RoomRestService roomRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, roomBooking, roomRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        // Nothing is sent to the server until the user taps yes; the no button has a null
        // listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_delete_room_booking))
                .setPositiveButton(context.getString(R.string.sw_yes), (dialogInterface, which) ->
                        roomRestService.deleteRoomBooking(roomBooking.getId()).
                                subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The completed subject gets no value here, so any screen
                                        // waiting on it stays as it is after a failed delete.
                                        new ErrorDisplayHelper(context).handleError();
                                    }

                                    @Override
                                    public void onComplete() {
                                        Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                                        // The reload event goes out before the completion signal,
                                        // so list screens are told to refresh before this action's
                                        // own caller reacts.
                                        eventService.addRefreshEvent(EventType.RELOAD_ROOM_BOOKING_LIST);
                                        completedSubject.onNext(true);
                                    }
                                })
                )
                .setNegativeButton(context.getString(R.string.sw_no), null)
                .show();
    }
}
