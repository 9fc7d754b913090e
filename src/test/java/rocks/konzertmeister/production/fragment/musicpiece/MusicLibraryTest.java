package rocks.konzertmeister.production.fragment.musicpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.contextAction;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.layout;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.click;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.edits;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.paidOrg;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.row;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.rows;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import stub.backend.Backend;
import stub.backend.Stored;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    private Backend backend;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        backend = Steps.backend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** G1, G2, G3: add a piece by hand, find it by a term, annotate it; the library holds it. */
    @Test
    public void addSearchAndAnnotateAPiece() throws ReflectiveOperationException {
        Activity main = paidOrg(backend);
        Steps.openOrg(main, "Chor Wien");
        click(main, R.id.parentorg_musicpieces);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());

        click(main, R.id.fab_musicpiecelist_create);
        click(main, R.id.musicpiece_manuell_input);
        edits(main.findViewById(R.id.create_musicpiece_name_layout)).get(0).setText("Ave Verum");
        List<EditText> composer = edits(main.findViewById(R.id.create_musicpiece_composer_layout));
        composer.get(0).setText("Wolfgang");
        composer.get(1).setText("Mozart");
        main.findViewById(R.id.tou_create_musicpiece_box).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        JsonObject piece = Stored.table(backend, "musicpieces").values().iterator().next();
        assertEquals("Mozart", piece.get("composerLastName").getAsString());
        assertEquals(List.of("Ave Verum"), rows(main, R.id.musicpiecelist, R.id.name));

        ((EditText) main.findViewById(R.id.filter)).setText("bach");
        AppHost.follow(main);
        assertEquals(List.of(), rows(main, R.id.musicpiecelist, R.id.name));
        ((EditText) main.findViewById(R.id.filter)).setText("moz");
        AppHost.follow(main);
        assertEquals(List.of("Ave Verum"), rows(main, R.id.musicpiecelist, R.id.name));

        row(main, R.id.musicpiecelist, 0).performClick();
        AppHost.follow(main);
        edits(main.findViewById(R.id.edit_musicpiece_comment_layout)).get(0).setText("Strings needed");
        edits(main.findViewById(R.id.edit_musicpiece_archivenumber_layout)).get(0).setText("A-17");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject entry = Stored.table(backend, "orgmusicpieces").values().iterator().next();
        assertEquals("Strings needed", entry.get("comment").getAsString());
        assertEquals("A-17", entry.get("archiveNumber").getAsString());
    }

    /**
     * G4, G5: a playlist is refused a two-letter name, created, renamed, filled with a piece of the
     * library, the piece's place and label set, and deleted.
     */
    @Test
    public void fillAPlaylist() throws ReflectiveOperationException {
        Activity main = paidOrg(backend);
        long orgId = Stored.table(backend, "orgs").keySet().iterator().next();
        Stored.table(backend, "musicpieces").put(900L, JsonParser.parseString("{id:900,name:'Ave Verum',composerLastName:'Mozart'}").getAsJsonObject());
        Stored.table(backend, "orgmusicpieces").put(901L, JsonParser.parseString("{id:901,orgId:" + orgId + ",musicPieceId:900,tagIds:[]}").getAsJsonObject());
        Steps.openOrg(main, "Chor Wien");
        click(main, R.id.parentorg_playlists);
        click(main, R.id.fab_playlistlist_create);
        List<EditText> fields = edits(main.findViewById(R.id.content_frame));
        fields.get(0).setText("Ad");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals(main.getString(R.string.info_missing_input), ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("Advent");
        fields.get(1).setText("Im Dezember");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject playlist = Stored.table(backend, "playlists").values().iterator().next();
        assertEquals("Im Dezember", playlist.get("description").getAsString());
        assertEquals(List.of("Advent"), rows(main, R.id.playlistlist, R.id.header));

        row(main, R.id.playlistlist, 0).performLongClick();
        contextAction(main, R.id.radioPlaylistContextActionEdit);
        edits(main.findViewById(R.id.content_frame)).get(0).setText("Adventkonzert");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Adventkonzert", playlist.get("name").getAsString());

        row(main, R.id.playlistlist, 0).performClick();
        AppHost.follow(main);
        click(main, R.id.fab_playlistlist_create);
        layout(main);
        ((ListView) main.findViewById(R.id.musicpiecelist)).getChildAt(0).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals(List.of("Ave Verum"), rows(main, R.id.playlistlist, R.id.name));

        row(main, R.id.playlistlist, 0).performClick();
        AppHost.follow(main);
        List<EditText> place = edits(main.findViewById(R.id.content_frame));
        place.get(0).setText("3");
        place.get(1).setText("Zugabe");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject entry = Stored.table(backend, "playlistpieces").values().iterator().next();
        assertEquals(900, entry.get("musicPieceId").getAsLong());
        assertEquals(3, entry.get("sort").getAsInt());
        assertEquals("Zugabe", entry.get("label").getAsString());

        main.onBackPressed();
        AppHost.follow(main);
        row(main, R.id.playlistlist, 0).performLongClick();
        contextAction(main, R.id.radioPlaylistContextActionDelete);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "playlists").isEmpty());
        assertEquals(List.of(), rows(main, R.id.playlistlist, R.id.header));
    }
}
