/*
 * Concrete binding for the room booking list item: it finds the layout's views once and then keeps
 * the title text in step with the model's name. setModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the same lock and,
 * if either bit was set, copies the name into the title view.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;

public class FragmentScheduledRoombookingListItemBindingImpl extends FragmentScheduledRoombookingListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // and slot 1, the title, is found through its binding tag rather than an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appointment_list_item_thumbnail, 2);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_weekday, 3);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_day, 4);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_time_month, 5);
        sViewsWithIds.put(R.id.appointment_list_item_appointment_time, 6);
        sViewsWithIds.put(R.id.appointment_list_item_li_attendance, 7);
        sViewsWithIds.put(R.id.appointment_list_item_description, 8);
        sViewsWithIds.put(R.id.appointment_list_item_orgicon, 9);
    }

    /**
     * Bit 0x1 marks a changed model and bit 0x2 a full invalidation; starting at -1 sets every
     * bit, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public FragmentScheduledRoombookingListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the title and the eight id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentScheduledRoombookingListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (View) bindings[7]
                , (CircleImageView) bindings[9]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the binding tags that were used to find these views.
        this.appointmentListItemTitle.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing into them; the 0x3 mask in executeBindings
            // still matches this bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 40 is the generated id of the "model" variable
        if (40 == variableId) {
            // A value of another type throws ClassCastException here, and null clears the model.
            setModel((ScheduledRoomBookingDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ScheduledRoomBookingDto Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the model property changed before the views are
        // refreshed.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is zero), so no change is
        // ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a setModel that runs during this pass
            // sets a fresh bit and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the name stays null and the title is emptied. For example,
            // setModel(null) sets flags to 0x1, which still passes the 0x3 test.
            if (model != null) {
                // read model.name
                modelName = model.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.appointmentListItemTitle, modelName);
        }
    }

}
