package rocks.konzertmeister.production.fragment.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rocks.konzertmeister.production.fragment.org.ParentOrgTest.openJoinedOrg;
import static rocks.konzertmeister.production.fragment.org.ParentOrgTest.text;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import stub.backend.Backend;
import stub.backend.Stored;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A2, A5, D1, D3, D4: a guest finds the org, asks to join, withdraws and asks again; the leader accepts. */
    @Test
    public void guestAsksToJoinAndTheLeaderAccepts() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        AppSteps.openDrawerEntry(main, "logout");

        main = AppSteps.signUpVerified(backend, "Ben", "Kurz", "ben@example.org", "secret456");
        AppSteps.openDrawerEntry(main, "assoications");
        SearchView search = main.findViewById(R.id.f_orglist_org_list_search_input);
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
        assertEquals(null, membership(org.getId(), "ben@example.org"));
        main.findViewById(R.id.btn_request_membership).performClick();
        AppHost.follow(main);
        AppSteps.openDrawerEntry(main, "logout");

        main = AppSteps.logIn("anna@example.org", "secret123");
        AppSteps.openDrawerEntry(main, "assoications");
        openJoinedOrg(main, 0);
        ListView members = main.findViewById(R.id.f_parentorg_details_tab_members_list);
        assertEquals(2, members.getAdapter().getCount());
        KmUserDto ben = (KmUserDto) members.getAdapter().getItem(1);
        assertTrue(ben.isPending());
        members.performItemClick(null, 1, 1);
        AppHost.follow(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_accept_membership).getVisibility());
        main.findViewById(R.id.btn_accept_membership).performClick();
        AppHost.follow(main);
        assertEquals("APPROVED", membership(org.getId(), "ben@example.org").get("state").getAsString());
        members = main.findViewById(R.id.f_parentorg_details_tab_members_list);
        assertEquals(false, ((KmUserDto) members.getAdapter().getItem(1)).isPending());
    }

    private JsonObject membership(long orgId, String mail) {
        long uid = Stored.table(backend, "users").values().stream().filter(u -> mail.equals(u.get("mail").getAsString()))
                .findFirst().get().get("id").getAsLong();
        return Stored.table(backend, "memberships").values().stream()
                .filter(m -> m.get("orgId").getAsLong() == orgId && m.get("kmUserId").getAsLong() == uid).findFirst().orElse(null);
    }
}
