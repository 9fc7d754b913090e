/*
 * Binds no view to its model: setModel only stores the KmUserDto for getModel, and executeBindings
 * just clears the dirty flags. The four views are found by id and handed to the superclass, so
 * callers fill in avatar, title and status themselves.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class FragmentKmuserListItemMvvmBindingImpl extends FragmentKmuserListItemMvvmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1–4 are looked up by id; slot 0 is the root.
        sViewsWithIds.put(R.id.user_avatar, 1);
        sViewsWithIds.put(R.id.kmuser_list_item_title, 2);
        sViewsWithIds.put(R.id.kmuser_list_item_status, 3);
        sViewsWithIds.put(R.id.clickable, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentKmuserListItemMvvmBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 view slots, indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentKmuserListItemMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (CircleImageView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root carries a binding tag, and it is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag stays set until the first executeBindings, so hasPendingBindings
                // returns true until then.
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
        // Any other variable id returns false.
        if (40 == variableId) {
            setModel((KmUserDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the layout binds no expression to the model, so no rebind is requested
    public void setModel(@Nullable KmUserDto Model) {
                this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable slots exist.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect of a bind pass here, which lets
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
