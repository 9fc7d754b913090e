/*
 * Fills the header of a role list card with KmRoleDto.getName(); the other five views are only
 * exposed. setModel sets bit 0x1 and requests a rebind, and executeBindings reads and clears the
 * flags and writes the name. The DTO is not observed (0 local fields, onFieldChange always false),
 * so later changes inside it show only after another setModel or invalidateAll.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.roles.KmRoleDto;

public class FragmentKmroleListItemBindingImpl extends FragmentKmroleListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2–6 are views reached by id with no expression. Only the root (slot 0) and header
        // (slot 1) are bound.
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.inactive, 3);
        sViewsWithIds.put(R.id.all_members_info, 4);
        sViewsWithIds.put(R.id.bodyLayout, 5);
        sViewsWithIds.put(R.id.roleDetails, 6);
    }
    @NonNull
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentKmroleListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 view slots, indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentKmroleListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // The header carries a binding tag that is cleared once the view has been found.
        this.header.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Together with the model bit 0x1 it forms the 0x3
                // mask tested in executeBindings.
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
        if (40 == variableId) {
            setModel((KmRoleDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable KmRoleDto Model) {
                // The model is stored without updateRegistration, because a plain DTO emits no
                // change events.
                this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock keeps bits set during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelName = null;
        KmRoleDto model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves modelName null, which clears any name shown for a previous
                // model when a list row is reused.
                if (model != null) {
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.header, modelName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
