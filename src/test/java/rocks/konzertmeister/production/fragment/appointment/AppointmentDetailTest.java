/*
 * Drives the appointment detail screen under Robolectric against rows seeded with Stored. Each
 * test launches the start activity, opens an appointment from the list by name, then works through
 * the tabs of the detail ViewPager and checks backend tables. Several tests keep a stored
 * JsonObject (att, app, accepted, declined) and assert on it after UI actions without fetching it
 * again, so they rely on the backend changing those same objects. The static helpers serve the
 * tests here: allRows forces layout of a tall RecyclerView, tab finds a child fragment of the
 * detail screen, and find searches nested fragment managers by tag.
 */
package rocks.konzertmeister.production.fragment.appointment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.adapter.FileItemListItemAdpater;
import rocks.konzertmeister.production.adapter.PinnwallListItemAdapter;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailFeedTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailFilesTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailOrgsTabFragment;
import rocks.konzertmeister.production.model.attendance.AttendanceGroupDto;
import rocks.konzertmeister.production.model.attendance.KmUserWithAttendanceDto;
import stub.backend.Backend;
import stub.backend.Stored;

public class AppointmentDetailTest extends AppTest {

    /** The details, the own answer with a comment and the invited organisations. */
    @Test
    public void memberReadsDetailsAndAnswersWithCommentAndOrgs() throws Exception {
        AppSteps.signUpVerified(backend, "Ben", "Kern", "ben@example.org", "secret123");
        long ben = Stored.userId(backend, "ben@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long band = Stored.org(backend, "Brass Band", null, new long[]{lea, ben}, new int[]{2, 1});
        long youth = Stored.org(backend, "Youth Band", null, new long[]{lea, ben}, new int[]{2, 1});
        JsonObject fields = new JsonObject();
        fields.addProperty("description", "Bring the black folder");
        // A room owned by the band; its id goes into the appointment fields and is shown as "Hall
        // A".
        fields.addProperty("roomId", Stored.insert(backend, "rooms", "name", "Hall A", "ownerParentOrgId", band).get("id").getAsLong());
        // The appointment invites both orgs; Gson turns the list into a JSON array.
        fields.add("orgIds", new com.google.gson.Gson().toJsonTree(List.of(band, youth)));
        // One attached file, so the files tab counts 1 below.
        fields.add("kmFileIds", new com.google.gson.Gson().toJsonTree(List.of(Stored.file(backend, band, "Programme", ".pdf", new byte[]{1, 2}))));
        long id = Stored.appointment(backend, band, "Concert", 2, fields);
        // att is the stored row itself, read again after each tap with no new fetch.
        JsonObject att = Stored.attendance(backend, id, ben);
        att.add("orgIds", new com.google.gson.Gson().toJsonTree(List.of(band, youth)));
        // Ben is invited through both orgs and both are active; unchecking one chip below should
        // leave only the band.
        att.add("activeOrgIds", new com.google.gson.Gson().toJsonTree(List.of(band, youth)));

        Activity main = openDetails("Concert");
        assertEquals("Concert", text(main, R.id.appointment_details_output_name));
        assertEquals("Bring the black folder", text(main, R.id.appointment_details_output_description));
        // The org line shows the org that owns the appointment, not every invited org.
        assertEquals("Brass Band", text(main, R.id.appointment_details_output_org));
        assertEquals("Hall A", text(main, R.id.appointment_details_output_room));
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // Ben is a plain member: sharing is offered, but cancelling and the pinwall toggle are
        // not.
        assertTrue(menu.findItem(R.id.action_share_private).isVisible());
        assertFalse(menu.findItem(R.id.action_cancel).isVisible() || menu.findItem(R.id.action_toggle_pinwall).isVisible());

        // The positive button records attending at once, without saving.
        main.findViewById(R.id.comp_attendance_buttons_button_positive).performClick();
        AppHost.follow(main);
        assertTrue(att.get("attending").getAsBoolean());

        ((EditText) main.findViewById(R.id.appointment_details_input_comment)).setText("Will be 10 minutes late");
        ChipGroup orgs = main.findViewById(R.id.invited_orgs_chipgroup);
        // One chip per invited org, in the orgIds order, so child 1 is the youth band.
        assertEquals(2, orgs.getChildCount());
        ((Chip) orgs.getChildAt(1)).setChecked(false);
        // Saving sends the comment and the active orgs; the earlier answer stays attending.
        AppSteps.tapMenu(main, R.id.action_save);
        AppHost.follow(main);
        assertTrue(att.get("attending").getAsBoolean());
        assertEquals("Will be 10 minutes late", att.get("description").getAsString());
        // Gson reads JSON numbers as Double, so each is turned into a long before comparing with
        // the band id.
        assertEquals(List.of(band), new com.google.gson.Gson().fromJson(att.get("activeOrgIds"), List.class).stream().map(o -> ((Number) o).longValue()).toList());

        // The appointment's files, and a photo shared to its feed
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewPager pager = main.findViewById(R.id.fragment_appointment_details_pager);
        // Page 3 is the files tab, as the tab lookup that follows confirms.
        pager.setCurrentItem(3);
        AppHost.follow(main);
        // One file: the programme attached to the appointment.
        assertEquals(1, ((FileItemListItemAdpater) ((RecyclerView) tab(main, AppointmentDetailFilesTabFragment.class).requireView()
                .findViewById(R.id.fileitemlist)).getAdapter()).getFileItemCount());
        // Page 4 is the feed tab.
        pager.setCurrentItem(4);
        AppHost.follow(main);
        Fragment feed = tab(main, AppointmentDetailFeedTabFragment.class);
        // The button opens a chooser dialog; item 0 starts a camera activity for a result.
        feed.requireView().findViewById(R.id.fab_fileitemlist_select).performClick();
        AppSteps.idle();
        ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        AppSteps.idle();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        // The app creates the target file under the pictures directory before launching the
        // camera. The test writes bytes into the first file there, which assumes it is the only
        // one.
        File[] photos = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Files.write(photos[0].toPath(), new byte[]{7, 7, 7});
        // The camera returns OK with an empty intent, so the app reads the file it prepared.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        AppHost.follow(main);
        // A feed upload is told apart from attached files by its feedAppointmentId; orElseThrow
        // fails when nothing was uploaded.
        JsonObject shared = Stored.table(backend, "files").values().stream().filter(f -> f.has("feedAppointmentId")).findFirst().orElseThrow();
        assertEquals(ben, shared.get("creatorKmUserId").getAsLong());
        // The stored content is exactly the bytes written as the photo.
        assertArrayEquals(new byte[]{7, 7, 7}, Stored.bytes(backend, shared.get("id").getAsLong()));
        assertEquals(1, ((FileItemListItemAdpater) ((RecyclerView) feed.requireView().findViewById(R.id.fileitemlist)).getAdapter()).getFileItemCount());
        // Opens the feed file, deletes it from the menu and confirms.
        AppSteps.row(feed.requireView().findViewById(R.id.fileitemlist), 0).performClick();
        AppHost.follow(main);
        AppSteps.tapMenu(main, R.id.action_delete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // The file row is removed from the backend.
        assertFalse(Stored.table(backend, "files").containsKey(shared.get("id").getAsLong()));

        // Scanning the check-in code opens the app at the appointment and records presence
        String code = Stored.table(backend, "appointments").get(id).get("checkinId").getAsString();
        // No component is set; buildActivity routes the intent to the start activity. The path
        // carries the appointment's check-in id.
        Intent scan = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8090/appointment/checkin/" + code));
        // A new activity replaces main and opens straight on the appointment.
        main = AppHost.follow(Robolectric.buildActivity(StartActivity.class, scan).setup().get());
        assertEquals("Concert", text(main, R.id.appointment_details_output_name));
        // The first row is taken because the check-in is the only real attendance recorded so far.
        JsonObject present = Stored.table(backend, "attendancereals").values().iterator().next();
        assertEquals(ben, present.get("kmUserId").getAsLong());
        assertTrue(present.get("attending").getAsBoolean());

        // Without the server: the invited list shows the network error instead of spinning on
        ((ViewPager) main.findViewById(R.id.fragment_appointment_details_pager)).setCurrentItem(1);
        AppHost.follow(main);
        // With the server stopped, the refresh request cannot connect and the app shows its
        // network error dialog.
        backend.stop();
        AppSteps.pullToRefresh((SwipeRefreshLayout) tab(main, AppointmentDetailOrgsTabFragment.class).requireView().findViewById(R.id.swiperefresh));
        assertTrue(AppSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.err_no_network_body_temp)));
        // A new server is started on port 8090 and stored in the field, which no longer holds the
        // stopped one.
        backend = Backend.start(8090);
    }

    /** Who answered how, a leader changes a member's answer and reminds, the pinnwall, real attendance, the pinnwall lock. */
    @Test
    public void leaderWorksThroughTheTabs() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long ben = Stored.registeredUser(backend, "ben@example.org", "Ben");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, ben}, new int[]{2, 1});
        Stored.pay(backend, band);
        JsonObject program = new JsonObject();
        long march = Stored.musicPiece(backend, band, "Radetzky March");
        // Two pieces in the programme; march is kept to check which one is marked played.
        program.add("musicPieceIds", new com.google.gson.Gson().toJsonTree(List.of(march, Stored.musicPiece(backend, band, "Bolero"))));
        long id = Stored.appointment(backend, band, "Concert", 2, program);
        // The stored row, checked later for the pinwall lock.
        JsonObject app = Stored.table(backend, "appointments").get(id);
        // Thirty notes fill the pinwall's first page. After one more is posted, the list still
        // shows 30 and a load-more row sits at position 30, and loading more brings the count to
        // 31.
        for (int i = 0; i < 30; i++) {
            Stored.insert(backend, "pinnwall", "appointmentId", id, "kmUserId", ben, "message", "Note " + i, "createdAt", "2026-01-01T10:00:00Z");
        }
        JsonObject request = new JsonObject();
        // Both asked appointments share this typId; accepting one later changes it to 1.
        request.addProperty("typId", 4);
        // The stored rows of both asked appointments are kept to check them in place after accept
        // and decline.
        JsonObject accepted = Stored.table(backend, "appointments").get(Stored.appointment(backend, band, "Asked rehearsal", 3, request));
        JsonObject declined = Stored.table(backend, "appointments").get(Stored.appointment(backend, band, "Asked concert", 4, request));

        Activity main = openDetails("Concert");
        // The pieces of the appointment, those played
        main.findViewById(R.id.appointment_details_musicpieces_layout).performClick();
        AppHost.follow(main);
        // Both pieces of the programme are listed.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.appointment_musicpiecelist)).getAdapter().getItemCount());
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate();
        AppHost.follow(main);
        main.findViewById(R.id.appointment_details_played_musicpieces_layout).performClick();
        AppHost.follow(main);
        RecyclerView played = main.findViewById(R.id.played_appointment_musicpiecelist);
        ((CheckBox) played.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.appointment_details_played_musicpiece_list_checkbox)).setChecked(true);
        // Saving writes the played flags of every listed piece.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // Only row 0 was checked, and it is the march, the first piece of the programme.
        assertEquals(List.of(march), Stored.table(backend, "playedmusicpieces").values().stream()
                .filter(x -> x.get("played").getAsBoolean()).map(x -> x.get("musicPieceId").getAsLong()).toList());
        // A row is stored for each piece, played or not: 2.
        assertEquals(2, Stored.table(backend, "playedmusicpieces").size());

        ViewPager pager = main.findViewById(R.id.fragment_appointment_details_pager);
        // Page 1 is the invited list.
        pager.setCurrentItem(1);
        AppHost.follow(main);
        ExpandableListView invited = main.findViewById(R.id.appointment_details_attendance_list);
        assertEquals("Brass Band", ((AttendanceGroupDto) invited.getExpandableListAdapter().getGroup(0)).getOrg().getName());
        // The group holds two members, the leader and Ben.
        assertEquals(2, invited.getExpandableListAdapter().getChildrenCount(0));
        // Flat positions in an expanded list: the group header is 0 and its children 1 and 2. If
        // child 0 is Ben his row is 1; otherwise it is 2.
        int benRow = ((KmUserWithAttendanceDto) invited.getExpandableListAdapter().getChild(0, 0)).getKmUser().getId() == ben ? 1 : 2;
        invited.performItemClick(null, benRow, 0);
        AppHost.follow(main);
        // Sends a reply reminder to Ben after the dialog is confirmed.
        main.findViewById(R.id.attendance_edit_reply_reminder).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // A notification of type 11 addressed to Ben was created.
        assertTrue(Stored.table(backend, "notifications").values().stream().anyMatch(n -> n.get("typId").getAsInt() == 11 && n.get("kmUserId").getAsLong() == ben));
        // The leader answers for Ben: not attending.
        main.findViewById(R.id.comp_attendance_buttons_button_negative).performClick();
        AppHost.follow(main);
        assertFalse(Stored.attendance(backend, id, ben).get("attending").getAsBoolean());
        // The answer records the leader as its last editor.
        assertEquals(anna, Stored.attendance(backend, id, ben).get("lastEditedById").getAsLong());
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate();
        AppHost.follow(main);

        // Looked up again after returning from the back stack, since the details view may have
        // been rebuilt.
        pager = main.findViewById(R.id.fragment_appointment_details_pager);
        pager.setCurrentItem(2);
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.message_details_answer_text_input)).setText("Meet at the stage door");
        // Posts a new pinwall message.
        main.findViewById(R.id.message_details_answer_send).performClick();
        AppHost.follow(main);
        RecyclerView wall = main.findViewById(R.id.answerlist);
        PinnwallListItemAdapter entries = (PinnwallListItemAdapter) wall.getAdapter();
        // Still 30 shown: the new message takes the first page, and the oldest note moves beyond
        // it.
        assertEquals(30, entries.getMessageCount());
        // Position 30 is the load-more row that follows the 30 messages.
        allRows(wall, 30).findViewById(R.id.btn_load_more).performClick();
        AppHost.follow(main);
        // The remaining note is loaded: 31.
        assertEquals(31, entries.getMessageCount());
        // Position 0 is the newest message, the one just posted.
        allRows(wall, 0).performLongClick();
        AppSteps.idle();
        // The context menu is shown by a child fragment's manager, so the search goes down through
        // nested managers.
        DialogFragment menu = (DialogFragment) find(((FragmentActivity) main).getSupportFragmentManager(), "msgContextMenu");
        menu.requireDialog().findViewById(R.id.radioPinnwallActionShare).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT carries the message text.
        assertEquals("Meet at the stage door", shadowOf(main).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        allRows(wall, 0).performLongClick();
        AppSteps.idle();
        menu = (DialogFragment) find(((FragmentActivity) main).getSupportFragmentManager(), "msgContextMenu");
        menu.requireDialog().findViewById(R.id.radioPinnwallActionDelete).performClick();
        // Confirms the deletion.
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // 30 remain: only the posted message was deleted.
        assertEquals(30, Stored.table(backend, "pinnwall").size());
        assertFalse(Stored.table(backend, "pinnwall").values().stream().anyMatch(p -> p.get("message").getAsString().startsWith("Meet")));

        // Page 5 is the real attendance tab.
        pager.setCurrentItem(5);
        AppHost.follow(main);
        ExpandableListView real = main.findViewById(R.id.appointment_details_attendancereal_list);
        CheckBox all = main.findViewById(R.id.select_all_checkbox);
        all.setPressed(true);
        // Checking select-all marks every member present before saving.
        all.setChecked(true);
        AppSteps.tapMenu(main, R.id.action_save);
        AppHost.follow(main);
        // Both members are recorded present.
        assertEquals(2, Stored.table(backend, "attendancereals").values().stream().filter(x -> x.get("attending").getAsBoolean()).count());

        AppSteps.tapMenu(main, R.id.action_toggle_pinwall);
        AppHost.follow(main);
        // The toggle locked the pinwall on the stored appointment row.
        assertTrue(app.get("pinnwallLocked").getAsBoolean());

        // The leader accepts one request and declines another
        openRow(main, "Asked rehearsal");
        main.findViewById(R.id.btn_accept_request).performClick();
        // Accepting is confirmed in a dialog.
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // Accepting turns the request into an appointment of typId 1.
        assertEquals(1, accepted.get("typId").getAsInt());
        // The request section is hidden once accepted.
        assertEquals(View.GONE, main.findViewById(R.id.request_layout).getVisibility());
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate();
        AppHost.follow(main);
        openRow(main, "Asked concert");
        main.findViewById(R.id.btn_decline_request).performClick();
        // Declining is confirmed with the dialog's negative button.
        AppSteps.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppHost.follow(main);
        // The declined request is left inactive.
        assertFalse(declined.get("active").getAsBoolean());
    }

    /**
     * The app opens on the appointment list, where openRow looks up the name.
     */
    private Activity openDetails(String name) {
        Activity main = AppHost.launch(StartActivity.class);
        openRow(main, name);
        return main;
    }

    /**
     * Finds the row by name through AppointmentListTest.row, then clicks it at its real position,
     * passing the position as the id too.
     */
    private static void openRow(Activity main, String name) {
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        View row = AppointmentListTest.row(list, name);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        AppHost.follow(main);
    }

    /** The row at the position, with every row of the list laid out. */
    static View allRows(RecyclerView list, int position) {
        // Measures and lays out the list at 1000 by 50000 px so rows far down get a holder;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 50000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The detail tab of that class. */
    static Fragment tab(Activity main, Class<? extends Fragment> type) {
        // The tabs are child fragments of the detail fragment in the content frame. A tab the
        // pager has not created yet is not found, and the method throws.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** A fragment shown under the tag by any fragment of the screen. */
    static Fragment find(FragmentManager fm, String tag) {
        // Looks in this manager first, then depth-first in each fragment's child manager, stopping
        // at the first match; returns null if none is found.
        Fragment f = fm.findFragmentByTag(tag);
        for (int i = 0; f == null && i < fm.getFragments().size(); i++) {
            f = find(fm.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return f;
    }

    /**
     * Throws if the view is missing or is not a TextView.
     */
    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The appointment's polls stay its polls when the phone is turned and the screen is built anew. */
    @Test
    public void pollsOfAnAppointmentStayPollsWhenTheScreenIsBuiltAnew() {
        AppSteps.signUpVerified(backend, "Ben", "Kern", "ben@example.org", "secret123");
        long ben = Stored.userId(backend, "ben@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long band = Stored.org(backend, "Brass Band", null, new long[]{lea, ben}, new int[]{2, 1});
        long id = Stored.appointment(backend, band, "Concert", 2, new JsonObject());
        // Two messages linked to the appointment, a direct message and a poll; only the poll
        // belongs in the polls list.
        for (String[] m : new String[][]{{"DIRECT_MESSAGE", "Programme"}, {"POLL_YES_NO", "Bus together?"}}) {
            long message = Stored.insert(backend, "messages", "subject", m[1], "body", m[1], "messageType", m[0], "senderKmUserId", lea,
                    "answerEnabled", true, "pollDeadline", "2030-01-01T10:00:00Z", "orgIds", List.of(band), "parentOrgId", band,
                    "kmFileIds", List.of(), "createdAt", "2026-01-01T10:00:00Z", "deleted", false, "appointmentId", id).get("id").getAsLong();
            // Lea is the sender and has read it; Ben is an unread receiver.
            Stored.insert(backend, "receivers", "messageId", message, "kmUserId", lea, "read", true, "sender", true);
            Stored.insert(backend, "receivers", "messageId", message, "kmUserId", ben, "read", false);
        }

        Activity main = openDetails("Concert");
        main.findViewById(R.id.appointment_details_polls_layout).performClick();
        AppHost.follow(main);
        // Row 0 is the poll.
        assertTrue(AppSteps.texts(AppSteps.row(main.findViewById(R.id.messagelist), 0)).contains("Bus together?"));
        // Recreating the activity rebuilds the screen, as turning the phone would.
        main.recreate();
        AppSteps.idle();
        // The shadow's private controller field holds the controller of the rebuilt activity;
        // get() returns that new instance.
        main = AppHost.follow(ReflectionHelpers.<ActivityController<?>>getField(shadowOf(main), "controller").get());
        String shown = AppSteps.texts(AppSteps.row(main.findViewById(R.id.messagelist), 0));
        // After the rebuild, row 0 is still the poll, not the direct message.
        assertTrue(shown, shown.contains("Bus together?"));
    }

    /** After two pulls to refresh, a leader's change of one answer in the invited list reloads the list once. */
    @Test
    public void oneChangedAnswerReloadsTheInvitedListOnce() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long ben = Stored.registeredUser(backend, "ben@example.org", "Ben");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, ben}, new int[]{2, 1});
        Stored.appointment(backend, band, "Concert", 2, new JsonObject());
        JsonObject umbrella = new JsonObject();
        umbrella.addProperty("umbrellaOrgId", band);
        // The second appointment has an umbrella org, so the loop covers a plain case and an
        // umbrella case.
        Stored.appointment(backend, band, "Festival", 3, umbrella);

        for (String name : new String[]{"Concert", "Festival"}) {
            Activity main = openDetails(name);
            ((ViewPager) main.findViewById(R.id.fragment_appointment_details_pager)).setCurrentItem(1);
            AppHost.follow(main);
            SwipeRefreshLayout refresh = tab(main, AppointmentDetailOrgsTabFragment.class).requireView().findViewById(R.id.swiperefresh);
            AppSteps.pullToRefresh(refresh);
            // Two pulls in a row, so a repeated reload after each refresh would show up in the
            // count below.
            AppSteps.pullToRefresh(refresh);
            ExpandableListView invited = main.findViewById(R.id.appointment_details_attendance_list);
            // getChildView takes a child index, not a flat position, so Ben's row is 0 or 1 here.
            int benRow = ((KmUserWithAttendanceDto) invited.getExpandableListAdapter().getChild(0, 0)).getKmUser().getId() == ben ? 0 : 1;
            // The number of grouped reads before the answer changes.
            int reads = Stored.table(backend, "groupedreads").size();
            // Builds Ben's row view directly and taps its negative answer button.
            invited.getExpandableListAdapter().getChildView(0, benRow, false, null, invited).findViewById(R.id.swipe_bottom_negative).performClick();
            AppHost.follow(main);
            // Exactly one new grouped read: one reload for the one change. The name is the failure
            // message, so it shows which case broke.
            assertEquals(name, reads + 1, Stored.table(backend, "groupedreads").size());
        }
    }

    /** Switching a group appointment's invited list to organisations after the appointment was deleted shows an error. */
    @Test
    public void orgViewOfADeletedGroupAppointmentShowsAnError() {
        AppSteps.signUpVerified(backend, "Ben", "Kern", "ben@example.org", "secret123");
        long ben = Stored.userId(backend, "ben@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long band = Stored.org(backend, "Brass Band", null, new long[]{lea, ben}, new int[]{2, 1});
        // A sub-org under the band with the same members.
        long brass = Stored.org(backend, "Brass", band, new long[]{lea, ben}, new int[]{2, 1});
        JsonObject forGroup = new JsonObject();
        // Makes this a group appointment of that sub-org.
        forGroup.addProperty("groupOrgId", brass);
        long id = Stored.appointment(backend, brass, "Sectional", 2, forGroup);

        Activity main = openDetails("Sectional");
        ((ViewPager) main.findViewById(R.id.fragment_appointment_details_pager)).setCurrentItem(1);
        AppHost.follow(main);
        // Removed behind the app's back after the invited list has loaded, so the next request for
        // it cannot find it.
        Stored.table(backend, "appointments").remove(id);
        // Switching to the org view asks the server again, and the app shows its general error
        // dialog.
        main.findViewById(R.id.comp_tag_org_toggle_org).performClick();
        AppHost.follow(main);
        String shown = AppSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(main.getString(R.string.err_general_header)));
    }
}
