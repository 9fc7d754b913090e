/*
 * Concrete binding for the attendance buttons layout. It finds the root and the three toggle
 * buttons by id, keeps no observed fields and binds no expressions, so its dirty-flag cycle only
 * tracks whether a rebind is pending: invalidateAll() sets a flag and requests a rebind, and
 * executeBindings() clears it without touching any view.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class CompBindingAttendanceButtonsBindingImpl extends CompBindingAttendanceButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each button id to its slot in the bindings array; the root takes slot 0 and has no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comp_attendance_buttons_button_negative, 1);
        sViewsWithIds.put(R.id.comp_attendance_buttons_button_maybe, 2);
        sViewsWithIds.put(R.id.comp_attendance_buttons_button_positive, 3);
    }

    public CompBindingAttendanceButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: slot 0 for the root plus slots 1 to 3 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CompBindingAttendanceButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read back in the table's order, so maybe is 2, negative is 1 and positive is
        // 3; a mismatch here would wire the wrong button to a field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ToggleButton) bindings[2]
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.ToggleButton) bindings[3]
            );
        this.attendanceButtons.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 40 is the generated id of the "model" variable
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.appointment.AppointmentDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only; no flag is set and no rebind is requested, which matches
     * executeBindings having nothing to apply.
     */
    public void setModel(@Nullable rocks.konzertmeister.production.model.appointment.AppointmentDto Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
