/*
 * Keeps an appointment create/edit form and a CreateOrEditAppointmentViewModel in step over 27
 * observable fields: 16 strings shown in text views and 11 booleans shown in check boxes. A model
 * change reaches onFieldChange, sets a bit in mDirtyFlags and asks for a rebind, and
 * executeBindings re-reads only the dirty fields and writes them to their views. A user edit fires
 * one of the InverseBindingListener fields, which writes the view's value into the model field;
 * that field's own notification then comes back through the dirty-bit path. After construction
 * mDirtyFlags is read and written only under synchronized(this). View listeners are attached only
 * on a full rebind, first requested by the constructor's invalidateAll.
 */
package rocks.konzertmeister.production.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import rocks.konzertmeister.production.R;

/**
 * Declares no view fields of its own: the views and mModel come from the superclass, and setModel
 * overrides a superclass declaration. This class adds the listener objects, the dirty-bit
 * bookkeeping and the bind pass that ties them together, so a new bound field needs changes in all
 * three.
 */
public class FragmentAppointmentEditcreateV2BindingImpl extends FragmentAppointmentEditcreateV2Binding  {

    /**
     * Null tells mapBindings there are no included layouts to resolve, so every slot in the
     * bindings array is filled either from a binding tag in the layout or from sViewsWithIds
     * below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup from a view's resource id to its slot in the array that mapBindings returns. It lists
     * views that have ids but get no value or listener from this class, so the superclass can
     * still hold references to them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 28 to 142 come from this table, one id per slot, and slots 0 to 27 are left for
        // the tagged views that are bound below. The highest slot, 142, is why the constructor
        // asks mapBindings for 143 entries.
        sViewsWithIds = new SparseIntArray();
        // The private constructor picks each view by these slot numbers, so changing a number here
        // without changing the matching cast in that constructor hands the superclass a different
        // view or fails the cast.
        sViewsWithIds.put(R.id.progress, 28);
        sViewsWithIds.put(R.id.appointment_create_description_icon, 29);
        sViewsWithIds.put(R.id.appointment_create_leader_only_description_icon, 30);
        sViewsWithIds.put(R.id.appointment_create_leader_only_descritpion_help, 31);
        sViewsWithIds.put(R.id.appointment_create_org_icon, 32);
        sViewsWithIds.put(R.id.appointment_create_umbrella_context_layout, 33);
        sViewsWithIds.put(R.id.appointment_create_umbrella_context, 34);
        sViewsWithIds.put(R.id.appointment_create_umbrella_switch, 35);
        sViewsWithIds.put(R.id.appointment_create_member_icon, 36);
        sViewsWithIds.put(R.id.appointment_create_include_inactive, 37);
        sViewsWithIds.put(R.id.appointment_create_type_icon, 38);
        sViewsWithIds.put(R.id.appointment_create_type, 39);
        sViewsWithIds.put(R.id.appointment_create_meetingpoint_icon, 40);
        sViewsWithIds.put(R.id.appointment_create_meetingpoint_help, 41);
        sViewsWithIds.put(R.id.appointment_create_meetingpoint_pro, 42);
        sViewsWithIds.put(R.id.appointment_create_location_icon, 43);
        sViewsWithIds.put(R.id.appointment_create_location_help, 44);
        sViewsWithIds.put(R.id.appointment_create_location_pro, 45);
        sViewsWithIds.put(R.id.appointment_create_room_icon, 46);
        sViewsWithIds.put(R.id.appointment_create_room_help, 47);
        sViewsWithIds.put(R.id.appointment_create_playlist_layout, 48);
        sViewsWithIds.put(R.id.appointment_create_playlist_icon, 49);
        sViewsWithIds.put(R.id.appointment_create_playlist_help, 50);
        sViewsWithIds.put(R.id.assign_tags_icon, 51);
        sViewsWithIds.put(R.id.assign_tags_input, 52);
        sViewsWithIds.put(R.id.assign_tags_help, 53);
        sViewsWithIds.put(R.id.assign_tags_pro, 54);
        sViewsWithIds.put(R.id.comp_assign_tags_chips, 55);
        sViewsWithIds.put(R.id.appointment_create_externaluser_icon, 56);
        sViewsWithIds.put(R.id.appointment_create_externaluser_help, 57);
        sViewsWithIds.put(R.id.appointment_create_externaluser_pro, 58);
        sViewsWithIds.put(R.id.attendanceLimitLayout, 59);
        sViewsWithIds.put(R.id.appointment_create_attendance_limit_icon, 60);
        sViewsWithIds.put(R.id.appointment_create_attendance_limit, 61);
        sViewsWithIds.put(R.id.appointment_create_attendance_limit_text, 62);
        sViewsWithIds.put(R.id.appointment_create_attendance_limit_help, 63);
        sViewsWithIds.put(R.id.appointment_create_time_icon, 64);
        sViewsWithIds.put(R.id.appointment_create_start_date, 65);
        sViewsWithIds.put(R.id.appointment_create_start_time, 66);
        sViewsWithIds.put(R.id.appointment_create_end_date, 67);
        sViewsWithIds.put(R.id.appointment_create_end_time, 68);
        sViewsWithIds.put(R.id.appointment_create_start_end_help, 69);
        sViewsWithIds.put(R.id.appointment_create_time_undefined_text, 70);
        sViewsWithIds.put(R.id.appointment_create_time_undefined_help, 71);
        sViewsWithIds.put(R.id.deadlineLayout, 72);
        sViewsWithIds.put(R.id.appointment_create_deadline_icon, 73);
        sViewsWithIds.put(R.id.appointment_create_update_until_date, 74);
        sViewsWithIds.put(R.id.appointment_create_update_until_time, 75);
        sViewsWithIds.put(R.id.appointment_create_deadline_help, 76);
        sViewsWithIds.put(R.id.deadlineReminderLayout, 77);
        sViewsWithIds.put(R.id.appointment_create_deadline_reminder_icon, 78);
        sViewsWithIds.put(R.id.appointment_create_update_until_reminder_date, 79);
        sViewsWithIds.put(R.id.appointment_create_update_until_reminder_time, 80);
        sViewsWithIds.put(R.id.appointment_create_deadline_reminder_help, 81);
        sViewsWithIds.put(R.id.appointment_create_deadline_reminder_pro, 82);
        sViewsWithIds.put(R.id.appointment_create_recurring_layout, 83);
        sViewsWithIds.put(R.id.appointment_create_recurring_config_icon, 84);
        sViewsWithIds.put(R.id.appointment_create_recurring_config_help, 85);
        sViewsWithIds.put(R.id.appointment_create_recurring_config_pro, 86);
        sViewsWithIds.put(R.id.appointment_create_files_icon, 87);
        sViewsWithIds.put(R.id.appointment_create_files_help, 88);
        sViewsWithIds.put(R.id.appointment_create_files_attachment, 89);
        sViewsWithIds.put(R.id.section_distribution_collapse_layout, 90);
        sViewsWithIds.put(R.id.section_distribution_collapse_header, 91);
        sViewsWithIds.put(R.id.section_distribution_collapse_icon, 92);
        sViewsWithIds.put(R.id.settings_distribution_expandable_layout, 93);
        sViewsWithIds.put(R.id.appointment_create_setting_sms_text, 94);
        sViewsWithIds.put(R.id.appointment_create_setting_sms_help, 95);
        sViewsWithIds.put(R.id.settings_collapse_layout, 96);
        sViewsWithIds.put(R.id.settings_collapse_header, 97);
        sViewsWithIds.put(R.id.settings_collapse_icon, 98);
        sViewsWithIds.put(R.id.settings_expandable_layout, 99);
        sViewsWithIds.put(R.id.attendanceVisibilityLayout, 100);
        sViewsWithIds.put(R.id.appointment_create_setting_attendance_visibility, 101);
        sViewsWithIds.put(R.id.appointment_create_setting_attendance_visibility_spinner, 102);
        sViewsWithIds.put(R.id.appointment_create_setting_attendance_visibility_help, 103);
        sViewsWithIds.put(R.id.attendanceDescriptionVisibilityLayout, 104);
        sViewsWithIds.put(R.id.appointment_create_setting_attendance_description_visibility, 105);
        sViewsWithIds.put(R.id.appointment_create_setting_attendance_description_visibility_spinner, 106);
        sViewsWithIds.put(R.id.appointment_create_setting_attendance_description_visibility_help, 107);
        sViewsWithIds.put(R.id.appointment_create_setting_attach_files, 108);
        sViewsWithIds.put(R.id.appointment_create_setting_attach_files_spinner, 109);
        sViewsWithIds.put(R.id.appointment_create_setting_attach_files_help, 110);
        sViewsWithIds.put(R.id.informAttUpdLayout, 111);
        sViewsWithIds.put(R.id.appointment_create_inform_att_upd_help, 112);
        sViewsWithIds.put(R.id.appointment_create_inform_att_upd_pro, 113);
        sViewsWithIds.put(R.id.resetAttendanceLayout, 114);
        sViewsWithIds.put(R.id.appointment_edit_setting_reset_attendances_text, 115);
        sViewsWithIds.put(R.id.appointment_create_setting_published, 116);
        sViewsWithIds.put(R.id.appointment_create_setting_published_help, 117);
        sViewsWithIds.put(R.id.appointment_create_setting_published_pro, 118);
        sViewsWithIds.put(R.id.appointment_create_autopublish_layout, 119);
        sViewsWithIds.put(R.id.appointment_create_setting_autopublish, 120);
        sViewsWithIds.put(R.id.appointment_create_setting_auto_published_help, 121);
        sViewsWithIds.put(R.id.appointment_create_publish_date_layout, 122);
        sViewsWithIds.put(R.id.appointment_create_publish_date, 123);
        sViewsWithIds.put(R.id.appointment_create_publish_time, 124);
        sViewsWithIds.put(R.id.appointment_create_setting_publish_date_help, 125);
        sViewsWithIds.put(R.id.appointment_create_setting_inform_users, 126);
        sViewsWithIds.put(R.id.appointment_create_setting_inform_users_help, 127);
        sViewsWithIds.put(R.id.presetAttendancePosLayout, 128);
        sViewsWithIds.put(R.id.appointment_create_setting_preset_attendance, 129);
        sViewsWithIds.put(R.id.appointment_create_setting_preset_attendance_help, 130);
        sViewsWithIds.put(R.id.appointment_create_setting_preset_attendance_pro, 131);
        sViewsWithIds.put(R.id.allowMaybeLayout, 132);
        sViewsWithIds.put(R.id.appointment_create_setting_allow_maybe, 133);
        sViewsWithIds.put(R.id.appointment_create_setting_allow_maybe_help, 134);
        sViewsWithIds.put(R.id.appointment_create_setting_allow_maybe_pro, 135);
        sViewsWithIds.put(R.id.forceDescNegLayout, 136);
        sViewsWithIds.put(R.id.appointment_create_setting_force_description_neg, 137);
        sViewsWithIds.put(R.id.appointment_create_setting_force_description_neg_help, 138);
        sViewsWithIds.put(R.id.appointment_create_setting_force_description_neg_pro, 139);
        sViewsWithIds.put(R.id.publicSiteLayout, 140);
        sViewsWithIds.put(R.id.appointment_create_setting_publicsite, 141);
        sViewsWithIds.put(R.id.appointment_create_setting_publicsite_help, 142);
    }
    /**
     * Inverse path for the description text: on each text change it copies the view's text into
     * model.getDescription(). That field is registered in slot 18, so set marks bit 0x40000
     * through onChangeModelDescription, and the next pass writes the text back under mask
     * 0x10440000. Because setText skips a view whose contents already match, this echo does not
     * reset the text being typed.
     */
    private InverseBindingListener appointmentCreateDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view is read before any null checks, so the value is the text as of this
            // callback; clearing the view stores an empty string, not null, because the text is
            // converted with toString.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateDescription);
            // model.getDescription()
            androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getDescription() != null
            boolean modelDescriptionJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            // With no model bound yet, or a model whose getter returns null, the edit is dropped
            // without error and the model keeps its previous value; the view still shows the typed
            // text.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelDescription = model.getDescription();

                modelDescriptionJavaLangObjectNull = (modelDescription) != (null);
                if (modelDescriptionJavaLangObjectNull) {




                    // This set is the only place the description entered by the user reaches the
                    // model; nothing else in this class stores it.
                    modelDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the external appointment link view, which writes
     * model.getExternalApplicationLink(). The field sits in slot 20, so a write marks bit 0x100000
     * and the text returns to the view under mask 0x10500000. Model property id 24 marks the same
     * bit from the model side.
     */
    private InverseBindingListener appointmentCreateExternalAppointmentLinkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Captured once per callback; an empty view yields an empty string in the model field.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateExternalAppointmentLink);
            // model.getExternalApplicationLink()
            androidx.databinding.ObservableField<java.lang.String> modelExternalApplicationLink = null;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getExternalApplicationLink() != null
            boolean modelExternalApplicationLinkJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelExternalApplicationLink = model.getExternalApplicationLink();

                modelExternalApplicationLinkJavaLangObjectNull = (modelExternalApplicationLink) != (null);
                if (modelExternalApplicationLinkJavaLangObjectNull) {




                    modelExternalApplicationLink.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the text of appointmentCreateExternaluser into getSubstituteSelectionText(), slot 15,
     * bit 0x8000. The view and the field are paired only by this listener and by the setText under
     * mask 0x10408000, so renaming either side means changing both places. Property id 87 marks
     * the same bit.
     */
    private InverseBindingListener appointmentCreateExternaluserandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateExternaluser);
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getSubstituteSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelSubstituteSelectionText = null;
            // model.getSubstituteSelectionText() != null
            boolean modelSubstituteSelectionTextJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelSubstituteSelectionText = model.getSubstituteSelectionText();

                modelSubstituteSelectionTextJavaLangObjectNull = (modelSubstituteSelectionText) != (null);
                if (modelSubstituteSelectionTextJavaLangObjectNull) {




                    modelSubstituteSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the files view's text into getFileSelectionText(), slot 3, so a change marks bit 0x8
     * and returns to the view under mask 0x10400008. Model property id 25 marks the same bit when
     * the model announces a new file selection.
     */
    private InverseBindingListener appointmentCreateFilesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateFiles);
            // model.getFileSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelFileSelectionText = null;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getFileSelectionText() != null
            boolean modelFileSelectionTextJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelFileSelectionText = model.getFileSelectionText();

                modelFileSelectionTextJavaLangObjectNull = (modelFileSelectionText) != (null);
                if (modelFileSelectionTextJavaLangObjectNull) {




                    modelFileSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Checked-state counterpart of the text listeners, for the include-inactive box. It stores
     * isChecked() into getSettingIncludeInactive(), registered in slot 27, so a toggle marks bit
     * 0x8000000 and the box is set again under mask 0x18400000, which is 0x10000000 plus 0x8000000
     * plus the model bit 0x400000.
     */
    private InverseBindingListener appointmentCreateIncludeInactiveBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // isChecked yields a primitive, so the Boolean stored below is never null on this
            // path; a null can only come from the model side, where safeUnbox later turns it into
            // false.
            boolean callbackArg_0 = appointmentCreateIncludeInactiveBox.isChecked();
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getSettingIncludeInactive() != null
            boolean modelSettingIncludeInactiveJavaLangObjectNull = false;
            // model.getSettingIncludeInactive()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingIncludeInactive = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelIsSettingIncludeInactive = model.getSettingIncludeInactive();

                modelSettingIncludeInactiveJavaLangObjectNull = (modelIsSettingIncludeInactive) != (null);
                if (modelSettingIncludeInactiveJavaLangObjectNull) {


                    // The cast only fixes the primitive type before autoboxing into the Boolean
                    // field.
                    modelIsSettingIncludeInactive.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the text of the inform-att-upd view into getAttendanceUpdateSelectionText(), slot 14,
     * bit 0x4000, echoed back under mask 0x10404000. Model property id 9 marks the same bit, so
     * the model can refresh this view without replacing the field object.
     */
    private InverseBindingListener appointmentCreateInformAttUpdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateInformAttUpd);
            // model.getAttendanceUpdateSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelAttendanceUpdateSelectionText = null;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getAttendanceUpdateSelectionText() != null
            boolean modelAttendanceUpdateSelectionTextJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelAttendanceUpdateSelectionText = model.getAttendanceUpdateSelectionText();

                modelAttendanceUpdateSelectionTextJavaLangObjectNull = (modelAttendanceUpdateSelectionText) != (null);
                if (modelAttendanceUpdateSelectionTextJavaLangObjectNull) {




                    modelAttendanceUpdateSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Leader-only description: the text goes into getLeaderOnlyDescription(), slot 25, bit
     * 0x2000000. The reverse setText runs under mask 0x12400000, that is 0x10000000 | 0x2000000 |
     * 0x400000, and property id 29 marks the same bit.
     */
    private InverseBindingListener appointmentCreateLeaderOnlyDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // An empty view stores an empty string; the model field is left untouched only when
            // the model or the field is null.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateLeaderOnlyDescription);
            // model.getLeaderOnlyDescription() != null
            boolean modelLeaderOnlyDescriptionJavaLangObjectNull = false;
            // model.getLeaderOnlyDescription()
            androidx.databinding.ObservableField<java.lang.String> modelLeaderOnlyDescription = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelLeaderOnlyDescription = model.getLeaderOnlyDescription();

                modelLeaderOnlyDescriptionJavaLangObjectNull = (modelLeaderOnlyDescription) != (null);
                if (modelLeaderOnlyDescriptionJavaLangObjectNull) {




                    modelLeaderOnlyDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Location text goes into getLocationSelectionText(), slot 12, bit 0x1000, and comes back
     * under mask 0x10401000; property id 30 marks the same bit. Any text set on the view by code
     * also passes through here, because the watcher cannot tell user edits from programmatic ones.
     */
    private InverseBindingListener appointmentCreateLocationandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateLocation);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getLocationSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelLocationSelectionText = null;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getLocationSelectionText() != null
            boolean modelLocationSelectionTextJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelLocationSelectionText = model.getLocationSelectionText();

                modelLocationSelectionTextJavaLangObjectNull = (modelLocationSelectionText) != (null);
                if (modelLocationSelectionTextJavaLangObjectNull) {




                    modelLocationSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Meeting-point text goes into getMeetingPointSelectionText(), slot 16, bit 0x10000, and comes
     * back under mask 0x10410000; property id 35 marks the same bit.
     */
    private InverseBindingListener appointmentCreateMeetingpointandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateMeetingpoint);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getMeetingPointSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelMeetingPointSelectionText = null;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getMeetingPointSelectionText() != null
            boolean modelMeetingPointSelectionTextJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelMeetingPointSelectionText = model.getMeetingPointSelectionText();

                modelMeetingPointSelectionTextJavaLangObjectNull = (modelMeetingPointSelectionText) != (null);
                if (modelMeetingPointSelectionTextJavaLangObjectNull) {




                    modelMeetingPointSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Member text goes into getMemberSelectionText(), slot 5, bit 0x20, mask 0x10400020. The model
     * can also mark that bit by notifying property id 37, handled in onChangeModel.
     */
    private InverseBindingListener appointmentCreateMemberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateMember);
            // model.getMemberSelectionText() != null
            boolean modelMemberSelectionTextJavaLangObjectNull = false;
            // model.getMemberSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelMemberSelectionText = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;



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
     * Member-absences text goes into getMemberAbsences(), slot 1, bit 0x2, mask 0x10400002; model
     * property id 36 marks the same bit.
     */
    private InverseBindingListener appointmentCreateMemberAbsencesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateMemberAbsences);
            // model.getMemberAbsences()
            androidx.databinding.ObservableField<java.lang.String> modelMemberAbsences = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getMemberAbsences() != null
            boolean modelMemberAbsencesJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelMemberAbsences = model.getMemberAbsences();

                modelMemberAbsencesJavaLangObjectNull = (modelMemberAbsences) != (null);
                if (modelMemberAbsencesJavaLangObjectNull) {




                    modelMemberAbsences.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Org text goes into getOrgSelectionText(), slot 0, bit 0x1, mask 0x10400001; model property
     * id 51 marks the same bit. Slot 0 is also the first field read in executeBindings.
     */
    private InverseBindingListener appointmentCreateOrgandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateOrg);
            // model.getOrgSelectionText() != null
            boolean modelOrgSelectionTextJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getOrgSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelOrgSelectionText = null;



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
     * The playlist view is paired with getMusicPieceSelectionText(): slot 10, bit 0x400, mask
     * 0x10400400, and model property id 43 marks the same bit.
     */
    private InverseBindingListener appointmentCreatePlaylistandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreatePlaylist);
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getMusicPieceSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelMusicPieceSelectionText = null;
            // model.getMusicPieceSelectionText() != null
            boolean modelMusicPieceSelectionTextJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMusicPieceSelectionText = model.getMusicPieceSelectionText();

                modelMusicPieceSelectionTextJavaLangObjectNull = (modelMusicPieceSelectionText) != (null);
                if (modelMusicPieceSelectionTextJavaLangObjectNull) {




                    modelMusicPieceSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Recurring-config text goes into getRecurringConfigSelectionText(), slot 9, bit 0x200, mask
     * 0x10400200, with property id 59 as the model-side trigger.
     */
    private InverseBindingListener appointmentCreateRecurringConfigandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateRecurringConfig);
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getRecurringConfigSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelRecurringConfigSelectionText = null;
            // model.getRecurringConfigSelectionText() != null
            boolean modelRecurringConfigSelectionTextJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelRecurringConfigSelectionText = model.getRecurringConfigSelectionText();

                modelRecurringConfigSelectionTextJavaLangObjectNull = (modelRecurringConfigSelectionText) != (null);
                if (modelRecurringConfigSelectionTextJavaLangObjectNull) {




                    modelRecurringConfigSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Room text goes into getRoomSelectionText(), slot 21, bit 0x200000, mask 0x10600000, with
     * property id 61 as the model-side trigger. Bit 0x200000 is the last field bit below the model
     * bit 0x400000.
     */
    private InverseBindingListener appointmentCreateRoomandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateRoom);
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getRoomSelectionText() != null
            boolean modelRoomSelectionTextJavaLangObjectNull = false;
            // model.getRoomSelectionText()
            androidx.databinding.ObservableField<java.lang.String> modelRoomSelectionText = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelRoomSelectionText = model.getRoomSelectionText();

                modelRoomSelectionTextJavaLangObjectNull = (modelRoomSelectionText) != (null);
                if (modelRoomSelectionTextJavaLangObjectNull) {




                    modelRoomSelectionText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Room-conflicts text goes into getRoomConflicts(), slot 8, bit 0x100, mask 0x10400100, with
     * property id 60 as the model-side trigger. Because this listener is attached like the others,
     * text the model pushes into the view is also written back into the same field.
     */
    private InverseBindingListener appointmentCreateRoomConflictsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateRoomConflicts);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getRoomConflicts()
            androidx.databinding.ObservableField<java.lang.String> modelRoomConflicts = null;
            // model.getRoomConflicts() != null
            boolean modelRoomConflictsJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelRoomConflicts = model.getRoomConflicts();

                modelRoomConflictsJavaLangObjectNull = (modelRoomConflicts) != (null);
                if (modelRoomConflictsJavaLangObjectNull) {




                    modelRoomConflicts.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Allow-maybe box: its checked state goes into getSettingAllowMaybe(), slot 7, bit 0x80, and
     * the box is restored under mask 0x10400080; property id 64 marks the same bit.
     */
    private InverseBindingListener appointmentCreateSettingAllowMaybeBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentCreateSettingAllowMaybeBox.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getSettingAllowMaybe()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingAllowMaybe = null;
            // model.getSettingAllowMaybe() != null
            boolean modelSettingAllowMaybeJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSettingAllowMaybe = model.getSettingAllowMaybe();

                modelSettingAllowMaybeJavaLangObjectNull = (modelIsSettingAllowMaybe) != (null);
                if (modelSettingAllowMaybeJavaLangObjectNull) {


                    modelIsSettingAllowMaybe.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Autopublish box: checked state goes into getSettingAutoPublish(), slot 23, bit 0x800000,
     * restored under mask 0x10c00000 (0x10000000 | 0x800000 | 0x400000); property id 67 marks the
     * same bit.
     */
    private InverseBindingListener appointmentCreateSettingAutopublishBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentCreateSettingAutopublishBox.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getSettingAutoPublish()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingAutoPublish = null;
            // model.getSettingAutoPublish() != null
            boolean modelSettingAutoPublishJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSettingAutoPublish = model.getSettingAutoPublish();

                modelSettingAutoPublishJavaLangObjectNull = (modelIsSettingAutoPublish) != (null);
                if (modelSettingAutoPublishJavaLangObjectNull) {


                    modelIsSettingAutoPublish.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Force-description-on-negative box: state goes into getSettingForceDescriptionOnNegative(),
     * slot 11, bit 0x800, mask 0x10400800; property id 69 marks the same bit.
     */
    private InverseBindingListener appointmentCreateSettingForceDescriptionNegBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentCreateSettingForceDescriptionNegBox.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getSettingForceDescriptionOnNegative() != null
            boolean modelSettingForceDescriptionOnNegativeJavaLangObjectNull = false;
            // model.getSettingForceDescriptionOnNegative()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingForceDescriptionOnNegative = null;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSettingForceDescriptionOnNegative = model.getSettingForceDescriptionOnNegative();

                modelSettingForceDescriptionOnNegativeJavaLangObjectNull = (modelIsSettingForceDescriptionOnNegative) != (null);
                if (modelSettingForceDescriptionOnNegativeJavaLangObjectNull) {


                    modelIsSettingForceDescriptionOnNegative.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inform-users box: state goes into getSettingInformUsers(), slot 24, bit 0x1000000, mask
     * 0x11400000; property id 71 marks the same bit.
     */
    private InverseBindingListener appointmentCreateSettingInformUsersBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentCreateSettingInformUsersBox.isChecked();
            // model.getSettingInformUsers()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingInformUsers = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getSettingInformUsers() != null
            boolean modelSettingInformUsersJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSettingInformUsers = model.getSettingInformUsers();

                modelSettingInformUsersJavaLangObjectNull = (modelIsSettingInformUsers) != (null);
                if (modelSettingInformUsersJavaLangObjectNull) {


                    modelIsSettingInformUsers.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Preset-attendance box: state goes into getSettingPresetAttendances(), slot 4, bit 0x10, mask
     * 0x10400010. No model property id maps to bit 0x10, so the box is refreshed only by this
     * field's own notification, a new model or a full rebind.
     */
    private InverseBindingListener appointmentCreateSettingPresetAttendanceBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentCreateSettingPresetAttendanceBox.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getSettingPresetAttendances()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingPresetAttendances = null;
            // model.getSettingPresetAttendances() != null
            boolean modelSettingPresetAttendancesJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSettingPresetAttendances = model.getSettingPresetAttendances();

                modelSettingPresetAttendancesJavaLangObjectNull = (modelIsSettingPresetAttendances) != (null);
                if (modelSettingPresetAttendancesJavaLangObjectNull) {


                    modelIsSettingPresetAttendances.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Public-site box: state goes into getSettingPublicsite(), slot 26, bit 0x4000000, mask
     * 0x14400000; property id 75 marks the same bit.
     */
    private InverseBindingListener appointmentCreateSettingPublicsiteBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentCreateSettingPublicsiteBox.isChecked();
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getSettingPublicsite() != null
            boolean modelSettingPublicsiteJavaLangObjectNull = false;
            // model.getSettingPublicsite()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingPublicsite = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSettingPublicsite = model.getSettingPublicsite();

                modelSettingPublicsiteJavaLangObjectNull = (modelIsSettingPublicsite) != (null);
                if (modelSettingPublicsiteJavaLangObjectNull) {


                    modelIsSettingPublicsite.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Published box: state goes into getSettingPublished(), slot 17, bit 0x20000, mask 0x10420000;
     * property id 76 marks the same bit.
     */
    private InverseBindingListener appointmentCreateSettingPublishedBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentCreateSettingPublishedBox.isChecked();
            // model.getSettingPublished()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingPublished = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getSettingPublished() != null
            boolean modelSettingPublishedJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSettingPublished = model.getSettingPublished();

                modelSettingPublishedJavaLangObjectNull = (modelIsSettingPublished) != (null);
                if (modelSettingPublishedJavaLangObjectNull) {


                    modelIsSettingPublished.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * SMS box: state goes into getSettingSms(), slot 13, bit 0x2000, mask 0x10402000. As with the
     * preset-attendance box, no model property id maps to this bit.
     */
    private InverseBindingListener appointmentCreateSettingSmsBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentCreateSettingSmsBox.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getSettingSms()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingSms = null;
            // model.getSettingSms() != null
            boolean modelSettingSmsJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSettingSms = model.getSettingSms();

                modelSettingSmsJavaLangObjectNull = (modelIsSettingSms) != (null);
                if (modelSettingSmsJavaLangObjectNull) {


                    modelIsSettingSms.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Time-undefined box: state goes into getTimeUndefined(), slot 2, bit 0x4, mask 0x10400004;
     * property id 88 marks the same bit.
     */
    private InverseBindingListener appointmentCreateTimeUndefinedBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentCreateTimeUndefinedBox.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getTimeUndefined()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsTimeUndefined = null;
            // model.getTimeUndefined() != null
            boolean modelTimeUndefinedJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsTimeUndefined = model.getTimeUndefined();

                modelTimeUndefinedJavaLangObjectNull = (modelIsTimeUndefined) != (null);
                if (modelTimeUndefinedJavaLangObjectNull) {


                    modelIsTimeUndefined.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The title view is paired with getName(): text goes into slot 6, bit 0x40, mask 0x10400040,
     * and model property id 44 marks the same bit. An emptied title is stored as an empty string.
     */
    private InverseBindingListener appointmentCreateTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(appointmentCreateTitle);
            // model.getName()
            androidx.databinding.ObservableField<java.lang.String> modelName = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getName() != null
            boolean modelNameJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelName = model.getName();

                modelNameJavaLangObjectNull = (modelName) != (null);
                if (modelNameJavaLangObjectNull) {




                    modelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reset-attendances box: state goes into getSettingResetAttendancesOnEdit(), slot 19, bit
     * 0x80000, mask 0x10480000; property id 78 marks the same bit.
     */
    private InverseBindingListener appointmentEditSettingResetAttendancesBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = appointmentEditSettingResetAttendancesBox.isChecked();
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
            // model.getSettingResetAttendancesOnEdit()
            androidx.databinding.ObservableField<java.lang.Boolean> modelIsSettingResetAttendancesOnEdit = null;
            // model.getSettingResetAttendancesOnEdit() != null
            boolean modelSettingResetAttendancesOnEditJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelIsSettingResetAttendancesOnEdit = model.getSettingResetAttendancesOnEdit();

                modelSettingResetAttendancesOnEditJavaLangObjectNull = (modelIsSettingResetAttendancesOnEdit) != (null);
                if (modelSettingResetAttendancesOnEditJavaLangObjectNull) {


                    modelIsSettingResetAttendancesOnEdit.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // one dirty bit per observed field; bit 0x10000000 forces a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Entry point for an inflated root: mapBindings walks the view tree once and returns a
     * 143-element array, filling slots from binding tags and from sViewsWithIds, which the private
     * constructor then unpacks.
     */
    public FragmentAppointmentEditcreateV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 143, sIncludes, sViewsWithIds));
    }
    /**
     * The 28 passed to super is the number of observable registration slots, matching local ids 0
     * to 27 used by updateRegistration and onFieldChange; a new observed field needs a new slot,
     * dirty bit and case in all of them. Arguments follow the superclass parameter order, not slot
     * order, and each cast must match the view inflated at that slot or a ClassCastException is
     * thrown here.
     */
    private FragmentAppointmentEditcreateV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 28
            , (android.widget.LinearLayout) bindings[132]
            , (com.google.android.material.slider.Slider) bindings[61]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.TextView) bindings[62]
            , (android.widget.LinearLayout) bindings[119]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.EditText) bindings[67]
            , (android.widget.EditText) bindings[68]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[89]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.TextView) bindings[37]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageView) bindings[112]
            , (android.widget.ImageView) bindings[113]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.EditText) bindings[123]
            , (android.widget.LinearLayout) bindings[122]
            , (android.widget.EditText) bindings[124]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[133]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.ImageView) bindings[134]
            , (android.widget.ImageView) bindings[135]
            , (android.widget.TextView) bindings[108]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.Spinner) bindings[109]
            , (android.widget.TextView) bindings[105]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.Spinner) bindings[106]
            , (android.widget.TextView) bindings[101]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.Spinner) bindings[102]
            , (android.widget.ImageView) bindings[121]
            , (android.widget.TextView) bindings[120]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.TextView) bindings[137]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.ImageView) bindings[138]
            , (android.widget.ImageView) bindings[139]
            , (android.widget.TextView) bindings[126]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.ImageView) bindings[127]
            , (android.widget.TextView) bindings[129]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.ImageView) bindings[130]
            , (android.widget.ImageView) bindings[131]
            , (android.widget.TextView) bindings[141]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.ImageView) bindings[142]
            , (android.widget.ImageView) bindings[125]
            , (android.widget.TextView) bindings[116]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.ImageView) bindings[118]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.TextView) bindings[94]
            , (android.widget.EditText) bindings[65]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.EditText) bindings[66]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.TextView) bindings[70]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (com.google.android.material.chip.Chip) bindings[35]
            , (android.widget.EditText) bindings[74]
            , (android.widget.EditText) bindings[79]
            , (android.widget.EditText) bindings[80]
            , (android.widget.EditText) bindings[75]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[115]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.EditText) bindings[52]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[100]
            , (com.google.android.material.chip.ChipGroup) bindings[55]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[136]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[128]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.LinearLayout) bindings[140]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.TextView) bindings[91]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.TextView) bindings[97]
            , (android.widget.ImageView) bindings[98]
            , (android.widget.LinearLayout) bindings[96]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[93]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[99]
            , (android.widget.ScrollView) bindings[0]
            );
        // Clears the binding tags that let mapBindings find slots 0 to 27; the 27 bound views
        // below plus the root are exactly those slots, so after this none of them still carries a
        // binding marker in its plain tag.
        this.appointmentCreateDescription.setTag(null);
        this.appointmentCreateExternalAppointmentLink.setTag(null);
        this.appointmentCreateExternaluser.setTag(null);
        this.appointmentCreateFiles.setTag(null);
        this.appointmentCreateIncludeInactiveBox.setTag(null);
        this.appointmentCreateInformAttUpd.setTag(null);
        this.appointmentCreateLeaderOnlyDescription.setTag(null);
        this.appointmentCreateLocation.setTag(null);
        this.appointmentCreateMeetingpoint.setTag(null);
        this.appointmentCreateMember.setTag(null);
        this.appointmentCreateMemberAbsences.setTag(null);
        this.appointmentCreateOrg.setTag(null);
        this.appointmentCreatePlaylist.setTag(null);
        this.appointmentCreateRecurringConfig.setTag(null);
        this.appointmentCreateRoom.setTag(null);
        this.appointmentCreateRoomConflicts.setTag(null);
        this.appointmentCreateSettingAllowMaybeBox.setTag(null);
        this.appointmentCreateSettingAutopublishBox.setTag(null);
        this.appointmentCreateSettingForceDescriptionNegBox.setTag(null);
        this.appointmentCreateSettingInformUsersBox.setTag(null);
        this.appointmentCreateSettingPresetAttendanceBox.setTag(null);
        this.appointmentCreateSettingPublicsiteBox.setTag(null);
        this.appointmentCreateSettingPublishedBox.setTag(null);
        this.appointmentCreateSettingSmsBox.setTag(null);
        this.appointmentCreateTimeUndefinedBox.setTag(null);
        this.appointmentCreateTitle.setTag(null);
        this.appointmentEditSettingResetAttendancesBox.setTag(null);
        this.swiperefresh.setTag(null);
        // Attaches this binding object to the root view so code that holds only the view can find
        // its binding.
        setRootTag(root);
        // Starts with a full rebind, so the first pass attaches all 27 view listeners and, with no
        // model yet, shows blank text and unchecked boxes. A setModel before that pass only adds
        // bit 0x400000 to the pending flags and both are served by one pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the single full-rebind bit: every mask tested in executeBindings
     * contains 0x10000000, so any field bits already set would add nothing. The pass that follows
     * re-reads every field, rewrites every view and reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        // Schedules a pass instead of running it now; several requests made before it runs are
        // served by one executeBindings call.
        requestRebind();
    }

    /**
     * Reports work as soon as any bit is set, whether full rebind, model or field. executeBindings
     * clears the flags under the same lock, so this returns false once a pass has taken its
     * snapshot, even before the views are written.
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
     * Setter by id for callers that do not know the concrete binding type. Id 40 is the only one
     * handled and goes to setModel, so a value of another type throws ClassCastException; any
     * other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setModel((rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the model in slot 22 routes its property callbacks to onChangeModel and replaces
     * any earlier model in that slot; null empties the slot, and on the next pass every field
     * reads as null. Bit 0x400000 is part of every read mask, so that pass re-fetches and
     * re-registers all 27 fields from the new model.
     */
    @Override
    public void setModel(rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel Model) {
        updateRegistration(22, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // Tells observers of this binding that its model property changed, using the same id 40
        // that setVariable accepts.
        notifyPropertyChanged(40);
        // No view changes here; they wait for the scheduled executeBindings pass.
        super.requestRebind();
    }

    /**
     * Called by the superclass when an object registered in a slot reports a change. Each case
     * must agree with its updateRegistration call, for example slot 6 is registered where
     * executeBindings reads getName(), and the casts rely on that pairing. A true result makes the
     * superclass schedule a rebind; false leaves the views as they are.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelOrgSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMemberAbsences((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelTimeUndefined((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelFileSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelSettingPresetAttendances((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelMemberSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelSettingAllowMaybe((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelRoomConflicts((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelRecurringConfigSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelMusicPieceSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeModelSettingForceDescriptionOnNegative((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeModelLocationSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeModelSettingSms((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeModelAttendanceUpdateSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeModelSubstituteSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeModelMeetingPointSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeModelSettingPublished((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeModelSettingResetAttendancesOnEdit((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeModelExternalApplicationLink((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeModelRoomSelectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            // Slot 22 holds the model itself rather than one of its fields, so its callbacks carry
            // the model's own property ids instead of 0.
            case 22 :
                return onChangeModel((rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel) object, fieldId);
            case 23 :
                return onChangeModelSettingAutoPublish((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeModelSettingInformUsers((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeModelLeaderOnlyDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeModelSettingPublicsite((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onChangeModelSettingIncludeInactive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Only slots above 27 reach this line, and this class never registers any.
        return false;
    }
    /**
     * An ObservableField announces a new value with property id 0, so only id 0 counts: it marks
     * bit 0x1 and the org view is rewritten on the next pass under mask 0x10400001. Other ids
     * return false and schedule nothing.
     */
    private boolean onChangeModelOrgSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelOrgSelectionText, int fieldId) {
        if (fieldId == 0) {
            // The OR runs under the same lock that executeBindings uses to copy and clear the
            // flags, so a bit set just after that copy survives the clear and triggers another
            // pass.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 for getMemberAbsences(), consumed by the read and setText blocks under mask
     * 0x10400002; the return value tells the superclass whether to schedule a pass.
     */
    private boolean onChangeModelMemberAbsences(androidx.databinding.ObservableField<java.lang.String> ModelMemberAbsences, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 for getTimeUndefined(); the matching check box is set again under mask 0x10400004.
     */
    private boolean onChangeModelTimeUndefined(androidx.databinding.ObservableField<java.lang.Boolean> ModelTimeUndefined, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 for getFileSelectionText(); model property id 25 sets the same bit from the model
     * side.
     */
    private boolean onChangeModelFileSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelFileSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 for getSettingPresetAttendances(); apart from a new model or full rebind, this
     * method is the only way the bit gets set.
     */
    private boolean onChangeModelSettingPresetAttendances(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingPresetAttendances, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 for getMemberSelectionText(), read and applied under mask 0x10400020.
     */
    private boolean onChangeModelMemberSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelMemberSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 for getName(); the title view is rewritten under mask 0x10400040.
     */
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 for getSettingAllowMaybe(), applied to its box under mask 0x10400080.
     */
    private boolean onChangeModelSettingAllowMaybe(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingAllowMaybe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 for getRoomConflicts(), applied under mask 0x10400100.
     */
    private boolean onChangeModelRoomConflicts(androidx.databinding.ObservableField<java.lang.String> ModelRoomConflicts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 for getRecurringConfigSelectionText(), applied under mask 0x10400200.
     */
    private boolean onChangeModelRecurringConfigSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelRecurringConfigSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 for getMusicPieceSelectionText(), shown in the playlist view under mask
     * 0x10400400.
     */
    private boolean onChangeModelMusicPieceSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelMusicPieceSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 for getSettingForceDescriptionOnNegative(), applied under mask 0x10400800.
     */
    private boolean onChangeModelSettingForceDescriptionOnNegative(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingForceDescriptionOnNegative, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 for getLocationSelectionText(), applied under mask 0x10401000.
     */
    private boolean onChangeModelLocationSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelLocationSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 for getSettingSms(); like bit 0x10, no model property id maps to it, so this
     * field's own notification is its only single-field trigger.
     */
    private boolean onChangeModelSettingSms(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingSms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 for getAttendanceUpdateSelectionText(); model property id 9 sets it too.
     */
    private boolean onChangeModelAttendanceUpdateSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelAttendanceUpdateSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 for getSubstituteSelectionText(), shown in the external-user view under mask
     * 0x10408000.
     */
    private boolean onChangeModelSubstituteSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelSubstituteSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 for getMeetingPointSelectionText(), applied under mask 0x10410000.
     */
    private boolean onChangeModelMeetingPointSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelMeetingPointSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 for getSettingPublished(), applied under mask 0x10420000.
     */
    private boolean onChangeModelSettingPublished(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingPublished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 for getDescription(), applied under mask 0x10440000.
     */
    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 for getSettingResetAttendancesOnEdit(), applied under mask 0x10480000.
     */
    private boolean onChangeModelSettingResetAttendancesOnEdit(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingResetAttendancesOnEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 for getExternalApplicationLink(), applied under mask 0x10500000.
     */
    private boolean onChangeModelExternalApplicationLink(androidx.databinding.ObservableField<java.lang.String> ModelExternalApplicationLink, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 for getRoomSelectionText(), the highest field bit below the model bit 0x400000,
     * applied under mask 0x10600000.
     */
    private boolean onChangeModelRoomSelectionText(androidx.databinding.ObservableField<java.lang.String> ModelRoomSelectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    // maps property ids notified by the model to the dirty bit of the matching field
    private boolean onChangeModel(rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel Model, int fieldId) {
        // Id 0 means the whole model changed: it marks 0x400000 and so re-reads all 27 fields.
        // Each other id marks just one field's bit, the same bit that field's own notification
        // sets, so id 44 gives 0x40 exactly as onChangeModelName does. The preset-attendance bit
        // 0x10 and the SMS bit 0x2000 are the only field bits with no id here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 44) {
            // Id 44 refreshes only the title: the next pass reads getName() and leaves the other
            // 26 fields alone.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 22) {
            // Id 22 refreshes the description text through bit 0x40000.
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 29) {
            // Id 29 refreshes the leader-only description through bit 0x2000000.
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // Id 24 refreshes the external link text through bit 0x100000.
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 70) {
            // Id 70 refreshes the include-inactive box through bit 0x8000000, the highest field
            // bit.
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 88) {
            // Id 88 refreshes the time-undefined box through bit 0x4.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 67) {
            // Id 67 refreshes the autopublish box through bit 0x800000.
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        // Any other id from the model, including ids for properties no view here shows, returns
        // false and schedules no pass.
        return false;
    }
    private boolean onChangeModelSettingAutoPublish(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingAutoPublish, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSettingInformUsers(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingInformUsers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLeaderOnlyDescription(androidx.databinding.ObservableField<java.lang.String> ModelLeaderOnlyDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSettingPublicsite(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingPublicsite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSettingIncludeInactive(androidx.databinding.ObservableField<java.lang.Boolean> ModelSettingIncludeInactive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a scheduled pass fires. It copies mDirtyFlags and zeroes it in one locked step, so
     * a change arriving mid-pass sets a fresh bit and gets its own pass. It then re-reads,
     * re-registers and applies only the fields whose bits are set. Example: after a single name
     * change the snapshot is 0x40, only mask 0x10400040 matches, so one field is read, only the
     * title is set, and no listener is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mModel once keeps the whole pass on one model even if setModel runs on another
        // thread while the pass is in progress.
        rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel model = mModel;
        // Each value stays null unless its block reads it, which is harmless because every setter
        // below is guarded by the same mask as the read that fills its value.
        java.lang.String modelOrgSelectionText = null;
        java.lang.String modelMemberAbsences = null;
        java.lang.Boolean modelTimeUndefined = null;
        java.lang.String modelFileSelectionText = null;
        java.lang.Boolean modelSettingPresetAttendances = null;
        java.lang.String modelMemberSelectionText = null;
        java.lang.String modelName = null;
        java.lang.Boolean modelSettingAllowMaybe = null;
        java.lang.String modelRoomConflicts = null;
        java.lang.String modelRecurringConfigSelectionText = null;
        java.lang.String modelMusicPieceSelectionText = null;
        java.lang.Boolean modelSettingForceDescriptionOnNegative = null;
        java.lang.String modelLocationSelectionText = null;
        java.lang.Boolean modelSettingSms = null;
        java.lang.String modelAttendanceUpdateSelectionText = null;
        java.lang.String modelSubstituteSelectionText = null;
        java.lang.String modelMeetingPointSelectionText = null;
        java.lang.Boolean modelSettingPublished = null;
        java.lang.String modelDescription = null;
        java.lang.Boolean modelSettingResetAttendancesOnEdit = null;
        java.lang.String modelExternalApplicationLink = null;
        java.lang.String modelRoomSelectionText = null;
        java.lang.Boolean modelSettingAutoPublish = null;
        java.lang.Boolean modelSettingInformUsers = null;
        java.lang.String modelLeaderOnlyDescription = null;
        java.lang.Boolean modelSettingPublicsite = null;
        java.lang.Boolean modelSettingIncludeInactive = null;

        // 0x1fffffff spans bits 0 to 28, that is every field bit, the model bit and the
        // full-rebind bit, so this outer test is true for any snapshot the setters and listeners
        // in this class can produce.
        if ((dirtyFlags & 0x1fffffffL) != 0) {
            // Each read mask is full rebind | model | own bit, here 0x10000000 | 0x400000 | 0x1 =
            // 0x10400001, so invalidateAll or a new model re-reads every field while a single
            // field change re-reads only its own.
            if ((dirtyFlags & 0x10400001L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelOrgSelectionTextField = null;
                    if (model != null) {
                        // read model.orgSelectionText
                        modelOrgSelectionTextField = model.getOrgSelectionText();
                    }
                    // Registration is redone on every read: if the model now returns a different
                    // ObservableField, slot 0 switches to it and the old one stops marking bits; a
                    // null model or null field empties the slot.
                    updateRegistration(0, modelOrgSelectionTextField);
                    if (modelOrgSelectionTextField != null) {
                        // A null value from get reaches setText as null and leaves the org view
                        // blank.
                        modelOrgSelectionText = modelOrgSelectionTextField.get();
                    }
            }
            // Slot 1, bit 0x2: the member-absences field, with the same fetch, register and get
            // steps as the org block.
            if ((dirtyFlags & 0x10400002L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelMemberAbsencesField = null;
                    if (model != null) {
                        // read model.memberAbsences
                        modelMemberAbsencesField = model.getMemberAbsences();
                    }
                    updateRegistration(1, modelMemberAbsencesField);
                    if (modelMemberAbsencesField != null) {
                        modelMemberAbsences = modelMemberAbsencesField.get();
                    }
            }
            // Slot 2, bit 0x4: time undefined, a Boolean that may be null here and is unboxed only
            // at its setter.
            if ((dirtyFlags & 0x10400004L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelTimeUndefinedField = null;
                    if (model != null) {
                        // read model.timeUndefined
                        modelTimeUndefinedField = model.getTimeUndefined();
                    }
                    updateRegistration(2, modelTimeUndefinedField);
                    if (modelTimeUndefinedField != null) {
                        modelTimeUndefined = modelTimeUndefinedField.get();
                    }
            }
            // Slot 3, bit 0x8: the file selection text.
            if ((dirtyFlags & 0x10400008L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelFileSelectionTextField = null;
                    if (model != null) {
                        // read model.fileSelectionText
                        modelFileSelectionTextField = model.getFileSelectionText();
                    }
                    updateRegistration(3, modelFileSelectionTextField);
                    if (modelFileSelectionTextField != null) {
                        modelFileSelectionText = modelFileSelectionTextField.get();
                    }
            }
            // Slot 4, bit 0x10: preset attendances, read only on a field change, a new model or a
            // full rebind.
            if ((dirtyFlags & 0x10400010L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingPresetAttendancesField = null;
                    if (model != null) {
                        // read model.settingPresetAttendances
                        modelSettingPresetAttendancesField = model.getSettingPresetAttendances();
                    }
                    updateRegistration(4, modelSettingPresetAttendancesField);
                    if (modelSettingPresetAttendancesField != null) {
                        modelSettingPresetAttendances = modelSettingPresetAttendancesField.get();
                    }
            }
            // Slot 5, bit 0x20: the member selection text.
            if ((dirtyFlags & 0x10400020L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelMemberSelectionTextField = null;
                    if (model != null) {
                        // read model.memberSelectionText
                        modelMemberSelectionTextField = model.getMemberSelectionText();
                    }
                    updateRegistration(5, modelMemberSelectionTextField);
                    if (modelMemberSelectionTextField != null) {
                        modelMemberSelectionText = modelMemberSelectionTextField.get();
                    }
            }
            // Slot 6, bit 0x40: the name, shown in the title view.
            if ((dirtyFlags & 0x10400040L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelNameField = null;
                    if (model != null) {
                        // read model.name
                        modelNameField = model.getName();
                    }
                    updateRegistration(6, modelNameField);
                    if (modelNameField != null) {
                        modelName = modelNameField.get();
                    }
            }
            // Slot 7, bit 0x80: allow maybe.
            if ((dirtyFlags & 0x10400080L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingAllowMaybeField = null;
                    if (model != null) {
                        // read model.settingAllowMaybe
                        modelSettingAllowMaybeField = model.getSettingAllowMaybe();
                    }
                    updateRegistration(7, modelSettingAllowMaybeField);
                    if (modelSettingAllowMaybeField != null) {
                        modelSettingAllowMaybe = modelSettingAllowMaybeField.get();
                    }
            }
            // Slot 8, bit 0x100: room conflicts.
            if ((dirtyFlags & 0x10400100L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelRoomConflictsField = null;
                    if (model != null) {
                        // read model.roomConflicts
                        modelRoomConflictsField = model.getRoomConflicts();
                    }
                    updateRegistration(8, modelRoomConflictsField);
                    if (modelRoomConflictsField != null) {
                        modelRoomConflicts = modelRoomConflictsField.get();
                    }
            }
            // Slot 9, bit 0x200: recurring config.
            if ((dirtyFlags & 0x10400200L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelRecurringConfigSelectionTextField = null;
                    if (model != null) {
                        // read model.recurringConfigSelectionText
                        modelRecurringConfigSelectionTextField = model.getRecurringConfigSelectionText();
                    }
                    updateRegistration(9, modelRecurringConfigSelectionTextField);
                    if (modelRecurringConfigSelectionTextField != null) {
                        modelRecurringConfigSelectionText = modelRecurringConfigSelectionTextField.get();
                    }
            }
            // Slot 10, bit 0x400: music piece selection, shown in the playlist view.
            if ((dirtyFlags & 0x10400400L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelMusicPieceSelectionTextField = null;
                    if (model != null) {
                        // read model.musicPieceSelectionText
                        modelMusicPieceSelectionTextField = model.getMusicPieceSelectionText();
                    }
                    updateRegistration(10, modelMusicPieceSelectionTextField);
                    if (modelMusicPieceSelectionTextField != null) {
                        modelMusicPieceSelectionText = modelMusicPieceSelectionTextField.get();
                    }
            }
            // Slot 11, bit 0x800: force description on negative.
            if ((dirtyFlags & 0x10400800L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingForceDescriptionOnNegativeField = null;
                    if (model != null) {
                        // read model.settingForceDescriptionOnNegative
                        modelSettingForceDescriptionOnNegativeField = model.getSettingForceDescriptionOnNegative();
                    }
                    updateRegistration(11, modelSettingForceDescriptionOnNegativeField);
                    if (modelSettingForceDescriptionOnNegativeField != null) {
                        modelSettingForceDescriptionOnNegative = modelSettingForceDescriptionOnNegativeField.get();
                    }
            }
            // Slot 12, bit 0x1000: location.
            if ((dirtyFlags & 0x10401000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelLocationSelectionTextField = null;
                    if (model != null) {
                        // read model.locationSelectionText
                        modelLocationSelectionTextField = model.getLocationSelectionText();
                    }
                    updateRegistration(12, modelLocationSelectionTextField);
                    if (modelLocationSelectionTextField != null) {
                        modelLocationSelectionText = modelLocationSelectionTextField.get();
                    }
            }
            // Slot 13, bit 0x2000: SMS.
            if ((dirtyFlags & 0x10402000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingSmsField = null;
                    if (model != null) {
                        // read model.settingSms
                        modelSettingSmsField = model.getSettingSms();
                    }
                    updateRegistration(13, modelSettingSmsField);
                    if (modelSettingSmsField != null) {
                        modelSettingSms = modelSettingSmsField.get();
                    }
            }
            // Slot 14, bit 0x4000: attendance update selection.
            if ((dirtyFlags & 0x10404000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelAttendanceUpdateSelectionTextField = null;
                    if (model != null) {
                        // read model.attendanceUpdateSelectionText
                        modelAttendanceUpdateSelectionTextField = model.getAttendanceUpdateSelectionText();
                    }
                    updateRegistration(14, modelAttendanceUpdateSelectionTextField);
                    if (modelAttendanceUpdateSelectionTextField != null) {
                        modelAttendanceUpdateSelectionText = modelAttendanceUpdateSelectionTextField.get();
                    }
            }
            // Slot 15, bit 0x8000: substitute selection, shown in the external-user view.
            if ((dirtyFlags & 0x10408000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelSubstituteSelectionTextField = null;
                    if (model != null) {
                        // read model.substituteSelectionText
                        modelSubstituteSelectionTextField = model.getSubstituteSelectionText();
                    }
                    updateRegistration(15, modelSubstituteSelectionTextField);
                    if (modelSubstituteSelectionTextField != null) {
                        modelSubstituteSelectionText = modelSubstituteSelectionTextField.get();
                    }
            }
            // Slot 16, bit 0x10000: meeting point.
            if ((dirtyFlags & 0x10410000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelMeetingPointSelectionTextField = null;
                    if (model != null) {
                        // read model.meetingPointSelectionText
                        modelMeetingPointSelectionTextField = model.getMeetingPointSelectionText();
                    }
                    updateRegistration(16, modelMeetingPointSelectionTextField);
                    if (modelMeetingPointSelectionTextField != null) {
                        modelMeetingPointSelectionText = modelMeetingPointSelectionTextField.get();
                    }
            }
            // Slot 17, bit 0x20000: published.
            if ((dirtyFlags & 0x10420000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingPublishedField = null;
                    if (model != null) {
                        // read model.settingPublished
                        modelSettingPublishedField = model.getSettingPublished();
                    }
                    updateRegistration(17, modelSettingPublishedField);
                    if (modelSettingPublishedField != null) {
                        modelSettingPublished = modelSettingPublishedField.get();
                    }
            }
            // Slot 18, bit 0x40000: description.
            if ((dirtyFlags & 0x10440000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelDescriptionField = null;
                    if (model != null) {
                        // read model.description
                        modelDescriptionField = model.getDescription();
                    }
                    updateRegistration(18, modelDescriptionField);
                    if (modelDescriptionField != null) {
                        modelDescription = modelDescriptionField.get();
                    }
            }
            // Slot 19, bit 0x80000: reset attendances on edit.
            if ((dirtyFlags & 0x10480000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingResetAttendancesOnEditField = null;
                    if (model != null) {
                        // read model.settingResetAttendancesOnEdit
                        modelSettingResetAttendancesOnEditField = model.getSettingResetAttendancesOnEdit();
                    }
                    updateRegistration(19, modelSettingResetAttendancesOnEditField);
                    if (modelSettingResetAttendancesOnEditField != null) {
                        modelSettingResetAttendancesOnEdit = modelSettingResetAttendancesOnEditField.get();
                    }
            }
            // Slot 20, bit 0x100000: external application link.
            if ((dirtyFlags & 0x10500000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelExternalApplicationLinkField = null;
                    if (model != null) {
                        // read model.externalApplicationLink
                        modelExternalApplicationLinkField = model.getExternalApplicationLink();
                    }
                    updateRegistration(20, modelExternalApplicationLinkField);
                    if (modelExternalApplicationLinkField != null) {
                        modelExternalApplicationLink = modelExternalApplicationLinkField.get();
                    }
            }
            // Slot 21, bit 0x200000: room selection.
            if ((dirtyFlags & 0x10600000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelRoomSelectionTextField = null;
                    if (model != null) {
                        // read model.roomSelectionText
                        modelRoomSelectionTextField = model.getRoomSelectionText();
                    }
                    updateRegistration(21, modelRoomSelectionTextField);
                    if (modelRoomSelectionTextField != null) {
                        modelRoomSelectionText = modelRoomSelectionTextField.get();
                    }
            }
            // Slot 22 belongs to the model, registered in setModel, so the numbering jumps to slot
            // 23: bit 0x800000, auto publish, mask 0x10c00000.
            if ((dirtyFlags & 0x10c00000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingAutoPublishField = null;
                    if (model != null) {
                        // read model.settingAutoPublish
                        modelSettingAutoPublishField = model.getSettingAutoPublish();
                    }
                    updateRegistration(23, modelSettingAutoPublishField);
                    if (modelSettingAutoPublishField != null) {
                        modelSettingAutoPublish = modelSettingAutoPublishField.get();
                    }
            }
            // Slot 24, bit 0x1000000: inform users.
            if ((dirtyFlags & 0x11400000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingInformUsersField = null;
                    if (model != null) {
                        // read model.settingInformUsers
                        modelSettingInformUsersField = model.getSettingInformUsers();
                    }
                    updateRegistration(24, modelSettingInformUsersField);
                    if (modelSettingInformUsersField != null) {
                        modelSettingInformUsers = modelSettingInformUsersField.get();
                    }
            }
            // Slot 25, bit 0x2000000: leader-only description.
            if ((dirtyFlags & 0x12400000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelLeaderOnlyDescriptionField = null;
                    if (model != null) {
                        // read model.leaderOnlyDescription
                        modelLeaderOnlyDescriptionField = model.getLeaderOnlyDescription();
                    }
                    updateRegistration(25, modelLeaderOnlyDescriptionField);
                    if (modelLeaderOnlyDescriptionField != null) {
                        modelLeaderOnlyDescription = modelLeaderOnlyDescriptionField.get();
                    }
            }
            // Slot 26, bit 0x4000000: public site.
            if ((dirtyFlags & 0x14400000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingPublicsiteField = null;
                    if (model != null) {
                        // read model.settingPublicsite
                        modelSettingPublicsiteField = model.getSettingPublicsite();
                    }
                    updateRegistration(26, modelSettingPublicsiteField);
                    if (modelSettingPublicsiteField != null) {
                        modelSettingPublicsite = modelSettingPublicsiteField.get();
                    }
            }
            // Slot 27, bit 0x8000000: include inactive, the last of the 28 slots given to the
            // superclass.
            if ((dirtyFlags & 0x18400000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> modelSettingIncludeInactiveField = null;
                    if (model != null) {
                        // read model.settingIncludeInactive
                        modelSettingIncludeInactiveField = model.getSettingIncludeInactive();
                    }
                    updateRegistration(27, modelSettingIncludeInactiveField);
                    if (modelSettingIncludeInactiveField != null) {
                        modelSettingIncludeInactive = modelSettingIncludeInactiveField.get();
                    }
            }
        }
        // View writes start only after all reads, each guarded by the mask of the read that filled
        // its value. setText leaves a view alone when its contents already equal the new text, so
        // echoing a just-typed value back does not reset the view.
        if ((dirtyFlags & 0x10440000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateDescription, modelDescription);
        }
        // Listeners are attached only under the full-rebind bit, so setModel alone (0x400000) does
        // not reattach them; that is enough because each listener reads mModel when it fires
        // instead of holding a model of its own.
        if ((dirtyFlags & 0x10000000L) != 0) {
            // The before, on and after text hooks are null, so each watcher's only effect is to
            // call its inverse listener when the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateExternalAppointmentLink, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateExternalAppointmentLinkandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateExternaluser, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateExternaluserandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateFiles, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateFilesandroidTextAttrChanged);
            // For a check box the adapter takes an optional OnCheckedChangeListener, null here,
            // plus the inverse listener, which fires on any checked-state change, including one
            // made by setChecked from the model; in that case it writes the value just received
            // back into the same field.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateIncludeInactiveBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateIncludeInactiveBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateInformAttUpd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateInformAttUpdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateLeaderOnlyDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateLeaderOnlyDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateLocation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateLocationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateMeetingpoint, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateMeetingpointandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateMember, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateMemberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateMemberAbsences, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateMemberAbsencesandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateOrg, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateOrgandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreatePlaylist, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreatePlaylistandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateRecurringConfig, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateRecurringConfigandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateRoom, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateRoomandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateRoomConflicts, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateRoomConflictsandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateSettingAllowMaybeBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateSettingAllowMaybeBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateSettingAutopublishBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateSettingAutopublishBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateSettingForceDescriptionNegBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateSettingForceDescriptionNegBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateSettingInformUsersBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateSettingInformUsersBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateSettingPresetAttendanceBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateSettingPresetAttendanceBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateSettingPublicsiteBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateSettingPublicsiteBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateSettingPublishedBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateSettingPublishedBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateSettingSmsBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateSettingSmsBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentCreateTimeUndefinedBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentCreateTimeUndefinedBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.appointmentCreateTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, appointmentCreateTitleandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentEditSettingResetAttendancesBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, appointmentEditSettingResetAttendancesBoxandroidCheckedAttrChanged);
        }
        // External link text, refreshed under mask 0x10500000.
        if ((dirtyFlags & 0x10500000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateExternalAppointmentLink, modelExternalApplicationLink);
        }
        // The external-user view shows the substitute selection text, refreshed under mask
        // 0x10408000.
        if ((dirtyFlags & 0x10408000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateExternaluser, modelSubstituteSelectionText);
        }
        if ((dirtyFlags & 0x10400008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateFiles, modelFileSelectionText);
        }
        // safeUnbox maps a null Boolean to false, so with no model or a null value the box is
        // shown unchecked instead of the pass failing on unboxing.
        if ((dirtyFlags & 0x18400000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateIncludeInactiveBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingIncludeInactive));
        }
        // Attendance-update selection text, refreshed under mask 0x10404000.
        if ((dirtyFlags & 0x10404000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateInformAttUpd, modelAttendanceUpdateSelectionText);
        }
        // Leader-only description, refreshed under mask 0x12400000.
        if ((dirtyFlags & 0x12400000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateLeaderOnlyDescription, modelLeaderOnlyDescription);
        }
        // Location text, refreshed under mask 0x10401000.
        if ((dirtyFlags & 0x10401000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateLocation, modelLocationSelectionText);
        }
        if ((dirtyFlags & 0x10410000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateMeetingpoint, modelMeetingPointSelectionText);
        }
        if ((dirtyFlags & 0x10400020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateMember, modelMemberSelectionText);
        }
        // Member absences, refreshed under mask 0x10400002.
        if ((dirtyFlags & 0x10400002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateMemberAbsences, modelMemberAbsences);
        }
        // Org text, refreshed under mask 0x10400001.
        if ((dirtyFlags & 0x10400001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateOrg, modelOrgSelectionText);
        }
        if ((dirtyFlags & 0x10400400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreatePlaylist, modelMusicPieceSelectionText);
        }
        if ((dirtyFlags & 0x10400200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateRecurringConfig, modelRecurringConfigSelectionText);
        }
        // Room text, refreshed under mask 0x10600000.
        if ((dirtyFlags & 0x10600000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateRoom, modelRoomSelectionText);
        }
        // Room-conflicts text, refreshed under mask 0x10400100.
        if ((dirtyFlags & 0x10400100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateRoomConflicts, modelRoomConflicts);
        }
        if ((dirtyFlags & 0x10400080L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateSettingAllowMaybeBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingAllowMaybe));
        }
        // Autopublish box, unchecked when its value is null, refreshed under mask 0x10c00000.
        if ((dirtyFlags & 0x10c00000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateSettingAutopublishBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingAutoPublish));
        }
        if ((dirtyFlags & 0x10400800L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateSettingForceDescriptionNegBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingForceDescriptionOnNegative));
        }
        // Inform-users box, unchecked when its value is null, refreshed under mask 0x11400000.
        if ((dirtyFlags & 0x11400000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateSettingInformUsersBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingInformUsers));
        }
        if ((dirtyFlags & 0x10400010L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateSettingPresetAttendanceBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingPresetAttendances));
        }
        // Public-site box, unchecked when its value is null, refreshed under mask 0x14400000.
        if ((dirtyFlags & 0x14400000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateSettingPublicsiteBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingPublicsite));
        }
        if ((dirtyFlags & 0x10420000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateSettingPublishedBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingPublished));
        }
        // SMS box, unchecked when its value is null, refreshed under mask 0x10402000.
        if ((dirtyFlags & 0x10402000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateSettingSmsBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingSms));
        }
        // Time-undefined box, unchecked when its value is null, refreshed under mask 0x10400004.
        if ((dirtyFlags & 0x10400004L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentCreateTimeUndefinedBox, androidx.databinding.ViewDataBinding.safeUnbox(modelTimeUndefined));
        }
        // Title text from getName(), refreshed under mask 0x10400040.
        if ((dirtyFlags & 0x10400040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentCreateTitle, modelName);
        }
        // Reset-attendances box, unchecked when its value is null, refreshed under mask
        // 0x10480000.
        if ((dirtyFlags & 0x10480000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentEditSettingResetAttendancesBox, androidx.databinding.ViewDataBinding.safeUnbox(modelSettingResetAttendancesOnEdit));
        }
    }
}
