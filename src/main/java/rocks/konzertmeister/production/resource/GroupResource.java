/*
 * Declares the group endpoints of the v3 API as a Retrofit interface, and Retrofit builds its
 * implementation at runtime. Each method returns a Call that sends nothing until the caller runs
 * execute() or enqueue(). A Call can run only once, so a retry needs clone(). Ids travel as path
 * segments, and larger inputs travel as a @Body that the converter configured on the Retrofit
 * instance serializes.
 */
package rocks.konzertmeister.production.resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.group.AddMembersToGroupDto;
import rocks.konzertmeister.production.model.group.CreateGroupDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.group.GroupListDto;
import rocks.konzertmeister.production.model.group.UpdateGroupDto;
import rocks.konzertmeister.production.model.group.orgbased.GroupMembersTagGroupDto;
import rocks.konzertmeister.production.model.org.RemoveGroupMembersDto;
import rocks.konzertmeister.production.model.org.UpdateGroupMemberTagsDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public interface GroupResource {

    /**
     * Paths have no leading slash, so they resolve relative to the base URL's path instead of
     * replacing it.
     */
    @POST("v3/groups")
    Call<GroupDto> create(@Body CreateGroupDto createGroupDto);

    /**
     * A null groupId makes Retrofit throw IllegalArgumentException before any request is sent; the
     * primitive long in getMemberCandidatesForGroup can never be null.
     */
    @GET("v3/groups/{groupId}")
    Call<GroupDto> getGroup(@Path("groupId") Long groupId);

    @GET("v3/groups/suggestions")
    Call<List<GroupDto>> getGroupsForAppointmentCreation();

    @GET("v3/groups/suggestions/message")
    Call<List<GroupDto>> getGroupsForMessageCreation();

    @GET("v3/groups/getbyparentorg/{orgId}")
    Call<List<GroupDto>> getGroupsOfParentOrg(@Path("orgId") Long orgId);

    @POST("v3/groups/update")
    Call<GroupDto> update(@Body UpdateGroupDto updateGroupDto);

    @GET("v3/groups/{groupId}/members/candidates")
    Call<List<KmUserDto>> getMemberCandidatesForGroup(@Path("groupId") long groupId);

    /**
     * The Call<Void> return type means only the status code matters, and Retrofit discards any
     * response body.
     */
    @POST("v3/groups/removemembers")
    Call<Void> removeGroupMembers(@Body RemoveGroupMembersDto groupMembers);

    @POST("v3/groups/addmembers")
    Call<Void> addMembersToGroup(@Body AddMembersToGroupDto addMembersToGroupDto);

    @POST("v3/groups/remove")
    Call<Void> deleteAll(@Body GroupListDto groupDtos);

    @DELETE("v3/groups/{groupId}")
    Call<Void> deleteGroup(@Path("groupId") Long groupId);

    @GET("v3/groups/{id}/members/kmuser")
    Call<List<KmUserDto>> getGroupMembers(@Path("id") Long id);

    @GET("v3/groups/{id}/members/groupbytags")
    Call<List<GroupMembersTagGroupDto>> getGroupMembersGroupedByTags(@Path("id") Long groupId);

    @POST("v3/groups/updatemembertags")
    Call<Void> updateMemberTags(@Body UpdateGroupMemberTagsDto updateGroupBasedMemberTagsDto);

}
