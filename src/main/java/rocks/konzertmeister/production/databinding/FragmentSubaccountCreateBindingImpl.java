/*
 * Keeps a sub-account creation form in two-way sync with a CreateSubAccountViewModel whose six
 * text fields are ObservableField<String> values. setModel and the field-change callbacks only
 * record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings then snapshots
 * and clears those bits, re-reads only the affected fields, and re-registers observers on them. It
 * pushes their values into the matching text views. On a full pass (bit 0x80) it also attaches
 * text watchers, and their InverseBindingListeners copy each edit back into the model's field.
 */
package rocks.konzertmeister.production.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

/**
 * Concrete binding for the sub-account form; the view fields it touches (subaccountCreateFirstname
 * and the others) and mModel are inherited from FragmentSubaccountCreateBinding.
 */
public class FragmentSubaccountCreateBindingImpl extends FragmentSubaccountCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts have to be bound alongside this one.
        sIncludes = null;
        // Maps the ids of the four views that carry no binding expressions (three icons and the
        // mail-id help) to slots 7–10 of the bindings array, so mapBindings can find them by id;
        // slots 0–6 hold the root ScrollView and the six bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subaccount_create_firstname_icon, 7);
        sViewsWithIds.put(R.id.subaccount_create_password_icon, 8);
        sViewsWithIds.put(R.id.subaccount_create_mailid_icon, 9);
        sViewsWithIds.put(R.id.subaccount_create_mailid_help, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener subaccountCreateFirstnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the firstname EditText's text changes, through the watcher attached in
        // executeBindings, and copies the current text into model.firstname.
        @Override
        public void onChange() {
            // Inverse of model.firstname.get()
            //         is model.firstname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subaccountCreateFirstname);
            // localize variables for thread safety
            // model.firstname != null
            boolean modelFirstnameJavaLangObjectNull = false;
            // model.firstname
            androidx.databinding.ObservableField<java.lang.String> modelFirstname = null;
            // model
            rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            // If the model or its firstname field is null the typed text is dropped without error.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelFirstname = model.getFirstname();
                modelFirstnameJavaLangObjectNull = (modelFirstname) != (null);
                if (modelFirstnameJavaLangObjectNull) {

                    // set() notifies the field's observers, which reach onFieldChange through slot
                    // 1 and set bit 0x2. The next pass writes the same text back, and
                    // TextViewBindingAdapter.setText skips views whose text is unchanged, so no
                    // loop forms.
                    modelFirstname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener subaccountCreateLastnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back as the firstname listener, for the lastname view into model.lastname
        // (observer slot 4, dirty bit 0x10).
        @Override
        public void onChange() {
            // Inverse of model.lastname.get()
            //         is model.lastname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subaccountCreateLastname);
            // localize variables for thread safety
            // model.lastname != null
            boolean modelLastnameJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel model = mModel;
            // model.lastname
            androidx.databinding.ObservableField<java.lang.String> modelLastname = null;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelLastname = model.getLastname();
                modelLastnameJavaLangObjectNull = (modelLastname) != (null);
                if (modelLastnameJavaLangObjectNull) {

                    modelLastname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener subaccountCreateMailPreviewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the mail-preview view into model.mailPreview (slot 2, bit 0x4).
        @Override
        public void onChange() {
            // Inverse of model.mailPreview.get()
            //         is model.mailPreview.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subaccountCreateMailPreview);
            // localize variables for thread safety
            // model.mailPreview != null
            boolean modelMailPreviewJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel model = mModel;
            // model.mailPreview
            androidx.databinding.ObservableField<java.lang.String> modelMailPreview = null;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelMailPreview = model.getMailPreview();
                modelMailPreviewJavaLangObjectNull = (modelMailPreview) != (null);
                if (modelMailPreviewJavaLangObjectNull) {

                    modelMailPreview.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener subaccountCreateMailidandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the mail-id view into model.mailId (slot 3, bit 0x8).
        @Override
        public void onChange() {
            // Inverse of model.mailId.get()
            //         is model.mailId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subaccountCreateMailid);
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel model = mModel;
            // model.mailId
            androidx.databinding.ObservableField<java.lang.String> modelMailId = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mailId != null
            boolean modelMailIdJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelMailId = model.getMailId();
                modelMailIdJavaLangObjectNull = (modelMailId) != (null);
                if (modelMailIdJavaLangObjectNull) {

                    modelMailId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener subaccountCreatePasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the password view into model.password (slot 6, bit 0x40).
        @Override
        public void onChange() {
            // Inverse of model.password.get()
            //         is model.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subaccountCreatePassword);
            // localize variables for thread safety
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;
            // model.password
            androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
            // model
            rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelPassword = model.getPassword();
                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {

                    modelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener subaccountCreatePasswordRepeatandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the repeated-password view into model.passwordRepeat (slot 5, bit
        // 0x20).
        @Override
        public void onChange() {
            // Inverse of model.passwordRepeat.get()
            //         is model.passwordRepeat.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subaccountCreatePasswordRepeat);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.passwordRepeat
            androidx.databinding.ObservableField<java.lang.String> modelPasswordRepeat = null;
            // model.passwordRepeat != null
            boolean modelPasswordRepeatJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelPasswordRepeat = model.getPasswordRepeat();
                modelPasswordRepeatJavaLangObjectNull = (modelPasswordRepeat) != (null);
                if (modelPasswordRepeatJavaLangObjectNull) {

                    modelPasswordRepeat.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // fields
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated root and collects 11 views into an array indexed 0–10, using
     * layout tags for the bound views and sViewsWithIds for the rest.
     */
    public FragmentSubaccountCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSubaccountCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 7 is the number of observer slots, 0 through 6, that updateRegistration uses below: the
        // model itself plus its six fields.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags that only served to locate the views during mapping.
        this.mboundView0.setTag(null);
        this.subaccountCreateFirstname.setTag(null);
        this.subaccountCreateLastname.setTag(null);
        this.subaccountCreateMailPreview.setTag(null);
        this.subaccountCreateMailid.setTag(null);
        this.subaccountCreatePassword.setTag(null);
        this.subaccountCreatePasswordRepeat.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Schedules the first pass, so views get model values and text watchers even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough: 0x80 is part of every mask in
                // executeBindings, so the next pass re-reads all six fields and reinstalls the
                // text watchers regardless of other bits.
                mDirtyFlags = 0x80L;
        }
        // Defers the work to executeBindings instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x80 left by construction, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the variable id of the model; any other id is reported as not handled by returning
        // false.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel Model) {
        // Moves observer slot 0 to the new model, so property changes on it arrive as
        // onFieldChange case 0; passing null just stops observing.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 appears in all six field masks, so swapping the model re-reads and
            // re-registers every field on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its model property (id 40) changed.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the model, 1–6 for its
        // fields. Returning true marks the change as relevant so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel) object, fieldId);
            case 1 :
                return onChangeModelFirstname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelMailPreview((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelMailId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelLastname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelPasswordRepeat((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel Model, int fieldId) {
        // fieldId 0 marks the whole model as changed. The other ids each set one field's bit, per
        // the mapping in the comment after executeBindings. For example, 26 sets 0x2, so only the
        // firstname view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // A change to any other property of the model is ignored and triggers no rebind.
        return false;
    }
    private boolean onChangeModelFirstname(androidx.databinding.ObservableField<java.lang.String> ModelFirstname, int fieldId) {
        // A field's own change reports fieldId 0, which is the only id acted on here and in the
        // five handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMailPreview(androidx.databinding.ObservableField<java.lang.String> ModelMailPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMailId(androidx.databinding.ObservableField<java.lang.String> ModelMailId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLastname(androidx.databinding.ObservableField<java.lang.String> ModelLastname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPasswordRepeat(androidx.databinding.ObservableField<java.lang.String> ModelPasswordRepeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(androidx.databinding.ObservableField<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that lands while this pass runs
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null. With a null model or field, the observer slot is emptied and the
        // view is given null text.
        java.lang.String modelFirstnameGet = null;
        java.lang.String modelPasswordGet = null;
        java.lang.String modelLastnameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelFirstname = null;
        java.lang.String modelMailPreviewGet = null;
        java.lang.String modelMailIdGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> modelPasswordRepeat = null;
        rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelMailId = null;
        java.lang.String modelPasswordRepeatGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelMailPreview = null;
        androidx.databinding.ObservableField<java.lang.String> modelLastname = null;

        // 0xff covers all eight bits; with none set, neither reads nor view writes happen.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x83 is invalidate-all, firstname and model. For example, after
            // model.getLastname().set("x"), only 0x10 is set; 0x10 & 0x83 is 0, so firstname is
            // neither re-read nor rewritten.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (model != null) {
                        // read model.firstname
                        modelFirstname = model.getFirstname();
                    }
                    // Runs even when the field is null, so a field from a replaced model stops
                    // being observed.
                    updateRegistration(1, modelFirstname);


                    if (modelFirstname != null) {
                        // read model.firstname.get()
                        modelFirstnameGet = modelFirstname.get();
                    }
            }
            // 0xc1 is invalidate-all, password and model.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.password
                        modelPassword = model.getPassword();
                    }
                    updateRegistration(6, modelPassword);


                    if (modelPassword != null) {
                        // read model.password.get()
                        modelPasswordGet = modelPassword.get();
                    }
            }
            // 0xa1 is invalidate-all, passwordRepeat and model.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (model != null) {
                        // read model.passwordRepeat
                        modelPasswordRepeat = model.getPasswordRepeat();
                    }
                    updateRegistration(5, modelPasswordRepeat);


                    if (modelPasswordRepeat != null) {
                        // read model.passwordRepeat.get()
                        modelPasswordRepeatGet = modelPasswordRepeat.get();
                    }
            }
            // 0x85 is invalidate-all, mailPreview and model.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (model != null) {
                        // read model.mailPreview
                        modelMailPreview = model.getMailPreview();
                    }
                    updateRegistration(2, modelMailPreview);


                    if (modelMailPreview != null) {
                        // read model.mailPreview.get()
                        modelMailPreviewGet = modelMailPreview.get();
                    }
            }
            // 0x89 is invalidate-all, mailId and model.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (model != null) {
                        // read model.mailId
                        modelMailId = model.getMailId();
                    }
                    updateRegistration(3, modelMailId);


                    if (modelMailId != null) {
                        // read model.mailId.get()
                        modelMailIdGet = modelMailId.get();
                    }
            }
            // 0x91 is invalidate-all, lastname and model.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (model != null) {
                        // read model.lastname
                        modelLastname = model.getLastname();
                    }
                    updateRegistration(4, modelLastname);


                    if (modelLastname != null) {
                        // read model.lastname.get()
                        modelLastnameGet = modelLastname.get();
                    }
            }
        }
        // View writes reuse each field's mask so only views whose value was just read get updated.
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subaccountCreateFirstname, modelFirstnameGet);
        }
        // Watchers are attached only on a full pass, which after construction happens only through
        // invalidateAll, not on every field change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subaccountCreateFirstname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subaccountCreateFirstnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subaccountCreateLastname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subaccountCreateLastnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subaccountCreateMailPreview, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subaccountCreateMailPreviewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subaccountCreateMailid, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subaccountCreateMailidandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subaccountCreatePassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subaccountCreatePasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subaccountCreatePasswordRepeat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subaccountCreatePasswordRepeatandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subaccountCreateLastname, modelLastnameGet);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subaccountCreateMailPreview, modelMailPreviewGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subaccountCreateMailid, modelMailIdGet);
        }
        // Password and repeat views are written here like the others, from the values read above.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subaccountCreatePassword, modelPasswordGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subaccountCreatePasswordRepeat, modelPasswordRepeatGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.firstname
        flag 2 (0x4L): model.mailPreview
        flag 3 (0x8L): model.mailId
        flag 4 (0x10L): model.lastname
        flag 5 (0x20L): model.passwordRepeat
        flag 6 (0x40L): model.password
        flag 7 (0x80L): null
    flag mapping end*/
}
