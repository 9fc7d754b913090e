/*
 * Request body for a new pinnwall post, holding the appointment id and the message; it has setters
 * only.
 */
package rocks.konzertmeister.production.model.appointment.pinnwall;

public class CreatePinnwallDto {

    private Long appId;
    private String message;

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
