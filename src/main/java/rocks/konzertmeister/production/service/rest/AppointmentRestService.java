/*
 * Sits between app code and AppointmentResource for appointment reads and writes, reminders,
 * sharing, member suggestions, linked messages and polls, and publishing. Callback methods get a
 * Retrofit Call and enqueue it at once, so the request runs asynchronously and the outcome arrives
 * through the supplied Callback. Rx methods return the resource's Observable or Completable
 * unchanged. Several operations exist in both styles, so a change to one variant does not reach
 * the other.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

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
import rocks.konzertmeister.production.model.message.MessageListSort;
import rocks.konzertmeister.production.model.org.MembersOfConnectedOrgsSuggestionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgListDto;
import rocks.konzertmeister.production.model.org.SubstitutesOfOrgSuggestionDto;
import rocks.konzertmeister.production.resource.AppointmentResource;

public class AppointmentRestService {

    private AppointmentResource appointmentResource;

    public AppointmentRestService(AppointmentResource appointmentResource) {
        this.appointmentResource = appointmentResource;
    }

    /**
     * Each invocation creates a new Call, which matters because a Retrofit Call may be executed
     * only once; the method returns immediately and the AppointmentDto or error reaches the
     * callback later.
     */
    public void getAppointment(long appointmentId, retrofit2.Callback<AppointmentDto> callback) {
        Call<AppointmentDto> call = appointmentResource.getAppointment(appointmentId);
        call.enqueue(callback);
    }

    /**
     * Looks the appointment up by a check-in token string instead of a numeric id and passes the
     * token to the resource untouched.
     */
    public void getAppointmentForCheckin(String checkinToken, retrofit2.Callback<AppointmentDto> callback) {
        Call<AppointmentDto> call = appointmentResource.getAppointmentForCheckin(checkinToken);
        call.enqueue(callback);
    }

    /**
     * The offset and filter DTO go to the resource as given, with no paging arithmetic or
     * validation here, so the caller supplies the offset for each page.
     */
    public void getAppointmentsPage(int offset, AppointmentFilterInputDto filter, Callback<List<AppointmentDto>> callback) {
        Call<List<AppointmentDto>> call = appointmentResource.getAppointmentsPage(offset, filter);
        call.enqueue(callback);
    }

    /**
     * Creation answers with a List<AppointmentDto> rather than one DTO, even though a single input
     * DTO is sent.
     */
    public void createApointment(CreateOrUpdateAppointmentDto createOrUpdateAppointmentDto, Callback<List<AppointmentDto>> callback) {
        Call<List<AppointmentDto>> call = appointmentResource.createAppointment(createOrUpdateAppointmentDto);
        call.enqueue(callback);
    }

    /**
     * Rx twin of the callback-based create and also yields a list; the umbrella variant below
     * yields a single AppointmentDto for the same input type.
     */
    public Observable<List<AppointmentDto>> createApointmentRx(CreateOrUpdateAppointmentDto input) {
        return appointmentResource.createAppointmentRx(input);
    }

    public Observable<AppointmentDto> createApointmentUmbrella(CreateOrUpdateAppointmentDto input) {
        return appointmentResource.createAppointmentUmbrella(input);
    }

    /**
     * The appointment is chosen by the separate appointmentId argument and the DTO carries the new
     * content; the callback gets the returned AppointmentDto.
     */
    public void updateApointment(Long appointmentId, CreateOrUpdateAppointmentDto createOrUpdateAppointmentDto, Callback<AppointmentDto> callback) {
        Call<AppointmentDto> call = appointmentResource.updateAppointment(appointmentId, createOrUpdateAppointmentDto);
        call.enqueue(callback);
    }

    public Observable<AppointmentDto> updateApointmentRx(Long appointmentId, CreateOrUpdateAppointmentDto createOrUpdateAppointmentDto) {
        return appointmentResource.updateAppointmentRx(appointmentId, createOrUpdateAppointmentDto);
    }

    public Observable<AppointmentDto> updateApointmentUmbrella(Long appointmentId, CreateOrUpdateAppointmentDto input) {
        return appointmentResource.updateAppointmentUmbrella(appointmentId, input);
    }

    /**
     * Deactivation sends a full CancelAppointmentDto, whereas reactivation below needs only the
     * id; both report through a Void callback with no body.
     */
    public void deactivateAppointment(CancelAppointmentDto cancelAppointmentDto, Callback<Void> callback) {
        Call<Void> call = appointmentResource.deactivate(cancelAppointmentDto);
        call.enqueue(callback);
    }

    public void reactivateApointment(Long appointmentId, Callback<Void> callback) {
        Call<Void> call = appointmentResource.activate(appointmentId);
        call.enqueue(callback);
    }

    /**
     * Delete and the reminder calls also carry no response body, so callers learn the outcome only
     * from the response status or onFailure.
     */
    public void deleteApointment(Long appointmentId, Callback<Void> callback) {
        Call<Void> call = appointmentResource.delete(appointmentId);
        call.enqueue(callback);
    }

    /**
     * The boolean is passed through to the resource to pick the reminder kind; this class does not
     * branch on it.
     */
    public void remindApointment(Long appointmentId, boolean isAttendanceReminder, Callback<Void> callback) {
        Call<Void> call = appointmentResource.remind(appointmentId, isAttendanceReminder);
        call.enqueue(callback);
    }

    public void remindApointmentSingle(Long appointmentId, Long userId, Callback<Void> callback) {
        Call<Void> call = appointmentResource.remindSingle(appointmentId, userId);
        call.enqueue(callback);
    }

    /**
     * The Rx form below calls a separate resource method, getUpdateDetailsRx, for the same
     * appointment id.
     */
    public void getUpdateDetails(Long appointmentId, retrofit2.Callback<UpdateAppointmentDetailsDto> callback) {
        Call<UpdateAppointmentDetailsDto> call = appointmentResource.getUpdateDetails(appointmentId);
        call.enqueue(callback);
    }

    public Observable<UpdateAppointmentDetailsDto> getUpdateDetailsRx(Long appointmentId) {
        return appointmentResource.getUpdateDetailsRx(appointmentId);
    }

    public void getSharingLink(Long appointmentId, retrofit2.Callback<SharingResultDto> callback) {
        Call<SharingResultDto> call = appointmentResource.getSharingLink(appointmentId);
        call.enqueue(callback);
    }

    public void getPublicSharingLink(Long appointmentId, retrofit2.Callback<PublicSharingResultDto> callback) {
        Call<PublicSharingResultDto> call = appointmentResource.getPublicSharingLink(appointmentId);
        call.enqueue(callback);
    }

    public void acceptRequest(Long requestId, retrofit2.Callback<Void> callback) {
        Call<Void> call = appointmentResource.acceptRequest(requestId);
        call.enqueue(callback);
    }

    /**
     * The appointment's own files and its feed files come from separate resource methods, both as
     * Observable lists.
     */
    public Observable<List<FileItemDto>> getAppointmentFiles(Long appointmentId) {
        return appointmentResource.getApointmentFiles(appointmentId);
    }

    public Observable<List<FileItemDto>> getAppointmentFeedFiles(Long appointmentId) {
        return appointmentResource.getApointmentFeedFiles(appointmentId);
    }

    /**
     * Packs the org ids and the includeInactive flag into a fresh OrgListDto on each call, which
     * is the input the resource method takes.
     */
    public void getMembersOfOrgSuggestion(List<Long> orgIds, boolean includeInactive, retrofit2.Callback<List<MembersOfOrgSuggestionDto>> callback) {
        OrgListDto input = new OrgListDto();
        input.setOrgIds(orgIds);
        input.setIncludeInactive(includeInactive);
        Call<List<MembersOfOrgSuggestionDto>> call = appointmentResource.getMembersOfOrgSuggestion(input);
        call.enqueue(callback);
    }

    /**
     * Unlike the method above, only orgIds is set, so includeInactive keeps whatever default
     * OrgListDto gives it; the substitutes lookup below does the same.
     */
    public void getMembersOfOrgSuggestionConnectedOrgs(List<Long> orgIds, retrofit2.Callback<List<MembersOfConnectedOrgsSuggestionDto>> callback) {
        OrgListDto input = new OrgListDto();
        input.setOrgIds(orgIds);
        Call<List<MembersOfConnectedOrgsSuggestionDto>> call = appointmentResource.getMembersOfOrgSuggestionConnectedOrgs(input);
        call.enqueue(callback);
    }

    public void getSubstitutesOfOrgSuggestion(List<Long> orgIds, retrofit2.Callback<List<SubstitutesOfOrgSuggestionDto>> callback) {
        OrgListDto input = new OrgListDto();
        input.setOrgIds(orgIds);
        Call<List<SubstitutesOfOrgSuggestionDto>> call = appointmentResource.getSubstitutesOfOrgSuggestion(input);
        call.enqueue(callback);
    }

    /**
     * The receivers input DTO is forwarded as is, and the answer arrives as one
     * AppointmentMessageReceiversDto.
     */
    public void getMessageReceiverSuggestion(AppointmentMessageReceiversInputDto appointmentReceiverInputDto,
                                             Callback<AppointmentMessageReceiversDto> callback) {
        Call<AppointmentMessageReceiversDto> call = appointmentResource.getMessageReceiversFromAppointment(appointmentReceiverInputDto);
        call.enqueue(callback);
    }

    /**
     * Message and poll counts share MessageCountDto as their result type but come from separate
     * resource methods.
     */
    public void getMessageCountForAppointment(Long appointmentId, Callback<MessageCountDto> callback) {
        Call<MessageCountDto> call = appointmentResource.getMessageCountForAppointment(appointmentId);
        call.enqueue(callback);
    }

    public void getPollCountForAppointment(Long appointmentId, Callback<MessageCountDto> callback) {
        Call<MessageCountDto> call = appointmentResource.getPollCountForAppointment(appointmentId);
        call.enqueue(callback);
    }

    /**
     * Builds a new filter whose only set field is the PARENT_MESSAGE sort, leaving everything else
     * at MessageFilterInputDto's defaults; callers cannot pass their own filter, and the poll
     * lookup below uses the same fixed filter.
     */
    public Observable<List<MessageDto>> getMessagesForAppointment(Long appointmentId) {
        MessageFilterInputDto filter = new MessageFilterInputDto();
        filter.setSort(MessageListSort.PARENT_MESSAGE);

        return appointmentResource.getMessagesOfAppointment(appointmentId, filter);
    }

    public Observable<List<MessageDto>> getPollsForAppointment(Long appointmentId) {
        MessageFilterInputDto filter = new MessageFilterInputDto();
        filter.setSort(MessageListSort.PARENT_MESSAGE);

        return appointmentResource.getPollsOfAppointment(appointmentId, filter);
    }

    /**
     * The sendMessage flag is handed to the resource with the id; completion or error is the only
     * signal, because a Completable carries no value.
     */
    public Completable publish(Long appointmentId, boolean sendMessage) {
        return appointmentResource.publish(appointmentId, sendMessage);
    }
}
