/*
 * Implements the file-item detail binding with two-way text. Four TextViews show the name, size,
 * creator and creation time from ObservableField strings of FileItemDetailViewModel, and edits to
 * their text are written back into those fields. Each source owns one bit in mDirtyFlags: 0x1
 * model, 0x2 name, 0x4 creator, 0x8 size, 0x10 createdAt and 0x20 full refresh. setModel and the
 * notifications from the model and its fields set bits and request a rebind. executeBindings reads
 * and clears the bits, re-registers on each field it reads, and updates only the views whose bits
 * are set.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.kmfile.details.viewmodel.FileItemDetailViewModel;

public class FragmentFileitemDetailBindingImpl extends FragmentFileitemDetailBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 hold the views found by id; slots 0 to 4 hold the root ScrollView and the
        // four bound TextViews, which the constructor casts directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.fileitem_detail_preview, 6);
        sViewsWithIds.put(R.id.playVideoOrAudioChip, 7);
        sViewsWithIds.put(R.id.openFileChip, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener fileitemDetailCreatedAtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the creation-time TextView's text changes and copies the current text into
        // model.createdAt. It does nothing when there is no model or the field is null. Setting
        // the field notifies this binding through local field 4, so the same text is bound back on
        // the next pass.
        @Override
        public void onChange() {
            // write the text back into model.createdAt
            java.lang.String createdAtText = TextViewBindingAdapter.getTextString(fileitemDetailCreatedAt);
            FileItemDetailViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelCreatedAt = model.getCreatedAt();
                if (modelCreatedAt != null) {
                    modelCreatedAt.set(createdAtText);
                }
            }
        }
    };
    /**
     * Does the same write-back for the creator TextView into model.creator; the echo returns
     * through local field 2 and bit 0x4.
     */
    private InverseBindingListener fileitemDetailCreatorandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the text back into model.creator
            java.lang.String creatorText = TextViewBindingAdapter.getTextString(fileitemDetailCreator);
            FileItemDetailViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelCreator = model.getCreator();
                if (modelCreator != null) {
                    modelCreator.set(creatorText);
                }
            }
        }
    };
    /**
     * Writes edits of the name TextView into model.name; the echo returns through local field 1
     * and bit 0x2.
     */
    private InverseBindingListener fileitemDetailNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the text back into model.name
            java.lang.String nameText = TextViewBindingAdapter.getTextString(fileitemDetailName);
            FileItemDetailViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelName = model.getName();
                if (modelName != null) {
                    modelName.set(nameText);
                }
            }
        }
    };
    /**
     * Writes edits of the size TextView into model.size; the echo returns through local field 3
     * and bit 0x8.
     */
    private InverseBindingListener fileitemDetailSizeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the text back into model.size
            java.lang.String sizeText = TextViewBindingAdapter.getTextString(fileitemDetailSize);
            FileItemDetailViewModel model = mModel;
            if (model != null) {
                ObservableField<java.lang.String> modelSize = model.getSize();
                if (modelSize != null) {
                    modelSize.set(sizeText);
                }
            }
        }
    };

    public FragmentFileitemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFileitemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five observed local fields: the model at 0 and the name, creator, size and
        // createdAt fields at 1 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Clears the tags of the four text views and the root after mapBindings has used them to
        // locate the views.
        this.fileitemDetailCreatedAt.setTag(null);
        this.fileitemDetailCreator.setTag(null);
        this.fileitemDetailName.setTag(null);
        this.fileitemDetailSize.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x20, which passes every mask in executeBindings and is also the
        // only bit that installs the text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them; because 0x20 lies inside every
                // mask, dropping the older bits loses no update.
                mDirtyFlags = 0x20L;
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
        // 40 is the one variable id handled, and it is forwarded to setModel; any other id is
        // reported as not set.
        if (40 == variableId) {
            setModel((FileItemDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable FileItemDetailViewModel Model) {
        // Listens to the new model as local field 0 and stops listening to the previous one, so
        // property notifications reach onChangeModel.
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
        // Local field ids follow the updateRegistration indices used in setModel and
        // executeBindings; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((FileItemDetailViewModel) object, fieldId);
            case 1 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCreator((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelCreatedAt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets only 0x1, but 0x1 is inside all four per-field masks, so every text is
     * re-read. Each other handled id sets the bit of one TextView: 44 the name bit, 19 the creator
     * bit, 83 the size bit and 18 the createdAt bit. Any other id returns false and no rebind
     * follows.
     */
    private boolean onChangeModel(FileItemDetailViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 44: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 83: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 18: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * This handler and the three below it treat only field id 0, the value notification of an
     * ObservableField, as a change, and each sets the single bit of its own TextView.
     */
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelCreator(androidx.databinding.ObservableField<java.lang.String> ModelCreator, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelSize(androidx.databinding.ObservableField<java.lang.String> ModelSize, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelCreatedAt(androidx.databinding.ObservableField<java.lang.String> ModelCreatedAt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Taking and zeroing the flags under the lock lets a notification that arrives during
            // this pass set new bits and schedule another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        androidx.databinding.ObservableField<java.lang.String> modelCreator = null;
        androidx.databinding.ObservableField<java.lang.String> modelSize = null;
        androidx.databinding.ObservableField<java.lang.String> modelCreatedAt = null;
        rocks.konzertmeister.production.fragment.kmfile.details.viewmodel.FileItemDetailViewModel model = mModel;
        java.lang.String modelNameGet = null;
        java.lang.String modelCreatorGet = null;
        java.lang.String modelSizeGet = null;
        java.lang.String modelCreatedAtGet = null;

        // 0x3f is the union of all six bits; each inner block also admits 0x1 and 0x20, so a new
        // model or a full refresh re-reads every field.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.name
                        modelName = model.getName();
                    }
                    // Re-registers local field 1 on whatever ObservableField the model returns
                    // now, so swapping the field object moves the listener; with no model or
                    // field, modelNameGet stays null.
                    updateRegistration(1, modelName);

                    if (modelName != null) {
                        // read model.name.get()
                        modelNameGet = modelName.get();
                    }
            }


            // For example, a creator-only change sets 0x4. Masked with 0x25 that gives a non-zero
            // value, while masking with 0x23, 0x29 and 0x31 gives zero, so only the creator is
            // read and only its TextView is set.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.creator
                        modelCreator = model.getCreator();
                    }
                    updateRegistration(2, modelCreator);

                    if (modelCreator != null) {
                        // read model.creator.get()
                        modelCreatorGet = modelCreator.get();
                    }
            }


            if ((dirtyFlags & 0x29L) != 0) {

                    if (model != null) {
                        // read model.size
                        modelSize = model.getSize();
                    }
                    updateRegistration(3, modelSize);

                    if (modelSize != null) {
                        // read model.size.get()
                        modelSizeGet = modelSize.get();
                    }
            }


            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.createdAt
                        modelCreatedAt = model.getCreatedAt();
                    }
                    updateRegistration(4, modelCreatedAt);

                    if (modelCreatedAt != null) {
                        // read model.createdAt.get()
                        modelCreatedAtGet = modelCreatedAt.get();
                    }
            }
        }
        // These setText calls sit outside the outer check but reuse the same masks, so each view
        // is written only when its value was re-read above.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileitemDetailCreatedAt, modelCreatedAtGet);
        }
        // The text listeners are attached only on a full refresh, which normally means once from
        // the constructor. The before, on and after handlers are null, so only the write-back
        // listener reacts to text changes.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fileitemDetailCreatedAt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fileitemDetailCreatedAtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fileitemDetailCreator, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fileitemDetailCreatorandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fileitemDetailName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fileitemDetailNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fileitemDetailSize, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fileitemDetailSizeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileitemDetailCreator, modelCreatorGet);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileitemDetailName, modelNameGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileitemDetailSize, modelSizeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
