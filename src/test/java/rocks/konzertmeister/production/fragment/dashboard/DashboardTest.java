package rocks.konzertmeister.production.fragment.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import stub.backend.AppointmentSeed;
import stub.backend.Backend;
import stub.backend.Stored;

/** The dashboard (J10-J15), opened from the drawer once the profile's preview switch is on. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Backend backend;
    private Activity main;

    @Before
    public void startBackend() {
        backend = Backend.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** J10 and J11: a member sees her appointments and answers one from its sheet. */
    @Test
    public void memberSeesTheDashboardAndRepliesFromIt() {
        AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        long anna = AppointmentSeed.userId(backend, "anna@example.org");
        long lea = AppointmentSeed.user(backend, "lea@example.org", "Lea");
        long band = AppointmentSeed.org(backend, "Brass Band", null, new long[]{anna, lea}, new int[]{1, 2});
        long rehearsal = AppointmentSeed.appointment(backend, band, "Rehearsal", 1, new JsonObject());
        long concert = AppointmentSeed.appointment(backend, band, "Concert", 3, new JsonObject());
        attendance(concert, anna).addProperty("attending", true);
        attendance(concert, anna).addProperty("updatedAt", "2026-01-01T10:00:00Z");

        openDashboard();
        RecyclerView upcoming = main.findViewById(R.id.upcomingAppointmentList);
        String org = AppSteps.texts(AppSteps.row(upcoming, 0));
        assertTrue(org, org.startsWith("Brass Band") && org.contains("Rehearsal"));
        assertEquals(2, ((RecyclerView) AppSteps.row(upcoming, 0).findViewById(R.id.appoinmentList)).getAdapter().getItemCount());
        RecyclerView deadline = main.findViewById(R.id.deadline_list);
        assertEquals(1, deadline.getAdapter().getItemCount());

        AppSteps.row(deadline, 0).performClick();
        AppHost.follow(main);
        DialogFragment sheet = sheet();
        assertEquals("Rehearsal", AppSteps.texts(sheet.requireView().findViewById(R.id.appointment_name)).trim());
        sheet.requireView().findViewById(R.id.comp_attendance_buttons_button_positive).performClick();
        AppHost.follow(main);
        assertTrue(attendance(rehearsal, anna).get("attending").getAsBoolean());
        EditText comment = sheet.requireView().findViewById(R.id.appointment_details_input_comment);
        comment.setText("A bit late");
        comment.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.follow(main);
        assertEquals("A bit late", attendance(rehearsal, anna).get("description").getAsString());

        sheet.dismiss();
        AppHost.follow(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.deadline_no_data).getVisibility());
        assertEquals(View.GONE, deadline.getVisibility());
    }

    /** Turns the preview on in the profile, starts the app anew and opens the dashboard's drawer entry. */
    private void openDashboard() {
        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "profile");
        main.findViewById(R.id.profile_setting_activate_preview_box).performClick();
        AppHost.follow(main);
        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "dashboard");
        assertTrue(content() instanceof DashboardFragment);
    }

    private Fragment content() {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The bottom sheet shown last. */
    private DialogFragment sheet() {
        DialogFragment shown = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) shown = (DialogFragment) f;
        }
        return shown;
    }

    private JsonObject attendance(long appointmentId, long uid) {
        return Stored.table(backend, "attendances").values().stream()
                .filter(a -> a.get("appointmentId").getAsLong() == appointmentId && a.get("kmUserId").getAsLong() == uid)
                .findFirst().get();
    }
}
