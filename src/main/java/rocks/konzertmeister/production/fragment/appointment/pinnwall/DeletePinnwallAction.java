/*
 * Deletes one pinnwall entry once the user confirms a yes/no dialog. The callback wraps the
 * entry's id in a list DTO, sends it to the REST delete call, and reports the result on the main
 * thread: a toast and a true value on the inherited completed subject on success, or the shared
 * error display on failure.
 */
package rocks.konzertmeister.production.fragment.appointment.pinnwall;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.KmAlertYesNo;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallListDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.PinnwallRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class DeletePinnwallAction extends PinnwallAction{

    public DeletePinnwallAction(Context context, PinnwallDto pinnwall, PinnwallRestService pinnwallRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, pinnwall, pinnwallRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        // All request work lives in the callback handed to the dialog, so execute itself only
        // opens the dialog.
        KmAlertYesNo.show(context, R.string.dialog_delete_message_all, i -> {
            PinnwallListDto dto = new PinnwallListDto();
            // The delete endpoint takes a list of ids; here the list holds exactly this entry's
            // id.
            dto.setPinnwallIds(Arrays.asList(pinnwall.getId()));
            // subscribeOn runs the request on an IO thread, and observeOn moves the callbacks back
            // to the main thread, where the toast and UI listeners must run.
            this.pinnwallRestService.deletePinnwallEntries(dto).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onError(Throwable e) {
                    // On failure nothing is emitted on the completed subject, so completion
                    // listeners are not notified.
                    new ErrorDisplayHelper(context).handleError();
                }

                @Override
                public void onComplete() {
                    Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                    // True is emitted only after a successful delete; as a PublishSubject it
                    // reaches only observers already subscribed.
                    completedSubject.onNext(true);
                }
            });
        });
    }
}
