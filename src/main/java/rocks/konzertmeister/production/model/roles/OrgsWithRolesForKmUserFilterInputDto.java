/*
 * Filter input for looking up orgs with roles for a user: a parent org id, the user id and a list
 * of role ids. All are nullable and the list is stored as passed.
 */
package rocks.konzertmeister.production.model.roles;

import java.util.List;

public class OrgsWithRolesForKmUserFilterInputDto {
    private Long parentOrgId;
    private Long kmUserId;
    private List<Long> roleIds;

    public Long getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public Long getKmUserId() {
        return kmUserId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
    }
}
