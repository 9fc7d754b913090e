/*
 * Keeps two EditTexts and the model's name and description ObservableFields in step in both
 * directions. From model to view, setModel and the registered model, name and description fields
 * set dirty bits. executeBindings then re-reads only the side whose own bit, the model bit or the
 * full-rebind bit is set, registers the field it finds and writes its text. From view to model,
 * each EditText gets a text watcher whose inverse listener sets the typed text into the matching
 * field. The watchers are attached only on a pass with bit 0x8, which the constructor's
 * invalidateAll provides.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds model.name and model.description two-way to the two EditTexts.
 */
public class FragmentPlaylistCreateBindingImpl extends FragmentPlaylistCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    /**
     * Copies typed text into model.name. The edit is dropped if the model or the field is null.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.name.get()
            //         is model.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // mModel is read at the moment the user types, so input goes to whichever model is
            // current.
            rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgPlaylistViewModel model = mModel;
            androidx.databinding.ObservableField<java.lang.String> modelName = null;

            if ((model) != (null)) {
                modelName = model.getName();

                if ((modelName) != (null)) {
                    // Setting the field notifies onChangeModelName, which schedules a rebind that
                    // writes the same text back. TextViewBindingAdapter.setText skips unchanged
                    // text, so the cursor stays put and the watcher does not fire again.
                    modelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies typed text into model.description, with the same null handling as the name listener.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.description.get()
            //         is model.description.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgPlaylistViewModel model = mModel;
            androidx.databinding.ObservableField<java.lang.String> modelDescription = null;

            if ((model) != (null)) {
                modelDescription = model.getDescription();

                if ((modelDescription) != (null)) {
                    // The round trip is the same as for the name: bit 0x4 is set, and the adapter
                    // skips the write-back of identical text.
                    modelDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentPlaylistCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids or includes are mapped, so the 3 slots are the root ScrollView and the two
        // EditTexts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 the model, 1 its name field, 2 its description field.
        super(bindingComponent, root, 3);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0xb and 0xd tests, so both texts are read. It is also
                // the only bit that attaches the text watchers.
                mDirtyFlags = 0x8L;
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
        // 40 is the id setModel reports with notifyPropertyChanged; any other id is refused with
        // false.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgPlaylistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgPlaylistViewModel Model) {
        // The property listener moves to the new model first. The old model's name and description
        // fields stay registered until the next executeBindings, where bit 0x1 makes both be
        // re-read and registered again.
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
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgPlaylistViewModel) object, fieldId);
            case 1 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A property change can swap which ObservableField the getter returns. Only that side's bit is
     * set, so the next pass re-registers just the new field.
     */
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgPlaylistViewModel Model, int fieldId) {
        // 0 means all properties changed; 44 is "name" and 22 is "description".
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the registered name field's value is set, including by the inverse listener
     * above. Bit 0x2 limits the next pass to the name side.
     */
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared together under the lock, so a change that lands during
            // the view updates sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgPlaylistViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        java.lang.String modelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        java.lang.String modelDescriptionGet = null;

        // For example, typing in the description sets 0x4. Since 0x4 & 0xb is 0, the name is
        // neither re-read nor re-registered. Since 0x4 & 0xd is 4, only the description is
        // refreshed.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb: new model, changed name or full rebind
            if ((dirtyFlags & 0xbL) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
                // Passing null, from a null model or field, removes the listener from the previous
                // name field.
                updateRegistration(1, modelName);

                if (modelName != null) {
                    // read model.name.get()
                    modelNameGet = modelName.get();
                }
            }
            // 0xd: new model, changed description or full rebind
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                }
                // As with the name, a null model or field drops the listener held in local field
                // 2.
                updateRegistration(2, modelDescription);

                if (modelDescription != null) {
                    // read model.description.get()
                    modelDescriptionGet = modelDescription.get();
                }
            }
        }
        // A null modelNameGet, from a null model or field, is written as empty text.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNameGet);
        }
        // setModel does not reach this branch, so the same two listeners serve every model and
        // each one reads mModel when typing happens.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        // Uses the same 0xd mask as the read above, so the description view is written exactly
        // when its value was re-read.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDescriptionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.name
        flag 2 (0x4L): model.description
        flag 3 (0x8L): null
    flag mapping end*/
}
