/*
 * Holds one locale string, written only through its setter.
 */
package rocks.konzertmeister.production.model.user;

public class UpdateKmUserLocaleDto {

    private String locale;

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
