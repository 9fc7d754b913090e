/*
 * Declares the organisation endpoints of the backend as a Retrofit interface, where each method
 * maps one HTTP request onto a relative path that Retrofit resolves against the base URL of the
 * Retrofit instance that builds it. Methods returning Call send nothing until execute or enqueue
 * is called on the result. Methods returning Observable or Completable need an RxJava 2 call
 * adapter registered on that Retrofit instance, and they send when subscribed. Path placeholders
 * are filled from the matching @Path arguments, and boolean @Query flags are appended as "true" or
 * "false". Call<Void> results carry no body.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.org.AddMemberByMailDto;
import rocks.konzertmeister.production.model.org.AddMembersDto;
import rocks.konzertmeister.production.model.org.AdminTransitionDto;
import rocks.konzertmeister.production.model.org.CreateParentOrgWithMembersDto;
import rocks.konzertmeister.production.model.org.CreateSubOrgWithMembersDto;
import rocks.konzertmeister.production.model.org.MembersInputDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.OrgListDto;
import rocks.konzertmeister.production.model.org.RolesInputDto;
import rocks.konzertmeister.production.model.org.UpdateParentOrgDto;
import rocks.konzertmeister.production.model.org.UpdateSubOrgDto;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDtoFilterInputDto;
import rocks.konzertmeister.production.model.roles.OrgWithRolesDto;
import rocks.konzertmeister.production.model.roles.OrgsWithRolesForKmUserFilterInputDto;
import rocks.konzertmeister.production.model.roles.UpdateKmUserRoleAssignmentsDto;
import rocks.konzertmeister.production.model.search.SearchInput;
import rocks.konzertmeister.production.model.user.ExternalKmUserDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public interface OrgResource {
    /**
     * Creating and updating sub and parent organisations all use POST with the whole DTO as body,
     * converted by the Retrofit instance's converter, and each answers with the resulting OrgDto.
     */
    @POST("v2/org/createsub")
    Call<OrgDto> createSubOrg(@Body CreateSubOrgWithMembersDto createSubOrgDto);

    @POST("v2/org/updatesub")
    Call<OrgDto> updateSubOrg(@Body UpdateSubOrgDto updateSubOrgDto);

    @POST("v2/org/createparent")
    Call<OrgDto> createParentOrg(@Body CreateParentOrgWithMembersDto createParentOrgDto);

    @POST("v2/org/updateparent")
    Call<OrgDto> updateParentOrg(@Body UpdateParentOrgDto updateParentOrgDto);

    /**
     * Only the org id is sent here, and no user id appears in the request.
     */
    @PUT("v1/org/requestmember/{orgId}")
    Call<Void> requestMembership(@Path("orgId") long orgId);

    /**
     * The path puts the user first and then the org. For example, acceptMembershipRequest(7, 42)
     * issues PUT v1/org/acceptmember/7/42, and because both are plain longs, swapped arguments
     * still compile and address another pair.
     */
    @PUT("v1/org/acceptmember/{kmUserId}/{orgId}")
    Call<Void> acceptMembershipRequest(@Path("kmUserId") long memberKmUserId, @Path("orgId") long orgId);

    /**
     * Unlike the v1 accept and reject calls, these v2 paths put the org id first, so
     * activateMember(42, 7) issues PUT v2/org/42/member/7/activate.
     */
    @PUT("v2/org/{orgId}/member/{kmUserId}/activate")
    Call<Void> activateMember(@Path("orgId") long orgId, @Path("kmUserId") long kmUserId);

    @PUT("v2/org/{orgId}/member/{kmUserId}/deactivate")
    Call<Void> deactivateMember(@Path("orgId") long orgId, @Path("kmUserId") long kmUserId);

    @PUT("v1/org/skiprequestmember/{orgId}")
    Call<Void> cancelMembershipRequest(@Path("orgId") long orgId);

    /**
     * This uses the same user-then-org order as acceptMembershipRequest.
     */
    @PUT("v1/org/rejectmember/{kmUserId}/{orgId}")
    Call<Void> declineMembershipRequest(@Path("kmUserId") long kmUserId, @Path("orgId") long orgId);

    @GET("v2/org/{id}")
    Call<OrgDto> getOrg(@Path("id") long id);

    /**
     * searchRx and search send the same POST with the same body and differ only in return type, so
     * a change to the path or body has to be made in both.
     */
    @POST("v2/org/search")
    Observable<List<OrgDto>> searchRx(@Body SearchInput searchInput);

    @POST("v2/org/search")
    Call<List<OrgDto>> search(@Body SearchInput searchInput);

    /**
     * Role ids are int in this interface, while org and user ids are long.
     */
    @GET("v2/org/getbyrole/{roleId}")
    Call<List<OrgDto>> getByRole(@Path("roleId") int roleId);

    @GET("v2/org/getparentsbyrole/{roleId}")
    Call<List<OrgDto>> getParentByRole(@Path("roleId") int roleId);

    @GET("v2/org/getchildren/{orgId}")
    Call<List<OrgDto>> getSubOrgs(@Path("orgId") long orgId);

    /**
     * This is the v3 variant that also returns groups, as an Observable, while getSubOrgs stays on
     * the v2 endpoint.
     */
    @GET("v3/org/getchildrenwithgroups/{orgId}")
    Observable<List<OrgDto>> getChildrenIncludingGroups(@Path("orgId") long orgId);

    /**
     * This shares the getbyrole prefix with getByRole and differs by its two extra segments, so
     * getByRoleAndUserForParentOrg(2, 7, 42) issues GET v2/org/getbyrole/2/7/42.
     */
    @GET("v2/org/getbyrole/{roleId}/{kmUserId}/{parentOrgId}")
    Call<List<OrgDto>> getByRoleAndUserForParentOrg(@Path("roleId") int roleId, @Path("kmUserId") long kmUserId, @Path("parentOrgId") long parentOrgId);

    /**
     * Removing a single org is a PUT with the id in the path, whereas deleteOrgs removes several
     * through a POST body.
     */
    @PUT("v1/org/remove/{orgId}")
    Call<Void> deleteOrg(@Path("orgId") long orgId);

    @POST("v2/org/removemembers")
    Call<Void> removeMembersFromOrg(@Body MembersInputDto membersInputDto);

    @POST("v1/org/addmembers")
    Call<Void> addMembersToOrg(@Body AddMembersDto addMembersDto);

    @POST("v2/org/remove")
    Call<Void> deleteOrgs(@Body OrgListDto orgListDto);

    @PUT("v2/org/{orgId}/leave")
    Call<Void> leaveParentOrg(@Path("orgId") long orgId);

    /**
     * withSubaccounts is sent as a query flag, so getLeadersOfOrg(42, true) issues GET
     * v2/org/42/leaders?withSubaccounts=true, and the Rx twin below uses the same URL and must be
     * kept in step.
     */
    @GET("v2/org/{orgId}/leaders")
    Call<List<KmUserDto>> getLeadersOfOrg(@Path("orgId") long orgId, @Query("withSubaccounts") boolean withSubaccounts);

    @GET("v2/org/{orgId}/leaders")
    Observable<List<KmUserDto>> getLeadersOfOrgRx(@Path("orgId") long orgId, @Query("withSubaccounts") boolean withSubaccounts);

    @GET("v2/org/{orgId}/members")
    Call<List<KmUserDto>> getMembersOfOrg(@Path("orgId") long orgId, @Query("includeSubOrgMemberships") boolean includeSubOrgMemberships);

    /**
     * The approved-member list is exposed both as a Call and as an Observable over the same URL.
     */
    @GET("v2/org/{orgId}/members/approved")
    Call<List<KmUserDto>> getApprovedMembersOfOrg(@Path("orgId") long orgId);

    @GET("v2/org/{orgId}/members/approved")
    Observable<List<KmUserDto>> getApprovedMembersOfOrgRxJs(@Path("orgId") long orgId);

    @GET("v3/org/birthdays/{orgId}")
    Observable<List<KmUserDto>> getBirthdaysOfOrg(@Path("orgId") long orgId);

    @GET("v3/org/suggestion/message")
    Call<List<OrgDto>> getMessageSuggestions();

    @GET("v2/org/{orgId}/coleaders")
    Observable<List<KmUserDto>> getCoLeadersOfOrg(@Path("orgId") long orgId);

    @GET("v2/org/{orgId}/coleaders/candidates")
    Observable<List<KmUserDto>> getCoLeaderCandidatesForOrg(@Path("orgId") long orgId);

    @GET("v2/org/{orgId}/leaders/candidates")
    Observable<List<KmUserDto>> getLeaderCandidatesForOrg(@Path("orgId") long orgId);

    @GET("v2/org/{orgId}/secretaries")
    Observable<List<KmUserDto>> getSecreatriesOfOrg(@Path("orgId") long orgId);

    @GET("v2/org/{orgId}/secretaries/candidates")
    Observable<List<KmUserDto>> getSecretaryCandidatesForOrg(@Path("orgId") long orgId);

    @PUT("v2/org/{orgId}/requestpro")
    Call<Void> requestProFromAdmin(@Path("orgId") long orgId);

    @GET("v2/org/{orgId}/members/{kmUserId}")
    Call<KmUserDto> getMemberOfOrg(@Path("orgId") long orgId, @Path("kmUserId") long kmUserId);

    /**
     * Adding a role answers with Call<Void>, but removing one answers with Completable. Callers of
     * each add and remove pair therefore finish differently: execute or enqueue for the first,
     * subscribe for the second.
     */
    @POST("v2/org/addleaders")
    Call<Void> addLeadersToOrg(@Body RolesInputDto rolesInput);

    @POST("v2/org/removeleaders")
    Completable removeLeadersFromOrg(@Body RolesInputDto rolesInput);

    @POST("v2/org/addcoleaders")
    Call<Void> addCoLeadersToOrg(@Body RolesInputDto rolesInput);

    @POST("v2/org/removecoleaders")
    Completable removeCoLeadersFromOrg(@Body RolesInputDto rolesInput);

    @POST("v2/org/addsecretaries")
    Call<Void> addSecretariesToOrg(@Body RolesInputDto rolesInput);

    @POST("v2/org/removesecretaries")
    Completable removeSecretariesFromOrg(@Body RolesInputDto rolesInput);

    @GET("v2/org/{orgId}/{kmUserId}/representation/candidates")
    Call<List<KmUserDto>> getRepresentationCandidatesForUserInOrg(@Path("orgId") long orgId, @Path("kmUserId") long childKmUserId);

    @DELETE("v2/org/{orgId}/externaluserpool/{kmuserId}")
    Call<Void> deleteExternalUserFromPool(@Path("orgId") long orgId, @Path("kmuserId") long kmUserId);

    @GET("v2/org/{orgId}/externaluserpool")
    Call<List<ExternalKmUserDto>> getExternalUserPoolForOrg(@Path("orgId") long orgId);

    @GET("v2/org/{orgId}/members/candidates")
    Call<List<KmUserDto>> getMemberCandidatesForSubOrg(@Path("orgId") long orgId);

    @POST("v4/org/memberswithroles")
    Observable<List<KmUserWithRolesDto>> getMembersWithRoles(@Body KmUserWithRolesDtoFilterInputDto filterInputDto);

    @GET("v4/org/{orgId}/memberswithroles/suggestions")
    Observable<List<KmUserWithRolesDto>> getMembersWithRolesSuggestions(@Path("orgId") long orgId);

    @POST("v4/org/updateroleassignments")
    Observable<KmUserWithRolesDto> updateRoleAssignments(@Body UpdateKmUserRoleAssignmentsDto updateKmUserRoleAssignmentsDto);

    @POST("v3/org/addmemberbymail")
    Call<Void> addMemberByMail(@Body AddMemberByMailDto addMember);

    @GET("v2/org/{orgId}/admintransition")
    Call<AdminTransitionDto> getAdminTransition(@Path("orgId") long orgId);

    @PUT("v2/org/{orgId}/admintransition/cancel")
    Call<Void> cancelAdminTransition(@Path("orgId") long orgId);

    /**
     * keepSubscription travels as a query flag, so acceptAdminTransition(42, false) issues PUT
     * v2/org/42/admintransition/accept?keepSubscription=false.
     */
    @PUT("v2/org/{orgId}/admintransition/accept")
    Call<Void> acceptAdminTransition(@Path("orgId") long orgId, @Query("keepSubscription") boolean keepSubscription);

    @PUT("v2/org/{orgId}/admintransition/decline")
    Call<Void> declineAdminTransition(@Path("orgId") long orgId);

    @POST("v4/org/orgswithrolesofkmuser")
    Observable<List<OrgWithRolesDto>> getOrgsWithRolesForKmUser(@Body OrgsWithRolesForKmUserFilterInputDto filterInputDto);

    @PUT("v2/org/{orgId}/sendinvitation/{kmUserId}")
    Call<Void> resendInvitation(@Path("orgId") long orgId, @Path("kmUserId") long kmUserId);

    /**
     * The page number is a path segment, so page 0 of org 42 is GET v3/org/42/messages/getpaged/0.
     */
    @GET("v3/org/{orgId}/messages/getpaged/{page}")
    Observable<List<MessageDto>> getPagedMessagesOfOrgForReceiver(@Path("orgId") long orgId, @Path("page") int page);

    /**
     * The candidates are looked up for a list of orgs carried in the body, which is why this read
     * uses POST.
     */
    @POST("v3/org/attendanceupdatereceiver/candidates")
    Call<List<KmUserDto>> getAttendanceUpdateConfigCandidates(@Body OrgListDto orgListDto);

    /**
     * The server answers with the updated OrgDto, emitted through the Observable.
     */
    @PUT("v3/org/{orgId}/resetprofilepic")
    Observable<OrgDto> resetProfilePicture(@Path("orgId") long orgId);
}
