/*
 * Keeps the name EditText in two-way sync with the model's name ObservableField and shows the
 * selected room's name in a TextView. The views are resolved once, in the constructor, through
 * mapBindings. After that, a new model, a change reported by the model or its name field, or a
 * full invalidation each set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the object lock and updates only the views whose inputs are dirty.
 * Text typed into the name field flows back through the inverse listener into model.getName().
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentRoombookingCreateeditBindingImpl extends FragmentRoombookingCreateeditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 (the root, the
        // room-name TextView and the name EditText) are absent here, so they are resolved without
        // this id map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.booking_type_spinner, 3);
        sViewsWithIds.put(R.id.booking_type_help, 4);
        sViewsWithIds.put(R.id.create_roombooking_fixed_startdate_layout, 5);
        sViewsWithIds.put(R.id.appointment_create_repeating_info, 6);
        sViewsWithIds.put(R.id.appointment_create_time_icon, 7);
        sViewsWithIds.put(R.id.roombooking_create_start_date, 8);
        sViewsWithIds.put(R.id.roombooking_create_start_time, 9);
        sViewsWithIds.put(R.id.create_roombooking_fixed_enddate_layout, 10);
        sViewsWithIds.put(R.id.roombooking_create_end_date, 11);
        sViewsWithIds.put(R.id.roombooking_create_end_time, 12);
        sViewsWithIds.put(R.id.booking_weekday_layout, 13);
        sViewsWithIds.put(R.id.booking_weekday_spinner, 14);
        sViewsWithIds.put(R.id.create_roombooking_repeating_date_layout, 15);
        sViewsWithIds.put(R.id.appointment_create_repeating_time_icon, 16);
        sViewsWithIds.put(R.id.roombooking_create_repeating_start_time, 17);
        sViewsWithIds.put(R.id.roombooking_create_repeating_end_time, 18);
        sViewsWithIds.put(R.id.booking_create_room_conflicts, 19);
    }
    /**
     * Root LinearLayout at slot 0. It is used only to clear its tag; no value is bound to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * TextView at slot 1 that receives the selected room's name.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener createRoombookingNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the name EditText's text changes. It writes the current text into
        // model.getName(). If the model or its name field is null, the edit stays only in the
        // view.
        @Override
        public void onChange() {
            // Inverse of model.name.get()
            java.lang.String modelNameGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createRoombookingName);
            // model.getName()
            androidx.databinding.ObservableField<java.lang.String> modelName = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.room.booking.createedit.viewmodel.CreateOrEditRoomBookingViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelName = model.getName();


                if (modelName != null) {
                    // assign new value
                    modelName.set((java.lang.String) modelNameGet);
                }
            }
        }
    };

    /**
     * The starting value -1L marks every bit dirty until the constructor's invalidateAll narrows
     * it to 0x4. These bits are read and written only while holding this object's lock.
     */
    private  long mDirtyFlags = -1L;

    public FragmentRoombookingCreateeditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array: slots 0 through 19, matching the highest slot, 19,
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentRoombookingCreateeditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 gives two observed slots: slot 0 watches the model and slot 1 watches its
        // name field. Each cast pairs a slot with the view type of its field; for example, slot 2
        // is the name EditText and slot 19 is the conflicts TextView.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            );
        // Slots 0 to 2 have their tags reset to null once they are resolved, so these views keep
        // no binding tag afterwards.
        this.createRoombookingName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with the root view so that a later bind on the same hierarchy
        // can find it.
        setRootTag(root);
        // Schedules the first full bind. Without it, the name watcher guarded by bit 0x4 would
        // never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. Both the 0x7 and 0x5 masks in executeBindings include it, so
                // every view refreshes and the text watcher is installed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a rebind has been requested and executeBindings has not yet cleared the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.room.booking.createedit.viewmodel.CreateOrEditRoomBookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.room.booking.createedit.viewmodel.CreateOrEditRoomBookingViewModel Model) {
        // Moves observation slot 0 to the new model and drops the listener on the previous one.
        // Bit 0x1 then makes the next bind re-read both the selected room and the name.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under id 40 to observers of this binding before the rebind is
        // requested.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an object in observed slot 0 or 1 reports a change. Returning true causes a
        // rebind; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.room.booking.createedit.viewmodel.CreateOrEditRoomBookingViewModel) object, fieldId);
            case 1 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.room.booking.createedit.viewmodel.CreateOrEditRoomBookingViewModel Model, int fieldId) {
        // fieldId 0 (a change of the whole model) marks bit 0x1, which refreshes everything. Id 44
        // marks only the name bit 0x2, so the selected-room text is not re-read. All other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // An ObservableField reports its own changes with fieldId 0, and that marks only the name
        // bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. Changes that arrive during the bind then
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelGetSelectedRoomName = null;
        java.lang.String modelNameGet = null;
        rocks.konzertmeister.production.fragment.room.booking.createedit.viewmodel.CreateOrEditRoomBookingViewModel model = mModel;
        rocks.konzertmeister.production.model.room.RoomWithAccessDto modelGetSelectedRoom = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;

        // 0x7 covers all three bits, so any dirty state enters this block. The name is read on
        // every pass because each of the three bits affects it.
        if ((dirtyFlags & 0x7L) != 0) {


            // The selected room is read only under bit 0x1 or 0x4. It is not observed, so a new
            // room on the same model appears only after setModel, a whole-model change or
            // invalidateAll.
            if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.getSelectedRoom()
                    modelGetSelectedRoom = model.getSelectedRoom();
                }


                if (modelGetSelectedRoom != null) {
                    // read model.getSelectedRoom().getName()
                    modelGetSelectedRoomName = modelGetSelectedRoom.getName();
                }
            }

                if (model != null) {
                    // model.getName()
                    modelName = model.getName();
                }
                // Points observation slot 1 at the current name field on every pass, so replacing
                // the model or its name field moves the listener. A null field clears the slot.
                updateRegistration(1, modelName);


                if (modelName != null) {
                    // read model.getName().get()
                    modelNameGet = modelName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: dirtyFlags 0x2 (only the name changed) passes the 0x7 mask but fails 0x4
            // and 0x5, so this setText is the only view update that runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createRoombookingName, modelNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a bind that carries 0x4. It routes each text change to
            // createRoombookingNameandroidTextAttrChanged, which writes the text back into the
            // model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createRoombookingName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createRoombookingNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model or a null selected room, modelGetSelectedRoomName stays null and
            // that null is passed to the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelGetSelectedRoomName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.name
        flag 2 (0x4L): null
    flag mapping end*/
}
