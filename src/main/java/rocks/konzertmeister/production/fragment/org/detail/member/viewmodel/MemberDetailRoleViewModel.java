/*
 * Loads role data for a member detail screen and keeps it as live data. Each public load method
 * creates a KmApiLiveData holder, stores it in a field, and then starts a REST call. That call
 * runs on the io scheduler and delivers to the main thread through a LoadListObserver bound to
 * that holder. Callers observe the returned holder. The roles list is fetched once per view model,
 * while the orgs-with-roles list can be fetched again on demand.
 */
package rocks.konzertmeister.production.fragment.org.detail.member.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.roles.OrgWithRolesDto;
import rocks.konzertmeister.production.model.roles.OrgsWithRolesForKmUserFilterInputDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;

public class MemberDetailRoleViewModel extends BaseObservable {

    OrgRestService orgRestService;

    KmRoleRestService kmRoleRestService;

    Context context;

    private KmApiLiveData<List<KmRoleDto>> roles;

    private KmApiLiveData<List<OrgWithRolesDto>> orgsWithRoles;

    public MemberDetailRoleViewModel(final Context context,
                                     final OrgRestService orgRestService,
                                     final KmRoleRestService kmRoleRestService) {
        this.orgRestService = orgRestService;
        this.kmRoleRestService = kmRoleRestService;
        this.context = context;
    }

    /**
     * Only the first call fetches; later calls return the same holder even when orgId differs, so
     * roles of another org need a new view model.
     */
    public KmApiLiveData<List<KmRoleDto>> loadRoles(final Long orgId) {

        if(this.roles == null) {

            // The field must be set before requestRoles runs, because the LoadListObserver is
            // built from this.roles when the request subscribes.
            this.roles = new KmApiLiveData<>();

            requestRoles(orgId);

        }

        return this.roles;

    }

    private void requestRoles(final Long orgId) {
        kmRoleRestService.getAllRolesOfOrg(orgId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(this.roles));
    }

    public KmApiLiveData<List<OrgWithRolesDto>> loadOrgsWithRoles(final boolean reload,
                                                                  final Long kmUser,
                                                                  final Long parentOrgId,
                                                                  final List<Long> roleIds) {
        // A reload replaces the holder with a new one, so observers of the previous holder get no
        // further updates and the caller has to observe the returned instance.
        if(this.orgsWithRoles == null || reload) {
            this.orgsWithRoles = new KmApiLiveData<>();
            requestOrgsWithRoles(kmUser, parentOrgId, roleIds);
        }

        return this.orgsWithRoles;
    }

    private void requestOrgsWithRoles(final Long kmUserId, final Long parentOrgId, final List<Long> roleIds) {

        final OrgsWithRolesForKmUserFilterInputDto filter = new OrgsWithRolesForKmUserFilterInputDto();
        filter.setParentOrgId(parentOrgId);
        filter.setKmUserId(kmUserId);
        filter.setRoleIds(roleIds);

        orgRestService
                .getOrgsAndRolesOfKmUser(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(this.orgsWithRoles));
    }
}
