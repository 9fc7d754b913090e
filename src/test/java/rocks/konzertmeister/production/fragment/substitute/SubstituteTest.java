/*
 * Tests, through the running app, a leader managing substitutes from the organisation's overview:
 * creating, filtering, editing and deleting them. `fillForm` fills and saves the form the same way
 * for a new or an existing substitute. The private `substitute` helper then finds the stored
 * substitute row for a mail, to check what the backend saved.
 */
package rocks.konzertmeister.production.fragment.substitute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.absence.AreaSteps;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Stored;

public class SubstituteTest extends AppTest {

    /** Fills the substitute form's names and mail; the agreement box, shown for a new substitute or a new mail, is ticked. */
    private static void fillForm(Activity main, String firstname, String lastname, String mail) {
        // The first and last name inputs are the first two children of one layout, so the order of
        // those children matters here.
        ViewGroup names = main.findViewById(R.id.create_substitute_name_layout);
        ((EditText) names.getChildAt(0)).setText(firstname);
        ((EditText) names.getChildAt(1)).setText(lastname);
        ((EditText) main.findViewById(R.id.tou_substitute_mail)).setText(mail);
        ((CheckBox) main.findViewById(R.id.tou_substitute_agreement_box)).setChecked(true);
        // Saves the form and waits for the backend reply, so callers can read the stored data
        // right after.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
    }

    /**
     * Finds the substitute whose embedded user has the id of that mail's user. Returns null if
     * there is none, and the user for the mail must exist.
     */
    private JsonObject substitute(String mail) {
        long uid = Stored.user(backend, mail).get("id").getAsLong();
        return Stored.table(backend, "substitutes").values().stream()
                .filter(s -> s.getAsJsonObject("kmUser").get("id").getAsLong() == uid).findFirst().orElse(null);
    }

    @Test
    public void leaderCreatesSearchesEditsAndDeletesSubstitutesFromTheOverview() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        // Pays for the organisation before the substitutes screen is opened, since substitutes
        // need the paid plan.
        Stored.pay(backend, org.getId());
        AppSteps.openDrawerEntry(main, "assoications");
        // Reloads the organisation list before the organisation is opened.
        AppSteps.pullToRefresh(main.findViewById(R.id.swiperefresh));
        AreaSteps.openOrg(main);
        main.findViewById(R.id.parentorg_substitutes).performClick();
        AppHost.follow(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());

        main.findViewById(R.id.fab_substitute_create).performClick();
        AppHost.follow(main);
        ((CheckBox) main.findViewById(R.id.tou_substitute_inform_box)).setChecked(true);
        fillForm(main, "Carla", "Moser", "carla@example.org");
        main.findViewById(R.id.fab_substitute_create).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.tou_substitute_mail)).setText("dieter@example.org");
        ((EditText) main.findViewById(R.id.tou_substitute_mail)).setText("");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tou_substitute_agreement_box).getVisibility());
        fillForm(main, "Dieter", "Eck", "dieter@example.org");
        JsonObject carla = substitute("carla@example.org");
        assertEquals(org.getId().longValue(), carla.get("orgId").getAsLong());
        assertTrue(carla.get("informAppointment").getAsBoolean() && carla.get("active").getAsBoolean());
        // Creating a substitute with a new mail creates a user for that mail, and that user is not
        // registered.
        assertFalse(Stored.user(backend, "carla@example.org").get("registered").getAsBoolean());
        RecyclerView list = main.findViewById(R.id.substitutelist);
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) main.findViewById(R.id.filter)).setText("mos");
        AppHost.follow(main);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains("Carla"));

        AppSteps.longPress(main, list, 0);
        AppSteps.contextAction(main, R.id.radioSubstituteContextActionEdit);
        ((CheckBox) main.findViewById(R.id.edit_substitute_active_box)).setChecked(false);
        fillForm(main, "Carla", "Moser-Lind", "carla@example.org");
        // The new last name is saved on the substitute's user record, not only on the substitute.
        assertEquals("Moser-Lind", Stored.user(backend, "carla@example.org").get("lastname").getAsString());
        assertFalse(substitute("carla@example.org").get("active").getAsBoolean());

        ((EditText) main.findViewById(R.id.filter)).setText("");
        AppHost.follow(main);
        assertEquals(2, list.getAdapter().getItemCount());
        AppSteps.longPress(main, list, 0);
        // Records the row's text before deleting it, so the remaining row can be shown to be the
        // other substitute.
        String deleted = AppSteps.texts(AppSteps.row(list, 0));
        AppSteps.contextAction(main, R.id.radioSubstituteContextActionDelete);
        assertEquals(1, Stored.table(backend, "substitutes").size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(AppSteps.texts(AppSteps.row(list, 0)).equals(deleted));
    }
}
