/*
 * Sends a delete request for the given pinnwall's id from the callback of a yes/no dialog. The
 * request runs on the io scheduler with results on the main thread. Completion shows a short toast
 * and emits true on the completed subject inherited from OrgPinnwallAction. An error shows a
 * generic error dialog and emits nothing.
 */
package rocks.konzertmeister.production.fragment.org.detail.orgpinnwall;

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
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.OrgPinnwallRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class DeleteOrgPinnwallAction extends OrgPinnwallAction {

    public DeleteOrgPinnwallAction(Context context, OrgPinnwallDto pinnwall, OrgPinnwallRestService pinnwallRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, pinnwall, pinnwallRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        KmAlertYesNo.show(context, R.string.dialog_delete_message_all, wantToDelete -> {
            pinnwallRestService
                    .deletePinnwallEntries(pinnwall.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {}
                        @Override
                        public void onComplete() {
                            Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                            // Listeners such as the pinnwall tab reload their list on this signal,
                            // which is sent only after a successful delete.
                            completedSubject.onNext(true);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // The failure is not emitted on the completed subject, so subscribers
                            // keep their current list.
                            ErrorDisplayHelper helper = new ErrorDisplayHelper(context);
                            helper.handleError();
                        }
                    });
        });
    }
}
