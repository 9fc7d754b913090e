/*
 * Write-only signup payload of name, mail, password, invitation code, locale, time zone id and
 * terms flag. touAccepted is primitive, so it holds false until setTouAccepted(true) is called.
 */
package rocks.konzertmeister.production.model.signup;

public class SignupDto {

    private String firstname;
    private String lastname;
    private String mail;
    private String password;
    private String invitationCode;
    private String locale;
    private String timezoneId;
    private boolean touAccepted;

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Null until set, so an absent invitation code stays null rather than empty.
     */
    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public void setTouAccepted(boolean touAccepted) {
        this.touAccepted = touAccepted;
    }
}
