/*
 * Binds a poll result row, showing the display name of the receiver's user in the row's name text.
 * The answer time and result views are only located here and exposed through the public fields,
 * with no data written to them. setModel and invalidateAll set dirty bits under the instance lock
 * and request a rebind. executeBindings clears the bits, then follows model, kmUser and
 * displayName, and a null at either step leaves the name null.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentMessageReceiverPollresultListItemBindingImpl extends FragmentMessageReceiverPollresultListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The three id-located views take slots 2 to 4. Slots 0 and 1 hold the root and the name
        // text.
        sViewsWithIds.put(R.id.user_avatar, 2);
        sViewsWithIds.put(R.id.answered_at, 3);
        sViewsWithIds.put(R.id.result_text, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentMessageReceiverPollresultListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled, one per tracked view, before they are cast to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMessageReceiverPollresultListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor: answer time from slot 3, result from
        // slot 4, avatar from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tags of the root and the name text once they are located.
        this.mboundView1.setTag(null);
        // Stores this binding on the root so bind can return it for that view later.
        setRootTag(root);
        // Forces a first pass so the name view is set even before any model arrives.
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
            setModel((rocks.konzertmeister.production.model.message.poll.MessageReceiverWithPollResultDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.model.message.poll.MessageReceiverWithPollResultDto Model) {
        this.mModel = Model;
        synchronized(this) {
            // The lock keeps this OR from racing with the flag clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear the change before the views are rebound.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one step lets a change that arrives mid-pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned modelKmUserDisplayName = null;
        rocks.konzertmeister.production.model.message.poll.MessageReceiverWithPollResultDto model = mModel;
        rocks.konzertmeister.production.model.user.KmUserDto modelKmUser = null;

        // Either bit passes the mask. For example, flags 0x1 after setModel give 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.kmUser
                    modelKmUser = model.getKmUser();
                }


                // This is reached with a null model too; modelKmUser is then still null, so the
                // name stays null.
                if (modelKmUser != null) {
                    // read model.kmUser.displayName
                    modelKmUserDisplayName = modelKmUser.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name is written on each dirty pass, even when it is null.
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
