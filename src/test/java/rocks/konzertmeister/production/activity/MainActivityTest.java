/*
 * Drives the main screen from end to end through AppSteps and AppHost, against the backend each
 * AppTest starts. A fresh sign-up checks the drawer and the stored config. Rows written straight
 * into the backend's tables should then show as drawer badges after a restart from a push. The
 * external drawer links are read from the intents they start, and the feedback form is tried with
 * a short send, a refused send and a send the user leaves before it finishes.
 */
package rocks.konzertmeister.production.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.feedback.FeedbackFragment;
import rocks.konzertmeister.production.fragment.notification.NotificationFragment;
import rocks.konzertmeister.production.fragment.room.MyRoomListFragment;
import rocks.konzertmeister.production.model.menu.KmMenuItem;
import rocks.konzertmeister.production.security.LocalStorage;
import stub.backend.Stored;

/** The main screen: drawer, badges, config, push extras; rate, recommend, help; about and feedback. */
public class MainActivityTest extends AppTest {

    /**
     * Lists each drawer entry as its menu key, plus the badge text when the row's badge is
     * visible, e.g. "messages 1". Rows are built through the adapter's getView, and a row with no
     * badge view gives the key alone.
     */
    private static List<String> drawer(Activity main) {
        ListAdapter adapter = ((ListView) main.findViewById(R.id.left_drawer)).getAdapter();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, null);
            TextView badge = row.findViewById(R.id.menu_item_badge);
            String id = ((KmMenuItem) adapter.getItem(i)).getId();
            entries.add(badge != null && badge.getVisibility() == View.VISIBLE ? id + " " + badge.getText() : id);
        }
        return entries;
    }

    /**
     * Runs only the main looper, not AppHost.follow, because follow takes started activities off
     * the queue and launches them. This way the intent the entry started is still queued and can
     * be returned for inspection.
     */
    private static Intent tapExternal(Activity main, String key) {
        AppSteps.tapDrawerEntry(main, key);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerBadgesConfigPushExtrasLinksAndFeedback() {
        Context app = RuntimeEnvironment.getApplication();
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        // A new user sees no badges and no representations entry.
        assertEquals(List.of("header", "appointments", "messages", "polls", "notifications", "assoications", "profile",
                "rooms", "about", "rate", "recommend", "help", "logout"), drawer(main));
        // The config stored after sign-up holds a map URL on port 8090, where AppTest starts the
        // backend.
        assertEquals("http://localhost:8090/staticmap", new LocalStorage(app).getConfig().getMapBoxStaticMapBaseUrl());

        // What other areas write when they act: a message and a poll to Anna, one she deleted, two new notifications.
        JsonObject anna = Stored.table(backend, "users").values().iterator().next();
        // The later drawer assertion expects this flag on the stored user to add the
        // representations entry.
        long uid = anna.get("id").getAsLong();
        anna.addProperty("representationParent", true);
        // One unread receiver row per type, so messages and polls each expect a badge of 1.
        for (String type : List.of("DIRECT_MESSAGE", "POLL")) {
            long message = Stored.insert(backend, "messages", "messageType", type, "deleted", false).get("id").getAsLong();
            Stored.insert(backend, "receivers", "messageId", message, "kmUserId", uid, "read", false);
        }
        long deletedForAnna = Stored.insert(backend, "messages", "messageType", "DIRECT_MESSAGE", "deleted", false).get("id").getAsLong();
        // A receiver row marked deleted must not count, which keeps the messages badge at 1 rather
        // than 2.
        Stored.insert(backend, "receivers", "messageId", deletedForAnna, "kmUserId", uid, "read", false, "deleted", true);
        // One read and two unread notifications give a badge of 2; the last one's id goes into the
        // push extras.
        Stored.insert(backend, "notifications", "kmUserId", uid, "typId", 42, "read", true);
        Stored.insert(backend, "notifications", "kmUserId", uid, "typId", 42, "read", false);
        long pushed = Stored.insert(backend, "notifications", "kmUserId", uid, "typId", 42, "read", false).get("id").getAsLong();

        // A push names the notification; the app starts with its extras.
        Intent push = new Intent(app, StartActivity.class).putExtra("kmNotificationId", String.valueOf(pushed));
        // A new StartActivity is built from the push intent; follow runs it through to the main
        // screen, which should show the notification list.
        main = AppHost.follow(Robolectric.buildActivity(StartActivity.class, push).setup().get());
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NotificationFragment);
        assertEquals(List.of("header", "appointments", "messages 1", "polls 1", "notifications 2", "assoications", "profile",
                "representations", "rooms", "about", "rate", "recommend", "help", "logout"), drawer(main));

        ListView notifications = main.findViewById(R.id.f_notificationlist_list);
        // Tapping the first notification is expected to open the room list.
        notifications.performItemClick(null, 0, 0);
        AppHost.follow(main);
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyRoomListFragment);

        assertEquals("market://details?id=" + app.getPackageName(), tapExternal(main, "rate").getDataString());
        // The recommend entry starts a chooser, and the share intent it wraps carries text that
        // ends in the store link.
        Intent share = tapExternal(main, "recommend").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        assertEquals("https://help.example", tapExternal(main, "help").getDataString());

        AppSteps.openDrawerEntry(main, "about");
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FeedbackFragment);
        assertEquals(app.getString(R.string.client_version), ((TextView) main.findViewById(R.id.version)).getText().toString());
        main.findViewById(R.id.btn_open_feedback).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.feedback_layout).getVisibility());
        ((EditText) main.findViewById(R.id.feedback_input)).setText("Great");
        main.findViewById(R.id.btn_send_feedback).performClick();
        // Checked without following the backend: the short text "Great" is refused at once with a
        // missing-input toast.
        assertEquals(app.getString(R.string.info_missing_input), ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.feedback_input)).setText("Great app!");
        main.findViewById(R.id.btn_send_feedback).performClick();
        // The accepted text needs the backend's answer before the success toast appears and the
        // row is stored.
        AppHost.follow(main);
        assertEquals(app.getString(R.string.suc_save), ShadowToast.getTextOfLatestToast());
        assertEquals("Great app!", Stored.table(backend, "feedback").values().iterator().next().get("feedback").getAsString());
    }

    @Test
    public void feedbackTheServerRefusesKeepsTheText() {
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.openDrawerEntry(main, "about");
        main.findViewById(R.id.btn_open_feedback).performClick();
        // The text is 11 characters repeated 200 times, 2200 in all. The test expects the server
        // to refuse it, store nothing, keep the field's text and show no success toast.
        String text = "Great app! ".repeat(200);
        ((EditText) main.findViewById(R.id.feedback_input)).setText(text);
        main.findViewById(R.id.btn_send_feedback).performClick();
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "feedback").isEmpty());
        assertEquals(text, ((EditText) main.findViewById(R.id.feedback_input)).getText().toString());
        assertNotEquals(RuntimeEnvironment.getApplication().getString(R.string.suc_save), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheFeedbackIsSavedKeepsTheAppRunning() {
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.openDrawerEntry(main, "about");
        main.findViewById(R.id.btn_open_feedback).performClick();
        ((EditText) main.findViewById(R.id.feedback_input)).setText("Great app!");
        main.findViewById(R.id.btn_send_feedback).performClick();
        // Tapped while the feedback request is still open, to check that an answer arriving after
        // the screen has changed neither stops the app nor loses the stored row.
        AppSteps.tapDrawerEntry(main, "rooms");
        // The screen changes at once; the answer comes after it.
        ((FragmentActivity) main).getSupportFragmentManager().executePendingTransactions();
        // follow waits for the backend call to finish, so the late answer is handled while the
        // room list is showing.
        AppHost.follow(main);
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyRoomListFragment);
        assertEquals("Great app!", Stored.table(backend, "feedback").values().iterator().next().get("feedback").getAsString());
    }
}
