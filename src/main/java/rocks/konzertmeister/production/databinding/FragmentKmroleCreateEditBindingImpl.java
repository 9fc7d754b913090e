/*
 * Keeps a role create/edit form in sync with a CreateOrEditKmRoleViewModel in both directions: a
 * name text field, an "active" checkbox and an "apply to all members" checkbox. Model changes
 * arrive through onFieldChange, which sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings then reads and clears those bits and pushes only the affected values into the
 * views. User edits flow back through three InverseBindingListeners into the model's
 * ObservableFields. Those listeners are attached only when the 0x10 bit is set, and only
 * invalidateAll sets that bit.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.rolemgmt.createedit.viewmodel.CreateOrEditKmRoleViewModel;

public class FragmentKmroleCreateEditBindingImpl extends FragmentKmroleCreateEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id and only exposed (slots 4–6). Slots 0–3 hold the root,
        // the name field and the two checkboxes, which carry binding expressions.
        sViewsWithIds.put(R.id.create_room_name_layout, 4);
        sViewsWithIds.put(R.id.reply_first_header, 5);
        sViewsWithIds.put(R.id.f_permissions_list, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    // writes the checkbox state back into model.active
    private InverseBindingListener activeBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The new state is stored only when both the model and its active field are non-null;
            // otherwise the change is silently dropped.
            boolean callbackArg_0 = activeBox.isChecked();
            CreateOrEditKmRoleViewModel model = mModel;
            if (model != null) {
                ObservableField<Boolean> modelActive = model.getActive();
                if (modelActive != null) {
                    modelActive.set(callbackArg_0);
                }
            }
        }
    };
    // writes the checkbox state back into model.applyAllMembers
    private InverseBindingListener applyAllMembersBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = applyAllMembersBox.isChecked();
            CreateOrEditKmRoleViewModel model = mModel;
            if (model != null) {
                ObservableField<Boolean> modelApplyAllMembers = model.getApplyAllMembers();
                if (modelApplyAllMembers != null) {
                    modelApplyAllMembers.set(callbackArg_0);
                }
            }
        }
    };
    // writes the edited text back into model.name
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            CreateOrEditKmRoleViewModel model = mModel;
            if (model != null) {
                ObservableField<String> modelName = model.getName();
                if (modelName != null) {
                    modelName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starting with every bit set means hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentKmroleCreateEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots, indices 0 through 6, matching the indices cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentKmroleCreateEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observable slots, matching the localFieldIds 0–3 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (AppCompatCheckBox) bindings[2]
            , (AppCompatCheckBox) bindings[3]
            , (LinearLayout) bindings[4]
            , (ListView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clearing the tags that marked these views for lookup keeps them from lingering as view
        // tags.
        this.activeBox.setTag(null);
        this.applyAllMembersBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full refresh because each view mask contains it, for
                // example 0x10 & 0x13 != 0. It is also the only bit that re-attaches the
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout includes no nested
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller learns this layout does not use that
        // variable.
        if (40 == variableId) {
            setModel((CreateOrEditKmRoleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable CreateOrEditKmRoleViewModel Model) {
        // Slot 0 observes the view model itself, so its property notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is part of all three view masks, so a new model re-reads name, active and
            // applyAllMembers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((CreateOrEditKmRoleViewModel) object, fieldId);
            case 1 :
                return onChangeModelApplyAllMembers((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelActive((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(CreateOrEditKmRoleViewModel Model, int fieldId) {
        // fieldId 0 marks the whole model dirty. The other ids each refresh one view only: 44 sets
        // the name bit 0x4, 1 sets the active bit 0x8 and 5 sets the applyAllMembers bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelApplyAllMembers(ObservableField<Boolean> ObservableField, int fieldId) {
        // An ObservableField notifies with field id 0 when set, so every set of applyAllMembers
        // marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActive(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set while this pass runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelActiveGet = false;
        boolean modelApplyAllMembersGet = false;
        ObservableField<Boolean> modelActive = null;
        String modelNameGet = null;
        ObservableField<Boolean> modelApplyAllMembers = null;
        ObservableField<String> modelName = null;
        CreateOrEditKmRoleViewModel model = mModel;

        // 0x1f is the union of all five bits. The nested masks then decide which fields are
        // re-read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (model != null) {
                    modelApplyAllMembers = model.getApplyAllMembers();
                }
                // Re-registering slot 1 on every pass makes observation follow whatever
                // ObservableField instance the current model returns, or none when the model is
                // null.
                updateRegistration(1, modelApplyAllMembers);
                // safeUnbox turns a null model, field or value into false, so the box shows
                // unchecked in those cases.
                modelApplyAllMembersGet = ViewDataBinding.safeUnbox(modelApplyAllMembers != null ? modelApplyAllMembers.get() : null);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    modelName = model.getName();
                }
                updateRegistration(2, modelName);
                // With a null model or field, modelNameGet stays null and setText below receives
                // null.
                if (modelName != null) {
                    modelNameGet = modelName.get();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    modelActive = model.getActive();
                }
                updateRegistration(3, modelActive);
                modelActiveGet = ViewDataBinding.safeUnbox(modelActive != null ? modelActive.get() : null);
            }
        }
        // Trace for a change to model.active: onChangeModelActive sets 0x8, and 0x8 & 0x19 != 0,
        // so only activeBox is updated. The masks 0x13 and 0x15 give 0, so the other two views are
        // left alone.
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.activeBox, modelActiveGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These listeners are installed only on the full-refresh bit, so ordinary model
            // changes do not add further watchers to the views.
            CompoundButtonBindingAdapter.setListeners(this.activeBox, (null), activeBoxandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.applyAllMembersBox, (null), applyAllMembersBoxandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (null), (null), (null), mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The library's setChecked skips calls that match the current state. This stops a
            // model write from re-triggering the inverse listener in a loop.
            CompoundButtonBindingAdapter.setChecked(this.applyAllMembersBox, modelApplyAllMembersGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // setText likewise leaves the field alone when the contents are unchanged, which
            // preserves the cursor while the user types.
            TextViewBindingAdapter.setText(this.mboundView1, modelNameGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.applyAllMembers
        flag 2 (0x4L): model.name
        flag 3 (0x8L): model.active
        flag 4 (0x10L): null
    flag mapping end*/
}
