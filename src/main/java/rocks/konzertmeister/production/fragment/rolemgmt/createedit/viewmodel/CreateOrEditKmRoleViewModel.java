/*
 * Holds the form state for creating or editing a role and sends it to the role REST service. The
 * REST service field starts null, so setKmRoleRestService must be called before loadPermissions,
 * createKmRole or updateRole. editRole copies an existing role into the bindable fields and
 * remembers it, and updateRole depends on that because it reads the remembered role's id. Create
 * and update both publish into the same result live data. Permission candidates are fetched once
 * and then kept in permissions.
 */
package rocks.konzertmeister.production.fragment.rolemgmt.createedit.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.roles.CreateOrUpdateKmRoleInputDto;
import rocks.konzertmeister.production.model.roles.KmPermissionDto;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;

public class CreateOrEditKmRoleViewModel extends BaseObservable {

    Context context;
    KmRoleRestService kmRoleRestService;
    /**
     * Created once and shared by createKmRole and updateRole, so every call returns this same
     * instance and all outcomes arrive in one stream.
     */
    private KmApiLiveData<KmRoleDto> result = new KmApiLiveData<>();
    /**
     * Stays null until the first loadPermissions call; null means the candidates have not been
     * requested yet.
     */
    private KmApiLiveData<List<KmPermissionDto>> permissions;
    private ObservableField<String> name = new ObservableField<>();
    /**
     * Both flags start at false, so a new form sends false unless the user changes them.
     */
    private ObservableField<Boolean> applyAllMembers = new ObservableField<>(false);
    private ObservableField<Boolean> active = new ObservableField<>(false);
    private Long selectedParentOrgId;
    private KmRoleDto roleToEdit;

    public CreateOrEditKmRoleViewModel() {
    }

    /**
     * Creates the live data and starts the request only on the first call; later calls return the
     * same instance and never refetch.
     */
    public KmApiLiveData<List<KmPermissionDto>> loadPermissions() {
        if (permissions == null) {
            permissions = new KmApiLiveData<>();
            requestPermissions();
        }
        return this.permissions;
    }

    private void requestPermissions() {
        // The request runs on the io scheduler and results are delivered on the main thread, where
        // LoadListObserver writes them into permissions.
        kmRoleRestService.getAllPermissionCandidates().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(permissions));
    }

    public KmApiLiveData<KmRoleDto> createKmRole(List<String> permissions) {
        CreateOrUpdateKmRoleInputDto createOrUpdateKmRoleInputDto = new CreateOrUpdateKmRoleInputDto();
        createOrUpdateKmRoleInputDto.setName(this.name.get());
        // Create always sends active as true and ignores the active field; that field only takes
        // effect in updateRole.
        createOrUpdateKmRoleInputDto.setActive(true);
        createOrUpdateKmRoleInputDto.setApplyAllMembers(this.applyAllMembers.get());
        // Null if setSelectedParentOrgId was never called, and it is sent as it is.
        createOrUpdateKmRoleInputDto.setParentOrgId(this.selectedParentOrgId);
        createOrUpdateKmRoleInputDto.setPermissions(permissions);

        // The result is returned right away; its value arrives later through CreateItemObserver.
        kmRoleRestService.createRole(createOrUpdateKmRoleInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver(this.result));
        return result;
    }

    public KmApiLiveData<KmRoleDto> updateRole(List<String> permissions) {
        CreateOrUpdateKmRoleInputDto createOrUpdateKmRoleInputDto = new CreateOrUpdateKmRoleInputDto();
        // roleToEdit is set only by editRole, so calling updateRole without it throws a
        // NullPointerException here.
        createOrUpdateKmRoleInputDto.setId(this.roleToEdit.getId());
        createOrUpdateKmRoleInputDto.setName(this.name.get());
        createOrUpdateKmRoleInputDto.setActive(this.active.get());
        createOrUpdateKmRoleInputDto.setApplyAllMembers(this.applyAllMembers.get());
        createOrUpdateKmRoleInputDto.setParentOrgId(this.selectedParentOrgId);
        createOrUpdateKmRoleInputDto.setPermissions(permissions);
        kmRoleRestService.updateRole(createOrUpdateKmRoleInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver(this.result));
        return this.result;
    }

    /**
     * Fills the bindable fields so a bound form shows the role's values; the parent org and the
     * permissions are not copied from the role.
     */
    public void editRole(KmRoleDto role) {
        this.roleToEdit = role;
        name.set(role.getName());
        active.set(role.isActive());
        applyAllMembers.set(role.isApplyAllMembers());
    }

    public void setKmRoleRestService(KmRoleRestService kmRoleRestService) {
        this.kmRoleRestService = kmRoleRestService;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectedParentOrgId(Long selectedParentOrgId) {
        this.selectedParentOrgId = selectedParentOrgId;
    }

    /**
     * The getters return the ObservableField itself, so two-way binding writes land directly in
     * the fields that create and update read.
     */
    @Bindable
    public ObservableField<String> getName() {
        return name;
    }

    @Bindable
    public ObservableField<Boolean> getActive() {
        return active;
    }

    @Bindable
    public ObservableField<Boolean> getApplyAllMembers() {
        return applyAllMembers;
    }
}
