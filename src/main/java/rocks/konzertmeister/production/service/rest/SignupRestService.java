/*
 * Registers new accounts through a SignupResource. The caller's names and password go into a
 * SignupDto together with the device locale and default time zone, and the request is enqueued
 * with a callback.
 */
package rocks.konzertmeister.production.service.rest;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Callback;

import rocks.konzertmeister.production.model.signup.SignupDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.resource.SignupResource;
import rocks.konzertmeister.production.util.LocaleUtil;

public class SignupRestService {

    private SignupResource signupResource;
    private Context context;

    public SignupRestService(SignupResource signupResource, Context context) {
        this.signupResource = signupResource;
        this.context = context;
    }

    /**
     * Marks the terms of use as accepted on every call. Callers must obtain the user's consent
     * before invoking it.
     */
    public void signup(String firstname, String lastname, String mail, String password, Callback<KmUserDto> callback){
        SignupDto dto = new SignupDto();
        dto.setFirstname(firstname);
        dto.setLastname(lastname);
        dto.setMail(mail);
        dto.setPassword(password);
        // Locale is sent as its toString form and the time zone as its ID string, both read at
        // call time.
        dto.setLocale(getCurrentLocale().toString());
        dto.setTimezoneId(getCurrentTimezoneId());
        dto.setTouAccepted(true);
        signupResource.signup(dto).enqueue(callback);
    }

    /**
     * Same endpoint and DTO as signup, but the invitation code takes the place of the mail
     * address, which stays unset.
     */
    public void signupWithInvitationCode(String invitationCode, String firstname, String lastname, String password, Callback<KmUserDto> callback){
        SignupDto dto = new SignupDto();
        dto.setFirstname(firstname);
        dto.setLastname(lastname);
        dto.setInvitationCode(invitationCode);
        dto.setPassword(password);
        dto.setLocale(getCurrentLocale().toString());
        dto.setTimezoneId(getCurrentTimezoneId());
        dto.setTouAccepted(true);
        signupResource.signup(dto).enqueue(callback);
    }

    /**
     * Protected so a subclass can supply a fixed locale or time zone instead of the device
     * settings.
     */
    protected Locale getCurrentLocale() { return LocaleUtil.getCurrentLocale(context); }

    protected String getCurrentTimezoneId() {
        return TimeZone.getDefault().getID();
    }
}
