package rocks.konzertmeister.production.fragment.appointment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.adapter.FileItemListItemAdpater;
import rocks.konzertmeister.production.adapter.PinnwallListItemAdapter;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailFeedTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailFilesTabFragment;
import rocks.konzertmeister.production.model.attendance.AttendanceGroupDto;
import rocks.konzertmeister.production.model.attendance.KmUserWithAttendanceDto;
import stub.backend.AppointmentSeed;
import stub.backend.Backend;
import stub.backend.Stored;

@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** B1 the details, B3 the own answer with a comment and the invited organisations. */
    @Test
    public void memberReadsDetailsAndAnswersWithCommentAndOrgs() throws Exception {
        AppSteps.signUpVerified(backend, "Ben", "Kern", "ben@example.org", "secret123");
        long ben = AppointmentSeed.userId(backend, "ben@example.org");
        long lea = AppointmentSeed.user(backend, "lea@example.org", "Lea");
        long band = AppointmentSeed.org(backend, "Brass Band", null, new long[]{lea, ben}, new int[]{2, 1});
        long youth = AppointmentSeed.org(backend, "Youth Band", null, new long[]{lea, ben}, new int[]{2, 1});
        JsonObject fields = new JsonObject();
        fields.addProperty("description", "Bring the black folder");
        fields.add("orgIds", new com.google.gson.Gson().toJsonTree(List.of(band, youth)));
        fields.add("kmFileIds", new com.google.gson.Gson().toJsonTree(List.of(AppointmentSeed.file(backend, band, "Programme", ".pdf", new byte[]{1, 2}))));
        long id = AppointmentSeed.appointment(backend, band, "Concert", 2, fields);
        JsonObject att = attendance(id, ben);
        att.add("orgIds", new com.google.gson.Gson().toJsonTree(List.of(band, youth)));
        att.add("activeOrgIds", new com.google.gson.Gson().toJsonTree(List.of(band, youth)));

        Activity main = openDetails("Concert");
        assertEquals("Concert", text(main, R.id.appointment_details_output_name));
        assertEquals("Bring the black folder", text(main, R.id.appointment_details_output_description));
        assertEquals("Brass Band", text(main, R.id.appointment_details_output_org));

        main.findViewById(R.id.comp_attendance_buttons_button_positive).performClick();
        AppHost.follow(main);
        assertTrue(att.get("attending").getAsBoolean());

        ((EditText) main.findViewById(R.id.appointment_details_input_comment)).setText("Will be 10 minutes late");
        ChipGroup orgs = main.findViewById(R.id.invited_orgs_chipgroup);
        assertEquals(2, orgs.getChildCount());
        ((Chip) orgs.getChildAt(1)).setChecked(false);
        AppSteps.tapMenu(main, R.id.action_save);
        AppHost.follow(main);
        assertTrue(att.get("attending").getAsBoolean());
        assertEquals("Will be 10 minutes late", att.get("description").getAsString());
        assertEquals(List.of(band), new com.google.gson.Gson().fromJson(att.get("activeOrgIds"), List.class).stream().map(o -> ((Number) o).longValue()).toList());

        // B8: the appointment's files, and a photo shared to its feed
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewPager pager = main.findViewById(R.id.fragment_appointment_details_pager);
        pager.setCurrentItem(3);
        AppHost.follow(main);
        assertEquals(1, ((FileItemListItemAdpater) ((RecyclerView) tab(main, AppointmentDetailFilesTabFragment.class).requireView()
                .findViewById(R.id.fileitemlist)).getAdapter()).getFileItemCount());
        pager.setCurrentItem(4);
        AppHost.follow(main);
        Fragment feed = tab(main, AppointmentDetailFeedTabFragment.class);
        feed.requireView().findViewById(R.id.fab_fileitemlist_select).performClick();
        AppSteps.idle();
        ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        AppSteps.idle();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        File[] photos = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Files.write(photos[0].toPath(), new byte[]{7, 7, 7});
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        AppHost.follow(main);
        JsonObject shared = Stored.table(backend, "files").values().stream().filter(f -> f.has("feedAppointmentId")).findFirst().orElseThrow();
        assertEquals(ben, shared.get("creatorKmUserId").getAsLong());
        assertArrayEquals(new byte[]{7, 7, 7}, AppointmentSeed.bytes(backend, shared.get("id").getAsLong()));
        assertEquals(1, ((FileItemListItemAdpater) ((RecyclerView) feed.requireView().findViewById(R.id.fileitemlist)).getAdapter()).getFileItemCount());

        // B10: scanning the check-in code opens the app at the appointment and records presence
        String code = Stored.table(backend, "appointments").get(id).get("checkinId").getAsString();
        Intent scan = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8090/appointment/checkin/" + code));
        main = AppHost.follow(Robolectric.buildActivity(StartActivity.class, scan).setup().get());
        assertEquals("Concert", text(main, R.id.appointment_details_output_name));
        JsonObject present = Stored.table(backend, "attendancereals").values().iterator().next();
        assertEquals(ben, present.get("kmUserId").getAsLong());
        assertTrue(present.get("attending").getAsBoolean());
    }

    /** B5 who answered how, B6 a leader changes a member's answer and reminds, B7 the pinnwall, B9 real attendance, B2 the pinnwall lock. */
    @Test
    public void leaderWorksThroughTheTabs() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = AppointmentSeed.userId(backend, "anna@example.org");
        long ben = AppointmentSeed.user(backend, "ben@example.org", "Ben");
        long band = AppointmentSeed.org(backend, "Brass Band", null, new long[]{anna, ben}, new int[]{2, 1});
        Stored.pay(backend, band);
        long id = AppointmentSeed.appointment(backend, band, "Concert", 2, new JsonObject());
        JsonObject app = Stored.table(backend, "appointments").get(id);
        JsonObject request = new JsonObject();
        request.addProperty("typId", 4);
        JsonObject accepted = Stored.table(backend, "appointments").get(AppointmentSeed.appointment(backend, band, "Asked rehearsal", 3, request));
        JsonObject declined = Stored.table(backend, "appointments").get(AppointmentSeed.appointment(backend, band, "Asked concert", 4, request));

        Activity main = openDetails("Concert");
        ViewPager pager = main.findViewById(R.id.fragment_appointment_details_pager);
        pager.setCurrentItem(1);
        AppHost.follow(main);
        ExpandableListView invited = main.findViewById(R.id.appointment_details_attendance_list);
        assertEquals("Brass Band", ((AttendanceGroupDto) invited.getExpandableListAdapter().getGroup(0)).getOrg().getName());
        assertEquals(2, invited.getExpandableListAdapter().getChildrenCount(0));
        int benRow = ((KmUserWithAttendanceDto) invited.getExpandableListAdapter().getChild(0, 0)).getKmUser().getId() == ben ? 1 : 2;
        invited.performItemClick(null, benRow, 0);
        AppHost.follow(main);
        main.findViewById(R.id.attendance_edit_reply_reminder).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(AppointmentSeed.outbox(backend).stream().anyMatch(o -> o.get("kmUserId").getAsLong() == ben));
        main.findViewById(R.id.comp_attendance_buttons_button_negative).performClick();
        AppHost.follow(main);
        assertFalse(attendance(id, ben).get("attending").getAsBoolean());
        assertEquals(anna, attendance(id, ben).get("lastEditedById").getAsLong());
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate();
        AppHost.follow(main);

        pager = main.findViewById(R.id.fragment_appointment_details_pager);
        pager.setCurrentItem(2);
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.message_details_answer_text_input)).setText("Meet at the stage door");
        main.findViewById(R.id.message_details_answer_send).performClick();
        AppHost.follow(main);
        JsonObject entry = Stored.table(backend, "pinnwall").values().iterator().next();
        assertEquals("Meet at the stage door", entry.get("message").getAsString());
        RecyclerView wall = main.findViewById(R.id.answerlist);
        assertEquals(1, ((PinnwallListItemAdapter) wall.getAdapter()).getMessageCount());
        wall.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppSteps.idle();
        DialogFragment menu = (DialogFragment) find(((FragmentActivity) main).getSupportFragmentManager(), "msgContextMenu");
        menu.requireDialog().findViewById(R.id.radioPinnwallActionDelete).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "pinnwall").isEmpty());

        pager.setCurrentItem(5);
        AppHost.follow(main);
        ExpandableListView real = main.findViewById(R.id.appointment_details_attendancereal_list);
        CheckBox all = main.findViewById(R.id.select_all_checkbox);
        all.setPressed(true);
        all.setChecked(true);
        AppSteps.tapMenu(main, R.id.action_save);
        AppHost.follow(main);
        assertEquals(2, Stored.table(backend, "attendancereals").values().stream().filter(x -> x.get("attending").getAsBoolean()).count());

        AppSteps.tapMenu(main, R.id.action_toggle_pinwall);
        AppHost.follow(main);
        assertTrue(app.get("pinnwallLocked").getAsBoolean());

        // B4: the leader accepts one request and declines another
        openRow(main, "Asked rehearsal");
        main.findViewById(R.id.btn_accept_request).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertEquals(1, accepted.get("typId").getAsInt());
        assertEquals(View.GONE, main.findViewById(R.id.request_layout).getVisibility());
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate();
        AppHost.follow(main);
        openRow(main, "Asked concert");
        main.findViewById(R.id.btn_decline_request).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppHost.follow(main);
        assertFalse(declined.get("active").getAsBoolean());
    }

    private Activity openDetails(String name) {
        Activity main = AppHost.launch(StartActivity.class);
        openRow(main, name);
        return main;
    }

    private static void openRow(Activity main, String name) {
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        View row = AppointmentListTest.row(list, name);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        AppHost.follow(main);
    }

    /** The detail tab of that class. */
    static Fragment tab(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** A fragment shown under the tag by any fragment of the screen. */
    static Fragment find(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        for (int i = 0; f == null && i < fm.getFragments().size(); i++) {
            f = find(fm.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return f;
    }

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private JsonObject attendance(long appointmentId, long uid) {
        return Stored.table(backend, "attendances").values().stream()
                .filter(a -> a.get("appointmentId").getAsLong() == appointmentId && a.get("kmUserId").getAsLong() == uid)
                .findFirst().orElseThrow();
    }
}
