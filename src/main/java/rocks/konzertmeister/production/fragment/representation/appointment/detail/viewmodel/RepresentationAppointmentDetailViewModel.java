/*
 * Holds one representation appointment with its attendance, loads the orgs that attendance was
 * invited to, and submits changes of the attendance state. The REST service, event service, local
 * storage and context are injected through setters after construction, and they must be set before
 * loadAttendanceInvitedOrgs or updateAttendance runs, since both use them without checks. After a
 * successful update, the returned attendance replaces the cached one, is written back into the
 * appointment, stored locally, and a list reload event is raised. saveFinishedSubject fires on
 * every path except the short-description refusal, so observers can end a progress state.
 */
package rocks.konzertmeister.production.fragment.representation.appointment.detail.viewmodel;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.representation.RepresentationWithAppointmentDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class RepresentationAppointmentDetailViewModel {
    private LocalStorage localStorage;
    private RepresentationWithAppointmentDto appointment;

    /**
     * Taken from the appointment at construction and replaced by the server's answer after each
     * successful save; loadAttendanceInvitedOrgs treats null as nothing to load.
     */
    private AttendanceDto attendance;
    private AttendanceRestService attendanceRestService;
    private EventService eventService;
    private TrackingService trackingService;
    /**
     * Created lazily and then reused, so repeated loads post into the same live data the caller
     * already observes.
     */
    private KmApiLiveData<List<OrgDto>> invitedOrgs;

    private PublishSubject<Boolean> saveFinishedSubject = PublishSubject.create();
    /**
     * Emits true only after a successful update, just before saveFinishedSubject.
     */
    private PublishSubject<Boolean> saveSuccessfulSubject = PublishSubject.create();

    private Context context;

    public RepresentationAppointmentDetailViewModel(RepresentationWithAppointmentDto representationAppointment) {
        this.appointment = representationAppointment;
        // The appointment passed in must carry a non-null inner appointment, or this line throws.
        this.attendance = representationAppointment.getAppointment().getLiAttendance();
    }

    /**
     * Returns the live data at once and fills it asynchronously: a successful response posts its
     * invited orgs, or nothing if that list is null; a non-success response posts an empty list; a
     * network failure posts the error.
     */
    public KmApiLiveData<List<OrgDto>> loadAttendanceInvitedOrgs() {
        if (invitedOrgs == null) {
            invitedOrgs = new KmApiLiveData<>();
        }
        if (attendance == null) {
            return invitedOrgs;
        }
        attendanceRestService.get(attendance.getId(), new Callback<AttendanceDto>() {
            @Override
            public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                if (response.isSuccessful()) {
                    // This local shadows the field, so loading invited orgs never replaces the
                    // cached attendance.
                    final AttendanceDto attendance = response.body();
                    if (attendance.getInvitedOrgs() != null) {
                        invitedOrgs.postSuccess(attendance.getInvitedOrgs());
                    }
                } else {
                    invitedOrgs.postSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<AttendanceDto> call, Throwable t) {
                invitedOrgs.postError(t);
            }
        });
        return invitedOrgs;
    }

    /**
     * A request is sent only when the chosen state differs from the current one; otherwise it just
     * signals that saving finished.
     */
    public void updateAttendance(AttendanceState newStatus, String comment, List<OrgDto> selectedOrg) {
        if (newStatus != this.attendance.getAttendanceState()) {
            UpdateAttendanceDto updateDto = new UpdateAttendanceDto();
            updateDto.setAttendanceId(attendance.getId());

            updateDto.setAttendanceState(newStatus);

            updateDto.setDescription(comment);

            // Refuses to shorten an existing negative justification: if the current state is
            // NEGATIVE with a description of 5 or more characters and the new comment is shorter
            // than 5, nothing is sent. Example: current description "sick at home" (12
            // characters), new comment "ok" (2) gives a toast and returns without emitting
            // saveFinished.
            boolean treatNegativeStatusValidationLikeInSubmit = comment != null && newStatus != null &&
                    this.attendance.getAttendanceState() == AttendanceState.NEGATIVE &&
                    this.attendance.getDescription() != null &&
                    this.attendance.getDescription().length() >= 5 &&
                    comment.length() < 5;
            if (treatNegativeStatusValidationLikeInSubmit) {
                Toast.makeText(this.context,
                        this.context.getString(R.string.info_update_negative_attendance_description),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // With a null or empty selection the active org ids stay unset in the request.
            if (selectedOrg != null && selectedOrg.size() > 0) {
                updateDto.setActiveOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedOrg));
            }

            attendanceRestService.updateAttendance(updateDto, new Callback<AttendanceDto>() {
                @Override
                public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                    if (response.isSuccessful()) {
                        Toast.makeText(RepresentationAppointmentDetailViewModel.this.context, R.string.suc_save, Toast.LENGTH_SHORT).show();
                        // The field and the appointment are updated before storing, so the locally
                        // stored appointment already holds the new attendance.
                        RepresentationAppointmentDetailViewModel.this.attendance = response.body();
                        RepresentationAppointmentDetailViewModel.this.appointment.getAppointment().setLiAttendance(response.body());
                        RepresentationAppointmentDetailViewModel.this.localStorage.storeSelectedRepresentationAppointment(
                                RepresentationAppointmentDetailViewModel.this.appointment);
                        eventService.addRefreshEvent(EventType.RELOAD_REPRESENTATION_APPOINTMENT_LIST);
                        RepresentationAppointmentDetailViewModel.this.saveSuccessfulSubject.onNext(true);
                        RepresentationAppointmentDetailViewModel.this.saveFinishedSubject.onNext(true);
                    } else {
                        // Finish is signalled before the server's error body is shown.
                        RepresentationAppointmentDetailViewModel.this.saveFinishedSubject.onNext(true);
                        new ErrorDisplayHelper(context).handleError(response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<AttendanceDto> call, Throwable t) {
                    // A network failure shows a general error dialog built from string resources,
                    // since there is no response body to read.
                    RepresentationAppointmentDetailViewModel.this.saveFinishedSubject.onNext(true);
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                            RepresentationAppointmentDetailViewModel.this.context,
                            RepresentationAppointmentDetailViewModel.this.context.getString(R.string.err_general_header),
                            RepresentationAppointmentDetailViewModel.this.context.getString(R.string.err_update_attendance_status)
                    );
                    errorDisplayHelper.handleError();
                }
            });
        } else {
            // Unchanged state: no request, but observers still learn that saving is done.
            saveFinishedSubject.onNext(true);
        }
    }

    public void setAttendanceRestService(AttendanceRestService attendanceRestService) {
        this.attendanceRestService = attendanceRestService;
    }

    public void setTrackingService(TrackingService trackingService) {
        this.trackingService = trackingService;
    }

    public void setEventService(EventService eventService) {
        this.eventService = eventService;
    }

    public void setLocalStorage(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    /**
     * Used for toasts and error dialogs inside the callbacks, so it must be set before
     * updateAttendance is called.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public PublishSubject<Boolean> getSaveFinishedSubject() {
        return saveFinishedSubject;
    }
}
