package rocks.konzertmeister.production.fragment.appointment.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import stub.backend.Backend;
import stub.backend.Stored;

@RunWith(RobolectricTestRunner.class)
public class CreateOrEditAppointmentTest {

    private Backend backend;
    private Activity main;

    @Before
    public void start() {
        backend = Backend.start(8090);
        main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.createOrg(main, "Chor Wien");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void createsAnAppointmentForTheOrganisation() {
        openForm();
        ((EditText) main.findViewById(R.id.appointment_create_title)).setText("Probe");
        chooseFirstOrg();
        pick(R.id.appointment_create_start_date, R.id.appointment_create_start_time, 2027, 2, 10, 19, 0);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        List<JsonObject> apps = rows("appointments");
        assertEquals(1, apps.size());
        assertEquals("Probe", apps.get(0).get("name").getAsString());
        assertTrue(apps.get(0).get("start").getAsString().startsWith("2027-03-10T19:00:00"));
        assertTrue(apps.get(0).get("end").getAsString().startsWith("2027-03-10T21:00:00"));
        assertEquals(1, rows("attendances").size());
        System.out.println("SCREEN " + content());
    }

    private void openForm() {
        AppSteps.openDrawerEntry(main, "appointments");
        main.findViewById(R.id.f_appointmentlist_appointment_create).performClick();
        AppSteps.idle();
        assertTrue(content() instanceof CreateOrEditAppointmentFragmentV2);
    }

    private void chooseFirstOrg() {
        main.findViewById(R.id.appointment_create_org).performClick();
        AppHost.follow(main);
        ListView orgs = main.findViewById(R.id.fragment_org_selection_org_list);
        orgs.getAdapter().getView(0, null, orgs).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
    }

    /** Picks a date and a time through the two pickers of a date/time field pair. */
    private void pick(int dateField, int timeField, int year, int month, int day, int hour, int minute) {
        main.findViewById(dateField).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.findViewById(timeField).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.idle();
    }

    private Fragment content() {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private List<JsonObject> rows(String table) {
        return Stored.table(backend, table).values().stream().collect(Collectors.toList());
    }
}
