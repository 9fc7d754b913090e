/*
 * Entry screen offering four text links, for login, signup, signup by invitation and password
 * reset; each tap starts the matching activity. onCreate inflates the layout first, then has the
 * application's component fill the injected LocalStorage, then hands it to
 * AppLanguageUtil.updateLanguageFromAppSettings, and only after that looks up and wires the links.
 */
package rocks.konzertmeister.production.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import javax.inject.Inject;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.util.AppLanguageUtil;

/**
 * Choose signup login activity
 */
public class ChooseSignupLoginActivity extends Activity {
    private TextView gotoPasswordForget;
    private TextView gotoSignupInvitation;
    private TextView gotoLogin;
    private TextView gotoSignup;
    /**
     * Set during the appComponent.inject call in onCreate; it stays null until then.
     */
    @Inject
    LocalStorage localStorage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_signup_login);
        ((KmApplication) getApplication()).appComponent.inject(this);
        // Must follow the inject call because it reads localStorage; placed above it, it would
        // receive null.
        AppLanguageUtil.updateLanguageFromAppSettings(localStorage, getBaseContext());

        // Each id must exist in activity_choose_signup_login; otherwise findViewById returns null
        // and the setOnClickListener calls below throw.
        this.gotoLogin = findViewById(R.id.link_goto_login);
        this.gotoPasswordForget = findViewById(R.id.link_goto_pw_forget);
        this.gotoSignupInvitation = findViewById(R.id.link_goto_signup_invitation);
        this.gotoSignup = findViewById(R.id.link_goto_signup);

        this.gotoSignup.setOnClickListener(view -> forwardToSignup());
        this.gotoPasswordForget.setOnClickListener(view -> forwardToForgetPassword());
        this.gotoSignupInvitation.setOnClickListener(view -> forwardToSignupInvitation());
        this.gotoLogin.setOnClickListener(view -> forwardToLogin());
    }

    /**
     * Each forward method starts its target on top of this screen without finishing it, so Back
     * from the target returns to this chooser.
     */
    private void forwardToSignup() {
        Intent intent = new Intent(this, SignupActivity.class);
        startActivity(intent);
    }

    private void forwardToSignupInvitation() {
        Intent intent = new Intent(this, SignupInvitationActivity.class);
        startActivity(intent);
    }

    private void forwardToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void forwardToForgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }


}
