/*
 * Holds the form state for creating a folder or editing an existing one, and sends the matching
 * create or update request. The name and the sub-org label are observable fields exposed for data
 * binding. The caller must supply the context, the REST service and a role, and call edit or
 * create before binding, since both fill the label through the context. createOrUpdateFolder picks
 * update when a folder to edit is set and create otherwise, and both paths report through the
 * single folderResult live data.
 */
package rocks.konzertmeister.production.fragment.kmfile.create.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.kmfile.CreateFolderDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.kmfile.FolderDto;
import rocks.konzertmeister.production.model.kmfile.UpdateFolderDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmRole;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.service.rest.KmFileRestService;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class CreateOrEditFolderViewModel extends BaseObservable {

    private ObservableField<String> name = new ObservableField<>();
    private ObservableField<String> subOrgGroupSelectionText = new ObservableField<>();

    /**
     * One shared result holder: every create or update call reports into this same instance, so an
     * observer sees the results of successive calls.
     */
    private KmApiLiveData<FolderDto> folderResult = new KmApiLiveData<>();

    KmFileRestService kmFileRestService;
    Context context;

    private KmRole selectedRole;
    private Long parentFolderId;
    private List<OrgDto> selectedSubOrgs = new ArrayList<>();
    /**
     * Non-null switches createOrUpdateFolder to the update path. It is set by edit or
     * setFolderToEdit.
     */
    private FileItemDto folderToEdit;

    public void edit(FileItemDto folder) {
        this.folderToEdit = folder;
        this.name.set(folder.getName());
        this.selectedRole = KmRole.getById(folder.getRoleId());
        this.parentFolderId = folder.getParentFolderId();
        // Replaces the default empty list with the folder's granted orgs, so later reads and the
        // label reflect that folder's existing grants.
        this.selectedSubOrgs = folder.getGrantedOrgs();

        computeSubOrgSelectionText();
    }

    public void create() {
        // Only the label needs preparing for a new folder, because the other fields start empty or
        // are set through the setters.
        computeSubOrgSelectionText();
    }

    /**
     * Uses the context, so setContext must have been called first.
     */
    private void computeSubOrgSelectionText() {
        if (CollectionUtil.isEmpty(selectedSubOrgs)) {
            subOrgGroupSelectionText.set(context.getString(R.string.wg_select_suborg_group));
        } else {
            // The count is the format argument: with three sub-orgs selected, 3 is passed into the
            // selected-text resource.
            subOrgGroupSelectionText.set(context.getString(R.string.wg_suborg_group_selected, selectedSubOrgs.size()));
        }
    }

    public boolean validate() {
        // Null and empty names are rejected. A name of only spaces passes this check.
        if (name.get() == null || name.get().isEmpty()) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public KmApiLiveData<FolderDto> createOrUpdateFolder() {

        // Precondition for both branches: selectedRole is set, either by edit or setSelectedRole,
        // because its id is read without a check.
        if(folderToEdit != null) {
            UpdateFolderDto updateFolderDto = new UpdateFolderDto();
            // The update carries the folder id but no parent id, so editing never moves the
            // folder.
            updateFolderDto.setFolderId(folderToEdit.getId());
            updateFolderDto.setRoleId(selectedRole.getId());
            updateFolderDto.setName(name.get());
            updateFolderDto.setGrantedOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedSubOrgs));

            // The request runs on the IO scheduler, and its result is delivered on the main thread
            // to the observer that is handed folderResult.
            kmFileRestService.updateFolder(updateFolderDto)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CreateItemObserver(folderResult));
        }
        else {
            CreateFolderDto createFolderDto = new CreateFolderDto();
            createFolderDto.setName(name.get());
            // A null parentFolderId is passed through unchanged if setParentFolderId was never
            // called.
            createFolderDto.setParentId(parentFolderId);
            createFolderDto.setRoleId(selectedRole.getId());
            createFolderDto.setGrantedOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedSubOrgs));

            kmFileRestService.createFolder(createFolderDto)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CreateItemObserver(folderResult));
        }

        // Returned at once, before the request completes, so callers must observe it to get the
        // outcome.
        return this.folderResult;
    }

    public void setParentFolderId(Long parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public void setKmFileRestService(KmFileRestService kmFileRestService) {
        this.kmFileRestService = kmFileRestService;
    }

    @Bindable
    public ObservableField<String> getName() {
        return name;
    }


    @Bindable
    public ObservableField<String> getSubOrgGroupSelectionText() {
        return subOrgGroupSelectionText;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public KmApiLiveData<FolderDto> getFolderResult() {
        return folderResult;
    }

    public void setSelectedRole(KmRole role) {
        this.selectedRole = role;
    }

    public void setFolderToEdit(FileItemDto folderToEdit) {
        this.folderToEdit = folderToEdit;
    }

    public void setSelectedSubOrgs(List<OrgDto> selectedSubOrgs) {
        this.selectedSubOrgs = selectedSubOrgs;
        // Recomputed here so the label follows every selection change made through this setter.
        computeSubOrgSelectionText();
    }

    public List<OrgDto> getSelectedSubOrgs() {
        return selectedSubOrgs;
    }
}
