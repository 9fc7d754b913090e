/*
 * Fills the one text view of the pinnwall detail screen from model.message and keeps it current.
 * The model and its message ObservableField are both registered as observed local fields, so a
 * change to either sets a dirty bit in onFieldChange and schedules a rebind. executeBindings takes
 * the bits, re-reads model.getMessage(), registers whatever field that returns and writes its
 * value to the text view. The constructor's invalidateAll forces the first pass.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shows model.message in the text view and follows changes of that ObservableField.
 */
public class FragmentPinnwallDetailBindingImpl extends FragmentPinnwallDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentPinnwallDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts and no id-only views are mapped, so the 2 slots hold the root
        // ScrollView at index 0 and the TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPinnwallDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 the model, 1 its message ObservableField.
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones initial value. The 0x4 bit
                // alone passes the 0x7 test in executeBindings, so everything is re-read.
                mDirtyFlags = 0x4L;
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
        // 40 is the same id setModel reports through notifyPropertyChanged; any other id returns
        // false, meaning the variable does not belong to this layout.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallDetailViewModel Model) {
        // Registering first moves the listener from the old model to the new one, or drops it for
        // null, so property changes on a replaced model stop marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallDetailViewModel) object, fieldId);
            case 1 :
                return onChangeModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model as changed (bit 0x1). A change of the message property sets
     * bit 0x2, because getMessage may now return a different ObservableField that executeBindings
     * must register in place of the old one.
     */
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallDetailViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 38 is the generated id of the "message" property
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessage(androidx.databinding.ObservableField<java.lang.String> ModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a change that arrives while the view is
            // being written sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelMessageGet = null;
        rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallDetailViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelMessage = null;

        // Mask 0x7 covers model, message and full rebind. For example, setting a new message value
        // sets only 0x2, and 0x2 & 0x7 is 2, so the text is refreshed. A null model or field
        // leaves modelMessageGet null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.message
                    modelMessage = model.getMessage();
                }
                // Passing null here, when the model or its field is null, removes the listener
                // from the previous message field.
                updateRegistration(1, modelMessage);

                if (modelMessage != null) {
                    // read model.message.get()
                    modelMessageGet = modelMessage.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelMessageGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.message
        flag 2 (0x4L): null
    flag mapping end*/
}
