/*
 * Drives an organisation's life through the app's screens under Robolectric and checks the result
 * in the backend's stored tables, which the tests also seed directly where the screens offer no
 * way to build a case. Each test signs users up or logs them in through AppSteps, creates an org,
 * opens it from the joined list with openJoinedOrg, then clicks views, taps menu items and
 * confirms dialogs. After every action it calls AppHost.follow or AppSteps.idle before it asserts,
 * so pending UI work and requests finish first. The backend field comes from AppTest, and
 * SubOrgTest reuses the static helpers openJoinedOrg and text.
 */
package rocks.konzertmeister.production.fragment.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import stub.backend.Stored;

public class ParentOrgTest extends AppTest {

    /** Create an organisation with its address; it is stored and listed as mine. */
    @Test
    public void createdOrgIsStoredAndListedWithTheCreatorAsLeader() {
        // signUpVerified leaves the user logged in and returns the activity that every later
        // findViewById call reads from.
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");

        // The orgs table is keyed by org id, so the id in the DTO that createOrg returns finds the
        // row the backend stored.
        JsonObject row = Stored.table(backend, "orgs").get(org.getId());
        assertEquals("Chor Wien", row.get("name").getAsString());
        // The test passes only a name, so the city "Wien" must come from the address
        // AppSteps.createOrg fills in.
        assertEquals("Wien", row.getAsJsonObject("address").get("city").getAsString());
        // Only one user exists at this point, so the first row of the users table is Anna, and her
        // id must be the org's admin.
        long anna = Stored.table(backend, "users").values().iterator().next().get("id").getAsLong();
        assertEquals(anna, row.get("adminKmUserId").getAsLong());
        // The creator's role id is 2, the same roleId the handover test stores for its leader row,
        // and the approved count of 1 is the creator alone.
        assertEquals(Integer.valueOf(2), org.getLiRoleId());
        assertEquals(Integer.valueOf(1), org.getNumApprovedMembers());
        // getView(0, null, joined) builds the first row straight from the adapter, so no layout
        // pass is needed before its title is read.
        ListView joined = main.findViewById(R.id.f_orglist_org_list_joined);
        TextView title = joined.getAdapter().getView(0, null, joined).findViewById(R.id.org_list_item_title);
        assertEquals("Chor Wien", title.getText().toString());
        // The creator must also hold an APPROVED membership row linking this org to her id,
        // besides being recorded as admin.
        assertTrue(Stored.table(backend, "memberships").values().stream().anyMatch(m -> m.get("orgId").getAsLong() == org.getId()
                && m.get("kmUserId").getAsLong() == anna && m.get("state").getAsString().equals("APPROVED")));
    }

    /** The leader opens the org, sees its overview and birthdays, renames it and deletes it. */
    @Test
    public void leaderSeesOverviewAndBirthdaysRenamesAndDeletesOrg() {
        // The user allowed notifications before, so the app asks for no permission whose answer would be pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        // The stored user row is edited in place after sign-up and before the org is opened, so
        // the overview and the birthday list load with this birthday.
        Stored.table(backend, "users").values().iterator().next().addProperty("birthday", "1990-03-04T00:00:00+01:00");
        openJoinedOrg(main, 0);

        // The leaders and admin fields both show Anna, because she is the only leader and also the
        // admin.
        assertEquals("Chor Wien", text(main, R.id.f_parentorg_details_tab_general_org_title));
        assertEquals("Anna Berg", text(main, R.id.f_parentorg_details_tab_general_org_leaders));
        assertEquals("Anna Berg", text(main, R.id.f_parentorg_details_tab_general_org_admin));
        // Only the leading count is checked: "1 " must start the text, and the words after it are
        // not compared.
        assertTrue(text(main, R.id.f_parentorg_details_tab_general_org_num_members).startsWith("1 "));
        assertEquals(View.VISIBLE, main.findViewById(R.id.parentorg_birthdays_layout).getVisibility());

        // The birthday list groups users; one group whose first child is Anna shows the birthday
        // set above was served.
        main.findViewById(R.id.parentorg_birthdays).performClick();
        AppHost.follow(main);
        ExpandableListView birthdays = main.findViewById(R.id.org_birthdaylist);
        assertEquals(1, birthdays.getExpandableListAdapter().getGroupCount());
        assertEquals("Anna", ((KmUserDto) birthdays.getExpandableListAdapter().getChild(0, 0)).getFirstname());
        // Back returns to the overview, and idle lets the fragment transaction finish before the
        // next view lookup.
        main.onBackPressed();
        AppSteps.idle();

        // After the rename is saved, both the stored name and the overview title change, so the
        // overview must reload once the save completes.
        main.findViewById(R.id.f_parentorg_details_tab_general_org_edit).performClick();
        AppSteps.idle();
        ((EditText) main.findViewById(R.id.f_edit_parent_org_org_name)).setText("Chor Wien Mitte");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Chor Wien Mitte", Stored.table(backend, "orgs").get(org.getId()).get("name").getAsString());
        assertEquals("Chor Wien Mitte", text(main, R.id.f_parentorg_details_tab_general_org_title));

        main.findViewById(R.id.f_parentorg_details_tab_general_org_edit).performClick();
        AppSteps.idle();
        // pickGalleryImage answers the chooser opened by the avatar button, and follow waits for
        // the upload it triggers.
        pickGalleryImage(main, main.findViewById(R.id.f_edit_parent_org_avatar_button));
        AppHost.follow(main);
        // The reset assertions below read this same object again, so they hold only if the backend
        // changes the stored row in place instead of replacing it.
        JsonObject row = Stored.table(backend, "orgs").get(org.getId());
        assertFalse(row.get("imageGenerated").getAsBoolean());
        assertTrue(row.get("imageUrl").getAsString().contains("/img/org-"));
        // Resetting the avatar sets imageGenerated to true and removes the imageUrl property
        // entirely, rather than leaving it empty.
        main.findViewById(R.id.reset_avatar_button).performClick();
        AppHost.follow(main);
        assertTrue(row.get("imageGenerated").getAsBoolean());
        assertFalse(row.has("imageUrl"));
        // Deleting after confirmation removes the org row and every membership, and the joined
        // list empties without a manual refresh.
        main.findViewById(R.id.btn_delete_parentorg).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertFalse(Stored.table(backend, "orgs").containsKey(org.getId()));
        assertTrue(Stored.table(backend, "memberships").isEmpty());
        assertEquals(0, ((ListView) main.findViewById(R.id.f_orglist_org_list_joined)).getAdapter().getCount());
    }

    /** The admin hands the org over to another leader, who accepts; then the former admin leaves. */
    @Test
    public void adminHandsOverToALeaderWhoAcceptsThenTheFormerAdminLeaves() {
        // Ben signs up first and logs out so that a second account exists; Anna then creates the
        // org and is its only member.
        Activity main = AppSteps.signUpVerified(backend, "Ben", "Kurz", "ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "logout");
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        // Ben is found by first name instead of by position, so the order of the users table does
        // not matter.
        long ben = Stored.table(backend, "users").values().stream().filter(u -> u.get("firstname").getAsString().equals("Ben"))
                .findFirst().get().get("id").getAsLong();
        // A leader membership for Ben is written straight into the table under key 999, which
        // skips any invite flow; role id 2 matches the role the creator got.
        JsonObject leader = new JsonObject();
        leader.addProperty("orgId", org.getId());
        leader.addProperty("kmUserId", ben);
        leader.addProperty("roleId", 2);
        leader.addProperty("state", "APPROVED");
        leader.add("tags", new JsonArray());
        Stored.table(backend, "memberships").put(999L, leader);
        openJoinedOrg(main, 0);

        main.findViewById(R.id.f_parentorg_details_tab_general_org_edit).performClick();
        AppSteps.idle();
        // The admin field opens a user selection, which for this org lists both leaders.
        main.findViewById(R.id.f_edit_parent_org_org_admin).performClick();
        AppHost.follow(main);
        ListView leaders = main.findViewById(R.id.fragment_kmuser_selection_kmuser_list);
        // With exactly two entries, index 1 is taken to be Ben; this depends on the adapter's
        // order.
        assertEquals(2, leaders.getAdapter().getCount());
        leaders.getAdapter().getView(1, null, leaders).performClick();
        // The same approve item is tapped twice: once on the selection screen and once on the edit
        // form it returns to.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // Saving does not change the admin yet; it stores one pending admintransitions row and
        // shows the handover notice.
        assertEquals(1, Stored.table(backend, "admintransitions").size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.f_parentorg_details_tab_general_org_admin_trans_layout).getVisibility());
        AppSteps.openDrawerEntry(main, "logout");

        // "assoications" is the drawer key that opens the org list, which must happen before
        // openJoinedOrg can find the joined list.
        main = AppSteps.logIn("ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "assoications");
        openJoinedOrg(main, 0);
        // Ben accepts by tapping the notice and confirming: he becomes admin, the transition row
        // is removed and the notice is hidden.
        main.findViewById(R.id.f_parentorg_details_tab_general_org_admin_trans_layout).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertEquals(ben, Stored.table(backend, "orgs").get(org.getId()).get("adminKmUserId").getAsLong());
        assertTrue(Stored.table(backend, "admintransitions").isEmpty());
        assertEquals("Ben Kurz", text(main, R.id.f_parentorg_details_tab_general_org_admin));
        assertEquals(View.GONE, main.findViewById(R.id.f_parentorg_details_tab_general_org_admin_trans_layout).getVisibility());
        AppSteps.openDrawerEntry(main, "logout");

        // Anna is now only a leader and may leave; only Ben's seeded row 999 remains in
        // memberships, and her own joined list is empty.
        main = AppSteps.logIn("anna@example.org", "secret123");
        AppSteps.openDrawerEntry(main, "assoications");
        openJoinedOrg(main, 0);
        main.findViewById(R.id.btn_leave_membership).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertEquals(1, Stored.table(backend, "memberships").size());
        assertEquals(0, ((ListView) main.findViewById(R.id.f_orglist_org_list_joined)).getAdapter().getCount());
    }

    /** The admin cancels the handover proposed to Ben; the notice goes and Ben is told. */
    @Test
    public void adminCancelsTheHandoverAndTheNoticeGoes() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        // Stored.member adds Ben to the org and returns his user id; Stored.role then gives him
        // role id 2 in it.
        long ben = Stored.member(backend, org.getId(), "Ben", "Kurz", "ben@example.org");
        Stored.role(backend, org.getId(), ben, 2);
        // As the handover the admin proposed is stored.
        Stored.insert(backend, "admintransitions", "orgId", org.getId(), "creatorKmUserId", Stored.userId(backend, "anna@example.org"),
                "nextAdminKmUserId", ben);
        // The seeded transition is found when the org opens, so the notice must already be visible
        // to its creator.
        openJoinedOrg(main, 0);
        View notice = main.findViewById(R.id.f_parentorg_details_tab_general_org_admin_trans_layout);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // For the admin who proposed the handover, tapping the notice and confirming cancels it
        // instead of accepting it.
        notice.performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "admintransitions").isEmpty());
        // The view looked up before the click is checked, so the same view instance must switch to
        // GONE while the fragment stays open.
        assertEquals(View.GONE, notice.getVisibility());
        // A notifications row addressed to Ben with typId 22 must exist; no other field of the row
        // is checked.
        assertTrue(Stored.table(backend, "notifications").values().stream()
                .anyMatch(n -> n.get("kmUserId").getAsLong() == ben && n.get("typId").getAsInt() == 22));
    }

    /**
     * Rules: a plain member gets no leader actions and no birthdays; a role granting
     * ORG_BIRTHDAY_READ shows them, as the permission context follows the stored roles.
     */
    @Test
    public void memberSeesNoLeaderActionsUntilARoleGrantsBirthdays() {
        // Ben signs up and logs out, then Anna signs up, creates the org and logs out, so that Ben
        // can later log in as a plain member.
        Activity main = AppSteps.signUpVerified(backend, "Ben", "Kurz", "ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "logout");
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        AppSteps.openDrawerEntry(main, "logout");
        long ben = Stored.table(backend, "users").values().stream().filter(u -> u.get("firstname").getAsString().equals("Ben"))
                .findFirst().get().get("id").getAsLong();
        // Ben's membership is seeded with roleId 1, the id the rule under test treats as a plain
        // member.
        JsonObject membership = new JsonObject();
        membership.addProperty("orgId", org.getId());
        membership.addProperty("kmUserId", ben);
        membership.addProperty("roleId", 1);
        membership.addProperty("state", "APPROVED");
        membership.add("tags", new JsonArray());
        Stored.table(backend, "memberships").put(999L, membership);

        main = AppSteps.logIn("ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "assoications");
        openJoinedOrg(main, 0);
        assertEquals("Anna Berg", text(main, R.id.f_parentorg_details_tab_general_org_leaders));
        assertEquals(View.GONE, main.findViewById(R.id.parentorg_birthdays_layout).getVisibility());
        // isShown is false when the view or any of its ancestors is not visible, so this holds
        // whether the button itself or its container is hidden.
        assertFalse(main.findViewById(R.id.f_parentorg_details_tab_general_org_edit).isShown());
        assertFalse(main.findViewById(R.id.f_parentorg_details_tab_members_add_member).isShown());

        // The role is stored under key 5000 with id 5000, and the assignment's roleId must equal
        // that id for the backend to link them.
        JsonObject role = new JsonObject();
        role.addProperty("id", 5000);
        role.addProperty("orgId", org.getId());
        role.addProperty("name", "Geburtstage");
        JsonArray permissions = new JsonArray();
        permissions.add("ORG_BIRTHDAY_READ");
        role.add("permissions", permissions);
        Stored.table(backend, "roles").put(5000L, role);
        JsonObject assignment = new JsonObject();
        assignment.addProperty("orgId", org.getId());
        assignment.addProperty("kmUserId", ben);
        assignment.addProperty("roleId", 5000);
        Stored.table(backend, "roleassignments").put(5001L, assignment);
        // Back returns to the org list, and pull-to-refresh reloads it before the org is opened
        // again, so the new role can take effect.
        main.onBackPressed();
        AppSteps.pullToRefresh(main.findViewById(R.id.swiperefresh));
        openJoinedOrg(main, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.parentorg_birthdays_layout).getVisibility());
    }

    /** Opened while the server is unreachable, the overview hides nothing for good: back online, the leader sees birthdays. */
    @Test
    public void overviewOpenedOfflineShowsTheLeadersSectionsOnceOnlineAgain() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.createOrg(main, "Chor Wien");
        // The backend is stopped before the org is opened, so this first opening of the overview
        // cannot load from the server.
        backend.stop();
        openJoinedOrg(main, 0);
        // listen(8090) brings the same backend object back on port 8090; the second opening must
        // then load everything, including the leader's sections.
        backend.listen(8090);
        // Leaving the overview that was opened offline, and idling, lets a fresh overview be built
        // when the org is opened again.
        main.onBackPressed();
        AppSteps.idle();
        openJoinedOrg(main, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.parentorg_birthdays_layout).getVisibility());
    }

    /** Picks a picture from the gallery through the image chooser the view opens (the user allowed access). */
    static void pickGalleryImage(Activity main, View chooser) {
        // createTempFile and write can throw IOException; it is rethrown as an AssertionError so
        // the test fails instead of needing a throws clause.
        try {
            File image = File.createTempFile("avatar", ".png");
            // A few bytes are written so the path the cursor reports points to an existing file
            // with content.
            Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            Uri uri = Uri.parse("content://gallery.test/images/7");
            // The fake cursor answers queries for this URI: moveToFirst succeeds, only the DATA
            // column has an index (0, every other column gets -1), and getString returns the temp
            // file's path for any column.
            shadowOf(main.getContentResolver()).setCursor(uri, new BaseCursor() {
                @Override
                public boolean moveToFirst() {
                    return true;
                }

                @Override
                public int getColumnIndexOrThrow(String column) {
                    return column.equals(MediaStore.Images.ImageColumns.DATA) ? 0 : -1;
                }

                @Override
                public String getString(int column) {
                    return image.getPath();
                }

                @Override
                public void close() {
                }
            });
            // With access already granted, picking goes straight to the gallery intent instead of
            // asking for READ_MEDIA_IMAGES first.
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            chooser.performClick();
            AppSteps.idle();
            // The chooser appears as an AlertDialog with a list; entry 1, passed as both position
            // and id, is the gallery choice.
            ListView options = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            options.performItemClick(options.getChildAt(1), 1, 1);
            AppSteps.idle();
            // The pick the app started for a result is answered with RESULT_OK and the URI as
            // data, which the app then resolves through the fake cursor above.
            ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps an org in the org list and waits for its tabs. */
    static void openJoinedOrg(Activity main, int position) {
        // The row is clicked with a null view and with the position as its id, then follow waits
        // until the org's tabs have loaded.
        ListView joined = main.findViewById(R.id.f_orglist_org_list_joined);
        joined.performItemClick(null, position, position);
        AppHost.follow(main);
    }

    static String text(Activity main, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
