/*
 * Base for actions on a single pinnwall entry: the constructor stores the context, the entry and
 * the services, subclasses implement execute, and they report success through a PublishSubject.
 * Callers should subscribe to getCompletedSubject before calling execute, because earlier
 * emissions are not replayed.
 */
package rocks.konzertmeister.production.fragment.appointment.pinnwall;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.appointment.actions.ActionCallback;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.PinnwallRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public abstract class PinnwallAction {

    protected Context context;
    protected ActionCallback callback;
    protected PinnwallDto pinnwall;
    /**
     * Each action instance creates its own subject, so completion streams of separate actions
     * never mix.
     */
    protected PublishSubject<Boolean> completedSubject = PublishSubject.create();
    protected PinnwallRestService pinnwallRestService;
    protected LocalStorage localStorage;
    protected EventService eventService;

    public PinnwallAction(Context context, PinnwallDto pinnwall, PinnwallRestService pinnwallRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        this.context = context;
        this.pinnwall = pinnwall;
        this.pinnwallRestService = pinnwallRestService;
        this.localStorage = localStorage;
        this.eventService = eventService;
    }

    /**
     * Returns the same subject on every call, so all subscribers share one completion stream.
     */
    public PublishSubject<Boolean> getCompletedSubject() {
        return this.completedSubject;
    }

    public abstract void execute();
}
