/*
 * Drives the sub-account flow end to end against the stub backend. A verified user opens the
 * sub-account list from her profile and creates two sub-accounts through createSubAccount. She
 * then deletes one, resets the other's password and transfers that one to an address of its own.
 * AppHost.follow runs after each tap that opens a screen or saves, before the next lookup. Results
 * are checked both on screen and in the backend rows read through Stored.
 */
package rocks.konzertmeister.production.fragment.representation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.security.PasswordUtil;
import stub.backend.Stored;

public class SubAccountTest extends AppTest {

    /**
     * Starts on the representation list, whose create button must be on screen. It fills the form
     * with the given first name and mail id and types the same fixed password twice, so the repeat
     * check passes. It then saves through the approve menu and ends back on the list.
     */
    private static void createSubAccount(Activity main, String firstname, String mailId) {
        main.findViewById(R.id.fab_representationlist_create).performClick();
        AppHost.follow(main);
        ((EditText) main.findViewById(R.id.subaccount_create_firstname)).setText(firstname);
        ((EditText) main.findViewById(R.id.subaccount_create_mailid)).setText(mailId);
        ((EditText) main.findViewById(R.id.subaccount_create_password)).setText("kidsecret1");
        ((EditText) main.findViewById(R.id.subaccount_create_password_repeat)).setText("kidsecret1");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
    }

    @Test
    public void createSubAccountsThenDeleteSetPasswordAndTransferFromTheProfile() {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.openDrawerEntry(main, "profile");
        main.findViewById(R.id.profile_subaccount).performClick();
        AppHost.follow(main);
        // Before any sub-account exists, the list shows its no-data view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());

        createSubAccount(main, "Kim", "kim");
        createSubAccount(main, "Lea", "lea");
        JsonObject kim = Stored.user(backend, "kim:anna@example.org");
        assertTrue(kim.get("registered").getAsBoolean() && kim.get("representationChild").getAsBoolean());
        // The backend keeps the password as PasswordUtil encrypts it, so the check encrypts the
        // plain text the same way before comparing.
        assertEquals(PasswordUtil.encryptPassword("kidsecret1"), kim.get("password").getAsString());
        assertTrue(Stored.user(backend, "anna@example.org").get("representationParent").getAsBoolean());
        assertTrue(AppSteps.drawerKeys(main).contains("representations"));
        RecyclerView list = main.findViewById(R.id.representationlist);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppSteps.texts(AppSteps.row(list, 0)).contains("Kim"));

        // A long press opens the row's action dialog, and deleting position 0 removes Kim. That
        // leaves Lea alone at position 0, which the reset and transfer steps below depend on.
        AppSteps.longPress(main, list, 0);
        AppSteps.contextAction(main, R.id.radioRepresentationActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertNull(Stored.user(backend, "kim:anna@example.org"));
        assertEquals(1, list.getAdapter().getItemCount());

        AppSteps.longPress(main, list, 0);
        AppSteps.contextAction(main, R.id.radioRepresentationActionResetPassword);
        AppSteps.fillDialog(main, "newsecret1", "newsecret1");
        assertEquals(PasswordUtil.encryptPassword("newsecret1"), Stored.user(backend, "lea:anna@example.org").get("password").getAsString());

        AppSteps.longPress(main, list, 0);
        AppSteps.contextAction(main, R.id.radioRepresentationActionTransfer);
        AppSteps.fillDialog(main, "lea@example.org", "lea@example.org");
        JsonObject lea = Stored.user(backend, "lea@example.org");
        assertFalse(lea.get("representationChild").getAsBoolean());
        assertFalse(Stored.user(backend, "anna@example.org").get("representationParent").getAsBoolean());
        assertTrue(Stored.table(backend, "representations").isEmpty());
    }
}
