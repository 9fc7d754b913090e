/*
 * Lets the user set up a recurring appointment and shows a live preview of the resulting dates.
 * The user picks an interval unit (day, week or month), a step from 1 to 20, and either a count
 * from 1 to 15 or an end date. presetConfig must run before the view is created, because start is
 * read when the date dialog is first built. Each picker change goes through getConfig, which
 * copies the widget values into selectedConfig, and then the end date, the latest allowed end date
 * and the preview are recomputed. On approve the config is validated, handed to the callback and
 * the screen is popped.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.KmDatePickerDialog;
import rocks.konzertmeister.production.formatter.RecurringAppointmentConfigFormatter;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.appointment.RecurringAppointmentConfigDto;
import rocks.konzertmeister.production.util.KeyboardUtil;

public class RecurringConfigInputFragment extends KmCancelApproveFragment {

    /**
     * Holds a value from 1 to 3 for day, week and month, stored unchanged as the config's interval
     * id.
     */
    private NumberPicker interval;
    private NumberPicker repeatEvery;
    private NumberPicker endNumber;
    private EditText endDate;
    private TextView repeatText;
    private FragmentCallback fragmentCallback;
    /**
     * Shared working copy. Each helper refreshes it from the widgets through getConfig before
     * reading it, and this same object is passed to the callback.
     */
    private RecurringAppointmentConfigDto selectedConfig;
    private Calendar start;
    private Calendar deadline;
    private Calendar deadlineReminder;
    private KmDatePickerDialog endDateDialog;
    private ListView appointmentListView;
    private TextView warningOmittedDates;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setupToolbar(null, null);

        final View v = inflater.inflate(R.layout.fragment_input_recurring_config, container, false);
        interval = v.findViewById(R.id.f_recurring_config_input_interval);
        repeatEvery = v.findViewById(R.id.f_recurring_config_input_repeat_every);
        repeatText = v.findViewById(R.id.f_recurring_config_input_repeat_text);
        appointmentListView = v.findViewById(R.id.f_recurring_config_appointment_list);
        warningOmittedDates = v.findViewById(R.id.f_recurring_config_warning_omitted_dates);

        List<String> values = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20");
        repeatEvery.setMinValue(1);
        repeatEvery.setMaxValue(20);
        repeatEvery.setDisplayedValues(values.toArray(new String[0]));


        endDate = v.findViewById(R.id.f_recurring_config_input_enddate);
        // With no input type, no focus and no key listener, the field cannot be typed into, so
        // only the date dialog changes its text.
        endDate.setInputType(InputType.TYPE_NULL);
        endDate.setFocusable(false);
        endDate.setKeyListener(null);
        endNumber = v.findViewById(R.id.f_recurring_config_input_end_number);

        // The fragment instance is retained, so after rotation the old dialog still exists and is
        // only bound to the new EditText.
        if (endDateDialog == null) {
            endDateDialog = new KmDatePickerDialog(endDate, getContext(), selected -> {
                // Moving the time to the last second makes the end date cover the whole chosen
                // day.
                selected.set(Calendar.HOUR_OF_DAY, 23);
                selected.set(Calendar.MINUTE, 59);
                selected.set(Calendar.SECOND, 59);
                //Update the number of repeats
                getConfig();
                int repeatsForEndDate = RecurringAppointmentConfigFormatter.getNumRepeatsForEndDate(start, selected, selectedConfig);
                // This goes the other way from calculateAndSetEndDate: a picked date sets the
                // count. NumberPicker.setValue does not fire the value listener, so the two cannot
                // loop.
                endNumber.setValue(repeatsForEndDate);
                updateAppointmentList();
            });
            // Preselect the start date
            Calendar initialEndDate = Calendar.getInstance();
            // The dialog gets a separate Calendar set to start's time, not the start object
            // itself.
            initialEndDate.setTime(start.getTime());
            endDateDialog.updateSelected(initialEndDate);
        } else //Restore context when rotating screen
            endDateDialog.refresh(endDate);

        // The label order must match interval ids 1 to 3, because the picker value is stored
        // directly as the id.
        List<String> intervals = Arrays.asList(getString(R.string.interval_day), getString(R.string.interval_week), getString(R.string.interval_month));
        interval.setMinValue(1);
        interval.setMaxValue(3);
        interval.setDisplayedValues(intervals.toArray(new String[0]));

        // Interval and step change the spacing of the dates, so the end date, its maximum and the
        // preview are all recomputed while the count stays.
        interval.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateRepeatText();
            calculateAndSetEndDate();
            calculateAndSetMaxPossibleEndDate();
            updateAppointmentList();
        });

        repeatEvery.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateRepeatText();
            calculateAndSetEndDate();
            calculateAndSetMaxPossibleEndDate();
            updateAppointmentList();
        });

        // A new count only moves the end date; the maximum depends on interval and step alone.
        endNumber.setOnValueChangedListener((picker, oldVal, newVal) -> {
            calculateAndSetEndDate();
            updateAppointmentList();
        });

        List<String> endNumbers = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15");
        // NumberPicker.setValue is bound by min and max, so the range is set before the restore
        // below.
        endNumber.setMinValue(1);
        endNumber.setMaxValue(15);
        endNumber.setDisplayedValues(endNumbers.toArray(new String[0]));

        // This restores a preset or retained config. Without one, each picker stays at its minimum
        // of 1 (every 1 day, 1 time).
        if (selectedConfig != null) {
            interval.setValue(selectedConfig.getIntervalId());
            repeatEvery.setValue(selectedConfig.getRepeatEveryInterval());
            endNumber.setValue(selectedConfig.getEndNumber());
        }

        // First pass, in the same order as the listeners, so the text, dates and preview match the
        // restored values.
        updateRepeatText();
        calculateAndSetEndDate();
        calculateAndSetMaxPossibleEndDate();
        updateAppointmentList();

        return v;
    }

    private void updateAppointmentList() {
        getConfig();
        RecurringAppointmentConfigFormatter.RecurringResult processed = RecurringAppointmentConfigFormatter.process(this.start, deadline, deadlineReminder, selectedConfig);
        // The warning shows only when the result flags dates as omitted.
        warningOmittedDates.setVisibility(processed.isDatesOmitted() ? View.VISIBLE:View.GONE);

        List<String> nextAppointments = RecurringAppointmentConfigFormatter.format(processed.getDates(), getContext());
        // A new adapter each time fully replaces the previous preview.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, nextAppointments);
        appointmentListView.setAdapter(adapter);
    }


    private void updateRepeatText() {
        getConfig();
        repeatText.setText(RecurringAppointmentConfigFormatter.getInvervalReadable(selectedConfig, getContext()));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        KeyboardUtil.hideKeyboard(getActivity());

        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                getConfig();
                // An invalid config keeps the screen open and still consumes the item;
                // validateConfig has already shown the reason.
                if (!validateConfig())
                    return true;

                fragmentCallback.onCloseFragment(false, selectedConfig);

                resetNavigation();
                getFragmentManager().popBackStack();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getConfig() {
        if (selectedConfig == null)
            selectedConfig = new RecurringAppointmentConfigDto();

        selectedConfig.setRepeatEveryInterval(repeatEvery.getValue());
        selectedConfig.setIntervalId(interval.getValue());
        selectedConfig.setEndNumber(endNumber.getValue());
        // The end date comes from the dialog, so this needs endDateDialog to exist. Every caller
        // runs after onCreateView has built it.
        selectedConfig.setEndDate(endDateDialog.getSelected());
    }


    private void calculateAndSetEndDate() {
        getConfig();
        // The end date is derived from the count, so the count picker stays the source of truth
        // whenever interval, step or count change.
        Calendar maxEndDateForRepeats = RecurringAppointmentConfigFormatter.getMaxEndDateForRepeats(start, selectedConfig.getEndNumber(), selectedConfig);
        endDateDialog.updateSelected(maxEndDateForRepeats);
    }

    private void calculateAndSetMaxPossibleEndDate() {
        getConfig();
        // 15 matches the count picker's maximum, so the dialog cannot offer an end date beyond
        // what the count can express.
        Calendar maxEndDateForRepeats = RecurringAppointmentConfigFormatter.getMaxEndDateForRepeats(start, 15, selectedConfig);
        endDateDialog.updateMaxDate(maxEndDateForRepeats);
    }

    private boolean validateConfig() {

        // Up to 16 dates pass. With 17 or more the toast appears and false is returned, so
        // approval stops.
        int maxAppointments = 16;
        // This relies on selectedConfig having just been refreshed by getConfig in the caller.
        List<RecurringAppointmentConfigFormatter.DateWithDeadline> nextDates = RecurringAppointmentConfigFormatter.process(start, deadline, deadlineReminder, selectedConfig).getDates();

        if (nextDates.size() > maxAppointments) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_recurring_config_end_date_too_large), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fields (dialog, config, start dates) across rotation, which the endDateDialog
        // null check in onCreateView depends on.
        setRetainInstance(true);
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    /**
     * Must be called before onCreateView. A null recurringConfig is allowed; getConfig then
     * creates one. The Calendars are kept by reference.
     */
    public void presetConfig(Calendar start, Calendar deadline, Calendar deadlineReminder, RecurringAppointmentConfigDto recurringConfig) {
        this.start = start;
        this.deadline = deadline;
        this.selectedConfig = recurringConfig;
        this.deadlineReminder = deadlineReminder;
    }
}
