/*
 * Exercises the profile screen of a freshly signed-up user; before each test the setup signs Anna
 * up, keeps her user row and opens the profile. The tap, dialog and press helpers wait until
 * clicks, dialogs and backend answers have been handled, so each assertion reads the row after the
 * app's change. The first test edits data and settings, changes the password, and checks which
 * links an unverified mail blocks, both before and after verification. It then changes language
 * and preview features, each of which restarts the screen. The second test uploads a camera photo,
 * resets the avatar and deletes the account.
 */
package rocks.konzertmeister.production.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.LoginActivity;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.fragment.org.address.AddressInputFragment;
import rocks.konzertmeister.production.fragment.absence.PersonalAbsenceListFragment;
import rocks.konzertmeister.production.fragment.kmuser.ProfileFragment;
import rocks.konzertmeister.production.fragment.representation.SubAccountListFragment;
import rocks.konzertmeister.production.model.appointment.AppLanguage;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.security.PasswordUtil;
import stub.backend.Stored;

/** The profile and its settings. */
public class ProfileFragmentTest extends AppTest {

    private Context app;
    private Activity main;
    private JsonObject anna;

    @Before
    public void signUpAndOpenProfile() {
        app = RuntimeEnvironment.getApplication();
        main = AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        anna = Stored.table(backend, "users").values().iterator().next();
        AppSteps.openDrawerEntry(main, "profile");
        assertTrue(content() instanceof ProfileFragment);
    }

    private Fragment content() {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Follows main after the click, so any backend call the click started has answered before the
     * caller asserts.
     */
    private void tap(int id) {
        main.findViewById(id).performClick();
        AppHost.follow(main);
    }

    /**
     * The main looper is idled first because the dialog may only be shown by work posted after the
     * click.
     */
    private static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editDataSettingsPasswordMailVerificationAndLinks() {
        ((EditText) main.findViewById(R.id.profile_input_firstname)).setText("Annette");
        ((EditText) main.findViewById(R.id.profile_input_mobile)).setText("+49 170 1234567");
        // clickMenuItem returns whether the menu item was handled, so a missing save action fails
        // here.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        AppHost.follow(main);
        assertEquals("Annette", anna.get("firstname").getAsString());
        assertEquals("+49 170 1234567", anna.get("mobilePhone").getAsString());
        assertEquals(app.getString(R.string.suc_save), ShadowToast.getTextOfLatestToast());

        tap(R.id.profile_setting_sms_box);
        assertTrue(anna.get("smsEnabled").getAsBoolean());

        tap(R.id.btn_reset_pw);
        Dialog change = dialog();
        EditText[] inputs = passwordInputs(change);
        inputs[0].setText("newsecret1");
        inputs[1].setText("newsecret");
        // While the repeat differs from the new password ("newsecret" vs "newsecret1") the confirm
        // button stays disabled.
        assertFalse(((AlertDialog) change).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        inputs[1].setText("newsecret1");
        press(change, AlertDialog.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertEquals(PasswordUtil.encryptPassword("newsecret1"), anna.get("password").getAsString());
        assertEquals(app.getString(R.string.suc_reset_password), ShadowToast.getTextOfLatestToast());

        tap(R.id.btn_send_verify_mail);
        assertEquals("VERIFY_MAIL", Stored.outbox(backend).get(0).get("type").getAsString());
        assertEquals(app.getString(R.string.suc_mail_sent), ShadowToast.getTextOfLatestToast());

        tap(R.id.profile_absences);
        // With the mail not yet verified, absences show a not-verified dialog and the profile
        // stays in place; the address input is not blocked.
        assertTrue(AppSteps.texts(dialog().getWindow().getDecorView()).contains(app.getString(R.string.err_account_not_verified_message)));
        assertTrue(content() instanceof ProfileFragment);
        tap(R.id.profile_input_address_input);
        assertTrue(content() instanceof AddressInputFragment);
        ((FragmentActivity) main).getSupportFragmentManager().popBackStack();
        AppHost.follow(main);

        // Anna verifies her mail from the link the backend sent; the profile reloads on a swipe.
        Stored.verifyMail(backend, "anna@example.org");
        // A pull to refresh reloads the profile, which hides the not-verified section and unlocks
        // absences and sub-accounts.
        AppSteps.pullToRefresh(main.findViewById(R.id.swiperefresh));
        assertEquals(View.GONE, main.findViewById(R.id.mail_not_verified_section).getVisibility());
        tap(R.id.profile_absences);
        assertTrue(content() instanceof PersonalAbsenceListFragment);
        ((FragmentActivity) main).getSupportFragmentManager().popBackStack();
        AppHost.follow(main);
        tap(R.id.profile_subaccount);
        assertTrue(content() instanceof SubAccountListFragment);
        ((FragmentActivity) main).getSupportFragmentManager().popBackStack();
        AppHost.follow(main);

        Spinner language = main.findViewById(R.id.profile_language_spinner);
        // Passing false selects the entry without animation; the choice is saved locally and sent
        // to the backend as locale "nl".
        language.setSelection(AppLanguage.NL.ordinal(), false);
        AppHost.follow(main);
        assertEquals(AppLanguage.NL, new LocalStorage(app).getSelectedAppLanguage());
        assertEquals("nl", Stored.table(backend, "users").get(anna.get("id").getAsLong()).get("locale").getAsString());

        // The language change started the screen anew; so does the preview switch.
        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "profile");
        tap(R.id.profile_setting_activate_preview_box);
        assertTrue(new LocalStorage(app).getPreviewFeaturesEnabled());
        // With preview features on, the second drawer entry after a restart is the dashboard.
        assertEquals("dashboard", AppSteps.drawerKeys(AppHost.launch(StartActivity.class)).get(1));
    }

    /**
     * Takes the first EditText found in the dialog and reads its parent's first two children as
     * the new password and its repeat, so both inputs must sit side by side at index 0 and 1.
     */
    private static EditText[] passwordInputs(Dialog dialog) {
        ViewGroup layout = (ViewGroup) ((EditText) findEditText(dialog.getWindow().getDecorView())).getParent();
        return new EditText[] {(EditText) layout.getChildAt(0), (EditText) layout.getChildAt(1)};
    }

    /**
     * Searches depth first, in child order, and returns the first EditText or null if there is
     * none; for a view that is not a ViewGroup the loop body never runs.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void uploadAndResetTheAvatarThenDeleteTheAccount() throws Exception {
        // Anna answers the notification prompt the app showed at its start, and allows photos.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Notifications are denied and image reads are granted, so the avatar chooser can proceed
        // past its permission check.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(R.id.upload_avatar_button);
        Dialog chooser = dialog();
        ListView options = ((android.app.AlertDialog) chooser).getListView();
        // The first option is the camera; this is borne out by the capture intent the next loop
        // finds.
        options.performItemClick(options.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // Skips any other activities started for a result until the image capture intent. If there
        // is none, the queue runs empty, camera becomes null and the test fails here.
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())) {
            camera = shadowOf(main).getNextStartedActivityForResult();
        }
        // The app has already created the output file in its pictures folder; four bytes are
        // written into the first file to serve as the captured photo.
        File[] photos = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Files.write(photos[0].toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ((ComponentActivity) main).getActivityResultRegistry().dispatchResult(camera.requestCode, Activity.RESULT_OK, null);
        AppHost.follow(main);
        // An uploaded photo clears imageGenerated and shows the reset button; resetting sets it
        // back and hides the button.
        assertFalse(anna.get("imageGenerated").getAsBoolean());
        assertEquals(View.VISIBLE, main.findViewById(R.id.reset_avatar_button).getVisibility());

        tap(R.id.reset_avatar_button);
        assertTrue(anna.get("imageGenerated").getAsBoolean());
        assertEquals(View.GONE, main.findViewById(R.id.reset_avatar_button).getVisibility());

        // Confirming the delete removes Anna's row, leaving the users table empty, and sends the
        // app to the login screen.
        tap(R.id.btn_delete_account);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class, AppHost.follow(main).getClass());
        assertTrue(Stored.table(backend, "users").isEmpty());
    }
}
