package rocks.konzertmeister.production.fragment.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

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
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import stub.backend.AppointmentSeed;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppointmentListTest {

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
    public void browsePagedUpcomingAppointments() {
        Activity main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        long anna = AppointmentSeed.userId(backend, "anna@example.org");
        long org = AppointmentSeed.org(backend, "Brass Band", new long[]{anna}, new int[]{2});
        for (int i = 1; i <= 12; i++) {
            AppointmentSeed.appointment(backend, org, "Rehearsal " + i, i, new JsonObject());
        }
        AppointmentSeed.appointment(backend, org, "Past", -3, new JsonObject());

        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "appointments");
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        assertEquals(10, appointments(list));
        assertEquals("Rehearsal 1", ((AppointmentDto) list.getAdapter().getItem(1)).getName());
        list.setSelection(list.getAdapter().getCount() - 1);
        AppHost.follow(main);
        assertEquals(12, appointments(list));
    }

    private static int appointments(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof AppointmentDto) n++;
        }
        return n;
    }
}
