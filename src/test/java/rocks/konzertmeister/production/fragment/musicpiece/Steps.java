package rocks.konzertmeister.production.fragment.musicpiece;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Backend;
import stub.backend.Stored;

/** Steps the music and room tests share: an organisation with pro features, taps, rows and fields. */
public final class Steps {

    private Steps() {
    }

    /**
     * Signs Anna up, creates "Chor Wien" through the app and pays it (test code alone may); returns
     * the MainActivity.
     */
    public static Activity paidOrg(Backend backend) {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        pay(backend, main, AppSteps.createOrg(main, "Chor Wien"));
        return main;
    }

    /** Pays the org and pulls the organisation list to refresh it, so it shows the paid plan. */
    public static void pay(Backend backend, Activity main, OrgDto org) {
        Stored.pay(backend, org.getId());
        AppSteps.openDrawerEntry(main, "assoications");
        AppSteps.pullToRefresh(main.findViewById(R.id.swiperefresh));
    }

    /** Opens an organisation's overview as a member does: the drawer's organisations list, its row. */
    public static void openOrg(Activity main, String name) {
        AppSteps.openDrawerEntry(main, "assoications");
        ListView joined = main.findViewById(R.id.f_orglist_org_list_joined);
        for (int i = 0; i < joined.getAdapter().getCount(); i++) {
            if (name.equals(((OrgDto) joined.getAdapter().getItem(i)).getName())) {
                joined.performItemClick(null, i, i);
                AppHost.follow(main);
                return;
            }
        }
        throw new AssertionError("org list lacks " + name);
    }

    public static void click(Activity main, int id) {
        layout(main);
        main.findViewById(id).performClick();
        AppHost.follow(main);
    }

    /** A layout pass of the screen, as a frame would do: pagers add their pages, lists their rows. */
    public static void layout(Activity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The EditTexts inside the view, in layout order. */
    public static List<EditText> edits(View view) {
        List<EditText> out = new ArrayList<>();
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(edits(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static View row(Activity main, int listId, int position) {
        return AppSteps.row(main.findViewById(listId), position);
    }

    /** The texts of the view with the given id in the rows of the list that have one. */
    public static List<String> rows(Activity main, int listId, int textId) {
        layout(main);
        RecyclerView list = main.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(main, listId, i).findViewById(textId);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }
}
