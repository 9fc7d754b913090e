/*
 * Holds the state of the member role editor: the member being edited, the roles chosen for them
 * and the role picked last, and sends the final assignment to the server. Roles of the parent org
 * and member suggestions are each fetched once per view model and cached in live data, and later
 * calls return the same object without a new request. A caller sets the member with setEditUser or
 * setSelectedKmUserId, builds the selection with setSelectedRole and addSelectedRole, then calls
 * updateRoleAssignment. Requests run on the io scheduler and deliver on the Android main thread.
 */
package rocks.konzertmeister.production.fragment.org.detail.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;
import rocks.konzertmeister.production.model.roles.UpdateKmUserRoleAssignmentsDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.util.CollectionUtil;

public class EditMemberRolesViewModel extends BaseObservable {

    OrgRestService orgRestService;
    KmRoleRestService kmRoleRestService;
    Context context;

    private Long parentOrgId;
    private Long selectedKmUserId;
    private KmApiLiveData<List<KmUserWithRolesDto>> memberSuggestions;
    private KmApiLiveData<List<KmRoleDto>> roles;
    /**
     * Created eagerly and reused, so every update writes into the same object and observers added
     * earlier also see later results.
     */
    private KmApiLiveData<KmUserWithRolesDto> createResult = new KmApiLiveData<>();
    private KmRoleDto selectedRole;
    private List<KmRoleDto> selectedRoles;
    private KmUserWithRolesDto editUser;

    public EditMemberRolesViewModel(Context context, Long parentOrgId, OrgRestService orgRestService, KmRoleRestService kmRoleRestService) {
        this.orgRestService = orgRestService;
        this.kmRoleRestService = kmRoleRestService;
        this.parentOrgId = parentOrgId;
        this.context = context;
    }

    /**
     * Turns the selection into ids; e.g. roles with ids 3 and 7 give roleIds [3, 7]. A null or
     * empty selection sends an empty id list. The org sent is the parentOrgId given to the
     * constructor.
     */
    public KmApiLiveData<KmUserWithRolesDto> updateRoleAssignment() {
        List<Long> selectedRoleIds = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(this.selectedRoles)) {
            for (KmRoleDto dto : this.selectedRoles) {
                selectedRoleIds.add(dto.getId());
            }
        }

        UpdateKmUserRoleAssignmentsDto input = new UpdateKmUserRoleAssignmentsDto();
        input.setRoleIds(selectedRoleIds);
        input.setKmUserId(this.selectedKmUserId);
        input.setOrgId(this.parentOrgId);

        this.orgRestService.updateKmUserRoles(input)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(createResult));

        return createResult;
    }

    /**
     * The parameter is used only on the first call; a later call with another org id still returns
     * the first org's roles.
     */
    public KmApiLiveData<List<KmRoleDto>> loadRoles(Long parentOrgId) {
        if (roles == null) {
            roles = new KmApiLiveData<>();

            requestRoles(parentOrgId);
        }
        return roles;
    }

    private void requestRoles(Long parentOrgId) {
        this.kmRoleRestService.getAllRolesOfOrg(parentOrgId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(roles));
    }

    /**
     * Same caching as loadRoles: only the first parentOrgId is ever requested.
     */
    public KmApiLiveData<List<KmUserWithRolesDto>> loadMembersWithRoles(Long parentOrgId) {
        if (memberSuggestions == null) {
            memberSuggestions = new KmApiLiveData<>();

            requestUsersWithRoles(parentOrgId);
        }
        return memberSuggestions;
    }

    private void requestUsersWithRoles(Long parentOrgId) {
        this.orgRestService.getMembersWithRolesSuggestions(parentOrgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(memberSuggestions));
    }

    /**
     * Does nothing when no role is picked. Duplicates are detected by id with equals, so Long
     * values compare by value. Example: with selection [3, 7], picking 7 leaves it unchanged and
     * picking 5 gives [3, 7, 5].
     */
    public void addSelectedRole() {
        if (this.selectedRole != null) {
            if (this.selectedRoles == null) {
                this.selectedRoles = new ArrayList<>();
            }

            for (KmRoleDto dto : this.selectedRoles) {
                if (this.selectedRole.getId().equals(dto.getId())) {

                    // ignore entry, already selected
                    return;
                }
            }

            this.selectedRoles.add(this.selectedRole);
        }
    }

    public List<KmRoleDto> getSelectedRoles() {
        return selectedRoles;
    }

    public void setSelectedKmUserId(Long selectedKmUserId) {
        this.selectedKmUserId = selectedKmUserId;
    }

    public Long getSelectedKmUserId() {
        return selectedKmUserId;
    }

    public KmRoleDto getSelectedRole() {
        return selectedRole;
    }

    public void setSelectedRole(KmRoleDto selectedRole) {
        this.selectedRole = selectedRole;
    }

    public void setSelectedRoles(List<KmRoleDto> selectedRoles) {
        this.selectedRoles = selectedRoles;
    }

    public KmUserWithRolesDto getEditUser() {
        return editUser;
    }

    /**
     * editUser must not be null, because its id is read; the selection starts from the member's
     * current roles.
     */
    public void setEditUser(KmUserWithRolesDto editUser) {
        this.editUser = editUser;
        this.selectedKmUserId = editUser.getId();
        this.selectedRoles = editUser.getRoles();
    }
}
