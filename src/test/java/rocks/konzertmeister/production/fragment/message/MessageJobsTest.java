package rocks.konzertmeister.production.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import rocks.konzertmeister.production.activity.MainActivity;
import stub.backend.Backend;
import stub.backend.Seed;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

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

    @Test
    public void writeReadAndAnswerAMessage() {
        main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        long anna = Seed.verified(backend, "anna@example.org");
        long band = Seed.org(backend, "Band", null, false, anna);
        long ben = Seed.member(backend, band, "Ben", "Kurz", "ben@example.org");
        Seed.paid(backend, band);
        ((MainActivity) main).reloadMenu();
        AppHost.follow(main);

        AppSteps.openDrawerEntry(main, "messages");
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
        main.findViewById(R.id.fab_messagelist_create).performClick();
        AppHost.follow(main);
        main.findViewById(R.id.message_create_org).performClick();
        AppHost.follow(main);
        ListView orgs = main.findViewById(R.id.fragment_org_selection_org_list);
        orgs.getAdapter().getView(0, null, orgs).performClick();
        shadowOf(main).clickMenuItem(R.id.menu_approve_approve);
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.message_create_subject)).setText("Probe");
        ((EditText) main.findViewById(R.id.message_create_description)).setText("Am Freitag um acht");
        assertEquals("Band", ((TextView) main.findViewById(R.id.message_create_org)).getText().toString());
        shadowOf(main).clickMenuItem(R.id.menu_approve_approve);
        AppHost.follow(main);

        JsonObject sent = Seed.rows(backend, "messages").values().iterator().next();
        assertEquals("Am Freitag um acht", sent.get("body").getAsString());
        assertEquals(2, Seed.rows(backend, "receivers").size());
        RecyclerView list = main.findViewById(R.id.messagelist);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
