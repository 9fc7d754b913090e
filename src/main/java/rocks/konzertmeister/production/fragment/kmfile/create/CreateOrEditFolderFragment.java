/*
 * Drives a form for creating a folder or editing an existing one. The caller sets parentFolder
 * and/or folderToEdit before the view is created, and onCreateView then builds the view model once
 * and wires the role spinner and sub-org picker. The approve menu item validates and submits the
 * form. The view model is kept across view recreation, so choices made before opening the sub-org
 * picker survive the round trip. A successful save posts a file-list reload event and pops this
 * fragment off the back stack.
 */
package rocks.konzertmeister.production.fragment.kmfile.create;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentFolderCreateBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.kmfile.create.viewmodel.CreateOrEditFolderViewModel;
import rocks.konzertmeister.production.fragment.org.selection.KtSubOrgGroupSelectionFragment;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.user.KmRole;
import rocks.konzertmeister.production.util.CollectionUtil;

/**
 * Allows to create a new folder or edit an existing one
 */


public class CreateOrEditFolderFragment extends KmCancelApproveFragment {

  /**
   * Created only on the first onCreateView; later calls, such as after returning from the sub-org
   * picker, reuse it with its current input.
   */
  CreateOrEditFolderViewModel pageViewModel;
  private FragmentFolderCreateBinding binding;
  private ArrayAdapter<String> folderRoleAdapter;
  private FileItemDto parentFolder;
  private FileItemDto folderToEdit;
  /**
   * Holds the value the submit LiveData already had when the last submit began; it is compared by
   * identity so that earlier result is not handled again.
   */
  private Object staleFolderResult;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_folder_create, container, false);

    // The toolbar title depends on folderToEdit, so setFolderToEdit must be called before the
    // fragment's view is created.
    if (this.folderToEdit == null) {
      setupToolbar(null, getResources().getString(R.string.wg_create_folder));
    } else {
      setupToolbar(null, getResources().getString(R.string.sw_save));
    }

    setHasOptionsMenu(true);

    if (pageViewModel == null) {
      pageViewModel = new CreateOrEditFolderViewModel();
      pageViewModel.setContext(getContext());
      pageViewModel.setKmFileRestService(kmFileRestService);

      // Without a parent folder, the new folder goes into the root folder of the selected parent
      // organisation.
      Long parentFolderId = this.parentFolder != null ?
          parentFolder.getId() :
          localStorage.getSelectedParentOrg().getRootFolderId();

      pageViewModel.setParentFolderId(parentFolderId);

      if (this.folderToEdit != null) {
        pageViewModel.edit(this.folderToEdit);
      } else {
        pageViewModel.create();
      }
    }

    initUI();
    binding.setModel(pageViewModel);
    return binding.getRoot();
  }

  private void initUI() {
    initFolderRole();
    initClickListeners();
    binding.folderSuborgGroup.setInputType(InputType.TYPE_NULL);
    binding.folderSuborgGroup.setFocusable(false);
    binding.folderSuborgGroup.setKeyListener(null);
    HelpDialogHelper.attachHelp(binding.folderCreateRoleHelp, this.getContext(), R.string.hlp_folder_roles);
  }

  private void initClickListeners() {
    binding.folderSuborgGroup.setOnClickListener(
        (View v) -> openSubOrgGroupSelection()
    );
  }

  private void initFolderRole() {
    List<String> spinnerItems = new ArrayList<>();
    spinnerItems.add(getString(R.string.folder_role_member));
    spinnerItems.add(getString(R.string.folder_role_secretary));


    // The leader role is offered only if the user leads the owning organisation, taken from the
    // parent folder or else the selected parent org, so the list holds two or three entries.
    Long parentOrgId = this.parentFolder != null ?
        this.parentFolder.getParentOrgId() :
        this.localStorage.getSelectedParentOrg().getId();

    if (localStorage.getLoggedInUser().getLiLeaderOrgs().contains(parentOrgId)) {
      spinnerItems.add(getString(R.string.folder_role_leader));
    }

    // The adapter keeps the list from its first creation; later calls build a new list but keep
    // showing the first one.
    if (this.folderRoleAdapter == null) {
      folderRoleAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, spinnerItems);
    }

    binding.folderCreateRoleSpinner.setAdapter(folderRoleAdapter);

    // Spinner positions follow the order items were added: 0 is member, 1 is secretary, 2 is
    // leader.
    if (this.folderToEdit != null) {
      switch (KmRole.getById(this.folderToEdit.getRoleId())) {
        case MEMBER:
          binding.folderCreateRoleSpinner.setSelection(0);
          break;
        case SECRETARY:
          binding.folderCreateRoleSpinner.setSelection(1);
          break;
        case LEADER:
          binding.folderCreateRoleSpinner.setSelection(2);
          break;
      }
    }

    binding.folderCreateRoleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        KmRole role;
        switch (position) {
          case 0:
            role = KmRole.MEMBER;
            binding.folderCreateSuborgLayout.setVisibility(View.VISIBLE);
            break;
          case 1:
            role = KmRole.SECRETARY;
            binding.folderCreateSuborgLayout.setVisibility(View.VISIBLE);
            break;
          // Leader folders take no sub-org restriction, so the picker is hidden and any earlier
          // selection is cleared.
          case 2:
            role = KmRole.LEADER;
            binding.folderCreateSuborgLayout.setVisibility(View.GONE);
            pageViewModel.setSelectedSubOrgs(new ArrayList<>());
            break;
          default:
            role = KmRole.MEMBER;
            break;
        }

        pageViewModel.setSelectedRole(role);
      }

      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_approve_approve) {
      // Disabled to block a second submit while the request runs; every path except success
      // enables it again.
      approveItem.setEnabled(false);

      createFolder();

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void createFolder() {
    Context context = this.getContext();

    if (!pageViewModel.validate()) {
      approveItem.setEnabled(true);
    } else {
      // If the returned LiveData already carries a value from an earlier submit, observe delivers
      // it at once; withoutOldResult records that value and drops earlier observers, so only the
      // new result is acted on.
      withoutOldResult(pageViewModel.createOrUpdateFolder()).observe(this, kmApiData -> {
        if (kmApiData == staleFolderResult) {
          return;
        }
        switch (kmApiData.getStatus()) {
          case SUCCESS:
            this.eventService.addRefreshEvent(EventType.RELOAD_FILE_LIST);
            resetNavigation();
            getFragmentManager().popBackStack();
            break;
          case ERROR:
            // Server error bodies are shown as sent; any other failure gets the generic
            // create-error header and message together with its throwable.
            if (kmApiData.hasErrorBody()) {
              ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
              errorDisplayHelper.handleError(kmApiData.getErrorBody());
            } else {
              ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context,
                  getString(R.string.err_create_message_header), getString(R.string.err_create_message_message));
              errorDisplayHelper.handleErrorWithThrowable(kmApiData.getError());
            }
            approveItem.setEnabled(true);
            break;
        }
      });
    }
  }

  private <T extends LiveData<?>> T withoutOldResult(T liveData) {
    // Must run before observe: removing this fragment's old observers keeps two handlers from each
    // acting on one result.
    liveData.removeObservers(this);
    staleFolderResult = liveData.getValue();
    return liveData;
  }

  private void openSubOrgGroupSelection() {
    KtSubOrgGroupSelectionFragment ktSubOrgGroupSelectionFragment = new KtSubOrgGroupSelectionFragment();

    // Passes the current choice so the picker opens with it ticked; an empty or missing list opens
    // it with nothing selected.
    if (CollectionUtil.isNotEmpty(pageViewModel.getSelectedSubOrgs())) {
      ktSubOrgGroupSelectionFragment.setPreselectedOrgs(pageViewModel.getSelectedSubOrgs());
    }

    // The selection goes straight into the view model, which outlives this view while the picker
    // replaces it in content_frame.
    ktSubOrgGroupSelectionFragment.getOnOrgsSelected().subscribe(selectedSubOrgs -> {
      pageViewModel.setSelectedSubOrgs(selectedSubOrgs);
    });

    // Added to the back stack so Back returns to this form, whose view is then rebuilt in
    // onCreateView.
    FragmentManager fragmentManager = getFragmentManager();
    fragmentManager.beginTransaction()
        .replace(R.id.content_frame, ktSubOrgGroupSelectionFragment)
        .addToBackStack(null)
        .commit();
  }

  public void setParentFolder(FileItemDto parentFolder) {
    this.parentFolder = parentFolder;
  }

  public void setFolderToEdit(FileItemDto folderToEdit) {
    this.folderToEdit = folderToEdit;
  }
}
