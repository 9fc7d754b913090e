/*
 * Finds the eight views of the answer tab layout and keeps the answer EditText in sync with the
 * model's answerText field in both directions. Pending work is tracked as bits in mDirtyFlags: 0x1
 * for a new model, 0x2 for an answerText change and 0x4 for a full rebind. setModel and the change
 * callbacks set these bits and request a rebind, and executeBindings later takes the bits and
 * writes the text. Text typed by the user flows back through an inverse listener into answerText.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentMessageDetailsTabAnswerBindingImpl extends FragmentMessageDetailsTabAnswerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to their slots in the array that mapBindings fills. Slot 0 is the root and
    // slot 1 the text input, so both are absent here and are found through their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress, 2);
    sViewsWithIds.put(R.id.answerlist, 3);
    sViewsWithIds.put(R.id.message_answer_send_layout, 4);
    sViewsWithIds.put(R.id.message_details_poll_answer_inner_layout, 5);
    sViewsWithIds.put(R.id.message_details_answer_disabled, 6);
    sViewsWithIds.put(R.id.message_details_answer_send, 7);
  }

  // Inverse Binding Event Handlers

  private androidx.databinding.InverseBindingListener messageDetailsAnswerTextInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs when the EditText's text changes. With no model or a null answerText, the edit is
    // dropped. Otherwise the set fires answerText's callbacks, which reach onChangeModelAnswerText
    // and mark bit 0x2.
    @Override
    public void onChange() {
      // Inverse of model.answerText.get()
      //         is model.answerText.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageDetailsAnswerTextInput);
      // localize variables for thread safety
      // model.answerText != null
      boolean modelAnswerTextJavaLangObjectNull = false;
      // model.answerText
      androidx.databinding.ObservableField<java.lang.String> modelAnswerText = null;
      // model
      rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel model = mModel;

      if (model != null) {
        modelAnswerText = model.getAnswerText();

        modelAnswerTextJavaLangObjectNull = (modelAnswerText) != (null);
        if (modelAnswerTextJavaLangObjectNull) {

          modelAnswerText.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  // End Inverse Binding Event Handlers

  public FragmentMessageDetailsTabAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentMessageDetailsTabAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed slots, matching the ids used in updateRegistration and
    // onFieldChange: slot 0 is the model and slot 1 its answerText field.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        );
    this.messageDetailsAnswerTextInput.setTag(null);
    this.swiperefresh.setTag(null);
    setRootTag(root);
    // Sets bit 0x4, so the first executeBindings both writes the text and attaches the text
    // watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the flag. The 0x7 mask in executeBindings includes 0x4, so any
        // earlier bits add nothing.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 40 is the id of the "model" variable
    if (40 == variableId) {
      setModel((rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel Model) {
    // Slot 0 moves the change listener from the old model to the new one; a null model simply
    // removes it.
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
    // Returning true makes the base class schedule a rebind; unknown slots return false and are
    // ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel) object, fieldId);
      case 1 :
        return onChangeModelAnswerText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel Model, int fieldId) {
    // 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // 4: answerText changed
    if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelAnswerText(androidx.databinding.ObservableField<java.lang.String> ModelAnswerText, int fieldId) {
    // An ObservableField reports set with field id 0. This marks the same 0x2 bit that a
    // model-level answerText change sets.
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
      // Copying and clearing the flags under the lock means a change that arrives during binding
      // sets fresh bits and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelAnswerTextGet = null;
    rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel model = mModel;
    androidx.databinding.ObservableField<java.lang.String> modelAnswerText = null;

    // Example: after setModel the flags are 0x1, and 0x1 & 0x7 is non-zero, so answerText is
    // re-read. After a typed edit the flags are 0x2, and the same path runs.
    if ((dirtyFlags & 0x7L) != 0) {



        if (model != null) {
          // read model.answerText
          modelAnswerText = model.getAnswerText();
        }
        // Re-registers slot 1 on every pass so the listener follows whichever answerText field the
        // current model returns. With no model this is null, which unregisters it.
        updateRegistration(1, modelAnswerText);


        if (modelAnswerText != null) {
          // read model.answerText.get()
          modelAnswerTextGet = modelAnswerText.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsAnswerTextInput, modelAnswerTextGet);
    }
    // The text watcher carrying the inverse listener is attached only when bit 0x4 is set, that is
    // on the constructor's first pass and after any invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageDetailsAnswerTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageDetailsAnswerTextInputandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
