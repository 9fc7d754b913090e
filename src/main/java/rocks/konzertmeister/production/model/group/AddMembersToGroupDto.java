/*
 * Pairs a group id with a list of members and their tags; with no getters, both fields can be read
 * back only by reflection.
 */
package rocks.konzertmeister.production.model.group;

import java.util.List;

public class AddMembersToGroupDto {

    private Long groupId;
    private List<KmUserWithTagsDto> members;

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setMembers(List<KmUserWithTagsDto> members) {
        this.members = members;
    }
}
