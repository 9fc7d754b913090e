/*
 * Lets a user view and change one member's reply to the selected appointment: no, maybe or yes, a
 * free-text note and, when several organisations invited the member, which of them the reply
 * applies to. onCreateView reads the selected attendance and appointment from localStorage, wires
 * the toggle buttons, the reminder chip and the note field, then fetches the full attendance to
 * build the organisation chips. A button click sends its state at once, while edits to the note or
 * chips only reveal the save menu item, whose tap sends a request with a null state. After each
 * successful update the held attendance is replaced, refresh events are queued and
 * attendanceChanged emits true.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.ChipSelectionAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.KmUserWithAttendanceDto;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * A simple {@link Fragment} subclass.
 */
public class EditAttendanceFragment extends KmFragment {
    /**
     * Attendance being edited, read from localStorage on create and replaced with the server's
     * answer after every successful update, so the early-return state comparison in
     * updateAttendance always sees the latest saved state.
     */
    private KmUserWithAttendanceDto selectedKmUserWithAttendance;

    private LinearLayout buttonLayout;
    private ToggleButton negativeButton;
    private ToggleButton neutralButton;
    private ToggleButton positiveButton;
    private EditText attendanceDescription;
    /**
     * Null until onCreateOptionsMenu runs, which is why every listener checks it before making it
     * visible.
     */
    private MenuItem saveMenuItem;

    LinearLayout invitedOrgsLayout;
    ChipGroup invitedOrgsGroup;
    ChipSelectionAdapter<OrgDto> invitedOrgsAdapter;

    /**
     * Emits true after each successful update so whoever obtained it through getAttendanceChanged
     * can react.
     */
    private PublishSubject<Boolean> attendanceChanged = PublishSubject.create();
    private Chip sendReplyReminder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_edit_attendance, container, false);
        setHasOptionsMenu(true);

        // The selected attendance must already be stored; getKmUser and getAttendance are called
        // on it with no null check.
        selectedKmUserWithAttendance = localStorage.getSelectedAttendance();
        setToolbarTitle(selectedKmUserWithAttendance.getKmUser().getFullName(localStorage.getLoggedInUser()));
        setupAttendanceButtons(layout, selectedKmUserWithAttendance.getAttendance(), localStorage.getSelectedAppointment());

        LinearLayout descriptionSection = layout.findViewById(R.id.attendance_edit_description_section);
        attendanceDescription = layout.findViewById(R.id.attendance_edit_description);
        TextView replyFirstHeader = layout.findViewById(R.id.reply_first_header);
        sendReplyReminder = layout.findViewById(R.id.attendance_edit_reply_reminder);
        invitedOrgsGroup = layout.findViewById(R.id.invited_orgs_chipgroup);
        invitedOrgsLayout = layout.findViewById(R.id.invited_orgs_layout);

        // is reply reminder available?
        if(selectedKmUserWithAttendance.getAttendance().getAttending() == null){
            sendReplyReminder.setVisibility(View.VISIBLE);
        } else {
            sendReplyReminder.setVisibility(View.GONE);
        }

        // no reminder if the appointment is not published
        if(BoolUtil.isFalse(localStorage.getSelectedAppointment().getPublished())){
            sendReplyReminder.setVisibility(View.GONE);
        }

        // handle remind users
        sendReplyReminder.setOnClickListener(click -> {
            // Asks for confirmation first; a successful response shows a toast, an unsuccessful
            // response shows nothing and a network failure shows the generic error.
            new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.dialog_remind_appointment_single))
                .setPositiveButton(getString(R.string.sw_yes), (dialog, which) -> appointmentRestService.remindApointmentSingle(selectedKmUserWithAttendance.getAttendance().getAppointmentId(),
                                                   selectedKmUserWithAttendance.getAttendance().getId(),
                                                   new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if(response.isSuccessful()){
                            Toast.makeText(getActivity(), getString(R.string.info_remind_single_success),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                }))
                .setNegativeButton(getString(R.string.sw_no), null)
                .show();
        });

        // Appends to the header text already in the layout, giving "<header> - <full name>".
        replyFirstHeader.append(" - " + selectedKmUserWithAttendance.getKmUser().getFullName(localStorage.getLoggedInUser()));

        // The note is filled in before the TextWatcher is attached, so prefilling does not reveal
        // the save item.
        if(StringUtil.hasText(selectedKmUserWithAttendance.getAttendance().getDescription())){
            attendanceDescription.setText(selectedKmUserWithAttendance.getAttendance().getDescription());
        }

        attendanceDescription.setImeOptions(EditorInfo.IME_ACTION_DONE);
        attendanceDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the note reveals save; the note itself is only sent on save or with
                // the next button press.
                if(saveMenuItem != null)
                    saveMenuItem.setVisible(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs asynchronously; until it answers invitedOrgsAdapter stays null and updates carry no
        // organisation ids.
        loadAttendanceInvitedOrgs();

        return layout;
    }

    private void loadAttendanceInvitedOrgs() {
        Context context = getContext();
        attendanceRestService.get(selectedKmUserWithAttendance.getAttendance().getId(), new Callback<AttendanceDto>() {
            @Override
            public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                if(response.isSuccessful()){
                    AttendanceDto attendance = response.body();
                    // Chips are shown only for two or more invited organisations; with none or one
                    // the section is hidden and the adapter is never created.
                    if(attendance.getInvitedOrgs() != null && attendance.getInvitedOrgs().size() > 1){
                        invitedOrgsLayout.setVisibility(View.VISIBLE);
                        invitedOrgsAdapter = new ChipSelectionAdapter<>(attendance.getInvitedOrgs(), invitedOrgsGroup, context, false, false, true);
                        // initial set all selected or not
                        List<OrgDto> activeOrgs = new ArrayList<>();
                       // Preselects the organisations the reply is currently active for.
                       for (OrgDto org : attendance.getInvitedOrgs()) {
                            if(BoolUtil.isTrue(org.getAttInvitedActive())){
                                activeOrgs.add(org);
                            }
                        }
                        invitedOrgsAdapter.selectItems(activeOrgs);

                        // subscribe
                        invitedOrgsAdapter.getCheckChanged().subscribe(chip -> {
                            if (saveMenuItem != null)
                                saveMenuItem.setVisible(true);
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

    private void setupAttendanceButtons(View layout, final AttendanceDto attendance, final AppointmentDto appointment) {
        buttonLayout = layout.findViewById(R.id.attendance_buttons);
        negativeButton = layout.findViewById(R.id.comp_attendance_buttons_button_negative);
        neutralButton = layout.findViewById(R.id.comp_attendance_buttons_button_maybe);
        positiveButton = layout.findViewById(R.id.comp_attendance_buttons_button_positive);
        TextView editDetails = layout.findViewById(R.id.attendance_edit_edit_details);
        String formattedDate;
        // A null updatedAt means the reply was never edited, so the details line is hidden.
        // Otherwise the time is formatted, e.g. 5 March 18:30 becomes "05.03 18:30", and the
        // editor is named, or shown as "you" when it is the logged-in user.
        if(attendance.getUpdatedAt() != null) {
            formattedDate = new SimpleDateFormat("dd.MM HH:mm", Locale.getDefault()).format(attendance.getUpdatedAt().getTime());
            if(attendance.getLastEditedBy() != null){
                if(attendance.getLastEditedBy().getId().equals(localStorage.getLoggedInUserId()))
                    editDetails.setText(getString(R.string.wg_attendance_edit_details_you, formattedDate));
                else
                    editDetails.setText(getString(R.string.wg_attendance_edit_details, formattedDate, attendance.getLastEditedBy().getFullName()));
            } else {
                // Without a recorded editor, the attendance owner is treated as the editor.
                if(attendance.getKmUserId().equals(localStorage.getLoggedInUserId()))
                    editDetails.setText(getString(R.string.wg_attendance_edit_details_you, formattedDate));
                else
                    editDetails.setText(getString(R.string.wg_attendance_edit_details, formattedDate, selectedKmUserWithAttendance.getKmUser().getFullName()));
            }
        } else {
            editDetails.setVisibility(View.GONE);
        }

        // Hiding the maybe button and setting the weight sum to 2 lets the two remaining buttons
        // share the row; otherwise the three buttons share a sum of 3.
        if(BoolUtil.isFalse(appointment.getAllowOptionMaybe())) {
            neutralButton.setVisibility(View.GONE);
            buttonLayout.setWeightSum(2);
        }
        else {
            neutralButton.setVisibility(View.VISIBLE);
            buttonLayout.setWeightSum(3);
        }
        setButtonsFromAttendance(attendance);

        negativeButton.setOnClickListener(v -> {
            if(localStorage.getLoggedInUser().isMailVerified()){
                // All three buttons are set explicitly so exactly one stays checked, even though
                // clicking a toggle flips it by itself.
                negativeButton.setChecked(true);
                neutralButton.setChecked(false);
                positiveButton.setChecked(false);

                updateAttendance(AttendanceState.NEGATIVE);
            } else {
                // For an unverified account the click is undone by restoring the checked state
                // from the attendance passed to this method, then an error is shown.
                setButtonsFromAttendance(attendance);

                new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message)).handleError();
            }
        });

        neutralButton.setOnClickListener(v -> {
            // Only an explicit false blocks the maybe answer; a null setting allows it.
            if(appointment.getAllowOptionMaybe() != null && !appointment.getAllowOptionMaybe()) {
                Toast.makeText(getActivity(), getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
                return;
            }

            if(localStorage.getLoggedInUser().isMailVerified()){
                negativeButton.setChecked(false);
                neutralButton.setChecked(true);
                positiveButton.setChecked(false);

                updateAttendance(AttendanceState.MAYBE);
            } else {
                setButtonsFromAttendance(attendance);

                new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message)).handleError();
            }
        });

        positiveButton.setOnClickListener(v -> {
            if(localStorage.getLoggedInUser().isMailVerified()){
                negativeButton.setChecked(false);
                neutralButton.setChecked(false);
                positiveButton.setChecked(true);

                updateAttendance(AttendanceState.POSITIVE);
            } else {
                setButtonsFromAttendance(attendance);

                new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message)).handleError();
            }
        });
    }

    /**
     * Maps the reply to the buttons: false checks no, true checks yes, null with an update time
     * checks maybe, and null without one (never answered) leaves all three unchecked.
     */
    private void setButtonsFromAttendance(AttendanceDto attendance) {
        negativeButton.setChecked(attendance.getAttending() != null && !attendance.getAttending());
        neutralButton.setChecked(attendance.getAttending() == null && attendance.getUpdatedAt() != null);
        positiveButton.setChecked(attendance.getAttending() != null && attendance.getAttending());
    }

    /**
     * Button path: sends the given state with the current note and, if the chips exist, the
     * selected organisations.
     */
    private void updateAttendance(AttendanceState state) {
        String description = attendanceDescription.getText().toString();
        List<OrgDto> activeOrgIds = invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null;
        updateAttendance(state, description, activeOrgIds);
    }

    private void updateAttendance(AttendanceState state, String description) {
        List<OrgDto> activeOrgIds = invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null;
        updateAttendance(state, description, activeOrgIds);
    }

    /**
     * Save-item path: sends the current note and organisation selection without an attendance
     * state.
     */
    private void updateAttendance() {
        String description = attendanceDescription.getText().toString();
        List<OrgDto> activeOrgIds = invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null;
        updateAttendance(null, description, activeOrgIds);
    }

    private void updateAttendance(AttendanceState state, String description, List<OrgDto> activeOrgs) {
        // Returns without a request when a given state equals the stored attendance state. A null
        // state from the save item always sends a request.
        if(state != null && state == selectedKmUserWithAttendance.getAttendance().getAttendanceState())
            return;

        // Every callback branch below calls setRequestInactive, so the active flag is always
        // cleared once the request ends.
        setRequestActive();

        AttendanceDto attendance = selectedKmUserWithAttendance.getAttendance();
        UpdateAttendanceDto updateDto = new UpdateAttendanceDto();
        updateDto.setAttendanceId(attendance.getId());
        updateDto.setAttendanceState(state);
        updateDto.setDescription(description);
        updateDto.setDescription(attendanceDescription.getText().toString());

        Activity activity = getActivity();

        // A null or empty selection leaves the active organisation ids unset on the request.
        if(activeOrgs != null && activeOrgs.size() > 0)
            updateDto.setActiveOrgIds(new IdExtractorUtil<OrgDto>().extractIds(activeOrgs));

        attendanceRestService.updateAttendance(updateDto, new Callback<AttendanceDto>() {
            @Override
            public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                if(response.isSuccessful()){
                    Toast.makeText(activity, R.string.suc_save, Toast.LENGTH_SHORT).show();
                    eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_DETAILS);
                    eventService.addRefreshEventSingle(EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT, localStorage.getSelectedAppointment().getId());
                    // Stores the server's attendance so later comparisons and the reminder rule
                    // below use the saved state.
                    selectedKmUserWithAttendance.setAttendance(response.body());

                    // Same reminder rule as on create: unanswered and not explicitly unpublished;
                    // a null published flag still shows the chip.
                    if(selectedKmUserWithAttendance.getAttendance().getAttending() == null
                            && !BoolUtil.isFalse(localStorage.getSelectedAppointment().getPublished()))
                        sendReplyReminder.setVisibility(View.VISIBLE);
                    else
                        sendReplyReminder.setVisibility(View.GONE);

                    if (attendanceChanged != null)
                        attendanceChanged.onNext(true);

                    setRequestInactive();
                } else{
                    setRequestInactive();
                    new ErrorDisplayHelper(activity).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<AttendanceDto> call, Throwable t) {
                setRequestInactive();
                // Uses the activity captured before the request for both the error texts and the
                // dialog.
                new ErrorDisplayHelper(activity, activity.getString(R.string.err_general_header), activity.getString(R.string.err_update_attendance_status)).handleError();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit_attendance, menu);
        // Keeps a reference so the listeners can show the save item after later edits.
        saveMenuItem = menu.findItem(R.id.action_save);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() != R.id.action_save){
            return super.onOptionsItemSelected(item);
        } else {
            // Sends the update, hides save until the next edit, then hides the keyboard and clears
            // focus so the note stops being edited.
            updateAttendance();
            saveMenuItem.setVisible(false);
            KeyboardUtil.hideKeyboard(getActivity());
            getView().clearFocus();
            return true;
        }
    }

    public PublishSubject<Boolean> getAttendanceChanged(){
        return this.attendanceChanged;
    }
}
