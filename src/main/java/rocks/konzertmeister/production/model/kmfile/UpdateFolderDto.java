/*
 * Shaped like CreateFolderDto but keyed by folderId and without a parent id; name, role id and
 * granted org ids are set only through setters.
 */
package rocks.konzertmeister.production.model.kmfile;

import java.util.List;

public class UpdateFolderDto {

    private Long folderId;
    private String name;
    private Integer roleId;
    private List<Long> grantedOrgIds;

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public void setGrantedOrgIds(List<Long> grantedOrgIds) {
        this.grantedOrgIds = grantedOrgIds;
    }
}
