/*
 * Write-only holder of one mail address, set by its single setter.
 */
package rocks.konzertmeister.production.model.login;

public class ForgotPasswordRequestDto {

    private String mail;

    public void setMail(String mail) {
        this.mail = mail;
    }
}
