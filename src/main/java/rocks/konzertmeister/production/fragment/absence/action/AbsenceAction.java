/*
 * Base for actions on a single absence: it holds the context, the absence and the services a
 * subclass needs, and gives callers a subject that signals when the action has finished. Callers
 * must subscribe to getCompletedSubject before calling execute, because a PublishSubject delivers
 * only to observers present when it emits.
 */
package rocks.konzertmeister.production.fragment.absence.action;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.appointment.actions.ActionCallback;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AbsenceRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public abstract class AbsenceAction {
    protected Context context;
    protected AbsenceDto absence;
    protected AbsenceRestService absenceRestService;
    protected LocalStorage localStorage;
    protected ActionCallback callback;
    /**
     * Each action instance has its own subject; DeleteAbsenceAction emits true on it after a
     * successful delete.
     */
    protected PublishSubject<Boolean> completedSubject = PublishSubject.create();
    protected EventService eventService;
    protected TrackingService trackingService;

    public AbsenceAction(Context context, AbsenceDto absence, AbsenceRestService absenceRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        this.context = context;
        this.absence = absence;
        this.absenceRestService = absenceRestService;
        this.callback = callback;
        this.localStorage = localStorage;
        this.trackingService = trackingService;
        this.eventService = eventService;
    }

    public PublishSubject<Boolean> getCompletedSubject() {
        return completedSubject;
    }

    /**
     * Completion is reported through completedSubject rather than a return value; subclasses may
     * finish after this call returns.
     */
    public abstract void execute();
}
