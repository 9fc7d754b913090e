/*
 * Wraps the org absence row: the root layout, four text views, and the avatar at binding index 5.
 * setModel raises bit 0x1, invalidateAll sets bit 0x2, and executeBindings copies the member name,
 * time span, org name and description into the four texts when either bit is set. The avatar is
 * passed to the base class and never written here.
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
 * Shows member name, time span, org name and description. The avatar is loaded by the adapter.
 */
public class FragmentAbsenceOrgListItemBindingImpl extends FragmentAbsenceOrgListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the avatar needs an id lookup. Index 5 places it after the root at 0 and the four
        // text views at 1 to 4.
        sViewsWithIds.put(R.id.user_avatar, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentAbsenceOrgListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the four text views and the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAbsenceOrgListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[5] becomes the base class field userAvatar.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass runs even without a model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 40 is the id routed to setModel. Other ids return false and change nothing.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.absence.AbsenceDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.model.absence.AbsenceDto Model) {
        this.mModel = Model;
        synchronized(this) {
            // Only the model bit is added. Any pending invalidateAll bit stays set until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent setModel raises a
            // new bit and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDisplayKmUserName = null;
        java.lang.String modelDisplayTimeSpan = null;
        java.lang.String modelDisplayOrgName = null;
        java.lang.String modelDescription = null;
        rocks.konzertmeister.production.model.absence.AbsenceDto model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all four values stay null, and the texts are set to null.
                if (model != null) {
                    // read model.displayKmUserName
                    modelDisplayKmUserName = model.getDisplayKmUserName();
                    // read model.displayTimeSpan
                    modelDisplayTimeSpan = model.getDisplayTimeSpan();
                    // read model.displayOrgName
                    modelDisplayOrgName = model.getDisplayOrgName();
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        // Either bit in the 0x3 mask leads to all four texts being rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDisplayKmUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDisplayTimeSpan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDisplayOrgName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
