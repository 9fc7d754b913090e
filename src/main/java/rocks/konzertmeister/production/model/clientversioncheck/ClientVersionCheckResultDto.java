/*
 * Read-only result whose single primitive flag is false unless it is filled.
 */
package rocks.konzertmeister.production.model.clientversioncheck;

public class ClientVersionCheckResultDto {

    private boolean updateRequired;

    public boolean isUpdateRequired() {
        return updateRequired;
    }
}
