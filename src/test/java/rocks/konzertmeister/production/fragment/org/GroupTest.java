/*
 * End-to-end tests that drive the app's group screens through the UI against the stub backend,
 * then check the backend's stored JSON tables ("orgs", "memberships", "users", "tags") as well as
 * the screen. Each test seeds data either through app flows (sign-up, org creation) or by writing
 * rows straight into Stored tables. After each tap it calls AppHost.follow or AppSteps.idle so the
 * next screen or dialog exists before the next view lookup. The helpers member, memberNames and
 * tagsOf share those tables, and tag drives the tag dialog that both the create form and the
 * member screen open.
 */
package rocks.konzertmeister.production.fragment.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static rocks.konzertmeister.production.fragment.org.ParentOrgTest.openJoinedOrg;
import static rocks.konzertmeister.production.fragment.org.ParentOrgTest.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.group.orgbased.GroupMembersTagGroupDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import stub.backend.Stored;

public class GroupTest extends AppTest {

    /** A leader of a paid org builds a tagged group, edits it and its members, and deletes it. */
    @Test
    public void leaderBuildsTaggedGroupEditsItsMembersAndDeletesIt() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        // Carl and Dora go straight into the stored tables, so the app learns of them only when it
        // next loads; the pay and pull-to-refresh that follow make the org list reload before the
        // org is opened.
        member(org, 1001, "Carl");
        member(org, 1002, "Dora");
        Stored.pay(backend, org.getId());
        AppSteps.pullToRefresh(main.findViewById(R.id.swiperefresh));
        openJoinedOrg(main, 0);

        main.findViewById(R.id.f_parentorg_details_tab_groups_add_group).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.f_create_group_name)).setText("Tenöre");
        ListView candidates = main.findViewById(R.id.f_create_group_member_list);
        // Three candidates are expected: Anna and the two seeded members. Row 1 is treated as
        // Carl, which the tag check on user 1001 confirms.
        assertEquals(3, candidates.getAdapter().getCount());
        // getView builds the row on its own with a null convertView, outside the list's layout, so
        // its tag icon can be clicked directly.
        tag(candidates.getAdapter().getView(1, null, candidates).findViewById(R.id.fragemnt_group_create_add_tag_icon), "Bass");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // The first "orgs" row carrying a "parentId" is taken as the new group; it is the live
        // stored object, so later checks on it see backend changes without reading it again.
        JsonObject group = Stored.table(backend, "orgs").values().stream().filter(o -> o.has("parentId")).findFirst().get();
        // Only Carl is a member, the one candidate the test tagged, and he holds just the tag
        // given in the create form.
        assertEquals(List.of("Carl"), memberNames(group));
        assertEquals(List.of("Bass"), tagsOf(group, 1001));

        ListView groups = main.findViewById(R.id.f_parentorg_details_tab_groups_list);
        assertEquals(1, groups.getAdapter().getCount());
        groups.performItemClick(null, 0, 0);
        AppHost.follow(main);
        main.findViewById(R.id.f_group_details_edit).performClick();
        AppSteps.idle();
        ((EditText) main.findViewById(R.id.f_edit_group_name)).setText("Tenöre und Bässe");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Tenöre und Bässe", group.get("name").getAsString());
        assertEquals("Tenöre und Bässe", text(main, R.id.f_group_details_tab_general_name));

        AppSteps.openTab(main, R.id.fragment_group_details_tabs, R.string.sw_members);
        main.findViewById(R.id.f_group_details_tab_members_add_member).performClick();
        AppHost.follow(main);
        ListView toAdd = main.findViewById(R.id.fragment_add_suborgs_members_list);
        // Row 1 of the add list is clicked; the next check expects Dora to have joined alongside
        // Carl.
        assertEquals(2, toAdd.getAdapter().getCount());
        toAdd.getAdapter().getView(1, null, toAdd).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals(List.of("Carl", "Dora"), memberNames(group));

        ListView members = main.findViewById(R.id.f_group_details_tab_members_kmuser_list);
        assertEquals(2, members.getAdapter().getCount());
        // Row 0 opens Carl's member screen, so the "Solo" tag below lands on user 1001 next to
        // "Bass".
        members.performItemClick(null, 0, 0);
        AppHost.follow(main);
        tag(main.findViewById(R.id.comp_assign_tags_input), "Solo");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals(List.of("Bass", "Solo"), tagsOf(group, 1001));
        // The toggle switches the members tab to the list grouped by tag, which is then read
        // through its expandable adapter.
        main.findViewById(R.id.comp_tag_org_toggle_tag).performClick();
        AppHost.follow(main);
        ExpandableListView byTag = main.findViewById(R.id.f_group_details_tab_members_org_based_list);
        assertEquals(3, byTag.getExpandableListAdapter().getGroupCount());
        assertEquals("Bass", ((GroupMembersTagGroupDto) byTag.getExpandableListAdapter().getGroup(0)).getTag().getTag());

        members = main.findViewById(R.id.f_group_details_tab_members_kmuser_list);
        // Row 1 is removed via the contextual action bar; Carl staying afterwards shows that row
        // was Dora.
        AppSteps.deleteWithCab(members, 1);
        AppHost.follow(main);
        assertEquals(List.of("Carl"), memberNames(group));
        main.onBackPressed();
        AppHost.follow(main);
        groups = main.findViewById(R.id.f_parentorg_details_tab_groups_list);
        // The long-click listener is called directly with a null view, which opens the group
        // action dialog for row 0.
        groups.getOnItemLongClickListener().onItemLongClick(groups, null, 0, 0);
        AppSteps.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioOrgRoleActionDelete).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // containsValue with the same object checks that the group's row itself was removed from
        // "orgs".
        assertFalse(Stored.table(backend, "orgs").containsValue(group));
        assertEquals(0, groups.getAdapter().getCount());
    }

    /** Opens the tag dialog from the view, enters a new tag and assigns it. */
    private static void tag(android.view.View opener, String tag) {
        // idle lets the dialog show so getLatestDialog returns it; the add button must put the
        // typed tag into the dialog before the positive button assigns it.
        opener.performClick();
        AppSteps.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.assign_tags_input)).setText(tag);
        dialog.findViewById(R.id.assign_tags_add).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * The user and the membership rows are both keyed by the given id; "tags" starts as an empty
     * array so tagsOf can stream it.
     */
    private void member(OrgDto org, long id, String firstname) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("firstname", firstname);
        user.addProperty("lastname", "Muster");
        user.addProperty("registered", true);
        Stored.table(backend, "users").put(id, user);
        JsonObject membership = new JsonObject();
        membership.addProperty("orgId", org.getId());
        membership.addProperty("kmUserId", id);
        membership.addProperty("roleId", 1);
        membership.addProperty("state", "APPROVED");
        membership.add("tags", new JsonArray());
        Stored.table(backend, "memberships").put(id, membership);
    }

    /**
     * Rows are matched by comparing the membership's "orgId" element with the group's "id"
     * element, and each kmUserId is resolved to a first name. Sorting makes the result independent
     * of table order, e.g. rows for Dora and Carl give ["Carl", "Dora"].
     */
    private List<String> memberNames(JsonObject group) {
        return Stored.table(backend, "memberships").values().stream().filter(m -> m.get("orgId").equals(group.get("id")))
                .map(m -> Stored.table(backend, "users").get(m.get("kmUserId").getAsLong()).get("firstname").getAsString())
                .sorted().collect(Collectors.toList());
    }

    /**
     * Takes the first membership of the user in the group; get throws NoSuchElementException if
     * there is none. Each tag id is mapped to the "tag" text of its row in "tags", then sorted,
     * e.g. ["Bass", "Solo"].
     */
    private List<String> tagsOf(JsonObject group, long uid) {
        JsonObject m = Stored.table(backend, "memberships").values().stream()
                .filter(x -> x.get("orgId").equals(group.get("id")) && x.get("kmUserId").getAsLong() == uid).findFirst().get();
        return StreamSupport.stream(m.getAsJsonArray("tags").spliterator(), false)
                .map(id -> Stored.table(backend, "tags").get(id.getAsLong()).get("tag").getAsString()).sorted().collect(Collectors.toList());
    }

    /** A name the edit form refuses can be corrected and saved. */
    @Test
    public void refusedGroupNameCanBeCorrectedAndSaved() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        Stored.pay(backend, org.getId());
        // The group is written straight into the backend with Anna as its one member. Logging out
        // and back in makes the app load it, since it was never created through the UI.
        long group = Stored.org(backend, "Tenöre", org.getId(), new long[] {Stored.userId(backend, "anna@example.org")}, new int[] {1});
        AppSteps.openDrawerEntry(main, "logout");
        main = AppSteps.logIn("anna@example.org", "secret123");
        AppSteps.openDrawerEntry(main, "assoications");
        openJoinedOrg(main, 0);

        ((ListView) main.findViewById(R.id.f_parentorg_details_tab_groups_list)).performItemClick(null, 0, 0);
        AppHost.follow(main);
        main.findViewById(R.id.f_group_details_edit).performClick();
        AppSteps.idle();
        ((EditText) main.findViewById(R.id.f_edit_group_name)).setText("Bass");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // "Bass" is expected to be refused: the stored name stays "Tenöre" and the edit form stays
        // open, so the same name field can be found and changed next.
        assertEquals("Tenöre", Stored.table(backend, "orgs").get(group).get("name").getAsString());
        ((EditText) main.findViewById(R.id.f_edit_group_name)).setText("Tiefe Bässe");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Tiefe Bässe", Stored.table(backend, "orgs").get(group).get("name").getAsString());
    }
}
