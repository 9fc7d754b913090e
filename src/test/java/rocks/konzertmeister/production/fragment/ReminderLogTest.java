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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.fragment.actionlog.KtActionLogListFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailsFragment;
import rocks.konzertmeister.production.model.menu.KmMenuItem;
import rocks.konzertmeister.production.security.LocalStorage;
import stub.backend.AppointmentSeed;
import stub.backend.Backend;
import stub.backend.Stored;

/** The reminder log of an appointment (J20), opened from a link to the appointment (J1, J6) and from its notification (J16). */
@RunWith(RobolectricTestRunner.class)
public class ReminderLogTest {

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
    public void linkOpensTheAppointmentWhoseReplyTabListsItsReminders() {
        Context app = RuntimeEnvironment.getApplication();
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = AppointmentSeed.userId(backend, "anna@example.org");
        long ben = AppointmentSeed.user(backend, "ben@example.org", "Ben");
        long band = AppointmentSeed.org(backend, "Brass Band", null, new long[] {anna, ben}, new int[] {2, 4});
        long id = AppointmentSeed.appointment(backend, band, "Concert", 2, new JsonObject());
        // As the appointments area logs each reminder: Ben reminded first, then Anna.
        Stored.insert(backend, "actionlog", "kmUserId", ben, "appointmentId", id, "type", "APPOINTMENT_REMINDER",
                "createdAt", "2026-12-16T10:00:00+01:00");
        Stored.insert(backend, "actionlog", "kmUserId", anna, "appointmentId", id, "type", "APPOINTMENT_REMINDER",
                "createdAt", "2026-12-17T09:30:00+01:00");
        Stored.insert(backend, "actionlog", "kmUserId", anna, "appointmentId", id + 100, "type", "APPOINTMENT_REMINDER",
                "createdAt", "2026-12-17T09:30:00+01:00");

        // With the preview features switched on in the profile, the dashboard entry comes before the appointments.
        new LocalStorage(app).storePreviewFeaturesEnabled(true);
        Stored.insert(backend, "notifications", "kmUserId", anna, "typId", 4, "appointmentId", id, "appointmentName", "Concert",
                "read", false, "createdAtDateTime", "2026-12-17T08:00:00+01:00");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8090/appointment/" + id), app, StartActivity.class);
        Activity main = AppHost.follow(Robolectric.buildActivity(StartActivity.class, link).setup().get());
        System.out.println("DBG " + main + " " + ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AppointmentDetailsFragment);
        ListView drawer = main.findViewById(R.id.left_drawer);
        assertEquals("appointments", ((KmMenuItem) drawer.getAdapter().getItem(drawer.getCheckedItemPosition())).getId());
        TextView last = main.findViewById(R.id.appointment_details_actionlog_remind_text);
        assertTrue(last.getText().toString(), last.getText().toString().startsWith(app.getString(R.string.info_last_reply_reminder_you, "").trim()));

        // The notification about the new appointment opens it too.
        AppSteps.openDrawerEntry(main, "notifications");
        ListView notifications = main.findViewById(R.id.f_notificationlist_list);
        notifications.performItemClick(null, 0, 0);
        AppHost.follow(main);
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AppointmentDetailsFragment);

        main.findViewById(R.id.appointment_details_actionlog_remind_section).performClick();
        AppHost.follow(main);
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof KtActionLogListFragment);
        RecyclerView list = main.findViewById(R.id.actionloglist);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppSteps.texts(list.findViewHolderForAdapterPosition(1).itemView).contains("Ben"));
    }
}
