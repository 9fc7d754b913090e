/*
 * Concrete binding for the pinnwall tab: the constructor resolves the SwipeRefreshLayout root and
 * four child views from one tree walk, registers itself on the root and marks itself dirty.
 * setVariable routes id 40 to setModel, which keeps the model for getModel without flagging,
 * notifying or rebinding. invalidateAll sets bit 0x2L and executeBindings only clears it, so the
 * rebind cycle runs but writes to no view.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

/**
 * No view reads the model, so it is only stored.
 */
public class FragmentParentorgDetailsTabPinnwallBindingImpl extends FragmentParentorgDetailsTabPinnwallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.no_data, 2);
        sViewsWithIds.put(R.id.answerlist, 3);
        // These are slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(R.id.fab_orgpinnwall_create, 4);
    }

    public FragmentParentorgDetailsTabPinnwallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentParentorgDetailsTabPinnwallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order, so bindings[3] comes first as the list and
        // bindings[0], the root, comes last as swiperefresh.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.swiperefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the refresh bit; no code here ever sets bit 0.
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
        // Only id 40 maps to setModel; other ids return false and leave the model as it is.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.OrgPinnwallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.OrgPinnwallViewModel Model) {
        // The model is stored only: the dirty flags stay as they are and no listener hears of the
        // change.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
