/*
 * Retrofit declaration of the remind-log reads for appointments and polls. Each has an all-logs
 * variant that returns a list and a latest variant that returns a single entry, both as RxJava
 * Observables.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.actionlog.ActionLogDto;

public interface ActionLogResource {

    @GET("v3/actionlog/app/{appointmentId}/remind")
    Observable<List<ActionLogDto>> getAllAppointmentRemindLogs(@Path("appointmentId") Long appointmentId);

    @GET("v3/actionlog/app/{appointmentId}/remind/latest")
    Observable<ActionLogDto> getLatestAppointmentRemindLog(@Path("appointmentId") Long appointmentId);

    /**
     * The Java parameter pollId fills the messageId path segment; the same holds for the latest
     * variant below.
     */
    @GET("v3/actionlog/poll/{messageId}/remind")
    Observable<List<ActionLogDto>> getAllPollRemindLogs(@Path("messageId") Long pollId);

    @GET("v3/actionlog/poll/{messageId}/remind/latest")
    Observable<ActionLogDto> getLatestPollRemindLog(@Path("messageId") Long pollId);
}
