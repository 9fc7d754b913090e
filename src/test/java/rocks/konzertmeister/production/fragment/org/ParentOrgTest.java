package rocks.konzertmeister.production.fragment.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Backend;
import stub.backend.Stored;

@RunWith(RobolectricTestRunner.class)
public class ParentOrgTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A3, A4, A1: create an organisation with its address; it is stored and listed as mine. */
    @Test
    public void createdOrgIsStoredAndListedWithTheCreatorAsLeader() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");

        JsonObject row = Stored.table(backend, "orgs").get(org.getId());
        assertEquals("Chor Wien", row.get("name").getAsString());
        assertEquals("Wien", row.getAsJsonObject("address").get("city").getAsString());
        long anna = Stored.table(backend, "users").values().iterator().next().get("id").getAsLong();
        assertEquals(anna, row.get("adminKmUserId").getAsLong());
        assertEquals(Integer.valueOf(2), org.getLiRoleId());
        assertEquals(Integer.valueOf(1), org.getNumApprovedMembers());
        ListView joined = main.findViewById(R.id.f_orglist_org_list_joined);
        TextView title = joined.getAdapter().getView(0, null, joined).findViewById(R.id.org_list_item_title);
        assertEquals("Chor Wien", title.getText().toString());
        assertTrue(Stored.table(backend, "memberships").values().stream().anyMatch(m -> m.get("orgId").getAsLong() == org.getId()
                && m.get("kmUserId").getAsLong() == anna && m.get("state").getAsString().equals("APPROVED")));
    }
}
