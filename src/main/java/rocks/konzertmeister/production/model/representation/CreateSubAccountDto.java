/*
 * Write-only holder of a sub-account's first and last name, mail identifier and password; with no
 * getters, its private fields can be read back only by reflection.
 */
package rocks.konzertmeister.production.model.representation;

/**
 * password holds PasswordUtil.encryptPassword of what the user typed.
 */
public class CreateSubAccountDto {

    private String firstname;
    private String lastname;
    private String mailIdentifier;
    private String password;

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMailIdentifier(String mailIdentifier) {
        this.mailIdentifier = mailIdentifier;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
