/*
 * Concrete binding for fragment_playlist_detail. It gathers the view references with mapBindings
 * into a 13-slot array, hands them to the parent constructor, and tracks in mDirtyFlags whether a
 * rebind is pending. The layout declares no variables, so executeBindings only clears the flags
 * and writes nothing to the views. invalidateAll sets the single flag and requests a rebind, and
 * hasPendingBindings reports whether the flags are nonzero. Every read and write of mDirtyFlags
 * happens under the instance lock.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentPlaylistDetailBindingImpl extends FragmentPlaylistDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The map starts at 1 because slot 0
        // is the root, so 12 ids plus the root give the 13 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.playlist_header, 2);
        sViewsWithIds.put(R.id.playlist_name_layout, 3);
        sViewsWithIds.put(R.id.playlist_name_icon, 4);
        sViewsWithIds.put(R.id.playlist_name, 5);
        sViewsWithIds.put(R.id.playlist_description_layout, 6);
        sViewsWithIds.put(R.id.playlist_description_icon, 7);
        sViewsWithIds.put(R.id.playlist_description, 8);
        sViewsWithIds.put(R.id.musicpiece_list_header, 9);
        sViewsWithIds.put(R.id.playlistlist, 10);
        sViewsWithIds.put(R.id.no_data, 11);
        sViewsWithIds.put(R.id.fab_playlistlist_create, 12);
    }

    public FragmentPlaylistDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must exceed the highest index in sViewsWithIds, here 12, or mapBindings
        // has no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by the index set in sViewsWithIds, and the arguments follow the
        // parent constructor's parameter order. Swapping two of them would put the wrong view in a
        // field or fail the cast. Slot 0, the root, becomes swiperefresh.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Clears the tag on the root view, then setRootTag attaches this binding to the root.
        this.swiperefresh.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has nothing to bind, so a binding pass only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
