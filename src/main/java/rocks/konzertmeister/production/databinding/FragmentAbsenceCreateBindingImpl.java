/*
 * Concrete binding for the absence form that keeps the description EditText and the model's
 * description ObservableField in sync in both directions. Model changes arrive through two
 * registration slots, 0 for the model and 1 for its description field, and are recorded as dirty
 * bits (0x1 model, 0x2 description, 0x4 full refresh); a requested rebind then runs
 * executeBindings(), which re-reads the field, re-registers it and sets the text. Typing goes the
 * other way through an inverse listener that writes the text back into the field.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentAbsenceCreateBindingImpl extends FragmentAbsenceCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1, the root and the description field, have no entry here; every other view
        // gets one of slots 2 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appointment_create_time_icon, 2);
        sViewsWithIds.put(R.id.absence_create_start_date, 3);
        sViewsWithIds.put(R.id.absence_create_start_time, 4);
        sViewsWithIds.put(R.id.absence_create_end_date, 5);
        sViewsWithIds.put(R.id.absence_create_end_time, 6);
        sViewsWithIds.put(R.id.absence_strategy_spinner, 7);
        sViewsWithIds.put(R.id.absence_strategy_help, 8);
        sViewsWithIds.put(R.id.absence_parentorg_spinner, 9);
        sViewsWithIds.put(R.id.absence_parentorg_help, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private androidx.databinding.InverseBindingListener createAbsenceDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.description.get()
            //         is model.description.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAbsenceDescription);
            // model.description
            androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
            // Holds whether the model, and then its description field, is non-null; if either is
            // null the typed text is dropped.
            boolean modelDescriptionJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel model = mModel;

            modelDescriptionJavaLangObjectNull = (model) != (null);
            if (modelDescriptionJavaLangObjectNull) {
                modelDescription = model.getDescription();

                modelDescriptionJavaLangObjectNull = (modelDescription) != (null);
                if (modelDescriptionJavaLangObjectNull) {
                    modelDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public FragmentAbsenceCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAbsenceCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable registration slots, one for the model and one for its
        // description field.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.createAbsenceDescription.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x4 bit so the first executeBindings() both sets the text and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, yet 0x4 alone still passes the 0x7 test, so a full
                // refresh redoes every binding.
                mDirtyFlags = 0x4L;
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
            setModel((rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel Model) {
        // Moves registration slot 0 to the new model so change events from the previous one stop
        // marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable with id 40 changed, then schedules
        // executeBindings().
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number says which registered object fired: 0 the model, 1 its description
        // field.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel) object, fieldId);
            case 1 :
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel Model, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 22 is the generated id of the "description" property
        if (fieldId == 22) {
            // Replacing the whole description field marks only 0x2, which is still enough for
            // executeBindings to fetch and register the new field.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
        // Field id 0 on an ObservableField means its value changed; that also marks 0x2.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescriptionGet = null;
        rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                }
                // Re-registering slot 1 on every pass follows a swapped description field and
                // stops listening to the old one; with null it just clears the slot.
                updateRegistration(1, modelDescription);

                if (modelDescription != null) {
                    // read model.description.get()
                    modelDescriptionGet = modelDescription.get();
                }
        }
        // Example: after setModel the flags are 0x1; 0x1 & 0x7 is nonzero so the text is set, and
        // 0x1 & 0x4 is zero so the watcher is not added again.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAbsenceDescription, modelDescriptionGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full refresh, because it attaches the inverse listener that
            // copies typed text back into model.description.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAbsenceDescription, null, null, null, createAbsenceDescriptionandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.description
        flag 2 (0x4L): null
    flag mapping end*/
}
