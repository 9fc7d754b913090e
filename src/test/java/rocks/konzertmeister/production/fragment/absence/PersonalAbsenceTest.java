package rocks.konzertmeister.production.fragment.absence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import stub.backend.Backend;
import stub.backend.BackendRows;

@RunWith(RobolectricTestRunner.class)
public class PersonalAbsenceTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs up, verifies the mail as the link in the mail would, and starts the app again. */
    static Activity verifiedUser(Backend backend, String firstname, String mail) {
        AppSteps.signUp(firstname, "Berg", mail, "secret123");
        BackendRows.user(backend, mail).addProperty("mailVerified", true);
        return AppHost.launch(StartActivity.class);
    }

    /** Taps an entry of the context menu dialog the last long-press opened. */
    static void contextAction(Activity main, int id) {
        DialogFragment menu = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("msgContextMenu");
        menu.getDialog().findViewById(id).performClick();
        AppHost.follow(main);
    }

    @Test
    public void createListAndDeleteMyAbsenceFromTheProfile() {
        Activity main = verifiedUser(backend, "Anna", "anna@example.org");
        AppSteps.openDrawerEntry(main, "profile");
        main.findViewById(R.id.profile_absences).performClick();
        AppHost.follow(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());

        main.findViewById(R.id.fab_absencelist_create).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.create_absence_description)).setText("Holidays");
        ((Spinner) main.findViewById(R.id.absence_strategy_spinner)).setSelection(2);
        AppSteps.approve(main);

        JsonObject row = BackendRows.table(backend, "absences").values().iterator().next();
        assertEquals("Holidays", row.get("description").getAsString());
        assertEquals("NO_INVITE", row.get("inviteStrategy").getAsString());
        assertEquals(BackendRows.user(backend, "anna@example.org").get("id"), row.get("kmUserId"));
        assertTrue(row.get("parentOrgId").isJsonNull());
        RecyclerView list = main.findViewById(R.id.absencelist);
        assertEquals(1, list.getAdapter().getItemCount());
        String shown = AppSteps.texts(AppSteps.row(list, 0));
        assertTrue(shown, shown.contains("Holidays") && shown.contains("Do not invite"));

        AppSteps.longPress(main, list, 0);
        contextAction(main, R.id.radioRepresentationActionDelete);
        AppSteps.answerDialog(main, DialogInterface.BUTTON_POSITIVE);
        assertTrue(BackendRows.table(backend, "absences").isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
