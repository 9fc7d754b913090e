/*
 * Writes the sender name, message and display date of a PinnwallDto into five text views whenever
 * a model is set or the binding is invalidated. No fields are registered: the local field count is
 * 0 and onFieldChange always returns false. Later changes inside the DTO therefore do not show
 * until setModel or invalidateAll runs again. Message and date are written to both parts, so
 * switching which part is visible needs no rebind.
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
 * Both parts show the message and date; the incoming part also shows the sender name. The
 * adapter decides which part is visible.
 */
public class FragmentPinnwallListItemBindingImpl extends FragmentPinnwallListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get slots after the bound views 0 to 5,
        // here 6, 7 and 8. That is why mapBindings below allocates 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.incoming_layout, 6);
        sViewsWithIds.put(R.id.user_avatar, 7);
        sViewsWithIds.put(R.id.outgoing_layout, 8);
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
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentPinnwallListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPinnwallListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes incoming, outgoing and avatar in that order, so slot 8 is
        // passed before slot 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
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
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. On its own it passes the 0x3 test in
                // executeBindings, so every text is rewritten.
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
        // 40 is also the id setModel reports, so setVariable with that id behaves exactly like
        // setModel.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto Model) {
        // Passing the same DTO again still forces a rebind, because the 0x1 bit is set
        // unconditionally. This is the way to refresh after changing the DTO in place.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered, so there is no change to handle and no
        // rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSenderKmUserFullname = null;
        java.lang.String modelMessage = null;
        java.lang.String modelDisplayCreatedAt = null;
        rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto model = mModel;

        // Mask 0x3 means model or full rebind. With a null model all three strings stay null and
        // are written as null, which empties any text left from a previous model.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.senderKmUserFullname
                    modelSenderKmUserFullname = model.getSenderKmUserFullname();
                    // read model.message
                    modelMessage = model.getMessage();
                    // read model.displayCreatedAt
                    modelDisplayCreatedAt = model.getDisplayCreatedAt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View 1 gets the sender name. Views 2 and 4 share the message, and views 3 and 5
            // share the date, so both parts are always filled.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelSenderKmUserFullname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelDisplayCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelDisplayCreatedAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
