/*
 * Shows one dashboard appointment in a bottom sheet and lets the user answer it. On view creation
 * it fetches the appointment again by id and fills the views only once that answer arrives: the
 * attendance bar, the reply buttons, the deadline text and the comment field. Button taps, comment
 * edits, the Done key and a dismiss with a waiting comment save all end in the three-argument
 * updateAttendance. That method checks the deadline, mail verification and description rules,
 * updates the statistics and bar locally, then sends the change. A successful save replaces the
 * user's attendance, sets the changed flag and posts reload events. The services and the
 * appointment come in through setters and must be set before the view is created, because
 * onCreateView uses them at once.
 */
package rocks.konzertmeister.production.fragment.dashboard;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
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
import rocks.konzertmeister.production.adapter.helper.AttendanceBarAdaptderHelper;
import rocks.konzertmeister.production.databinding.FragmentDashboardAppointmentBottomSheetBinding;
import rocks.konzertmeister.production.dialog.NegativeAttendanceDescriptionDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AppointmentDateFormatter;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailsFragment;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.UpdateAttendanceDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.AttendanceBarUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * The sheet's state lives in its fields, since the services and the starting appointment come from
 * setters rather than from arguments.
 */
public class DashbaordAppointmentDetailBottomSheet extends BottomSheetDialogFragment {

    /**
     * Views of the inflated layout; null until onCreateView runs, so every method that touches
     * views assumes the sheet has been created.
     */
    private FragmentDashboardAppointmentBottomSheetBinding binding;
    /**
     * Starts as the DTO given to the setter, of which only the id is used. The fetch replaces it,
     * a save replaces its own attendance, and updateAttendance changes its statistics in place.
     */
    private AppointmentDto appointmentDto;
    private AttendanceRestService attendanceRestService;
    private LocalStorage localStorage;
    private EventService eventService;
    private AppointmentRestService appointmentRestService;
    private FragmentCallback dismissCallback;

    /**
     * When set, the ids of its selected orgs go out as active org ids with each update; when null,
     * no org ids are sent.
     */
    ChipSelectionAdapter<OrgDto> invitedOrgsAdapter;

    /**
     * Turns true after the first successful save and stays true; onDismiss reports its inverse to
     * the dismiss callback.
     */
    private boolean changed = false;
    /**
     * True only while code writes the comment field itself, so the text watcher ignores that
     * write.
     */
    private boolean disableTextWatcher = false;
    /**
     * Delays the comment save while the user types. A save still waiting when the sheet closes is
     * sent by onDismiss, so none runs on a closed sheet.
     */
    private Handler commentSaveHandler;
    /**
     * True from the moment a debounced save is scheduled until it runs or onDismiss sends it
     * early.
     */
    private boolean commentSavePending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes keeps the setter-injected services and
        // appointment, which a recreated fragment would not have.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the dialog fragment adds the returned root view to its
        // dialog itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_appointment_bottom_sheet, container, false);
        // Until this fetch succeeds, the views show the layout's defaults and have no click
        // listeners.
        loadAppointment();

        return binding.getRoot();
    }

    private void loadAppointment(){
        appointmentRestService.getAppointment(appointmentDto.getId(), new Callback<AppointmentDto>() {
            @Override
            public void onResponse(Call<AppointmentDto> call, Response<AppointmentDto> response) {
                // An appointment that is gone or closed to the user leaves the sheet blank, with the error shown.
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getContext()).handleError(response.errorBody());
                    return;
                }
                // Later handlers all read this server copy instead of the DTO passed in.
                appointmentDto = response.body();
                // A sheet closed before the answer came has no context left to fill its views with.
                if (getContext() == null) {
                    return;
                }
                initUI();
            }

            @Override
            public void onFailure(Call<AppointmentDto> call, Throwable t) {
                // Do nothing here, show error on performing Action on this screen
            }
        });
    }

    /**
     * Fills every view from the fetched appointment and attaches the listeners; it runs once per
     * successful fetch.
     */
    private void initUI() {
        binding.appointmentName.setText(appointmentDto.getName());
        binding.appointmentDatetime.setText(AppointmentDateFormatter.getFromTo(appointmentDto, getContext()));
        if (StringUtil.hasText(appointmentDto.getDescription())) {
            binding.appointmentDescription.setVisibility(VISIBLE);
            binding.appointmentDescription.setText(appointmentDto.getDescription());
        }  else {
            binding.appointmentDescription.setVisibility(GONE);
        }

        // Hide attendance bars if no data available
        if (appointmentDto.getAttendanceLimit() != null && appointmentDto.getAttendanceLimit() > 0) {
            binding.attendancebarLayout.setVisibility(VISIBLE);
            Integer numPositive = appointmentDto.getStatistics() != null ? appointmentDto.getStatistics().getNumPositive() : appointmentDto.getPositiveReplies();
            AttendanceBarAdaptderHelper.setupLimitedAttendanceBar(binding.appointmentAttBarLimit, getContext(), numPositive, appointmentDto.getAttendanceLimit());
        } else if (appointmentDto.getStatistics() != null) {
            binding.attendancebarLayout.setVisibility(VISIBLE);
            AttendanceBarAdaptderHelper.setupAttendanceBar(binding.appointmentDetailsAttBar, getContext(), appointmentDto.getStatistics());
        } else {
            AttendanceBarAdaptderHelper.hideAttendanceBar(binding.appointmentDetailsAttBar);
            binding.attendancebarLayout.setVisibility(GONE);
        }

        // Compute Visibility of attendance related UI-elements
        if (appointmentDto.getLiAttendance() != null) {
            setupAttendanceButtons();
        } else {
            hideReply(false);
        }

        // This runs after the button setup on purpose, so a cancelled appointment hides buttons
        // that were just shown and puts the cancel text over the deadline label.
        if (BoolUtil.isFalse(appointmentDto.getActive())) { // Cancelled Appointment
            hideReply(true);
        } else if (appointmentDto.getLiAttendance() != null) { // Active Appointment
            setupReply();
        }

        initClickListeners();
    }

    private void initClickListeners() {
        binding.openAppointmentDetailsGeneralBtn.setOnClickListener(v -> openAppointmentDetails(appointmentDto, false));
        binding.openAppointmentDetailsAttendanceBtn.setOnClickListener(v -> openAppointmentDetails(appointmentDto, true));
    }

    /**
     * Checks run in this order: deadline, verified mail, shortening a negative reason, and comment
     * before first answer. They come before any local change, so a rejected update leaves the DTO
     * and the bar as they were. A null state comes from the comment-only paths; a non-null state
     * comes from the buttons.
     */
    private void updateAttendance(AttendanceState state, String description, List<OrgDto> additionalOrgs) {
        Context context = getContext();
        AttendanceDto currentAttendance = appointmentDto.getLiAttendance();
        UpdateAttendanceDto updateAttendance = new UpdateAttendanceDto();
        updateAttendance.setAttendanceId(currentAttendance.getId());
        updateAttendance.setAttendanceState(state);

        if (isDeadlineExceeded()) {
            ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                getActivity(),
                getString(R.string.err_deadline_exceeded_header),
                getString(R.string.err_deadline_exceeded_message)
            );
            errorDisplayHelper.handleError();
            return;
        }
        if (!localStorage.getLoggedInUser().isMailVerified()) {
            ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                getActivity(),
                getString(R.string.err_account_not_verified_header),
                getString(R.string.err_account_not_verified_message)
            );
            errorDisplayHelper.handleError();
            return;
        }

        // A negative reply that already has a reason of 5 or more characters cannot be cut below
        // 5. For example, "Krank" cannot become "Kra". This is the same 5-character threshold the
        // negative button uses below.
        if (currentAttendance != null && currentAttendance.getAttendanceState() == AttendanceState.NEGATIVE
            && currentAttendance.getDescription() != null && currentAttendance.getDescription().length() >= 5
            && description.length() < 5
        ) {
            Toast.makeText(getActivity(), getString(R.string.info_update_negative_attendance_description), Toast.LENGTH_SHORT).show();
            return;
        }

        // A user who never answered has no attending value and no updatedAt. A comment-only save
        // for them is refused. For example, typing in the comment field before tapping any button
        // ends here after the one-second delay.
        if (currentAttendance.getAttending() == null && currentAttendance.getUpdatedAt() == null && state == null && description != null) {
            Toast.makeText(context, getString(R.string.info_update_first_set_attendance), Toast.LENGTH_SHORT).show();
            return;
        }

        updateAttendance.setDescription(description);
        // A null or empty list leaves the active org ids unset.
        if (additionalOrgs != null && additionalOrgs.size() > 0) {
            IdExtractorUtil<OrgDto> idExtractorUtil = new IdExtractorUtil<>();
            updateAttendance.setActiveOrgIds(idExtractorUtil.extractIds(additionalOrgs));
        }
        // The statistics change before the request is sent, so the bar redrawn below already shows
        // the new answer while the server call is still running.
        AttendanceBarUtil.updateOnAnswerLocally(appointmentDto, appointmentDto.getStatistics(), appointmentDto.getLiAttendance(), state);

        // This is the same three-way choice as in initUI, except that the bar layout's visibility
        // is not touched here.
        if (appointmentDto.getAttendanceLimit() != null && appointmentDto.getAttendanceLimit() > 0) {
            Integer numPositive = appointmentDto.getStatistics() != null ? appointmentDto.getStatistics().getNumPositive() : appointmentDto.getPositiveReplies();
            AttendanceBarAdaptderHelper.setupLimitedAttendanceBar(binding.appointmentAttBarLimit, context, numPositive, appointmentDto.getAttendanceLimit());
        } else if (appointmentDto.getStatistics() != null) {
            AttendanceBarAdaptderHelper.setupAttendanceBar(binding.appointmentDetailsAttBar, context, appointmentDto.getStatistics());
        } else {
            AttendanceBarAdaptderHelper.hideAttendanceBar(binding.appointmentDetailsAttBar);
        }

        // The callback uses the context captured when this method started, not a fresh
        // getContext(), so it works with whatever context the sheet had at that time.
        attendanceRestService.updateAttendance(updateAttendance, new Callback<AttendanceDto>() {
            @Override
            public void onResponse(Call<AttendanceDto> call, Response<AttendanceDto> response) {
                if (response.isSuccessful()) {
                    if (context != null) {
                        Toast.makeText(context, R.string.suc_save, Toast.LENGTH_SHORT).show();
                    }
                    // The server's answer becomes the user's attendance. setButtonsFromAttendance
                    // and the checks above read it on the next action.
                    appointmentDto.setLiAttendance(response.body());
                    changed = true;
                    // The appointment list gets a plain reload event; the dashboard reload event
                    // carries this appointment's id.
                    eventService.addRefreshEvent(EventType.RELOAD_APPOINTMENT_LIST);
                    eventService.addRefreshEventSingle(EventType.RELOAD_DASHBOARD, appointmentDto.getId());
                } else {
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<AttendanceDto> call, Throwable t) {
                final String errorHeading = context.getString(R.string.err_general_header);
                final String errorDescription = context.getString(R.string.err_update_attendance_status);
                new ErrorDisplayHelper(context, errorHeading, errorDescription).handleError();
            }
        });
    }

    /**
     * Sets up the last-edit line, the deadline label and the comment field with its one-second
     * save delay.
     */
    private void setupReply() {
        TextView deadlineLabel = binding.appointmentDetailsDeadline;
        TextView editDetails = binding.appointmentDetailsEditDetails;

        if (appointmentDto.getLiAttendance().getUpdatedAt() != null) {
            // For example, an update on 5 March at 18:30 shows as "05.03 18:30". With no
            // lastEditedBy, the text for the user's own edit is used instead of a name.
            final SimpleDateFormat format = new SimpleDateFormat("dd.MM HH:mm", Locale.getDefault());
            final String date = format.format(appointmentDto.getLiAttendance().getUpdatedAt()
                .getTime());
            if (appointmentDto.getLiAttendance().getLastEditedBy() != null) {
                String detailsText = getString(R.string.wg_attendance_edit_details, date, appointmentDto.getLiAttendance().getLastEditedBy().getFullName());
                editDetails.setText(detailsText);
            } else {
                String youText = getString(R.string.wg_attendance_edit_details_you, date);
                editDetails.setText(youText);
            }
        } else {
            editDetails.setVisibility(GONE);
        }

        // Past the deadline, the label says so in the negative color; before it, the label shows
        // the time left.
        if (isDeadlineExceeded()) {
            deadlineLabel.setText(getString(R.string.wg_deadline_exceeded));
            deadlineLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.attendanceNegative));
        } else {
            deadlineLabel.setText(getString(R.string.wg_deadline_possible) + ": " + AppointmentDateFormatter.getDeadlineTimeLeft(appointmentDto, getContext()));
        }

        // This check is separate from the one above, so a warning can turn the label red before
        // the deadline has passed.
        if (AppointmentDateFormatter.getDeadlineWarning(appointmentDto)) {
            deadlineLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.attendanceNegative));
        }

        EditText commentInput = binding.appointmentDetailsInputComment;
        commentInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The saved comment is filled in before the watcher is added, so loading it does not
        // schedule a save.
        commentInput.setText(appointmentDto.getLiAttendance().getDescription());
        // The no-argument Handler uses the current thread's looper, here the main thread's. The
        // field copy lets onDismiss cancel what this local schedules.
        final Handler handler = new Handler();
        commentSaveHandler = handler;
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set while the negative-reason dialog writes its text (below), so that
                // programmatic change does not schedule a second save.
                if (disableTextWatcher) {
                    return;
                }
                // When maybe is not allowed and the user has neither yes nor no, comments are
                // refused and the field is cleared. Clearing calls this listener again with empty
                // text, which skips this branch and schedules a save.
                if (s.length() > 0
                    && BoolUtil.isFalse(appointmentDto.getAllowOptionMaybe())
                    && appointmentDto.getLiAttendance() != null
                    && appointmentDto.getLiAttendance().getAttending() == null
                ) {
                    commentInput.getText().clear();
                    Toast.makeText(getContext(), getString(R.string.info_description_not_allowed), Toast.LENGTH_LONG).show();
                    return;
                }

                // Debounce: save the description one second after the last change
                handler.removeCallbacksAndMessages(null);
                commentSavePending = true;
                handler.postDelayed(() -> {
                    commentSavePending = false;
                    updateAttendance();
                }, 1000);

            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The Done key saves the current text at once, without waiting for the delay.
        commentInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateAttendance();
                return true;
            }
            return false;
        });
    }

    /**
     * Lays out the three toggle buttons and wires each one through the same deadline and
     * verification checks before it calls updateAttendance.
     */
    private void setupAttendanceButtons() {
        LinearLayout attendanceButtons = binding.attendanceButtons;
        ToggleButton negativeButton = binding.compAttendanceButtonsButtonNegative;
        ToggleButton maybeButton = binding.compAttendanceButtonsButtonMaybe;
        ToggleButton positiveButton = binding.compAttendanceButtonsButtonPositive;
        // Maybe is hidden only when it is explicitly disallowed; a null setting shows it. The
        // weight sum of 2 or 3 lets the visible buttons fill the row.
        if (appointmentDto.getAllowOptionMaybe() != null && !appointmentDto.getAllowOptionMaybe()) {
            maybeButton.setVisibility(GONE);
            attendanceButtons.setWeightSum(2);
        } else {
            maybeButton.setVisibility(VISIBLE);
            attendanceButtons.setWeightSum(3);
        }
        setButtonsFromAttendance(appointmentDto.getLiAttendance());
        // The deadline is read once, when the buttons are set up, and the listeners use that
        // value. updateAttendance checks the clock again on each call, so a sheet left open past
        // the deadline is still refused there.
        boolean finalDeadlineExceeded = isDeadlineExceeded();
        negativeButton.setOnClickListener(
            v -> {
                // A ToggleButton flips its own checked state before its click listener runs, so
                // setting the buttons from the attendance undoes that flip.
                if (finalDeadlineExceeded) {
                    setButtonsFromAttendance(appointmentDto.getLiAttendance());
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                        getContext(),
                        getString(R.string.err_deadline_exceeded_header),
                        getString(R.string.err_deadline_exceeded_message)
                    );
                    errorDisplayHelper.handleError();
                    return;
                }
                if (localStorage.getLoggedInUser().isMailVerified()) {
                    // Five characters is the minimum for a reason to count as present;
                    // updateAttendance uses the same threshold.
                    boolean hasDescription = (appointmentDto.getLiAttendance().getDescription() != null &&
                        appointmentDto.getLiAttendance().getDescription().length() >= 5);
                    // The reason dialog opens only when the appointment forces a reason on a no,
                    // the current comment is under five characters, and BoolUtil.isFalse does not
                    // already report the current answer as a no.
                    if (appointmentDto.getForceDescriptionOnNegativeReply() != null
                        && appointmentDto.getForceDescriptionOnNegativeReply()
                        && !hasDescription
                        && !BoolUtil.isFalse(appointmentDto.getLiAttendance().getAttending())
                    ) {
                        NegativeAttendanceDescriptionDialog.newInstance(text -> {
                            // A null text means the dialog was dismissed without a reason, so the
                            // buttons go back to the saved answer.
                            if (text == null) {
                                setButtonsFromAttendance(appointmentDto.getLiAttendance());
                            } else {
                                final String rsp = (String) text;
                                // The save uses the dialog's text directly. The text is then
                                // written to the comment field with the watcher off, so the write
                                // does not schedule a second, comment-only save.
                                updateAttendance(AttendanceState.NEGATIVE, rsp, null);
                                disableTextWatcher = true;
                                binding.appointmentDetailsInputComment.setText(rsp);
                                disableTextWatcher = false;
                                negativeButton.setChecked(true);
                                maybeButton.setChecked(false);
                                positiveButton.setChecked(false);
                            }
                        }).show(getFragmentManager(), "attendance reply");
                    } else {
                        // The checked states are set by hand rather than trusting the toggle, so
                        // exactly one button stays checked. Then the no is sent with the current
                        // comment.
                        negativeButton.setChecked(true);
                        maybeButton.setChecked(false);
                        positiveButton.setChecked(false);
                        updateAttendance(AttendanceState.NEGATIVE);
                    }
                } else {
                    setButtonsFromAttendance(appointmentDto.getLiAttendance());
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                        getContext(),
                        getString(R.string.err_account_not_verified_header),
                        getString(R.string.err_account_not_verified_message)
                    );
                    errorDisplayHelper.handleError();
                }
        });
        maybeButton.setOnClickListener(
            v -> {
                // This guard still refuses maybe even though the button is hidden when maybe is
                // disallowed.
                if (appointmentDto.getAllowOptionMaybe() != null && !appointmentDto.getAllowOptionMaybe()) {
                    Toast.makeText(getContext(), getString(R.string.info_maybe_not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (finalDeadlineExceeded) {
                    setButtonsFromAttendance(appointmentDto.getLiAttendance());
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                        getContext(),
                        getString(R.string.err_deadline_exceeded_header),
                        getString(R.string.err_deadline_exceeded_message)
                    );
                    errorDisplayHelper.handleError();
                    return;
                }
                if (localStorage.getLoggedInUser().isMailVerified() && !finalDeadlineExceeded) {
                    negativeButton.setChecked(false);
                    maybeButton.setChecked(true);
                    positiveButton.setChecked(false);
                    updateAttendance(AttendanceState.MAYBE);
                } else {
                    setButtonsFromAttendance(appointmentDto.getLiAttendance());
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                        getContext(),
                        getString(R.string.err_account_not_verified_header),
                        getString(R.string.err_account_not_verified_message)
                    );
                    errorDisplayHelper.handleError();
                }
            });
        positiveButton.setOnClickListener(
            v -> {
                if (finalDeadlineExceeded) {
                    setButtonsFromAttendance(appointmentDto.getLiAttendance());
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                        getContext(),
                        getString(R.string.err_deadline_exceeded_header),
                        getString(R.string.err_deadline_exceeded_message)
                    );
                    errorDisplayHelper.handleError();
                    return;
                }
                if (localStorage.getLoggedInUser().isMailVerified() && !finalDeadlineExceeded) {
                    negativeButton.setChecked(false);
                    maybeButton.setChecked(false);
                    positiveButton.setChecked(true);
                    updateAttendance(AttendanceState.POSITIVE);
                } else {
                    setButtonsFromAttendance(appointmentDto.getLiAttendance());
                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                        getContext(),
                        getString(R.string.err_account_not_verified_header),
                        getString(R.string.err_account_not_verified_message)
                    );
                    errorDisplayHelper.handleError();
                }
        });
    }

    /**
     * Hides the buttons and comment section. With cancelled true, the status header appears and
     * the deadline label shows the cancel text in the cancelled color.
     */
    private void hideReply(boolean cancelled) {
        binding.attendanceButtons.setVisibility(GONE);
        binding.appointmentDetailsCommentSection.setVisibility(GONE);
        TextView updateHeader = binding.replyFirstHeader;
        if (cancelled) {
            updateHeader.setVisibility(VISIBLE);
            updateHeader.setText(getString(R.string.sw_status));
            TextView deadlineLabel = binding.appointmentDetailsDeadline;
            if (StringUtil.hasText(appointmentDto.getCancelDescription())) {
                // The type-specific cancel string comes first, followed by ": " and the reason
                // when a reason has text.
                deadlineLabel.setText(getString(AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(appointmentDto.getTypId())) + ": " + appointmentDto.getCancelDescription());
            } else {
                deadlineLabel.setText(AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(appointmentDto.getTypId()));
            }
            deadlineLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.appointmentCancelled));
        } else {
            updateHeader.setVisibility(GONE);
        }
    }

    /**
     * Maps the attendance to the buttons: false checks no, true checks yes, and null checks maybe
     * only when updatedAt is set. A null with no updatedAt means no answer yet, so nothing is
     * checked.
     */
    private void setButtonsFromAttendance(AttendanceDto attendanceDto) {
        binding.compAttendanceButtonsButtonNegative.setChecked(attendanceDto.getAttending() != null && !attendanceDto.getAttending());
        binding.compAttendanceButtonsButtonMaybe.setChecked(attendanceDto.getAttending() == null && attendanceDto.getUpdatedAt() != null);
        binding.compAttendanceButtonsButtonPositive.setChecked(attendanceDto.getAttending() != null && attendanceDto.getAttending());
    }

    /**
     * A comment-only save with a null state, used by the delayed save, the Done key and onDismiss.
     */
    private void updateAttendance() {
        String description = binding.appointmentDetailsInputComment.getText().toString();
        List<OrgDto> additionalOrgs = invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null;
        updateAttendance(null, description, additionalOrgs);
    }

    /**
     * A button save that takes its description from the current comment text.
     */
    private void updateAttendance(AttendanceState status) {
        String description = binding.appointmentDetailsInputComment.getText().toString();
        List<OrgDto> additionalOrgs = invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null;
        updateAttendance(status, description, additionalOrgs);
    }

    /**
     * Stores the appointment in local storage, closes this sheet, then puts the details fragment
     * into content_frame on the back stack, so Back returns to the previous screen.
     */
    private void openAppointmentDetails(AppointmentDto appointmentDto, boolean openAttendanceList) {
        AppointmentDetailsFragment appointmentDetailsFragment = new AppointmentDetailsFragment();
        appointmentDetailsFragment.setShowAttendanceList(openAttendanceList);
        localStorage.storeSelectedAppointment(appointmentDto);
        this.dismiss();
        this.getFragmentManager().beginTransaction()
            .replace(R.id.content_frame, appointmentDetailsFragment)
            .addToBackStack(null).commit();
    }

    /**
     * True only when the deadline is strictly before now; a deadline equal to the current moment
     * still counts as open.
     */
    private boolean isDeadlineExceeded() {
        final Calendar statusDeadline = appointmentDto.getStatusDeadline();
        final Calendar calendarNow = new GregorianCalendar();
        calendarNow.setTime(new Date());
        return statusDeadline.before(calendarNow);
    }

    /**
     * A save still waiting for its delay is sent now with the field's current text; otherwise the
     * closed sheet would lose the last edit.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // A comment save still waiting for its delay is sent now, while the sheet is still attached.
        if (commentSavePending) {
            commentSaveHandler.removeCallbacksAndMessages(null);
            commentSavePending = false;
            updateAttendance();
        }
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            // The callback's first argument is true when nothing was saved during the sheet's life
            // and false after any successful save.
            dismissCallback.onCloseFragment(changed ? false : true, null);
        }
    }

    /**
     * The setters must all be called before the sheet's view is created, because onCreateView
     * fetches by this DTO's id through the appointment service.
     */
    public void setAppointmentDto(AppointmentDto appointmentDto) {
        this.appointmentDto = appointmentDto;
    }

    public void setAttendanceRestService(AttendanceRestService attendanceRestService) {
        this.attendanceRestService = attendanceRestService;
    }

    public void setAppointmentRestService(AppointmentRestService appointmentRestService) {
        this.appointmentRestService = appointmentRestService;
    }

    public void setEventService(EventService eventService) {
        this.eventService = eventService;
    }

    public void setLocalStorage(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    public void setDismissCallback(FragmentCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

}
