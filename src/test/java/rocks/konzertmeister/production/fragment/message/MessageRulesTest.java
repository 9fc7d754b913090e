/*
 * Checks the message and poll rules against the stub backend inherited from AppTest. Each app test
 * seeds rows with Stored, drives the activity through AppSteps, and calls AppHost.follow after
 * every action that reaches the backend, then checks both the views and the stored rows. The
 * message helper inserts a message with fixed defaults, overrides one field, and adds two receiver
 * rows: an unread one for the recipient and a read one for the sender. The numeric-answer test
 * builds the detail view model directly, with no activity.
 */
package rocks.konzertmeister.production.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageType;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailGeneralViewModel;
import stub.backend.Stored;

/** The rules the message and poll jobs rest on: who may do what, deadlines, disabled answers, number answers. */
public class MessageRulesTest extends AppTest {

    /** A plain member gets no edit or delete-for-all, no hidden results, no answer after the deadline or where answers are off. */
    @Test
    public void memberSeesOnlyWhatTheRulesAllow() {
        // signUpVerified returns only the activity, so Anna's user id is read back from the
        // adminKmUserId of the org she creates.
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long band = AppSteps.createOrg(main, "Blaskapelle").getId();
        long anna = Stored.table(backend, "orgs").get(band).get("adminKmUserId").getAsLong();
        long ben = Stored.member(backend, band, "Ben", "Kurz", "ben@example.org");
        Stored.pay(backend, band);
        // The 2020 deadline has long passed, so a yes vote on this poll must be refused.
        long poll = message(band, ben, anna, "POLL_YES_NO", "Gestern fällig", "pollDeadline", "2020-01-01T10:00:00Z");
        // Answers are off for this message, yet an answer is stored on it below; the read-only
        // view is checked on this message.
        long first = message(band, ben, anna, "DIRECT_MESSAGE", "Nur lesen", "answerEnabled", false);
        message(band, ben, anna, "DIRECT_MESSAGE", "Später geschrieben", "answerEnabled", true);
        // This answer is dated a day after every seeded message's createdAt, so sorting by latest
        // answer must lift "Nur lesen" to the top.
        Stored.insert(backend, "answers", "messageId", first, "kmUserId", ben, "body", "Nachtrag", "createdAt", "2026-01-02T10:00:00Z", "deleted", false);
        // Anna's role is set only after all seeding, so the menu checks below see her through this
        // role rather than through the one she got as org creator.
        Stored.role(backend, band, anna, 1);

        AppSteps.openDrawerEntry(main, "polls");
        RecyclerView list = main.findViewById(R.id.messagelist);
        // A long press opens the context menu as a fragment tagged "msgContextMenu", which is
        // looked up by that tag to reach its radio buttons.
        AppSteps.row(list, 0).performLongClick();
        AppSteps.idle();
        View menu = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("msgContextMenu").getView();
        assertEquals(View.GONE, menu.findViewById(R.id.radioMessageActionEdit).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.radioMessageActionDeleteForAll).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.radioMessageActionDeleteForMe).getVisibility());
        // Closing the menu and then checking the receiver row shows that Anna's row, seeded
        // unread, has been marked read.
        main.onBackPressed();
        AppSteps.idle();
        assertTrue(receiverRow(poll, anna).get("read").getAsBoolean());

        AppSteps.row(list, 0).performClick();
        AppHost.follow(main);
        // The poll's detail pager is expected to hold three pages.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.fragment_message_details_pager)).getAdapter().getCount());
        main.findViewById(R.id.btn_answer_poll_yes).performClick();
        AppHost.follow(main);
        // The dialog's collected text is passed as the assertion message, so a failure shows what
        // the dialog actually said.
        String error = AppSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(error, error.contains(main.getString(R.string.err_poll_deadline_exceeded_message)));
        // The refused vote must leave the votes table empty, not just show an error.
        assertTrue(Stored.table(backend, "votes").isEmpty());

        AppSteps.openDrawerEntry(main, "messages");
        list = main.findViewById(R.id.messagelist);
        // Under the default order "Später geschrieben" comes first, which the sort change below
        // must overturn.
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains("Später geschrieben"));
        AppSteps.tapMenu(main, R.id.action_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.radioMessageListSortLatestAnswer).performClick();
        AppHost.follow(main);
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains("Nur lesen"));
        AppSteps.row(list, 0).performClick();
        AppHost.follow(main);
        // Where answers are off, the answer input is hidden and the disabled notice takes its
        // place.
        assertEquals(View.GONE, main.findViewById(R.id.message_details_answer_text_input).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_details_answer_disabled).getVisibility());
    }

    /** A numeric answer shows as given, without a needless fraction, and goes back as that number. */
    @Test
    public void numericAnswersKeepTheirValue() {
        // The view model reads only the message here, so the other two constructor arguments can
        // be null.
        MessageDto poll = new MessageDto();
        poll.setMessageType(MessageType.POLL_NUMERIC);
        poll.setLiPollAnswerNumeric(3.0f);
        // 3.0f must show as "3" without ".0", while 2.5f keeps its fraction as "2.5".
        assertEquals("3", new MessageDetailGeneralViewModel(poll, null, null).getAnswerNumeric().get());
        poll.setLiPollAnswerNumeric(2.5f);
        assertEquals("2.5", new MessageDetailGeneralViewModel(poll, null, null).getAnswerNumeric().get());
    }

    /** A message from the sender to the user in the org, stored as the create call stores it. */
    private long message(long org, long sender, long to, String type, String body, String key, Object value) {
        // All fields are written with fixed defaults first: no subject, answers on, no deadline,
        // one org, and createdAt 2026-01-01.
        JsonObject m = Stored.insert(backend, "messages", "subject", null, "body", body, "messageType", type, "senderKmUserId", sender,
                "sendMail", false, "answerEnabled", true, "pollDeadline", null, "pollAnonymous", false, "pollResultVisibleMembers", false,
                "orgIds", List.of(org), "parentOrgId", org, "kmFileIds", List.of(), "createdAt", "2026-01-01T10:00:00Z", "deleted", false);
        // JsonObject.add replaces the member of the same name, so the one key and value passed in
        // override the default; Gson turns a String or Boolean into the matching JSON value.
        m.add(key, new Gson().toJsonTree(value));
        // The id was assigned by Stored.insert and links the receiver rows to this message.
        long id = m.get("id").getAsLong();
        Stored.insert(backend, "receivers", "messageId", id, "kmUserId", to, "read", false, "deleted", false);
        // The sender gets a receiver row too, already read and flagged as sender.
        Stored.insert(backend, "receivers", "messageId", id, "kmUserId", sender, "read", true, "deleted", false, "sender", true);
        return id;
    }

    /**
     * Finds the first receiver row for this message and user; Optional.get throws
     * NoSuchElementException when no row matches.
     */
    private JsonObject receiverRow(long messageId, long uid) {
        return Stored.table(backend, "receivers").values().stream()
                .filter(x -> x.get("messageId").getAsLong() == messageId && x.get("kmUserId").getAsLong() == uid).findFirst().get();
    }

    /** A number written with a comma, as "1,5", gets an error instead of stopping the app, and nothing is stored. */
    @Test
    public void aNumberWithACommaGetsAnError() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long band = AppSteps.createOrg(main, "Blaskapelle").getId();
        long anna = Stored.table(backend, "orgs").get(band).get("adminKmUserId").getAsLong();
        long ben = Stored.member(backend, band, "Ben", "Kurz", "ben@example.org");
        Stored.pay(backend, band);
        // The deadline lies far ahead, so only the comma input, not the deadline rule, can make
        // saving fail.
        message(band, ben, anna, "POLL_NUMERIC", "Wie viele Stunden?", "pollDeadline", "2099-01-01T10:00:00Z");

        AppSteps.openDrawerEntry(main, "polls");
        AppSteps.row(main.findViewById(R.id.messagelist), 0).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.message_details_poll_answer_numeric_input)).setText("1,5");
        // Saving must raise the general error dialog for "1,5" rather than crash the activity.
        AppSteps.tapMenu(main, R.id.action_save_poll_answer);
        AppHost.follow(main);
        String error = AppSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(error, error.contains(main.getString(R.string.err_general_body)));
        // No vote row may be written for the rejected input.
        assertTrue(Stored.table(backend, "votes").isEmpty());
    }
}
