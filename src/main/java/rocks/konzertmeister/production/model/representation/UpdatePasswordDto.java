/*
 * Pairs a representation id with a password string; neither value is validated or altered by this
 * class.
 */
package rocks.konzertmeister.production.model.representation;

public class UpdatePasswordDto {

    private Long representationId;
    private String password;

    public Long getRepresentationId() {
        return representationId;
    }

    public void setRepresentationId(Long representationId) {
        this.representationId = representationId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
