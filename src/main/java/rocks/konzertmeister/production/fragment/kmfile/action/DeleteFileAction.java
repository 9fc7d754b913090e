/*
 * Deletes a single file on the server after the user confirms in a yes/no dialog. The delete call
 * runs on the IO scheduler, and its result is handled on the main thread. On success it shows a
 * toast, marks the file list for reload through the event service, and emits true on
 * completedSubject. On failure it shows a generic error and emits nothing.
 */
package rocks.konzertmeister.production.fragment.kmfile.action;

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
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmFileRestService;

public class DeleteFileAction extends FileItemAction {

    public DeleteFileAction(Context context,
                            FileItemDto fileItem,
                            KmFileRestService kmFileRestService,
                            EventService eventService,
                            LocalStorage localStorage) {
        // Passes no progress bar, because this action shows its result through a toast.
        super(context, fileItem, kmFileRestService, eventService, localStorage, null);
    }

    @Override
    public void execute() {
        // The REST call is made only from the confirmation callback, so dismissing the dialog
        // deletes nothing.
        KmAlertYesNo.show(context, R.string.dialog_delete_file,
                (dialog) -> kmFileRestService.deleteFile(fileItem.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CompletableObserver() {
                            // The disposable is not kept, so the request cannot be cancelled from
                            // here.
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The generic error is shown without the throwable, so the cause
                                // is not displayed.
                                new ErrorDisplayHelper(context).handleError();
                            }

                            @Override
                            public void onComplete() {
                                Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                                // Screens that check shouldRefresh(RELOAD_FILE_LIST), such as the
                                // selection fragment in this package, reload the list on their
                                // next view creation.
                                eventService.addRefreshEvent(EventType.RELOAD_FILE_LIST);
                                // Only subscribers already attached to completedSubject receive
                                // this signal.
                                completedSubject.onNext(true);
                            }
                        }));

    }
}
