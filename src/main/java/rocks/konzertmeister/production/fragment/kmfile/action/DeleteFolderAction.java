/*
 * Deletes a folder on the server after the user confirms in an AlertDialog. The delete request
 * runs on the IO scheduler, and its result is handled on the main thread. Success shows a toast,
 * queues a RELOAD_FILE_LIST refresh event and emits true on completedSubject. Failure shows a
 * generic error and emits nothing. It mirrors DeleteFileAction but builds the dialog inline and
 * calls deleteFolder with the item's id.
 */
package rocks.konzertmeister.production.fragment.kmfile.action;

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
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmFileRestService;

public class DeleteFolderAction extends FileItemAction {

    public DeleteFolderAction(Context context,
                              FileItemDto fileItem,
                              KmFileRestService kmFileRestService,
                              EventService eventService,
                              LocalStorage localStorage) {
        // Passes no progress bar, because feedback comes through the toast and the error helper.
        super(context, fileItem, kmFileRestService, eventService, localStorage, null);
    }

    @Override
    public void execute() {
        // The request is sent only from the positive button. The negative button has a null
        // listener, so it just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_delete_folder))
                .setPositiveButton(context.getString(R.string.sw_yes), (dialog, which) ->
                        kmFileRestService.deleteFolder(fileItem.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CompletableObserver() {
                                    // The disposable is ignored, so the request runs to completion
                                    // even if the screen goes away.
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Errors are reported generically, without the throwable's
                                        // details.
                                        new ErrorDisplayHelper(context).handleError();
                                    }

                                    @Override
                                    public void onComplete() {
                                        Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                                        // Flags the file list for reload, so list screens that
                                        // check this event refresh on their next view creation.
                                        eventService.addRefreshEvent(EventType.RELOAD_FILE_LIST);
                                        // Emitted only on success. Subscribers attached after this
                                        // point do not see it, because it is a PublishSubject.
                                        completedSubject.onNext(true);
                                    }
                                }))
                .setNegativeButton(context.getString(R.string.sw_no), null)
                .show();
    }
}
