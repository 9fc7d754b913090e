/*
 * Passes reminder-log lookups for appointments and polls straight to ActionLogResource and returns
 * the resulting Observables unchanged. Each target has a pair of methods: one yields every
 * reminder log as a list, and the other yields a single DTO from the resource's latest-log method.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.actionlog.ActionLogDto;
import rocks.konzertmeister.production.resource.ActionLogResource;

public class ActionLogRestService {

    /**
     * Sole collaborator, set in the constructor and never reassigned here.
     */
    private ActionLogResource actionLogResource;

    public ActionLogRestService(ActionLogResource actionLogResource) {
        this.actionLogResource = actionLogResource;
    }

    public Observable<List<ActionLogDto>> getAllAppointmentRemindLogs(Long appointmentId) {
        return actionLogResource.getAllAppointmentRemindLogs(appointmentId);
    }

    public Observable<ActionLogDto> getLatestAppointmentRemindLog(Long appointmentId) {
        return actionLogResource.getLatestAppointmentRemindLog(appointmentId);
    }

    public Observable<List<ActionLogDto>> getAllPollRemindLogs(Long pollId) {
        return actionLogResource.getAllPollRemindLogs(pollId);
    }

    public Observable<ActionLogDto> getLatestPollRemindLog(Long pollId) {
        return actionLogResource.getLatestPollRemindLog(pollId);
    }
}
