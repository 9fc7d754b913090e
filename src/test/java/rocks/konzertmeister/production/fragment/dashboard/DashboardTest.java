/*
 * Exercises the dashboard screen end to end in Robolectric against a stub backend. Each test seeds
 * users, organisations, appointments and messages through Stored, opens the dashboard with
 * openDashboard, and clicks rows, bottom sheets and long-press menus. It then checks both what the
 * lists show and the JSON rows the stub backend holds. After most actions a test calls
 * AppHost.follow(main) so pending work settles before it asserts. The helpers content, sheet, row
 * and names read the current fragment state or the backend tables, and all of them act on the
 * activity held in main.
 */
package rocks.konzertmeister.production.fragment.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.adapter.MessageAnswerListItemAdpater;
import rocks.konzertmeister.production.adapter.MessageListItemAdpater;
import rocks.konzertmeister.production.fragment.appointment.AppointmentListFragment;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentFragmentV2;
import rocks.konzertmeister.production.fragment.message.edit.EditMessageFragment;
import stub.backend.Stored;

/** The dashboard, opened from the drawer once the profile's preview switch is on. */
public class DashboardTest extends AppTest {

    /**
     * The activity on screen. openDashboard, the start-screen steps and the rotation test reassign
     * it, and content, sheet and longPressAndTap read it, so a test must launch the app before
     * calling them.
     */
    private Activity main;

    /** A member sees her appointments and answers one from its sheet. */
    @Test
    public void memberSeesTheDashboardAndRepliesFromIt() {
        // The user is signed up with a verified mail, and her id is then looked up by that mail.
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        // The members and role numbers are paired by position; the null parent makes this a
        // top-level organisation.
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, lea}, new int[]{1, 2});
        long rehearsal = Stored.appointment(backend, band, "Rehearsal", 1, new JsonObject());
        // The flag stored on the concert is what later makes a negative reply open the reason
        // sheet with its minimum length.
        long concert = Stored.appointment(backend, band, "Concert", 3, fields("forceDescriptionOnNegativeReply", true));
        // Storing the concert as already answered keeps it out of the deadline list, which
        // therefore counts only the rehearsal.
        attendance(concert, anna).addProperty("attending", true);
        attendance(concert, anna).addProperty("updatedAt", "2026-01-01T10:00:00Z");

        // The upcoming list has one row per organisation; that row starts with the organisation's
        // name and nests its own list of appointments.
        openDashboard();
        RecyclerView upcoming = main.findViewById(R.id.upcomingAppointmentList);
        String org = AppSteps.texts(AppSteps.row(upcoming, 0));
        assertTrue(org, org.startsWith("Brass Band") && org.contains("Rehearsal"));
        assertEquals(2, ((RecyclerView) AppSteps.row(upcoming, 0).findViewById(R.id.appoinmentList)).getAdapter().getItemCount());
        RecyclerView deadline = main.findViewById(R.id.deadline_list);
        assertEquals(1, deadline.getAdapter().getItemCount());

        // Clicking a deadline row opens the appointment's bottom sheet; follow lets the
        // transaction and the backend call finish before the sheet is read.
        AppSteps.row(deadline, 0).performClick();
        AppHost.follow(main);
        DialogFragment sheet = sheet();
        assertEquals("Rehearsal", AppSteps.texts(sheet.requireView().findViewById(R.id.appointment_name)).trim());
        // The positive button writes attending true to the stored attendance row.
        sheet.requireView().findViewById(R.id.comp_attendance_buttons_button_positive).performClick();
        AppHost.follow(main);
        assertTrue(attendance(rehearsal, anna).get("attending").getAsBoolean());
        EditText comment = sheet.requireView().findViewById(R.id.appointment_details_input_comment);
        comment.setText("A bit late");
        // The comment is submitted through the keyboard's done action; no save button is pressed.
        comment.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.follow(main);
        assertEquals("A bit late", attendance(rehearsal, anna).get("description").getAsString());

        // With the only open reply answered, closing the sheet leaves the deadline section empty,
        // so its placeholder shows and the list is gone.
        sheet.dismiss();
        AppHost.follow(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.deadline_no_data).getVisibility());
        assertEquals(View.GONE, deadline.getVisibility());

        // Saying no to the concert asks for a reason of five letters or more.
        RecyclerView band1 = AppSteps.row(upcoming, 0).findViewById(R.id.appoinmentList);
        // The nested list lays out only rows in view, so it is scrolled first to give row 1 a view
        // to click.
        band1.scrollToPosition(1);
        AppSteps.row(band1, 1).performClick();
        AppHost.follow(main);
        // Saying no opens a second sheet for the reason, so sheet() is asked again to get the
        // newest one.
        sheet().requireView().findViewById(R.id.comp_attendance_buttons_button_negative).performClick();
        AppHost.follow(main);
        View reason = sheet().requireView();
        ((EditText) reason.findViewById(R.id.attendance_negative_input_comment)).setText("ill");
        // "ill" has three letters, under the five needed, so save stays disabled; "ill at home"
        // has eleven characters and enables it.
        assertFalse(reason.findViewById(R.id.attendance_negative_input_save_btn).isEnabled());
        ((EditText) reason.findViewById(R.id.attendance_negative_input_comment)).setText("ill at home");
        reason.findViewById(R.id.attendance_negative_input_save_btn).performClick();
        AppHost.follow(main);
        assertFalse(attendance(concert, anna).get("attending").getAsBoolean());
        assertEquals("ill at home", attendance(concert, anna).get("description").getAsString());

        // The link under the upcoming section swaps the content frame to the full appointment
        // list.
        main.findViewById(R.id.openAppointmentList).performClick();
        AppHost.follow(main);
        assertTrue(content() instanceof AppointmentListFragment);
    }

    /** For a member: answers a message and a poll from their sheets, then acts by long-press. */
    @Test
    public void memberAnswersMessagesAndPollsFromTheDashboard() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, lea}, new int[]{1, 2});
        // The direct message is sent by the other member to the user, so the user is its receiver.
        long probe = message(band, lea, anna, "DIRECT_MESSAGE", "Probe");
        // Thirty answers fill exactly one page, which is why the sheet first shows 30.
        for (int i = 0; i < 30; i++) {
            Stored.insert(backend, "answers", "messageId", probe, "kmUserId", lea, "body", "Wer kommt? " + i, "createdAt", "2026-01-02T10:00:00Z", "deleted", false);
        }
        long trip = message(band, lea, anna, "POLL_YES_NO", "Ausflug");

        openDashboard();
        RecyclerView messages = main.findViewById(R.id.message_list);
        assertTrue(AppSteps.texts(AppSteps.row(messages, 0)).contains("Probe"));
        AppSteps.row(messages, 0).performClick();
        AppHost.follow(main);
        View sheet = sheet().requireView();
        RecyclerView answers = sheet.findViewById(R.id.answerlist);
        MessageAnswerListItemAdpater thread = (MessageAnswerListItemAdpater) answers.getAdapter();
        assertEquals(30, thread.getMessageCount());
        ((EditText) sheet.findViewById(R.id.message_details_answer_text_input)).setText("Ich komme");
        sheet.findViewById(R.id.message_details_answer_send).performClick();
        AppHost.follow(main);
        // The check reads the backend answers table for a row by the user with the typed text.
        assertTrue(Stored.table(backend, "answers").values().stream().anyMatch(a -> a.get("kmUserId").getAsLong() == anna && "Ich komme".equals(a.get("body").getAsString())));
        // The newest page came anew; the row above it (bound here as the list would on scrolling up) loads the earlier answers.
        RecyclerView.ViewHolder more = thread.createViewHolder(answers, thread.getItemViewType(30));
        thread.bindViewHolder(more, 30);
        more.itemView.findViewById(R.id.btn_load_more).performClick();
        AppHost.follow(main);
        assertEquals(31, thread.getMessageCount());
        sheet().dismiss();
        AppHost.follow(main);

        // The open poll list holds polls the user can still answer; the trip poll is its only
        // entry here.
        RecyclerView open = main.findViewById(R.id.open_poll_list);
        assertTrue(AppSteps.texts(AppSteps.row(open, 0)).contains("Ausflug"));
        AppSteps.row(open, 0).performClick();
        AppHost.follow(main);
        sheet().requireView().findViewById(R.id.btn_answer_poll_yes).performClick();
        AppHost.follow(main);
        // The yes button stores a vote row for the poll with valueYesNo true.
        assertTrue(vote(trip, anna).get("valueYesNo").getAsBoolean());
        sheet().dismiss();
        AppHost.follow(main);
        // Once voted, no poll is open, so the open section shows its placeholder, while poll_list
        // still lists the one poll.
        assertEquals(View.VISIBLE, main.findViewById(R.id.open_poll_no_data).getVisibility());
        assertEquals(View.GONE, open.getVisibility());
        assertEquals(1, ((MessageListItemAdpater) ((RecyclerView) main.findViewById(R.id.poll_list)).getAdapter()).getMessageCount());

        // A long-press opens the message's action sheet; share starts a chooser whose wrapped
        // intent carries subject, a blank line and the body, which message() sets to the subject
        // plus "?".
        AppSteps.longPress(main, messages, 0);
        sheet().requireView().findViewById(R.id.radioMessageActionShare).performClick();
        // Sharing starts an activity, so the looper is only idled here before the started intent
        // is read.
        AppSteps.idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("Probe\n\nProbe?", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // This option changes the user's receivers row for the message; after it,
        // sendAnswerNotification reads false.
        longPressAndTap(messages, R.id.radioMessageActionSendAnswerNotification);
        assertFalse(receiver(probe, anna).get("sendAnswerNotification").getAsBoolean());
        // Deleting for herself asks for confirmation; afterwards her receivers row is flagged
        // deleted and the message list is empty.
        longPressAndTap(messages, R.id.radioMessageActionDeleteForMe);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(receiver(probe, anna).get("deleted").getAsBoolean());
        assertEquals(0, ((MessageListItemAdpater) messages.getAdapter()).getMessageCount());
    }

    /** A leader long-presses an appointment of the dashboard and acts on it; the dashboard follows. */
    @Test
    public void leaderActsOnAppointmentsByLongPress() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        // The user is the organisation's sole member, with the role number the leader tests use.
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna}, new int[]{2});
        // The appointment starts unpublished, with its visibility fields and a reminder deadline
        // set, so the publish action has a draft to act on.
        JsonObject draft = new JsonObject();
        draft.addProperty("published", false);
        draft.addProperty("remindDeadline", "2030-01-01T10:00:00Z");
        draft.addProperty("attendanceVisibility", "DEFAULT");
        draft.addProperty("descriptionVisibility", "DEFAULT");
        long id = Stored.appointment(backend, band, "Concert", 3, draft);
        // The stored row is kept so that later checks see what the app's actions wrote to it.
        JsonObject concert = Stored.table(backend, "appointments").get(id);

        openDashboard();
        RecyclerView deadline = main.findViewById(R.id.deadline_list);
        // Publishing asks for confirmation; once confirmed, the stored row reads published true.
        longPressAndTap(deadline, R.id.radioAppointmentActionPublish);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(concert.get("published").getAsBoolean());
        // Sharing the private link puts a link ending in the appointment's id on the clipboard.
        longPressAndTap(deadline, R.id.radioAppointmentActionSharePrivateLink);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/appointment/" + id));
        // The message action opens a dialog; the test checks only that its text names the
        // organisation, then closes it.
        longPressAndTap(deadline, R.id.radioAppointmentActionSendMessage);
        assertTrue(AppSteps.texts(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_payment_message)).contains("Brass Band"));
        ShadowDialog.getLatestDialog().dismiss();

        // Cancelling stores active false. The appointment then leaves the deadline list, whose
        // only row it was, so that list hides.
        longPressAndTap(deadline, R.id.radioAppointmentActionCancel);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertFalse(concert.get("active").getAsBoolean());
        assertEquals(View.GONE, deadline.getVisibility());
        // A cancelled appointment still shows under upcoming, so it is reactivated from the
        // organisation's nested list there.
        RecyclerView upcoming = (RecyclerView) AppSteps.row(main.findViewById(R.id.upcomingAppointmentList), 0).findViewById(R.id.appoinmentList);
        longPressAndTap(upcoming, R.id.radioAppointmentActionReactivate);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(concert.get("active").getAsBoolean());
        assertEquals(View.VISIBLE, deadline.getVisibility());

        // Edit swaps in the editor. Going back rebuilds the dashboard, so the deadline list is
        // looked up again because the old view is stale.
        longPressAndTap(deadline, R.id.radioAppointmentActionEdit);
        assertTrue(content() instanceof CreateOrEditAppointmentFragmentV2);
        main.onBackPressed();
        AppHost.follow(main);
        deadline = main.findViewById(R.id.deadline_list);
        // Deleting removes the appointment from the backend table, and the upcoming section is
        // left without any organisation row.
        longPressAndTap(deadline, R.id.radioAppointmentActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertFalse(Stored.table(backend, "appointments").containsKey(id));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.upcomingAppointmentList)).getAdapter().getItemCount());
    }

    /** For the sender: reminds a poll, opens it for editing, turns answers off and deletes a message for all. */
    @Test
    public void senderActsOnMessagesAndPollsByLongPress() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long ben = Stored.registeredUser(backend, "ben@example.org", "Ben");
        // The user holds role number 2 and the other member role number 1, so she is the sender of
        // the messages made below.
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, ben}, new int[]{2, 1});
        Stored.pay(backend, band);
        long probe = message(band, anna, ben, "DIRECT_MESSAGE", "Probe");
        long trip = message(band, anna, ben, "POLL_YES_NO", "Ausflug");

        openDashboard();
        // The user sent the poll herself, so nothing is open for her to answer; the poll shows
        // only in poll_list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.open_poll_no_data).getVisibility());
        RecyclerView polls = main.findViewById(R.id.poll_list);
        // A confirmed reminder puts a POLL_REMINDER entry for the poll, addressed to the receiver,
        // in the stub's outbox.
        longPressAndTap(polls, R.id.radioMessageActionRemind);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(Stored.outbox(backend).stream().anyMatch(o -> "POLL_REMINDER".equals(o.get("type").getAsString())
                && "ben@example.org".equals(o.get("to").getAsString()) && o.get("messageId").getAsLong() == trip));
        // The edit action swaps in the message editor; back returns to the dashboard.
        longPressAndTap(polls, R.id.radioMessageActionEdit);
        assertTrue(content() instanceof EditMessageFragment);
        main.onBackPressed();
        AppHost.follow(main);

        RecyclerView messages = main.findViewById(R.id.message_list);
        // message() stores answerEnabled true, so one tap on this option turns it to false.
        longPressAndTap(messages, R.id.radioMessageActionAnswerEnabled);
        JsonObject stored = Stored.table(backend, "messages").get(probe);
        assertFalse(stored.get("answerEnabled").getAsBoolean());
        // Deleting for all flags the message row deleted; the first row then shows something other
        // than the message's subject.
        longPressAndTap(messages, R.id.radioMessageActionDeleteForAll);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(stored.get("deleted").getAsBoolean());
        String row = AppSteps.texts(AppSteps.row(messages, 0));
        assertFalse(row, row.contains("Probe"));
    }

    /**
     * What each section holds (upcoming by parent organisation without past or hidden ones; open
     * replies and open polls only while the user can still answer), and the refusals: no reply or
     * vote before the mail is verified or after a deadline, an error for an appointment gone since.
     */
    @Test
    public void sectionsFollowTheRulesAndRepliesAreRefused() {
        // Here the user signs up without verifying her mail, which is what makes the first replies
        // be refused.
        AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, lea}, new int[]{1, 2});
        // The youth organisation has the band as parent, so its appointments are listed in the
        // band's group.
        long youth = Stored.org(backend, "Youth", band, new long[]{anna}, new int[]{1});
        long choir = Stored.org(backend, "Choir", null, new long[]{anna}, new int[]{1});
        long rehearsal = Stored.appointment(backend, band, "Rehearsal", 1, new JsonObject());
        Stored.appointment(backend, youth, "Youth day", 2, new JsonObject());
        // The closed appointment has a status deadline that the reply later hits as exceeded; the
        // cancelled one is stored inactive.
        long closed = Stored.appointment(backend, band, "Closed", 3, fields("statusDeadline", "2026-01-01T10:00:00Z"));
        long cancelled = Stored.appointment(backend, band, "Cancelled", 4, fields("active", false));
        // An unread notification about the cancelled appointment is what fills the notification
        // list.
        Stored.insert(backend, "notifications", "kmUserId", anna, "typId", 1, "appointmentId", cancelled, "appointmentName", "Cancelled",
                "creatorName", "Lea Test", "read", false);
        // The draft is unpublished and "Past" is given a negative offset; neither appears in the
        // upcoming groups below.
        Stored.appointment(backend, band, "Draft", 5, fields("published", false));
        Stored.appointment(backend, band, "Past", -3, new JsonObject());
        Stored.appointment(backend, choir, "Singing", 6, new JsonObject());
        message(band, lea, anna, "POLL_YES_NO", "Picnic");
        // Three polls: Picnic stays open, Tour gets a poll deadline already passed, and Gala is
        // answered by the vote inserted after it.
        long expired = message(band, lea, anna, "POLL_YES_NO", "Tour");
        Stored.table(backend, "messages").get(expired).addProperty("pollDeadline", "2020-01-01T10:00:00Z");
        long answered = message(band, lea, anna, "POLL_YES_NO", "Gala");
        Stored.insert(backend, "votes", "messageId", answered, "kmUserId", anna, "valueYesNo", false, "answeredAt", "2026-01-01T10:00:00Z");

        openDashboard();
        RecyclerView deadline = main.findViewById(R.id.deadline_list);
        // Before verification, both an attendance reply and a poll vote are refused with the
        // not-verified error.
        AppSteps.row(deadline, 0).performClick();
        AppHost.follow(main);
        sheet().requireView().findViewById(R.id.comp_attendance_buttons_button_positive).performClick();
        AppHost.follow(main);
        assertError(R.string.err_account_not_verified_header);
        AppSteps.row(main.findViewById(R.id.open_poll_list), 0).performClick();
        AppHost.follow(main);
        sheet().requireView().findViewById(R.id.btn_answer_poll_yes).performClick();
        AppHost.follow(main);
        assertError(R.string.err_account_not_verified_header);
        // Nothing is written: the seeded attendance keeps a JSON null reply time and the votes
        // table holds only the seeded vote.
        assertTrue(attendance(rehearsal, anna).get("updatedAt").isJsonNull());
        assertEquals(1, Stored.table(backend, "votes").size());

        // Verified, she makes the dashboard her start screen.
        Stored.verifyMail(backend, "anna@example.org");
        // The app is launched to reach the profile, the show-dashboard box is ticked, and a second
        // launch checks the dashboard as start content.
        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "profile");
        main.findViewById(R.id.profile_setting_show_dashboard_box).performClick();
        AppHost.follow(main);
        main = AppHost.launch(StartActivity.class);
        assertTrue(content() instanceof DashboardFragment);
        RecyclerView upcoming = main.findViewById(R.id.upcomingAppointmentList);
        // Two groups: the band together with its child organisation, and the choir.
        assertEquals(2, upcoming.getAdapter().getItemCount());
        // names() maps each row to the first of these names its text contains; Draft and Past are
        // absent from every group.
        String[] apps = {"Rehearsal", "Youth day", "Closed", "Cancelled", "Draft", "Past", "Singing"};
        assertEquals("[Rehearsal, Youth day, Closed, Cancelled]", names(AppSteps.row(upcoming, 0).findViewById(R.id.appoinmentList), apps));
        assertEquals("[Singing]", names(AppSteps.row(upcoming, 1).findViewById(R.id.appoinmentList), apps));
        deadline = main.findViewById(R.id.deadline_list);
        // The deadline list drops Closed, whose deadline is past, and Cancelled, which is
        // inactive.
        assertEquals("[Rehearsal, Youth day, Singing]", names(deadline, apps));
        assertEquals("[Picnic]", names(main.findViewById(R.id.open_poll_list), "Picnic", "Tour", "Gala"));
        // All three polls are listed, in reverse of the order in which they were inserted; only
        // Picnic is still open.
        assertEquals("[Gala, Tour, Picnic]", names(main.findViewById(R.id.poll_list), "Picnic", "Tour", "Gala"));
        assertEquals("[Cancelled]", names(main.findViewById(R.id.notification_list), apps));

        // Row 1 of poll_list is Tour, whose poll deadline has passed, so the vote is refused and
        // the votes table keeps its one row.
        AppSteps.row(main.findViewById(R.id.poll_list), 1).performClick();
        AppHost.follow(main);
        sheet().requireView().findViewById(R.id.btn_answer_poll_yes).performClick();
        AppHost.follow(main);
        assertError(R.string.err_poll_deadline_exceeded_header);
        assertEquals(1, Stored.table(backend, "votes").size());
        // Row 2 of the band group is Closed; it is scrolled into view first so the row has a view
        // to click.
        RecyclerView band1 = AppSteps.row(upcoming, 0).findViewById(R.id.appoinmentList);
        band1.scrollToPosition(2);
        AppSteps.row(band1, 2).performClick();
        AppHost.follow(main);
        sheet().requireView().findViewById(R.id.comp_attendance_buttons_button_positive).performClick();
        AppHost.follow(main);
        assertError(R.string.err_deadline_exceeded_header);
        assertTrue(attendance(closed, anna).get("updatedAt").isJsonNull());

        // The rehearsal is removed from the backend while its row still shows, so opening it leads
        // to the general error.
        Stored.table(backend, "appointments").remove(rehearsal);
        AppSteps.row(deadline, 0).performClick();
        AppHost.follow(main);
        assertError(R.string.err_general_header);
    }

    /**
     * Builds a one-key JsonObject; Gson turns a Boolean into a JSON boolean and a String into a
     * JSON string.
     */
    private static JsonObject fields(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, new Gson().toJsonTree(value));
        return o;
    }

    /** Which of the known names each row of a dashboard list shows, each row bound as the list binds it on scrolling. */
    private static String names(RecyclerView list, String... known) {
        // Message adapters are counted with getMessageCount, every other adapter with
        // getItemCount.
        RecyclerView.Adapter a = list.getAdapter();
        int n = a instanceof MessageListItemAdpater ? ((MessageListItemAdpater) a).getMessageCount() : a.getItemCount();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each row is created and bound by hand, so rows outside the laid-out area are read
            // too.
            RecyclerView.ViewHolder row = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(row, i);
            // Pending data bindings run now so the row's texts are filled before they are read;
            // this expects every row to be a data-binding layout.
            DataBindingUtil.getBinding(row.itemView).executePendingBindings();
            String shown = AppSteps.texts(row.itemView);
            // The first known name found in the text wins, and the full text is kept when none
            // matches. For example, a row showing "Youth day" maps to "Youth day".
            out.add(Arrays.stream(known).filter(shown::contains).findFirst().orElse(shown));
        }
        return out.toString();
    }

    /** The dialog shown last is an error with that title. */
    private static void assertError(int header) {
        // The whole window of the latest dialog is searched, so the title is matched anywhere in
        // it; a failing assertion prints the text shown.
        String shown = AppSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(RuntimeEnvironment.getApplication().getString(header)));
    }

    /** Long-presses the first row and taps a chip of the context menu it opens. */
    private void longPressAndTap(RecyclerView list, int chip) {
        // It always acts on row 0 and then waits for the action's work to settle.
        AppSteps.longPress(main, list, 0);
        sheet().requireView().findViewById(chip).performClick();
        AppHost.follow(main);
    }

    /** A message (or poll) the sender wrote to the receiver in the organisation, as the message area stores it. */
    private long message(long org, long sender, long receiver, String type, String subject) {
        // Every message gets a poll deadline and answers enabled whatever its type, and its body
        // is the subject followed by "?"; the new row's id is read back from the inserted object.
        long id = Stored.insert(backend, "messages", "subject", subject, "body", subject + "?", "messageType", type,
                "senderKmUserId", sender, "answerEnabled", true, "pollDeadline", "2030-01-01T10:00:00Z", "orgIds", List.of(org),
                "parentOrgId", org, "kmFileIds", List.of(), "createdAt", "2026-01-01T10:00:00Z", "deleted", false).get("id").getAsLong();
        // The sender gets a receivers row marked read and as sender, while the receiver's row
        // starts unread.
        Stored.insert(backend, "receivers", "messageId", id, "kmUserId", sender, "read", true, "sender", true);
        Stored.insert(backend, "receivers", "messageId", id, "kmUserId", receiver, "read", false);
        return id;
    }

    /**
     * Looks up the user's receivers row for a message; like vote, it throws when no row exists.
     */
    private JsonObject receiver(long messageId, long uid) {
        return row("receivers", "messageId", messageId, uid);
    }

    private JsonObject vote(long messageId, long uid) {
        return row("votes", "messageId", messageId, uid);
    }

    /** Turns the preview on in the profile, starts the app anew and opens the dashboard's drawer entry. */
    private void openDashboard() {
        // The first launch only reaches the profile to tick the preview box; the relaunch
        // reassigns main, so views taken earlier are stale.
        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "profile");
        main.findViewById(R.id.profile_setting_activate_preview_box).performClick();
        AppHost.follow(main);
        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "dashboard");
        assertTrue(content() instanceof DashboardFragment);
    }

    private Fragment content() {
        // Returns the fragment in the content frame, or null when none is there.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The bottom sheet shown last. */
    private DialogFragment sheet() {
        // Fragments are walked in the manager's order and the last dialog fragment is kept; with
        // none shown this returns null and callers fail on requireView.
        DialogFragment shown = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) shown = (DialogFragment) f;
        }
        return shown;
    }

    private JsonObject attendance(long appointmentId, long uid) {
        // The user's attendance row for the appointment, found through row().
        return row("attendances", "appointmentId", appointmentId, uid);
    }

    /** The user's row of a table for the appointment or message. */
    private JsonObject row(String table, String key, long id, long uid) {
        // The first row matching both ids is returned; get() throws when the table has none.
        return Stored.table(backend, table).values().stream()
                .filter(a -> a.get(key).getAsLong() == id && a.get("kmUserId").getAsLong() == uid).findFirst().get();
    }

    /** A thread longer than a page offers its earlier answers as soon as its sheet opens. */
    @Test
    public void messageSheetOffersEarlierAnswersOnFirstOpen() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, lea}, new int[]{1, 2});
        long probe = message(band, lea, anna, "DIRECT_MESSAGE", "Probe");
        // Thirty-one answers are one more than a page, so the earlier-answers row is needed on the
        // first open.
        for (int i = 0; i < 31; i++) {
            Stored.insert(backend, "answers", "messageId", probe, "kmUserId", lea, "body", "Wer kommt? " + i, "createdAt", "2026-01-02T10:00:00Z", "deleted", false);
        }

        openDashboard();
        AppSteps.row(main.findViewById(R.id.message_list), 0).performClick();
        AppHost.follow(main);
        RecyclerView answers = sheet().requireView().findViewById(R.id.answerlist);
        MessageAnswerListItemAdpater thread = (MessageAnswerListItemAdpater) answers.getAdapter();
        assertEquals(30, thread.getMessageCount());
        // Position 30, just after the first page of answers, holds the load-more row; it must be
        // visible before any reply is sent.
        RecyclerView.ViewHolder more = thread.createViewHolder(answers, thread.getItemViewType(30));
        thread.bindViewHolder(more, 30);
        assertEquals(View.VISIBLE, more.itemView.findViewById(R.id.btn_load_more).getVisibility());
        more.itemView.findViewById(R.id.btn_load_more).performClick();
        AppHost.follow(main);
        assertEquals(31, thread.getMessageCount());
    }

    /** A free answer typed just before the poll's sheet is closed is still saved. */
    @Test
    public void freeAnswerTypedJustBeforeClosingIsSaved() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, lea}, new int[]{1, 2});
        // A free-text poll from the other member, so it appears in the user's open polls.
        long dish = message(band, lea, anna, "POLL_FREETEXT", "Essen");

        openDashboard();
        AppSteps.row(main.findViewById(R.id.open_poll_list), 0).performClick();
        AppHost.follow(main);
        EditText answer = sheet().requireView().findViewById(R.id.message_details_poll_answer_freetext_input);
        // The text is typed with the field focused, and the sheet is closed without any submit
        // action.
        answer.requestFocus();
        answer.setText("Pizza");
        // The toast count is taken just before closing, so exactly one new toast, with the success
        // text, proves the save.
        int toasts = ShadowToast.shownToastCount();
        sheet().dismiss();
        // The looper runs a full second past the dismissal, so work posted with a delay on closing
        // also gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.follow(main);
        assertEquals("Pizza", vote(dish, anna).get("valueText").getAsString());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.suc_save), ShadowToast.getTextOfLatestToast());
    }

    /** A choice ticked just before the poll's sheet is closed is still saved. */
    @Test
    public void choiceTickedJustBeforeClosingIsSaved() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, lea}, new int[]{1, 2});
        long dish = message(band, lea, anna, "POLL_MULTIPLE_CHOICE", "Essen");
        // The poll gets a single option, and its id is kept to compare with the stored choice.
        long pizza = Stored.insert(backend, "polloptions", "messageId", dish, "text", "Pizza").get("id").getAsLong();

        openDashboard();
        AppSteps.row(main.findViewById(R.id.open_poll_list), 0).performClick();
        AppHost.follow(main);
        // Clicking row 0 of the option list ticks that option; nothing else is pressed before the
        // sheet closes.
        AppSteps.row(sheet().requireView().findViewById(R.id.message_details_poll_answer_option_list), 0).performClick();
        int toasts = ShadowToast.shownToastCount();
        sheet().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.follow(main);
        // The vote stores chosen options as an id array; its first element must be the option's
        // id.
        assertEquals(pizza, vote(dish, anna).getAsJsonArray("multiSelectedOptions").get(0).getAsLong());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.suc_save), ShadowToast.getTextOfLatestToast());
    }

    /** Closing an appointment's sheet before the appointment arrives leaves the dashboard running. */
    @Test
    public void appointmentSheetClosedBeforeItsAppointmentArrives() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna}, new int[]{1});
        Stored.appointment(backend, band, "Rehearsal", 1, new JsonObject());

        openDashboard();
        // The sheet opens and closes again before the main thread hands on the server's answer.
        AppSteps.row(main.findViewById(R.id.deadline_list), 0).performClick();
        ((FragmentActivity) main).getSupportFragmentManager().executePendingTransactions();
        sheet().dismiss();
        ((FragmentActivity) main).getSupportFragmentManager().executePendingTransactions();
        // Only now is the queued reply delivered, to a sheet already gone; the dashboard must
        // still be the content afterwards.
        AppHost.follow(main);
        assertTrue(content() instanceof DashboardFragment);
    }

    /** A comment typed just before the appointment's sheet is closed is still saved. */
    @Test
    public void commentTypedJustBeforeClosingIsSaved() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna}, new int[]{1});
        long rehearsal = Stored.appointment(backend, band, "Rehearsal", 1, new JsonObject());
        // Stored as already attending, the rehearsal is not in the deadline list, so it is opened
        // from the upcoming group's nested list.
        attendance(rehearsal, anna).addProperty("attending", true);
        attendance(rehearsal, anna).addProperty("updatedAt", "2026-01-01T10:00:00Z");

        openDashboard();
        AppSteps.row(AppSteps.row(main.findViewById(R.id.upcomingAppointmentList), 0).findViewById(R.id.appoinmentList), 0).performClick();
        AppHost.follow(main);
        ((EditText) sheet().requireView().findViewById(R.id.appointment_details_input_comment)).setText("A bit late");
        sheet().dismiss();
        // The looper is run past the dismissal so delayed work can store the description.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.follow(main);
        assertEquals("A bit late", attendance(rehearsal, anna).get("description").getAsString());
    }

    /** Turning the phone with a poll's and then an appointment's sheet open keeps the app running. */
    @Test
    public void sheetsStayOpenWhenThePhoneIsTurned() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long lea = Stored.registeredUser(backend, "lea@example.org", "Lea");
        long band = Stored.org(backend, "Brass Band", null, new long[]{anna, lea}, new int[]{1, 2});
        Stored.appointment(backend, band, "Rehearsal", 1, new JsonObject());
        message(band, lea, anna, "POLL_YES_NO", "Ausflug");

        openDashboard();
        // Once for a poll sheet, then once for an appointment sheet, each opened from the first
        // row of its list.
        for (int list : new int[]{R.id.open_poll_list, R.id.deadline_list}) {
            AppSteps.row(main.findViewById(list), 0).performClick();
            AppHost.follow(main);
            // recreate builds a new activity instance, and the old one in main no longer holds the
            // screen.
            main.recreate();
            AppSteps.idle();
            // The new instance is read from the controller kept by the old activity's shadow and
            // followed until it settles.
            main = AppHost.follow(ReflectionHelpers.<ActivityController<?>>getField(shadowOf(main), "controller").get());
            // The restored sheet must show the item it was opened for: the rehearsal for the
            // deadline list, the trip poll otherwise.
            assertTrue(AppSteps.texts(sheet().requireView()).contains(list == R.id.deadline_list ? "Rehearsal" : "Ausflug"));
            sheet().dismiss();
            AppHost.follow(main);
        }
    }
}
