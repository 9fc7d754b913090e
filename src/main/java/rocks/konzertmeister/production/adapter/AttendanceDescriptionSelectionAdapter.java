/*
 * A spinner adapter of description-visibility labels whose rows are enabled or greyed out
 * depending on the currently selected AttendanceVisibility. Position i is read as
 * AttendanceVisibility.values()[i], so the label list must follow the enum's constant order, and a
 * position past the last constant throws.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AttendanceVisibility;
import rocks.konzertmeister.production.util.AttendanceVisibilityUtil;

public class AttendanceDescriptionSelectionAdapter extends ArrayAdapter<String> {
    private Context context;
    private AttendanceVisibility selectedAttendanceVisibility;

    public AttendanceDescriptionSelectionAdapter(Context context, int textViewResourceId,
                                                  List<String> objects,
                                                 AttendanceVisibility selectedAttendanceVisibility) {
        super(context, textViewResourceId, objects);

        this.selectedAttendanceVisibility = selectedAttendanceVisibility;
        this.context = context;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows that return false here can't be chosen in the dropdown. The decision is delegated
        // to AttendanceVisibilityUtil using the selected visibility and the visibility of this
        // row.
        AttendanceVisibility visibility = AttendanceVisibility.values()[position];

        return AttendanceVisibilityUtil.validateDescriptionVisibility(
                selectedAttendanceVisibility, visibility);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View mView = super.getDropDownView(position, convertView, parent);
        AttendanceVisibility attendanceVisibility = AttendanceVisibility.values()[position];
        TextView mTextView = (TextView) mView;

        // Applies the same rule as isEnabled, so enabled rows use the default text color and
        // disabled rows are grey.
        if (AttendanceVisibilityUtil.validateDescriptionVisibility(selectedAttendanceVisibility, attendanceVisibility)) {
            mTextView.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor));
        } else {
            // Disable
            mTextView.setTextColor(Color.GRAY);
        }

        return mView;
    }

    /**
     * Doesn't refresh the dropdown itself; isEnabled and getDropDownView use the new value the
     * next time they run.
     */
    public void setSelectedAttendanceVisibility(AttendanceVisibility selectedAttendanceVisibility) {
        this.selectedAttendanceVisibility = selectedAttendanceVisibility;
    }
}
