/*
 * Keeps the absence form's description field and a view model's description value in step in both
 * directions, while the other views of the layout are only exposed as references. setModel and the
 * model's own change events set bits in mDirtyFlags. A later executeBindings takes and clears
 * those bits under the lock, reads the description and pushes it into the text field. The inverse
 * listener is attached once through a text watcher and copies each edit back into the model's
 * description field. The model and its description are observed as local fields 0 and 1, so a
 * change to either reaches onFieldChange.
 */
package rocks.konzertmeister.production.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentOrgAbsenceCreateBindingImpl extends FragmentOrgAbsenceCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots of the bindings array. Slots 0 and 1 are not listed here: the
     * constructor reads the root and the description field from them and clears their tags, so the
     * listed ids use slots 2 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appointment_create_time_icon, 2);
        sViewsWithIds.put(R.id.absence_create_start_date, 3);
        sViewsWithIds.put(R.id.absence_create_start_time, 4);
        sViewsWithIds.put(R.id.absence_create_end_date, 5);
        sViewsWithIds.put(R.id.absence_create_end_time, 6);
        sViewsWithIds.put(R.id.absence_strategy_spinner, 7);
        sViewsWithIds.put(R.id.absence_strategy_help, 8);
        sViewsWithIds.put(R.id.absence_member_spinner, 9);
        sViewsWithIds.put(R.id.absence_member_help, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener createAbsenceDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once executeBindings has installed it. It reads the current
        // text and stores it in model.description, and does nothing when either the model or its
        // description field is null.
        @Override
        public void onChange() {
            // Inverse of model.description.get()
            //         is model.description.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAbsenceDescription);
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel model = mModel;
            // model.description
            androidx.databinding.ObservableField<java.lang.String> modelDescription = null;

            if (model != null) {
                modelDescription = model.getDescription();
                if (modelDescription != null) {

                    modelDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentOrgAbsenceCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the root view and fills an array of 11 slots, one more than the
        // highest index, 10, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentOrgAbsenceCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the count of observed local fields: the model at 0 and its description at 1.
        // The views are handed over in the order the parent constructor expects, so slot 5 (end
        // date) comes first and slot 1 (description) comes last.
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
        // Clears the binding tag on the description field and on the root now that mapBindings has
        // located them.
        this.createAbsenceDescription.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first executeBindings both fills the text and installs
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of adding to them. 0x4 is the only bit that makes
        // executeBindings install the watcher, and it also passes the 0x7 check, so the text is
        // refreshed too.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit, whether from setModel, a field change or invalidateAll, means
            // executeBindings has not yet run since it was set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 40, the same id setModel announces through notifyPropertyChanged, is accepted.
        // Any other id returns false and changes nothing.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel Model) {
        // Registers the new model as local field 0, so its property changes arrive in
        // onFieldChange case 0 in place of the previous model's.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 passes the 0x7 check in executeBindings but not the 0x4 check, so a new
            // model updates the text without reinstalling the watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the model, 1 for its
        // description field. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel) object, fieldId);
            case 1 :
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel Model, int fieldId) {
        // Field id 0 means the whole model reported a change and sets 0x1. Field id 22 sets 0x2,
        // the description bit. Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
        // Fires when the description field's value is set, including by the inverse listener after
        // an edit, and sets 0x2 so the text is read again.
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
            // Taking and clearing the flags under one lock means a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field instance value
        java.lang.String modelDescriptionGetValue = null;
        // model
        rocks.konzertmeister.production.fragment.absence.create.viewmodel.CreateAbsenceViewModel model = mModel;
        // model.description
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;

        // Any of the three bits triggers the read. For example, after setModel the flags are 0x1,
        // and 0x1 & 0x7 = 0x1, so the description is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                }
                // Points local field 1 at whatever description field the model now holds, so its
                // changes reach onChangeModelDescription. With no model, null is passed.
                updateRegistration(1, modelDescription);


                if (modelDescription != null) {
                    // read model.description.get()
                    modelDescriptionGetValue = modelDescription.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If the model or its description field is null, the value stays null and null is
            // passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAbsenceDescription, modelDescriptionGetValue);
        }
        // Only invalidateAll sets 0x4, so the watcher is attached after construction or a full
        // invalidation. For example, flags 0x2 give 0x2 & 0x4 = 0, and the watcher stays as it
        // was.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAbsenceDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAbsenceDescriptionandroidTextAttrChanged);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x4 before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.description
        flag 2 (0x4L): null
    flag mapping end*/
}
