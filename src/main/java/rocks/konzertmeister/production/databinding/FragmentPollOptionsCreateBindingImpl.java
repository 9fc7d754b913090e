/*
 * Keeps the option-text EditText in two-way sync with the model's optionText ObservableField. A
 * new model, or a change event from the model or that field, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits under the lock, re-reads
 * model.optionText, re-registers it as local field 1 and writes its value into the EditText. The
 * text watcher is installed only on a pass that follows invalidateAll. Through the inverse
 * listener it copies typed text back into the field.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.poll.viewmodel.CreatePollOptionsViewModel;

public class FragmentPollOptionsCreateBindingImpl extends FragmentPollOptionsCreateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.poll_option_create_text_layout, 2);
    sViewsWithIds.put(R.id.poll_option_create_description_icon, 3);
    sViewsWithIds.put(R.id.poll_option_create_date_icon, 4);
    sViewsWithIds.put(R.id.poll_option_create_add_icon, 5);
    sViewsWithIds.put(R.id.poll_option_create_list, 6);
  }

  @NonNull
  private final ScrollViewHolder mboundView0Holder = null;

  @NonNull
  private final android.widget.ScrollView mboundView0;

  /**
   * Copies typed text into model.optionText. The edit is dropped if the model or the field is null.
   */
  private InverseBindingListener pollOptionCreateTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of model.optionText.get()
      //         is model.optionText.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(pollOptionCreateText);
      // Reads mModel once so that both null checks and the write use the same model.
      CreatePollOptionsViewModel model = mModel;
      ObservableField<String> modelOptionText = null;

      if ((model) != (null)) {
        modelOptionText = model.getOptionText();

        if ((modelOptionText) != (null)) {
          modelOptionText.set(((String) (callbackArg_0)));
        }
      }
    }
  };

  public FragmentPollOptionsCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the size of the bindings array, slots 0 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentPollOptionsCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: 0 the model, 1 its optionText field.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.pollOptionCreateText.setTag(null);
    setRootTag(root);
    // Queues a first full pass so the text is loaded and the watcher is installed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x4 instead of OR-ing it. That bit falls under both the 0x7 and 0x4 masks, so the
      // next pass rebinds everything.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 40 is the variable id also passed to notifyPropertyChanged in setModel. Any other id returns
    // false to tell the caller this layout has no such variable.
    if (40 == variableId) {
      setModel((CreatePollOptionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable CreatePollOptionsViewModel Model) {
    // Moves local field 0's listener from the old model to the new one; a null model leaves
    // nothing registered.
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
    // Slot numbers match the updateRegistration calls: 0 for the model in setModel, 1 for
    // optionText in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((CreatePollOptionsViewModel) object, fieldId);
      case 1 :
        return onChangeModelOptionText((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeModel(CreatePollOptionsViewModel Model, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // 49 is the generated id of the "optionText" property
    else if (fieldId == 49) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeModelOptionText(ObservableField<String> ModelOptionText, int fieldId) {
    // An ObservableField reports a change to its value with fieldId 0.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are cleared under the lock, so a change arriving while the views are updated
      // sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String modelOptionTextGet = null;
    CreatePollOptionsViewModel model = mModel;
    ObservableField<String> modelOptionText = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (model != null) {
        // read model.optionText
        modelOptionText = model.getOptionText();
      }
      // Runs even when the field is null, so a replaced or removed ObservableField stops being
      // observed.
      updateRegistration(1, modelOptionText);

      if (modelOptionText != null) {
        // read model.optionText.get()
        modelOptionTextGet = modelOptionText.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // If the model or its field is null, modelOptionTextGet stays null and the EditText receives
      // null text.
      TextViewBindingAdapter.setText(this.pollOptionCreateText, modelOptionTextGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The 0x4 bit is set only by invalidateAll, so a change to the model or its text never adds
      // a second watcher.
      TextViewBindingAdapter.setTextWatcher(this.pollOptionCreateText, null, null, null, pollOptionCreateTextandroidTextAttrChanged);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): model.optionText
      flag 2 (0x4L): null
  flag mapping end*/
}
