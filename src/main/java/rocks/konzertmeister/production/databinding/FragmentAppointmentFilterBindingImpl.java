/*
 * Connects the appointment filter layout's views to FragmentAppointmentFilterBinding without
 * binding any values: no field is observed, setModel only stores the model, and executeBindings
 * just clears the dirty flags. Its real work is mapping the inflated views into the base class's
 * fields by slot number.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.appointment.filter.viewmodel.AppointmentFilterViewModel;

public class FragmentAppointmentFilterBindingImpl extends FragmentAppointmentFilterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings looks only at the ids below.
        sIncludes = null;
        // Slot 0, the root SwipeRefreshLayout, is not listed; the constructor reads it from
        // bindings[0].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_group_appfilters_title, 1);
        sViewsWithIds.put(R.id.filter_group_appfilters, 2);
        sViewsWithIds.put(R.id.filter_options_layout, 3);
        sViewsWithIds.put(R.id.filter_group_orgs, 4);
        sViewsWithIds.put(R.id.filter_group_groups_title, 5);
        sViewsWithIds.put(R.id.filter_group_groups, 6);
        sViewsWithIds.put(R.id.filter_group_date, 7);
        sViewsWithIds.put(R.id.appointment_filter_date_section, 8);
        sViewsWithIds.put(R.id.appointment_filter_date_input, 9);
        sViewsWithIds.put(R.id.filter_group_appointmenttypes, 10);
        sViewsWithIds.put(R.id.filter_group_tags_title, 11);
        sViewsWithIds.put(R.id.filter_group_tags, 12);
        sViewsWithIds.put(R.id.filter_group_answerstatus, 13);
        sViewsWithIds.put(R.id.filter_group_activationstatus, 14);
        sViewsWithIds.put(R.id.filter_published_layout, 15);
        sViewsWithIds.put(R.id.filter_group_publishedstatus, 16);
        sViewsWithIds.put(R.id.filter_group_sort, 17);
        sViewsWithIds.put(R.id.filter_settings_layout, 18);
        sViewsWithIds.put(R.id.filter_group_settings, 19);
    }

    public FragmentAppointmentFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root plus the nineteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAppointmentFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the casts follow the base constructor's parameter order, not slot
        // order, so the first argument is the date input from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.chip.ChipGroup) bindings[14]
            , (com.google.android.material.chip.ChipGroup) bindings[13]
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.chip.ChipGroup) bindings[10]
            , (com.google.android.material.chip.ChipGroup) bindings[7]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (com.google.android.material.chip.ChipGroup) bindings[16]
            , (com.google.android.material.chip.ChipGroup) bindings[19]
            , (com.google.android.material.chip.ChipGroup) bindings[17]
            , (com.google.android.material.chip.ChipGroup) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.swiperefresh.setTag(null);
        setRootTag(root);
        // Still requests a rebind, although executeBindings only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit in the flag map.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the id treated as the model variable; any other id returns false.
        if (40 == variableId) {
            setModel((AppointmentFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AppointmentFilterViewModel Model) {
        // Sets no dirty bit and requests no rebind; executeBindings reads no model value, so the
        // model is reached only through getModel.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to mark, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all the pass does, which makes hasPendingBindings false again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
