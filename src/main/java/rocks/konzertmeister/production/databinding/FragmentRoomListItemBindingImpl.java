/*
 * Binds one room entry card to a room model: setModel stores the model and marks it dirty, and the
 * rebind it requests later runs executeBindings, which copies the room's name, description and
 * owning parent organisation's name into three text views. Pending work is kept as bits in
 * mDirtyFlags, which change only under the instance lock and are cleared by executeBindings before
 * it reads the model. The model is not observed, so edits to a model already set show only after
 * another setModel or invalidateAll call.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentRoomListItemBindingImpl extends FragmentRoomListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go into array slots 4 to 10; slots 0 to 3 hold the card root and the
        // three text views located through binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.header_read, 5);
        sViewsWithIds.put(R.id.header_write, 6);
        sViewsWithIds.put(R.id.header_notifications_enabled, 7);
        sViewsWithIds.put(R.id.header_notifications_disabled, 8);
        sViewsWithIds.put(R.id.bodyLayout, 9);
        sViewsWithIds.put(R.id.address, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentRoomListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 11-slot array, which the private
        // constructor unpacks into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRoomListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags that mapBindings used to locate these views frees them for other use;
        // the root gets its binding tag from setRootTag instead.
        this.description.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.parentOrgName.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the texts are set even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is not the model bit but is inside the 0x3 mask in executeBindings, so
                // it forces all three texts to be written; with a null model they are all set to
                // null.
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
        // Only variable id 40, the same id setModel announces, is accepted; any other id returns
        // false, and a value of another type for id 40 fails the cast.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.room.RoomWithAccessDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.model.room.RoomWithAccessDto Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is ORed in rather than assigned, so a pending full-invalidate bit survives
            // until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step, so a setModel that races with this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxModelOwnerParentOrgName = null;
        rocks.konzertmeister.production.model.room.RoomWithAccessDto model = mModel;
        java.lang.String modelDescription = null;
        rocks.konzertmeister.production.model.org.OrgDto modelOwnerParentOrg = null;
        java.lang.String modelName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three values null; for example a model named A with
                // description B and no owner parent organisation yields header A, description B
                // and a null parent organisation text.
                if (model != null) {
                    // read model.ownerParentOrg
                    modelOwnerParentOrg = model.getOwnerParentOrg();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.name
                    modelName = model.getName();
                }


                // read model.ownerParentOrg.name
                androidxDatabindingViewDataBindingSafeUnboxModelOwnerParentOrgName = (modelOwnerParentOrg != null) ? modelOwnerParentOrg.getName() : null;
        }
        // Values are read first and views written afterwards under the same 0x3 test, so both a
        // model change and a full invalidate reach all three setters.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentOrgName, androidxDatabindingViewDataBindingSafeUnboxModelOwnerParentOrgName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
