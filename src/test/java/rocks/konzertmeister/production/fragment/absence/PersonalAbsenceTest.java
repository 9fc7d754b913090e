/*
 * Lets a user create and delete an absence of their own from the profile, through the UI. Strategy
 * spinner position 2 is checked to be stored as NO_INVITE and shown as "Do not invite". An absence
 * made here is tied to no org. Deletion goes through a long press, the context menu and a
 * confirming dialog.
 */
package rocks.konzertmeister.production.fragment.absence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import stub.backend.Stored;

public class PersonalAbsenceTest extends AppTest {

    @Test
    public void createListAndDeleteMyAbsenceFromTheProfile() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.openDrawerEntry(main, "profile");
        main.findViewById(R.id.profile_absences).performClick();
        AppHost.follow(main);
        // The empty-state view is shown while the user has no absences.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());

        main.findViewById(R.id.fab_absencelist_create).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.create_absence_description)).setText("Holidays");
        ((Spinner) main.findViewById(R.id.absence_strategy_spinner)).setSelection(2);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        JsonObject row = Stored.table(backend, "absences").values().iterator().next();
        assertEquals("Holidays", row.get("description").getAsString());
        // Spinner position 2 is stored as NO_INVITE.
        assertEquals("NO_INVITE", row.get("inviteStrategy").getAsString());
        assertEquals(Stored.user(backend, "anna@example.org").get("id"), row.get("kmUserId"));
        // Present as JSON null: a missing key would make get() return null and throw instead.
        assertTrue(row.get("parentOrgId").isJsonNull());
        RecyclerView list = main.findViewById(R.id.absencelist);
        assertEquals(1, list.getAdapter().getItemCount());
        String shown = AppSteps.texts(AppSteps.row(list, 0));
        // The row shows both the description and the label of the chosen strategy.
        assertTrue(shown, shown.contains("Holidays") && shown.contains("Do not invite"));

        AppSteps.longPress(main, list, 0);
        AppSteps.contextAction(main, R.id.radioRepresentationActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // Deleted from the backend as well.
        assertTrue(Stored.table(backend, "absences").isEmpty());
        // The adapter shown before is emptied in place.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
