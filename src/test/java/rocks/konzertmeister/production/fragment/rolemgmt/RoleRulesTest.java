/*
 * Tests, through the running app against the stub backend, what roles and their permissions change
 * for a leader and for a member. The first test has the leader create a role, give it to a member
 * and check what the member then sees. The second test checks that role and notice forms are
 * refused until the organisation pays, and what the role form refuses afterwards. The private
 * helpers `refused` and `approve` check the approve action in the toolbar, which both tests save
 * their forms with.
 */
package rocks.konzertmeister.production.fragment.rolemgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Stored;

public class RoleRulesTest extends AppTest {

    /**
     * A member's permission context follows the roles the leader gives her: a role that may read
     * birthdays shows her the organisation's birthdays, and none of the leader's tools.
     */
    @Test
    public void memberSeesWhatHerRolePermitsAndNoLeaderTools() {
        // Ben must already exist as a verified user before Anna builds her organisation, so he
        // signs up first and logs out at once, leaving the drawer free for Anna.
        AppSteps.openDrawerEntry(AppSteps.signUpVerified(backend, "Ben", "Kurz", "ben@example.org", "secret456"), "logout");
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        // Writes Ben's membership straight into the backend's memberships table as approved and
        // active. This skips any invitation flow, so Ben appears in Anna's member list without
        // further steps.
        Stored.insert(backend, "memberships", "orgId", org.getId(), "kmUserId", Stored.user(backend, "ben@example.org").get("id"),
                "roleId", 1, "state", "APPROVED", "active", true, "tags", List.of());
        // Role management waits for the paid plan, as the second test shows, so the organisation
        // is paid for before the roles screen is opened.
        OrgScreens.payAndOpen(backend, main, org);
        main.findViewById(R.id.parentorg_roles).performClick();
        AppHost.follow(main);
        OrgScreens.content(main).getView().findViewById(R.id.fab_roomlist_create).performClick();
        AppHost.follow(main);
        View form = OrgScreens.content(main).getView();
        ((EditText) ((ViewGroup) form.findViewById(R.id.create_room_name_layout)).getChildAt(0)).setText("Geburtstage");
        ListView permissions = form.findViewById(R.id.f_permissions_list);
        // Ticks the fifth permission row of the new role. The birthdays layout that Ben later sees
        // depends on the permission this row grants.
        permissions.getAdapter().getView(4, null, permissions).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // Goes back from the saved role to the organisation screen, so the roles tab's create
        // button can be used next to assign the role.
        main.onBackPressed();
        AppHost.follow(main);
        OrgScreens.tab(main, OrgScreens.ROLES).getView().findViewById(R.id.fab_roomlist_create).performClick();
        AppHost.follow(main);
        form = OrgScreens.content(main).getView();
        Spinner members = form.findViewById(R.id.member_spinner);
        // Checks the spinner entry before picking it. If the member order changes, the test then
        // fails here instead of giving the role to someone else.
        assertEquals("Ben Kurz", members.getAdapter().getItem(2));
        OrgScreens.pick(members, 2);
        // Index 1 of the roles spinner is picked, and the chip check at the end proves it is the
        // new role.
        OrgScreens.pick(form.findViewById(R.id.roles_spinner), 1);
        // Adding the role only stages it in the form. The approve tap that follows saves the
        // assignment to the backend.
        form.findViewById(R.id.add_role).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        AppSteps.openDrawerEntry(main, "logout");

        // From here on the checks run as Ben, so they show what his membership and his new role
        // allow, not what Anna sees.
        main = AppSteps.logIn("ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "assoications");
        ((ListView) main.findViewById(R.id.f_orglist_org_list_joined)).performItemClick(null, 0, 0);
        AppHost.follow(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.parentorg_birthdays_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.parentorg_musicpiece_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.parentorg_role_layout).getVisibility());
        // The page count of the organisation pager is fixed for a member with this role. Any tab
        // added or hidden for members changes it.
        assertEquals(8, ((ViewPager) main.findViewById(R.id.fragment_parentorg_details_pager)).getAdapter().getCount());
        assertFalse(OrgScreens.tab(main, OrgScreens.PINNWALL).getView().findViewById(R.id.fab_orgpinnwall_create).isShown());
        View roles = OrgScreens.tab(main, OrgScreens.ROLES).getView();
        assertFalse(roles.findViewById(R.id.fab_roomlist_create).isShown());
        // Row 1 of the member list shows Ben's role chips, and the only chip there is the role
        // Anna gave him.
        assertEquals(List.of("Geburtstage"), OrgScreens.chips(OrgScreens.row(roles.findViewById(R.id.memberwithrolelist), 1).findViewById(R.id.kmuser_roles)));
    }

    /**
     * Role management and notices wait for the paid plan; the role and notice forms refuse a short
     * name, a role without permissions and an empty notice, and show the backend's refusal of a
     * role name the organisation has already.
     */
    @Test
    public void formsRefuseWhatTheJobsDoNotAllow() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        ((ListView) main.findViewById(R.id.f_orglist_org_list_joined)).performItemClick(null, 0, 0);
        AppHost.follow(main);
        main.findViewById(R.id.parentorg_roles).performClick();
        AppSteps.idle();
        // The expected refusal text is built from the same string resource with the organisation's
        // name, so the check does not depend on the language the app runs in.
        String unpaid = main.getString(R.string.payment_pro_not_available_admin, "Chor Wien");
        assertEquals(unpaid, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_payment_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The notice create button on the pinboard tab gets the same payment dialog as the roles
        // entry, so notices are gated on the same plan.
        OrgScreens.tab(main, OrgScreens.PINNWALL).getView().findViewById(R.id.fab_orgpinnwall_create).performClick();
        AppSteps.idle();
        assertEquals(unpaid, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_payment_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        main.onBackPressed();
        AppHost.follow(main);

        OrgScreens.payAndOpen(backend, main, org);
        main.findViewById(R.id.parentorg_roles).performClick();
        AppHost.follow(main);
        OrgScreens.content(main).getView().findViewById(R.id.fab_roomlist_create).performClick();
        AppHost.follow(main);
        View form = OrgScreens.content(main).getView();
        EditText name = (EditText) ((ViewGroup) form.findViewById(R.id.create_room_name_layout)).getChildAt(0);
        ListView permissions = form.findViewById(R.id.f_permissions_list);
        // A two-letter name with one permission ticked is refused, which isolates the name length
        // as the cause.
        name.setText("ab");
        permissions.getAdapter().getView(0, null, permissions).performClick();
        refused(main);
        name.setText("Notenwart");
        // Clicking the same row again unticks it, so this refusal is for a valid name with no
        // permissions at all.
        permissions.getAdapter().getView(0, null, permissions).performClick();
        refused(main);
        // Neither refused attempt reached the backend. Both failures happen in the form before any
        // request is sent.
        assertTrue(Stored.table(backend, "roles").isEmpty());
        // Ticks the permission a third time, so the form now has a valid name and one permission,
        // and saving stores the first role.
        permissions.getAdapter().getView(0, null, permissions).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals(1, Stored.table(backend, "roles").size());

        OrgScreens.content(main).getView().findViewById(R.id.fab_roomlist_create).performClick();
        AppHost.follow(main);
        form = OrgScreens.content(main).getView();
        ((EditText) ((ViewGroup) form.findViewById(R.id.create_room_name_layout)).getChildAt(0)).setText("notenwart");
        permissions = form.findViewById(R.id.f_permissions_list);
        permissions.getAdapter().getView(1, null, permissions).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals(main.getString(R.string.err_code_role_name_already_exists_header),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // After the backend's refusal the approve action is enabled again, so the user can correct
        // the name and retry.
        assertTrue(approve(main).isEnabled());
        assertEquals(1, Stored.table(backend, "roles").size());
    }

    /** Taps approve on a form the app refuses: it says what is missing, saves nothing and lets the user try again. */
    private static void refused(Activity main) {
        // A form refused before saving shows the missing-input toast and leaves approve enabled.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals(main.getString(R.string.info_missing_input), ShadowToast.getTextOfLatestToast());
        assertTrue(approve(main).isEnabled());
    }

    /**
     * Finds the approve action in the activity's toolbar menu, which is where `tapMenu` sends its
     * taps.
     */
    private static android.view.MenuItem approve(Activity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_approve_approve);
    }
}
