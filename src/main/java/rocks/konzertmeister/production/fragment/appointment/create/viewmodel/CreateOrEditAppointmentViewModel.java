/*
 * Holds the state of the appointment create/edit form and turns it into a request for the
 * appointment REST service. Layouts bind to the ObservableField inputs and to summary strings, and
 * most selection setters recompute their summary right away. When editing, setAppointmentToEdit
 * comes first, then loadUpdateDetails; when that result arrives, initFromUpdateDetails fills every
 * field and starts the absence and room checks. On save, buildModel collects the form into a DTO,
 * validateCreateOrUpdate checks it, and one of the create or update methods sends it. Results
 * arrive on the main thread in KmApiLiveData fields. Whether the form is in edit or create mode
 * depends only on appointmentToEdit being non-null.
 */
package rocks.konzertmeister.production.fragment.appointment.create.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.formatter.MeetingPointAndLocationFormatter;
import rocks.konzertmeister.production.formatter.RecurringAppointmentConfigFormatter;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.absence.CheckAbsencesInputDto;
import rocks.konzertmeister.production.model.appointment.AppointmentAttendanceUpdateConfigDto;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.appointment.AttendanceVisibility;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentSelectedMusicPieceContext;
import rocks.konzertmeister.production.model.appointment.CreateOrUpdateAppointmentDto;
import rocks.konzertmeister.production.model.appointment.KmUserWithSelectedOrgsDto;
import rocks.konzertmeister.production.model.appointment.MeetingPointDto;
import rocks.konzertmeister.production.model.appointment.MemberSubOrgContext;
import rocks.konzertmeister.production.model.appointment.RecurringAppointmentConfigDto;
import rocks.konzertmeister.production.model.appointment.UpdateAppointmentDetailsDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.location.LocationDto;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.org.MembersOfConnectedOrgsSuggestionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.SubstitutesOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.room.CheckRoomAvailabilityInputDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.model.user.KmRole;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.mvvm.load.LoadSingleObserver;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AbsenceRestService;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.util.AbsenceUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.PaymentUtil;
import rocks.konzertmeister.production.util.StorageUtil;
import rocks.konzertmeister.production.util.StringUtil;
import rocks.konzertmeister.production.util.TimezoneUtil;
import rocks.konzertmeister.production.util.UrlValidatorUtil;

public class CreateOrEditAppointmentViewModel extends BaseObservable {

    /**
     * Used to show validation Toasts and to resolve the string resources in the summary texts.
     */
    private Context context;

    private AppointmentRestService appointmentRestService;

    private RoomRestService roomRestService;

    private AbsenceRestService absenceRestService;

    private LocalStorage localStorage;

    /*
    Responses and Live Data
     */
    private KmApiLiveData<List<AbsenceDto>> absencesLiveData = new KmApiLiveData<>();

    /**
     * Receives the bookings that checkRoom reports for the selected room and time range.
     */
    private KmApiLiveData<List<ScheduledRoomBookingDto>> scheduledRoomBookingsLiveData = new KmApiLiveData<>();

    /**
     * Receives the result of loadUpdateDetails; the caller passes that result to
     * initFromUpdateDetails.
     */
    private KmApiLiveData<UpdateAppointmentDetailsDto> updateAppointmentDetailsLiveData = new KmApiLiveData<>();

    /**
     * Filled only by createConnected, which goes through the umbrella endpoint and yields a single
     * appointment.
     */
    private KmApiLiveData<AppointmentDto> createConnectedAppointmentLiveData = new KmApiLiveData<>();

    /**
     * Shared by updateStandard and updateConnected, so one observer sees the result of either
     * update path.
     */
    private KmApiLiveData<AppointmentDto> updateAppointmentLiveData = new KmApiLiveData<>();

    /**
     * Filled by createStandard; the service returns a list of appointments here, not a single one.
     */
    private KmApiLiveData<List<AppointmentDto>> createAppointmentLiveData = new KmApiLiveData<>();

    /*
    Selected Model
     */
    private KmRole selectedAttachFileRole = KmRole.LEADER;

    /**
     * Both visibilities start at DEFAULT; in edit mode initFromUpdateDetails overwrites them with
     * the appointment's values.
     */
    private AttendanceVisibility selectedAttendanceVisibility = AttendanceVisibility.DEFAULT;

    private AttendanceVisibility selectedAttendanceDescriptionVisibility = AttendanceVisibility.DEFAULT;

    /**
     * Starts with no org list and no group. checkAbsences and checkRoom return early while
     * hasContext() is false, and buildModel then sets neither org ids nor a group id.
     */
    private CreateOrEditAppointmentOrgContext selectedOrgs = new CreateOrEditAppointmentOrgContext(null, null);

    /**
     * Both parts start null, so buildModel sends neither a playlist id nor music piece ids until a
     * selection is made.
     */
    private CreateOrEditAppointmentSelectedMusicPieceContext selectedMusicPieceContext = new CreateOrEditAppointmentSelectedMusicPieceContext(null, null);

    /**
     * Defaults to REHERSAL, so buildModel sets a type id unless the type is set to null, which
     * validateCreateOrUpdate then rejects.
     */
    private AppointmentType selectedAppointmentType = AppointmentType.REHERSAL;

    /**
     * Set from outside through setAbsenceMap. The member absence text is built from
     * absenceSelectedMap below, not from this map.
     */
    private Map<Long, List<AbsenceDto>> absenceMap = new HashMap<>();

    /**
     * The number of keys becomes the count shown in memberAbsences, and AbsenceUtil turns the
     * entries into the listed names.
     */
    private Map<Long, List<AbsenceDto>> absenceSelectedMap = new HashMap<>();

    /**
     * Its size is the number shown in the roomConflicts text.
     */
    private List<ScheduledRoomBookingDto> conflictingBookings = new ArrayList<>();

    /**
     * For each member, buildModel asks this context for the orgs deselected for that user and
     * removes them before collecting the member's org ids.
     */
    private MemberSubOrgContext memberSubOrgContext = new MemberSubOrgContext();

    /**
     * Only the ids are sent, as kmFileIds; null means no file ids are set on the DTO.
     */
    private List<FileItemDto> selectedFiles;

    /**
     * buildModel does not read this list; it takes tag strings as a parameter.
     */
    private List<TagDto> selectedTags;

    /*
    Main Input
     */
    private ObservableField<String> name = new ObservableField<>();

    private ObservableField<String> description = new ObservableField<>();

    private ObservableField<String> leaderOnlyDescription = new ObservableField<>();

    private ObservableField<String> externalApplicationLink = new ObservableField<>();

    /**
     * This flag and the maybe, force-description, inform-users and preset flags go into the DTO as
     * raw Booleans and may be null. The reset, published, auto-publish and include-inactive flags
     * are passed through BoolUtil.isTrue instead.
     */
    private ObservableField<Boolean> settingPublicsite = new ObservableField<>();

    private ObservableField<Boolean> settingAllowMaybe = new ObservableField<>();

    private ObservableField<Boolean> settingForceDescriptionOnNegative = new ObservableField<>();

    private ObservableField<Boolean> timeUndefined = new ObservableField<>();

    private ObservableField<Boolean> settingInformUsers = new ObservableField<>();

    private ObservableField<Boolean> settingResetAttendancesOnEdit = new ObservableField<>(false);

    private ObservableField<Boolean> settingSms = new ObservableField<>();

    private ObservableField<Boolean> settingPresetAttendances = new ObservableField<>();

    /**
     * Starts true, so a new appointment is marked published unless the user clears it.
     */
    private ObservableField<Boolean> settingPublished = new ObservableField<>(true);

    private ObservableField<Boolean> settingAutoPublish = new ObservableField<>(false);

    private ObservableField<Boolean> settingIncludeInactive = new ObservableField<>(false);

    private RecurringAppointmentConfigDto selectedRecurringConfig;

    /**
     * In edit mode this is cut to the number of members the org context includes (see
     * getSelectedKmUsersFromAllInvited). Each entry becomes one KmUserWithSelectedOrgsDto.
     */
    private List<MembersOfOrgSuggestionDto> selectedMembers;

    private List<MembersOfConnectedOrgsSuggestionDto> connectedOrgsWithMembers;

    /**
     * The full member list of the selected orgs. setMemberSelectionText compares selectedMembers
     * against it, and checkAbsences sends all of its user ids.
     */
    private List<MembersOfOrgSuggestionDto> allMembers;

    private List<SubstitutesOfOrgSuggestionDto> selectedSubstitutes;

    private LocationDto selectedLocation;

    private AppointmentAttendanceUpdateConfigDto selectedAttendanceUpdateConfig;

    private RoomWithAccessDto selectedRoom;

    private MeetingPointDto selectedMeetingPoint;

    /**
     * Summary strings shown next to each picker. Twelve of the fourteen are recomputed by a
     * private set...Text method. The attendance visibility and description visibility texts are
     * not set anywhere in this class.
     */
    private ObservableField<String> orgSelectionText = new ObservableField<>();

    private ObservableField<String> memberSelectionText = new ObservableField<>();

    private ObservableField<String> substituteSelectionText = new ObservableField<>();

    private ObservableField<String> locationSelectionText = new ObservableField<>();

    private ObservableField<String> meetingPointSelectionText = new ObservableField<>();

    private ObservableField<String> attendanceVisibilitySelectionText = new ObservableField<>();

    private ObservableField<String> recurringConfigSelectionText = new ObservableField<>();

    private ObservableField<String> attendanceDescriptionVisibilitySelectionText = new ObservableField<>();

    private ObservableField<String> roomSelectionText = new ObservableField<>();

    private ObservableField<String> fileSelectionText = new ObservableField<>();

    private ObservableField<String> musicPieceSelectionText = new ObservableField<>();

    private ObservableField<String> memberAbsences = new ObservableField<>();

    private ObservableField<String> roomConflicts = new ObservableField<>();

    private ObservableField<String> attendanceUpdateSelectionText = new ObservableField<>();

    /**
     * Non-null means edit mode. isEdit, isCreate, the two update methods, checkRoom and the
     * create-mode location handling all depend on it.
     */
    private AppointmentDto appointmentToEdit;

    /**
     * Kept from initFromUpdateDetails so validation can compare a new attendance limit with the
     * number of positive attendances already given.
     */
    private UpdateAppointmentDetailsDto appointmentDetailsDto;

    public CreateOrEditAppointmentViewModel(Context context, AppointmentRestService appointmentRestService, RoomRestService roomRestService, AbsenceRestService absenceRestService, LocalStorage localStorage) {
        this.context = context;
        this.appointmentRestService = appointmentRestService;
        this.roomRestService = roomRestService;
        this.absenceRestService = absenceRestService;
        this.localStorage = localStorage;
    }

    /**
     * Subscribes on the io scheduler and delivers on the Android main thread. The returned
     * LiveData is the same field on every call, so an observer attached once also sees later
     * results.
     */
    public KmApiLiveData<List<AppointmentDto>> createStandard(CreateOrUpdateAppointmentDto model) {
        appointmentRestService.createApointmentRx(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CreateItemObserver<>(createAppointmentLiveData));

        return createAppointmentLiveData;
    }

    /**
     * Edit mode only: appointmentToEdit.getId() throws a NullPointerException when no appointment
     * to edit has been set.
     */
    public KmApiLiveData<AppointmentDto> updateStandard(CreateOrUpdateAppointmentDto model) {
        appointmentRestService.updateApointmentRx(appointmentToEdit.getId(), model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CreateItemObserver<>(updateAppointmentLiveData));

        return updateAppointmentLiveData;
    }

    /**
     * Same precondition as updateStandard, but sends the update through the umbrella endpoint into
     * the same LiveData.
     */
    public KmApiLiveData<AppointmentDto> updateConnected(CreateOrUpdateAppointmentDto model) {
        appointmentRestService.updateApointmentUmbrella(appointmentToEdit.getId(), model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CreateItemObserver<>(updateAppointmentLiveData));

        return updateAppointmentLiveData;
    }

    /**
     * Umbrella variant of create. Its result goes to a separate LiveData from createStandard's
     * list result.
     */
    public KmApiLiveData<AppointmentDto> createConnected(CreateOrUpdateAppointmentDto model) {
        appointmentRestService.createApointmentUmbrella(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CreateItemObserver<>(createConnectedAppointmentLiveData));

        return createConnectedAppointmentLiveData;
    }

    /**
     * Builds a fresh DTO from the form state plus the given dates and does no checking, so pass
     * the result to validateCreateOrUpdate before sending. As a side effect, it removes deselected
     * orgs from the selected member objects themselves.
     */
    public CreateOrUpdateAppointmentDto buildModel(Calendar start, Calendar end, Calendar statusDeadline, Calendar remindDeadline, Calendar publishDate, float attendanceLimit, List<String> tags) {
        CreateOrUpdateAppointmentDto createOrUpdateAppointmentDto = new CreateOrUpdateAppointmentDto();
        // A null type leaves typId null, which is the first thing validateCreateOrUpdate rejects.
        createOrUpdateAppointmentDto.setTypId(selectedAppointmentType != null ? selectedAppointmentType.getIdInt() : null);
        createOrUpdateAppointmentDto.setName(name.get());
        createOrUpdateAppointmentDto.setDescription(description.get());
        createOrUpdateAppointmentDto.setLeaderOnlyDescription(leaderOnlyDescription.get());
        createOrUpdateAppointmentDto.setExternalAppointmentLink(externalApplicationLink.get());

        createOrUpdateAppointmentDto.setStartZoned(start);
        createOrUpdateAppointmentDto.setEndZoned(end);
        createOrUpdateAppointmentDto.setStatusDeadline(statusDeadline);
        createOrUpdateAppointmentDto.setRemindDeadline(remindDeadline);
        createOrUpdateAppointmentDto.setTimeUndefined(timeUndefined.get());

        createOrUpdateAppointmentDto.setAttendanceVisibility(selectedAttendanceVisibility);
        createOrUpdateAppointmentDto.setTags(tags);
        createOrUpdateAppointmentDto.setDescriptionVisibility(selectedAttendanceDescriptionVisibility);
        createOrUpdateAppointmentDto.setAttachFilesRoleId(selectedAttachFileRole.getId());

        createOrUpdateAppointmentDto.setResetAttendances(BoolUtil.isTrue(settingResetAttendancesOnEdit.get()));
        createOrUpdateAppointmentDto.setPublished(BoolUtil.isTrue(settingPublished.get()));
        createOrUpdateAppointmentDto.setAutoPublish(BoolUtil.isTrue(settingAutoPublish.get()));
        createOrUpdateAppointmentDto.setPublishDate(publishDate);
        createOrUpdateAppointmentDto.setIncludeInactive(BoolUtil.isTrue(settingIncludeInactive.get()));

        // For umbrella selections, both the context parent org and the umbrella org id come from
        // the org context. The umbrella id is taken from whichever context getAnyContext returns.
        if (selectedOrgs.umbrellaOrgsSelected()) {
            createOrUpdateAppointmentDto.setUmbrellaContextParentOrg(selectedOrgs.getUmbrellaContextId());
            createOrUpdateAppointmentDto.setUmbrellaOrgId(selectedOrgs.getAnyContext().getUmbrellaOrgId());
        }

        if (selectedAttendanceUpdateConfig != null) {
            createOrUpdateAppointmentDto.setAttendanceUpdateConfig(selectedAttendanceUpdateConfig);
        }

        // Only a positive limit is set, and the cast truncates it: 12.9 becomes 12. A limit of 0
        // or less leaves the DTO's limit unset, which validation treats as no limit.
        if (attendanceLimit > 0) {
            createOrUpdateAppointmentDto.setAttendanceLimit((int) attendanceLimit);
        }

        if (selectedFiles != null) {
            createOrUpdateAppointmentDto.setKmFileIds(new IdExtractorUtil<FileItemDto>().extractIds(selectedFiles));
        }

        if (selectedRoom != null) {
            createOrUpdateAppointmentDto.setRoomId(selectedRoom.getId());
        }

        // If the context holds both a playlist and music pieces, both ids are sent.
        // initFromUpdateDetails only ever fills one of the two.
        if (selectedMusicPieceContext != null) {
            if (selectedMusicPieceContext.getPlaylist() != null) {
                createOrUpdateAppointmentDto.setPlaylistId(selectedMusicPieceContext.getPlaylist().getId());
            }
            if (selectedMusicPieceContext.getMusicPieces() != null) {
                List<Long> musicPieceIds = new ArrayList<Long>();
                for (MusicPieceDto musicPiece : selectedMusicPieceContext.getMusicPieces()) {
                    musicPieceIds.add(musicPiece.getId());
                }
                createOrUpdateAppointmentDto.setMusicPieceIds(musicPieceIds);
            }
        }

        createOrUpdateAppointmentDto.setPresetAttendanceValue(settingPresetAttendances.get());
        createOrUpdateAppointmentDto.setAllowOptionMaybe(settingAllowMaybe.get());
        createOrUpdateAppointmentDto.setForceDescriptionOnNegativeReply(settingForceDescriptionOnNegative.get());
        createOrUpdateAppointmentDto.setInformUsersCreate(settingInformUsers.get());
        createOrUpdateAppointmentDto.setPublicsite(settingPublicsite.get());

        if (selectedRecurringConfig != null) {
            createOrUpdateAppointmentDto.setRecurringAppointmentConfig(selectedRecurringConfig);
        }

        //only one can be set here.
        if (selectedOrgs.isOrgListContext()) {
            // The org list has priority: a group id is sent only when the context is not an
            // org-list context.
            createOrUpdateAppointmentDto.setOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedOrgs.getOrgs()));
        } else if (selectedOrgs.isGroupContext()) {
            createOrUpdateAppointmentDto.setGroupOrgId(selectedOrgs.getGroup().getId());
        }

        // prepare members and substitutes
        if (CollectionUtil.isNotEmpty(selectedMembers)) {
            // removeDeselctedOrg changes the member objects held in selectedMembers, so the
            // removal also stays in effect after this call returns.
            for (MembersOfOrgSuggestionDto member : selectedMembers) {
                member.removeDeselctedOrg(memberSubOrgContext.getDeselctedOrgsForKmUser(member.getKmUserId()));
            }
        }

        // Always set, even when empty. An empty list is then caught by the invited-members check
        // in validateCreateOrUpdate.
        List<KmUserWithSelectedOrgsDto> kmUsers = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(selectedMembers)) {
            for (MembersOfOrgSuggestionDto member : selectedMembers) {
                KmUserWithSelectedOrgsDto userWithOrgs = new KmUserWithSelectedOrgsDto();
                userWithOrgs.setKmUserId(member.getKmUserId());
                userWithOrgs.setSelectedOrgIds(new IdExtractorUtil<OrgDto>().extractIds(member.getMemberOrgs()));
                kmUsers.add(userWithOrgs);
            }
        }

        createOrUpdateAppointmentDto.setKmUsers(kmUsers);

        // Substitute ids are sent only for a non-empty selection; otherwise the DTO field is left
        // untouched.
        if (CollectionUtil.isNotEmpty(selectedSubstitutes)) {
            createOrUpdateAppointmentDto.setSubstituteIds(new IdExtractorUtil<SubstitutesOfOrgSuggestionDto>().extractIds(selectedSubstitutes));
        }

        if (selectedLocation != null) {
            createOrUpdateAppointmentDto.setLocation(selectedLocation);
        }

        if (selectedMeetingPoint != null) {
            createOrUpdateAppointmentDto.setMeetingPoint(selectedMeetingPoint);
        }

        // Compares the start with the current time. A start that is already in the past turns
        // notification off regardless of settingInformUsers: for example, a start of yesterday
        // 18:00 sets informUsersCreate to false.
        Calendar today = new GregorianCalendar();
        today.setTime(new Date());
        if (createOrUpdateAppointmentDto.getStartZoned().before(today)) {
            createOrUpdateAppointmentDto.setInformUsersCreate(false);
        }
        return createOrUpdateAppointmentDto;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one short Toast for
     * it. It returns true only when every check passes, so changing the order changes which
     * message the user sees first.
     */
    public boolean validateCreateOrUpdate(CreateOrUpdateAppointmentDto model) {
        if (model.getTypId() == null) {
            Toast.makeText(context, getValidationMessage("Type"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtil.hasText(model.getName())) {
            Toast.makeText(context, getValidationMessage("Title"), Toast.LENGTH_SHORT).show();
            return false;
        }

        // A group id or a non-empty org id list is enough; buildModel sets at most one of them.
        if (model.getGroupOrgId() == null && CollectionUtil.isEmpty(model.getOrgIds())) {
            Toast.makeText(context, getValidationMessage("Association/Group"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (CollectionUtil.isEmpty(model.getKmUsers())) {
            Toast.makeText(context, getValidationMessage("Invited Members"), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Start must be strictly before end: 10:00 to 10:00 is rejected, while 10:00 to 10:01
        // passes.
        if (model.getStartZoned().getTimeInMillis() >= model.getEndZoned().getTimeInMillis()) {
            Toast.makeText(context, context.getString(R.string.info_start_must_be_before_end), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The status deadline may equal the start but may not be later. This check and the next
        // call getTimeInMillis on both deadlines, so they must not be null.
        if (model.getStatusDeadline().getTimeInMillis() > model.getStartZoned().getTimeInMillis()) {
            Toast.makeText(context, context.getString(R.string.info_deadline_before_start), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The reminder deadline must not be later than the status deadline; equal times pass.
        if (model.getRemindDeadline().getTimeInMillis() > model.getStatusDeadline().getTimeInMillis()) {
            Toast.makeText(context, context.getString(R.string.info_deadline_before_remind_deadline), Toast.LENGTH_SHORT).show();
            return false;
        }

        // A positive attendance limit cannot be combined with preset attendances; the preset flag
        // is read from the form, not from the model.
        if (model.getAttendanceLimit() != null && model.getAttendanceLimit().intValue() > 0 && BoolUtil.isTrue(settingPresetAttendances.get())) {
            Toast.makeText(context, context.getString(R.string.info_preset_attendance_not_allowed_with_limit), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Checked only when the meeting point has a date and time. A meeting time equal to the end
        // passes; one minute later fails.
        if (model.getMeetingPoint() != null && model.getMeetingPoint().getMeetingDateTime() != null && model.getMeetingPoint().getMeetingDateTime().getTimeInMillis() > model.getEndZoned().getTimeInMillis()) {
            Toast.makeText(context, context.getString(R.string.info_meeting_time_after_end), Toast.LENGTH_SHORT).show();
            return false;
        }

        // An empty link is allowed; only a non-empty link must pass UrlValidatorUtil.
        if (model.getExternalAppointmentLink() != null && model.getExternalAppointmentLink().length() > 0 && !UrlValidatorUtil.validate(model.getExternalAppointmentLink())) {
            Toast.makeText(context, context.getString(R.string.info_invalid_url), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Edit mode only: the limit may not drop below the positive replies already given. With 8
        // positive replies, a limit of 5 fails, a limit of 8 passes, and 0 (no limit) passes.
        if (isEdit() && appointmentDetailsDto != null && appointmentDetailsDto.getNumPositiveAttendances() != null && model.getAttendanceLimit() != null && model.getAttendanceLimit() > 0 && model.getAttendanceLimit() < appointmentDetailsDto.getNumPositiveAttendances()) {
            Toast.makeText(context, context.getString(R.string.info_edit_limit_cannot_set_lower_as_positive_attendances, appointmentDetailsDto.getNumPositiveAttendances()), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Fetches the edit details on io and delivers them on the main thread. The caller is expected
     * to pass the result, with the appointment, to initFromUpdateDetails.
     */
    public KmApiLiveData<UpdateAppointmentDetailsDto> loadUpdateDetails(Long appointmentId) {
        appointmentRestService.getUpdateDetailsRx(appointmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSingleObserver<>(updateAppointmentDetailsLiveData));
        return updateAppointmentDetailsLiveData;
    }

    /**
     * Fills the whole form from an existing appointment and its edit details, then refreshes the
     * summary texts and starts the absence and room checks. Call setAppointmentToEdit first when
     * editing; otherwise isCreate() is true here and the location id is cleared.
     */
    public void initFromUpdateDetails(AppointmentDto appointment, UpdateAppointmentDetailsDto appointmentDetailsDto) {
        this.appointmentDetailsDto = appointmentDetailsDto;

        // Must run before the members are chosen, because getSelectedKmUsersFromAllInvited reads
        // the member cap from selectedOrgs.
        fillSelectedOrgsFromAllInvited(appointmentDetailsDto);

        name.set(appointment.getName());
        description.set(appointment.getDescription());
        leaderOnlyDescription.set(appointment.getLeaderOnlyDescription());

        selectedAppointmentType = AppointmentType.getById(appointment.getTypId());

        timeUndefined.set(BoolUtil.isTrue(appointment.getTimeUndefined()));
        selectedAttendanceVisibility = appointment.getAttendanceVisibility();
        selectedAttendanceDescriptionVisibility = appointment.getDescriptionVisibility();
        selectedAttachFileRole = KmRole.getById(appointment.getAttachFilesRoleId());

        settingAllowMaybe.set(BoolUtil.isTrue(appointment.getAllowOptionMaybe()));
        settingPublicsite.set(BoolUtil.isTrue(appointment.getPublicsite()));
        settingForceDescriptionOnNegative.set(BoolUtil.isTrue(appointment.getForceDescriptionOnNegativeReply()));
        externalApplicationLink.set(appointment.getExternalAppointmentLink());
        settingPublished.set(BoolUtil.isTrue(appointment.getPublished()));
        // Auto-publish is derived from whether the appointment has a publish time, not from a
        // stored flag.
        settingAutoPublish.set(appointment.getPublishAt() != null);
        // Stored as given and may be null; buildModel later reads it through BoolUtil.isTrue.
        settingIncludeInactive.set(appointment.getIncludeInactive());

        // allMembers is set before the text refresh below, because setMemberSelectionText compares
        // selectedMembers against allMembers.
        allMembers = appointmentDetailsDto.getMembersForOrgs();
        selectedMembers = getSelectedKmUsersFromAllInvited(appointmentDetailsDto);
        connectedOrgsWithMembers = appointmentDetailsDto.getMembersForConnectedOrgs();

        selectedFiles = appointmentDetailsDto.getFiles();
        selectedTags = appointment.getTags();
        // In create mode the location's id is set to null on the passed appointment's own
        // LocationDto. buildModel then sends it without the id of the source appointment's
        // location.
        if (appointment.getLocation() != null) {
            selectedLocation = appointment.getLocation();
            if(isCreate()){
                selectedLocation.setId(null);
            }
        }

        if (appointment.getRoom() != null) {
            selectedRoom = appointment.getRoom();
        }

        // A playlist wins: music pieces from the details are used only when the appointment has no
        // playlist.
        if (appointment.getPlaylist() != null) {
            selectedMusicPieceContext = new CreateOrEditAppointmentSelectedMusicPieceContext(appointment.getPlaylist(), null);
        }

        if (appointment.getPlaylist() == null && appointmentDetailsDto.getMusicPieces() != null) {
            selectedMusicPieceContext = new CreateOrEditAppointmentSelectedMusicPieceContext(null, appointmentDetailsDto.getMusicPieces());
        }

        if (appointment.getAttendanceUpdateConfig() != null) {
            selectedAttendanceUpdateConfig = appointment.getAttendanceUpdateConfig();
        }

        if (appointment.getAttendanceUpdateConfig() != null) {
            selectedAttendanceUpdateConfig = appointment.getAttendanceUpdateConfig();
        }

        if (appointment.getMeetingPoint() != null) {

            // Moves the meeting time into the appointment's timezone via TimezoneUtil before
            // storing it. This rewrites the meeting point of the passed appointment.
            if (appointment.getMeetingPoint().getMeetingDateTime() != null) {
                appointment.getMeetingPoint().setMeetingDateTime(TimezoneUtil.transferCalendarToTimezone(appointment.getMeetingPoint().getMeetingDateTime(), appointment.getTimezoneId()));
            }

            selectedMeetingPoint = appointment.getMeetingPoint();
        }

        if (appointmentDetailsDto != null && appointmentDetailsDto.getSubstitutes() != null) {
            selectedSubstitutes = appointmentDetailsDto.getSubstitutes();
        }

        // These refreshes run after all fields are set, so each summary text reflects the loaded
        // values.
        setMemberSelectionText();
        setFileSelectionText();
        setRecurringConfigText();
        setOrgSelectionText();
        setSubstituteSelectionText();
        setFileSelectionText();
        setRoomSelectionText();
        setAttendenceUpdateText();
        setMusicPieceSelectionText();
        setLocationSelectionText();
        setMeetingPointSelectionText();

        // Both checks run last, so they see the org context, allMembers and selectedRoom that were
        // filled above.
        checkAbsences(appointment.getStart(), appointment.getEnd());
        checkRoom(appointment.getStart(), appointment.getEnd());
    }

    /**
     * Keeps the leader orgs whose ids appear in the selected ids, in leader-list order. For
     * example, leader orgs [1, 2, 3] with selected ids {3, 1} give [1, 3]. The resulting context
     * also carries the details' selected group.
     */
    private void fillSelectedOrgsFromAllInvited(UpdateAppointmentDetailsDto appointmentDetailsDto) {
        List<OrgDto> orgDtos = new ArrayList<OrgDto>();
        if (appointmentDetailsDto != null && appointmentDetailsDto.getLeaderOrgs() != null && appointmentDetailsDto.getLeaderOrgs().size() > 0) {
            for (OrgDto org : appointmentDetailsDto.getLeaderOrgs()) {
                if (org != null && appointmentDetailsDto.getSelectedOrgIds() != null && appointmentDetailsDto.getSelectedOrgIds().contains(org.getId())) {
                    orgDtos.add(org);
                }
            }
        }
        selectedOrgs = new CreateOrEditAppointmentOrgContext(orgDtos, appointmentDetailsDto.getSelectedGroup());
        setOrgSelectionText();
    }

    /**
     * Walks the org members in list order and takes those whose user id was invited, stopping at
     * the count PaymentUtil allows. With a cap of 3 and 5 invited users, only the first 3 matches
     * are kept; a cap of 0 yields an empty list.
     */
    public List<MembersOfOrgSuggestionDto> getSelectedKmUsersFromAllInvited(UpdateAppointmentDetailsDto appointmentDetailsDto) {
        List<MembersOfOrgSuggestionDto> membersOfOrgSuggestionDtos = new ArrayList<MembersOfOrgSuggestionDto>();
        int numIncludedMembers = PaymentUtil.getNumIncludedMembers(selectedOrgs.getAnyContext());
        for (MembersOfOrgSuggestionDto member : appointmentDetailsDto.getMembersForOrgs()) {
            if (appointmentDetailsDto.getSelectedKmUserIds().contains(member.getKmUserId())) {
                //dont add more then allowed.
                if(membersOfOrgSuggestionDtos.size() < numIncludedMembers){
                    membersOfOrgSuggestionDtos.add(member);
                }
            }
        }
        return membersOfOrgSuggestionDtos;
    }

    /**
     * Same selection over the members of every connected org. The cap counts across all connected
     * orgs together, not per org.
     */
    public List<MembersOfOrgSuggestionDto> getSelectedKmUsersFromAllInvitedConnected(UpdateAppointmentDetailsDto appointmentDetailsDto) {
        List<MembersOfOrgSuggestionDto> membersOfOrgSuggestionDtos = new ArrayList<MembersOfOrgSuggestionDto>();
        int numIncludedMembers = PaymentUtil.getNumIncludedMembers(selectedOrgs.getAnyContext());
        for (MembersOfConnectedOrgsSuggestionDto connectedOrg : appointmentDetailsDto.getMembersForConnectedOrgs()) {
            for (MembersOfOrgSuggestionDto member : connectedOrg.getMembers()) {
                if (appointmentDetailsDto.getSelectedKmUserIds().contains(member.getKmUserId())) {
                    //dont add more then allowed.
                    if(membersOfOrgSuggestionDtos.size() < numIncludedMembers){
                        membersOfOrgSuggestionDtos.add(member);
                    }
                }
            }
        }
        return membersOfOrgSuggestionDtos;
    }

    /**
     * Fills the field name into the missing-input string resource, for example "Title".
     */
    private String getValidationMessage(String param) {
        return String.format(context.getString(R.string.info_missing_input_param), param);
    }

    /**
     * Does nothing without an org context. Umbrella selections are checked by umbrella org id, and
     * all others by the parent context id. Users are limited to allMembers only when that list is
     * non-empty. The result is posted to absencesLiveData rather than returned.
     */
    public void checkAbsences(Calendar start, Calendar end) {
        if (!selectedOrgs.hasContext()) {
            return;
        }
        CheckAbsencesInputDto model = new CheckAbsencesInputDto();
        model.setStart(start);
        model.setEnd(end);

        if (selectedOrgs.umbrellaOrgsSelected()) {
            model.setUmbrellaOrgId(selectedOrgs.getAnyContext().getUmbrellaOrgId());
        } else {
            model.setParentOrgId(selectedOrgs.getParentContext());
        }

        if (CollectionUtil.isNotEmpty(allMembers)) {
            model.setKmUserIds(new IdExtractorUtil<MembersOfOrgSuggestionDto>().extractIds(allMembers));
        }

        absenceRestService.checkAbsences(model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadListObserver(absencesLiveData));
    }

    /**
     * Needs both an org context and a selected room; otherwise no request is sent. In edit mode
     * the edited appointment's id is sent together with the room and time range.
     */
    public void checkRoom(Calendar start, Calendar end) {
        if (!selectedOrgs.hasContext()) {
            return;
        }
        if (selectedRoom == null) {
            return;
        }
        CheckRoomAvailabilityInputDto model = new CheckRoomAvailabilityInputDto();
        model.setStart(start);
        model.setEnd(end);
        model.setRoomId(selectedRoom.getId());
        if (isEdit()) {
            model.setAppointmentId(appointmentToEdit.getId());
        }
        roomRestService.checkRoomAvailability(model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadListObserver(scheduledRoomBookingsLiveData));
    }

    /**
     * Clears the text when there is no recurring config, so a removed config leaves no old summary
     * behind.
     */
    private void setRecurringConfigText() {
        if (selectedRecurringConfig != null) {
            recurringConfigSelectionText.set(RecurringAppointmentConfigFormatter.getReadable(selectedRecurringConfig, context));
        } else {
            recurringConfigSelectionText.set("");
        }
    }

    /**
     * No context gives an empty text. Umbrella org lists show the parent org names one per line.
     * Other org lists show the first top-level org (null parent id), else the single org's name,
     * else a count. A group context shows the group name.
     */
    private void setOrgSelectionText() {
        if (selectedOrgs == null || !selectedOrgs.hasContext()) {
            orgSelectionText.set("");
        } else if (selectedOrgs.isOrgListContext()) {
            if (selectedOrgs.umbrellaOrgsSelected()) {
                List<String> orgNames = selectedOrgs.getParentOrgNames();
                String orgText = "";
                for (int i = 0; i < orgNames.size(); i++) {
                    orgText += orgNames.get(i);
                    if (i < (orgNames.size() - 1)) {
                        // The separator goes only between names: ["A", "B", "C"] gives "A \r\nB
                        // \r\nC".
                        orgText += " \r\n";
                    }
                }
                orgSelectionText.set(orgText);
            } else {
                // The first org without a parent id wins and ends the method, so the count text
                // below appears only when none of the listed orgs is top-level.
                for (OrgDto kmOrg : selectedOrgs.getOrgList()) {
                    if (kmOrg.getParentId() == null) {
                        orgSelectionText.set(kmOrg.getName());
                        return;
                    }
                }
                if (selectedOrgs.getOrgList().size() == 1) {
                    orgSelectionText.set(selectedOrgs.getOrgList().get(0).getName());
                } else {
                    orgSelectionText.set(selectedOrgs.getOrgList().size() + " " + context.getString(R.string.wg_suborg_choosen));
                }
            }
        } else {
            orgSelectionText.set(selectedOrgs.getGroup().getName());
        }
    }

    /**
     * When selectedMembers is non-empty, allMembers must not be null. With 12 of 12 selected, the
     * text reads as all members with "(12)"; with 5 of 12, it reads "5" followed by the
     * chosen-members label.
     */
    public void setMemberSelectionText() {
        if (CollectionUtil.isNotEmpty(selectedMembers)) {
            if (selectedMembers.size() == allMembers.size()) {
                memberSelectionText.set(context.getString(R.string.wg_all_members_choosen) + " (" + selectedMembers.size() + ")");
            } else {
                memberSelectionText.set(selectedMembers.size() + " " + context.getString(R.string.wg_members_choosen));
            }
        } else {
            memberSelectionText.set("");
        }
    }

    /**
     * Shows the file count followed by a label, or an empty string for a null or empty list.
     */
    private void setFileSelectionText() {
        if (CollectionUtil.isNotEmpty(selectedFiles)) {
            fileSelectionText.set(selectedFiles.size() + " " + context.getString(R.string.wg_files_choosen));
            boolean maxStorageSizeReached = StorageUtil.getSizeOfFilesInKilo(selectedFiles) > localStorage.getConfig().getAttachmentMaxFileSizeKiloBytes();
        } else {
            fileSelectionText.set("");
        }
    }

    /**
     * Geo locations show their formatted address; all others show their name.
     */
    private void setLocationSelectionText() {
        if (selectedLocation != null) {
            if (BoolUtil.isTrue(selectedLocation.getGeo())) {
                locationSelectionText.set(selectedLocation.getFormattedAddress());
            } else {
                locationSelectionText.set(selectedLocation.getName());
            }
        } else {
            locationSelectionText.set("");
        }
    }

    /**
     * A meeting point without a date and time shows no text even when one is selected.
     */
    private void setMeetingPointSelectionText() {
        if (selectedMeetingPoint != null && selectedMeetingPoint.getMeetingDateTime() != null) {
            meetingPointSelectionText.set(MeetingPointAndLocationFormatter.getMeetingPointAsString(selectedMeetingPoint, null));
        } else {
            meetingPointSelectionText.set("");
        }
    }

    private void setRoomSelectionText() {
        if (selectedRoom != null) {
            roomSelectionText.set(selectedRoom.getName());
        } else {
            roomSelectionText.set("");
        }
    }

    /**
     * If both a playlist and music pieces are set, the piece count overwrites the playlist name
     * because it is written second. The final check clears the text when there is no playlist and
     * the piece list is empty, which also undoes an earlier "0" count.
     */
    private void setMusicPieceSelectionText() {
        if (selectedMusicPieceContext != null) {
            if (selectedMusicPieceContext.getPlaylist() != null) {
                musicPieceSelectionText.set(selectedMusicPieceContext.getPlaylist().getName());
            }
            if (selectedMusicPieceContext.getMusicPieces() != null) {
                musicPieceSelectionText.set(selectedMusicPieceContext.getMusicPieces().size() + " " + context.getString(R.string.wg_musicpieces_choosen));
            }
        }
        if (selectedMusicPieceContext == null || (CollectionUtil.isEmpty(selectedMusicPieceContext.getMusicPieces()) && selectedMusicPieceContext.getPlaylist() == null)) {
            musicPieceSelectionText.set("");
        }
    }

    private void setSubstituteSelectionText() {
        if (CollectionUtil.isNotEmpty(selectedSubstitutes)) {
            substituteSelectionText.set(selectedSubstitutes.size() + " " + context.getString(R.string.wg_externalusers_choosen));
        } else {
            substituteSelectionText.set("");
        }
    }

    /**
     * The count is the number of map keys, followed by the names that AbsenceUtil builds from the
     * map.
     */
    private void setMemberAbsencesText() {
        if (CollectionUtil.isNotEmpty(absenceSelectedMap.keySet())) {
            memberAbsences.set(context.getString(R.string.wg_member_absences, absenceSelectedMap.keySet().size(), AbsenceUtil.getAbsenceNamesFromMap(absenceSelectedMap)));
        } else {
            memberAbsences.set("");
        }
    }

    /**
     * Shows only the number of conflicting bookings; an empty or null list clears the text.
     */
    private void setRoomConflictingBookingsText() {
        if (CollectionUtil.isNotEmpty(conflictingBookings)) {
            roomConflicts.set(context.getString(R.string.wg_room_conflicts_info, conflictingBookings.size()));
        } else {
            roomConflicts.set("");
        }
    }

    /**
     * Counts the configured receiver user ids; a config without an id list shows nothing.
     */
    private void setAttendenceUpdateText() {
        if (selectedAttendanceUpdateConfig != null && selectedAttendanceUpdateConfig.getKmUserIds() != null) {
            attendanceUpdateSelectionText.set(selectedAttendanceUpdateConfig.getKmUserIds().size() + " " + context.getString(R.string.wg_receivers_choosen));
        } else {
            attendanceUpdateSelectionText.set("");
        }
    }

    /*
    Getter & Setter
     */
    public List<FileItemDto> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Setters for selections that have a summary text refresh it at once so bound views update.
     * Setters without one (tags, attach role, visibilities, type) only store the value.
     */
    public void setSelectedFiles(List<FileItemDto> selectedFiles) {
        this.selectedFiles = selectedFiles;
        setFileSelectionText();
    }

    public List<TagDto> getSelectedTags() {
        return selectedTags;
    }

    public void setSelectedTags(List<TagDto> selectedTags) {
        this.selectedTags = selectedTags;
    }

    public KmRole getSelectedAttachFileRole() {
        return selectedAttachFileRole;
    }

    public void setSelectedAttachFileRole(KmRole selectedAttachFileRole) {
        this.selectedAttachFileRole = selectedAttachFileRole;
    }

    public AttendanceVisibility getSelectedAttendanceVisibility() {
        return selectedAttendanceVisibility;
    }

    public void setSelectedAttendanceVisibility(AttendanceVisibility selectedAttendanceVisibility) {
        this.selectedAttendanceVisibility = selectedAttendanceVisibility;
    }

    public AttendanceVisibility getSelectedAttendanceDescriptionVisibility() {
        return selectedAttendanceDescriptionVisibility;
    }

    public void setSelectedAttendanceDescriptionVisibility(AttendanceVisibility selectedAttendanceDescriptionVisibility) {
        this.selectedAttendanceDescriptionVisibility = selectedAttendanceDescriptionVisibility;
    }

    public CreateOrEditAppointmentOrgContext getSelectedOrgs() {
        return selectedOrgs;
    }

    public void setSelectedOrgs(CreateOrEditAppointmentOrgContext selectedOrgs) {
        this.selectedOrgs = selectedOrgs;
        setOrgSelectionText();
    }

    public CreateOrEditAppointmentSelectedMusicPieceContext getSelectedMusicPieceContext() {
        return selectedMusicPieceContext;
    }

    public void setSelectedMusicPieceContext(CreateOrEditAppointmentSelectedMusicPieceContext selectedMusicPieceContext) {
        this.selectedMusicPieceContext = selectedMusicPieceContext;
        setMusicPieceSelectionText();
    }

    public List<MembersOfConnectedOrgsSuggestionDto> getConnectedOrgsWithMembers() {
        return connectedOrgsWithMembers;
    }

    public void setConnectedOrgsWithMembers(List<MembersOfConnectedOrgsSuggestionDto> connectedOrgsWithMembers) {
        this.connectedOrgsWithMembers = connectedOrgsWithMembers;
    }

    public List<MembersOfOrgSuggestionDto> getAllMembers() {
        return allMembers;
    }

    /**
     * Does not refresh memberSelectionText, even though that text compares against this list; a
     * later setSelectedMembers recomputes it.
     */
    public void setAllMembers(List<MembersOfOrgSuggestionDto> allMembers) {
        this.allMembers = allMembers;
    }

    public List<MembersOfOrgSuggestionDto> getSelectedMembers() {
        return selectedMembers;
    }

    public void setSelectedMembers(List<MembersOfOrgSuggestionDto> selectedMembers) {
        this.selectedMembers = selectedMembers;
        setMemberSelectionText();
    }

    public List<SubstitutesOfOrgSuggestionDto> getSelectedSubstitutes() {
        return selectedSubstitutes;
    }

    public void setSelectedSubstitutes(List<SubstitutesOfOrgSuggestionDto> selectedSubstitutes) {
        this.selectedSubstitutes = selectedSubstitutes;
        setSubstituteSelectionText();
    }

    public LocationDto getSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(LocationDto selectedLocation) {
        this.selectedLocation = selectedLocation;
        setLocationSelectionText();
    }

    public RoomWithAccessDto getSelectedRoom() {
        return selectedRoom;
    }

    public void setSelectedRoom(RoomWithAccessDto selectedRoom) {
        this.selectedRoom = selectedRoom;
        setRoomSelectionText();
    }

    public MeetingPointDto getSelectedMeetingPoint() {
        return selectedMeetingPoint;
    }

    public void setSelectedMeetingPoint(MeetingPointDto selectedMeetingPoint) {
        this.selectedMeetingPoint = selectedMeetingPoint;
        setMeetingPointSelectionText();
    }

    public AppointmentAttendanceUpdateConfigDto getSelectedAttendanceUpdateConfig() {
        return selectedAttendanceUpdateConfig;
    }

    public void setSelectedAttendanceUpdateConfig(AppointmentAttendanceUpdateConfigDto selectedAttendanceUpdateConfig) {
        this.selectedAttendanceUpdateConfig = selectedAttendanceUpdateConfig;
        setAttendenceUpdateText();
    }

    public AppointmentType getSelectedAppointmentType() {
        return selectedAppointmentType;
    }

    public void setSelectedAppointmentType(AppointmentType selectedAppointmentType) {
        this.selectedAppointmentType = selectedAppointmentType;
    }

    public RecurringAppointmentConfigDto getSelectedRecurringConfig() {
        return selectedRecurringConfig;
    }

    public void setSelectedRecurringConfig(RecurringAppointmentConfigDto selectedRecurringConfig) {
        this.selectedRecurringConfig = selectedRecurringConfig;
        setRecurringConfigText();
    }

    public KmApiLiveData<List<AbsenceDto>> getAbsencesLiveData() {
        return absencesLiveData;
    }

    /**
     * Replacing the instance means later checkAbsences results go to the new LiveData; observers
     * of the old instance receive no further values.
     */
    public void setAbsencesLiveData(KmApiLiveData<List<AbsenceDto>> absencesLiveData) {
        this.absencesLiveData = absencesLiveData;
    }

    public Map<Long, List<AbsenceDto>> getAbsenceMap() {
        return absenceMap;
    }

    /**
     * Refreshes the absence text, but that text is built from absenceSelectedMap, not from this
     * map.
     */
    public void setAbsenceMap(Map<Long, List<AbsenceDto>> absenceMap) {
        this.absenceMap = absenceMap;
        setMemberAbsencesText();
    }

    public Map<Long, List<AbsenceDto>> getAbsenceSelectedMap() {
        return absenceSelectedMap;
    }

    public void setAbsenceSelectedMap(Map<Long, List<AbsenceDto>> absenceSelectedMap) {
        this.absenceSelectedMap = absenceSelectedMap;
        setMemberAbsencesText();
    }

    public KmApiLiveData<List<ScheduledRoomBookingDto>> getScheduledRoomBookingsLiveData() {
        return scheduledRoomBookingsLiveData;
    }

    /**
     * As with the absences LiveData, checkRoom posts into whichever instance is set at the time of
     * the call.
     */
    public void setScheduledRoomBookingsLiveData(KmApiLiveData<List<ScheduledRoomBookingDto>> scheduledRoomBookingsLiveData) {
        this.scheduledRoomBookingsLiveData = scheduledRoomBookingsLiveData;
    }

    public List<ScheduledRoomBookingDto> getConflictingBookings() {
        return conflictingBookings;
    }

    public void setConflictingBookings(List<ScheduledRoomBookingDto> conflictingBookings) {
        this.conflictingBookings = conflictingBookings;
        setRoomConflictingBookingsText();
    }

    public MemberSubOrgContext getMemberSubOrgContext() {
        return memberSubOrgContext;
    }

    public void setMemberSubOrgContext(MemberSubOrgContext memberSubOrgContext) {
        this.memberSubOrgContext = memberSubOrgContext;
    }

    /**
     * Two-way bound input; buildModel reads its current value when the form is saved.
     */
    @Bindable
    public ObservableField<String> getName() {
        return name;
    }

    @Bindable
    public ObservableField<String> getDescription() {
        return description;
    }

    @Bindable
    public ObservableField<String> getLeaderOnlyDescription() {
        return leaderOnlyDescription;
    }

    @Bindable
    public ObservableField<String> getExternalApplicationLink() {
        return externalApplicationLink;
    }

    @Bindable
    public ObservableField<String> getOrgSelectionText() {
        return orgSelectionText;
    }

    @Bindable
    public ObservableField<String> getMemberSelectionText() {
        return memberSelectionText;
    }

    @Bindable
    public ObservableField<String> getSubstituteSelectionText() {
        return substituteSelectionText;
    }

    @Bindable
    public ObservableField<String> getLocationSelectionText() {
        return locationSelectionText;
    }

    @Bindable
    public ObservableField<String> getMeetingPointSelectionText() {
        return meetingPointSelectionText;
    }

    @Bindable
    public ObservableField<String> getAttendanceVisibilitySelectionText() {
        return attendanceVisibilitySelectionText;
    }

    @Bindable
    public ObservableField<String> getRecurringConfigSelectionText() {
        return recurringConfigSelectionText;
    }

    @Bindable
    public ObservableField<String> getAttendanceDescriptionVisibilitySelectionText() {
        return attendanceDescriptionVisibilitySelectionText;
    }

    @Bindable
    public ObservableField<String> getRoomSelectionText() {
        return roomSelectionText;
    }

    @Bindable
    public ObservableField<String> getFileSelectionText() {
        return fileSelectionText;
    }

    @Bindable
    public ObservableField<String> getMusicPieceSelectionText() {
        return musicPieceSelectionText;
    }

    @Bindable
    public ObservableField<String> getMemberAbsences() {
        return memberAbsences;
    }

    @Bindable
    public ObservableField<String> getRoomConflicts() {
        return roomConflicts;
    }

    @Bindable
    public ObservableField<String> getAttendanceUpdateSelectionText() {
        return attendanceUpdateSelectionText;
    }

    @Bindable
    public ObservableField<Boolean> getSettingAllowMaybe() {
        return settingAllowMaybe;
    }

    @Bindable
    public ObservableField<Boolean> getSettingForceDescriptionOnNegative() {
        return settingForceDescriptionOnNegative;
    }

    @Bindable
    public ObservableField<Boolean> getTimeUndefined() {
        return timeUndefined;
    }

    @Bindable
    public ObservableField<Boolean> getSettingPublicsite() {
        return settingPublicsite;
    }

    @Bindable
    public ObservableField<Boolean> getSettingInformUsers() {
        return settingInformUsers;
    }

    @Bindable
    public ObservableField<Boolean> getSettingResetAttendancesOnEdit() {
        return settingResetAttendancesOnEdit;
    }

    @Bindable
    public ObservableField<Boolean> getSettingPublished() {
        return settingPublished;
    }

    @Bindable
    public ObservableField<Boolean> getSettingAutoPublish() {
        return settingAutoPublish;
    }

    @Bindable
    public ObservableField<Boolean> getSettingIncludeInactive() {
        return settingIncludeInactive;
    }

    public ObservableField<Boolean> getSettingSms() {
        return settingSms;
    }

    public ObservableField<Boolean> getSettingPresetAttendances() {
        return settingPresetAttendances;
    }

    /**
     * Edit mode is defined only by appointmentToEdit being set; isCreate is its exact opposite.
     */
    public boolean isEdit() {
        return appointmentToEdit != null;
    }

    public boolean isCreate() {
        return appointmentToEdit == null;
    }

    /**
     * Set this before initFromUpdateDetails and before updateStandard, updateConnected or
     * checkRoom, since all of them branch on it or read its id.
     */
    public void setAppointmentToEdit(AppointmentDto appointmentToEdit) {
        this.appointmentToEdit = appointmentToEdit;
    }

    public AppointmentDto getAppointmentToEdit() {
        return appointmentToEdit;
    }
}
