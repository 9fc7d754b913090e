/*
 * Keeps the folder file-list screen in two-way sync with a FileItemListViewModel. The model and
 * four of its ObservableFields (move text, move visibility, folder name and folder details) occupy
 * observable slots 0 to 4. A change in any of them, or a property notification from the model,
 * sets one bit in mDirtyFlags; executeBindings then rereads only the fields whose bits are set and
 * writes them to the views. In the other direction, text watchers installed on a full pass copy
 * text from three text views back into the matching ObservableFields. Every read and write of
 * mDirtyFlags happens while holding this instance's lock.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentFileitemlistBindingImpl extends FragmentFileitemlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that are only looked up by id land in slots 5 to 12. Slots 0 to 4 hold the swipe
        // layout, folder name, folder details, move layout and move indicator, which the binding
        // expressions use.
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.foldercontext, 6);
        sViewsWithIds.put(R.id.btn_navigate_up, 7);
        sViewsWithIds.put(R.id.btn_cancel_move, 8);
        sViewsWithIds.put(R.id.btn_paste_here, 9);
        sViewsWithIds.put(R.id.fileitemlist, 10);
        sViewsWithIds.put(R.id.no_data, 11);
        sViewsWithIds.put(R.id.fab_fileitemlist_create, 12);
    }
    // views
    @NonNull
    private final TextView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener foldercontextnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.currentFolderName.get()
            //         is model.currentFolderName.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(foldercontextname);
            // localize variables for thread safety
            // model.currentFolderName != null
            boolean modelCurrentFolderNameJavaLangObjectNull = false;
            // model.currentFolderName
            androidx.databinding.ObservableField<java.lang.String> modelCurrentFolderName = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCurrentFolderName = model.getCurrentFolderName();

                modelCurrentFolderNameJavaLangObjectNull = (modelCurrentFolderName) != (null);
                if (modelCurrentFolderNameJavaLangObjectNull) {




                    modelCurrentFolderName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the folder-name listener, but copies the text of the details view in slot 2 into
     * model.currentFolderDetails.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.currentFolderDetails.get()
            //         is model.currentFolderDetails.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // model.currentFolderDetails
            androidx.databinding.ObservableField<java.lang.String> modelCurrentFolderDetails = null;
            // model.currentFolderDetails != null
            boolean modelCurrentFolderDetailsJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCurrentFolderDetails = model.getCurrentFolderDetails();

                modelCurrentFolderDetailsJavaLangObjectNull = (modelCurrentFolderDetails) != (null);
                if (modelCurrentFolderDetailsJavaLangObjectNull) {




                    modelCurrentFolderDetails.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the move-indicator text into model.moveText, again skipping the write when the model
     * or the field is null.
     */
    private androidx.databinding.InverseBindingListener moveindicatorandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.moveText.get()
            //         is model.moveText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(moveindicator);
            // localize variables for thread safety
            // model.moveText != null
            boolean modelMoveTextJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel model = mModel;
            // model.moveText
            androidx.databinding.ObservableField<java.lang.String> modelMoveText = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelMoveText = model.getMoveText();

                modelMoveTextJavaLangObjectNull = (modelMoveText) != (null);
                if (modelMoveTextJavaLangObjectNull) {




                    modelMoveText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The six bits are listed in the flag mapping at the end of the class. The mask starts with
     * all bits set, so pending bindings are reported until the constructor's invalidateAll sets it
     * to 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentFileitemlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12, the highest being the create button's slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFileitemlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, one for each updateRegistration index 0 to 4 used below.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.foldercontextname.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.moveindicator.setTag(null);
        this.movelayout.setTag(null);
        this.swiperefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone falls inside every mask tested in executeBindings, so all four fields
                // are reread. It is also the only bit that installs the text watchers.
                mDirtyFlags = 0x20L;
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
        // 40: id of the "model" variable
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel Model) {
        // Moves the slot-0 listener from the previous model to this one, so that property
        // notifications from the new model reach onChangeModel. Passing null only removes the
        // listener.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of all four field masks, so a new model makes every field be reread
            // and re-registered.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration, so these cases must follow
        // the same numbering as executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel) object, fieldId);
            case 1 :
                return onChangeModelMoveText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelMoveVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelCurrentFolderName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelCurrentFolderDetails((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a property notification from the model into the dirty bit of the view it affects.
     * It returns true only for ids it knows, and only then does a rebind follow.
     */
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel Model, int fieldId) {
        // fieldId 0 means the model reported that all its properties changed. This sets only the
        // model bit, which still reaches every field through the masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMoveText(androidx.databinding.ObservableField<java.lang.String> ModelMoveText, int fieldId) {
        // An ObservableField reports changes to its own value with fieldId 0; any other id is
        // ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMoveVisibility(androidx.databinding.ObservableField<java.lang.Integer> ModelMoveVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentFolderName(androidx.databinding.ObservableField<java.lang.String> ModelCurrentFolderName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentFolderDetails(androidx.databinding.ObservableField<java.lang.String> ModelCurrentFolderDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the mask in one locked step. A change that arrives during the pass sets
     * fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMoveTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelMoveText = null;
        int modelMoveVisibilityGetUnboxed = 0;
        java.lang.String modelCurrentFolderDetailsGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelMoveVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> modelCurrentFolderName = null;
        java.lang.Integer modelMoveVisibilityGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCurrentFolderDetails = null;
        java.lang.String modelCurrentFolderNameGet = null;
        rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel model = mModel;

        // 0x3f is the union of all six bits. With none set, the locals keep their defaults and no
        // view is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 combines bit 5, bit 1 and bit 0: a full invalidate, a moveText change or a new
            // model. For example, with only 0x4 pending this block is skipped and moveindicator
            // keeps its text.
            if ((dirtyFlags & 0x23L) != 0) {
                    if (model != null) {
                        // read model.moveText
                        modelMoveText = model.getMoveText();
                    }
                    // Re-registers slot 1 on the current field object, so a field replaced on the
                    // model is observed from then on and the old one no longer triggers rebinds. A
                    // null model clears the slot.
                    updateRegistration(1, modelMoveText);


                    if (modelMoveText != null) {
                        // read model.moveText.get()
                        modelMoveTextGet = modelMoveText.get();
                    }
            }
            // A null model or a null field value gives 0 from safeUnbox. 0 equals View.VISIBLE, so
            // in that case the move layout is shown.
            if ((dirtyFlags & 0x25L) != 0) {
                    if (model != null) {
                        // read model.moveVisibility
                        modelMoveVisibility = model.getMoveVisibility();
                    }
                    updateRegistration(2, modelMoveVisibility);


                    if (modelMoveVisibility != null) {
                        // read model.moveVisibility.get()
                        modelMoveVisibilityGet = modelMoveVisibility.get();
                    }


                    // read ViewDataBinding.safeUnbox(model.moveVisibility.get())
                    modelMoveVisibilityGetUnboxed = ViewDataBinding.safeUnbox(modelMoveVisibilityGet);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (model != null) {
                        // read model.currentFolderName
                        modelCurrentFolderName = model.getCurrentFolderName();
                    }
                    updateRegistration(3, modelCurrentFolderName);


                    if (modelCurrentFolderName != null) {
                        // read model.currentFolderName.get()
                        modelCurrentFolderNameGet = modelCurrentFolderName.get();
                    }
            }
            // 0x31 combines bit 5, bit 4 and bit 0: a full invalidate, a currentFolderDetails
            // change or a new model.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.currentFolderDetails
                        modelCurrentFolderDetails = model.getCurrentFolderDetails();
                    }
                    updateRegistration(4, modelCurrentFolderDetails);


                    if (modelCurrentFolderDetails != null) {
                        // read model.currentFolderDetails.get()
                        modelCurrentFolderDetailsGet = modelCurrentFolderDetails.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {

            // The folder-name text is written before its watcher is attached on a full pass, so
            // this first write does not reach foldercontextnameandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.foldercontextname, modelCurrentFolderNameGet);
        }
        // Runs only when bit 5 is set, that is after invalidateAll, so the watchers are attached
        // on a full invalidate and not on every field change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.foldercontextname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, foldercontextnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.moveindicator, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, moveindicatorandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Reached on the same full pass after the watchers above are attached, so a text
            // change here also runs mboundView2androidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCurrentFolderDetailsGet);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moveindicator, modelMoveTextGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The value goes straight to setVisibility, so moveVisibility must hold one of View's
            // visibility constants.
            this.movelayout.setVisibility(modelMoveVisibilityGetUnboxed);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.moveText
        flag 2 (0x4L): model.moveVisibility
        flag 3 (0x8L): model.currentFolderName
        flag 4 (0x10L): model.currentFolderDetails
        flag 5 (0x20L): null
    flag mapping end*/
}
