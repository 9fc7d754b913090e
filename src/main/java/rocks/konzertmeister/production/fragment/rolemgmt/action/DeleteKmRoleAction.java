/*
 * Deletes one role after the user confirms it in a dialog. On "yes" the delete request runs on the
 * io scheduler and its result is handled on the main thread; "no" closes the dialog without
 * sending a request. A successful delete shows a toast, posts a RELOAD_ORG_KMROLE_LIST refresh
 * event and emits true on completedSubject. A failure shows a generic error and emits nothing, so
 * subscribers react only to success.
 */
package rocks.konzertmeister.production.fragment.rolemgmt.action;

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
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;

public class DeleteKmRoleAction extends KmRoleAction {


    public DeleteKmRoleAction(Context context, KmRoleDto kmRoleDto, KmRoleRestService kmRoleRestService, LocalStorage localStorage, EventService eventService) {
        super(context, kmRoleDto, kmRoleRestService, localStorage, eventService);
    }


    @Override
    public void execute() {
        // The result is observed on the main thread because both the toast and the error display
        // touch the UI.
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.dialog_delete_role))
                .setPositiveButton(context.getString(R.string.sw_yes), (dialog, which) -> kmRoleRestService.deleteRole(kmRole.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }


                            @Override
                            public void onError(Throwable e) {
                                new ErrorDisplayHelper(context).handleError();
                            }


                            @Override
                            public void onComplete() {
                                Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                                // The event serves list views that are built later, while the
                                // caller subscribed to completedSubject reloads directly.
                                eventService.addRefreshEvent(EventType.RELOAD_ORG_KMROLE_LIST);

                                // Action is completed:
                                completedSubject.onNext(true);

                            }
                        })).setNegativeButton(context.getString(R.string.sw_no), null).show();
    }
}
