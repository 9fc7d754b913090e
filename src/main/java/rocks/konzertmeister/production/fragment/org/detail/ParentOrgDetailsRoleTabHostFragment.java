/*
 * Shows the leader, co-leader and secretary tabs for the parent org selected in local storage,
 * using RoleDetailsPagerAdapter inside a ViewPager bound to a SlidingTabLayout. The view is
 * rebuilt in every onCreateView call, but the adapter, and with it its cached tab fragments, is
 * created once per instance of this fragment. The selected org is also written to the saved state
 * bundle.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.RoleDetailsPagerAdapter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.org.OrgDto;

public class ParentOrgDetailsRoleTabHostFragment extends KmFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabs;
    private OrgDto selectedOrg;
    private static final String SELECTED_ORG_KEY = "selectedOrg";
    private RoleDetailsPagerAdapter roleDetailsPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_role_details, container, false);
        selectedOrg = localStorage.getSelectedParentOrg();
        setToolbarTitle(selectedOrg.getName());

        // Icons and titles are indexed by tab position and must follow the adapter's order:
        // leader, co-leader, secretary.
        int icons[] = {
                R.drawable.ic_account_star,
                R.drawable.ic_account_eye,
                R.drawable.ic_account_edit
            };

        // Creating a list of titles for the Tabs in Every Page, in the same order
        String titles[] = {
                getString(R.string.sw_leader),
                getString(R.string.sw_coleader),
                getString(R.string.sw_secretary)
        };

        tabs = view.findViewById(R.id.fragment_parentorg_role_details_tabs);

        viewPager = view.findViewById(R.id.fragment_parentorg_role_details_pager);

        // A limit of 5 exceeds the three pages, so every page is created and kept, not only the
        // neighbours of the current one.
        viewPager.setOffscreenPageLimit(5);

        // Kept across view recreation so that the tab fragments the adapter already built are
        // handed out again.
        if (roleDetailsPagerAdapter == null) {
            // The count 3 matches the positions the adapter's getItem maps.
            roleDetailsPagerAdapter = new RoleDetailsPagerAdapter(getContext(), getChildFragmentManager(), icons, titles, 3, localStorage.getSelectedParentOrg());
        }

        setHasOptionsMenu(true);

        viewPager.setAdapter(roleDetailsPagerAdapter);

        // Assigning The SlidingTabLayout View To ViewPager
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(viewPager);
        // Opens on the leader tab.
        viewPager.setCurrentItem(0, true);

        return view;
    }

    public void onCloseTab() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the org under SELECTED_ORG_KEY next to the state saved by the base class.
        savedInstanceState.putParcelable(SELECTED_ORG_KEY, selectedOrg);
    }
}
