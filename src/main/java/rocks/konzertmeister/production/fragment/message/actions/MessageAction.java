/*
 * Base for one-shot actions on a single message. Subclasses keep the message and the REST,
 * storage, tracking and event services handed to the constructor, do their work in execute, and
 * signal success by emitting true on completedSubject. Callers get the subject through
 * getCompletedSubject and should subscribe before calling execute, since a PublishSubject does not
 * replay values emitted earlier.
 */
package rocks.konzertmeister.production.fragment.message.actions;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.appointment.actions.ActionCallback;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

abstract public class MessageAction {

    protected Context context;
    protected MessageDto message;
    protected ActionCallback callback;
    /**
     * Each action instance gets its own stream. In the subclasses shown it only ever receives
     * onNext(true); it never receives onError or onComplete, so it never terminates.
     */
    protected PublishSubject<Boolean> completedSubject = PublishSubject.create();
    protected MessageRestService messageRestService;
    protected LocalStorage localStorage;
    protected TrackingService trackingService;
    protected EventService eventService;
    protected boolean deleteForAll;

    public MessageAction(Context context, MessageDto message, MessageRestService messageRestService,
                         LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        this.context = context;
        this.message = message;
        this.messageRestService = messageRestService;
        this.callback = callback;
        this.localStorage = localStorage;
        this.trackingService = trackingService;
        this.eventService = eventService;
    }

    public PublishSubject<Boolean> getCompletedSubject() {
        return completedSubject;
    }

    public abstract void execute();
}
