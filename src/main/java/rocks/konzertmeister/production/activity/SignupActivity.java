/*
 * Runs the sign-up screen. The submit chip stays disabled until the terms-of-use checkbox is
 * checked, and a click trims all five inputs and checks them in turn, showing a toast and stopping
 * at the first failure. Input that passes is sent to signupRestService with the password run
 * through PasswordUtil.encryptPassword. A 2xx response that carries an X-AUTH-TOKEN header and a
 * user body stores the tokens and user in localStorage, logs the sign-up, triggers push
 * registration and opens MainActivity. Other outcomes hide the progress bar, set the chip back to
 * the checkbox state and show an error.
 */
package rocks.konzertmeister.production.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.chip.Chip;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.security.PasswordUtil;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.SignupRestService;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.MailValidatorUtil;

public class SignupActivity extends Activity {

    /**
     * Minimum length, checked after trimming: " abcdefg " trims to 7 characters and is rejected,
     * while "abcdefgh" with 8 passes.
     */
    private static final int PASSWORD_LENGTH = 8;

    /**
     * Package-private so the injector in this package can assign the fields; the inject call in
     * onCreate must run before any of them is used.
     */
    @Inject
    KmUserRestService kmUserRestService;

    @Inject
    SignupRestService signupRestService;

    @Inject
    LocalStorage localStorage;

    @Inject
    PushRegistration pushRegistration;

    private EditText inputFirstname;
    private EditText inputLastname;
    private EditText inputEmail;
    private EditText inputPassword;
    private EditText inputPasswordRepeat;
    private AppCompatCheckBox touAccepted;
    private TextView touLink;
    private TextView dssLink;

    private Chip signupButton;

    private ProgressBar progressBar;

    private TextView backToLoginText;

    @Inject
    TrackingService trackingService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        KmApplication kmApp = (KmApplication) getApplication();
        kmApp.appComponent.inject(this);

        inputFirstname = findViewById(R.id.input_firstname);
        inputLastname = findViewById(R.id.input_lastname);
        inputEmail = findViewById(R.id.input_email);
        inputPassword = findViewById(R.id.input_password);
        inputPasswordRepeat = findViewById(R.id.input_password_repeat);
        signupButton = findViewById(R.id.btn_signup);
        // The chip starts disabled; only the checkbox listener below or the end of a request can
        // turn it back on.
        signupButton.setEnabled(false);
        touAccepted = findViewById(R.id.checkbox_accept_tou);
        signupButton.setEnabled(false);
        progressBar = findViewById(R.id.progress);
        touLink = findViewById(R.id.terms_of_use_link);
        // LinkMovementMethod lets the links inside these texts be followed by tapping.
        touLink.setMovementMethod(LinkMovementMethod.getInstance());
        dssLink = findViewById(R.id.datasecurity_link);
        dssLink.setMovementMethod(LinkMovementMethod.getInstance());
        // The view with id link_signup in this layout serves as the way back to the login screen.
        backToLoginText = findViewById(R.id.link_signup);

        backToLoginText.setOnClickListener(v -> forwardToLogin());

        // Ties the chip to the checkbox, so unchecking the terms disables sign-up again at any
        // time.
        touAccepted.setOnCheckedChangeListener((v, isChecked) -> {
            signupButton.setEnabled(isChecked);
        });

        // Kept because inside the anonymous Callback below, this refers to the callback, while
        // ErrorDisplayHelper needs the activity.
        SignupActivity activity = this;
        signupButton.setOnClickListener(v -> {
            final String firstname = inputFirstname.getText().toString().trim();
            final String lastname = inputLastname.getText().toString().trim();
            final String email = inputEmail.getText().toString().trim();
            final String password = inputPassword.getText().toString().trim();
            final String passwordRepeat = inputPasswordRepeat.getText().toString().trim();

            // Checks run in a fixed order and the first failure returns; with an invalid email and
            // a 5-character password only the invalid-mail toast appears.
            if (!MailValidatorUtil.validate(email)) {
                Toast.makeText(getApplicationContext(), R.string.err_mail_invalid, Toast.LENGTH_LONG).show();
                return;
            }

            if (email.equals(password)) {
                Toast.makeText(getApplicationContext(), R.string.err_password_equal_mail, Toast.LENGTH_LONG).show();
                return;
            }

            if (password.length() < PASSWORD_LENGTH) {
                Toast.makeText(getApplicationContext(), R.string.err_passwords_too_short, Toast.LENGTH_LONG).show();
                return;
            }

            // The repeat must match exactly after trimming, so a trailing space typed in only one
            // of the two fields does not count as a difference.
            if (!password.equals(passwordRepeat)) {
                Toast.makeText(getApplicationContext(), R.string.err_passwords_not_equal, Toast.LENGTH_LONG).show();
                return;
            }

            // The last name is not checked, so it may be sent empty; first name, email and
            // password must be non-empty.
            if (!firstname.isEmpty() && !email.isEmpty() && !password.isEmpty()) {
                signupButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);

                // Only the password is transformed before sending; the other four values go out as
                // trimmed.
                signupRestService.signup(firstname, lastname, email, PasswordUtil.encryptPassword(password), new Callback<KmUserDto>() {
                    @Override
                    public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                        if (response.isSuccessful()) {
                            String jwtToken = response.headers().get("X-AUTH-TOKEN");
                            String refreshToken = response.headers().get("KM-REFRESH-TOKEN");
                            KmUserDto loggedInKmUser = response.body();
                            // As at login, only the auth token and the body are required; a
                            // missing refresh-token header is stored as read.
                            if (jwtToken != null && loggedInKmUser != null) {
                                localStorage.storeJwtToken(jwtToken);
                                localStorage.storeRefreshToken(refreshToken);
                                localStorage.storeLoggedInUserId(loggedInKmUser);
                                localStorage.storeLoggedInUser(loggedInKmUser);
                                signupButton.setEnabled(true);
                                progressBar.setVisibility(View.INVISIBLE);
                                // The sign-up event is logged only after the data is stored, so a
                                // 2xx response without a token or user is not counted.
                                trackingService.log(TrackingEvent.USER_SIGNED_UP);

                                // trigger the push registration.
                                pushRegistration.registerPush();

                                forwardToAppointments();
                            } else {
                                // Restoring the chip from the checkbox rather than to true keeps
                                // it disabled if the terms were unchecked while the request ran.
                                signupButton.setEnabled(touAccepted.isChecked());
                                progressBar.setVisibility(View.INVISIBLE);
                                new ErrorDisplayHelper(activity, getString(R.string.err_signup_header),
                                        getString(R.string.err_signup_message)).handleError();
                            }
                        } else {
                            signupButton.setEnabled(touAccepted.isChecked());
                            progressBar.setVisibility(View.INVISIBLE);
                            // The error body goes to ErrorDisplayHelper, which builds the message
                            // from it; the inputs, passwords included, are left as typed.
                            ErrorDisplayHelper errorHelper = new ErrorDisplayHelper(activity);
                            errorHelper.handleError(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<KmUserDto> call, Throwable t) {
                        // Network or processing failures land here and show the fixed sign-up
                        // header and message, with the same chip restore as the other error
                        // branches.
                        signupButton.setEnabled(touAccepted.isChecked());
                        progressBar.setVisibility(View.INVISIBLE);

                        ErrorDisplayHelper errorHelper = new ErrorDisplayHelper(activity,
                                getString(R.string.err_signup_header), getString(R.string.err_signup_message));
                        errorHelper.handleError();
                    }
                });
            } else {
                // Reached only when a required field is empty after trimming, since all earlier
                // checks have already passed.
                Toast.makeText(getApplicationContext(), R.string.info_missing_input, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens LoginActivity with a plain intent; nothing typed on this screen is passed along.
     */
    private void forwardToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void forwardToAppointments() {
        startActivity(new Intent(this, MainActivity.class));
    }

}
