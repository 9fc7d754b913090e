/*
 * Write-only assignment of role ids to one user in one org; setRoleIds stores the caller's list
 * instance, not a copy.
 */
package rocks.konzertmeister.production.model.roles;

import java.util.List;

public class UpdateKmUserRoleAssignmentsDto {

    private Long orgId;
    private Long kmUserId;
    private List<Long> roleIds;

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setKmUserId(Long kmUserId) {
        this.kmUserId = kmUserId;
    }

    public void setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
    }
}
