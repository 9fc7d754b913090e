package rocks.konzertmeister.production;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.model.menu.KmMenuItem;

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
}
