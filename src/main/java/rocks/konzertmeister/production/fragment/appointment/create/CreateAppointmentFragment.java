/*
 * Drives the form for creating a new appointment, which can be prefilled from an existing one
 * through setPrefillFromAppointment. Most choices are made in child fragments that replace this
 * one on the back stack: orgs or group, members, substitutes, location, room, files, playlist and
 * recurrence. Each child hands its result back through a callback into one of the selected*
 * fields, and onViewStateRestored then redraws the recreated widgets from those fields. Four
 * chained date-time pickers keep end, deadline and reminder in step with the start, and changes to
 * the time span, room or members start absence and room-conflict checks whose LiveData observers
 * update warnings. createAppointment builds a CreateOrUpdateAppointmentDto from fields and
 * widgets, validates it, and posts it to either a plain or an umbrella endpoint before popping
 * back.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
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
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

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
import rocks.konzertmeister.production.dialog.ValueChangedCallback;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.dialog.tag.AssignTagsDialog;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AppointmentDateFormatter;
import rocks.konzertmeister.production.formatter.MeetingPointAndLocationFormatter;
import rocks.konzertmeister.production.formatter.RecurringAppointmentConfigFormatter;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.appointment.create.musicpieceselection.MusicPieceSelectionTabHostFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment;
import rocks.konzertmeister.production.fragment.kmfile.FlatFileItemListSelectionFragment;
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
import rocks.konzertmeister.production.model.group.GroupDto;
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
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.model.user.KmRole;
import rocks.konzertmeister.production.mvvm.load.KmApiData;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.util.AbsenceUtil;
import rocks.konzertmeister.production.util.AppointmentDateUtil;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.AttachFileRoleUtil;
import rocks.konzertmeister.production.util.AttendanceVisibilityUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.ConnectedOrgMemberUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.PaymentUtil;
import rocks.konzertmeister.production.util.StorageUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * Gets from KmCancelApproveFragment the approve menu item, payment dialog, local storage, event
 * service and REST services that it uses without declaring them. The instance outlives its view.
 * Widget fields are bound again on each onCreateView, while selection fields and date dialogs keep
 * their values between views.
 */
public class CreateAppointmentFragment extends KmCancelApproveFragment {

	/**
	 * Widget references. All are reassigned from the freshly inflated layout in onCreateView, so
	 * none may be relied on across a view recreation.
	 */
	private EditText name;
	private EditText description;
	private EditText leaderOnlyDescription;
	private ImageView leaderOnlyDescriptionHelp;
	private EditText member;
	private EditText substitutes;
	private TextView memberAbsences;
	private EditText org;
	private EditText location;
	private ImageView locationHelp;
	private ImageView locationPro;
	private EditText meetingPoint;
	private ImageView meetingPointHelp;
	private ImageView meetingPointPro;
	private ImageView informCreatorOnAttendanceUpdateHelp;
	private EditText room;
	private TextView roomConflicts;
	private ImageView roomHelp;
	private EditText appointmentType;
	private EditText appointmentTags;
	private ChipGroup tagGroup;
	private TextView settingsCollapseHeader;
	private LinearLayout settingsCollapseHeaderLayout;
	private ScrollView rootLayout;
	private ExpandableLayout settingsLayout;
	private ImageView settingsCollapseIcon;
	private TextView settingsDistributionCollapseHeader;
	private LinearLayout settingsDistributionCollapseHeaderLayout;
	private ExpandableLayout settingsDistributionLayout;
	private ImageView settingsDistributionCollapseIcon;
	private Slider attendanceLimit;
	private TextView attendanceLimitText;
	private ImageView attendanceLimitHelp;
	private ImageView startEndHelp;
	private ImageView deadlineHelp;
	private ImageView deadlineReminderHelp;
	private ImageView playlistHelp;
	private EditText attendanceUpdateConfig;
	private LinearLayout informAttUpdLayout;
	private LinearLayout deadlineLayout;
	private LinearLayout deadlineReminderLayout;
	private LinearLayout attendanceLimitLayout;
	private ImageView negAttUpdPro;
	private ImageView recurringPro;
	private ImageView presetAttendancePro;
	private ImageView allowMaybePro;
	private ImageView forceNegDescPro;
	private LinearLayout forceDescNegLayout;
	private LinearLayout presetAttendanceLayout;
	private LinearLayout allowMaybeLayout;
	private LinearLayout publicSiteLayout;
	private LinearLayout remindDeadlinePro;
	private ImageView tagPro;
	private CheckBox allowMaybe;
	private ImageView allowMaybeHelp;
	private CheckBox publicSite;
	private ImageView publicSiteHelp;
	private CheckBox informUsers;
	private ImageView informUsersHelp;
	private CheckBox timeUndefined;
	private ImageView timeUndefinedHelp;
	private CheckBox forceDescriptionNegative;
	private ImageView forceDescriptionNegativeHelp;
	private CheckBox presetAttendanceValue;
	private ImageView presetAttendanceValueHelp;
	private CheckBox sendSms;
	private ImageView sendSmsHelp;
	private LinearLayout attendanceVisibilityLayout;
	private Spinner attendanceVisibilitySpinner;
	private ImageView attendanceVisibilitySpinnerHelp;
	private Spinner attendanceDescriptionVisibilitySpinner;
	private ImageView attendanceDescriptionVisibilitySpinnerHelp;
	private LinearLayout attendanceDescriptionVisibilityLayout;
	private Spinner attachFilesRoleSpinner;
	private ImageView attachFilesRoleHelp;
	private ArrayAdapter<String> attendanceVisibilityAdapter;
	private ArrayAdapter<String> attachFilesRoleAdapter;
	private TextView files;
	private TextView fileAttachmentWarning;
	private ImageView filesHelp;
	private TextView recurringConfig;
	private ImageView recurringConfigHelp;
	private EditText startDate;
	private EditText startTime;
	private EditText endDate;
	private EditText endTime;
	private EditText deadlineDate;
	private EditText deadlineTime;
	private EditText deadlineRemindDate;
	private EditText deadlineRemindTime;
	private ImageView externalUserPro;
	private ImageView externalUserHelp;
	private ImageView tagHelp;
	private EditText playlist;
	private ProgressBar progressBar;

	/**
	 * Selections below carry the form's state across view recreation. Each open*Selection callback
	 * writes one of them, and a matching set*Text method renders it.
	 */
	private List<SubstitutesOfOrgSuggestionDto> selectedSubstitutes;
	/**
	 * Every member the chosen orgs could invite, from the last member load. setMemberSelectionText
	 * compares the selection size against it to show the all-members text, and checkAbsences sends
	 * its ids.
	 */
	private List<MembersOfOrgSuggestionDto> allMembers;
	private List<MembersOfOrgSuggestionDto> selectedMembers;
	private RecurringAppointmentConfigDto selectedRecurringConfig;
	private List<FileItemDto> selectedFiles;
	private LocationDto selectedLocation;
	private MeetingPointDto selectedMeetingPoint;
	private RoomWithAccessDto selectedRoom;
	/**
	 * Holds either a playlist or a list of single music pieces. It starts with both null, which
	 * the form treats as nothing chosen.
	 */
	private CreateOrEditAppointmentSelectedMusicPieceContext selectedMusicPieceContext = new CreateOrEditAppointmentSelectedMusicPieceContext(null, null);
	private AppointmentAttendanceUpdateConfigDto selectedAttendanceUpdateConfig;
	private KmDateTimePickerDialog startDialog;
	private KmDateTimePickerDialog endDialog;
	private KmDateTimePickerDialog deadlineDialog;
	private KmDateTimePickerDialog deadlineRemindDialog;
	private List<TagDto> selectedTags;
	private TagGroupAdapter tagGroupAdapter;
	/**
	 * Role required to attach files. LEADER matches the spinner index 2 selected in onCreateView
	 * and is also the fallback when nothing is selected.
	 */
	private KmRole selectedAttachFileRole = KmRole.LEADER;
	private AppointmentTypeSelectionDialog appointmentTypeSelectionDialog;


	private AttendanceVisibility selectedAttendanceVisibility = AttendanceVisibility.DEFAULT;
	private AttendanceVisibility selectedAttendanceDescriptionVisibility = AttendanceVisibility.DEFAULT;
	/**
	 * Org list or group the appointment is for. It starts empty, so hasContext() is false and most
	 * pickers refuse to open until one is chosen. Every choice replaces this object instead of
	 * changing it, so anything that captured the old instance keeps seeing the old context.
	 */
	private CreateOrEditAppointmentOrgContext selectedOrgs = new CreateOrEditAppointmentOrgContext(null, null);
	private AttendanceDescriptionSelectionAdapter attendanceDescriptionVisibilityAdapter;
	/**
	 * True while a member request is in flight. openMemberSelection returns early in that state,
	 * so the picker never opens on a half-loaded allMembers.
	 */
	private boolean membersLoading = false;
	private AppointmentType selectedAppointmentType = AppointmentType.REHERSAL;
	/**
	 * Appointment to duplicate. It must be set before onCreateView runs for the prefill load to
	 * start.
	 */
	private AppointmentDto prefillFromAppointment;
	/**
	 * Orgs the user deselected per member in the member picker. createAppointment strips them from
	 * each member before building the request.
	 */
	private MemberSubOrgContext memberSubOrgContext = new MemberSubOrgContext();
	/**
	 * Set only after a successful prefill load, so the load runs once. A failed load is attempted
	 * again the next time the view is created.
	 */
	private boolean duplicateInitialized = false;

	/**
	 * Created once by setupAbsenceObserver and registered on absencesLiveData. The null check
	 * there keeps repeated onCreateView calls from stacking observers.
	 */
	private Observer<KmApiData<List<AbsenceDto>>> observer;
	private KmApiLiveData<List<AbsenceDto>> absencesLiveData = new KmApiLiveData<>();
	/**
	 * Both maps are keyed by a Long id and built by AbsenceUtil from the last absence result. The
	 * full map goes to the member picker. The selected map is built with selectedMembers and
	 * drives the visible warning and toast.
	 */
	private Map<Long, List<AbsenceDto>> absenceMap = new HashMap<>();
	private Map<Long, List<AbsenceDto>> absenceSelectedMap = new HashMap<>();

	private Observer<KmApiData<List<ScheduledRoomBookingDto>>> roomObserver;
	/**
	 * Room-availability results flow from checkRoom through this LiveData to roomObserver, which
	 * stores the returned bookings in conflictingBookings.
	 */
	private KmApiLiveData<List<ScheduledRoomBookingDto>> scheduledRoomBookingsLiveData = new KmApiLiveData<>();
	private List<ScheduledRoomBookingDto> conflictingBookings = new ArrayList<>();
	/**
	 * Per-org member groups from the umbrella load, passed unchanged to the connected-orgs member
	 * picker. allMembers is flattened from the same response.
	 */
	private List<MembersOfConnectedOrgsSuggestionDto> connectedOrgsWithMembers;

	/**
	 * Inflates the form, binds all widgets, and wires listeners and help icons. Date pickers and
	 * observers that already exist are reused, so a view recreated after returning from a child
	 * fragment keeps earlier choices. This method runs again on every recreation, so one-time
	 * setup here is guarded by a null or flag check.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setupToolbar(null, getResources().getString(R.string.wg_create_appointment));
		super.enableRotate();
		View view = inflater.inflate(R.layout.fragment_appointment_create, container, false);

		rootLayout = view.findViewById(R.id.swiperefresh);

		recurringPro = view.findViewById(R.id.appointment_create_recurring_config_pro);
		negAttUpdPro = view.findViewById(R.id.appointment_create_inform_att_upd_pro);
		presetAttendancePro = view.findViewById(R.id.appointment_create_setting_preset_attendance_pro);
		allowMaybePro = view.findViewById(R.id.appointment_create_setting_allow_maybe_pro);
		forceNegDescPro = view.findViewById(R.id.appointment_create_setting_force_description_neg_pro);
		externalUserPro = view.findViewById(R.id.appointment_create_externaluser_pro);
		locationPro = view.findViewById(R.id.appointment_create_location_pro);
		tagPro = view.findViewById(R.id.comp_assign_tags_pro);
		progressBar = view.findViewById(R.id.progress);

		appointmentTags = view.findViewById(R.id.comp_assign_tags_input);
		tagGroup = view.findViewById(R.id.comp_assign_tags_chips);
		attendanceLimit = view.findViewById(R.id.appointment_create_attendance_limit);
		attendanceLimitText = view.findViewById(R.id.appointment_create_attendance_limit_text);
		attendanceLimitHelp = view.findViewById(R.id.appointment_create_attendance_limit_help);
		attendanceLimitLayout = view.findViewById(R.id.attendanceLimitLayout);
		startEndHelp = view.findViewById(R.id.appointment_create_start_end_help);
		deadlineHelp = view.findViewById(R.id.appointment_create_deadline_help);
		deadlineReminderHelp = view.findViewById(R.id.appointment_create_deadline_reminder_help);
		remindDeadlinePro = view.findViewById(R.id.appointment_create_deadline_reminder_pro);
		meetingPointPro = view.findViewById(R.id.appointment_create_meetingpoint_pro);
		informAttUpdLayout = view.findViewById(R.id.informAttUpdLayout);
		deadlineLayout = view.findViewById(R.id.deadlineLayout);
		deadlineReminderLayout = view.findViewById(R.id.deadlineReminderLayout);

		// A slider value of 0 means no limit and shows the "all" text. Any other value is shown as
		// a whole number; for example, 7.0 is shown as 7.
		attendanceLimit.addOnChangeListener((slider, value, fromUser) -> {
			if (value == 0) {
				attendanceLimitText.setText(getString(R.string.sw_all));
			} else {
				attendanceLimitText.setText(getString(R.string.wg_attendance_limit, (int) value));
			}
		});

		// Read-only field that acts like a button: it has no input type, focus or key listener,
		// and a click opens the tag dialog. The other picker fields below use the same pattern.
		appointmentTags.setInputType(InputType.TYPE_NULL);
		appointmentTags.setFocusable(false);
		appointmentTags.setKeyListener(null);

		// Starts empty. setSelectedTags replaces this adapter from selectedTags when the view
		// state is restored.
		tagGroupAdapter = TagGroupAdapter.fromTagItems(getContext(), tagGroup, new ArrayList<>(), true, TagDisplayMode.BIG);

		appointmentTags.setOnClickListener(view1 -> openTagSelection());

		externalUserHelp = view.findViewById(R.id.appointment_create_externaluser_help);
		name = view.findViewById(R.id.appointment_create_title);
		name.requestFocus();
		description = view.findViewById(R.id.appointment_create_description);
		leaderOnlyDescription = view.findViewById(R.id.appointment_create_leader_only_description);
		leaderOnlyDescriptionHelp = view.findViewById(R.id.appointment_create_leader_only_descritpion_help);
		sendSms = view.findViewById(R.id.appointment_create_setting_sms_box);
		sendSmsHelp = view.findViewById(R.id.appointment_create_setting_sms_help);

		attendanceUpdateConfig = view.findViewById(R.id.appointment_create_inform_att_upd);
		attendanceUpdateConfig.setInputType(InputType.TYPE_NULL);
		attendanceUpdateConfig.setFocusable(false);
		attendanceUpdateConfig.setKeyListener(null);

		attendanceUpdateConfig.setOnClickListener(view1 -> openAttendanceUpdateConfigSelection());

		informCreatorOnAttendanceUpdateHelp = view.findViewById(R.id.appointment_create_inform_att_upd_help);

		attendanceVisibilityLayout = view.findViewById(R.id.attendanceVisibilityLayout);
		attendanceVisibilitySpinner = view.findViewById(R.id.appointment_create_setting_attendance_visibility_spinner);
		attendanceVisibilitySpinnerHelp = view.findViewById(R.id.appointment_create_setting_attendance_visibility_help);
		attachFilesRoleSpinner = view.findViewById(R.id.appointment_create_setting_attach_files_spinner);
		attachFilesRoleHelp = view.findViewById(R.id.appointment_create_setting_attach_files_help);
		((ImageView)view.findViewById(R.id.appointment_create_org_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable()));

		attendanceDescriptionVisibilityLayout = view.findViewById(R.id.attendanceDescriptionVisibilityLayout);
		attendanceDescriptionVisibilitySpinner = view.findViewById(R.id.appointment_create_setting_attendance_description_visibility_spinner);
		attendanceDescriptionVisibilitySpinnerHelp = view.findViewById(R.id.appointment_create_setting_attendance_description_visibility_help);

		presetAttendanceLayout = view.findViewById(R.id.presetAttendancePosLayout);
		presetAttendanceValue = view.findViewById(R.id.appointment_create_setting_preset_attendance_box);
		presetAttendanceValueHelp = view.findViewById(R.id.appointment_create_setting_preset_attendance_help);
		allowMaybeLayout = view.findViewById(R.id.allowMaybeLayout);
		allowMaybe = view.findViewById(R.id.appointment_create_setting_allow_maybe_box);
		allowMaybeHelp = view.findViewById(R.id.appointment_create_setting_allow_maybe_help);
		publicSiteLayout = view.findViewById(R.id.publicSiteLayout);
		publicSite = view.findViewById(R.id.appointment_create_setting_publicsite_box);
		publicSiteHelp = view.findViewById(R.id.appointment_create_setting_publicsite_help);
		informUsers = view.findViewById(R.id.appointment_create_setting_inform_users_box);
		informUsersHelp = view.findViewById(R.id.appointment_create_setting_infom_users_help);
		timeUndefined = view.findViewById(R.id.appointment_create_time_undefined_box);
		timeUndefinedHelp = view.findViewById(R.id.appointment_create_time_undefined_help);

		meetingPoint = view.findViewById(R.id.appointment_create_meetingpoint);
		meetingPoint.setInputType(InputType.TYPE_NULL);
		meetingPoint.setFocusable(false);
		meetingPoint.setKeyListener(null);
		meetingPoint.setOnClickListener(view1 -> openMeetingPointSelection());

		meetingPointHelp = view.findViewById(R.id.appointment_create_meetingpoint_help);
		settingsCollapseHeader = view.findViewById(R.id.section_collapse_header);
		settingsCollapseHeaderLayout = view.findViewById(R.id.section_collapse_layout);
		settingsLayout = view.findViewById(R.id.settings_expandable_layout);
		settingsCollapseIcon = view.findViewById(R.id.section_collapse_icon);
		settingsDistributionCollapseHeader = view.findViewById(R.id.section_distribution_collapse_header);
		settingsDistributionCollapseHeaderLayout = view.findViewById(R.id.section_distribution_collapse_layout);
		settingsDistributionLayout = view.findViewById(R.id.settings_distribution_expandable_layout);
		settingsDistributionCollapseIcon = view.findViewById(R.id.section_distribution_collapse_icon);

		settingsCollapseHeader.setText(R.string.sw_appointment_settings);
		// Toggles the settings section and sets the arrow to match its new state. The scroll to
		// the bottom is posted 300 ms later instead of run at once, giving the expanded section
		// time to take its height.
		settingsCollapseHeaderLayout.setOnClickListener(view1 -> {
			settingsLayout.toggle();
			if (settingsLayout.isExpanded()) {
				settingsCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_up_black_24dp));
			} else {
				settingsCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp));
			}
			rootLayout.postDelayed(() -> rootLayout.fullScroll(ScrollView.FOCUS_DOWN), 300);
		});
		// Same toggle, arrow and delayed scroll for the distribution section.
		settingsDistributionCollapseHeaderLayout.setOnClickListener(view1 -> {
			settingsDistributionLayout.toggle();
			if (settingsDistributionLayout.isExpanded()) {
				settingsDistributionCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_up_black_24dp));
			} else {
				settingsDistributionCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp));
			}
			rootLayout.postDelayed(() -> rootLayout.fullScroll(ScrollView.FOCUS_DOWN), 300);
		});
		// Informing users is refused for an appointment that starts before now: the box is
		// unchecked again and a toast explains why. When no start is selected yet, the check is
		// skipped.
		informUsers.setOnClickListener(view1 -> {
			if (startDialog.getSelected() != null && informUsers.isChecked()) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(new Date());
				if (startDialog.getSelected().before(cal)) {
					Toast.makeText(getActivity(), getResources().getString(R.string.info_inform_user_forbidden_on_appointment_in_past), Toast.LENGTH_SHORT).show();
					informUsers.setChecked(false);
				}
			}
		});
		// SMS sending follows the same past-start rule as informUsers.
		sendSms.setOnClickListener(view1 -> {
			if (startDialog.getSelected() != null && sendSms.isChecked()) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(new Date());
				if (startDialog.getSelected().before(cal)) {
					Toast.makeText(getActivity(), getResources().getString(R.string.info_inform_user_forbidden_on_appointment_in_past), Toast.LENGTH_SHORT).show();
					sendSms.setChecked(false);
				}
			}
		});

		forceDescNegLayout = view.findViewById(R.id.forceDescNegLayout);
		forceDescriptionNegative = view.findViewById(R.id.appointment_create_setting_force_description_neg_box);
		forceDescriptionNegativeHelp = view.findViewById(R.id.appointment_create_setting_force_description_neg_help);

		// Each listener is built with the selectedOrgs instance current at this point. Because a
		// new selection replaces that object, the duplicate path registers fresh listeners after
		// it swaps in the prefilled org context.
		presetAttendanceValue.setOnCheckedChangeListener(new CreateAppointmentProCheckboxListener(this.getContext(), selectedOrgs, false, paymentDialog));
		allowMaybe.setOnCheckedChangeListener(new CreateAppointmentProCheckboxListener(this.getContext(), selectedOrgs, true, paymentDialog));
		forceDescriptionNegative.setOnCheckedChangeListener(new CreateAppointmentProCheckboxListener(this.getContext(), selectedOrgs, false, paymentDialog));

		startDate = view.findViewById(R.id.appointment_create_start_date);
		startDate.setInputType(InputType.TYPE_NULL);
		startDate.setFocusable(false);
		startDate.setKeyListener(null);

		startTime = view.findViewById(R.id.appointment_create_start_time);
		startTime.setInputType(InputType.TYPE_NULL);
		startTime.setFocusable(false);
		startTime.setKeyListener(null);

		location = view.findViewById(R.id.appointment_create_location);
		// Location is shown over three lines because a formatted address can be long. The field
		// stays read-only and opens the location picker.
		location.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		location.setLines(3);
		location.setFocusable(false);
		location.setKeyListener(null);
		location.setSingleLine(false);
		location.setOnClickListener(view1 -> openLocationSelection());
		locationHelp = view.findViewById(R.id.appointment_create_location_help);

		room = view.findViewById(R.id.appointment_create_room);
		roomConflicts = view.findViewById(R.id.appointment_create_room_conflicts);
		room.setFocusable(false);
		room.setKeyListener(null);
		room.setSingleLine(false);
		// Choosing a room also starts a conflict check; see openRoomSelection.
		room.setOnClickListener(view1 -> openRoomSelection());
		roomHelp = view.findViewById(R.id.appointment_create_room_help);

		playlist = view.findViewById(R.id.appointment_create_playlist);
		playlist.setFocusable(false);
		playlist.setKeyListener(null);
		playlist.setSingleLine(false);
		playlist.setOnClickListener(view1 -> openMusicPieceSelection());
		playlistHelp = view.findViewById(R.id.appointment_create_playlist_help);
		LinearLayout playlistLayout = view.findViewById(R.id.appointment_create_playlist_layout);

		endDate = view.findViewById(R.id.appointment_create_end_date);
		endDate.setInputType(InputType.TYPE_NULL);
		endDate.setFocusable(false);
		endDate.setKeyListener(null);

		endTime = view.findViewById(R.id.appointment_create_end_time);
		endTime.setInputType(InputType.TYPE_NULL);
		endTime.setFocusable(false);
		endTime.setKeyListener(null);

		deadlineDate = view.findViewById(R.id.appointment_create_update_until_date);
		deadlineDate.setInputType(InputType.TYPE_NULL);
		deadlineDate.setFocusable(false);
		deadlineDate.setKeyListener(null);

		deadlineTime = view.findViewById(R.id.appointment_create_update_until_time);
		deadlineTime.setInputType(InputType.TYPE_NULL);
		deadlineTime.setFocusable(false);
		deadlineTime.setKeyListener(null);

		deadlineRemindDate = view.findViewById(R.id.appointment_create_update_until_reminder_date);
		deadlineRemindDate.setInputType(InputType.TYPE_NULL);
		deadlineRemindDate.setFocusable(false);
		deadlineRemindDate.setKeyListener(null);

		deadlineRemindTime = view.findViewById(R.id.appointment_create_update_until_reminder_time);
		deadlineRemindTime.setInputType(InputType.TYPE_NULL);
		deadlineRemindTime.setFocusable(false);
		deadlineRemindTime.setKeyListener(null);

		appointmentType = view.findViewById(R.id.appointment_create_type);
		appointmentType.setInputType(InputType.TYPE_NULL);
		appointmentType.setFocusable(false);
		appointmentType.setKeyListener(null);

		recurringConfig = view.findViewById(R.id.appointment_create_recurring_config);
		recurringConfig.setOnClickListener(view1 -> openRecurringConfig());
		recurringConfigHelp = view.findViewById(R.id.appointment_create_recurring_config_help);

		files = view.findViewById(R.id.appointment_create_files);
		fileAttachmentWarning = view.findViewById(R.id.appointment_create_files_attachment);
		files.setOnClickListener(view1 -> openFileSelection());
		filesHelp = view.findViewById(R.id.appointment_create_files_help);

		tagHelp = view.findViewById(R.id.comp_assign_tags_help);

		// Starts duplicating when an appointment was handed in through setPrefillFromAppointment.
		// After one successful load, duplicateFromExistingAppointment returns at once on later
		// view creations.
		if (prefillFromAppointment != null) {
			duplicateFromExistingAppointment();
		}

        HelpDialogHelper.attachHelp(recurringConfigHelp, getContext(), R.string.hlp_create_appointment_recurring_config);
		HelpDialogHelper.attachHelp(informCreatorOnAttendanceUpdateHelp, getContext(), R.string.hlp_create_appointment_inform_attendance_update);
		HelpDialogHelper.attachHelp(sendSmsHelp, getContext(), R.string.hlp_create_appointment_send_sms);
		HelpDialogHelper.attachHelp(presetAttendanceValueHelp, getContext(), R.string.hlp_create_appointment_preset_attendance);
		HelpDialogHelper.attachHelp(allowMaybeHelp, getContext(), R.string.hlp_create_appointment_allow_maybe);
		HelpDialogHelper.attachHelp(forceDescriptionNegativeHelp, getContext(), R.string.hlp_create_appointment_force_description);
		HelpDialogHelper.attachHelp(externalUserHelp, getContext(), R.string.hlp_create_appointment_externaluser);
		HelpDialogHelper.attachHelp(attendanceVisibilitySpinnerHelp, getContext(), R.string.hlp_attendance_visibility);
		HelpDialogHelper.attachHelp(attendanceDescriptionVisibilitySpinnerHelp, getContext(), R.string.hlp_attendance_description_visibility);
		HelpDialogHelper.attachHelp(locationHelp, getContext(), R.string.hlp_create_appointment_location);
		HelpDialogHelper.attachHelp(informUsersHelp, getContext(), R.string.hlp_create_appointment_inform_users);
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
		HelpDialogHelper.attachHelp(playlistHelp, getContext(), R.string.hlp_appointment_musicpieces);

		appointmentType.setOnClickListener(view1 -> openAppointmentTypeSelection());

		// selectedAppointmentType can be null after resetFieldsOnChangedOrgContextChanged clears a
		// request-only type. Rehearsal is restored here so that getIdInt() below has a value.
		if (selectedAppointmentType == null) {
			selectedAppointmentType = AppointmentType.REHERSAL;
		}
		appointmentType.setText(AppointmentTypeUtil.getAppointmentTypeStringValue(selectedAppointmentType.getIdInt()));

		member = view.findViewById(R.id.appointment_create_member);
		memberAbsences = view.findViewById(R.id.appointment_create_member_absences);
		member.setInputType(InputType.TYPE_NULL);
		member.setFocusable(false);
		member.setKeyListener(null);
		member.setOnClickListener(view1 -> openMemberSelection());
		// The absence warning opens the member picker, where absences are shown per member.
		memberAbsences.setOnClickListener(view1 -> openMemberSelection());

		substitutes = view.findViewById(R.id.appointment_create_externaluser);
		substitutes.setInputType(InputType.TYPE_NULL);
		substitutes.setFocusable(false);
		substitutes.setKeyListener(null);
		substitutes.setOnClickListener(view1 -> openSubstituteSelection());

		org = view.findViewById(R.id.appointment_create_org);
		org.setInputType(InputType.TYPE_NULL);
		org.setFocusable(false);
		org.setKeyListener(null);
		org.setOnClickListener(view1 -> openOrgSelection());

		// The third argument is the default offset in hours from now
		if (startDialog == null) {
			// The start picker has no guard and reports changes to
			// appointmentStartChangedCallback, which moves end, deadline and reminder along. An
			// existing dialog is only handed the new date and time widgets and keeps its selected
			// value.
			startDialog = new KmDateTimePickerDialog(startDate, startTime, 0, getContext(), () -> true, appointmentStartChangedCallback());
		} else {
			startDialog.refresh(startDate, startTime);
		}

		if (endDialog == null) {
			// End defaults to two hours from now. Every end change reruns the absence and room
			// checks, because both depend on the time span.
			endDialog = new KmDateTimePickerDialog(endDate, endTime, 2, getContext(), () -> true, o -> {
				checkAbsences();
				checkRoom();
			});
		} else {
			endDialog.refresh(endDate, endTime);
		}

		if (deadlineDialog == null) {
			// Changing the deadline moves the reminder to two hours before it. Calendar is
			// lenient, so an hour below zero rolls into the previous day: a deadline at 01:00
			// gives hour -1, which is 23:00 the day before. Working on a clone leaves the
			// deadline's own Calendar untouched.
			deadlineDialog = new KmDateTimePickerDialog(deadlineDate, deadlineTime, 0, getContext(), () -> true, o -> {
				Calendar init = (Calendar) ((Calendar) o).clone();
				init.set(Calendar.HOUR_OF_DAY, init.get(Calendar.HOUR_OF_DAY) - 2);
				deadlineRemindDialog.updateSelected(init);
			});
		} else {
			deadlineDialog.refresh(deadlineDate, deadlineTime);
		}

		if (deadlineRemindDialog == null) {
			// The guard lets the reminder picker open only when an org context exists and pro is
			// available for it. Otherwise it shows a toast or the pro dialog and returns false.
			// The picker has no change callback, so no other value follows the reminder.
			deadlineRemindDialog = new KmDateTimePickerDialog(deadlineRemindDate, deadlineRemindTime, -2, getContext(),
				() -> {
					if (!selectedOrgs.hasContext()) {
						Toast.makeText(getContext(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
						return false;
					}
					if (!PaymentUtil.isProAvailable(selectedOrgs)) {
						paymentDialog.showProNotAvailable(selectedOrgs.getAnyContext(), getContext());
						return false;
					}
					return true;
				},
				null
			);
		} else {
			deadlineRemindDialog.refresh(deadlineRemindDate, deadlineRemindTime);
		}

		// Entries are built in AttendanceVisibility.values() order, so a spinner position equals
		// the enum ordinal. Both visibility spinners share this list and rely on that mapping.
		List<String> spinnerArray = new ArrayList<>();
		for (AttendanceVisibility attendanceVisibility : AttendanceVisibility.values()) {
			spinnerArray.add(getString(AttendanceVisibilityUtil.getAttendanceVisibilityStringValue(attendanceVisibility)));
		}

		attendanceVisibilityAdapter =
			new ArrayAdapter<>(
				getContext(), R.layout.support_simple_spinner_dropdown_item, spinnerArray
			);
		attendanceVisibilitySpinner.setAdapter(attendanceVisibilityAdapter);
		// The description adapter used in this listener is assigned further down in this method.
		// That assignment must stay before any selection event is handled.
		attendanceVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position is taken directly as an enum ordinal; see the list above.
				selectedAttendanceVisibility = AttendanceVisibility.values()[position];
				attendanceDescriptionVisibilityAdapter.setSelectedAttendanceVisibility(selectedAttendanceVisibility);
				if (selectedAttendanceDescriptionVisibility != null &&
					!AttendanceVisibilityUtil.validateDescriptionVisibility(selectedAttendanceVisibility, selectedAttendanceDescriptionVisibility)) {
					// If the stored description visibility is not allowed with the new attendance
					// visibility, the description spinner is moved back to DEFAULT, and its own
					// listener then stores that value.
					attendanceDescriptionVisibilitySpinner.setSelection(AttendanceVisibility.DEFAULT.ordinal());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				selectedAttendanceVisibility = null;
			}
		});

		// Hides the time fields. When checked, it also drops any recurrence and stretches the span
		// to whole days: start at 00:00:00 and end at 23:59:59 of their current dates. Unchecking
		// only shows the fields again and leaves the times as they are.
		timeUndefined.setOnCheckedChangeListener((compoundButton, timeUndefinedChecked) -> {
			startTime.setVisibility(timeUndefinedChecked ? View.INVISIBLE : View.VISIBLE);
			endTime.setVisibility(timeUndefinedChecked ? View.INVISIBLE : View.VISIBLE);
			if (timeUndefinedChecked) {
				disableRecurring();
				Calendar start = startDialog.getSelected();
				start.set(Calendar.HOUR_OF_DAY, 00);
				start.set(Calendar.MINUTE, 00);
				start.set(Calendar.SECOND, 00);
				startDialog.updateSelected(start);

				Calendar end = endDialog.getSelected();
				end.set(Calendar.HOUR_OF_DAY, 23);
				end.set(Calendar.MINUTE, 59);
				end.set(Calendar.SECOND, 59);
				endDialog.updateSelected(end);
			}
		});

		// Order matters, because AttachFileRoleUtil.getRoleForSelection receives the spinner
		// position. Position 2, selected below, is the leader entry that matches the field
		// default.
		List<String> attachRoles = new ArrayList<>();
		attachRoles.add(getString(R.string.appointment_attach_files_role_member));
		attachRoles.add(getString(R.string.appointment_attach_files_role_secretary));
		attachRoles.add(getString(R.string.appointment_attach_files_role_leader));

		attachFilesRoleAdapter =
			new ArrayAdapter<>(
				getContext(), R.layout.support_simple_spinner_dropdown_item, attachRoles
			);
		attachFilesRoleSpinner.setAdapter(attachFilesRoleAdapter);
		attachFilesRoleSpinner.setSelection(2);
		attachFilesRoleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedAttachFileRole = AttachFileRoleUtil.getRoleForSelection(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				selectedAttachFileRole = KmRole.LEADER;
			}
		});

		// Uses the same entries as the visibility spinner and starts from the current attendance
		// visibility.
		attendanceDescriptionVisibilityAdapter = new AttendanceDescriptionSelectionAdapter(
			getContext(), R.layout.support_simple_spinner_dropdown_item, spinnerArray, selectedAttendanceVisibility
		);
		attendanceDescriptionVisibilitySpinner.setAdapter(attendanceDescriptionVisibilityAdapter);
		// A description visibility that validateDescriptionVisibility rejects for the chosen
		// attendance visibility shows a toast and leaves the stored value unchanged. Only accepted
		// positions are written.
		attendanceDescriptionVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				AttendanceVisibility visibility = AttendanceVisibility.values()[position];
				if (!AttendanceVisibilityUtil.validateDescriptionVisibility(selectedAttendanceVisibility, visibility)) {
					Toast
						.makeText(
							getActivity(), getResources().getString(R.string.info_description_visibility_not_allowed),
							Toast.LENGTH_SHORT
						)
						.show();
					return;
				}
				selectedAttendanceDescriptionVisibility = AttendanceVisibility.values()[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				selectedAttendanceDescriptionVisibility = null;
			}
		});

		// Both setups register their observers only once per fragment instance, although
		// onCreateView runs again after each child fragment.
		setupAbsenceObserver();
		setupRoomAvailabilityObserver();
		publicSiteLayout.setVisibility(View.VISIBLE);

		return view;
	}

	/**
	 * Builds, once, the observer that turns a successful absence response into absenceMap and
	 * absenceSelectedMap. It then toasts the number of invited members who are absent and
	 * refreshes the warning text. Other states are ignored, so earlier results stay on screen. The
	 * context is captured when the observer is created.
	 */
	private void setupAbsenceObserver() {
		Context context = getContext();
		if (observer == null) {
			observer = data -> {
				switch (data.getStatus()) {
					case SUCCESS:
						absenceMap = AbsenceUtil.getAbsenceUserMap(data.getData());
						// Only absences of invited members count here. For example, 3 absent users
						// out of 40 checked, 2 of them invited, give a toast for 2.
						absenceSelectedMap = AbsenceUtil.getAbsenceUserMapSelected(data.getData(), selectedMembers);
						if (absenceSelectedMap.keySet().size() > 0) {
							Toast.makeText(context, context.getString(R.string.wg_member_absences_info, absenceSelectedMap.keySet().size()), Toast.LENGTH_SHORT).show();
						}
						setMemberAbsencesText();
						break;
					default:
						break;
				}
			};
			absencesLiveData.observe(this, observer);
		}
	}

	/**
	 * Same pattern for room bookings: a successful check replaces conflictingBookings, toasts
	 * their count when above zero and updates the conflict line.
	 */
	private void setupRoomAvailabilityObserver() {
		Context context = getContext();
		if (roomObserver == null) {
			roomObserver = data -> {
			switch (data.getStatus()) {
				case SUCCESS:
					conflictingBookings = data.getData();
					if (conflictingBookings != null && conflictingBookings.size() > 0) {
						Toast.makeText(context, context.getString(R.string.wg_room_conflicts_info, conflictingBookings.size()), Toast.LENGTH_SHORT).show();
					}
					setRoomConflictingBookingsText();
					break;
				default:
					break;
			}
			};
			scheduledRoomBookingsLiveData.observe(this, roomObserver);
		}
	}

	/**
	 * Drops an existing recurrence because it is not allowed with an undefined time. The toast
	 * appears only when something was actually removed.
	 */
	private void disableRecurring() {
		if (selectedRecurringConfig != null) {
			selectedRecurringConfig = null;
			setRecurringConfigText();
			Toast
				.makeText(
					getContext(),
					R.string.info_recurring_not_allowed_time_undefined,
					Toast.LENGTH_SHORT
				)
				.show();
		}
	}

	/**
	 * Keeps the dependent dates in step with a new start. End becomes the same day at 23:59:59 for
	 * undefined times, otherwise start plus two hours. The deadline equals the start, and the
	 * reminder is two hours earlier. Lenient Calendar carries overflow, so a start at 23:00 gives
	 * hour 25, which is 01:00 the next day.
	 */
	private ValueChangedCallback appointmentStartChangedCallback() {
		return o -> {
			Calendar start = (Calendar) o;
			Calendar end = (Calendar) start.clone();

			if (timeUndefined.isChecked()) {
				end.set(Calendar.HOUR_OF_DAY, 23);
				end.set(Calendar.MINUTE, 59);
				end.set(Calendar.SECOND, 59);
			} else {
				end.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY) + 2);
			}

			Calendar deadline = (Calendar) start.clone();
			Calendar deadlineRemind = (Calendar) start.clone();
			deadlineRemind.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY) - 2);

			endDialog.updateSelected(end);
			deadlineDialog.updateSelected(deadline);
			deadlineRemindDialog.updateSelected(deadlineRemind);

			// A start before now turns off both notifications, which the checkbox listeners would
			// refuse anyway. A future start turns informing users back on but leaves SMS as it
			// was.
			Calendar cal = new GregorianCalendar();
			cal.setTime(new Date());
			if (start.before(cal)) {
				Toast.makeText(getContext(), getResources().getString(R.string.info_start_in_past_sets_inform_users_false), Toast.LENGTH_SHORT).show();
				informUsers.setChecked(false);
				sendSms.setChecked(false);
			} else {
				informUsers.setChecked(true);
			}

			// Any recurrence is dropped when the start moves, because the recurrence editor was
			// seeded with the previous start, deadline and reminder.
			if (selectedRecurringConfig != null) {
				selectedRecurringConfig = null;
				setRecurringConfigText();
				Toast.makeText(getActivity(), getResources().getString(R.string.info_reset_recurring_info), Toast.LENGTH_SHORT).show();
			}

			// The span changed, so absences and room conflicts are checked again.
			checkAbsences();
			checkRoom();
		};
	}

	/**
	 * Information appointments hide every attendance-related setting, and the other types show
	 * them. Only visibility changes here: hidden widgets keep their values, and createAppointment
	 * still reads them.
	 */
	private void toggleVisibilityForAppointmentTypeInfo(boolean visible) {
		allowMaybeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		presetAttendanceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		forceDescNegLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		informAttUpdLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

		attendanceVisibilityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		attendanceDescriptionVisibilityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		deadlineLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		deadlineReminderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

		attendanceLimitLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Loads update details for prefillFromAppointment and copies its content into the form: org
	 * context, texts, tags, type, location, room, playlist or pieces, attendance settings, invited
	 * members, substitutes and files. Dates are not copied. AppointmentDateUtil computes the next
	 * start, and end, deadline and reminder are derived from it. The progress bar shows during the
	 * request, and errors go to ErrorDisplayHelper.
	 */
	private void duplicateFromExistingAppointment() {
		if (duplicateInitialized) {
			return;
		}
		showProgess(progressBar);

		Context context = getContext();
		appointmentRestService.getUpdateDetails(
			prefillFromAppointment.getId(), new Callback<UpdateAppointmentDetailsDto>() {
				public void onResponse(Call<UpdateAppointmentDetailsDto> call, Response<UpdateAppointmentDetailsDto> response) {
					if (response.isSuccessful()) {
						UpdateAppointmentDetailsDto details = response.body();
						// The org context is rebuilt first, because the member cap and the pro
						// checks below read selectedOrgs.
						fillSelectedOrgsFromAllInvited(details);
						name.setText(prefillFromAppointment.getName());
						description.setText(prefillFromAppointment.getDescription());
						leaderOnlyDescription.setText(prefillFromAppointment.getLeaderOnlyDescription());
						tagGroupAdapter.init(prefillFromAppointment.getTags());

						selectedAppointmentType = AppointmentType.getById(prefillFromAppointment.getTypId());
						appointmentType.setText((AppointmentTypeUtil.getAppointmentTypeStringValue(prefillFromAppointment.getTypId().intValue())));
						if (prefillFromAppointment.getLocation() != null) {
							LocationDto location = prefillFromAppointment.getLocation();
							// The copied location is sent without the source appointment's id.
							location.setId(null);
							selectedLocation = location;
						}
						if (prefillFromAppointment.getRoom() != null) {
							selectedRoom = prefillFromAppointment.getRoom();
						}
						// A playlist wins over single pieces. Pieces from the details are used
						// only when the source had no playlist.
						if (prefillFromAppointment.getPlaylist() != null) {
							selectedMusicPieceContext = new CreateOrEditAppointmentSelectedMusicPieceContext(prefillFromAppointment.getPlaylist(), null);
						}
						if (prefillFromAppointment.getPlaylist() == null && details.getMusicPieces() != null) {
							selectedMusicPieceContext = new CreateOrEditAppointmentSelectedMusicPieceContext(null, details.getMusicPieces());
						}
						if (prefillFromAppointment.getAttendanceUpdateConfig() != null) {
							selectedAttendanceUpdateConfig = prefillFromAppointment.getAttendanceUpdateConfig();
						}
						// Changing this box fires the time-undefined listener, which clears
						// recurrence and sets whole-day times before the next start is applied
						// further down.
						timeUndefined.setChecked(prefillFromAppointment.getTimeUndefined() == null ? false : prefillFromAppointment.getTimeUndefined());
						selectedAttendanceVisibility = prefillFromAppointment.getAttendanceVisibility();
						selectedAttendanceDescriptionVisibility = prefillFromAppointment.getDescriptionVisibility();

						// New listeners replace those from onCreateView because
						// fillSelectedOrgsFromAllInvited swapped in a new selectedOrgs object that
						// the old listeners never see. allowMaybe is set only after its listener
						// is replaced.
						presetAttendanceValue.setOnCheckedChangeListener(new CreateAppointmentProCheckboxListener(context, selectedOrgs, false, paymentDialog));
						allowMaybe.setOnCheckedChangeListener(new EditAppointmentProCheckboxListener(context, selectedOrgs.getOrgList(), true, paymentDialog));
						forceDescriptionNegative.setOnCheckedChangeListener(new EditAppointmentProCheckboxListener(context, selectedOrgs.getOrgList(), false, paymentDialog));
						allowMaybe.setChecked(BoolUtil.isTrue(prefillFromAppointment.getAllowOptionMaybe()));

						allMembers = details.getMembersForOrgs();
						// Invited members are picked from membersForOrgs by user id, capped at the
						// included-member count; see getSelectedKmUsersFromAllInvited.
						selectedMembers = getSelectedKmUsersFromAllInvited(details);
						selectedFiles = details.getFiles();
						// Raises the slider's upper bound first, so the prefilled limit set just
						// below stays within the slider's range.
						setAttendanceLimitFromInvitees();
						if (prefillFromAppointment.getAttendanceLimit() != null) {
							attendanceLimit.setValue(prefillFromAppointment.getAttendanceLimit());
							if (prefillFromAppointment.getAttendanceLimit() == null || prefillFromAppointment.getAttendanceLimit() == 0) {
								attendanceLimitText.setText(getString(R.string.sw_all));
							} else {
								attendanceLimitText.setText(getString(R.string.wg_attendance_limit, prefillFromAppointment.getAttendanceLimit()));
							}
						}
						if (details != null && details.getSubstitutes() != null) {
							selectedSubstitutes = details.getSubstitutes();
						}

						// The next start is derived from the source's own dates. End is derived
						// only for defined times, because for undefined times the checkbox
						// listener has already set it to 23:59:59.
						Calendar nextStart = AppointmentDateUtil.getNextStart(prefillFromAppointment);
						startDialog.updateSelected(nextStart);
						if (!timeUndefined.isChecked()) {
							endDialog.updateSelected(AppointmentDateUtil.geNextEnd(nextStart, prefillFromAppointment));
						}
						Calendar nextDeadline = AppointmentDateUtil.getNextDeadline(nextStart, prefillFromAppointment);
						deadlineDialog.updateSelected(nextDeadline);
						deadlineRemindDialog.updateSelected(AppointmentDateUtil.getNextDeadlineReminder(nextDeadline, prefillFromAppointment));

						setOrgSelectionText();
						setMemberSelectionText();
						setSubstituteSelectionText();
						setLocationSelectionText();
						setMeetingPointSelectionText();
						setAttendanceVisibilitySelection();
						setAttendanceDescriptionVisibilitySelection();
						setFileSelectionText();
						setAttendenceUpdateText();
						setRoomSelectionText();
						setMusicPieceSelectionText();
						// Hides type-specific settings for information appointments.
						// updateProAvailable then shows the pro badges and clears pro-only choices
						// when the copied context has no pro.
						toggleVisibilityForAppointmentTypeInfo(selectedAppointmentType != AppointmentType.INFORMATION);
						updateProAvailable();

						// Marked only here, after everything succeeded, so an error leaves the
						// flag false and a later view creation tries again.
						duplicateInitialized = true;
						hideProgess(progressBar);
					} else {
						hideProgess(progressBar);
						new ErrorDisplayHelper(context).handleError(response.errorBody());
					}
				}

				public void onFailure(Call<UpdateAppointmentDetailsDto> call, Throwable t) {
					hideProgess(progressBar);
					new ErrorDisplayHelper(context).handleErrorWithThrowable(t);
				}
			}
		);
	}

	/**
	 * Keeps only leader orgs whose id appears in selectedOrgIds, in leader-org order, and pairs
	 * them with the group from the details. For example, leader orgs A, B and C with the selected
	 * ids of A and C give [A, C].
	 */
	private void fillSelectedOrgsFromAllInvited(UpdateAppointmentDetailsDto details) {
		List<OrgDto> orgs = new ArrayList<>();
		if (details != null && details.getLeaderOrgs() != null && details.getLeaderOrgs().size() > 0) {
			for (OrgDto org : details.getLeaderOrgs()) {
				if (org != null && details.getSelectedOrgIds() != null && details.getSelectedOrgIds().contains(org.getId())) {
					orgs.add(org);
				}
			}
		}
		selectedOrgs = new CreateOrEditAppointmentOrgContext(orgs, details.getSelectedGroup());
	}

	/**
	 * Walks membersForOrgs in order and keeps those whose user id was invited, adding no more once
	 * the included-member count from PaymentUtil is reached. With a cap of 30 and 45 invited, the
	 * first 30 matches in that order are kept.
	 */
	private List<MembersOfOrgSuggestionDto> getSelectedKmUsersFromAllInvited(UpdateAppointmentDetailsDto details) {
		List<MembersOfOrgSuggestionDto> selected = new ArrayList<>();
		int maxMembers = PaymentUtil.getNumIncludedMembers(selectedOrgs.getAnyContext());
		for (MembersOfOrgSuggestionDto invited : details.getMembersForOrgs()) {
			if (details.getSelectedKmUserIds().contains(invited.getKmUserId())) {
				if (selected.size() < maxMembers) {
					selected.add(invited);
				}
			}
		}
		return selected;
	}

	private boolean orgContextSelected() {
		return selectedOrgs.hasContext();
	}

	/**
	 * Requires an org context. The dialog receives the pro flag and the current type. On dismiss,
	 * the callback writes the type text, the selected type and the type-dependent visibility.
	 */
	private void openAppointmentTypeSelection() {
		if (!orgContextSelected()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
			return;
		}

		boolean proAvailable = PaymentUtil.isProAvailable(selectedOrgs);
		OrgDto org = selectedOrgs.getAnyContext();
		appointmentTypeSelectionDialog = AppointmentTypeSelectionDialog.newInstance(new DialogCallback() {
			@Override
			public void onDismissDialog(Object selection) {
				AppointmentType selectedValue = (AppointmentType) selection;
				appointmentType.setText(AppointmentTypeUtil.getAppointmentTypeStringValue(selectedValue.getIdInt()));
				selectedAppointmentType = selectedValue;
				toggleVisibilityForAppointmentTypeInfo(selectedAppointmentType != AppointmentType.INFORMATION);
			}
		}, getContext(), org, paymentDialog, proAvailable, selectedAppointmentType);
		appointmentTypeSelectionDialog.show(getFragmentManager(), "Appointment Type");
	}

	/**
	 * Recurrence needs an org context, pro availability and a defined time, checked in that order.
	 * The first failure shows a toast or the pro dialog.
	 */
	private void openRecurringConfig() {
		if (!orgContextSelected()) {
			Toast
				.makeText(
					getContext(),
					getResources().getString(R.string.info_select_org_or_group_first),
					Toast.LENGTH_SHORT
				)
				.show();
			return;
		} else if (!PaymentUtil.isProAvailable(selectedOrgs)) {
			OrgDto org = selectedOrgs.getAnyContext();
			paymentDialog.showProNotAvailable(org, getContext());
			return;
		}
		if (timeUndefined.isChecked()) {
			Toast
				.makeText(
					getContext(),
					getResources().getString(R.string.info_recurring_not_allowed_time_undefined),
					Toast.LENGTH_SHORT
				)
				.show();
			return;
		}

		// Tags are saved to selectedTags before leaving, because onViewStateRestored rebuilds the
		// tag adapter from that field. Chips added since the last snapshot would otherwise be
		// lost.
		selectedTags = tagGroupAdapter.getTags();
		RecurringConfigInputFragment fragment = new RecurringConfigInputFragment();
		// The recurrence editor starts from the current start, deadline and reminder, plus any
		// existing config.
		fragment.presetConfig(startDialog.getSelected(), deadlineDialog.getSelected(), deadlineRemindDialog.getSelected(), selectedRecurringConfig);
		fragment.setFragmentCallback(
			new FragmentCallback() {

				@Override
				public void onCloseFragment(boolean canceled, Object result) {
					// A cancel or a null result keeps the previous config. The text is redrawn
					// from the field in onViewStateRestored.
					if (!canceled) {
						if (result != null) {
							selectedRecurringConfig = (RecurringAppointmentConfigDto) result;
						}
					}
				}
			}
		);
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	private void openFileSelection() {
		if (!orgContextSelected()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
			return;
		}

		// The file picker is scoped to the parent org, seeded with the current files, and not in
		// message mode.
		FlatFileItemListSelectionFragment fragment = new FlatFileItemListSelectionFragment();
		fragment.setPreselectedItems(selectedFiles);
		fragment.setParentOrgContext(selectedOrgs.getParentContext());
		fragment.setMessageMode(false);
		fragment.setFragmentCallback(
			(canceled, result) -> {
				if (!canceled) {
					if (result != null) {
						// Replaces the list with the picker's result. setFileSelectionText redraws
						// the count and the size warning on return.
						selectedFiles = (List<FileItemDto>) result;
					}
				}
			}
		);

		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	private void openOrgSelection() {
		selectedTags = tagGroupAdapter.getTags();

		// Opens the org picker in appointment mode with the current selection. A GroupDto result
		// becomes a group context; any other result is taken as an org list.
		OrgSelectionTabHostFragment fragment = new OrgSelectionTabHostFragment(OrgSelectionTabHostFragment.OrgSelectionContext.APPOINTMENT);
		fragment.setSelectedOrgs(selectedOrgs);
		fragment.setFragmentCallback((canceled, result) -> {
			if (!canceled) {
				if (result instanceof GroupDto) {
					selectedOrgs = new CreateOrEditAppointmentOrgContext(null, (GroupDto) result);
				} else {
					selectedOrgs = new CreateOrEditAppointmentOrgContext((List<OrgDto>) result, null);
				}
				// A non-empty choice reloads members, using the connected-org endpoint for
				// umbrella selections. It also adopts the org's default visibilities and drops
				// substitutes chosen for the previous context. An empty choice clears members and
				// absences.
				if (selectedOrgs.hasContext()) {
					if (selectedOrgs.umbrellaOrgsSelected()) {
						loadMembersForSelectedConnectedOrgs();
					} else {
						loadMembersForSelectedOrgs();
					}
					// Visibility defaults come from whichever org getAnyContext returns,
					// overriding the user's earlier spinner choices.
					selectedAttendanceVisibility = selectedOrgs.getAnyContext().getAttendanceVisibility();
					selectedAttendanceDescriptionVisibility = selectedOrgs.getAnyContext().getDescriptionVisibility();
					setAttendanceVisibilitySelection();
					setAttendanceDescriptionVisibilitySelection();
					if (selectedSubstitutes != null) {
						selectedSubstitutes = null;
						setSubstituteSelectionText();
					}
				} else {
					allMembers = null;
					selectedMembers = null;
					setMemberSelectionText();
					absenceMap = new HashMap<>();
					absenceSelectedMap = new HashMap<>();
					setMemberAbsencesText();
				}
			}
		});

		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	/**
	 * Tags need an org context and pro. Suggestions are based on the parent org id.
	 */
	private void openTagSelection() {
		if (!selectedOrgs.hasContext()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
			return;
		} else if (!PaymentUtil.isProAvailable(selectedOrgs)) {
			OrgDto org = selectedOrgs.getAnyContext();
			paymentDialog.showProNotAvailable(org, getContext());
			return;
		}
		Long parentOrgId = selectedOrgs.getParentContext();

		AssignTagsDialog dialog = new AssignTagsDialog(
			getContext(),
			tagRestService, localStorage, true,
                TagSuggestionMode.APPOINTMENT_ORG_BASED, parentOrgId, new DialogCallback() {
                @Override
					public void onDismissDialog(Object selection) {
						if (selection != null) {
							List<TagDto> tags = (List<TagDto>) selection;
							// Chosen tags are appended to the chips already shown, not replacing
							// them.
							tagGroupAdapter.addAll(tags);
						}
					}
				}
		);
		dialog.show();
	}

	/**
	 * The attendance-update picker receives the org context and the current config. A close that
	 * is not canceled stores its result, even when that result is null.
	 */
	private void openAttendanceUpdateConfigSelection() {
		if (!orgContextSelected()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
			return;
		} else if (!PaymentUtil.isProAvailable(selectedOrgs)) {
			OrgDto org = selectedOrgs.getAnyContext();
			paymentDialog.showProNotAvailable(org, getContext());
			return;
		}

		CreateAppointmentAttendanceUpdateConfigurationSelectionFragment fragment = new CreateAppointmentAttendanceUpdateConfigurationSelectionFragment();
		fragment.setFragmentCallback(
			new FragmentCallback() {
				@Override
				public void onCloseFragment(boolean canceled, Object result) {
					if (!canceled) {
						selectedAttendanceUpdateConfig = (AppointmentAttendanceUpdateConfigDto) result;
					}
				}
			}
		);
		fragment.setSelectedOrgs(selectedOrgs);
		fragment.setPreselectedConfig(selectedAttendanceUpdateConfig);
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	/**
	 * Location requires pro. An existing location is handed to the picker for editing, and a close
	 * that is not canceled replaces it.
	 */
	private void openLocationSelection() {
		if (!orgContextSelected()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
			return;
		} else if (!PaymentUtil.isProAvailable(selectedOrgs)) {
			OrgDto org = selectedOrgs.getAnyContext();
			paymentDialog.showProNotAvailable(org, getContext());
			return;
		}

		CreateAppointmentLocationSelectionFragment fragment = new CreateAppointmentLocationSelectionFragment();
		fragment.setFragmentCallback(
			new FragmentCallback() {
				@Override
				public void onCloseFragment(boolean canceled, Object result) {
					if (!canceled) {
						selectedLocation = (LocationDto) result;
					}
				}
			}
		);
		if (selectedLocation != null) {
			fragment.setSelectedLocation(selectedLocation);
		}
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	/**
	 * Room selection needs only an org context.
	 */
	private void openRoomSelection() {
		if (!orgContextSelected()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
			return;
		}

		CreateOrEditAppointmentRoomSelectionFragment fragment = new CreateOrEditAppointmentRoomSelectionFragment();
		fragment.setOrgContext(selectedOrgs);
		fragment.setFragmentCallback(
			(canceled, result) -> {
				if (!canceled) {
					selectedRoom = (RoomWithAccessDto) result;
					// A newly chosen room is checked at once against the current span.
					checkRoom();
				}
			}
		);
		if (selectedRoom != null) {
			fragment.setSelectedRoom(selectedRoom);
		}
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	/**
	 * Playlist or pieces are chosen in a tabbed picker seeded with the current context, and its
	 * result replaces the whole context.
	 */
	private void openMusicPieceSelection() {
		if (!orgContextSelected()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
			return;
		}

		MusicPieceSelectionTabHostFragment fragment = new MusicPieceSelectionTabHostFragment();
		fragment.setOrgContext(selectedOrgs);
		fragment.setFragmentCallback(
			(canceled, result) -> {
				if (!canceled) {
					selectedMusicPieceContext = (CreateOrEditAppointmentSelectedMusicPieceContext) result;
				}
			}
		);
		if (selectedMusicPieceContext != null) {
			fragment.setSelectedMusicPieceContext(selectedMusicPieceContext);
		}
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	/**
	 * Meeting point requires pro. A new picker starts at the appointment's start, and an existing
	 * point is edited as it is.
	 */
	private void openMeetingPointSelection() {
		if (!orgContextSelected()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
			return;
		} else if (!PaymentUtil.isProAvailable(selectedOrgs)) {
			OrgDto org = selectedOrgs.getAnyContext();
			paymentDialog.showProNotAvailable(org, getContext());
			return;
		}

		CreateOrEditAppointmentMeetingPointSelectionFragment fragment = new CreateOrEditAppointmentMeetingPointSelectionFragment();
		fragment.setFragmentCallback(
			new FragmentCallback() {
				@Override
				public void onCloseFragment(boolean canceled, Object result) {
					if (!canceled) {
						selectedMeetingPoint = (MeetingPointDto) result;
						// A result without a meeting time counts as no meeting point.
						if (selectedMeetingPoint.getMeetingDateTime() == null) {
							selectedMeetingPoint = null;
						}
						setMeetingPointSelectionText();
					}
				}
			}
		);
		if (selectedMeetingPoint != null) {
			fragment.setSelectedMeetingPoint(selectedMeetingPoint);
		} else {
			fragment.setInitDate(startDialog.getSelected());
		}
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	/**
	 * Refuses to open without an org context or while members are loading. Umbrella selections go
	 * to the connected-orgs picker. Otherwise the plain picker receives absences, all and selected
	 * members, the sub-org context and the member cap.
	 */
	private void openMemberSelection() {
		if (!selectedOrgs.hasContext()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
			return;
		} else if (membersLoading) {
			return;
		}

		if (selectedOrgs.umbrellaOrgsSelected()) {
			openMemberSelectionForConnectedOrgs();
		} else {
			Context context = getContext();
			selectedTags = tagGroupAdapter.getTags();
			CreateOrEditAppointmentMemberSelectionFragment fragment = new CreateOrEditAppointmentMemberSelectionFragment(
					selectedOrgs, false, absenceMap,
					() -> {
						if (!selectedOrgs.hasContext()) {
							return false;
						}
						if (PaymentUtil.isProAvailable(selectedOrgs)) {
							return true;
						}
						paymentDialog.showProNotAvailable(selectedOrgs.getAnyContext(), getContext());
						return false;
					}
			);
			fragment.setFragmentCallback(
				(canceled, result, result2) -> {
					if (!canceled) {
						// A result larger than the included-member count is refused with the limit
						// dialog, and the previous selection stays. For example, with a cap of 30,
						// choosing 31 keeps the old list.
						if (result != null && result.size() > PaymentUtil.getNumIncludedMembers(
								selectedOrgs.getAnyContext()
						)) {
							paymentDialog.showCreateAppointmentMemberLimit(selectedOrgs.getAnyContext(), context);
							return;
						}
						// An accepted selection resizes the slider, keeps the sub-org deselections
						// for createAppointment and rechecks absences for the new invitees.
						selectedMembers = result;
						setAttendanceLimitFromInvitees();
						memberSubOrgContext = result2;
						checkAbsences();
					}
				}
			);
			fragment.setMemberSubOrgContext(memberSubOrgContext);
			fragment.setAllMembers(allMembers);
			fragment.setSelectedMembers(selectedMembers);
			fragment.setMemberLimit(PaymentUtil.getNumIncludedMembers(selectedOrgs.getAnyContext()));
			getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
		}
	}

	/**
	 * Same flow as the plain member picker, but fed with connectedOrgsWithMembers from the
	 * umbrella load. Results are capped and stored the same way.
	 */
	private void openMemberSelectionForConnectedOrgs() {
		Context context = getContext();
		selectedTags = tagGroupAdapter.getTags();
		CreateOrEditAppointmentMemberConnectedOrgsSelectionFragment fragment =
			new CreateOrEditAppointmentMemberConnectedOrgsSelectionFragment(
				selectedOrgs, null,
				() -> {
					if (!selectedOrgs.hasContext()) {
						return false;
					}
					if (PaymentUtil.isProAvailable(selectedOrgs)) {
						return true;
					}
					paymentDialog.showProNotAvailable(selectedOrgs.getAnyContext(), getContext());
					return false;
				}
			);
		fragment.setFragmentCallback(
			(canceled, result, result2) -> {
				if (!canceled) {
					if (result != null && result.size() > PaymentUtil.getNumIncludedMembers(selectedOrgs.getAnyContext())) {
						paymentDialog.showCreateAppointmentMemberLimit(selectedOrgs.getAnyContext(), context);
						return;
					}
					selectedMembers = result;
					setAttendanceLimitFromInvitees();
					memberSubOrgContext = result2;
					checkAbsences();
				}
			}
		);
		fragment.setMemberSubOrgContext(memberSubOrgContext);
		fragment.setAllMembers(allMembers);
		fragment.setSelectedMembers(selectedMembers);
		fragment.setConnectedOrgsWithMembers(connectedOrgsWithMembers);
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	/**
	 * Substitutes need pro. The picker's result, possibly null, replaces the list, redraws its
	 * count and widens the attendance-limit slider.
	 */
	private void openSubstituteSelection() {
		if (!selectedOrgs.hasContext()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
			return;
		} else if (!PaymentUtil.isProAvailable(selectedOrgs)) {
			OrgDto org = selectedOrgs.getAnyContext();
			paymentDialog.showProNotAvailable(org, getContext());
			return;
		}

		CreateOrUpdateAppointmentSubstituteSelectionFragment substituteSelectionFragment = new CreateOrUpdateAppointmentSubstituteSelectionFragment();
		substituteSelectionFragment.setFragmentCallback(
			(canceled, result) -> {
				if (!canceled) {
					selectedSubstitutes = (List<SubstitutesOfOrgSuggestionDto>) result;
					setSubstituteSelectionText();
					setAttendanceLimitFromInvitees();
				}
			}
		);
		substituteSelectionFragment.setSelectedSubstitutes(selectedSubstitutes);
		getFragmentManager().beginTransaction().replace(R.id.content_frame, substituteSelectionFragment).addToBackStack(null).commit();
	}

	/**
	 * The view is new after returning from a child fragment, so every field is rendered again from
	 * the stored selections. Tags are rebuilt before updateProAvailable, which clears them again
	 * when pro is not available.
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		setOrgSelectionText();
		setSubstituteSelectionText();
		setMemberSelectionText();
		setRecurringConfigText();
		setLocationSelectionText();
		setMeetingPointSelectionText();
		setAttendanceVisibilitySelection();
		setSelectedTags();
		setAttendanceDescriptionVisibilitySelection();
		updateProAvailable();
		setAttendanceLimitFromInvitees();
		setFileSelectionText();
		setMemberAbsencesText();
		setAttendenceUpdateText();
		setRoomSelectionText();
		setMusicPieceSelectionText();
		if (selectedAppointmentType != null) {
			toggleVisibilityForAppointmentTypeInfo(selectedAppointmentType != AppointmentType.INFORMATION);
		}
	}

	/**
	 * A fresh adapter is needed because the chip group belongs to the newly inflated view.
	 */
	private void setSelectedTags() {
		tagGroupAdapter =
			TagGroupAdapter.fromTagItems(getContext(), tagGroup, selectedTags, true, TagDisplayMode.BIG);
	}

	private void setAttendanceVisibilitySelection() {
		// Spinner positions equal enum ordinals; see the list built in onCreateView.
		attendanceVisibilitySpinner.setSelection(selectedAttendanceVisibility.ordinal());
	}

	private void setAttendanceDescriptionVisibilitySelection() {
		attendanceDescriptionVisibilitySpinner.setSelection(selectedAttendanceDescriptionVisibility.ordinal());
	}

	private void setRecurringConfigText() {
		if (selectedRecurringConfig != null) {
			recurringConfig.setText(RecurringAppointmentConfigFormatter.getReadable(selectedRecurringConfig, getContext()));
		} else {
			recurringConfig.setText("");
		}
	}

	/**
	 * Umbrella selections show each parent name followed by ", ". Otherwise the first top-level
	 * org, one without a parent, names the selection. Failing that, one org shows its name and
	 * several show a count: 3 sub-orgs give "3 " plus the chosen-suborgs text. A group context
	 * shows the group name, and no context clears the field.
	 */
	private void setOrgSelectionText() {
		if (selectedOrgs != null && selectedOrgs.hasContext()) {
			if (selectedOrgs.isOrgListContext()) {
				if (selectedOrgs.umbrellaOrgsSelected()) {
					String text = "";
					for (String umbrellaName : selectedOrgs.getParentOrgNames()) {
						text += umbrellaName + ", ";
					}
					org.setText(text);
				} else {
					for (OrgDto o : selectedOrgs.getOrgList()) {
						if (o.getParentId() == null) {
							org.setText(o.getName());
							return;
						}
					}
					if( selectedOrgs.getOrgList().size() == 1) {
						org.setText(selectedOrgs.getOrgList().get(0).getName());
					} else {
						org.setText(selectedOrgs.getOrgList().size() + " " + getResources().getString(R.string.wg_suborg_choosen));
					}
				}
			} else {
				org.setText(selectedOrgs.getGroup().getName());
			}
		} else {
			org.getText().clear();
		}
	}

	/**
	 * Shows the all-members text when the selection size equals the size of allMembers, and the
	 * count otherwise. An empty or null selection clears the field.
	 */
	private void setMemberSelectionText() {
		if (CollectionUtil.isNotEmpty(selectedMembers)) {
			if (selectedMembers.size() == allMembers.size()) {
				member.setText(getResources().getString(R.string.wg_all_members_choosen));
			} else {
				member.setText(selectedMembers.size() + " " + getResources().getString(R.string.wg_members_choosen));
			}
		} else {
			member.getText().clear();
		}
	}

	/**
	 * Shows the file count and a warning when the summed size in kilobytes exceeds the configured
	 * attachment limit. For example, files of 4000 and 7000 KB against a 10000 KB limit show the
	 * warning.
	 */
	private void setFileSelectionText() {
		if (CollectionUtil.isNotEmpty(selectedFiles)) {
			files.setText(selectedFiles.size() + " " + getResources().getString(R.string.wg_files_choosen));
			boolean showWarning = StorageUtil.getSizeOfFilesInKilo(selectedFiles) >
				localStorage.getConfig().getAttachmentMaxFileSizeKiloBytes();
			fileAttachmentWarning.setVisibility(showWarning ? View.VISIBLE : View.GONE);
		} else {
			files.setText("");
			fileAttachmentWarning.setVisibility(View.GONE);
		}
	}

	/**
	 * Geocoded locations show their formatted address, and others their name.
	 */
	private void setLocationSelectionText() {
		if (selectedLocation != null) {
			if (BoolUtil.isTrue(selectedLocation.getGeo())) {
				location.setText(selectedLocation.getFormattedAddress());
			} else {
				location.setText(selectedLocation.getName());
			}
		} else {
			location.getText().clear();
		}
	}

	private void setMeetingPointSelectionText() {
		if (selectedMeetingPoint != null) {
			meetingPoint.setText(MeetingPointAndLocationFormatter.getMeetingPointAsString(selectedMeetingPoint, null));
		} else {
			meetingPoint.getText().clear();
		}
	}

	private void setRoomSelectionText() {
		if (selectedRoom != null) {
			room.setText(selectedRoom.getName());
		} else {
			room.getText().clear();
		}
	}

	/**
	 * With both set, the piece count overwrites the playlist name. With neither set, the field is
	 * cleared.
	 */
	private void setMusicPieceSelectionText() {
		if (selectedMusicPieceContext != null) {
			if (selectedMusicPieceContext.getPlaylist() != null) {
				playlist.setText(selectedMusicPieceContext.getPlaylist().getName());
			}
			if (selectedMusicPieceContext.getMusicPieces() != null) {
				playlist.getText().clear();
				playlist.setText(selectedMusicPieceContext.getMusicPieces().size() + " " + getString(R.string.wg_musicpieces_choosen));
			}
		}
		if (selectedMusicPieceContext.getMusicPieces() == null && selectedMusicPieceContext.getPlaylist() == null) {
			playlist.getText().clear();
		}
	}

	private void setSubstituteSelectionText() {
		if (CollectionUtil.isNotEmpty(selectedSubstitutes)) {
			substitutes.setText(
				selectedSubstitutes.size() +
					" " +
					getResources().getString(R.string.wg_externalusers_choosen)
			);
		} else {
			substitutes.getText().clear();
		}
	}

	/**
	 * The warning gives how many invited members are absent and their names, and is hidden when
	 * none are.
	 */
	private void setMemberAbsencesText() {
		if (CollectionUtil.isNotEmpty(absenceSelectedMap.keySet())) {
			memberAbsences.setVisibility(View.VISIBLE);
			memberAbsences.setText(
				getResources().getString(
					R.string.wg_member_absences,
					absenceSelectedMap.keySet().size(),
					AbsenceUtil.getAbsenceNamesFromMap(absenceSelectedMap)
				)
			);
		} else {
			memberAbsences.setText("");
			memberAbsences.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the number of conflicting bookings, or hides the line when there are none.
	 */
	private void setRoomConflictingBookingsText() {
		if (CollectionUtil.isNotEmpty(conflictingBookings)) {
			roomConflicts.setVisibility(View.VISIBLE);
			roomConflicts.setText(
				getString(R.string.wg_room_conflicts_info, conflictingBookings.size())
			);
		} else {
			roomConflicts.setText("");
			roomConflicts.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the current selection in place and requests members for all selected org ids. On
	 * response it preselects flagged members within the member cap, resizes the slider, and
	 * rechecks absences for the new member set. membersLoading is cleared on both response and
	 * failure, so the picker unlocks.
	 */
	private void loadMembersForSelectedOrgs() {
		showProgess(progressBar);
		membersLoading = true;
		if (selectedMembers != null) {
			selectedMembers.clear();
		}

		List<Long> orgIds = new ArrayList<>();
		for (OrgDto selectedOrg : selectedOrgs.getOrgList()) {
			orgIds.add(selectedOrg.getId());
		}

		appointmentRestService.getMembersOfOrgSuggestion(orgIds, false, new Callback<List<MembersOfOrgSuggestionDto>>() {
				public void onResponse(Call<List<MembersOfOrgSuggestionDto>> call, Response<List<MembersOfOrgSuggestionDto>> response) {
					// An empty or missing body leaves nothing to preselect, but the slider and the
					// absence check still run.
					allMembers = response.body();
					if (CollectionUtil.isNotEmpty(allMembers)) {
						checkMemberInvitationLimitAndSetSelectedMembers();
					}
					setAttendanceLimitFromInvitees();
					hideProgess(progressBar);
					membersLoading = false;
					checkAbsences();
				}

				public void onFailure(Call<List<MembersOfOrgSuggestionDto>> call, Throwable t) {
					new ErrorDisplayHelper(getActivity()).handleErrorWithThrowable(t);
					hideProgess(progressBar);
					membersLoading = false;
				}
			}
		);
	}

	/**
	 * Umbrella variant: the response keeps its per-org grouping for the connected picker, and
	 * ConnectedOrgMemberUtil flattens it into allMembers.
	 */
	private void loadMembersForSelectedConnectedOrgs() {
		showProgess(progressBar);
		membersLoading = true;
		if (selectedMembers != null) {
			selectedMembers.clear();
		}

		List<Long> orgIds = new ArrayList<>();
		for (OrgDto selectedOrg : selectedOrgs.getOrgList()) {
			orgIds.add(selectedOrg.getId());
		}

		appointmentRestService.getMembersOfOrgSuggestionConnectedOrgs(orgIds, new Callback<List<MembersOfConnectedOrgsSuggestionDto>>() {
				public void onResponse(Call<List<MembersOfConnectedOrgsSuggestionDto>> call, Response<List<MembersOfConnectedOrgsSuggestionDto>> response) {
					connectedOrgsWithMembers = response.body();
					allMembers = ConnectedOrgMemberUtil.getConnectedOrgMembers(response.body());
					if (CollectionUtil.isNotEmpty(allMembers)) {
						checkMemberInvitationLimitAndSetSelectedMembers();
					}
					setAttendanceLimitFromInvitees();
					hideProgess(progressBar);
					membersLoading = false;
				}

				public void onFailure(Call<List<MembersOfConnectedOrgsSuggestionDto>> call, Throwable t) {
					new ErrorDisplayHelper(getActivity()).handleErrorWithThrowable(t);
					hideProgess(progressBar);
					membersLoading = false;
				}
			}
		);
	}

	/**
	 * Sets the slider's maximum to invited members plus substitutes, raised to a prefilled limit
	 * if that is larger. With no invitees the maximum is 1, so the range stays non-empty. For
	 * example, 12 members and 3 substitutes give 15, and a prefilled limit of 20 gives 20.
	 */
	private void setAttendanceLimitFromInvitees() {
		// The slider is null before the first onCreateView, for example when a callback fires
		// early.
		if (attendanceLimit == null) {
			return;
		}
		float selectedSuggestions = 0;
		float selectedMembersNum = 0;
		if (selectedMembers != null) {
			selectedMembersNum = (float) selectedMembers.size();
			selectedSuggestions += selectedMembersNum;
		}
		if (selectedSubstitutes != null) {
			selectedSuggestions += selectedSubstitutes.size();
		}
		if (prefillFromAppointment != null && prefillFromAppointment.getAttendanceLimit() != null && selectedSuggestions < prefillFromAppointment.getAttendanceLimit()) {
			selectedSuggestions = (float) prefillFromAppointment.getAttendanceLimit();
		}
		if (selectedSuggestions == 0) {
			attendanceLimit.setValueTo((float) 1.0);
		} else {
			attendanceLimit.setValueTo(selectedSuggestions);
		}
		attendanceLimit.invalidate();
	}

	/**
	 * Adds suggestions flagged as select to selectedMembers. Above the included-member count, the
	 * limit dialog is shown and only flagged suggestions up to the cap are taken. With a cap of 2
	 * and flagged A, B and C, only A and B are added.
	 */
	private void checkMemberInvitationLimitAndSetSelectedMembers() {
		int maxMembers = PaymentUtil.getNumIncludedMembers(selectedOrgs.getAnyContext());
		if (allMembers.size() > maxMembers) {
			paymentDialog.showCreateAppointmentMemberLimit(selectedOrgs.getAnyContext(), getContext());
			// Counts added members starting at 1, so the condition allows exactly maxMembers
			// additions.
			int i = 1;
			for (MembersOfOrgSuggestionDto suggestion : allMembers) {
				if (i <= maxMembers && BoolUtil.isTrue(suggestion.getSelect())) {
					if (selectedMembers == null) {
						selectedMembers = new ArrayList<>();
					}
					selectedMembers.add(suggestion);
					i++;
				}
			}
		} else {
			for (MembersOfOrgSuggestionDto suggestion : allMembers) {
				if (BoolUtil.isTrue(suggestion.getSelect())) {
					if (selectedMembers == null) {
						selectedMembers = new ArrayList<>();
					}
					selectedMembers.add(suggestion);
				}
			}
		}
		setMemberSelectionText();
	}

	/**
	 * Shows the number of receiver ids in the config, or clears the field when there is no config
	 * or no id list.
	 */
	private void setAttendenceUpdateText() {
		if (selectedAttendanceUpdateConfig != null && selectedAttendanceUpdateConfig.getKmUserIds() != null) {
			attendanceUpdateConfig.setText(selectedAttendanceUpdateConfig.getKmUserIds().size() + " " + getContext().getString(R.string.wg_receivers_choosen));
		} else {
			attendanceUpdateConfig.getText().clear();
		}
	}

	/**
	 * Approve is disabled at once to block a second submit while the request runs.
	 * createAppointment enables it again on a validation failure or a failed request.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_approve_approve:
				approveItem.setEnabled(false);
				createAppointment();
				return true;
			default:

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Asks the server for absences in the current span for every user in allMembers, not only the
	 * invited ones. The response reaches absencesLiveData on the main thread through
	 * LoadListObserver, and the observer narrows it to the invited members. Nothing is sent
	 * without an org context.
	 */
	private void checkAbsences() {
		if (!orgContextSelected()) {
			return;
		}

		CheckAbsencesInputDto input = new CheckAbsencesInputDto();
		input.setStart(startDialog.getSelected());
		input.setEnd(endDialog.getSelected());
		input.setParentOrgId(selectedOrgs.getParentContext());
		if (CollectionUtil.isNotEmpty(allMembers)) {
			input.setKmUserIds(
				new IdExtractorUtil<MembersOfOrgSuggestionDto>().extractIds(allMembers)
			);
		}

		absenceRestService.checkAbsences(input)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new LoadListObserver(absencesLiveData));
	}

	/**
	 * Needs an org context and a room. It sends the span and the room id, and the result reaches
	 * roomObserver through scheduledRoomBookingsLiveData.
	 */
	private void checkRoom() {
		if (!orgContextSelected()) {
			return;
		}
		if (selectedRoom == null) {
			return;
		}

		CheckRoomAvailabilityInputDto input = new CheckRoomAvailabilityInputDto();
		input.setStart(startDialog.getSelected());
		input.setEnd(endDialog.getSelected());
		input.setRoomId(selectedRoom.getId());

		roomRestService.checkRoomAvailability(input)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new LoadListObserver(scheduledRoomBookingsLiveData));
	}

	/**
	 * Builds the request from widgets and selections, validates it, and sends it. On success it
	 * signals the appointment list to reload, resets navigation and pops back to the previous
	 * screen.
	 */
	private void createAppointment() {
		CreateOrUpdateAppointmentDto input = new CreateOrUpdateAppointmentDto();
		input.setTypId(selectedAppointmentType != null ? selectedAppointmentType.getIdInt() : null);
		input.setName(name.getText().toString());
		input.setDescription(description.getText().toString());
		input.setLeaderOnlyDescription(leaderOnlyDescription.getText().toString());
		input.setStartZoned(startDialog.getSelected());
		input.setEndZoned(endDialog.getSelected());
		input.setStatusDeadline(deadlineDialog.getSelected());
		input.setRemindDeadline(deadlineRemindDialog.getSelected());

		input.setTimeUndefined(timeUndefined.isChecked());
		input.setAttendanceVisibility(selectedAttendanceVisibility);
		input.setTags(tagGroupAdapter.getTagsAsString());
		input.setDescriptionVisibility(selectedAttendanceDescriptionVisibility);
		// The role comes from the attach-files spinner, or LEADER by default.
		input.setAttachFilesRoleId(selectedAttachFileRole.getId());
		if (selectedAttendanceUpdateConfig != null) {
			input.setAttendanceUpdateConfig(selectedAttendanceUpdateConfig);
		}
		// A slider value of 0 means no limit, so the field is left unset.
		if (attendanceLimit.getValue() > 0) {
			input.setAttendanceLimit((int) attendanceLimit.getValue());
		}

		if (selectedFiles != null) {
			input.setKmFileIds(
				new IdExtractorUtil<FileItemDto>().extractIds(selectedFiles)
			);
		}

		if (selectedRoom != null) {
			input.setRoomId(selectedRoom.getId());
		}

		// Playlist id and piece ids are each sent only when present in the context.
		if (selectedMusicPieceContext != null) {
			if (selectedMusicPieceContext.getPlaylist() != null) {
				input.setPlaylistId(selectedMusicPieceContext.getPlaylist().getId());
			}
			if (selectedMusicPieceContext.getMusicPieces() != null) {
				List<Long> ids = new ArrayList<>();
				for (MusicPieceDto piece : selectedMusicPieceContext.getMusicPieces()) {
					ids.add(piece.getId());
				}
				input.setMusicPieceIds(ids);
			}
		}

		// Preset attendance is sent only when checked; otherwise the DTO keeps its own default.
		if (presetAttendanceValue.isChecked()) {
			input.setPresetAttendanceValue(true);
		}
		input.setAllowOptionMaybe(allowMaybe.isChecked());
		input.setForceDescriptionOnNegativeReply(forceDescriptionNegative.isChecked());
		input.setInformUsersCreate(informUsers.isChecked());
		input.setPublicsite(publicSite.isChecked());

		if (selectedRecurringConfig != null) {
			input.setRecurringAppointmentConfig(selectedRecurringConfig);
		}

		// Org-list contexts send org ids and group contexts send the group id. validateCreate
		// rejects the request when neither is set.
		if (selectedOrgs.isOrgListContext()) {
			input.setOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedOrgs.getOrgs()));
		} else if (selectedOrgs.isGroupContext()) {
			input.setGroupOrgId(selectedOrgs.getGroup().getId());
		}

		// Changes the member objects themselves, removing the orgs deselected for each user, so
		// the org ids collected below reflect the picker's choices.
		if (CollectionUtil.isNotEmpty(selectedMembers)) {
			for (MembersOfOrgSuggestionDto m : selectedMembers) {
				m.removeDeselctedOrg(memberSubOrgContext.getDeselctedOrgsForKmUser(m.getKmUserId()));
			}
		}

		List<KmUserWithSelectedOrgsDto> kmUserAndSelectedOrgs = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(selectedMembers)) {
			for (MembersOfOrgSuggestionDto selected : selectedMembers) {
				KmUserWithSelectedOrgsDto obj = new KmUserWithSelectedOrgsDto();
				obj.setKmUserId(selected.getKmUserId());
				// Each invited user is sent with the ids of the orgs still attached after the
				// removal above.
				obj.setSelectedOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selected.getMemberOrgs()));
				kmUserAndSelectedOrgs.add(obj);
			}
		}
		input.setKmUsers(kmUserAndSelectedOrgs);

		if (CollectionUtil.isNotEmpty(selectedSubstitutes)) {
			input.setSubstituteIds(
				new IdExtractorUtil<SubstitutesOfOrgSuggestionDto>().extractIds(
					selectedSubstitutes
				)
			);
		}

		if (selectedLocation != null) {
			input.setLocation(selectedLocation);
		}

		if (selectedMeetingPoint != null) {
			input.setMeetingPoint(selectedMeetingPoint);
		}

		// A start before now never informs users, even when the box is checked.
		Calendar cal = new GregorianCalendar();
		cal.setTime(new Date());
		if (input.getStartZoned().before(cal)) {
			input.setInformUsersCreate(false);
		}

		if (!validateCreate(input)) {
			approveItem.setEnabled(true);
			return;
		}

		// Plain creation goes through a Retrofit callback that returns a list of appointments.
		// Umbrella creation uses an Rx call returning one appointment, which is wrapped in a list
		// for the SMS text.
		if (!selectedOrgs.umbrellaOrgsSelected()) {
			appointmentRestService.createApointment(input, new Callback<List<AppointmentDto>>() {
					public void onResponse(Call<List<AppointmentDto>> call, Response<List<AppointmentDto>> response) {
						if (response.isSuccessful()) {
							// SMS is offered only after the server accepted the request.
							if (sendSms.isChecked()) {
								openSmsApp(response.body());
							}
							eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_LIST);
							resetNavigation();
							getFragmentManager().popBackStack();
						} else {
							new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
							approveItem.setEnabled(true);
						}
					}

					public void onFailure(Call<List<AppointmentDto>> call, Throwable t) {
						new ErrorDisplayHelper(getActivity(), getString(R.string.err_create_appointment_header), getString(R.string.err_create_appointment_message))
							.handleErrorWithThrowable(t);
						approveItem.setEnabled(true);
					}
				}
			);
		} else {
			// Umbrella requests also carry the umbrella context id and the umbrella org id of the
			// context org.
			input.setUmbrellaContextParentOrg(selectedOrgs.getUmbrellaContextId());
			input.setUmbrellaOrgId(selectedOrgs.getAnyContext().getUmbrellaOrgId());
			appointmentRestService.createApointmentUmbrella(input)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(appointment -> {
					if (sendSms.isChecked()) {
						openSmsApp(Arrays.asList(appointment));
					}
					eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_LIST);
					resetNavigation();
					getFragmentManager().popBackStack();
				}, t -> {
					new ErrorDisplayHelper(getActivity(), getString(R.string.err_create_appointment_header), getString(R.string.err_create_appointment_message))
						.handleErrorWithThrowable(t);
					approveItem.setEnabled(true);
				});
		}
	}

	/**
	 * Builds a comma-separated list of phone numbers from invited members who have one and opens
	 * the SMS app with it through an smsto URI. If no member has a number, only a toast is shown.
	 */
	private void openSmsApp(List<AppointmentDto> appointments) {
		StringBuilder numbers = new StringBuilder();
		boolean firstNumber = true;
		for (MembersOfOrgSuggestionDto member : selectedMembers) {
			if (StringUtil.hasText(member.getKmUserPhone())) {
				if (firstNumber) {
					firstNumber = false;
				} else {
					numbers.append(",");
				}
				numbers.append(member.getKmUserPhone());
			}
		}

		if (numbers.length() > 0) {
			Uri uri = Uri.parse("smsto:" + numbers);
			Intent i = new Intent(Intent.ACTION_SENDTO, uri);
			String message = "";
			// One appointment uses the single-appointment text. Several use the repeat text with
			// the first appointment's details and the count of further ones, so 4 appointments
			// give 3.
			if (appointments.size() == 1) {
				AppointmentDto appointment = appointments.get(0);
				message = getString(
					R.string.sms_body_new_appointment_single,
					getString(AppointmentTypeUtil.getAppointmentTypeStringValue(appointment.getTypId().intValue())),
					appointment.getName(),
					AppointmentDateFormatter.getFromTo(appointment, getContext()),
					appointment.getDescription() != null ? appointment.getDescription() : ""
				);
			} else if (appointments.size() > 1) {
				AppointmentDto appointment = appointments.get(0);
				message = getString(
					R.string.sms_body_new_appointment_repeat,
					getString(AppointmentTypeUtil.getAppointmentTypeStringValue(appointment.getTypId().intValue())),
					(appointments.size() - 1),
					appointment.getName(),
					AppointmentDateFormatter.getFromTo(appointment, getContext()),
					appointment.getDescription() != null ? appointment.getDescription() : ""
				);
			}

			// The message travels in the sms_body extra, which SMS apps read as the draft text.
			i.putExtra("sms_body", message);
			startActivity(i);
		} else {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_no_sms_recipients), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Checks run in order, and the first failure shows its toast and returns false. Start must be
	 * strictly before end, the deadline may equal but not follow the start, and the reminder may
	 * not follow the deadline. A limit above 0 excludes preset attendance, and a meeting time may
	 * not be after the end. For example, start 18:00 with deadline 18:00 passes, but deadline
	 * 18:01 fails.
	 */
	private boolean validateCreate(CreateOrUpdateAppointmentDto input) {
		if (input.getTypId() == null) {
			Toast.makeText(getActivity(), getValidationMessage("Type"), Toast.LENGTH_SHORT).show();
			return false;
		} else if (!StringUtil.hasText(input.getName())) {
			Toast.makeText(getActivity(), getValidationMessage("Title"), Toast.LENGTH_SHORT).show();
			return false;
		} else if (input.getGroupOrgId() == null && CollectionUtil.isEmpty(input.getOrgIds())) {
			Toast.makeText(getActivity(), getValidationMessage("Association/Group"), Toast.LENGTH_SHORT).show();
			return false;
		} else if (CollectionUtil.isEmpty(input.getKmUsers())) {
			Toast.makeText(getActivity(), getValidationMessage("Invited Members"), Toast.LENGTH_SHORT).show();
			return false;
		} else if (input.getStartZoned().getTimeInMillis() >= input.getEndZoned().getTimeInMillis()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_start_must_be_before_end), Toast.LENGTH_SHORT).show();
			return false;
		} else if (input.getStatusDeadline().after(input.getStartZoned())) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_deadline_before_start), Toast.LENGTH_SHORT).show();
			return false;
		} else if (input.getRemindDeadline().after(input.getStatusDeadline())) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_deadline_before_remind_deadline), Toast.LENGTH_SHORT).show();
			return false;
		} else if (input.getAttendanceLimit() != null && input.getAttendanceLimit() > 0 && presetAttendanceValue.isChecked()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_preset_attendance_not_allowed_with_limit), Toast.LENGTH_SHORT).show();
			return false;
		} else if(input.getMeetingPoint() != null && input.getMeetingPoint().getMeetingDateTime() != null &&
			input.getMeetingPoint().getMeetingDateTime().getTimeInMillis() > input.getEndZoned().getTimeInMillis()) {
			Toast.makeText(getActivity(), getResources().getString(R.string.info_meeting_time_after_end), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Inserts the field name into the missing-input message.
	 */
	private String getValidationMessage(String field) {
		return String.format(getResources().getString(R.string.info_missing_input_param), field);
	}

	/**
	 * The local flag holds the negated availability, so the pro badges show exactly when pro is
	 * not available for the selected context. Pro-only choices are then cleared. Without a
	 * context, nothing changes.
	 */
	private void updateProAvailable() {
		if (selectedOrgs == null) {
			return;
		}
		if (!selectedOrgs.hasContext()) {
			return;
		}
		boolean isProAvailable = !PaymentUtil.isProAvailable(selectedOrgs);
		recurringPro.setVisibility(isProAvailable ? View.VISIBLE : View.GONE);
		negAttUpdPro.setVisibility(isProAvailable ? View.VISIBLE : View.GONE);
		presetAttendancePro.setVisibility(isProAvailable ? View.VISIBLE : View.GONE);
		allowMaybePro.setVisibility(isProAvailable ? View.VISIBLE : View.GONE);
		forceNegDescPro.setVisibility(isProAvailable ? View.VISIBLE : View.GONE);
		externalUserPro.setVisibility(isProAvailable ? View.VISIBLE : View.GONE);
		locationPro.setVisibility(isProAvailable ? View.VISIBLE : View.GONE);
		tagPro.setVisibility(isProAvailable ? View.VISIBLE : View.GONE);
		remindDeadlinePro.setVisibility(isProAvailable ? View.VISIBLE : View.GONE);
		meetingPointPro.setVisibility((!isProAvailable ? View.GONE : View.VISIBLE));
		resetFieldsOnChangedOrgContextChanged();
	}

	/**
	 * When pro is not available, drops request appointment types, location, substitutes,
	 * recurrence, tags and the attendance-update config.
	 */
	private void resetFieldsOnChangedOrgContextChanged() {
		if (!PaymentUtil.isProAvailable(selectedOrgs)) {
			if(selectedAppointmentType != null && (selectedAppointmentType == AppointmentType.CONCERT_REQUEST || selectedAppointmentType == AppointmentType.REHEARSAL_REQUEST)) {
				selectedAppointmentType = null;
				appointmentType.getText().clear();
			}
			if(selectedLocation != null) {
				selectedLocation = null;
				location.getText().clear();
			}
			if (selectedSubstitutes != null) {
				selectedSubstitutes = null;
				substitutes.getText().clear();
			}
			if(selectedRecurringConfig != null) { 
				selectedRecurringConfig = null;
				setRecurringConfigText();
			}
			// The pro checkboxes return to their defaults: force description and preset attendance
			// off, allow-maybe on.
			forceDescriptionNegative.setChecked(false);
			presetAttendanceValue.setChecked(false);
			allowMaybe.setChecked(true);
			tagGroup.removeAllViews();
			selectedTags = null;
			selectedAttendanceUpdateConfig = null;
		}
	}

	/**
	 * Must be called before the view is created, because onCreateView starts the prefill only when
	 * this is set.
	 */
	public void setPrefillFromAppointment(AppointmentDto prefillFromAppointment) {
		this.prefillFromAppointment = prefillFromAppointment;
	}
}
