package rocks.konzertmeister.production.fragment.rolemgmt;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Backend;
import stub.backend.Stored;

/** Steps the role, tag and pinnwall tests share: a leader's paid organisation, its tabs and rows. */
final class OrgScreens {

    /** The overview's tabs, as ParentOrgDetailsFragment orders them. */
    static final int PINNWALL = 1;
    static final int SUBORGS = 4;
    static final int GROUPS = 5;
    static final int ROLES = 7;
    static final int TAGS = 8;

    private OrgScreens() {
    }

    /**
     * Signs up, creates an organisation through the app, puts it on the paid plan, pulls the
     * organisation list to refresh it and opens the organisation's overview.
     */
    static OrgDto openPaidOrg(Backend backend, Activity main, String name) {
        return payAndOpen(backend, main, AppSteps.createOrg(main, name));
    }

    /** Puts the organisation that the organisation list shows on the paid plan, pulls the list to refresh it and opens the organisation. */
    static OrgDto payAndOpen(Backend backend, Activity main, OrgDto org) {
        Stored.pay(backend, org.getId());
        AppSteps.pullToRefresh(content(main).getView().findViewById(R.id.swiperefresh));
        ListView joined = main.findViewById(R.id.f_orglist_org_list_joined);
        joined.performItemClick(null, 0, 0);
        AppHost.follow(main);
        return org;
    }

    /** Selects a tab of the organisation's overview and returns its fragment. */
    static Fragment tab(Activity main, int position) {
        ViewPager pager = main.findViewById(R.id.fragment_parentorg_details_pager);
        pager.setCurrentItem(position);
        AppSteps.idle();
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Selects the page of a pager and returns the fragment of that type it shows. */
    static <T extends Fragment> T page(Activity main, int pagerId, int position, Class<T> type) {
        ((ViewPager) main.findViewById(pagerId)).setCurrentItem(position);
        AppHost.follow(main);
        return shown(((FragmentActivity) main).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T found = shown(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Fragment content(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The row the list's adapter shows at that position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            binding.executePendingBindings();
        }
        return holder.itemView;
    }

    /** A dialog fragment shown under that tag by the screen or one of its tabs. */
    static Dialog dialog(Activity main, String tag) {
        AppSteps.idle();
        return dialog(((FragmentActivity) main).getSupportFragmentManager(), tag).getDialog();
    }

    private static DialogFragment dialog(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) instanceof DialogFragment) {
            return (DialogFragment) manager.findFragmentByTag(tag);
        }
        for (Fragment f : manager.getFragments()) {
            DialogFragment found = dialog(f.getChildFragmentManager(), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a view of a dialog fragment the screen shows under that tag. */
    static void tapInDialog(Activity main, String tag, int viewId) {
        dialog(main, tag).findViewById(viewId).performClick();
        AppHost.follow(main);
    }

    /** Picks the entry at that position of a spinner, as a tap in its list does. */
    static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        AppSteps.idle();
    }

    /** The texts of a chip group's chips. */
    static List<String> chips(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
