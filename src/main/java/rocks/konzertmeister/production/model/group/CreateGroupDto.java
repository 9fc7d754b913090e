/*
 * Mutable holder for a new group's name, optional parent id and initial members, with a getter and
 * setter for each field.
 */
package rocks.konzertmeister.production.model.group;

import java.util.List;

public class CreateGroupDto {

    private String name;
    /**
     * Boxed, so unlike a primitive long it can be null.
     */
    private Long parentId;
    private List<KmUserWithTagsDto> members;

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

    public List<KmUserWithTagsDto> getMembers() {
        return members;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getMembers.
     */
    public void setMembers(List<KmUserWithTagsDto> members) {
        this.members = members;
    }
}
