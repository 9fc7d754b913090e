/*
 * Membership flows driven through the app UI against the stub backend: join requests, mail
 * invitations, member edits and removal, a member's sub-orgs, representatives and roles, and
 * member limits for an unpaid org. Tests seed rows into Stored tables with the obj helper, act
 * through taps followed by AppHost.follow or AppSteps.idle, then check both the stored JSON and
 * what the screen shows. The membership and invitations helpers read back the "memberships" table
 * and the outbox. The invite helper fills the add-member form of the first joined org and is
 * shared by two tests.
 */
package rocks.konzertmeister.production.fragment.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rocks.konzertmeister.production.fragment.org.ParentOrgTest.openJoinedOrg;
import static rocks.konzertmeister.production.fragment.org.ParentOrgTest.text;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import stub.backend.Stored;

public class MemberTest extends AppTest {

    /** A guest finds the org, asks to join, withdraws and asks again; the leader accepts. */
    @Test
    public void guestAsksToJoinAndTheLeaderAccepts() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        // Anna logs out so Ben can sign up in the same app, the org already existing in the
        // backend.
        AppSteps.openDrawerEntry(main, "logout");

        main = AppSteps.signUpVerified(backend, "Ben", "Kurz", "ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "assoications");
        SearchView search = main.findViewById(R.id.f_orglist_org_list_search_input);
        // The lower-case query "chor" must still find "Chor Wien", with exactly one hit.
        search.setQuery("chor", false);
        AppHost.follow(main);
        ListView hits = main.findViewById(R.id.f_orglist_org_list_searchresult);
        assertEquals(1, hits.getAdapter().getCount());
        hits.performItemClick(null, 0, 0);
        AppHost.follow(main);
        assertEquals("Chor Wien", text(main, R.id.f_parentorg_details_tab_general_org_title));
        main.findViewById(R.id.btn_request_membership).performClick();
        AppHost.follow(main);
        assertEquals("REQUESTED", membership(org.getId(), "ben@example.org").get("state").getAsString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_cancel_membership_request).getVisibility());
        main.findViewById(R.id.btn_cancel_membership_request).performClick();
        AppHost.follow(main);
        // Withdrawing deletes the membership row instead of changing its state, so the lookup
        // returns null.
        assertEquals(null, membership(org.getId(), "ben@example.org"));
        // Ben asks again so that Anna, logging in next, finds a pending request to accept.
        main.findViewById(R.id.btn_request_membership).performClick();
        AppHost.follow(main);
        AppSteps.openDrawerEntry(main, "logout");

        main = AppSteps.logIn("anna@example.org", "secret123");
        AppSteps.openDrawerEntry(main, "assoications");
        openJoinedOrg(main, 0);
        ListView members = main.findViewById(R.id.f_parentorg_details_tab_members_list);
        // Anna and Ben are listed; row 1 is Ben, still pending until accepted.
        assertEquals(2, members.getAdapter().getCount());
        KmUserDto ben = (KmUserDto) members.getAdapter().getItem(1);
        assertTrue(ben.isPending());
        members.performItemClick(null, 1, 1);
        AppHost.follow(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_accept_membership).getVisibility());
        main.findViewById(R.id.btn_accept_membership).performClick();
        AppHost.follow(main);
        assertEquals("APPROVED", membership(org.getId(), "ben@example.org").get("state").getAsString());
        // The list is looked up again after the accept so the check reads the reloaded rows.
        members = main.findViewById(R.id.f_parentorg_details_tab_members_list);
        assertEquals(false, ((KmUserDto) members.getAdapter().getItem(1)).isPending());
    }

    /**
     * The leader invites a member by mail, resends the invitation, deactivates
     * the member, edits the unregistered member, filters and removes; a full unpaid plan stops adding.
     */
    @Test
    public void leaderInvitesEditsAndRemovesMembersUpToThePlan() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        invite(main, "Carl", "Dorn", "carl@example.org");
        JsonObject carl = membership(org.getId(), "carl@example.org");
        // An invited member is APPROVED at once, and exactly one INVITATION mail sits in the
        // outbox.
        assertEquals("APPROVED", carl.get("state").getAsString());
        assertEquals(1, invitations());

        ListView members = main.findViewById(R.id.f_parentorg_details_tab_members_list);
        assertEquals(2, members.getAdapter().getCount());
        members.performItemClick(null, 1, 1);
        AppHost.follow(main);
        assertEquals("Carl", text(main, R.id.f_orgmember_details_tab_general_firstname));
        main.findViewById(R.id.btn_resend_invitation).performClick();
        AppHost.follow(main);
        // Resending adds a second mail rather than replacing the first, so the count rises to 2.
        assertEquals(2, invitations());
        main.findViewById(R.id.btn_deactivate_member).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // carl is the stored row fetched before the deactivation; the check reads its "active"
        // flag straight from that object.
        assertFalse(carl.get("active").getAsBoolean());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_activate_member).getVisibility());
        main.findViewById(R.id.f_orgmember_details_edit).performClick();
        AppSteps.idle();
        ((EditText) main.findViewById(R.id.f_edit_member_lastname)).setText("Dornbach");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Dornbach", Stored.user(backend, "carl@example.org").get("lastname").getAsString());
        assertEquals("Dornbach", text(main, R.id.f_orgmember_details_tab_general_lastname));

        main.onBackPressed();
        AppHost.follow(main);
        members = main.findViewById(R.id.f_parentorg_details_tab_members_list);
        ((EditText) main.findViewById(R.id.filter)).setText("dorn");
        AppHost.follow(main);
        assertEquals(1, members.getAdapter().getCount());
        AppSteps.deleteWithCab(members, 0);
        AppHost.follow(main);
        assertEquals(null, membership(org.getId(), "carl@example.org"));

        // Nine members with ids 1000 to 1008 are seeded. With Anna that makes ten, since Carl was
        // removed, and the org was never paid.
        for (long id = 1000; id < 1009; id++) {
            Stored.table(backend, "users").put(id, obj("id", id, "firstname", "M" + id, "lastname", "N", "mail", id + "@example.org"));
            Stored.table(backend, "memberships").put(id, obj("id", id, "orgId", org.getId(), "kmUserId", id,
                    "roleId", 1, "state", "APPROVED", "active", true, "tags", new JsonArray()));
        }
        main.onBackPressed();
        // The refresh reloads the org list, so the reopened org knows the seeded members.
        AppSteps.pullToRefresh(main.findViewById(R.id.swiperefresh));
        openJoinedOrg(main, 0);
        main.findViewById(R.id.f_parentorg_details_tab_members_add_member).performClick();
        AppSteps.idle();
        // The add button now shows a dialog instead of the invite form, so the form's first-name
        // field is absent.
        assertEquals(null, main.findViewById(R.id.f_add_invite_member_firstname));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The leader opens a member and sees the member's sub-orgs, representative (and removes it) and roles. */
    @Test
    public void leaderSeesAMembersSubOrgsRepresentativesAndRoles() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        long sub = 2000;
        // A sub-org "Sopran" with the main org as parent; row 1003 below gives Carl a membership
        // there too.
        Stored.table(backend, "orgs").put(sub, obj("id", sub, "name", "Sopran", "parentId", org.getId(), "grouporg", false, "sort", 1));
        for (long id = 1001; id <= 1002; id++) {
            Stored.table(backend, "users").put(id, obj("id", id, "firstname", id == 1001 ? "Carl" : "Dora", "lastname", "Muster", "registered", true));
            Stored.table(backend, "memberships").put(id, obj("id", id, "orgId", org.getId(), "kmUserId", id, "roleId", 1, "state", "APPROVED", "tags", new JsonArray()));
        }
        Stored.table(backend, "memberships").put(1003L, obj("id", 1003, "orgId", sub, "kmUserId", 1001, "roleId", 1, "state", "APPROVED", "tags", new JsonArray()));
        // Dora (1002) is recorded as Carl's (1001) representative in the main org, and Carl holds
        // the role "Kassa".
        Stored.table(backend, "representations").put(3000L, obj("id", 3000, "parentKmUserId", 1002, "childKmUserId", 1001, "parentOrgId", org.getId(), "mode", "WRITE"));
        Stored.table(backend, "roles").put(4000L, obj("id", 4000, "orgId", org.getId(), "name", "Kassa", "active", true, "permissions", new JsonArray()));
        Stored.table(backend, "roleassignments").put(4001L, obj("id", 4001, "orgId", org.getId(), "kmUserId", 1001, "roleId", 4000));
        openJoinedOrg(main, 0);

        ListView members = main.findViewById(R.id.f_parentorg_details_tab_members_list);
        // Row 1 opens Carl's member screen; its orgs tab lists only "Sopran", and one entry
        // appears in the role list.
        members.performItemClick(null, 1, 1);
        AppHost.follow(main);
        ListView subOrgs = main.findViewById(R.id.f_orgmember_details_tab_orgs_list);
        assertEquals("Sopran", ((OrgDto) subOrgs.getAdapter().getItem(0)).getName());
        assertEquals(1, subOrgs.getAdapter().getCount());
        RecyclerView roles = main.findViewById(R.id.orgswithrolelist);
        assertEquals(1, roles.getAdapter().getItemCount());

        AppSteps.openTab(main, R.id.fragment_orgmember_details_tabs, R.string.sw_representations);
        RecyclerView representatives = main.findViewById(R.id.representationlist);
        assertEquals(1, representatives.getAdapter().getItemCount());
        // The first row of the representation list is long-clicked, and the delete action is
        // confirmed with the positive button.
        representatives.getChildAt(0).performLongClick();
        AppSteps.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioRepresentationActionDelete).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "representations").isEmpty());
        assertEquals(0, representatives.getAdapter().getItemCount());
    }

    /**
     * Rules: the admin may not leave; a join request is not accepted past the unpaid plan's
     * included members, but is once the org is paid.
     */
    @Test
    public void adminStaysAndAFullUnpaidPlanTakesNoRequestUntilPaid() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        // Ten seeded users: Aaron (1000) only requests to join, the other nine are APPROVED.
        // Together with Anna that makes ten approved members.
        for (long id = 1000; id < 1010; id++) {
            Stored.table(backend, "users").put(id, obj("id", id, "firstname", id == 1000 ? "Aaron" : "M" + id, "lastname", "N", "registered", true));
            Stored.table(backend, "memberships").put(id, obj("id", id, "orgId", org.getId(), "kmUserId", id,
                    "roleId", 1, "state", id == 1000 ? "REQUESTED" : "APPROVED", "active", true, "tags", new JsonArray()));
        }
        openJoinedOrg(main, 0);
        main.findViewById(R.id.btn_leave_membership).performClick();
        // The neutral button is pressed on the leave dialog, and Anna, the admin, stays APPROVED.
        AppSteps.tapDialogButton(DialogInterface.BUTTON_NEUTRAL);
        AppHost.follow(main);
        assertEquals("APPROVED", membership(org.getId(), "anna@example.org").get("state").getAsString());

        ListView members = main.findViewById(R.id.f_parentorg_details_tab_members_list);
        assertEquals("Aaron", ((KmUserDto) members.getAdapter().getItem(0)).getFirstname());
        members.performItemClick(null, 0, 0);
        AppHost.follow(main);
        main.findViewById(R.id.btn_accept_membership).performClick();
        AppHost.follow(main);
        // Accepting Aaron is refused while the org is unpaid: his state stays REQUESTED and a
        // dialog is shown, which the positive button then closes.
        assertEquals("REQUESTED", Stored.table(backend, "memberships").get(1000L).get("state").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Paying in the backend alone, without reloading the screen, is enough for the same accept
        // button to succeed.
        Stored.pay(backend, org.getId());
        main.findViewById(R.id.btn_accept_membership).performClick();
        AppHost.follow(main);
        assertEquals("APPROVED", Stored.table(backend, "memberships").get(1000L).get("state").getAsString());
    }

    /**
     * Hanna, invited from the members tab, signs up with the code of her invitation mail;
     * she is told she was added and opens the organisation from there.
     */
    @Test
    public void invitedMemberSignsUpWithTheMailedCodeAndOpensTheOrgFromItsNotification() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.createOrg(main, "Chor Wien");
        invite(main, "Hanna", "Lind", "hanna@example.org");
        AppSteps.openDrawerEntry(main, "logout");
        Activity choose = AppHost.launch(StartActivity.class);
        // The code is read from the first INVITATION mail in the stub outbox, the one sent by
        // invite above.
        String code = Stored.outbox(backend).stream().filter(m -> m.get("type").getAsString().equals("INVITATION"))
                .findFirst().get().get("invitationCode").getAsString();
        choose.findViewById(R.id.link_goto_signup_invitation).performClick();
        Activity signup = AppHost.follow(choose);
        ((EditText) signup.findViewById(R.id.input_invitationcode)).setText(code);
        AppHost.follow(signup);
        // Entering the code fills in the invited mail address on the sign-up form.
        assertEquals("hanna@example.org", ((EditText) signup.findViewById(R.id.input_email)).getText().toString());
        ((EditText) signup.findViewById(R.id.input_password)).setText("secret789");
        ((EditText) signup.findViewById(R.id.input_password_repeat)).setText("secret789");
        ((CheckBox) signup.findViewById(R.id.checkbox_accept_tou)).setChecked(true);
        signup.findViewById(R.id.btn_signup).performClick();
        // follow returns the activity started by the sign-up, which must be MainActivity.
        main = AppHost.follow(signup);
        assertEquals(MainActivity.class, main.getClass());

        AppSteps.openDrawerEntry(main, "notifications");
        ListView list = main.findViewById(R.id.f_notificationlist_list);
        assertEquals(1, list.getAdapter().getCount());
        // The expected text is the formatted string with the inviter's full name and the org name,
        // plus the trailing newline AppSteps.texts yields.
        assertEquals(main.getString(R.string.not_member_added, "Anna Berg", "Chor Wien") + "\n",
                AppSteps.texts(list.getAdapter().getView(0, null, list).findViewById(R.id.notification_list_item_message)));
        list.performItemClick(null, 0, 0);
        AppHost.follow(main);
        assertEquals("Chor Wien", text(main, R.id.f_parentorg_details_tab_general_org_title));
    }

    /** Opens the first org of the org list and adds a member by name and mail from its members tab. */
    private static void invite(Activity main, String firstname, String lastname, String mail) {
        // Always uses row 0 of the joined list, so with several orgs it is the first listed one
        // that receives the member.
        openJoinedOrg(main, 0);
        main.findViewById(R.id.f_parentorg_details_tab_members_add_member).performClick();
        AppSteps.idle();
        ((EditText) main.findViewById(R.id.f_add_invite_member_firstname)).setText(firstname);
        ((EditText) main.findViewById(R.id.f_add_invite_member_lastname)).setText(lastname);
        ((EditText) main.findViewById(R.id.f_add_invite_member_email)).setText(mail);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
    }

    private long invitations() {
        // Counts every INVITATION mail in the outbox, so each resend adds one.
        return Stored.outbox(backend).stream().filter(m -> m.get("type").getAsString().equals("INVITATION")).count();
    }

    /**
     * Reads the arguments as key, value pairs and turns each value into JSON with Gson, e.g.
     * obj("id", 5, "name", "x") gives {"id":5,"name":"x"}. Keys must be Strings, and an odd count
     * throws ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private JsonObject membership(long orgId, String mail) {
        // The user is found by mail first, and their id is then matched with the org id across the
        // memberships.
        long uid = Stored.user(backend, mail).get("id").getAsLong();
        // Returns null when no row matches, which lets tests check that a membership was withdrawn
        // or removed.
        return Stored.table(backend, "memberships").values().stream()
                .filter(m -> m.get("orgId").getAsLong() == orgId && m.get("kmUserId").getAsLong() == uid).findFirst().orElse(null);
    }
}
