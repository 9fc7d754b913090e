package rocks.konzertmeister.production.fragment.org.detail.member;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.KmAlertYesNo;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AddressFormatter;
import rocks.konzertmeister.production.formatter.KmDateFormatter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.org.EditMemberFragment;
import rocks.konzertmeister.production.model.selection.OrgKmUserSelection;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KmUserStatusUtil;

public class OrgMemberDetailGeneralTabFragment extends KmFragment {
    private EditText firstname;
    private EditText lastname;
    private EditText mail;
    private LinearLayout mailLayout;
    private EditText phone;
    private EditText status;

    private Chip acceptMemberhsip;
    private Chip declineMembership;
    private Chip resendInvitation;
    private Chip btnActivate;
    private Chip btnDeactivate;
    private TextView membershipSection;
    private TextView address;
    private LinearLayout addressLayout;
    private TextView birthday;
    private LinearLayout birthdayLayout;
    private OrgKmUserSelection selectedUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.selectedUser = localStorage.getSelectedOrgMember();
        View view = inflater.inflate(R.layout.fragment_orgmember_details_tab_general, container, false);

        this.firstname = view.findViewById(R.id.f_orgmember_details_tab_general_firstname);
        this.lastname = view.findViewById(R.id.f_orgmember_details_tab_general_lastname);
        this.mail = view.findViewById(R.id.f_orgmember_details_tab_general_mail);
        this.phone = view.findViewById(R.id.f_orgmember_details_tab_general_phone);
        this.status = view.findViewById(R.id.f_orgmember_details_tab_status);
        this.mailLayout =
          view.findViewById(R.id.f_orgmember_details_tab_general_mail_layout);
        this.btnActivate = view.findViewById(R.id.btn_activate_member);
        this.btnDeactivate = view.findViewById(R.id.btn_deactivate_member);
        this.addressLayout = view.findViewById(R.id.f_orgmember_details_tab_general_address_layout);
        this.address = view.findViewById(R.id.f_orgmember_details_tab_general_address);
        this.birthdayLayout = view.findViewById(R.id.f_orgmember_details_tab_general_birthday_layout);
        this.birthday = view.findViewById(R.id.f_orgmember_details_tab_general_birthday);

        if (this.eventService.shouldRefresh(EventType.RELOAD_MEMBER_GENERAL_DETAILS)) {
            this.orgRestService.getMemberOfOrg(selectedUser.getOrg(), selectedUser.getKmUser(), new Callback<KmUserDto>() {
                @Override
                public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                    KmUserDto user = response.body();
                    if (user != null) {
                        setFieldsFromKmUser(user);

                        OrgKmUserSelection selection = localStorage.getSelectedOrgMember();
                        selection.refreshKmUser(user);
                        localStorage.storeSelectedOrgMember(selection);
                    }
                }

                @Override
                public void onFailure(Call<KmUserDto> call, Throwable throwable) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                }
            });
        } else {
            setFieldsFromKmUser(selectedUser.getKmUser());
        }

        firstname.setInputType(InputType.TYPE_NULL);
        firstname.setFocusable(false);
        lastname.setInputType(InputType.TYPE_NULL);
        lastname.setFocusable(false);
        mail.setInputType(InputType.TYPE_NULL);
        mail.setFocusable(false);
        phone.setInputType(InputType.TYPE_NULL);
        phone.setFocusable(false);
        status.setInputType(InputType.TYPE_NULL);
        status.setFocusable(false);

        acceptMemberhsip = view.findViewById(R.id.btn_accept_membership);
        declineMembership = view.findViewById(R.id.btn_decline_membership);
        resendInvitation = view.findViewById(R.id.btn_resend_invitation);
        membershipSection = view.findViewById(R.id.section_membership_request);

        boolean loggedInUserIsLeaderOfOrg =
          this.localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(
            this.selectedUser.getOrg().getId());

        if (this.selectedUser.getKmUser().isPending() && loggedInUserIsLeaderOfOrg) {
            setMembershipVisibility(View.VISIBLE);
        } else {
            setMembershipVisibility(View.INVISIBLE);
        }

        if (this.selectedUser.getOrg().getParentId() == null && BoolUtil.isFalse(this.selectedUser.getKmUser().isRegistered()) && loggedInUserIsLeaderOfOrg) {
            this.resendInvitation.setVisibility(View.VISIBLE);
        } else {
            this.resendInvitation.setVisibility(View.GONE);
        }

        final Context context = this.getContext();

        resendInvitation.setOnClickListener(v -> {
            this.orgRestService.resendInvitation(selectedUser.getOrg().getId(), selectedUser.getKmUser().getId(), new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Toast.makeText(context, R.string.suc_invitation_mail_sent, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable throwable) {
                    new ErrorDisplayHelper(context).handleError();
                }
            });
        });
        acceptMemberhsip.setOnClickListener(v -> {
            if (this.localStorage.getLoggedInUser().isMailVerified()) {
                acceptMember();
            } else {
                new ErrorDisplayHelper(context, this.getString(R.string.err_account_not_verified_header), this.getString(R.string.err_account_not_verified_message)).handleError();
            }
        });
        declineMembership.setOnClickListener(v -> {
            if (this.localStorage.getLoggedInUser().isMailVerified()) {
                declineMember();
            } else {
                new ErrorDisplayHelper(context, this.getString(R.string.err_account_not_verified_header), this.getString(R.string.err_account_not_verified_message)).handleError();
            }
        });
        FloatingActionButton editMember = view.findViewById(R.id.f_orgmember_details_edit);

        if (BoolUtil.isTrue(selectedUser.getKmUser().isPending())) {
            editMember.hide();
        } else {
            editMember.show();
            editMember.setOnClickListener(v -> {
                if (this.localStorage.getLoggedInUser().isMailVerified()) {
                    openEditMember();
                } else {
                    new ErrorDisplayHelper(context, this.getString(R.string.err_account_not_verified_header), this.getString(R.string.err_account_not_verified_message)).handleError();
                }
            });
        }

        this.btnActivate.setOnClickListener(
          l ->
            KmAlertYesNo.show(context, R.string.dialog_activate_member, o ->
              this.activateMember()));

        this.btnDeactivate.setOnClickListener(
          l ->
            KmAlertYesNo.show(context, R.string.dialog_deactivate_member, o ->
              this.deactivateMember()));

        return view;
    }

    private void setFieldsFromKmUser(KmUserDto user) {
        this.firstname.setText(user.getFirstname());
        this.lastname.setText(user.getLastname());
        this.mail.setText(user.getMail());
        this.phone.setText(user.getMobilePhone());
        this.status.setText(KmUserStatusUtil.getStatusStringValue(user));
        this.btnActivate.setVisibility(BoolUtil.isTrue(user.isActive()) ? View.GONE : View.VISIBLE);
        this.btnDeactivate.setVisibility(BoolUtil.isTrue(user.isActive()) ? View.VISIBLE : View.GONE);

        if (BoolUtil.isTrue(user.isRealMail())) {
            this.mailLayout.setVisibility(View.VISIBLE);
        } else {
            this.mailLayout.setVisibility(View.GONE);
        }

        if (user.getAddress() != null) {
            this.addressLayout.setVisibility(View.VISIBLE);
            this.address.setText(AddressFormatter.getReadable(user.getAddress(), this.getContext()));
        } else {
            this.addressLayout.setVisibility(View.GONE);
        }

        if (user.getBirthday() != null) {
            this.birthdayLayout.setVisibility(View.VISIBLE);
            this.birthday.setText(KmDateFormatter.format(user.getBirthday()));
        } else {
            this.birthdayLayout.setVisibility(View.GONE);
        }
    }

    private void setMembershipVisibility(int visibility) {
        this.acceptMemberhsip.setVisibility(visibility);
        this.declineMembership.setVisibility(visibility);
        this.membershipSection.setVisibility(visibility);
    }

    private void acceptMember() {
        Context context = this.getContext();
        OrgKmUserSelection selection = this.localStorage.getSelectedOrgMember();
        this.acceptMemberhsip.setEnabled(false);
        this.orgRestService.acceptMembership(selection.getKmUser().getId(), selection.getOrg().getId(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(
                      OrgMemberDetailGeneralTabFragment.this.getContext(),
                      R.string.info_accept_membership_request,
                      Toast.LENGTH_SHORT).show();
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_MEMBERS);
                    getParentFragment().getFragmentManager().popBackStack();
                } else {
                    acceptMemberhsip.setEnabled(true);
                    setMembershipVisibility(View.VISIBLE);
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                acceptMemberhsip.setEnabled(true);
                new ErrorDisplayHelper(context, getString(R.string.err_general_save_header), getString(R.string.err_general_save_body)).handleError();
                setMembershipVisibility(View.VISIBLE);
            }
        });
    }

    private void declineMember() {
        Context context = this.getContext();
        OrgKmUserSelection selection = this.localStorage.getSelectedOrgMember();
        this.setMembershipVisibility(View.INVISIBLE);
        this.orgRestService.declineMembershipRequest(selection.getKmUser().getId(), selection.getOrg().getId(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(
                      OrgMemberDetailGeneralTabFragment.this.getContext(),
                      R.string.info_decline_membership_request, Toast.LENGTH_SHORT).show();
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_MEMBERS);
                    OrgMemberDetailGeneralTabFragment.this.getParentFragment().getFragmentManager().popBackStack();
                } else {
                    setMembershipVisibility(View.VISIBLE);
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {
                new ErrorDisplayHelper(getActivity(), getString(R.string.err_general_save_header), getString(R.string.err_general_save_body)).handleError();
                setMembershipVisibility(View.VISIBLE);
            }
        });
    }

    private void openEditMember() {
        EditMemberFragment fragment = new EditMemberFragment();
        this.getParentFragment().getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
    }

    private void activateMember() {
        Context context = this.getContext();
        this.orgRestService.activateMember(this.selectedUser.getOrg().getId(), this.selectedUser.getKmUser().getId(),
          new Callback<Void>() {
              @Override
              public void onResponse(Call<Void> call, Response<Void> response) {
                  if (response.isSuccessful()) {
                      eventService.addRefreshEvent(EventType.RELOAD_ORG_MEMBERS);
                      eventService.addRefreshEvent(EventType.RELOAD_MEMBER_GENERAL_DETAILS);
                      selectedUser.getKmUser().setActive(true);
                      setFieldsFromKmUser(selectedUser.getKmUser());

                      Toast.makeText(context, R.string.suc_save, Toast.LENGTH_SHORT).show();
                  } else {
                      new ErrorDisplayHelper(context).handleError(response.errorBody());
                  }
              }

              @Override
              public void onFailure(Call<Void> call, Throwable throwable) {
                  new ErrorDisplayHelper(context, getString(R.string.err_general_save_header),
                          getString(R.string.err_general_save_body)).handleError();
              }
          });
    }

    private void deactivateMember() {
        Context context = this.getContext();
        this.orgRestService.deactivateMember(this.selectedUser.getOrg().getId(), this.selectedUser.getKmUser().getId(),
          new Callback<Void>() {
              @Override
              public void onResponse(Call<Void> call, Response<Void> response) {
                  if (response.isSuccessful()) {
                      eventService.addRefreshEvent(EventType.RELOAD_ORG_MEMBERS);
                      eventService.addRefreshEvent(EventType.RELOAD_MEMBER_GENERAL_DETAILS);
                      selectedUser.getKmUser().setActive(false);
                      setFieldsFromKmUser(selectedUser.getKmUser());

                      Toast.makeText(context, R.string.suc_save, Toast.LENGTH_SHORT).show();
                  } else {
                      new ErrorDisplayHelper(context).handleError(response.errorBody());
                  }
              }

              @Override
              public void onFailure(Call<Void> call, Throwable throwable) {
                  String title = context.getString(R.string.err_general_save_header);
                  String message = context.getString(R.string.err_general_save_body);

                  new ErrorDisplayHelper(context, title, message).handleError();
              }
          });
    }
}
