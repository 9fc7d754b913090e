/*
 * Base type for actions run on one org pinnwall entry. The constructor stores the entry, the REST
 * service, local storage and the event service for subclasses, and execute starts the action.
 * Subclasses report success through completedSubject.
 */
package rocks.konzertmeister.production.fragment.org.detail.orgpinnwall;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.appointment.actions.ActionCallback;
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.OrgPinnwallRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public abstract class OrgPinnwallAction {
    protected Context context;

    protected OrgPinnwallDto pinnwall;

    protected OrgPinnwallRestService pinnwallRestService;

    /**
     * A PublishSubject does not replay, so callers have to subscribe before calling execute if
     * they want the completion signal.
     */
    protected PublishSubject<Boolean> completedSubject = PublishSubject.create();

    protected LocalStorage localStorage;

    protected EventService eventService;

    protected ActionCallback callback;

    public OrgPinnwallAction(Context context, OrgPinnwallDto pinnwall, OrgPinnwallRestService pinnwallRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        this.context = context;
        this.pinnwall = pinnwall;
        this.pinnwallRestService = pinnwallRestService;
        this.localStorage = localStorage;
        this.eventService = eventService;
    }

    /**
     * Each action instance has its own subject, created with the field.
     */
    public PublishSubject<Boolean> getCompletedSubject() {
        return completedSubject;
    }

    public abstract void execute();
}
