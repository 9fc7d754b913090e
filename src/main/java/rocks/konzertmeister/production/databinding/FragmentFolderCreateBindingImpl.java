/*
 * Two-way binds the folder-name and subgroup-selection text fields of the folder create/edit
 * layout to two string fields of the view model. The model is observed in slot 0, and its name and
 * selection-text fields in slots 1 and 2. Change callbacks reach onFieldChange and set bits in
 * mDirtyFlags: 0x1 for the model, 0x2 for the name, 0x4 for the selection text and 0x8 for a full
 * invalidation. executeBindings snapshots those bits, re-reads only the affected fields and pushes
 * them into the two EditTexts. Two inverse listeners, installed on a full pass, copy user edits
 * back into the matching fields.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentFolderCreateBindingImpl extends FragmentFolderCreateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only indexes 3 to 9 are listed here. Index 0 (the ScrollView root) and indexes 1 and 2
        // (the two EditTexts) are taken from those indexes of the bindings array by the
        // constructor.
        sViewsWithIds.put(R.id.folder_create_description_icon, 3);
        sViewsWithIds.put(R.id.folder_create_role_icon, 4);
        sViewsWithIds.put(R.id.folder_create_role_spinner, 5);
        sViewsWithIds.put(R.id.folder_create_role_help, 6);
        sViewsWithIds.put(R.id.folder_create_suborg_layout, 7);
        sViewsWithIds.put(R.id.folder_create_suborg_icon, 8);
        sViewsWithIds.put(R.id.folder_suborg_group_help, 9);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Runs when the user edits folderCreateName and stores the new text in model.getName(). If the
     * model or its name field is null, the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener folderCreateNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getName()
            //         is model.getName().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(folderCreateName);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.kmfile.create.viewmodel.CreateOrEditFolderViewModel model = mModel;
            // model.getName()
            androidx.databinding.ObservableField<java.lang.String> modelName = null;
            // model.getName() != null
            boolean modelNameJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelName = model.getName();

                modelNameJavaLangObjectNull = (modelName) != (null);
                if (modelNameJavaLangObjectNull) {




                    modelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs when folderSuborgGroup's text changes and stores it in
     * model.getSubOrgGroupSelectionText(). As with the name listener, a null model or field drops
     * the edit.
     */
    private androidx.databinding.InverseBindingListener folderSuborgGroupandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getSubOrgGroupSelectionText()
            //         is model.getSubOrgGroupSelectionText().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(folderSuborgGroup);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.kmfile.create.viewmodel.CreateOrEditFolderViewModel model = mModel;
            // model.getSubOrgGroupSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelSubOrgGroupSelectionText = null;
            // model.getSubOrgGroupSelectionText() != null
            boolean modelSubOrgGroupSelectionTextJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSubOrgGroupSelectionText = model.getSubOrgGroupSelectionText();

                modelSubOrgGroupSelectionTextJavaLangObjectNull = (modelSubOrgGroupSelectionText) != (null);
                if (modelSubOrgGroupSelectionTextJavaLangObjectNull) {




                    modelSubOrgGroupSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so the binding counts as dirty until invalidateAll narrows the
     * flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentFolderCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFolderCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots: the model (0), the name field (1) and the selection-text field (2).
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[9]
            );
        this.folderCreateName.setTag(null);
        this.folderSuborgGroup.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills both fields and installs both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation uses bit 0x8, which both per-field masks (0xb and 0xd)
                // include, so every value is re-read.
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
        // 40 is the model variable's id. Any other id is not accepted and returns false.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.kmfile.create.viewmodel.CreateOrEditFolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.kmfile.create.viewmodel.CreateOrEditFolderViewModel Model) {
        // Re-points slot 0's observation at the new model (or at nothing if it is null) before
        // storing it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateRegistration. A true result means the
        // bindings need a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.kmfile.create.viewmodel.CreateOrEditFolderViewModel) object, fieldId);
            case 1 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSubOrgGroupSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.kmfile.create.viewmodel.CreateOrEditFolderViewModel Model, int fieldId) {
        // Property id 0 (all properties changed) marks the whole model. Id 44 marks only the name
        // and id 85 only the selection text. Other ids are ignored.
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
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubOrgGroupSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelSubOrgGroupSelectionText, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so changes arriving during the pass set new bits for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        rocks.konzertmeister.production.fragment.kmfile.create.viewmodel.CreateOrEditFolderViewModel model = mModel;
        java.lang.String modelGetNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelSubOrgGroupSelectionText = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        java.lang.String modelSubOrgGroupSelectionTextGet = null;

        // 0xf covers every bit. The inner masks then pick which fields to re-read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb = model, name and full-invalidation bits. For example, a change to the selection
            // text alone sets 0x4, 0x4 & 0xb is 0, so the name is neither read nor rewritten.
            if ((dirtyFlags & 0xbL) != 0) {

                if (model != null) {
                    // read model.getName()
                    modelName = model.getName();
                }
                // Registers even a null field, which removes observation of a field left over from
                // a previous model.
                updateRegistration(1, modelName);


                if (modelName != null) {
                    // read model.getName().get()
                    modelGetNameGet = modelName.get();
                }
            }
            // 0xd = model, selection-text and full-invalidation bits. A name-only change (0x2)
            // skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.getSubOrgGroupSelectionText()
                    modelSubOrgGroupSelectionText = model.getSubOrgGroupSelectionText();
                }
                updateRegistration(2, modelSubOrgGroupSelectionText);


                if (modelSubOrgGroupSelectionText != null) {
                    // read model.getSubOrgGroupSelectionText().get()
                    modelSubOrgGroupSelectionTextGet = modelSubOrgGroupSelectionText.get();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Writes null when the model or field is null, which clears the text box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderCreateName, modelGetNameGet);
        }
        // Watchers are installed only on a full invalidation. The listeners read mModel when they
        // fire, so a new model needs no reinstall.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.folderCreateName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)folderCreateNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.folderSuborgGroup, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)folderSuborgGroupandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Shares the 0xd mask with the read above, so the view is written only when its value
            // was actually re-read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderSuborgGroup, modelSubOrgGroupSelectionTextGet);
        }
    }
}
