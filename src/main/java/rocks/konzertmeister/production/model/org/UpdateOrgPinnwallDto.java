/*
 * Like CreateOrgPinnwallDto but keyed by the entry id instead of an org id; all three fields are
 * write-only.
 */
package rocks.konzertmeister.production.model.org;

public class UpdateOrgPinnwallDto {

    private Long id;
    private String message;
    private boolean pinnedOnTop;

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPinnedOnTop(boolean pinnedOnTop) {
        this.pinnedOnTop = pinnedOnTop;
    }
}
