/*
 * Renders the reply tab of an appointment's detail screen and lets the logged-in user answer the
 * appointment. onCreateView reads the selected appointment from local storage and fills or hides
 * each section. It then starts asynchronous loads for the reminder log, the invited organisations
 * and the message and poll counts, and their callbacks change the same views later.
 * initActiveAndRequestAndAppointmentType wires the request chips and the three reply toggles, and
 * it runs again whenever the appointment is reloaded from the server. Every reply path ends in the
 * three-argument updateAttendance, which validates, sends the change and writes the returned
 * attendance back into the stored appointment.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.ChipSelectionAdapter;
import rocks.konzertmeister.production.adapter.TagGroupAdapter;
import rocks.konzertmeister.production.adapter.helper.AttendanceBarAdaptderHelper;
import rocks.konzertmeister.production.dialog.NegativeAttendanceDescriptionDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AppointmentDateFormatter;
import rocks.konzertmeister.production.formatter.KmDateFormatter;
import rocks.konzertmeister.production.formatter.MeetingPointAndLocationFormatter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.actionlog.ActionLogListType;
import rocks.konzertmeister.production.fragment.actionlog.KtActionLogListFragment;
import rocks.konzertmeister.production.fragment.appointment.actions.CancelAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentFragmentV2;
import rocks.konzertmeister.production.model.actionlog.ActionLogDto;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;
import rocks.konzertmeister.production.model.location.LocationDto;
import rocks.konzertmeister.production.model.message.MessageCountDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserDto;
import rocks.konzertmeister.production.service.staticmap.StaticMapService;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.StringUtil;
import rocks.konzertmeister.production.util.TimezoneUtil;

/**
 * Services such as localStorage, eventService and the REST clients are not declared in this class
 * and are inherited through KmFragment. The fields below hold views and state shared between
 * onCreateView and the callbacks that finish after it.
 */
public class AppointmentDetailReplyTabFragment extends KmFragment {

    /**
     * The three reply toggles are bound only in setupAttendanceButtons, so they stay null when the
     * logged-in user has no attendance for this appointment.
     */
    private ToggleButton negativeButton;
    private ToggleButton neutralButton;
    private ToggleButton positiveButton;
    /**
     * Working copy of the appointment. It is re-read from local storage after a reload or a saved
     * reply, so lambdas that read it at click time see the newest data.
     */
    private AppointmentDto selectedAppointment;
    private TextView requestHeader;
    private TextView requestText;
    private LinearLayout requestLayout;
    private Chip btnAcceptRequest;
    private Chip btnDeclineRequest;
    private EditText inputAttendanceDescription;
    private TextView numMessages;
    private TextView numPolls;
    /**
     * Null until onCreateOptionsMenu runs, which is why most uses check it before showing or
     * hiding it.
     */
    private MenuItem saveMenuItem;
    private LinearLayout buttonLayout;
    private EditText musicPieces;
    /**
     * Package-private section layouts are found in onCreateView and later shown or hidden by
     * callbacks that finish after the view is built.
     */
    LinearLayout musicPieceLayout;
    private EditText playedMusicPieces;
    LinearLayout loadMeetingPointMapLayout;
    LinearLayout loadLocationMapLayout;
    LinearLayout externalAppointmentLinkLayout;
    LinearLayout pinnwallLayout;
    LinearLayout filesLayout;
    LinearLayout feedFilesLayout;
    LinearLayout messagesLayout;
    LinearLayout pollsLayout;
    LinearLayout roomLayout;
    LinearLayout itemsHeader;
    LinearLayout playedMusicPieceLayout;
    private Chip loadlocationMap;
    private Chip loadMeetingPointMap;
    LinearLayout googleServicesNotEnabledLayout;
    LinearLayout googleServicesNotEnabledMeetingpointLayout;
    private ImageView locationPreview;
    private ImageView meetingPointPreview;
    LinearLayout actionLogRemindLayout;
    TextView actionLogRemindText;
    LinearLayout invitedOrgsLayout;
    /**
     * Stays null unless the attendance lists more than one invited org. In that case
     * updateAttendance sends no org ids.
     */
    ChipSelectionAdapter<OrgDto> invitedOrgsAdapter;
    /**
     * Kept across view recreation and built only once, from the stored config, in onCreateView.
     */
    private StaticMapService staticMapService;
    ChipGroup invitedOrgsGroup;
    /**
     * Supplied through setReminderSent. Each emission reloads the reminder log line.
     */
    PublishSubject<Boolean> reminderSent;
    /**
     * Held so that onDestroyView can end the subscription made in onCreateView.
     */
    private Disposable reminderSentDisposable;
    LinearLayout checkinQrCodeLayout;
    LinearLayout checkinQrCodeHeader;
    private EditText checkinQrCode;
    private ImageView appointmentTypeIcon;
    private TextView unpublishedInfo;

    /**
     * Builds the whole tab synchronously from the stored appointment. The network loads started
     * near the end only adjust visibility and text after their responses return.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_appointment_details_tab_reply, container, false);
        // Without this call onCreateOptionsMenu is not invoked, and saveMenuItem would never be
        // set.
        this.setHasOptionsMenu(true);
        this.selectedAppointment = localStorage.getSelectedAppointment();

        // The null check keeps one map service per fragment instance, even when the view is
        // created again.
        if(staticMapService == null) {
            staticMapService = new StaticMapService(localStorage.getConfig());
        }

        // With a pending reload event, the fresh appointment is fetched in the background. This
        // method still renders the stored copy, and once the response arrives the callback reruns
        // initActiveAndRequestAndAppointmentType on this same view.
        if (eventService.shouldRefresh(EventType.RELOAD_APPOINTMENT_DETAILS)) {
            reloadAppointmentAndReinit(view, getContext());
        } else {
            this.selectedAppointment = localStorage.getSelectedAppointment();
        }

        LinearLayout attendanceLayout = view.findViewById(R.id.appointment_details_output_attendance_layout);
        LinearLayout attendanceBar = view.findViewById(R.id.appointment_details_att_bar);
        LinearLayout attendanceBarLimit = view.findViewById(R.id.appointment_details_att_bar_limit);
        TextView numReadText = view.findViewById(R.id.appointment_details_numread_text);
        TextView attendanceDetailsHeader = view.findViewById(R.id.appointment_details_header_attendance_details);

        TextView numPinnwall = view.findViewById(R.id.appointment_details_files_feed_name);
        TextView pinnwallNum = view.findViewById(R.id.appointment_details_pinnwall_name);
        TextView numFiles = view.findViewById(R.id.appointment_details_files_name);
        numMessages = view.findViewById(R.id.appointment_details_messages_name);
        numPolls = view.findViewById(R.id.appointment_details_polls_name);
        LinearLayout tagsContainer = view.findViewById(R.id.appointment_details_tags_layout);
        roomLayout = view.findViewById(R.id.appointment_details_room_layout);
        filesLayout = view.findViewById(R.id.appointment_details_files_layout);
        messagesLayout = view.findViewById(R.id.appointment_details_messages_layout);
        pollsLayout = view.findViewById(R.id.appointment_details_polls_layout);
        feedFilesLayout = view.findViewById(R.id.appointment_details_files_feed_layout);
        pinnwallLayout = view.findViewById(R.id.appointment_details_pinnwall_layout);
        itemsHeader = view.findViewById(R.id.appointment_details_items_header);
        actionLogRemindLayout = view.findViewById(R.id.appointment_details_actionlog_remind_section);
        actionLogRemindText = view.findViewById(R.id.appointment_details_actionlog_remind_text);
        invitedOrgsGroup = view.findViewById(R.id.invited_orgs_chipgroup);
        invitedOrgsLayout = view.findViewById(R.id.invited_orgs_layout);
        unpublishedInfo = view.findViewById(R.id.appointment_info_unpublished);

        // Messages and polls open the same list fragment in two modes. Their rows stay hidden or
        // shown depending on the counts loaded later.
        messagesLayout.setOnClickListener(view1 -> this.openMessagesOfAppointment());
        pollsLayout.setOnClickListener(view1 -> this.openPollsOfAppointment());


        this.requestHeader = view.findViewById(R.id.reply_request_header);
        this.requestText = view.findViewById(R.id.request_text);
        this.requestLayout = view.findViewById(R.id.request_layout);
        this.btnAcceptRequest = view.findViewById(R.id.btn_accept_request);
        this.btnDeclineRequest = view.findViewById(R.id.btn_decline_request);
        this.appointmentTypeIcon = view.findViewById(R.id.appointment_details_type_icon);
        // Each count is formatted into its row label. A count of exactly zero also hides the row
        // in the checks below.
        pinnwallNum.setText(getString(R.string.info_num_pinnwall, selectedAppointment.getNumPinnwall()));
        numFiles.setText(getString(R.string.info_num_files, selectedAppointment.getNumFiles()));
        numPinnwall.setText(getString(R.string.info_num_feed_files, selectedAppointment.getNumFeedFiles()));

        // The type icon is set here for the first render and set again in
        // initActiveAndRequestAndAppointmentType after a reload.
        appointmentTypeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), AppointmentTypeUtil.getAppointmentTypeDrawable(selectedAppointment.getTypId())));

        ImageView orgIcon = view.findViewById(R.id.appointment_details_org_icon);
        orgIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable()));

        // The pinnwall branch can set false, and the two later branches only ever set true. So the
        // items header is hidden only when the pinnwall, files and feed files counts are all
        // exactly zero, and a null count counts as content. Example: pinnwall 0, files null and
        // feed 0 gives true, because the files branch fires. Message and poll callbacks can turn
        // the header on later.
        boolean showItems;
        if(selectedAppointment.getNumPinnwall() != null && selectedAppointment.getNumPinnwall() == 0) {
            pinnwallLayout.setVisibility(View.GONE);
            showItems = false;
        } else {
            showItems = true;
        }
        if(selectedAppointment.getNumFiles() != null && selectedAppointment.getNumFiles() == 0) {
            filesLayout.setVisibility(View.GONE);
        } else {
            showItems = true;
        }

        if(selectedAppointment.getNumFeedFiles() != null && selectedAppointment.getNumFeedFiles() == 0) {
            feedFilesLayout.setVisibility(View.GONE);
        } else {
            showItems = true;
        }

        // The room row shows the room name only when a room is set.
        if(selectedAppointment.getRoom() == null) {
            roomLayout.setVisibility(View.GONE);
        } else {
            roomLayout.setVisibility(View.VISIBLE);
            TextView output = view.findViewById(R.id.appointment_details_output_room);
            output.setText(selectedAppointment.getRoom().getName());
        }

        // The unpublished banner is tinted with the maybe colour. With a publish time, the text
        // names when the appointment goes live; otherwise it shows a generic unpublished label.
        if(BoolUtil.isFalse(selectedAppointment.getPublished())) {
            this.unpublishedInfo.setVisibility(View.VISIBLE);
            DrawableCompat.setTint(this.unpublishedInfo.getBackground(), ContextCompat.getColor(this.getContext(), R.color.attendanceMaybe));
            if(selectedAppointment.getPublishAt() != null) {
                this.unpublishedInfo.setText(this.getString(R.string.sw_unpublished_until, KmDateFormatter.formatWithTimeAndYear(selectedAppointment.getPublishAt())));
            } else {
                this.unpublishedInfo.setText(this.getString(R.string.sw_unpublished));
            }
        } else {
            this.unpublishedInfo.setVisibility(View.GONE);
        }

        // This applies the combined result of the three count checks above.
        itemsHeader.setVisibility((showItems ? View.VISIBLE : View.GONE));

        // Tapping a count row switches the activity's details pager to a fixed page: 2 for the
        // pinnwall, 3 for files and 4 for feed files. These indices must match the order of the
        // pager's pages.
        filesLayout.setOnClickListener(view1 -> ((ViewPager) getActivity().findViewById(R.id.fragment_appointment_details_pager)).setCurrentItem(3));
        feedFilesLayout.setOnClickListener(view1 -> ((ViewPager) getActivity().findViewById(R.id.fragment_appointment_details_pager)).setCurrentItem(4));
        pinnwallLayout.setOnClickListener(view1 -> ((ViewPager) getActivity().findViewById(R.id.fragment_appointment_details_pager)).setCurrentItem(2));

        // Tags are rendered as chips in medium display mode. The container is hidden when
        // CollectionUtil reports the tag list as empty.
        if(CollectionUtil.isEmpty(selectedAppointment.getTags())) {
            tagsContainer.setVisibility(View.GONE);
        } else {
            tagsContainer.setVisibility(View.VISIBLE);
            ChipGroup tags = view.findViewById(R.id.appointment_details_tags_group);
            TagGroupAdapter.fromTagItems(getContext(), tags, selectedAppointment.getTags(), false, TagDisplayMode.MEDIUM);
        }

        // A positive attendance limit takes priority. The limited bar shows positive replies
        // against the limit, taking the count from statistics when present and otherwise from
        // positiveReplies; for example, limit 20 and 12 positive draws 12 of 20. Without a limit,
        // the full bar and the read count appear only if statistics exist. With neither, the whole
        // attendance block is hidden.
        if (selectedAppointment.getAttendanceLimit() != null && selectedAppointment.getAttendanceLimit() > 0) {
            attendanceLayout.setVisibility(View.VISIBLE);
            numReadText.setVisibility(View.VISIBLE);
            attendanceDetailsHeader.setVisibility(View.VISIBLE);

            Integer positive = selectedAppointment.getStatistics() != null ? selectedAppointment.getStatistics().getNumPositive() : selectedAppointment.getPositiveReplies();

            AttendanceBarAdaptderHelper.setupLimitedAttendanceBar(attendanceBarLimit, getContext(), positive, selectedAppointment.getAttendanceLimit());
        } else if (selectedAppointment.getStatistics() != null) {
            attendanceLayout.setVisibility(View.VISIBLE);
            numReadText.setVisibility(View.VISIBLE);
            attendanceDetailsHeader.setVisibility(View.VISIBLE);
            AttendanceBarAdaptderHelper.setupAttendanceBar(attendanceBar, getContext(), selectedAppointment.getStatistics());
            numReadText.setText(getString(R.string.wg_num_read, selectedAppointment.getStatistics().getNumRead()));
        } else {
            attendanceDetailsHeader.setVisibility(View.GONE);
            attendanceLayout.setVisibility(View.GONE);
            numReadText.setVisibility(View.GONE);
            attendanceBar.setVisibility(View.GONE);
            attendanceBarLimit.setVisibility(View.GONE);
        }

        TextView orgOutput = view.findViewById(R.id.appointment_details_output_org);
        // The org line reads "Org / Group" when a group is set, for example "Choir / Tenors", and
        // otherwise shows just the org name.
        if (selectedAppointment.getGroup() != null) {
            orgOutput.setText(selectedAppointment.getOrg().getName() + " / " + selectedAppointment.getGroup().getName());
        } else {
            orgOutput.setText(selectedAppointment.getOrg().getName());
        }

        // Location & meetingPoint mapping
        LinearLayout locationLayout = view.findViewById(R.id.appointment_details_location_layout);
        TextView locationName = view.findViewById(R.id.appointment_details_location_name);
        googleServicesNotEnabledLayout = view.findViewById(R.id.google_services_not_available_layout);
        locationPreview = view.findViewById(R.id.appointment_details_location_preview);
        Chip googleServicesBtn = view.findViewById(R.id.btn_enable_google_services);
        ImageView locationOpenExternal = view.findViewById(R.id.appointment_details_location_open_external);

        LinearLayout meetingPointLayout = view.findViewById(R.id.appointment_details_meetingpoint_layout);
        TextView meetingPointName = view.findViewById(R.id.appointment_details_meetingpoint_name);
        ImageView meetingPointOpenExternal = view.findViewById(R.id.appointment_details_meetingpoint_open_external);
        Chip googleServicesMeetingLocationBtn = view.findViewById(R.id.btn_enable_google_services_meetingpoint);
        meetingPointPreview = view.findViewById(R.id.appointment_details_meetingpoint_preview);
        googleServicesNotEnabledMeetingpointLayout = view.findViewById(R.id.google_services_not_available_meetingpoint_layout);
        loadLocationMapLayout = view.findViewById(R.id.google_services_load_location_map_layout);
        loadMeetingPointMapLayout = view.findViewById(R.id.google_services_load_meetingpoint_map_layout);
        loadlocationMap   = view.findViewById(R.id.btn_load_location_map);
        loadMeetingPointMap = view.findViewById(R.id.btn_load_meetingpoint_map);

        // The meeting point has three cases. With none, every part is hidden. A geo-coded meeting
        // location shows the open-externally icon plus either a load-map chip or an enable prompt.
        // A non-geo meeting location shows only the text. The preview image stays hidden in every
        // case until the chip is tapped, so opening the tab makes no map request.
        if(selectedAppointment.getMeetingPoint() == null) {
            meetingPointLayout.setVisibility(View.GONE);
            meetingPointPreview.setVisibility(View.GONE);
            googleServicesNotEnabledMeetingpointLayout.setVisibility(View.GONE);
            meetingPointOpenExternal.setVisibility(View.GONE);
        } else {
            meetingPointLayout.setVisibility(View.VISIBLE);
            meetingPointName.setText(MeetingPointAndLocationFormatter.getMeetingPointAsString(selectedAppointment.getMeetingPoint(), selectedAppointment));

            // The load-map chip appears only when the logged-in user has allowed Google services.
            // Otherwise the enable prompt is shown, and it leads to allowGoogleServices.
            if(selectedAppointment.getMeetingPoint().getMeetingLocation() != null && BoolUtil.isTrue(selectedAppointment.getMeetingPoint().getMeetingLocation().getGeo())) {
                meetingPointOpenExternal.setVisibility(View.VISIBLE);

                if(BoolUtil.isTrue(localStorage.getLoggedInUser().getAllowGoogleServices())) {
                    googleServicesNotEnabledMeetingpointLayout.setVisibility(View.GONE);
                    loadMeetingPointMapLayout.setVisibility(View.VISIBLE);
                    meetingPointPreview.setVisibility(View.GONE);
                    loadMeetingPointMap.setOnClickListener(v -> loadStaticMapForAddress(selectedAppointment.getMeetingPoint().getMeetingLocation(), meetingPointPreview));
                } else  {
                    loadMeetingPointMapLayout.setVisibility(View.GONE);
                    meetingPointPreview.setVisibility(View.GONE);
                    googleServicesNotEnabledMeetingpointLayout.setVisibility(View.VISIBLE);
                }
            } else {
                googleServicesNotEnabledMeetingpointLayout.setVisibility(View.GONE);
                loadMeetingPointMapLayout.setVisibility(View.GONE);
                meetingPointOpenExternal.setVisibility(View.GONE);
                meetingPointPreview.setVisibility(View.GONE);
            }
        }

        // The location section follows the same three cases as the meeting point.
        if (selectedAppointment.getLocation() == null) {
            locationLayout.setVisibility(View.GONE);
            locationPreview.setVisibility(View.GONE);
            googleServicesNotEnabledLayout.setVisibility(View.GONE);
            loadLocationMapLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            // Geo-coded locations display their formatted address, and other locations display
            // their plain name.
            locationName.setText(BoolUtil.isTrue(selectedAppointment.getLocation().getGeo()) ? selectedAppointment.getLocation().getFormattedAddress() : selectedAppointment.getLocation().getName());

            if(selectedAppointment.getLocation() != null && BoolUtil.isTrue(selectedAppointment.getLocation().getGeo())) {
                locationOpenExternal.setVisibility(View.VISIBLE);

                if(BoolUtil.isTrue(localStorage.getLoggedInUser().getAllowGoogleServices())) {
                    googleServicesNotEnabledLayout.setVisibility(View.GONE);
                    loadLocationMapLayout.setVisibility(View.VISIBLE);
                    locationPreview.setVisibility(View.GONE);
                    loadlocationMap.setOnClickListener(v -> loadStaticMapForAddress(selectedAppointment.getLocation(), locationPreview));
                } else  {
                    loadLocationMapLayout.setVisibility(View.GONE);
                    locationPreview.setVisibility(View.GONE);
                    googleServicesNotEnabledLayout.setVisibility(View.VISIBLE);
                }
            } else {
                locationOpenExternal.setVisibility(View.GONE);
                locationPreview.setVisibility(View.GONE);
                loadLocationMapLayout.setVisibility(View.GONE);
                googleServicesNotEnabledLayout.setVisibility(View.GONE);
            }
        }

        // Both enable buttons call allowGoogleServices, which updates the user and loads both
        // previews at once. The map handlers read the appointment at tap time, and openInMaps
        // itself ignores a null location or one whose geo flag is false.
        googleServicesBtn.setOnClickListener(view1 -> allowGoogleServices());
        googleServicesMeetingLocationBtn.setOnClickListener(view1 -> allowGoogleServices());
        locationOpenExternal.setOnClickListener(view1 -> openInMaps(selectedAppointment.getLocation()));
        locationPreview.setOnClickListener(view1 -> openInMaps(selectedAppointment.getLocation()));
        locationName.setOnClickListener(view1 -> openInMaps(selectedAppointment.getLocation()));
        meetingPointOpenExternal.setOnClickListener(view1 -> openInMaps(selectedAppointment.getMeetingPoint().getMeetingLocation()));
        meetingPointPreview.setOnClickListener(view1 -> openInMaps(selectedAppointment.getMeetingPoint().getMeetingLocation()));
        meetingPointName.setOnClickListener(view1 -> openInMaps(selectedAppointment.getMeetingPoint().getMeetingLocation()));

        TextView dateOutput = view.findViewById(R.id.appointment_details_output_date);

        // When TimezoneUtil finds the device timezone differs from the appointment's timezone at
        // its start, the zone id is appended, for example "... (Europe/Berlin)".
        if(!TimezoneUtil.deviceTimezoneEqualsGivenTimezone(selectedAppointment.getStart(), selectedAppointment.getTimezoneId())) {
            dateOutput.setText(AppointmentDateFormatter.getFromTo(selectedAppointment, getContext()) + " (" +  selectedAppointment.getTimezoneId() + ")");
        } else {
            dateOutput.setText(AppointmentDateFormatter.getFromTo(selectedAppointment, getContext()));
        }

        ImageView openInCalendar = view.findViewById(R.id.appointment_details_output_date_open_external);
        // Both the date text and its icon open the device calendar at the start time.
        openInCalendar.setOnClickListener(v -> this.openInCalendar(selectedAppointment.getStart()));
        dateOutput.setOnClickListener(v -> this.openInCalendar(selectedAppointment.getStart()));

        TextView creatorOutput = view.findViewById(R.id.appointment_details_creator_text);
        creatorOutput.setText(selectedAppointment.getCreatorName());

        TextView createdOutput = view.findViewById(R.id.appointment_details_created_at_text);
        createdOutput.setText(KmDateFormatter.formatWithTime(selectedAppointment.getCreatedAt()));

        TextView nameOutput = view.findViewById(R.id.appointment_details_output_name);
        nameOutput.setText(selectedAppointment.getName());

        LinearLayout descriptionSection = view.findViewById(R.id.appointment_details_description_section);
        TextView descriptionOutput = view.findViewById(R.id.appointment_details_output_description);
        // A null or empty description hides the whole section. A non-empty one is shown as it is.
        if (selectedAppointment.getDescription() != null && selectedAppointment.getDescription().length() > 0) {
            descriptionOutput.setText(selectedAppointment.getDescription());
        } else {
            descriptionSection.setVisibility(View.GONE);
        }

        // The leader-only description follows the same null-or-empty rule.
        LinearLayout leaderOnlyDescriptionSection = view.findViewById(R.id.appointment_details_leader_only_description_section);
        TextView leaderOnlyDescriptionOutput = view.findViewById(R.id.appointment_details_leader_only_description);
        if (selectedAppointment.getLeaderOnlyDescription() != null && selectedAppointment.getLeaderOnlyDescription().length() > 0) {
            leaderOnlyDescriptionOutput.setText(selectedAppointment.getLeaderOnlyDescription());
        } else {
            leaderOnlyDescriptionSection.setVisibility(View.GONE);
        }

        LinearLayout attendanceLimitSection = view.findViewById(R.id.appointment_details_attendance_limit_section);
        TextView attendanceLimitDescriptionOutput = view.findViewById(R.id.appointment_details_attendance_limit_description);
        // This repeats the positive-limit test used for the attendance bar, so the bar and this
        // section appear together.
        if (selectedAppointment.getAttendanceLimit() != null && selectedAppointment.getAttendanceLimit() > 0) {
            attendanceLimitSection.setVisibility(View.VISIBLE);
            attendanceLimitDescriptionOutput.setText(getString(R.string.wg_attendance_limit, selectedAppointment.getAttendanceLimit()));
        } else {
            attendanceLimitSection.setVisibility(View.GONE);
        }

        // Music pieces
        musicPieceLayout = view.findViewById(R.id.appointment_details_musicpieces_layout);
        musicPieces = view.findViewById(R.id.appointment_details_musicpieces_name);

        // Together, these three calls make the EditText read-only and non-focusable, so it behaves
        // as a tappable row. Tapping the field or its layout opens the music piece list instead of
        // the keyboard.
        musicPieces.setInputType(InputType.TYPE_NULL);
        musicPieces.setFocusable(false);
        musicPieces.setKeyListener(null);
        musicPieceLayout.setOnClickListener(view1 -> this.openAppointmentMusicPieceList());
        musicPieces.setOnClickListener(view1 -> this.openAppointmentMusicPieceList());

        // Played music pieces
        playedMusicPieceLayout = view.findViewById(R.id.appointment_details_played_musicpieces_layout);
        playedMusicPieces = view.findViewById(R.id.appointment_details_played_musicpieces_name);

        // The played pieces row gets the same read-only setup and opens the played list.
        playedMusicPieces.setInputType(InputType.TYPE_NULL);
        playedMusicPieces.setFocusable(false);
        playedMusicPieces.setKeyListener(null);
        playedMusicPieceLayout.setOnClickListener(view1 -> this.openAppointmentPlayedMusicPieceList());
        playedMusicPieces.setOnClickListener(view1 -> this.openAppointmentPlayedMusicPieceList());

        externalAppointmentLinkLayout = view.findViewById(R.id.appointment_details_external_appointment_link_layout);
        // The link row is only ever made visible here. With no link, its visibility is whatever
        // the layout declares.
        if (selectedAppointment.getExternalAppointmentLink() != null && selectedAppointment.getExternalAppointmentLink().length() > 0) {
            externalAppointmentLinkLayout.setVisibility(View.VISIBLE);
            TextView externalAppointmentLinkText = view.findViewById(R.id.appointment_details_external_appointment_link);
            externalAppointmentLinkText.setText(selectedAppointment.getExternalAppointmentLink());
        }

        // Checkin QR Code
        checkinQrCodeLayout = view.findViewById(R.id.appointment_details_checkin_qr_layout);
        checkinQrCodeHeader = view.findViewById(R.id.appointment_checkin_header);
        checkinQrCode = view.findViewById(R.id.appointment_details_checkin_qr_name);

        // The check-in field is read-only in the same way, and tapping it opens the QR code
        // screen.
        checkinQrCode.setInputType(InputType.TYPE_NULL);
        checkinQrCode.setFocusable(false);
        checkinQrCode.setKeyListener(null);
        checkinQrCodeLayout.setOnClickListener(view1 -> this.openCheckinQrCode());
        checkinQrCode.setOnClickListener(view1 -> this.openCheckinQrCode());

        // Played music pieces appear only when the user may edit or act as secretary, the
        // appointment is not marked inactive, and its type is not INFORMATION. If any one of these
        // fails, the row is hidden.
        if ((!BoolUtil.isTrue(localStorage.getSelectedAppointment().getLiEditAllowed()) && !BoolUtil.isTrue(localStorage.getSelectedAppointment().getLiSecretaryAllowed())) ||
                BoolUtil.isFalse(localStorage.getSelectedAppointment().getActive()) || localStorage.getSelectedAppointment().getTypId() == AppointmentType.INFORMATION.getIdInt()) {
            playedMusicPieceLayout.setVisibility(View.GONE);
        } else {
            playedMusicPieceLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout musicPiecesHeader = view.findViewById(R.id.appointment_musicpieces_header);

        // The save item is shown here, but initActiveAndRequestAndAppointmentType below hides it
        // again. After onCreateView it is therefore hidden.
        if (this.saveMenuItem != null) {
            this.saveMenuItem.setVisible(true);
        }

        // These three requests are independent. Their callbacks update the views found above in
        // whatever order they finish.
        this.loadActionLogReply();
        this.loadAttendanceInvitedOrgs();
        this.loadMessageAndPollCount();

        // The subscription is made only when setReminderSent was called before the view was
        // created. Its disposable is released in onDestroyView.
        if (this.reminderSent != null) {
            this.reminderSentDisposable = this.reminderSent.subscribe(p -> {
                this.loadActionLogReply();
            });
        }

        // This runs after the view lookups above because it uses the same view and the request and
        // reply fields. It also runs again from the reload callback.
        initActiveAndRequestAndAppointmentType(view, getContext());

        FloatingActionButton editFab = view.findViewById(R.id.f_appointment_details_appointment_edit);
        // The check-in section and its header appear only when the appointment carries a QR image
        // URL.
        if(selectedAppointment.getCheckinQrCodeImageUrl() != null) {
            checkinQrCodeLayout.setVisibility(View.VISIBLE);
            checkinQrCodeHeader.setVisibility(View.VISIBLE);
        } else {
            checkinQrCodeLayout.setVisibility(View.GONE);
            checkinQrCodeHeader.setVisibility(View.GONE);
        }

        // The edit button is shown only to users with edit rights. A user without a verified mail
        // address gets an error dialog instead of the editor.
        if(selectedAppointment.getLiEditAllowed()) {
            editFab.show();
            editFab.setOnClickListener(view1 -> {
                if(localStorage.getLoggedInUser().isMailVerified()){
                    this.openEditAppointment();
                } else {
                    new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message)).handleError();
                }
            });
        } else {
            editFab.hide();
        }

        return view;
    }

    /**
     * Disposing here stops reminder signals from reloading views of a destroyed layout. The next
     * onCreateView subscribes again.
     */
    @Override
    public void onDestroyView() {
        if (this.reminderSentDisposable != null) {
            this.reminderSentDisposable.dispose();
            this.reminderSentDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Fetches the message count and the poll count in two separate calls. The context is captured
     * first because the callbacks run later. An error body goes to ErrorDisplayHelper, and a
     * network failure shows the generic error.
     */
    private void loadMessageAndPollCount() {
        Context context = this.getContext();
        this.appointmentRestService.getMessageCountForAppointment(
                localStorage.getSelectedAppointment().getId(),
                new Callback<MessageCountDto>() {
                    @Override
                    public void onResponse(Call<MessageCountDto> call, Response<MessageCountDto> response) {
                        if(!response.isSuccessful()) {
                            new ErrorDisplayHelper(context).handleError(response.errorBody());
                            return;
                        }
                        MessageCountDto messageCountDto = response.body();
                        // A count of zero hides the row. Any other count shows the row with its
                        // number and forces the items header visible, even if onCreateView hid it
                        // because pinnwall, files and feed were all zero.
                        if(messageCountDto.getCount() == 0) {
                            messagesLayout.setVisibility(View.GONE);
                        } else {
                            itemsHeader.setVisibility(View.VISIBLE);
                            messagesLayout.setVisibility(View.VISIBLE);
                            numMessages.setText(context.getString(R.string.info_num_messages, messageCountDto.getCount()));
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageCountDto> call, Throwable t) {
                        new ErrorDisplayHelper(context).handleError();
                    }
                }
        );

        // Polls use the same count type and the same zero rule, but update the poll row and label.
        this.appointmentRestService.getPollCountForAppointment(
                localStorage.getSelectedAppointment().getId(),
                new Callback<MessageCountDto>() {
                    @Override
                    public void onResponse(Call<MessageCountDto> call, Response<MessageCountDto> response) {
                        if(!response.isSuccessful()) {
                            new ErrorDisplayHelper(context).handleError(response.errorBody());
                            return;
                        }
                        MessageCountDto messageCountDto = response.body();
                        if(messageCountDto.getCount() == 0) {
                            pollsLayout.setVisibility(View.GONE);
                        } else {
                            itemsHeader.setVisibility(View.VISIBLE);
                            pollsLayout.setVisibility(View.VISIBLE);
                            numPolls.setText(context.getString(R.string.info_num_polls, messageCountDto.getCount()));
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageCountDto> call, Throwable t) {
                        new ErrorDisplayHelper(context).handleError();
                    }
                }
        );
    }

    /**
     * Only users with edit rights see the reminder line; for everyone else it is hidden without a
     * request. The request runs on the IO scheduler, and the result is observed on the main thread
     * so the callback may touch views.
     */
    public void loadActionLogReply() {
        if(BoolUtil.isTrue(localStorage.getSelectedAppointment().getLiEditAllowed())) {
            Context context = this.getContext();

            actionLogRestService
                    .getLatestAppointmentRemindLog(localStorage.getSelectedAppointment().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ActionLogDto>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ActionLogDto actionLogDto) {
                            // An action log without an id means no reminder has been sent yet, so
                            // the line is hidden. Otherwise, tapping the line opens the reminder
                            // log list.
                            if(actionLogDto.getId() != null) {
                                actionLogRemindLayout.setVisibility(View.VISIBLE);
                                actionLogRemindLayout.setOnClickListener(view1 -> openActionLogAppointmentReminderList());

                                // The sender's id is compared with the logged-in user id. On a
                                // match the "you" wording is used with the send time; otherwise
                                // the sender's full name is shown.
                                if(localStorage.getLoggedInUserId().equals(actionLogDto.getKmUser().getId())) {
                                    actionLogRemindText.setText(context.getString(R.string.info_last_reply_reminder_you, KmDateFormatter.formatWithTime(actionLogDto.getCreatedAt())));
                                } else {
                                    actionLogRemindText.setText(context.getString(R.string.info_last_reply_reminder, actionLogDto.getKmUser().getFullName(), KmDateFormatter.formatWithTime(actionLogDto.getCreatedAt())));
                                }
                            } else {
                                actionLogRemindLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            new ErrorDisplayHelper(context).handleError();
                        }

                        @Override
                        public void onComplete() { }
                    });
        } else {
            actionLogRemindLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the parts that depend on the appointment's current state. It is called from
     * onCreateView and from reloadAppointmentAndReinit, so everything it sets must be safe to set
     * twice on the same view.
     */
    private void initActiveAndRequestAndAppointmentType(View view, Context context) {
        // The request chips appear only for a request-type appointment that is active and editable
        // by the user.
        if (AppointmentTypeUtil.isRequest(selectedAppointment.getTypId()) && BoolUtil.isTrue(selectedAppointment.getActive()) && selectedAppointment.getLiEditAllowed()) {
            requestHeader.setVisibility(View.VISIBLE);
            requestText.setVisibility(View.VISIBLE);
            requestLayout.setVisibility(View.VISIBLE);
            setupRequestButtons(view, context);
        } else {
            requestHeader.setVisibility(View.GONE);
            requestText.setVisibility(View.GONE);
            requestLayout.setVisibility(View.GONE);
        }

        // Without an attendance for this user there is nothing to answer, so the reply buttons,
        // the comment section and the header are hidden.
        if (selectedAppointment.getLiAttendance() != null) {
            setupAttendanceButtons(view, context);
        } else {
            hideReply(view, false, context);
        }

        // Inactive overrides everything. hideReply gets true here, which shows the cancellation
        // status in red. Only an active appointment with an attendance gets the deadline and
        // comment setup.
        if (BoolUtil.isFalse(selectedAppointment.getActive())) {
            hideReply(view, true, context);
        } else if (selectedAppointment.getLiAttendance() != null) {
            setupReply(view, context);
        }

        // The type text and icon are set from the current appointment, so a reload shows the type
        // returned by the server.
        TextView typeOutput = view.findViewById(R.id.appointment_details_output_type);
        typeOutput.setText(AppointmentTypeUtil.getAppointmentTypeStringValue(selectedAppointment.getTypId()));
        ImageView appointmentTypeIcon = view.findViewById(R.id.appointment_details_type_icon);
        appointmentTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, AppointmentTypeUtil.getAppointmentTypeDrawable(selectedAppointment.getTypId())));

        // A freshly built state has no unsaved edits, so the save action is hidden.
        if (this.saveMenuItem != null) {
            this.saveMenuItem.setVisible(false);
        }
    }

    /**
     * Accept asks for confirmation first. On success it queues a list refresh for this
     * appointment, logs a tracking event, reloads and rebuilds this tab, and shows a toast.
     */
    private void setupRequestButtons(View view, Context context) {
        this.btnAcceptRequest.setOnClickListener(e -> new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_accept_appointment_request))
                .setPositiveButton(context.getString(R.string.sw_yes), (dialog, which) -> appointmentRestService.acceptRequest(localStorage.getSelectedAppointment().getId(), new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if(!response.isSuccessful()) {
                            new ErrorDisplayHelper(context).handleError(response.errorBody());
                            return;
                        }
                        eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT, localStorage.getSelectedAppointment().getId());
                        trackingService.log(TrackingEvent.APPOINTMENT_REQUEST_ACCEPTED);
                        reloadAppointmentAndReinit(view, context);
                        Toast toast = Toast.makeText(context, context.getString(R.string.suc_accept_request), Toast.LENGTH_SHORT);
                        toast.show();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        new ErrorDisplayHelper(context).handleError();
                    }
                }))
                .setNegativeButton(getString(R.string.sw_no), null)
                .show());
        // Decline is handed to CancelAppointmentAction. Its completion callback only queues the
        // list refresh and shows a toast; this tab is not reloaded here.
        this.btnDeclineRequest.setOnClickListener(e -> new CancelAppointmentAction(context, selectedAppointment, appointmentRestService, localStorage, trackingService, paymentDialog,() -> {
            this.eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT, localStorage.getSelectedAppointment().getId());
            Toast.makeText(context, getString(R.string.suc_cancel_appointment), Toast.LENGTH_SHORT).show();
        }).execute());
    }

    /**
     * Refetches the appointment by its stored id, stores it, then reads it back, so the field
     * comes from storage like everywhere else. The rebuild reuses the view passed in, which must
     * still be this tab's layout.
     */
    private void reloadAppointmentAndReinit(View view, Context context) {
        this.appointmentRestService.getAppointment(localStorage.getSelectedAppointment().getId(), new Callback<AppointmentDto>() {
            @Override
            public void onResponse(Call<AppointmentDto> call, Response<AppointmentDto> response) {
                if(response.isSuccessful()) {
                    localStorage.storeSelectedAppointment(response.body());
                    selectedAppointment = localStorage.getSelectedAppointment();
                    initActiveAndRequestAndAppointmentType(view, context);
                } else {
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<AppointmentDto> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }

    /**
     * Always hides the reply buttons and the comment section. The flag only decides the header:
     * true shows a status header with the cancellation text, and false hides the header.
     */
    private void hideReply(View view, boolean isActive, Context context) {
        ((LinearLayout) view.findViewById(R.id.attendance_buttons)).setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(R.id.appointment_details_comment_section)).setVisibility(View.GONE);
        TextView firstHeader = view.findViewById(R.id.reply_first_header);

        if (isActive) {
            firstHeader.setVisibility(View.VISIBLE);
            firstHeader.setText(context.getString(R.string.sw_status));
            TextView deadline = view.findViewById(R.id.appointment_details_deadline);
            if(StringUtil.hasText(selectedAppointment.getCancelDescription())) {
                // With a cancel description, the cancelled label is prefixed to it, for example
                // "<label>: Room unavailable".
                deadline.setText(context.getString(AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(selectedAppointment.getTypId())) +  ": " + selectedAppointment.getCancelDescription());
            } else {
                // Without a description, the string resource id is passed directly to
                // TextView.setText, which resolves it.
                deadline.setText(AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(selectedAppointment.getTypId()));
            }

            deadline.setTextColor(ContextCompat.getColor(context, R.color.appointmentCancelled));
        } else {
            firstHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Shows when and by whom the reply was last changed, the deadline state and the editable
     * comment. It only runs for an active appointment with an attendance.
     */
    private void setupReply(View view, Context context) {
        TextView deadline = view.findViewById(R.id.appointment_details_deadline);
        TextView editDetails = view.findViewById(R.id.appointment_details_edit_details);
        if(selectedAppointment.getLiAttendance().getUpdatedAt() != null) {
            // The reply time is formatted as day.month and time with no year, for example "05.03
            // 18:30". When there is no last editor, the "you" variant of the text is used.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM HH:mm", Locale.getDefault());
            String replyAt = format.format(selectedAppointment.getLiAttendance().getUpdatedAt().getTime());
            if(selectedAppointment.getLiAttendance().getLastEditedBy() != null) {
                editDetails.setText(context.getString(R.string.wg_attendance_edit_details, replyAt, selectedAppointment.getLiAttendance().getLastEditedBy().getFullName()));
            } else {
                editDetails.setText(context.getString(R.string.wg_attendance_edit_details_you, replyAt));
            }
        } else {
            editDetails.setVisibility(View.GONE);
        }


        // Past the deadline, the text shows "exceeded" in the negative colour; otherwise it shows
        // the remaining time. A deadline warning from AppointmentDateFormatter also turns the text
        // red while replying is still possible.
        if (isDeadlineExceeded()) {
            deadline.setText(context.getString(R.string.wg_deadline_exceeded));
            deadline.setTextColor(ContextCompat.getColor(context, R.color.attendanceNegative));
        } else {
            deadline.setText(context.getString(R.string.wg_deadline_possible) + ": " + AppointmentDateFormatter.getDeadlineTimeLeft(localStorage.getSelectedAppointment(), context));
        }
        if (AppointmentDateFormatter.getDeadlineWarning(localStorage.getSelectedAppointment())) {
            deadline.setTextColor(ContextCompat.getColor(context, R.color.attendanceNegative));
        }
        this.inputAttendanceDescription = view.findViewById(R.id.appointment_details_input_comment);
        this.inputAttendanceDescription.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The comment is prefilled before the watcher is attached, so loading the stored comment
        // does not show the save action.
        this.inputAttendanceDescription.setText(localStorage.getSelectedAppointment().getLiAttendance().getDescription());

        this.inputAttendanceDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When maybe is not allowed, no comment may be written before a yes or no. Typing
                // while attending is null clears the field and shows a toast. Clearing fires this
                // method again with length 0, which passes both checks without effect. Any other
                // non-empty text shows the save action.
                if (charSequence.length() > 0 && BoolUtil.isFalse(selectedAppointment.getAllowOptionMaybe()) && selectedAppointment.getLiAttendance() != null && selectedAppointment.getLiAttendance().getAttending() == null ) {
                    inputAttendanceDescription.getText().clear();
                    Toast.makeText(context, context.getString(R.string.info_description_not_allowed), Toast.LENGTH_LONG).show();
                    return;
                }
                if (charSequence.length() > 0 && saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The keyboard's Done key sends a comment-only update with no state and then hides the
        // save action.
        this.inputAttendanceDescription.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateAttendance();
                saveMenuItem.setVisible(false);
                return true;
            }
            return false;
        });
    }

    /**
     * Returns true once the stored status deadline lies strictly before now, so a deadline equal
     * to the current millisecond still counts as open. Example: deadline 18:00 and now 18:01 gives
     * true. The deadline is dereferenced, so it must not be null.
     */
    private boolean isDeadlineExceeded() {
        Calendar deadline = localStorage.getSelectedAppointment().getStatusDeadline();
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        return deadline.before(now);
    }

    /**
     * The invited orgs come from a separate fetch of the full attendance. The call is skipped when
     * the user has no attendance.
     */
    private void loadAttendanceInvitedOrgs() {
        Context context = getContext();
        if(selectedAppointment.getLiAttendance() == null) return;

        this.attendanceRestService.get(selectedAppointment.getLiAttendance().getId(), new Callback<AttendanceDto>() {

            @Override
            public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                if(response.isSuccessful()) {
                    AttendanceDto attendance = response.body();
                    // Org chips appear only for two or more invited orgs. Orgs whose
                    // attInvitedActive is true start selected, and any later check change shows
                    // the save action. A non-successful response leaves the section as it was.
                    if(attendance.getInvitedOrgs() != null && attendance.getInvitedOrgs().size() > 1) {
                        invitedOrgsLayout.setVisibility(View.VISIBLE);
                        invitedOrgsAdapter = new ChipSelectionAdapter<>(attendance.getInvitedOrgs(), invitedOrgsGroup, context, false, false, true);

                        List<OrgDto> orgsToSelect = new ArrayList<>();
                        for(OrgDto org : attendance.getInvitedOrgs()) {
                            if(BoolUtil.isTrue(org.getAttInvitedActive())) {
                                orgsToSelect.add(org);
                            }
                        }

                        invitedOrgsAdapter.selectItems(orgsToSelect);
                        invitedOrgsAdapter.getCheckChanged().subscribe(s -> {
                            if(saveMenuItem != null) {
                                saveMenuItem.setVisible(true);
                            }
                        });
                    } else {
                        invitedOrgsLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AttendanceDto> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }

    /**
     * Binds the three toggles and their rules. The maybe button is hidden only when
     * allowOptionMaybe is explicitly false; a null value keeps it. The weight sum follows the
     * number of visible buttons, 2 or 3, so the buttons fill the row.
     */
    private void setupAttendanceButtons(View view, Context context) {
        this.buttonLayout = view.findViewById(R.id.attendance_buttons);
        this.negativeButton = view.findViewById(R.id.comp_attendance_buttons_button_negative);
        this.neutralButton = view.findViewById(R.id.comp_attendance_buttons_button_maybe);
        this.positiveButton = view.findViewById(R.id.comp_attendance_buttons_button_positive);

        if (selectedAppointment.getAllowOptionMaybe() != null && !selectedAppointment.getAllowOptionMaybe()) {
            this.neutralButton.setVisibility(View.GONE);
            this.buttonLayout.setWeightSum(2);
        } else {
            this.neutralButton.setVisibility(View.VISIBLE);
            this.buttonLayout.setWeightSum(3);
        }

        // The initial checked state comes from the stored attendance.
        this.setButtonsFromAttendance(selectedAppointment.getLiAttendance());

        // This value is taken once, when the buttons are set up, and every click uses this
        // snapshot. updateAttendance checks the clock again before sending.
        boolean deadlineExceeded = isDeadlineExceeded();

        // A ToggleButton flips its own checked state on click. So every rejected click first
        // resets all three toggles from the stored attendance, then shows the error.
        negativeButton.setOnClickListener(v -> {
            if (deadlineExceeded) {
                setButtonsFromAttendance(selectedAppointment.getLiAttendance());
                ErrorDisplayHelper error = new ErrorDisplayHelper(context, getString(R.string.err_deadline_exceeded_header), getString(R.string.err_deadline_exceeded_message));
                error.handleError();
                return;
            }
            if(localStorage.getLoggedInUser().isMailVerified()) {
                boolean descriptionSet = selectedAppointment.getLiAttendance().getDescription() != null && selectedAppointment.getLiAttendance().getDescription().length() >= 5;

                // A reason is demanded only when the appointment forces it, the stored comment has
                // fewer than 5 characters, and the current reply is not already no. Example:
                // forced, stored "ill" (3 characters) and a current yes opens the dialog. On
                // cancel the dialog returns null, which restores the buttons. Otherwise the reason
                // is saved with the negative reply and copied into the comment field.
                if ((selectedAppointment.getForceDescriptionOnNegativeReply() != null && selectedAppointment.getForceDescriptionOnNegativeReply()) && !descriptionSet && !BoolUtil.isFalse(selectedAppointment.getLiAttendance().getAttending())) {
                    NegativeAttendanceDescriptionDialog dialog = NegativeAttendanceDescriptionDialog.newInstance(description -> {
                        if (description == null) {
                            setButtonsFromAttendance(selectedAppointment.getLiAttendance());
                        } else {
                            this.updateAttendance(AttendanceState.NEGATIVE, (String) description);
                            this.inputAttendanceDescription.setText((String) description);
                            negativeButton.setChecked(true);
                            neutralButton.setChecked(false);
                            positiveButton.setChecked(false);
                        }
                    });
                    dialog.show(getFragmentManager(), "attendance reply");
                } else {
                    // Without a forced reason, the negative reply is saved with whatever text is
                    // in the comment field.
                    negativeButton.setChecked(true);
                    neutralButton.setChecked(false);
                    positiveButton.setChecked(false);
                    this.updateAttendance(AttendanceState.NEGATIVE);
                }
            } else {
                setButtonsFromAttendance(selectedAppointment.getLiAttendance());
                ErrorDisplayHelper error = new ErrorDisplayHelper(context, context.getString(R.string.err_account_not_verified_header), context.getString(R.string.err_account_not_verified_message));
                error.handleError();
            }
        });

        // This guards maybe clicks when allowOptionMaybe is explicitly false, the same case in
        // which the button is hidden.
        neutralButton.setOnClickListener(v -> {
            if (selectedAppointment.getAllowOptionMaybe() != null && !selectedAppointment.getAllowOptionMaybe()) {
                Toast.makeText(context, context.getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
                return;
            }

            if (deadlineExceeded) {
                setButtonsFromAttendance(selectedAppointment.getLiAttendance());
                ErrorDisplayHelper error = new ErrorDisplayHelper(context, context.getString(R.string.err_deadline_exceeded_header), context.getString(R.string.err_deadline_exceeded_message));
                error.handleError();
                return;
            }
            if(localStorage.getLoggedInUser().isMailVerified() && !deadlineExceeded) {
                negativeButton.setChecked(false);
                neutralButton.setChecked(true);
                positiveButton.setChecked(false);
                this.updateAttendance(AttendanceState.MAYBE);
            } else {
                setButtonsFromAttendance(selectedAppointment.getLiAttendance());
                ErrorDisplayHelper error = new ErrorDisplayHelper(context, context.getString(R.string.err_account_not_verified_header), context.getString(R.string.err_account_not_verified_message));
                error.handleError();
            }

        });
        // Yes follows the same deadline and verification checks as the other two buttons.
        positiveButton.setOnClickListener(v -> {
            if (deadlineExceeded) {
                setButtonsFromAttendance(selectedAppointment.getLiAttendance());
                ErrorDisplayHelper error = new ErrorDisplayHelper(context, context.getString(R.string.err_deadline_exceeded_header), context.getString(R.string.err_deadline_exceeded_message));
                error.handleError();
                return;
            }
            if(localStorage.getLoggedInUser().isMailVerified() && !deadlineExceeded) {
                negativeButton.setChecked(false);
                neutralButton.setChecked(false);
                positiveButton.setChecked(true);
                this.updateAttendance(AttendanceState.POSITIVE);
            } else {
                setButtonsFromAttendance(selectedAppointment.getLiAttendance());
                ErrorDisplayHelper error = new ErrorDisplayHelper(context, context.getString(R.string.err_account_not_verified_header), context.getString(R.string.err_account_not_verified_message));
                error.handleError();
            }
        });
    }

    /**
     * Maps attendance to the toggles: attending false checks no, true checks yes, null with an
     * update time checks maybe, and null without an update time (never answered) leaves all three
     * unchecked.
     */
    private void setButtonsFromAttendance(AttendanceDto attendance) {
        negativeButton.setChecked(attendance.getAttending() != null && attendance.getAttending() == false);
        neutralButton.setChecked(attendance.getAttending() == null && attendance.getUpdatedAt() != null);
        positiveButton.setChecked(attendance.getAttending() != null && attendance.getAttending() == true);
    }

    /**
     * Saves a reply state together with the comment field's current text and the selected orgs.
     */
    private void updateAttendance(AttendanceState attendanceState) {
        String noteText = this.inputAttendanceDescription.getText().toString();
        List<OrgDto> selectedOrgs = invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null;
        updateAttendance(attendanceState, noteText, selectedOrgs);
    }

    /**
     * Saves a reply state with an explicit note. It is used for the reason returned by the
     * negative dialog.
     */
    private void updateAttendance(AttendanceState attendanceState, String noteText) {
        List<OrgDto> selectedOrgs = invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null;
        updateAttendance(attendanceState, noteText, selectedOrgs);
    }

    /**
     * A comment-only save: the request carries a null attendance state.
     */
    private void updateAttendance() {
        String noteText = this.inputAttendanceDescription.getText().toString();
        List<OrgDto> selectedOrgs = invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null;
        updateAttendance(null, noteText, selectedOrgs);
    }

    /**
     * After setRequestActive, every path calls setRequestInactive, whether it stops early or the
     * request finishes. The checks run in this order: deadline, verified mail, the negative-reason
     * rule and the first-reply rule. Only after all of them pass is the update sent.
     */
    private void updateAttendance(AttendanceState attendanceState, String noteText, List<OrgDto> selectedOrgs) {
        this.setRequestActive();
        Context context = getContext();
        AttendanceDto attendance = localStorage.getSelectedAppointment().getLiAttendance();
        UpdateAttendanceDto updateAttendanceDto = new UpdateAttendanceDto();
        updateAttendanceDto.setAttendanceId(attendance.getId());
        updateAttendanceDto.setAttendanceState(attendanceState);
        if(isDeadlineExceeded()) {
            ErrorDisplayHelper error = new ErrorDisplayHelper(getActivity(), getString(R.string.err_deadline_exceeded_header), getString(R.string.err_deadline_exceeded_message));
            error.handleError();
            this.setRequestInactive();
            return;
        }

        if(!localStorage.getLoggedInUser().isMailVerified()) {
            ErrorDisplayHelper error = new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message));
            error.handleError();
            this.setRequestInactive();
            return;
        }

        // A stored negative reply with a reason of at least 5 characters cannot have that reason
        // shortened below 5. Example: stored "Sick at home" (12 characters) and a new note "" (0)
        // shows a toast and sends no request.
        if(attendance != null && attendance.getAttendanceState() == AttendanceState.NEGATIVE && attendance.getDescription() != null && attendance.getDescription().length() >= 5 && noteText.length() < 5) {
            Toast.makeText(getActivity(), getString(R.string.info_update_negative_attendance_description), Toast.LENGTH_SHORT).show();
            this.setRequestInactive();
            return;
        }

        // A user who never answered, with attending and update time both null, cannot save only a
        // comment and must choose a state first.
        if (attendance.getAttending() == null && attendance.getUpdatedAt() == null && attendanceState == null && noteText != null) {
            Toast.makeText(context, getString(R.string.info_update_first_set_attendance), Toast.LENGTH_SHORT).show();
            this.setRequestInactive();
            return;
        }

        updateAttendanceDto.setDescription(noteText);

        // Active org ids are sent only for a non-empty selection; otherwise that field of the
        // update stays unset.
        if(selectedOrgs != null && selectedOrgs.size() > 0) {
            updateAttendanceDto.setActiveOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedOrgs));
        }

        attendanceRestService.updateAttendance(updateAttendanceDto, new Callback<AttendanceDto>() {
            @Override
            public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                // On success, the returned attendance replaces the one inside the stored
                // appointment and is written back, so later reads of the field and of storage see
                // the saved reply. The list screen is then told to refresh this appointment.
                // getContext returns null once the fragment is detached, which is why the toast is
                // guarded.
                if (response.isSuccessful()) {
                    if (context != null) {
                        Toast.makeText(context, R.string.suc_save, Toast.LENGTH_SHORT).show();
                    }
                    selectedAppointment = localStorage.getSelectedAppointment();
                    selectedAppointment.setLiAttendance(response.body());
                    localStorage.storeSelectedAppointment(selectedAppointment);

                    eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT, localStorage.getSelectedAppointment().getId());
                    saveMenuItem.setVisible(false);
                    setRequestInactive();
                } else {
                    setRequestInactive();
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<AttendanceDto> call, Throwable t) {
                // A network failure shows a message specific to the attendance update instead of
                // the generic error.
                setRequestInactive();
                String errorHeader = context.getString(R.string.err_general_header);
                String errorDescription = context.getString(R.string.err_update_attendance_status);
                new ErrorDisplayHelper(context, errorHeader, errorDescription).handleError();
            }
        });
    }

    /**
     * Only looks up the save item and does not inflate a menu. Menu.findItem returns null when the
     * menu has no such item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        saveMenuItem = menu.findItem(R.id.action_save);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Save sends a comment-only update, hides the action and the keyboard, and clears focus so
        // the field stops editing.
        if (id == R.id.action_save) {
            this.updateAttendance();
            saveMenuItem.setVisible(false);
            KeyboardUtil.hideKeyboard(getActivity());
            this.getView().clearFocus();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The parent fragment's manager is used, so the editor replaces the whole details screen in
     * content_frame. The back stack entry brings the user back here.
     */
    private void openEditAppointment() {
        CreateOrEditAppointmentFragmentV2 createOrEditAppointmentFragment = new CreateOrEditAppointmentFragmentV2();
        createOrEditAppointmentFragment.setAppointmentToEdit(localStorage.getSelectedAppointment());

        getParentFragment().getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, createOrEditAppointmentFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The message list opens with false. The poll list below uses the same fragment with true.
     */
    private void openMessagesOfAppointment() {
        AppointmentDetailMessageListFragment fragment = new AppointmentDetailMessageListFragment(false);
        getParentFragment().getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void openPollsOfAppointment() {
        AppointmentDetailMessageListFragment fragment = new AppointmentDetailMessageListFragment(true);
        getParentFragment().getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the action log list in appointment reminder mode, replacing the details screen with
     * back navigation.
     */
    private void openActionLogAppointmentReminderList() {
        KtActionLogListFragment butlerActionLogListFragment = new KtActionLogListFragment();
        butlerActionLogListFragment.setActionLogListType(ActionLogListType.APPOINTMENT_REMINDER);

        getParentFragment().getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, butlerActionLogListFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Builds the calendar provider's time URI, CONTENT_URI followed by /time/<start millis>, which
     * calendar apps open at that moment.
     */
    private void openInCalendar(Calendar startDate) {

        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
        builder.appendPath("time");
        ContentUris.appendId(builder, startDate.getTimeInMillis());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(builder.build());
        startActivity(intent);
    }

    /**
     * Opens a map app through a geo URI with a query label, for example
     * geo:48.1,11.5?q=48.1,11.5(Rehearsal), where the label in parentheses is the appointment
     * name. Nothing happens for a null location or one whose geo flag is false.
     */
    private void openInMaps(LocationDto location) {
        if(location != null && !BoolUtil.isFalse(location.getGeo())) {
            Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("geo:" + location.getLatitude() + "," + location.getLongitude() +
                            "?q=" +  location.getLatitude() + "," + location.getLongitude() + "(" + selectedAppointment.getName() + ")"));
            startActivity(mapIntent);
        }
    }

    /**
     * Sends a user update that carries only the id and the allow flag, set to true.
     */
    public void allowGoogleServices() {
        UpdateKmUserDto userDto = new UpdateKmUserDto();
        userDto.setId(localStorage.getLoggedInUserId());
        userDto.setAllowGoogleServices(true);

        Context context = this.getContext();
        this.kmUserRestService.update(userDto, new Callback<KmUserDto>() {
            @Override
            public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                if(!response.isSuccessful()) {
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                    return;
                }
                // On success, both previews load at once, skipping the load-map chips. Only
                // geo-coded locations qualify.
                if(selectedAppointment.getLocation() != null && BoolUtil.isTrue(selectedAppointment.getLocation().getGeo())) {
                    locationPreview.setVisibility(View.VISIBLE);
                    googleServicesNotEnabledLayout.setVisibility(View.GONE);
                    loadStaticMapForAddress(selectedAppointment.getLocation(), locationPreview);
                }

                if(selectedAppointment.getMeetingPoint() != null && selectedAppointment.getMeetingPoint().getMeetingLocation() != null && BoolUtil.isTrue(selectedAppointment.getMeetingPoint().getMeetingLocation().getGeo())) {
                    meetingPointPreview.setVisibility(View.VISIBLE);
                    googleServicesNotEnabledMeetingpointLayout.setVisibility(View.GONE);
                    loadStaticMapForAddress(selectedAppointment.getMeetingPoint().getMeetingLocation(), meetingPointPreview);
                }

                // The returned user is stored so that later checks of getAllowGoogleServices see
                // the new value.
                localStorage.storeLoggedInUser(response.body());
            }

            @Override
            public void onFailure(Call<KmUserDto> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }

    /**
     * Requests a 400 by 150 static map at the location's coordinates into the given view and then
     * shows the view. It uses the same location filter as openInMaps.
     */
    private void loadStaticMapForAddress(LocationDto location, ImageView imageView) {
        if(location != null && !BoolUtil.isFalse(location.getGeo())) {
            staticMapService.getStaticMap(imageView, location.getLatitude(), location.getLongitude(), 400, 150);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This must be called before onCreateView to take effect, because the subscription is made
     * only there.
     */
    public void setReminderSent(PublishSubject<Boolean> reminderSent) {
        this.reminderSent = reminderSent;
    }

    /**
     * Opens the appointment's music piece list in place of the details screen, with back
     * navigation.
     */
    private void openAppointmentMusicPieceList() {
        AppointmentMusicPieceListFragment musicPieceListFragment = new AppointmentMusicPieceListFragment();
        getParentFragment().getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, musicPieceListFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the list of music pieces played at this appointment, in the same way.
     */
    private void openAppointmentPlayedMusicPieceList() {
        PlayedAppointmentMusicPieceListFragment playedAppointmentMusicPieceListFragment = new PlayedAppointmentMusicPieceListFragment();
        getParentFragment().getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, playedAppointmentMusicPieceListFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the check-in QR code screen, replacing the details screen with back navigation.
     */
    private void openCheckinQrCode() {
        AppointmentCheckinQrCodeFragment appointmentCheckinQrCodeFragment = new AppointmentCheckinQrCodeFragment();
        getParentFragment().getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, appointmentCheckinQrCodeFragment)
                .addToBackStack(null)
                .commit();
    }

}
