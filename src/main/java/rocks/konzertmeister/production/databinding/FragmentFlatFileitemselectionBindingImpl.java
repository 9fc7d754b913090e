/*
 * Two-way binds one TextView in the flat file-item selection layout to the view model's
 * selection-details string. A model set through setModel or setVariable is observed in slot 0, and
 * executeBindings observes its selection-details field in slot 1. Change callbacks arrive through
 * onFieldChange and set bits in mDirtyFlags: 0x1 for the model, 0x2 for the details text and 0x4
 * for a full invalidation. executeBindings takes and clears those bits under the lock and copies
 * the field's text into the view. On a full pass it also installs an inverse listener that writes
 * user edits back into the same field.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentFlatFileitemselectionBindingImpl extends FragmentFlatFileitemselectionBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to indexes in the bindings array. Index 0 (the SwipeRefreshLayout root)
        // and index 1 (the bound TextView) are not listed here; the constructor takes them from
        // the array at those indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.foldercontext, 3);
        sViewsWithIds.put(R.id.fileitemlist, 4);
        sViewsWithIds.put(R.id.no_data, 5);
        sViewsWithIds.put(R.id.fab_fileitemlist_select, 6);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Runs when the user edits mboundView1 and pushes the new text into
     * model.getSelectionDetails(). mModel is read into a local once, so a model swapped on another
     * thread can't change halfway through. If the model or its field is null, the edit is dropped
     * silently.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getSelectionDetails()
            //         is model.getSelectionDetails().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel model = mModel;
            // model.getSelectionDetails()
            androidx.databinding.ObservableField<java.lang.String> modelSelectionDetails = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getSelectionDetails() != null
            boolean modelSelectionDetailsJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSelectionDetails = model.getSelectionDetails();

                modelSelectionDetailsJavaLangObjectNull = (modelSelectionDetails) != (null);
                if (modelSelectionDetailsJavaLangObjectNull) {




                    modelSelectionDetails.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts at -1 (every bit set), so the binding counts as dirty even before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentFlatFileitemselectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering indexes 0 to 6 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFlatFileitemselectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots, matching the slot numbers 0 (model) and 1 (selection
        // details) passed to updateRegistration.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.swiperefresh.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which reads the text and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough because executeBindings tests the
                // 0x7 mask before re-reading the text, so a full pass refreshes everything.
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
        // 40 is the id this binding uses for its model variable. Any other id leaves the binding
        // unchanged and returns false, so the caller knows the variable was not accepted.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel Model) {
        // Moves slot 0's observation from the previous model to the new one (or to nothing if
        // null), so the old model's changes stop marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its own model property (id 40) changed.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true reports that the
        // change made the bindings stale.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel) object, fieldId);
            case 1 :
                return onChangeModelSelectionDetails((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel Model, int fieldId) {
        // Property id 0 means every property of the model changed, so the model bit is set. Id 62
        // sets only the details bit. Any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectionDetails(androidx.databinding.ObservableField<java.lang.String> ModelSelectionDetails, int fieldId) {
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
        // Snapshot and reset happen under the same lock as the flag setters, so a change arriving
        // mid-pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewAndroidTextJavaLangStringModelSelectionDetailsGet = null;
        rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelSelectionDetails = null;

        // Any of the model, details or full-invalidation bits forces a re-read. For example, after
        // setModel the bits are 0x1, 0x1 & 0x7 is nonzero, and the text is read from the new
        // model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.getSelectionDetails()
                    modelSelectionDetails = model.getSelectionDetails();
                }
                // Called even when the field is null, which drops observation of the previous
                // model's field after the model is cleared.
                updateRegistration(1, modelSelectionDetails);


                if (modelSelectionDetails != null) {
                    // read model.getSelectionDetails().get()
                    textViewAndroidTextJavaLangStringModelSelectionDetailsGet = modelSelectionDetails.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model or field the text is set to null, clearing the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textViewAndroidTextJavaLangStringModelSelectionDetailsGet);
        }
        // Only a full invalidation (bit 0x4) installs the watcher. The listener reads mModel at
        // callback time, so a model swap doesn't need it reinstalled.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
}
