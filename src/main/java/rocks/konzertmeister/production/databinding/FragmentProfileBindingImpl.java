/*
 * Keeps a profile screen's views and a ProfileViewModel in step in both directions. Model values
 * fill four text inputs, an address view and ten checkboxes, and user edits are written back into
 * the model's ObservableFields. Change callbacks such as onFieldChange and setModel only set bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, rereads and re-registers only the fields whose bits are set, and pushes their values into
 * the views. Slot numbers 0 to 15 tie each updateRegistration call to one onFieldChange case and
 * one dirty bit, and bit 16 forces a full pass that also installs the write-back listeners.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import rocks.konzertmeister.production.R;

/**
 * Binding for the profile layout with a single variable, the view model held in mModel, and
 * sixteen observable slots: the model itself in slot 8 plus fifteen of its ObservableFields.
 * mDirtyFlags is the only shared mutable state, and every read or write of it after the field
 * initializer happens inside synchronized(this). Views are written in executeBindings, apart from
 * the tag resets in the constructor.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    /**
     * Null because the layout maps no included sub-layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Only slots 16 to 64 are
     * listed. These views carry no bound values and are only handed to the superclass as fields.
     * Slots 0 to 15 are the root and the views this binding writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.progress is put at slot 16, and the private constructor casts bindings[16]
        // to ProgressBar. If a slot number changes here, its cast must change with it, or the
        // superclass gets the wrong view or a ClassCastException is thrown.
        sViewsWithIds.put(R.id.progress, 16);
        sViewsWithIds.put(R.id.user_avatar, 17);
        sViewsWithIds.put(R.id.upload_avatar_button, 18);
        sViewsWithIds.put(R.id.reset_avatar_button, 19);
        sViewsWithIds.put(R.id.name_icon, 20);
        sViewsWithIds.put(R.id.mail_icon, 21);
        sViewsWithIds.put(R.id.mail_not_verified_section, 22);
        sViewsWithIds.put(R.id.btn_send_verify_mail, 23);
        sViewsWithIds.put(R.id.password_icon, 24);
        sViewsWithIds.put(R.id.btn_reset_pw, 25);
        sViewsWithIds.put(R.id.mobile_icon, 26);
        sViewsWithIds.put(R.id.birthday_icon, 27);
        sViewsWithIds.put(R.id.profile_input_birthday, 28);
        sViewsWithIds.put(R.id.profile_input_address_input_layout, 29);
        sViewsWithIds.put(R.id.profile_input_address_icon, 30);
        sViewsWithIds.put(R.id.profile_absences_header, 31);
        sViewsWithIds.put(R.id.profile_absences_layout, 32);
        sViewsWithIds.put(R.id.profile_absences_icon, 33);
        sViewsWithIds.put(R.id.profile_absences, 34);
        sViewsWithIds.put(R.id.profile_absences_help, 35);
        sViewsWithIds.put(R.id.profile_subaccount_header, 36);
        sViewsWithIds.put(R.id.profile_subaccount_layout, 37);
        sViewsWithIds.put(R.id.profile_subaccount_icon, 38);
        sViewsWithIds.put(R.id.profile_subaccount, 39);
        sViewsWithIds.put(R.id.profile_subaccount_help, 40);
        sViewsWithIds.put(R.id.profile_org_representation_header, 41);
        sViewsWithIds.put(R.id.profile_org_representation_layout, 42);
        sViewsWithIds.put(R.id.profile_org_representation_icon, 43);
        sViewsWithIds.put(R.id.profile_org_representation, 44);
        sViewsWithIds.put(R.id.profile_org_representation_help, 45);
        sViewsWithIds.put(R.id.profile_setting_mail_text, 46);
        sViewsWithIds.put(R.id.profile_setting_mail_pinnwall_text, 47);
        sViewsWithIds.put(R.id.profile_setting_push_text, 48);
        sViewsWithIds.put(R.id.profile_setting_sms_text, 49);
        sViewsWithIds.put(R.id.profile_setting_app_reminder_text, 50);
        sViewsWithIds.put(R.id.profile_setting_allow_google_text, 51);
        sViewsWithIds.put(R.id.profile_setting_auto_attend_app_text, 52);
        sViewsWithIds.put(R.id.profile_setting_show_attendance_profile_picture_text, 53);
        sViewsWithIds.put(R.id.profile_setting_show_dashboard_layout, 54);
        sViewsWithIds.put(R.id.profile_setting_show_dashboard_text, 55);
        sViewsWithIds.put(R.id.appointment_list_ical_second_header, 56);
        sViewsWithIds.put(R.id.profile_language_spinner, 57);
        sViewsWithIds.put(R.id.profile_sort_spinner, 58);
        sViewsWithIds.put(R.id.profile_sort_help, 59);
        sViewsWithIds.put(R.id.profile_display_spinner, 60);
        sViewsWithIds.put(R.id.profile_display_help, 61);
        sViewsWithIds.put(R.id.profile_setting_activate_preview_text, 62);
        sViewsWithIds.put(R.id.btn_test_push, 63);
        // Slot 64 is the highest, which is why the public constructor asks mapBindings for an
        // array of 65 entries.
        sViewsWithIds.put(R.id.btn_delete_account, 64);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener profileInputFirstnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the first-name input's text changes, through the watcher installed by
        // executeBindings on a full rebind. It copies the current text into model.firstname, so
        // the view model holds what the user typed.
        @Override
        public void onChange() {
            // Inverse of model.firstname.get()
            //         is model.firstname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(profileInputFirstname);
            // localize variables for thread safety
            // model.firstname
            androidx.databinding.ObservableField<java.lang.String> modelFirstnameToUpdate = null;
            // model != null
            boolean modelFirstnameToUpdateJavaLangObjectNull = false;
            // The model is read into a local once, so the null check and the getter call below act
            // on the same instance even if setModel swaps mModel meanwhile.
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;



            // With no model set, the typed text is dropped. It is not kept for a model set later.
            modelFirstnameToUpdateJavaLangObjectNull = (model) != (null);
            if (modelFirstnameToUpdateJavaLangObjectNull) {




                modelFirstnameToUpdate = model.getFirstname();

                // A model whose getFirstname returns null also drops the edit.
                if (modelFirstnameToUpdate != null) {
                    // Setting the field makes it notify its registered callback, which reaches
                    // onFieldChange slot 12 and sets bit 0x1000. The rebind then calls setText
                    // with the same string, and the adapter skips it because the text is
                    // unchanged, so the edit does not loop back into this listener.
                    modelFirstnameToUpdate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back path for the last-name input. Its text goes into model.lastname, whose
     * change then arrives on slot 10 and marks bit 0x400.
     */
    private androidx.databinding.InverseBindingListener profileInputLastnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.lastname.get()
            //         is model.lastname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(profileInputLastname);
            // localize variables for thread safety
            // model != null
            boolean modelLastnameToUpdateJavaLangObjectNull = false;
            // model.lastname
            androidx.databinding.ObservableField<java.lang.String> modelLastnameToUpdate = null;
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;



            modelLastnameToUpdateJavaLangObjectNull = (model) != (null);
            // A null model or a null lastname field means the edit is ignored.
            if (modelLastnameToUpdateJavaLangObjectNull) {




                modelLastnameToUpdate = model.getLastname();

                if (modelLastnameToUpdate != null) {
                    modelLastnameToUpdate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the mail input into model.mail. The resulting change comes back on slot 11
     * with bit 0x800, and the text is re-applied only if it differs from what the view shows.
     */
    private androidx.databinding.InverseBindingListener profileInputMailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mail.get()
            //         is model.mail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(profileInputMail);
            // localize variables for thread safety
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelMailToUpdateJavaLangObjectNull = false;
            // model.mail
            androidx.databinding.ObservableField<java.lang.String> modelMailToUpdate = null;



            modelMailToUpdateJavaLangObjectNull = (model) != (null);
            if (modelMailToUpdateJavaLangObjectNull) {




                modelMailToUpdate = model.getMail();

                if (modelMailToUpdate != null) {
                    modelMailToUpdate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the mobile input into model.mobile. The change arrives again on slot 14 with
     * bit 0x4000.
     */
    private androidx.databinding.InverseBindingListener profileInputMobileandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mobile.get()
            //         is model.mobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(profileInputMobile);
            // localize variables for thread safety
            // model.mobile
            androidx.databinding.ObservableField<java.lang.String> modelMobileToUpdate = null;
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelMobileToUpdateJavaLangObjectNull = false;



            modelMobileToUpdateJavaLangObjectNull = (model) != (null);
            if (modelMobileToUpdateJavaLangObjectNull) {




                modelMobileToUpdate = model.getMobile();

                if (modelMobileToUpdate != null) {
                    modelMobileToUpdate.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs through the checked-change listener installed on a full rebind. It reads the checkbox
     * state and stores it in model.settingEnablePreview.
     */
    private androidx.databinding.InverseBindingListener profileSettingActivatePreviewBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingEnablePreview.get()
            //         is model.settingEnablePreview.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingActivatePreviewBox.isChecked();
            // localize variables for thread safety
            // model.settingEnablePreview
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingEnablePreviewToUpdate = null;
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelSettingEnablePreviewToUpdateJavaLangObjectNull = false;



            modelSettingEnablePreviewToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingEnablePreviewToUpdateJavaLangObjectNull) {




                modelSettingEnablePreviewToUpdate = model.getSettingEnablePreview();

                if (modelSettingEnablePreviewToUpdate != null) {
                    // The primitive is boxed into a Boolean on set, so this path never stores
                    // null. The change returns on slot 2 as bit 0x4, and setChecked then finds the
                    // box already matches and leaves it alone.
                    modelSettingEnablePreviewToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores this checkbox's state into its model field. The echo comes back on slot 5 as bit 0x20
     * and is applied under mask 0x10120.
     */
    private androidx.databinding.InverseBindingListener profileSettingAllowGoogleBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingAllowGoogle.get()
            //         is model.settingAllowGoogle.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingAllowGoogleBox.isChecked();
            // localize variables for thread safety
            // model.settingAllowGoogle
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingAllowGoogleToUpdate = null;
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelSettingAllowGoogleToUpdateJavaLangObjectNull = false;



            modelSettingAllowGoogleToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingAllowGoogleToUpdateJavaLangObjectNull) {




                modelSettingAllowGoogleToUpdate = model.getSettingAllowGoogle();

                if (modelSettingAllowGoogleToUpdate != null) {
                    modelSettingAllowGoogleToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the app-reminder checkbox state into model.settingAppReminder. The echo returns on
     * slot 7 as bit 0x80.
     */
    private androidx.databinding.InverseBindingListener profileSettingAppReminderBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingAppReminder.get()
            //         is model.settingAppReminder.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingAppReminderBox.isChecked();
            // localize variables for thread safety
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelSettingAppReminderToUpdateJavaLangObjectNull = false;
            // model.settingAppReminder
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingAppReminderToUpdate = null;



            modelSettingAppReminderToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingAppReminderToUpdateJavaLangObjectNull) {




                modelSettingAppReminderToUpdate = model.getSettingAppReminder();

                if (modelSettingAppReminderToUpdate != null) {
                    modelSettingAppReminderToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Feeds the auto-attend checkbox into the field returned by
     * getSettingAutoAttendAppointmentOnCreate. The local names drop the OnCreate part but refer to
     * that same field, which reports back on slot 15 as bit 0x8000.
     */
    private androidx.databinding.InverseBindingListener profileSettingAutoAttendAppBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingAutoAttendAppointmentOnCreate.get()
            //         is model.settingAutoAttendAppointmentOnCreate.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingAutoAttendAppBox.isChecked();
            // localize variables for thread safety
            // model.settingAutoAttendAppointmentOnCreate
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingAutoAttendAppointmentToUpdate = null;
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelSettingAutoAttendAppointmentToUpdateJavaLangObjectNull = false;



            modelSettingAutoAttendAppointmentToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingAutoAttendAppointmentToUpdateJavaLangObjectNull) {




                modelSettingAutoAttendAppointmentToUpdate = model.getSettingAutoAttendAppointmentOnCreate();

                if (modelSettingAutoAttendAppointmentToUpdate != null) {
                    modelSettingAutoAttendAppointmentToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the mail checkbox state into model.settingMail. The echo returns on slot 6 as bit
     * 0x40.
     */
    private androidx.databinding.InverseBindingListener profileSettingMailBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingMail.get()
            //         is model.settingMail.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingMailBox.isChecked();
            // localize variables for thread safety
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelSettingMailToUpdateJavaLangObjectNull = false;
            // model.settingMail
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingMailToUpdate = null;



            modelSettingMailToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingMailToUpdateJavaLangObjectNull) {




                modelSettingMailToUpdate = model.getSettingMail();

                if (modelSettingMailToUpdate != null) {
                    modelSettingMailToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the Pinnwall checkbox state into model.settingMailPinnwall. The echo returns on slot
     * 0 as bit 0x1.
     */
    private androidx.databinding.InverseBindingListener profileSettingMailPinnwallBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingMailPinnwall.get()
            //         is model.settingMailPinnwall.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingMailPinnwallBox.isChecked();
            // localize variables for thread safety
            // model != null
            boolean modelSettingMailPinnwallToUpdateJavaLangObjectNull = false;
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model.settingMailPinnwall
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingMailPinnwallToUpdate = null;



            modelSettingMailPinnwallToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingMailPinnwallToUpdateJavaLangObjectNull) {




                modelSettingMailPinnwallToUpdate = model.getSettingMailPinnwall();

                if (modelSettingMailPinnwallToUpdate != null) {
                    modelSettingMailPinnwallToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the push checkbox state into model.settingPush. The echo returns on slot 4 as bit
     * 0x10.
     */
    private androidx.databinding.InverseBindingListener profileSettingPushBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingPush.get()
            //         is model.settingPush.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingPushBox.isChecked();
            // localize variables for thread safety
            // model.settingPush
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingPushToUpdate = null;
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelSettingPushToUpdateJavaLangObjectNull = false;



            modelSettingPushToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingPushToUpdateJavaLangObjectNull) {




                modelSettingPushToUpdate = model.getSettingPush();

                if (modelSettingPushToUpdate != null) {
                    modelSettingPushToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the attendance-profile-picture checkbox state into
     * model.settingShowAttendanceProfilePictures. The echo returns on slot 3 as bit 0x8.
     */
    private androidx.databinding.InverseBindingListener profileSettingShowAttendanceProfilePictureBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingShowAttendanceProfilePictures.get()
            //         is model.settingShowAttendanceProfilePictures.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingShowAttendanceProfilePictureBox.isChecked();
            // localize variables for thread safety
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model.settingShowAttendanceProfilePictures
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingShowAttendanceProfilePicturesToUpdate = null;
            // model != null
            boolean modelSettingShowAttendanceProfilePicturesToUpdateJavaLangObjectNull = false;



            modelSettingShowAttendanceProfilePicturesToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingShowAttendanceProfilePicturesToUpdateJavaLangObjectNull) {




                modelSettingShowAttendanceProfilePicturesToUpdate = model.getSettingShowAttendanceProfilePictures();

                if (modelSettingShowAttendanceProfilePicturesToUpdate != null) {
                    modelSettingShowAttendanceProfilePicturesToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the dashboard checkbox state into model.settingShowDashboardAsStart. The echo returns
     * on slot 13 as bit 0x2000.
     */
    private androidx.databinding.InverseBindingListener profileSettingShowDashboardBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingShowDashboardAsStart.get()
            //         is model.settingShowDashboardAsStart.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingShowDashboardBox.isChecked();
            // localize variables for thread safety
            // model.settingShowDashboardAsStart
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingShowDashboardAsStartToUpdate = null;
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelSettingShowDashboardAsStartToUpdateJavaLangObjectNull = false;



            modelSettingShowDashboardAsStartToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingShowDashboardAsStartToUpdateJavaLangObjectNull) {




                modelSettingShowDashboardAsStartToUpdate = model.getSettingShowDashboardAsStart();

                if (modelSettingShowDashboardAsStartToUpdate != null) {
                    modelSettingShowDashboardAsStartToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the SMS checkbox state into model.settingSms. The echo returns on slot 1 as bit 0x2.
     */
    private androidx.databinding.InverseBindingListener profileSettingSmsBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.settingSms.get()
            //         is model.settingSms.set((boolean) callbackArg_0)
            boolean callbackArg_0 = profileSettingSmsBox.isChecked();
            // localize variables for thread safety
            rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
            // model != null
            boolean modelSettingSmsToUpdateJavaLangObjectNull = false;
            // model.settingSms
            androidx.databinding.ObservableField<java.lang.Boolean> modelSettingSmsToUpdate = null;



            modelSettingSmsToUpdateJavaLangObjectNull = (model) != (null);
            if (modelSettingSmsToUpdateJavaLangObjectNull) {




                modelSettingSmsToUpdate = model.getSettingSms();

                if (modelSettingSmsToUpdate != null) {
                    modelSettingSmsToUpdate.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;
    /**
     * Entry point for an inflated root. mapBindings walks the view tree and returns 65 slots,
     * filled from the id table above and from the bound views, which the private constructor then
     * hands out.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the SwipeRefreshLayout root. Slots 1 to 4 are EditTexts, slot 5 is a TextView and
     * slots 6 to 15 are CheckBoxes: the views whose content this binding sets.
     */
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 after root is the number of observable slots, matching cases 0 to 15 in
        // onFieldChange and the updateRegistration calls in executeBindings and setModel.
        super(bindingComponent, root, 16
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[27]
            , (com.google.android.material.chip.Chip) bindings[64]
            , (com.google.android.material.chip.Chip) bindings[25]
            , (com.google.android.material.chip.Chip) bindings[23]
            , (com.google.android.material.chip.Chip) bindings[63]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.EditText) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.Spinner) bindings[60]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Spinner) bindings[57]
            , (android.widget.EditText) bindings[44]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[62]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[51]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[50]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[52]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[48]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[53]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.Spinner) bindings[58]
            , (android.widget.EditText) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ProgressBar) bindings[16]
            , (com.google.android.material.chip.Chip) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.chip.Chip) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            );
        // Clears the tag of each of the 16 views in slots 0 to 15. setRootTag then records this
        // binding on the root view so it can be looked up from that view.
        this.profileInputAddressInput.setTag(null);
        this.profileInputFirstname.setTag(null);
        this.profileInputLastname.setTag(null);
        this.profileInputMail.setTag(null);
        this.profileInputMobile.setTag(null);
        this.profileSettingActivatePreviewBox.setTag(null);
        this.profileSettingAllowGoogleBox.setTag(null);
        this.profileSettingAppReminderBox.setTag(null);
        this.profileSettingAutoAttendAppBox.setTag(null);
        this.profileSettingMailBox.setTag(null);
        this.profileSettingMailPinnwallBox.setTag(null);
        this.profileSettingPushBox.setTag(null);
        this.profileSettingShowAttendanceProfilePictureBox.setTag(null);
        this.profileSettingShowDashboardBox.setTag(null);
        this.profileSettingSmsBox.setTag(null);
        this.swiperefresh.setTag(null);
        setRootTag(root);
        // Starts the first pass. The -1L initializer of mDirtyFlags is replaced by only the
        // full-rebind bit, so the first executeBindings reads every model field and installs the
        // write-back listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so any bits already set are dropped. Nothing
                // is lost, because bit 16 already covers them.
                mDirtyFlags = 0x10000L;
        }
        // Asks the library to schedule executeBindings. The flags are set first so that the pass
        // sees them.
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
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel Model) {
        // Moves slot 8's registration to the new model before storing it. Property changes raised
        // by the new model then reach onChangeModel, and the old model's changes no longer do.
        updateRegistration(8, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 8 (0x100) is in every field mask of executeBindings, so all fifteen fields are
            // reread and re-registered from the new model. The listener block, keyed only on
            // 0x10000, does not run again.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that variable 40 changed, before the rebind is
        // requested.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSettingMailPinnwall((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelSettingSms((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelSettingEnablePreview((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelSettingShowAttendanceProfilePictures((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelSettingPush((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelSettingAllowGoogle((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelSettingMail((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelSettingAppReminder((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModel((rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel) object, fieldId);
            case 9 :
                return onChangeModelAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelLastname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeModelMail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeModelFirstname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeModelSettingShowDashboardAsStart((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeModelMobile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeModelSettingAutoAttendAppointmentOnCreate((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Slots outside 0 to 15 are ignored and schedule nothing.
        return false;
    }
    /**
     * Slot 0, model.settingMailPinnwall. Only fieldId 0, which an ObservableField reports when its
     * value is set, counts. It sets bit 0x1, which the 0x10101 blocks in executeBindings pick up.
     */
    private boolean onChangeModelSettingMailPinnwall(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingMailPinnwall, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, model.settingSms. fieldId 0 sets bit 0x2, which the 0x10102 blocks reread and apply
     * to the SMS checkbox.
     */
    private boolean onChangeModelSettingSms(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingSms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, model.settingEnablePreview. fieldId 0 sets bit 0x4, handled by the 0x10104 blocks.
     */
    private boolean onChangeModelSettingEnablePreview(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingEnablePreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, model.settingShowAttendanceProfilePictures. fieldId 0 sets bit 0x8, handled by the
     * 0x10108 blocks.
     */
    private boolean onChangeModelSettingShowAttendanceProfilePictures(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingShowAttendanceProfilePictures, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, model.settingPush. fieldId 0 sets bit 0x10, handled by the 0x10110 blocks.
     */
    private boolean onChangeModelSettingPush(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingPush, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, model.settingAllowGoogle. fieldId 0 sets bit 0x20, handled by the 0x10120 blocks.
     */
    private boolean onChangeModelSettingAllowGoogle(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingAllowGoogle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, model.settingMail. fieldId 0 sets bit 0x40, handled by the 0x10140 blocks.
     */
    private boolean onChangeModelSettingMail(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingMail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, model.settingAppReminder. fieldId 0 sets bit 0x80, handled by the 0x10180 blocks.
     */
    private boolean onChangeModelSettingAppReminder(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingAppReminder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, the view model itself. fieldId 0 marks the whole model (0x100), so every field is
     * reread. Other ids each set the bit of one field, so when the model reports that property,
     * its getter is called again and whatever it returns is re-registered. For example, fieldId 26
     * sets 0x1000, which makes the 0x11100 block call getFirstname again and re-register slot 12
     * on the result. Unlisted ids return false.
     */
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    // fieldId 72 sets 0x40, the same bit slot 6 uses, so a model-level report and
                    // a field-level change for settingMail lead to the same reread.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    // fieldId 66 sets 0x8000, the auto-attend bit, so
                    // getSettingAutoAttendAppointmentOnCreate is called again in the 0x18100
                    // block.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id of the model has no view here, so it neither marks anything nor
        // schedules a rebind.
        return false;
    }
    /**
     * Slot 9, model.address. fieldId 0 sets bit 0x200, which rereads the string and calls setText
     * on the address view under mask 0x10300.
     */
    private boolean onChangeModelAddress(androidx.databinding.ObservableField<java.lang.String> ModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, model.lastname. fieldId 0 sets bit 0x400, applied under mask 0x10500.
     */
    private boolean onChangeModelLastname(androidx.databinding.ObservableField<java.lang.String> ModelLastname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, model.mail. fieldId 0 sets bit 0x800, applied under mask 0x10900.
     */
    private boolean onChangeModelMail(androidx.databinding.ObservableField<java.lang.String> ModelMail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, model.firstname. fieldId 0 sets bit 0x1000, applied under mask 0x11100.
     */
    private boolean onChangeModelFirstname(androidx.databinding.ObservableField<java.lang.String> ModelFirstname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, model.settingShowDashboardAsStart. fieldId 0 sets bit 0x2000, applied under mask
     * 0x12100.
     */
    private boolean onChangeModelSettingShowDashboardAsStart(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingShowDashboardAsStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, model.mobile. fieldId 0 sets bit 0x4000, applied under mask 0x14100.
     */
    private boolean onChangeModelMobile(androidx.databinding.ObservableField<java.lang.String> ModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, model.settingAutoAttendAppointmentOnCreate. fieldId 0 sets bit 0x8000, applied
     * under mask 0x18100.
     */
    private boolean onChangeModelSettingAutoAttendAppointmentOnCreate(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingAutoAttendAppointmentOnCreate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step. A change arriving while views are
            // being written sets fresh bits and leads to another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String modelAddressGet = null;
        boolean modelSettingMailPinnwallToUpdateBoolean = false;
        java.lang.String modelMailGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelAddress = null;
        boolean modelSettingSmsToUpdateBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingMailToUpdate = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingPushToUpdate = null;
        androidx.databinding.ObservableField<java.lang.String> modelLastname = null;
        // Read once so both phases use the same model even if setModel runs meanwhile.
        rocks.konzertmeister.production.fragment.kmuser.viewmodel.ProfileViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingShowAttendanceProfilePicturesToUpdate = null;
        boolean modelSettingAutoAttendAppointmentToUpdateBoolean = false;
        boolean modelSettingEnablePreviewToUpdateBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingSmsToUpdate = null;
        java.lang.String modelMobileGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingEnablePreviewToUpdate = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingAllowGoogleToUpdate = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingAutoAttendAppointmentToUpdate = null;
        java.lang.String modelLastnameGet = null;
        java.lang.String modelFirstnameGet = null;
        boolean modelSettingPushToUpdateBoolean = false;
        boolean modelSettingMailToUpdateBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> modelMobile = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingMailPinnwallToUpdate = null;
        boolean modelSettingAppReminderToUpdateBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> modelFirstname = null;
        boolean modelSettingShowDashboardAsStartToUpdateBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingAppReminderToUpdate = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelSettingShowDashboardAsStartToUpdate = null;
        boolean modelSettingAllowGoogleToUpdateBoolean = false;
        boolean modelSettingShowAttendanceProfilePicturesToUpdateBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> modelMail = null;

        // 0x1ffff covers bits 0 to 16, so the reading phase is skipped only when no bit at all is
        // set.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Each mask is the field's own bit plus the model bit 0x100 and the full-rebind bit
            // 0x10000. Example: if only settingMailPinnwall changed, dirtyFlags is 0x1, and 0x1 &
            // 0x10101 is 0x1, so this block runs. 0x1 & 0x10102 is 0, so the SMS block is skipped.
            if ((dirtyFlags & 0x10101L) != 0) {
                    if (model != null) {
                        // read model.settingMailPinnwall
                        modelSettingMailPinnwallToUpdate = model.getSettingMailPinnwall();
                    }
                    // Registers slot 0 on whatever field the current model returns, replacing the
                    // previous registration. After a model swap, only the new model's field
                    // reaches onChangeModelSettingMailPinnwall.
                    updateRegistration(0, modelSettingMailPinnwallToUpdate);


                    if (modelSettingMailPinnwallToUpdate != null) {
                        // read model.settingMailPinnwall.get()
                        modelSettingMailPinnwallToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingMailPinnwallToUpdate.get());
                    }
            }
            if ((dirtyFlags & 0x10102L) != 0) {
                    if (model != null) {
                        // read model.settingSms
                        modelSettingSmsToUpdate = model.getSettingSms();
                    }
                    updateRegistration(1, modelSettingSmsToUpdate);


                    if (modelSettingSmsToUpdate != null) {
                        // read model.settingSms.get()
                        modelSettingSmsToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingSmsToUpdate.get());
                    }
            }
            if ((dirtyFlags & 0x10104L) != 0) {
                    if (model != null) {
                        // read model.settingEnablePreview
                        modelSettingEnablePreviewToUpdate = model.getSettingEnablePreview();
                    }
                    updateRegistration(2, modelSettingEnablePreviewToUpdate);


                    if (modelSettingEnablePreviewToUpdate != null) {
                        // read model.settingEnablePreview.get()
                        modelSettingEnablePreviewToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingEnablePreviewToUpdate.get());
                    }
            }
            if ((dirtyFlags & 0x10108L) != 0) {
                    if (model != null) {
                        // read model.settingShowAttendanceProfilePictures
                        modelSettingShowAttendanceProfilePicturesToUpdate = model.getSettingShowAttendanceProfilePictures();
                    }
                    updateRegistration(3, modelSettingShowAttendanceProfilePicturesToUpdate);


                    if (modelSettingShowAttendanceProfilePicturesToUpdate != null) {
                        // read model.settingShowAttendanceProfilePictures.get()
                        modelSettingShowAttendanceProfilePicturesToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingShowAttendanceProfilePicturesToUpdate.get());
                    }
            }
            if ((dirtyFlags & 0x10110L) != 0) {
                    if (model != null) {
                        // read model.settingPush
                        modelSettingPushToUpdate = model.getSettingPush();
                    }
                    updateRegistration(4, modelSettingPushToUpdate);


                    if (modelSettingPushToUpdate != null) {
                        // read model.settingPush.get()
                        modelSettingPushToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingPushToUpdate.get());
                    }
            }
            if ((dirtyFlags & 0x10120L) != 0) {
                    if (model != null) {
                        // read model.settingAllowGoogle
                        modelSettingAllowGoogleToUpdate = model.getSettingAllowGoogle();
                    }
                    updateRegistration(5, modelSettingAllowGoogleToUpdate);


                    if (modelSettingAllowGoogleToUpdate != null) {
                        // read model.settingAllowGoogle.get()
                        modelSettingAllowGoogleToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingAllowGoogleToUpdate.get());
                    }
            }
            if ((dirtyFlags & 0x10140L) != 0) {
                    if (model != null) {
                        // read model.settingMail
                        modelSettingMailToUpdate = model.getSettingMail();
                    }
                    updateRegistration(6, modelSettingMailToUpdate);


                    if (modelSettingMailToUpdate != null) {
                        // read model.settingMail.get()
                        modelSettingMailToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingMailToUpdate.get());
                    }
            }
            if ((dirtyFlags & 0x10180L) != 0) {
                    if (model != null) {
                        // read model.settingAppReminder
                        modelSettingAppReminderToUpdate = model.getSettingAppReminder();
                    }
                    updateRegistration(7, modelSettingAppReminderToUpdate);


                    if (modelSettingAppReminderToUpdate != null) {
                        // read model.settingAppReminder.get()
                        modelSettingAppReminderToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingAppReminderToUpdate.get());
                    }
            }
            // Text fields are read as plain strings without unboxing, so a null value stays null
            // and is passed to setText as such.
            if ((dirtyFlags & 0x10300L) != 0) {



                    if (model != null) {
                        // read model.address
                        modelAddress = model.getAddress();
                    }
                    updateRegistration(9, modelAddress);


                    if (modelAddress != null) {
                        // read model.address.get()
                        modelAddressGet = modelAddress.get();
                    }
            }
            if ((dirtyFlags & 0x10500L) != 0) {



                    if (model != null) {
                        // read model.lastname
                        modelLastname = model.getLastname();
                    }
                    updateRegistration(10, modelLastname);


                    if (modelLastname != null) {
                        // read model.lastname.get()
                        modelLastnameGet = modelLastname.get();
                    }
            }
            if ((dirtyFlags & 0x10900L) != 0) {



                    if (model != null) {
                        // read model.mail
                        modelMail = model.getMail();
                    }
                    updateRegistration(11, modelMail);


                    if (modelMail != null) {
                        // read model.mail.get()
                        modelMailGet = modelMail.get();
                    }
            }
            if ((dirtyFlags & 0x11100L) != 0) {



                    if (model != null) {
                        // read model.firstname
                        modelFirstname = model.getFirstname();
                    }
                    updateRegistration(12, modelFirstname);


                    if (modelFirstname != null) {
                        // read model.firstname.get()
                        modelFirstnameGet = modelFirstname.get();
                    }
            }
            if ((dirtyFlags & 0x12100L) != 0) {
                    if (model != null) {
                        // read model.settingShowDashboardAsStart
                        modelSettingShowDashboardAsStartToUpdate = model.getSettingShowDashboardAsStart();
                    }
                    updateRegistration(13, modelSettingShowDashboardAsStartToUpdate);


                    if (modelSettingShowDashboardAsStartToUpdate != null) {
                        // read model.settingShowDashboardAsStart.get()
                        modelSettingShowDashboardAsStartToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingShowDashboardAsStartToUpdate.get());
                    }
            }
            if ((dirtyFlags & 0x14100L) != 0) {



                    if (model != null) {
                        // read model.mobile
                        modelMobile = model.getMobile();
                    }
                    updateRegistration(14, modelMobile);


                    if (modelMobile != null) {
                        // read model.mobile.get()
                        modelMobileGet = modelMobile.get();
                    }
            }
            // Mask 0x18100 combines the auto-attend bit 0x8000 with the model bit and the
            // full-rebind bit.
            if ((dirtyFlags & 0x18100L) != 0) {
                    if (model != null) {
                        // read model.settingAutoAttendAppointmentOnCreate
                        modelSettingAutoAttendAppointmentToUpdate = model.getSettingAutoAttendAppointmentOnCreate();
                    }
                    updateRegistration(15, modelSettingAutoAttendAppointmentToUpdate);


                    if (modelSettingAutoAttendAppointmentToUpdate != null) {
                        // read model.settingAutoAttendAppointmentOnCreate.get()
                        modelSettingAutoAttendAppointmentToUpdateBoolean = ViewDataBinding.safeUnbox(modelSettingAutoAttendAppointmentToUpdate.get());
                    }
            }
        }
        // Writing phase. Each view is written under the same mask used to read its value, so the
        // local it uses was filled in this pass. A mismatch between the two masks would write a
        // default null or false over real data.
        if ((dirtyFlags & 0x10300L) != 0) {

            // The setText adapter returns early when the view already shows the same text, which
            // stops a write-back from the inverse listener from looping through the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInputAddressInput, modelAddressGet);
        }
        if ((dirtyFlags & 0x11100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInputFirstname, modelFirstnameGet);
        }
        // Only a full rebind (bit 16) installs the listeners. They are set after construction and
        // again after each invalidateAll, but never on ordinary field or model changes.
        if ((dirtyFlags & 0x10000L) != 0) {

            // The three null hooks leave the watcher with a single job: calling the inverse
            // listener, which copies the text into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileInputFirstname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, profileInputFirstnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileInputLastname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, profileInputLastnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileInputMail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, profileInputMailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileInputMobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, profileInputMobileandroidTextAttrChanged);
            // A CompoundButton holds one OnCheckedChangeListener, so this replaces any listener
            // set earlier on these boxes. The null argument means the only reaction to a tap is
            // the inverse listener writing the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingActivatePreviewBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingActivatePreviewBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingAllowGoogleBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingAllowGoogleBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingAppReminderBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingAppReminderBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingAutoAttendAppBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingAutoAttendAppBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingMailBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingMailBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingMailPinnwallBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingMailPinnwallBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingPushBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingPushBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingShowAttendanceProfilePictureBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingShowAttendanceProfilePictureBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingShowDashboardBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingShowDashboardBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.profileSettingSmsBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, profileSettingSmsBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x10500L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInputLastname, modelLastnameGet);
        }
        if ((dirtyFlags & 0x10900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInputMail, modelMailGet);
        }
        if ((dirtyFlags & 0x14100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileInputMobile, modelMobileGet);
        }
        if ((dirtyFlags & 0x10104L) != 0) {

            // The setChecked adapter changes the box only when its state differs, so the echo of
            // the user's own tap through the model does not fire the listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingActivatePreviewBox, modelSettingEnablePreviewToUpdateBoolean);
        }
        if ((dirtyFlags & 0x10120L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingAllowGoogleBox, modelSettingAllowGoogleToUpdateBoolean);
        }
        if ((dirtyFlags & 0x10180L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingAppReminderBox, modelSettingAppReminderToUpdateBoolean);
        }
        // The auto-attend box is written under the same 0x18100 mask its value was read with.
        if ((dirtyFlags & 0x18100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingAutoAttendAppBox, modelSettingAutoAttendAppointmentToUpdateBoolean);
        }
        if ((dirtyFlags & 0x10140L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingMailBox, modelSettingMailToUpdateBoolean);
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingMailPinnwallBox, modelSettingMailPinnwallToUpdateBoolean);
        }
        if ((dirtyFlags & 0x10110L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingPushBox, modelSettingPushToUpdateBoolean);
        }
        if ((dirtyFlags & 0x10108L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingShowAttendanceProfilePictureBox, modelSettingShowAttendanceProfilePicturesToUpdateBoolean);
        }
        if ((dirtyFlags & 0x12100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingShowDashboardBox, modelSettingShowDashboardAsStartToUpdateBoolean);
        }
        if ((dirtyFlags & 0x10102L) != 0) {

            // The SMS box is written under the same 0x10102 mask its value was read with, ending
            // the pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profileSettingSmsBox, modelSettingSmsToUpdateBoolean);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.settingMailPinnwall
        flag 1 (0x2L): model.settingSms
        flag 2 (0x4L): model.settingEnablePreview
        flag 3 (0x8L): model.settingShowAttendanceProfilePictures
        flag 4 (0x10L): model.settingPush
        flag 5 (0x20L): model.settingAllowGoogle
        flag 6 (0x40L): model.settingMail
        flag 7 (0x80L): model.settingAppReminder
        flag 8 (0x100L): model
        flag 9 (0x200L): model.address
        flag 10 (0x400L): model.lastname
        flag 11 (0x800L): model.mail
        flag 12 (0x1000L): model.firstname
        flag 13 (0x2000L): model.settingShowDashboardAsStart
        flag 14 (0x4000L): model.mobile
        flag 15 (0x8000L): model.settingAutoAttendAppointmentOnCreate
        flag 16 (0x10000L): full rebind
    flag mapping end*/
}
