/*
 * Form for adding a person to the selected parent organization by first and last name plus a mail
 * address or a mobile number. The fields can be typed or filled from a picked contact, and a
 * checkbox switches between the mail field and an info text for members without mail. On approve,
 * addOrInviteUserToOrg copies only the filled fields into an AddMemberByMailDto, checks the mail
 * format and then validate, and posts the dto. Success queues RELOAD_ORG_MEMBERS, resets
 * navigation and pops the screen, while failures go to ErrorDisplayHelper.
 */
package rocks.konzertmeister.production.fragment.org;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.ContactPickerCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveWithContactChooserFragment;
import rocks.konzertmeister.production.model.org.AddMemberByMailDto;
import rocks.konzertmeister.production.util.MailValidatorUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class AddOrInviteMemberFragment extends KmCancelApproveWithContactChooserFragment {
    private EditText firstname;
    private EditText lastname;
    private EditText mail;
    private LinearLayout mailLayout;
    private EditText phone;
    private CheckBox realMail;
    private ImageView openContactPicker;
    private TextView addMemberWithoutMailInfo;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        setupToolbar(getString(R.string.wg_add_invite_member), getString(R.string.sw_up_add));

        final View rootView = inflater.inflate(
                R.layout.fragment_add_invite_member,
                container,
                false);

        firstname = rootView.findViewById(R.id.f_add_invite_member_firstname);
        lastname = rootView.findViewById(R.id.f_add_invite_member_lastname);
        mail = rootView.findViewById(R.id.f_add_invite_member_email);
        mailLayout = rootView.findViewById(R.id.f_add_invite_member_email_layout);
        // The mail field starts visible; the checkbox listener only changes this when the box's
        // state later changes.
        mailLayout.setVisibility(View.VISIBLE);

        phone = rootView.findViewById(R.id.f_add_invite_member_phone);

        realMail = rootView.findViewById(R.id.f_add_invite_member_realmail_box);

        openContactPicker = rootView.findViewById(R.id.btn_open_contact_picker);

        addMemberWithoutMailInfo = rootView.findViewById(R.id.f_add_invite_member_nomail_info);
        this.addMemberWithoutMailInfo.setMovementMethod(LinkMovementMethod.getInstance());

        // Unchecking clears the mail text instead of only hiding it, because addOrInviteUserToOrg
        // sends the mail whenever the field has text.
        realMail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mailLayout.setVisibility(View.VISIBLE);
                addMemberWithoutMailInfo.setVisibility(View.GONE);
            } else {
                mail.getText().clear();
                mailLayout.setVisibility(View.GONE);
                addMemberWithoutMailInfo.setVisibility(View.VISIBLE);
            }
        });

        openContactPicker.setOnClickListener((view) -> {
            openContactPicker(new ContactPickerCallback() {
                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onSuccess(String suggestedName, String suggestedMail, String suggestedPhone) {
                    // The first and the last whitespace-separated part are used. "Anna Maria Beck"
                    // gives firstname "Anna" and lastname "Beck".
                    if (StringUtil.hasText(suggestedName)) {
                        // A name with no inner space, such as "Anna", goes wholly into firstname,
                        // and the lastname field keeps what it had.
                        if (suggestedName.trim().contains(" ")) {
                            // Contact split name
                            String[] nameParts = suggestedName.trim().split("\\s+");
                            if (nameParts.length > 1) {
                                firstname.setText(nameParts[0]);
                                lastname.setText(nameParts[nameParts.length - 1]);
                            } else {
                                firstname.setText(suggestedName);
                            }
                        } else {
                            firstname.setText(suggestedName);
                        }

                    }

                    if (StringUtil.hasText(suggestedMail)) {
                        // When this changes the box's state, it also fires the listener above, so
                        // the info text is hidden too.
                        realMail.setChecked(true);
                        mailLayout.setVisibility(View.VISIBLE);
                        mail.setText(suggestedMail);
                    } else {
                        // If the box was checked, the listener then clears any mail typed earlier
                        // and shows the info text.
                        realMail.setChecked(false);
                        mailLayout.setVisibility(View.GONE);
                    }

                    // Name and phone fields are only overwritten when the contact supplies a
                    // value, so earlier input survives otherwise.
                    if (StringUtil.hasText(suggestedPhone)) {
                        phone.setText(suggestedPhone);
                    }


                }
            });
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                addOrInviteUserToOrg();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        resetNavigation();
        super.onDestroy();
    }

    private void addOrInviteUserToOrg() {
        final AddMemberByMailDto dto = new AddMemberByMailDto();
        // The organization comes from the selected parent org in local storage.
        dto.setOrgId(localStorage.getSelectedParentOrg().getId());

        // The mail format is checked first. An invalid address stops here with its own toast, even
        // when a phone number would otherwise be enough.
        if (StringUtil.hasText(mail)) {
            if (!MailValidatorUtil.validateWithSubaccount(mail.getText().toString())) {
                Toast.makeText(
                        getContext(),
                        getString(R.string.err_mail_invalid),
                        Toast.LENGTH_SHORT
                ).show();
                return;
            }
            dto.setMail(mail.getText().toString());
        }
        if (StringUtil.hasText(phone)) {
            dto.setMobilePhone(phone.getText().toString());
        }
        if (StringUtil.hasText(firstname)) {
            dto.setFirstname(firstname.getText().toString());
        }
        if (StringUtil.hasText(lastname)) {
            dto.setLastname(lastname.getText().toString());
        }

        // Missing names, or neither mail nor phone, end here with a generic missing-input toast.
        if (!validate(dto)) {
            Toast.makeText(
                    getContext(),
                    R.string.info_missing_input,
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }

        // The activity is captured now, so the callbacks report errors with the activity that was
        // present when the request was sent.
        final Activity activity = getActivity();
        this.orgRestService.addMemberByMail(dto, new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call,
                                   final Response<Void> response) {
                if (response.isSuccessful()) {
                    // If the fragment is no longer attached to a fragment manager, a success does
                    // nothing at all, not even the refresh event.
                    if (getFragmentManager() != null) {
                        eventService.addRefreshEvent(EventType.RELOAD_ORG_MEMBERS);
                        resetNavigation();
                        getFragmentManager().popBackStack();
                    }
                } else {
                    // The error body is handed over so the helper can use the server's reply.
                    new ErrorDisplayHelper(activity).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(final Call<Void> call,
                                  final Throwable t) {
                new ErrorDisplayHelper(activity).handleError();
            }
        });
    }

    /**
     * Requires first and last name, then either a mail or a phone. For example, "Anna", "Beck"
     * with no mail and phone "0123" passes, while the same names with neither mail nor phone fail.
     */
    private boolean validate(final AddMemberByMailDto dto) {
        if (!StringUtil.hasText(dto.getFirstname())) {
            return false;
        }
        if (!StringUtil.hasText(dto.getLastname())) {
            return false;
        }
        if (StringUtil.hasText(dto.getMail())) {
            return true;
        }

        // Firstname was already checked above, so this line reduces to whether a mobile phone was
        // entered.
        return StringUtil.hasText(dto.getFirstname()) && StringUtil.hasText(dto.getMobilePhone());
    }
}
