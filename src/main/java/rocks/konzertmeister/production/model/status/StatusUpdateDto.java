/*
 * Read-only reason string; nothing here assigns it, so it defaults to null.
 */
package rocks.konzertmeister.production.model.status;

public class StatusUpdateDto {

    private String reason;

    public String getReason() {
        return reason;
    }
}
