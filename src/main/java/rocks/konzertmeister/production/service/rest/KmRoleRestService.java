/*
 * Passes role and permission requests straight to the injected role resource and returns its
 * RxJava streams unchanged; creation and update share one input DTO type, and deletion yields a
 * Completable that carries no value.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.roles.CreateOrUpdateKmRoleInputDto;
import rocks.konzertmeister.production.model.roles.KmPermissionDto;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;
import rocks.konzertmeister.production.resource.KmRoleResource;

public class KmRoleRestService {

    private KmRoleResource kmRoleResource;

    public KmRoleRestService(final KmRoleResource kmRoleResource) {
        this.kmRoleResource = kmRoleResource;
    }


    /**
     * useDeputy is forwarded untouched to the resource along with the organisation id.
     */
    public Observable<List<KmRoleDto>> getAllRolesOfOrg(final Long organisationId, final boolean useDeputy) {
        return kmRoleResource.getAllRolesOfOrg(organisationId, useDeputy);
    }

    public Observable<UserPermissionContext> getPermissionContext() {
        return kmRoleResource.getPermissionContext();
    }

    /**
     * Permission candidates are fetched without arguments, so this result does not depend on an
     * organisation.
     */
    public Observable<List<KmPermissionDto>> getAllPermissionCandidates() {
        return kmRoleResource.getPermissionCandidates();
    }

    public Observable<KmRoleDto> createRole(final CreateOrUpdateKmRoleInputDto input) {
        return kmRoleResource.createRole(input);
    }

    public Observable<KmRoleDto> updateRole(final CreateOrUpdateKmRoleInputDto input) {
        return kmRoleResource.updateRole(input);
    }

    public Completable deleteRole(final Long roleId) {
        return kmRoleResource.deleteRole(roleId);
    }

}
