/*
 * Assigns roles to an organisation member. The member is either picked from a spinner or fixed in
 * advance with setEditUser. Members with their roles, and the available roles, load through
 * EditMemberRolesViewModel into two spinners whose first entry is a placeholder. Picking a member
 * copies that member's roles into the selection, and the add button appends the chosen role and
 * redraws the role tags. On approve the selection is checked and sent with updateRoleAssignment:
 * success posts a role-list reload event and pops the back stack, while failure shows an error and
 * re-enables the approve button.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmRoleGroupAdapter;
import rocks.konzertmeister.production.databinding.FragmentEditMemberRolesBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.org.detail.viewmodel.EditMemberRolesViewModel;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.util.CollectionUtil;

public class EditMemberRolesFragment extends KmCancelApproveFragment {

    private FragmentEditMemberRolesBinding binding;

    private ArrayAdapter<String> memberAdapter;
    private ArrayAdapter<String> roleAdapter;

    /**
     * Kept in the same order as the spinner entries after the placeholder, so spinner position p
     * maps to index p - 1. For example, position 3 is allMembers.get(2). allRoles follows the same
     * rule.
     */
    private List<KmUserWithRolesDto> allMembers;
    private List<KmRoleDto> allRoles;

    // Toggles add role button behaviour related to context
    private boolean subOrgOrGroupContext = false;
    /**
     * Organisation whose members are loaded. It must be set before the first onCreateView, because
     * the view model is built with it only once.
     */
    private Long orgContext;
    /**
     * When set, the member spinner is hidden and only this member is edited. Approving with no
     * roles is then allowed.
     */
    private KmUserWithRolesDto editUser;

    EditMemberRolesViewModel pageViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_member_roles, container, false);
        setupToolbar(null, getContext().getString(R.string.sw_up_save));
        setHasOptionsMenu(true);

        // The view model survives view recreation, so the edit user is handed to it only when it
        // is first built.
        if (pageViewModel == null) {
            pageViewModel = new EditMemberRolesViewModel(getContext(), orgContext, orgRestService, kmRoleRestService);
            if (editUser != null) {
                pageViewModel.setEditUser(editUser);
            }
        }

        // initUI reads from the view model, so it must run after the view model exists.
        initUI();
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void initUI() {

        if (pageViewModel.getEditUser() != null) {
            binding.memberSelectionLayout.setVisibility(View.GONE);
            binding.memberEditName.setVisibility(View.VISIBLE);
            // In edit mode, the member's current roles are drawn straight away, before any spinner
            // choice.
            KmRoleGroupAdapter.fromKmRoles(getContext(),
                binding.kmuserRoles, pageViewModel.getSelectedRoles(), true, false, TagDisplayMode.BIG);
        } else {
            binding.memberSelectionLayout.setVisibility(View.VISIBLE);
            binding.memberEditName.setVisibility(View.GONE);
        }

        initMembers();
        initRoles();
        initClickListeners();
    }

    private void initClickListeners() {

        binding.addRole.setOnClickListener(
            view -> {
                KmRoleDto role = pageViewModel.getSelectedRole();
                // The dialog only informs the user; the role is added in either case.
                if (subOrgOrGroupContext && role != null && role.isContainsOnlyParentOrgScopedPermissions()) {
                    showSubOrgContextDialog(role);
                }

                pageViewModel.addSelectedRole();
                List<String> tagNames = new ArrayList<>();
                for (KmRoleDto selectedRole : pageViewModel.getSelectedRoles()) {
                    tagNames.add(selectedRole.getName());
                }
                // Existing tag views are removed first, so the group is rebuilt from the current
                // selection alone.
                binding.kmuserRoles.removeAllViews();
                KmRoleGroupAdapter.fromKmRoles(getContext(),
                    binding.kmuserRoles, pageViewModel.getSelectedRoles(), true, false, TagDisplayMode.BIG);
            }
        );

    }

    public void initMembers() {
        // There is no LOADING branch, so no progress indicator is shown while members load.
        pageViewModel.loadMembersWithRoles(orgContext).observe(this, data -> {
            List<String> memberStrings;
            switch (data.getStatus()) {
                case SUCCESS:
                    allMembers = data.getData();
                    // A null result is treated as an empty list, which leaves only the placeholder
                    // in the spinner.
                    if (allMembers == null) {
                        allMembers = new ArrayList<>();
                    }
                    memberStrings = new ArrayList<>();
                    memberStrings.add(getString(R.string.wg_choose_member));
                    for (KmUserWithRolesDto member : allMembers) {
                        memberStrings.add(member.getFirstname() + " " + member.getLastname());
                    }
                    memberAdapter = new ArrayAdapter<String>(getContext(),
                        R.layout.support_simple_spinner_dropdown_item, memberStrings);
                    binding.memberSpinner.setAdapter(memberAdapter);

                    break;
                case ERROR:
                    new ErrorDisplayHelper(getActivity()).handleError();
                    break;
            }
        });

        binding.memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder. It clears the chosen member but leaves the
                // selected roles as they are.
                if (position == 0) {
                    pageViewModel.setSelectedKmUserId(null);
                } else {
                    KmUserWithRolesDto selectedUser = allMembers.get(position - 1);
                    pageViewModel.setSelectedKmUserId(selectedUser.getId());
                    // Replaces the selection with the picked member's current roles, so roles
                    // added before picking a member are discarded.
                    pageViewModel.setSelectedRoles(selectedUser.getRoles());
                    binding.kmuserRoles.removeAllViews();
                    KmRoleGroupAdapter.fromKmRoles(getContext(),
                        binding.kmuserRoles, pageViewModel.getSelectedRoles(), true, false, TagDisplayMode.BIG);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    public void initRoles() {
        // Roles come from the parent organisation stored in localStorage, not from orgContext.
        pageViewModel.loadRoles(localStorage.getSelectedParentOrg().getId()).observe(this, data -> {
            List<String> roleStrings;
            switch (data.getStatus()) {
                case SUCCESS:
                    allRoles = data.getData();
                    if (allRoles == null) {
                        allRoles = new ArrayList<>();
                    }
                    roleStrings = new ArrayList<>();
                    roleStrings.add(getString(R.string.wg_choose_role));
                    for (KmRoleDto role : allRoles) {
                        roleStrings.add(role.getName());
                    }
                    roleAdapter = new ArrayAdapter<String>(getContext(),
                        R.layout.support_simple_spinner_dropdown_item, roleStrings);
                    binding.rolesSpinner.setAdapter(roleAdapter);
                    break;
                case ERROR:
                    new ErrorDisplayHelper(getActivity()).handleError();
                    break;
            }
        });

        binding.rolesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and clears the chosen role, so the add button then
                // has no role to add.
                if (position == 0) {
                    pageViewModel.setSelectedRole(null);
                } else {
                    pageViewModel.setSelectedRole(allRoles.get(position - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            // The button is disabled at once to block a second submission while the request runs.
            // Every path that keeps this screen open enables it again.
            approveItem.setEnabled(false);
            editRoleAssignments();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    private void editRoleAssignments() {
        // Captured before the asynchronous call, so the error handler gets the context that was
        // current when the request was made.
        final Context context = getContext();
        if (pageViewModel.getSelectedKmUserId() == null) {
            Toast.makeText(getContext(), R.string.info_missing_input, Toast.LENGTH_LONG).show();
            approveItem.setEnabled(true);
            return;
        }

        // A new assignment needs at least one role. Editing an existing member may save an empty
        // role list.
        if (editUser == null && CollectionUtil.isEmpty(pageViewModel.getSelectedRoles())) {
            Toast.makeText(getContext(), R.string.info_missing_input, Toast.LENGTH_LONG).show();
            approveItem.setEnabled(true);
            return;
        }

        pageViewModel.updateRoleAssignment().observe(this, success -> {
            switch (success.getStatus()) {
                case SUCCESS:
                    // Posts the reload event for the member role list before this screen closes.
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_MEMBERS_ROLE_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;
                case ERROR:
                    // Errors that carry a response body are shown from that body. Others use a
                    // fixed header and message together with the throwable.
                    if (success.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(success.getErrorBody());
                    } else {
                        new ErrorDisplayHelper(context,
                            getString(R.string.err_create_message_header),
                            getString(R.string.err_create_message_message))
                            .handleErrorWithThrowable(success.getError());
                    }
                    approveItem.setEnabled(true);
                    break;
            }
        });
    }

    private void showSubOrgContextDialog(KmRoleDto role) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        alertBuilder.setMessage(getString(R.string.dialog_role_parent_org_context, role.getName()));
        alertBuilder.setCancelable(true);
        // A neutral button with no listener only dismisses the dialog.
        alertBuilder.setNeutralButton("OK", null);
        alertBuilder.show();
    }

    @Override
    public void onDestroy() {
        // Also runs when the screen is left without approving. After a successful save,
        // resetNavigation has already run once.
        resetNavigation();
        super.onDestroy();
    }

    public void setOrgContext(Long orgContext) {
        this.orgContext = orgContext;
    }

    public void setEditUser(KmUserWithRolesDto editUser) {
        this.editUser = editUser;
    }

    /**
     * Turns on the informational dialog in the add-role handler for roles whose permissions are
     * all parent-org scoped.
     */
    public void setSubOrgOrGroupContext(boolean subOrgOrGroupContext) {
        this.subOrgOrGroupContext = subOrgOrGroupContext;
    }
}
