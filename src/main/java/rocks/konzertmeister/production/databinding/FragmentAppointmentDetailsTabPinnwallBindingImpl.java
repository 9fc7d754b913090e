/*
 * Binds a PinnwallViewModel to the pinnwall tab layout in both directions: the model's answerText
 * observable fills the answer EditText, and edits typed into that EditText are written back into
 * answerText. Changes are recorded as bits in mDirtyFlags: setModel, the observer callbacks and
 * invalidateAll set bits and request a rebind, and executeBindings later takes the bits and pushes
 * the current values into the views. The text watcher that performs the write-back is attached
 * only on a pass carrying bit 0x4, which the constructor starts through invalidateAll.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallViewModel;

public class FragmentAppointmentDetailsTabPinnwallBindingImpl extends FragmentAppointmentDetailsTabPinnwallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings; slots 0 and 1 are not listed
        // here, and the constructor takes them from bindings[0] (root) and bindings[1] (answer
        // input).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.answerlist, 3);
        sViewsWithIds.put(R.id.no_data, 4);
        sViewsWithIds.put(R.id.message_answer_send_layout, 5);
        sViewsWithIds.put(R.id.message_details_poll_answer_freetext_layout, 6);
        sViewsWithIds.put(R.id.message_details_answer_send, 7);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener messageDetailsAnswerTextInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the watcher installed in executeBindings on each text change; with a null
        // model or a null answerText field the typed text is dropped without error.
        @Override
        public void onChange() {
            // writes the edited text back into model.answerText
            java.lang.String answerTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageDetailsAnswerTextInput);
            // Reads mModel once into a local so the null check and the later use see the same
            // reference even if setModel runs in between.
            PinnwallViewModel model = mModel;
            if (model != null) {
                androidx.databinding.ObservableField<java.lang.String> modelAnswerText = model.getAnswerText();
                if (modelAnswerText != null) {
                    modelAnswerText.set(answerTextValue);
                }
            }
        }
    };

    public FragmentAppointmentDetailsTabPinnwallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and the answer input plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAppointmentDetailsTabPinnwallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, slot 0 for the model and slot 1 for its
        // answerText, matching the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.messageDetailsAnswerTextInput.setTag(null);
        this.swiperefresh.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, which passes both the 0x7 and 0x4 tests, so the first pass
        // fills the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x4; that bit alone
                // already reruns every binding in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means some change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the id this binding treats as the model variable, the same id sent to
        // notifyPropertyChanged; any other id returns false.
        if (40 == variableId) {
            setModel((PinnwallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PinnwallViewModel Model) {
        // Points observer slot 0 at the new model so its property changes arrive in onFieldChange
        // with localFieldId 0.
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
        // localFieldId is the slot passed to updateRegistration: 0 is the model, 1 its answerText
        // field.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PinnwallViewModel) object, fieldId);
            case 1 :
                return onChangeModelAnswerText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(PinnwallViewModel Model, int fieldId) {
        // fieldId 0 is the catch-all notification and marks the whole model (0x1); fieldId 4 marks
        // only the answerText bit 0x2.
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
        // Other property ids are ignored and return false, so no rebind follows.
        return false;
    }
    private boolean onChangeModelAnswerText(androidx.databinding.ObservableField<java.lang.String> ModelAnswerText, int fieldId) {
        // An ObservableField reports a new value with fieldId 0, marking bit 0x2.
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
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringModelAnswerTextGet = null;
        rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelAnswerText = null;

        // 0x7 covers model, answerText and full invalidation; for example a text change alone
        // gives 0x2 & 0x7 = 2, so the text is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.answerText
                    modelAnswerText = model.getAnswerText();
                }
                // Re-registers slot 1 on every pass so the observer follows whichever answerText
                // the current model holds, or none when the model is null.
                updateRegistration(1, modelAnswerText);


                if (modelAnswerText != null) {
                    // read model.answerText.get()
                    javaLangStringModelAnswerTextGet = modelAnswerText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or field passes null text to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsAnswerTextInput, javaLangStringModelAnswerTextGet);
        }
        // Only a full invalidation (0x4) attaches the watcher, so ordinary model or text changes
        // do not add it again.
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
