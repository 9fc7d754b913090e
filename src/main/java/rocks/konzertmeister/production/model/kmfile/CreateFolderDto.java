/*
 * Holds a new folder's name, parent folder id, role id and granted org ids; with no getters, the
 * fields can be read back only by reflection.
 */
package rocks.konzertmeister.production.model.kmfile;

import java.util.List;

public class CreateFolderDto {

    private String name;
    private Long parentId;
    private Integer roleId;
    private List<Long> grantedOrgIds;

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    /**
     * Keeps the caller's list instance, not a copy.
     */
    public void setGrantedOrgIds(List<Long> grantedOrgIds) {
        this.grantedOrgIds = grantedOrgIds;
    }
}
