/*
 * Runs the login screen. A button click trims the email and password, rejects empty fields with a
 * toast, and otherwise hands both to loginRestService with a callback. A 2xx response that carries
 * an X-AUTH-TOKEN header and a user body has its tokens and user written to localStorage, triggers
 * push registration and opens MainActivity. Every other outcome re-enables the button and shows an
 * error. The injected fields are filled by the application component in onCreate, so they are
 * usable only from that call onward.
 */
package rocks.konzertmeister.production.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.LoginRestService;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.AppLanguageUtil;

public class LoginActivity extends Activity {

    /**
     * The injected fields are package-private because LoginActivity_MembersInjector, in the same
     * package, assigns them directly; making them private would stop that class from compiling.
     */
    @Inject
    KmUserRestService kmUserRestService;

    @Inject
    LoginRestService loginRestService;

    @Inject
    LocalStorage localStorage;

    @Inject
    PushRegistration pushRegistration;

    private EditText inputEmail;

    private EditText inputPassword;

    private Button loginButton;

    private ProgressBar progressBar;

    private TextView signupText;

    private TextView forgetPasswordText;

    @Inject
    TrackingService trackingService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_login);

        KmApplication kmApp = (KmApplication) getApplication();
        // Injection has to run before localStorage is used a few lines down and before any click
        // can reach loginRestService or trackingService.
        kmApp.appComponent.inject(this);

        inputEmail = findViewById(R.id.input_email);
        inputPassword = findViewById(R.id.input_password);
        loginButton = findViewById(R.id.btn_login);
        progressBar = findViewById(R.id.progress);
        signupText = findViewById(R.id.link_signup);
        forgetPasswordText = findViewById(R.id.link_password_forget);

        // Applies the language stored in the app settings to the base context; it reads
        // localStorage, so it has to come after the inject call.
        AppLanguageUtil.updateLanguageFromAppSettings(localStorage, getBaseContext());

        signupText.setOnClickListener((view) -> this.forwardToSignup());
        forgetPasswordText.setOnClickListener((view) -> this.forwardToForgetPassword());

        // Kept because inside the anonymous Callback below, this refers to the callback, while
        // ErrorDisplayHelper needs the activity.
        LoginActivity activity = this;
        loginButton.setOnClickListener(v -> {
            // Trimming means a field holding only spaces counts as empty: "   " becomes "" and
            // fails the check below, so the missing-input toast appears and no request is sent.
            final String email = inputEmail.getText().toString().trim();
            final String password = inputPassword.getText().toString().trim();

            if (!email.isEmpty() && !password.isEmpty()) {
                // Disabling the button stops a second login from being sent while this one runs;
                // each branch of the callback turns it back on and hides the progress bar.
                loginButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);

                loginRestService.login(email, password, new Callback<KmUserDto>() {
                    @Override
                    public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                        // Retrofit treats status codes 200 to 299 as successful; anything else,
                        // such as 401, goes to the else branch with its error body.
                        if (response.isSuccessful()) {
                            String jwtToken = response.headers().get("X-AUTH-TOKEN");
                            String refreshToken = response.headers().get("KM-REFRESH-TOKEN");
                            KmUserDto loggedInKmUser = response.body();
                            // The login event is logged for any 2xx response, before the token and
                            // body are checked, so it is also recorded when the branch below then
                            // shows an error.
                            trackingService.log(TrackingEvent.USER_LOGGED_IN);

                            // Only the auth token and the body are required; the refresh token is
                            // stored as read, even when that header is absent.
                            if (jwtToken != null && loggedInKmUser != null) {
                                // Everything is written to localStorage before MainActivity is
                                // started, so the next screen finds the token and user already
                                // stored.
                                localStorage.storeJwtToken(jwtToken);
                                localStorage.storeRefreshToken(refreshToken);
                                localStorage.storeLoggedInUserId(loggedInKmUser);
                                localStorage.storeLoggedInUser(loggedInKmUser);

                                // trigger the push registration.
                                pushRegistration.registerPush();

                                loginButton.setEnabled(true);
                                progressBar.setVisibility(View.INVISIBLE);
                                forwardToAppointments();
                            } else {
                                loginButton.setEnabled(true);
                                progressBar.setVisibility(View.INVISIBLE);
                                // A 2xx answer without a token or user is reported with the fixed
                                // login header and message rather than with text from the server.
                                new ErrorDisplayHelper(activity, getString(R.string.err_login_header),
                                        getString(R.string.err_login_message)).handleError();
                            }
                        } else {
                            loginButton.setEnabled(true);
                            progressBar.setVisibility(View.INVISIBLE);
                            // After a rejected login only the password is cleared, so the user
                            // keeps the typed email and retypes only the password.
                            inputPassword.getText().clear();
                            ErrorDisplayHelper errorHelper = new ErrorDisplayHelper(activity);
                            errorHelper.handleError(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<KmUserDto> call, Throwable t) {
                        // Retrofit calls onFailure when no HTTP response could be obtained or
                        // processed, such as on a network error; unlike a rejected login, both
                        // inputs are left as typed.
                        loginButton.setEnabled(true);
                        progressBar.setVisibility(View.INVISIBLE);
                        ErrorDisplayHelper errorHelper = new ErrorDisplayHelper(activity,
                                getString(R.string.err_login_header), getString(R.string.err_login_message));
                        errorHelper.handleError();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.err_login_missing_input),  Toast.LENGTH_LONG).show();
            }
        });
    }

    private void forwardToAppointments() {
        startActivity(new Intent(this, MainActivity.class));
    }

    private void forwardToSignup() {
        startActivity(new Intent(this, SignupActivity.class));
    }

    private void forwardToForgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }
}
