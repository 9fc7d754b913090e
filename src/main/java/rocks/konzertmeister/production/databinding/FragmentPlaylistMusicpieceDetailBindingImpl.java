/*
 * Binds a scroll-view screen for one music piece in a playlist to a
 * PlaylistOrgMusicPieceDetailViewModel. Five text views show the name, composer, arranger,
 * publisher and orchestration of the model's music piece, and two edit texts are two-way bound to
 * the model's sort and label observable fields. setModel and onFieldChange record what changed as
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * re-reads only the parts they cover. Text the user types flows back through the two
 * InverseBindingListeners into the observable fields, whose change notices set the flags again.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;

public class FragmentPlaylistMusicpieceDetailBindingImpl extends FragmentPlaylistMusicpieceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array that mapBindings fills; slots 0 through 7 hold the
        // views that carry bindings, so this map starts at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_musicpiece_comment_layout, 8);
        sViewsWithIds.put(R.id.edit_musicpiece_archivenumber_layout, 9);
        sViewsWithIds.put(R.id.details_header, 10);
        sViewsWithIds.put(R.id.musicpiece_name_layout, 11);
        sViewsWithIds.put(R.id.f_parentorg_details_tab_general_org_admin_icon, 12);
        sViewsWithIds.put(R.id.musicpiece_composer_layout, 13);
        sViewsWithIds.put(R.id.musicpiece_arranger_layout, 14);
        sViewsWithIds.put(R.id.musicpiece_publisher_layout, 15);
        sViewsWithIds.put(R.id.musicpiece_orchestration_layout, 16);
        sViewsWithIds.put(R.id.musicpiece_difficulty_layout, 17);
        sViewsWithIds.put(R.id.musicpiece_difficulty_text, 18);
        sViewsWithIds.put(R.id.musicpiece_shoppingurl, 19);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Two-way path from the sort edit text back into model.sort. It does nothing when the model or
     * its sort field is null, so typing before a model is set leaves no trace. Writing the field
     * triggers onChangeModelSort, which marks flag 0x4 again.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.sort.get()
            //         is model.sort.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // model
            rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistOrgMusicPieceDetailViewModel model = mModel;
            // model.sort
            androidx.databinding.ObservableField<java.lang.String> modelSort = null;

            if ((model) != (null)) {

                modelSort = model.getSort();

                if ((modelSort) != (null)) {
                    modelSort.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same inverse path as above, but from the label edit text into model.label.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.label.get()
            //         is model.label.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // model
            rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistOrgMusicPieceDetailViewModel model = mModel;
            // model.label
            androidx.databinding.ObservableField<java.lang.String> modelLabel = null;

            if ((model) != (null)) {

                modelLabel = model.getLabel();

                if ((modelLabel) != (null)) {
                    modelLabel.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentPlaylistMusicpieceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 20 slots, one per index from 0 up to 19, the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistMusicpieceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observation slots: 0 for the model, 1 for model.label and 2 for
        // model.sort, matching the updateRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.chip.Chip) bindings[19]
            );
        // Each bound view's tag is cleared once the view has been mapped into its slot.
        this.fParentorgDetailsTabGeneralOrgAdmin.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and installs both
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 3 (0x8), yet every mask in executeBindings includes that bit,
                // so all reads and writes run. For example, 0xb & 0x8 and 0xd & 0x8 are both
                // non-zero. Plain assignment also resets the all-ones starting value to this
                // single bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 40 is the model's variable id, as the comment says. Any other id returns false, which
        // tells the caller the variable was not accepted here.
        boolean variableSet = true;
        // model
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistOrgMusicPieceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistOrgMusicPieceDetailViewModel Model) {
        // Moves the slot-0 listener from the previous model to the new one, so that model's
        // property notices reach onFieldChange. Then flag 0x1 is set, listeners on this binding's
        // own property 40 are told, and a rebind is scheduled.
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
        // Dispatches on the registration slot. Returning true tells the base class that something
        // was marked dirty and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistOrgMusicPieceDetailViewModel) object, fieldId);
            case 1 :
                return onChangeModelLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSort((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistOrgMusicPieceDetailViewModel Model, int fieldId) {
        // Field id 0 means the whole model changed. Bit 0x1 lies inside the 0xb, 0x9 and 0xd
        // masks, so label, sort and the music piece are all re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.sort
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // model.label
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(androidx.databinding.ObservableField<java.lang.String> ModelLabel, int fieldId) {
        // An ObservableField notifies with field id 0 on set(), so only that id marks the label
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSort(androidx.databinding.ObservableField<java.lang.String> ModelSort, int fieldId) {
        // Same rule as for the label: only field id 0 from the sort field sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the same lock the setters use. A change that
        // arrives while the views are being written therefore sets fresh bits for another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSortGet = null;
        rocks.konzertmeister.production.model.musicpiece.MusicPieceDto modelMusicPiece = null;
        java.lang.String modelMusicPieceName = null;
        java.lang.String modelMusicPieceComposer = null;
        java.lang.String modelMusicPieceOrchestration = null;
        java.lang.String modelMusicPieceArranger = null;
        rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistOrgMusicPieceDetailViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelSort = null;
        java.lang.String modelLabelGet = null;
        java.lang.String modelMusicPiecePublisher = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabel = null;

        // 0xf means any of the four bits is set.
        if ((dirtyFlags & 0xfL) != 0) {



                // 0xb covers bits 0, 1 and 3: a new model, a label change, or a full invalidate.
                // Slot 1 is re-registered even when modelLabel is null, which drops the listener
                // on any earlier field.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (model != null) {
                            // read model.label
                            modelLabel = model.getLabel();
                        }
                        updateRegistration(1, modelLabel);


                        if (modelLabel != null) {
                            // read model.label.get()
                            modelLabelGet = modelLabel.get();
                        }
                }
                // 0x9 covers only a new model or a full invalidate. The music piece itself is not
                // observed, so edits inside it appear only after setModel, a model notice with id
                // 0, or invalidateAll.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (model != null) {
                            // read model.musicPiece
                            modelMusicPiece = model.getMusicPiece();
                        }


                        // With a null music piece, all five strings stay null and the views below
                        // are cleared.
                        if (modelMusicPiece != null) {
                            // read model.musicPiece.orchestration
                            modelMusicPieceOrchestration = modelMusicPiece.getOrchestration();
                            // read model.musicPiece.arranger
                            modelMusicPieceArranger = modelMusicPiece.getArranger();
                            // read model.musicPiece.name
                            modelMusicPieceName = modelMusicPiece.getName();
                            // read model.musicPiece.publisher
                            modelMusicPiecePublisher = modelMusicPiece.getPublisher();
                            // read model.musicPiece.composer
                            modelMusicPieceComposer = modelMusicPiece.getComposer();
                        }
                }
                // 0xd covers bits 0, 2 and 3: a new model, a sort change, or a full invalidate.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (model != null) {
                            // read model.sort
                            modelSort = model.getSort();
                        }
                        updateRegistration(2, modelSort);


                        if (modelSort != null) {
                            // read model.sort.get()
                            modelSortGet = modelSort.get();
                        }
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // The piece name goes into fParentorgDetailsTabGeneralOrgAdmin. The other four views
            // take composer, arranger, publisher and orchestration.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fParentorgDetailsTabGeneralOrgAdmin, modelMusicPieceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelMusicPieceComposer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelMusicPieceArranger);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelMusicPiecePublisher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelMusicPieceOrchestration);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelSortGet);
        }
        // The watchers are installed only when bit 3 is set, that is after invalidateAll. setModel
        // does not reinstall them; the listeners read mModel at each change instead.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelLabelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.label
        flag 2 (0x4L): model.sort
        flag 3 (0x8L): null
    flag mapping end*/
}
