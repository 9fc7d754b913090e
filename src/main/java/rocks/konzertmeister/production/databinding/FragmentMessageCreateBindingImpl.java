/*
 * Keeps the message-create screen's views and a CreateMessageViewModel in step in both directions.
 * From model to view, setModel and the change callbacks set bits in the shared mDirtyFlags word
 * and request a rebind. executeBindings then takes and clears those bits, reads only the model
 * values whose bits are set, and writes them into the text fields, checkboxes and type spinner.
 * From view to model, the InverseBindingListener fields are attached on a full pass and copy
 * edited text, checked state or spinner position back into the model's observable fields or
 * setters. Every read and write of mDirtyFlags is guarded by synchronizing on this binding, and
 * the constructor ends with invalidateAll so the first pass fills every view and installs the
 * listeners.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;

public class FragmentMessageCreateBindingImpl extends FragmentMessageCreateBinding {

    /**
     * Null because this layout pulls in no included layouts, and it is passed that way to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry an id but no binding expression to their slot in
     * the bindings array; slots 0 to 12 are left for the root and the bound views that mapBindings
     * finds by tag.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index the constructor casts. For example,
        // message_create_appointment_context goes to slot 14, and bindings[14] is the first view
        // handed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_create_appointment_layout, 13);
        sViewsWithIds.put(R.id.message_create_appointment_context, 14);
        sViewsWithIds.put(R.id.message_create_subject_icon, 15);
        sViewsWithIds.put(R.id.message_create_description_icon, 16);
        sViewsWithIds.put(R.id.message_create_org_icon, 17);
        sViewsWithIds.put(R.id.message_create_member_icon, 18);
        sViewsWithIds.put(R.id.message_create_poll_deadline_layout, 19);
        sViewsWithIds.put(R.id.message_create_poll_deadline_icon, 20);
        sViewsWithIds.put(R.id.message_create_poll_deadline_date, 21);
        sViewsWithIds.put(R.id.message_create_poll_deadline_time, 22);
        sViewsWithIds.put(R.id.message_create_poll_deadline_help, 23);
        sViewsWithIds.put(R.id.message_create_type_layout, 24);
        sViewsWithIds.put(R.id.message_create_type_icon, 25);
        sViewsWithIds.put(R.id.message_create_type_help, 26);
        sViewsWithIds.put(R.id.message_create_polloptions_layout, 27);
        sViewsWithIds.put(R.id.message_create_polloptions_icon, 28);
        sViewsWithIds.put(R.id.message_create_pollanonymous_layout, 29);
        sViewsWithIds.put(R.id.message_create_poll_anonymous_text, 30);
        sViewsWithIds.put(R.id.message_create_poll_anonymous_help, 31);
        sViewsWithIds.put(R.id.message_create_poll_publicresult_layout, 32);
        sViewsWithIds.put(R.id.message_create_poll_publicresult_text, 33);
        sViewsWithIds.put(R.id.message_create_poll_publicresult_help, 34);
        sViewsWithIds.put(R.id.message_create_files_icon, 35);
        sViewsWithIds.put(R.id.message_create_files_help, 36);
        sViewsWithIds.put(R.id.message_create_files_attachment, 37);
        sViewsWithIds.put(R.id.section_distribution_collapse_layout, 38);
        sViewsWithIds.put(R.id.section_distribution_collapse_header, 39);
        sViewsWithIds.put(R.id.section_distribution_collapse_icon, 40);
        sViewsWithIds.put(R.id.message_create_setting_sms_layout, 41);
        sViewsWithIds.put(R.id.message_create_setting_sms_text, 42);
        sViewsWithIds.put(R.id.message_create_setting_sms_help, 43);
        sViewsWithIds.put(R.id.message_create_setting_mail_text, 44);
        sViewsWithIds.put(R.id.message_create_setting_mail_help, 45);
        sViewsWithIds.put(R.id.message_create_setting_allow_answer_layout, 46);
        sViewsWithIds.put(R.id.message_create_setting_allow_answer_text, 47);
        sViewsWithIds.put(R.id.message_create_setting_allow_answer_help, 48);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * Copies the description field's text into model.body whenever the user edits it; the whole
     * path is skipped without error while no model is set or the model returns a null body field.
     */
    private InverseBindingListener messageCreateDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.body.get()
            //         is model.body.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageCreateDescription);
            // localize variables for thread safety
            // model.body != null
            boolean modelBodyJavaLangObjectNull = false;
            // model.body
            androidx.databinding.ObservableField<java.lang.String> modelBody = null;
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            // mModel is read once into a local above, so a setModel call from elsewhere
            // mid-callback cannot make the null check and the use see different models.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelBody = model.getBody();

                modelBodyJavaLangObjectNull = (modelBody) != (null);
                if (modelBodyJavaLangObjectNull) {




                    // ObservableField.set notifies with id 0, which reaches onChangeModelBody and
                    // schedules a rebind; that rebind writes the same text back, but the text
                    // adapter skips setText when the text is unchanged, so the round trip stops
                    // there.
                    modelBody.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the files field's text into model.fileSelectionText, doing nothing while the model or
     * that field is null.
     */
    private InverseBindingListener messageCreateFilesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.fileSelectionText.get()
            //         is model.fileSelectionText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageCreateFiles);
            // localize variables for thread safety
            // model.fileSelectionText
            androidx.databinding.ObservableField<java.lang.String> modelFileSelectionText = null;
            // model.fileSelectionText != null
            boolean modelFileSelectionTextJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                // The field is fetched fresh on each edit, so if the model swaps in a new
                // ObservableField the edit lands in the current one.
                modelFileSelectionText = model.getFileSelectionText();

                modelFileSelectionTextJavaLangObjectNull = (modelFileSelectionText) != (null);
                if (modelFileSelectionTextJavaLangObjectNull) {




                    modelFileSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the member field's text into model.memberSelectionText, doing nothing while the model
     * or that field is null.
     */
    private InverseBindingListener messageCreateMemberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.memberSelectionText.get()
            //         is model.memberSelectionText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageCreateMember);
            // localize variables for thread safety
            // model.memberSelectionText != null
            boolean modelMemberSelectionTextJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;
            // model.memberSelectionText
            androidx.databinding.ObservableField<java.lang.String> modelMemberSelectionText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMemberSelectionText = model.getMemberSelectionText();

                modelMemberSelectionTextJavaLangObjectNull = (modelMemberSelectionText) != (null);
                if (modelMemberSelectionTextJavaLangObjectNull) {




                    modelMemberSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the organisation field's text into model.orgSelectionText, doing nothing while the
     * model or that field is null.
     */
    private InverseBindingListener messageCreateOrgandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.orgSelectionText.get()
            //         is model.orgSelectionText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageCreateOrg);
            // localize variables for thread safety
            // model.orgSelectionText != null
            boolean modelOrgSelectionTextJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;
            // model.orgSelectionText
            androidx.databinding.ObservableField<java.lang.String> modelOrgSelectionText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelOrgSelectionText = model.getOrgSelectionText();

                modelOrgSelectionTextJavaLangObjectNull = (modelOrgSelectionText) != (null);
                if (modelOrgSelectionTextJavaLangObjectNull) {




                    modelOrgSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Passes the anonymous checkbox's new checked state to model.setPollAnonymous; only the model
     * is null-checked because the value goes through a plain setter, not an observable field.
     */
    private InverseBindingListener messageCreatePollAnonymousBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pollAnonymous
            //         is model.setPollAnonymous((boolean) callbackArg_0)
            boolean callbackArg_0 = messageCreatePollAnonymousBox.isChecked();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // Whether this setter raises a change notice depends on the model; no dirty bit of
                // this class is set here directly.
                model.setPollAnonymous(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Passes the public-result checkbox's checked state to model.setPollResultPublic when a model
     * is set.
     */
    private InverseBindingListener messageCreatePollPublicresultBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pollResultPublic
            //         is model.setPollResultPublic((boolean) callbackArg_0)
            boolean callbackArg_0 = messageCreatePollPublicresultBox.isChecked();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setPollResultPublic(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the poll options field's text into model.pollOptionsSelectionText, doing nothing
     * while the model or that field is null.
     */
    private InverseBindingListener messageCreatePolloptionsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pollOptionsSelectionText.get()
            //         is model.pollOptionsSelectionText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageCreatePolloptions);
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;
            // model.pollOptionsSelectionText
            androidx.databinding.ObservableField<java.lang.String> modelPollOptionsSelectionText = null;
            // model.pollOptionsSelectionText != null
            boolean modelPollOptionsSelectionTextJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPollOptionsSelectionText = model.getPollOptionsSelectionText();

                modelPollOptionsSelectionTextJavaLangObjectNull = (modelPollOptionsSelectionText) != (null);
                if (modelPollOptionsSelectionTextJavaLangObjectNull) {




                    modelPollOptionsSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Passes the allow-answer checkbox's checked state to model.setAnswerEnabled when a model is
     * set.
     */
    private InverseBindingListener messageCreateSettingAllowAnswerBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.answerEnabled
            //         is model.setAnswerEnabled((boolean) callbackArg_0)
            boolean callbackArg_0 = messageCreateSettingAllowAnswerBox.isChecked();
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setAnswerEnabled(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Passes the mail checkbox's checked state to model.setSendMail when a model is set.
     */
    private InverseBindingListener messageCreateSettingMailBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.sendMail
            //         is model.setSendMail((boolean) callbackArg_0)
            boolean callbackArg_0 = messageCreateSettingMailBox.isChecked();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setSendMail(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Passes the SMS checkbox's checked state to model.setSendSms when a model is set.
     */
    private InverseBindingListener messageCreateSettingSmsBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.sendSms
            //         is model.setSendSms((boolean) callbackArg_0)
            boolean callbackArg_0 = messageCreateSettingSmsBox.isChecked();
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setSendSms(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the subject field's text into model.subject, doing nothing while the model or that
     * field is null.
     */
    private InverseBindingListener messageCreateSubjectandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.subject.get()
            //         is model.subject.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(messageCreateSubject);
            // localize variables for thread safety
            // model.subject
            androidx.databinding.ObservableField<java.lang.String> modelSubject = null;
            // model.subject != null
            boolean modelSubjectJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSubject = model.getSubject();

                modelSubjectJavaLangObjectNull = (modelSubject) != (null);
                if (modelSubjectJavaLangObjectNull) {




                    modelSubject.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Passes the type spinner's selected position to model.setSelectedMessageTypePosition. It runs
     * both on a new selection and on nothing-selected, so the value can be
     * AdapterView.INVALID_POSITION, which is -1, and it is passed on unchanged.
     */
    private InverseBindingListener messageCreateTypeSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.selectedMessageTypePosition
            //         is model.setSelectedMessageTypePosition((int) callbackArg_0)
            int callbackArg_0 = messageCreateTypeSpinner.getSelectedItemPosition();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setSelectedMessageTypePosition(((int) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 49-slot array, indexes 0 to 48, with tagged
     * bound views and with the views listed in sViewsWithIds.
     */
    public FragmentMessageCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentMessageCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots this class registers, localFieldId 0 to 6 in
        // onFieldChange. The views follow in the order the base constructor declares them, each
        // cast to its widget type, so a mismatched slot fails here with ClassCastException.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.EditText) bindings[22]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            );
        // These tags only marked the bound views for mapBindings; clearing them leaves getTag free
        // for other code on these views.
        this.messageCreateDescription.setTag(null);
        this.messageCreateFiles.setTag(null);
        this.messageCreateMember.setTag(null);
        this.messageCreateOrg.setTag(null);
        this.messageCreatePollAnonymousBox.setTag(null);
        this.messageCreatePollPublicresultBox.setTag(null);
        this.messageCreatePolloptions.setTag(null);
        this.messageCreateSettingAllowAnswerBox.setTag(null);
        this.messageCreateSettingMailBox.setTag(null);
        this.messageCreateSettingSmsBox.setTag(null);
        this.messageCreateSubject.setTag(null);
        this.messageCreateTypeSpinner.setTag(null);
        // Slot 0 is always the root, here a ScrollView that has no bound values but whose tag is
        // also cleared.
        android.widget.ScrollView _v = (android.widget.ScrollView) bindings[0];
        this.mboundView0 = _v;
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Without this first invalidation no pass would run until a model is set, and the inverse
        // listeners would never be attached.
        invalidateAll();
    }

    /**
     * Marks the binding for a full pass and schedules it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value with flag 7 alone.
                // Every mask in executeBindings includes 0x80, so one full pass refreshes every
                // view and attaches the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings.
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
     * Accepts only variable id 40, which this class treats as its model. Any other id returns
     * false so callers know this layout has no such variable, while an object of the wrong type
     * under id 40 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Installs a new model, which may be null, and marks every model-derived view for refresh.
     */
    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel Model) {
        // Registering in slot 0 first drops the listener on any previous model and listens to the
        // new one, so later change notices only come from the model being shown.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new model refreshes every
            // view. With a null model the texts become null, the checkboxes unchecked and the
            // spinner goes to position 0.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that property 40 changed, then schedules the
        // pass.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Routes a change notice from a registered observable to its handler by the slot number it was
     * registered under in updateRegistration. A true result is what makes the base class schedule
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel) object, fieldId);
            case 1 :
                return onChangeModelOrgSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelFileSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelBody((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelMemberSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelPollOptionsSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelSubject((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot leaves the flags alone and asks for no rebind.
        return false;
    }
    /**
     * Turns a change notice from the model into the dirty bit of the views it affects; any field
     * id other than those listed returns false and triggers nothing.
     */
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model, int fieldId) {
        // field ids: 0 = all, 86 = subject, 11 = body, 51 = orgSelectionText,
        // 37 = memberSelectionText, 56 = pollOptionsSelectionText, 25 = fileSelectionText
        if (fieldId == 0) {
            // Id 0 means the whole model changed, so bit 0x1 rereads everything, including the
            // checkboxes and spinner, which have no bit of their own.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 86) {
            // Example: the model notifies id 86, so bit 0x40 is set, and in executeBindings only
            // the 0xc1 section is non-zero, so only the subject field is reread and rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when model.orgSelectionText itself changes; ObservableField.set notifies with id 0,
     * and that id alone sets bit 0x2.
     */
    private boolean onChangeModelOrgSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelOrgSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when model.fileSelectionText changes; id 0 sets bit 0x4.
     */
    private boolean onChangeModelFileSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelFileSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when model.body changes; id 0 sets bit 0x8.
     */
    private boolean onChangeModelBody(androidx.databinding.ObservableField<java.lang.String> ModelBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when model.memberSelectionText changes; id 0 sets bit 0x10.
     */
    private boolean onChangeModelMemberSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelMemberSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when model.pollOptionsSelectionText changes; id 0 sets bit 0x20.
     */
    private boolean onChangeModelPollOptionsSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelPollOptionsSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when model.subject changes; id 0 sets bit 0x40.
     */
    private boolean onChangeModelSubject(androidx.databinding.ObservableField<java.lang.String> ModelSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending model changes to the views and, on a full pass, attaches the view-to-model
     * listeners.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change arriving during this pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or one of its fields is null:
        // null text, unchecked boxes and spinner position 0.
        java.lang.String modelOrgSelectionTextGet = null;
        int modelSelectedMessageTypePosition = 0;
        boolean modelPollAnonymous = false;
        java.lang.String modelFileSelectionTextGet = null;
        java.lang.String modelBodyGet = null;
        java.lang.String modelMemberSelectionTextGet = null;
        java.lang.String modelPollOptionsSelectionTextGet = null;
        boolean modelAnswerEnabled = false;
        boolean modelPollResultPublic = false;
        boolean modelSendMail = false;
        boolean modelSendSms = false;
        java.lang.String modelSubjectGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelFileSelectionText = null;
        androidx.databinding.ObservableField<java.lang.String> modelOrgSelectionText = null;
        androidx.databinding.ObservableField<java.lang.String> modelMemberSelectionText = null;
        // mModel is read once so the whole pass works on one model even if setModel runs
        // meanwhile.
        rocks.konzertmeister.production.fragment.message.create.viewmodel.CreateMessageViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelSubject = null;
        androidx.databinding.ObservableField<java.lang.String> modelPollOptionsSelectionText = null;
        androidx.databinding.ObservableField<java.lang.String> modelBody = null;

        // 0xff covers all eight flags; if none is set, the reads are skipped and the writes below
        // are skipped too.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x83 is model, orgSelectionText and full pass. Example: with only 0x2 set, 0x2 &
            // 0x83 is 0x2, so this section runs, while 0x2 & 0x85 is 0, so the files section does
            // not.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (model != null) {
                        // read model.orgSelectionText
                        modelOrgSelectionText = model.getOrgSelectionText();
                    }
                    // Called even with null so the listener on a field the model no longer returns
                    // is dropped. A field replaced on the model is only picked up after a
                    // model-level notice or a full pass.
                    updateRegistration(1, modelOrgSelectionText);


                    if (modelOrgSelectionText != null) {
                        // read model.orgSelectionText.get()
                        modelOrgSelectionTextGet = modelOrgSelectionText.get();
                    }
            }
            // 0x81: the boolean settings and spinner position have no bit of their own, so they
            // are read only on a new model, a model notice with id 0, or a full pass.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (model != null) {
                        // read model.sendSms
                        modelSendSms = model.isSendSms();
                        // read model.pollResultPublic
                        modelPollResultPublic = model.isPollResultPublic();
                        // read model.sendMail
                        modelSendMail = model.isSendMail();
                        // read model.selectedMessageTypePosition
                        modelSelectedMessageTypePosition = model.getSelectedMessageTypePosition();
                        // read model.answerEnabled
                        modelAnswerEnabled = model.isAnswerEnabled();
                        // read model.pollAnonymous
                        modelPollAnonymous = model.isPollAnonymous();
                    }
            }
            // 0x85 is model, fileSelectionText and full pass; slot 2 is re-registered as with the
            // organisation field.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (model != null) {
                        // read model.fileSelectionText
                        modelFileSelectionText = model.getFileSelectionText();
                    }
                    updateRegistration(2, modelFileSelectionText);


                    if (modelFileSelectionText != null) {
                        // read model.fileSelectionText.get()
                        modelFileSelectionTextGet = modelFileSelectionText.get();
                    }
            }
            // 0x89 is model, body and full pass; slot 3 follows the current body field.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (model != null) {
                        // read model.body
                        modelBody = model.getBody();
                    }
                    updateRegistration(3, modelBody);


                    if (modelBody != null) {
                        // read model.body.get()
                        modelBodyGet = modelBody.get();
                    }
            }
            // 0x91 is model, memberSelectionText and full pass; slot 4 follows the current member
            // field.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (model != null) {
                        // read model.memberSelectionText
                        modelMemberSelectionText = model.getMemberSelectionText();
                    }
                    updateRegistration(4, modelMemberSelectionText);


                    if (modelMemberSelectionText != null) {
                        // read model.memberSelectionText.get()
                        modelMemberSelectionTextGet = modelMemberSelectionText.get();
                    }
            }
            // 0xa1 is model, pollOptionsSelectionText and full pass; slot 5 follows the current
            // poll options field.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (model != null) {
                        // read model.pollOptionsSelectionText
                        modelPollOptionsSelectionText = model.getPollOptionsSelectionText();
                    }
                    updateRegistration(5, modelPollOptionsSelectionText);


                    if (modelPollOptionsSelectionText != null) {
                        // read model.pollOptionsSelectionText.get()
                        modelPollOptionsSelectionTextGet = modelPollOptionsSelectionText.get();
                    }
            }
            // 0xc1 is model, subject and full pass; slot 6 follows the current subject field.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.subject
                        modelSubject = model.getSubject();
                    }
                    updateRegistration(6, modelSubject);


                    if (modelSubject != null) {
                        // read model.subject.get()
                        modelSubjectGet = modelSubject.get();
                    }
            }
        }
        // Writes use the same masks as the reads above, so a view is only written when its value
        // was just read.
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.messageCreateDescription, modelBodyGet);
        }
        // Only the full-pass bit attaches listeners, so they are set after construction or
        // invalidateAll and not on every change. The text adapter tracks the watcher it added and
        // swaps it out, so a second full pass does not stack watchers.
        if ((dirtyFlags & 0x80L) != 0) {

            // The three text callbacks are null, leaving the inverse listener as the only reaction
            // to edits.
            TextViewBindingAdapter.setTextWatcher(this.messageCreateDescription
                , (TextViewBindingAdapter.BeforeTextChanged)null
                , (TextViewBindingAdapter.OnTextChanged)null
                , (TextViewBindingAdapter.AfterTextChanged)null
                , messageCreateDescriptionandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.messageCreateFiles
                , (TextViewBindingAdapter.BeforeTextChanged)null
                , (TextViewBindingAdapter.OnTextChanged)null
                , (TextViewBindingAdapter.AfterTextChanged)null
                , messageCreateFilesandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.messageCreateMember
                , (TextViewBindingAdapter.BeforeTextChanged)null
                , (TextViewBindingAdapter.OnTextChanged)null
                , (TextViewBindingAdapter.AfterTextChanged)null
                , messageCreateMemberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.messageCreateOrg
                , (TextViewBindingAdapter.BeforeTextChanged)null
                , (TextViewBindingAdapter.OnTextChanged)null
                , (TextViewBindingAdapter.AfterTextChanged)null
                , messageCreateOrgandroidTextAttrChanged);
            // Installs a checked-change listener that calls the inverse listener; setting a new
            // one replaces the old, so each box has one.
            CompoundButtonBindingAdapter.setListeners(this.messageCreatePollAnonymousBox
                , (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreatePollAnonymousBoxandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.messageCreatePollPublicresultBox
                , (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreatePollPublicresultBoxandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.messageCreatePolloptions
                , (TextViewBindingAdapter.BeforeTextChanged)null
                , (TextViewBindingAdapter.OnTextChanged)null
                , (TextViewBindingAdapter.AfterTextChanged)null
                , messageCreatePolloptionsandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.messageCreateSettingAllowAnswerBox
                , (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreateSettingAllowAnswerBoxandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.messageCreateSettingMailBox
                , (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreateSettingMailBoxandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.messageCreateSettingSmsBox
                , (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreateSettingSmsBoxandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.messageCreateSubject
                , (TextViewBindingAdapter.BeforeTextChanged)null
                , (TextViewBindingAdapter.OnTextChanged)null
                , (TextViewBindingAdapter.AfterTextChanged)null
                , messageCreateSubjectandroidTextAttrChanged);
            // The selection listener calls the inverse listener for both a selection and
            // nothing-selected.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.messageCreateTypeSpinner
            , (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null
            , (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null
            , messageCreateTypeSpinnerandroidSelectedItemPositionAttrChanged);
        }
        // Shows model.fileSelectionText, or clears the field when it is null.
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.messageCreateFiles, modelFileSelectionTextGet);
        }
        // Shows model.memberSelectionText, or clears the field when it is null.
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.messageCreateMember, modelMemberSelectionTextGet);
        }
        // Shows model.orgSelectionText, or clears the field when it is null.
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.messageCreateOrg, modelOrgSelectionTextGet);
        }
        // The checkbox and spinner adapters change the view only when the value differs, so
        // writing back a value that just came from the view does not fire its listener again.
        if ((dirtyFlags & 0x81L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.messageCreatePollAnonymousBox, modelPollAnonymous);
            CompoundButtonBindingAdapter.setChecked(this.messageCreatePollPublicresultBox, modelPollResultPublic);
            CompoundButtonBindingAdapter.setChecked(this.messageCreateSettingAllowAnswerBox, modelAnswerEnabled);
            CompoundButtonBindingAdapter.setChecked(this.messageCreateSettingMailBox, modelSendMail);
            CompoundButtonBindingAdapter.setChecked(this.messageCreateSettingSmsBox, modelSendSms);
            // The spinner position is passed as is; a position outside the adapter's range is left
            // to the Spinner to handle.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.messageCreateTypeSpinner, modelSelectedMessageTypePosition);
        }
        // Shows model.pollOptionsSelectionText, or clears the field when it is null.
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.messageCreatePolloptions, modelPollOptionsSelectionTextGet);
        }
        // Shows model.subject, or clears the field when it is null.
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.messageCreateSubject, modelSubjectGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.orgSelectionText
        flag 2 (0x4L): model.fileSelectionText
        flag 3 (0x8L): model.body
        flag 4 (0x10L): model.memberSelectionText
        flag 5 (0x20L): model.pollOptionsSelectionText
        flag 6 (0x40L): model.subject
        flag 7 (0x80L): null
    flag mapping end*/
}
