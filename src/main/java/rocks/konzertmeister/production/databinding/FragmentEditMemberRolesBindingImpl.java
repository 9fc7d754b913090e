/*
 * Implements the member-roles binding, where the single bound value is the TextView at binding
 * index 1. That TextView shows the model's edit user as first name, a space and last name. The
 * constructor looks up the views and then marks the binding dirty, so the first pass fills the
 * text. setModel and model notifications set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and rewrites the text when bit 0x1
 * (model) or 0x2 (full refresh) is set.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.org.detail.viewmodel.EditMemberRolesViewModel;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;

public class FragmentEditMemberRolesBindingImpl extends FragmentEditMemberRolesBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the array that mapBindings fills; slots 0 and 1 are not listed
        // because the constructor reads the root and the bound TextView from them directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.member_selection_layout, 2);
        sViewsWithIds.put(R.id.member_spinner, 3);
        sViewsWithIds.put(R.id.absence_member_help, 4);
        sViewsWithIds.put(R.id.member_edit_name, 5);
        sViewsWithIds.put(R.id.roles_spinner, 6);
        sViewsWithIds.put(R.id.add_role, 7);
        sViewsWithIds.put(R.id.kmuser_roles, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentEditMemberRolesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEditMemberRolesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and the only one is the model, registered
        // at index 0 in setModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first binding pass; without it the name TextView would not be filled until
        // setModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the 0x3 mask in executeBindings accepts just as it
                // accepts a model change.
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
        // 40 is the only variable id this binding maps, and it maps to setModel; any other id
        // returns false so the caller knows nothing was applied.
        if (40 == variableId) {
            setModel((EditMemberRolesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable EditMemberRolesViewModel Model) {
        // Moves the change listener from the previous model to this one, so later notifications
        // arrive in onFieldChange as local field 0.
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
                return onChangeModel((EditMemberRolesViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-object notification, marks the model dirty; a notification for a
     * single property returns false and causes no rebind.
     */
    private boolean onChangeModel(EditMemberRolesViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a change signalled during this
            // pass sets fresh bits and gets its own rebind rather than being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditMemberRolesViewModel model = mModel;
        if ((dirtyFlags & 0x3L) != 0) {

            KmUserWithRolesDto modelEditUser = null;

                if (model != null) {
                   // read model.editUser
                   modelEditUser = model.getEditUser();
                }

            java.lang.String editUserLastname = null;
            java.lang.String stringGetEditUserFirstname301 = null;
            java.lang.String editUserFirstname = null;

            if (modelEditUser != null) {
                // read editUser.lastname
                editUserLastname = modelEditUser.getLastname();
                // read editUser.firstname
                editUserFirstname = modelEditUser.getFirstname();
            }

                // read editUser.firstname + " "
                stringGetEditUserFirstname301 = (editUserFirstname) + (" ");
                // read (editUser.firstname + " ") + (editUser.lastname)
                java.lang.String stringGetEditUserFirstnameEditUserLastname = (stringGetEditUserFirstname301) + (editUserLastname);

            // Java string joining turns null into the text null, so a missing model, edit user or
            // name part shows up in the text; for example, first name Jo with no last name gives
            // Jo null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringGetEditUserFirstnameEditUserLastname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
