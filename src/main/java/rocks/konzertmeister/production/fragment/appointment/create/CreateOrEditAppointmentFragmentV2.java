/*
 * Builds the screen for creating or editing an appointment. Date pickers, spinners and selection
 * sub-screens write their choices into a CreateOrEditAppointmentViewModel, and the approve menu
 * item turns that model plus the picker dates into a DTO sent through the create or update calls.
 * The fragment and its view model outlive the view: each sub-screen replaces this fragment in the
 * content frame through the back stack, so onCreateView and onViewStateRestored rebuild fresh
 * views from model state, while the dialogs, LiveData observers and model callbacks are created
 * once and guarded by fields. The selected org context drives most behaviour: members are loaded
 * from it, or from connected orgs for umbrella selections, pro availability gates and resets
 * features, and start or end changes trigger absence and room-conflict checks whose LiveData
 * results toggle badges. Callers set an appointment to edit or one to prefill from before the view
 * is built.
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
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.AttendanceDescriptionSelectionAdapter;
import rocks.konzertmeister.production.adapter.TagGroupAdapter;
import rocks.konzertmeister.production.adapter.helper.TagSuggestionMode;
import rocks.konzertmeister.production.databinding.FragmentAppointmentEditcreateV2Binding;
import rocks.konzertmeister.production.dialog.AppointmentTypeSelectionDialog;
import rocks.konzertmeister.production.dialog.KmDateTimePickerDialog;
import rocks.konzertmeister.production.dialog.ValueChangedCallback;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.dialog.tag.AssignTagsDialog;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AppointmentDateFormatter;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.appointment.create.musicpieceselection.MusicPieceSelectionTabHostFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment;
import rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel;
import rocks.konzertmeister.production.fragment.kmfile.FlatFileItemListSelectionFragment;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.appointment.AppointmentAttendanceUpdateConfigDto;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.appointment.AttendanceVisibility;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentSelectedMusicPieceContext;
import rocks.konzertmeister.production.model.appointment.CreateOrUpdateAppointmentDto;
import rocks.konzertmeister.production.model.appointment.MeetingPointDto;
import rocks.konzertmeister.production.model.appointment.RecurringAppointmentConfigDto;
import rocks.konzertmeister.production.model.appointment.UpdateAppointmentDetailsDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.location.LocationDto;
import rocks.konzertmeister.production.model.org.MembersOfConnectedOrgsSuggestionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.model.user.KmRole;
import rocks.konzertmeister.production.mvvm.load.KmApiData;
import rocks.konzertmeister.production.util.AbsenceUtil;
import rocks.konzertmeister.production.util.AppointmentDateUtil;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.AttachFileRoleUtil;
import rocks.konzertmeister.production.util.AttendanceVisibilityUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.ConnectedOrgMemberUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.PaymentUtil;
import rocks.konzertmeister.production.util.StringUtil;
import rocks.konzertmeister.production.util.TimezoneUtil;

/**
 * Services, paymentDialog, approveItem, localStorage, eventService and the toolbar and progress
 * helpers are not declared here and come from the base class; this class only reads and calls
 * them.
 */
public class CreateOrEditAppointmentFragmentV2 extends KmCancelApproveFragment {

    /**
     * Reassigned on every onCreateView. Callbacks registered only once read this field when they
     * run, so they act on the views of the latest inflation and not on the first one.
     */
    private FragmentAppointmentEditcreateV2Binding binding;
    /**
     * Created only when null, so it keeps all form state while this fragment instance survives
     * view re-creation, for example when the user comes back from a selection sub-screen on the
     * back stack.
     */
    CreateOrEditAppointmentViewModel pageViewModel;
    /**
     * Created once in configureDatePickers and re-pointed to the new EditTexts with refresh on
     * later view creations, so the chosen calendars persist; all five are read by buildModel on
     * submit.
     */
    private KmDateTimePickerDialog startDialog, endDialog, deadlineDialog, publishDateDialog, deadlineRemindDialog;

    /**
     * True while a member suggestion request is in flight; openMemberSelection returns early
     * meanwhile so the selection screen is not opened on a member list that is about to be
     * replaced.
     */
    private boolean membersLoading = false;
    private TagGroupAdapter tagGroupAdapter;
    private ArrayAdapter<String> attendanceVisibilityAdapter, attachFilesRoleAdapter;
    private AttendanceDescriptionSelectionAdapter attendanceDescriptionVisibilityAdapter;
    /**
     * Created on the first setupAbsenceObserver call and observed with the fragment as lifecycle
     * owner; a non-null value on later calls means only the badge has to be restored.
     */
    private Observer<KmApiData<List<AbsenceDto>>> observer;
    private Observer<KmApiData<List<ScheduledRoomBookingDto>>> roomObserver;
    /**
     * Set only after the update details loaded successfully, so the request is not repeated on
     * later view creations but is tried again after an error.
     */
    private boolean duplicateInitialized = false;
    private AppointmentDto prefillFromAppointment;
    private AppointmentDto appointmentToEdit;
    /**
     * Include-inactive state of the last member reload; compared in the include-inactive callback
     * so that only a real change triggers a new load.
     */
    private boolean includeInactive = false;
    /**
     * Guards one-time registration of property callbacks on the long-lived view model. It becomes
     * true at the end of the first onCreateView, after initUI and therefore initClickListeners
     * have run, so the guarded block there also runs only on that first pass.
     */
    private boolean modelCallbacksAdded = false;
    private AppointmentTypeSelectionDialog appointmentTypeSelectionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The title depends on whether an appointment to edit was set, which is why
        // setAppointmentToEdit has to be called before the view is created.
        setupToolbar(null, appointmentToEdit != null ? getString(R.string.wg_edit_appointment) : getString(R.string.wg_create_appointment));
        binding = DataBindingUtil
                .inflate(
                        inflater,
                        R.layout.fragment_appointment_editcreate_v2,
                        container,
                        false);

        enableRotate();
        if (pageViewModel == null) {

            pageViewModel = new CreateOrEditAppointmentViewModel(getContext(), appointmentRestService, roomRestService, absenceRestService, localStorage);
        }
        // Prefill runs before the edit branch; both use initFromExistingAppointment, whose
        // duplicateInitialized guard lets only the first successful load apply its values.
        if (prefillFromAppointment != null) {
            initFromExistingAppointment(prefillFromAppointment);
        }
        // Editing: the appointment is handed to the view model on every creation, but details are
        // fetched only while orgs or members are still missing; after a trip through a sub-screen
        // the view model already holds them.
        if (appointmentToEdit != null) {
            pageViewModel.setAppointmentToEdit(appointmentToEdit);
            if (pageViewModel.getSelectedOrgs() == null || pageViewModel.getAllMembers() == null) {
                initFromExistingAppointment(appointmentToEdit);
            }
        } else if (!pageViewModel.getSelectedOrgs().hasContext() && pageViewModel.isCreate()) {
            pageViewModel.getSettingAllowMaybe().set(true);
            pageViewModel.getSettingInformUsers().set(true);
        }

        // Rehearsal is the fallback type, also after resetFieldsOnChangedOrgContextChanged cleared
        // a request type; the text below dereferences the type, so it must not be null there.
        if (pageViewModel.getSelectedAppointmentType() == null) {
            pageViewModel.setSelectedAppointmentType(AppointmentType.REHERSAL);
        }

        // initUI creates the adapters, dialogs and listeners that later steps use, so it runs
        // before the model is bound and before the observers are set up.
        initUI();
        binding.setModel(pageViewModel);
        binding.appointmentCreateType.setText(AppointmentTypeUtil.getAppointmentTypeStringValue(pageViewModel.getSelectedAppointmentType().getIdInt()));


        // Each watched setting gets its own callback wrapping that same setting; the boolean
        // argument is true only for allow-maybe and published. Registering them again on a later
        // view creation would stack duplicate callbacks on the same view model.
        if (!modelCallbacksAdded) {
            pageViewModel.getSettingPresetAttendances().addOnPropertyChangedCallback(new CreateOrEditAppointmentProPropertyChangedCallback(getContext(), pageViewModel, false, paymentDialog, pageViewModel.getSettingPresetAttendances()));
            pageViewModel.getSettingAllowMaybe().addOnPropertyChangedCallback(new CreateOrEditAppointmentProPropertyChangedCallback(getContext(), pageViewModel, true, paymentDialog, pageViewModel.getSettingAllowMaybe()));
            pageViewModel.getSettingForceDescriptionOnNegative().addOnPropertyChangedCallback(new CreateOrEditAppointmentProPropertyChangedCallback(getContext(), pageViewModel, false, paymentDialog, pageViewModel.getSettingForceDescriptionOnNegative()));
            pageViewModel.getSettingInformUsers().addOnPropertyChangedCallback(new CreateOrEditAppointmentProPropertyChangedCallback(getContext(), pageViewModel, false, paymentDialog, pageViewModel.getSettingInformUsers()));
            pageViewModel.getSettingPublished().addOnPropertyChangedCallback(new CreateOrEditAppointmentProPropertyChangedCallback(getContext(), pageViewModel, true, paymentDialog, pageViewModel.getSettingPublished()));
            modelCallbacksAdded = true;
        }

        // Both observers are built on the first call only; on later calls these methods just
        // restore the absence and room-conflict badges from the view model.
        setupAbsenceObserver();
        setupRoomAvailabilityObserver();
        return binding.getRoot();
    }

    /**
     * Wires a freshly inflated binding and runs on every onCreateView, so everything here that
     * attaches to views must be repeated for each new binding.
     */
    private void initUI() {
        EditText startDate = binding.appointmentCreateStartDate, startTime = binding.appointmentCreateStartTime, endDate = binding.appointmentCreateEndDate, endTime = binding.appointmentCreateEndTime, deadlineDate = binding.appointmentCreateUpdateUntilDate, deadlineTime = binding.appointmentCreateUpdateUntilTime, publishDate = binding.appointmentCreatePublishDate, publishTime = binding.appointmentCreatePublishTime, deadlineRemindDate = binding.appointmentCreateUpdateUntilReminderDate, deadlineRemindTime = binding.appointmentCreateUpdateUntilReminderTime, type = binding.appointmentCreateType, informAttUpd = binding.appointmentCreateInformAttUpd, member = binding.appointmentCreateMember, room = binding.appointmentCreateRoom, externaluser = binding.appointmentCreateExternaluser,
                playlist = binding.appointmentCreatePlaylist, location = binding.appointmentCreateLocation, meetingpoint = binding.appointmentCreateMeetingpoint, assignTagsInput = binding.assignTagsInput;
        // These fields are filled only through pickers and sub-screens: clearing input type, focus
        // and key listener makes a tap reach the click listeners from initClickListeners instead
        // of opening a keyboard.
        configEditText(startDate, startTime, endDate, endTime, deadlineDate, deadlineTime, publishDate, publishTime, deadlineRemindDate, deadlineRemindTime, type, informAttUpd, member, room, externaluser, playlist, location, meetingpoint, assignTagsInput);
        // The org field gets the same treatment by hand; it is not in the list passed to
        // configEditText.
        binding.appointmentCreateOrg.setFocusable(false);
        binding.appointmentCreateOrg.setKeyListener(null);

        // Spinner adapters and date dialogs must exist before setModel and before
        // initFromExistingAppointment's callback updates them.
        configureDatePickers();
        attachHelp();
        configureSpinners();
        initClickListeners();
        binding.appointmentCreateTitle.requestFocus();

        binding.appointmentCreateOrgIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable()));
        binding.appointmentCreateLocation.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        binding.appointmentCreateLocation.setLines(3);


        // Editing hides the umbrella switch and shows the reset-attendance option; creating hides
        // that option.
        if (pageViewModel.isEdit()) {
            binding.appointmentCreateUmbrellaSwitch.setVisibility(View.GONE);
            binding.resetAttendanceLayout.setVisibility(View.VISIBLE);
        } else {
            binding.resetAttendanceLayout.setVisibility(View.GONE);
        }

        // A slider value of 0 means no limit and shows the all text; any other value is shown as
        // an integer limit, for example 7.0 becomes a limit text with 7.
        binding.appointmentCreateAttendanceLimit.addOnChangeListener((slider, value, fromUser) -> {

            if (value == 0) {
                binding.appointmentCreateAttendanceLimitText.setText(getString(R.string.sw_all));
                return;
            }

            binding.appointmentCreateAttendanceLimitText.setText(getString(R.string.wg_attendance_limit, (int) value));
        });
        // Toggles the settings section, swaps the arrow icon and scrolls the scroll view to the
        // bottom 300 ms later so the expanded section comes into view.
        binding.settingsCollapseHeader.setOnClickListener(s -> {
            binding.settingsExpandableLayout.toggle();
            if (binding.settingsExpandableLayout.isExpanded()) {
                binding.settingsCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_up_black_24dp));
            } else {
                binding.settingsCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp));
            }
            binding.swiperefresh.postDelayed(() -> binding.swiperefresh.fullScroll(ScrollView.FOCUS_DOWN), 300L);
        });
        // Same expand, icon and scroll handling for the distribution section.
        binding.sectionDistributionCollapseHeader.setOnClickListener(s -> {
            binding.settingsDistributionExpandableLayout.toggle();
            if (binding.settingsDistributionExpandableLayout.isExpanded()) {
                binding.sectionDistributionCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_up_black_24dp));
            } else {
                binding.sectionDistributionCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp));
            }
            binding.swiperefresh.postDelayed(() -> binding.swiperefresh.fullScroll(ScrollView.FOCUS_DOWN), 300L);
        });

        // Starts empty; onViewStateRestored replaces it through setSelectedTags with the tags held
        // in the view model, and initFromExistingAppointment fills it from the loaded appointment.
        tagGroupAdapter = TagGroupAdapter.fromTagItems(getContext(), binding.compAssignTagsChips, new ArrayList<>(), true, TagDisplayMode.BIG);
        binding.publicSiteLayout.setVisibility(View.VISIBLE);
        // Recurring configuration and preset attendance are offered only when creating;
        // toggleVisibilityForAppointmentTypeInfo repeats the preset rule.
        binding.appointmentCreateRecurringLayout.setVisibility(pageViewModel.isEdit() ? View.GONE : View.VISIBLE);
        binding.presetAttendancePosLayout.setVisibility(pageViewModel.isEdit() ? View.GONE : View.VISIBLE);

        // The inform-users label differs between edit and create.
        binding.appointmentCreateSettingInformUsers.setText(pageViewModel.isEdit() ? getContext().getString(R.string.wg_settings_inform_users) : getContext().getString(R.string.wg_settings_inform_users_create));

    }

    /**
     * Fills the attendance visibility, attach-files role and description visibility spinners and
     * routes each selection into the view model.
     */
    private void configureSpinners() {

        List<String> attVisibilityList = new ArrayList<>();

        // The list follows AttendanceVisibility.values() order, so a spinner position equals the
        // enum ordinal; both visibility spinners share this list, map positions back with
        // values()[position] and are set with ordinal() in the selection helpers.
        for (AttendanceVisibility visibilty : AttendanceVisibility.values()) {
            int s = AttendanceVisibilityUtil.getAttendanceVisibilityStringValue(visibilty);
            attVisibilityList.add(getString(s));
        }

        attendanceVisibilityAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, attVisibilityList);
        binding.appointmentCreateSettingAttendanceVisibilitySpinner.setAdapter(attendanceVisibilityAdapter);

        binding.appointmentCreateSettingAttendanceVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The description adapter is told the new visibility; it uses
                // attendanceDescriptionVisibilityAdapter, which is assigned at the end of this
                // method.
                pageViewModel.setSelectedAttendanceVisibility(AttendanceVisibility.values()[position]);
                attendanceDescriptionVisibilityAdapter.setSelectedAttendanceVisibility(pageViewModel.getSelectedAttendanceVisibility());

                // If the stored description visibility is no longer allowed with the new
                // visibility, the description spinner jumps to DEFAULT, and its own listener then
                // stores that value.
                if (pageViewModel.getSelectedAttendanceVisibility() != null) {
                    if (!AttendanceVisibilityUtil.validateDescriptionVisibility(pageViewModel.getSelectedAttendanceVisibility(), pageViewModel.getSelectedAttendanceDescriptionVisibility())) {
                        binding.appointmentCreateSettingAttendanceDescriptionVisibilitySpinner.setSelection(AttendanceVisibility.DEFAULT.ordinal());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                pageViewModel.setSelectedAttendanceVisibility(null);
            }
        });

        // Order is member, secretary, leader; AttachFileRoleUtil converts between these positions
        // and KmRole values in both directions.
        List<String> attachFilesRoleList = new ArrayList<>();

        attachFilesRoleList.add(getString(R.string.appointment_attach_files_role_member));
        attachFilesRoleList.add(getString(R.string.appointment_attach_files_role_secretary));
        attachFilesRoleList.add(getString(R.string.appointment_attach_files_role_leader));

        attachFilesRoleAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, attachFilesRoleList);
        binding.appointmentCreateSettingAttachFilesSpinner.setAdapter(attachFilesRoleAdapter);
        // Position 2, the leader entry, is preselected, matching the LEADER fallback in
        // onNothingSelected; editing later moves it to the loaded role.
        binding.appointmentCreateSettingAttachFilesSpinner.setSelection(2);
        binding.appointmentCreateSettingAttachFilesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                pageViewModel.setSelectedAttachFileRole(AttachFileRoleUtil.getRoleForSelection(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                pageViewModel.setSelectedAttachFileRole(KmRole.LEADER);
            }
        });

        // Built with the view model's current attendance visibility and the same string list as
        // the first spinner.
        attendanceDescriptionVisibilityAdapter = new AttendanceDescriptionSelectionAdapter(getContext(), R.layout.support_simple_spinner_dropdown_item, attVisibilityList, pageViewModel.getSelectedAttendanceVisibility());

        binding.appointmentCreateSettingAttendanceDescriptionVisibilitySpinner.setAdapter(attendanceDescriptionVisibilityAdapter);
        binding.appointmentCreateSettingAttendanceDescriptionVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                AttendanceVisibility attendanceDescriptionVisibility = AttendanceVisibility.values()[position];

                // A description visibility not allowed by the current attendance visibility is not
                // stored; a toast explains it and the model keeps its earlier value.
                if (AttendanceVisibilityUtil.validateDescriptionVisibility(pageViewModel.getSelectedAttendanceVisibility(), attendanceDescriptionVisibility)) {
                    pageViewModel.setSelectedAttendanceDescriptionVisibility(AttendanceVisibility.values()[position]);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.info_description_visibility_not_allowed), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                pageViewModel.setSelectedAttendanceDescriptionVisibility(null);
            }
        });
    }

    /**
     * Each dialog binds a date and a time field, a guard lambda and an optional change callback.
     * The start, end, deadline and publish guards return true unconditionally; only the reminder
     * guard can refuse.
     */
    private void configureDatePickers() {

        if (startDialog == null) {
            // Start changes run appointmentStartChangedCallback, which moves end, deadline and
            // reminder along with the start.
            startDialog = new KmDateTimePickerDialog(binding.appointmentCreateStartDate, binding.appointmentCreateStartTime, 0, getContext(), () -> true, appointmentStartChangedCallback());
        } else {
            startDialog.refresh(binding.appointmentCreateStartDate, binding.appointmentCreateStartTime);
        }

        if (endDialog == null) {
            // Only the end moved, so only absences and room bookings are checked again for the new
            // span.
            endDialog = new KmDateTimePickerDialog(binding.appointmentCreateEndDate, binding.appointmentCreateEndTime, 2, getContext(), () -> true, (s) -> {
                pageViewModel.checkAbsences(startDialog.getSelected(), endDialog.getSelected());
                pageViewModel.checkRoom(startDialog.getSelected(), endDialog.getSelected());
            });
        } else {
            endDialog.refresh(binding.appointmentCreateEndDate, binding.appointmentCreateEndTime);
        }

        if (deadlineDialog == null) {
            // Sets the reminder two hours before the new deadline on a clone, leaving the
            // deadline's calendar untouched: 18:30 gives 16:30, and 01:00 gives 23:00 of the
            // previous day on a lenient calendar. deadlineRemindDialog is assigned further down
            // but only read when this callback runs.
            deadlineDialog = new KmDateTimePickerDialog(binding.appointmentCreateUpdateUntilDate, binding.appointmentCreateUpdateUntilTime, 0, getContext(), () -> true, (s) -> {
                Calendar cal = (Calendar) ((Calendar) s).clone();
                cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) - 2);
                deadlineRemindDialog.updateSelected(cal);

            });
        } else {
            deadlineDialog.refresh(binding.appointmentCreateUpdateUntilDate, binding.appointmentCreateUpdateUntilTime);
        }

        if (publishDateDialog == null) {
            // The publish date has no change callback; its value is read only by buildModel.
            publishDateDialog = new KmDateTimePickerDialog(binding.appointmentCreatePublishDate, binding.appointmentCreatePublishTime, 0, getContext(), () -> true, null);
        } else {
            publishDateDialog.refresh(binding.appointmentCreatePublishDate, binding.appointmentCreatePublishTime);
        }

        if (deadlineRemindDialog == null) {
            // Refuses to open unless an org context is chosen and pro is available, returning
            // false after a toast or after the pro dialog.
            deadlineRemindDialog = new KmDateTimePickerDialog(binding.appointmentCreateUpdateUntilReminderDate, binding.appointmentCreateUpdateUntilReminderTime, -2, getContext(),
                    () -> {
                        if (!pageViewModel.getSelectedOrgs().hasContext()) {
                            Toast.makeText(getContext(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        if (!PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {
                            paymentDialog.showProNotAvailable(pageViewModel.getSelectedOrgs().getAnyContext(), getContext());
                            return false;
                        }
                        return true;
                    }, null);
        } else {
            deadlineRemindDialog.refresh(binding.appointmentCreateUpdateUntilReminderDate, binding.appointmentCreateUpdateUntilReminderTime);
        }


    }

    /**
     * Binds the click targets to their sub-screens and, on the first view creation only, registers
     * the view-model property callbacks that keep dependent views in sync.
     */
    private void initClickListeners() {
        binding.appointmentCreateRecurringConfig.setOnClickListener(s -> openRecurringConfig());
        binding.appointmentCreateFiles.setOnClickListener(s -> openFileSelection());
        binding.appointmentCreateRecurringConfig.setOnClickListener(s -> openRecurringConfig());
        binding.appointmentCreateFiles.setOnClickListener(s -> openFileSelection());
        binding.appointmentCreateType.setOnClickListener(s -> openAppointmentTypeSelection());
        binding.appointmentCreateInformAttUpd.setOnClickListener(s -> openAttendanceUpdateConfigSelection());
        binding.appointmentCreateMember.setOnClickListener(s -> openMemberSelection());
        binding.appointmentCreateMemberAbsences.setOnClickListener(s -> openMemberSelection());
        binding.appointmentCreateExternaluser.setOnClickListener(s -> openSubstituteSelection());
        binding.appointmentCreateLocation.setOnClickListener(s -> openLocationSelection());
        binding.appointmentCreateRoom.setOnClickListener(s -> openRoomSelection());
        binding.appointmentCreatePlaylist.setOnClickListener(s -> openMusicPieceSelection());
        binding.appointmentCreateOrg.setOnClickListener(s -> openOrgSelection());
        binding.appointmentCreateMeetingpoint.setOnClickListener(s -> openMeetingPointSelection());
        binding.assignTagsInput.setOnClickListener(s -> openTagSelection());
        // Inform-users cannot be turned on for a start already in the past: when the box is
        // checked for such an appointment a toast is shown and the model setting is reset.
        binding.appointmentCreateSettingInformUsersBox.setOnClickListener(s -> {
            if (startDialog.getSelected() != null && binding.appointmentCreateSettingInformUsersBox.isChecked()) {
                Calendar cal = new GregorianCalendar();
                cal.setTime(new Date());
                if (startDialog.getSelected().before(cal)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.info_inform_user_forbidden_on_appointment_in_past), Toast.LENGTH_SHORT).show();
                    pageViewModel.getSettingInformUsers().set(false);
                }
            }
        });
        // Same past-start rule for SMS, except that the checkbox itself is unchecked rather than a
        // model setting.
        binding.appointmentCreateSettingSmsBox.setOnClickListener(s -> {
            if (startDialog.getSelected() != null && binding.appointmentCreateSettingSmsBox.isChecked()) {
                Calendar cal = new GregorianCalendar();
                cal.setTime(new Date());
                if (startDialog.getSelected().before(cal)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.info_inform_user_forbidden_on_appointment_in_past), Toast.LENGTH_SHORT).show();
                    binding.appointmentCreateSettingSmsBox.setChecked(false);
                }
            }
        });
        // Skipped on later view creations so the same view model does not collect these callbacks
        // twice; they read the binding field, so they still reach the current views.
        if (!modelCallbacksAdded) {
        pageViewModel.getTimeUndefined().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                boolean timeUndefined = BoolUtil.isTrue(pageViewModel.getTimeUndefined().get());
                // INVISIBLE rather than GONE keeps the layout space of the time fields.
                binding.appointmentCreateStartTime.setVisibility(timeUndefined ? View.INVISIBLE : View.VISIBLE);
                binding.appointmentCreateEndTime.setVisibility(timeUndefined ? View.INVISIBLE : View.VISIBLE);

                // With undefined time, any recurring config is cleared and the range is widened to
                // whole days: 19:30 to 21:30 on one day becomes 00:00:00 to 23:59:59 of the
                // respective start and end dates.
                if (timeUndefined) {
                    disableRecurring();

                    Calendar start = startDialog.getSelected();
                    start.set(Calendar.HOUR_OF_DAY, 0);
                    start.set(Calendar.MINUTE, 0);
                    start.set(Calendar.SECOND, 0);

                    startDialog.updateSelected(start);

                    Calendar end = endDialog.getSelected();
                    end.set(Calendar.HOUR_OF_DAY, 23);
                    end.set(Calendar.MINUTE, 59);
                    end.set(Calendar.SECOND, 59);

                    endDialog.updateSelected(end);
                }
            }
        });
        pageViewModel.getSettingPublished().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                boolean isPublished = BoolUtil.isTrue(pageViewModel.getSettingPublished().get());
                // Once published, the auto-publish row is hidden; the publish date row shows only
                // when not published and auto-publish is on.
                binding.appointmentCreateAutopublishLayout.setVisibility(isPublished ? View.GONE : View.VISIBLE);

                boolean autopublished = BoolUtil.isTrue(pageViewModel.getSettingAutoPublish().get());

                if (isPublished || !autopublished) {
                    binding.appointmentCreatePublishDateLayout.setVisibility(View.GONE);
                } else {
                    binding.appointmentCreatePublishDateLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        pageViewModel.getSettingAutoPublish().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Auto-publish alone decides the publish date row here, without looking at the
                // published setting.
                boolean autoPublish = BoolUtil.isTrue(pageViewModel.getSettingAutoPublish().get());
                binding.appointmentCreatePublishDateLayout.setVisibility(autoPublish ? View.VISIBLE : View.GONE);
            }
        });

        pageViewModel.getSettingIncludeInactive().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                boolean state = BoolUtil.isTrue(pageViewModel.getSettingIncludeInactive().get());

                // Reloads only on a real change, and only when creating with an org context;
                // includeInactive is updated only then, so a change made in other states is
                // compared against the older value the next time.
                if (state != includeInactive) {

                    if (pageViewModel.getSelectedOrgs().hasContext() && pageViewModel.isCreate()) {
                        loadMembersForSelectedOrgs();
                        includeInactive = state;
                    }
                }
            }
        });
        }

        // Acts only when umbrella orgs are selected: moves to the next umbrella context and shows
        // its name.
        binding.appointmentCreateUmbrellaSwitch.setOnClickListener(l -> {
            if (pageViewModel.getSelectedOrgs().umbrellaOrgsSelected()) {
                pageViewModel.getSelectedOrgs().switchUmbrellaContext();
                binding.appointmentCreateUmbrellaContext.setText(pageViewModel.getSelectedOrgs().getUmbrellaContextName());

                // reset some items
                pageViewModel.setSelectedSubstitutes(null);
                // Files, room, music pieces and tags were chosen for the previous context, so they
                // are cleared too; the music piece context becomes an empty object rather than
                // null.
                pageViewModel.setSelectedFiles(null);
                pageViewModel.setSelectedRoom(null);
                pageViewModel.setSelectedMusicPieceContext(new CreateOrEditAppointmentSelectedMusicPieceContext(null, null));
                pageViewModel.setSelectedTags(null);
            }
        });

    }

    /**
     * Accepts any number of fields and turns each into a tap-only display field.
     */
    private void configEditText(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setInputType(InputType.TYPE_NULL);
            editText.setFocusable(false);
            editText.setKeyListener(null);
        }
    }

    /**
     * Links each help icon to its help text; pure wiring with no state.
     */
    private void attachHelp() {
        HelpDialogHelper.attachHelp(binding.appointmentCreateRecurringConfigHelp, getContext(), R.string.hlp_create_appointment_recurring_config);
        HelpDialogHelper.attachHelp(binding.appointmentCreateInformAttUpdHelp, getContext(), R.string.hlp_create_appointment_inform_attendance_update);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingSmsHelp, getContext(), R.string.hlp_create_appointment_send_sms);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingPresetAttendanceHelp, getContext(), R.string.hlp_create_appointment_preset_attendance);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingAllowMaybeHelp, getContext(), R.string.hlp_create_appointment_allow_maybe);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingForceDescriptionNegHelp, getContext(), R.string.hlp_create_appointment_force_description);
        HelpDialogHelper.attachHelp(binding.appointmentCreateExternaluserHelp, getContext(), R.string.hlp_create_appointment_externaluser);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingAttendanceVisibilityHelp, getContext(), R.string.hlp_attendance_visibility);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingAttendanceDescriptionVisibilityHelp, getContext(), R.string.hlp_attendance_description_visibility);
        HelpDialogHelper.attachHelp(binding.appointmentCreateLocationHelp, getContext(), R.string.hlp_create_appointment_location);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingInformUsersHelp, getContext(), R.string.hlp_create_appointment_inform_users);
        HelpDialogHelper.attachHelp(binding.assignTagsHelp, getContext(), R.string.hlp_create_appointment_assign_tags);
        HelpDialogHelper.attachHelp(binding.appointmentCreateLeaderOnlyDescritpionHelp, getContext(), R.string.hlp_appointment_leader_only_desc);
        HelpDialogHelper.attachHelp(binding.appointmentCreateAttendanceLimitHelp, getContext(), R.string.hlp_attendance_limit);
        HelpDialogHelper.attachHelp(binding.appointmentCreateStartEndHelp, getContext(), R.string.hlp_appointment_start_end);
        HelpDialogHelper.attachHelp(binding.appointmentCreateDeadlineHelp, getContext(), R.string.hlp_appointment_deadline);
        HelpDialogHelper.attachHelp(binding.appointmentCreateDeadlineReminderHelp, getContext(), R.string.hlp_appointment_deadline_reminder);
        HelpDialogHelper.attachHelp(binding.appointmentCreateFilesHelp, getContext(), R.string.hlp_appointment_attach_files);
        HelpDialogHelper.attachHelp(binding.appointmentCreateTimeUndefinedHelp, getContext(), R.string.hlp_time_undefined);
        HelpDialogHelper.attachHelp(binding.appointmentCreateMeetingpointHelp, getContext(), R.string.hlp_meeting_point);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingAttachFilesHelp, getContext(), R.string.hlp_attach_files_role);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingPublicsiteHelp, getContext(), R.string.hlp_appointment_public_site);
        HelpDialogHelper.attachHelp(binding.appointmentCreateRoomHelp, getContext(), R.string.hlp_appointment_room);
        HelpDialogHelper.attachHelp(binding.appointmentCreatePlaylistHelp, getContext(), R.string.hlp_appointment_musicpieces);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingPublishedHelp, getContext(), R.string.hlp_appointment_publish);
        HelpDialogHelper.attachHelp(binding.appointmentCreateSettingAutoPublishedHelp, getContext(), R.string.hlp_appointment_auto_publish);


    }

    /**
     * Runs on every view creation; the context is captured here and used later inside the observer
     * for the toast.
     */
    private void setupAbsenceObserver() {

        Context context = getContext();

        if (observer == null) {

            observer = absencesMap -> {
                // Only SUCCESS is handled; loading and error results leave the badge unchanged.
                switch (absencesMap.getStatus()) {
                    case SUCCESS:
                        // The full map covers all absent users and is passed to member selection;
                        // the selected map keeps only those among the selected members, and its
                        // size drives badge and toast, so three absent invitees show the badge and
                        // a toast with 3.
                        pageViewModel.setAbsenceMap(AbsenceUtil.getAbsenceUserMap(absencesMap.getData()));
                        pageViewModel.setAbsenceSelectedMap(AbsenceUtil.getAbsenceUserMapSelected(absencesMap.getData(), pageViewModel.getSelectedMembers()));

                        if (pageViewModel.getAbsenceSelectedMap().keySet().size() > 0) {
                            binding.appointmentCreateMemberAbsences.setVisibility(View.VISIBLE);
                            Toast.makeText(context, context.getString(R.string.wg_member_absences_info, pageViewModel.getAbsenceSelectedMap().keySet().size()), Toast.LENGTH_SHORT).show();

                        } else {
                            binding.appointmentCreateMemberAbsences.setVisibility(View.GONE);
                        }
                        break;
                }
            };

            // Observed with the fragment as owner, matching the observer's one-time creation
            // across view re-creations.
            pageViewModel.getAbsencesLiveData().observe(this, observer);

        } else {

            // Later view creations only restore the badge from the stored selected-absence map.
            if (pageViewModel.getAbsenceSelectedMap().keySet().size() > 0) {
                binding.appointmentCreateMemberAbsences.setVisibility(View.VISIBLE);
            } else {
                binding.appointmentCreateMemberAbsences.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Same one-time pattern as setupAbsenceObserver, for room bookings that conflict with the
     * chosen span.
     */
    private void setupRoomAvailabilityObserver() {

        Context context = getContext();

        if (roomObserver == null) {

            roomObserver = scheduledRoomBookingsDto -> {
                switch (scheduledRoomBookingsDto.getStatus()) {
                    case SUCCESS:
                        pageViewModel.setConflictingBookings(scheduledRoomBookingsDto.getData());

                        // The conflicting bookings list may be null; both null and empty hide the
                        // conflict badge.
                        if (pageViewModel.getConflictingBookings() != null && pageViewModel.getConflictingBookings().size() > 0) {
                            binding.appointmentCreateRoomConflicts.setVisibility(View.VISIBLE);
                            Toast.makeText(context, context.getString(R.string.wg_room_conflicts_info, pageViewModel.getConflictingBookings().size()), Toast.LENGTH_SHORT).show();
                        } else {
                            binding.appointmentCreateRoomConflicts.setVisibility(View.GONE);
                        }
                        break;
                }
            };

            pageViewModel.getScheduledRoomBookingsLiveData().observe(this, roomObserver);

        } else {

            // Restores the conflict badge on later view creations from the stored list.
            if (pageViewModel.getConflictingBookings() != null && pageViewModel.getConflictingBookings().size() > 0) {
                binding.appointmentCreateRoomConflicts.setVisibility(View.VISIBLE);
            } else {
                binding.appointmentCreateRoomConflicts.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears any recurring config; the toast appears only if there was one to clear.
     */
    private void disableRecurring() {

        if (pageViewModel.getSelectedRecurringConfig() != null) {
            pageViewModel.setSelectedRecurringConfig(null);
            Toast.makeText(getContext(), R.string.info_recurring_not_allowed_time_undefined, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Derives end, deadline and reminder from a new start. With start 19:00 and defined time, end
     * becomes 21:00, deadline 19:00 and reminder 17:00; a start at 23:00 gives an end of 01:00 the
     * next day on a lenient calendar.
     */
    private ValueChangedCallback appointmentStartChangedCallback() {
        return s -> {

            Calendar start = (Calendar) s;
            Calendar end = (Calendar) start.clone();

            if (BoolUtil.isTrue(pageViewModel.getTimeUndefined().get())) {
                // With undefined time the end keeps the start date and is set to 23:59:59.
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
                end.set(Calendar.SECOND, 59);
            } else {
                end.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY) + 2);
            }

            // The deadline equals the start; the reminder is two hours earlier, a start at 01:00
            // putting it at 23:00 the day before.
            Calendar deadline = (Calendar) start.clone();
            Calendar deadlineReminder = (Calendar) start.clone();
            deadlineReminder.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY) - 2);

            // The pickers are updated first, so the absence and room checks at the end read the
            // new end from endDialog.
            endDialog.updateSelected(end);
            deadlineDialog.updateSelected(deadline);
            deadlineRemindDialog.updateSelected(deadlineReminder);

            Calendar currentTime = new GregorianCalendar();
            currentTime.setTime(new Date());

            // A start in the past switches off inform-users and SMS; a future start switches
            // inform-users back on only when creating, leaving an edit's choice alone.
            if (start.before(currentTime)) {
                Toast.makeText(getContext(), getResources().getString(R.string.info_start_in_past_sets_inform_users_false), Toast.LENGTH_SHORT).show();
                pageViewModel.getSettingInformUsers().set(false);
                pageViewModel.getSettingSms().set(false);
            } else {
                if (pageViewModel.isCreate()) {
                    pageViewModel.getSettingInformUsers().set(true);
                }
            }

            // A recurring config was preset from the previous start in openRecurringConfig, so it
            // is dropped and the user is told.
            if (pageViewModel.getSelectedRecurringConfig() != null) {
                pageViewModel.setSelectedRecurringConfig(null);
                Toast.makeText(getActivity(), getResources().getString(R.string.info_reset_recurring_info), Toast.LENGTH_SHORT).show();
            }

            pageViewModel.checkAbsences(startDialog.getSelected(), endDialog.getSelected());
            pageViewModel.checkRoom(startDialog.getSelected(), endDialog.getSelected());

        };
    }

    /**
     * Called with true for every type except INFORMATION; shows or hides the attendance-related
     * rows together.
     */
    private void toggleVisibilityForAppointmentTypeInfo(boolean visible) {

        binding.allowMaybeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Preset attendance stays hidden when editing, whatever the type.
        if (pageViewModel.isEdit()) {
            binding.presetAttendancePosLayout.setVisibility(View.GONE);
        } else {
            binding.presetAttendancePosLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        binding.forceDescNegLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.informAttUpdLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.attendanceVisibilityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.attendanceDescriptionVisibilityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.deadlineLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.deadlineReminderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The attendance limit row is hidden whenever umbrella orgs are selected, regardless of
        // type.
        if (orgContextSelected() && pageViewModel.getSelectedOrgs().umbrellaOrgsSelected()) {
            binding.attendanceLimitLayout.setVisibility(View.GONE);
        } else {
            binding.attendanceLimitLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads update details for an existing appointment and fills model and views from them, for
     * editing as well as for prefilling a new one.
     */
    private void initFromExistingAppointment(AppointmentDto appointmentDto) {

        if (duplicateInitialized) {
            return;
        }

        Context context = getContext();

        // The LiveData is observed with the fragment as owner; LOADING shows progress, SUCCESS
        // fills the form, ERROR shows the error and re-enables the approve item.
        pageViewModel.loadUpdateDetails(appointmentDto.getId()).observe(this, appointmentUpdateDetailsDto -> {
            switch (appointmentUpdateDetailsDto.getStatus()) {
                case SUCCESS:

                    UpdateAppointmentDetailsDto data = appointmentUpdateDetailsDto.getData();
                    // The view model fills its fields first; the rest syncs views that are not
                    // data-bound.
                    pageViewModel.initFromUpdateDetails(appointmentDto, data);

                    tagGroupAdapter.init(appointmentDto.getTags());
                    binding.appointmentCreateType.setText(AppointmentTypeUtil.getAppointmentTypeStringValue(appointmentDto.getTypId()));
                    // The slider's upper bound is set from the invitees before a stored limit is
                    // applied below.
                    setAttendanceLimitFromInvitees();

                    if (pageViewModel.isEdit()) {
                        // Stored dates are converted into the appointment's own timezone before
                        // they go into the pickers; the publish date only when one exists.
                        startDialog.updateSelected(TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStart(), appointmentDto.getTimezoneId()));
                        endDialog.updateSelected(TimezoneUtil.transferCalendarToTimezone(appointmentDto.getEnd(), appointmentDto.getTimezoneId()));
                        deadlineDialog.updateSelected(TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStatusDeadline(), appointmentDto.getTimezoneId()));
                        deadlineRemindDialog.updateSelected(TimezoneUtil.transferCalendarToTimezone(appointmentDto.getRemindDeadline(), appointmentDto.getTimezoneId()));

                        if (appointmentDto.getPublishAt() != null) {
                            publishDateDialog.updateSelected(TimezoneUtil.transferCalendarToTimezone(appointmentDto.getPublishAt(), appointmentDto.getTimezoneId()));
                        }
                        binding.appointmentCreateSettingAttachFilesSpinner.setSelection(AttachFileRoleUtil.getSelectionForRole(pageViewModel.getSelectedAttachFileRole()));

                        // A limit at or above the slider bound is shown as 0, meaning all: with 12
                        // invitees and a stored limit of 12 the slider goes to 0 and shows the all
                        // text.
                        if (appointmentDto.getAttendanceLimit() != null) {
                            float value = appointmentDto.getAttendanceLimit();
                            if (value >= binding.appointmentCreateAttendanceLimit.getValueTo()) {
                                value = 0;
                            }
                            binding.appointmentCreateAttendanceLimit.setValue(value);

                            if (value == 0) {
                                binding.appointmentCreateAttendanceLimitText.setText(getString(R.string.sw_all));
                            } else {
                                binding.appointmentCreateAttendanceLimitText.setText(getString(R.string.wg_attendance_limit, appointmentDto.getAttendanceLimit()));
                            }
                        }

                    } else {
                        // For a new appointment from a template, AppointmentDateUtil derives the
                        // next start and, from it, end, deadline and reminder; the end is left
                        // alone when the time is undefined.
                        Calendar start = AppointmentDateUtil.getNextStart(appointmentDto);
                        startDialog.updateSelected(start);
                        if (BoolUtil.isFalse(pageViewModel.getTimeUndefined().get())) {
                            endDialog.updateSelected(AppointmentDateUtil.geNextEnd(start, appointmentDto));

                        }
                        Calendar statusDeadline = AppointmentDateUtil.getNextDeadline(start, appointmentDto);
                        deadlineDialog.updateSelected(statusDeadline);
                        Calendar reminDeadline = AppointmentDateUtil.getNextDeadlineReminder(statusDeadline, appointmentDto);
                        deadlineRemindDialog.updateSelected(reminDeadline);

                        // Here the slider takes the stored limit as is, and any non-zero limit is
                        // shown with the text of prefillFromAppointment.
                        if (appointmentDto.getAttendanceLimit() != null) {
                            binding.appointmentCreateAttendanceLimit.setValue(appointmentDto.getAttendanceLimit());

                            if (appointmentDto.getAttendanceLimit() != null && appointmentDto.getAttendanceLimit() != 0) {
                                binding.appointmentCreateAttendanceLimitText.setText(getString(R.string.wg_attendance_limit, prefillFromAppointment.getAttendanceLimit()));
                            } else {
                                binding.appointmentCreateAttendanceLimitText.setText(getString(R.string.sw_all));
                            }
                        }
                    }

                    // Umbrella selections take members from the connected orgs, preset the context
                    // to the appointment's own org and hide recurring; the switch is offered only
                    // when creating.
                    if (pageViewModel.getSelectedOrgs().umbrellaOrgsSelected()) {
                        pageViewModel.setAllMembers(ConnectedOrgMemberUtil.getConnectedOrgMembers(pageViewModel.getConnectedOrgsWithMembers()));
                        pageViewModel.setSelectedMembers(pageViewModel.getSelectedKmUsersFromAllInvitedConnected(data));
                        pageViewModel.getSelectedOrgs().presetUmbrellaContext(appointmentDto.getOrg().getId());
                        binding.appointmentCreateUmbrellaContext.setText(pageViewModel.getSelectedOrgs().getUmbrellaContextName());
                        binding.appointmentCreateUmbrellaContextLayout.setVisibility(View.VISIBLE);

                        if (pageViewModel.isCreate()) {
                            binding.appointmentCreateUmbrellaSwitch.setVisibility(View.VISIBLE);
                        } else {
                            binding.appointmentCreateUmbrellaSwitch.setVisibility(View.GONE);
                        }
                        binding.appointmentCreateRecurringLayout.setVisibility(View.GONE);
                    } else {
                        binding.appointmentCreateUmbrellaContextLayout.setVisibility(View.GONE);
                    }

                    // Rebuilds the sub-org context from every selected member so the member screen
                    // opens with matching groupings.
                    for (MembersOfOrgSuggestionDto member : pageViewModel.getSelectedMembers()) {

                        pageViewModel.getMemberSubOrgContext().init(member);
                    }

                    setAttendanceVisibilitySelection();
                    setAttendanceDescriptionVisibilitySelection();
                    // Spinners, type-dependent rows and pro badges are synced last, after the
                    // model holds the loaded values.
                    toggleVisibilityForAppointmentTypeInfo(pageViewModel.getSelectedAppointmentType() != AppointmentType.INFORMATION);
                    updateProAvailable();

                    // Marks the load as done only on success, so a failed load is retried on the
                    // next view creation.
                    duplicateInitialized = true;

                    hideProgess(binding.progress);
                    break;

                case ERROR:

                    new ErrorDisplayHelper(context).handleError(appointmentUpdateDetailsDto.getErrorBody());
                    approveItem.setEnabled(true);
                    break;
                case LOADING:

                    showProgess(binding.progress);
                    break;
            }
        });
    }

    private boolean orgContextSelected() {

        return pageViewModel.getSelectedOrgs().hasContext();
    }

    /**
     * Requires an org context; the dialog receives the current type and pro availability, and a
     * pick updates the text, the model and the type-dependent rows.
     */
    private void openAppointmentTypeSelection() {

        if (!orgContextSelected()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
            return;
        }
        boolean proAvailable = PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs());
        OrgDto any = pageViewModel.getSelectedOrgs().getAnyContext();
        appointmentTypeSelectionDialog = AppointmentTypeSelectionDialog.newInstance(t -> {
            AppointmentType appointmentType = (AppointmentType) t;

            binding.appointmentCreateType.setText(AppointmentTypeUtil.getAppointmentTypeStringValue(appointmentType.getIdInt()));
            pageViewModel.setSelectedAppointmentType(appointmentType);
            toggleVisibilityForAppointmentTypeInfo(pageViewModel.getSelectedAppointmentType() != AppointmentType.INFORMATION);

        }, getContext(), any, paymentDialog, proAvailable, pageViewModel.getSelectedAppointmentType());
        appointmentTypeSelectionDialog.show(getFragmentManager(), "Appointment Type");

    }

    /**
     * Opens recurring setup only with an org context, pro availability and a defined time, in that
     * order of checks, each failing one showing its own message.
     */
    private void openRecurringConfig() {

        if (!orgContextSelected()) {
            Toast.makeText(getContext(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {

            OrgDto any = pageViewModel.getSelectedOrgs().getAnyContext();
            paymentDialog.showProNotAvailable(any, getContext());
            return;
        }

        if (BoolUtil.isTrue(pageViewModel.getTimeUndefined().get())) {

            Toast.makeText(getContext(), getResources().getString(R.string.info_recurring_not_allowed_time_undefined), Toast.LENGTH_SHORT).show();
            return;
        }

        // Tags live in the adapter until now; copying them to the view model keeps them, because
        // the view is destroyed by the replace below and rebuilt from the model.
        pageViewModel.setSelectedTags(tagGroupAdapter.getTags());

        RecurringConfigInputFragment recurringConfigInputFragment = new RecurringConfigInputFragment();
        // The sub-screen starts from the current start, deadline, reminder and any existing
        // config.
        recurringConfigInputFragment.presetConfig(startDialog.getSelected(), deadlineDialog.getSelected(), deadlineRemindDialog.getSelected(), pageViewModel.getSelectedRecurringConfig());
        recurringConfigInputFragment.setFragmentCallback((canceled, item) -> {

            if (!canceled && item != null) {

                pageViewModel.setSelectedRecurringConfig((RecurringAppointmentConfigDto) item);
            }
        });

        // Replacing this fragment and adding to the back stack destroys its view; the result
        // arrives through the callback into the view model, and onCreateView rebuilds the form
        // when the user returns.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, recurringConfigInputFragment).addToBackStack(null).commit();
    }

    /**
     * Requires an org context; file choices are scoped to the parent org of the selection and
     * replaced as a whole on return.
     */
    private void openFileSelection() {

        if (!orgContextSelected()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
            return;
        }

        FlatFileItemListSelectionFragment flatFileItemListSelectionFragment = new FlatFileItemListSelectionFragment();
        flatFileItemListSelectionFragment.setPreselectedItems(pageViewModel.getSelectedFiles());
        flatFileItemListSelectionFragment.setParentOrgContext(pageViewModel.getSelectedOrgs().getParentContext());
        flatFileItemListSelectionFragment.setMessageMode(false);
        flatFileItemListSelectionFragment.setFragmentCallback((canceled, item) -> {

            if (!canceled && item != null) {

                pageViewModel.setSelectedFiles((List) item);
            }
        });
        getFragmentManager().beginTransaction().replace(R.id.content_frame, flatFileItemListSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Opens org or group selection; on return the chosen context replaces the previous one and
     * member data is reloaded or cleared to match.
     */
    private void openOrgSelection() {

        OrgSelectionTabHostFragment orgSelectionTabHostFragment = new OrgSelectionTabHostFragment(OrgSelectionTabHostFragment.OrgSelectionContext.APPOINTMENT);
        // The current edit or create mode is stored on the org context before it is handed to the
        // sub-screen.
        pageViewModel.getSelectedOrgs().setEditMode(pageViewModel.isEdit());
        orgSelectionTabHostFragment.setSelectedOrgs(pageViewModel.getSelectedOrgs());
        orgSelectionTabHostFragment.setFragmentCallback((canceled, item) -> {
            if (!canceled) {
                // A GroupDto result creates a group context; any other result is taken as a list
                // of orgs.
                if (item instanceof GroupDto) {
                    pageViewModel.setSelectedOrgs(new CreateOrEditAppointmentOrgContext(null, (GroupDto) item));
                } else {
                    pageViewModel.setSelectedOrgs(new CreateOrEditAppointmentOrgContext((List<OrgDto>) item, null));
                }

                if (pageViewModel.getSelectedOrgs().hasContext()) {

                    if (pageViewModel.getSelectedOrgs().umbrellaOrgsSelected()) {

                        // When editing with umbrella orgs, the context is preset to the edited
                        // appointment's org.
                        if (pageViewModel.isEdit()) {
                            pageViewModel.getSelectedOrgs().presetUmbrellaContext(pageViewModel.getAppointmentToEdit().getOrg().getId());
                        }

                        loadMembersForSelectedConnectedOrgs();
                        disableRecurring();
                    } else {

                        // For non-umbrella orgs the limit slider goes back to 0, meaning all,
                        // before members reload.
                        binding.appointmentCreateAttendanceLimit.setValue(0);
                        loadMembersForSelectedOrgs();
                    }

                    // Visibility defaults come from any one org of the new context and are pushed
                    // into both spinners.
                    pageViewModel.setSelectedAttendanceVisibility(pageViewModel.getSelectedOrgs().getAnyContext().getAttendanceVisibility());
                    pageViewModel.setSelectedAttendanceDescriptionVisibility(pageViewModel.getSelectedOrgs().getAnyContext().getDescriptionVisibility());
                    setAttendanceVisibilitySelection();
                    setAttendanceDescriptionVisibilitySelection();

                    // Substitutes from the previous context are dropped.
                    if (pageViewModel.getSelectedSubstitutes() != null) {
                        pageViewModel.setSelectedSubstitutes(null);
                    }

                } else {
                    // Without a context, members and absence data are cleared; the maps become
                    // empty rather than null, so later keySet() reads on them still work.
                    pageViewModel.setAllMembers(null);
                    pageViewModel.setSelectedMembers(null);
                    pageViewModel.setAbsenceSelectedMap(new HashMap<>());
                    pageViewModel.setAbsenceMap(new HashMap<>());
                }
            }
        });
        getFragmentManager().beginTransaction().replace(R.id.content_frame, orgSelectionTabHostFragment).addToBackStack(null).commit();
    }

    /**
     * Requires an org context and pro; chosen tags are added to the adapter and the view model is
     * updated from the adapter's full list.
     */
    private void openTagSelection() {

        if (!pageViewModel.getSelectedOrgs().hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {

            OrgDto any = pageViewModel.getSelectedOrgs().getAnyContext();
            paymentDialog.showProNotAvailable(any, getContext());
            return;
        }

        Long parentOrg = pageViewModel.getSelectedOrgs().getParentContext();

        AssignTagsDialog assignTagsDialog = new AssignTagsDialog(getContext(), tagRestService, localStorage, true, TagSuggestionMode.APPOINTMENT_ORG_BASED, parentOrg, result -> {

            if (result != null) {

                List tags = (List) result;
                tagGroupAdapter.addAll(tags);
                pageViewModel.setSelectedTags(tagGroupAdapter.getTags());
            }
        });

        assignTagsDialog.show();
    }

    /**
     * Requires an org context and pro; the sub-screen gets the orgs and the current config.
     */
    private void openAttendanceUpdateConfigSelection() {
        if (!orgContextSelected()) {

            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {
            OrgDto any = pageViewModel.getSelectedOrgs().getAnyContext();
            paymentDialog.showProNotAvailable(any, getContext());
            return;
        }

        CreateAppointmentAttendanceUpdateConfigurationSelectionFragment createAppointmentAttendanceUpdateConfigurationSelectionFragment = new CreateAppointmentAttendanceUpdateConfigurationSelectionFragment();
        createAppointmentAttendanceUpdateConfigurationSelectionFragment.setFragmentCallback((canceled, item) -> {

            // A non-canceled result is stored even when it is null, which clears the config.
            if (!canceled) {
                pageViewModel.setSelectedAttendanceUpdateConfig((AppointmentAttendanceUpdateConfigDto) item);
            }
        });
        createAppointmentAttendanceUpdateConfigurationSelectionFragment.setSelectedOrgs(pageViewModel.getSelectedOrgs());
        createAppointmentAttendanceUpdateConfigurationSelectionFragment.setPreselectedConfig(pageViewModel.getSelectedAttendanceUpdateConfig());
        getFragmentManager().beginTransaction().replace(R.id.content_frame, createAppointmentAttendanceUpdateConfigurationSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Requires an org context and pro; a non-canceled result replaces the location, and the
     * current one is preselected.
     */
    private void openLocationSelection() {

        if (!orgContextSelected()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {
            OrgDto any = pageViewModel.getSelectedOrgs().getAnyContext();
            paymentDialog.showProNotAvailable(any, getContext());
            return;
        }

        CreateAppointmentLocationSelectionFragment createAppointmentLocationSelectionFragment = new CreateAppointmentLocationSelectionFragment();
        createAppointmentLocationSelectionFragment.setFragmentCallback((canceled, item) -> {

            if (!canceled) {

                pageViewModel.setSelectedLocation((LocationDto) item);
            }
        });

        if (pageViewModel.getSelectedLocation() != null) {
            createAppointmentLocationSelectionFragment.setSelectedLocation(pageViewModel.getSelectedLocation());
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, createAppointmentLocationSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Requires an org context; after a room is chosen its bookings are checked against the current
     * start and end.
     */
    private void openRoomSelection() {

        if (!orgContextSelected()) {

            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
            return;
        }

        CreateOrEditAppointmentRoomSelectionFragment createOrEditAppointmentRoomSelectionFragment = new CreateOrEditAppointmentRoomSelectionFragment();
        createOrEditAppointmentRoomSelectionFragment.setOrgContext(pageViewModel.getSelectedOrgs());
        createOrEditAppointmentRoomSelectionFragment.setFragmentCallback((canceled, item) -> {

            if (!canceled) {

                pageViewModel.setSelectedRoom((RoomWithAccessDto) item);
                pageViewModel.checkRoom(startDialog.getSelected(), endDialog.getSelected());
            }
        });

        if (pageViewModel.getSelectedRoom() != null) {
            createOrEditAppointmentRoomSelectionFragment.setSelectedRoom(pageViewModel.getSelectedRoom());
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, createOrEditAppointmentRoomSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Requires an org context; a non-canceled result replaces the music piece context, and the
     * current one is preselected.
     */
    private void openMusicPieceSelection() {

        if (!orgContextSelected()) {

            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
            return;
        }

        MusicPieceSelectionTabHostFragment createOrEditAppointmentMusicPieceSelectionFragment = new MusicPieceSelectionTabHostFragment();
        createOrEditAppointmentMusicPieceSelectionFragment.setOrgContext(pageViewModel.getSelectedOrgs());
        createOrEditAppointmentMusicPieceSelectionFragment.setFragmentCallback((canceled, item) -> {

            if (!canceled) {

                pageViewModel.setSelectedMusicPieceContext((CreateOrEditAppointmentSelectedMusicPieceContext) item);
            }
        });

        if (pageViewModel.getSelectedMusicPieceContext() != null) {

            createOrEditAppointmentMusicPieceSelectionFragment.setSelectedMusicPieceContext(pageViewModel.getSelectedMusicPieceContext());
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, createOrEditAppointmentMusicPieceSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Requires an org context and pro; without an existing meeting point the sub-screen starts on
     * the appointment's start date.
     */
    private void openMeetingPointSelection() {

        if (!orgContextSelected()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {
            OrgDto any = pageViewModel.getSelectedOrgs().getAnyContext();
            paymentDialog.showProNotAvailable(any, getContext());
            return;
        }

        CreateOrEditAppointmentMeetingPointSelectionFragment createOrEditAppointmentMeetingPointSelectionFragment = new CreateOrEditAppointmentMeetingPointSelectionFragment();
        createOrEditAppointmentMeetingPointSelectionFragment.setFragmentCallback((canceled, item) -> {

            if (!canceled) {

                pageViewModel.setSelectedMeetingPoint((MeetingPointDto) item);
            }
        });

        if (pageViewModel.getSelectedMeetingPoint() != null) {
            createOrEditAppointmentMeetingPointSelectionFragment.setSelectedMeetingPoint(pageViewModel.getSelectedMeetingPoint());
        } else {
            // A new Calendar copying the start's time, so the sub-screen does not work on the
            // start picker's own calendar.
            Calendar start = Calendar.getInstance();
            start.setTime(startDialog.getSelected().getTime());
            createOrEditAppointmentMeetingPointSelectionFragment.setInitDate(start);
        }

        getFragmentManager().beginTransaction().replace(R.id.content_frame, createOrEditAppointmentMeetingPointSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Opens member selection for the chosen orgs, or the connected-org variant for umbrella
     * selections, and stores the result with its limits and absence check.
     */
    private void openMemberSelection() {

        if (!pageViewModel.getSelectedOrgs().hasContext()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
            return;
        }

        // Returns silently while a member load is still running.
        if (membersLoading) {
            return;
        }

        if (pageViewModel.getSelectedOrgs().umbrellaOrgsSelected()) {

            openMemberSelectionForConnectedOrgs();
            return;
        }

        Context context = getContext();

        // The guard lambda passed to the screen returns true only with an org context and pro
        // available, showing the pro dialog otherwise.
        CreateOrEditAppointmentMemberSelectionFragment createOrEditAppointmentMemberSelectionFragment = new CreateOrEditAppointmentMemberSelectionFragment(pageViewModel.getSelectedOrgs(), false, pageViewModel.getAbsenceMap(),
                () -> {
                    if (!pageViewModel.getSelectedOrgs().hasContext()) {

                        return false;
                    }

                    if (PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {
                        return true;
                    } else {

                        paymentDialog.showProNotAvailable(pageViewModel.getSelectedOrgs().getAnyContext(), getContext());
                        return false;
                    }
                });

        createOrEditAppointmentMemberSelectionFragment.setFragmentCallback((canceled, items, subOrgContext) -> {

            if (!canceled) {
                // A result larger than the included member count is rejected and nothing is
                // stored: with 50 included members, picking 51 shows the limit dialog instead.
                if (items != null && items.size() > PaymentUtil.getNumIncludedMembers(pageViewModel.getSelectedOrgs().getAnyContext())) {

                    paymentDialog.showCreateAppointmentMemberLimit(pageViewModel.getSelectedOrgs().getAnyContext(), context);
                    return;
                }
                // Accepted members also reset the slider bound, the sub-org context and the
                // absence check.
                pageViewModel.setSelectedMembers(items);
                setAttendanceLimitFromInvitees();

                pageViewModel.setMemberSubOrgContext(subOrgContext);
                pageViewModel.checkAbsences(startDialog.getSelected(), endDialog.getSelected());
            }
        });

        createOrEditAppointmentMemberSelectionFragment.setMemberSubOrgContext(pageViewModel.getMemberSubOrgContext());
        createOrEditAppointmentMemberSelectionFragment.setAllMembers(pageViewModel.getAllMembers());
        createOrEditAppointmentMemberSelectionFragment.setSelectedMembers(pageViewModel.getSelectedMembers());
        // The screen is told the included member count from any org of the context.
        createOrEditAppointmentMemberSelectionFragment.setMemberLimit(PaymentUtil.getNumIncludedMembers(pageViewModel.getSelectedOrgs().getAnyContext()));

        getFragmentManager().beginTransaction().replace(R.id.content_frame, createOrEditAppointmentMemberSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Connected-org variant of member selection; it also gets the connected orgs with their
     * members and applies the same size check on return.
     */
    private void openMemberSelectionForConnectedOrgs() {

        Context context = getContext();

        CreateOrEditAppointmentMemberConnectedOrgsSelectionFragment createOrEditAppointmentMemberSelectionFragment = new CreateOrEditAppointmentMemberConnectedOrgsSelectionFragment(pageViewModel.getSelectedOrgs(), pageViewModel.getAbsenceMap(),
                () -> {
                    if (!pageViewModel.getSelectedOrgs().hasContext()) {

                        return false;
                    }

                    if (PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {
                        return true;
                    } else {

                        paymentDialog.showProNotAvailable(pageViewModel.getSelectedOrgs().getAnyContext(), getContext());
                        return false;
                    }
                });

        createOrEditAppointmentMemberSelectionFragment.setFragmentCallback((canceled, items, subOrgContext) -> {

            if (!canceled) {
                if (items != null && items.size() > PaymentUtil.getNumIncludedMembers(pageViewModel.getSelectedOrgs().getAnyContext())) {

                    paymentDialog.showCreateAppointmentMemberLimit(pageViewModel.getSelectedOrgs().getAnyContext(), context);
                    return;
                }
                pageViewModel.setSelectedMembers(items);
                setAttendanceLimitFromInvitees();

                pageViewModel.setMemberSubOrgContext(subOrgContext);
                pageViewModel.checkAbsences(startDialog.getSelected(), endDialog.getSelected());
            }
        });

        createOrEditAppointmentMemberSelectionFragment.setMemberSubOrgContext(pageViewModel.getMemberSubOrgContext());
        createOrEditAppointmentMemberSelectionFragment.setAllMembers(pageViewModel.getAllMembers());
        createOrEditAppointmentMemberSelectionFragment.setSelectedMembers(pageViewModel.getSelectedMembers());
        createOrEditAppointmentMemberSelectionFragment.setConnectedOrgsWithMembers(pageViewModel.getConnectedOrgsWithMembers());

        getFragmentManager().beginTransaction().replace(R.id.content_frame, createOrEditAppointmentMemberSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Requires an org context and pro; substitutes count toward invitees, so the slider bound is
     * recomputed after a selection.
     */
    private void openSubstituteSelection() {

        if (!pageViewModel.getSelectedOrgs().hasContext()) {

            Toast.makeText(getActivity(), getResources().getString(R.string.info_select_org_first), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {

            OrgDto any = pageViewModel.getSelectedOrgs().getAnyContext();
            paymentDialog.showProNotAvailable(any, getContext());
            return;
        }

        CreateOrUpdateAppointmentSubstituteSelectionFragment createOrUpdateAppointmentSubstituteSelectionFragment = new CreateOrUpdateAppointmentSubstituteSelectionFragment();
        createOrUpdateAppointmentSubstituteSelectionFragment.setFragmentCallback((canceled, item) -> {

            if (!canceled) {

                pageViewModel.setSelectedSubstitutes((List) item);
                setAttendanceLimitFromInvitees();
            }
        });

        createOrUpdateAppointmentSubstituteSelectionFragment.setSelectedSubstitutes(pageViewModel.getSelectedSubstitutes());
        createOrUpdateAppointmentSubstituteSelectionFragment.setOrgContext(pageViewModel.getSelectedOrgs());

        getFragmentManager().beginTransaction().replace(R.id.content_frame, createOrUpdateAppointmentSubstituteSelectionFragment).addToBackStack(null).commit();
    }

    /**
     * Runs after onCreateView on each view creation and reapplies view-model state that the fresh
     * views cannot get from data binding.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        setAttendanceVisibilitySelection();
        setSelectedTags();
        setAttendanceDescriptionVisibilitySelection();
        updateProAvailable();
        setAttendanceLimitFromInvitees();
        setUmbrellaOrgContext();

        // Umbrella selections hide recurring; otherwise it shows when creating, and when editing
        // it stays hidden as initUI set it.
        if (pageViewModel.getSelectedOrgs() != null && pageViewModel.getSelectedOrgs().umbrellaOrgsSelected()) {

            binding.appointmentCreateRecurringLayout.setVisibility(View.GONE);
        } else if (pageViewModel.isCreate()) {

            binding.appointmentCreateRecurringLayout.setVisibility(View.VISIBLE);
        }

        if (pageViewModel.getSelectedAppointmentType() != null) {
            toggleVisibilityForAppointmentTypeInfo(pageViewModel.getSelectedAppointmentType() != AppointmentType.INFORMATION);
        }

        // The publish date layout is shown only when the appointment is not published and
        // auto-publish is on.
        if (BoolUtil.isFalse(pageViewModel.getSettingPublished().get()) && BoolUtil.isTrue(pageViewModel.getSettingAutoPublish().get())) {
            binding.appointmentCreatePublishDateLayout.setVisibility(View.VISIBLE);
        } else {
            binding.appointmentCreatePublishDateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the adapter from initUI with one holding the view model's tags, so chips survive a
     * round trip through a sub-screen.
     */
    private void setSelectedTags() {

        tagGroupAdapter = TagGroupAdapter.fromTagItems(getContext(), binding.compAssignTagsChips, pageViewModel.getSelectedTags(), true, TagDisplayMode.BIG);
    }

    /**
     * Relies on spinner positions matching enum ordinals; the visibility must not be null.
     */
    private void setAttendanceVisibilitySelection() {

        binding.appointmentCreateSettingAttendanceVisibilitySpinner.setSelection(pageViewModel.getSelectedAttendanceVisibility().ordinal());
    }

    /**
     * Shows the name of the current umbrella context, or hides the row when there is none.
     */
    private void setUmbrellaOrgContext() {

        if (pageViewModel.getSelectedOrgs() != null && pageViewModel.getSelectedOrgs().umbrellaOrgsSelected()) {
            binding.appointmentCreateUmbrellaContextLayout.setVisibility(View.VISIBLE);
            binding.appointmentCreateUmbrellaContext.setText(pageViewModel.getSelectedOrgs().getUmbrellaContextName());
        } else {
            binding.appointmentCreateUmbrellaContextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same ordinal-to-position mapping for the description spinner; the value must not be null.
     */
    private void setAttendanceDescriptionVisibilitySelection() {

        binding.appointmentCreateSettingAttendanceDescriptionVisibilitySpinner.setSelection(pageViewModel.getSelectedAttendanceDescriptionVisibility().ordinal());
    }

    /**
     * Loads member suggestions for the selected orgs, preselects members within the plan limit and
     * then checks absences; membersLoading and the progress indicator cover the request.
     */
    private void loadMembersForSelectedOrgs() {

        showProgess(binding.progress);
        membersLoading = true;

        if (pageViewModel.getSelectedMembers() != null) {
            // Cleared in place, so the same list object is refilled by
            // checkMemberInvitationLimitAndSetSelectedMembers.
            pageViewModel.getSelectedMembers().clear();
        }

        List<Long> orgs = new ArrayList<>();
        for (OrgDto org : pageViewModel.getSelectedOrgs().getOrgList()) {
            orgs.add(org.getId());
        }

        // The include-inactive setting decides whether inactive members are part of the
        // suggestions.
        appointmentRestService.getMembersOfOrgSuggestion(orgs, pageViewModel.getSettingIncludeInactive().get(), new Callback<List<MembersOfOrgSuggestionDto>>() {
            @Override
            public void onResponse(Call<List<MembersOfOrgSuggestionDto>> call, Response<List<MembersOfOrgSuggestionDto>> response) {

                // Every exit path hides progress and resets membersLoading, so member selection
                // does not stay blocked after an error.
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                    hideProgess(binding.progress);
                    membersLoading = false;
                    return;
                }
                pageViewModel.setAllMembers(response.body());

                // With no members, preselection is skipped, but the slider bound is still
                // recomputed below.
                if (CollectionUtil.isNotEmpty(pageViewModel.getAllMembers())) {

                    checkMemberInvitationLimitAndSetSelectedMembers();
                }

                setAttendanceLimitFromInvitees();

                hideProgess(binding.progress);
                membersLoading = false;

                // Absences are checked once the selected members are known, because the
                // selected-absence map depends on them.
                pageViewModel.checkAbsences(startDialog.getSelected(), endDialog.getSelected());
            }

            @Override
            public void onFailure(Call<List<MembersOfOrgSuggestionDto>> call, Throwable t) {
                new ErrorDisplayHelper(getActivity()).handleError();
                hideProgess(binding.progress);
                membersLoading = false;
            }
        });
    }

    /**
     * Connected-org version of the member load: the grouped response is kept for the connected
     * member screen and flattened into the member list; no absence check follows here.
     */
    private void loadMembersForSelectedConnectedOrgs() {

        showProgess(binding.progress);
        membersLoading = true;

        if (pageViewModel.getSelectedMembers() != null) {
            pageViewModel.getSelectedMembers().clear();
        }

        List<Long> orgs = new ArrayList<>();
        for (OrgDto org : pageViewModel.getSelectedOrgs().getOrgList()) {
            orgs.add(org.getId());
        }

        appointmentRestService.getMembersOfOrgSuggestionConnectedOrgs(orgs, new Callback<List<MembersOfConnectedOrgsSuggestionDto>>() {
            @Override
            public void onResponse(Call<List<MembersOfConnectedOrgsSuggestionDto>> call, Response<List<MembersOfConnectedOrgsSuggestionDto>> response) {

                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                    hideProgess(binding.progress);
                    membersLoading = false;
                    return;
                }
                pageViewModel.setConnectedOrgsWithMembers(response.body());
                pageViewModel.setAllMembers(ConnectedOrgMemberUtil.getConnectedOrgMembers(response.body()));

                if (CollectionUtil.isNotEmpty(pageViewModel.getAllMembers())) {

                    checkMemberInvitationLimitAndSetSelectedMembers();
                }

                setAttendanceLimitFromInvitees();

                hideProgess(binding.progress);
                membersLoading = false;
            }

            @Override
            public void onFailure(Call<List<MembersOfConnectedOrgsSuggestionDto>> call, Throwable t) {

                new ErrorDisplayHelper(getActivity()).handleError();
                hideProgess(binding.progress);
                membersLoading = false;
            }
        });
    }

    /**
     * Sets the slider's upper bound from members plus substitutes, raised to the prefill limit
     * when that is larger and at least 1: 8 members and 2 substitutes give 10, a prefill limit of
     * 15 gives 15, and nobody invited gives 1.
     */
    private void setAttendanceLimitFromInvitees() {

        // Returns early when the binding has no slider yet.
        if (binding.appointmentCreateAttendanceLimit == null) {

            return;
        }

        float noOfInvitees = 0;

        if (pageViewModel.getSelectedMembers() != null) {
            noOfInvitees += pageViewModel.getSelectedMembers().size();
        }

        if (pageViewModel.getSelectedSubstitutes() != null) {
            noOfInvitees += pageViewModel.getSelectedSubstitutes().size();
        }


        if (prefillFromAppointment != null && prefillFromAppointment.getAttendanceLimit() != null && noOfInvitees < prefillFromAppointment.getAttendanceLimit()) {
            noOfInvitees = prefillFromAppointment.getAttendanceLimit();
        }

        if (noOfInvitees == 0) {
            binding.appointmentCreateAttendanceLimit.setValueTo(1);
        } else {

            binding.appointmentCreateAttendanceLimit.setValueTo(noOfInvitees);
        }
        binding.appointmentCreateAttendanceLimit.invalidate();
    }

    /**
     * Preselects members flagged for selection, up to the included member count of the plan, then
     * updates the selection text.
     */
    private void checkMemberInvitationLimitAndSetSelectedMembers() {


        int includedMembers = PaymentUtil.getNumIncludedMembers(pageViewModel.getSelectedOrgs().getAnyContext());

        // Over the limit the dialog is shown and only the first flagged members are taken: with 30
        // included and 35 flagged, the counter starts at 1 and stops adding after the 30th,
        // leaving the rest unselected.
        if (pageViewModel.getAllMembers().size() > includedMembers) {
            paymentDialog.showCreateAppointmentMemberLimit(pageViewModel.getSelectedOrgs().getAnyContext(), getContext());

            int counter = 1;

            for (MembersOfOrgSuggestionDto member : pageViewModel.getAllMembers()) {

                if (counter <= includedMembers && BoolUtil.isTrue(member.getSelect())) {
                    if (pageViewModel.getSelectedMembers() == null) {
                        pageViewModel.setSelectedMembers(new ArrayList<>());
                    }

                    pageViewModel.getSelectedMembers().add(member);
                    counter++;
                }

            }
        } else {

            // Within the limit every flagged member is added.
            for (MembersOfOrgSuggestionDto member : pageViewModel.getAllMembers()) {

                if (BoolUtil.isTrue(member.getSelect())) {
                    if (pageViewModel.getSelectedMembers() == null) {
                        pageViewModel.setSelectedMembers(new ArrayList<>());
                    }

                    pageViewModel.getSelectedMembers().add(member);
                }
            }
        }

        pageViewModel.setMemberSelectionText();
    }

    /**
     * The approve item starts create or update; every other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.menu_approve_approve:

                // Disabled before submitting so repeated taps do not submit twice; each validation
                // or error path enables it again.
                approveItem.setEnabled(false);
                if (pageViewModel.isEdit()) {
                    updateAppointment();
                } else {
                    createAppointment();
                }

                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Builds the DTO from model, pickers, slider and tags, validates it, then creates through the
     * umbrella or standard call and leaves the screen on success.
     */
    private void createAppointment() {


        // An attendance limit of 0 from the slider is passed on as is, meaning all.
        CreateOrUpdateAppointmentDto createOrUpdateAppointmentDto = pageViewModel.buildModel(startDialog.getSelected(), endDialog.getSelected(), deadlineDialog.getSelected(), deadlineRemindDialog.getSelected(), publishDateDialog.getSelected(), binding.appointmentCreateAttendanceLimit.getValue(), tagGroupAdapter.getTagsAsString());


        if (!pageViewModel.validateCreateOrUpdate(createOrUpdateAppointmentDto)) {
            approveItem.setEnabled(true);
            return;
        }

        Context context = getContext();

        // Umbrella selections use the connected create; its result is wrapped with Arrays.asList
        // to fit openSmsApp's list parameter.
        if (pageViewModel.getSelectedOrgs().umbrellaOrgsSelected()) {

            pageViewModel.createConnected(createOrUpdateAppointmentDto).observe(this, resultData -> {

                switch (resultData.getStatus()) {
                    case SUCCESS:

                        if (BoolUtil.isTrue(pageViewModel.getSettingSms().get())) {

                            // SMS prefill runs before the screen is left.
                            openSmsApp(Arrays.asList(resultData.getData()));
                        }

                        // After success the appointment list is asked to reload and this screen is
                        // popped off the back stack.
                        eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_LIST);
                        resetNavigation();
                        getFragmentManager().popBackStack();
                        break;
                    case ERROR:

                        new ErrorDisplayHelper(context).handleError(resultData.getErrorBody());
                        approveItem.setEnabled(true);
                        break;
                    case LOADING:

                        showProgess(binding.progress);
                        break;
                }

            });
        } else {

            // The standard create result is already a list, for example several appointments when
            // a recurring config was set.
            pageViewModel.createStandard(createOrUpdateAppointmentDto).observe(this, insertOrUpdateOrDeleteAppointmentResultDto -> {

                switch (insertOrUpdateOrDeleteAppointmentResultDto.getStatus()) {
                    case SUCCESS:

                        if (BoolUtil.isTrue(pageViewModel.getSettingSms().get())) {

                            openSmsApp(insertOrUpdateOrDeleteAppointmentResultDto.getData());
                        }
                        eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_LIST);
                        resetNavigation();
                        getFragmentManager().popBackStack();
                        break;
                    case ERROR:

                        new ErrorDisplayHelper(context).handleError(insertOrUpdateOrDeleteAppointmentResultDto.getErrorBody());
                        approveItem.setEnabled(true);
                        break;
                    case LOADING:

                        showProgess(binding.progress);
                        break;
                }
            });
        }
    }

    /**
     * Same build, validation and umbrella split as createAppointment, but updating the existing
     * appointment and refreshing its detail screens.
     */
    private void updateAppointment() {


        CreateOrUpdateAppointmentDto createOrUpdateAppointmentDto = pageViewModel.buildModel(startDialog.getSelected(), endDialog.getSelected(), deadlineDialog.getSelected(), deadlineRemindDialog.getSelected(), publishDateDialog.getSelected(), binding.appointmentCreateAttendanceLimit.getValue(), tagGroupAdapter.getTagsAsString());

        if (!pageViewModel.validateCreateOrUpdate(createOrUpdateAppointmentDto)) {
            approveItem.setEnabled(true);
            return;
        }

        Context context = getContext();

        if (pageViewModel.getSelectedOrgs().umbrellaOrgsSelected()) {

            pageViewModel.updateConnected(createOrUpdateAppointmentDto).observe(this, updateData -> {

                switch (updateData.getStatus()) {
                    case SUCCESS:

                        if (BoolUtil.isTrue(pageViewModel.getSettingSms().get())) {

                            openSmsApp(Arrays.asList(updateData.getData()));
                        }

                        eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_DETAILS);
                        eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_DETAILS_ORGS);
                        // The list item is refreshed by the id of the appointment currently
                        // stored, read before the next line replaces that stored appointment with
                        // the updated one.
                        eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT, localStorage.getSelectedAppointment().getId());
                        localStorage.storeSelectedAppointment(updateData.getData());
                        resetNavigation();
                        getFragmentManager().popBackStack();
                        break;
                    case ERROR:

                        new ErrorDisplayHelper(context).handleError(updateData.getErrorBody());
                        approveItem.setEnabled(true);
                        break;
                    case LOADING:

                        showProgess(binding.progress);
                        break;
                }

            });
        } else {

            pageViewModel.updateStandard(createOrUpdateAppointmentDto).observe(this, updateData -> {

                switch (updateData.getStatus()) {
                    case SUCCESS:

                        if (BoolUtil.isTrue(pageViewModel.getSettingSms().get())) {

                            openSmsApp(Arrays.asList(updateData.getData()));
                        }
                        eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_DETAILS);
                        eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_DETAILS_ORGS);
                        eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT, localStorage.getSelectedAppointment().getId());
                        localStorage.storeSelectedAppointment(updateData.getData());
                        resetNavigation();
                        getFragmentManager().popBackStack();
                        break;
                    case ERROR:

                        new ErrorDisplayHelper(context).handleError(updateData.getErrorBody());
                        approveItem.setEnabled(true);
                        break;
                    case LOADING:

                        showProgess(binding.progress);
                        break;
                }
            });
        }
    }

    /**
     * Opens the SMS app addressed to the selected members with a phone number and a prefilled
     * body; with no such member only a toast is shown.
     */
    private void openSmsApp(List<AppointmentDto> appointments) {

        StringBuilder sb = new StringBuilder();
        boolean first = true;


        // Numbers are comma separated with no trailing comma: numbers A and B give smsto:A,B, and
        // members without a phone are skipped.
        for (MembersOfOrgSuggestionDto member : pageViewModel.getSelectedMembers()) {

            if (StringUtil.hasText(member.getKmUserPhone())) {

                if (first) {
                    first = false;
                } else {
                    sb.append(",");
                }

                sb.append(member.getKmUserPhone());
            }
        }

        if (sb.length() > 0) {

            String smsBody;


            Uri uri = Uri.parse("smsto:" + sb);
            Intent intent = new Intent(
                    Intent.ACTION_SENDTO, uri);
            // One appointment uses the edit or the new-single text, depending on mode.
            if (appointments.size() == 1) {

                AppointmentDto appointmentDto = appointments.get(0);
                String appointmentName = appointmentDto.getName();
                String appointmentTime = AppointmentDateFormatter.getFromTo(appointmentDto, getContext());
                String appointmentDescription = appointmentDto.getDescription() != null ? appointmentDto.getDescription() : "";
                String appointmentType = getString(AppointmentTypeUtil.getAppointmentTypeStringValue(appointmentDto.getTypId()));

                if (pageViewModel.isEdit()) {
                    smsBody = getString(R.string.sms_body_edit_appointment, appointmentName, appointmentTime, appointmentDescription);
                } else {
                    smsBody = getString(R.string.sms_body_new_appointment_single, appointmentType, appointmentName, appointmentTime, appointmentDescription);
                }
            } else if (appointments.size() > 1) {

                AppointmentDto appointmentDto = appointments.get(0);
                // Several appointments use the repeat text, counting repetitions beyond the first:
                // 5 appointments give 4.
                int noOfRepetitions = appointments.size() - 1;
                String appointmentName = appointmentDto.getName();
                String appointmentTime = AppointmentDateFormatter.getFromTo(appointmentDto, getContext());
                String appointmentDescription = appointmentDto.getDescription() != null ? appointmentDto.getDescription() : "";

                String appointmentType = getString(AppointmentTypeUtil.getAppointmentTypeStringValue(appointmentDto.getTypId()));
                smsBody = getString(R.string.sms_body_new_appointment_repeat, appointmentType, noOfRepetitions, appointmentName, appointmentTime, appointmentDescription);
            } else {
                smsBody = "";
            }

            // The body goes in the sms_body extra of the SENDTO intent.
            intent.putExtra("sms_body", smsBody);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_no_sms_recipients), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the pro badges when the selected orgs lack pro, then resets pro-only fields; does
     * nothing without orgs or a context.
     */
    private void updateProAvailable() {

        if (pageViewModel.getSelectedOrgs() == null) return;
        if (!pageViewModel.getSelectedOrgs().hasContext()) return;

        boolean showPro = !PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs());
        binding.appointmentCreateRecurringConfigPro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.appointmentCreateSettingForceDescriptionNegPro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.appointmentCreateSettingPresetAttendancePro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.appointmentCreateSettingAllowMaybePro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.appointmentCreateSettingForceDescriptionNegPro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.appointmentCreateExternaluserPro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.appointmentCreateLocationPro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.assignTagsPro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.appointmentCreateDeadlineReminderPro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.appointmentCreateMeetingpointPro.setVisibility(showPro ? View.VISIBLE : View.GONE);
        binding.appointmentCreateSettingPublishedPro.setVisibility(showPro ? View.VISIBLE : View.GONE);


        // Runs on every call, so losing pro availability also clears values chosen earlier.
        resetFieldsOnChangedOrgContextChanged();

    }

    /**
     * Without pro, clears request types, location, substitutes, recurring config, tags and
     * attendance update config, and resets the pro-only switches.
     */
    private void resetFieldsOnChangedOrgContextChanged() {

        if (!PaymentUtil.isProAvailable(pageViewModel.getSelectedOrgs())) {

            if (pageViewModel.getSelectedAppointmentType() != null && (pageViewModel.getSelectedAppointmentType() == AppointmentType.CONCERT_REQUEST || pageViewModel.getSelectedAppointmentType() == AppointmentType.REHEARSAL_REQUEST)) {
                pageViewModel.setSelectedAppointmentType(null);
            }

            if (pageViewModel.getSelectedLocation() != null) {

                pageViewModel.setSelectedLocation(null);
            }

            if (pageViewModel.getSelectedSubstitutes() != null) {

                pageViewModel.setSelectedSubstitutes(null);
            }

            if (pageViewModel.getSelectedRecurringConfig() != null) {

                pageViewModel.setSelectedRecurringConfig(null);
            }

            pageViewModel.getSettingForceDescriptionOnNegative().set(false);
            pageViewModel.getSettingPresetAttendances().set(false);
            // Allow-maybe is forced on, not off, while the other two switches go off.
            pageViewModel.getSettingAllowMaybe().set(true);

            // Tag chips are removed from the view as well as from the model.
            binding.compAssignTagsChips.removeAllViews();
            pageViewModel.setSelectedTags(null);
            pageViewModel.setSelectedAttendanceUpdateConfig(null);
        }
    }

    /**
     * Must be called before the view is created; onCreateView reads it to prefill the form, and it
     * also raises the attendance limit bound.
     */
    public void setPrefillFromAppointment(AppointmentDto appointmentDto) {

        this.prefillFromAppointment = appointmentDto;
    }

    /**
     * Must be called before the view is created; it selects the edit title and the edit branch of
     * onCreateView.
     */
    public void setAppointmentToEdit(AppointmentDto appointmentToEdit) {

        this.appointmentToEdit = appointmentToEdit;
    }
}
