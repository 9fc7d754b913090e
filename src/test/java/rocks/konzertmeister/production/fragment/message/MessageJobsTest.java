/*
 * Runs message and poll flows through the app's screens: write, read, answer, toggle, share,
 * delete, remind, edit and refresh. Each test sets up users, organisations, memberships and files
 * through AppSteps and Stored. It then drives views and asserts both the backend rows and the text
 * on screen. Every helper works on the main field, so a test must assign it before calling one,
 * and must assign it again whenever the activity is replaced, as after a push intent or a
 * recreate. The helpers chain: createPoll calls openPollOptions, which calls chooseFirstOrg, and
 * each leaves the app on the screen the next step expects.
 */
package rocks.konzertmeister.production.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFragment;
import stub.backend.Stored;

public class MessageJobsTest extends AppTest {

    /**
     * Holds the activity the current step works on; tests reassign it when the activity is
     * replaced, so the helpers always find views in the live one.
     */
    private Activity main;

    @Test
    public void writeReadAndAnswerAMessage() {
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long band = AppSteps.createOrg(main, "Blaskapelle").getId();
        // The user who created the organisation is its admin, so that org's adminKmUserId gives
        // the sender's own user id.
        long anna = Stored.table(backend, "orgs").get(band).get("adminKmUserId").getAsLong();
        Stored.member(backend, band, "Ben", "Kurz", "ben@example.org");
        Stored.pay(backend, band);

        AppSteps.openDrawerEntry(main, "messages");
        // Before anything is sent, the messages list shows its empty-state view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
        main.findViewById(R.id.fab_messagelist_create).performClick();
        AppHost.follow(main);
        chooseFirstOrg();
        main.findViewById(R.id.message_create_member).performClick();
        AppSteps.idle();
        // The member picker lists the added member at position 0; the menu action then confirms
        // the choice.
        ListView members = main.findViewById(R.id.fragment_kmuser_selection_kmuser_list);
        members.getAdapter().getView(0, null, members).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        // The file row is inserted under the organisation's root folder before the picker opens,
        // so the picker can list it.
        long root = Stored.table(backend, "files").values().stream().filter(f -> f.get("name").getAsString().equals("_root")).findFirst().get().get("id").getAsLong();
        long score = Stored.insert(backend, "files", "name", "Noten", "folder", false, "extension", ".pdf", "mimeType", "application/pdf",
                "sizeKiloBytes", 12, "parentFolderId", root, "parentOrgId", band, "roleId", 1, "creatorKmUserId", anna).get("id").getAsLong();
        main.findViewById(R.id.message_create_files).performClick();
        AppSteps.idle();
        main.findViewById(R.id.fab_fileitemlist_select).performClick();
        AppHost.follow(main);
        AppSteps.row(main.findViewById(R.id.fileitemlist), 0).performClick();
        // The menu action is tapped twice to close the file selection and return to the message
        // form; the third tap below sends the message.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        ((EditText) main.findViewById(R.id.message_create_subject)).setText("Probe");
        ((EditText) main.findViewById(R.id.message_create_description)).setText("Am Freitag um acht");
        assertEquals("Blaskapelle", ((TextView) main.findViewById(R.id.message_create_org)).getText().toString());
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        JsonObject sent = Stored.table(backend, "messages").values().iterator().next();
        assertEquals("Am Freitag um acht", sent.get("body").getAsString());
        // Two receiver rows are written: one for the chosen member and one for the sender, which
        // the later lookup of the sender's own row relies on.
        assertEquals(2, Stored.table(backend, "receivers").size());
        // The attached file id is stored in the message's kmFileIds.
        assertEquals(score, sent.getAsJsonArray("kmFileIds").get(0).getAsLong());
        RecyclerView list = main.findViewById(R.id.messagelist);
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains("Probe"));

        AppSteps.row(list, 0).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.message_details_answer_text_input)).setText("Ich komme");
        main.findViewById(R.id.message_details_answer_send).performClick();
        AppHost.follow(main);
        JsonObject answer = Stored.table(backend, "answers").values().iterator().next();
        assertEquals("Ich komme", answer.get("body").getAsString());
        RecyclerView answers = main.findViewById(R.id.answerlist);
        assertTrue(AppSteps.texts(AppSteps.row(answers, 0)).contains("Ich komme"));
        // Deleting an answer for everyone sets its deleted flag and leaves the row in place,
        // showing the deleted-by-you text.
        deleteFirstForAll(answers);
        assertTrue(answer.get("deleted").getAsBoolean());
        // Page 2 of the detail pager lists receivers without the sender, so it holds one row, the
        // added member.
        RecyclerView receivers = (RecyclerView) ((ViewGroup) main.findViewById(R.id.fragment_message_details_pager)).getChildAt(2).findViewById(R.id.messagelist);
        assertEquals(1, receivers.getAdapter().getItemCount());
        assertTrue(AppSteps.texts(AppSteps.row(receivers, 0)).contains("Ben Kurz"));
        // Page 3 of the detail pager shows the attached files.
        String files = AppSteps.texts(((ViewGroup) main.findViewById(R.id.fragment_message_details_pager)).getChildAt(3));
        assertTrue(files, files.contains("Noten"));

        main.onBackPressed();
        AppHost.follow(main);
        // The list view is looked up again after going back, because the screen built a new one.
        list = main.findViewById(R.id.messagelist);
        long id = sent.get("id").getAsLong();
        // Each toggle flips a flag that starts true: one is the message's answerEnabled, the other
        // the sendAnswerNotification flag on the sender's own receiver row.
        longPressAndTap(list, R.id.radioMessageActionSendAnswerNotification);
        AppHost.follow(main);
        longPressAndTap(list, R.id.radioMessageActionAnswerEnabled);
        AppHost.follow(main);
        assertFalse(sent.get("answerEnabled").getAsBoolean());
        JsonObject annasRow = Stored.table(backend, "receivers").values().stream().filter(x -> x.get("kmUserId").getAsLong() == anna).findFirst().get();
        assertFalse(annasRow.get("sendAnswerNotification").getAsBoolean());
        // Sharing the private link copies to the clipboard a link that ends in the message id.
        longPressAndTap(list, R.id.radioMessageActionSharePrivateLink);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost:8090/message/" + id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        longPressAndTap(list, R.id.radioMessageActionShare);
        // Share starts a chooser whose wrapped intent carries the subject, a blank line and then
        // the body.
        assertEquals("Probe\n\nAm Freitag um acht", shadowOf(main).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Deleting for me only marks the sender's own receiver row as deleted, and the list goes
        // back to its empty state.
        longPressAndTap(list, R.id.radioMessageActionDeleteForMe);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(annasRow.get("deleted").getAsBoolean());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
    }

    /** Deletes the first row for everyone through its menu; the row then says that the user deleted it. */
    void deleteFirstForAll(RecyclerView list) {
        longPressAndTap(list, R.id.radioMessageActionDeleteForAll);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains(main.getString(R.string.wg_message_deleted_by_you)));
    }

    /** Long-presses the first row and taps a chip of the message's context menu. */
    void longPressAndTap(RecyclerView list, int chip) {
        AppSteps.row(list, 0).performLongClick();
        AppHost.follow(main);
        ShadowDialog.getLatestDialog().findViewById(chip).performClick();
        // Only the main looper is idled here; callers call AppHost.follow themselves when the chip
        // needs the backend.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createAnswerAndRemindAPoll() {
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long band = AppSteps.createOrg(main, "Blaskapelle").getId();
        Stored.member(backend, band, "Ben", "Kurz", "ben@example.org");
        Stored.pay(backend, band);

        // Passing true ticks the public result box, and the stored poll then has
        // pollResultVisibleMembers set.
        createPoll(true);

        JsonObject poll = Stored.table(backend, "messages").values().iterator().next();
        // Spinner entry 3 in openPollOptions yields this message type.
        assertEquals("POLL_SINGLE_CHOICE", poll.get("messageType").getAsString());
        assertEquals(2, Stored.table(backend, "polloptions").size());
        assertTrue(poll.get("pollResultVisibleMembers").getAsBoolean());
        RecyclerView list = main.findViewById(R.id.messagelist);
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains("Wann proben wir?"));

        AppSteps.row(list, 0).performClick();
        AppHost.follow(main);
        // Row 1 is the second option added, Samstag, so the stored vote's singleSelectedOption
        // must be that option's id.
        AppSteps.row(main.findViewById(R.id.message_details_poll_answer_option_list), 1).performClick();
        AppHost.follow(main);
        JsonObject vote = Stored.table(backend, "votes").values().iterator().next();
        long saturday = Stored.table(backend, "polloptions").values().stream().filter(o -> o.get("text").getAsString().equals("Samstag")).findFirst().get().get("id").getAsLong();
        assertEquals(saturday, vote.get("singleSelectedOption").getAsLong());

        AppSteps.tapMenu(main, R.id.action_remind);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        // One reminder writes one actionlog row and one POLL_REMINDER entry in the outbox, and
        // makes the remind section visible.
        assertEquals(1, Stored.table(backend, "actionlog").size());
        assertEquals(1, Stored.outbox(backend).stream().filter(m -> m.get("type").getAsString().equals("POLL_REMINDER")).count());
        assertEquals(View.VISIBLE, main.findViewById(R.id.poll_details_actionlog_remind_section).getVisibility());
        // Page 3 of the detail pager shows the poll results, which include the option that was
        // voted for.
        String results = AppSteps.texts(((ViewGroup) main.findViewById(R.id.fragment_message_details_pager)).getChildAt(3));
        assertTrue(results, results.contains("Samstag"));
        // The remind section opens a list of who sent reminders, which shows the signed-up user's
        // full name.
        main.findViewById(R.id.poll_details_actionlog_remind_section).performClick();
        AppHost.follow(main);
        assertTrue(AppSteps.texts(main.findViewById(R.id.content_frame)).contains("Anna Berg"));
        main.onBackPressed();
        AppHost.follow(main);

        // The first back closes the reminder list and this second one leaves the poll for the
        // list.
        main.onBackPressed();
        AppHost.follow(main);
        list = main.findViewById(R.id.messagelist);
        longPressAndTap(list, R.id.radioMessageActionEdit);
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.message_create_description)).setText("Wann proben wir im Mai?");
        ((CheckBox) main.findViewById(R.id.message_create_setting_reset_answer_box)).setChecked(true);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Wann proben wir im Mai?", poll.get("body").getAsString());
        assertEquals(0, Stored.table(backend, "votes").size());
        list = main.findViewById(R.id.messagelist);
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains("Wann proben wir im Mai?"));

        deleteFirstForAll(list);
        assertTrue(poll.get("deleted").getAsBoolean());
    }

    @Test
    public void writeToAnOrganisationFromItsMessageTab() {
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long band = AppSteps.createOrg(main, "Blaskapelle").getId();
        Stored.member(backend, band, "Ben", "Kurz", "ben@example.org");
        Stored.pay(backend, band);
        AppSteps.openDrawerEntry(main, "assoications");
        ((ListView) main.findViewById(R.id.f_orglist_org_list_joined)).performItemClick(null, 0, 0);
        AppHost.follow(main);
        ((ViewPager) main.findViewById(R.id.fragment_parentorg_details_pager)).setCurrentItem(2);
        AppHost.follow(main);

        main.findViewById(R.id.fab_messagelist_create).performClick();
        AppHost.follow(main);
        assertEquals("Blaskapelle", ((TextView) main.findViewById(R.id.message_create_org)).getText().toString());
        // Sending with an empty description only shows the missing-input toast and stores no
        // message.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals(main.getString(R.string.info_missing_input), ShadowToast.getTextOfLatestToast());
        assertTrue(Stored.table(backend, "messages").isEmpty());
        ((EditText) main.findViewById(R.id.message_create_description)).setText("Neue Noten liegen bereit");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        JsonObject sent = Stored.table(backend, "messages").values().iterator().next();
        assertEquals(band, sent.get("parentOrgId").getAsLong());
        // The organisation's two members each get a receiver row.
        assertEquals(2, Stored.table(backend, "receivers").size());
        RecyclerView tab = main.findViewById(R.id.messagelist);
        assertTrue(AppSteps.texts(AppSteps.row(tab, 0)).contains("Neue Noten liegen bereit"));
        longPressAndTap(tab, R.id.radioMessageActionAnswerEnabled);
        AppHost.follow(main);
        assertFalse(sent.get("answerEnabled").getAsBoolean());
        AppSteps.row(tab, 0).performClick();
        AppHost.follow(main);
        assertTrue(AppSteps.texts(main.findViewById(R.id.fragment_message_details_pager)).contains("Neue Noten liegen bereit"));

        // The messageId extra, as carried by a push, makes a freshly built StartActivity open this
        // message's detail screen directly, so main is switched to that activity.
        Intent push = new Intent(main, StartActivity.class).putExtra("messageId", sent.get("id").getAsString());
        main = AppHost.follow(Robolectric.buildActivity(StartActivity.class, push).setup().get());
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MessageDetailFragment);
        assertTrue(AppSteps.texts(main.findViewById(R.id.fragment_message_details_pager)).contains("Neue Noten liegen bereit"));
    }

    @Test
    public void writeToAGroupFromItsMessageTab() {
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long band = AppSteps.createOrg(main, "Blaskapelle").getId();
        long ben = Stored.member(backend, band, "Ben", "Kurz", "ben@example.org");
        Stored.member(backend, band, "Cleo", "Lang", "cleo@example.org");
        Stored.pay(backend, band);
        // A group org under the band is inserted, and only the first added member gets a role in
        // it.
        long group = Stored.insert(backend, "orgs", "name", "Tenöre", "parentId", band, "grouporg", true, "typId", 1).get("id").getAsLong();
        Stored.role(backend, group, ben, 1);
        // A new StartActivity is launched and becomes main, so the screens load the group and role
        // inserted after sign-up.
        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "assoications");
        ((ListView) main.findViewById(R.id.f_orglist_org_list_joined)).performItemClick(null, 0, 0);
        AppHost.follow(main);
        ((ViewPager) main.findViewById(R.id.fragment_parentorg_details_pager)).setCurrentItem(5);
        AppHost.follow(main);
        ((ListView) main.findViewById(R.id.f_parentorg_details_tab_groups_list)).performItemClick(null, 0, 0);
        AppHost.follow(main);
        ((ViewPager) main.findViewById(R.id.fragment_group_details_pager)).setCurrentItem(1);
        AppHost.follow(main);

        assertEquals(View.VISIBLE, main.findViewById(R.id.fab_messagelist_create).getVisibility());
        main.findViewById(R.id.fab_messagelist_create).performClick();
        AppHost.follow(main);
        assertEquals("Tenöre", ((TextView) main.findViewById(R.id.message_create_org)).getText().toString());
        ((EditText) main.findViewById(R.id.message_create_description)).setText("Stimmprobe am Montag");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        JsonObject sent = Stored.table(backend, "messages").values().iterator().next();
        assertEquals(group, sent.get("groupOrgId").getAsLong());
        // Apart from the sender's own row, the only receiver is the group member; the other member
        // of the band gets none.
        assertEquals(List.of(ben), Stored.table(backend, "receivers").values().stream().filter(x -> !x.has("sender"))
                .map(x -> x.get("kmUserId").getAsLong()).collect(Collectors.toList()));
        assertTrue(AppSteps.texts(AppSteps.row(main.findViewById(R.id.messagelist), 0)).contains("Stimmprobe am Montag"));
    }

    /** Creates the poll "Wann proben wir?" with the options Freitag and Samstag from the polls list. */
    void createPoll(boolean publicResult) {
        openPollOptions("Freitag", "Samstag");
        // The first menu tap closes the options screen opened by openPollOptions; the last tap
        // saves the poll.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        ((EditText) main.findViewById(R.id.message_create_description)).setText("Wann proben wir?");
        ((CheckBox) main.findViewById(R.id.message_create_poll_publicresult_box)).setChecked(publicResult);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
    }

    /** Starts a poll from the polls list for the first organisation and adds the options on its options screen. */
    void openPollOptions(String... options) {
        AppSteps.openDrawerEntry(main, "polls");
        main.findViewById(R.id.fab_messagelist_create).performClick();
        AppHost.follow(main);
        ((Spinner) main.findViewById(R.id.message_create_type_spinner)).setSelection(3);
        chooseFirstOrg();
        main.findViewById(R.id.message_create_polloptions_layout).performClick();
        AppSteps.idle();
        // Each option is typed and then added with the add icon, so the list keeps them in the
        // given order; the options screen is left open.
        for (String option : options) {
            ((EditText) main.findViewById(R.id.poll_option_create_text)).setText(option);
            main.findViewById(R.id.poll_option_create_add_icon).performClick();
        }
    }

    /** Picks the first organisation the selection screen offers, from the message form. */
    void chooseFirstOrg() {
        main.findViewById(R.id.message_create_org).performClick();
        AppHost.follow(main);
        ListView orgs = main.findViewById(R.id.fragment_org_selection_org_list);
        // The view at position 0 is built from the adapter and clicked, and the menu action
        // confirms the choice.
        orgs.getAdapter().getView(0, null, orgs).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
    }

    @Test
    public void unansweredPollShowsNoOptionChecked() {
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long band = AppSteps.createOrg(main, "Blaskapelle").getId();
        Stored.pay(backend, band);

        createPoll(false);
        AppSteps.row(main.findViewById(R.id.messagelist), 0).performClick();
        AppHost.follow(main);

        RecyclerView options = main.findViewById(R.id.message_details_poll_answer_option_list);
        // The poll has two options and neither row shows its check mark before any vote.
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, AppSteps.row(options, i).findViewById(R.id.checked).getVisibility());
        }
    }

    @Test
    public void leavingBeforeAToggleIsSavedKeepsTheAppRunning() {
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        Stored.pay(backend, AppSteps.createOrg(main, "Blaskapelle").getId());
        AppSteps.openDrawerEntry(main, "messages");
        main.findViewById(R.id.fab_messagelist_create).performClick();
        AppHost.follow(main);
        chooseFirstOrg();
        ((EditText) main.findViewById(R.id.message_create_description)).setText("Probe am Freitag");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        AppSteps.row(main.findViewById(R.id.messagelist), 0).performLongClick();
        AppHost.follow(main);
        // The toggle is tapped without waiting for its answer, and the drawer switches screens
        // straight away.
        ShadowDialog.getLatestDialog().findViewById(R.id.radioMessageActionSendAnswerNotification).performClick();
        AppSteps.tapDrawerEntry(main, "appointments");
        // The screen changes at once; the answer comes after it. What the app leaves uncaught
        // would end it on a device.
        ((FragmentActivity) main).getSupportFragmentManager().executePendingTransactions();
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // During AppHost.follow every exception that reaches the thread is collected instead of
        // ending the test, and the previous handler is put back in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            AppHost.follow(main);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), uncaught);
        // Leaving the screen early does not stop the toggle from being saved.
        assertFalse(Stored.table(backend, "receivers").values().iterator().next().get("sendAnswerNotification").getAsBoolean());
    }

    @Test
    public void aChangedPollDeadlineSurvivesOpeningTheOptions() {
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        Stored.pay(backend, AppSteps.createOrg(main, "Blaskapelle").getId());
        createPoll(true);
        longPressAndTap(main.findViewById(R.id.messagelist), R.id.radioMessageActionEdit);
        AppHost.follow(main);
        main.findViewById(R.id.message_create_poll_deadline_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the picker and confirmed with its positive button, which writes it
        // into the form.
        date.updateDate(2031, Calendar.MAY, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The options screen is opened and closed again to check that the form keeps the picked
        // date afterwards.
        main.findViewById(R.id.message_create_polloptions_layout).performClick();
        AppSteps.idle();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        String shown = ((TextView) main.findViewById(R.id.message_create_poll_deadline_date)).getText().toString();
        assertTrue(shown, shown.contains("2031"));
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // The saved poll's pollDeadline begins with the picked day.
        String deadline = Stored.table(backend, "messages").values().iterator().next().get("pollDeadline").getAsString();
        assertTrue(deadline, deadline.startsWith("2031-05-20"));
    }

    @Test
    public void afterTurningTheDeviceDeletingAPollOptionRemovesOnlyThatOne() {
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        Stored.pay(backend, AppSteps.createOrg(main, "Blaskapelle").getId());
        openPollOptions("Freitag", "Samstag", "Sonntag");

        // The options fragment is held before the recreate, because the field main then still
        // points at the old activity.
        Fragment options = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Turning the device makes a new activity; the options screen keeps its instance.
        main.recreate();
        AppSteps.idle();
        // The retained fragment's activity is the new one, so main is switched to it.
        main = options.requireActivity();
        RecyclerView list = main.findViewById(R.id.poll_option_create_list);
        AppSteps.row(list, 0).findViewById(R.id.btn_delete).performClick();
        AppSteps.idle();
        // Deleting row 0 removes only the first option and the other two stay in their order.
        assertEquals(List.of("Samstag", "Sonntag"), List.of(AppSteps.texts(list).split("\n")));
    }

    @Test
    public void aFileOfAMessageOpensOnceAfterComingBackFromIt() {
        openFilesOfBensMessage();
        // Opening the file and going back is done twice; each back must return to the message
        // detail and not open the file again.
        for (int i = 0; i < 2; i++) {
            AppSteps.row(main.findViewById(R.id.fileitemlist), 0).performClick();
            AppHost.follow(main);
            main.onBackPressed();
            AppHost.follow(main);
        }
        assertEquals(MessageDetailFragment.class, ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
    }

    /** Ben's message to Anna with a file of the band, opened on its files tab; returns the message row. */
    JsonObject openFilesOfBensMessage() {
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long band = AppSteps.createOrg(main, "Blaskapelle").getId();
        long ben = Stored.member(backend, band, "Ben", "Kurz", "ben@example.org");
        // Both the file and the message are inserted straight into the store, with the added
        // member as sender and an unread receiver row for the signed-up user.
        long score = Stored.file(backend, band, "Noten", ".pdf", new byte[] {1});
        JsonObject sent = Stored.insert(backend, "messages", "messageType", "DIRECT_MESSAGE", "body", "Noten anbei", "senderKmUserId", ben,
                "parentOrgId", band, "orgIds", List.of(band), "kmFileIds", List.of(score), "createdAt", "2025-05-02T18:00:00+02:00",
                "deleted", false);
        Stored.insert(backend, "receivers", "messageId", sent.get("id").getAsLong(), "kmUserId", Stored.userId(backend, "anna@example.org"), "read", false);

        AppSteps.openDrawerEntry(main, "messages");
        AppSteps.row(main.findViewById(R.id.messagelist), 0).performClick();
        AppHost.follow(main);
        ((ViewPager) main.findViewById(R.id.fragment_message_details_pager)).setCurrentItem(3);
        AppHost.follow(main);
        // The stored message row is returned so that callers can change it in place.
        return sent;
    }

    @Test
    public void pullingTheFilesOfAMessageShowsFilesAddedSince() {
        JsonObject sent = openFilesOfBensMessage();
        // The new file's id is appended to the stored row's kmFileIds in place, so the next fetch
        // of the message includes it.
        sent.getAsJsonArray("kmFileIds").add(Stored.file(backend, sent.get("parentOrgId").getAsLong(), "Stimmen", ".pdf", new byte[] {2}));
        RecyclerView files = main.findViewById(R.id.fileitemlist);
        // The SwipeRefreshLayout sits three parents above the files list; pulling it reloads the
        // list, which then holds both files.
        AppSteps.pullToRefresh((SwipeRefreshLayout) files.getParent().getParent().getParent());
        assertEquals(2, files.getAdapter().getItemCount());
    }

    @Test
    public void thePollListStaysThePollListWhenTheDeviceTurns() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        // A MainActivity is built through a controller so the test can recreate it and then read
        // the new activity through screen.get().
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppSteps.openDrawerEntry(screen.get(), "polls");
        screen.recreate();
        AppHost.follow(screen.get());
        assertEquals(screen.get().getString(R.string.fragment_title_polls), screen.get().getSupportActionBar().getTitle().toString());
    }
}
