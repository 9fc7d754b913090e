/*
 * Tests the leader's tags tab of a paid organisation. Tags are seeded into the stub backend, a
 * pull to refresh loads them, and texts reads the list by rendering each adapter row and taking
 * its title. The test then filters by context and by text, edits one tag's name and colour, and
 * deletes another through the contextual action bar. Finally it stops the backend to check the
 * network-error dialog and that refreshing ends.
 */
package rocks.konzertmeister.production.fragment.rolemgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Stored;

public class OrgTagsTest extends AppTest {

    /**
     * The leader's tags tab lists the organisation's tags by context and text, edits one and
     * deletes one; when the backend can't be reached, it says so and stops refreshing.
     */
    @Test
    public void leaderBrowsesEditsAndDeletesTags() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = OrgScreens.openPaidOrg(backend, main, "Chor Wien");
        // tags is the stub table itself, so after the delete it is read again without a new
        // lookup.
        Map<Long, JsonObject> tags = Stored.table(backend, "tags");
        Stored.insert(backend, "tags", "orgId", org.getId(), "context", "MUSICPIECE", "tag", "Weihnachten");
        // The Konzert row is kept so the edit can be checked on the stored object.
        JsonObject konzert = Stored.insert(backend, "tags", "orgId", org.getId(), "context", "APPOINTMENT", "tag", "Konzert");
        Stored.insert(backend, "tags", "orgId", org.getId(), "context", "MEMBER", "tag", "Sopran");
        Fragment tab = OrgScreens.tab(main, OrgScreens.TAGS);
        // The seeded rows show up after a pull to refresh, sorted by context, then text:
        // APPOINTMENT Konzert, MEMBER Sopran, MUSICPIECE Weihnachten.
        AppSteps.pullToRefresh(tab.getView().findViewById(R.id.swiperefresh));
        ListView list = tab.getView().findViewById(R.id.f_parentorg_details_tab_tags_list);
        assertEquals(List.of("Konzert", "Sopran", "Weihnachten"), texts(list));

        tab.getView().findViewById(R.id.btn_filter).performClick();
        // The filter dialog is found under the tag "Appointment Type". Choosing the member context
        // leaves only Sopran.
        OrgScreens.tapInDialog(main, "Appointment Type", R.id.radioTagContextMember);
        assertEquals(List.of("Sopran"), texts(list));
        tab.getView().findViewById(R.id.btn_filter).performClick();
        OrgScreens.tapInDialog(main, "Appointment Type", R.id.radioTagContextAll);
        ((EditText) tab.getView().findViewById(R.id.filter)).setText("ach");
        AppSteps.idle();
        assertEquals(List.of("Weihnachten"), texts(list));
        ((EditText) tab.getView().findViewById(R.id.filter)).setText("");
        AppSteps.idle();

        // Position 0 is Konzert, so its edit form opens.
        list.performItemClick(null, 0, 0);
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.tag_edit_name)).setText("Konzerte");
        main.findViewById(R.id.tag_edit_color_layout).performClick();
        // The colour picker is a plain dialog, so it is found through ShadowDialog rather than by
        // tag. Picking entry 1 sets a colour, which is only checked for being present.
        ListView colors = ShadowDialog.getLatestDialog().findViewById(R.id.colorlist);
        colors.performItemClick(null, 1, 1);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Konzerte", konzert.get("tag").getAsString());
        assertNotNull(konzert.get("color"));
        list = OrgScreens.tab(main, OrgScreens.TAGS).getView().findViewById(R.id.f_parentorg_details_tab_tags_list);
        // Konzerte keeps first place because its context is still APPOINTMENT.
        assertEquals(List.of("Konzerte", "Sopran", "Weihnachten"), texts(list));

        // Position 2 is Weihnachten. The stub table then holds Konzerte and Sopran in insertion
        // order.
        AppSteps.deleteWithCab(list, 2);
        AppHost.follow(main);
        assertEquals(List.of("Konzerte", "Sopran"), tags.values().stream().map(t -> t.get("tag").getAsString()).collect(Collectors.toList()));
        assertEquals(List.of("Konzerte", "Sopran"), texts(list));

        // With the backend stopped, the refresh fails: the app must show the temporary no-network
        // dialog and clear the refresh indicator.
        backend.stop();
        SwipeRefreshLayout refresh = OrgScreens.tab(main, OrgScreens.TAGS).getView().findViewById(R.id.swiperefresh);
        AppSteps.pullToRefresh(refresh);
        assertEquals(main.getString(R.string.err_no_network_header_temp),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(refresh.isRefreshing());
    }

    /** The tag texts the list shows. */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so it reflects the
            // adapter's current filtered data even if the list was never laid out.
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(R.id.tag_list_item_title)).getText().toString());
        }
        return texts;
    }
}
