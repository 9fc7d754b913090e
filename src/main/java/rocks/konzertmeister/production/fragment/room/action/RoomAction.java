/*
 * Base for one-shot actions on a single room. Subclasses receive the room DTO and shared services
 * through this constructor, do their work in execute(), and report success by emitting on
 * completedSubject.
 */
package rocks.konzertmeister.production.fragment.room.action;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.appointment.actions.ActionCallback;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public abstract class RoomAction {

    protected Context context;

    protected ActionCallback callback;

    protected RoomWithAccessDto roomDto;

    protected RoomRestService roomRestService;

    protected LocalStorage localStorage;

    /**
     * A PublishSubject replays nothing, so callers must subscribe through getCompletedSubject()
     * before calling execute(), or the completion signal is lost.
     */
    protected PublishSubject<Boolean> completedSubject = PublishSubject.create();

    protected TrackingService trackingService;

    protected EventService eventService;

    public PublishSubject<Boolean> getCompletedSubject() {
        return completedSubject;
    }

    public RoomAction(Context context,
                      RoomWithAccessDto roomDto,
                      RoomRestService roomRestService,
                      LocalStorage localStorage,
                      TrackingService trackingService,
                      EventService eventService) {
        this.context = context;
        this.roomDto = roomDto;
        this.roomRestService = roomRestService;
        this.callback = callback;
        this.localStorage = localStorage;
        this.trackingService = trackingService;
        this.eventService = eventService;
    }

    /**
     * Implementations shown here finish asynchronously, so returning from execute() does not mean
     * the work is done; completion arrives through completedSubject.
     */
    public abstract void execute();
}
