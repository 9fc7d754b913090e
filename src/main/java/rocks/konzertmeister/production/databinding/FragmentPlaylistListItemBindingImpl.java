/*
 * Concrete binding for fragment_playlist_list_item that copies a PlaylistDto's name and
 * description into the header and description text views. setModel stores the model, sets flag 0x1
 * and requests a rebind, while invalidateAll sets flag 0x2. executeBindings takes a snapshot of
 * the flags and clears them under the lock. If either bit was set, it reads the model and writes
 * both texts. Every other view is only referenced, never written.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;

public class FragmentPlaylistListItemBindingImpl extends FragmentPlaylistListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without bound text are listed here. Slots 1 and 2, header and description,
        // are missing from this map because mapBindings finds them another way, and slot 0 is the
        // root card.
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.parentorg_musicpiece_icon, 4);
        sViewsWithIds.put(R.id.bodyLayout, 5);
        sViewsWithIds.put(R.id.bodyVerticalLayout, 6);
        sViewsWithIds.put(R.id.numPieces, 7);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public FragmentPlaylistListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root card, the two bound text views, and the five ids mapped
        // above, whose highest index is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags on the bound views and on the root card. setRootTag then attaches this
        // binding to the root.
        this.description.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first binding pass writes the texts even if setModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the variable id 40 is accepted, and it is the same id setModel passes to
        // notifyPropertyChanged. Any other id leaves the model unchanged and returns false.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.model.musicpiece.PlaylistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.model.musicpiece.PlaylistDto Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORs the bit in rather than assigning it, so a pending 0x2 from invalidateAll is
            // kept. After construction and one setModel call before any pass, the flags are 0x2 |
            // 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        // Only schedules a rebind. The views change on the later executeBindings pass, not inside
        // this call.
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
            // Copying and clearing under one lock means a setModel that runs during the pass sets
            // its bit again and causes another rebind, so that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        rocks.konzertmeister.production.model.musicpiece.PlaylistDto model = mModel;
        java.lang.String modelDescription = null;
        java.lang.String modelName = null;

        // The mask 0x3 covers both flags, so a new model or a full invalidation each cause a
        // re-read. With a null model, both strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are always written together, including null values from a null model.
            TextViewBindingAdapter.setText(this.description, modelDescription);
            TextViewBindingAdapter.setText(this.header, modelName);
        }
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows the value to
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
