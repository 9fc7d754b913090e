/*
 * Shows a form for creating a top-level organization and sends it to the server when the approve
 * menu item is tapped. The form collects a name, a type chosen in a dialog, an address entered in
 * a separate fragment, an optional avatar image, two visibility spinners, two setting checkboxes
 * and a terms checkbox. createParentOrg builds a DTO from these inputs, checks it with
 * validateCreate and posts it through orgRestService. If an image was picked, uploadOrgImage then
 * uploads it under the new org's id before the refresh events are sent and the back stack is
 * popped. The picked address and file are kept in fields, and onViewStateRestored redraws them
 * after the view is rebuilt.
 */
package rocks.konzertmeister.production.fragment.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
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
import rocks.konzertmeister.production.model.org.CreateParentOrgWithMembersDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.OrgType;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.AttendanceVisibilityUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.OrgTypeUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class CreateParentOrgFragment extends KmCancelApproveFragment {

    private EditText name;
    private EditText orgType;
    private TextView address;
    private CircleImageView orgAvatarImage;
    private Chip chooseAvatarButton;
    /**
     * Set only by the address fragment's callback. It is kept in a field because the view is
     * rebuilt when that fragment is popped, and onViewStateRestored then shows it again.
     */
    private AddressDto selectedAddress;
    private AppCompatCheckBox touCreateOrgAccept;

    private FileUploadHelper fileUploadHelper;

    /**
     * Set in onActivityResult. After the org is created, createParentOrg checks whether this is
     * set to decide whether an image upload must follow.
     */
    private SelectedLocalFile selectedLocalFile;

    private CheckBox showAppointmentsAllMembersBox;
    private ImageView showAppointmentsAllMembersHelp;
    private CheckBox allowMemberSendMessageBox;
    private ImageView allowMemberSendMessageHelp;

    private Spinner attendanceVisibilitySpinner;
    private ImageView attendanceVisibilitySpinnerHelp;
    private ArrayAdapter<String> attendanceVisibilityAdapter;

    private Spinner attendanceDescriptionVisibilitySpinner;
    private ImageView attendanceDescriptionVisibilitySpinnerHelp;
    private AttendanceDescriptionSelectionAdapter attendanceDescriptionVisibilityAdapter;

    /**
     * These give the starting spinner positions through ordinal(), so the spinner labels must stay
     * in values() order. onNothingSelected sets them to null.
     */
    private AttendanceVisibility selectedAttendanceVisibility = AttendanceVisibility.DEFAULT;
    private AttendanceVisibility selectedAttendanceDescriptionVisibility = AttendanceVisibility.DEFAULT;

    private OrgTypeSelectionDialog orgTypeSelectionDialog;

    private OrgType selectedOrgType;

    /**
     * Holds the org once the server has created it but before the image upload has finished. While
     * it is set, approve only retries the upload, so a failed upload does not create the org a
     * second time.
     */
    private OrgDto createdParentOrg;


    /**
     * Mirrors the terms checkbox. validateCreate rejects the form while this is false.
     */
    private boolean touAccepted = false;

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        setupToolbar(null, this.getString(R.string.wg_up_create_org));

        View v = inflater.inflate(R.layout.fragment_create_parent_org, container, false);


        name = v.findViewById(R.id.f_create_parent_org_org_name);

        chooseAvatarButton = v.findViewById(R.id.f_create_parent_org_avatar_button);
        orgAvatarImage = v.findViewById(R.id.f_create_parent_org_avatar);
        touCreateOrgAccept = v.findViewById(R.id.tou_create_org_box);
        address = v.findViewById(R.id.f_create_parent_org_org_address);
        LinearLayout orgTypeLayout = v.findViewById(R.id.f_create_parent_org_org_type_layout);
        showAppointmentsAllMembersBox = v.findViewById(R.id.f_create_parent_org_show_appointments_all_members_setting_box);
        showAppointmentsAllMembersHelp = v.findViewById(R.id.f_create_parent_org_show_appointments_all_members_setting_help);
        allowMemberSendMessageBox = v.findViewById(R.id.f_create_parent_org_allow_members_send_message_setting_box);
        allowMemberSendMessageHelp = v.findViewById(R.id.f_create_parent_org_allow_members_send_message_setting_help);

        CircleImageView orgAvaImage =v.findViewById(R.id.f_create_parent_org_avatar);
        orgAvaImage.setImageDrawable(ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable()));
        ImageView orgNameIcon = v.findViewById(R.id.f_create_parent_org_org_name_icon);
        orgNameIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable()));

        orgTypeLayout.setVisibility(View.VISIBLE);
        orgType = v.findViewById(R.id.f_create_parent_org_org_type);
        // Typing into the type field is disabled, so its text only comes from the type dialog
        // below.
        orgType.setInputType(InputType.TYPE_NULL);
        orgType.setFocusable(false);
        orgType.setKeyListener(null);
        orgType.setOnClickListener(chooserV -> {
            // The dialog passes its choice as an Object, which is cast to OrgType. The callback
            // sets both the shown label and selectedOrgType, and validation only looks at
            // selectedOrgType.
            orgTypeSelectionDialog = OrgTypeSelectionDialog.newInstance(selected -> {
                OrgType type = (OrgType) selected;
                CreateParentOrgFragment.this.orgType.setText(OrgTypeUtil.getOrgTypeStringValue(type.getId()));
                CreateParentOrgFragment.this.selectedOrgType = type;
            });
            orgTypeSelectionDialog.show(getFragmentManager(), "Appointment Type");
        });

        address.setOnClickListener(new OpenAdressInputOnClickListener());

        touCreateOrgAccept.setOnCheckedChangeListener((buttonView, isChecked) -> {
            touAccepted =isChecked;
        });

        Context context = this.getContext();
        // The helper is created on first use. onActivityResult reads the picked file through this
        // same instance, or creates one when a result arrives without it.
        chooseAvatarButton.setOnClickListener(l -> {
            if (fileUploadHelper == null) {
                fileUploadHelper = new FileUploadHelper(context, this);
            }
            // Without storage permission, this tap only requests the permission, and the chooser
            // is not opened on this tap.
            if (isAllowedToAccessExternalStorage()) {
                fileUploadHelper.openImageFileChooser();
            } else {
                getPermissionToAccessStorage();
            }
        });

        // Tapping the avatar image does the same as tapping the choose button.
        orgAvatarImage.setOnClickListener(l -> {
            if (fileUploadHelper == null) {
                fileUploadHelper = new FileUploadHelper(context, this);
            }
            if (isAllowedToAccessExternalStorage()) {
                fileUploadHelper.openImageFileChooser();
            } else {
                getPermissionToAccessStorage();
            }
        });

        this.attendanceVisibilitySpinner = v.findViewById(R.id.f_create_parent_org_attendance_visibility_spinner);
        this.attendanceVisibilitySpinnerHelp = v.findViewById(R.id.f_create_parent_org_attendance_visibility_help);

        this.attendanceDescriptionVisibilitySpinner = v.findViewById(R.id.f_create_parent_org_attendance_description_visibility_spinner);
        this.attendanceDescriptionVisibilitySpinnerHelp = v.findViewById(R.id.f_create_parent_org_attendance_description_visibility_help);

        HelpDialogHelper.attachHelp(this.attendanceVisibilitySpinnerHelp, getContext(), R.string.hlp_attendance_visibility);
        HelpDialogHelper.attachHelp(this.attendanceDescriptionVisibilitySpinnerHelp, getContext(), R.string.hlp_attendance_description_visibility);
        HelpDialogHelper.attachHelp(this.showAppointmentsAllMembersHelp, getContext(), R.string.hlp_show_appointment_all_members);
        HelpDialogHelper.attachHelp(this.allowMemberSendMessageHelp, getContext(), R.string.hlp_parent_org_allow_member_send_message);

        // Labels are added in AttendanceVisibility.values() order, so list position i stands for
        // values()[i]. Both spinners share this one list.
        List<String> attendanceVisibilities = new ArrayList<>();
        for (AttendanceVisibility visibility : AttendanceVisibility.values()) {
            attendanceVisibilities.add(this.getString(AttendanceVisibilityUtil.getAttendanceVisibilityStringValue(visibility)));
        }
        attendanceVisibilityAdapter = new ArrayAdapter<String>(this.getContext(), R.layout.support_simple_spinner_dropdown_item, attendanceVisibilities);
        this.attendanceVisibilitySpinner.setAdapter(attendanceVisibilityAdapter);
        this.attendanceVisibilitySpinner.setSelection(this.selectedAttendanceVisibility.ordinal());

        this.attendanceVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to the enum, for example position 0 to values()[0].
                CreateParentOrgFragment.this.selectedAttendanceVisibility = AttendanceVisibility.values()[position];

                // Passes the new attendance visibility to the description adapter, which was built
                // with the value that was current at setup.
                CreateParentOrgFragment.this.attendanceDescriptionVisibilityAdapter.setSelectedAttendanceVisibility(CreateParentOrgFragment.this.selectedAttendanceVisibility);

                // If the description visibility is null or is still valid for the new attendance
                // visibility, it is kept. Otherwise, moving the description spinner to DEFAULT
                // fires that spinner's own listener, which stores DEFAULT.
                if (CreateParentOrgFragment.this.selectedAttendanceDescriptionVisibility == null
                        || AttendanceVisibilityUtil.validateDescriptionVisibility(CreateParentOrgFragment.this.selectedAttendanceVisibility, CreateParentOrgFragment.this.selectedAttendanceDescriptionVisibility)) {
                    return;
                }
                //Reset description visibility if Description visibility is not allowed
                CreateParentOrgFragment.this.attendanceDescriptionVisibilitySpinner.setSelection(AttendanceVisibility.DEFAULT.ordinal());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                CreateParentOrgFragment.this.selectedAttendanceVisibility = null;
            }
        });

        // The description spinner reuses the same labels and receives the current attendance
        // visibility, so it can judge its entries against it.
        this.attendanceDescriptionVisibilityAdapter = new AttendanceDescriptionSelectionAdapter(this.getContext(), R.layout.support_simple_spinner_dropdown_item, attendanceVisibilities, this.selectedAttendanceVisibility);
        this.attendanceDescriptionVisibilitySpinner.setAdapter(attendanceDescriptionVisibilityAdapter);
        this.attendanceDescriptionVisibilitySpinner.setSelection(this.selectedAttendanceDescriptionVisibility.ordinal());

        this.attendanceDescriptionVisibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CreateParentOrgFragment.this.selectedAttendanceDescriptionVisibility = AttendanceVisibility.values()[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                CreateParentOrgFragment.this.selectedAttendanceDescriptionVisibility = null;
            }
        });

        return v;
    }

    /**
     * Replaces this fragment in content_frame and adds it to the back stack. An aborted or empty
     * result leaves the earlier address in place.
     */
    private void openAddressInput() {
        AddressInputFragment addressInputFragment = new AddressInputFragment();
        addressInputFragment.setFragmentCallback((abortet, data) -> {
            if (!abortet && data != null) {
                selectedAddress = (AddressDto) data;
            }
        });
        getFragmentManager().beginTransaction().replace(R.id.content_frame, addressInputFragment).addToBackStack(null).commit();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Both fields outlive the view, so after the address fragment is popped, the address and
        // the avatar preview are drawn again from them.
        this.setAddressSelectionText();
        this.setPreviewFromSelectedFile();
    }

    /**
     * A gallery pick is shown from its URI, and a camera pick from a decoded bitmap. A file that
     * is neither leaves the current image unchanged.
     */
    private void setPreviewFromSelectedFile() {
        if (this.selectedLocalFile != null) {
            if (this.selectedLocalFile.isGallery()) {
                orgAvatarImage.setImageURI(this.selectedLocalFile.getGalleryUri());
            } else if (this.selectedLocalFile.isCamera()) {
                orgAvatarImage.setImageBitmap(this.selectedLocalFile.getBitmapFromCameraFile());
            }
        }

    }

    private void setAddressSelectionText() {
        if (selectedAddress != null) {
            // The line count comes from the formatter, so a multi-line address is not cut off.
            address.setLines(AddressFormatter.getNumLines(selectedAddress));
            address.setText(AddressFormatter.getReadable(selectedAddress, getContext()));
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // The item is disabled so that a second tap cannot send a duplicate request. Every
                // failure path below enables it again.
                approveItem.setEnabled(false);
                createParentOrg();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void createParentOrg() {
        // Retry path: the org already exists on the server, so only the image upload is repeated.
        if (createdParentOrg != null) {
            uploadOrgImage(createdParentOrg);
            return;
        }
        CreateParentOrgWithMembersDto createParentOrgDto = new CreateParentOrgWithMembersDto();
        createParentOrgDto.setName(name.getText().toString());

        // With no type chosen, typId stays unset and validateCreate rejects the DTO.
        if(this.selectedOrgType != null){
            createParentOrgDto.setTypId(this.selectedOrgType.getId());
        }
        createParentOrgDto.setAddress(selectedAddress);
        createParentOrgDto.setAttendanceVisibility(this.selectedAttendanceVisibility);
        createParentOrgDto.setDescriptionVisibility(this.selectedAttendanceDescriptionVisibility);
        // The checkboxes have no listeners and are only read here, when the form is submitted.
        createParentOrgDto.setShowAllAppointmentsToMembers(this.showAppointmentsAllMembersBox.isChecked());
        createParentOrgDto.setAllowMemberSendMessage(this.allowMemberSendMessageBox.isChecked());


        // On invalid input, the approve item is enabled again and a toast is shown. Nothing is
        // sent to the server.
        if (!validateCreate(createParentOrgDto)) {
            approveItem.setEnabled(true);
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return;
        }

        orgRestService.createParentOrg(createParentOrgDto, new Callback<OrgDto>() {
            @Override
            public void onResponse( Call<OrgDto> call, Response<OrgDto> res) {
                // A non-2xx reply is handled like a transport failure: an error is shown and the
                // item is enabled again.
                if (!res.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                    approveItem.setEnabled(true);
                    return;
                }
                // The created org is stored before the upload starts, so a failed upload can be
                // retried through the branch at the top. Navigation waits until the upload
                // callback.
                if (selectedLocalFile != null) {
                    createdParentOrg = res.body();
                    uploadOrgImage(createdParentOrg);
                } else {
                    // Without an image, the finishing steps run here: reload events, tracking,
                    // cache invalidation, and popping back.
                    eventService.addRefreshEvent(EventType.RELOAD_JOINED_ORGS);
                    eventService.addRefreshEvent(EventType.RELOAD_LOGGEDIN_USER);
                    trackingService.log(TrackingEvent.ORG_CREATED);
                    resetNavigation();
                    parentOrgsMemberCache.invalidate();
                    getFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFailure( Call<OrgDto> call,  Throwable t) {
                new ErrorDisplayHelper(getActivity()).handleError();
                approveItem.setEnabled(true);
            }
        });
    }

    /**
     * The finishing steps run on any server reply, whatever its status. Only a transport failure
     * keeps the fragment open. createdParentOrg then stays set, so the next approve comes straight
     * back to this method.
     */
    private void uploadOrgImage(OrgDto createdOrgDto) {
        uploadRestService.uploadOrgImage(createdOrgDto.getId(), selectedLocalFile, getContext(), new Callback<ImageUploadResultDto>() {
            @Override
            public void onResponse( Call<ImageUploadResultDto> call,  Response<ImageUploadResultDto> res) {
                eventService.addRefreshEvent(EventType.RELOAD_JOINED_ORGS);
                eventService.addRefreshEvent(EventType.RELOAD_LOGGEDIN_USER);
                trackingService.log(TrackingEvent.ORG_CREATED);
                parentOrgsMemberCache.invalidate();
                resetNavigation();
                getFragmentManager().popBackStack();
            }

            @Override
            public void onFailure( Call<ImageUploadResultDto> call,  Throwable t) {
                new ErrorDisplayHelper(getActivity()).handleError();
                approveItem.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (fileUploadHelper == null) {
            fileUploadHelper = new FileUploadHelper(getContext(), this);
        }

        // A null result leaves the earlier pick and its preview as they were.
        SelectedLocalFile selectedLocalFile = fileUploadHelper.handleOnActivityResult(requestCode, resultCode, intent);
        if (selectedLocalFile != null) {
            this.selectedLocalFile = selectedLocalFile;
            this.setPreviewFromSelectedFile();
        }
    }

    /**
     * The name must have text and be at least 5 characters long, for example "Brass" passes and
     * "Band" fails. A type, an address and the accepted terms are also required. The visibility
     * values are not checked.
     */
    private boolean validateCreate( CreateParentOrgWithMembersDto createOrgDto) {

        if (!StringUtil.hasText(createOrgDto.getName())) {
            return false;
        }

        if (createOrgDto.getName().length() < 5) {
            return false;
        }

        if (createOrgDto.getTypId() == null) {
            return false;
        }

        if(!touAccepted){
            return false;
        }

        if (createOrgDto.getAddress() == null) {
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // resetNavigation also runs on success just before the pop, so in that case it runs twice.
        resetNavigation();
        super.onDestroy();
    }

    /**
     * Opens the address input. It is used as the click listener of the address field.
     */
    private class OpenAdressInputOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openAddressInput();
        }
    }

}
