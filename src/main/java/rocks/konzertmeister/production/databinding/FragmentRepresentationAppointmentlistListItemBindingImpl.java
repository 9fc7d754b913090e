/*
 * Concrete binding for the appointment row. It resolves 27 row views into slots, wires them into
 * the parent class's fields, and keeps the title and description preview in step with the
 * AppointmentDto model. Changes are tracked in the mDirtyFlags bit mask: setModel sets 0x1,
 * invalidateAll sets 0x2, and requestRebind schedules executeBindings. That method snapshots and
 * clears the mask under the object's lock, then writes the model's name and description into their
 * TextViews. Every other view is only exposed to callers and is never written here.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentRepresentationAppointmentlistListItemBindingImpl extends FragmentRepresentationAppointmentlistListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are absent here
        // because those three views are located through their binding tags instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_wrapper_right, 3);
        sViewsWithIds.put(R.id.swipe_bottom_negative, 4);
        sViewsWithIds.put(R.id.swipe_bottom_negative_icon, 5);
        sViewsWithIds.put(R.id.swipe_bottom_maybe, 6);
        sViewsWithIds.put(R.id.swipe_bottom_maybe_icon, 7);
        sViewsWithIds.put(R.id.swipe_bottom_positive, 8);
        sViewsWithIds.put(R.id.swipe_bottom_positive_icon, 9);
        sViewsWithIds.put(R.id.parent_layout, 10);
        sViewsWithIds.put(R.id.appointment_list_item_thumbnail, 11);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_weekday, 12);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_day, 13);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_time_month, 14);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_time, 15);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_time_deadline_icon, 16);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_time_deadline, 17);
        sViewsWithIds.put(R.id.appointment_list_item_li_attendance, 18);
        sViewsWithIds.put(R.id.appointment_tag1, 19);
        sViewsWithIds.put(R.id.appointment_tag2, 20);
        sViewsWithIds.put(R.id.appointment_list_item_orgicon, 21);
        sViewsWithIds.put(R.id.appointment_list_item_parentorgicon, 22);
        sViewsWithIds.put(R.id.appointment_list_item_attendancebadge, 23);
        sViewsWithIds.put(R.id.appointment_list_item_appointmenttype, 24);
        sViewsWithIds.put(R.id.appointment_list_item_locationindicator, 25);
        sViewsWithIds.put(R.id.appointment_list_item_pinnwallindicator, 26);
    }

    public FragmentRepresentationAppointmentlistListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count, one past the highest index, 26; mapBindings walks the view tree
        // once and fills the array before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentRepresentationAppointmentlistListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-parameter order must match the parent constructor exactly; for example, slot 13
        // feeds appointmentListItemAppointmentDay, the first view parameter. The 0 means no
        // observable fields are tracked, which is consistent with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[25]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            );
        // Clears the binding tags on the three tag-located views (slots 2, 1 and 0) now that
        // mapping is done.
        this.appointmentListItemDescriptionPreview.setTag(null);
        this.appointmentListItemTitle.setTag(null);
        this.swipeLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view finds it
        // instead of mapping the tree again.
        setRootTag(root);
        // Ensures the first executeBindings fills the text views even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Because executeBindings tests the mask 0x3, a
                // full invalidate rewrites both text views just as a model change does.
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
        // Only id 40, the model variable, is accepted; a value of another type under that id fails
        // the cast, and any other id returns false.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.appointment.AppointmentDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.model.appointment.AppointmentDto Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners observing this binding learn that the model property changed before the rebind
        // is queued.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and reset under the lock, so a setModel that lands while binding runs
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        java.lang.String modelName = null;
        rocks.konzertmeister.production.model.appointment.AppointmentDto model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, so setText clears the title and preview
                // rather than leaving earlier text in place.
                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.name
                    modelName = model.getName();
                }
        }
        // Example: after only setModel, dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so both views are
        // rewritten; when dirtyFlags is 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentListItemDescriptionPreview, modelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentListItemTitle, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
