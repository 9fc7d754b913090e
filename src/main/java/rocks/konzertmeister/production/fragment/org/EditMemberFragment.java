/*
 * Edits the member held as the selected org member in localStorage: first name, last name, mail
 * and phone, plus removing the member from the organisation. The fields can be edited only while
 * the member's user is not registered; otherwise they are disabled and an info text is shown. Four
 * flags, set by text watchers, decide which fields go into the update DTO. validateUpdate checks
 * those fields, and the request is sent only when at least one flag is set. Removal builds a
 * single-member request for removeMembersFromOrg and, on success, pops the back stack.
 */
package rocks.konzertmeister.production.fragment.org;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.org.MembersInputDto;
import rocks.konzertmeister.production.model.selection.OrgKmUserSelection;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class EditMemberFragment extends KmCancelApproveFragment {

    private EditText firstname;
    /**
     * Each changed flag is set by its field's text watcher and never reset. updateKmUser and
     * validateUpdate read the flags to choose which fields are sent and checked.
     */
    private boolean firstnameChanged;
    private EditText lastname;
    private boolean lastnameChanged;
    private EditText mail;
    private boolean mailChanged;
    private CheckBox realMail;
    private LinearLayout mailLayout;

    private EditText phone;
    private boolean phoneChanged;
    private Chip deleteMember;
    private TextView editNotAllowedInfo;

    private EditText memberTags;

    private ChipGroup tagGroup;

    /**
     * Read once in onCreateView to fill the form. The delete handler reads the selection from
     * localStorage again instead of using this field.
     */
    OrgKmUserSelection selection;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        this.setupToolbar(null, getString(R.string.sw_up_save));

        View view = inflater.inflate(R.layout.fragment_edit_member, container, false);

        this.firstname = view.findViewById(R.id.f_edit_member_firstname);
        this.lastname = view.findViewById(R.id.f_edit_member_lastname);
        this.mail = view.findViewById(R.id.f_edit_member_mail);
        this.phone = view.findViewById(R.id.f_edit_member_phone);
        this.realMail = view.findViewById(R.id.f_edit_member_realmail_box);
        this.mailLayout = view.findViewById(R.id.f_edit_member_mail_layout);
        this.deleteMember = view.findViewById(R.id.btn_delete_member);
        this.editNotAllowedInfo = view.findViewById(R.id.edit_member_not_allowed_info);

        this.memberTags = view.findViewById(R.id.comp_assign_tags_input);
        this.tagGroup = view.findViewById(R.id.comp_assign_tags_chips);

        this.selection = this.localStorage.getSelectedOrgMember();

        // Only members who have not registered themselves may be edited
        boolean fieldEditable = BoolUtil.isFalse(this.selection.getKmUser().isRegistered());

        this.firstname.setText(this.selection.getKmUser().getFirstname());
        this.lastname.setText(this.selection.getKmUser().getLastname());
        this.phone.setText(this.selection.getKmUser().getMobilePhone());
        this.mail.setText(this.selection.getKmUser().getMail());
        // When the user is not flagged as having a real mail address, the mail text is cleared and
        // its layout hidden. This happens before the mail watcher is attached at the end of the
        // setup, so clearing does not set mailChanged.
        if (this.selection.getKmUser().isRealMail()) {
            this.realMail.setChecked(true);
            this.mailLayout.setVisibility(View.VISIBLE);
        } else {
            this.mail.getText().clear();
            this.mailLayout.setVisibility(View.GONE);

            this.realMail.setChecked(false);
        }

        // The watchers are attached after the fields are filled, so the initial values do not
        // count as edits. Any later keystroke marks its field, even one that restores the original
        // text.
        this.firstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                firstnameChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.lastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastnameChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.mail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mailChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Toggling the box only shows or hides the mail layout. It neither clears the text nor
        // sets mailChanged, and updateKmUser takes no value from the checkbox.
        this.realMail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mailLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Only the input fields depend on fieldEditable. The delete chip stays active, so
        // registered members can still be removed.
        this.firstname.setEnabled(fieldEditable);
        this.lastname.setEnabled(fieldEditable);
        this.mail.setEnabled(fieldEditable);
        this.phone.setEnabled(fieldEditable);
        this.realMail.setEnabled(fieldEditable);

        this.editNotAllowedInfo.setVisibility(fieldEditable ? View.GONE : View.VISIBLE);

        // After confirmation, the handler sends the selected org's id and a one-element list
        // holding the member's user id. On success it raises RELOAD_ORG_MEMBERS and resets
        // navigation. When the back stack holds more than one entry, it pops two entries; with a
        // single entry nothing is popped. Error responses only show an error.
        this.deleteMember.setOnClickListener(arg -> new AlertDialog.Builder(this.getContext())
                .setMessage(this.getString(R.string.dialog_delete_member))
                .setPositiveButton(
                        this.getString(R.string.sw_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OrgKmUserSelection selection = localStorage.getSelectedOrgMember();
                                MembersInputDto dto = new MembersInputDto();
                                dto.setOrgId(selection.getOrg().getId());
                                dto.setKmUserIds(Arrays.asList(selection.getKmUser().getId()));

                                orgRestService.removeMembersFromOrg(
                                        dto,
                                        new Callback<Void>() {
                                            @Override
                                            public void onResponse(
                                                    Call<Void> call,
                                                    Response<Void> response) {
                                                if (!response.isSuccessful()) {
                                                    new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                                                    return;
                                                }
                                                eventService.addRefreshEvent(EventType.RELOAD_ORG_MEMBERS);
                                                resetNavigation();
                                                if (getFragmentManager().getBackStackEntryCount() > 1) {
                                                    getFragmentManager().popBackStack();
                                                    getFragmentManager().popBackStack();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<Void> call, Throwable t) {
                                                new ErrorDisplayHelper(getActivity()).handleError();
                                            }
                                        });
                            }
                        }
                )
                .setNegativeButton(this.getString(R.string.sw_no), null)
                .show());

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the group editor, the approve item is not disabled here, so each tap starts a new
        // validation and possibly a new request.
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                this.updateKmUser();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The DTO always carries the selected member's user id and only the fields whose flags are
     * set. A failed validation shows a toast and stops. When no flag is set, nothing is sent and
     * the screen stays open with no message. On success it raises RELOAD_MEMBER_GENERAL_DETAILS,
     * resets navigation and pops one back stack entry. An error response passes its body to the
     * error helper.
     */
    private void updateKmUser() {
        UpdateKmUserDto dto = new UpdateKmUserDto();
        dto.setId(this.localStorage.getSelectedOrgMember().getKmUser().getId());

        if (this.firstnameChanged) {
            dto.setFirstname(this.firstname.getText().toString());
        }

        if (this.lastnameChanged) {
            dto.setLastname(this.lastname.getText().toString());
        }

        if (this.mailChanged) {
            dto.setMail(this.mail.getText().toString());
        }

        if (this.phoneChanged) {
            dto.setMobilePhone(this.phone.getText().toString());
        }

        if (!this.validateUpdate(dto)) {
            Toast.makeText(
                    getActivity(),
                    getResources().getString(R.string.info_missing_input),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (this.firstnameChanged
                || this.lastnameChanged
                || this.mailChanged
                || this.phoneChanged) {
            this.kmUserRestService.update(
                    dto,
                    new Callback<KmUserDto>() {
                        @Override
                        public void onResponse(
                                Call<KmUserDto> call,
                                Response<KmUserDto> response) {
                            if (response.isSuccessful()) {
                                eventService.addRefreshEvent(EventType.RELOAD_MEMBER_GENERAL_DETAILS);
                                resetNavigation();
                                getFragmentManager().popBackStack();
                            } else {
                                new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(Call<KmUserDto> call, Throwable t) {
                            new ErrorDisplayHelper(getActivity()).handleError();
                        }
                    });
        }
    }

    /**
     * An edited first name, last name or mail must have text according to StringUtil.hasText. For
     * example, clearing the last name sets lastnameChanged with an empty string, so this returns
     * false and updateKmUser shows the missing-input toast. The phone is not checked, so an edited
     * phone passes even when empty, and fields that were not edited are never checked.
     */
    private boolean validateUpdate(UpdateKmUserDto dto) {
        if (this.firstnameChanged && !StringUtil.hasText(dto.getFirstname())) {
            return false;
        }

        if (this.lastnameChanged && !StringUtil.hasText(dto.getLastname())) {
            return false;
        }

        if (this.mailChanged && !StringUtil.hasText(dto.getMail())) {
            return false;
        }

        return true;
    }

    /**
     * Navigation is reset here as well, so it also happens when the screen is left without a
     * successful save or removal.
     */
    @Override
    public void onDestroy() {
        resetNavigation();
        super.onDestroy();
    }
}
