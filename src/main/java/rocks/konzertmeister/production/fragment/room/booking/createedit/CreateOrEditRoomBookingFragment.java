/*
 * Shows a form that creates a new room booking or edits an existing one, either as a single fixed
 * span or as a weekly repeating slot, and saves it through the view model. A booking passed to
 * setRoomBookingToEdit before the view is built puts the fragment into edit mode: the toolbar
 * label changes, the booking is reloaded, and the pickers and spinners are filled from it. Each
 * change in a picker or spinner copies the dialog values into the view model and calls checkRoom.
 * The room check result comes back through the observer from setupRoomAvailabilityObserver and
 * shows how many bookings conflict. The approve menu item validates the input, sends a create or
 * update request and, on success, posts a list reload event and pops the back stack. The view
 * model, adapters, dialogs and observer are kept in fields that outlive the view, so they are
 * built once and then bound to each new view.
 */
package rocks.konzertmeister.production.fragment.room.booking.createedit;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentRoombookingCreateeditBinding;
import rocks.konzertmeister.production.dialog.KmDateTimePickerDialog;
import rocks.konzertmeister.production.dialog.KmTimePickerDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.room.booking.createedit.viewmodel.CreateOrEditRoomBookingViewModel;
import rocks.konzertmeister.production.model.room.RoomBookingDto;
import rocks.konzertmeister.production.model.room.RoomBookingType;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.model.room.Weekday;
import rocks.konzertmeister.production.mvvm.load.KmApiData;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.TimezoneUtil;
import rocks.konzertmeister.production.util.WeekdayUtil;

/**
 * approveItem, roomRestService, localStorage, eventService, setupToolbar and resetNavigation are
 * not declared in this class and are inherited from KmCancelApproveFragment.
 */
public class CreateOrEditRoomBookingFragment extends KmCancelApproveFragment {

    /**
     * Replaced on every onCreateView, so the dialogs are refreshed and the spinner listeners
     * re-attached to the views of the current binding.
     */
    private FragmentRoombookingCreateeditBinding binding;

    /**
     * Null means create mode. Besides the toolbar label, it decides whether the booking is loaded,
     * whether choosing REPEATING moves the end date, and which request approve sends.
     */
    private ScheduledRoomBookingDto bookingToEdit;

    /**
     * Created on the first onCreateView only and reused when the view is rebuilt, so values
     * already entered survive view recreation.
     */
    CreateOrEditRoomBookingViewModel pageViewModel;
    private ArrayAdapter<String> bookingTypeAdapter;
    private ArrayAdapter<String> bookingWeekdayAdapter;
    private KmDateTimePickerDialog startDialog;
    private KmDateTimePickerDialog endDialog;
    private KmTimePickerDialog startTimeDialog;
    private KmTimePickerDialog endTimeDialog;
    /**
     * Held in a field so it is attached to the view model's LiveData only once per fragment, not
     * once per view.
     */
    private Observer<KmApiData<List<ScheduledRoomBookingDto>>> roomObserver;
    /**
     * Starts empty so the conflict text has a list to read before any check returns. Each
     * successful check replaces it with the returned data, which may be null; the toast branch
     * guards against that.
     */
    private List<ScheduledRoomBookingDto> conflictingBookings = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_roombooking_createedit,
                container, false);

        // An existing booking gets the save label and a new one gets the create label.
        if (bookingToEdit != null) {
            setupToolbar(null, getString(R.string.sw_up_save));
        } else {
            setupToolbar(null, getString(R.string.wg_create_room_booking));
        }

        setHasOptionsMenu(true);

        // Only the first view creation builds the view model and starts loading, so a rebuilt view
        // keeps the user's unsaved changes instead of reloading the booking.
        if (pageViewModel == null) {
            pageViewModel = new CreateOrEditRoomBookingViewModel();

            pageViewModel.setRoomRestService(roomRestService);
            pageViewModel.setSelectedRoom(localStorage.getSelectedRoom());
            pageViewModel.setContext(getContext());

            if (bookingToEdit != null) {
                loadBookingToEdit();
            }
        }

        // The spinner listeners set up here dereference pageViewModel and the date dialogs, so
        // they come after both: a selection callback may run as soon as a selection is set.
        initUI();

        // Attaches the conflict observer. This needs pageViewModel, which the block above
        // guarantees.
        setupRoomAvailabilityObserver();

        // Bound last, after the listeners and dialogs have pushed their initial values into the
        // model.
        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    /**
     * Fetches the full booking by id and, on success, copies it into the view model and the
     * widgets. On error it shows the server's error body if there is one, otherwise a generic
     * message with the throwable.
     */
    private void loadBookingToEdit() {
        final Context context = this.getContext();

        pageViewModel.loadBookingToEdit(bookingToEdit.getId()).observe(this, r -> {
            switch (r.getStatus()) {
                case ERROR:
                    if (r.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(r.getErrorBody());
                    } else {
                        ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context,
                                getString(R.string.err_create_message_header),
                                getString(R.string.err_create_message_message));
                        errorDisplayHelper.handleErrorWithThrowable(r.getError());
                    }

                    // Leaves the approve action usable after a failed load, the same way the save
                    // paths do after a failure.
                    approveItem.setEnabled(true);
                    break;
                case SUCCESS:
                    RoomBookingDto booking = r.getData();
                    // The model is filled before the widgets are set, so listeners fired by the
                    // selections below read the loaded values.
                    pageViewModel.editBooking(booking);

                    // Spinner positions follow enum order (the adapter lists FIXED, then
                    // REPEATING), so the ordinal is the matching position.
                    binding.bookingTypeSpinner.setSelection(booking.getType().ordinal());
                    // Start and end are shifted into the booking's own timezone before they reach
                    // the pickers, so the pickers show the booking's wall-clock time.
                    startDialog.updateSelected(
                            TimezoneUtil.transferCalendarToTimezone(booking.getStartDateTime(), booking.getTimezoneId()));
                    endDialog.updateSelected(
                            TimezoneUtil.transferCalendarToTimezone(booking.getEndDateTime(), booking.getTimezoneId()));

                    // The choice uses the type of the DTO passed in, not the loaded one. Daily
                    // times and weekday are only filled for repeating bookings.
                    if (bookingToEdit.getType() == RoomBookingType.REPEATING) {
                        startTimeDialog.updateSelected(
                                TimezoneUtil.transferCalendarToTimezone(booking.getStartTime(), booking.getTimezoneId()));
                        endTimeDialog.updateSelected(
                                TimezoneUtil.transferCalendarToTimezone(booking.getEndTime(), booking.getTimezoneId()));
                        binding.bookingWeekdaySpinner.setSelection(booking.getWeekday().ordinal());
                    }

                    break;
            }
        });
    }

    private void setupRoomAvailabilityObserver() {
        final Context context = this.getContext();

        if (roomObserver == null) {
            // Every outcome clears the check-in-progress flag. Only SUCCESS updates the stored
            // conflicts and the conflict text.
            roomObserver = r -> {
                switch (r.getStatus()) {
                    case ERROR:
                        pageViewModel.setCheckActive(false);
                        break;
                    case COMPLETE:
                        pageViewModel.setCheckActive(false);
                        break;
                    case SUCCESS:
                        // May be null. The size check below and CollectionUtil in
                        // setRoomConflictingBookingsText both run before any use.
                        conflictingBookings = r.getData();

                        // The toast appears only when at least one conflict exists; an empty
                        // result just hides the text.
                        if (conflictingBookings != null && conflictingBookings.size() > 0) {
                            Toast toast = Toast.makeText(context,
                                    context.getString(R.string.wg_room_conflicts_info,
                                            conflictingBookings.size()),
                                    Toast.LENGTH_SHORT);
                            toast.show();
                        }

                        setRoomConflictingBookingsText();
                        pageViewModel.setCheckActive(false);
                        break;
                }
            };

            // Scoped to the fragment's lifecycle, not the view's, which is why the null check
            // above prevents a second registration after the view is rebuilt.
            pageViewModel.getScheduledRoomBookingsLiveData().observe(this, roomObserver);
        }
    }

    /**
     * Dialogs are built first because the type and weekday listeners attached next read all four
     * dialogs.
     */
    private void initUI() {
        initBookingDateTimeDialogs();
        initBookingType();
        initWeekDays();
        initClickListeners();

        // Date and time fields are only set through the picker dialogs, not by typing
        binding.roombookingCreateStartDate.setInputType(InputType.TYPE_NULL);
        // Not focusable and without a key listener, so the soft keyboard never opens and a tap
        // goes to the picker dialog instead.
        binding.roombookingCreateStartDate.setFocusable(false);
        binding.roombookingCreateStartDate.setKeyListener(null);

        binding.roombookingCreateStartTime.setInputType(InputType.TYPE_NULL);
        binding.roombookingCreateStartTime.setFocusable(false);
        binding.roombookingCreateStartTime.setKeyListener(null);

        binding.roombookingCreateEndDate.setInputType(InputType.TYPE_NULL);
        binding.roombookingCreateEndDate.setFocusable(false);
        binding.roombookingCreateEndDate.setKeyListener(null);

        binding.roombookingCreateEndTime.setInputType(InputType.TYPE_NULL);
        binding.roombookingCreateEndTime.setFocusable(false);
        binding.roombookingCreateEndTime.setKeyListener(null);

        binding.roombookingCreateRepeatingStartTime.setInputType(InputType.TYPE_NULL);
        binding.roombookingCreateRepeatingStartTime.setFocusable(false);
        binding.roombookingCreateRepeatingStartTime.setKeyListener(null);

        binding.roombookingCreateRepeatingEndTime.setInputType(InputType.TYPE_NULL);
        binding.roombookingCreateRepeatingEndTime.setFocusable(false);
        binding.roombookingCreateRepeatingEndTime.setKeyListener(null);
    }

    /**
     * Each dialog is created once and bound to its fields. On later views it is only refreshed
     * with the new binding's fields, so its selected value is kept.
     */
    private void initBookingDateTimeDialogs() {
        if (startDialog == null) {
            startDialog = new KmDateTimePickerDialog(binding.roombookingCreateStartDate,
                    binding.roombookingCreateStartTime,
                    0,
                    getContext(),
                    () -> true,
                    (selected) -> {
                        // Changing the start always resets the end to two hours later, then pushes
                        // all values and runs a room check.
                        Calendar calendar = (Calendar) selected;
                        // Make end date two hours later than start date
                        Calendar endDate = (Calendar) calendar.clone();
                        // This relies on Calendar leniency rolling the hour over. For example, a
                        // start of 22:30 sets hour 24, which becomes 00:30 on the next day.
                        endDate.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 2);

                        // Moves the end picker before its value is read, so the model gets the new
                        // end together with the new start.
                        endDialog.updateSelected(endDate);

                        // this is triggered only if start date/start time was changed
                        if (pageViewModel.getSelectedRoomBookingType() == RoomBookingType.FIXED) {
                            // Both types push the fixed start and end. Repeating also pushes the
                            // daily start and end times so the check sees the whole pattern.
                            pageViewModel.setSelectedFixedStart(
                                    startDialog.getSelected());
                            pageViewModel.setSelectedFixedEnd(endDialog.getSelected());
                            pageViewModel.checkRoom();
                        } else {
                            // repeating
                            pageViewModel.setSelectedFixedStart(
                                    startDialog.getSelected());
                            pageViewModel.setSelectedFixedEnd(endDialog.getSelected());
                            pageViewModel.setSelectedStartTime(
                                    startTimeDialog.getSelected());
                            pageViewModel.setSelectedEndTime(endTimeDialog.getSelected());
                            pageViewModel.checkRoom();
                        }
                    });
        } else {
            // Only rebinding happens here; the earlier callback and selection remain.
            startDialog.refresh(binding.roombookingCreateStartDate, binding.roombookingCreateStartTime);
        }

        if (endDialog == null) {
            // Changing the end only re-reads the current values and checks the room again. It does
            // not move the start.
            endDialog = new KmDateTimePickerDialog(binding.roombookingCreateEndDate,
                    binding.roombookingCreateEndTime,
                    2,
                    getContext(),
                    () -> true,
                    (selected) -> {
                        // this is triggered only if end date/end time was changed
                        if (pageViewModel.getSelectedRoomBookingType() == RoomBookingType.FIXED) {
                            pageViewModel.setSelectedFixedStart(
                                    startDialog.getSelected());
                            pageViewModel.setSelectedFixedEnd(endDialog.getSelected());
                            pageViewModel.checkRoom();
                        } else {
                            // repeating
                            pageViewModel.setSelectedFixedStart(
                                    startDialog.getSelected());
                            pageViewModel.setSelectedFixedEnd(endDialog.getSelected());
                            pageViewModel.setSelectedStartTime(
                                    startTimeDialog.getSelected());
                            pageViewModel.setSelectedEndTime(endTimeDialog.getSelected());
                            pageViewModel.checkRoom();
                        }
                    });
        } else {
            endDialog.refresh(binding.roombookingCreateEndDate, binding.roombookingCreateEndTime);
        }

        // The daily time pickers only appear for repeating bookings and carry the time of day of
        // each occurrence.
        if (startTimeDialog == null) {
            startTimeDialog = new KmTimePickerDialog(binding.roombookingCreateRepeatingStartTime,
                    0,
                    getContext(),
                    (selected) -> {
                        Calendar calendar = (Calendar) selected;
                        // Make end time two hours later than start time
                        Calendar endDate = (Calendar) calendar.clone();
                        // The end time is set two hours after the new start time, with the day
                        // rollover handled below.
                        endDate.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 2);

                        // For example, a start of 23:00 sets hour 25, which rolls to 01:00 the
                        // next day. The day of year then differs, so the end becomes 23:59 on the
                        // start's day. A slot therefore never crosses midnight, and the end stays
                        // after the start.
                        if (endDate.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
                            // we went into the next day, so end at the last minute of the same day
                            endDate.setTimeInMillis(calendar.getTimeInMillis());
                            endDate.set(Calendar.HOUR_OF_DAY, 23);
                            endDate.set(Calendar.MINUTE, 59);
                        }

                        // Updated before the values are read so the model gets the adjusted end
                        // time.
                        endTimeDialog.updateSelected(endDate);

                        // this is triggered only if start time was changed
                        if (pageViewModel.getSelectedRoomBookingType() == RoomBookingType.REPEATING) {
                            // Only a repeating booking uses these times, so a fixed booking gets
                            // no push and no check from a change here.
                            pageViewModel.setSelectedFixedStart(
                                    startDialog.getSelected());
                            pageViewModel.setSelectedFixedEnd(endDialog.getSelected());
                            pageViewModel.setSelectedStartTime(
                                    startTimeDialog.getSelected());
                            pageViewModel.setSelectedEndTime(endTimeDialog.getSelected());
                            pageViewModel.checkRoom();
                        }
                    });
        } else {
            startTimeDialog.refresh(binding.roombookingCreateRepeatingStartTime);
        }

        if (endTimeDialog == null) {
            // A changed end time only re-reads the values and checks the room. The start time is
            // left alone.
            endTimeDialog = new KmTimePickerDialog(binding.roombookingCreateRepeatingEndTime,
                    2,
                    getContext(),
                    (selected) -> {
                        // this is triggered only if end time was changed
                        if (pageViewModel.getSelectedRoomBookingType() == RoomBookingType.REPEATING) {
                            pageViewModel.setSelectedFixedStart(
                                    startDialog.getSelected());
                            pageViewModel.setSelectedFixedEnd(endDialog.getSelected());
                            pageViewModel.setSelectedStartTime(
                                    startTimeDialog.getSelected());
                            pageViewModel.setSelectedEndTime(endTimeDialog.getSelected());
                            pageViewModel.checkRoom();
                        }
                    });
        } else {
            endTimeDialog.refresh(binding.roombookingCreateRepeatingEndTime);
        }
    }

    private void initClickListeners() {
        // Connects the help control beside the type spinner to the booking type help text.
        HelpDialogHelper.attachHelp(binding.bookingTypeHelp,
                getContext(),
                R.string.hlp_room_booking_type);
    }

    /**
     * The spinner entries are added in the same order as the RoomBookingType constants, so a
     * spinner position can be used as an index into values(). Reordering either side would select
     * the wrong type.
     */
    private void initBookingType() {
        List<String> types = new ArrayList<>();

        types.add(getContext().getString(R.string.room_booking_type_fixed));
        types.add(getContext().getString(R.string.room_booking_type_repeating));

        if (bookingTypeAdapter == null) {
            bookingTypeAdapter = new ArrayAdapter<String>(getContext(),
                    R.layout.support_simple_spinner_dropdown_item,
                    types);
        }

        binding.bookingTypeSpinner.setAdapter(bookingTypeAdapter);
        // Each selection shows or hides the fields for that type, then pushes all four dialog
        // values and runs a room check.
        binding.bookingTypeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        RoomBookingType selectedType = RoomBookingType.values()[position];
                        pageViewModel.setSelectedRoomBookingType(selectedType);

                        // A fixed booking shows the date and time of start and end and hides the
                        // weekday and the daily time pickers.
                        if (selectedType == RoomBookingType.FIXED) {
                            binding.createRoombookingFixedStartdateLayout.setVisibility(
                                    View.VISIBLE);
                            binding.createRoombookingFixedEnddateLayout.setVisibility(
                                    View.VISIBLE);
                            binding.createRoombookingRepeatingDateLayout.setVisibility(View.GONE);
                            binding.appointmentCreateRepeatingInfo.setVisibility(View.GONE);

                            binding.bookingWeekdayLayout.setVisibility(View.GONE);

                            binding.roombookingCreateStartTime.setVisibility(View.VISIBLE);
                            binding.roombookingCreateEndTime.setVisibility(View.VISIBLE);
                        } else {
                            // Only new bookings get the default end, so an edited booking keeps
                            // its loaded end date.
                            if (bookingToEdit == null) {
                                Calendar startDate = startDialog.getSelected();
                                Calendar endDate = (Calendar) startDate.clone();
                                // With a lenient Calendar the day count rolls over the year end.
                                // For example, day 362 plus 7 is day 369, which becomes early
                                // January of the next year.
                                endDate.set(Calendar.DAY_OF_YEAR,
                                        startDate.get(Calendar.DAY_OF_YEAR) + 7); // set one week later
                                endDialog.updateSelected(endDate);
                            }


                            // Repeating shows the start and end dates as the range of the series,
                            // hides their time fields, and shows the weekday and the daily time
                            // pickers.
                            binding.createRoombookingFixedStartdateLayout.setVisibility(
                                    View.VISIBLE);
                            binding.createRoombookingFixedEnddateLayout.setVisibility(
                                    View.VISIBLE);
                            binding.createRoombookingRepeatingDateLayout.setVisibility(
                                    View.VISIBLE);
                            binding.appointmentCreateRepeatingInfo.setVisibility(View.VISIBLE);

                            binding.bookingWeekdayLayout.setVisibility(View.VISIBLE);

                            binding.roombookingCreateStartTime.setVisibility(View.GONE);
                            binding.roombookingCreateEndTime.setVisibility(View.GONE);

                            // A weekday is always set for repeating bookings. Monday is used only
                            // when none was chosen before, so a loaded or chosen day is kept.
                            if (pageViewModel.getSelectedWeekday() == null) {
                                pageViewModel.setSelectedWeekday(Weekday.MONDAY);
                            }
                        }

                        // All four values are pushed whatever the type, so the model always has a
                        // complete set for checkRoom and the save calls.
                        pageViewModel.setSelectedFixedStart(startDialog.getSelected());
                        pageViewModel.setSelectedFixedEnd(endDialog.getSelected());
                        pageViewModel.setSelectedStartTime(startTimeDialog.getSelected());
                        pageViewModel.setSelectedEndTime(endTimeDialog.getSelected());

                        pageViewModel.checkRoom();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        // Starts at FIXED. Setting the selection lets the listener apply the fixed layout and push
        // the initial values.
        binding.bookingTypeSpinner.setSelection(0);
    }

    private void initWeekDays() {
        List<String> weekdays = new ArrayList<>();

        // The list is built straight from Weekday.values(), so a spinner position always equals
        // the enum ordinal.
        for (Weekday weekday : Weekday.values()) {
            weekdays.add(this.getContext().getString(WeekdayUtil.getWeekDayStringValue(weekday)));
        }

        if (bookingWeekdayAdapter == null) {
            bookingWeekdayAdapter = new ArrayAdapter<>(getContext(),
                    R.layout.support_simple_spinner_dropdown_item,
                    weekdays);
        }

        binding.bookingWeekdaySpinner.setAdapter(bookingWeekdayAdapter);
        binding.bookingWeekdaySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        Weekday selectedWeekday = Weekday.values()[position];
                        // A weekday change only matters for repeating bookings but triggers a room
                        // check in every case.
                        pageViewModel.setSelectedWeekday(selectedWeekday);
                        pageViewModel.checkRoom();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        // Selects the first weekday as the initial value.
        binding.bookingWeekdaySpinner.setSelection(0);
    }

    /**
     * Only the approve item is handled here; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            // Disabled at once to block double submits. Every failure path in the save methods
            // enables it again, and success leaves the screen.
            approveItem.setEnabled(false);

            if (bookingToEdit != null) {
                updateRoomBooking();
            } else {
                createRoomBooking();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Syncs the dialogs into the model, then checks in order: fixed start before end, daily start
     * before end, and a non-empty name. The first failed check shows a toast and enables approve
     * again.
     */
    private void createRoomBooking() {
        final Context context = this.getContext();
        pageViewModel.setSelectedFixedStart(startDialog.getSelected());
        pageViewModel.setSelectedFixedEnd(endDialog.getSelected());
        pageViewModel.setSelectedStartTime(startTimeDialog.getSelected());
        pageViewModel.setSelectedEndTime(endTimeDialog.getSelected());

        // Equal instants also fail. For example, a start and an end both at 10:00 is rejected,
        // because the start must be strictly earlier.
        if (pageViewModel.getSelectedFixedStart().getTimeInMillis() >=
                pageViewModel.getSelectedFixedEnd().getTimeInMillis()) {
            Toast toast =
                    Toast.makeText(getActivity(),
                            getResources().getString(
                                    R.string.info_start_must_be_before_end),
                            Toast.LENGTH_SHORT);
            toast.show();

            approveItem.setEnabled(true);
        } else if (pageViewModel.getSelectedStartTime().getTime().getTime() >=
                pageViewModel.getSelectedEndTime().getTime().getTime()) {
            Toast toast = Toast.makeText(getActivity(),
                    getResources().getString(
                            R.string.info_start_must_be_before_end),
                    Toast.LENGTH_SHORT);
            toast.show();

            approveItem.setEnabled(true);
        } else if (pageViewModel.getName().get() != null && pageViewModel.getName().get().length() != 0) {
            // On success a list reload event is posted, navigation is reset and the fragment is
            // popped. On error the server body is shown if present, else a generic message with
            // the throwable.
            pageViewModel.createRoomBooking()
                    .observe(this, r -> {
                        switch (r.getStatus()) {
                            case ERROR:
                                if (r.hasErrorBody()) {
                                    new ErrorDisplayHelper(context).handleError(r.getErrorBody());
                                } else {
                                    ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context,
                                            getString(R.string.err_create_message_header),
                                            getString(R.string.err_create_message_message));
                                    errorDisplayHelper.handleErrorWithThrowable(r.getError());
                                }
                                approveItem.setEnabled(true);
                                break;
                            case SUCCESS:
                                eventService.addRefreshEvent(EventType.RELOAD_ROOM_BOOKING_LIST);
                                resetNavigation();
                                getFragmentManager().popBackStack();
                                break;
                        }
                    });

        } else {
            Toast toast = Toast.makeText(getActivity(),
                    getResources().getString(
                            R.string.info_missing_input),
                    Toast.LENGTH_SHORT);
            toast.show();

            approveItem.setEnabled(true);
        }
    }

    /**
     * Works like createRoomBooking with the same checks and outcomes, but sends an update for the
     * loaded booking. getTimeInMillis compares the same epoch milliseconds as getTime().getTime()
     * does there.
     */
    private void updateRoomBooking() {
        final Context context = this.getContext();
        pageViewModel.setSelectedFixedStart(startDialog.getSelected());
        pageViewModel.setSelectedFixedEnd(endDialog.getSelected());
        pageViewModel.setSelectedStartTime(startTimeDialog.getSelected());
        pageViewModel.setSelectedEndTime(endTimeDialog.getSelected());

        if (pageViewModel.getSelectedFixedStart().getTimeInMillis() >= pageViewModel.getSelectedFixedEnd().getTimeInMillis()) {
            Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.info_start_must_be_before_end), Toast.LENGTH_SHORT);
            toast.show();
            approveItem.setEnabled(true);
        } else if (pageViewModel.getSelectedStartTime().getTimeInMillis() >= pageViewModel.getSelectedEndTime().getTimeInMillis()) {
            Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.info_start_must_be_before_end), Toast.LENGTH_SHORT);
            toast.show();
            approveItem.setEnabled(true);
        } else if (pageViewModel.getName().get() != null && pageViewModel.getName().get().length() != 0) {
            pageViewModel.updateRoomBooking().observe(this, r -> {
                switch (r.getStatus()) {
                    case ERROR:
                        if (r.hasErrorBody()) {
                            new ErrorDisplayHelper(context).handleError(r.getErrorBody());
                        } else {
                            ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context,
                                    getString(R.string.err_create_message_header),
                                    getString(R.string.err_create_message_message));
                            errorDisplayHelper.handleErrorWithThrowable(r.getError());
                        }
                        approveItem.setEnabled(true);
                        break;
                    case SUCCESS:
                        eventService.addRefreshEvent(EventType.RELOAD_ROOM_BOOKING_LIST);
                        resetNavigation();
                        getFragmentManager().popBackStack();
                        break;

                }
            });
        } else {
            Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT);
            toast.show();
            approveItem.setEnabled(true);
        }
    }

    /**
     * Shows the conflict count under the form when the last check found bookings. Otherwise it
     * clears the text and hides the view so it takes no space.
     */
    private void setRoomConflictingBookingsText() {
        if (CollectionUtil.isNotEmpty(conflictingBookings)) {
            binding.bookingCreateRoomConflicts.setVisibility(View.VISIBLE);
            binding.bookingCreateRoomConflicts.setText(getString(R.string.wg_room_conflicts_info,
                    conflictingBookings.size()));
        } else {
            binding.bookingCreateRoomConflicts.setText("");
            binding.bookingCreateRoomConflicts.setVisibility(View.GONE);
        }
    }

    /**
     * Only calls the superclass. The widget state comes back from the retained dialogs and view
     * model, not from the saved Bundle.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Navigation is reset before the fragment is destroyed, the same as after a successful save.
     */
    @Override
    public void onDestroy() {
        resetNavigation();
        super.onDestroy();
    }

    /**
     * Must be called before the view is created, since onCreateView reads the booking to choose
     * the label and start the load.
     */
    public void setRoomBookingToEdit(final ScheduledRoomBookingDto bookingToEdit) {
        this.bookingToEdit = bookingToEdit;
    }
}
