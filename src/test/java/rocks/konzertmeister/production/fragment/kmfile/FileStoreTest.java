/*
 * Drives the organisation's files tab through its screens while reading and seeding the backend
 * through Stored tables, so that each check compares what the app shows with the rows it wrote.
 * Each test starts from signUpAndOpenFiles, which signs up a verified user, creates an
 * organisation and opens its files tab. The actions go through the static helpers at the bottom,
 * which all find the grid by the same view id. After every step that reaches the backend or
 * changes screens, the test calls AppHost.follow before it asserts anything.
 */
package rocks.konzertmeister.production.fragment.kmfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import stub.backend.Stored;

public class FileStoreTest extends AppTest {

    /**
     * Decoded once and used twice: it is written into the camera's output file on upload, and the
     * download check compares the fetched body against it byte for byte.
     */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP438AAAAQBAYDFKhhdAAAAAElFTkSuQmCC");

    /**
     * A folder is made for a sub-org and renamed, a photo uploaded into the
     * root and moved into the folder, and the folder deleted.
     */
    @Test
    public void leaderMakesAFolderUploadsAPhotoMovesItAndDeletesTheFolder() throws Exception {
        Activity main = signUpAndOpenFiles();
        // The organisation made during sign-up is the only row in the orgs table at this point, so
        // its first key is that organisation's id.
        long orgId = Stored.table(backend, "orgs").keySet().iterator().next();
        // The sub-org is inserted straight into the store before the folder form opens, so it
        // appears in the sub-org picker.
        long sopran = Stored.insert(backend, "orgs", "name", "Sopran", "parentId", orgId).get("id").getAsLong();
        // Upload chooser entry 0 opens the folder form; entry 1 is the camera, used by
        // uploadPhoto.
        chooseInUploadChooser(main, 0);
        ((EditText) main.findViewById(R.id.folder_create_name)).setText("Noten");
        main.findViewById(R.id.folder_suborg_group).performClick();
        AppHost.follow(main);
        ListView subOrgs = main.findViewById(R.id.fragment_suborg_group_list);
        subOrgs.getAdapter().getView(0, null, subOrgs).performClick();
        // The menu action is tapped twice, once on the sub-org picker and then again on the folder
        // form it returns to; the folder is only stored after the second tap.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject folder = stored("Noten");
        // The picked sub-org comes back as the folder's first granted org id.
        assertEquals(sopran, folder.getAsJsonArray("grantedOrgIds").get(0).getAsLong());

        // The new folder is the only item in the root grid, so it sits at position 0.
        longPress(main, 0);
        clickInDialog(R.id.radioFolderActionEdit);
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.folder_create_name)).setText("Noten 2026");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // The folder object was read before the rename, so this check only passes because the
        // backend changes that same stored row instead of replacing it.
        assertEquals("Noten 2026", folder.get("name").getAsString());

        uploadPhoto(main);
        // The root folder and the new folder are both rows with folder true, so the first row with
        // folder false is the uploaded photo.
        JsonObject photo = Stored.table(backend, "files").values().stream()
                .filter(f -> !f.get("folder").getAsBoolean()).findFirst().orElseThrow();
        assertEquals(".jpg", photo.get("extension").getAsString());
        assertEquals("image/jpeg", photo.get("mimeType").getAsString());
        // The root now shows two items, the folder and the photo.
        assertEquals(2, grid(main).getAdapter().getItemCount());

        // The photo is expected at position 1, after the folder.
        longPress(main, 1);
        clickInDialog(R.id.radioFolderActionMove);
        // Tapping the folder while a move is pending opens it as the target, and paste then puts
        // the photo into it.
        tap(main, 0);
        main.findViewById(R.id.btn_paste_here).performClick();
        AppHost.follow(main);
        assertEquals(folder.get("id").getAsLong(), photo.get("parentFolderId").getAsLong());
        // The grid now shows the folder's content, which is only the moved photo.
        assertEquals(1, grid(main).getAdapter().getItemCount());

        // Navigating up returns to the root, where the folder is again the only item.
        main.findViewById(R.id.btn_navigate_up).performClick();
        AppHost.follow(main);
        longPress(main, 0);
        clickInDialog(R.id.radioFolderActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // Before the delete the table held the root, the folder and the photo; only one row is
        // left, so the photo inside the folder went with it.
        assertEquals(1, Stored.table(backend, "files").size());
        assertEquals(0, grid(main).getAdapter().getItemCount());
    }

    /** A file's details open the image, rename it, download the stored bytes and delete it. */
    @Test
    public void fileDetailsOpenRenameDownloadAndDelete() throws Exception {
        Activity main = signUpAndOpenFiles();
        uploadPhoto(main);
        // The upload leaves the photo as the only item in the root, so position 0 opens its
        // details.
        tap(main, 0);
        JsonObject photo = Stored.table(backend, "files").values().stream()
                .filter(f -> !f.get("folder").getAsBoolean()).findFirst().orElseThrow();

        main.findViewById(R.id.openFileChip).performClick();
        // The viewer intent only appears once work off the main looper is done, so the loop sleeps
        // and idles up to 100 times, about three seconds in all; if no intent comes, view stays
        // null and the next line fails with a NullPointerException.
        Intent view = null;
        for (int i = 0; i < 100 && view == null; i++) {
            Thread.sleep(30);
            AppSteps.idle();
            view = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());

        AppSteps.tapMenu(main, R.id.action_rename);
        // The rename dialog's custom frame holds a container whose first child is the name field.
        ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom);
        ((EditText) ((ViewGroup) custom.getChildAt(0)).getChildAt(0)).setText("Probe");
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertEquals("Probe", photo.get("name").getAsString());
        // The detail title joins the new name with the stored extension.
        assertEquals("Probe.jpg", ((TextView) main.findViewById(R.id.fileitem_detail_name)).getText().toString());

        AppSteps.tapMenu(main, R.id.action_download);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The newest download request is the last one, at index count minus one.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1));
        HttpURLConnection get = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        // The request's own headers are copied onto the connection so the fetch runs like the
        // download would.
        request.getRequestHeaders().forEach(h -> get.setRequestProperty(h.first, h.second));
        assertArrayEquals(PHOTO, get.getInputStream().readAllBytes());

        AppSteps.tapMenu(main, R.id.action_delete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // Only the root folder row is left once the photo is deleted.
        assertEquals(1, Stored.table(backend, "files").size());
        assertEquals(0, grid(main).getAdapter().getItemCount());
    }

    /**
     * A member sees the folders open to members and those granted to a sub-org of his, not a
     * leaders' folder or one granted to another sub-org, and gets no create button.
     */
    @Test
    public void memberSeesOnlyTheFoldersOpenToHim() {
        Activity main = signUpAndOpenFiles();
        long orgId = Stored.table(backend, "orgs").keySet().iterator().next();
        // The root folder is read from the store so that the seeded folders can be placed directly
        // under it.
        long root = stored("_root").get("id").getAsLong();
        long alt = Stored.insert(backend, "orgs", "name", "Alt", "parentId", orgId).get("id").getAsLong();
        long bass = Stored.insert(backend, "orgs", "name", "Bass", "parentId", orgId).get("id").getAsLong();
        // The member is expected to see the role 1 folder with no grant and the role 2 folder
        // granted to Alt; the role 2 folder with no grant and the one granted to Bass stay hidden.
        folder(root, orgId, "Noten", 1);
        folder(root, orgId, "Vorstand", 2);
        folder(root, orgId, "Alt-Stimmen", 2, alt);
        folder(root, orgId, "Bass-Stimmen", 2, bass);
        AppSteps.openDrawerEntry(main, "logout");

        // The first user logs out and a second one signs up; that user's id is then found by the
        // start of the mail column.
        main = AppSteps.signUp("Ben", "Kurz", "ben@example.org", "secret456");
        long ben = Stored.table(backend, "users").values().stream().filter(u -> u.get("mail").getAsString().startsWith("ben"))
                .findFirst().orElseThrow().get("id").getAsLong();
        // The second user is made an approved member of the organisation and of Alt only, not of
        // Bass.
        for (long org : new long[] {orgId, alt}) {
            Stored.insert(backend, "memberships", "orgId", org, "kmUserId", ben, "roleId", 1, "state", "APPROVED", "active", true);
        }
        // The org list is opened again so that it loads the memberships inserted after sign-up.
        AppSteps.openDrawerEntry(main, "assoications");
        openFiles(main);
        RecyclerView grid = grid(main);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The first line of a row's text is the folder name, and the check expects Alt-Stimmen to
        // come before Noten.
        assertEquals("Alt-Stimmen", AppSteps.texts(AppSteps.row(grid, 0)).split("\n")[0]);
        assertEquals("Noten", AppSteps.texts(AppSteps.row(grid, 1)).split("\n")[0]);
        // A member gets no create button on the files tab.
        assertEquals(View.GONE, main.findViewById(R.id.fab_fileitemlist_create).getVisibility());
    }

    /** A folder can't be moved into itself; the app shows the refusal and the folder stays. */
    @Test
    public void aFolderMovedIntoItselfStaysWhereItWas() {
        Activity main = signUpAndOpenFiles();
        long orgId = Stored.table(backend, "orgs").keySet().iterator().next();
        long root = stored("_root").get("id").getAsLong();
        folder(root, orgId, "Noten", 1);
        // The folder was inserted after the grid loaded, so the test walks up from the grid to its
        // SwipeRefreshLayout and pulls to reload the list.
        View list = grid(main);
        while (!(list instanceof SwipeRefreshLayout)) {
            list = (View) list.getParent();
        }
        AppSteps.pullToRefresh((SwipeRefreshLayout) list);
        longPress(main, 0);
        clickInDialog(R.id.radioFolderActionMove);
        // Tapping the folder being moved makes the folder itself the target, and the paste is
        // refused.
        tap(main, 0);
        main.findViewById(R.id.btn_paste_here).performClick();
        AppHost.follow(main);
        assertEquals(root, stored("Noten").get("parentFolderId").getAsLong());
        // The refusal is shown in a dialog that is still open after the paste.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Seeds a folder row straight into the files table; grantedOrgIds is empty when no sub-org is
     * passed, and createdAt is a fixed value.
     */
    private void folder(long parent, long orgId, String name, int roleId, long... grantedOrgIds) {
        Stored.insert(backend, "files", "name", name, "folder", true, "parentFolderId", parent, "parentOrgId", orgId,
                "roleId", roleId, "grantedOrgIds", grantedOrgIds, "createdAt", "2026-12-01T10:00:00+01:00");
    }

    private Activity signUpAndOpenFiles() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.createOrg(main, "Chor Wien");
        // The media read permission is granted before the files tab opens, so the upload paths run
        // without a permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        openFiles(main);
        return main;
    }

    /** Opens the first organisation of the org list on its files tab. */
    private static void openFiles(Activity main) {
        ListView joined = main.findViewById(R.id.f_orglist_org_list_joined);
        joined.performItemClick(null, 0, 0);
        AppHost.follow(main);
        ((ViewPager) main.findViewById(R.id.fragment_parentorg_details_pager)).setCurrentItem(3);
        AppHost.follow(main);
    }

    /** The chooser's camera entry; the camera writes the photo into the file it was handed. */
    private void uploadPhoto(Activity main) {
        chooseInUploadChooser(main, 1);
        // Choosing the camera starts an activity for result, and the app has already made the
        // output file under the external Pictures directory.
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        File[] shots = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        try {
            // The test takes the first file in that directory as the camera's output; if the
            // directory is empty, indexing the array fails the test.
            Files.write(shots[0].toPath(), PHOTO);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Delivering RESULT_OK with no data to the original intent makes the app read the file it
        // handed out and upload it.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppHost.follow(main);
    }

    private void chooseInUploadChooser(Activity main, int item) {
        main.findViewById(R.id.fab_fileitemlist_create).performClick();
        // Idling after the click lets the chooser dialog appear before the test reads it as the
        // latest dialog.
        AppSteps.idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        AppHost.follow(main);
    }

    private JsonObject stored(String name) {
        // Returns the first file row with the given name and throws NoSuchElementException if none
        // has it.
        return Stored.table(backend, "files").values().stream()
                .filter(f -> name.equals(f.get("name").getAsString())).findFirst().orElseThrow();
    }

    static RecyclerView grid(Activity main) {
        return main.findViewById(R.id.fileitemlist);
    }

    static void tap(Activity main, int position) {
        AppSteps.row(grid(main), position).performClick();
        AppHost.follow(main);
    }

    static void longPress(Activity main, int position) {
        AppSteps.longPress(main, grid(main), position);
    }

    static void clickInDialog(int id) {
        // Idling first makes the dialog the latest one before the lookup, and idling after lets
        // the click's effects run.
        AppSteps.idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppSteps.idle();
    }
}
