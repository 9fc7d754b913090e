/*
 * Base for role actions: it holds the context, the role and the services an action needs. It
 * exposes completedSubject so a caller learns when execute has finished its work. Subclasses
 * implement execute and emit on completedSubject themselves.
 */
package rocks.konzertmeister.production.fragment.rolemgmt.action;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.appointment.actions.ActionCallback;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;

public abstract class KmRoleAction {

    protected Context context;
    protected ActionCallback callback;
    protected KmRoleDto kmRole;
    protected KmRoleRestService kmRoleRestService;
    protected LocalStorage localStorage;
    protected EventService eventService;
    /**
     * A PublishSubject does not replay past values, so callers must subscribe before calling
     * execute or they miss the completion.
     */
    protected PublishSubject<Boolean> completedSubject = PublishSubject.create();


    public KmRoleAction(Context context, KmRoleDto kmRole, KmRoleRestService kmRoleRestService, LocalStorage localStorage, EventService eventService) {
        this.context = context;
        this.kmRole = kmRole;
        this.kmRoleRestService = kmRoleRestService;
        this.callback = callback;
        this.localStorage = localStorage;
        this.eventService = eventService;
    }


    public PublishSubject<Boolean> getCompletedSubject() {
        return completedSubject;
    }


    public abstract void execute();
}
