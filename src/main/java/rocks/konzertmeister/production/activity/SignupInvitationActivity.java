/*
 * Runs sign-up by invitation code. The user types a code, and the activity looks up the invited
 * user on the server, prefills mail and names, and reveals the remaining form fields. Once the
 * terms checkbox is ticked, the user can send the sign-up request. The services are injected in
 * onCreate before any listener is attached, so every callback below can use them. A lookup starts
 * only when the code field holds exactly six characters; any other length hides and clears the
 * form. On a successful sign-up the returned tokens and user are written to LocalStorage, push
 * registration starts, and MainActivity is opened.
 */
package rocks.konzertmeister.production.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;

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
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class SignupInvitationActivity extends Activity {

    /**
     * Used as an exact length: the watcher starts a lookup only when the code is exactly 6
     * characters long, and treats 5 or 7 characters as incomplete.
     */
    private static final int INVITATION_CODE_MIN_LENGTH = 6;
    /**
     * Lower bound on the trimmed password length checked before sign-up: 7 characters are rejected
     * and 8 are accepted.
     */
    private static final int PASSWORD_LENGTH = 8;

    private TextInputLayout mailLayout;
    private TextInputLayout firstnameLayout;
    private TextInputLayout lastnameLayout;
    private TextInputLayout passwordLayout;
    private TextInputLayout passwordRepeatLayout;
    private TextView touLink;
    private AppCompatCheckBox touAccepted;
    private TextView dssLink;
    private ProgressBar progressBar;
    private EditText inputFirstname;
    private EditText inputLastname;
    private EditText inputEmail;
    private EditText inputInvitationCode;
    private EditText inputPassword;
    private EditText inputPasswordRepeat;
    private Chip signupButton;
    @Inject
    KmUserRestService kmUserRestService;
    @Inject
    SignupRestService signupRestService;
    @Inject
    LocalStorage localStorage;
    @Inject
    PushRegistration pushRegistration;
    private TextView backToLoginText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_invitation);
        ((KmApplication) getApplication()).appComponent.inject(this);
        // Kept as a named reference because inside the anonymous listeners below, this refers to
        // the listener, while ErrorDisplayHelper and KeyboardUtil need the activity.
        final SignupInvitationActivity activity = this;

        mailLayout = findViewById(R.id.input_email_layout);
        firstnameLayout = findViewById(R.id.input_firstname_layout);
        lastnameLayout = findViewById(R.id.input_lastname_layout);
        passwordLayout = findViewById(R.id.input_password_layout);
        passwordRepeatLayout = findViewById(R.id.input_password_repeat_layout);
        inputFirstname = findViewById(R.id.input_firstname);
        inputLastname = findViewById(R.id.input_lastname);
        inputInvitationCode = findViewById(R.id.input_invitationcode);
        inputEmail = findViewById(R.id.input_email);
        inputPassword = findViewById(R.id.input_password);
        inputPasswordRepeat = findViewById(R.id.input_password_repeat);
        signupButton = findViewById(R.id.btn_signup);
        // The button starts disabled and is enabled only through the terms checkbox listener or by
        // the sign-up response handlers.
        signupButton.setEnabled(false);
        touAccepted = findViewById(R.id.checkbox_accept_tou);
        signupButton.setEnabled(false);
        progressBar = findViewById(R.id.progress);
        touLink = findViewById(R.id.terms_of_use_link);
        touLink.setMovementMethod(LinkMovementMethod.getInstance());
        dssLink = findViewById(R.id.datasecurity_link);
        dssLink.setMovementMethod(LinkMovementMethod.getInstance());

        backToLoginText = findViewById(R.id.link_signup);

        // Opens LoginActivity without finishing this activity, so going back returns to this form.
        backToLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardToLogin();
            }
        });

        // add listener to invitation token
        inputInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change that leaves the field at exactly six characters sends a new lookup.
                // Earlier requests are not cancelled; their callbacks filter themselves out
                // instead.
                if (s.length() == INVITATION_CODE_MIN_LENGTH) {
                    // The code is captured so that a late response can be compared with what the
                    // field holds when the response arrives.
                    final String code = s.toString();
                    kmUserRestService.getKmUserByInvitationCode(code, new Callback<KmUserDto>(){

                        @Override
                        public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                            // Drops stale answers. Example: the user types ABC123 and then a
                            // seventh character, so the field reads ABC1234. The else branch below
                            // has already hidden and cleared the form, and this response for
                            // ABC123 is ignored.
                            if (!code.equals(inputInvitationCode.getText().toString())) {
                                return;
                            }
                            if (!response.isSuccessful()) {
                                // A non-2xx reply passes the error body to ErrorDisplayHelper and
                                // leaves the form as it was.
                                new ErrorDisplayHelper(activity).handleError(response.errorBody());
                                return;
                            }

                            KmUserDto user = response.body();
                            // A successful reply without a body is handled like no matching
                            // invitation: the fields are cleared and hidden.
                            if (user != null) {
                                // prefill the invited user's data and show the remaining fields
                                inputEmail.getText().clear();
                                inputEmail.getText().append(user.getMail());
                                inputFirstname.getText().clear();
                                inputFirstname.getText().append(user.getFirstname());
                                // The last name is overwritten only when the invitation carries
                                // one, so a name the user already typed is kept. Mail and first
                                // name are always replaced in this branch.
                                if (StringUtil.hasText(user.getLastname())) {
                                    inputLastname.getText().clear();
                                    inputLastname.getText().append(user.getLastname());
                                }
                                setAllVisible();
                                KeyboardUtil.hideKeyboard(activity);
                            } else {
                                resetFields();
                                setAllGone();
                            }
                        };

                        @Override
                        public void onFailure(Call<KmUserDto> call, Throwable t) {
                            if (!code.equals(inputInvitationCode.getText().toString())) {
                                return;
                            }
                            // On a network failure the form is hidden but, unlike in the length
                            // branch below, not cleared.
                            setAllGone();
                            new ErrorDisplayHelper(activity).handleError();
                        }
                    });
                } else {
                    // Runs on every change that leaves the length other than six, including each
                    // keystroke of a longer code. resetFields unchecks the terms box, which
                    // disables the sign-up button through its listener. The code field itself is
                    // not cleared, so this does not trigger the watcher again.
                    setAllGone();
                    resetFields();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        touAccepted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button state mirrors the checkbox. For the same reason, the response
                // handlers below restore the button from isChecked().
                if (isChecked) {
                    signupButton.setEnabled(true);
                } else {
                    signupButton.setEnabled(false);
                }
            }
        });

        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All inputs are trimmed, so a password with surrounding spaces is checked and
                // sent without them.
                String invitationCode = inputInvitationCode.getText().toString().trim();
                String firstname = inputFirstname.getText().toString().trim();
                String lastname = inputLastname.getText().toString().trim();
                String password = inputPassword.getText().toString().trim();
                String passwordRepeat = inputPasswordRepeat.getText().toString().trim();

                // Checks run in this order: length, match, then completeness. The first failure
                // shows a toast and stops. Example: pass1234 with repeat pass1235 passes the
                // length check (8 characters) and fails the equality check.
                if (password.length() < PASSWORD_LENGTH) {
                    Toast.makeText(getApplicationContext(),
                            R.string.err_passwords_too_short, Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                if (!password.equals(passwordRepeat)) {
                    Toast.makeText(getApplicationContext(),
                            R.string.err_passwords_not_equal, Toast.LENGTH_LONG)
                            .show();
                    return;
                }


                // Lastname is empty when the invitation had none and the user left the field
                // blank; this check then blocks the request.
                if(firstname.isEmpty() || lastname.isEmpty() || password.isEmpty() || invitationCode.isEmpty()) {
                    Toast.makeText(getApplicationContext(),
                            R.string.info_missing_input, Toast.LENGTH_LONG)
                            .show();
                } else {
                    // put UI into loading state
                    signupButton.setEnabled(false);
                    // The button is disabled while the request runs, so a second tap cannot send a
                    // duplicate sign-up. The password goes through PasswordUtil.encryptPassword
                    // before it is sent; the code and names are sent as trimmed.
                    progressBar.setVisibility(View.VISIBLE);

                    // start signup
                    signupRestService.signupWithInvitationCode(invitationCode, firstname, lastname, PasswordUtil.encryptPassword(password), new Callback<KmUserDto>() {

                        @Override
                        public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                            if (response.isSuccessful()) {
                                // Both tokens come from response headers, not from the body. A
                                // success reply without the X-AUTH-TOKEN header or without a user
                                // body is handled as a failed sign-up.
                                String jwtToken = response.headers().get("X-AUTH-TOKEN");
                                String refreshToken = response.headers().get("KM-REFRESH-TOKEN");
                                KmUserDto kmUser = response.body();

                                if (jwtToken == null || kmUser == null) {
                                    // incomplete response: nothing is stored
                                    signupButton.setEnabled(touAccepted.isChecked());
                                    progressBar.setVisibility(View.INVISIBLE);
                                    new ErrorDisplayHelper(activity, getString(R.string.err_signup_header),
                                            getString(R.string.err_signup_message)).handleError();
                                } else {
                                    // store credentials
                                    localStorage.storeJwtToken(jwtToken);
                                    localStorage.storeRefreshToken(refreshToken);
                                    localStorage.storeLoggedInUserId(kmUser);
                                    localStorage.storeLoggedInUser(kmUser);

                                    // reset activity state
                                    signupButton.setEnabled(true);
                                    progressBar.setVisibility(View.INVISIBLE);

                                    // Push registration starts only after the credentials are
                                    // stored and before MainActivity is opened.
                                    pushRegistration.registerPush();

                                    // log in and sign up successful
                                    forwardToAppointments();
                                }
                            } else {
                                // The error path restores the button from the checkbox instead of
                                // forcing it on, then passes the server error body to
                                // ErrorDisplayHelper.
                                signupButton.setEnabled(touAccepted.isChecked());
                                progressBar.setVisibility(View.INVISIBLE);
                                new ErrorDisplayHelper(activity).handleError(response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(Call<KmUserDto> call, Throwable t) {
                            // reset UI to allow signup again
                            signupButton.setEnabled(touAccepted.isChecked());
                            progressBar.setVisibility(View.INVISIBLE);

                            new ErrorDisplayHelper(activity, getString(R.string.err_signup_header),
                                    getString(R.string.err_signup_message)).handleError();
                        }
                    });
                }
            }
        });


    }

    /**
     * Clears every form field except the invitation code and unchecks the terms box. Leaving the
     * code untouched avoids running the text watcher again.
     */
    private void resetFields() {
        inputFirstname.getText().clear();
        inputLastname.getText().clear();
        inputEmail.getText().clear();
        inputPassword.getText().clear();
        inputPasswordRepeat.getText().clear();
        touAccepted.setChecked(false);
    }

    /**
     * Shows the prefilled fields, the password fields, both links and the checkbox. The sign-up
     * button and the code field are not changed here.
     */
    private void setAllVisible() {
        mailLayout.setVisibility(View.VISIBLE);
        firstnameLayout.setVisibility(View.VISIBLE);
        lastnameLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.VISIBLE);
        passwordRepeatLayout.setVisibility(View.VISIBLE);
        touLink.setVisibility(View.VISIBLE);
        dssLink.setVisibility(View.VISIBLE);
        touAccepted.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors setAllVisible but uses GONE, so the hidden fields take no space in the layout.
     */
    private void setAllGone() {
        mailLayout.setVisibility(View.GONE);
        firstnameLayout.setVisibility(View.GONE);
        lastnameLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        passwordRepeatLayout.setVisibility(View.GONE);
        touLink.setVisibility(View.GONE);
        dssLink.setVisibility(View.GONE);
        touAccepted.setVisibility(View.GONE);
    }

    private void forwardToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Opens MainActivity after a successful sign-up without finishing this activity, so this
     * activity stays on the back stack.
     */
    private void forwardToAppointments() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }



}
