/*
 * Write-only holder of an org id, message and pin flag; pinnedOnTop is primitive, so it stays
 * false unless set.
 */
package rocks.konzertmeister.production.model.org;

public class CreateOrgPinnwallDto {

    private Long orgId;
    private String message;
    private boolean pinnedOnTop;

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPinnedOnTop(boolean pinnedOnTop) {
        this.pinnedOnTop = pinnedOnTop;
    }
}
