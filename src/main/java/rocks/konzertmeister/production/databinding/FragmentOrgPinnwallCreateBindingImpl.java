/*
 * Binds the pinboard-entry create screen to a CreateEditOrgPinnwallViewModel in both directions:
 * the model's body text and pinned-on-top flag are pushed into an EditText and a CheckBox, and two
 * inverse listeners write user edits back into the model. setModel and the observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the object lock and updates only the views whose bits are set. Bit 0x1 stands for the
 * model, 0x2 for its body field, and 0x4 for a full invalidation, which is also the only case that
 * installs the listeners.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.CreateEditOrgPinnwallViewModel;

public class FragmentOrgPinnwallCreateBindingImpl extends FragmentOrgPinnwallCreateBinding  {

    /**
     * No included layouts are used, so mapBindings gets null for this.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the views that have an id but no binding expression to fixed slots 3 to 5 of the
        // bindings array; slots 0 to 2 are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orgpinnwall_create_description_icon, 3);
        sViewsWithIds.put(R.id.message_create_pollanonymous_layout, 4);
        sViewsWithIds.put(R.id.message_create_poll_anonymous_text, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener messageCreatePollAnonymousBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Called by the checkbox adapter after each checked-state change, once the listeners are
        // installed in executeBindings.
        @Override
        public void onChange() {
            // writes the checkbox state back to model.pinnedOnTop
            boolean checked = messageCreatePollAnonymousBox.isChecked();
            // Reading mModel once into a local keeps the null check and the write on the same
            // model, even if setModel swaps it in between.
            CreateEditOrgPinnwallViewModel model = mModel;
            if (model != null) {
                model.setPinnedOnTop(checked);
            }
        }
    };
    private InverseBindingListener orgpinnwallCreateDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the entered text back to model.body
            String text = TextViewBindingAdapter.getTextString(orgpinnwallCreateDescription);
            // With no model set, or a model whose body field is null, the typed text is simply
            // dropped.
            CreateEditOrgPinnwallViewModel model = mModel;
            if (model != null) {
                ObservableField<String> body = model.getBody();
                if (body != null) {
                    body.set(text);
                }
            }
        }
    };

    public FragmentOrgPinnwallCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root (0), the two bound views (1 and 2) and the three id-only views
        // from sViewsWithIds (3 to 5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOrgPinnwallCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: slot 0 is the model itself and slot 1 is model.body,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags that were used to locate the bound views during mapping.
        this.mboundView0.setTag(null);
        this.messageCreatePollAnonymousBox.setTag(null);
        this.orgpinnwallCreateDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the 0x4 bit is enough, because 0x4 falls inside every mask tested
                // in executeBindings; the next pass refreshes all views and installs the
                // listeners.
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
        // 40 is the binding id of the model variable
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.CreateEditOrgPinnwallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.CreateEditOrgPinnwallViewModel Model) {
        // Registers the model as observable field 0, so its property changes reach onChangeModel;
        // a null model drops the old registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding that the variable with id 40 changed.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.CreateEditOrgPinnwallViewModel) object, fieldId);
            case 1 :
                return onChangeModelBody((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.CreateEditOrgPinnwallViewModel Model, int fieldId) {
        // Field id 0 means every property may have changed, so the whole model bit is set. Field
        // id 11 sets only the body bit 0x2, so the text is re-read without touching the checkbox.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBody(androidx.databinding.ObservableField<java.lang.String> ModelBody, int fieldId) {
        // An ObservableField reports its own change with field id 0.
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
            // The flags are copied and cleared in one locked step, so a change arriving while
            // views are updated sets fresh bits for the next pass rather than being lost.
            mDirtyFlags = 0;
        }
        int modelPinnedOnTop = 0;
        rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.CreateEditOrgPinnwallViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelBody = null;
        java.lang.String modelBodyGet = null;

        // Mask 0x7 covers model, body and full invalidation. For example, after setModel only 0x1
        // is set: this block and the 0x5 checkbox block run, and the 0x4 listener block does not.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.body
                    modelBody = model.getBody();
                }
                // Re-registering on every pass moves observation to the body of a newly set model;
                // passing null removes it.
                updateRegistration(1, modelBody);


                if (modelBody != null) {
                    // read model.body.get()
                    modelBodyGet = modelBody.get();
                }
        }
        // Mask 0x5 leaves out the body bit, so a body-only change (0x2) does not reset the
        // checkbox.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.isPinnedOnTop()
                    modelPinnedOnTop = ((model.isPinnedOnTop()) ? 1 : 0);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.messageCreatePollAnonymousBox, modelPinnedOnTop != 0);
        }
        // Runs only on a full invalidation, so the inverse listeners are attached once after
        // construction or invalidateAll, not on each model change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.messageCreatePollAnonymousBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreatePollAnonymousBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.orgpinnwallCreateDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, orgpinnwallCreateDescriptionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the text comes from the user's own typing, the body change flows back here
            // through onChangeModelBody with the same string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orgpinnwallCreateDescription, modelBodyGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
