/*
 * Lets the user edit an already selected parent organisation: its name, type, admin, address,
 * attendance and description visibility, two member permissions and its avatar image, and lets the
 * admin delete it. onCreateView fills the form from the org kept in local storage and wires
 * listeners that set one "changed" flag per field. Pressing approve sends only the flagged fields
 * through updateParentOrg after validateUpdate. Admin and address are picked in separate fragments
 * that replace this one; their callbacks store the choice, and onViewStateRestored writes it back
 * into the rebuilt view. Avatar upload and reset run immediately, independent of the save.
 */
package rocks.konzertmeister.production.fragment.org;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.adapter.AttendanceDescriptionSelectionAdapter;
import rocks.konzertmeister.production.dialog.OrgTypeSelectionDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AddressFormatter;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.fileupload.FileUploadHelper;
import rocks.konzertmeister.production.fragment.org.address.AddressInputFragment;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.appointment.AttendanceVisibility;
import rocks.konzertmeister.production.model.image.ImageUploadResultDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.OrgType;
import rocks.konzertmeister.production.model.org.UpdateParentOrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.AttendanceVisibilityUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.OrgImageUtil;
import rocks.konzertmeister.production.util.OrgTypeUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class EditParentOrgFragment extends KmCancelApproveFragment {


    /**
     * Admin chosen in OrgAdminSelectionFragment; only read when adminChanged is set.
     */
    private KmUserDto selectedAdmin;
    private CheckBox showAppointmentsAllMembersBox;
    /**
     * Last state of the checkbox as seen by its listener; sent only when
     * showAppointmentAllMembersChanged is true.
     */
    private boolean showAppointmentsAllMembers;
    private OrgTypeSelectionDialog orgTypeSelectionDialog;
    /**
     * Type returned by OrgTypeSelectionDialog; stays null until the user picks one, and is read
     * only when orgTypeChanged is set.
     */
    private OrgType selectedOrgType;
    private CircleImageView orgAvatarImage;
    private ProgressBar progressBar;
    private EditText name;
    private TextView address;
    private EditText admin;
    private EditText orgType;
    private CheckBox allowMemberSendMessageBox;
    private Chip chooseAvatarButton;
    private Chip resetAvatarButton;
    private FileUploadHelper fileUploadHelper;
    private OrgDto selectedOrg;
    /**
     * Address returned by AddressInputFragment; takes priority over the stored org address when
     * the input fragment is preset again.
     */
    private AddressDto selectedAddress;
    private TextView headerDeleteParentOrg;
    private Chip deleteParentOrgButton;
    private ImageView adminHelp;
    private ImageView showAppointmentsAllMembersHelp;
    private ImageView allowMemberSendMessageHelp;
    private ImageView attendanceVisibilitySpinnerHelp;
    private ImageView attendanceDescriptionVisibilitySpinnerHelp;
    private Spinner attendanceVisibilitySpinner;
    private Spinner attendanceDescriptionVisibilitySpinner;
    private ArrayAdapter<String> attendanceVisibilityAdapter;
    private AttendanceDescriptionSelectionAdapter attendanceDescriptionVisibilityAdapter;
    /**
     * Defaults to DEFAULT, then is replaced in onCreateView by the org's value when it has one.
     */
    private AttendanceVisibility selectedAttendanceVisibility = AttendanceVisibility.DEFAULT;
    private AttendanceVisibility selectedAttendanceDescriptionVisibility = AttendanceVisibility.DEFAULT;
    private boolean allowMemberSendMessage;

    /**
     * One flag per editable field; updateParentOrg copies only flagged fields into the request,
     * and no request is sent when all are false.
     */
    private boolean nameChanged = false;
    private boolean orgTypeChanged = false;
    /**
     * Covers both visibility spinners together, so changing either sends both values.
     */
    private boolean settingChanged = false;
    private boolean adminChanged = false;
    private boolean addressChanged = false;
    private boolean showAppointmentAllMembersChanged = false;
    private boolean allowMemberSendMessageChanged = false;

    /**
     * Spinners report their first selection on their own after setSelection, so these flags let
     * that first callback pass without marking a change.
     */
    private boolean firstAttSpinnerCall = true;
    private boolean firstDescSpinnerCall = true;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Toolbar gets the save label; the save path itself is in onOptionsItemSelected, keyed on
        // menu_approve_approve.
        setupToolbar(null, getString(R.string.sw_up_save));
        View view = inflater.inflate(R.layout.fragment_edit_parent_org, container, false);

        // Every field below is filled from this stored org, and it is read again each time the
        // view is rebuilt, e.g. when coming back from the admin or address picker.
        selectedOrg = localStorage.getSelectedParentOrg();

        admin = view.findViewById(R.id.f_edit_parent_org_org_admin);
        // Not typeable: input type, focus and key listener are all removed so a tap only reaches
        // the click listener that opens the admin picker.
        admin.setInputType(InputType.TYPE_NULL);
        admin.setFocusable(false);
        admin.setKeyListener(null);
        admin.setText(selectedOrg.getAdminKmUserName());
        adminHelp = view.findViewById(R.id.f_edit_parent_org_org_admin_help);

        address = view.findViewById(R.id.f_edit_parent_org_org_address);
        // Address text stays empty when the org has no address.
        if (selectedOrg.getAddress() != null) {
            address.setText(AddressFormatter.getReadable(selectedOrg.getAddress(), getContext()));
        }

        name = view.findViewById(R.id.f_edit_parent_org_org_name);
        chooseAvatarButton = view.findViewById(R.id.f_edit_parent_org_avatar_button);
        resetAvatarButton = view.findViewById(R.id.reset_avatar_button);
        deleteParentOrgButton = view.findViewById(R.id.btn_delete_parentorg);
        headerDeleteParentOrg = view.findViewById(R.id.section_header_delete_parentorg);
        orgAvatarImage = view.findViewById(R.id.f_edit_parent_org_avatar);
        progressBar = view.findViewById(R.id.progress);

        showAppointmentsAllMembersBox = view.findViewById(R.id.f_edit_parent_org_show_appointments_all_members_setting_box);
        showAppointmentsAllMembersHelp = view.findViewById(R.id.f_edit_parent_org_show_appointments_all_members_setting_help);

        allowMemberSendMessageBox = view.findViewById(R.id.f_edit_parent_org_allow_members_send_message_setting_box);
        allowMemberSendMessageHelp = view.findViewById(R.id.f_edit_parent_org_allow_members_send_message_setting_help);

        attendanceVisibilitySpinner = view.findViewById(R.id.f_edit_parent_org_attendance_visibiliy_setting_spinner);
        attendanceVisibilitySpinnerHelp = view.findViewById(R.id.f_edit_parent_org_attendance_visibiliy_setting_help);

        attendanceDescriptionVisibilitySpinner = view.findViewById(R.id.f_edit_parent_org_attendance_description_visibiliy_setting_spinner);
        attendanceDescriptionVisibilitySpinnerHelp = view.findViewById(R.id.f_edit_parent_org_attendance_description_visibiliy_setting_help);

        HelpDialogHelper.attachHelp(attendanceVisibilitySpinnerHelp, getContext(), R.string.hlp_attendance_visibility);
        HelpDialogHelper.attachHelp(attendanceDescriptionVisibilitySpinnerHelp, getContext(), R.string.hlp_attendance_description_visibility);
        HelpDialogHelper.attachHelp(adminHelp, getContext(), R.string.hlp_orgadmin);
        HelpDialogHelper.attachHelp(showAppointmentsAllMembersHelp, getContext(), R.string.hlp_show_appointment_all_members);
        HelpDialogHelper.attachHelp(allowMemberSendMessageHelp, getContext(), R.string.hlp_parent_org_allow_member_send_message);

        LinearLayout orgTypeLayout = view.findViewById(R.id.f_edit_parent_org_org_type_layout);
        orgType = view.findViewById(R.id.f_edit_parent_org_org_type);
        // Same read-only treatment as the admin field; a tap opens OrgTypeSelectionDialog instead
        // of the keyboard.
        orgType.setInputType(InputType.TYPE_NULL);
        orgType.setFocusable(false);
        orgType.setKeyListener(null);

        // Same view id as orgAvatarImage, so the org icon is a placeholder until
        // OrgImageUtil.handleImage runs on this view further down.
        CircleImageView avatarImage = view.findViewById(R.id.f_edit_parent_org_avatar);
        avatarImage.setImageDrawable(ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable()));
        ImageView nameImage = view.findViewById(R.id.f_edit_parent_org_org_name_icon);
        nameImage.setImageDrawable(ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable()));
        orgTypeLayout.setVisibility(View.VISIBLE);


        name.setText(selectedOrg.getName());
        orgType.setText(OrgTypeUtil.getOrgTypeStringValue(selectedOrg.getTypId()));

        OrgImageUtil.handleImage(orgAvatarImage, selectedOrg);

        List<String> attendanceVisibilities = new ArrayList();
        // Null visibilities fall back to DEFAULT so the ordinal() calls in setSelection below
        // always have a value.
        selectedAttendanceVisibility = selectedOrg.getAttendanceVisibility() != null ? selectedOrg.getAttendanceVisibility() : AttendanceVisibility.DEFAULT;
        selectedAttendanceDescriptionVisibility = selectedOrg.getDescriptionVisibility() != null ? selectedOrg.getDescriptionVisibility() : AttendanceVisibility.DEFAULT;
        // Checkboxes are set before their listeners are attached near the end, so filling the form
        // does not mark them as changed.
        showAppointmentsAllMembersBox.setChecked(BoolUtil.isTrue(selectedOrg.getShowAllAppointmentsToMembers()));
        allowMemberSendMessageBox.setChecked(BoolUtil.isTrue(selectedOrg.getAllowMemberSendMessage()));

        orgType.setOnClickListener(view1 -> {
            // The dialog hands back an untyped value, cast to OrgType; the label, the stored type
            // and the flag are all updated together.
            orgTypeSelectionDialog = OrgTypeSelectionDialog.newInstance(selectedValue -> {
                OrgType returnedType = (OrgType) selectedValue;
                orgType.setText(OrgTypeUtil.getOrgTypeStringValue(returnedType.getId()));
                selectedOrgType = returnedType;
                orgTypeChanged = true;
            });
            orgTypeSelectionDialog.show(getFragmentManager(), "Appointment Type");
        });

        address.setOnClickListener(view1 -> openAddressInput());
        admin.setOnClickListener(view1 -> openAdminSelection());

        // Attached after the name was filled, so the initial setText does not count; any later
        // edit, even one that ends at the original text, sets nameChanged.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                nameChanged = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Labels are built in enum order, so spinner position i equals the ordinal of
        // AttendanceVisibility.values()[i], which both listeners rely on.
        for (AttendanceVisibility v : AttendanceVisibility.values()) {
            attendanceVisibilities.add(getString(AttendanceVisibilityUtil.getAttendanceVisibilityStringValue(v)));
        }
        attendanceVisibilityAdapter = new ArrayAdapter<>(this.getContext(),
                R.layout.support_simple_spinner_dropdown_item,
                attendanceVisibilities);
        attendanceVisibilitySpinner.setAdapter(attendanceVisibilityAdapter);
        attendanceVisibilitySpinner.setSelection(selectedAttendanceVisibility.ordinal());
        attendanceVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // the first call comes from the initial selection, not from the user
                if (!firstAttSpinnerCall) {
                    // A real user change: store the new visibility and tell the description
                    // adapter, which takes it as its selected attendance visibility.
                    settingChanged = true;
                    selectedAttendanceVisibility = AttendanceVisibility.values()[i];
                    attendanceDescriptionVisibilityAdapter.setSelectedAttendanceVisibility(selectedAttendanceVisibility);
                    // When the current description visibility fails validateDescriptionVisibility
                    // for the new attendance visibility, the description spinner is moved back to
                    // DEFAULT; its own listener then stores DEFAULT, since its first call is
                    // already past.
                    if (selectedAttendanceDescriptionVisibility != null && !AttendanceVisibilityUtil.validateDescriptionVisibility(selectedAttendanceVisibility, selectedAttendanceDescriptionVisibility)) {
                        attendanceDescriptionVisibilitySpinner.setSelection(AttendanceVisibility.DEFAULT.ordinal());
                    }
                }
                // Cleared after every call, so only the first selection callback is ignored.
                firstAttSpinnerCall = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // A null here is checked for in the attendance listener before validating the
                // description visibility.
                selectedAttendanceVisibility = null;
            }
        });

        // Shares the same label list as the attendance spinner and receives the current attendance
        // visibility.
        attendanceDescriptionVisibilityAdapter = new AttendanceDescriptionSelectionAdapter(this.getContext(),
                R.layout.support_simple_spinner_dropdown_item,
                attendanceVisibilities, selectedAttendanceVisibility);
        attendanceDescriptionVisibilitySpinner.setAdapter(attendanceDescriptionVisibilityAdapter);
        attendanceDescriptionVisibilitySpinner.setSelection(selectedAttendanceDescriptionVisibility.ordinal());
        attendanceDescriptionVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same first-call skip as the attendance spinner; later calls, including the reset
                // to DEFAULT, count as a setting change.
                if (!firstDescSpinnerCall) {
                    settingChanged = true;
                    selectedAttendanceDescriptionVisibility = AttendanceVisibility.values()[i];
                }
                firstDescSpinnerCall = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedAttendanceDescriptionVisibility = null;
            }
        });

        // Captured once so the click lambdas below build FileUploadHelper with the same context.
        final Context context = getContext();
        chooseAvatarButton.setOnClickListener(v -> {
            // Helper is created lazily on first click and reused; onActivityResult also creates it
            // when it is missing.
            if (fileUploadHelper == null) {
                fileUploadHelper = new FileUploadHelper(context, this);
            }

            // Without storage permission the chooser is not opened; the permission request is made
            // instead and the user must tap again.
            if (isAllowedToAccessExternalStorage()) {
                fileUploadHelper.openImageFileChooser();
            } else {
                getPermissionToAccessStorage();
            }
        });

        // Tapping the avatar itself behaves exactly like the choose button.
        orgAvatarImage.setOnClickListener(v -> {
            if (fileUploadHelper == null) {
                fileUploadHelper = new FileUploadHelper(context, this);
            }

            if (isAllowedToAccessExternalStorage()) {
                fileUploadHelper.openImageFileChooser();
            } else {
                getPermissionToAccessStorage();
            }
        });

        final Activity activity = getActivity();
        // Delete controls are shown only when the logged-in user is the org's admin; for everyone
        // else both the button and its section header are hidden.
        if (selectedOrg.getAdminKmUserId().equals(this.localStorage.getLoggedInUserId())) {
            deleteParentOrgButton.setVisibility(View.VISIBLE);
            headerDeleteParentOrg.setVisibility(View.VISIBLE);
            deleteParentOrgButton.setOnClickListener(deleteView -> {
                setRequestActive();
                // Stays disabled while the confirmation is open and the request runs, so the
                // delete cannot be triggered twice. It is re-enabled on "no", when the dialog is
                // cancelled, or on failure. On success the screen is left, so it is not re-enabled.
                deleteParentOrgButton.setEnabled(false);
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.dialog_delete_parentorg))
                        .setPositiveButton(getString(R.string.sw_yes), (dialog, which) -> orgRestService.deleteOrg(selectedOrg, new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if (!response.isSuccessful()) {
                                    new ErrorDisplayHelper(activity).handleError(response.errorBody());
                                    setRequestInactive();
                                    deleteParentOrgButton.setEnabled(true);
                                    return;
                                }
                                // On success the joined-orgs list is marked for reload, the
                                // deletion is tracked, the parent-org cache is invalidated, and
                                // the screen leaves to the org list.
                                eventService.addRefreshEvent(EventType.RELOAD_JOINED_ORGS);
                                trackingService.log(TrackingEvent.ORG_DELETED);
                                parentOrgsMemberCache.invalidate();
                                goToOrgListAndSearch(EditParentOrgFragment.this, activity);
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                new ErrorDisplayHelper(activity).handleError();
                                setRequestInactive();
                                deleteParentOrgButton.setEnabled(true);
                            }
                        }))
                        .setNegativeButton(getString(R.string.sw_no), (dialog, which) -> {
                            setRequestInactive();
                            deleteParentOrgButton.setEnabled(true);
                        })
                        .setOnCancelListener(dialog -> {
                            setRequestInactive();
                            deleteParentOrgButton.setEnabled(true);
                        })
                        .show();
            });
        } else {
            deleteParentOrgButton.setVisibility(View.GONE);
            headerDeleteParentOrg.setVisibility(View.GONE);
        }

        // The box is read instead of the isChecked argument; both carry the same state. Toggling
        // back to the original value still counts as a change.
        showAppointmentsAllMembersBox.setOnCheckedChangeListener((v, isChecked) -> {
            showAppointmentAllMembersChanged = true;
            showAppointmentsAllMembers = showAppointmentsAllMembersBox.isChecked();
        });


        allowMemberSendMessageBox.setOnCheckedChangeListener((v, isChecked) -> {
            allowMemberSendMessageChanged = true;
            allowMemberSendMessage = allowMemberSendMessageBox.isChecked();
        });

        resetAvatarButton.setOnClickListener(v -> {
            resetOrgImage();
        });

        // The reset button is hidden while the org reports its image as generated, and shown
        // otherwise; reloadSelectedOrg and resetOrgImage apply the same rule after each change.
        if (BoolUtil.isTrue(selectedOrg.getImageGenerated())) {
            resetAvatarButton.setVisibility(View.GONE);
        } else {
            resetAvatarButton.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Fetches the org again after an image upload so the avatar and the reset button match the
     * server; the result also replaces the stored parent org.
     */
    private void reloadSelectedOrg(Context context) {
        orgRestService.get(selectedOrg.getId(), new Callback<OrgDto>() {
            @Override
            public void onResponse(Call<OrgDto> call, Response<OrgDto> response) {
                // A missing body is handled like an error response, so selectedOrg is never set to
                // null here.
                if (!response.isSuccessful() || response.body() == null) {
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                    return;
                }
                selectedOrg = response.body();
                localStorage.storeSelectedParentOrg(response.body());
                OrgImageUtil.handleImage(orgAvatarImage, selectedOrg);

                if (BoolUtil.isTrue(selectedOrg.getImageGenerated())) {
                    resetAvatarButton.setVisibility(View.GONE);
                } else {
                    resetAvatarButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OrgDto> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }

    /**
     * Opens the admin picker in place of this fragment, on the back stack so back returns here.
     */
    private void openAdminSelection() {
        OrgAdminSelectionFragment selectAdminFragment = new OrgAdminSelectionFragment();
        selectAdminFragment.setFragmentCallback((moveBack, data) -> {
            // A back navigation or null data leaves the current admin untouched.
            if (!moveBack && data != null) {
                selectedAdmin = (KmUserDto) data;
                adminChanged = true;

                // For orgs whose payment plan has pro features, the user is shown an info dialog
                // about the admin change, formatted with the org name; the choice is kept either
                // way.
                if (BoolUtil.isTrue(selectedOrg.getPaymentPlan().getProFeaturesAvailable())) {
                    new AlertDialog.Builder(getContext())
                            .setMessage(getString(R.string.payment_info_cancel_on_admin_transition, selectedOrg.getName()))
                            .setPositiveButton(getString(R.string.sw_ok), null)
                            .show();
                }
            }
        });
        this.getFragmentManager().beginTransaction().replace(R.id.content_frame, selectAdminFragment).addToBackStack(null).commit();

    }

    /**
     * Opens the address form in place of this fragment, on the back stack so back returns here.
     */
    private void openAddressInput() {
        AddressInputFragment addressFragment = new AddressInputFragment();

        AddressDto addressToPreset = null;
        if (selectedOrg.getAddress() != null) {
            addressToPreset = selectedOrg.getAddress();
        }
        // An address picked earlier in this session wins over the stored one, so reopening the
        // form shows the pending edit.
        if (selectedAddress != null) {
            addressToPreset = selectedAddress;
        }
        if (addressToPreset != null) {
            addressFragment.presetAddress(addressToPreset);
        }

        addressFragment.setFragmentCallback((moveBack, data) -> {
            if (!moveBack && data != null) {
                selectedAddress = (AddressDto) data;
                addressChanged = true;
            }
        });
        this.getFragmentManager().beginTransaction().replace(R.id.content_frame, addressFragment).addToBackStack(null).commit();
    }

    /**
     * After returning from a picker the view was rebuilt from the stored org, so the pending admin
     * and address choices are written back here over those defaults.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        setAdminSelectionText();
        setAddressSelectionText();
    }

    private void setAdminSelectionText() {
        // Only when a pick actually happened; otherwise the text from the stored org stays.
        if (selectedAdmin != null && adminChanged) {
            admin.setText(selectedAdmin.getFullName(this.localStorage.getLoggedInUser()));
        }
    }

    private void setAddressSelectionText() {
        if (selectedAddress != null && addressChanged) {
            // The line count is set before the text so a multi-line address is shown in full.
            address.setLines(AddressFormatter.getNumLines(selectedAddress));
            address.setText(AddressFormatter.getReadable(selectedAddress, getContext()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Anything other than the approve item goes to the base class.
        if (id != R.id.menu_approve_approve) {
            return super.onOptionsItemSelected(item);
        }

        // With no flag set no request is sent and the fragment stays open; the item still counts
        // as handled.
        if (nameChanged || orgTypeChanged || settingChanged || adminChanged || addressChanged || showAppointmentAllMembersChanged || allowMemberSendMessageChanged) {
            updateParentOrg();
        }

        return true;
    }

    /**
     * Builds a partial update: the id is always set, every other field only when its flag is set.
     * Example: only a new name typed gives a DTO with id and name, and all other fields left at
     * their defaults.
     */
    private void updateParentOrg() {
        UpdateParentOrgDto updateDto = new UpdateParentOrgDto();
        updateDto.setId(selectedOrg.getId());

        if (nameChanged) {
            updateDto.setName(name.getText().toString());
        }
        if (orgTypeChanged) {
            updateDto.setOrgTypId(selectedOrgType.getId());
        }
        // Both visibilities go together even when only one spinner was changed.
        if (settingChanged) {
            updateDto.setAttendanceVisibility(selectedAttendanceVisibility);
            updateDto.setDescriptionVisibility(selectedAttendanceDescriptionVisibility);
        }

        if (adminChanged) {
            updateDto.setAdminKmUserId(selectedAdmin.getId());
        }

        if (addressChanged) {
            updateDto.setAddress(selectedAddress);
        }

        if (showAppointmentAllMembersChanged) {
            updateDto.setShowAllAppointmentsToMembers(showAppointmentsAllMembers);
        }

        if (allowMemberSendMessageChanged) {
            updateDto.setAllowMemberSendMessage(allowMemberSendMessage);
        }

        // Invalid input stops here with a short toast, before any progress is shown or a request
        // is made.
        if (!validateUpdate(updateDto)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return;
        }

        showProgess(progressBar);
        final Context context = getContext();
        orgRestService.updateParentOrg(updateDto, new Callback<OrgDto>() {
            @Override
            public void onResponse(Call<OrgDto> call, Response<OrgDto> response) {
                if (response.isSuccessful()) {
                    // On success, org details and joined orgs are marked for reload and the
                    // parent-org cache is invalidated before the back stack is popped to the
                    // previous screen.
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_GENERAL_DETAILS);
                    eventService.addRefreshEvent(EventType.RELOAD_JOINED_ORGS);
                    parentOrgsMemberCache.invalidate();
                    resetNavigation();
                    hideProgess(progressBar);
                    getFragmentManager().popBackStack();
                } else {
                    // On an error response the form stays open with its edits so the user can
                    // retry.
                    hideProgess(progressBar);
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<OrgDto> call, Throwable t) {
                hideProgess(progressBar);
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }

    /**
     * Uploads the chosen image right away, independent of the save button.
     */
    private void uploadOrgImage(SelectedLocalFile file) {
        showProgess(progressBar);

        final Context context = getContext();
        uploadRestService.uploadOrgImage(this.selectedOrg.getId(), file, context, new Callback<ImageUploadResultDto>() {
            @Override
            public void onResponse(Call<ImageUploadResultDto> call, Response<ImageUploadResultDto> response) {
                if (!response.isSuccessful()) {
                    hideProgess(progressBar);
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                    return;
                }
                // After a successful upload the org is fetched again; the progress bar is hidden
                // at once and does not wait for that reload.
                eventService.addRefreshEvent(EventType.RELOAD_ORG_GENERAL_DETAILS);
                reloadSelectedOrg(context);
                hideProgess(progressBar);
            }

            @Override
            public void onFailure(Call<ImageUploadResultDto> call, Throwable t) {
                hideProgess(progressBar);
                // The throwable's message is passed to the error display.
                new ErrorDisplayHelper(context, "error", t.getMessage()).handleError();
            }
        });
    }

    /**
     * Asks the server to reset the org image; the call runs on the io scheduler and its result is
     * delivered on the main thread so views can be updated.
     */
    private void resetOrgImage() {
        showProgess(progressBar);
        final Context context = getContext();
        orgRestService.resetProfilePicture(this.selectedOrg.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrgDto>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrgDto selectedOrg) {
                        // The parameter shares the field's name, so the field is reached through
                        // EditParentOrgFragment.this; the returned org replaces both the field and
                        // the stored parent org.
                        EditParentOrgFragment.this.selectedOrg = selectedOrg;
                        localStorage.storeSelectedParentOrg(EditParentOrgFragment.this.selectedOrg);
                        OrgImageUtil.handleImage(orgAvatarImage, EditParentOrgFragment.this.selectedOrg);
                        // Same visibility rule as in onCreateView, applied to the returned org.
                        resetAvatarButton.setVisibility(BoolUtil.isTrue(EditParentOrgFragment.this.selectedOrg.getImageGenerated()) ? View.GONE : View.VISIBLE);
                        eventService.addRefreshEvent(EventType.RELOAD_ORG_GENERAL_DETAILS);
                        hideProgess(progressBar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgess(progressBar);
                        new ErrorDisplayHelper(context, "error", e.getMessage()).handleError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * fileUploadHelper is created in the avatar click handlers before the chooser is opened, or
     * here when a result arrives without it; a null result means no usable file was picked, and
     * nothing is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (fileUploadHelper == null) {
            fileUploadHelper = new FileUploadHelper(getContext(), this);
        }
        SelectedLocalFile selectedLocalFile = fileUploadHelper.handleOnActivityResult(requestCode, resultCode, intent);
        if (selectedLocalFile != null) {
            uploadOrgImage(selectedLocalFile);
        }

    }

    /**
     * Checks only flagged fields; returns false on the first failing rule.
     */
    private boolean validateUpdate(UpdateParentOrgDto updateParentOrgDto) {
        if (nameChanged && !StringUtil.hasText(updateParentOrgDto.getName())) {
            return false;
        }
        // A changed name needs more than five characters: "Choir" (5) is rejected, "Chorus" (6)
        // passes. The text check above runs first.
        if (nameChanged && updateParentOrgDto.getName().length() <= 5) {
            return false;
        }
        // Rejects a picked type whose id is null.
        if (orgTypeChanged && updateParentOrgDto.getOrgTypId() == null) {
            return false;
        }
        if (adminChanged && selectedAdmin == null) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Navigation is reset whenever the fragment is destroyed, not only after a successful
        // save.
        resetNavigation();
        super.onDestroy();
    }

    /**
     * Clears the whole back stack, including the first entry, then shows a new
     * OrgListAndSearchFragment in content_frame. The activity is cast to MainActivity to register
     * that fragment, so it must be one.
     */
    private void goToOrgListAndSearch(Fragment fragment, Activity activity) {
        fragment.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        OrgListAndSearchFragment orgListAndSearchFragment = new OrgListAndSearchFragment();
        ((MainActivity) activity).setOrgFragment(orgListAndSearchFragment);
        fragment.getFragmentManager().beginTransaction().replace(R.id.content_frame, orgListAndSearchFragment).commit();
    }
}
