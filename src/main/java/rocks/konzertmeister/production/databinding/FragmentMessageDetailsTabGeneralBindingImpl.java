/*
 * Shows a message's sender, send time, receivers, subject and body in a details tab, and keeps two
 * poll-answer inputs (free text and numeric) in two-way sync with a MessageDetailGeneralViewModel.
 * Three things set bits in mDirtyFlags and schedule a rebind: setModel, changes reported by the
 * model, and changes reported by its answerText or answerNumeric fields. executeBindings then
 * takes and clears those bits and refreshes only the views whose bits are set. Text typed into
 * either input flows back through the two InverseBindingListener fields into the same observable
 * fields that executeBindings reads, which closes the loop.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel;

public class FragmentMessageDetailsTabGeneralBindingImpl extends FragmentMessageDetailsTabGeneralBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps layout view ids to slots 8 to 27 of the array that mapBindings fills. Slots 0 to 7
        // are the views the constructor reads and untags, which is why the array holds 28 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_details_org_icon, 8);
        sViewsWithIds.put(R.id.poll_details_actionlog_remind_section, 9);
        sViewsWithIds.put(R.id.poll_details_actionlog_remind_text, 10);
        sViewsWithIds.put(R.id.message_details_subject_layout, 11);
        sViewsWithIds.put(R.id.message_details_subject_icon, 12);
        sViewsWithIds.put(R.id.message_details_name_icon, 13);
        sViewsWithIds.put(R.id.message_details_poll_answer_layout, 14);
        sViewsWithIds.put(R.id.message_details_poll_deadline, 15);
        sViewsWithIds.put(R.id.message_details_anonymous, 16);
        sViewsWithIds.put(R.id.message_details_not_anonymous, 17);
        sViewsWithIds.put(R.id.message_details_public, 18);
        sViewsWithIds.put(R.id.message_details_not_public, 19);
        sViewsWithIds.put(R.id.message_details_poll_answer_yes_no_layout, 20);
        sViewsWithIds.put(R.id.btn_answer_poll_no, 21);
        sViewsWithIds.put(R.id.btn_answer_poll_yes, 22);
        sViewsWithIds.put(R.id.message_details_poll_answer_numeric_layout, 23);
        sViewsWithIds.put(R.id.message_details_poll_answer_numeric_icon, 24);
        sViewsWithIds.put(R.id.message_details_poll_answer_freetext_layout, 25);
        sViewsWithIds.put(R.id.message_details_poll_answer_freetext_icon, 26);
        sViewsWithIds.put(R.id.message_details_poll_answer_option_list, 27);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * mboundView1 to mboundView3 receive the sender name, display creation time and formatted
     * receiver orgs. They live here because the superclass constructor does not take them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener messageDetailsPollAnswerFreetextInputandroidTextAttrChanged = new InverseBindingListener() {
        // Fires when the free-text EditText changes.
        @Override
        public void onChange() {
            // writes the edited free text back into model.answerText
            String text = TextViewBindingAdapter.getTextString(messageDetailsPollAnswerFreetextInput);
            // Reads mModel when the change happens, so it always writes into the model most
            // recently given to setModel. With no model, or a null answerText field, the edit is
            // dropped.
            MessageDetailGeneralViewModel model = mModel;
            if (model != null) {
                ObservableField<String> modelAnswerText = model.getAnswerText();
                if (modelAnswerText != null) {
                    // Setting the field triggers onChangeModelAnswerText, which sets bit 0x2 and
                    // rebinds. TextViewBindingAdapter.setText returns early when the EditText
                    // already shows the same text, so this round trip does not rewrite the input.
                    modelAnswerText.set(text);
                }
            }
        }
    };
    private InverseBindingListener messageDetailsPollAnswerNumericInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited numeric text back into model.answerNumeric
            String text = TextViewBindingAdapter.getTextString(messageDetailsPollAnswerNumericInput);
            // Same flow as the free-text listener, but through answerNumeric,
            // onChangeModelAnswerNumeric and bit 0x4.
            MessageDetailGeneralViewModel model = mModel;
            if (model != null) {
                ObservableField<String> modelAnswerNumeric = model.getAnswerNumeric();
                if (modelAnswerNumeric != null) {
                    modelAnswerNumeric.set(text);
                }
            }
        }
    };

    public FragmentMessageDetailsTabGeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and collects 28 views into an array indexed by slot
        // before the private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMessageDetailsTabGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: slot 0 for the model, 1 for answerText and 2
        // for answerNumeric, matching updateRegistration and onFieldChange. The casts must follow
        // the superclass constructor's parameter order.
        super(bindingComponent, root, 3
            , (com.google.android.material.chip.Chip) bindings[21]
            , (com.google.android.material.chip.Chip) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageDetailsOutputName.setTag(null);
        this.messageDetailsOutputSubject.setTag(null);
        this.messageDetailsPollAnswerFreetextInput.setTag(null);
        this.messageDetailsPollAnswerNumericInput.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x8 so the first executeBindings fills every view and attaches the text
        // watchers. This replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x8 alone matches every mask tested in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still set. There are no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40 is the generated id of the "model" variable
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel Model) {
        // Moves the change listener from the previous model to this one, or drops it when Model is
        // null, so later property changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the message and both answer fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes the base
        // class schedule a rebind; false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel) object, fieldId);
            case 1 :
                return onChangeModelAnswerText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelAnswerNumeric((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel Model, int fieldId) {
        // fieldId 0 means the whole model changed, so every model-driven view refreshes. Property
        // ids 3 and 4 refresh only the numeric input (0x4) or the free-text input (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // Only id 0 counts here, which is the id ObservableField.set reports.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAnswerNumeric(androidx.databinding.ObservableField<java.lang.String> ModelAnswerNumeric, int fieldId) {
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
        // Takes and clears the bits under the lock. A change that arrives while views are being
        // set then marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelMessageSubject = null;
        java.lang.String modelMessageBody = null;
        java.lang.String modelAnswerTextGet = null;
        rocks.konzertmeister.production.model.message.MessageDto modelMessage = null;
        java.lang.String modelAnswerNumericGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelAnswerText = null;
        java.lang.String modelMessageFrom = null;
        java.lang.String modelMessageSent = null;
        java.lang.String modelMessageReceivers = null;
        androidx.databinding.ObservableField<java.lang.String> modelAnswerNumeric = null;
        rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel model = mModel;

        // Bits: 0x1 model, 0x2 answerText, 0x4 answerNumeric, 0x8 full refresh. The masks 0x9, 0xb
        // and 0xd each combine one data bit with 0x8. Example: a new model plus a typed answer
        // give 0x3, which hits the 0x9, 0xb and 0xd branches but skips the 0x8 watcher setup.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0x9L) != 0) {

                        // With no model or no message, every string stays null and the five
                        // message text views are cleared.
                        if (model != null) {
                            // read model.message
                            modelMessage = model.getMessage();
                        }
                        if (modelMessage != null) {
                            // read model.message.subject
                            modelMessageSubject = modelMessage.getSubject();
                            // read model.message.receiverOrgsFormatted
                            modelMessageReceivers = modelMessage.getReceiverOrgsFormatted();
                            // read model.message.displayCreatedAt
                            modelMessageSent = modelMessage.getDisplayCreatedAt();
                            // read model.message.senderKmUserFullname
                            modelMessageFrom = modelMessage.getSenderKmUserFullname();
                            // read model.message.body
                            modelMessageBody = modelMessage.getBody();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (model != null) {
                        // read model.answerText
                        modelAnswerText = model.getAnswerText();
                    }
                    // Re-points slot 1 at the current answerText field and drops the old one when
                    // the model changed or returned null, so later set calls reach
                    // onChangeModelAnswerText.
                    updateRegistration(1, modelAnswerText);
                    // read model.answerText.get()
                    modelAnswerTextGet = modelAnswerText != null ? modelAnswerText.get() : null;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.answerNumeric
                        modelAnswerNumeric = model.getAnswerNumeric();
                    }
                    // Same re-registration for answerNumeric on slot 2.
                    updateRegistration(2, modelAnswerNumeric);
                    // read model.answerNumeric.get()
                    modelAnswerNumericGet = modelAnswerNumeric != null ? modelAnswerNumeric.get() : null;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelMessageFrom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelMessageSent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelMessageReceivers);
            // The message body goes into messageDetailsOutputName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsOutputName, modelMessageBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsOutputSubject, modelMessageSubject);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsPollAnswerFreetextInput, modelAnswerTextGet);
        }
        // Watchers are attached only on a full refresh. The listeners read mModel when they fire,
        // so a later setModel needs no new watchers.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageDetailsPollAnswerFreetextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageDetailsPollAnswerFreetextInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageDetailsPollAnswerNumericInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageDetailsPollAnswerNumericInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value clears the numeric input, as with the free-text input above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsPollAnswerNumericInput, modelAnswerNumericGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
