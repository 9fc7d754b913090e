package rocks.konzertmeister.production.fragment.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import stub.backend.AppointmentSeed;
import stub.backend.Backend;
import stub.backend.Stored;

@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(8090);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** B1 the details, B3 the own answer with a comment and the invited organisations. */
    @Test
    public void memberReadsDetailsAndAnswersWithCommentAndOrgs() {
        AppSteps.signUpVerified(backend, "Ben", "Kern", "ben@example.org", "secret123");
        long ben = AppointmentSeed.userId(backend, "ben@example.org");
        long lea = AppointmentSeed.user(backend, "lea@example.org", "Lea");
        long band = AppointmentSeed.org(backend, "Brass Band", null, new long[]{lea, ben}, new int[]{2, 1});
        long youth = AppointmentSeed.org(backend, "Youth Band", null, new long[]{lea, ben}, new int[]{2, 1});
        JsonObject fields = new JsonObject();
        fields.addProperty("description", "Bring the black folder");
        fields.add("orgIds", new com.google.gson.Gson().toJsonTree(List.of(band, youth)));
        long id = AppointmentSeed.appointment(backend, band, "Concert", 2, fields);
        JsonObject att = attendance(id, ben);
        att.add("orgIds", new com.google.gson.Gson().toJsonTree(List.of(band, youth)));
        att.add("activeOrgIds", new com.google.gson.Gson().toJsonTree(List.of(band, youth)));

        Activity main = openDetails("Concert");
        assertEquals("Concert", text(main, R.id.appointment_details_output_name));
        assertEquals("Bring the black folder", text(main, R.id.appointment_details_output_description));
        assertEquals("Brass Band", text(main, R.id.appointment_details_output_org));

        main.findViewById(R.id.comp_attendance_buttons_button_positive).performClick();
        AppHost.follow(main);
        assertTrue(att.get("attending").getAsBoolean());

        ((EditText) main.findViewById(R.id.appointment_details_input_comment)).setText("Will be 10 minutes late");
        ChipGroup orgs = main.findViewById(R.id.invited_orgs_chipgroup);
        assertEquals(2, orgs.getChildCount());
        ((Chip) orgs.getChildAt(1)).setChecked(false);
        AppSteps.tapMenu(main, R.id.action_save);
        AppHost.follow(main);
        assertTrue(att.get("attending").getAsBoolean());
        assertEquals("Will be 10 minutes late", att.get("description").getAsString());
        assertEquals(List.of(band), new com.google.gson.Gson().fromJson(att.get("activeOrgIds"), List.class).stream().map(o -> ((Number) o).longValue()).toList());
    }

    private Activity openDetails(String name) {
        Activity main = AppHost.launch(StartActivity.class);
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        View row = AppointmentListTest.row(list, name);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        AppHost.follow(main);
        return main;
    }

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private JsonObject attendance(long appointmentId, long uid) {
        return Stored.table(backend, "attendances").values().stream()
                .filter(a -> a.get("appointmentId").getAsLong() == appointmentId && a.get("kmUserId").getAsLong() == uid)
                .findFirst().orElseThrow();
    }
}
