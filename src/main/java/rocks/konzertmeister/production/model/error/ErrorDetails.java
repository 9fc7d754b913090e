/*
 * Read-only holder of an error code; no code here assigns it.
 */
package rocks.konzertmeister.production.model.error;

public class ErrorDetails {

    private ErrorCode code;

    public ErrorCode getCode() {
        return code;
    }
}
