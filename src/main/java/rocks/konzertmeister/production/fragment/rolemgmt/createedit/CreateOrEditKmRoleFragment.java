/*
 * Form for creating a new role or editing an existing one, chosen by whether setRoleToEdit was
 * called before the fragment is shown. onCreateView sets the toolbar title and the active box for
 * the mode and creates the view model once. It then loads the permission list into a
 * multi-selection adapter and binds the view model to the layout. The approve menu item checks the
 * name and the permission selection, then sends either an update or a create through the view
 * model. On success it posts RELOAD_ORG_KMROLE_LIST so the role list reloads, and pops the back
 * stack back to that list.
 */
package rocks.konzertmeister.production.fragment.rolemgmt.createedit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmRolePermissionsMultiSelectionListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentKmroleCreateEditBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.rolemgmt.createedit.viewmodel.CreateOrEditKmRoleViewModel;
import rocks.konzertmeister.production.model.roles.KmPermissionDto;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.util.CollectionUtil;

public class CreateOrEditKmRoleFragment extends KmCancelApproveFragment {


    private FragmentKmroleCreateEditBinding binding;
    CreateOrEditKmRoleViewModel pageViewModel;

    private List<KmPermissionDto> permissionList;
    private List<String> permissionStringList;
    private KmRolePermissionsMultiSelectionListItemAdapter permissionsMultiSelectionListItemAdapter;
    /**
     * Null means create mode. When set, it switches the title, the active box visibility, the
     * permission preselection and the save path to update, so it must be set before the view is
     * created.
     */
    private KmRoleDto roleToEdit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kmrole_create_edit, container, false);

        if (this.roleToEdit == null) {
            setupToolbar(null, getString(R.string.wg_create_role));
        } else {
            setupToolbar(null, getString(R.string.sw_up_save));
        }

        setHasOptionsMenu(true);
        initUI();

        // Built only once per fragment instance, so editRole fills the form a single time and a
        // recreated view keeps the user's unsaved changes instead of reloading the role.
        if (pageViewModel == null) {
            pageViewModel = new CreateOrEditKmRoleViewModel();
            pageViewModel.setKmRoleRestService(kmRoleRestService);
            pageViewModel.setContext(getContext());

            if (roleToEdit != null) {
                pageViewModel.editRole(roleToEdit);
            }
        }

        // Runs on every view creation, so the adapter and the preselection are rebuilt for the new
        // list view.
        loadPermissions();
        binding.setModel(pageViewModel);

        return binding.getRoot();
    }


    private void initUI() {
        initClickListeners();

        if (roleToEdit != null) {
            binding.activeBox.setVisibility(View.VISIBLE);
        } else {
            binding.activeBox.setVisibility(View.GONE);
        }
    }


    private void loadPermissions() {
        pageViewModel.loadPermissions().observe(this, data -> {

            switch (data.getStatus()) {
                case SUCCESS:
                    permissionList = data.getData();
                    // A null result is treated as an empty list, which leaves the form with no
                    // permissions to pick.
                    if (permissionList == null) {
                        permissionList = new ArrayList<>();
                    }

                    // Permission names in the same order as permissionList, passed to the adapter
                    // together with the DTOs.
                    permissionStringList = new ArrayList<>();
                    for (KmPermissionDto permissionDto : permissionList) {
                        permissionStringList.add(permissionDto.getPermission());
                    }

                    permissionsMultiSelectionListItemAdapter = new KmRolePermissionsMultiSelectionListItemAdapter(getContext(), R.layout.fragment_rolepermission_list_item, permissionList, permissionStringList, localStorage.getSelectedParentOrg());
                    binding.fPermissionsList.setAdapter(permissionsMultiSelectionListItemAdapter);

                    // Preselection is matched by permission name, not by DTO.
                    if (roleToEdit != null && CollectionUtil.isNotEmpty(roleToEdit.getPermissions())) {
                        List<String> preselectedPermissionList = new ArrayList<>();
                        for (KmPermissionDto permissionDto : roleToEdit.getPermissions()) {
                            preselectedPermissionList.add(permissionDto.getPermission());
                        }

                        permissionsMultiSelectionListItemAdapter.preselect(preselectedPermissionList);
                    }

                    break;

                // There is no LOADING case, so nothing is shown while the permissions load.
                case ERROR:
                    new ErrorDisplayHelper(getActivity()).handleError();
                    break;
            }

        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // Disabled to block a second submit while a request is in flight. It is re-enabled
                // after a failed check or request.
                approveItem.setEnabled(false);
                if (roleToEdit != null) {
                    updateRole();
                } else {
                    createRole();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    private void updateRole() {
        final Context context = getContext();

        // The name must be non-null and at least 3 characters long: "ab" is rejected and "abc"
        // passes. The approve item is enabled again so the user can correct the input and retry.
        if (pageViewModel.getName().get() == null || (pageViewModel.getName().get().length() < 3))  {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
            return;
        }

        // The adapter stays null until permissions have loaded successfully, so a save before then
        // is rejected just like an empty selection.
        if (permissionsMultiSelectionListItemAdapter == null || CollectionUtil.isEmpty(permissionsMultiSelectionListItemAdapter.getSelection())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
            return;
        }

        // The parent org id is read from local storage at save time.
        pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());

        pageViewModel.updateRole(permissionsMultiSelectionListItemAdapter.getSelection()).observe(this, (data) -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    // The posted event makes the role list reload when its view is recreated after
                    // popBackStack.
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_KMROLE_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;

                case ERROR:
                    // A server error body is shown as it is; otherwise the throwable is shown
                    // under the create-error header, which update uses as well.
                    if (data.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    } else {
                        new ErrorDisplayHelper(context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message)).handleErrorWithThrowable(data.getError());
                    }
                    approveItem.setEnabled(true);
                    break;
            }
        });
    }


    private void createRole() {
        final Context context = getContext();

        // Same checks as in updateRole; each failure enables the approve item again.
        if (pageViewModel.getName().get() == null || (pageViewModel.getName().get().length() < 3))  {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
            return;
        }

        if (permissionsMultiSelectionListItemAdapter == null || CollectionUtil.isEmpty(permissionsMultiSelectionListItemAdapter.getSelection())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
            return;
        }

        pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());

        pageViewModel.createKmRole(permissionsMultiSelectionListItemAdapter.getSelection()).observe(this, (data) -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_KMROLE_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;

                case ERROR:
                    if (data.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    } else {
                        new ErrorDisplayHelper(context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message)).handleErrorWithThrowable(data.getError());
                    }
                    approveItem.setEnabled(true);
                    break;
            }
        });
    }


    @Override
    public void onDestroy() {
        // resetNavigation also runs after each successful save, so it is called both when saving
        // and when the fragment is destroyed.
        resetNavigation();
        super.onDestroy();
    }


    public void setRoleToEdit(KmRoleDto roleToEdit) {
        this.roleToEdit = roleToEdit;
    }


    private void initClickListeners() {

    }
}
