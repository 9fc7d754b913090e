/*
 * Asks the user to confirm deleting a representation and, on yes, sends the matching delete
 * request through the REST service. The usage value given to the constructor picks both the dialog
 * text and the request: SUBACCOUNT calls deleteSubaccount and ORG_REPRESENTATION calls
 * deleteOrgRepresentation, each with the representation's id. The request runs on an IO thread and
 * its result is handled on the main thread. On success it shows a toast, posts refresh events and
 * emits true on the inherited completedSubject. On failure it only runs the generic error display.
 */
package rocks.konzertmeister.production.fragment.representation.action;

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
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class DeleteRepresentationAction extends RepresentationAction {

    /**
     * Set once in the constructor; execute switches on it each time it is called.
     */
    private RepresentationUsage usage;

    public DeleteRepresentationAction(Context context,
                                      RepresentationDto representationDto,
                                      RepresentationRestService representationRestService,
                                      LocalStorage localStorage,
                                      TrackingService trackingService,
                                      EventService eventService,
                                      RepresentationUsage usage) {
        super(context, representationDto, representationRestService, localStorage, trackingService, eventService);
        this.usage = usage;
    }

    @Override
    public void execute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Each branch builds and shows its own dialog, and nothing is sent until the positive
        // button is pressed. The negative button has a null listener, so it only closes the
        // dialog.
        switch (usage) {
            case SUBACCOUNT:
                builder.setMessage(context.getString(R.string.dialog_delete_subaccount))
                        .setPositiveButton(context.getString(R.string.sw_yes), (dialog, which) -> {
                            // subscribeOn moves the network call off the main thread and observeOn
                            // brings the callbacks back to it. The toast and error dialog in
                            // onComplete and onError rely on running on the main thread.
                            representationRestService
                                    .deleteSubaccount(representation.getId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {
                                            Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                                            // Deleting a subaccount posts reload events for both
                                            // the subaccount list and the representation list
                                            // before completedSubject emits true.
                                            eventService.addRefreshEvent(EventType.RELOAD_SUBACCOUNT_LIST);
                                            eventService.addRefreshEvent(EventType.RELOAD_REPRESENTATION_LIST);
                                            // Only success reaches subscribers of
                                            // getCompletedSubject. As a PublishSubject, it
                                            // delivers this value only to observers already
                                            // subscribed at this moment.
                                            completedSubject.onNext(true);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure completedSubject emits nothing, so a
                                            // caller waiting on it gets no signal for this
                                            // attempt.
                                            new ErrorDisplayHelper(context).handleError();
                                        }
                                    });
                        }).setNegativeButton(context.getString(R.string.sw_no), null).show();
                break;
            case ORG_REPRESENTATION:
                builder.setMessage(context.getString(R.string.dialog_delete_representation))
                        .setPositiveButton(context.getString(R.string.sw_yes), (dialog, which) -> {
                            representationRestService
                                    .deleteOrgRepresentation(representation.getId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {
                                            Toast.makeText(context, context.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                                            // Unlike the subaccount branch, this posts a reload
                                            // event only for the representation list.
                                            eventService.addRefreshEvent(EventType.RELOAD_REPRESENTATION_LIST);
                                            completedSubject.onNext(true);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            new ErrorDisplayHelper(context).handleError();
                                        }
                                    });
                        }).setNegativeButton(context.getString(R.string.sw_no), null).show();
                break;
            default:
        }
    }

    /**
     * Selects which confirmation text and which delete endpoint execute uses.
     */
    public enum RepresentationUsage {
        SUBACCOUNT, ORG_REPRESENTATION
    }
}
