/*
 * Drives the app's push handling end to end against the backend's stored tables. Each step hands
 * an intent to a freshly created messaging service through deliver, then waits on the main
 * activity with AppHost.follow so the backend call can land before asserting. The test runs in
 * order: a new token is registered on the user row, the profile's test push is sent to that token,
 * and two data messages are delivered that differ only in their secret. Only the one with the
 * accepted secret is posted. Its tap intent is then replayed into MainActivity to check where it
 * leads.
 */
package rocks.konzertmeister.production.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.notification.NotificationFragment;
import rocks.konzertmeister.production.service.fcm.KmFirebaseMessagingService;
import stub.backend.Stored;

/** Push: token refresh, a data message posted as a notification, and tapping it; the profile's test push. */
public class PushTest extends AppTest {

    /** Hands the messaging service an intent as Google Play services would. */
    private static void deliver(Intent intent) {
        // A new service instance is built and created for every delivery, so no field of the
        // service object carries over from one intent to the next.
        KmFirebaseMessagingService service = Robolectric.buildService(KmFirebaseMessagingService.class, intent).create().get();
        service.handleIntent(intent);
    }

    /**
     * The message id joins the notification id and the secret, so the two deliveries below get
     * distinct ids for the same notification, e.g. "m-7forged" and the accepted one. That keeps
     * the second delivery from being taken as a repeat of the first.
     */
    private static Intent dataMessage(String pushSecret, String typId, String notificationId) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-" + notificationId + pushSecret)
                .putExtra("kmPushSecret", pushSecret).putExtra("typId", typId).putExtra("kmNotificationId", notificationId)
                .putExtra("title", "Rooms").putExtra("body", "Your access to a room was removed");
    }

    @Test
    public void tokenRefreshRegistersAndATappedPushOpensItsTarget() {
        Context app = RuntimeEnvironment.getApplication();
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        JsonObject anna = Stored.table(backend, "users").values().iterator().next();

        // A token refresh makes the app send the token to the backend, and follow waits for that
        // call before the user row is read.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "device-token-1"));
        AppHost.follow(main);
        assertEquals("device-token-1", anna.getAsJsonArray("pushTokens").get(0).getAsString());

        AppSteps.openDrawerEntry(main, "profile");
        main.findViewById(R.id.btn_test_push).performClick();
        AppHost.follow(main);
        assertEquals(app.getString(R.string.suc_push_sent), ShadowToast.getTextOfLatestToast());
        JsonObject sent = Stored.outbox(backend).get(0);
        assertEquals(List.of("TEST_PUSH", "device-token-1"), List.of(sent.get("type").getAsString(), sent.get("to").getAsString()));

        // A real notification row for Anna with typId 42 is inserted so that the pushed
        // kmNotificationId points at an existing record.
        long id = Stored.insert(backend, "notifications", "kmUserId", anna.get("id").getAsLong(), "typId", 42, "read", false)
                .get("id").getAsLong();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The wrong secret must post nothing, which proves the secret is checked before a
        // notification is built.
        deliver(dataMessage("forged", "42", String.valueOf(id)));
        assertEquals(0, shadowOf(notifications).size());
        deliver(dataMessage("KM_PUSH_KEY_PLACEHOLDER", "42", String.valueOf(id)));
        assertEquals(1, shadowOf(notifications).size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your access to a room was removed", shadowOf(posted).getContentText().toString());

        // A PendingIntent can hold several intents, and the last saved one is the activity that
        // ends up on top, so that one is taken as the tap target.
        Intent[] tapped = shadowOf(posted.contentIntent).getSavedIntents();
        Intent open = tapped[tapped.length - 1];
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        Activity target = AppHost.follow(Robolectric.buildActivity(MainActivity.class, open).setup().get());
        assertTrue(((FragmentActivity) target).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NotificationFragment);
    }
}
