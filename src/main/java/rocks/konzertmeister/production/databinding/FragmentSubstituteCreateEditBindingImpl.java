/*
 * Binds the substitute create/edit form to a CreateOrEditOrgSubstituteViewModel in both
 * directions. The constructor maps the inflated view tree into an array, hands the named views to
 * the base class and schedules a full bind. After that, setModel, or a change reported by the
 * model or by one of its four ObservableField<String> values, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits under the lock, re-reads only the
 * dirty values and writes them into three EditTexts, the mail field and two checkboxes. The
 * InverseBindingListener fields carry user edits back: each one reads its view and writes the
 * matching model value when the model is present.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

public class FragmentSubstituteCreateEditBindingImpl extends FragmentSubstituteCreateEditBinding  {

    /**
     * Null because this layout includes no other layouts; it is passed to mapBindings together
     * with sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array for views found by id, filling slots 7 to
        // 16; the lower slots 0 to 6 hold the views that carry bindings and are cleared of their
        // tags in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.musicpiece_input_org_layout, 7);
        sViewsWithIds.put(R.id.create_substitute_name_layout, 8);
        sViewsWithIds.put(R.id.btn_open_contact_picker, 9);
        sViewsWithIds.put(R.id.create_musicpiece_arranger_layout, 10);
        sViewsWithIds.put(R.id.create_musicpiece_publisher_layout, 11);
        sViewsWithIds.put(R.id.create_musicpiece_orchestration_layout, 12);
        sViewsWithIds.put(R.id.create_musicpiece_type_layout, 13);
        sViewsWithIds.put(R.id.create_musicpiece_type, 14);
        sViewsWithIds.put(R.id.create_substitute_suborg_spinner, 15);
        sViewsWithIds.put(R.id.tou_substitute_agreement_box, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Unnamed views kept privately because bindings target them: slot 1 shows firstname, slot 2
     * lastname and slot 5 mobile, and each also gets a text watcher that writes back to the model.
     */
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView5;

    /**
     * mapBindings walks the root view and fills an array of 17 slots, which is one past the
     * highest index in sViewsWithIds, then the private constructor casts each slot to its view
     * type.
     */
    public FragmentSubstituteCreateEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSubstituteCreateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed slots: slot 0 for the model and slots 1 to 4 for its
        // firstname, mobile, lastname and mail fields, matching the ids used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 5
            , (ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Spinner) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (android.widget.EditText) bindings[3]
            );
        this.editSubstituteActiveBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.touSubstituteInformBox.setTag(null);
        this.touSubstituteMail.setTag(null);
        setRootTag(root);
        // Schedules the first bind with bit 5 set, so that pass installs every listener and reads
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with only bit 5.
                // Every mask in executeBindings (0x21, 0x23, 0x25, 0x29, 0x31, 0x3f) contains
                // 0x20, so all values are re-read and the listeners are installed again.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any dirty bit is set, reading under the same lock the
        // writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 40, the same id setModel reports through notifyPropertyChanged. Any
     * other id returns false so the caller can tell the variable does not belong to this layout. A
     * value of another type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel Model) {
        // Moves observation slot 0 to the new model, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 appears in every read mask, so a new model makes executeBindings fetch all
            // five values again.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change of the model variable to this binding's observers; requestRebind then
        // schedules executeBindings rather than running it here.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the observation slot registered in setModel and executeBindings. Returning
        // true asks for a rebind; an unknown slot returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel) object, fieldId);
            case 1 :
                return onChangeModelFirstname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelMobile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelLastname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelMail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel Model, int fieldId) {
        // Id 0 means the model reported a change of all its properties. It is handled like a new
        // model: bit 0 re-reads everything, including the two checkbox values.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // Each remaining id sets the bit of one text field, so only that field's
            // ObservableField is fetched, re-registered and shown again: 26 sets the firstname
            // bit, 28 lastname, 31 mail and 39 mobile. No id here refreshes active or
            // informAppointment.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each of the four field handlers reacts only to id 0, which an ObservableField reports when
     * its value is set. It marks the one bit whose mask reads that field, for example 0x2 here for
     * firstname.
     */
    private boolean onChangeModelFirstname(androidx.databinding.ObservableField<java.lang.String> ModelFirstname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMobile(androidx.databinding.ObservableField<java.lang.String> ModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLastname(androidx.databinding.ObservableField<java.lang.String> ModelLastname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMail(androidx.databinding.ObservableField<java.lang.String> ModelMail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives during the bind
        // therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFirstnameGet = null;
        java.lang.String modelMobileGet = null;
        boolean modelActive = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelInformAppointment = false;
        androidx.databinding.ObservableField<java.lang.String> modelFirstname = null;
        // The model is read once into a local, so every value in this pass comes from the same
        // model even if setModel runs meanwhile.
        rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel Model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelMobile = null;
        java.lang.String modelLastnameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelLastname = null;
        java.lang.String modelMailGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelMail = null;

        // 0x3f covers bits 0 to 5. When only unrelated bits are set, this skips all reads.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 is bits 0, 1 and 5: a new model, a firstname change or a full invalidation. For
            // example, if only mail changed, the flags are 0x10, and 0x10 & 0x23 is 0, so
            // firstname is neither read nor rewritten.
            if ((dirtyFlags & 0x23L) != 0) {
                if (Model != null) {
                    // read Model.firstname
                    modelFirstname = Model.getFirstname();
                }
                // Registers even when the field is null, so slot 1 always follows whatever
                // firstname field the current model returns, and changes on a replaced field
                // object no longer mark this binding dirty.
                updateRegistration(1, modelFirstname);


                if (modelFirstname != null) {
                    // read Model.firstname.get()
                    modelFirstnameGet = modelFirstname.get();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (Model != null) {
                    // read Model.mobile
                    modelMobile = Model.getMobile();
                }
                updateRegistration(2, modelMobile);


                if (modelMobile != null) {
                    // read Model.mobile.get()
                    modelMobileGet = modelMobile.get();
                }
            }
            // active and informAppointment are plain booleans read only under 0x21, that is, on a
            // new model or a full invalidation. With a null model both stay false and the boxes
            // are unchecked.
            if ((dirtyFlags & 0x21L) != 0) {
                if (Model != null) {
                    // read Model.active
                    modelActive = Model.isActive();
                    // read Model.informAppointment
                    androidxDatabindingViewDataBindingSafeUnboxModelInformAppointment = Model.isInformAppointment();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (Model != null) {
                    // read Model.lastname
                    modelLastname = Model.getLastname();
                }
                updateRegistration(3, modelLastname);


                if (modelLastname != null) {
                    // read Model.lastname.get()
                    modelLastnameGet = modelLastname.get();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (Model != null) {
                    // read Model.mail
                    modelMail = Model.getMail();
                }
                updateRegistration(4, modelMail);


                if (modelMail != null) {
                    // read Model.mail.get()
                    modelMailGet = modelMail.get();
                }
            }
        }
        // Uses the same 0x21 mask as the read, so the checkboxes are touched only when their
        // values were actually read in this pass.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.editSubstituteActiveBox, modelActive);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.touSubstituteInformBox, (boolean)androidxDatabindingViewDataBindingSafeUnboxModelInformAppointment);
        }
        // Listeners are attached only on a full invalidation because they do not depend on the
        // model; each reads mModel when it fires. Without this branch, user edits would never
        // reach the model.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.editSubstituteActiveBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, editSubstituteActiveBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.touSubstituteInformBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, touSubstituteInformBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.touSubstituteMail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, touSubstituteMailandroidTextAttrChanged);
        }
        // Each setText uses the same mask as its read. Writing outside that mask would push the
        // unread null and wipe the text the user typed.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelFirstnameGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelLastnameGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelMobileGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.touSubstituteMail, modelMailGet);
        }
    }
    /**
     * Runs when the active checkbox is toggled and writes its checked state to the model; it does
     * nothing when no model is set.
     */
    private androidx.databinding.InverseBindingListener editSubstituteActiveBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.active
            //         is model.setActive((boolean) checked)
            boolean checked = editSubstituteActiveBox.isChecked();
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel Model = mModel;
            // model != null
            boolean ModelJavaLangObjectNull = false;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                Model.setActive(((boolean) (checked)));
            }
        }
    };
    /**
     * Copies the first-name text into model.firstname. Setting that field fires
     * onChangeModelFirstname, which sets bit 1 and schedules a rebind that writes the value back.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.firstname.get()
            //         is model.firstname.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel Model = mModel;
            // model.firstname != null
            boolean modelFirstnameJavaLangObjectNull = false;
            // model.firstname
            androidx.databinding.ObservableField<java.lang.String> modelFirstname = null;
            // model != null
            boolean ModelJavaLangObjectNull = false;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {


                modelFirstname = Model.getFirstname();

                modelFirstnameJavaLangObjectNull = (modelFirstname) != (null);
                if (modelFirstnameJavaLangObjectNull) {




                    modelFirstname.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same pattern for the last-name box (slot 2) and model.lastname.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.lastname.get()
            //         is model.lastname.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel Model = mModel;
            // model.lastname != null
            boolean modelLastnameJavaLangObjectNull = false;
            // model.lastname
            androidx.databinding.ObservableField<java.lang.String> modelLastname = null;
            // model != null
            boolean ModelJavaLangObjectNull = false;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {


                modelLastname = Model.getLastname();

                modelLastnameJavaLangObjectNull = (modelLastname) != (null);
                if (modelLastnameJavaLangObjectNull) {




                    modelLastname.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same pattern for the mobile box (slot 5) and model.mobile.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mobile.get()
            //         is model.mobile.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // model.mobile != null
            boolean modelMobileJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel Model = mModel;
            // model.mobile
            androidx.databinding.ObservableField<java.lang.String> modelMobile = null;
            // model != null
            boolean ModelJavaLangObjectNull = false;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {


                modelMobile = Model.getMobile();

                modelMobileJavaLangObjectNull = (modelMobile) != (null);
                if (modelMobileJavaLangObjectNull) {




                    modelMobile.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Writes the inform checkbox state through setInformAppointment. That setter is not tied to
     * any dirty bit, so the box is not refreshed from the model afterwards.
     */
    private androidx.databinding.InverseBindingListener touSubstituteInformBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.informAppointment
            //         is model.setInformAppointment((boolean) checked)
            boolean checked = touSubstituteInformBox.isChecked();
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel Model = mModel;
            // model != null
            boolean ModelJavaLangObjectNull = false;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                Model.setInformAppointment(((boolean) (checked)));
            }
        }
    };
    /**
     * Same pattern as the name fields, for the mail field and model.mail.
     */
    private androidx.databinding.InverseBindingListener touSubstituteMailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mail.get()
            //         is model.mail.set((java.lang.String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(touSubstituteMail);
            // localize variables for thread safety
            // model
            rocks.konzertmeister.production.fragment.substitute.viewmodel.CreateOrEditOrgSubstituteViewModel Model = mModel;
            // model.mail != null
            boolean modelMailJavaLangObjectNull = false;
            // model.mail
            androidx.databinding.ObservableField<java.lang.String> modelMail = null;
            // model != null
            boolean ModelJavaLangObjectNull = false;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {


                modelMail = Model.getMail();

                modelMailJavaLangObjectNull = (modelMail) != (null);
                if (modelMailJavaLangObjectNull) {




                    modelMail.set(((java.lang.String) (text)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.firstname
        flag 2 (0x4L): model.mobile
        flag 3 (0x8L): model.lastname
        flag 4 (0x10L): model.mail
        flag 5 (0x20L): null
    flag mapping end*/
}
