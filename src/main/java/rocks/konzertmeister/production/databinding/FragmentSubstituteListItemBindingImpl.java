/*
 * Fills a substitute list card from a SubstituteDto. setModel stores the item and sets bit 0, then
 * executeBindings writes the linked user's mail and full name into two text views and, on API 26
 * and above, into the avatar tooltip. It observes no fields, and onFieldChange always returns
 * false, so a change inside a SubstituteDto that is already set shows only after setModel or
 * invalidateAll runs again.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentSubstituteListItemBindingImpl extends FragmentSubstituteListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 4 to 10; slots 0 to 3 are the card root, avatar, name and
        // mail that executeBindings writes. The inform icons, active text and suborg name are only
        // looked up; nothing in this class writes to them.
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.inform_disabled, 5);
        sViewsWithIds.put(R.id.inform_enabled, 6);
        sViewsWithIds.put(R.id.bodyLayout, 7);
        sViewsWithIds.put(R.id.bodyVerticalLayout, 8);
        sViewsWithIds.put(R.id.substitute_suborg_name, 9);
        sViewsWithIds.put(R.id.substitute_active, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentSubstituteListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, one past the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSubstituteListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, because SubstituteDto is held as a plain object and never
        // registered.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.mail.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 only marks a full invalidation; executeBindings tests 0x3, so either bit 1
                // or the model bit triggers the same full bind.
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
        // Only variable id 40 is accepted, the id setModel passes to notifyPropertyChanged; any
        // other id returns false.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.substitute.SubstituteDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No updateRegistration call here, so nothing inside the DTO is watched after it is stored.
     */
    public void setModel(@Nullable rocks.konzertmeister.production.model.substitute.SubstituteDto Model) {
        this.mModel = Model;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelKmUserFullName = null;
        java.lang.String modelKmUserMail = null;
        rocks.konzertmeister.production.model.substitute.SubstituteDto Model = mModel;
        rocks.konzertmeister.production.model.user.KmUserDto modelKmUser = null;

        // A null model or a null kmUser leaves both strings null, so setText clears the mail and
        // name texts and the tooltip becomes null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Model != null) {
                    // read Model.kmUser
                    modelKmUser = Model.getKmUser();
                }


                if (modelKmUser != null) {
                    // read Model.kmUser.getMail()
                    modelKmUserMail = modelKmUser.getMail();
                    // read Model.kmUser.getFullName()
                    modelKmUserFullName = modelKmUser.getFullName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mail, modelKmUserMail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelKmUserFullName);
            // setTooltipText exists only from API 26, so on older devices the name is shown
            // without a tooltip.
            if(getBuildSdkInt() >= 26) {
                this.userAvatar.setTooltipText(modelKmUserFullName);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
