/*
 * Write-only filter of an org id and role ids; setRoleIds keeps the caller's list.
 */
package rocks.konzertmeister.production.model.roles;

import java.util.List;

public class KmUserWithRolesDtoFilterInputDto {

    private Long orgId;
    private List<Long> roleIds;

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
    }
}
