/*
 * Bundles the choices and current selections for editing a poll: the orgs available to a leader,
 * the selected org and user ids, member suggestions per org, attached files, the parent org and a
 * selected group. It stores values without checking them against each other. Every field starts
 * null until set.
 */
package rocks.konzertmeister.production.model.message;

import java.util.List;

import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;

public class UpdatePollDetailsDto {

	/**
	 * Full org objects to choose from, while the selections below are kept only as ids.
	 */
	private List<OrgDto> leaderOrgs;

	/**
	 * Nothing here checks that these ids appear among leaderOrgs.
	 */
	private List<Long> selectedOrgIds;

	private List<Long> selectedKmUserIds;

	/**
	 * Suggestion lists used for choosing users. Nothing here checks that selectedKmUserIds come
	 * from them.
	 */
	private List<MembersOfOrgSuggestionDto> membersForOrgs;

	private List<FileItemDto> files;

	private OrgDto parentOrg;

	private GroupDto selectedGroup;

	public List<OrgDto> getLeaderOrgs() {
		return leaderOrgs;
	}

	public void setLeaderOrgs(List<OrgDto> leaderOrgs) {
		this.leaderOrgs = leaderOrgs;
	}

	public List<Long> getSelectedOrgIds() {
		return selectedOrgIds;
	}

	public void setSelectedOrgIds(List<Long> selectedOrgIds) {
		this.selectedOrgIds = selectedOrgIds;
	}

	public List<MembersOfOrgSuggestionDto> getMembersForOrgs() {
		return membersForOrgs;
	}

	/**
	 * The parameter name differs from the field, but the value is stored directly in
	 * membersForOrgs.
	 */
	public void setMembersForOrgs(List<MembersOfOrgSuggestionDto> leaderCanSelectKmUsersOfTheseOrgs) {
		membersForOrgs = leaderCanSelectKmUsersOfTheseOrgs;
	}

	public List<Long> getSelectedKmUserIds() {
		return selectedKmUserIds;
	}

	public void setSelectedKmUserIds(List<Long> pSelectedKmUserIds) {
		selectedKmUserIds = pSelectedKmUserIds;
	}

	public List<FileItemDto> getFiles() {
		return files;
	}

	/**
	 * Stores the list as given, without copying it.
	 */
	public void setFiles(List<FileItemDto> pFiles) {
		files = pFiles;
	}

	public OrgDto getParentOrg() {
		return parentOrg;
	}

	public void setParentOrg(OrgDto parentOrg) {
		this.parentOrg = parentOrg;
	}

	public GroupDto getSelectedGroup() {
		return selectedGroup;
	}

	public void setSelectedGroup(GroupDto pSelectedGroup) {
		selectedGroup = pSelectedGroup;
	}

}
