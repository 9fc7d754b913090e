/*
 * Tests representations through the app's screens: a leader assigns a representative to a member,
 * the representative answers the member's appointment from the drawer, and the member sees the
 * representation, ends it or is told of it. Each test starts with newRepresentationForBen, which
 * leaves the app on the form for creating a representation for Ben. Results are checked in the
 * backend's stored tables, and appointments or answers are seeded there with Stored.
 */
package rocks.konzertmeister.production.fragment.representation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.fragment.absence.AreaSteps;
import rocks.konzertmeister.production.model.user.KmUserDto;
import stub.backend.Stored;

public class RepresentationTest extends AppTest {

    /** The position of the user with that first name in a list of users. */
    private static int position(ListAdapter users, String firstname) {
        // Scans the adapter from the start and casts each item to KmUserDto; if no first name
        // matches, it fails with an AssertionError that names the person.
        for (int i = 0; i < users.getCount(); i++) {
            if (firstname.equals(((KmUserDto) users.getItem(i)).getFirstname())) return i;
        }
        throw new AssertionError("no " + firstname);
    }

    /** Ben signs up, Anna adds him to her choir and opens the form for his new representative. */
    private Activity newRepresentationForBen() {
        // Ben signs up and logs out, then AreaSteps.leaderWithMember logs in a leader whose org's
        // members tab lists Ben.
        Activity main = AppSteps.signUp("Ben", "Kurz", "ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "logout");
        main = AreaSteps.leaderWithMember(backend);
        ListView members = main.findViewById(R.id.f_parentorg_details_tab_members_list);
        int ben = position(members.getAdapter(), "Ben");
        // Clicking Ben opens his member detail, whose create button opens the representation form.
        members.performItemClick(null, ben, ben);
        AppHost.follow(main);
        main.findViewById(R.id.fab_representationlist_create).performClick();
        AppHost.follow(main);
        return main;
    }

    /**
     * The leader makes herself Ben's representative, answers his appointment from the
     * drawer's representations; Ben sees who may act for him in his profile and ends it.
     */
    @Test
    public void leaderAssignsARepresentativeWhoAnswersForTheMemberUntilHeEndsIt() {
        Activity main = newRepresentationForBen();
        // The candidate list on the form holds exactly one entry, Anna, and clicking her row
        // selects her as representative.
        ListView candidates = main.findViewById(R.id.f_create_sub_org_org_member_list);
        assertEquals(1, candidates.getAdapter().getCount());
        candidates.getAdapter().getView(position(candidates.getAdapter(), "Anna"), null, candidates).performClick();
        ((Spinner) main.findViewById(R.id.representation_mode_spinner)).setSelection(1);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        // Only one representation exists, so the first row is the one just created.
        JsonObject row = Stored.table(backend, "representations").values().iterator().next();
        assertEquals(Stored.user(backend, "anna@example.org").get("id"), row.get("parentKmUserId"));
        assertEquals(Stored.user(backend, "ben@example.org").get("id"), row.get("childKmUserId"));
        assertEquals("WRITE", row.get("mode").getAsString());
        // Anna's user row is flagged representationParent once she represents someone.
        assertTrue(Stored.user(backend, "anna@example.org").get("representationParent").getAsBoolean());
        RecyclerView list = main.findViewById(R.id.representationlist);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains("Anna"));

        long orgId = row.get("parentOrgId").getAsLong();
        // The appointment is created after the representation, and a new StartActivity is launched
        // so the drawer's representations list loads it.
        long concert = Stored.appointment(backend, orgId, "Concert", 3, new JsonObject());
        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "representations");
        RecyclerView appointments = main.findViewById(R.id.appointment_list);
        // The newest appointment is taken to be the last row; the assertion below confirms it is
        // the concert.
        int item = appointments.getAdapter().getItemCount() - 1;
        assertTrue(AppSteps.texts(AppSteps.row(appointments, item)).contains("Concert"));
        AppSteps.row(appointments, item).performClick();
        AppHost.follow(main);
        main.findViewById(R.id.comp_attendance_buttons_button_positive).performClick();
        AppHost.follow(main);
        // The answer is looked up by appointment and by Ben's id, proving that Anna's tap recorded
        // attendance for Ben, not for herself.
        JsonObject answer = Stored.table(backend, "attendances").values().stream()
                .filter(a -> a.get("appointmentId").getAsLong() == concert && a.get("kmUserId").equals(row.get("childKmUserId"))).findFirst().get();
        assertTrue(answer.get("attending").getAsBoolean());

        AppSteps.openDrawerEntry(main, "logout");
        main = AppSteps.logIn("ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "profile");
        main.findViewById(R.id.profile_org_representation).performClick();
        AppHost.follow(main);
        list = main.findViewById(R.id.representationlist);
        assertEquals(1, list.getAdapter().getItemCount());
        String shown = AppSteps.texts(AppSteps.row(list, 0));
        assertTrue(shown, shown.contains("Anna") && shown.contains("Chor Wien"));
        // Ben ends the representation by long-pressing its row, choosing delete and confirming.
        AppSteps.longPress(main, list, 0);
        AppSteps.contextAction(main, R.id.radioRepresentationActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "representations").isEmpty());
        // After the representation ends, Ben's representationChild flag is false and the list
        // reference from before shows no rows.
        assertFalse(Stored.user(backend, "ben@example.org").get("representationChild").getAsBoolean());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * By mail: the leader names Clara, who has no account, by her mail; the list shows her, and
     * Ben's notifications tell him that she now represents him.
     */
    @Test
    public void representativeInvitedByMailIsListedAndAnnouncedToTheMember() {
        Activity main = newRepresentationForBen();
        ((EditText) main.findViewById(R.id.representation_create_mail_parent)).setText("clara@example.org");
        ((CheckBox) main.findViewById(R.id.btn_representation_add_accept)).setChecked(true);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        RecyclerView list = main.findViewById(R.id.representationlist);
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains("clara@example.org"));

        AppSteps.openDrawerEntry(main, "logout");
        main = AppSteps.logIn("ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "notifications");
        ListView notifications = main.findViewById(R.id.f_notificationlist_list);
        // The first notification row is rendered through the adapter, and its text must announce
        // the new representative by mail.
        String shown = AppSteps.texts(notifications.getAdapter().getView(0, null, notifications));
        assertTrue(shown, shown.contains("clara@example.org now represents you."));
    }

    /** On one screen the representative turns Ben's yes into maybe and back into yes; yes is kept. */
    @Test
    public void representativeTurnsAnAnswerBackOnOneScreen() {
        Activity main = newRepresentationForBen();
        ListView candidates = main.findViewById(R.id.f_create_sub_org_org_member_list);
        candidates.getAdapter().getView(position(candidates.getAdapter(), "Anna"), null, candidates).performClick();
        ((Spinner) main.findViewById(R.id.representation_mode_spinner)).setSelection(1);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject row = Stored.table(backend, "representations").values().iterator().next();
        long concert = Stored.appointment(backend, row.get("parentOrgId").getAsLong(), "Concert", 3, new JsonObject());
        // Stored.attendance returns Ben's stored answer row; setting attending to true stands for
        // a yes he already gave.
        JsonObject answer = Stored.attendance(backend, concert, row.get("childKmUserId").getAsLong());
        answer.addProperty("attending", true);

        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "representations");
        RecyclerView appointments = main.findViewById(R.id.appointment_list);
        AppSteps.row(appointments, appointments.getAdapter().getItemCount() - 1).performClick();
        AppHost.follow(main);
        main.findViewById(R.id.comp_attendance_buttons_button_maybe).performClick();
        AppHost.follow(main);
        // Maybe must keep the attending property as JSON null; if the property were removed, get
        // would return null and isJsonNull would throw.
        assertTrue(answer.get("attending").isJsonNull());
        main.findViewById(R.id.comp_attendance_buttons_button_positive).performClick();
        AppHost.follow(main);
        // Tapping yes again stores attending as the boolean true, equal to a JsonPrimitive of
        // true.
        assertEquals(new JsonPrimitive(true), answer.get("attending"));
    }
}
