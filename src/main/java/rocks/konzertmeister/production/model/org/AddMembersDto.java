/*
 * Pairs a list of user ids with one organisation id. The list is kept by reference, with no
 * copying, null check or deduplication.
 */
package rocks.konzertmeister.production.model.org;

import java.util.List;

public class AddMembersDto {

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
