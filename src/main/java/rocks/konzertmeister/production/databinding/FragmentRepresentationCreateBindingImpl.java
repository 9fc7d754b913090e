/*
 * Keeps the representation-create screen's parent mail field and acceptance checkbox in two-way
 * sync with a CreateRepresentationViewModel. setModel and the observable callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and pushes only the affected values into the views. The two inverse listeners work the
 * other way: they copy user edits from the EditText and checkbox back into the model's
 * ObservableFields, which then fire onFieldChange and mark the matching bit. The constructor must
 * end with invalidateAll so that the first executeBindings attaches those listeners.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentRepresentationCreateBindingImpl extends FragmentRepresentationCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to fixed slots, so mapBindings places them
     * at indexes 3 to 7 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.representation_mode_spinner, 3);
        sViewsWithIds.put(R.id.representation_create_mode_help, 4);
        sViewsWithIds.put(R.id.representation_create_mail_parent_help, 5);
        sViewsWithIds.put(R.id.f_list_header, 6);
        sViewsWithIds.put(R.id.f_create_sub_org_org_member_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRepresentationCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array. Slot 0 is the root LinearLayout, 1 and 2 are the
        // mail field and checkbox, and 3 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRepresentationCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observer slots that onFieldChange dispatches on: 0 for the
        // model, 1 for parentMailAccepted and 2 for parentMail.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.ListView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Spinner) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnRepresentationAddAccept.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.representationCreateMailParent.setTag(null);
        setRootTag(root);
        // Leaves bit 0x8 set, so the first executeBindings attaches the inverse listeners and
        // writes every value.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x8 alone is enough because every mask tested in executeBindings
     * (0xb, 0xd, 0x8) includes it, so a full invalidation rebinds both values and re-attaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 40: model
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateRepresentationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateRepresentationViewModel Model) {
        // Moves the observer in slot 0 from the previous model to the new one, or drops it for
        // null, so onFieldChange hears only from the current model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 lies in both 0xb and 0xd, so a new model refreshes the checkbox and the text
            // but does not re-attach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. An unknown slot returns false,
        // meaning nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateRepresentationViewModel) object, fieldId);
            case 1 :
                return onChangeModelParentMailAccepted((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelParentMail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateRepresentationViewModel Model, int fieldId) {
        // fieldId 0 signals that any property may have changed, so it is treated like a new model
        // and both views are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // parentMail changed
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // parentMailAccepted changed
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs when the ObservableField's value is replaced, including by the checkbox listener. Only
     * a whole-value change (fieldId 0) marks bit 0x2.
     */
    private boolean onChangeModelParentMailAccepted(androidx.databinding.ObservableField<java.lang.Boolean> ModelParentMailAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelParentMail(androidx.databinding.ObservableField<java.lang.String> ModelParentMail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags inside the lock. Changes that arrive while the views are
        // being updated then set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelParentMailAcceptedGet = null;
        java.lang.String modelParentMailGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelParentMailAccepted = null;
        androidx.databinding.ObservableField<java.lang.String> modelParentMail = null;
        rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateRepresentationViewModel Model = mModel;
        // Stays false when the model, the field or its value is missing; safeUnbox also turns a
        // null Boolean into false.
        boolean javaLangBooleanModelParentMailAcceptedGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is model (0x1), parentMailAccepted (0x2) and full invalidate (0x8). Example: a
            // checkbox-only change leaves 0x2; 0x2 & 0xb = 0x2, so this branch runs, while 0x2 &
            // 0xd = 0 skips the mail branch.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (Model != null) {
                        // read Model.parentMailAccepted
                        modelParentMailAccepted = Model.getParentMailAccepted();
                    }
                    // Re-registering on each pass points slot 1 at the current model's field, or
                    // unregisters it when the model or field is null.
                    updateRegistration(1, modelParentMailAccepted);


                    if (modelParentMailAccepted != null) {
                        // read Model.parentMailAccepted.get()
                        modelParentMailAcceptedGet = modelParentMailAccepted.get();
                    }


                    // read Model.parentMailAccepted.get()
                    javaLangBooleanModelParentMailAcceptedGet = androidx.databinding.ViewDataBinding.safeUnbox(modelParentMailAcceptedGet);
            }
            // 0xd is model (0x1), parentMail (0x4) and full invalidate (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (Model != null) {
                        // read Model.parentMail
                        modelParentMail = Model.getParentMail();
                    }
                    // Same as for slot 1: slot 2 follows the current parentMail field or is
                    // released when it is null.
                    updateRegistration(2, modelParentMail);


                    if (modelParentMail != null) {
                        // read Model.parentMail.get()
                        modelParentMailGet = modelParentMail.get();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnRepresentationAddAccept, javaLangBooleanModelParentMailAcceptedGet);
        }
        // Only invalidateAll sets 0x8, so the listeners are attached once per full invalidation
        // rather than on every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            // The plain change listener is null, so only the inverse listener reacts when the
            // checked state changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.btnRepresentationAddAccept, (android.widget.CompoundButton.OnCheckedChangeListener)null, btnRepresentationAddAcceptandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.representationCreateMailParent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, representationCreateMailParentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing model or field reaches setText as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.representationCreateMailParent, modelParentMailGet);
        }
    }
    /**
     * Runs when the user toggles the checkbox. mModel is read once into a local so a single
     * reference is used throughout, and the change is dropped if the model or its
     * parentMailAccepted field is null.
     */
    private androidx.databinding.InverseBindingListener btnRepresentationAddAcceptandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the checkbox state back into Model.parentMailAccepted
            boolean callbackArg_0 = btnRepresentationAddAccept.isChecked();
            // localize variables for thread safety
            // Model
            rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateRepresentationViewModel Model = mModel;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.parentMailAccepted
            androidx.databinding.ObservableField<java.lang.Boolean> ModelParentMailAccepted = null;
            // Model.parentMailAccepted != null
            boolean ModelParentMailAcceptedJavaLangObjectNull = false;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {


                ModelParentMailAccepted = Model.getParentMailAccepted();

                ModelParentMailAcceptedJavaLangObjectNull = (ModelParentMailAccepted) != (null);
                if (ModelParentMailAcceptedJavaLangObjectNull) {




                    // Setting the field notifies slot 1, which marks 0x2 and schedules a rebind
                    // that writes this state back to the checkbox.
                    ModelParentMailAccepted.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs on every text change in the mail field. As with the checkbox, the edit is dropped when
     * the model or its parentMail field is null.
     */
    private androidx.databinding.InverseBindingListener representationCreateMailParentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the entered text back into Model.parentMail
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(representationCreateMailParent);
            // localize variables for thread safety
            // Model
            rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateRepresentationViewModel Model = mModel;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.parentMail
            androidx.databinding.ObservableField<java.lang.String> ModelParentMail = null;
            // Model.parentMail != null
            boolean ModelParentMailJavaLangObjectNull = false;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {


                ModelParentMail = Model.getParentMail();

                ModelParentMailJavaLangObjectNull = (ModelParentMail) != (null);
                if (ModelParentMailJavaLangObjectNull) {




                    // The set notifies slot 2, which marks 0x4, so parentMail follows the text
                    // after each edit.
                    ModelParentMail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): Model.parentMailAccepted
        flag 2 (0x4L): Model.parentMail
        flag 3 (0x8L): null
    flag mapping end*/
}
