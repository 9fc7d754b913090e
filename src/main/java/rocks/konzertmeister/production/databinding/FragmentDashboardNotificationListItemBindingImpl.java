/*
 * Concrete row binding that finds the icon and text views and records the model, but binds no
 * model value to any view. Construction maps the root and the two views with ids into an array,
 * hands the views to the parent and schedules one rebind. That rebind pass only clears the dirty
 * flags. setModel stores the reference without marking anything dirty, so assigning a model never
 * triggers a rebind.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentDashboardNotificationListItemBindingImpl extends FragmentDashboardNotificationListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views with these ids land in slots 1 and 2 of the bindings array, and slot 0
        // receives the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.org_list_item_icon, 1);
        sViewsWithIds.put(R.id.org_list_item_text, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDashboardNotificationListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a three-slot array: the root plus one slot for
        // each id listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardNotificationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root layout's tag once it has been mapped, then records this binding on the
        // root so that bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding uses. executeBindings reads nothing, so the
                // bit only marks a pass as pending.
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
        // Returns false for any other variable id, telling the caller the value was not consumed.
        boolean variableSet = true;
        // 40 is the id of the "model" variable
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.notification.NotificationDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No flag is raised and no rebind is requested, because no view
     * reads the model.
     */
    public void setModel(@Nullable rocks.konzertmeister.production.model.notification.NotificationDto Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the model, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
