/*
 * Supplies a role list screen with two live-data streams: the roles of an org, and the members
 * with their roles, optionally filtered by role ids. Roles are fetched once and cached. Members
 * are fetched on the first call and again whenever reload is true, each time into a new live data
 * object. Requests run on the io scheduler and deliver on the main thread.
 */
package rocks.konzertmeister.production.fragment.org.detail.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDtoFilterInputDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;

public class OrgDetailRoleViewModel extends BaseObservable {

    OrgRestService orgRestService;
    KmRoleRestService kmRoleRestService;
    Context context;

    private KmApiLiveData<List<KmUserWithRolesDto>> membersWithRoles;
    private KmApiLiveData<List<KmRoleDto>> roles;

    public OrgDetailRoleViewModel(Context context, OrgRestService orgRestService, KmRoleRestService kmRoleRestService) {
        this.orgRestService = orgRestService;
        this.kmRoleRestService = kmRoleRestService;
        this.context = context;
    }

    /**
     * Only the first parentOrgId is requested; later calls return the cached roles whatever id
     * they pass.
     */
    public KmApiLiveData<List<KmRoleDto>> loadRoles(Long parentOrgId) {
        if (roles == null) {
            roles = new KmApiLiveData<>();

            this.requestRoles(parentOrgId);
        }
        return roles;
    }

    private void requestRoles(Long parentOrgId) {
        this.kmRoleRestService.getAllRolesOfOrg(parentOrgId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(roles));
    }

    /**
     * Example: the first call fetches, a second call with reload false returns the cached object
     * with no request, and a call with reload true makes a new object and requests again with the
     * given filter. Because the object is replaced, callers must observe the returned instance,
     * since the old one gets no new results.
     */
    public KmApiLiveData<List<KmUserWithRolesDto>> loadMembersWithRoles(boolean reload, Long parentOrgId, List<Long> selectedRoleIds) {
        if (membersWithRoles == null || reload) {
            membersWithRoles = new KmApiLiveData<>();

            this.requestUsersWithRoles(parentOrgId, selectedRoleIds);
        }
        return membersWithRoles;
    }

    private void requestUsersWithRoles(Long parentOrgId, List<Long> selectedRoleIds) {
        KmUserWithRolesDtoFilterInputDto input = new KmUserWithRolesDtoFilterInputDto();
        input.setOrgId(parentOrgId);
        // Null ids are passed on unchanged; the fragment uses null before any filter has been
        // chosen.
        input.setRoleIds(selectedRoleIds);

        this.orgRestService.getMembersWithRoles(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(membersWithRoles));
    }
}
