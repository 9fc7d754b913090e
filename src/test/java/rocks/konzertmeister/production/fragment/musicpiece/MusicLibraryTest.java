/*
 * Checks the org's music library and playlists against the stub backend. Each test starts from a
 * signed-up admin with an org, either built step by step or through Steps.paidOrg, and seeds extra
 * rows with Stored. Taps and text changes run through the statically imported Steps helpers and
 * AppSteps, with AppHost.follow after each one that reaches the backend. Two things are compared:
 * the texts that rows reads from one child view per list row, and the JSON rows kept in the
 * backend tables.
 */
package rocks.konzertmeister.production.fragment.musicpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.layout;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.click;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.edits;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.paidOrg;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.row;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.rows;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.ChipGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Stored;

public class MusicLibraryTest extends AppTest {

    /**
     * The pro gate: an unpaid org opens no music pieces, playlists or rooms but the pro dialog.
     * Once paid, add a piece by hand and one found in the catalogue, filter by a term,
     * annotate and tag a piece, filter by the tag.
     */
    @Test
    public void addSearchAndAnnotateAPiece() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        Steps.openOrg(main, "Chor Wien");
        // Each of the three entries must show the pro dialog naming the org; it is dismissed
        // before the next click so that getLatestDialog refers to the new one.
        for (int unpaid : new int[] {R.id.parentorg_musicpieces, R.id.parentorg_playlists, R.id.parentorg_rooms}) {
            click(main, unpaid);
            assertEquals(main.getString(R.string.payment_pro_not_available_admin, "Chor Wien"),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_payment_message)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The refused clicks must not have opened the piece list.
        assertNull(main.findViewById(R.id.musicpiecelist));
        // The org is opened again after paying so that the entries now see the paid state.
        Steps.pay(backend, main, org);
        Steps.openOrg(main, "Chor Wien");
        click(main, R.id.parentorg_musicpieces);
        // A freshly paid org has an empty library, so the no-data view shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());

        click(main, R.id.fab_musicpiecelist_create);
        click(main, R.id.musicpiece_manuell_input);
        // edits returns the EditTexts inside a layout in order; the composer layout holds the
        // first name at index 0 and the last name at index 1.
        edits(main.findViewById(R.id.create_musicpiece_name_layout)).get(0).setText("Ave Verum");
        List<EditText> composer = edits(main.findViewById(R.id.create_musicpiece_composer_layout));
        composer.get(0).setText("Wolfgang");
        composer.get(1).setText("Mozart");
        // This box is ticked before approving; the test expects the piece to be created once it
        // is.
        main.findViewById(R.id.tou_create_musicpiece_box).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        // Only one piece exists at this point, so the first row is the one just created.
        JsonObject piece = Stored.table(backend, "musicpieces").values().iterator().next();
        assertEquals("Mozart", piece.get("composerLastName").getAsString());
        assertEquals(List.of("Ave Verum"), rows(main, R.id.musicpiecelist, R.id.name));

        // This catalogue piece belongs to no org and is marked visible in search, so only the
        // search can find it.
        JsonObject halleluja = Stored.insert(backend, "musicpieces", "name", "Halleluja", "composerLastName", "Händel", "musicPieceType", "CHOIR", "visibleInSearch", true);
        click(main, R.id.fab_musicpiecelist_create);
        ((SearchView) main.findViewById(R.id.musicpiece_search)).setQuery("hall", false);
        // Advancing the main looper by one second lets work the search view posts with a delay run
        // before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.follow(main);
        // The views are laid out so the result ListView has child rows for getChildAt.
        layout(main);
        ((ListView) main.findViewById(R.id.f_musicpiece_list_searchresult)).getChildAt(0).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // Picking a catalogue piece links it to the org through an orgmusicpieces row rather than
        // copying the piece.
        assertTrue(Stored.table(backend, "orgmusicpieces").values().stream()
                .anyMatch(e -> e.get("orgId").getAsLong() == org.getId() && e.get("musicPieceId").equals(halleluja.get("id"))));
        // The list shows the pieces once it has loaded: pulled to refresh, as a person would.
        AppSteps.pullToRefresh(main.findViewById(R.id.swiperefresh));
        assertEquals(List.of("Ave Verum", "Halleluja"), rows(main, R.id.musicpiecelist, R.id.name));

        ((EditText) main.findViewById(R.id.filter)).setText("bach");
        AppHost.follow(main);
        assertEquals(List.of(), rows(main, R.id.musicpiecelist, R.id.name));
        ((EditText) main.findViewById(R.id.filter)).setText("moz");
        AppHost.follow(main);
        assertEquals(List.of("Ave Verum"), rows(main, R.id.musicpiecelist, R.id.name));

        row(main, R.id.musicpiecelist, 0).performClick();
        AppHost.follow(main);
        // Comment and archive number are org-specific and are expected on the org link row, not on
        // the shared piece.
        edits(main.findViewById(R.id.edit_musicpiece_comment_layout)).get(0).setText("Strings needed");
        edits(main.findViewById(R.id.edit_musicpiece_archivenumber_layout)).get(0).setText("A-17");
        // Clicking the tag input opens a dialog; the tag is typed there, added, and confirmed with
        // the positive button before the piece is saved.
        click(main, R.id.assign_tags_input);
        Dialog tags = ShadowDialog.getLatestDialog();
        ((EditText) tags.findViewById(R.id.assign_tags_input)).setText("Advent");
        tags.findViewById(R.id.assign_tags_add).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // The first link row is expected to be Ave Verum's, the piece just edited.
        JsonObject entry = Stored.table(backend, "orgmusicpieces").values().iterator().next();
        assertEquals("Strings needed", entry.get("comment").getAsString());
        assertEquals("A-17", entry.get("archiveNumber").getAsString());
        // The link row holds tag ids only, so the tag's text is looked up in the tags table.
        assertEquals("Advent", Stored.table(backend, "tags").get(entry.getAsJsonArray("tagIds").get(0).getAsLong()).get("tag").getAsString());

        ((EditText) main.findViewById(R.id.filter)).setText("");
        AppHost.follow(main);
        ((ChipGroup) main.findViewById(R.id.filter_group_tags)).getChildAt(0).performClick();
        AppHost.follow(main);
        assertEquals(List.of("Ave Verum"), rows(main, R.id.musicpiecelist, R.id.name));
    }

    /**
     * A playlist is refused a two-letter name, created, renamed, filled with a piece of the
     * library, the piece's place and label set, and deleted.
     */
    @Test
    public void fillAPlaylist() {
        // paidOrg signs up, creates the org "Chor Wien" and pays for it, returning the activity;
        // the org is the only row in orgs.
        Activity main = paidOrg(backend);
        long orgId = Stored.table(backend, "orgs").keySet().iterator().next();
        JsonObject piece = Stored.insert(backend, "musicpieces", "name", "Ave Verum", "composerLastName", "Mozart");
        // Linking the piece to the org with empty tag ids makes it available to add to a playlist.
        Stored.insert(backend, "orgmusicpieces", "orgId", orgId, "musicPieceId", piece.get("id"), "tagIds", List.of());
        Steps.openOrg(main, "Chor Wien");
        click(main, R.id.parentorg_playlists);
        click(main, R.id.fab_playlistlist_create);
        List<EditText> fields = edits(main.findViewById(R.id.content_frame));
        // A two-letter name is refused with the missing-input toast; no follow is needed, since
        // nothing reaches the backend.
        fields.get(0).setText("Ad");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals(main.getString(R.string.info_missing_input), ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("Advent");
        // The second field of the form holds the description.
        fields.get(1).setText("Im Dezember");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject playlist = Stored.table(backend, "playlists").values().iterator().next();
        assertEquals("Im Dezember", playlist.get("description").getAsString());
        assertEquals(List.of("Advent"), rows(main, R.id.playlistlist, R.id.header));

        AppSteps.longPress(main, main.findViewById(R.id.playlistlist), 0);
        AppSteps.contextAction(main, R.id.radioPlaylistContextActionEdit);
        edits(main.findViewById(R.id.content_frame)).get(0).setText("Adventkonzert");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // The playlist row read before the edit is expected to carry the new name, so the edit
        // must change that stored object itself.
        assertEquals("Adventkonzert", playlist.get("name").getAsString());

        row(main, R.id.playlistlist, 0).performClick();
        AppHost.follow(main);
        // Inside a playlist the same create button adds a piece, offered in a ListView of the
        // library.
        click(main, R.id.fab_playlistlist_create);
        layout(main);
        ((ListView) main.findViewById(R.id.musicpiecelist)).getChildAt(0).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals(List.of("Ave Verum"), rows(main, R.id.playlistlist, R.id.name));

        // Opening the playlist entry shows two fields: its place in the playlist, then its label.
        row(main, R.id.playlistlist, 0).performClick();
        AppHost.follow(main);
        List<EditText> place = edits(main.findViewById(R.id.content_frame));
        place.get(0).setText("3");
        place.get(1).setText("Zugabe");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject entry = Stored.table(backend, "playlistpieces").values().iterator().next();
        assertEquals(piece.get("id"), entry.get("musicPieceId"));
        // The place typed as "3" is stored as the entry's integer sort value.
        assertEquals(3, entry.get("sort").getAsInt());
        assertEquals("Zugabe", entry.get("label").getAsString());

        // Back returns to the playlist overview, where the long press reaches the playlist itself
        // rather than its entry.
        main.onBackPressed();
        AppHost.follow(main);
        AppSteps.longPress(main, main.findViewById(R.id.playlistlist), 0);
        AppSteps.contextAction(main, R.id.radioPlaylistContextActionDelete);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "playlists").isEmpty());
        assertEquals(List.of(), rows(main, R.id.playlistlist, R.id.header));
    }

    /** Approve on the catalogue search before a piece is picked adds nothing and keeps the form open. */
    @Test
    public void approvingTheSearchWithoutAPickAddsNothing() {
        Activity main = paidOrg(backend);
        Steps.openOrg(main, "Chor Wien");
        click(main, R.id.parentorg_musicpieces);
        click(main, R.id.fab_musicpiecelist_create);
        // Approving with no piece picked must neither write a link row nor disable the approve
        // item.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "orgmusicpieces").isEmpty());
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_approve_approve).isEnabled());
    }

    /** Typing on in the filter before the list has answered shows each piece found once. */
    @Test
    public void typingOnInTheFilterShowsEachPieceOnce() {
        Activity main = paidOrg(backend);
        long orgId = Stored.table(backend, "orgs").keySet().iterator().next();
        JsonObject piece = Stored.insert(backend, "musicpieces", "name", "Ave Verum", "composerLastName", "Mozart");
        Stored.insert(backend, "orgmusicpieces", "orgId", orgId, "musicPieceId", piece.get("id"), "tagIds", List.of());
        Steps.openOrg(main, "Chor Wien");
        click(main, R.id.parentorg_musicpieces);
        EditText filter = main.findViewById(R.id.filter);
        // Two changes are made without following between them, so the loads they start may
        // overlap; the piece must still appear only once.
        filter.setText("m");
        filter.setText("mo");
        AppHost.follow(main);
        assertEquals(List.of("Ave Verum"), rows(main, R.id.musicpiecelist, R.id.name));
    }
}
