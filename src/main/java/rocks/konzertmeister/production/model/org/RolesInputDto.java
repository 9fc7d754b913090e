/*
 * Pairs a list of user ids with one organization id. The list reference is stored as given, with
 * no copy and no checks.
 */
package rocks.konzertmeister.production.model.org;

import java.util.List;

public class RolesInputDto {
    private List<Long> kmUserIds;
    private Long orgId;

    public List<Long> getKmUserIds() {
        return kmUserIds;
    }

    public void setKmUserIds(List<Long> kmUserIds) {
        this.kmUserIds = kmUserIds;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
