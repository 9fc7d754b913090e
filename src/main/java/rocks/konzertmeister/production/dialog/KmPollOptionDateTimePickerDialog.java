/*
 * Lets the user pick a date and then a time by tapping an icon, keeping the choice in one Calendar
 * and reporting it through a callback. Tapping the icon opens a date picker seeded from the
 * current selection. Setting a date stores it and opens a 24-hour time picker. Setting a time
 * stores hour and minute and passes that same Calendar to the callback.
 */
package rocks.konzertmeister.production.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;

import rocks.konzertmeister.production.R;

public class KmPollOptionDateTimePickerDialog implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private Context context;

    private Calendar selected = Calendar.getInstance();

    private ValueChangedCallback valueChangedCallback;

    private ImageView dateIcon;

    public KmPollOptionDateTimePickerDialog(ImageView dateIcon,
                                            Context context,
                                            ValueChangedCallback valueChangedCallback) {
        this.dateIcon = dateIcon;
        this.context = context;
        this.valueChangedCallback = valueChangedCallback;
        selected.setTime(new Date());
        // The selection starts at the next full hour. On a lenient Calendar the hour rolls over,
        // so 23:40 becomes 00:40 of the next day, and zeroing the smaller fields then gives 00:00.
        selected.set(Calendar.HOUR_OF_DAY, selected.get(Calendar.HOUR_OF_DAY) + 1);
        selected.set(Calendar.MINUTE, 0);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        dateIcon.setOnClickListener(v -> new DatePickerDialog(context, this, selected
                .get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH)).show());

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, month);
        selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The time picker opens only after a date is set, so cancelling the date picker leaves the
        // selection unchanged and calls no callback.
        openTime();
    }

    private void openTime() {
        TimePickerDialog dialog = new TimePickerDialog(context, this, selected.get(Calendar.HOUR_OF_DAY),
                selected.get(Calendar.MINUTE), true);
        dialog.show();
        // The buttons are looked up after show(), because AlertDialog creates them when the dialog
        // is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selected.set(Calendar.MINUTE, minute);
        // The callback receives the shared Calendar instance itself. Later picks therefore change
        // the object the caller already holds. Seconds and milliseconds stay zero from the
        // constructor.
        valueChangedCallback.onValueChanged(selected);
    }

    public Calendar getSelected() {
        // Returns the live Calendar rather than a copy.
        return selected;
    }

    /**
     * Rebinds the date picker to another icon view and keeps the current selection.
     */
    public void refresh(ImageView dateIcon) {
        this.dateIcon = dateIcon;
        dateIcon.setOnClickListener(v -> new DatePickerDialog(context, this, selected
                .get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH)).show());

    }

}
