/*
 * Covers the app's entry flow against the backend's stored tables. The first test walks
 * StartActivity through three blocking states before reaching the choice screen: no network, a
 * forced update and a maintenance status. It then signs up with an invitation code that prefills
 * the form. The second test signs up, logs out, fails a login, resets the password and logs in
 * again. Each one changes shared state (network info, minimum client version, backend status) and
 * puts it back before moving on, so the later launches in the same test see a normal start.
 */
package rocks.konzertmeister.production.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.security.PasswordUtil;
import stub.backend.Stored;

/** The start, signup, login, password reset and logout. */
public class StartActivityTest extends AppTest {

    /**
     * Reads every text in the latest dialog's view tree, so assertions can match a message without
     * knowing which view holds it.
     */
    private static String dialogText() {
        return AppSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Idling the main looper after the click runs the dialog's handler and any work it posts
     * before the caller asserts.
     */
    private static void tap(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void startStopsOnNoNetworkStatusAndRequiredUpdateThenSignsUpWithInvitationCode() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored right after the offline check;
        // otherwise every later launch in this test would also see no network.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity start = AppHost.launch(StartActivity.class);
        assertEquals(StartActivity.class, start.getClass());
        assertTrue(dialogText().contains(app.getString(R.string.err_no_network_body)));
        shadowOf(cm).setActiveNetworkInfo(network);

        // Setting a minimum version of "99.0.0" forces the update prompt; the previous value is
        // returned and restored in finally, so a failed assertion here cannot leave later tests
        // blocked by the update check.
        String minVersion = Stored.minClientVersion("99.0.0");
        try {
            start = AppHost.launch(StartActivity.class);
            assertEquals(StartActivity.class, start.getClass());
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(dialogText().contains(app.getString(R.string.info_update_required)));
            // The positive button opens the store page for this package, and the negative one
            // finishes the start screen.
            tap(update, AlertDialog.BUTTON_POSITIVE);
            assertEquals("market://details?id=" + app.getPackageName(),
                    shadowOf(start).getNextStartedActivity().getDataString());
            tap(update, AlertDialog.BUTTON_NEGATIVE);
            assertTrue(start.isFinishing());
        } finally {
            Stored.minClientVersion(minVersion);
        }

        Stored.status(backend, "MAINTENANCE", "Database upgrade");
        start = AppHost.launch(StartActivity.class);
        assertEquals(View.VISIBLE, start.findViewById(R.id.errorStatusLayout).getVisibility());
        assertEquals(app.getString(R.string.info_status_maintenance), ((TextView) start.findViewById(R.id.status_text)).getText().toString());
        assertEquals("Database upgrade", ((TextView) start.findViewById(R.id.status_latest_update)).getText().toString());
        // Retry is tapped twice. While the status is still MAINTENANCE it stays on StartActivity;
        // once the status is set to OK the same button leads on to ChooseSignupLoginActivity.
        start.findViewById(R.id.btn_retry).performClick();
        assertEquals(StartActivity.class, AppHost.follow(start).getClass());
        Stored.status(backend, "OK", "Done");
        start.findViewById(R.id.btn_retry).performClick();
        Activity choose = AppHost.follow(start);
        assertEquals(ChooseSignupLoginActivity.class, choose.getClass());

        // An organisation invited Carl by mail: his user row carries the code he got.
        JsonObject carl = Stored.insert(backend, "users", "mail", "carl@example.org", "firstname", "Carl",
                "registered", false, "invitationCode", "K7Q2ZP");
        choose.findViewById(R.id.link_goto_signup_invitation).performClick();
        Activity signup = AppHost.follow(choose);
        // With five of the six characters the mail field stays hidden. Only the full code "K7Q2ZP"
        // makes the app look up the invitation and prefill the mail and first name from Carl's
        // row.
        type(signup, R.id.input_invitationcode, "K7Q2Z");
        assertEquals(View.GONE, signup.findViewById(R.id.input_email_layout).getVisibility());
        type(signup, R.id.input_invitationcode, "K7Q2ZP");
        AppHost.follow(signup);
        assertEquals(View.VISIBLE, signup.findViewById(R.id.input_email_layout).getVisibility());
        assertEquals("carl@example.org", ((EditText) signup.findViewById(R.id.input_email)).getText().toString());
        assertEquals("Carl", ((EditText) signup.findViewById(R.id.input_firstname)).getText().toString());
        type(signup, R.id.input_lastname, "Dorn");
        type(signup, R.id.input_password, "secret123");
        type(signup, R.id.input_password_repeat, "secret123");
        ((android.widget.CheckBox) signup.findViewById(R.id.checkbox_accept_tou)).setChecked(true);
        signup.findViewById(R.id.btn_signup).performClick();
        assertEquals(MainActivity.class, AppHost.follow(signup).getClass());
        assertTrue(carl.get("registered").getAsBoolean());
        assertEquals("Dorn", carl.get("lastname").getAsString());
        // The stored password must equal PasswordUtil.encryptPassword of the typed one, so the app
        // sends that transformed value and never the plain text.
        assertEquals(PasswordUtil.encryptPassword("secret123"), carl.get("password").getAsString());
    }

    @Test
    public void signUpLogOutThenLogInAfterAWrongPasswordAndAPasswordReset() {
        Context app = RuntimeEnvironment.getApplication();
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        JsonObject anna = Stored.table(backend, "users").values().iterator().next();
        assertEquals("anna@example.org", anna.get("mail").getAsString());
        assertTrue(anna.get("registered").getAsBoolean());
        // A fresh StartActivity goes straight to MainActivity because the session from the signup
        // is still stored.
        assertEquals(MainActivity.class, AppHost.launch(StartActivity.class).getClass());

        // Logging out finishes the main screen and clears the stored JWT, which the null check
        // confirms.
        Activity login = AppSteps.openDrawerEntry(main, "logout");
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(main.isFinishing());
        assertNull(new LocalStorage(app).getJwtToken());

        type(login, R.id.input_email, "anna@example.org");
        type(login, R.id.input_password, "wrong-password");
        login.findViewById(R.id.btn_login).performClick();
        // After a wrong password the app stays on the login screen, shows the credentials error
        // and empties the password field.
        assertEquals(LoginActivity.class, AppHost.follow(login).getClass());
        assertTrue(dialogText().contains(app.getString(R.string.err_code_wrong_credentials_message)));
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());

        login.findViewById(R.id.link_password_forget).performClick();
        Activity forgot = AppHost.follow(login);
        type(forgot, R.id.input_email, "nobody@example.org");
        forgot.findViewById(R.id.btn_send_new_password).performClick();
        assertEquals(ForgetPasswordActivity.class, AppHost.follow(forgot).getClass());
        assertTrue(dialogText().contains(app.getString(R.string.err_code_unexisting_mail_message)));
        // For a known mail the app returns to login with a toast, and the backend queues a
        // FORGOT_PASSWORD mail; the stored password is unchanged, so the old one still works
        // below.
        type(forgot, R.id.input_email, "anna@example.org");
        forgot.findViewById(R.id.btn_send_new_password).performClick();
        login = AppHost.follow(forgot);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(app.getString(R.string.suc_mail_sent), ShadowToast.getTextOfLatestToast());
        assertEquals("FORGOT_PASSWORD", Stored.outbox(backend).get(0).get("type").getAsString());

        type(login, R.id.input_email, "anna@example.org");
        type(login, R.id.input_password, "secret123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class, AppHost.follow(login).getClass());
        // A successful login stores a JWT again, checked as non-empty.
        assertFalse(new LocalStorage(app).getJwtToken().isEmpty());
    }
}
