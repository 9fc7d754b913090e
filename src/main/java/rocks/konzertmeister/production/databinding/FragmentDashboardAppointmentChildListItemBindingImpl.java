/*
 * Binds an AppointmentDto's name and description into the two text views of a dashboard child list
 * item. mapBindings fills seven slots: 0 is the root, 1 and 2 are the text views with no id that
 * receive data, and 3–6 are the views listed in sViewsWithIds. setModel or setVariable stores the
 * model and sets dirty bit 0x1, invalidateAll sets bit 0x2, and each path requests a rebind.
 * executeBindings takes and clears the flags, reads the model once, and writes both texts when
 * either bit was set.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;

public class FragmentDashboardAppointmentChildListItemBindingImpl extends FragmentDashboardAppointmentChildListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Starts at 3 because slots 1 and 2 hold the data-bound text views, which are found by tag
        // rather than by id.
        sViewsWithIds.put(R.id.appointment_list_item_appointment_weekday, 3);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_date_from_to, 4);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_type_icon, 5);
        sViewsWithIds.put(R.id.appointment_list_item_li_attendance, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentDashboardAppointmentChildListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, 0 to 6, covering the root, two data-bound text views and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardAppointmentChildListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slots appear as 4, 5, 3, 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Clears the tags mapBindings used to find slots 0 to 2, before setRootTag stores this
        // binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the invalidate-all bit from the mapping below; it is set alone here, and
                // setModel adds 0x1L on top.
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
            // The cast throws ClassCastException if a non-AppointmentDto is passed under the model
            // id; a null value is accepted and clears the model.
            setModel((AppointmentDto) variable);
        }
        else {
            // Any other id is refused, letting the caller know this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AppointmentDto model) {
        this.mModel = model;
        synchronized(this) {
            // OR-ing keeps any pending 0x2L bit, so an invalidateAll followed by setModel leaves
            // 0x3L.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 40, the model, changed.
        notifyPropertyChanged(40);
        // Schedules the rebind rather than running it, so several setModel calls before the next
        // frame collapse into one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing the flags under the lock means a setModel that arrives
        // mid-rebind sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        java.lang.String modelDescription = null;
        // Reads the field once, so a concurrent setModel cannot swap the model between the name
        // and description reads.
        rocks.konzertmeister.production.model.appointment.AppointmentDto model = mModel;

        // 0x3L matches either bit: after the constructor's invalidateAll, 0x2 & 0x3 = 2, so the
        // first rebind writes both texts.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both strings stay null, and the text views are given null.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        // Same mask as the read step, so values are written only when they were just read.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
