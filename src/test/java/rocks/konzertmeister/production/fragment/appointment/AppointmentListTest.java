/*
 * Drives the appointment list screen end to end under Robolectric against the stub backend
 * inherited from AppTest. Each test seeds a user, an organisation and appointments through Stored,
 * launches StartActivity through AppHost and acts on real views. It then asserts both on what the
 * views show and on the JSON rows the stub now holds. Shared helpers locate a row by appointment
 * name and scroll it into view, count or name only the AppointmentDto entries of the adapter, open
 * the long-press menu, read the clipboard and check notifications. After navigating back to the
 * list, tests look up the ListView again, so later steps act on the view currently shown.
 */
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import stub.backend.Stored;

public class AppointmentListTest extends AppTest {

    /** Browse the pages, the calendar link of the header's avatar menu. */
    @Test
    public void browsePagedUpcomingAppointmentsAndExportThem() throws Exception {
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long org = Stored.org(backend, "Brass Band", null, new long[]{anna}, new int[]{2});
        // Twelve upcoming appointments at offsets 1 to 12, plus one at offset -3 below. Showing
        // all twelve takes a scroll to the end of the list, while the one below must never appear.
        for (int i = 1; i <= 12; i++) {
            Stored.appointment(backend, org, "Rehearsal " + i, i, new JsonObject());
        }
        Stored.appointment(backend, org, "Past", -3, new JsonObject());

        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "appointments");
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        // The first appointment sits at adapter position 1, not 0. The adapter mixes other entries
        // in, which is why the names and appointments helpers keep only AppointmentDto items.
        assertEquals("Rehearsal 1", ((AppointmentDto) list.getAdapter().getItem(1)).getName());
        // Selecting the last adapter position scrolls to the end. After follow, the count of 12
        // shows the rest was appended and the appointment at offset -3 was left out.
        list.setSelection(list.getAdapter().getCount() - 1);
        AppHost.follow(main);
        assertEquals(12, appointments(list));

        main.findViewById(R.id.user_avatar).performClick();
        AppSteps.idle();
        // The avatar menu is looked up by the tag "appContextMenu", the same tag the long-press
        // helper and the message-receiver chooser use.
        DialogFragment menu = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("appContextMenu");
        menu.requireDialog().findViewById(R.id.usermain_context_menu_export).performClick();
        AppHost.follow(main);
        ((CheckBox) main.findViewById(R.id.appointment_list_ical_exclude_negative_reply_default_box)).setChecked(true);
        // The exclude-negative box is ticked before copying, so the copied link must carry
        // hideNegative=true.
        main.findViewById(R.id.appointment_list_ical_copy_default).performClick();
        String link = clip(main);
        assertTrue(link, link.contains("hideNegative=true"));
        // Opens the copied link as a URL and reads the whole body as UTF-8. The iCalendar text
        // must list the furthest upcoming appointment and leave out the one at offset -3.
        String calendar = new String(new java.net.URL(link).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(calendar.contains("SUMMARY:Rehearsal 12"));
        assertFalse(calendar.contains("SUMMARY:Past"));
    }

    /** At start (terms of use, release notes, notification permission), then answers by swiping rows. */
    @Test
    public void memberMeetsStartDutiesAndAnswersBySwiping() {
        AppSteps.signUp("Ben", "Kern", "ben@example.org", "secret123");
        long ben = Stored.userId(backend, "ben@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long org = Stored.org(backend, "Brass Band", null, new long[]{lea, ben}, new int[]{2, 1});
        long rehearsal = Stored.appointment(backend, org, "Rehearsal", 1, new JsonObject());
        JsonObject forced = new JsonObject();
        forced.addProperty("forceDescriptionOnNegativeReply", true);
        // The forceDescriptionOnNegativeReply flag on this appointment is what makes the negative
        // answer further down open a comment dialog with a gated save button.
        long concert = Stored.appointment(backend, org, "Concert", 2, forced);
        // Storing an accepted terms version of 1 on the user makes the start show the terms-of-use
        // dialog. The assertion after accepting expects version 2.
        Stored.table(backend, "users").get(ben).addProperty("touAcceptedVersion", 1);

        Activity main = AppHost.launch(StartActivity.class);
        DialogFragment tou = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("TermsOfUse");
        ((CheckBox) tou.requireView().findViewById(R.id.tou_checkbox_accept_tou)).setChecked(true);
        tou.requireView().findViewById(R.id.tou_btn_accept).performClick();
        AppHost.follow(main);
        assertEquals(2, Stored.table(backend, "users").get(ben).get("touAcceptedVersion").getAsInt());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.follow(main);
        // The release notes alert is confirmed with its positive button. That must store a
        // releasenotes row keyed to this user, and the last permission requested must be
        // notifications.
        assertEquals(ben, firstRow("releasenotes").get("kmUserId").getAsLong());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        // The positive button inside the swipe layout is clicked directly, without a swipe
        // gesture. That is enough to store attending true for this user.
        row(list, "Rehearsal").findViewById(R.id.swipe_bottom_positive).performClick();
        AppHost.follow(main);
        assertEquals(true, Stored.attendance(backend, rehearsal, ben).get("attending").getAsBoolean());

        row(list, "Concert").findViewById(R.id.swipe_bottom_negative).performClick();
        AppHost.follow(main);
        DialogFragment reason = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("attendance reply");
        EditText comment = reason.requireView().findViewById(R.id.attendance_negative_input_comment);
        comment.setText("ill");
        // With the comment "ill" the save button stays disabled, while "ill at home" is accepted.
        // The exact length limit is not pinned down by this test.
        assertFalse(reason.requireView().findViewById(R.id.attendance_negative_input_save_btn).isEnabled());
        comment.setText("ill at home");
        reason.requireView().findViewById(R.id.attendance_negative_input_save_btn).performClick();
        AppHost.follow(main);
        assertFalse(Stored.attendance(backend, concert, ben).get("attending").getAsBoolean());
        assertEquals("ill at home", Stored.attendance(backend, concert, ben).get("description").getAsString());
    }

    /** Mid-list: answering by swipe on a row scrolled to the list's top edge leaves pull-to-refresh off. */
    @Test
    public void answeringBySwipeMidListLeavesPullToRefreshOff() {
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long org = Stored.org(backend, "Brass Band", null, new long[]{anna}, new int[]{2});
        for (int i = 1; i <= 10; i++) {
            Stored.appointment(backend, org, "Rehearsal " + i, i, new JsonObject());
        }

        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "appointments");
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        // row scrolls the list so that the third appointment comes to the top.
        View row = row(list, "Rehearsal 3");
        // The first visible position is above 0 while the first child's top is 0. The list sits
        // flush at its top edge by child offset, yet items remain above it.
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertEquals(0, list.getChildAt(0).getTop());
        SwipeLayout swipe = row.findViewById(R.id.swipeLayout);
        long t = SystemClock.uptimeMillis();
        float y = swipe.getHeight() / 2f;
        // A synthetic drag across the row at mid-height, from the right edge to x = 1 within 100
        // ms, opens the swipe layout as a finger would.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, swipe.getWidth() - 1, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 1, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, y, 0));
        row.findViewById(R.id.swipe_bottom_positive).performClick();
        // Checked right after the click and before follow: the pull-to-refresh view must already
        // be disabled while the answer is in flight.
        assertFalse(main.findViewById(R.id.swiperefresh).isEnabled());
        // Lets the pending reply finish, so no work is left over from this test.
        AppHost.follow(main);
    }

    /** Filter the list, keep the filter as a quick filter, apply it and delete it. */
    @Test
    public void filterAndKeepQuickFilters() {
        AppSteps.signUp("Ben", "Kern", "ben@example.org", "secret123");
        long ben = Stored.userId(backend, "ben@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long org = Stored.org(backend, "Brass Band", null, new long[]{lea, ben}, new int[]{2, 1});
        long rehearsal = Stored.appointment(backend, org, "Rehearsal", 1, new JsonObject());
        // The first appointment is stored as already answered, so an answer-status filter can tell
        // it apart from the second one.
        Stored.attendance(backend, rehearsal, ben).addProperty("attending", true);
        Stored.attendance(backend, rehearsal, ben).addProperty("updatedAt", "2026-01-01T10:00:00Z");
        Stored.appointment(backend, org, "Concert", 2, new JsonObject());
        JsonObject cancelled = new JsonObject();
        cancelled.addProperty("active", false);
        Stored.appointment(backend, org, "Gala", 3, cancelled);

        Activity main = AppHost.launch(StartActivity.class);
        main.findViewById(R.id.openFilterLayout).performClick();
        AppHost.follow(main);
        // Date group chip 1, answer-status chip 1 and activation-status chip 0 together keep only
        // the active, unanswered appointment. That is "Concert", as the assertion after applying
        // shows.
        chip(main, R.id.filter_group_date, 1).setChecked(true);
        chip(main, R.id.filter_group_answerstatus, 1).setChecked(true);
        chip(main, R.id.filter_group_activationstatus, 0).setChecked(true);
        AppSteps.tapMenu(main, R.id.action_save);
        AppSteps.fillDialog(main, "Open ones");
        // The appfilters table holds only the filter saved just before, so its first value is that
        // filter.
        JsonObject saved = Stored.table(backend, "appfilters").values().iterator().next();
        assertEquals("Open ones", saved.get("name").getAsString());
        AppSteps.tapMenu(main, R.id.action_apply);
        AppHost.follow(main);
        assertEquals(List.of("Concert"), names(main));

        main.findViewById(R.id.openFilterLayout).performClick();
        AppHost.follow(main);
        // Reopening the filter panel must show the date chip still checked from the applied
        // filter.
        assertTrue(chip(main, R.id.filter_group_date, 1).isChecked());
        // Chip 0 of the appfilters group is the quick filter saved earlier. Applying it alone must
        // give the same single result.
        chip(main, R.id.filter_group_appfilters, 0).setChecked(true);
        AppSteps.tapMenu(main, R.id.action_apply);
        AppHost.follow(main);
        assertEquals(List.of("Concert"), names(main));
        main.findViewById(R.id.openFilterLayout).performClick();
        AppHost.follow(main);
        // The close icon on the quick filter chip asks for confirmation. After the positive
        // button, the appfilters table must be empty.
        chip(main, R.id.filter_group_appfilters, 0).performCloseIconClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "appfilters").isEmpty());
        AppSteps.tapMenu(main, R.id.action_reset);
        AppHost.follow(main);
        // Reset brings back all three appointments in this order, the cancelled "Gala" included.
        assertEquals(List.of("Rehearsal", "Concert", "Gala"), names(main));
    }

    /**
     * Collects the names of AppointmentDto entries in adapter order and skips any other entry. It
     * returns an empty list when the adapter holds none.
     */
    private static List<String> names(Activity main) {
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof AppointmentDto) names.add(((AppointmentDto) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Returns the child at index of the ChipGroup with the given id. The cast fails if that child
     * is not a Chip, and the result is null if index is past the last child.
     */
    private static Chip chip(Activity main, int group, int index) {
        return (Chip) ((ChipGroup) main.findViewById(group)).getChildAt(index);
    }

    /** The long-press actions of a leader on a row. */
    @Test
    public void leaderActsOnAnAppointmentByLongPress() {
        AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long ben = Stored.registeredUser(backend, "ben@example.org", "Ben");
        long org = Stored.org(backend, "Brass Band", null, new long[]{anna, ben}, new int[]{2, 1});
        Stored.pay(backend, org);
        JsonObject unpublished = new JsonObject();
        unpublished.addProperty("published", false);
        // The appointment is stored unpublished so that the publish action is offered in the
        // long-press menu.
        long id = Stored.appointment(backend, org, "Concert", 3, unpublished);
        // Keeps the stub's own row object for the appointment. The assertions below read it after
        // each action without fetching it again, so they rely on the stub changing this same
        // object.
        JsonObject stored = Stored.table(backend, "appointments").get(id);
        Stored.attendance(backend, id, anna).addProperty("attending", true);
        Stored.attendance(backend, id, anna).addProperty("updatedAt", "2026-01-01T10:00:00Z");

        Activity main = AppHost.launch(StartActivity.class);
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        longPress(main, list, "Concert", R.id.radioAppointmentActionPublish);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(stored.get("published").getAsBoolean());
        assertTrue(notified(4, ben));

        longPress(main, list, "Concert", R.id.radioAppointmentActionRemind);
        // Reminding is confirmed with the negative button here. The two assertions then require
        // that only the other member was notified with type 11.
        AppSteps.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppHost.follow(main);
        assertTrue(notified(11, ben));
        assertFalse(notified(11, anna));

        longPress(main, list, "Concert", R.id.radioAppointmentActionSharePrivateLink);
        // Sharing the private link copies a URL ending in /appointment/ and the appointment id.
        assertTrue(clip(main).endsWith("/appointment/" + id));
        longPress(main, list, "Concert", R.id.radioAppointmentActionShareBar);
        AppHost.follow(main);
        assertTrue(clip(main).contains("/app/public/"));
        longPress(main, list, "Concert", R.id.radioAppointmentActionShare);
        AppHost.follow(main);
        // The share action must leave a publicSharingUrl on the stored appointment.
        assertNotNull(stored.get("publicSharingUrl"));

        // Send a message to those who answered, then the messages about the appointment
        longPress(main, list, "Concert", R.id.radioAppointmentActionSendMessage);
        // The receiver chooser comes up under the same "appContextMenu" tag as the long-press
        // menu.
        DialogFragment receivers = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("appContextMenu");
        receivers.requireDialog().findViewById(R.id.radioAppointmentMessageAll).performClick();
        receivers.requireDialog().findViewById(R.id.confirm).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.message_create_subject)).setText("Concert dress");
        ((EditText) main.findViewById(R.id.message_create_description)).setText("Black, please");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject message = Stored.table(backend, "messages").values().iterator().next();
        assertEquals(id, message.get("appointmentId").getAsLong());
        // Any receiver row for the second member counts; the exact receiver set is not checked.
        assertTrue(Stored.table(backend, "receivers").values().stream().anyMatch(x -> x.get("kmUserId").getAsLong() == ben));
        AppSteps.openDrawerEntry(main, "appointments");
        list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        View row = row(list, "Concert");
        // Clicking the row opens the appointment details. There, both the reminder log section and
        // the messages section must be visible.
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppHost.follow(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.appointment_details_actionlog_remind_section).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.appointment_details_messages_layout).getVisibility());
        main.findViewById(R.id.appointment_details_messages_layout).performClick();
        AppHost.follow(main);
        RecyclerView messages = main.findViewById(R.id.messagelist);
        assertTrue(AppSteps.texts(AppSteps.row(messages, 0)).contains("Concert dress"));
        AppSteps.longPress(main, messages, 0);
        AppSteps.contextAction(main, R.id.radioMessageActionDeleteForAll);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // Deleting the message for all must set the deleted flag on the stored message object
        // fetched earlier.
        assertTrue(message.get("deleted").getAsBoolean());
        AppSteps.openDrawerEntry(main, "appointments");
        list = main.findViewById(R.id.f_appointmentlist_appointment_list);

        longPress(main, list, "Concert", R.id.radioAppointmentActionCancel);
        // The cancel dialog's text field is found by searching the latest dialog's view tree for
        // its first EditText.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("Hall closed");
        // The cancel reason is submitted with the negative button. That must set active to false
        // and store "Hall closed" as cancelDescription.
        AppSteps.tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        AppHost.follow(main);
        assertFalse(stored.get("active").getAsBoolean());
        assertEquals("Hall closed", stored.get("cancelDescription").getAsString());

        longPress(main, list, "Concert", R.id.radioAppointmentActionReactivate);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(stored.get("active").getAsBoolean());

        // The appointment is cancelled again, this time with the positive button, before the
        // delete action is used.
        longPress(main, list, "Concert", R.id.radioAppointmentActionCancel);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        longPress(main, list, "Concert", R.id.radioAppointmentActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertFalse(Stored.table(backend, "appointments").containsKey(id));
        // The list found after returning from the messages must end up with no appointments.
        assertEquals(0, appointments(list));
    }

    /**
     * Opens the long-press menu by calling the list's listener directly, passing the position as
     * both position and id, then waits for the menu to appear. It asserts the chosen action is
     * visible before clicking it. Otherwise a click on a hidden view would still run its listener,
     * and the test would pass for an action the user cannot see.
     */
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

    /**
     * Searches depth first in child order and returns the first EditText found. It returns null
     * when neither v nor any of its descendants is one.
     */
    static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * Reads the text of the first item in the primary clip. It fails with a NullPointerException
     * when the clipboard holds no clip.
     */
    private static String clip(Activity main) {
        return ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Whether the user got a notification of that NotificationType id (and its push). */
    private boolean notified(int typId, long uid) {
        // Both must hold: a stored notification row with this type and user, and an outbox entry
        // with the same pair. Outbox entries without a typId are skipped by the has check rather
        // than failing.
        return Stored.table(backend, "notifications").values().stream().anyMatch(n -> n.get("typId").getAsInt() == typId && n.get("kmUserId").getAsLong() == uid)
                && Stored.outbox(backend).stream().anyMatch(o -> o.has("typId") && o.get("typId").getAsInt() == typId && o.get("kmUserId").getAsLong() == uid);
    }

    /**
     * Returns whichever row the table's map yields first. Callers rely on only one row in that
     * table being relevant.
     */
    private JsonObject firstRow(String table) {
        return Stored.table(backend, table).values().iterator().next();
    }

    /** The shown row of the named appointment, scrolled into view. */
    static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AppointmentDto && name.equals(((AppointmentDto) item).getName())) {
                // setSelection alone does not rebuild the children. The exact measure and layout
                // at the list's current size force that at once, so the children match the new
                // selection.
                list.setSelection(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                // Maps the adapter position to a child index. For example, position 5 with first
                // visible position 3 gives child 2.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        // Fails the test when no AppointmentDto in the adapter has that name.
        throw new AssertionError("no row " + name);
    }

    /**
     * Counts AppointmentDto entries only, so non-appointment entries in the adapter do not inflate
     * the total.
     */
    private static int appointments(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof AppointmentDto) n++;
        }
        return n;
    }

    /** After a refresh and a visit to the details, scrolling on loads the next page of the fresh list. */
    @Test
    public void pagingAfterRefreshAndDetailsLoadsTheNextPage() {
        AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long org = Stored.org(backend, "Brass Band", null, new long[]{anna}, new int[]{2});
        for (int i = 1; i <= 25; i++) {
            Stored.appointment(backend, org, "Rehearsal " + i, i, new JsonObject());
        }

        Activity main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "appointments");
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        list.setSelection(list.getAdapter().getCount() - 1);
        AppHost.follow(main);
        // 25 appointments are stored, and a single scroll to the end yields 20 of them.
        assertEquals(20, appointments(list));
        AppSteps.pullToRefresh(main.findViewById(R.id.swiperefresh));
        // Pull-to-refresh resets the list to its first 10 appointments.
        assertEquals(10, appointments(list));
        View row = row(list, "Rehearsal 1");
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppHost.follow(main);
        main.onBackPressed();
        AppHost.follow(main);

        list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        // After opening details and going back, the list is looked up again and scrolled to its
        // end. It must then contain the eleventh appointment, so loading continued from the
        // refreshed list.
        list.setSelection(list.getAdapter().getCount() - 1);
        AppHost.follow(main);
        assertTrue(names(main).contains("Rehearsal 11"));
    }
}
