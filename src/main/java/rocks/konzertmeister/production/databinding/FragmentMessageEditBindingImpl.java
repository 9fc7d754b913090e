/*
 * Binds the message edit screen's views to an EditMessageViewModel in both directions: the model's
 * observable text fields and boolean flags are written into text boxes and check boxes, and
 * listeners copy user edits back into the model. Changes are tracked as bits in mDirtyFlags, where
 * setModel, invalidateAll and the per-field change callbacks set bits, and executeBindings, run by
 * the library after requestRebind, takes and clears those bits and updates only the views whose
 * bits are set. Seven observed objects are registered under local ids 0 to 6: the model itself
 * plus six ObservableField<String> instances read from it, each re-registered whenever it is
 * re-read. The constructor must finish mapping views and set the full-refresh bit before any
 * binding pass, because the text watchers and checked listeners are attached only on that pass.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.message.edit.viewmodel.EditMessageViewModel;

/**
 * Concrete binding for the layout: the superclass holds the view fields, and this class adds the
 * root ScrollView, the dirty-bit tracking and the two-way listeners.
 */
public class FragmentMessageEditBindingImpl extends FragmentMessageEditBinding {

    /**
     * No included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that have an id but no binding
        // expression; they fill slots 11 to 39, after the root at 0 and the ten bound views at 1
        // to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 11);
        sViewsWithIds.put(R.id.message_create_subject_icon, 12);
        sViewsWithIds.put(R.id.message_create_description_icon, 13);
        sViewsWithIds.put(R.id.message_create_org_icon, 14);
        sViewsWithIds.put(R.id.message_create_member_icon, 15);
        sViewsWithIds.put(R.id.message_create_poll_deadline_layout, 16);
        sViewsWithIds.put(R.id.message_create_poll_deadline_icon, 17);
        sViewsWithIds.put(R.id.message_create_poll_deadline_date, 18);
        sViewsWithIds.put(R.id.message_create_poll_deadline_time, 19);
        sViewsWithIds.put(R.id.message_create_poll_deadline_help, 20);
        sViewsWithIds.put(R.id.message_create_polloptions_layout, 21);
        sViewsWithIds.put(R.id.message_create_polloptions_icon, 22);
        sViewsWithIds.put(R.id.message_create_files_icon, 23);
        sViewsWithIds.put(R.id.message_create_files_help, 24);
        sViewsWithIds.put(R.id.message_create_files_attachment, 25);
        sViewsWithIds.put(R.id.message_create_poll_publicresult_layout, 26);
        sViewsWithIds.put(R.id.message_create_poll_publicresult_text, 27);
        sViewsWithIds.put(R.id.message_create_poll_publicresult_help, 28);
        sViewsWithIds.put(R.id.section_distribution_collapse_layout, 29);
        sViewsWithIds.put(R.id.section_distribution_collapse_header, 30);
        sViewsWithIds.put(R.id.section_distribution_collapse_icon, 31);
        sViewsWithIds.put(R.id.message_create_setting_mail_text, 32);
        sViewsWithIds.put(R.id.message_create_setting_mail_help, 33);
        sViewsWithIds.put(R.id.message_create_setting_inform_users_layout, 34);
        sViewsWithIds.put(R.id.message_create_setting_inform_users_text, 35);
        sViewsWithIds.put(R.id.message_create_setting_inform_users_help, 36);
        sViewsWithIds.put(R.id.message_create_setting_reset_answer_layout, 37);
        sViewsWithIds.put(R.id.message_create_setting_reset_answer_text, 38);
        sViewsWithIds.put(R.id.message_create_setting_reset_answer_help, 39);
    }

    /**
     * Root view at slot 0, held here because the superclass constructor takes no field for it.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMessageEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the total slot count, indices 0 to 39: the root, ten bound views and 29 id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private FragmentMessageEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable objects this binding can watch, matching local ids 0 to 6
        // used by updateRegistration and onFieldChange. The casts assume the view types in the
        // layout; if a view at a slot has another type, construction throws ClassCastException.
        super(bindingComponent, root, 7
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[25]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.EditText) bindings[18]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.EditText) bindings[19]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.TextView) bindings[32]
                , (android.widget.CheckBox) bindings[10]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.TextView) bindings[38]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.TextView) bindings[30]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.LinearLayout) bindings[29]
        );
        // Clears the tags that mapBindings used to find the bound views, once they are stored in
        // fields.
        this.messageCreateDescription.setTag(null);
        this.messageCreateFiles.setTag(null);
        this.messageCreateMember.setTag(null);
        this.messageCreateOrg.setTag(null);
        this.messageCreatePollPublicresultBox.setTag(null);
        this.messageCreatePolloptions.setTag(null);
        this.messageCreateSettingInformUsersBox.setTag(null);
        this.messageCreateSettingMailBox.setTag(null);
        this.messageCreateSettingResetAnswerBox.setTag(null);
        this.messageCreateSubject.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Field initializers, including mDirtyFlags and the inverse listeners, have already run
        // when super returned, so invalidateAll replaces the all-ones start value with the single
        // full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-refresh bit and every mask tested in executeBindings includes it,
            // so one pass rereads everything and also attaches the listeners; any other bits add
            // nothing once it is set, which is why this assigns rather than ORs.
            mDirtyFlags = 0x80L;
        }
        // Only schedules executeBindings; the views are not touched yet.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work; the read uses the same lock as the
        // writers.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 40, the model, belongs to this layout; any other id returns false so
        // the caller knows it was not taken.
        if (40 == variableId) {
            // A non-null value of another type throws ClassCastException; null is accepted and
            // clears the model.
            setModel((EditMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable EditMessageViewModel Model) {
        // Moves the slot 0 change listener from the previous model to the new one; a null model
        // just unregisters it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every model-dependent mask, so a new model rereads all six text
            // fields and the four boolean flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 40 changed.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for the model and 1 to 6 for the
        // six ObservableFields, so the unchecked casts rely on that mapping matching
        // executeBindings. Returning true marks the binding as needing a rebind; false ignores the
        // event.
        switch (localFieldId) {
            case 0:
                return onChangeModel((EditMessageViewModel) object, fieldId);
            case 1:
                return onChangeModelOrgSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelFileSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelBody((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeModelMemberSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelPollOptionsSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeModelSubject((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(EditMessageViewModel Model, int fieldId) {
        // Property id 0 means the whole model changed and is treated like setting a new model.
        // Each other id listed sets the bit of one text field, so the field is fetched again from
        // its getter and a replaced ObservableField instance gets picked up; for example id 51
        // sets 0x2, and mask 0x83 then rereads and re-registers orgSelectionText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id, including any for the four boolean flags, is ignored, so the
        // check boxes change only through bit 0x1 or 0x80.
        return false;
    }

    /**
     * Fires when the field itself notifies a change; ObservableField.set reports id 0, which sets
     * bit 0x2 so the org view receives the new string.
     */
    private boolean onChangeModelOrgSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelOrgSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the file selection text, bit 0x4, read under mask 0x85.
     */
    private boolean onChangeModelFileSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelFileSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the body text, bit 0x8, read under mask 0x89.
     */
    private boolean onChangeModelBody(androidx.databinding.ObservableField<java.lang.String> ModelBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the member selection text, bit 0x10, read under mask 0x91.
     */
    private boolean onChangeModelMemberSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelMemberSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the poll options text, bit 0x20, read under mask 0xa1.
     */
    private boolean onChangeModelPollOptionsSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelPollOptionsSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the subject text, bit 0x40, read under mask 0xc1.
     */
    private boolean onChangeModelSubject(androidx.databinding.ObservableField<java.lang.String> ModelSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step; a change that arrives while the views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelResetAnswers = false;
        java.lang.String modelOrgSelectionTextGet = null;
        boolean modelPollResultPublic = false;
        boolean modelInformUsers = false;
        java.lang.String modelBodyGet = null;
        java.lang.String modelMemberSelectionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelOrgSelectionText = null;
        java.lang.String modelFileSelectionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelFileSelectionText = null;
        androidx.databinding.ObservableField<java.lang.String> modelBody = null;
        androidx.databinding.ObservableField<java.lang.String> modelSubject = null;
        java.lang.String modelPollOptionsSelectionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelMemberSelectionText = null;
        // Reads the model once, so the whole pass works on one model even if setModel replaces
        // mModel meanwhile.
        EditMessageViewModel model = mModel;
        boolean modelSendMail = false;
        androidx.databinding.ObservableField<java.lang.String> modelPollOptionsSelectionText = null;
        java.lang.String modelSubjectGet = null;

        // 0xff covers all eight bits; if none are set nothing is read, and each view update below
        // is still tested on its own.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x83 combines 0x80 for a full refresh, 0x2 for an org text change and 0x1 for a new
            // model. With a null model the field stays null, so slot 1 is unregistered and the org
            // view is given null text.
            if ((dirtyFlags & 0x83L) != 0) {
                    if (model != null) {
                        // read model.orgSelectionText
                        modelOrgSelectionText = model.getOrgSelectionText();
                    }
                    // Re-registering on every read moves the listener to whichever ObservableField
                    // instance the model now returns, dropping the old one.
                    updateRegistration(1, modelOrgSelectionText);
                        if (modelOrgSelectionText != null) {
                            // read model.orgSelectionText.get()
                            modelOrgSelectionTextGet = modelOrgSelectionText.get();
                        }
                }
            // 0x85 combines the file text bit 0x4 with 0x80 and 0x1.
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
            // 0x89 combines the body bit 0x8 with 0x80 and 0x1.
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
            // 0x91 combines the member text bit 0x10 with 0x80 and 0x1.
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
            // The four flags are plain getters, not observables, so nothing is registered for
            // them; with a null model they stay false and every box ends up unchecked.
            if ((dirtyFlags & 0x81L) != 0) {
                    if (model != null) {
                        // read model.resetAnswers
                        modelResetAnswers = model.isResetAnswers();
                        // read model.pollResultPublic
                        modelPollResultPublic = model.isPollResultPublic();
                        // read model.informUsers
                        modelInformUsers = model.isInformUsers();
                        // read model.sendMail
                        modelSendMail = model.isSendMail();
                    }
                }
            // 0xa1 combines the poll options bit 0x20 with 0x80 and 0x1.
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
            // 0xc1 combines the subject bit 0x40 with 0x80 and 0x1; model property id 86 also sets
            // 0x40.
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
        // Each write uses the same mask as its read above, so a view is only written with a value
        // read in this pass. TextViewBindingAdapter.setText leaves the view alone when the text is
        // unchanged, so an edit echoed back from the model does not reset the cursor.
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageCreateDescription, modelBodyGet);
        }
        // Listeners are attached only on a full-refresh pass and stay in place through later
        // partial passes. The before, on-change and after callbacks are null; the
        // InverseBindingListener is what copies each text change into the model.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageCreateDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageCreateDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageCreateFiles, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageCreateFilesandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageCreateMember, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageCreateMemberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageCreateOrg, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageCreateOrgandroidTextAttrChanged);
            // For check boxes the plain checked-change listener is null and the
            // InverseBindingListener pushes each toggle into the model setter.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.messageCreatePollPublicresultBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreatePollPublicresultBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageCreatePolloptions, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageCreatePolloptionsandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.messageCreateSettingInformUsersBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreateSettingInformUsersBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.messageCreateSettingMailBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreateSettingMailBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.messageCreateSettingResetAnswerBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, messageCreateSettingResetAnswerBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageCreateSubject, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageCreateSubjectandroidTextAttrChanged);
        }
        // Writes the file text read under the same mask.
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageCreateFiles, modelFileSelectionTextGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageCreateMember, modelMemberSelectionTextGet);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageCreateOrg, modelOrgSelectionTextGet);
        }
        // CompoundButtonBindingAdapter.setChecked only changes a box whose state differs, so
        // writing the value the user just set does not fire its listener again.
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.messageCreatePollPublicresultBox, modelPollResultPublic);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.messageCreateSettingInformUsersBox, modelInformUsers);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.messageCreateSettingMailBox, modelSendMail);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.messageCreateSettingResetAnswerBox, modelResetAnswers);
        }
        // Writes the poll options text read under the same mask.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageCreatePolloptions, modelPollOptionsSelectionTextGet);
        }
        // Writes the subject text read under the same mask.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageCreateSubject, modelSubjectGet);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it, so the first
     * pass runs with 0x80 alone; every read and write is locked on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Copies the description view's text into model.body, doing nothing while the model or its
     * body field is null. The set fires the field's change callback, which sets bit 0x8 and
     * schedules a pass that writes the same string back, and setText then skips it.
     */
    private InverseBindingListener messageCreateDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.body.set(value)
            //         is model.body.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageCreateDescription);
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model.body
            androidx.databinding.ObservableField<java.lang.String> modelBody = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            // The model is read from mModel on each call, so edits go to whichever model is
            // current when the text changes.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelBody = model.getBody();

                boolean modelBodyJavaLangObjectNull = false;

                modelBodyJavaLangObjectNull = (modelBody) != (null);
                if (modelBodyJavaLangObjectNull) {




                    modelBody.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the files view's text into model.fileSelectionText; the set marks bit 0x4 and the
     * value returns to the view unchanged.
     */
    private InverseBindingListener messageCreateFilesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.fileSelectionText.set(value)
            //         is model.fileSelectionText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageCreateFiles);
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model.fileSelectionText
            androidx.databinding.ObservableField<java.lang.String> modelFileSelectionText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelFileSelectionText = model.getFileSelectionText();

                boolean modelFileSelectionTextJavaLangObjectNull = false;

                modelFileSelectionTextJavaLangObjectNull = (modelFileSelectionText) != (null);
                if (modelFileSelectionTextJavaLangObjectNull) {




                    modelFileSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the member view's text into model.memberSelectionText; the set marks bit 0x10.
     */
    private InverseBindingListener messageCreateMemberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.memberSelectionText.set(value)
            //         is model.memberSelectionText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageCreateMember);
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model.memberSelectionText
            androidx.databinding.ObservableField<java.lang.String> modelMemberSelectionText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMemberSelectionText = model.getMemberSelectionText();

                boolean modelMemberSelectionTextJavaLangObjectNull = false;

                modelMemberSelectionTextJavaLangObjectNull = (modelMemberSelectionText) != (null);
                if (modelMemberSelectionTextJavaLangObjectNull) {




                    modelMemberSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the org view's text into model.orgSelectionText; the set marks bit 0x2.
     */
    private InverseBindingListener messageCreateOrgandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.orgSelectionText.set(value)
            //         is model.orgSelectionText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageCreateOrg);
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model.orgSelectionText
            androidx.databinding.ObservableField<java.lang.String> modelOrgSelectionText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelOrgSelectionText = model.getOrgSelectionText();

                boolean modelOrgSelectionTextJavaLangObjectNull = false;

                modelOrgSelectionTextJavaLangObjectNull = (modelOrgSelectionText) != (null);
                if (modelOrgSelectionTextJavaLangObjectNull) {




                    modelOrgSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the poll result box's checked state into model.setPollResultPublic; nothing happens
     * while the model is null.
     */
    private InverseBindingListener messageCreatePollPublicresultBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pollResultPublic
            //         is model.setPollResultPublic((boolean) callbackArg_0)
            boolean callbackArg_0 = messageCreatePollPublicresultBox.isChecked();
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // The flag is a plain property, so the value goes through the setter rather than
                // an ObservableField.
                model.setPollResultPublic(callbackArg_0);
            }
        }
    };
    /**
     * Copies the poll options view's text into model.pollOptionsSelectionText; the set marks bit
     * 0x20.
     */
    private InverseBindingListener messageCreatePolloptionsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.pollOptionsSelectionText.set(value)
            //         is model.pollOptionsSelectionText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageCreatePolloptions);
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model.pollOptionsSelectionText
            androidx.databinding.ObservableField<java.lang.String> modelPollOptionsSelectionText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPollOptionsSelectionText = model.getPollOptionsSelectionText();

                boolean modelPollOptionsSelectionTextJavaLangObjectNull = false;

                modelPollOptionsSelectionTextJavaLangObjectNull = (modelPollOptionsSelectionText) != (null);
                if (modelPollOptionsSelectionTextJavaLangObjectNull) {




                    modelPollOptionsSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the inform users box's state into model.setInformUsers, skipped for a null model.
     */
    private InverseBindingListener messageCreateSettingInformUsersBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.informUsers
            //         is model.setInformUsers((boolean) callbackArg_0)
            boolean callbackArg_0 = messageCreateSettingInformUsersBox.isChecked();
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setInformUsers(callbackArg_0);
            }
        }
    };
    /**
     * Copies the mail box's state into model.setSendMail, skipped for a null model.
     */
    private InverseBindingListener messageCreateSettingMailBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.sendMail
            //         is model.setSendMail((boolean) callbackArg_0)
            boolean callbackArg_0 = messageCreateSettingMailBox.isChecked();
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setSendMail(callbackArg_0);
            }
        }
    };
    /**
     * Copies the reset answer box's state into model.setResetAnswers, skipped for a null model.
     */
    private InverseBindingListener messageCreateSettingResetAnswerBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.resetAnswers
            //         is model.setResetAnswers((boolean) callbackArg_0)
            boolean callbackArg_0 = messageCreateSettingResetAnswerBox.isChecked();
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setResetAnswers(callbackArg_0);
            }
        }
    };
    /**
     * Copies the subject view's text into model.subject, skipped when the model or its subject
     * field is null.
     */
    private InverseBindingListener messageCreateSubjectandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.subject.set(value)
            //         is model.subject.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageCreateSubject);
            // localize variables for thread safety
            // model
            EditMessageViewModel model = mModel;
            // model.subject
            androidx.databinding.ObservableField<java.lang.String> modelSubject = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSubject = model.getSubject();

                boolean modelSubjectJavaLangObjectNull = false;

                modelSubjectJavaLangObjectNull = (modelSubject) != (null);
                if (modelSubjectJavaLangObjectNull) {




                    // This set marks bit 0x40, and the next pass writes the same text back, which
                    // setText leaves as it is.
                    modelSubject.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
