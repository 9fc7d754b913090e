/*
 * Base type for actions run on a single scheduled room booking. It keeps the context, the booking
 * and the services handed to the constructor for subclasses to use. Each subclass implements
 * execute and reports success by emitting on the completed subject, which callers get through
 * getCompletedSubject.
 */
package rocks.konzertmeister.production.fragment.room.booking.action;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.appointment.actions.ActionCallback;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public abstract class RoomBookingAction {
    protected Context context;
    protected ScheduledRoomBookingDto roomBooking;
    protected RoomRestService roomRestService;
    protected ActionCallback callback;
    /**
     * Each action instance gets its own subject. A PublishSubject passes values only to observers
     * that are already subscribed, so callers should subscribe before calling execute.
     */
    protected PublishSubject<Boolean> completedSubject = PublishSubject.create();
    protected LocalStorage localStorage;
    protected TrackingService trackingService;
    protected EventService eventService;

    public RoomBookingAction(Context context, ScheduledRoomBookingDto roomBooking, RoomRestService roomRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        this.context = context;
        this.roomBooking = roomBooking;
        this.roomRestService = roomRestService;
        this.callback = callback;
        this.localStorage = localStorage;
        this.trackingService = trackingService;
        this.eventService = eventService;
    }

    /**
     * Subclasses perform the action here and report success through completedSubject rather than
     * through a return value.
     */
    public abstract void execute();

    public PublishSubject<Boolean> getCompletedSubject() {
        return completedSubject;
    }
}
