/*
 * Fills one pinboard list row from an OrgPinnwallDto: message text, sender name, creation time and
 * a sender-name tooltip on the avatar. The DTO is not registered as an observable, so the row
 * changes only when setModel is called again or the binding is invalidated. setModel sets dirty
 * bit 0x1 and invalidateAll sets 0x2; executeBindings reads and clears these bits and writes all
 * four values whenever either is set.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentOrgPinnwallListItemBindingImpl extends FragmentOrgPinnwallListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The layout container and the pinned icon have ids but no binding expressions, so they
        // take slots 5 and 6 after the four tagged bound views.
        sViewsWithIds.put(R.id.incoming_layout, 5);
        sViewsWithIds.put(R.id.incoming_pinned, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentOrgPinnwallListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the avatar, sender, message and date views at 1 to 4, and
        // the two id-only views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOrgPinnwallListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: later changes inside the DTO never trigger a rebind by
        // themselves.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The date view has no public field, so the binding keeps its own reference.
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textMessageIncoming.setTag(null);
        this.textMessageSender.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the first pass after construction writes
                // every view.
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
        // 40 is the binding id of the model variable
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.org.OrgPinnwallDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike the create screen, the model is only stored, not registered for change notifications.
     */
    public void setModel(@Nullable rocks.konzertmeister.production.model.org.OrgPinnwallDto Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so field-change callbacks always return false here.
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
        rocks.konzertmeister.production.model.org.OrgPinnwallDto model = mModel;
        java.lang.String modelSenderFullName = null;
        rocks.konzertmeister.production.model.user.KmUserDto modelSender = null;
        java.lang.String modelDisplayCreatedAt = null;
        java.lang.String modelSenderKmUserFullName = null;
        java.lang.String modelMessage = null;
        java.lang.String modelSenderGetFullName = null;

        // Any set bit in mask 0x3 (model or full invalidation) re-reads all DTO fields; a null
        // model leaves every value null and clears the texts.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.sender
                    modelSender = model.getSender();
                    // read model.senderKmUserFullname
                    modelSenderKmUserFullName = model.getSenderKmUserFullname();
                    // read model.displayCreatedAt
                    modelDisplayCreatedAt = model.getDisplayCreatedAt();
                    // read model.message
                    modelMessage = model.getMessage();
                }


                // A null sender yields a null full name, so the avatar tooltip is cleared rather
                // than kept from a recycled row.
                if (modelSender != null) {
                    // read model.sender.getFullName()
                    modelSenderGetFullName = modelSender.getFullName();
                }
                // read model.sender.fullName
                modelSenderFullName = modelSenderGetFullName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelDisplayCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessageIncoming, modelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessageSender, modelSenderKmUserFullName);
            // tooltips exist from API 26 on
            if (getBuildSdkInt() >= 26) {
                this.userAvatar.setTooltipText(modelSenderFullName);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
