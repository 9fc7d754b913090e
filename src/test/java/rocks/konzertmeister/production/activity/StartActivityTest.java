package rocks.konzertmeister.production.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.drawerlayout.widget.DrawerLayout;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.R;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void signupFromEmptyBackendLandsInMainAndTheNextStartLogsIn() {
        Activity choose = AppHost.launch(StartActivity.class);
        assertEquals(ChooseSignupLoginActivity.class, choose.getClass());

        choose.findViewById(R.id.link_goto_signup).performClick();
        Activity signup = AppHost.follow(choose);
        assertEquals(SignupActivity.class, signup.getClass());
        ((EditText) signup.findViewById(R.id.input_firstname)).setText("Anna");
        ((EditText) signup.findViewById(R.id.input_lastname)).setText("Berg");
        ((EditText) signup.findViewById(R.id.input_email)).setText("anna@example.org");
        ((EditText) signup.findViewById(R.id.input_password)).setText("secret123");
        ((EditText) signup.findViewById(R.id.input_password_repeat)).setText("secret123");
        ((CheckBox) signup.findViewById(R.id.checkbox_accept_tou)).setChecked(true);
        signup.findViewById(R.id.btn_signup).performClick();

        Activity main = AppHost.follow(signup);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);

        assertEquals(MainActivity.class, AppHost.launch(StartActivity.class).getClass());
    }
}
