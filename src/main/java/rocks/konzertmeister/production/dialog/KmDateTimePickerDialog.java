/*
 * Binds a date field and a time field to the system date and time pickers, keeping one shared
 * Calendar as the chosen moment. The constructor either starts that Calendar at the next full hour
 * plus an offset and shows it, or, in optional mode, leaves it unset with a prompt in the date
 * field. Taps open a picker only when checkProCallback allows it. onDateSet and onTimeSet update
 * their part of the Calendar, redraw the matching field and notify valueChangedCallback. In
 * optional mode, getSelected returns null until the user has picked something.
 */
package rocks.konzertmeister.production.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rocks.konzertmeister.production.R;

/**
 * Encapsulates date and time picker dialogs bound to a date and a time EditText.
 */
public class KmDateTimePickerDialog implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private Context context;
    private Calendar selected = Calendar.getInstance();
    private EditText dateEditText;
    private EditText timeEditText;
    private CheckProCallback checkProCallback;
    private ValueChangedCallback valueChangedCallback;
    /**
     * In optional mode, the value counts as empty until a picker turns optionalSet on.
     */
    private boolean optional;
    private boolean optionalSet = false;

    public KmDateTimePickerDialog(final EditText date, final EditText time, int offsetHours, Context context, boolean optional, CheckProCallback checkProCallback, ValueChangedCallback valueChangedCallback) {
        this.dateEditText = date;
        this.timeEditText = time;
        this.checkProCallback = checkProCallback;
        this.context = context;
        this.valueChangedCallback = valueChangedCallback;
        this.optional = optional;

        if (!optional) {

            selected.setTime(new Date());

            // For example, at 14:20 with offsetHours 2 the value becomes 17:00. Lenient rollover
            // also handles negative offsets, so at 01:10 with offset -3 it becomes 23:00 of the
            // previous day.
            selected.set(Calendar.HOUR_OF_DAY, selected.get(Calendar.HOUR_OF_DAY) + 1);
            if (offsetHours != 0) {
                selected.set(Calendar.HOUR_OF_DAY, selected.get(Calendar.HOUR_OF_DAY) + offsetHours);
            }
            selected.set(Calendar.MINUTE, 0);
            selected.set(Calendar.SECOND, 0);
            selected.set(Calendar.MILLISECOND, 0);


            updateLabelDate();

            updateLabelTime();
        } else {
            // In optional mode, the Calendar keeps the current time without rounding, and only the
            // date field gets a prompt; the time field is left as it is.
            date.setText(context.getString(R.string.wg_choose_date));
        }

        date.setOnClickListener(v -> {
            // When the callback refuses, the tap does nothing and no picker opens.
            if (this.checkProCallback.allowed()) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, this,
                        selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                        selected.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
                // The buttons exist only once the dialog is shown, so the colour is applied after
                // show().
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
            }

        });

        time.setOnClickListener(view -> {
            if (this.checkProCallback.allowed()) {

                // The final true selects the 24-hour clock, which matches the HH:mm label.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, this,
                        selected.get(Calendar.HOUR_OF_DAY),
                        selected.get(Calendar.MINUTE),
                        true);
                timePickerDialog.show();
                timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
                timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
            }

        });

    }

    /**
     * Convenience form that always uses non-optional mode, so a value is set from the start.
     */
    public KmDateTimePickerDialog(final EditText date, final EditText time, int offsetHours, Context context, CheckProCallback checkProCallback, ValueChangedCallback valueChangedCallback) {
        this(date, time, offsetHours, context, false, checkProCallback, valueChangedCallback);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        optionalSet = true;
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, monthOfYear);
        selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        selected.set(Calendar.MILLISECOND, 0);

        updateLabelDate();

        // The listener receives the same Calendar object that getSelected returns.
        if (valueChangedCallback != null) {
            valueChangedCallback.onValueChanged(selected);
        }
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        optionalSet = true;
        selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selected.set(Calendar.MINUTE, minute);

        // Only milliseconds are cleared. Seconds keep their previous value, which is zero after
        // the non-optional constructor.
        selected.set(Calendar.MILLISECOND, 0);

        updateLabelTime();

        if (valueChangedCallback != null) {
            valueChangedCallback.onValueChanged(selected);
        }
    }

    private void updateLabelDate() {
        String myFormat = "E, dd. MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        dateEditText.setText(sdf.format(selected.getTime()));
    }

    private void updateLabelTime() {
        String myFormat = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        timeEditText.setText(sdf.format(selected.getTime()));


    }

    public Calendar getSelected() {
        // Returns null only in optional mode before any date or time was picked. Otherwise it
        // returns the live Calendar with milliseconds cleared, not a copy.
        if (optional && !optionalSet) {
            return null;
        }

        selected.set(Calendar.MILLISECOND, 0);
        return selected;
    }

    public void updateSelected(Calendar selected) {
        // The caller's Calendar becomes the stored object, and its milliseconds are cleared in
        // place. optionalSet is not changed, so in optional mode getSelected still returns null
        // until a picker is used.
        this.selected = selected;

        selected.set(Calendar.MILLISECOND, 0);

        updateLabelDate();
        updateLabelTime();
        if (valueChangedCallback != null) {
            valueChangedCallback.onValueChanged(selected);
        }

    }

    /**
     * Rebinds to new date and time fields while keeping the chosen value; the fields' text is not
     * rewritten here.
     */
    public void refresh(EditText date, EditText time) {
        this.dateEditText = date;
        this.timeEditText = time;

        date.setOnClickListener(v -> {
            if (this.checkProCallback.allowed()) {

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, this,
                        selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                        selected.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
            }

        });

        time.setOnClickListener(view -> {
            if (this.checkProCallback.allowed()) {

                TimePickerDialog timePickerDialog = new TimePickerDialog(context, this,
                        selected.get(Calendar.HOUR_OF_DAY),
                        selected.get(Calendar.MINUTE),
                        true);
                timePickerDialog.show();
                timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
                timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
            }

        });
    }
}
