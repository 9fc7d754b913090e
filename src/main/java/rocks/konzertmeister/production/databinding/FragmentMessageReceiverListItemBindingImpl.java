/*
 * Binds a message receiver row by showing the display name of the receiver's user in the row's
 * text view. At construction it captures three views: the avatar is found by id, and the root and
 * the name text come through their array slots. setModel and invalidateAll set dirty bits under
 * the instance lock and request a rebind. executeBindings then clears the bits and follows model,
 * kmUser and displayName in turn, stopping at the first null.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentMessageReceiverListItemBindingImpl extends FragmentMessageReceiverListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The avatar is found by id and takes slot 2. Slots 0 and 1 are the root and the name
        // text.
        sViewsWithIds.put(R.id.user_avatar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentMessageReceiverListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled, one per tracked view, and the private constructor casts each
        // slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMessageReceiverListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tags of the root and the name text once both are located.
        this.mboundView1.setTag(null);
        // Stores this binding on the root so bind can return it for that view later.
        setRootTag(root);
        // Sets the dirty bits so the first pass writes the name, even while the model is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 lies inside the 0x3 mask, so an invalidate alone rewrites the name.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 40 is accepted, as the receiver. Any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.message.MessageReceiverDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.model.message.MessageReceiverDto Model) {
        this.mModel = Model;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings clearing the flags.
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
            // Reading and clearing the flags in one step lets a setModel that arrives mid-pass
            // schedule another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The display name is Spanned, so any styling it carries reaches the text view.
        android.text.Spanned modelKmUserDisplayName = null;
        rocks.konzertmeister.production.model.message.MessageReceiverDto model = mModel;
        rocks.konzertmeister.production.model.user.KmUserDto modelKmUser = null;

        // Both bits pass the 0x3 mask. For example, flags 0x2 from invalidateAll give 0x2 & 0x3 =
        // 2, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.kmUser
                    modelKmUser = model.getKmUser();
                }


                // A receiver without a user leaves the name null, just as a null model does.
                if (modelKmUser != null) {
                    // read model.kmUser.displayName
                    modelKmUserDisplayName = modelKmUser.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name view is written on every dirty pass, even when both lookups stop at null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelKmUserDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.null
    flag mapping end*/
}
