package rocks.konzertmeister.production.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.drawerlayout.widget.DrawerLayout;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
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
        assertEquals(ChooseSignupLoginActivity.class, AppHost.launch(StartActivity.class).getClass());
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);

        assertEquals(MainActivity.class, AppHost.launch(StartActivity.class).getClass());
    }
}
