/*
 * Write-only query of org ids; includeInactive is primitive, so it is false unless set.
 */
package rocks.konzertmeister.production.model.org;

import java.util.List;

public class OrgListDto {

    private List<Long> orgIds;
    private boolean includeInactive;

    public void setOrgIds(List<Long> orgIds) {
        this.orgIds = orgIds;
    }

    public void setIncludeInactive(boolean includeInactive) {
        this.includeInactive = includeInactive;
    }
}
