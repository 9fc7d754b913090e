/*
 * Password reset screen: the user types an e-mail address and taps a chip, which checks the input
 * locally and then calls LoginRestService.forgotPassword. The chip is disabled while the request
 * is in flight and re-enabled on every non-success path. On success it shows a confirmation toast,
 * logs USER_FORGOT_PASSWORD and opens LoginActivity; on an error response it clears the field and
 * passes the error body to ErrorDisplayHelper; on a failed call it shows fixed header and message
 * strings through ErrorDisplayHelper. The three injected fields are filled through the application
 * component in onCreate.
 */
package rocks.konzertmeister.production.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.LoginRestService;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.AppLanguageUtil;
import rocks.konzertmeister.production.util.MailValidatorUtil;

/**
 * Forget password activity class.
 */
public class ForgetPasswordActivity extends Activity {
    private TextView backToLoginText;
    private Chip sendButton;
    private EditText inputEmail;

    @Inject
    LoginRestService loginRestService;

    @Inject
    TrackingService trackingService;

    @Inject
    LocalStorage localStorage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        ((KmApplication) getApplication()).appComponent.inject(this);
        AppLanguageUtil.updateLanguageFromAppSettings(localStorage, getBaseContext());

        inputEmail = findViewById(R.id.input_email);
        sendButton = findViewById(R.id.btn_send_new_password);
        // Enabled explicitly on creation so the first tap is always accepted; the click handler
        // disables it for the duration of a request.
        sendButton.setEnabled(true);
        this.backToLoginText = findViewById(R.id.link_back_to_login);


        this.backToLoginText.setOnClickListener(view -> forwardToLogin());

        // Kept for the ErrorDisplayHelper calls, because inside the anonymous Callback this refers
        // to the callback, not the activity.
        final Activity currentInstance = this;
        sendButton.setOnClickListener(v -> {
            String email = inputEmail.getText().toString().trim();
            if (email == null || email.isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.info_missing_input), Toast.LENGTH_LONG).show();
                return;
            }

            // Sub-account logins contain a colon and cannot reset their password here
            if (email.contains(":")) {
                Toast.makeText(getApplicationContext(), getString(R.string.info_reset_password_subaccount), Toast.LENGTH_LONG).show();
                return;
            }

            // Checks run in a fixed order (empty, colon, MailValidatorUtil), each showing one
            // toast and returning without a request; an input like "team:alice" is rejected by the
            // colon check before the validator sees it.
            if (!MailValidatorUtil.validate(email)) {
                Toast.makeText(getApplicationContext(), getString(R.string.err_mail_invalid), Toast.LENGTH_LONG).show();
                return;
            }

            // Disabled before the call so repeated taps start no further requests; the success
            // path leaves it disabled because it navigates away.
            sendButton.setEnabled(false);
            loginRestService.forgotPassword(email, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Retrofit treats only 2xx status codes as successful; any other status lands
                    // in the else branch with the server's error body.
                    if (response.isSuccessful()) {
                        Toast.makeText(getApplicationContext(), getString(R.string.suc_mail_sent), Toast.LENGTH_LONG).show();
                        trackingService.log(TrackingEvent.USER_FORGOT_PASSWORD);
                        forwardToLogin();
                    } else {
                        // Clears the typed address and re-enables the chip so the user can enter a
                        // new one and retry.
                        inputEmail.getText().clear();
                        sendButton.setEnabled(true);
                        new ErrorDisplayHelper(currentInstance).handleError(response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Called when no HTTP response was obtained, for example on a network error,
                    // so there is no error body and fixed strings are shown instead.
                    sendButton.setEnabled(true);
                    new ErrorDisplayHelper(
                            currentInstance,
                            getString(R.string.err_password_forget_header),
                            getString(R.string.err_password_forget_message)
                    ).handleError();
                }
            });
        });
    }

    /**
     * Forward to login.
     */
    private void forwardToLogin() {
        // Starts LoginActivity without finishing this screen, so Back from the login screen
        // returns here.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
