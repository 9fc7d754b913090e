/*
 * Retrofit declaration of the appointment endpoints, spread over v1 to v4 path prefixes. It mixes
 * return styles: a Call must be executed or enqueued by the caller, while an Observable or
 * Completable from Retrofit's RxJava adapter starts the request when it is subscribed. Every
 * numeric id here is a primitive long, so none can be null.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentFilterInputDto;
import rocks.konzertmeister.production.model.appointment.CancelAppointmentDto;
import rocks.konzertmeister.production.model.appointment.CreateOrUpdateAppointmentDto;
import rocks.konzertmeister.production.model.appointment.PublicSharingResultDto;
import rocks.konzertmeister.production.model.appointment.SharingResultDto;
import rocks.konzertmeister.production.model.appointment.UpdateAppointmentDetailsDto;
import rocks.konzertmeister.production.model.appointment.message.AppointmentMessageReceiversDto;
import rocks.konzertmeister.production.model.appointment.message.AppointmentMessageReceiversInputDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.message.MessageCountDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageFilterInputDto;
import rocks.konzertmeister.production.model.org.MembersOfConnectedOrgsSuggestionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgListDto;
import rocks.konzertmeister.production.model.org.SubstitutesOfOrgSuggestionDto;

public interface AppointmentResource {

    /**
     * A PUT with the id in the path and no body; Call<Void> means only the HTTP outcome matters.
     */
    @PUT("v1/app/activate/{appointmentId}")
    Call<Void> activate(@Path("appointmentId") long id);

    /**
     * Unlike activate, deactivate sends a CancelAppointmentDto body instead of a path id.
     */
    @POST("v3/app/deactivate")
    Call<Void> deactivate(@Body CancelAppointmentDto cancelAppointmentDto);

    /**
     * Deletion is reached with a PUT on a v1 path, not with an HTTP DELETE.
     */
    @PUT("v1/app/delete/{appointmentId}")
    Call<Void> delete(@Path("appointmentId") long id);

    @GET("v2/app/get/{appointmentId}")
    Call<AppointmentDto> getAppointment(@Path("appointmentId") long id);

    /**
     * The checkin id is a String, unlike the numeric ids elsewhere in this interface.
     */
    @GET("v4/app/get/checkin/{appointmentCheckinId}")
    Call<AppointmentDto> getAppointmentForCheckin(@Path("appointmentCheckinId") String appointmentCheckinId);

    /**
     * The page number goes in the path and the filter in the POST body; each call returns one page
     * as a list.
     */
    @POST("v3/app/getpaged/{page}")
    Call<List<AppointmentDto>> getAppointmentsPage(@Path("page") int page, @Body AppointmentFilterInputDto filterInputDto);

    @GET("v2/app/{appointmentId}/public/sharinglink")
    Call<PublicSharingResultDto> getPublicSharingLink(@Path("appointmentId") long id);

    @GET("v2/app/{appointmentId}/sharing")
    Call<SharingResultDto> getSharingLink(@Path("appointmentId") long id);

    /**
     * createAppointment and createAppointmentRx hit the same createbatch endpoint with the same
     * body; they differ only in Call versus Observable. Both return a list of appointments.
     */
    @POST("v3/app/createbatch")
    Call<List<AppointmentDto>> createAppointment(@Body CreateOrUpdateAppointmentDto appointmentInputDto);

    @POST("v3/app/createbatch")
    Observable<List<AppointmentDto>> createAppointmentRx(@Body CreateOrUpdateAppointmentDto appointmentInputDto);

    /**
     * The umbrella create is on v4 and returns a single appointment, not a list.
     */
    @POST("v4/app/create/umbrella")
    Observable<AppointmentDto> createAppointmentUmbrella(@Body CreateOrUpdateAppointmentDto appointmentInputDto);

    /**
     * updateAppointment and updateAppointmentRx share one v3 path and body and differ only in
     * return style.
     */
    @POST("v3/app/{appointmentId}/update")
    Call<AppointmentDto> updateAppointment(@Path("appointmentId") long id, @Body CreateOrUpdateAppointmentDto appointmentInputDto);

    @POST("v3/app/{appointmentId}/update")
    Observable<AppointmentDto> updateAppointmentRx(@Path("appointmentId") long id, @Body CreateOrUpdateAppointmentDto appointmentInputDto);

    @POST("v4/app/{appointmentId}/update/umbrella")
    Observable<AppointmentDto> updateAppointmentUmbrella(@Path("appointmentId") long id, @Body CreateOrUpdateAppointmentDto appointmentInputDto);

    /**
     * The Call variant reads update details from v3, but getUpdateDetailsRx below uses v4, so
     * switching between them also switches the server path.
     */
    @GET("v3/app/update/details/{appointmentId}")
    Call<UpdateAppointmentDetailsDto> getUpdateDetails(@Path("appointmentId") long id);

    @GET("v4/app/update/details/{appointmentId}")
    Observable<UpdateAppointmentDetailsDto> getUpdateDetailsRx(@Path("appointmentId") long id);

    /**
     * Each of the three suggestion calls posts an OrgListDto body; the v4 variants cover connected
     * orgs and substitutes.
     */
    @POST("v3/app/member/suggestion")
    Call<List<MembersOfOrgSuggestionDto>> getMembersOfOrgSuggestion(@Body OrgListDto membersOfOrgSuggestionInputDto);

    @POST("v4/app/member/suggestion/umbrella")
    Call<List<MembersOfConnectedOrgsSuggestionDto>> getMembersOfOrgSuggestionConnectedOrgs(@Body OrgListDto orgListDto);

    @POST("v4/app/substitute/suggestion")
    Call<List<SubstitutesOfOrgSuggestionDto>> getSubstitutesOfOrgSuggestion(@Body OrgListDto orgListDto);

    /**
     * onlyUnanswered is sent as a query parameter with the value true or false.
     */
    @PUT("v2/app/{appointmentId}/remind?")
    Call<Void> remind(@Path("appointmentId") long appointmentId, @Query("onlyUnanswered") boolean onlyUnanswered);

    /**
     * Both the appointment id and the attendance id go in the path, so a single member is
     * reminded.
     */
    @PUT("v2/app/{appointmentId}/remind/{attendanceId}")
    Call<Void> remindSingle(@Path("appointmentId") long appointmentId, @Path("attendanceId") long attendanceId);

    @POST("v3/app/message/suggestion")
    Call<AppointmentMessageReceiversDto> getMessageReceiversFromAppointment(@Body AppointmentMessageReceiversInputDto filterInputDto);

    /**
     * A PUT with no body; the appointment id alone selects the request to accept.
     */
    @PUT("v2/app/{appointmentId}/acceptrequest")
    Call<Void> acceptRequest(@Path("appointmentId") long appointmentId);

    /**
     * Messages and polls are fetched with POST so that the MessageFilterInputDto can travel in the
     * body.
     */
    @POST("v4/app/{appointmentId}/message")
    Observable<List<MessageDto>> getMessagesOfAppointment(@Path("appointmentId") long appointmentId, @Body MessageFilterInputDto filterInputDto);

    @POST("v4/app/{appointmentId}/poll")
    Observable<List<MessageDto>> getPollsOfAppointment(@Path("appointmentId") long appointmentId, @Body MessageFilterInputDto filterInputDto);

    /**
     * The poll and message counts use blocking-capable Call rather than Observable.
     */
    @GET("v4/app/{appointmentId}/poll/count")
    Call<MessageCountDto> getPollCountForAppointment(@Path("appointmentId") long appointmentId);

    @GET("v4/app/{appointmentId}/message/count")
    Call<MessageCountDto> getMessageCountForAppointment(@Path("appointmentId") long appointmentId);

    /**
     * Feed files and all files come from two separate paths under the same appointment.
     */
    @GET("v3/app/{appointmentId}/files/feed")
    Observable<List<FileItemDto>> getApointmentFeedFiles(@Path("appointmentId") long appointmentId);

    @GET("v3/app/{appointmentId}/files")
    Observable<List<FileItemDto>> getApointmentFiles(@Path("appointmentId") long appointmentId);

    /**
     * informUsers is sent as a query flag; the Completable reports only success or failure.
     */
    @PUT("v4/app/{appointmentId}/publish")
    Completable publish(@Path("appointmentId") long appointmentId, @Query("informUsers") boolean informUsers);
}
