package rocks.konzertmeister.production.fragment.absence;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import stub.backend.Backend;

/** Steps the absence, substitute and representation tests share. */
public final class AreaSteps {

    private AreaSteps() {
    }

    /**
     * Anna signs up and creates the choir "Chor Wien", opens it and adds Ben by mail as a member;
     * returns the screen on the organisation's overview.
     */
    public static Activity leaderWithMember(Backend backend) {
        Activity main = AppSteps.signUpVerified(backend, "Anna", "Berg", "anna@example.org", "secret123");
        AppSteps.createOrg(main, "Chor Wien");
        openOrg(main);
        main.findViewById(R.id.f_parentorg_details_tab_members_add_member).performClick();
        AppSteps.idle();
        ((EditText) main.findViewById(R.id.f_add_invite_member_firstname)).setText("Ben");
        ((EditText) main.findViewById(R.id.f_add_invite_member_lastname)).setText("Kurz");
        ((EditText) main.findViewById(R.id.f_add_invite_member_email)).setText("ben@example.org");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        return main;
    }

    /** Opens the first organisation of the drawer's organisations list. */
    public static void openOrg(Activity main) {
        AppSteps.openDrawerEntry(main, "assoications");
        ((ListView) main.findViewById(R.id.f_orglist_org_list_joined)).performItemClick(null, 0, 0);
        AppHost.follow(main);
    }
}
