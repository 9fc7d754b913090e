/*
 * Concrete poll bottom sheet binding that copies message details from the view model into text
 * views and keeps two EditTexts in two-way sync with the model's answerText and answerNumeric
 * fields. A dirty mask records what changed: setModel and model notifications raise bits,
 * requestRebind schedules executeBindings, and that pass snapshots and clears the mask, then
 * rewrites only the views whose bits were set. Three observation slots track the model, its
 * answerText field and its answerNumeric field. Each pass re-registers the two field slots so they
 * follow whichever field objects the model currently holds. Text the user types flows back through
 * two inverse listeners.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentDashboardPollBottomSheetBindingImpl extends FragmentDashboardPollBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 8 to 26 of the bindings array. Slots 0 to 7 hold the root
        // and the views that receive bound values, which are located by tag.
        sViewsWithIds.put(R.id.openPollDetailsGeneralBtn, 8);
        sViewsWithIds.put(R.id.message_details_org_icon, 9);
        sViewsWithIds.put(R.id.message_details_subject_layout, 10);
        sViewsWithIds.put(R.id.message_details_subject_icon, 11);
        sViewsWithIds.put(R.id.message_details_name_icon, 12);
        sViewsWithIds.put(R.id.message_details_poll_answer_layout, 13);
        sViewsWithIds.put(R.id.message_details_poll_deadline, 14);
        sViewsWithIds.put(R.id.message_details_anonymous, 15);
        sViewsWithIds.put(R.id.message_details_not_anonymous, 16);
        sViewsWithIds.put(R.id.message_details_public, 17);
        sViewsWithIds.put(R.id.message_details_not_public, 18);
        sViewsWithIds.put(R.id.message_details_poll_answer_yes_no_layout, 19);
        sViewsWithIds.put(R.id.btn_answer_poll_no, 20);
        sViewsWithIds.put(R.id.btn_answer_poll_yes, 21);
        sViewsWithIds.put(R.id.message_details_poll_answer_numeric_layout, 22);
        sViewsWithIds.put(R.id.message_details_poll_answer_numeric_icon, 23);
        sViewsWithIds.put(R.id.message_details_poll_answer_freetext_layout, 24);
        sViewsWithIds.put(R.id.message_details_poll_answer_freetext_icon, 25);
        sViewsWithIds.put(R.id.message_details_poll_answer_option_list, 26);
    }
    /**
     * Root view. Slots 1 to 3 below are unnamed TextViews that show the sender's full name, the
     * creation time and the formatted receiver organisations, in that order.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Runs when the free-text EditText changes: it reads the view's text and writes it into
     * model.answerText. If the model or its answerText field is null at that moment, the typed
     * text is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener messageDetailsPollAnswerFreetextInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.answerText.get()
            //         is model.answerText.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageDetailsPollAnswerFreetextInput);
            // model.answerText
            androidx.databinding.ObservableField<java.lang.String> modelAnswerText = null;
            // model
            rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel model = mModel;

            // mModel is copied into a local once, so the null check and the write below both use
            // the same model.
            if ((model != null)) {
                // model.answerText != null
                boolean modelAnswerTextJavaLangObjectNull = false;



                modelAnswerText = model.getAnswerText();

                modelAnswerTextJavaLangObjectNull = (modelAnswerText) != (null);
                if (modelAnswerTextJavaLangObjectNull) {




                    // Writing the field notifies slot 1, which raises flag 0x2 and schedules a
                    // pass that writes the same text back. The text adapter leaves the view alone
                    // when the content already matches, so the echo stops there.
                    modelAnswerText.set((java.lang.String) (callbackArg_0));
                }
            }
        }
    };
    /**
     * Same path as the free-text listener, but for the numeric EditText and model.answerNumeric.
     * Whatever text is in the view is stored unparsed.
     */
    private androidx.databinding.InverseBindingListener messageDetailsPollAnswerNumericInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.answerNumeric.get()
            //         is model.answerNumeric.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageDetailsPollAnswerNumericInput);
            // model.answerNumeric != null
            boolean modelAnswerNumericJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel model = mModel;
            // model.answerNumeric
            androidx.databinding.ObservableField<java.lang.String> modelAnswerNumeric = null;



            if ((model) != (null)) {




                modelAnswerNumeric = model.getAnswerNumeric();

                modelAnswerNumericJavaLangObjectNull = (modelAnswerNumeric) != (null);
                if (modelAnswerNumericJavaLangObjectNull) {




                    modelAnswerNumeric.set((java.lang.String) (callbackArg_0));
                }
            }
        }
    };

    public FragmentDashboardPollBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 27 slots: indices 0 to 7 for the tagged views and 8 to 26 for the views
        // with ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardPollBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observation slots: 0 for the model, 1 for answerText and 2 for
        // answerNumeric, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.chip.Chip) bindings[20]
            , (com.google.android.material.chip.Chip) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.chip.Chip) bindings[8]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Each tagged view's tag is cleared after mapping, so it no longer carries the layout's
        // binding marker.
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
        setRootTag(root);
        // Schedules the first pass. invalidateAll sets only 0x8, which every mask in
        // executeBindings includes, so this pass writes all views and attaches both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced. Nothing is lost,
                // because 0x8 is included in masks 0x9, 0xb, 0xd and 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so pending work simply means some bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable id. A value of the wrong type fails the cast below.
        boolean variableSet = true;
        // 40 is the id of the "model" variable
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel Model) {
        // Moves observation slot 0 to the new model before storing it, so property notifications
        // from the previous model no longer reach this binding.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x1 lies inside masks 0x9, 0xb and 0xd, so a new model re-reads the message and
            // both answer fields.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers of the model property before scheduling the pass.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observation slot that fired, and fieldId is the property id reported
        // by the observed object.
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
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // Property id 3 raises flag 0x4, so the next pass re-reads only answerNumeric and
            // rewrites the numeric input.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // Property id 4 raises flag 0x2, so the next pass re-reads only answerText and
            // rewrites the free-text input.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids raise no flag. Header texts therefore refresh only on setModel, an
        // all-properties notification or invalidateAll.
        return false;
    }
    private boolean onChangeModelAnswerText(androidx.databinding.ObservableField<java.lang.String> ModelAnswerText, int fieldId) {
        // For an ObservableField, id 0 reports a new value, and the bit makes the next pass reload
        // answerText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAnswerNumeric(androidx.databinding.ObservableField<java.lang.String> ModelAnswerNumeric, int fieldId) {
        // Same as above for answerNumeric, using flag 0x4.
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
        // The mask is snapshotted and reset under the lock. Bits raised while this pass runs are
        // kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxModelAnswerNumericGet = null;
        java.lang.String messageGetSubject = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxModelAnswerTextGet = null;
        java.lang.String messageGetReceiverOrgsFormatted = null;
        java.lang.String messageGetDisplayCreatedAt = null;
        java.lang.String messageGetSenderKmUserFullname = null;
        rocks.konzertmeister.production.model.message.MessageDto modelMessage = null;
        java.lang.String messageGetBody = null;
        androidx.databinding.ObservableField<java.lang.String> modelAnswerNumeric = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxModelAnswerText = null;
        androidx.databinding.ObservableField<java.lang.String> modelAnswerText = null;
        // Read once. Every value below derives from this reference, and all the locals stay null
        // when it is null.
        rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel model = mModel;

        // 0xf is the union of all four flags. Example: flags 0x4 pass this check, fail 0x9 and
        // 0xb, and match only 0xd.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0x9 means a new model (0x1) or a full invalidation (0x8). Example: a new
                // answerText value alone gives flags 0x2, and 0x2 & 0x9 is 0, so the header texts
                // are left untouched.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (model != null) {
                            // read model.message
                            modelMessage = model.getMessage();
                        }

                        // A null message leaves all five strings null, so their views receive null
                        // text.
                        if (modelMessage != null) {
                            // read model.message.subject
                            messageGetSubject = modelMessage.getSubject();
                            // read model.message.receiverOrgsFormatted
                            messageGetReceiverOrgsFormatted = modelMessage.getReceiverOrgsFormatted();
                            // read model.message.displayCreatedAt
                            messageGetDisplayCreatedAt = modelMessage.getDisplayCreatedAt();
                            // read model.message.senderKmUserFullname
                            messageGetSenderKmUserFullname = modelMessage.getSenderKmUserFullname();
                            // read model.message.body
                            messageGetBody = modelMessage.getBody();
                        }
                }
                // 0xb is 0x1 | 0x2 | 0x8: a new model, an answerText change, or a full
                // invalidation.
                if ((dirtyFlags & 0xbL) != 0) {



                        if (model != null) {
                            // read model.answerText
                            modelAnswerText = model.getAnswerText();
                        }
                        // Runs even when the model is null, so slot 1 always follows the field
                        // object currently in use.
                        updateRegistration(1, modelAnswerText);


                        if (modelAnswerText != null) {
                            // read model.answerText.get()
                            androidXDatabindingViewDataBindingSafeUnboxModelAnswerText = modelAnswerText.get();
                        }
                }
                // 0xd is 0x1 | 0x4 | 0x8, the numeric counterpart of the answerText block above.
                if ((dirtyFlags & 0xdL) != 0) {



                        if (model != null) {
                            // read model.answerNumeric
                            modelAnswerNumeric = model.getAnswerNumeric();
                        }
                        updateRegistration(2, modelAnswerNumeric);


                        if (modelAnswerNumeric != null) {
                            // read model.answerNumeric.get()
                            androidXDatabindingViewDataBindingSafeUnboxModelAnswerNumericGet = modelAnswerNumeric.get();
                        }
                }
        }
        // Uses the same 0x9 gate as the reads above, so the message locals are always loaded
        // before they are written to views.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, messageGetSenderKmUserFullname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageGetDisplayCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, messageGetReceiverOrgsFormatted);
            // The view field named for the name receives the message body, while the subject view
            // receives the subject.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsOutputName, messageGetBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsOutputSubject, messageGetSubject);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Writes answerText's current value, or null when the model or the field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsPollAnswerFreetextInput, androidXDatabindingViewDataBindingSafeUnboxModelAnswerText);
        }
        // Only invalidateAll sets 0x8. The watchers are attached on the first pass and again only
        // when invalidateAll is called, and setModel never reattaches them.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageDetailsPollAnswerFreetextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageDetailsPollAnswerFreetextInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageDetailsPollAnswerNumericInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageDetailsPollAnswerNumericInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Writes answerNumeric's current value, or null when the model or the field is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageDetailsPollAnswerNumericInput, androidXDatabindingViewDataBindingSafeUnboxModelAnswerNumericGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.answerText
        flag 2 (0x4L): model.answerNumeric
        flag 3 (0x8L): null
    flag mapping end*/
}
