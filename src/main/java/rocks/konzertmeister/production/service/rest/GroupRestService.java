/*
 * Forwards group management to GroupResource through enqueued Retrofit Calls, with each result or
 * failure delivered to the caller's Callback. It covers reading single groups and the group lists
 * offered for appointment and message creation, as well as creating, updating and deleting groups
 * and managing members and their tags. Several methods accept a whole OrgDto or GroupDto yet send
 * only its id, and addMembersToGroup is the one method that builds a request body from loose
 * arguments.
 */
package rocks.konzertmeister.production.service.rest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import rocks.konzertmeister.production.model.group.AddMembersToGroupDto;
import rocks.konzertmeister.production.model.group.CreateGroupDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.group.GroupListDto;
import rocks.konzertmeister.production.model.group.KmUserWithTagsDto;
import rocks.konzertmeister.production.model.group.UpdateGroupDto;
import rocks.konzertmeister.production.model.group.orgbased.GroupMembersTagGroupDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.RemoveGroupMembersDto;
import rocks.konzertmeister.production.model.org.UpdateGroupMemberTagsDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.resource.GroupResource;

public class GroupRestService {

	private GroupResource groupResource;

	public GroupRestService(GroupResource groupResource) {
		this.groupResource = groupResource;
	}

	public void getGroup(Long id, Callback<GroupDto> callback) {
		Call<GroupDto> call = groupResource.getGroup(id);
		call.enqueue(callback);
	}

	public void getGroupsForAppointmentCreation(Callback<List<GroupDto>> callback) {
		Call<List<GroupDto>> call = groupResource.getGroupsForAppointmentCreation();
		call.enqueue(callback);
	}

	public void getGroupsForMessageCreation(Callback<List<GroupDto>> callback) {
		Call<List<GroupDto>> call = groupResource.getGroupsForMessageCreation();
		call.enqueue(callback);
	}

	/**
	 * Only orgDto.getId() is sent, so a null orgDto throws NullPointerException synchronously,
	 * before a Call exists, and the callback is never invoked.
	 */
	public void getGroupsOfParentOrg(OrgDto orgDto, Callback<List<GroupDto>> callback) {
		Call<List<GroupDto>> call= groupResource.getGroupsOfParentOrg(orgDto.getId());
		call.enqueue(callback);
	}

	/**
	 * Calls the resource's create method with the DTO unchanged.
	 */
	public void createHierarchical(CreateGroupDto createGroupDto, Callback<GroupDto> callback) {
		Call<GroupDto> call= groupResource.create(createGroupDto);
		call.enqueue(callback);
	}

	/**
	 * This method and the tag-grouped and candidate lookups take a GroupDto but send only its id,
	 * with the same null behaviour as above.
	 */
	public void getGroupMembers(GroupDto groupDto, Callback<List<KmUserDto>> callback) {
		Call<List<KmUserDto>> call= groupResource.getGroupMembers(groupDto.getId());
		call.enqueue(callback);
	}

	public void getGroupMembersGroupedByTagBased(GroupDto groupDto, Callback<List<GroupMembersTagGroupDto>> callback) {
		Call<List<GroupMembersTagGroupDto>> call= groupResource.getGroupMembersGroupedByTags(groupDto.getId());
		call.enqueue(callback);
	}

	public void updateGroup(UpdateGroupDto updateGroupDto, Callback<GroupDto> callback) {
		Call<GroupDto> call= groupResource.update(updateGroupDto);
		call.enqueue(callback);
	}

	/**
	 * Single deletion goes by id, while deleteGroups below sends a GroupListDto to a separate
	 * deleteAll resource method.
	 */
	public void deleteGroup(Long id, Callback<Void> callback) {
		Call<Void> call= groupResource.deleteGroup(id);
		call.enqueue(callback);
	}

	public void deleteGroups(GroupListDto input, Callback<Void> callback) {
		Call<Void> call= groupResource.deleteAll(input);
		call.enqueue(callback);
	}

	public void getMemberCandidatesForGroup(GroupDto groupDto, Callback<List<KmUserDto>> callback) {
		Call<List<KmUserDto>> call= groupResource.getMemberCandidatesForGroup(groupDto.getId());
		call.enqueue(callback);
	}

	/**
	 * Combines the target group id and the members, each with its tags, into a new
	 * AddMembersToGroupDto so one request adds the whole list.
	 */
	public void addMembersToGroup(Long groupId, List<KmUserWithTagsDto> members, Callback<Void> callback) {
		AddMembersToGroupDto addMembersToGroupDto = new AddMembersToGroupDto();
		addMembersToGroupDto.setGroupId(groupId);
		addMembersToGroupDto.setMembers(members);

		Call<Void> call= groupResource.addMembersToGroup(addMembersToGroupDto);
		call.enqueue(callback);
	}

	/**
	 * Tag changes and member removal take prepared DTOs and forward them without inspection, and
	 * neither returns a body.
	 */
	public void updateMemberTags(UpdateGroupMemberTagsDto updateGroupMemberTagsDto, Callback<Void> callback) {
		Call<Void> call= groupResource.updateMemberTags(updateGroupMemberTagsDto);
		call.enqueue(callback);
	}

	public void removeGroupMembers(RemoveGroupMembersDto removeGroupMembersDto, Callback<Void> callback) {
		Call<Void> call= groupResource.removeGroupMembers(removeGroupMembersDto);
		call.enqueue(callback);
	}
}
