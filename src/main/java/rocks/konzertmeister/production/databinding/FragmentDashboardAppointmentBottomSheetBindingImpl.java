/*
 * Resolves the dashboard appointment bottom sheet's views and binds no data. mapBindings collects
 * 23 views into an array: slot 0 is the root LinearLayout, slot 1 is the attendance bar layout,
 * and slots 2–22 come from the ids in sViewsWithIds. The constructor casts each slot and passes it
 * to the superclass in that class's parameter order, then keeps the root in a private field and
 * requests the first rebind. executeBindings only clears the dirty flag because there are no
 * variables.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentDashboardAppointmentBottomSheetBindingImpl extends FragmentDashboardAppointmentBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The table starts at slot 2 because slots 0 and 1 are the root and attendancebarLayout,
        // which have no entry here and are located through their own tags instead.
        sViewsWithIds.put(R.id.appointment_details_att_bar, 2);
        sViewsWithIds.put(R.id.appointment_att_bar_limit, 3);
        sViewsWithIds.put(R.id.appointment_name, 4);
        sViewsWithIds.put(R.id.appointment_datetime, 5);
        sViewsWithIds.put(R.id.appointment_description, 6);
        sViewsWithIds.put(R.id.openAppointmentDetailsGeneralBtn, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.openAppointmentDetailsAttendanceBtn, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.reply_first_header, 11);
        sViewsWithIds.put(R.id.appointment_details_deadline, 12);
        sViewsWithIds.put(R.id.attendance_buttons, 13);
        sViewsWithIds.put(R.id.comp_attendance_buttons_button_negative, 14);
        sViewsWithIds.put(R.id.comp_attendance_buttons_button_maybe, 15);
        sViewsWithIds.put(R.id.comp_attendance_buttons_button_positive, 16);
        sViewsWithIds.put(R.id.appointment_details_edit_details, 17);
        sViewsWithIds.put(R.id.invited_orgs_layout, 18);
        sViewsWithIds.put(R.id.invited_orgs_chipgroup, 19);
        sViewsWithIds.put(R.id.appointment_details_comment_section, 20);
        sViewsWithIds.put(R.id.comment_icon, 21);
        sViewsWithIds.put(R.id.appointment_details_input_comment, 22);
    }
    /**
     * The root LinearLayout kept privately, since the superclass exposes no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDashboardAppointmentBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: slots 0 to 22, matching the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardAppointmentBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots appear out of order because the superclass takes its views alphabetically; for
        // example, the maybe, negative and positive toggles come from slots 15, 14 and 16.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ToggleButton) bindings[15]
            , (android.widget.ToggleButton) bindings[14]
            , (android.widget.ToggleButton) bindings[16]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (com.google.android.material.chip.ChipGroup) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.chip.Chip) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tag that let mapBindings place this view in slot 1.
        this.attendancebarLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Same as the line above, for the root in slot 0, before setRootTag stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, per the mapping below, and a nonzero value keeps
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // True is returned for any id even though the class has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole rebind is clearing the flags, because no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
