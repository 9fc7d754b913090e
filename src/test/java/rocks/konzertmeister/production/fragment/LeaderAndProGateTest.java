/*
 * Follows a leader and then a member through the web-forwarded pages, the notification list and
 * the pro gate of an organisation. The outside browser opens only after a backend answer, so
 * opened polls for the started activity and consumes it; each later call then waits for the next
 * one. Notification rows are inserted directly with the type ids other areas would write. The test
 * then checks which of them are listed and where each one leads. At the end Ben reaches the same
 * organisation through a view link, and his pro request is mailed to the admin.
 */
package rocks.konzertmeister.production.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.fragment.notification.NotificationFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailsFragment;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Stored;

/**
 * A leader's jobs: the attendance matrix and statistics on the web, notifications and their
 * targets, the pro gate for the admin and a member, and a link that opens an
 * organisation.
 */
public class LeaderAndProGateTest extends AppTest {

    /**
     * Returns whatever fragment currently fills the main content frame, which is how each step
     * checks where navigation ended.
     */
    private static Fragment content(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The address the app opened outside itself, once the backend answered. */
    private static String opened(Activity main) throws InterruptedException {
        // Polls up to 100 times, 30 ms apart, for about three seconds. If no activity was started
        // by then, getNextStartedActivity returns null and the test fails with a
        // NullPointerException.
        for (int i = 0; i < 100 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            AppSteps.idle();
            Thread.sleep(30);
        }
        // getNextStartedActivity removes the intent it returns, so the next call to opened waits
        // for a newly started activity.
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    /** Taps the org's rooms, a pro feature; returns the texts of the dialog shown. */
    private static String openRooms(Activity main) {
        main.findViewById(R.id.parentorg_rooms).performClick();
        AppHost.follow(main);
        return AppSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void leaderOpensForwardsNotificationsAndTheAdminsProGate() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        OrgDto org = AppSteps.createOrg(main, "Chor Wien");
        long anna = Stored.table(backend, "users").values().iterator().next().get("id").getAsLong();
        // What other areas write when they act: Anna was added to the org, an invoice was sent, and a type this app doesn't know.
        for (int typId : new int[] {5, 12, 999}) {
            Stored.insert(backend, "notifications", "kmUserId", anna, "typId", typId, "orgId", org.getId(),
                    "orgName", "Chor Wien", "read", false, "createdAtDateTime", "2026-12-17T08:00:00+01:00");
        }

        main = AppHost.launch(StartActivity.class);
        AppSteps.tapDrawerEntry(main, "forward_matrix");
        String matrix = opened(main);
        // The matrix is opened on the web under a forward path with a hex-and-dash token, e.g.
        // /forward/3f2a-9c/attendance/matrix.
        assertTrue(matrix, matrix.matches("http://localhost:8090/forward/[-0-9a-f]+/attendance/matrix"));
        AppSteps.tapDrawerEntry(main, "forward_statistics");
        assertTrue(opened(main).endsWith("/attendance/statistics"));

        AppSteps.openDrawerEntry(main, "notifications");
        assertTrue(content(main) instanceof NotificationFragment);
        ListView list = main.findViewById(R.id.f_notificationlist_list);
        // Three rows were inserted, but only two are listed: the type 999 row is left out of the
        // list.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(AppSteps.texts(list.getAdapter().getView(1, null, list)).contains("Chor Wien"));
        list.performItemClick(null, 0, 0);
        assertTrue(opened(main).endsWith("subscription/org/" + org.getId()));
        // After the first tap every notification row in the backend, including the one not listed,
        // is marked read.
        assertTrue(Stored.table(backend, "notifications").values().stream().allMatch(n -> n.get("read").getAsBoolean()));
        list.performItemClick(null, 1, 1);
        AppHost.follow(main);
        assertTrue(content(main) instanceof ParentOrgDetailsFragment);

        // As admin, Anna gets the admin wording with the org name, and the neutral button opens
        // the org's subscription page.
        assertTrue(openRooms(main).contains(app.getString(R.string.payment_pro_not_available_admin, "Chor Wien")));
        AppSteps.tapDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(opened(main).endsWith("subscription/org/" + org.getId()));

        // Ben, a member, opens the org from a link and asks the admin for the pro plan.
        AppSteps.openDrawerEntry(main, "logout");
        AppSteps.signUp("Ben", "Kurz", "ben@example.org", "secret456");
        JsonObject ben = Stored.table(backend, "users").values().stream().filter(u -> u.get("mail").getAsString().startsWith("ben")).findFirst().get();
        // As the orgs area stores an accepted membership.
        Stored.insert(backend, "memberships", "orgId", org.getId(), "kmUserId", ben.get("id").getAsLong(), "roleId", 1, "state", "APPROVED");
        // A view link to /organisation/<id> started on StartActivity is routed past the start
        // checks straight to that org's details.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8090/organisation/" + org.getId()), app, StartActivity.class);
        main = AppHost.follow(Robolectric.buildActivity(StartActivity.class, link).setup().get());
        assertTrue(content(main) instanceof ParentOrgDetailsFragment);
        // Ben, an approved member with role 1, gets the non-admin wording; the neutral button then
        // sends a REQUEST_PRO mail to the admin's address.
        assertTrue(openRooms(main).contains(app.getString(R.string.payment_pro_not_available_nonadmin, "Chor Wien")));
        AppSteps.tapDialogButton(DialogInterface.BUTTON_NEUTRAL);
        AppHost.follow(main);
        assertEquals(app.getString(R.string.info_request_pro_from_admin), ShadowToast.getTextOfLatestToast());
        JsonObject request = Stored.outbox(backend).stream().filter(m -> m.get("type").getAsString().equals("REQUEST_PRO")).findFirst().get();
        assertEquals("anna@example.org", request.get("to").getAsString());
    }
}
