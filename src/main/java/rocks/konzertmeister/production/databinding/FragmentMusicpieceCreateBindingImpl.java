/*
 * Binds a CreateOrEditOrgMusicPieceViewModel's string fields to the music-piece form in both
 * directions. Name, composer names, arranger, publisher, orchestration and collection are copied
 * into EditTexts and display TextViews, and seven inverse listeners copy EditText edits back into
 * the matching ObservableFields. The shared state is the bit mask mDirtyFlags. setModel, the
 * per-field change callbacks and invalidateAll set bits under the object lock. executeBindings
 * takes and clears the mask, then re-reads, re-registers and rewrites only the fields whose own
 * bit, the model bit or the full-rebind bit is set. The constructor must end with invalidateAll so
 * that the first pass installs the text watchers and the field registrations.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgMusicPieceViewModel;

/**
 * Holds nine observable registration slots: slot 0 watches the model object itself, and slots 1 to
 * 8 each watch one of its ObservableField<String> members, each slot feeding one bit of
 * mDirtyFlags.
 */
public class FragmentMusicpieceCreateBindingImpl extends FragmentMusicpieceCreateBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 14 to 45 of the bindings array; slots 0 to 13 are not listed in
     * this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index cast in the private constructor, e.g.
        // musicpiece_search_layout at 14 is read back as bindings[14], a LinearLayout.
        sViewsWithIds.put(R.id.musicpiece_search_layout, 14);
        sViewsWithIds.put(R.id.progress, 15);
        sViewsWithIds.put(R.id.musicpiece_manuell_input, 16);
        sViewsWithIds.put(R.id.musicpiece_search, 17);
        sViewsWithIds.put(R.id.f_musicpiece_list_searchresult, 18);
        sViewsWithIds.put(R.id.f_musicpiece_list_search_no_data, 19);
        sViewsWithIds.put(R.id.musicpiece_input_org_layout, 20);
        sViewsWithIds.put(R.id.musicpiece_search_input, 21);
        sViewsWithIds.put(R.id.create_musicpiece_type_layout, 22);
        sViewsWithIds.put(R.id.create_musicpiece_type, 23);
        sViewsWithIds.put(R.id.create_musicpiece_type_spinner, 24);
        sViewsWithIds.put(R.id.create_musicpiece_name_layout, 25);
        sViewsWithIds.put(R.id.create_musicpiece_composer_layout, 26);
        sViewsWithIds.put(R.id.create_musicpiece_arranger_layout, 27);
        sViewsWithIds.put(R.id.create_musicpiece_publisher_layout, 28);
        sViewsWithIds.put(R.id.create_musicpiece_orchestration_layout, 29);
        sViewsWithIds.put(R.id.create_musicpiece_collection_layout, 30);
        sViewsWithIds.put(R.id.create_musicpiece_difficultyLevel_layout, 31);
        sViewsWithIds.put(R.id.create_musicpiece_difficultyLevel, 32);
        sViewsWithIds.put(R.id.create_musicpiece_difficultyLevel_spinner, 33);
        sViewsWithIds.put(R.id.details_header, 34);
        sViewsWithIds.put(R.id.musicpiece_name_layout, 35);
        sViewsWithIds.put(R.id.f_parentorg_details_tab_general_org_admin_icon, 36);
        sViewsWithIds.put(R.id.musicpiece_composer_layout, 37);
        sViewsWithIds.put(R.id.musicpiece_arranger_layout, 38);
        sViewsWithIds.put(R.id.musicpiece_publisher_layout, 39);
        sViewsWithIds.put(R.id.musicpiece_orchestration_layout, 40);
        sViewsWithIds.put(R.id.musicpiece_collection_layout, 41);
        sViewsWithIds.put(R.id.musicpiece_difficulty_layout, 42);
        sViewsWithIds.put(R.id.musicpiece_difficulty_selected, 43);
        sViewsWithIds.put(R.id.visbible_search_create_musicpiece_box, 44);
        sViewsWithIds.put(R.id.tou_create_musicpiece_box, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Editable name field; executeBindings writes model.name into it, and nameAttrChanged copies
     * user edits back.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * Shows the arranger text, mirroring mboundView4.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows the publisher text, mirroring mboundView5.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Shows the orchestration text, mirroring mboundView6.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Shows the collection text, mirroring mboundView7.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Editable composer first name, kept in step with model.composerFirstName by executeBindings
     * and composerFirstNameAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;
    /**
     * Shows model.composerFullName; no listener writes from this view back to the model.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameAttrChanged = new InverseBindingListener() {
        // Installed by executeBindings as the change listener of mboundView1's text watcher, so it
        // runs on each edit and copies the current text into model.name.
        @Override
        public void onChange() {
            // model.name.set(text of mboundView1)
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView1);
            // mModel is read once into a local so a concurrent setModel cannot swap it between the
            // null check and the use.
            CreateOrEditOrgMusicPieceViewModel model = mModel;
            // With no model or no name field, the edit is dropped: the view keeps its text, but
            // nothing is stored.
            if (model != null) {
                ObservableField<java.lang.String> modelName = model.getName();
                if (modelName != null) {
                    // Setting the field notifies slot 6, which sets bit 0x40 and schedules a
                    // rebind that writes the same text back to mboundView1 and
                    // fParentorgDetailsTabGeneralOrgAdmin. The adapter's setText leaves a view
                    // alone when its text already matches, so this round trip does not loop.
                    modelName.set(textString);
                }
            }
        }
    };
    /**
     * Same pattern as nameAttrChanged, for mboundView2 into composerFirstName; the write raises
     * bit 0x10 through slot 4. mboundView9 refreshes only if composerFullName itself notifies.
     */
    private InverseBindingListener composerFirstNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.composerFirstName.set(text of mboundView2)
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView2);
            CreateOrEditOrgMusicPieceViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelComposerFirstName = model.getComposerFirstName();
                if (modelComposerFirstName != null) {
                    modelComposerFirstName.set(textString);
                }
            }
        }
    };
    /**
     * Copies mboundView3 into composerLastName; the write raises bit 0x20 through slot 5.
     */
    private InverseBindingListener composerLastNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.composerLastName.set(text of mboundView3)
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView3);
            CreateOrEditOrgMusicPieceViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelComposerLastName = model.getComposerLastName();
                if (modelComposerLastName != null) {
                    modelComposerLastName.set(textString);
                }
            }
        }
    };
    /**
     * Copies mboundView4 into arranger; the write raises bit 0x2 through slot 1, which also
     * refreshes the mirror view mboundView10.
     */
    private InverseBindingListener arrangerAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.arranger.set(text of mboundView4)
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView4);
            CreateOrEditOrgMusicPieceViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelArranger = model.getArranger();
                if (modelArranger != null) {
                    modelArranger.set(textString);
                }
            }
        }
    };
    /**
     * Copies mboundView5 into publisher; the write raises bit 0x80 through slot 7 and refreshes
     * mboundView11.
     */
    private InverseBindingListener publisherAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.publisher.set(text of mboundView5)
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView5);
            CreateOrEditOrgMusicPieceViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelPublisher = model.getPublisher();
                if (modelPublisher != null) {
                    modelPublisher.set(textString);
                }
            }
        }
    };
    /**
     * Copies mboundView6 into orchestration; the write raises bit 0x4 through slot 2 and refreshes
     * mboundView12.
     */
    private InverseBindingListener orchestrationAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.orchestration.set(text of mboundView6)
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView6);
            CreateOrEditOrgMusicPieceViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelOrchestration = model.getOrchestration();
                if (modelOrchestration != null) {
                    modelOrchestration.set(textString);
                }
            }
        }
    };
    /**
     * Copies mboundView7 into collection; the write raises bit 0x100 through slot 8 and refreshes
     * mboundView13.
     */
    private InverseBindingListener collectionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // model.collection.set(text of mboundView7)
            java.lang.String textString = TextViewBindingAdapter.getTextString(mboundView7);
            CreateOrEditOrgMusicPieceViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelCollection = model.getCollection();
                if (modelCollection != null) {
                    modelCollection.set(textString);
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 46-slot array, indices 0 to 45. That covers the 32
     * id-mapped views at 14 to 45 plus the 14 lower slots.
     */
    public FragmentMusicpieceCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentMusicpieceCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of registration slots, 0 through 8, used by updateRegistration and
        // onFieldChange. Each cast that follows must match the view type at that slot, or
        // inflation fails with a ClassCastException.
        super(bindingComponent, root, 9
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[32]
            , (LinearLayout) bindings[31]
            , (Spinner) bindings[33]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[28]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[22]
            , (Spinner) bindings[24]
            , (TextView) bindings[34]
            , (TextView) bindings[19]
            , (ListView) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[36]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[37]
            , (LinearLayout) bindings[42]
            , (TextView) bindings[43]
            , (LinearLayout) bindings[20]
            , (Chip) bindings[16]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[39]
            , (SearchView) bindings[17]
            , (Chip) bindings[21]
            , (LinearLayout) bindings[14]
            , (ProgressBar) bindings[15]
            , (AppCompatCheckBox) bindings[45]
            , (AppCompatCheckBox) bindings[44]
            );
        // fParentorgDetailsTabGeneralOrgAdmin is a superclass field that executeBindings later
        // fills with the model name. Each bound view's tag is cleared once the view is held in a
        // field.
        this.fParentorgDetailsTabGeneralOrgAdmin.setTag(null);
        // Slot 0 is the root LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Without this first invalidation, bit 0x200 would never drive a pass. The text watchers
        // would then never be attached, and no edit would reach the model.
        invalidateAll();
    }

    /**
     * Forces a full rebind. 0x200 is contained in every mask executeBindings tests (0x203, 0x205,
     * 0x209 … 0x301), so every field is re-read and the text watchers are installed again.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is shared with the change callbacks and executeBindings, so every read and
        // write of it takes this lock.
        synchronized(this) {
                // Assignment, not OR: this replaces the all-ones start value and any pending bits
                // with just 0x200, which is enough because every mask includes it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 40 is handled and routed to setModel. Any other id returns false, so the
     * caller can tell the variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgMusicPieceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passing null makes updateRegistration drop the slot-0 listener. The next executeBindings
     * then finds no fields, releases slots 1 to 8 and sets every bound view's text to null.
     */
    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgMusicPieceViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every field mask, so a new model marks all nine fields stale at
            // once.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding under the same id 40 that setVariable accepts.
        notifyPropertyChanged(40);
        // Only schedules executeBindings; the views are updated there, not here.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration, so these cases must match slots 0 to
     * 8 in executeBindings. Returning true requests a rebind, and false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgMusicPieceViewModel) object, fieldId);
            case 1 :
                return onChangeModelArranger((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelOrchestration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelComposerFullName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelComposerFirstName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelComposerLastName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelPublisher((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelCollection((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles notifications from the model object itself. fieldId 0 marks the whole model stale
     * through bit 0x1, and every other accepted id sets one field's bit. For example, 44 sets
     * 0x40, the same bit a change inside the name field sets, so only the name views refresh.
     * Unlisted ids return false and cause no rebind.
     */
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgMusicPieceViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot-1 handler: it accepts only fieldId 0, the id ObservableField.set reports, and sets bit
     * 0x2, which is read by the 0x203 block.
     */
    private boolean onChangeModelArranger(androidx.databinding.ObservableField<java.lang.String> ModelArranger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot-2 handler: sets bit 0x4, which drives the 0x205 orchestration block.
     */
    private boolean onChangeModelOrchestration(androidx.databinding.ObservableField<java.lang.String> ModelOrchestration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot-3 handler: sets bit 0x8, which drives the 0x209 block feeding mboundView9.
     */
    private boolean onChangeModelComposerFullName(androidx.databinding.ObservableField<java.lang.String> ModelComposerFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot-4 handler: sets bit 0x10, which drives the 0x211 block feeding mboundView2.
     */
    private boolean onChangeModelComposerFirstName(androidx.databinding.ObservableField<java.lang.String> ModelComposerFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot-5 handler: sets bit 0x20, which drives the 0x221 block feeding mboundView3.
     */
    private boolean onChangeModelComposerLastName(androidx.databinding.ObservableField<java.lang.String> ModelComposerLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot-6 handler: sets bit 0x40, which drives the 0x241 name block.
     */
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot-7 handler: sets bit 0x80, which drives the 0x281 publisher block.
     */
    private boolean onChangeModelPublisher(androidx.databinding.ObservableField<java.lang.String> ModelPublisher, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot-8 handler: sets bit 0x100, which drives the 0x301 collection block.
     */
    private boolean onChangeModelCollection(androidx.databinding.ObservableField<java.lang.String> ModelCollection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit map: 0x1 model, 0x2 arranger, 0x4 orchestration, 0x8 composerFullName, 0x10
     * composerFirstName, 0x20 composerLastName, 0x40 name, 0x80 publisher, 0x100 collection, 0x200
     * full rebind. Each field's mask joins its own bit with 0x1 and 0x200, e.g. 0x241 for name.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is swapped to zero under the lock, so bits that callbacks set during this pass
        // stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNameGet = null;
        java.lang.String modelArrangerGet = null;
        rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgMusicPieceViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelArranger = null;
        androidx.databinding.ObservableField<java.lang.String> modelOrchestration = null;
        java.lang.String modelOrchestrationGet = null;
        java.lang.String modelComposerFullNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelComposerFirstName = null;
        androidx.databinding.ObservableField<java.lang.String> modelComposerLastName = null;
        java.lang.String modelComposerLastNameGet = null;
        java.lang.String modelComposerFirstNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelComposerFullName = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        androidx.databinding.ObservableField<java.lang.String> modelPublisher = null;
        java.lang.String modelPublisherGet = null;
        java.lang.String modelCollectionGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCollection = null;

        // 0x3ff covers all ten bits. If none is set, the reading phase is skipped, and because
        // every later mask lies inside 0x3ff, nothing is written either.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: typing in mboundView4 sets only 0x2. 0x2 & 0x203 is non-zero, so arranger
            // is re-read here, while 0x2 & 0x205 is zero and orchestration is left alone.
            if ((dirtyFlags & 0x203L) != 0) {

                    if (model != null) {
                        // read model.arranger
                        modelArranger = model.getArranger();
                    }
                    // Re-registering on each pass follows the model's current field object. A
                    // different ObservableField gets the listener, and null (no model or no field)
                    // drops it from slot 1.
                    updateRegistration(1, modelArranger);


                    // A missing field leaves modelArrangerGet null, which later clears both
                    // arranger views.
                    if (modelArranger != null) {
                        // read model.arranger.get()
                        modelArrangerGet = modelArranger.get();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (model != null) {
                        // read model.orchestration
                        modelOrchestration = model.getOrchestration();
                    }
                    updateRegistration(2, modelOrchestration);


                    if (modelOrchestration != null) {
                        // read model.orchestration.get()
                        modelOrchestrationGet = modelOrchestration.get();
                    }
            }
            // composerFullName is only displayed, in mboundView9; no inverse listener feeds it.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (model != null) {
                        // read model.composerFullName
                        modelComposerFullName = model.getComposerFullName();
                    }
                    updateRegistration(3, modelComposerFullName);


                    if (modelComposerFullName != null) {
                        // read model.composerFullName.get()
                        modelComposerFullNameGet = modelComposerFullName.get();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (model != null) {
                        // read model.composerFirstName
                        modelComposerFirstName = model.getComposerFirstName();
                    }
                    updateRegistration(4, modelComposerFirstName);


                    if (modelComposerFirstName != null) {
                        // read model.composerFirstName.get()
                        modelComposerFirstNameGet = modelComposerFirstName.get();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (model != null) {
                        // read model.composerLastName
                        modelComposerLastName = model.getComposerLastName();
                    }
                    updateRegistration(5, modelComposerLastName);


                    if (modelComposerLastName != null) {
                        // read model.composerLastName.get()
                        modelComposerLastNameGet = modelComposerLastName.get();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
                    updateRegistration(6, modelName);


                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (model != null) {
                        // read model.publisher
                        modelPublisher = model.getPublisher();
                    }
                    updateRegistration(7, modelPublisher);


                    if (modelPublisher != null) {
                        // read model.publisher.get()
                        modelPublisherGet = modelPublisher.get();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read model.collection
                        modelCollection = model.getCollection();
                    }
                    updateRegistration(8, modelCollection);


                    if (modelCollection != null) {
                        // read model.collection.get()
                        modelCollectionGet = modelCollection.get();
                    }
            }
        }
        // Name is written both to the EditText and to fParentorgDetailsTabGeneralOrgAdmin, so one
        // edit updates both views.
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fParentorgDetailsTabGeneralOrgAdmin, modelNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNameGet);
        }
        // Watchers are attached only on a full rebind (bit 0x200). setModel sets just 0x1, so a
        // new model keeps the listeners already in place, and they read mModel afresh on each
        // change.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, composerFirstNameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, composerLastNameAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, arrangerAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, publisherAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, orchestrationAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, collectionAttrChanged);
        }
        // Each display copy and its EditText receive the same value, e.g. arranger goes to both
        // mboundView10 and mboundView4.
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelArrangerGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelArrangerGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelPublisherGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelPublisherGet);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, modelOrchestrationGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelOrchestrationGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelCollectionGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelCollectionGet);
        }
        // Composer first and last names each feed only their own EditText.
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelComposerFirstNameGet);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelComposerLastNameGet);
        }
        // Editing the first or last name alone does not refresh mboundView9: 0x10 & 0x209 and 0x20
        // & 0x209 are both zero, so only a notification that sets 0x8 or 0x1 updates it.
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelComposerFullNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
