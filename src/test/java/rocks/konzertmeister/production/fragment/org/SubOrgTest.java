/*
 * Tests sub-organisations under a parent org through the app's screens: creating one with a
 * member, opening and editing it, removing and adding members, deleting it, and refusing an empty
 * sort position. The parent org is set up with AppSteps, and openJoinedOrg and text come from
 * ParentOrgTest. A sub-org's stored row is told apart from its parent's because only it has a
 * parentId, and its memberships are read with the members helper.
 */
package rocks.konzertmeister.production.fragment.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static rocks.konzertmeister.production.fragment.org.ParentOrgTest.openJoinedOrg;
import static rocks.konzertmeister.production.fragment.org.ParentOrgTest.text;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Stored;

public class SubOrgTest extends AppTest {

    /** A leader creates a sub-org with a member, opens and edits it, manages its members and deletes it. */
    @Test
    public void leaderCreatesEditsStaffsAndDeletesSubOrg() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        openJoinedOrg(main, 0);

        main.findViewById(R.id.f_parentorg_details_tab_suborgs_add_suborg).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.f_create_sub_org_org_name)).setText("Sopran");
        // The candidate list offers only the creator, the parent's one member, and clicking row 0
        // selects her for the sub-org.
        ListView candidates = main.findViewById(R.id.f_create_sub_org_org_member_list);
        assertEquals(1, candidates.getAdapter().getCount());
        candidates.getAdapter().getView(0, null, candidates).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // Only a sub-org row carries parentId, so the first matching row is the new sub-org.
        JsonObject row = Stored.table(backend, "orgs").values().stream().filter(o -> o.has("parentId")).findFirst().get();
        assertEquals("Sopran", row.get("name").getAsString());
        assertEquals(1, members(row).size());

        ListView subOrgs = main.findViewById(R.id.f_parentorg_details_tab_suborgs_list);
        assertEquals("Sopran", ((OrgDto) subOrgs.getAdapter().getItem(0)).getName());
        // Clicking the first entry of the sub-org list opens its detail screen.
        subOrgs.performItemClick(null, 0, 0);
        AppHost.follow(main);
        assertEquals("Sopran", text(main, R.id.f_suborg_details_tab_general_suborg_title));
        // After the edit, the name and sort are read from the same row object, so the backend must
        // update the stored row in place.
        main.findViewById(R.id.f_parentorg_details_tab_general_suborg_edit).performClick();
        AppSteps.idle();
        ((EditText) main.findViewById(R.id.f_edit_sub_org_org_name)).setText("Sopran 1");
        ((EditText) main.findViewById(R.id.f_edit_sub_org_sort)).setText("2");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Sopran 1", row.get("name").getAsString());
        assertEquals(2, row.get("sort").getAsInt());
        assertEquals("Sopran 1", text(main, R.id.f_suborg_details_tab_general_suborg_title));

        AppSteps.openTab(main, R.id.fragment_suborg_details_tabs, R.string.sw_members);
        ListView members = main.findViewById(R.id.f_suborg_details_tab_members_list);
        assertEquals(1, members.getAdapter().getCount());
        // deleteWithCab removes member 0 through the list's contextual action bar, after which the
        // stored membership count drops to 0.
        AppSteps.deleteWithCab(members, 0);
        AppHost.follow(main);
        assertEquals(0, members(row).size());
        // The add screen lists the member who was just removed, and choosing row 0 brings the
        // count back to 1 in both the store and the list.
        main.findViewById(R.id.f_suborg_details_tab_members_add_member).performClick();
        AppHost.follow(main);
        ListView toAdd = main.findViewById(R.id.fragment_add_suborgs_members_list);
        toAdd.getAdapter().getView(0, null, toAdd).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals(1, members(row).size());
        assertEquals(1, ((ListView) main.findViewById(R.id.f_suborg_details_tab_members_list)).getAdapter().getCount());

        main.onBackPressed();
        AppHost.follow(main);
        // The list is looked up again after going back, because the parent's screen was rebuilt
        // and the earlier reference may be stale.
        subOrgs = main.findViewById(R.id.f_parentorg_details_tab_suborgs_list);
        // The long-click listener is called directly with a null view, which opens the dialog of
        // org actions where delete is then chosen.
        subOrgs.getOnItemLongClickListener().onItemLongClick(subOrgs, null, 0, 0);
        AppSteps.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioOrgRoleActionDelete).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // containsValue compares by equality, so the sub-org row must be gone from the orgs table
        // and its memberships removed too.
        assertFalse(Stored.table(backend, "orgs").containsValue(row));
        assertEquals(0, members(row).size());
        assertEquals(0, subOrgs.getAdapter().getCount());
    }

    /**
     * Filters the memberships by the org's id; this still works after deletion because the held
     * row keeps its id.
     */
    private java.util.List<JsonObject> members(JsonObject org) {
        return Stored.table(backend, "memberships").values().stream()
                .filter(m -> m.get("orgId").getAsLong() == org.get("id").getAsLong()).collect(java.util.stream.Collectors.toList());
    }

    /** An emptied sort position is refused with a hint; once one is entered, the sub-org is created. */
    @Test
    public void emptiedSortPositionIsRefusedUntilOneIsEntered() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.createOrg(main, "Chor Wien");
        openJoinedOrg(main, 0);

        main.findViewById(R.id.f_parentorg_details_tab_suborgs_add_suborg).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.f_create_sub_org_org_name)).setText("Sopran");
        ((EditText) main.findViewById(R.id.f_create_sub_org_sort)).setText("");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // No row with a parentId appears, and the form stays open, so the sort can be filled in
        // without opening the form again.
        assertFalse(Stored.table(backend, "orgs").values().stream().anyMatch(o -> o.has("parentId")));
        ((EditText) main.findViewById(R.id.f_create_sub_org_sort)).setText("3");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject row = Stored.table(backend, "orgs").values().stream().filter(o -> o.has("parentId")).findFirst().get();
        // The sort entered on the second try is stored as the integer 3.
        assertEquals(3, row.get("sort").getAsInt());
    }
}
