/*
 * Binds the room access creation form to a CreateRoomAccessViewModel in both directions: the
 * model's mail and mailAccepted observable fields fill the mail text field and the checkbox, and
 * two inverse listeners write user edits back into those same fields. Three observed slots feed
 * onFieldChange: slot 0 is the model, slot 1 its mailAccepted field and slot 2 its mail field, and
 * each change sets a bit in mDirtyFlags. executeBindings snapshots the bits, re-registers the
 * field slots, reads current values and writes only the views whose bits are set, installing the
 * two change listeners only on the full-invalidate bit.
 */
package rocks.konzertmeister.production.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rocks.konzertmeister.production.R;

public class FragmentRoomaccessCreateBindingImpl extends FragmentRoomaccessCreateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 3 to 14; slot 0 is the root layout and slots 1 and 2 are
        // the mail field and checkbox, found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.access_type_spinner, 3);
        sViewsWithIds.put(R.id.access_type_help, 4);
        sViewsWithIds.put(R.id.access_mode_spinner, 5);
        sViewsWithIds.put(R.id.access_mode_help, 6);
        sViewsWithIds.put(R.id.room_access_user_layout, 7);
        sViewsWithIds.put(R.id.user_access_mail_help, 8);
        sViewsWithIds.put(R.id.f_list_header, 9);
        sViewsWithIds.put(R.id.f_create_room_access_member_list, 10);
        sViewsWithIds.put(R.id.room_access_org_layout, 11);
        sViewsWithIds.put(R.id.room_access_org_search, 12);
        sViewsWithIds.put(R.id.f_roomaccess_org_list_searchresult, 13);
        sViewsWithIds.put(R.id.f_roomaccess_org_list_search_no_data, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener btnUserAccessMailAcceptandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox state changes and copies isChecked into model.mailAccepted; with
        // a null model or a null mailAccepted field the change is dropped.
        @Override
        public void onChange() {
            // Inverse of model.mailAccepted.get()
            //         is model.getMailAccepted().set((Boolean) callbackArg_0)
            boolean callbackArg_0 = btnUserAccessMailAccept.isChecked();
            // localize variables for thread safety
            // model.getMailAccepted()
            androidx.databinding.ObservableField<java.lang.Boolean> modelMailAccepted = null;
            // model
            rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel.CreateRoomAccessViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getMailAccepted() != null
            boolean modelMailAcceptedJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMailAccepted = model.getMailAccepted();

                modelMailAcceptedJavaLangObjectNull = (modelMailAccepted) != (null);
                if (modelMailAcceptedJavaLangObjectNull) {




                    // Setting the field notifies slot 1, which marks bit 0x2 and requests a
                    // rebind; setChecked then finds the same state and leaves the checkbox alone.
                    modelMailAccepted.set((callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener roomAccessUserMailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in the mail field and copies its text into model.mail, doing
        // nothing when the model or its mail field is null.
        @Override
        public void onChange() {
            // Inverse of model.mail.get()
            //         is model.getMail().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(roomAccessUserMail);
            // localize variables for thread safety
            // model.getMail()
            androidx.databinding.ObservableField<java.lang.String> modelMail = null;
            // model
            rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel.CreateRoomAccessViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getMail() != null
            boolean modelMailJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMail = model.getMail();

                modelMailJavaLangObjectNull = (modelMail) != (null);
                if (modelMailJavaLangObjectNull) {




                    // This set notifies slot 2 and marks bit 0x4; the rebind passes the same text
                    // back, which setText skips when the content is unchanged, so typing does not
                    // loop.
                    modelMail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentRoomaccessCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array from the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRoomaccessCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the number of observed slots used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.ListView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ListView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.SearchView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags mapBindings used on the tag-found views and the root; setRootTag then
        // marks the root.
        this.btnUserAccessMailAccept.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.roomAccessUserMail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is inside every mask in executeBindings, so a full pass rereads both
                // fields and also installs the two change listeners; because the constructor calls
                // this, the listeners are in place after the first pass.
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
        // Only variable id 40, the id setModel announces, is accepted; other ids return false.
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel.CreateRoomAccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel.CreateRoomAccessViewModel Model) {
        // Registers slot 0 on the new model before storing it, so its property changes reach
        // onChangeModel; passing null drops the old registration.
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
        // Routes a notification by slot: 0 the model, 1 mailAccepted, 2 mail; any other slot
        // returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel.CreateRoomAccessViewModel) object, fieldId);
            case 1 :
                return onChangeModelMailAccepted((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelMail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel.CreateRoomAccessViewModel Model, int fieldId) {
        // Field id 0 marks the whole model dirty with bit 0x1, which rereads both fields on the
        // next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // Field id 31 sets bit 0x4, the same bit a mail field change sets, so only the mail
            // text is rebound.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
            // Field id 32 sets bit 0x2, the mailAccepted bit, so only the checkbox is rebound.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMailAccepted(androidx.databinding.ObservableField<java.lang.Boolean> ModelMailAccepted, int fieldId) {
        // A value change on the mailAccepted field arrives as field id 0 and marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMail(androidx.databinding.ObservableField<java.lang.String> ModelMail, int fieldId) {
        // A value change on the mail field arrives as field id 0 and marks bit 0x4.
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
            // Taking and zeroing the flags in one locked step lets a change made during this pass
            // set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel.CreateRoomAccessViewModel model = mModel;
        java.lang.String modelMailGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelMailAccepted = null;
        androidx.databinding.ObservableField<java.lang.String> modelMail = null;
        java.lang.Boolean modelMailAcceptedGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb covers the model, mailAccepted and full-invalidate bits; for example after only
            // a mail change (0x4) this block is skipped and the checkbox keeps its state.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (model != null) {
                        // read model.mailAccepted
                        modelMailAccepted = model.getMailAccepted();
                    }
                    // Re-registering slot 1 on the field just read moves observation to a
                    // replacement field object; a null model or field unregisters it.
                    updateRegistration(1, modelMailAccepted);


                    // A null field leaves the value null, which later shows as an unchecked box.
                    if (modelMailAccepted != null) {
                        // read model.mailAccepted.get()
                        modelMailAcceptedGet = modelMailAccepted.get();
                    }
            }
            // 0xd covers the model, mail and full-invalidate bits; a change of mailAccepted alone
            // (0x2) skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.mail
                        modelMail = model.getMail();
                    }
                    // Same re-registration for slot 2 on the mail field object.
                    updateRegistration(2, modelMail);


                    if (modelMail != null) {
                        // read model.mail.get()
                        modelMailGet = modelMail.get();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // safeUnbox maps a null Boolean to false, so a missing value shows an unchecked box.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnUserAccessMailAccept, androidx.databinding.ViewDataBinding.safeUnbox(modelMailAcceptedGet));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on the full-invalidate bit; a later setModel needs no
            // new ones because both listeners read mModel each time they fire.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.btnUserAccessMailAccept, (android.widget.CompoundButton.OnCheckedChangeListener)null, btnUserAccessMailAcceptandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.roomAccessUserMail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, roomAccessUserMailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null mail value is passed through to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomAccessUserMail, modelMailGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.mailAccepted
        flag 2 (0x4L): model.mail
        flag 3 (0x8L): null
    flag mapping end*/
}
