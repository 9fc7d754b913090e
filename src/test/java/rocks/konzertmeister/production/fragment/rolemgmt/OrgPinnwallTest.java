/*
 * Tests the organisation's pinnwall tab against the stub backend. One test posts, edits, shares
 * and deletes a notice through the UI; the other seeds 31 notices directly and checks their order
 * and paging. Both reach the tab through OrgScreens, which puts the organisation on the paid plan
 * and opens its overview, where PINNWALL is position 1. writeNotice and onlyNotice are the shared
 * steps, and onlyNotice expects one notice followed by the trailing load-more row.
 */
package rocks.konzertmeister.production.fragment.rolemgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Stored;

public class OrgPinnwallTest extends AppTest {

    /** In the pinnwall tab a leader posts a notice, reads it, edits, shares and deletes it. */
    @Test
    public void leaderPostsEditsSharesAndDeletesANotice() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        // openPaidOrg creates the organisation through the app, pays for it and opens its overview
        // before the tab is selected.
        OrgScreens.openPaidOrg(backend, main, "Chor Wien");
        OrgScreens.tab(main, OrgScreens.PINNWALL).getView().findViewById(R.id.fab_orgpinnwall_create).performClick();
        AppHost.follow(main);
        writeNotice(main, "Probe fällt aus");

        // With a single notice stored, the first value of the orgpinnwall table is that notice.
        // The edit check further down reads this same object again, relying on the stub changing
        // the row in place.
        JsonObject stored = Stored.table(backend, "orgpinnwall").values().iterator().next();
        assertEquals("Probe fällt aus", stored.get("message").getAsString());
        View row = onlyNotice(main);
        assertEquals("Probe fällt aus", ((TextView) row.findViewById(R.id.text_message_incoming)).getText().toString());
        assertEquals("Anna Berg", ((TextView) row.findViewById(R.id.text_message_sender)).getText().toString());

        // A long press opens the dialog fragment tagged msgContextMenu. Its edit entry reopens the
        // post form filled with the current text.
        row.performLongClick();
        OrgScreens.tapInDialog(main, "msgContextMenu", R.id.radioPinnwallActionEdit);
        assertEquals("Probe fällt aus", ((EditText) main.findViewById(R.id.orgpinnwall_create_description)).getText().toString());
        writeNotice(main, "Probe um 19 Uhr");
        row = onlyNotice(main);
        assertEquals("Probe um 19 Uhr", ((TextView) row.findViewById(R.id.text_message_incoming)).getText().toString());
        assertEquals("Probe um 19 Uhr", stored.get("message").getAsString());

        row.performLongClick();
        // Share starts a chooser activity instead of a screen in the app, so the test only idles
        // and then reads the intent Robolectric recorded. The chooser wraps the send intent, whose
        // EXTRA_TEXT holds the edited message.
        OrgScreens.dialog(main, "msgContextMenu").findViewById(R.id.radioPinnwallActionShare).performClick();
        AppSteps.idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Probe um 19 Uhr", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        onlyNotice(main).performLongClick();
        OrgScreens.tapInDialog(main, "msgContextMenu", R.id.radioPinnwallActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // The backend table is empty, yet the adapter keeps one item, matching onlyNotice's count
        // of notices plus one trailing row.
        assertTrue(Stored.table(backend, "orgpinnwall").isEmpty());
        RecyclerView notices = OrgScreens.tab(main, OrgScreens.PINNWALL).getView().findViewById(R.id.answerlist);
        assertEquals(1, notices.getAdapter().getItemCount());
    }

    /**
     * In pages: the pinned notice first, then the newest; a full page offers the earlier ones,
     * also after the user came back from the post screen without posting.
     */
    @Test
    public void noticesComePinnedFirstAndInPages() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        long anna = Stored.user(backend, "anna@example.org").get("id").getAsLong();
        // Inserts 31 notices straight into the stub table, all with the same creation time; only
        // Notiz 1 is pinned.
        for (int i = 1; i <= 31; i++) {
            Stored.insert(backend, "orgpinnwall", "orgId", org.getId(), "kmUserId", anna, "message", "Notiz " + i,
                    "pinnedOnTop", i == 1, "createdAtDateTime", "2026-01-01T10:00:00+01:00");
        }
        OrgScreens.payAndOpen(backend, main, org);
        View tab = OrgScreens.tab(main, OrgScreens.PINNWALL).getView();
        RecyclerView notices = tab.findViewById(R.id.answerlist);
        // The 31 items are a full first page of 30 notices plus the load-more row. The pinned
        // Notiz 1 comes first, then the newest, Notiz 31, down to Notiz 3.
        assertEquals(31, notices.getAdapter().getItemCount());
        View pinned = OrgScreens.row(notices, 0);
        assertEquals("Notiz 1", ((TextView) pinned.findViewById(R.id.text_message_incoming)).getText().toString());
        assertTrue(pinned.findViewById(R.id.incoming_pinned).getVisibility() == View.VISIBLE);
        assertEquals("Notiz 31", ((TextView) OrgScreens.row(notices, 1).findViewById(R.id.text_message_incoming)).getText().toString());

        // The list is fetched again after coming back from the post screen, and its load-more row
        // at position 30 must still work there.
        tab.findViewById(R.id.fab_orgpinnwall_create).performClick();
        AppHost.follow(main);
        main.onBackPressed();
        AppHost.follow(main);
        notices = OrgScreens.tab(main, OrgScreens.PINNWALL).getView().findViewById(R.id.answerlist);
        OrgScreens.row(notices, 30).findViewById(R.id.btn_load_more).performClick();
        AppHost.follow(main);
        // The second page brings only Notiz 2, so 31 notices plus the load-more row give 32 items.
        // That page is not full, so the last row hides its button.
        assertEquals(32, notices.getAdapter().getItemCount());
        assertEquals("Notiz 2", ((TextView) OrgScreens.row(notices, 30).findViewById(R.id.text_message_incoming)).getText().toString());
        assertEquals(View.GONE, OrgScreens.row(notices, 31).findViewById(R.id.btn_load_more).getVisibility());
    }

    /**
     * Shared by the post and the edit, which open the same form: sets its text and saves through
     * the approve menu.
     */
    private static void writeNotice(Activity main, String text) {
        ((EditText) main.findViewById(R.id.orgpinnwall_create_description)).setText(text);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
    }

    /** The one notice the tab lists (its last row is the load-more row). */
    private static View onlyNotice(Activity main) {
        RecyclerView notices = OrgScreens.tab(main, OrgScreens.PINNWALL).getView().findViewById(R.id.answerlist);
        // Two items: the one notice and the trailing load-more row.
        assertEquals(2, notices.getAdapter().getItemCount());
        return OrgScreens.row(notices, 0);
    }
}
