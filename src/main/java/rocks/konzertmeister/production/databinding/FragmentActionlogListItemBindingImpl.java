/*
 * Implements the action-log item binding by finding the root LinearLayout, two TextViews and the
 * remind icon, then writing the model's user full name and creation text into the two TextViews.
 * setModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock, and it refreshes both texts whenever either
 * bit is set. All reads and writes of mDirtyFlags happen inside synchronized blocks.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentActionlogListItemBindingImpl extends FragmentActionlogListItemBinding  {

    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the icon is found by id, in slot 3; slots 0 to 2 hold the root and the two
        // TextViews that carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appointment_details_actionlog_remind_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentActionlogListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentActionlogListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first pass fills both texts even if setModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 already forces every expression to be
                // recomputed.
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
        // 40 is the variable id of "model"
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.actionlog.ActionLogDto) variable);
        }
        else {
            // Any other variable id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.model.actionlog.ActionLogDto Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: after construction the flags are 0x2; setModel makes them 0x3, and
            // executeBindings sees 0x3 & 0x3 != 0, rebinds both texts and resets the flags to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setModel that arrives during
            // binding sets fresh bits and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDisplayCreatedAt = null;
        rocks.konzertmeister.production.model.actionlog.ActionLogDto model = mModel;
        rocks.konzertmeister.production.model.user.KmUserDto modelKmUser = null;
        java.lang.String modelKmUserFullName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null; a model without a kmUser still yields
                // the creation text, but the name is null.
                if (model != null) {
                    // read model.displayCreatedAt
                    modelDisplayCreatedAt = model.getDisplayCreatedAt();
                    // read model.kmUser
                    modelKmUser = model.getKmUser();
                }


                if (modelKmUser != null) {
                    // read model.kmUser.fullName
                    modelKmUserFullName = modelKmUser.getFullName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both TextViews are given the computed values, which are null when the model or its
            // user is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelKmUserFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDisplayCreatedAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
