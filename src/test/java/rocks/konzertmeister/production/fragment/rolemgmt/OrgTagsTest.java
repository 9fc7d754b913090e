package rocks.konzertmeister.production.fragment.rolemgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Backend;
import stub.backend.Stored;

@RunWith(RobolectricTestRunner.class)
public class OrgTagsTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** G1-G3: the leader's tags tab lists the organisation's tags by context and text, edits one and deletes one. */
    @Test
    public void leaderBrowsesEditsAndDeletesTags() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = OrgScreens.openPaidOrg(backend, main, "Chor Wien");
        Map<Long, JsonObject> tags = Stored.table(backend, "tags");
        tags.put(9001L, tag(9001, org.getId(), "MUSICPIECE", "Weihnachten"));
        tags.put(9002L, tag(9002, org.getId(), "APPOINTMENT", "Konzert"));
        tags.put(9003L, tag(9003, org.getId(), "MEMBER", "Sopran"));
        Fragment tab = OrgScreens.tab(main, OrgScreens.TAGS);
        OrgScreens.pullToRefresh(main, tab.getView().findViewById(R.id.swiperefresh));
        ListView list = tab.getView().findViewById(R.id.f_parentorg_details_tab_tags_list);
        assertEquals(List.of("Konzert", "Sopran", "Weihnachten"), texts(list));

        tab.getView().findViewById(R.id.btn_filter).performClick();
        OrgScreens.tapInDialog(main, "Appointment Type", R.id.radioTagContextMember);
        assertEquals(List.of("Sopran"), texts(list));
        tab.getView().findViewById(R.id.btn_filter).performClick();
        OrgScreens.tapInDialog(main, "Appointment Type", R.id.radioTagContextAll);
        ((EditText) tab.getView().findViewById(R.id.filter)).setText("ach");
        AppSteps.idle();
        assertEquals(List.of("Weihnachten"), texts(list));
        ((EditText) tab.getView().findViewById(R.id.filter)).setText("");
        AppSteps.idle();

        list.performItemClick(null, 0, 0);
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.tag_edit_name)).setText("Konzerte");
        main.findViewById(R.id.tag_edit_color_layout).performClick();
        ListView colors = ShadowDialog.getLatestDialog().findViewById(R.id.colorlist);
        colors.performItemClick(null, 1, 1);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Konzerte", tags.get(9002L).get("tag").getAsString());
        assertNotNull(tags.get(9002L).get("color"));
        list = OrgScreens.tab(main, OrgScreens.TAGS).getView().findViewById(R.id.f_parentorg_details_tab_tags_list);
        assertEquals(List.of("Konzerte", "Sopran", "Weihnachten"), texts(list));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        OrgScreens.deleteSelection(main, list);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertEquals(List.of(9002L, 9003L), new ArrayList<>(tags.keySet()));
        assertEquals(List.of("Konzerte", "Sopran"), texts(list));
    }

    private static JsonObject tag(long id, long orgId, String context, String text) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("orgId", orgId);
        t.addProperty("context", context);
        t.addProperty("tag", text);
        return t;
    }

    /** The tag texts the list shows. */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(R.id.tag_list_item_title)).getText().toString());
        }
        return texts;
    }
}
