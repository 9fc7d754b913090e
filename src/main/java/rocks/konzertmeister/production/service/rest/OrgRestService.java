/*
 * Wraps an OrgResource so screens can make organisation calls without touching Retrofit directly.
 * Each method either builds a small request object from its arguments or passes them through, and
 * then returns the result in one of two styles. Callback methods enqueue a Retrofit Call and
 * report through the caller's Callback. The other methods return the RxJava Observable or
 * Completable from the resource as is, so the caller decides when to subscribe and on which
 * threads. The injected resource is the only state; no method caches results or replaces it.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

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
import rocks.konzertmeister.production.model.user.KmRole;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.resource.OrgResource;

public class OrgRestService {

    /**
     * Set once in the constructor and used by every method; a null resource makes every call fail
     * with a NullPointerException.
     */
    private OrgResource orgResource;

    public OrgRestService(OrgResource orgResource) {
        this.orgResource = orgResource;
    }

    /**
     * Only organisations without a parent are queried. For an org whose parentId is, say, 5, the
     * method returns before enqueuing anything, so the callback is never invoked. Callers must not
     * wait on it for sub-organisations.
     */
    public void getSubOrgs(OrgDto parentOrg, Callback<List<OrgDto>> callback) {
        if (parentOrg.getParentId() != null) {
            return;
        }
        orgResource.getSubOrgs(parentOrg.getId()).enqueue(callback);
    }

    /**
     * Sends only the MEMBER role id and no user id, so the resource call decides whose memberships
     * are returned.
     */
    public void getParentOrgsWhereUserIsMember(Callback<List<OrgDto>> callback) {
        orgResource.getParentByRole(KmRole.MEMBER.getId()).enqueue(callback);
    }

    public void getOrgSuggestionsForMessageCreation(Callback<List<OrgDto>> callback) {
        orgResource.getMessageSuggestions().enqueue(callback);
    }

    /**
     * The role is reduced to its numeric id. The user and parent org ids are forwarded unchanged,
     * including null.
     */
    public void getOrgsWhereUserHasRole(Long kmUserId, KmRole role, Long parentOrgId, Callback<List<OrgDto>> callback) {
        orgResource.getByRoleAndUserForParentOrg(role.getId(), kmUserId, parentOrgId).enqueue(callback);
    }

    /**
     * Same endpoint as getOrgsWhereUserHasRole with the role fixed to MEMBER.
     */
    public void getOrgsWhereUserIsMember(Long kmUserId, Long parentOrgId, Callback<List<OrgDto>> callback) {
        orgResource.getByRoleAndUserForParentOrg(KmRole.MEMBER.getId(), kmUserId, parentOrgId).enqueue(callback);
    }

    /**
     * Like getParentOrgsWhereUserIsMember, it sends a role id (here LEADER) and no user id.
     */
    public void getOrgsWhereLoggedInUserIsLeader(Callback<List<OrgDto>> callback) {
        orgResource.getByRole(KmRole.LEADER.getId()).enqueue(callback);
    }

    /**
     * Both overloads wrap the term and row count in a SearchInput. This one enqueues a Call; the
     * overload below returns the Rx stream from searchRx. Neither checks rowCount or an empty
     * term.
     */
    public void searchOrgsByName(String searchTerm, int rowCount, Callback<List<OrgDto>> callback) {
        SearchInput searchInput = new SearchInput(searchTerm, rowCount);
        orgResource.search(searchInput).enqueue(callback);
    }

    public Observable<List<OrgDto>> searchOrgsByName(String searchTerm, int rowCount) {
        SearchInput searchInput = new SearchInput(searchTerm, rowCount);
        return orgResource.searchRx(searchInput);
    }

    /**
     * Delegates with onlyLoggedInAccounts set to false.
     */
    public void getMembersOfOrg(OrgDto org, boolean withSubOrgs, Callback<List<KmUserDto>> callback) {
        getMembersOfOrg(org, withSubOrgs, false, callback);
    }

    /**
     * withSubOrgs chooses the endpoint. With true, the approved-members call is used and
     * onlyLoggedInAccounts is ignored, so (org, true, true) behaves like (org, true, false). With
     * false, the flag is forwarded. longValue() unboxes the id, so an org with a null id throws
     * before any request is made.
     */
    public void getMembersOfOrg(OrgDto org, boolean withSubOrgs, boolean onlyLoggedInAccounts, Callback<List<KmUserDto>> callback) {
        Call<List<KmUserDto>> call = withSubOrgs
                ? orgResource.getApprovedMembersOfOrg(org.getId().longValue())
                : orgResource.getMembersOfOrg(org.getId().longValue(), onlyLoggedInAccounts);
        call.enqueue(callback);
    }


    /**
     * Rx form of the approved-members endpoint. It takes the id directly, so unlike
     * getMembersOfOrg nothing is unboxed here.
     */
    public Observable<List<KmUserDto>> getApprovedMembersOfOrg(Long orgId) {
        return orgResource.getApprovedMembersOfOrgRxJs(orgId);
    }

    /**
     * Both org and kmUser must be non-null, because only their ids are read.
     */
    public void getMemberOfOrg(OrgDto org, KmUserDto kmUser, Callback<KmUserDto> callback) {
        orgResource.getMemberOfOrg(org.getId(), kmUser.getId()).enqueue(callback);
    }

    /**
     * Unlike getMembersOfOrg, withSubOrgs is forwarded to a single endpoint and does not switch
     * between endpoints.
     */
    public void getLeadersOfOrg(OrgDto org, boolean withSubOrgs, Callback<List<KmUserDto>> callback) {
        orgResource.getLeadersOfOrg(org.getId(), withSubOrgs).enqueue(callback);
    }
    /**
     * The id list is wrapped in an OrgListDto request body. An empty list is sent as is.
     */
    public void getAttendanceUpdateConfigCandidates(List<Long> orgIds, Callback<List<KmUserDto>> callback) {
        OrgListDto orgListDto = new OrgListDto();
        orgListDto.setOrgIds(orgIds);
        orgResource.getAttendanceUpdateConfigCandidates(orgListDto).enqueue(callback);
    }

    /**
     * Rx twin of the callback getLeadersOfOrg above, with the same arguments.
     */
    public Observable<List<KmUserDto>> getLeadersOfOrg(OrgDto org, boolean withSubOrgs) {
        return orgResource.getLeadersOfOrgRx(org.getId(), withSubOrgs);
    }

    /**
     * The role queries and candidate queries that follow return Rx streams and send only the org
     * id.
     */
    public Observable<List<KmUserDto>> getSecretariesOfOrg(OrgDto org) {
        return orgResource.getSecreatriesOfOrg(org.getId());
    }

    public Observable<List<KmUserDto>> getCoLeadersOfOrg(OrgDto org) {
        return orgResource.getCoLeadersOfOrg(org.getId());
    }

    public Observable<List<OrgDto>> getChildrenIncludingGroups(OrgDto org) {
        return orgResource.getChildrenIncludingGroups(org.getId());
    }

    public Observable<List<KmUserDto>> getSecretaryCandidatesForOrg(OrgDto org) {
        return orgResource.getSecretaryCandidatesForOrg(org.getId());
    }

    public Observable<List<KmUserDto>> getLeaderCandidatesForOrg(OrgDto org) {
        return orgResource.getLeaderCandidatesForOrg(org.getId());
    }

    public Observable<List<KmUserDto>> getCoLeaderCandidatesForOrg(OrgDto org) {
        return orgResource.getCoLeaderCandidatesForOrg(org.getId());
    }

    /**
     * Callback-style candidate lookup. Unlike the Rx candidate queries above, it reports through
     * the callback.
     */
    public void getMemberCandidatesForSubOrg(OrgDto org, Callback<List<KmUserDto>> callback) {
        orgResource.getMemberCandidatesForSubOrg(org.getId()).enqueue(callback);
    }

    /**
     * Both ids are forwarded unchecked, in the order the resource expects: representation first,
     * then org.
     */
    public void getRepresentationCandidatesForUserInOrg(Long representationId, Long orgId, Callback<List<KmUserDto>> callback){
        orgResource.getRepresentationCandidatesForUserInOrg(representationId, orgId).enqueue(callback);
    }

    /**
     * Adding a role uses callbacks, while removing one returns a Completable. Both take the same
     * RolesInputDto shape, so a caller switching between them must change styles too.
     */
    public void addLeadersToOrg(RolesInputDto dto, Callback<Void> callback) {
        orgResource.addLeadersToOrg(dto).enqueue(callback);
    }

    public void addSecretariesToOrg(RolesInputDto dto, Callback<Void> callback) {
        orgResource.addSecretariesToOrg(dto).enqueue(callback);
    }

    public void addCoLeadersToOrg(RolesInputDto dto, Callback<Void> callback) {
        orgResource.addCoLeadersToOrg(dto).enqueue(callback);
    }

    /**
     * The Completable is returned unsubscribed; the removal is not triggered by this method
     * itself.
     */
    public Completable removeLeadersFromOrg(RolesInputDto dto) {
        return orgResource.removeLeadersFromOrg(dto);
    }

    public Completable removeSecretariesFromOrg(RolesInputDto dto) {
        return orgResource.removeSecretariesFromOrg(dto);
    }
    public Completable removeCoLeadersFromOrg(RolesInputDto dto) {
        return orgResource.removeCoLeadersFromOrg(dto);
    }

    /**
     * Removal of members goes through the callback style, unlike role removal.
     */
    public void removeMembersFromOrg(MembersInputDto dto, Callback<Void> callback) {
        orgResource.removeMembersFromOrg(dto).enqueue(callback);
    }

    /**
     * Deletes one organisation by its id. deleteOrgs sends a whole OrgListDto in one request
     * instead.
     */
    public void deleteOrg(OrgDto toDelete, Callback<Void> callback) {
        orgResource.deleteOrg(toDelete.getId()).enqueue(callback);
    }

    public void deleteOrgs(OrgListDto toDelete, Callback<Void> callback) {
        orgResource.deleteOrgs(toDelete).enqueue(callback);
    }

    public void addMemberByMail(AddMemberByMailDto dto, Callback<Void> callback) {
        orgResource.addMemberByMail(dto).enqueue(callback);
    }

    /**
     * The created OrgDto is delivered to the callback, so callers can use the id assigned by the
     * server.
     */
    public void createSubOrg(CreateSubOrgWithMembersDto createSubOrgDto, Callback<OrgDto> callback) {
        orgResource.createSubOrg(createSubOrgDto).enqueue(callback);
    }

    public void createParentOrg(CreateParentOrgWithMembersDto createParentOrgDto, Callback<OrgDto> callback) {
        orgResource.createParentOrg(createParentOrgDto).enqueue(callback);
    }

    public void get(Long id, Callback<OrgDto> callback) {
        orgResource.getOrg(id).enqueue(callback);
    }

    /**
     * requestMembership and cancelMembershipRequest take only an org id. Accepting or declining a
     * request also needs the id of the user who asked.
     */
    public void requestMembership(Long orgId, Callback<Void> callback) {
        orgResource.requestMembership(orgId).enqueue(callback);
    }

    public void cancelMembershipRequest(Long orgId, Callback<Void> callback) {
        orgResource.cancelMembershipRequest(orgId).enqueue(callback);
    }

    public void acceptMembership(Long orgId, Long kmUserId, Callback<Void> callback) {
        orgResource.acceptMembershipRequest(orgId, kmUserId).enqueue(callback);
    }

    public void declineMembershipRequest(Long orgId, Long kmUserId, Callback<Void> callback) {
        orgResource.declineMembershipRequest(orgId, kmUserId).enqueue(callback);
    }

    /**
     * Builds the AddMembersDto from the org id and user ids and sends it through addMembersToOrg.
     * Despite its name, the method adds members to an organisation.
     */
    public void addMembersToDto(Long orgId, List<Long> memberIds, Callback<Void> callback) {
        AddMembersDto addMembersDto = new AddMembersDto();
        addMembersDto.setOrgId(orgId);
        addMembersDto.setKmUserIds(memberIds);
        orgResource.addMembersToOrg(addMembersDto).enqueue(callback);
    }

    public void updateSubOrg(UpdateSubOrgDto updateSubOrgDto, Callback<OrgDto> callback) {
        orgResource.updateSubOrg(updateSubOrgDto).enqueue(callback);
    }

    public void updateParentOrg(UpdateParentOrgDto updateParentOrgDto, Callback<OrgDto> callback) {
        orgResource.updateParentOrg(updateParentOrgDto).enqueue(callback);
    }

    public void resendInvitation(Long orgId, Long kmUserId, Callback<Void> callback) {
        orgResource.resendInvitation(orgId, kmUserId).enqueue(callback);
    }

    /**
     * The admin-transition calls (get, accept, decline, cancel) are keyed by org id alone. Only
     * accept carries an extra flag, correctTo, which is forwarded unchanged.
     */
    public void getAdminTransition(Long orgId, Callback<AdminTransitionDto> callback) {
        orgResource.getAdminTransition(orgId).enqueue(callback);
    }

    public void acceptAdminTransition(Long orgId, boolean correctTo, Callback<Void> callback) {
        orgResource.acceptAdminTransition(orgId, correctTo).enqueue(callback);
    }

    public void declineAdminTransition(Long orgId, Callback<Void> callback) {
        orgResource.declineAdminTransition(orgId).enqueue(callback);
    }

    public void cancelAdminTransition(Long orgId, Callback<Void> callback) {
        orgResource.cancelAdminTransition(orgId).enqueue(callback);
    }

    public void leaveParentOrg(Long parentOrgId, Callback<Void> callback) {
        orgResource.leaveParentOrg(parentOrgId).enqueue(callback);
    }

    public void requestProFromAdmin(Long parentOrgId, Callback<Void> callback) {
        orgResource.requestProFromAdmin(parentOrgId).enqueue(callback);
    }

    public void activateMember(Long orgId, Long kmUserId, Callback<Void> callback) {
        orgResource.activateMember(orgId, kmUserId).enqueue(callback);
    }

    public void deactivateMember(Long orgId, Long kmUserId, Callback<Void> callback) {
        orgResource.deactivateMember(orgId, kmUserId).enqueue(callback);
    }

    /**
     * The external user pool is read per org, and entries are removed with both the org id and the
     * external user id.
     */
    public void getExternalUserPoolForOrg(Long orgId, Callback<List<ExternalKmUserDto>> callback) {
        orgResource.getExternalUserPoolForOrg(orgId).enqueue(callback);
    }

    public void deleteExternalUserFromPool(Long orgId, Long externalUserId, Callback<Void> callback) {
        orgResource.deleteExternalUserFromPool(orgId, externalUserId).enqueue(callback);
    }

    /**
     * The page number is forwarded as is; this class does no paging bookkeeping.
     */
    public Observable<List<MessageDto>> getMessagesOfOrg(Long orgId, int page) {
        return orgResource.getPagedMessagesOfOrgForReceiver(orgId, page);
    }

    /**
     * Returns the updated OrgDto, so callers can refresh the shown picture from the response.
     */
    public Observable<OrgDto> resetProfilePicture(Long orgId) {
        return orgResource.resetProfilePicture(orgId);
    }

    public Observable<List<KmUserDto>> getBirthdaysOfOrg(Long orgId) {
        return orgResource.getBirthdaysOfOrg(orgId);
    }


    /**
     * The role-management calls below are Rx-only. Filter and update DTOs are passed through
     * untouched.
     */
    public Observable<List<KmUserWithRolesDto>> getMembersWithRoles(KmUserWithRolesDtoFilterInputDto inputDto) {
        return orgResource.getMembersWithRoles(inputDto);
    }

    public Observable<List<KmUserWithRolesDto>> getMembersWithRolesSuggestions(Long orgId) {
        return orgResource.getMembersWithRolesSuggestions(orgId);
    }

    public Observable<KmUserWithRolesDto> updateKmUserRoles(UpdateKmUserRoleAssignmentsDto dto) {
        return orgResource.updateRoleAssignments(dto);
    }

    public Observable<List<OrgWithRolesDto>> getOrgsAndRolesOfKmUser(OrgsWithRolesForKmUserFilterInputDto inputDto) {
        return orgResource.getOrgsWithRolesForKmUser(inputDto);
    }
}
