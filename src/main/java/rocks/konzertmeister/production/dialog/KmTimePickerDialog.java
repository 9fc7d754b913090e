/*
 * Binds an EditText to a 24-hour time picker, keeping the chosen time in one Calendar and showing
 * it as HH:mm in the field. The constructor starts the time at the next full hour plus an hour
 * offset, writes the label and sets the click listener. A user pick or a call to updateSelected
 * stores the value, rewrites the label and notifies the optional callback with the Calendar.
 */
package rocks.konzertmeister.production.dialog;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rocks.konzertmeister.production.R;

public class KmTimePickerDialog implements TimePickerDialog.OnTimeSetListener {

    private Context context;

    private Calendar selected = Calendar.getInstance();

    private EditText timeEditText;

    /**
     * Becomes true the first time the user confirms a time in the picker. updateSelected does not
     * change it.
     */
    private boolean optionalSet = false;

    private ValueChangedCallback valueChangedCallback;

    public KmTimePickerDialog(EditText timeEditText,
                              int offset,
                              Context context,
                              ValueChangedCallback valueChangedCallback) {
        this.timeEditText = timeEditText;
        this.context = context;
        this.valueChangedCallback = valueChangedCallback;
        selected.setTime(new Date());
        // Example: at 14:25 with offset 2 the hour becomes 15, then 17, and the zeroed minutes
        // give 17:00. Lenient rollover handles negative offsets too: at 00:10 with offset -3 the
        // hour becomes 1, then -2, which gives 22:00 on the previous day.
        selected.set(Calendar.HOUR_OF_DAY, selected.get(Calendar.HOUR_OF_DAY) + 1);
        if (offset != 0) {
            selected.set(Calendar.HOUR_OF_DAY, selected.get(Calendar.HOUR_OF_DAY) + offset);
        }
        selected.set(Calendar.MINUTE, 0);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        // The label is written at once, so the field shows the default time before any pick.
        updateLabelTime();

        timeEditText.setOnClickListener(v -> {
            TimePickerDialog dialog = new TimePickerDialog(context, this, selected.get(
                    Calendar.HOUR_OF_DAY),
                    selected.get(Calendar.MINUTE), true);
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
        });
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only a user pick sets this flag.
        optionalSet = true;
        selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selected.set(Calendar.MINUTE, minute);
        updateLabelTime();
        // The callback is optional. Without one, only the label and the stored Calendar change.
        if (valueChangedCallback != null) {
            valueChangedCallback.onValueChanged(this.selected);
        }
    }

    private void updateLabelTime() {
        String myFormat = "HH:mm";
        // HH gives 00 to 23, matching the 24-hour picker. Only the time of day is shown, never the
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        timeEditText.setText(sdf.format(selected.getTime()));
    }

    public Calendar getSelected() {
        return selected;
    }

    /**
     * Replaces the Calendar reference with the caller's instance, so later picks change the
     * caller's object. The callback fires here too, just as for a user pick.
     */
    public void updateSelected(Calendar selected) {
        this.selected = selected;
        updateLabelTime();
        if (valueChangedCallback != null) {
            valueChangedCallback.onValueChanged(this.selected);
        }
    }

    /**
     * Rebinds the picker to another EditText without rewriting its text. The new field keeps
     * whatever it showed until the next pick or update.
     */
    public void refresh(EditText timeEditText) {
        this.timeEditText = timeEditText;
        timeEditText.setOnClickListener(v -> {
            TimePickerDialog dialog = new TimePickerDialog(context, this, selected.get(
                    Calendar.HOUR_OF_DAY),
                    selected.get(Calendar.MINUTE), true);
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
        });
    }


}
