/*
 * Keeps the room create or edit form in step with a CreateOrEditRoomViewModel in both directions.
 * Changes to the model reach onFieldChange, which sets bits in mDirtyFlags. requestRebind later
 * runs executeBindings, which snapshots and clears those bits and refreshes only the views whose
 * bits are set. User edits go the other way: four inverse listeners read the name, description and
 * capacity EditTexts and the checkbox and write the values into the model's ObservableFields.
 * Those writes mark the same bits dirty again. Every method that touches mDirtyFlags does so under
 * the object's lock.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentRoomCreateBindingImpl extends FragmentRoomCreateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table covers only slots 5 to 14, the views the code refers to by id. Slots 0 to 4
        // are the root, the three EditTexts and the checkbox, which the bindings array fills
        // without an entry here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.create_room_name_layout, 5);
        sViewsWithIds.put(R.id.create_room_description_layout, 6);
        sViewsWithIds.put(R.id.create_room_capacity_layout, 7);
        sViewsWithIds.put(R.id.f_create_room_address_layout, 8);
        sViewsWithIds.put(R.id.f_create_room_address_icon, 9);
        sViewsWithIds.put(R.id.f_create_room_address, 10);
        sViewsWithIds.put(R.id.reply_first_header, 11);
        sViewsWithIds.put(R.id.f_roomaccess_list, 12);
        sViewsWithIds.put(R.id.f_room_access_no_data, 13);
        sViewsWithIds.put(R.id.fab_roomaccess_create, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 1, 2 and 3 hold the EditTexts for name, description and capacity; all three are
     * written by executeBindings and read back by the inverse listeners.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameEditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the name EditText's text changes. It copies the text into model.name, and the
        // write in turn marks flag 0x4 dirty through onChangeModelName.
        @Override
        public void onChange() {
            // read text from mboundView1
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.name
            androidx.databinding.ObservableField<String> modelName = null;
            // model
            rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel model = mModel;
            // model.name != null
            boolean modelNameJavaLangObjectNull = false;



            // If there is no model, or its name field is null, the typed text is dropped and the
            // EditText keeps it.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelName = model.getName();

                modelNameJavaLangObjectNull = (modelName) != (null);
                if (modelNameJavaLangObjectNull) {




                    modelName.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the name listener, feeding the description EditText into model.description.
     */
    private androidx.databinding.InverseBindingListener descriptionEditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // read text from mboundView2
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.description
            androidx.databinding.ObservableField<String> modelDescription = null;
            // model
            rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel model = mModel;
            // model.description != null
            boolean modelDescriptionJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelDescription = model.getDescription();

                modelDescriptionJavaLangObjectNull = (modelDescription) != (null);
                if (modelDescriptionJavaLangObjectNull) {




                    modelDescription.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Feeds the capacity EditText into model.capacity as a raw String. Nothing in this listener
     * parses or checks the number.
     */
    private androidx.databinding.InverseBindingListener capacityEditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // read text from mboundView3
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel model = mModel;
            // model.capacity
            androidx.databinding.ObservableField<String> modelCapacity = null;
            // model.capacity != null
            boolean modelCapacityJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCapacity = model.getCapacity();

                modelCapacityJavaLangObjectNull = (modelCapacity) != (null);
                if (modelCapacityJavaLangObjectNull) {




                    modelCapacity.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the checkbox state into model.publicsite; the primitive boolean is autoboxed when it
     * is set.
     */
    private androidx.databinding.InverseBindingListener touCreateOrgBoxCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // read checked state of touCreateOrgBox
            boolean callbackArg_0 = touCreateOrgBox.isChecked();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.publicsite
            androidx.databinding.ObservableField<java.lang.Boolean> modelPublicsite = null;
            // model
            rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel model = mModel;
            // model.publicsite != null
            boolean modelPublicsiteJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPublicsite = model.getPublicsite();

                modelPublicsiteJavaLangObjectNull = (modelPublicsite) != (null);
                if (modelPublicsiteJavaLangObjectNull) {




                    modelPublicsite.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentRoomCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14; the private constructor casts each one to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRoomCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 5 matches the local field ids 0 to 4 that onFieldChange switches on: the model
        // itself and its four ObservableFields.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ListView) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been placed in its slot, so the tag
        // is not left on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.touCreateOrgBox.setTag(null);
        setRootTag(root);
        // Called last so the first executeBindings fills every view and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only flag 5 still rebinds everything, because every mask in
                // executeBindings includes 0x20. For example, with 0x20, the check 0x25 & 0x20 is
                // non-zero, so the name is read and set, and the same holds for the other fields.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit, including the all-ones starting value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id 40 is the one mapped to setModel; setModel reports it again through
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel Model) {
        // Registers the new model under local id 0, replacing any earlier one, so that changes to
        // its properties are routed to onFieldChange case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x1 is part of every field mask, so a new model forces all four values to be
            // read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the slot given to updateRegistration: 0 is the model, 1
        // description, 2 name, 3 publicsite, 4 capacity. Returning true tells the caller that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel) object, fieldId);
            case 1 :
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPublicsite((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelCapacity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel Model, int fieldId) {
        // A fieldId of 0 dirties the whole model. Each other id dirties the flag of one field, as
        // the branches show: 44 sets 0x4 (name), 22 sets 0x2 (description), 12 sets 0x10
        // (capacity) and 57 sets 0x8 (publicsite). Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
        // Only fieldId 0 counts for an ObservableField; it sets the description bit, so only the
        // description is read and set on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPublicsite(androidx.databinding.ObservableField<java.lang.Boolean> ModelPublicsite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCapacity(androidx.databinding.ObservableField<java.lang.String> ModelCapacity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives while this pass
        // runs therefore sets fresh bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescriptionGet = null;
        java.lang.String modelNameGet = null;
        boolean modelPublicsiteGet = false;
        java.lang.String modelCapacityGet = null;
        rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelPublicsite = null;
        androidx.databinding.ObservableField<java.lang.String> modelCapacity = null;

        // 0x3f covers all six flags. Each inner mask joins one field bit with 0x1 (new model) and
        // 0x20 (full rebind).
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: after the user edits the description, the dirty value is 0x2. The check
            // 0x23 & 0x2 is non-zero, so only this block and the setText for mboundView2 run.
            if ((dirtyFlags & 0x23L) != 0) {
                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                }
                // The field is registered even when it is null, which leaves nothing observed
                // under slot 1 until a model with a description arrives.
                updateRegistration(1, modelDescription);

                if (modelDescription != null) {
                    // read model.description.get()
                    modelDescriptionGet = modelDescription.get();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
                updateRegistration(2, modelName);

                if (modelName != null) {
                    // read model.name.get()
                    modelNameGet = modelName.get();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (model != null) {
                    // read model.publicsite
                    modelPublicsite = model.getPublicsite();
                }
                updateRegistration(3, modelPublicsite);

                if (modelPublicsite != null) {
                    // read model.publicsite.get()
                    modelPublicsiteGet = androidx.databinding.ViewDataBinding.safeUnbox(modelPublicsite.get());
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.capacity
                    modelCapacity = model.getCapacity();
                }
                updateRegistration(4, modelCapacity);

                if (modelCapacity != null) {
                    // read model.capacity.get()
                    modelCapacityGet = modelCapacity.get();
                }
            }
        }
        // The name is set only when the model or the name changed, or on a full rebind. An edit to
        // any other field leaves this EditText untouched.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNameGet);
        }
        // Only flag 5 installs the watchers and the checkbox listener. A field change therefore
        // never adds a second set of listeners.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionEditTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, capacityEditTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.touCreateOrgBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, touCreateOrgBoxCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDescriptionGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelCapacityGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.touCreateOrgBox, modelPublicsiteGet);
        }
    }
    /**
     * The all-ones start marks every binding as pending until the constructor's invalidateAll
     * narrows the value to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.description
        flag 2 (0x4L): model.name
        flag 3 (0x8L): model.publicsite
        flag 4 (0x10L): model.capacity
        flag 5 (0x20L): null
    flag mapping end*/
}
