/*
 * Builds login and forgot-password request objects and enqueues them asynchronously, reporting
 * through Retrofit callbacks. A login request carries the mail, the password after
 * PasswordUtil.encryptPassword, the device locale and the default time zone id. The two lookups
 * are protected methods, so a subclass can supply other values.
 */
package rocks.konzertmeister.production.service.rest;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Callback;

import rocks.konzertmeister.production.model.login.ForgotPasswordRequestDto;
import rocks.konzertmeister.production.model.login.LoginRequestDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.resource.LoginResource;
import rocks.konzertmeister.production.security.PasswordUtil;
import rocks.konzertmeister.production.util.LocaleUtil;

/**
 * Rest service regarding login actions
 */
public class LoginRestService {

    private LoginResource loginResource;
    /**
     * Held only to resolve the current locale through LocaleUtil.
     */
    private Context context;

    /**
     * Constructor with all dependencies which have to be injected.
     *
     * @param loginResource login resource used for fetching data with retrofit from
     *                      the endpoints defined in this interface.
     */
    public LoginRestService(final LoginResource loginResource, final Context context) {
        this.loginResource = loginResource;
        this.context = context;
    }

    /**
     * Login with plain password
     */
    public void login(final String mail, final String password, final Callback<KmUserDto> callback) {
        final LoginRequestDto loginRequestDto = new LoginRequestDto();
        loginRequestDto.setMail(mail);
        loginRequestDto.setPassword(PasswordUtil.encryptPassword(password));
        // Locale.toString yields a form such as de_DE.
        loginRequestDto.setLocale(getCurrentLocale().toString());
        // A zone id such as Europe/Berlin, taken from the JVM default time zone.
        loginRequestDto.setTimezoneId(getCurrentTimezoneId());
        loginResource.login(loginRequestDto).enqueue(callback);
    }

    /**
     * Send forgot password mail
     */
    public void forgotPassword(final String mail, final Callback<Void> callback) {
        final ForgotPasswordRequestDto forgotPasswordRequestDto = new ForgotPasswordRequestDto();
        forgotPasswordRequestDto.setMail(mail);
        // Only the mail address is sent; the outcome arrives through a Void callback.
        loginResource.forgotPassword(forgotPasswordRequestDto).enqueue(callback);
    }

    protected Locale getCurrentLocale() {
        return LocaleUtil.getCurrentLocale(this.context);
    }


    protected String getCurrentTimezoneId() {
        return TimeZone.getDefault().getID();
    }

}
