/*
 * Binds one music piece card: the views are located once into fields, and six text views are
 * filled from a MusicPieceDto. setModel stores the dto and sets a dirty bit, the base class
 * schedules a rebind, and executeBindings copies the dto's strings into the views. mDirtyFlags
 * links these calls and is only touched under the instance lock.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentMusicpieceListItemBindingImpl extends FragmentMusicpieceListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots of the bindings array. Slots 7 to 13 are found by id, while
        // slots 0 to 6 have no entry here and are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 7);
        sViewsWithIds.put(R.id.parentorg_musicpiece_icon, 8);
        sViewsWithIds.put(R.id.header_type, 9);
        sViewsWithIds.put(R.id.bodyLayout, 10);
        sViewsWithIds.put(R.id.bodyVerticalLayout, 11);
        sViewsWithIds.put(R.id.parent_org_difficultylevel, 12);
        sViewsWithIds.put(R.id.tags, 13);
    }

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentMusicpieceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 sizes the array for slots 0 to 13, and it must exceed every slot used here and in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentMusicpieceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (com.google.android.material.chip.ChipGroup) bindings[13]
        );
        // Clears the binding tags left on the views that were located by tag.
        this.effectivLabel.setTag(null);
        this.headerArchiveNumber.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.musicpieceCollection.setTag(null);
        this.name.setTag(null);
        this.parentOrgComment.setTag(null);
        this.parentOrgComposer.setTag(null);
        setRootTag(root);
        // Makes the first pass rebind all six text views even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full refresh. It alone passes the 0x3 test in executeBindings, so the
            // views are rebound from mModel, null included.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 40 is the same id that setModel notifies. Other ids return false and leave the model
        // alone, and a non-dto value under 40 fails the cast.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.musicpiece.MusicPieceDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.model.musicpiece.MusicPieceDto Model) {
        this.mModel = Model;
        synchronized (this) {
            // ORed in so that a pending full-refresh bit from invalidateAll is kept.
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
        // Copying and clearing in one locked step means a setModel during the view updates sets a
        // new bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCollection = null;
        java.lang.String modelEffectiveLabel = null;
        java.lang.String modelComposerAndArranger = null;
        java.lang.String modelName = null;
        java.lang.String modelOrgArchiveNumber = null;
        java.lang.String modelOrgComment = null;
        rocks.konzertmeister.production.model.musicpiece.MusicPieceDto model = mModel;

        // After setModel the flags are 0x1, 0x1 & 0x3 is 1, and the six getters run. After
        // invalidateAll, 0x2 & 0x3 is 2, with the same effect.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves all six strings null, so the views get null text.
            if (model != null) {
                // read model.collection
                modelCollection = model.getCollection();
                // read model.effectiveLabel
                modelEffectiveLabel = model.getEffectiveLabel();
                // read model.composerAndArranger
                modelComposerAndArranger = model.getComposerAndArranger();
                // read model.name
                modelName = model.getName();
                // read model.orgArchiveNumber
                modelOrgArchiveNumber = model.getOrgArchiveNumber();
                // read model.orgComment
                modelOrgComment = model.getOrgComment();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.effectivLabel, modelEffectiveLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerArchiveNumber, modelOrgArchiveNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.musicpieceCollection, modelCollection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentOrgComment, modelOrgComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parentOrgComposer, modelComposerAndArranger);
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 in the constructor's invalidateAll before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
