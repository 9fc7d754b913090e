package rocks.konzertmeister.production;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.model.menu.KmMenuItem;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Backend;
import stub.backend.Stored;

/** Steps that many tests share, each done through the app's own screens as a person would. */
public final class AppSteps {

    private AppSteps() {
    }

    /** Starts the app on an empty backend, signs up by mail and returns the MainActivity reached. */
    public static Activity signUp(String firstname, String lastname, String mail, String password) {
        Activity choose = AppHost.launch(StartActivity.class);
        choose.findViewById(R.id.link_goto_signup).performClick();
        Activity signup = AppHost.follow(choose);
        ((EditText) signup.findViewById(R.id.input_firstname)).setText(firstname);
        ((EditText) signup.findViewById(R.id.input_lastname)).setText(lastname);
        ((EditText) signup.findViewById(R.id.input_email)).setText(mail);
        ((EditText) signup.findViewById(R.id.input_password)).setText(password);
        ((EditText) signup.findViewById(R.id.input_password_repeat)).setText(password);
        ((CheckBox) signup.findViewById(R.id.checkbox_accept_tou)).setChecked(true);
        signup.findViewById(R.id.btn_signup).performClick();
        Activity main = AppHost.follow(signup);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /**
     * Taps the drawer entry with the given key (MainActivity's menu keys: "appointments", "rooms" …)
     * and returns the screen reached.
     */
    public static Activity openDrawerEntry(Activity main, String key) {
        tapDrawerEntry(main, key);
        return AppHost.follow(main);
    }

    /** Taps the drawer entry with the given key; the main looper has not run yet. */
    public static void tapDrawerEntry(Activity main, String key) {
        ListView drawer = main.findViewById(R.id.left_drawer);
        ListAdapter adapter = drawer.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (key.equals(((KmMenuItem) adapter.getItem(i)).getId())) {
                drawer.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + key);
    }

    /**
     * Signs up, follows the link of the verification mail and starts the app again, which loads
     * the verified user; returns the MainActivity reached.
     */
    public static Activity signUpVerified(Backend backend, String firstname, String lastname, String mail, String password) {
        signUp(firstname, lastname, mail, password);
        Stored.verifyMail(backend, mail);
        Activity main = AppHost.launch(StartActivity.class);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /**
     * Creates an organisation (a choir in Vienna) through the drawer's organisations entry, the
     * create button and its form, as a user with a verified mail; returns it as the org list,
     * which is shown again, lists it.
     */
    public static OrgDto createOrg(Activity main, String name) {
        openDrawerEntry(main, "assoications");
        main.findViewById(R.id.f_orglist_org_list_org_create).performClick();
        idle();
        main.findViewById(R.id.f_create_parent_org_org_address).performClick();
        idle();
        ((EditText) main.findViewById(R.id.f_address_input_postal_code)).setText("1010");
        ((EditText) main.findViewById(R.id.f_address_input_city)).setText("Wien");
        ((EditText) main.findViewById(R.id.f_address_input_streetline1)).setText("Ring 1");
        tapMenu(main, R.id.menu_approve_approve);
        ((EditText) main.findViewById(R.id.f_create_parent_org_org_name)).setText(name);
        main.findViewById(R.id.f_create_parent_org_org_type).performClick();
        idle();
        DialogFragment types = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("Appointment Type");
        ((RadioButton) types.getDialog().findViewById(R.id.radioOrgTypeChoir)).performClick();
        idle();
        ((CheckBox) main.findViewById(R.id.tou_create_org_box)).setChecked(true);
        tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        ListView joined = main.findViewById(R.id.f_orglist_org_list_joined);
        for (int i = 0; i < joined.getAdapter().getCount(); i++) {
            OrgDto org = (OrgDto) joined.getAdapter().getItem(i);
            if (name.equals(org.getName())) {
                return org;
            }
        }
        throw new AssertionError("org list lacks " + name);
    }

    /** Starts the app logged out and logs in by mail; returns the MainActivity reached. */
    public static Activity logIn(String mail, String password) {
        Activity choose = AppHost.launch(StartActivity.class);
        choose.findViewById(R.id.link_goto_login).performClick();
        Activity login = AppHost.follow(choose);
        ((EditText) login.findViewById(R.id.input_email)).setText(mail);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Activity main = AppHost.follow(login);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** Taps the tab with that title on the tab bar with that id and waits for its page. */
    public static void openTab(Activity main, int tabsId, int titleRes) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(tabsId)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((TextView) strip.getChildAt(i)).getText().toString().equals(main.getString(titleRes))) {
                strip.getChildAt(i).performClick();
                AppHost.follow(main);
                return;
            }
        }
        throw new AssertionError("no tab " + main.getString(titleRes));
    }

    /** Taps an item of the toolbar's menu, e.g. the approve item of a form. */
    public static void tapMenu(Activity main, int itemId) {
        idle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        if (!toolbar.getMenu().performIdentifierAction(itemId, 0)) {
            throw new AssertionError("no menu item " + main.getResources().getResourceEntryName(itemId));
        }
        idle();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE …) of the dialog shown last, either kind of AlertDialog. */
    public static void tapDialogButton(int which) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }

    /**
     * Removes a row of a list with a delete bar (CabDeleteFragment): long-press, the bar's delete
     * item, then yes.
     */
    public static void deleteWithCab(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        idle();
        try {
            Field mode = AbsListView.class.getDeclaredField("mChoiceActionMode");
            mode.setAccessible(true);
            ((ActionMode) mode.get(list)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Pulls a list down to refresh it, as a swipe on its SwipeRefreshLayout does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppHost.follow((Activity) layout.getContext());
    }

    /** Runs what the main looper holds (screen changes, dialogs), without waiting for the backend. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view shows (its own and its children's), one per line. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Long-presses the row at the position of a list, as for a context menu. */
    public static void longPress(Activity main, RecyclerView list, int position) {
        row(list, position).performLongClick();
        AppHost.follow(main);
    }

    /** The row at the position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an entry of the context menu dialog a long-press opened (shown as "msgContextMenu"). */
    public static void contextAction(Activity main, int id) {
        DialogFragment menu = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("msgContextMenu");
        menu.getDialog().findViewById(id).performClick();
        AppHost.follow(main);
    }

    /** Types the texts into the edit fields of the dialog shown last, in order, and saves. */
    public static void fillDialog(Activity main, String... texts) {
        fill(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts, new int[1]);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
    }

    private static void fill(View v, String[] texts, int[] next) {
        if (v instanceof EditText) ((EditText) v).setText(texts[next[0]++]);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            fill(((ViewGroup) v).getChildAt(i), texts, next);
        }
    }

    /** The keys of the drawer's entries. */
    public static List<String> drawerKeys(Activity main) {
        ListAdapter adapter = ((ListView) main.findViewById(R.id.left_drawer)).getAdapter();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) keys.add(((KmMenuItem) adapter.getItem(i)).getId());
        return keys;
    }
}
