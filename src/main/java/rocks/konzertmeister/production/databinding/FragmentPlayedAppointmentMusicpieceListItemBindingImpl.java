/*
 * Writes the name of the model's music piece into the row's text view whenever setModel or
 * invalidateAll marks the binding dirty. No observable is registered, so edits to the DTO or to
 * its MusicPieceDto made after setModel do not show until one of those calls runs again. The
 * checkbox is found by id and passed up to the base class, but no value is bound to it.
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
 * Shows the piece name. The checkbox is handled by the adapter.
 */
public class FragmentPlayedAppointmentMusicpieceListItemBindingImpl extends FragmentPlayedAppointmentMusicpieceListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The checkbox has an id but no expression, so it takes slot 2 after the root at 0 and the
        // text view at 1. mapBindings therefore needs 3 slots.
        sViewsWithIds.put(R.id.appointment_details_played_musicpiece_list_checkbox, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentPlayedAppointmentMusicpieceListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPlayedAppointmentMusicpieceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2, replacing the all-ones initial value, which
                // is enough to pass the 0x3 test on the first pass.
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
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.musicpiece.PlayedMusicPieceDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.model.musicpiece.PlayedMusicPieceDto Model) {
        // The dirty bit is set even when the same DTO is passed again, so repeating setModel
        // refreshes the name after an in-place change.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is no change for this method to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        rocks.konzertmeister.production.model.musicpiece.MusicPieceDto modelMusicPiece = null;
        java.lang.String modelMusicPieceName = null;
        rocks.konzertmeister.production.model.musicpiece.PlayedMusicPieceDto model = mModel;

        // The reads are guarded at each step: a null model or a null musicPiece leaves the name
        // null, and setText(null) then empties the view. For example, an entry whose musicPiece is
        // missing shows a blank label next to its checkbox.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.musicPiece
                    modelMusicPiece = model.getMusicPiece();
                }

                if (modelMusicPiece != null) {
                    // read model.musicPiece.name
                    modelMusicPieceName = modelMusicPiece.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelMusicPieceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
