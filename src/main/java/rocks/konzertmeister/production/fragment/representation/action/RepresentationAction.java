/*
 * Base for actions on a single representation: it holds the context, representation and services
 * passed to the constructor, plus a completedSubject that subclasses emit on when their work
 * succeeds. A caller builds a subclass, subscribes to getCompletedSubject or a subclass's own
 * subject, then calls execute, which shows the UI and starts the work.
 */
package rocks.konzertmeister.production.fragment.representation.action;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.appointment.actions.ActionCallback;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public abstract class RepresentationAction {

    protected Context context;
    protected RepresentationDto representation;
    protected RepresentationRestService representationRestService;
    protected ActionCallback callback;
    protected LocalStorage localStorage;
    protected TrackingService trackingService;
    protected EventService eventService;
    /**
     * Created per action instance, so each action has its own completion stream. Being a
     * PublishSubject, it replays nothing to late subscribers.
     */
    protected PublishSubject<Boolean> completedSubject = PublishSubject.create();

    public RepresentationAction(Context context,
                                RepresentationDto representationDto,
                                RepresentationRestService representationRestService,
                                LocalStorage localStorage,
                                TrackingService trackingService,
                                EventService eventService) {
        this.context = context;
        this.representation = representationDto;
        this.representationRestService = representationRestService;
        this.callback = callback;
        this.localStorage = localStorage;
        this.trackingService = trackingService;
        this.eventService = eventService;
    }

    public PublishSubject<Boolean> getCompletedSubject() {
        return completedSubject;
    }

    /**
     * Implementations show a dialog and return at once, and results arrive later through the
     * subjects.
     */
    public abstract void execute();
}
