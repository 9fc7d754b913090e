/*
 * Binds one FileItemDto to a file-list row: the row's text view shows the item's name with
 * extension, and its progress bar shows the item's upload progress. setModel and invalidateAll
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the instance lock, then writes both views. The item itself is not observed, so a
 * change made inside the same FileItemDto appears only after setModel or invalidateAll is called
 * again.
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

public class FragmentFileitemListItemBindingImpl extends FragmentFileitemListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 and 4 of the bindings array receive the views with these ids. Slots 0 to 2 are
        // the root layout, the progress bar and the text view, which the private constructor reads
        // by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selection, 3);
        sViewsWithIds.put(R.id.fileitemicon, 4);
    }
    // views
    @NonNull
    private final TextView mboundView2;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the start. The
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentFileitemListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering the indices 0 to 4 used in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFileitemListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are registered, which is why onFieldChange has no cases and always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.itemlayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.uploadProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits. 0x2 still falls inside the
                // 0x3 test in executeBindings, so both views are rewritten even while mModel is
                // null.
                mDirtyFlags = 0x2L;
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
            setModel((rocks.konzertmeister.production.model.kmfile.FileItemDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.model.kmfile.FileItemDto Model) {
        // The field is stored before the dirty bit is set, so a rebind triggered by the bit always
        // reads the new item.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelUploadProgress = null;
        rocks.konzertmeister.production.model.kmfile.FileItemDto model = mModel;
        int modelUploadProgressUnboxed = 0;
        java.lang.String modelNameAndExt = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both values stay null. safeUnbox turns the null progress into
                // 0, so the row shows empty text and a progress of 0.
                if (model != null) {
                    // read model.uploadProgress
                    modelUploadProgress = model.getUploadProgress();
                    // read model.nameAndExt
                    modelNameAndExt = model.getNameAndExt();
                }


                // read ViewDataBinding.safeUnbox(model.uploadProgress)
                modelUploadProgressUnboxed = ViewDataBinding.safeUnbox(modelUploadProgress);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: an item with nameAndExt "score.pdf" and uploadProgress 40 sets the text to
            // "score.pdf" and the bar to 40.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelNameAndExt);
            this.uploadProgress.setProgress(modelUploadProgressUnboxed);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
