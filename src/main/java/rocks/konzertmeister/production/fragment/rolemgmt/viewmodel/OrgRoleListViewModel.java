/*
 * Loads the roles of one organisation through the role REST service and keeps them in one live
 * data. loadOrgRoles creates a new live data and starts a fetch only when none exists or reload is
 * true; otherwise it returns the cached one. Callers must observe the returned instance, because a
 * reload replaces it.
 */
package rocks.konzertmeister.production.fragment.rolemgmt.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;

public class OrgRoleListViewModel extends BaseObservable {

    KmRoleRestService kmRoleRestService;
    Context context;
    private KmApiLiveData<List<KmRoleDto>> roles;

    public OrgRoleListViewModel(Context context, KmRoleRestService kmRoleRestService) {
        this.kmRoleRestService = kmRoleRestService;
        this.context = context;
    }

    /**
     * orgId is used only when a fetch starts; with reload false the cached roles are returned even
     * if they were loaded for a different org.
     */
    public KmApiLiveData<List<KmRoleDto>> loadOrgRoles(boolean reload, Long orgId) {
        if (roles == null || reload) {
            this.roles = new KmApiLiveData<>();
            this.requestOrgRoles(orgId);
        }
        return this.roles;
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread into the roles instance that
     * loadOrgRoles has just created.
     */
    private void requestOrgRoles(Long orgId) {
        kmRoleRestService.getAllRolesOfOrg(orgId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(this.roles));
    }
}
