/*
 * Gives the bottom sheet's answer text two-way binding: the model's answerText field is written
 * into the EditText, and the user's edits flow back into that field through an inverse listener
 * attached as a text watcher. Two observable slots are tracked, slot 0 for the view model and slot
 * 1 for its answerText field. Their change callbacks set bits in mDirtyFlags, and returning true
 * from onFieldChange makes the base class schedule executeBindings, which takes and clears the
 * bits under the object lock. Bit 0x4 is set only by invalidateAll and is what installs the
 * watcher, so that happens once rather than on every model change.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel;

public class FragmentDashboardMessageBottomSheetBindingImpl extends FragmentDashboardMessageBottomSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the ConstraintLayout root and slot 1 the EditText, which carries the text binding;
    // ids fill slots 2 to 7, giving the eight slots requested from mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.openMessageDetailsGeneralBtn, 2);
    sViewsWithIds.put(R.id.answerlist, 3);
    sViewsWithIds.put(R.id.message_answer_send_layout, 4);
    sViewsWithIds.put(R.id.message_details_poll_answer_inner_layout, 5);
    sViewsWithIds.put(R.id.message_details_answer_disabled, 6);
    sViewsWithIds.put(R.id.message_details_answer_send, 7);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener messageDetailsAnswerTextInputandroidTextAttrChanged = new InverseBindingListener() {
    // Runs from the text watcher on each edit, and if the model or its answerText is null the
    // typed text is not stored. Writing the field triggers onChangeModelAnswerText, which sets bit
    // 0x2 and rebinds; TextViewBindingAdapter.setText leaves the view alone when the text is
    // unchanged, so this round trip stops after one pass.
    @Override
    public void onChange() {
      // writes the edited text back into model.answerText
      java.lang.String answerTextValue = TextViewBindingAdapter.getTextString(messageDetailsAnswerTextInput);
      MessageDetailAnswerViewModel model = mModel;
      if (model != null) {
        ObservableField<java.lang.String> modelAnswerText = model.getAnswerText();
        if (modelAnswerText != null) {
          modelAnswerText.set(answerTextValue);
        }
      }
    }
  };

  public FragmentDashboardMessageBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentDashboardMessageBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves the two observable slots used by updateRegistration.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (com.google.android.material.chip.Chip) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags mapBindings used to find the root and the EditText, once both are assigned.
    this.messageDetailsAnswerTextInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 falls inside both masks checked in executeBindings, so a full invalidation
        // rewrites the text and reinstalls the text watcher.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Accepts only id 40, the same id setModel reports; other ids return false to show that the
    // variable is not part of this layout.
    if (40 == variableId) {
      setModel((rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel Model) {
    // Moves slot 0's listener from the previous model to this one, so later property changes on
    // the new model reach onChangeModel; a null model only removes the old listener.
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
    // Slot numbers match the updateRegistration calls: 0 is the view model and 1 its answerText
    // field.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel) object, fieldId);
      case 1 :
        return onChangeModelAnswerText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel Model, int fieldId) {
    // Field id 0 means any property may have changed, so the model bit is set; id 4 sets the
    // answerText bit instead.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelAnswerText(androidx.databinding.ObservableField<java.lang.String> ModelAnswerText, int fieldId) {
    // An ObservableField reports id 0 when its value is set, so any write to answerText marks bit
    // 0x2.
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
      // Snapshot and clear under the lock, so flags set by a listener during this pass start
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel model = mModel;
    androidx.databinding.ObservableField<java.lang.String> modelAnswerText = null;
    java.lang.String modelAnswerTextGet = null;

    if ((dirtyFlags & 0x7L) != 0) {


        // Example: a new model sets 0x1, and 0x1 & 0x7 is nonzero, so answerText is read again and
        // slot 1 is re-registered to the new field object, dropping the old field's listener; a
        // null model or field leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {

                // read model.answerText
                modelAnswerText = model != null ? model.getAnswerText() : null;
                updateRegistration(1, modelAnswerText);


            if (modelAnswerText != null) {
                // read model.answerText.get()
                modelAnswerTextGet = modelAnswerText.get();
            }
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsAnswerTextInput, modelAnswerTextGet);
    }
    // After only a model or text change the snapshot is 0x1 or 0x2, and ANDing either with 0x4
    // gives 0, so the watcher already attached stays in place.
    if ((dirtyFlags & 0x4L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageDetailsAnswerTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageDetailsAnswerTextInputandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): model.answerText
      flag 2 (0x4L): null
    flag mapping end*/
}
