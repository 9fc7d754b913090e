/*
 * Deletes one absence after the user confirms in a yes/no dialog. Choosing yes sends the delete
 * request on an IO thread and handles the result on the main thread. Success shows a toast, posts
 * a list-reload refresh event and emits on the completed subject, while failure shows a generic
 * error. Choosing no closes the dialog and sends nothing.
 */
package rocks.konzertmeister.production.fragment.absence.action;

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
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AbsenceRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class DeleteAbsenceAction extends AbsenceAction {

    public DeleteAbsenceAction(Context context, AbsenceDto absence, AbsenceRestService absenceRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, absence, absenceRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        // execute returns as soon as the dialog is shown; the request runs later, and only if yes
        // is tapped.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_delete_absence))
                .setPositiveButton(context.getString(R.string.sw_yes), (dialog, which) -> {
                    // The delete is subscribed on the IO scheduler and its results are observed on
                    // the main thread, because the callbacks show toasts and dialogs.
                    absenceRestService.deleteAbsence(absence)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onError(Throwable t) {
                                    // A failure emits nothing on the completed subject, so
                                    // subscribed lists do not reload.
                                    new ErrorDisplayHelper(context).handleError();
                                }

                                @Override
                                public void onComplete() {
                                    Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                                    // The refresh event lets a list view built later learn through
                                    // shouldRefresh that it must reload.
                                    eventService.addRefreshEvent(EventType.RELOAD_ABSENCE_LIST);
                                    // Subscribers such as the list fragments reload right away
                                    // when this value is emitted.
                                    completedSubject.onNext(true);
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                }
                            });
                }).setNegativeButton(context.getString(R.string.sw_no), null).show();
    }
}
