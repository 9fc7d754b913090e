/*
 * Shows a MusicPieceDto's name in the header TextView of a list item card. The binding is one-way
 * and does not observe the DTO: only setModel or invalidateAll set dirty bits and request a
 * rebind, after which executeBindings reads getName and writes it into header.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;

public class FragmentAppointmentMusicpieceListItemBindingImpl extends FragmentAppointmentMusicpieceListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 (the root CardView) and slot 1 (header) are not listed here; the constructor
        // reads them from bindings[0] and bindings[1].
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.header_read, 3);
        sViewsWithIds.put(R.id.header_write, 4);
        sViewsWithIds.put(R.id.bodyLayout, 5);
    }
    /**
     * The base class has no field for the root card, so this binding keeps its own reference.
     */
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    public FragmentAppointmentMusicpieceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, header and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAppointmentMusicpieceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so changes made inside the DTO after it is set are never seen.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.header.setTag(null);
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, which the 0x3 test in executeBindings accepts.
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
            setModel((MusicPieceDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MusicPieceDto Model) {
        // No updateRegistration here; to refresh the header after the DTO changes, call setModel
        // again.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 40 is the id treated as the model variable, matching setVariable.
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
            // Snapshot and clear under the lock so a change arriving mid-pass schedules another
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        rocks.konzertmeister.production.model.musicpiece.MusicPieceDto model = mModel;

        // 0x3 covers a new model (0x1) or a full invalidation (0x2); either one rereads the name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves modelName null, and that null is passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
