/*
 * Has a leader enter an absence for a member from the org overview, through the UI, then checks
 * the stored row, the effect on an open invitation, the list and the deletion. The rehearsal is
 * seeded before the absence is saved, so saving can answer Ben's invitation; the test reads that
 * answer from the attendances table. Deletion goes through a long press, the context menu and a
 * confirming dialog, after which both the table and the list adapter must be empty.
 */
package rocks.konzertmeister.production.fragment.absence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

public class OrgAbsenceTest extends AppTest {

    /** The absence answers the member's open invitation in its time "not attending". */
    @Test
    public void leaderEntersListsAndDeletesAMembersAbsenceFromTheOverview() {
        Activity main = AreaSteps.leaderWithMember(backend);
        // leaderWithMember creates a single org, so the first key is its id.
        long orgId = Stored.table(backend, "orgs").keySet().iterator().next();
        // Seeded before the absence is saved, so Ben has an open invitation for the absence to
        // answer.
        long rehearsal = Stored.appointment(backend, orgId, "Rehearsal", 2, new JsonObject());
        main.findViewById(R.id.parentorg_absences).performClick();
        AppHost.follow(main);
        // The empty-state view is shown while the org has no absences.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());

        main.findViewById(R.id.fab_absencelist_create).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.create_absence_description)).setText("Concert tour");
        Spinner members = main.findViewById(R.id.absence_member_spinner);
        // Selects the member whose label is exactly "Ben Kurz"; if none matches, the spinner keeps
        // its default.
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            if ("Ben Kurz".equals(members.getAdapter().getItem(i))) members.setSelection(i);
        }
        ((Spinner) main.findViewById(R.id.absence_strategy_spinner)).setSelection(1);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        // The only absence row, written by the form.
        JsonObject row = Stored.table(backend, "absences").values().iterator().next();
        // The absent member is Ben and the creator is the leader, as kept in separate fields.
        assertEquals(Stored.user(backend, "ben@example.org").get("id"), row.get("kmUserId"));
        assertEquals(Stored.user(backend, "anna@example.org").get("id"), row.get("creatorKmUserId"));
        // The absence is tied to the org it was entered from.
        assertEquals(orgId, row.get("parentOrgId").getAsLong());
        // Ben's answer for the rehearsal; get() throws if saving created none.
        JsonObject answer = Stored.table(backend, "attendances").values().stream().filter(a -> a.get("appointmentId").getAsLong() == rehearsal
                && a.get("kmUserId").equals(row.get("kmUserId"))).findFirst().get();
        // The automatic answer carries the absence's description.
        assertEquals("Concert tour", answer.get("description").getAsString());
        assertFalse(answer.get("attending").getAsBoolean());
        RecyclerView list = main.findViewById(R.id.absencelist);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's texts double as the failure message.
        String shown = AppSteps.texts(AppSteps.row(list, 0));
        assertTrue(shown, shown.contains("Ben Kurz") && shown.contains("Concert tour"));

        // A long press on row 0 opens the context menu.
        AppSteps.longPress(main, list, 0);
        AppSteps.contextAction(main, R.id.radioRepresentationActionDelete);
        // Confirms the deletion in the dialog.
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // The row is gone from the backend.
        assertTrue(Stored.table(backend, "absences").isEmpty());
        // The same adapter is emptied, so the list updates in place.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
