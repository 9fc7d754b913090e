/*
 * Drives the start activity through view intents and notification taps against backend rows seeded
 * directly with Stored, and checks the reminder logs of an appointment and of a poll. For each
 * target it checks that the link lands on the right detail fragment, then taps that fragment's
 * reminder section and counts the rows of the action log list. The shows helper waits for link
 * handling, which can finish after the activity's setup returns. Every UI step is followed by
 * AppHost.follow so pending work settles before views are read.
 */
package rocks.konzertmeister.production.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.fragment.actionlog.KtActionLogListFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailsFragment;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFragment;
import rocks.konzertmeister.production.model.menu.KmMenuItem;
import rocks.konzertmeister.production.security.LocalStorage;
import stub.backend.Stored;

/**
 * The reminder logs of an appointment and a poll, opened from links to them and
 * from a notification.
 */
public class ReminderLogTest extends AppTest {

    /** Waits (a busy machine may answer late) until the screen shows a fragment of that class and has loaded it. */
    private static void shows(Activity main, Class<?> screen) throws InterruptedException {
        // Up to 200 rounds of 50 ms, roughly ten seconds at most. The loop ends early once the
        // content frame holds an instance of the class; on timeout it simply ends and the
        // assertion below reports it.
        for (int i = 0; i < 200 && !screen.isInstance(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame)); i++) {
            AppSteps.idle();
            Thread.sleep(50);
        }
        // Lets the fragment just found finish its loading before the caller reads its views.
        AppHost.follow(main);
        // Checked again after follow, so a timeout fails here rather than later as a missing view.
        assertTrue(screen.isInstance(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame)));
    }

    @Test
    public void linkOpensTheAppointmentWhoseReplyTabListsItsReminders() throws InterruptedException {
        // The application context serves for LocalStorage, for building the intents and for
        // resolving string resources.
        Context app = RuntimeEnvironment.getApplication();
        // The signed-up, verified user is the one the app acts as for the rest of the test.
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = Stored.userId(backend, "anna@example.org");
        long ben = Stored.registeredUser(backend, "ben@example.org", "Ben");
        // Both users join one org, and the two ints are their roles in the same order.
        long band = Stored.org(backend, "Brass Band", null, new long[] {anna, ben}, new int[] {2, 4});
        long id = Stored.appointment(backend, band, "Concert", 2, new JsonObject());
        // As the appointments area logs each reminder: Ben reminded first, then Anna.
        Stored.insert(backend, "actionlog", "kmUserId", ben, "appointmentId", id, "type", "APPOINTMENT_REMINDER",
                "createdAt", "2026-12-16T10:00:00+01:00");
        // A second reminder for the same appointment; together with the one above it gives the two
        // rows counted later.
        Stored.insert(backend, "actionlog", "kmUserId", anna, "appointmentId", id, "type", "APPOINTMENT_REMINDER",
                "createdAt", "2026-12-17T09:30:00+01:00");
        // The same reminder type but for a different appointment id (id + 100), so it must stay
        // out of this appointment's log; the expected count of 2 depends on it being filtered.
        Stored.insert(backend, "actionlog", "kmUserId", anna, "appointmentId", id + 100, "type", "APPOINTMENT_REMINDER",
                "createdAt", "2026-12-17T09:30:00+01:00");

        // With the preview features switched on in the profile, the dashboard entry comes before the appointments.
        new LocalStorage(app).storePreviewFeaturesEnabled(true);
        // The only notification at this point, so it is at position 0 when the notification list
        // is tapped below.
        Stored.insert(backend, "notifications", "kmUserId", anna, "typId", 4, "appointmentId", id, "appointmentName", "Concert",
                "read", false, "createdAtDateTime", "2026-12-17T08:00:00+01:00");
        // An explicit intent to the start activity whose view URI ends in the appointment id, as a
        // followed link would deliver it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8090/appointment/" + id), app, StartActivity.class);
        // setup() runs create, start and resume; follow then settles the work those started.
        Activity main = AppHost.follow(Robolectric.buildActivity(StartActivity.class, link).setup().get());
        shows(main, AppointmentDetailsFragment.class);
        ListView drawer = main.findViewById(R.id.left_drawer);
        // With preview features on, the dashboard entry is listed first, yet a link to an
        // appointment must still mark the appointments entry as checked.
        assertEquals("appointments", ((KmMenuItem) drawer.getAdapter().getItem(drawer.getCheckedItemPosition())).getId());
        TextView last = main.findViewById(R.id.appointment_details_actionlog_remind_text);
        // The reply-reminder string formatted with an empty argument and trimmed gives its fixed
        // leading words. The shown text must start with them because the latest reminder went to
        // the signed-in user. The text itself serves as the failure message.
        assertTrue(last.getText().toString(), last.getText().toString().startsWith(app.getString(R.string.info_last_reply_reminder_you, "").trim()));

        // The notification about the new appointment opens it too.
        AppSteps.openDrawerEntry(main, "notifications");
        // The notification list sits inside the drawer's notifications screen.
        ListView notifications = main.findViewById(R.id.f_notificationlist_list);
        // A null view at position 0 opens the first notification, which is the appointment's.
        notifications.performItemClick(null, 0, 0);
        AppHost.follow(main);
        // The frame is checked directly here, without the waiting helper, since follow has already
        // settled the tap.
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AppointmentDetailsFragment);

        // Tapping the reminder section replaces the details with the action log list.
        main.findViewById(R.id.appointment_details_actionlog_remind_section).performClick();
        AppHost.follow(main);
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof KtActionLogListFragment);
        RecyclerView list = main.findViewById(R.id.actionloglist);
        // Two rows: both reminders of this appointment; the one logged for id + 100 is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 holds the earlier reminder, the one to Ben, so the list shows the newest
        // entry first.
        assertTrue(AppSteps.texts(list.findViewHolderForAdapterPosition(1).itemView).contains("Ben"));

        // A poll Anna sent to the band and reminded once, as the messages area stores them; a link opens it.
        long poll = Stored.insert(backend, "messages", "subject", "Tour", "body", "Do you join the tour?", "messageType", "POLL_YES_NO",
                "senderKmUserId", anna, "parentOrgId", band, "orgIds", List.of(band), "answerEnabled", true, "pollDeadline", "2099-12-31T20:00:00+01:00",
                "createdAt", "2026-12-16T10:00:00+01:00", "deleted", false).get("id").getAsLong();
        // Anna is recorded as a receiver of her own poll, already read.
        Stored.insert(backend, "receivers", "messageId", poll, "kmUserId", anna, "read", true, "deleted", false);
        // Exactly one poll reminder, so the poll's log should show one row.
        Stored.insert(backend, "actionlog", "kmUserId", anna, "messageId", poll, "type", "REMIND_POLL", "createdAt", "2026-12-17T09:00:00+01:00");
        // The variable is reused for the poll link, and the next line builds a fresh activity that
        // replaces main.
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8090/poll/" + poll), app, StartActivity.class);
        main = AppHost.follow(Robolectric.buildActivity(StartActivity.class, link).setup().get());
        shows(main, MessageDetailFragment.class);
        main.findViewById(R.id.poll_details_actionlog_remind_section).performClick();
        AppHost.follow(main);
        list = main.findViewById(R.id.actionloglist);
        // One row, the single poll reminder.
        assertEquals(1, list.getAdapter().getItemCount());

        // The notification about the new poll opens the poll.
        Stored.insert(backend, "notifications", "kmUserId", anna, "typId", 32, "messageId", poll, "read", false,
                "createdAtDateTime", "2026-12-17T10:00:00+01:00");
        // There are now two notifications. For the assertion below to hold, position 0 must be the
        // newer one, for the poll.
        AppSteps.openDrawerEntry(main, "notifications");
        ((ListView) main.findViewById(R.id.f_notificationlist_list)).performItemClick(null, 0, 0);
        AppHost.follow(main);
        // The notification opens the poll in the message detail fragment.
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MessageDetailFragment);
    }
}
