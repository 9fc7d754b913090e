/*
 * Exposes the v4 role and permission endpoints as cold RxJava 2 streams through Retrofit. Reads
 * emit one converted DTO or list, while deleteRole only completes or fails.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rocks.konzertmeister.production.model.roles.CreateOrUpdateKmRoleInputDto;
import rocks.konzertmeister.production.model.roles.KmPermissionDto;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;

public interface KmRoleResource {

    /**
     * The boolean is sent as the query value true or false, for example
     * v4/kmrole/org/7?includeApplyAllMembers=false.
     */
    @GET("v4/kmrole/org/{orgId}")
    Observable<List<KmRoleDto>> getAllRolesOfOrg(@Path("orgId") Long orgId, @Query("includeApplyAllMembers") boolean includeApplyAllMembers);

    @GET("v4/kmrole/permissioncontext")
    Observable<UserPermissionContext> getPermissionContext();

    /**
     * createRole and updateRole take the same input DTO type but post to different paths, so only
     * the path decides whether a role is created or updated.
     */
    @POST("v4/kmrole")
    Observable<KmRoleDto> createRole(@Body CreateOrUpdateKmRoleInputDto createOrUpdateKmRoleInputDto);

    @GET("v4/kmrole/permission/candidates")
    Observable<List<KmPermissionDto>> getPermissionCandidates();

    @POST("v4/kmrole/update")
    Observable<KmRoleDto> updateRole(@Body CreateOrUpdateKmRoleInputDto createOrUpdateKmRoleInputDto);

    @DELETE("v4/kmrole/{id}")
    Completable deleteRole(@Path("id") Long id);

}
