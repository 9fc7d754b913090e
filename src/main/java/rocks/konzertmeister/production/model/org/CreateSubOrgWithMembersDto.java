/*
 * Holder for a new sub-org: name and parent id have getters and setters, while sort and the member
 * user ids can only be set.
 */
package rocks.konzertmeister.production.model.org;

import java.util.List;

public class CreateSubOrgWithMembersDto {

    private String name;
    private Long parentId;
    /**
     * Boxed, so it stays null when no order is set.
     */
    private Integer sort;
    private List<Long> memberKmUserIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setMemberKmUserIds(List<Long> memberKmUserIds) {
        this.memberKmUserIds = memberKmUserIds;
    }
}
