/*
 * Lets a leader edit an existing appointment, taken from local storage, and save it back through
 * the appointment REST service. The view is built from that appointment, and the invitation
 * details (orgs, members, substitutes, files, music pieces) arrive later from the server. Each
 * picker opens a child fragment on the back stack. Its callback writes into the fragment's
 * selection fields, and the labels are redrawn when the view is rebuilt on return. Date changes
 * and member or room changes trigger absence and room-conflict checks, whose results come back
 * through two live data objects. On approve, all selections go into one update DTO, which is
 * validated before it is sent.
 */
package rocks.konzertmeister.production.fragment.appointment.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.AttendanceDescriptionSelectionAdapter;
import rocks.konzertmeister.production.adapter.TagGroupAdapter;
import rocks.konzertmeister.production.adapter.helper.TagSuggestionMode;
import rocks.konzertmeister.production.dialog.AppointmentTypeSelectionDialog;
import rocks.konzertmeister.production.dialog.DialogCallback;
import rocks.konzertmeister.production.dialog.KmDateTimePickerDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.dialog.tag.AssignTagsDialog;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AppointmentDateFormatter;
import rocks.konzertmeister.production.formatter.MeetingPointAndLocationFormatter;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.appointment.create.CreateAppointmentAttendanceUpdateConfigurationSelectionFragment;
import rocks.konzertmeister.production.fragment.appointment.create.CreateAppointmentLocationSelectionFragment;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentMeetingPointSelectionFragment;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentMemberSelectionFragment;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentRoomSelectionFragment;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrUpdateAppointmentSubstituteSelectionFragment;
import rocks.konzertmeister.production.fragment.appointment.create.EditAppointmentProCheckboxListener;
import rocks.konzertmeister.production.fragment.appointment.create.musicpieceselection.MusicPieceSelectionTabHostFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment;
import rocks.konzertmeister.production.fragment.kmfile.FlatFileItemListSelectionFragment;
import rocks.konzertmeister.production.fragment.org.HierarchicalOrgSelectionWithoutLoadFragment;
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
import rocks.konzertmeister.production.model.appointment.UpdateAppointmentDetailsDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.location.LocationDto;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.SubstitutesOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.room.CheckRoomAvailabilityInputDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.model.user.KmRole;
import rocks.konzertmeister.production.mvvm.load.KmApiData;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.AbsenceUtil;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.AttachFileRoleUtil;
import rocks.konzertmeister.production.util.AttendanceVisibilityUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.PaymentUtil;
import rocks.konzertmeister.production.util.StorageUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * Editing screen for the selected appointment. The fragment instance lives on while pickers
 * replace its view, so the selection fields act as state that survives those view rebuilds.
 * onCreateView therefore fills each one from the stored appointment only while it is still null.
 */
@SuppressWarnings("ConstantConditions")
public class EditAppointmentFragment extends KmCancelApproveFragment {
    private EditText member;
    private TextView memberAbsences;
    private TextView roomConflicts;
    private AppointmentTypeSelectionDialog appointmentTypeSelectionDialog;

    private ImageView tagPro;
    private EditText startDate;
    private EditText startTime;
    private EditText endDate;
    private EditText endTime;
    private KmDateTimePickerDialog startDialog;
    private KmDateTimePickerDialog endDialog;
    private EditText location;
    private EditText room;

    private TextView files;
    private TextView fileAttachmentWarning;
    private EditText musicPieces;
    private ChipGroup tagGroup;
    private TagGroupAdapter tagGroupAdapter;
    private EditText appointmentTags;
    private EditText org;
    private EditText deadlineDate;
    private EditText deadlineTime;
    private EditText deadlineRemindDate;
    private EditText deadlineRemindTime;
    private CheckBox informUsers;
    private CheckBox sendSms;
    private KmDateTimePickerDialog deadlineDialog;
    private KmDateTimePickerDialog deadlineRemindDialog;
    private EditText meetingPoint;
    private CheckBox timeUndefined;
    private EditText appointmentType;

    private ImageView negAttUpdPro;
    private ImageView allowMaybePro;
    private ImageView forceNegDescPro;
    private ImageView externalUserPro;
    private ImageView locationPro;
    private ImageView roomHelp;
    private LinearLayout remindDeadlinePro;
    private ImageView meetingPointPro;
    private ImageView meetingPointHelp;

    private ImageView externalUserHelp;
    private ImageView startEndHelp;
    private ImageView deadlineHelp;
    private ImageView deadlineReminderHelp;
    private ImageView filesHelp;
    private ImageView timeUndefinedHelp;
    private ImageView tagHelp;

    private LinearLayout allowMaybeLayout;
    private LinearLayout informAttUpdLayout;
    private LinearLayout forceDescNegLayout;
    private LinearLayout attendanceVisibilityLayout;
    private LinearLayout attendanceDescriptionVisibilityLayout;
    private LinearLayout deadlineLayout;
    private LinearLayout deadlineReminderLayout;
    private LinearLayout resetAttendanceLayout;
    private LinearLayout publicSiteLayout;
    private LinearLayout attendanceLimitLayout;

    private CheckBox allowMaybe;
    private CheckBox forceDescriptionNegative;
    private ImageView forceDescriptionNegativeHelp;
    private Spinner attendanceVisibilitySpinner;
    private Spinner attendanceDescriptionVisibilitySpinner;
    private ImageView attendanceVisibilitySpinnerHelp;
    private ImageView attendanceDescriptionVisibilitySpinnerHelp;
    private AttendanceDescriptionSelectionAdapter attendanceDescriptionVisibilityAdapter;
    private ArrayAdapter<String> attachFilesRoleAdapter;
    private ArrayAdapter<String> attendanceVisibilityAdapter;
    private Spinner attachFilesRoleSpinner;
    private ImageView attachFilesRoleHelp;
    private ImageView publicSiteHelp;
    private EditText attendanceUpdateConfig;
    private ImageView attendanceUpdateConfigHelp;
    private ImageView allowMaybeHelp;
    private ImageView locationHelp;

    private CheckBox publicSite;
    /**
     * Defaults to LEADER until onCreateView reads the appointment's attach-files role. The
     * spinner's onNothingSelected also falls back to LEADER.
     */
    private KmRole selectedAttachFileRole = KmRole.LEADER;

    /**
     * Every member the org context offers, as loaded from the update details or by
     * loadMembersForSelectedOrgs. Absence checks send all of these ids, not only the selected
     * ones.
     */
    private List<MembersOfOrgSuggestionDto> allMembers;
    private List<MembersOfOrgSuggestionDto> selectedMembers;
    /**
     * Starts as an empty context with no org list and no group, so hasContext() is false until the
     * update details arrive. Most pickers refuse to open until then.
     */
    private CreateOrEditAppointmentOrgContext selectedOrgs = new CreateOrEditAppointmentOrgContext(null,
            null);

    /**
     * Tracks, per member, which sub-orgs were deselected. updateAppointment uses it to strip those
     * orgs from each member before the ids are sent.
     */
    private MemberSubOrgContext memberSubOrgContext = new MemberSubOrgContext();
    private List<FileItemDto> selectedFiles;
    private LocationDto selectedLocation;
    private MeetingPointDto selectedMeetingPoint;

    /**
     * Either a playlist or an explicit list of music pieces. onCreateView fills it with the
     * playlist, and loadUpdateDetails fills it with the pieces only when the appointment has no
     * playlist.
     */
    private CreateOrEditAppointmentSelectedMusicPieceContext selectedMusicPieceContext;

    private AppointmentType selectedAppointmentType;
    private AppointmentAttendanceUpdateConfigDto selectedAttendanceUpdateConfig;
    private List<SubstitutesOfOrgSuggestionDto> selectedSubstitutes;

    private EditText name;
    private EditText description;
    private EditText leaderOnlyDescription;
    private ImageView leaderOnlyDescriptionHelp;
    private CheckBox resetAttendencs;
    /**
     * Server response holding the leader orgs, selected ids, members, files, substitutes and
     * positive-attendance count. It stays null until loadUpdateDetails succeeds, and the org
     * picker will not open before then.
     */
    private UpdateAppointmentDetailsDto invitiationDetails;
    private Slider attendanceLimit;
    private TextView attendanceLimitText;
    private ImageView attendanceLimitHelp;
    private EditText externalUsers;
    private AttendanceVisibility selectedAttendanceVisibility;
    private AttendanceVisibility selectedAttendanceDescriptionVisibility;

    private KmApiLiveData<List<AbsenceDto>> absencesLiveData = new KmApiLiveData<>();
    /**
     * absenceMap keys every absent user from the last check. absenceSelectedMap holds only the
     * absent users among selectedMembers, and only that map drives the absence label and toast.
     */
    private Map<Long, List<AbsenceDto>> absenceMap = new HashMap<>();
    private Map<Long, List<AbsenceDto>> absenceSelectedMap = new HashMap<>();
    private RoomWithAccessDto selectedRoom;

    private KmApiLiveData<List<ScheduledRoomBookingDto>> scheduledRoomBookingsLiveData = new KmApiLiveData<>();
    /**
     * Bookings that clash with the chosen room for the current start and end, replaced on each
     * successful room check.
     */
    private List<ScheduledRoomBookingDto> conflictingBookings = new ArrayList<>();

    /**
     * True only until the first onCreateView has pushed the appointment's stored dates into the
     * four pickers. Later view rebuilds keep whatever the user picked.
     */
    private boolean init = true;

    /**
     * Created once and bound to the fragment as lifecycle owner. Repeated onCreateView calls
     * therefore do not stack further observers on the same live data.
     */
    private Observer<KmApiData<List<AbsenceDto>>> observer;
    private Observer<KmApiData<List<ScheduledRoomBookingDto>>> roomObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the form. Each selection field is seeded from the stored appointment only if
        // still null, because the fragment's fields outlive the view when a picker replaces it on
        // the back stack. Date pickers are created once and later only rebound to the new
        // EditTexts. The server details are fetched only while the member list is missing.
        setupToolbar(null, getResources().getString(R.string.wg_edit_appointment));

        enableRotate();

        AppointmentDto selectedAppointment = localStorage.getSelectedAppointment();

        // These null checks keep a location, meeting point, type, update config or room chosen in
        // a picker from being overwritten when the view is rebuilt on return.
        if (selectedLocation == null) {
            selectedLocation = selectedAppointment.getLocation();
        }

        if (selectedMeetingPoint == null) {
            selectedMeetingPoint = selectedAppointment.getMeetingPoint();
        }

        if (selectedAppointmentType == null) {
            selectedAppointmentType = AppointmentType.getById(selectedAppointment.getTypId());
        }

        if (selectedAttendanceUpdateConfig == null) {
            selectedAttendanceUpdateConfig = selectedAppointment.getAttendanceUpdateConfig();
        }

        if (selectedRoom == null) {
            selectedRoom = selectedAppointment.getRoom();
        }

        // A playlist on the appointment becomes the music piece context. A piece list without a
        // playlist is filled in later from the update details.
        if (selectedMusicPieceContext == null) {
            if (selectedAppointment.getPlaylist() != null) {
                selectedMusicPieceContext = new CreateOrEditAppointmentSelectedMusicPieceContext(selectedAppointment.getPlaylist(), null);
            }
        }

        View view = inflater.inflate(R.layout.fragment_appointment_edit, container, false);
        this.negAttUpdPro = view.findViewById(R.id.appointment_edit_inform_att_upd_pro);
        this.allowMaybePro = view.findViewById(R.id.appointment_edit_setting_allow_maybe_pro);
        this.forceNegDescPro = view.findViewById(R.id.appointment_edit_setting_force_description_neg_pro);
        this.externalUserPro = view.findViewById(R.id.appointment_edit_externaluser_pro);
        this.externalUserHelp = view.findViewById(R.id.appointment_edit_externaluser_help);
        this.locationHelp = view.findViewById(R.id.appointment_edit_location_help);
        this.locationPro = view.findViewById(R.id.appointment_edit_location_pro);
        this.roomHelp = view.findViewById(R.id.appointment_edit_room_help);
        this.tagPro = view.findViewById(R.id.comp_assign_tags_pro);
        this.startEndHelp = view.findViewById(R.id.appointment_edit_start_end_help);
        this.deadlineHelp = view.findViewById(R.id.appointment_edit_deadline_help);
        this.deadlineReminderHelp = view.findViewById(R.id.appointment_edit_deadline_reminder_help);
        this.remindDeadlinePro = view.findViewById(R.id.appointment_edit_deadline_reminder_pro);
        this.meetingPointPro = view.findViewById(R.id.appointment_edit_meetingpoint_pro);
        this.meetingPointHelp = view.findViewById(R.id.appointment_edit_meetingpoint_help);
        this.allowMaybeLayout = view.findViewById(R.id.allowMaybeLayout);
        this.informAttUpdLayout = view.findViewById(R.id.informAttUpdLayout);
        this.deadlineLayout = view.findViewById(R.id.deadlineLayout);
        this.deadlineReminderLayout = view.findViewById(R.id.deadlineReminderLayout);
        this.forceDescNegLayout = view.findViewById(R.id.forceDescNegLayout);
        this.resetAttendanceLayout = view.findViewById(R.id.resetAttendanceLayout);
        this.publicSiteLayout = view.findViewById(R.id.publicSiteLayout);
        this.publicSite = view.findViewById(R.id.appointment_edit_setting_publicsite_box);
        this.publicSiteHelp = view.findViewById(R.id.appointment_edit_setting_publicsite_help);
        this.attendanceLimit = view.findViewById(R.id.appointment_edit_attendance_limit);
        this.attendanceLimitText = view.findViewById(R.id.appointment_edit_attendance_limit_text);
        this.attendanceLimitHelp = view.findViewById(R.id.appointment_edit_attendance_limit_help);
        this.attendanceLimitLayout = view.findViewById(R.id.attendanceLimitLayout);

        // A slider value of 0 means no limit and shows the "all" label. Any other value is shown
        // as a whole number, so 7.0 reads as 7.
        this.attendanceLimit.addOnChangeListener((slider, value, fromUser) -> {
            if (value == 0) {
                attendanceLimitText.setText(getString(R.string.sw_all));
            } else {
                attendanceLimitText.setText(getString(R.string.wg_attendance_limit, (int) value));
            }
        });

        this.leaderOnlyDescription = view.findViewById(R.id.appointment_edit_leader_only_description);
        this.leaderOnlyDescriptionHelp = view.findViewById(R.id.appointment_edit_leader_only_descritpion_help);
        this.leaderOnlyDescription.setText(selectedAppointment.getLeaderOnlyDescription());
        this.name = view.findViewById(R.id.appointment_edit_title);
        this.name.setText(selectedAppointment.getName());
        this.description = view.findViewById(R.id.appointment_edit_description);
        description.setText(selectedAppointment.getDescription());
        this.sendSms = view.findViewById(R.id.appointment_edit_setting_sms_box);
        this.attendanceUpdateConfigHelp = view.findViewById(R.id.appointment_edit_inform_att_upd_help);
        this.resetAttendencs = view.findViewById(R.id.appointment_edit_setting_reset_attendances_box);
        this.informUsers = view.findViewById(R.id.appointment_edit_setting_inform_users_box);
        this.allowMaybe = view.findViewById(R.id.appointment_edit_setting_allow_maybe_box);
        this.allowMaybeHelp = view.findViewById(R.id.appointment_edit_setting_allow_maybe_help);
        this.attendanceUpdateConfig = view.findViewById(R.id.appointment_edit_inform_att_upd);
        // Input type 0, no focus and no key listener turn the EditText into a read-only field that
        // only reacts to clicks. The same pattern repeats for every picker-backed field below.
        this.attendanceUpdateConfig.setInputType(0);
        this.attendanceUpdateConfig.setFocusable(false);
        this.attendanceUpdateConfig.setKeyListener(null);
        this.attendanceUpdateConfig.setOnClickListener((v) -> {
            openAttendanceUpdateConfigSelection();
        });
        // Missing flags get defaults. A null allow-maybe flag counts as checked, while null
        // public-site, force-description and time-undefined flags count as unchecked.
        this.allowMaybe.setChecked(selectedAppointment.getAllowOptionMaybe() == null ? true :
                selectedAppointment.getAllowOptionMaybe());
        this.publicSite.setChecked(selectedAppointment.getPublicsite() == null ? false :
                selectedAppointment.getPublicsite());
        this.appointmentTags = view.findViewById(R.id.comp_assign_tags_input);
        this.tagGroup = view.findViewById(R.id.comp_assign_tags_chips);
        this.timeUndefined = view.findViewById(R.id.appointment_edit_time_undefined_box);
        this.timeUndefinedHelp = view.findViewById(R.id.appointment_edit_time_undefined_help);
        this.meetingPoint = view.findViewById(R.id.appointment_edit_meetingpoint);
        this.meetingPoint.setInputType(0);
        this.meetingPoint.setFocusable(false);
        this.meetingPoint.setKeyListener(null);
        this.meetingPoint.setOnClickListener((v) -> {
            openMeetingPointSelection();
        });
        Context context = getContext();
        this.appointmentTags.setInputType(0);
        this.appointmentTags.setFocusable(false);
        this.appointmentTags.setKeyListener(null);

        this.files = view.findViewById(R.id.appointment_edit_files);
        this.fileAttachmentWarning = view.findViewById(R.id.appointment_edit_files_attachment);
        this.files.setOnClickListener((v) -> {
            openFileSelection();
        });
        this.filesHelp = view.findViewById(R.id.appointment_edit_files_help);

        // The adapter starts from the appointment's tags with the BIG display mode. Later tag
        // picks are appended through openTagSelection, and getTagsAsString supplies the value sent
        // on save.
        this.tagGroupAdapter = TagGroupAdapter.fromTagItems(context, tagGroup, selectedAppointment.getTags(), true,
                TagDisplayMode.BIG);
        this.appointmentTags.setOnClickListener((t) -> {
            openTagSelection();
        });

        this.forceDescriptionNegative = view.findViewById(R.id.appointment_edit_setting_force_description_neg_box);
        this.forceDescriptionNegativeHelp = view.findViewById(R.id.appointment_edit_setting_force_description_neg_help);
        this.forceDescriptionNegative.setChecked(selectedAppointment.getForceDescriptionOnNegativeReply() == null ?
                false :
                selectedAppointment
                        .getForceDescriptionOnNegativeReply());

        this.attendanceVisibilityLayout = view.findViewById(R.id.attendanceVisibilityLayout);
        this.attendanceVisibilitySpinner = view.findViewById(R.id.appointment_edit_setting_attendance_visibility_spinner);
        this.attendanceVisibilitySpinnerHelp = view.findViewById(R.id.appointment_edit_setting_attendance_visibility_help);

        this.attendanceDescriptionVisibilityLayout = view.findViewById(R.id.attendanceDescriptionVisibilityLayout);
        this.attendanceDescriptionVisibilitySpinner = view.findViewById(R.id.appointment_edit_setting_attendance_description_visibility_spinner);
        this.attendanceDescriptionVisibilitySpinnerHelp = view.findViewById(R.id.appointment_edit_setting_attendance_description_visibility_help);

        this.tagHelp = view.findViewById(R.id.comp_assign_tags_help);
        this.attachFilesRoleSpinner = view.findViewById(R.id.appointment_edit_setting_attach_files_spinner);
        this.attachFilesRoleHelp = view.findViewById(R.id.appointment_edit_setting_attach_files_help);

        ImageView orgImage = view.findViewById(R.id.appointment_edit_org_icon);
        // The org icon comes from OrgIconUtil rather than a fixed resource.
        Drawable icon = ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable());
        orgImage.setImageDrawable(icon);

        HelpDialogHelper.attachHelp(attendanceUpdateConfigHelp, getContext(), R.string.hlp_create_appointment_inform_attendance_update);
        HelpDialogHelper.attachHelp(allowMaybeHelp, getContext(), R.string.hlp_create_appointment_allow_maybe);
        HelpDialogHelper.attachHelp(forceDescriptionNegativeHelp, getContext(),
                R.string.hlp_create_appointment_force_description);
        HelpDialogHelper.attachHelp(externalUserHelp, getContext(), R.string.hlp_create_appointment_externaluser);
        HelpDialogHelper.attachHelp(locationHelp, getContext(), R.string.hlp_create_appointment_location);
        HelpDialogHelper.attachHelp(attendanceVisibilitySpinnerHelp, getContext(), R.string.hlp_attendance_visibility);
        HelpDialogHelper.attachHelp(attendanceDescriptionVisibilitySpinnerHelp, getContext(), R.string.hlp_attendance_description_visibility);
        HelpDialogHelper.attachHelp(tagHelp, getContext(), R.string.hlp_create_appointment_assign_tags);
        HelpDialogHelper.attachHelp(leaderOnlyDescriptionHelp, getContext(), R.string.hlp_appointment_leader_only_desc);
        HelpDialogHelper.attachHelp(attendanceLimitHelp, getContext(), R.string.hlp_attendance_limit);
        HelpDialogHelper.attachHelp(startEndHelp, getContext(), R.string.hlp_appointment_start_end);
        HelpDialogHelper.attachHelp(deadlineHelp, getContext(), R.string.hlp_appointment_deadline);
        HelpDialogHelper.attachHelp(deadlineReminderHelp, getContext(), R.string.hlp_appointment_deadline_reminder);
        HelpDialogHelper.attachHelp(filesHelp, getContext(), R.string.hlp_appointment_attach_files);
        HelpDialogHelper.attachHelp(timeUndefinedHelp, getContext(), R.string.hlp_time_undefined);
        HelpDialogHelper.attachHelp(meetingPointHelp, getContext(), R.string.hlp_meeting_point);
        HelpDialogHelper.attachHelp(attachFilesRoleHelp, getContext(), R.string.hlp_attach_files_role);
        HelpDialogHelper.attachHelp(publicSiteHelp, getContext(), R.string.hlp_appointment_public_site);
        HelpDialogHelper.attachHelp(roomHelp, getContext(), R.string.hlp_appointment_room);

        startDate = view.findViewById(R.id.appointment_edit_start_date);
        startDate.setInputType(0);
        startDate.setFocusable(false);
        startDate.setKeyListener(null);
        startTime = view.findViewById(R.id.appointment_edit_start_time);
        startTime.setInputType(0);
        startTime.setFocusable(false);
        startTime.setKeyListener(null);
        endDate = view.findViewById(R.id.appointment_edit_end_date);
        endDate.setInputType(0);
        endDate.setFocusable(false);
        endDate.setKeyListener(null);
        endTime = view.findViewById(R.id.appointment_edit_end_time);
        endTime.setInputType(0);
        endTime.setFocusable(false);
        endTime.setKeyListener(null);
        this.deadlineDate = view.findViewById(R.id.appointment_edit_update_until_date);
        deadlineDate.setInputType(0);
        deadlineDate.setFocusable(false);
        deadlineDate.setKeyListener(null);
        this.deadlineTime = view.findViewById(R.id.appointment_edit_update_until_time);
        deadlineTime.setInputType(0);
        deadlineTime.setFocusable(false);
        deadlineTime.setKeyListener(null);
        this.deadlineRemindDate = view.findViewById(R.id.appointment_edit_update_until_reminder_date);
        this.deadlineRemindDate.setInputType(0);
        this.deadlineRemindDate.setFocusable(false);
        this.deadlineRemindDate.setKeyListener(null);
        this.deadlineRemindTime = view.findViewById(R.id.appointment_edit_update_until_reminder_time);
        this.deadlineRemindTime.setInputType(0);
        this.deadlineRemindTime.setFocusable(false);
        this.deadlineRemindTime.setKeyListener(null);
        appointmentType = view.findViewById(R.id.appointment_edit_type);
        appointmentType.setInputType(0);
        appointmentType.setFocusable(false);
        appointmentType.setKeyListener(null);

        appointmentType.setText(AppointmentTypeUtil.getAppointmentTypeStringValue(selectedAppointment.getTypId()));

        appointmentType.setOnClickListener((v) -> {
            openAppointmentTypeSelection();
        });

        this.member = view.findViewById(R.id.appointment_edit_member);
        this.memberAbsences = view.findViewById(R.id.appointment_edit_member_absences);
        this.member.setInputType(0);
        this.member.setFocusable(false);
        this.member.setKeyListener(null);
        this.member.setOnClickListener((v) -> {
            openMemberSelection();
        });
        this.memberAbsences.setOnClickListener((v) -> {
            openMemberSelection();
        });
        this.org = view.findViewById(R.id.appointment_edit_org);
        this.org.setInputType(0);
        this.org.setFocusable(false);
        this.org.setKeyListener(null);
        this.org.setOnClickListener((v) -> {
            openOrgSelection();
        });
        this.externalUsers = view.findViewById(R.id.appointment_edit_externaluser);
        this.externalUsers.setInputType(0);
        this.externalUsers.setFocusable(false);
        this.externalUsers.setKeyListener(null);
        this.externalUsers.setOnClickListener((v) -> {
            openSubstituteSelection();
        });
        this.location = view.findViewById(R.id.appointment_edit_location);
        this.location.setInputType(0);
        this.location.setFocusable(false);
        this.location.setKeyListener(null);
        // The location and room labels are set at once from the seeded selections. The org, member
        // and file labels wait for the server details or for onViewStateRestored.
        setLocationSelectionText();
        this.location.setOnClickListener((v) -> {
            openLocationSelection();
        });
        this.room = view.findViewById(R.id.appointment_edit_room);
        this.roomConflicts = view.findViewById(R.id.appointment_edit_room_conflicts);
        this.room.setInputType(0);
        this.room.setFocusable(false);
        this.room.setKeyListener(null);
        setRoomSelectionText();
        this.musicPieces = view.findViewById(R.id.appointment_edit_musicpieces);
        this.musicPieces.setInputType(0);
        this.musicPieces.setFocusable(false);
        this.musicPieces.setKeyListener(null);

        LinearLayout playlistLayout = view.findViewById(R.id.appointment_edit_playlist_layout);
        setMusicPieceSelectionText();
        this.room.setOnClickListener((v) -> {
            openRoomSelection();
        });
        this.musicPieces.setOnClickListener((v) -> {
            openMusicPieceSelection();
        });

        // The start picker's change callback keeps dependent state consistent. A start in the past
        // unchecks inform-users and SMS, with a toast if either was on. The end moves to 23:59:59
        // of the start day when time is undefined, or else to two hours after the start. Absences
        // and the room are then rechecked. The validator supplier always returns true here.
        if (this.startDialog == null) {
            this.startDialog = new KmDateTimePickerDialog(this.startDate, this.startTime, 0, getContext(), () -> {
                return true;
            }, (startDate) -> {
                Calendar startDateCal = (Calendar) startDate;
                // The end is derived from a clone so the start calendar itself is not changed.
                Calendar endDateCal = (Calendar) startDateCal.clone();
                Calendar currentTime = new GregorianCalendar();
                currentTime.setTime(new Date());

                if (startDateCal.before(currentTime)) {
                    if (informUsers.isChecked() || sendSms.isChecked()) {
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.info_start_in_past_sets_inform_users_false), Toast.LENGTH_SHORT).show();
                        informUsers.setChecked(false);
                        sendSms.setChecked(false);
                    }
                }

                if (this.timeUndefined.isChecked()) {
                    endDateCal.set(GregorianCalendar.HOUR_OF_DAY, 23);
                    endDateCal.set(GregorianCalendar.MINUTE, 59);
                    endDateCal.set(GregorianCalendar.SECOND, 59);
                } else {
                    // GregorianCalendar is lenient by default, so the hour may pass 23. For
                    // example, a 22:00 start sets hour 24, which becomes 00:00 on the following
                    // day, and a 23:30 start gives 01:30 the next day.
                    endDateCal.set(GregorianCalendar.HOUR_OF_DAY, startDateCal.get(GregorianCalendar.HOUR_OF_DAY) + 2);
                }
                this.endDialog.updateSelected(endDateCal);
                checkAbsences();
                checkRoom();
            });

            // On first creation, an appointment whose stored start is already past starts with
            // both notification boxes unchecked. This check reads the appointment directly, since
            // the picker has not yet been given that start.
            Calendar checkDate = new GregorianCalendar();
            checkDate.setTime(new Date());

            if (selectedAppointment.getStart().before(checkDate)) {
                informUsers.setChecked(false);
                sendSms.setChecked(false);
            }

        } else {
            this.startDialog.refresh(this.startDate, this.startTime);
        }

        // Changing the end only reruns the absence and room checks. Unlike the start picker, it
        // does not adjust any other field.
        if (this.endDialog == null) {
            this.endDialog = new KmDateTimePickerDialog(this.endDate, this.endTime, 0, getContext(), () -> {
                return true;
            }, (startDate) -> {
                checkAbsences();
                checkRoom();
            });
        } else {
            this.endDialog.refresh(this.endDate, this.endTime);
        }

        // Picking a deadline moves the reminder to two hours earlier on a clone. By lenient
        // calendar rules, a 01:00 deadline gives hour -1, which becomes 23:00 the previous day.
        if (this.deadlineDialog == null) {
            this.deadlineDialog = new KmDateTimePickerDialog(this.deadlineDate, this.deadlineTime, 0, getContext
                    (), () -> {
                return true;
            }, (deadlineDate) -> {
                Calendar deadLineDateCal = (Calendar) deadlineDate;
                deadLineDateCal = (Calendar) deadLineDateCal.clone();
                int hours = deadLineDateCal.get(GregorianCalendar.HOUR_OF_DAY) - 2;
                deadLineDateCal.set(GregorianCalendar.HOUR_OF_DAY, hours);
                this.deadlineRemindDialog.updateSelected(deadLineDateCal);
            });
        } else {
            this.deadlineDialog.refresh(this.deadlineDate, this.deadlineTime);
        }

        // The reminder picker is the only one gated. Its validator returns false, after a toast,
        // when no org context is loaded yet, and returns false, after the pro dialog, when pro
        // features are not available for the selected orgs.
        if (this.deadlineRemindDialog == null) {
            this.deadlineRemindDialog = new KmDateTimePickerDialog(this.deadlineRemindDate, this
                    .deadlineRemindTime, 0, getContext(), () -> {
                if (!selectedOrgs.hasContext()) {
                    Toast.makeText(getContext(), getResources().getString(R.string.info_select_org_first),
                            Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (!PaymentUtil.isProAvailable(selectedOrgs)) {
                    paymentDialog.showProNotAvailable(selectedOrgs.getAnyContext(), getContext());
                    return false;
                }
                return true;
            }, null);
        } else {
            this.deadlineRemindDialog.refresh(this.deadlineRemindDate, this.deadlineRemindTime);
        }

        // Applied once per fragment instance. On the first view, the information-type rule decides
        // which attendance sections are visible, and the four pickers take the appointment's
        // start, end, deadline and reminder. Later rebuilds rely on onViewStateRestored and the
        // pickers' own state.
        if (init) {
            toggleVisibilityForAppointmentTypeInfo(selectedAppointment.getTypId() != AppointmentType
                    .INFORMATION.getIdInt());
            this.startDialog.updateSelected(selectedAppointment.getStart());
            this.endDialog.updateSelected(selectedAppointment.getEnd());
            this.deadlineDialog.updateSelected(selectedAppointment.getStatusDeadline());
            this.deadlineRemindDialog.updateSelected(selectedAppointment.getRemindDeadline());

            init = false;
        }

        // On the first view, the members are not yet known, so the update details are fetched with
        // the stored attendance limit. On a rebuild, only the pro checkbox listeners are
        // reattached to the new checkboxes, using the org list already loaded.
        if (selectedOrgs == null || allMembers == null) {
            loadUpdateDetails(selectedAppointment.getAttendanceLimit());
        } else {
            allowMaybe.setOnCheckedChangeListener(new EditAppointmentProCheckboxListener(getContext(),
                    selectedOrgs.getOrgList(), true, paymentDialog));
            forceDescriptionNegative.setOnCheckedChangeListener(new EditAppointmentProCheckboxListener(getContext(),
                    selectedOrgs.getOrgList(), false, paymentDialog));
        }

        // Checking inform-users is undone, with a toast, when the start currently chosen lies
        // before now. The click listener runs after the box has toggled, so isChecked shows the
        // new state.
        this.informUsers.setOnClickListener((v) -> {
            if (this.startDialog.getSelected() != null && this.informUsers.isChecked()) {
                Calendar currentTime = new GregorianCalendar();
                currentTime.setTime(new Date());
                if (this.startDialog.getSelected().before(currentTime)) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_inform_user_forbidden_on_appointment_in_past),
                            Toast.LENGTH_SHORT).show();
                    this.informUsers.setChecked(false);
                }
            }
        });

        this.sendSms.setOnClickListener((v) -> {
            if (this.startDialog.getSelected() != null && this.sendSms.isChecked()) {
                Calendar currentTime = new GregorianCalendar();
                currentTime.setTime(new Date());
                if (this.startDialog.getSelected().before(currentTime)) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_inform_user_forbidden_on_appointment_in_past),
                            Toast.LENGTH_SHORT).show();
                    this.sendSms.setChecked(false);
                }
            }
        });

        this.selectedAttendanceVisibility = selectedAppointment.getAttendanceVisibility();
        // Labels are built in AttendanceVisibility.values() order. A spinner position and an enum
        // ordinal therefore mean the same value in both visibility spinners.
        List<String> visibilityLabels = new ArrayList<>();
        for (AttendanceVisibility attVisibility : AttendanceVisibility.values()) {
            visibilityLabels.add(getString(AttendanceVisibilityUtil.getAttendanceVisibilityStringValue
                    (attVisibility)));
        }

        this.attendanceVisibilityAdapter = new ArrayAdapter<String>(getContext(), R.layout
                .support_simple_spinner_dropdown_item, visibilityLabels);

        this.attendanceVisibilitySpinner.setAdapter(attendanceVisibilityAdapter);
        this.attendanceVisibilitySpinner.setSelection(this.selectedAttendanceVisibility.ordinal());

        this.attendanceVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // A new attendance visibility can make the current description visibility invalid.
                // In that case the description spinner is reset to DEFAULT, and the description
                // adapter is told the new visibility either way.
                selectedAttendanceVisibility = AttendanceVisibility.values()[position];

                if (selectedAttendanceDescriptionVisibility != null) {
                    if (!AttendanceVisibilityUtil.validateDescriptionVisibility(selectedAttendanceVisibility,
                            selectedAttendanceDescriptionVisibility)) {
                        attendanceDescriptionVisibilitySpinner.setSelection(AttendanceVisibility.DEFAULT.ordinal());
                    }
                }
                attendanceDescriptionVisibilityAdapter.setSelectedAttendanceVisibility(
                        selectedAttendanceVisibility);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                selectedAttendanceVisibility = null;
            }
        });

        this.selectedAttendanceDescriptionVisibility = selectedAppointment.getDescriptionVisibility();
        // The description spinner reuses the same labels. Its adapter is given the current
        // attendance visibility, which it uses when offering description choices.
        this.attendanceDescriptionVisibilityAdapter = new AttendanceDescriptionSelectionAdapter(getContext(),
                R.layout.support_simple_spinner_dropdown_item, visibilityLabels, selectedAttendanceVisibility);

        this.attendanceDescriptionVisibilitySpinner.setAdapter(attendanceDescriptionVisibilityAdapter);
        this.attendanceDescriptionVisibilitySpinner.setSelection(this.selectedAttendanceDescriptionVisibility.ordinal());

        this.attendanceDescriptionVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectedAttendanceDescriptionVisibility = AttendanceVisibility.values()[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                selectedAttendanceDescriptionVisibility = null;
            }
        });

        // The three role labels run in the order member, secretary, leader. AttachFileRoleUtil
        // maps between these positions and KmRole in both directions.
        List<String> roles = new ArrayList<>();

        roles.add(getString(R.string.appointment_attach_files_role_member));
        roles.add(getString(R.string.appointment_attach_files_role_secretary));
        roles.add(getString(R.string.appointment_attach_files_role_leader));

        this.selectedAttachFileRole = KmRole.getById(selectedAppointment.getAttachFilesRoleId());
        this.attachFilesRoleAdapter = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, roles);
        this.attachFilesRoleSpinner.setAdapter(attachFilesRoleAdapter);
        this.attachFilesRoleSpinner.setSelection(AttachFileRoleUtil.getSelectionForRole(selectedAttachFileRole));
        this.attachFilesRoleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectedAttachFileRole = AttachFileRoleUtil.getRoleForSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                selectedAttachFileRole = KmRole.LEADER;
            }
        });

        // Checking time-undefined hides both time fields and moves the start to 00:00:00 of its
        // day. Unchecking only shows the fields again and leaves the times as they are.
        this.timeUndefined.setOnCheckedChangeListener((v, isChecked) -> {
            this.startTime.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
            this.endTime.setVisibility(!isChecked ? View.VISIBLE : View.INVISIBLE);
            if (isChecked) {
                Calendar selectedStart = this.startDialog.getSelected();
                selectedStart.set(GregorianCalendar.HOUR_OF_DAY, 0);
                selectedStart.set(GregorianCalendar.MINUTE, 0);
                selectedStart.set(GregorianCalendar.SECOND, 0);
                this.startDialog.updateSelected(selectedStart);
            }
        });
        // The listener is attached before the stored value is applied. A stored true therefore
        // also hides the time fields and moves the start to midnight while the view is being
        // built.
        this.timeUndefined.setChecked(selectedAppointment.getTimeUndefined() == null ? false :
                selectedAppointment.getTimeUndefined());

        // Both observers are set up after the view exists, because their callbacks write to the
        // absence and room-conflict labels.
        this.setupAbsenceObserver();
        this.setupRoomAvailabilityObserver();

        this.publicSiteLayout.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Builds the absence observer once and ties it to the fragment's lifecycle. It handles only
     * SUCCESS and ignores other statuses. On success it rebuilds both absence maps, gives a toast
     * with the number of absent selected members when there are any, and refreshes the absence
     * label.
     */
    private void setupAbsenceObserver() {
        Context context = this.getContext();
        if (observer == null) {
            observer = (result) -> {
                switch (result.getStatus()) {
                    case SUCCESS:
                        absenceMap = AbsenceUtil.getAbsenceUserMap(result.getData());
                        // The selected map is computed against selectedMembers as they are when
                        // the result arrives, not when the request was sent.
                        absenceSelectedMap = AbsenceUtil.getAbsenceUserMapSelected(result.getData(),
                                selectedMembers);

                        if (absenceSelectedMap.keySet().size() > 0) {
                            Toast.makeText(context, context.getString(R.string.wg_member_absences_info,
                                    absenceSelectedMap.keySet().size()),
                                    Toast.LENGTH_SHORT).show();
                        }

                        setMemberAbsencesText();

                        break;
                }
            };

            this.absencesLiveData.observe(this, observer);
        }
    }

    /**
     * Builds the room observer once and ties it to the fragment's lifecycle. On SUCCESS it
     * replaces conflictingBookings, gives a toast with their count when there are any, and redraws
     * the conflict label. Other statuses are ignored.
     */
    private void setupRoomAvailabilityObserver() {
        Context context = this.getContext();
        if (roomObserver == null) {
            roomObserver = (result) -> {
                switch (result.getStatus()) {
                    case SUCCESS:
                        conflictingBookings = result.getData();

                        if (conflictingBookings != null && conflictingBookings.size() > 0) {
                            Toast.makeText(context, context.getString(R.string.wg_room_conflicts_info,
                                    conflictingBookings.size()),
                                    Toast.LENGTH_SHORT).show();
                        }
                        setRoomConflictingBookingsText();
                        break;
                }
            };

            this.scheduledRoomBookingsLiveData.observe(this, roomObserver);
        }

    }

    /**
     * Shows or hides, together, every section that only concerns attendance replies: maybe option,
     * forced description, update notices, both visibilities, deadline, reminder, reset and limit.
     * Callers pass false for the information type.
     */
    private void toggleVisibilityForAppointmentTypeInfo(boolean visible) {
        this.allowMaybeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.forceDescNegLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.informAttUpdLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.attendanceVisibilityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.attendanceDescriptionVisibilityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.deadlineLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.deadlineReminderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.resetAttendanceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.attendanceLimitLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the tag dialog for the parent org of the current context, after the usual org and pro
     * checks. A non-null dismiss result is treated as a list of new tags and appended to the chip
     * adapter. A null result leaves the tags unchanged.
     */
    private void openTagSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(selectedOrgs)) {
            OrgDto pro = selectedOrgs.getAnyContext();
            paymentDialog.showProNotAvailable(pro, getContext());
            return;
        }

        Long parentOrgId = this.selectedOrgs.getParentContext();
        new AssignTagsDialog(getContext(), tagRestService, localStorage, true, TagSuggestionMode.APPOINTMENT_ORG_BASED,
                parentOrgId,
                new DialogCallback() {
                    @Override
                    public void onDismissDialog(Object t) {
                        if (t != null) {
                            List addedTags = (List) t;
                            tagGroupAdapter.addAll(addedTags);
                        }
                    }
                }).show();
    }

    /**
     * Fetches the update details for the stored appointment and turns them into selections. In
     * order, it fills the orgs, rebinds the pro checkboxes, fills members and their sub-org
     * context, files, music pieces and the limit, then substitutes. It then redraws every label
     * and starts the absence and room checks. Both failure paths go to ErrorDisplayHelper.
     */
    private void loadUpdateDetails(Integer attendanceLimitValue) {
        Context context = this.getContext();
        this.appointmentRestService.getUpdateDetails(localStorage.getSelectedAppointment().getId(),
                new Callback<UpdateAppointmentDetailsDto>() {
                    @Override
                    public void onResponse(Call<UpdateAppointmentDetailsDto> call,
                                           Response<UpdateAppointmentDetailsDto> response) {
                        if (response.isSuccessful()) {
                            invitiationDetails = response.body();
                            fillSelectedOrgsFromAllInvited();
                            allowMaybe.setOnCheckedChangeListener(new EditAppointmentProCheckboxListener
                                    (getContext(), selectedOrgs.getOrgList(), true, paymentDialog));
                            forceDescriptionNegative.setOnCheckedChangeListener(new EditAppointmentProCheckboxListener
                                    (getContext(), selectedOrgs.getOrgList(), false, paymentDialog));
                            allMembers = invitiationDetails.getMembersForOrgs();
                            selectedMembers = getSelectedKmUsersFromAllInvited();

                            for (MembersOfOrgSuggestionDto member : selectedMembers) {
                                memberSubOrgContext.init(member);
                            }

                            selectedFiles = invitiationDetails.getFiles();

                            // Music pieces from the server are used only when the stored
                            // appointment has no playlist, so a playlist keeps priority.
                            if (localStorage.getSelectedAppointment().getPlaylist() == null) {
                                if (invitiationDetails.getMusicPieces() != null) {
                                    selectedMusicPieceContext = new CreateOrEditAppointmentSelectedMusicPieceContext
                                            (null, invitiationDetails.getMusicPieces());
                                }
                            }

                            // The slider's upper bound is set from the invitee count first, so the
                            // stored limit can then be clamped against it.
                            setAttendanceLimitFromInvitees();
                            if (attendanceLimitValue != null) {
                                float limit = attendanceLimitValue;

                                // A stored limit at or above the invitee count is shown as 0,
                                // meaning all. For example, with 10 invitees a stored 10 or 12
                                // becomes 0 and "all", while a stored 6 stays 6 and is shown as 6.
                                if (limit >= attendanceLimit.getValueTo()) {
                                    limit = 0;
                                }
                                attendanceLimit.setValue(limit);

                                if (limit == 0) {
                                    attendanceLimitText.setText(getString(R.string.sw_all));
                                } else {
                                    attendanceLimitText.setText(getString(R.string.wg_attendance_limit,
                                            attendanceLimitValue));
                                }
                            }

                            if (invitiationDetails != null && invitiationDetails.getSubstitutes() != null) {
                                selectedSubstitutes = invitiationDetails.getSubstitutes();
                            }

                            setOrgSelectionText();
                            setMemberSelectionText();
                            setSubstituteSelectionText();
                            setFileSelectionText();
                            setRoomSelectionText();
                            setMusicPieceSelectionText();
                            updateProAvailable();

                            checkAbsences();
                            checkRoom();
                        } else {
                            new ErrorDisplayHelper(context).handleError(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateAppointmentDetailsDto> call, Throwable t) {
                        new ErrorDisplayHelper(context).handleErrorWithThrowable(t);
                    }
                });
    }

    /**
     * Keeps the leader orgs whose id appears in the selected org ids, preserving the leader-org
     * order, and pairs them with the selected group from the details. A missing leader list or id
     * list yields an empty org list.
     */
    private void fillSelectedOrgsFromAllInvited() {
        List<OrgDto> orgDtos = new ArrayList<>();

        if (invitiationDetails != null && invitiationDetails.getLeaderOrgs() != null &&
                invitiationDetails.getLeaderOrgs().size() > 0) {
            for (OrgDto orgDto : invitiationDetails.getLeaderOrgs()) {
                if (orgDto != null && invitiationDetails.getSelectedOrgIds() != null && invitiationDetails
                        .getSelectedOrgIds().contains(orgDto.getId())) {
                    orgDtos.add(orgDto);
                }
            }
        }

        selectedOrgs = new CreateOrEditAppointmentOrgContext(orgDtos, invitiationDetails.getSelectedGroup());
    }

    /**
     * Filters the members offered for the orgs down to those whose user id is among the selected
     * user ids. The result keeps the order of the full member list.
     */
    private List<MembersOfOrgSuggestionDto> getSelectedKmUsersFromAllInvited() {
        List<MembersOfOrgSuggestionDto> selectedMembers = new ArrayList<>();
        for (MembersOfOrgSuggestionDto member : invitiationDetails.getMembersForOrgs()) {
            if (invitiationDetails.getSelectedKmUserIds().contains(member.getKmUserId())) {
                selectedMembers.add(member);
            }
        }
        return selectedMembers;
    }

    /**
     * Opens the org picker over the leader orgs from the details. It does nothing for a group
     * context or before the details are loaded. Confirming builds a new org-only context, reloads
     * members for it and clears the substitutes, because both depend on the orgs.
     */
    private void openOrgSelection() {
        if (selectedOrgs.hasContext() && selectedOrgs.isGroupContext()) {
            return;
        }

        if (invitiationDetails == null) {
            return;
        }

        HierarchicalOrgSelectionWithoutLoadFragment fragment =
                new HierarchicalOrgSelectionWithoutLoadFragment(OrgSelectionTabHostFragment.OrgSelectionContext.APPOINTMENT);
        fragment.setOrgs(invitiationDetails.getLeaderOrgs());
        fragment.setSelectedOrgs(selectedOrgs);
        fragment.setFragmentCallback((cancelled, selectedOrgList) -> {
            if (!cancelled) {
                selectedOrgs = new CreateOrEditAppointmentOrgContext((List<OrgDto>) selectedOrgList, null);
                loadMembersForSelectedOrgs();
                this.selectedSubstitutes = null;
                this.setSubstituteSelectionText();
            }
        });
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Requires an org or group context. The type dialog gets the current type and the pro status.
     * Its callback shows or hides the attendance sections, updates the label and stores the chosen
     * type.
     */
    private void openAppointmentTypeSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        boolean isProAvailable = PaymentUtil.isProAvailable(selectedOrgs);
        OrgDto selectedOrg = selectedOrgs.getAnyContext();

        appointmentTypeSelectionDialog = AppointmentTypeSelectionDialog.newInstance((t) -> {
            AppointmentType appointmentType = (AppointmentType) t;
            toggleVisibilityForAppointmentTypeInfo(appointmentType.getIdInt() != AppointmentType
                    .INFORMATION.getIdInt());
            this.appointmentType.setText(AppointmentTypeUtil.getAppointmentTypeStringValue(appointmentType.getIdInt()));
            this.selectedAppointmentType = appointmentType;
        }, getContext(), selectedOrg, paymentDialog, isProAvailable, this.selectedAppointmentType);
        appointmentTypeSelectionDialog.show(getFragmentManager(), "Appointment Type");
    }

    /**
     * After the org and pro checks, opens the picker for who is told about attendance changes,
     * preselecting the current config. The callback only stores the result. The label is redrawn
     * by setAttendenceUpdateText when this view is restored.
     */
    private void openAttendanceUpdateConfigSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(selectedOrgs)) {
            OrgDto pro = selectedOrgs.getAnyContext();
            paymentDialog.showProNotAvailable(pro, getContext());
            return;
        }

        CreateAppointmentAttendanceUpdateConfigurationSelectionFragment fragment = new
                CreateAppointmentAttendanceUpdateConfigurationSelectionFragment();
        fragment.setFragmentCallback((cancelled, selectedAttUpdate) -> {
            if (!cancelled) {
                selectedAttendanceUpdateConfig = (AppointmentAttendanceUpdateConfigDto) selectedAttUpdate;
            }
        });

        fragment.setSelectedOrgs(selectedOrgs);
        fragment.setPreselectedConfig(selectedAttendanceUpdateConfig);

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * After the org and pro checks, opens the meeting point picker. An existing meeting point is
     * passed on for editing. Otherwise the picker gets the currently chosen start as its initial
     * date.
     */
    private void openMeetingPointSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(selectedOrgs)) {
            OrgDto pro = selectedOrgs.getAnyContext();
            paymentDialog.showProNotAvailable(pro, getContext());
            return;
        }

        CreateOrEditAppointmentMeetingPointSelectionFragment fragment = new
                CreateOrEditAppointmentMeetingPointSelectionFragment();
        fragment.setFragmentCallback((cancelled, selectedMeetingPoint) -> {
            if (!cancelled) {
                this.selectedMeetingPoint = (MeetingPointDto) selectedMeetingPoint;
                this.setMeetingPointSelectionText();
            }
        });
        if (this.selectedMeetingPoint != null) {
            fragment.setSelectedMeetingPoint(this.selectedMeetingPoint);
        } else {
            fragment.setInitDate(this.startDialog.getSelected());
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * After the org and pro checks, opens the location picker. A null result clears the location
     * by replacing it with an empty LocationDto. A chosen location has its geo flag, name, address
     * and coordinates copied into the existing object, which keeps that object's other fields.
     */
    private void openLocationSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(selectedOrgs)) {
            OrgDto pro = selectedOrgs.getAnyContext();
            paymentDialog.showProNotAvailable(pro, getContext());
            return;
        }

        CreateAppointmentLocationSelectionFragment fragment = new CreateAppointmentLocationSelectionFragment();
        fragment.setFragmentCallback((cancelled, selectedLocation) -> {
            if (!cancelled) {
                if (selectedLocation == null) {
                    this.selectedLocation = new LocationDto();
                } else {
                    LocationDto selectedLocationDto = (LocationDto) selectedLocation;
                    if (this.selectedLocation == null) {
                        this.selectedLocation = new LocationDto();
                    }
                    this.selectedLocation.setGeo(selectedLocationDto.getGeo());
                    this.selectedLocation.setName(selectedLocationDto.getName());
                    this.selectedLocation.setFormattedAddress(selectedLocationDto.getFormattedAddress());
                    this.selectedLocation.setLatitude(selectedLocationDto.getLatitude());
                    this.selectedLocation.setLongitude(selectedLocationDto.getLongitude());
                }
                this.setLocationSelectionText();
            }
        });
        if (this.selectedLocation != null) {
            fragment.setSelectedLocation(this.selectedLocation);
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * After the org and pro checks, opens the room picker for the current orgs. Confirming stores
     * the room and starts a conflict check at once, before the view is rebuilt.
     */
    private void openRoomSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(selectedOrgs)) {
            OrgDto pro = selectedOrgs.getAnyContext();
            paymentDialog.showProNotAvailable(pro, getContext());
            return;
        }

        CreateOrEditAppointmentRoomSelectionFragment fragment = new CreateOrEditAppointmentRoomSelectionFragment();
        fragment.setOrgContext(selectedOrgs);
        fragment.setFragmentCallback((isCancelled, selectedRoom) -> {
            if (!isCancelled) {
                this.selectedRoom = (RoomWithAccessDto) selectedRoom;
                this.checkRoom();
            }
        });
        if (selectedRoom != null) {
            fragment.setSelectedRoom(selectedRoom);
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Needs only an org context, with no pro check. The picker sees the current playlist or piece
     * selection, and its result replaces the whole music piece context.
     */
    private void openMusicPieceSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        MusicPieceSelectionTabHostFragment fragment = new MusicPieceSelectionTabHostFragment();
        fragment.setOrgContext(this.selectedOrgs);
        fragment.setFragmentCallback((isCancelled, selectedMusicPieceContext) -> {
            if (!isCancelled) {
                this.selectedMusicPieceContext = (CreateOrEditAppointmentSelectedMusicPieceContext) selectedMusicPieceContext;
            }
        });
        if (this.selectedMusicPieceContext != null) {
            fragment.setSelectedMusicPieceContext(this.selectedMusicPieceContext);
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the file picker under the parent org from the update details, with the current files
     * preselected. A cancelled or null result keeps the previous files.
     */
    private void openFileSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        FlatFileItemListSelectionFragment fragment = new FlatFileItemListSelectionFragment();

        fragment.setPreselectedItems(this.selectedFiles);
        fragment.setParentOrg(this.invitiationDetails.getParentOrg());
        fragment.setMessageMode(false);

        fragment.setFragmentCallback((cancelled, selectedItemObj) -> {
            if (!cancelled && selectedItemObj != null) {
                this.selectedFiles = (List<FileItemDto>) selectedItemObj;
            }
        });

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the member picker with the org context, the known absences, a pro validator and the
     * plan's member limit. Confirming stores the members and their sub-org choices. It raises the
     * slider's upper bound and then its value to the member count, so the limit resets to all
     * members. It then reruns the absence check.
     */
    private void openMemberSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        CreateOrEditAppointmentMemberSelectionFragment fragment = new CreateOrEditAppointmentMemberSelectionFragment
                (this.selectedOrgs, false, this.absenceMap, () -> {
                    if (!selectedOrgs.hasContext()) {
                        return false;
                    }

                    if (!PaymentUtil.isProAvailable(selectedOrgs)) {
                        paymentDialog.showProNotAvailable(selectedOrgs.getAnyContext(), getContext());
                        return false;
                    }

                    return true;
                });
        fragment.setFragmentCallback((cancelled, selectedMembers, selectedSubOrg) -> {
            if (!cancelled) {
                this.selectedMembers = selectedMembers;

                this.memberSubOrgContext = selectedSubOrg;

                // The upper bound is set before the value so the new value never lies above the
                // old bound.
                attendanceLimit.setValueTo((selectedMembers.size()));
                attendanceLimit.setValue((selectedMembers.size()));
                checkAbsences();
            }
        });

        fragment.setMemberSubOrgContext(memberSubOrgContext);
        fragment.setAllMembers(this.allMembers);
        fragment.setSelectedMembers(this.selectedMembers);
        fragment.setMemberLimit(PaymentUtil.getNumIncludedMembers(selectedOrgs.getAnyContext()));

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * After the org and pro checks, opens the substitute picker with the current substitutes.
     * Confirming stores them, redraws the label and recomputes the slider bound, since substitutes
     * count as invitees.
     */
    private void openSubstituteSelection() {
        if (!this.selectedOrgs.hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(selectedOrgs)) {
            OrgDto pro = selectedOrgs.getAnyContext();
            paymentDialog.showProNotAvailable(pro, getContext());
            return;
        }

        CreateOrUpdateAppointmentSubstituteSelectionFragment fragment = new
                CreateOrUpdateAppointmentSubstituteSelectionFragment();
        fragment.setFragmentCallback((cancelled, selectedSubstitutesFromFragment) -> {
            if (!cancelled) {
                selectedSubstitutes = (List<SubstitutesOfOrgSuggestionDto>) selectedSubstitutesFromFragment;
                this.setSubstituteSelectionText();
                this.setAttendanceLimitFromInvitees();
            }
        });
        fragment.setSelectedSubstitutes(selectedSubstitutes);

        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Runs after every view rebuild, including the return from a picker. It redraws each label
     * from the selection fields, which is how most picker callbacks, which only store values,
     * become visible. It also reapplies the information-type visibility when a type is known.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        this.setOrgSelectionText();
        this.setMemberSelectionText();
        this.setSubstituteSelectionText();
        this.setLocationSelectionText();
        this.setFileSelectionText();
        this.setAttendanceLimitFromInvitees();
        this.updateProAvailable();
        this.setMeetingPointSelectionText();
        this.setMemberAbsencesText();
        this.setAttendenceUpdateText();
        this.setRoomSelectionText();
        this.setMusicPieceSelectionText();

        if (this.selectedAppointmentType != null) {
            toggleVisibilityForAppointmentTypeInfo(this.selectedAppointmentType != AppointmentType
                    .INFORMATION);
        }
    }

    /**
     * Shows the name of the first org without a parent. Failing that, it shows the single org's
     * name, or the count plus a suffix: two sub-orgs whose parents are set give "2" and the
     * suffix. A group context shows the group name, and no context clears the field.
     */
    private void setOrgSelectionText() {
        if (selectedOrgs != null && selectedOrgs.hasContext()) {
            if (selectedOrgs.isOrgListContext()) {
                for (OrgDto orgDto : selectedOrgs.getOrgList()) {
                    if (orgDto.getParentId() == null) {
                        this.org.setText(orgDto.getName());
                        return;
                    }
                }

                if (selectedOrgs.getOrgList().size() == 1) {
                    this.org.setText(selectedOrgs.getOrgList().get(0).getName());
                } else {
                    this.org.setText(selectedOrgs.getOrgList().size() + " " + getResources()
                            .getString(R.string.wg_suborg_choosen));
                }
            } else {
                this.org.setText(selectedOrgs.getGroup().getName());
            }
        } else {
            this.org.getText().clear();
        }
    }

    private void setMemberSelectionText() {
        if (CollectionUtil.isNotEmpty(this.selectedMembers)) {
            // The label reads "all members" when the selected count equals the full member count.
            // Only the counts are compared, not the members themselves.
            if (this.selectedMembers.size() == allMembers.size()) {
                this.member.setText(getResources().getString(R.string.wg_all_members_choosen));
            } else {
                this.member.setText(this.selectedMembers.size() + " " + getResources().getString(R.string
                        .wg_members_choosen));
            }
        } else {
            this.member.getText().clear();
        }
    }

    private void setSubstituteSelectionText() {
        if (CollectionUtil.isNotEmpty(this.selectedSubstitutes)) {
            this.externalUsers.setText(this.selectedSubstitutes.size() + " " + getResources().getString(R.string
                    .wg_externalusers_choosen));
        } else {
            this.externalUsers.getText().clear();
        }
    }

    private void setFileSelectionText() {
        if (CollectionUtil.isNotEmpty(selectedFiles)) {
            this.files.setText(selectedFiles.size() + " " + getResources().getString(R.string.wg_files_choosen));

            // The warning appears when the total size of the chosen files in kilobytes exceeds the
            // attachment maximum from the stored config. It disappears again when the files fit or
            // none are chosen.
            final boolean isOutOfReach = StorageUtil.getSizeOfFilesInKilo(selectedFiles) >
                    localStorage.getConfig().getAttachmentMaxFileSizeKiloBytes();
            this.fileAttachmentWarning.setVisibility(isOutOfReach ? View.VISIBLE : View.GONE);
        } else {
            this.files.setText("");
            this.fileAttachmentWarning.setVisibility(View.GONE);
        }
    }


    private void setLocationSelectionText() {
        if (this.selectedLocation != null) {
            // A geo-coded location shows its formatted address, and any other location shows its
            // name.
            if (BoolUtil.isTrue(this.selectedLocation.getGeo())) {
                this.location.setText(this.selectedLocation.getFormattedAddress());
            } else {
                this.location.setText(this.selectedLocation.getName());
            }
        } else {
            this.location.getText().clear();
        }
    }

    private void setRoomSelectionText() {
        if (this.selectedRoom != null) {
            this.room.setText(this.selectedRoom.getName());
        } else {
            this.room.getText().clear();
        }
    }

    /**
     * The playlist name is written first. A non-null piece list then clears the field and, if it
     * has entries, shows their count, so pieces override a playlist in the label and an empty list
     * leaves it blank. A context with neither clears the field. With no context, the text is left
     * as is.
     */
    private void setMusicPieceSelectionText() {
        if (this.selectedMusicPieceContext != null) {
            if (this.selectedMusicPieceContext.getPlaylist() != null) {
                this.musicPieces.setText(this.selectedMusicPieceContext.getPlaylist().getName());
            }

            if (this.selectedMusicPieceContext.getMusicPieces() != null) {
                this.musicPieces.getText().clear();

                if (this.selectedMusicPieceContext.getMusicPieces().size() > 0) {
                    this.musicPieces.setText(this.selectedMusicPieceContext.getMusicPieces().size() + " " +
                            getResources()
                                    .getString(R.string.wg_musicpieces_choosen));
                }
            }
        }

        if (this.selectedMusicPieceContext != null) {
            if (this.selectedMusicPieceContext.getMusicPieces() == null &&
                    this.selectedMusicPieceContext.getPlaylist() == null) {
                this.musicPieces.getText().clear();
            }
        }
    }

    /**
     * Only sets text when a meeting point exists, formatting it without a second argument. With
     * none, the field keeps its previous text.
     */
    private void setMeetingPointSelectionText() {
        if (this.selectedMeetingPoint != null) {
            this.meetingPoint.setText(MeetingPointAndLocationFormatter.getMeetingPointAsString(selectedMeetingPoint,
                    null));
        }
    }

    /**
     * Shows how many users receive attendance update notices, or clears the field when no config
     * or user list is present.
     */
    private void setAttendenceUpdateText() {
        if (this.selectedAttendanceUpdateConfig != null &&
                this.selectedAttendanceUpdateConfig.getKmUserIds() != null) {
            this.attendanceUpdateConfig.setText(this.selectedAttendanceUpdateConfig.getKmUserIds().size() + " " +
                    getContext()
                            .getString(R.string.wg_receivers_choosen));
        } else {
            this.attendanceUpdateConfig.getText().clear();
        }
    }

    /**
     * Sets the slider's upper bound to the number of selected members plus substitutes, for
     * example 8 members and 2 substitutes give 10. With no invitees the bound becomes 1 rather
     * than 0. It returns early when the slider does not exist yet.
     */
    private void setAttendanceLimitFromInvitees() {
        if (this.attendanceLimit == null) {
            return;
        }

        float invitees = 0;
        if (this.selectedMembers != null) {
            invitees = invitees + this.selectedMembers.size();
        }
        if (this.selectedSubstitutes != null) {
            invitees = invitees + this.selectedSubstitutes.size();
        }

        if (invitees == 0) {
            this.attendanceLimit.setValueTo(1);
        } else {
            attendanceLimit.setValueTo(invitees);
        }
        this.attendanceLimit.invalidate();
    }

    /**
     * Lists the absent selected members by count and names when there are any. Otherwise the label
     * is emptied and hidden.
     */
    private void setMemberAbsencesText() {
        if (CollectionUtil.isNotEmpty(absenceSelectedMap.keySet())) {
            this.memberAbsences.setVisibility(View.VISIBLE);
            this.memberAbsences.setText(getResources()
                    .getString(R.string.wg_member_absences, this.absenceSelectedMap.keySet().size(),
                            AbsenceUtil.getAbsenceNamesFromMap(this.absenceSelectedMap)));
        } else {
            this.memberAbsences.setText("");
            this.memberAbsences.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the number of clashing room bookings, or empties and hides the label when the last
     * check found none.
     */
    private void setRoomConflictingBookingsText() {
        if (CollectionUtil.isNotEmpty(conflictingBookings)) {
            this.roomConflicts.setVisibility(View.VISIBLE);
            this.roomConflicts.setText(getResources()
                    .getString(R.string.wg_room_conflicts_info, this.conflictingBookings.size()));
        } else {
            this.roomConflicts.setText("");
            this.roomConflicts.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the chosen start and end, the parent org and the ids of every known member to the
     * absence service. Work runs on the IO scheduler, and the result is delivered on the main
     * thread into absencesLiveData, where the absence observer handles it. It is skipped without
     * an org context.
     */
    private void checkAbsences() {
        if (!this.selectedOrgs.hasContext()) {
            return;
        }

        CheckAbsencesInputDto checkAbsencesInputDto = new CheckAbsencesInputDto();
        checkAbsencesInputDto.setStart(startDialog.getSelected());
        checkAbsencesInputDto.setEnd(endDialog.getSelected());
        checkAbsencesInputDto.setParentOrgId(this.selectedOrgs.getParentContext());
        if (CollectionUtil.isNotEmpty(allMembers)) {
            checkAbsencesInputDto.setKmUserIds(new IdExtractorUtil<MembersOfOrgSuggestionDto>().extractIds(allMembers));
        }
        absenceRestService.checkAbsences(checkAbsencesInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<AbsenceDto>(this.absencesLiveData));
    }

    /**
     * Asks whether the chosen room is booked between the current start and end, passing this
     * appointment's id along. It is skipped without an org context or without a room. The result
     * goes into the room live data and its observer.
     */
    private void checkRoom() {
        if (!this.selectedOrgs.hasContext()) {
            return;
        }

        if (this.selectedRoom == null) {
            return;
        }

        CheckRoomAvailabilityInputDto checkRoomAvailabilityInputDto = new CheckRoomAvailabilityInputDto();
        checkRoomAvailabilityInputDto.setStart(startDialog.getSelected());
        checkRoomAvailabilityInputDto.setEnd(endDialog.getSelected());
        checkRoomAvailabilityInputDto.setRoomId(this.selectedRoom.getId());
        checkRoomAvailabilityInputDto.setAppointmentId(this.localStorage.getSelectedAppointment().getId());

        roomRestService.checkRoomAvailability(checkRoomAvailabilityInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<ScheduledRoomBookingDto>(this.scheduledRoomBookingsLiveData));
    }

    /**
     * Clears the current selection in place, then fetches the members of every org in the new
     * context. On success the result replaces allMembers. A non-empty list triggers preselection
     * and a fresh absence check, while an empty result does neither.
     */
    private void loadMembersForSelectedOrgs() {
        if (selectedMembers != null) {
            selectedMembers.clear();
        }

        List<Long> orgIds = new ArrayList<>();
        for (OrgDto o : selectedOrgs.getOrgList()) {
            orgIds.add(o.getId());
        }
        appointmentRestService.getMembersOfOrgSuggestion(orgIds, false, new Callback<List<MembersOfOrgSuggestionDto>>() {
            @Override
            public void onResponse(Call<List<MembersOfOrgSuggestionDto>> call, Response<List<MembersOfOrgSuggestionDto>>
                    response) {
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                    return;
                }
                allMembers = response.body();
                if (CollectionUtil.isNotEmpty(allMembers)) {
                    if (CollectionUtil.isNotEmpty(allMembers)) {
                        checkMemberInvitationLimitAndSetSelectedMembers();
                    }
                    checkAbsences();
                }
            }

            @Override
            public void onFailure(Call<List<MembersOfOrgSuggestionDto>> call, Throwable thr) {
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });
    }

    /**
     * Preselects the members the server flagged with select, in list order. When the org offers
     * more members than the plan includes, it shows the limit dialog and takes only the first
     * flagged members up to that limit. For example, with a limit of 30, 40 members and 35
     * flagged, the first 30 flagged are kept, since the counter starts at 1 and stops after 30.
     */
    private void checkMemberInvitationLimitAndSetSelectedMembers() {
        int maxInvitees = PaymentUtil.getNumIncludedMembers(this.selectedOrgs.getAnyContext());
        if (this.allMembers.size() > maxInvitees) {
            paymentDialog.showCreateAppointmentMemberLimit(this.selectedOrgs.getAnyContext(), getContext());
            int invited = 1;
            for (MembersOfOrgSuggestionDto member : this.allMembers) {
                if (invited <= maxInvitees && BoolUtil.isTrue(member.getSelect())) {
                    if (selectedMembers == null) {
                        selectedMembers = new ArrayList<>();
                    }
                    selectedMembers.add(member);
                    invited++;
                }
            }
        } else {
            for (MembersOfOrgSuggestionDto member : this.allMembers) {
                if (BoolUtil.isTrue(member.getSelect())) {
                    if (selectedMembers == null) {
                        selectedMembers = new ArrayList<>();
                    }
                    selectedMembers.add(member);
                }
            }
        }

        setMemberSelectionText();
    }

    /**
     * The approve item is disabled before saving so it cannot be tapped twice. Every failure path
     * in updateAppointment turns it back on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            this.approveItem.setEnabled(false);
            this.updateAppointment();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Gathers every field and selection into one update DTO. It validates the DTO locally and, if
     * that passes, sends it for the stored appointment. Success may open the SMS app, posts
     * refresh events, logs tracking, stores the returned appointment, resets navigation and pops
     * this screen.
     */
    private void updateAppointment() {
        CreateOrUpdateAppointmentDto createOrUpdateAppointmentDto = new CreateOrUpdateAppointmentDto();

        createOrUpdateAppointmentDto.setTypId(this.selectedAppointmentType != null ? this.selectedAppointmentType
                .getIdInt() :
                null);
        createOrUpdateAppointmentDto.setName(this.name.getText().toString());
        createOrUpdateAppointmentDto.setDescription(this.description.getText().toString());
        createOrUpdateAppointmentDto.setLeaderOnlyDescription(this.leaderOnlyDescription.getText().toString());
        createOrUpdateAppointmentDto.setStartZoned(this.startDialog.getSelected());
        createOrUpdateAppointmentDto.setEndZoned(this.endDialog.getSelected());
        createOrUpdateAppointmentDto.setStatusDeadline(this.deadlineDialog.getSelected());
        createOrUpdateAppointmentDto.setRemindDeadline(this.deadlineRemindDialog.getSelected());
        createOrUpdateAppointmentDto.setAttendanceLimit((int) this.attendanceLimit.getValue());
        createOrUpdateAppointmentDto.setTimeUndefined(this.timeUndefined.isChecked());
        createOrUpdateAppointmentDto.setAttachFilesRoleId(selectedAttachFileRole.getId());
        createOrUpdateAppointmentDto.setMeetingPoint(this.selectedMeetingPoint);

        if (this.selectedAttendanceUpdateConfig != null) {
            createOrUpdateAppointmentDto.setAttendanceUpdateConfig(this.selectedAttendanceUpdateConfig);
        }

        if (this.selectedRoom != null) {
            createOrUpdateAppointmentDto.setRoomId(this.selectedRoom.getId());
        }

        if (this.selectedMusicPieceContext != null) {
            if (this.selectedMusicPieceContext.getPlaylist() != null) {
                createOrUpdateAppointmentDto.setPlaylistId(this.selectedMusicPieceContext.getPlaylist().getId());
            }

            if (this.selectedMusicPieceContext.getMusicPieces() != null) {
                List<Long> musicPieceIds = new ArrayList<>();
                for (MusicPieceDto musicPiece : this.selectedMusicPieceContext.getMusicPieces()) {
                    musicPieceIds.add(musicPiece.getId());
                }
                createOrUpdateAppointmentDto.setMusicPieceIds(musicPieceIds);
            }
        }

        if (selectedFiles != null) {
            createOrUpdateAppointmentDto.setKmFileIds(new IdExtractorUtil<FileItemDto>().extractIds(selectedFiles));
        }

        // An org-list context sends org ids and a group context sends the group id. validateUpdate
        // rejects the case where neither is present.
        if (selectedOrgs.isOrgListContext()) {
            createOrUpdateAppointmentDto.setOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedOrgs.getOrgs()));
        } else if (selectedOrgs.getGroup() != null) {
            createOrUpdateAppointmentDto.setGroupOrgId(selectedOrgs.getGroup().getId());
        }

        createOrUpdateAppointmentDto.setResetAttendances(this.resetAttendencs.isChecked());
        createOrUpdateAppointmentDto.setInformUsers(this.informUsers.isChecked());
        createOrUpdateAppointmentDto.setAllowOptionMaybe(this.allowMaybe.isChecked());
        createOrUpdateAppointmentDto.setPublicsite(this.publicSite.isChecked());
        createOrUpdateAppointmentDto.setForceDescriptionOnNegativeReply(this.forceDescriptionNegative.isChecked());
        createOrUpdateAppointmentDto.setLocation(this.selectedLocation);
        createOrUpdateAppointmentDto.setAttendanceVisibility(this.selectedAttendanceVisibility);
        createOrUpdateAppointmentDto.setDescriptionVisibility(this.selectedAttendanceDescriptionVisibility);
        createOrUpdateAppointmentDto.setTags(this.tagGroupAdapter.getTagsAsString());

        List<MembersOfOrgSuggestionDto> membersToSend = this.selectedMembers != null ? this.selectedMembers :
                new ArrayList<>();
        // Deselected sub-orgs are removed from the member objects themselves before their
        // remaining org ids are copied. The objects in selectedMembers change as a result.
        for (MembersOfOrgSuggestionDto member : membersToSend) {
            member.removeDeselctedOrg(memberSubOrgContext.getDeselctedOrgsForKmUser(member.getKmUserId()));
        }

        List<KmUserWithSelectedOrgsDto> kmUsers = new ArrayList<>();
        for (MembersOfOrgSuggestionDto member : membersToSend) {
            KmUserWithSelectedOrgsDto kmUserWithSelectedOrgsDto = new KmUserWithSelectedOrgsDto();
            kmUserWithSelectedOrgsDto.setKmUserId(member.getKmUserId());
            kmUserWithSelectedOrgsDto.setSelectedOrgIds(new IdExtractorUtil<OrgDto>().extractIds(member
                    .getMemberOrgs()));
            kmUsers.add(kmUserWithSelectedOrgsDto);
        }
        createOrUpdateAppointmentDto.setKmUsers(kmUsers);

        createOrUpdateAppointmentDto.setSubstituteIds(new IdExtractorUtil<SubstitutesOfOrgSuggestionDto>()
                .extractIds(this.selectedSubstitutes));

        // Validation runs on the finished DTO, so its checks see exactly the values that would be
        // sent.
        if (!this.validateUpdate(createOrUpdateAppointmentDto)) {
            this.approveItem.setEnabled(true);
            return;
        }

        this.appointmentRestService.updateApointment(localStorage.getSelectedAppointment().getId(),
                createOrUpdateAppointmentDto,
                new Callback<AppointmentDto>() {
                    @Override
                    public void onResponse(Call<AppointmentDto> call, Response<AppointmentDto> response) {
                        if (response.isSuccessful()) {
                            // The SMS app opens only after a successful save, and the message uses
                            // the appointment as the server returned it.
                            if (sendSms.isChecked()) {
                                openSmsApp(response.body());
                            }
                            eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_DETAILS);
                            eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_DETAILS_ORGS);
                            eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT,
                                    localStorage.getSelectedAppointment().getId());

                            trackingService.log(TrackingEvent.APPOINTMENT_UPDATED);

                            // The returned appointment replaces the stored one, so screens reading
                            // the stored appointment see the saved state after the pop.
                            localStorage.storeSelectedAppointment(response.body());
                            resetNavigation();

                            getFragmentManager().popBackStack();
                        } else {
                            new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                            approveItem.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppointmentDto> call,
                                          Throwable throwable) {
                        new ErrorDisplayHelper(getActivity(),
                                getString(R.string.err_edit_appointment_header),
                                getString(R.string.err_edit_appointment_message)).handleError();
                        approveItem.setEnabled(true);
                    }
                });
    }

    /**
     * Returns false at the first failed rule, after a toast. The rules in order are: type set,
     * name has text, orgs or group present, at least one invited member, meeting time not after
     * the end, limit not below current yes-replies, start strictly before end. For non-information
     * types, the deadline must not be after the start and the reminder not after the deadline.
     */
    private boolean validateUpdate(CreateOrUpdateAppointmentDto dto) {
        if (dto.getTypId() == null) {
            Toast.makeText(getActivity(), getValidationMessage("Type"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.hasText(dto.getName())) {
            Toast.makeText(getActivity(), getValidationMessage("Name"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (dto.getGroupOrgId() == null && CollectionUtil.isEmpty(dto.getOrgIds())) {
            Toast.makeText(getActivity(), getValidationMessage("Association/Group"), Toast
                    .LENGTH_SHORT).show();
            return false;
        } else if (CollectionUtil.isEmpty(dto.getKmUsers())) {
            Toast.makeText(getActivity(), getValidationMessage("Invited Members"), Toast
                    .LENGTH_SHORT).show();
            return false;
        } else if (dto.getMeetingPoint() != null && dto.getMeetingPoint().getMeetingDateTime() != null) {
            if (dto.getMeetingPoint().getMeetingDateTime().getTimeInMillis() > dto.getEndZoned().getTimeInMillis()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.info_meeting_time_after_end),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // A positive limit may not drop below the yes-replies already given. For example, a limit
        // of 4 with 6 yes-replies is refused, while a limit of 0, meaning all, always passes.
        if (invitiationDetails != null && invitiationDetails.getNumPositiveAttendances() != null) {
            if (dto.getAttendanceLimit() != null && dto.getAttendanceLimit() > 0) {
                if (dto.getAttendanceLimit() < invitiationDetails.getNumPositiveAttendances()) {
                    Toast.makeText(getActivity(), getResources()
                                    .getString(R.string.info_edit_limit_cannot_set_lower_as_positive_attendances,
                                            this.invitiationDetails.getNumPositiveAttendances()),
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        Calendar current = new GregorianCalendar();
        current.setTime(new Date());

        // An equal start and end also fails, since the comparison is on milliseconds with
        // greater-or-equal.
        if (dto.getStartZoned().getTimeInMillis() >= dto.getEndZoned().getTimeInMillis()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_start_must_be_before_end),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (dto.getTypId() != AppointmentType.INFORMATION.getIdInt()) {
            if (dto.getStatusDeadline().after(dto.getStartZoned())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.info_deadline_before_start),
                        Toast.LENGTH_SHORT).show();
                return false;
            }

            if (dto.getRemindDeadline().after(dto.getStatusDeadline())) {
                Toast.makeText(getActivity(), getResources().getString(R.string.info_deadline_before_remind_deadline),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Inserts the field name into the missing-input message through String.format.
     */
    private String getValidationMessage(String field) {
        return String.format(getResources().getString(R.string.info_missing_input_param), field);
    }

    /**
     * Joins the phone numbers of the selected members that have text, using commas and no trailing
     * comma. Members with phone numbers A and C and one without give "smsto:A,C". A send-to intent
     * then carries the edit message built from the saved name, time range and description. With no
     * numbers, a toast is shown instead.
     */
    private void openSmsApp(AppointmentDto appointmentDto) {
        StringBuilder smsrecpients = new StringBuilder();
        boolean IS_FIRST = true;
        for (MembersOfOrgSuggestionDto member : this.selectedMembers) {
            if (StringUtil.hasText(member.getKmUserPhone())) {
                if (IS_FIRST) {
                    IS_FIRST = false;
                } else {
                    smsrecpients.append(",");
                }
                smsrecpients.append(member.getKmUserPhone());
            }
        }

        if (smsrecpients.length() > 0) {
            Uri uri = Uri.parse("smsto:" + smsrecpients.toString());
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            smsIntent.putExtra("sms_body",
                    getString(R.string.sms_body_edit_appointment, appointmentDto.getName(),
                            AppointmentDateFormatter.getFromTo(appointmentDto, getContext()),
                            appointmentDto.getDescription() != null ? appointmentDto.getDescription() : ""));
            startActivity(smsIntent);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_no_sms_recipients),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the pro badges beside the pro-only options when pro is not available for the selected
     * orgs, and hides them otherwise. It does nothing until an org context exists.
     */
    private void updateProAvailable() {
        if (!this.selectedOrgs.hasContext()){
            return;
        }

        boolean gotPayment = !PaymentUtil.isProAvailable(selectedOrgs);
        this.negAttUpdPro.setVisibility(gotPayment ? View.VISIBLE : View.GONE);
        this.allowMaybePro.setVisibility(gotPayment ? View.VISIBLE : View.GONE);
        this.forceNegDescPro.setVisibility(gotPayment ? View.VISIBLE : View.GONE);
        this.externalUserPro.setVisibility(gotPayment ? View.VISIBLE : View.GONE);
        this.locationPro.setVisibility(gotPayment ? View.VISIBLE : View.GONE);
        this.tagPro.setVisibility(gotPayment ? View.VISIBLE : View.GONE);
        this.remindDeadlinePro.setVisibility(gotPayment ? View.VISIBLE : View.GONE);
        this.meetingPointPro.setVisibility(gotPayment ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Navigation is reset before the fragment is torn down, which matches the reset done after
        // a successful save.
        resetNavigation();
        super.onDestroy();
    }
}
