/*
 * Bundles an appointment's current selections and the choices around them: leader orgs, selected
 * org and user ids, member and substitute suggestions, files, music pieces, a group and a parent
 * org. Each field is a plain reference, set and returned as given with no copying or checks, so
 * every field stays null until its setter runs. The membersForOrgs entries have the type that
 * MemberSubOrgContext.init accepts, so they can seed that per-user selection state.
 */
package rocks.konzertmeister.production.model.appointment;

import java.util.List;

import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.org.MembersOfConnectedOrgsSuggestionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.SubstitutesOfOrgSuggestionDto;

public class UpdateAppointmentDetailsDto {

    private List<OrgDto> leaderOrgs;
    /**
     * selectedOrgIds holds bare ids while leaderOrgs holds full OrgDto objects. Nothing here keeps
     * the ids a subset of those orgs.
     */
    private List<Long> selectedOrgIds;
    private List<MembersOfOrgSuggestionDto> membersForOrgs;
    private List<MembersOfConnectedOrgsSuggestionDto> membersForConnectedOrgs;
    /**
     * A flat id list, unlike the per-user org pairs in CreateOrUpdateAppointmentDto's kmUsers, so
     * no per-user org choice is kept here.
     */
    private List<Long> selectedKmUserIds;
    /**
     * Same type as the externalUserConfig field of CreateOrUpdateAppointmentDto, so one instance
     * can be passed across directly.
     */
    private ExternalUserConfigDto externalUserConfig;
    private GroupDto selectedGroup;
    /**
     * Boxed Long, so null stays distinct from a count of zero.
     */
    private Long numPositiveAttendances;
    private List<FileItemDto> files;
    private OrgDto parentOrg;
    private List<MusicPieceDto> musicPieces;
    private List<SubstitutesOfOrgSuggestionDto> substitutes;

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

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<MembersOfOrgSuggestionDto> getMembersForOrgs() {
        return membersForOrgs;
    }

    public void setMembersForOrgs(List<MembersOfOrgSuggestionDto> membersForOrgs) {
        this.membersForOrgs = membersForOrgs;
    }

    public List<Long> getSelectedKmUserIds() {
        return selectedKmUserIds;
    }

    public void setSelectedKmUserIds(List<Long> selectedKmUserIds) {
        this.selectedKmUserIds = selectedKmUserIds;
    }

    public ExternalUserConfigDto getExternalUserConfig() {
        return externalUserConfig;
    }

    public void setExternalUserConfig(ExternalUserConfigDto externalUserConfig) {
        this.externalUserConfig = externalUserConfig;
    }

    public GroupDto getSelectedGroup() {
        return selectedGroup;
    }

    public void setSelectedGroup(GroupDto selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    public Long getNumPositiveAttendances() {
        return numPositiveAttendances;
    }

    public void setNumPositiveAttendances(Long numPositiveAttendances) {
        this.numPositiveAttendances = numPositiveAttendances;
    }

    public List<FileItemDto> getFiles() {
        return files;
    }

    public void setFiles(List<FileItemDto> files) {
        this.files = files;
    }

    public OrgDto getParentOrg() {
        return parentOrg;
    }

    public void setParentOrg(OrgDto parentOrg) {
        this.parentOrg = parentOrg;
    }

    public List<MusicPieceDto> getMusicPieces() {
        return musicPieces;
    }

    public void setMusicPieces(List<MusicPieceDto> musicPieces) {
        this.musicPieces = musicPieces;
    }

    public List<SubstitutesOfOrgSuggestionDto> getSubstitutes() {
        return substitutes;
    }

    public void setSubstitutes(List<SubstitutesOfOrgSuggestionDto> substitutes) {
        this.substitutes = substitutes;
    }

    public List<MembersOfConnectedOrgsSuggestionDto> getMembersForConnectedOrgs() {
        return membersForConnectedOrgs;
    }

    public void setMembersForConnectedOrgs(List<MembersOfConnectedOrgsSuggestionDto> membersForConnectedOrgs) {
        this.membersForConnectedOrgs = membersForConnectedOrgs;
    }

}
