/*
 * Binds a date EditText to a system date picker and keeps the chosen day in one Calendar. The
 * constructor sets that Calendar to the next full hour and installs a click listener that opens a
 * DatePickerDialog at the current value. onDateSet writes the picked day back, reformats the field
 * and reports the change. Callers can read or replace the Calendar, cap the pickable date, and
 * rebind to a new EditText with refresh.
 */
package rocks.konzertmeister.production.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Encapsulates a DatePickerDialog bound to a date EditText.
 */
public class KmDatePickerDialog implements DatePickerDialog.OnDateSetListener {
    private Context context;
    /**
     * This is shared mutable state: getSelected returns this same object and onValueChanged
     * receives it, so changes made by callers alter the dialog's value.
     */
    private Calendar selected = Calendar.getInstance();
    private EditText dateEditText;
    private ValueChangedCallback valueChangedCallback;
    private Calendar maxDate;
    private String dateFormatString = "E, dd. MMM yyyy";

    public KmDatePickerDialog(final EditText date, Context context, ValueChangedCallback<Calendar> valueChangedCallback) {
        this.dateEditText = date;
        this.context = context;
        this.valueChangedCallback = valueChangedCallback;

        selected.setTime(new Date());

        // Moves to the next full hour. Calendar is lenient by default, so at 23:40 hour 24 rolls
        // over to 00:00 of the following day.
        selected.set(Calendar.HOUR_OF_DAY, selected.get(Calendar.HOUR_OF_DAY) + 1);
        selected.set(Calendar.MINUTE, 0);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);

        updateLabelDate();

        date.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, this, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            // The limit is read at click time, so updateMaxDate affects the next picker that
            // opens.
            if (maxDate != null) {
                datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            }
            datePickerDialog.show();
        });
    }

    public KmDatePickerDialog(final EditText date, Context context, ValueChangedCallback<Calendar> valueChangedCallback, String dateFormatString) {
        this.dateEditText = date;
        this.context = context;
        this.valueChangedCallback = valueChangedCallback;
        this.dateFormatString = dateFormatString;

        // Unlike the other constructor, this one does not write the initial value into the field;
        // the text changes on the first onDateSet or updateSelected.
        selected.setTime(new Date());

        selected.set(Calendar.HOUR_OF_DAY, selected.get(Calendar.HOUR_OF_DAY) + 1);
        selected.set(Calendar.MINUTE, 0);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);

        date.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, this, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            if (maxDate != null) {
                datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            }
            datePickerDialog.show();
        });
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; hour and
        // minute keep their earlier values.
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, monthOfYear);
        selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateLabelDate();
        valueChangedCallback.onValueChanged(selected);
    }

    private void updateLabelDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatString, Locale.getDefault());
        dateEditText.setText(sdf.format(selected.getTime()));
    }

    public Calendar getSelected() {
        return selected;
    }

    /**
     * Null is ignored. Otherwise the caller's Calendar becomes the stored object and the label is
     * redrawn, without calling the change callback.
     */
    public void updateSelected(Calendar selected) {
        if (selected != null) {
            this.selected = selected;
            updateLabelDate();
        }
    }

    public void updateMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public void refresh(EditText date) {
        this.dateEditText = date;

        date.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, this, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            if (maxDate != null) {
                datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            }
            datePickerDialog.show();
        });
    }
}
