/*
 * Pairs a list of user ids with one group id. The setters store the given list reference as is,
 * without copying or checking it.
 */
package rocks.konzertmeister.production.model.org;

import java.util.List;

public class RemoveGroupMembersDto {
    private List<Long> kmUserIds;
    private Long groupId;

    public List<Long> getKmUserIds() {
        return kmUserIds;
    }

    public void setKmUserIds(List<Long> kmUserIds) {
        this.kmUserIds = kmUserIds;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
