/*
 * Tests role management in a paid organisation. It covers creating, editing and deleting roles
 * from the overview's roles entry, and giving members roles in the organisation, a
 * sub-organisation and a group, with filters by role and by text. Each test signs up, opens the
 * organisation through OrgScreens and first creates a role with fillRoleForm, whose index picks a
 * row of the permission list. Results are checked on screen through OrgScreens.row and
 * OrgScreens.chips and in the stub's roles and roleassignments tables.
 */
package rocks.konzertmeister.production.fragment.rolemgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.org.detail.group.GroupDetailRoleTabFragmentV2;
import rocks.konzertmeister.production.fragment.org.detail.suborg.SubOrgDetailRoleTabFragmentV2;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Stored;

public class RoleManagementTest extends AppTest {

    /** From the overview's roles entry a leader creates a role, edits it and deletes it. */
    @Test
    public void leaderCreatesEditsAndDeletesARole() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgScreens.openPaidOrg(backend, main, "Chor Wien");
        // The roles entry opens a role list in the content frame, which OrgScreens.content
        // returns; its create button is fab_roomlist_create.
        main.findViewById(R.id.parentorg_roles).performClick();
        AppHost.follow(main);

        OrgScreens.content(main).getView().findViewById(R.id.fab_roomlist_create).performClick();
        AppHost.follow(main);
        // Permission row 0 shows as "See music pieces" and is stored as MUSICPIECE_READ.
        fillRoleForm(main, "Notenwart", 0);
        View row = onlyRole(main);
        assertEquals("Notenwart", ((TextView) row.findViewById(R.id.header)).getText().toString());
        assertEquals("See music pieces", ((TextView) row.findViewById(R.id.roleDetails)).getText().toString());

        row.performClick();
        AppHost.follow(main);
        // Tapping the row reopens the form on the existing role. Row 4 adds a second permission,
        // so the details join both labels with a comma and the stored list becomes MUSICPIECE_READ
        // and ORG_BIRTHDAY_READ.
        fillRoleForm(main, "Archiv", 4);
        row = onlyRole(main);
        assertEquals("Archiv", ((TextView) row.findViewById(R.id.header)).getText().toString());
        assertEquals("See music pieces, See birthdays", ((TextView) row.findViewById(R.id.roleDetails)).getText().toString());
        JsonObject stored = Stored.table(backend, "roles").values().iterator().next();
        assertEquals("Archiv", stored.get("name").getAsString());
        // The permissions array is compared as JSON text, so its order and quoting must match
        // exactly.
        assertEquals("[\"MUSICPIECE_READ\",\"ORG_BIRTHDAY_READ\"]", stored.get("permissions").toString());

        row.performLongClick();
        // The role row's context dialog also uses the msgContextMenu tag, and delete asks for
        // confirmation before it goes to the backend.
        OrgScreens.tapInDialog(main, "msgContextMenu", R.id.radioKmRoleContextActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        RecyclerView roles = OrgScreens.content(main).getView().findViewById(R.id.roomlist);
        assertEquals(0, roles.getAdapter().getItemCount());
        assertTrue(Stored.table(backend, "roles").isEmpty());
    }

    /**
     * In the organisation's roles tab: the leader gives herself a role, sees it on her row
     * and filters the members by role and by text.
     */
    @Test
    public void leaderAssignsARoleAndFiltersTheMembers() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = OrgScreens.openPaidOrg(backend, main, "Chor Wien");
        main.findViewById(R.id.parentorg_roles).performClick();
        AppHost.follow(main);
        OrgScreens.content(main).getView().findViewById(R.id.fab_roomlist_create).performClick();
        AppHost.follow(main);
        fillRoleForm(main, "Notenwart", 0);
        // Back leaves the role list for the organisation overview, where the ROLES tab is then
        // selected.
        main.onBackPressed();
        AppHost.follow(main);

        OrgScreens.tab(main, OrgScreens.ROLES).getView().findViewById(R.id.fab_roomlist_create).performClick();
        AppHost.follow(main);
        View form = OrgScreens.content(main).getView();
        // Entry 1 of the member spinner is Anna, the only member, as the stored assignment below
        // confirms. Picking her makes the roles spinner show.
        OrgScreens.pick(form.findViewById(R.id.member_spinner), 1);
        assertTrue(form.findViewById(R.id.roles_spinner).isShown());
        OrgScreens.pick(form.findViewById(R.id.roles_spinner), 1);
        // The picked role, Notenwart, goes into the chip group before the form is saved.
        form.findViewById(R.id.add_role).performClick();
        assertEquals(List.of("Notenwart"), OrgScreens.chips(form.findViewById(R.id.kmuser_roles)));
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        // Anna is the only user, so the first row of users is hers.
        long anna = Stored.table(backend, "users").values().iterator().next().get("id").getAsLong();
        JsonObject assignment = Stored.table(backend, "roleassignments").values().iterator().next();
        assertEquals(org.getId().longValue(), assignment.get("orgId").getAsLong());
        assertEquals(anna, assignment.get("kmUserId").getAsLong());
        View tab = OrgScreens.tab(main, OrgScreens.ROLES).getView();
        RecyclerView members = tab.findViewById(R.id.memberwithrolelist);
        View row = OrgScreens.row(members, 0);
        // The member row's first child is the name text.
        assertEquals("Anna Berg", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        assertEquals(List.of("Notenwart"), OrgScreens.chips(row.findViewById(R.id.kmuser_roles)));

        tab.findViewById(R.id.btn_filter).performClick();
        AppHost.follow(main);
        ((Chip) ((ViewGroup) OrgScreens.dialog(main, "Appointment Type").findViewById(R.id.roles)).getChildAt(0)).setChecked(true);
        OrgScreens.tapInDialog(main, "Appointment Type", R.id.apply);
        assertEquals(1, members.getAdapter().getItemCount());
        ((EditText) tab.findViewById(R.id.filter)).setText("xyz");
        AppSteps.idle();
        assertEquals(0, members.getAdapter().getItemCount());
        ((EditText) tab.findViewById(R.id.filter)).setText("ber");
        AppSteps.idle();
        assertEquals(1, members.getAdapter().getItemCount());
    }

    /**
     * In a sub-organisation's and a group's roles tab: the leader gives a member a role
     * there, filters by role through the group's menu and edits the member's roles.
     */
    @Test
    public void leaderAssignsRolesInSubOrgAndGroup() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgScreens.openPaidOrg(backend, main, "Chor Wien");
        main.findViewById(R.id.parentorg_roles).performClick();
        AppHost.follow(main);
        OrgScreens.content(main).getView().findViewById(R.id.fab_roomlist_create).performClick();
        AppHost.follow(main);
        // This time permission row 2 is used; only the role name matters further on.
        fillRoleForm(main, "Stimmführer", 2);
        main.onBackPressed();
        AppHost.follow(main);

        // Creating the sub-organisation adds the first candidate row, Anna, as a member, so
        // someone there can be given a role.
        main.findViewById(R.id.f_parentorg_details_tab_suborgs_add_suborg).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.f_create_sub_org_org_name)).setText("Sopran");
        ListView candidates = main.findViewById(R.id.f_create_sub_org_org_member_list);
        candidates.getAdapter().getView(0, null, candidates).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        ((ListView) main.findViewById(R.id.f_parentorg_details_tab_suborgs_list)).performItemClick(null, 0, 0);
        AppHost.follow(main);
        // Page 3 of the sub-organisation's pager is its roles tab. page finds the shown
        // SubOrgDetailRoleTabFragmentV2 by class across nested fragment managers.
        Fragment tab = OrgScreens.page(main, R.id.fragment_suborg_details_pager, 3, SubOrgDetailRoleTabFragmentV2.class);
        tab.getView().findViewById(R.id.fab_roomlist_create).performClick();
        AppHost.follow(main);
        View form = OrgScreens.content(main).getView();
        OrgScreens.pick(form.findViewById(R.id.member_spinner), 1);
        OrgScreens.pick(form.findViewById(R.id.roles_spinner), 1);
        form.findViewById(R.id.add_role).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // The tab is fetched again after saving, and its first row must show the new chip.
        tab = OrgScreens.page(main, R.id.fragment_suborg_details_pager, 3, SubOrgDetailRoleTabFragmentV2.class);
        View row = OrgScreens.row(tab.getView().findViewById(R.id.memberwithrolelist), 0);
        assertEquals(List.of("Stimmführer"), OrgScreens.chips(row.findViewById(R.id.kmuser_roles)));
        // The assignment's orgId must be the sub-organisation's id, found by its name in the orgs
        // table, not the parent's id.
        long subOrg = Stored.table(backend, "orgs").values().stream().filter(o -> "Sopran".equals(o.get("name").getAsString()))
                .findFirst().get().get("id").getAsLong();
        assertEquals(subOrg, Stored.table(backend, "roleassignments").values().iterator().next().get("orgId").getAsLong());
        // Back returns from the sub-organisation to the parent overview, where the group's add
        // button is found.
        main.onBackPressed();
        AppHost.follow(main);

        main.findViewById(R.id.f_parentorg_details_tab_groups_add_group).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.f_create_group_name)).setText("Vorstand");
        ListView members = main.findViewById(R.id.f_create_group_member_list);
        members.getAdapter().getView(0, null, members).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        ((ListView) main.findViewById(R.id.f_parentorg_details_tab_groups_list)).performItemClick(null, 0, 0);
        AppHost.follow(main);
        tab = OrgScreens.page(main, R.id.fragment_group_details_pager, 3, GroupDetailRoleTabFragmentV2.class);
        // In the group, the filter dialog is opened from the options menu instead of the filter
        // button.
        AppSteps.tapMenu(main, R.id.menu_tag_list_filter);
        AppHost.follow(main);
        ((Chip) ((ViewGroup) OrgScreens.dialog(main, "Appointment Type").findViewById(R.id.roles)).getChildAt(0)).setChecked(true);
        OrgScreens.tapInDialog(main, "Appointment Type", R.id.apply);
        RecyclerView list = tab.getView().findViewById(R.id.memberwithrolelist);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("No roles", ((TextView) tab.getView().findViewById(R.id.no_data)).getText().toString());
        tab.getView().findViewById(R.id.btn_filter).performClick();
        OrgScreens.tapInDialog(main, "Appointment Type", R.id.reset);
        // Tapping an existing member row opens the form in edit mode, which shows the member's
        // name field.
        OrgScreens.row(list, 0).performClick();
        AppHost.follow(main);
        form = OrgScreens.content(main).getView();
        assertTrue(form.findViewById(R.id.member_edit_name).isShown());
        OrgScreens.pick(form.findViewById(R.id.roles_spinner), 1);
        form.findViewById(R.id.add_role).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        tab = OrgScreens.page(main, R.id.fragment_group_details_pager, 3, GroupDetailRoleTabFragmentV2.class);
        row = OrgScreens.row(tab.getView().findViewById(R.id.memberwithrolelist), 0);
        assertEquals(List.of("Stimmführer"), OrgScreens.chips(row.findViewById(R.id.kmuser_roles)));
        // Two assignments now exist, one in the sub-organisation and one in the group.
        assertEquals(2, Stored.table(backend, "roleassignments").size());
    }

    /** Types the name into the role form, taps the permission row at that position and saves. */
    private static void fillRoleForm(Activity main, String name, int permission) {
        View form = OrgScreens.content(main).getView();
        ((EditText) ((ViewGroup) form.findViewById(R.id.create_room_name_layout)).getChildAt(0)).setText(name);
        ListView permissions = form.findViewById(R.id.f_permissions_list);
        // The permission row is built from the adapter and clicked, which chooses that permission
        // for the role before saving.
        permissions.getAdapter().getView(permission, null, permissions).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
    }

    private static View onlyRole(Activity main) {
        // Exactly one role must be listed; its row is bound fresh through OrgScreens.row.
        RecyclerView roles = OrgScreens.content(main).getView().findViewById(R.id.roomlist);
        assertEquals(1, roles.getAdapter().getItemCount());
        return OrgScreens.row(roles, 0);
    }
}
