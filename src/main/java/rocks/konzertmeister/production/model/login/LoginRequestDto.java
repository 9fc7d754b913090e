/*
 * Write-only login payload of mail, password, locale and time zone id; with no getters, the
 * private fields can be read back only by reflection.
 */
package rocks.konzertmeister.production.model.login;

/**
 * password holds PasswordUtil.encryptPassword of what the user typed.
 */
public class LoginRequestDto {

    private String mail;
    private String password;
    private String locale;
    private String timezoneId;

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }
}
