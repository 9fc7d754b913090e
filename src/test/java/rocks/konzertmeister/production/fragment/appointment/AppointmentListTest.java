package rocks.konzertmeister.production.fragment.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import stub.backend.AppointmentSeed;
import stub.backend.Backend;
import stub.backend.Stored;

@RunWith(RobolectricTestRunner.class)
public class AppointmentListTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void browsePagedUpcomingAppointments() {
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        long anna = AppointmentSeed.userId(backend, "anna@example.org");
        long org = AppointmentSeed.org(backend, "Brass Band", null, new long[]{anna}, new int[]{2});
        for (int i = 1; i <= 12; i++) {
            AppointmentSeed.appointment(backend, org, "Rehearsal " + i, i, new JsonObject());
        }
        AppointmentSeed.appointment(backend, org, "Past", -3, new JsonObject());

        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "appointments");
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        assertEquals("Rehearsal 1", ((AppointmentDto) list.getAdapter().getItem(1)).getName());
        list.setSelection(list.getAdapter().getCount() - 1);
        AppHost.follow(main);
        assertEquals(12, appointments(list));
    }

    /** A6 at start (terms of use, release notes, notification permission), then A2: answers by swiping rows. */
    @Test
    public void memberMeetsStartDutiesAndAnswersBySwiping() {
        AppSteps.signUp("Ben", "Kern", "ben@example.org", "secret123");
        long ben = AppointmentSeed.userId(backend, "ben@example.org");
        long lea = AppointmentSeed.user(backend, "lea@example.org", "Lea");
        long org = AppointmentSeed.org(backend, "Brass Band", null, new long[]{lea, ben}, new int[]{2, 1});
        long rehearsal = AppointmentSeed.appointment(backend, org, "Rehearsal", 1, new JsonObject());
        JsonObject forced = new JsonObject();
        forced.addProperty("forceDescriptionOnNegativeReply", true);
        long concert = AppointmentSeed.appointment(backend, org, "Concert", 2, forced);
        Stored.table(backend, "users").get(ben).addProperty("touAcceptedVersion", 1);

        Activity main = AppHost.launch(StartActivity.class);
        DialogFragment tou = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("TermsOfUse");
        ((CheckBox) tou.requireView().findViewById(R.id.tou_checkbox_accept_tou)).setChecked(true);
        tou.requireView().findViewById(R.id.tou_btn_accept).performClick();
        AppHost.follow(main);
        assertEquals(2, Stored.table(backend, "users").get(ben).get("touAcceptedVersion").getAsInt());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.follow(main);
        assertEquals(ben, backend_row("releasenotes").get("kmUserId").getAsLong());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        row(list, "Rehearsal").findViewById(R.id.swipe_bottom_positive).performClick();
        AppHost.follow(main);
        assertEquals(true, attendance(rehearsal, ben).get("attending").getAsBoolean());

        row(list, "Concert").findViewById(R.id.swipe_bottom_negative).performClick();
        AppHost.follow(main);
        DialogFragment reason = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("attendance reply");
        EditText comment = reason.requireView().findViewById(R.id.attendance_negative_input_comment);
        comment.setText("ill");
        assertFalse(reason.requireView().findViewById(R.id.attendance_negative_input_save_btn).isEnabled());
        comment.setText("ill at home");
        reason.requireView().findViewById(R.id.attendance_negative_input_save_btn).performClick();
        AppHost.follow(main);
        assertFalse(attendance(concert, ben).get("attending").getAsBoolean());
        assertEquals("ill at home", attendance(concert, ben).get("description").getAsString());
    }

    /** A4: the long-press actions of a leader on a row. */
    @Test
    public void leaderActsOnAnAppointmentByLongPress() {
        AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        long anna = AppointmentSeed.userId(backend, "anna@example.org");
        long ben = AppointmentSeed.user(backend, "ben@example.org", "Ben");
        long org = AppointmentSeed.org(backend, "Brass Band", null, new long[]{anna, ben}, new int[]{2, 1});
        Stored.pay(backend, org);
        JsonObject unpublished = new JsonObject();
        unpublished.addProperty("published", false);
        long id = AppointmentSeed.appointment(backend, org, "Concert", 3, unpublished);
        JsonObject stored = Stored.table(backend, "appointments").get(id);
        attendance(id, anna).addProperty("attending", true);
        attendance(id, anna).addProperty("updatedAt", "2026-01-01T10:00:00Z");

        Activity main = AppHost.launch(StartActivity.class);
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        longPress(main, list, "Concert", R.id.radioAppointmentActionPublish);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(stored.get("published").getAsBoolean());
        assertTrue(outbox("APPOINTMENT_PUBLISHED", ben));

        longPress(main, list, "Concert", R.id.radioAppointmentActionRemind);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppHost.follow(main);
        assertTrue(outbox("APPOINTMENT_REMINDER", ben));
        assertFalse(outbox("APPOINTMENT_REMINDER", anna));

        longPress(main, list, "Concert", R.id.radioAppointmentActionSharePrivateLink);
        assertTrue(clip(main).endsWith("/appointment/" + id));
        longPress(main, list, "Concert", R.id.radioAppointmentActionShareBar);
        AppHost.follow(main);
        assertTrue(clip(main).contains("/app/public/"));
        longPress(main, list, "Concert", R.id.radioAppointmentActionShare);
        AppHost.follow(main);
        assertNotNull(stored.get("publicSharingUrl"));

        longPress(main, list, "Concert", R.id.radioAppointmentActionCancel);
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("Hall closed");
        AppSteps.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppHost.follow(main);
        assertFalse(stored.get("active").getAsBoolean());
        assertEquals("Hall closed", stored.get("cancelDescription").getAsString());

        longPress(main, list, "Concert", R.id.radioAppointmentActionReactivate);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(stored.get("active").getAsBoolean());

        longPress(main, list, "Concert", R.id.radioAppointmentActionCancel);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        longPress(main, list, "Concert", R.id.radioAppointmentActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertFalse(Stored.table(backend, "appointments").containsKey(id));
        assertEquals(0, appointments(list));
    }

    private static void longPress(Activity main, ListView list, String name, int action) {
        View row = row(list, name);
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        AppSteps.idle();
        DialogFragment menu = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("appContextMenu");
        View chip = menu.requireDialog().findViewById(action);
        assertEquals(View.VISIBLE, chip.getVisibility());
        chip.performClick();
        AppSteps.idle();
    }

    static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private static String clip(Activity main) {
        return ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private boolean outbox(String type, long uid) {
        return AppointmentSeed.outbox(backend).stream().anyMatch(o -> type.equals(o.get("type").getAsString()) && o.has("kmUserId") && o.get("kmUserId").getAsLong() == uid);
    }

    private JsonObject backend_row(String table) {
        return Stored.table(backend, table).values().iterator().next();
    }

    private JsonObject attendance(long appointmentId, long uid) {
        return Stored.table(backend, "attendances").values().stream()
                .filter(a -> a.get("appointmentId").getAsLong() == appointmentId && a.get("kmUserId").getAsLong() == uid)
                .findFirst().orElseThrow();
    }

    /** The shown row of the named appointment, scrolled into view. */
    static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AppointmentDto && name.equals(((AppointmentDto) item).getName())) {
                list.setSelection(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static int appointments(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof AppointmentDto) n++;
        }
        return n;
    }
}
