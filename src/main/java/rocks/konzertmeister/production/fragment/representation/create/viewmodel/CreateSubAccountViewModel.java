/*
 * Backs a form for creating a sub-account: first and last name, a mail identifier, a password
 * entered twice, and a live preview of the address the identifier forms together with the parent's
 * mail. The caller supplies the context, the REST service and the parent mail through setters. It
 * then runs validate(), which shows a toast for the first rule that fails and returns false, and
 * calls create() only once validation passes. create() sends the names, the identifier and the
 * password after PasswordUtil.encryptPassword; the repeat field is used only in validation.
 */
package rocks.konzertmeister.production.fragment.representation.create.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.representation.CreateSubAccountDto;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.security.PasswordUtil;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;

public class CreateSubAccountViewModel extends BaseObservable {

    /**
     * Anchored at both ends, so find() succeeds only when the whole identifier is letters, digits
     * or plus signs: "anna+1" passes, "anna.b" fails.
     */
    private static final Pattern VALID_MAILID =
            Pattern.compile("^[a-zA-Z0-9\\+]+$", Pattern.CASE_INSENSITIVE);


    private ObservableField<String> firstname = new ObservableField<>();
    private ObservableField<String> lastname = new ObservableField<>();
    private ObservableField<String> mailId = new ObservableField<>();

    private ObservableField<String> password = new ObservableField<>();
    private ObservableField<String> passwordRepeat = new ObservableField<>();

    private ObservableField<String> mailPreview = new ObservableField<>();

    /**
     * Used only to build the preview; it is not part of the DTO that create() sends.
     */
    private String parentMail;

    Context context;

    RepresentationRestService representationRestService;

    private KmApiLiveData<RepresentationDto> result = new KmApiLiveData<>();

    /**
     * Needs validate() to have returned true first: it reads password.get() without a null check,
     * and encryptPassword receives whatever value is there.
     */
    public KmApiLiveData<RepresentationDto> create() {

        // A new holder on each call, so a holder returned by an earlier create() does not receive
        // the outcome of a later one.
        result = new KmApiLiveData<>();
        CreateSubAccountDto dto = new CreateSubAccountDto();
        dto.setFirstname(firstname.get());
        dto.setLastname(lastname.get());
        dto.setMailIdentifier(mailId.get());
        dto.setPassword(PasswordUtil.encryptPassword(password.get()));

        representationRestService.createSubAccount(dto).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(result));

        return result;
    }

    /**
     * Rebuilds the preview as "identifier:parentMail"; with mailId "anna" and parentMail "P" it
     * gives "anna:P", and with no identifier yet it gives ":P". A null parentMail is appended as
     * the text "null".
     */
    public void updateMailPreview() {
        StringBuilder builder = new StringBuilder();
        if(mailId.get() != null)
              builder.append(mailId.get());
        builder.append(":").append(parentMail);
        mailPreview.set(builder.toString());
    }

    /**
     * Checks are ordered so that the emptiness tests run first; this guarantees password and
     * mailId are non-null when the later equality, length and pattern checks dereference them.
     * Needs context set, or the toasts fail.
     */
    public boolean validate() {

        if (firstname.get() == null || firstname.get().isEmpty()) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mailId.get() == null || mailId.get().isEmpty()) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (password.get() == null || password.get().isEmpty()) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (passwordRepeat.get() == null || passwordRepeat.get().isEmpty()) {
            Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Compared only after both fields passed the null/empty checks, so equals cannot throw
        // here.
        if (!password.get().equals(passwordRepeat.get())) {
            Toast.makeText(context, context.getString(R.string.err_passwords_not_equal), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Minimum of eight characters: "1234567" is rejected, "12345678" passes.
        if (password.get().length() < 8) {
            Toast.makeText(context, R.string.err_passwords_too_short, Toast.LENGTH_LONG).show();
            return false;
        }

        // Identifiers of one or two characters, such as "ab", are rejected even though they would
        // match the pattern.
        if (mailId.get().length() < 3) {
            Toast.makeText(context, R.string.err_mailid_invalid, Toast.LENGTH_LONG).show();
            return false;
        }

        if (!VALID_MAILID.matcher(mailId.get()).find()) {
            Toast.makeText(context, R.string.err_mailid_invalid, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }


    @Bindable
    public ObservableField<String> getFirstname() {
        return firstname;
    }


    @Bindable
    public ObservableField<String> getLastname() {
        return lastname;
    }


    @Bindable
    public ObservableField<String> getMailId() {
        return mailId;
    }


    @Bindable
    public ObservableField<String> getPassword() {
        return password;
    }


    @Bindable
    public ObservableField<String> getPasswordRepeat() {
        return passwordRepeat;
    }


    @Bindable
    public ObservableField<String> getMailPreview() {
        return mailPreview;
    }

    public void setRepresentationRestService(RepresentationRestService representationRestService) {
        this.representationRestService = representationRestService;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Must be set before updateMailPreview() runs, or the preview shows "null" after the colon.
     */
    public void setParentMail(String parentMail) {
        this.parentMail = parentMail;
    }
}
