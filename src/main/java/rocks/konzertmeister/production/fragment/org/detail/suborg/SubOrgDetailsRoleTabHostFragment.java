/*
 * Shows the selected sub-organization's role holders in three swipeable tabs: leader, co-leader
 * and secretary. When the view is created, the sub-org is read from local storage and its name
 * becomes the toolbar title. A pager adapter is created only once per fragment instance and bound
 * to the pager, which the sliding tab strip then follows.
 */
package rocks.konzertmeister.production.fragment.org.detail.suborg;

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

public class SubOrgDetailsRoleTabHostFragment extends KmFragment {

    private OrgDto selectedSubOrg;
    private ViewPager viewPager;
    private SlidingTabLayout tabs;

    /**
     * Built only while null, so the view can be recreated on the same instance without replacing
     * the adapter or the sub-org it was given.
     */
    private RoleDetailsPagerAdapter roleDetailsPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_role_details, container, false);
        selectedSubOrg = localStorage.getSelectedSubOrg();
        setToolbarTitle(selectedSubOrg.getName());

        // Icons and titles pair by index, and their length matches the page count of 3 passed to
        // the adapter.
        int[] tabIcons = {R.drawable.ic_account_star, R.drawable.ic_account_eye, R.drawable.ic_account_edit};
        String[] tabTitles = {getString(R.string.sw_leader), getString(R.string.sw_coleader), getString(R.string.sw_secretary)};
        tabs = view.findViewById(R.id.fragment_suborg_role_details_tabs);
        viewPager = view.findViewById(R.id.fragment_suborg_role_details_pager);
        // The limit of 5 is above the 3 pages, so no page is released while swiping.
        viewPager.setOffscreenPageLimit(5);

        if (roleDetailsPagerAdapter == null) {
            roleDetailsPagerAdapter = new RoleDetailsPagerAdapter(getContext(), getChildFragmentManager(), tabIcons, tabTitles, 3, localStorage.getSelectedSubOrg());
        }

        setHasOptionsMenu(true);
        viewPager.setAdapter(roleDetailsPagerAdapter);
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(viewPager);
        // Opens on index 0, the leader tab.
        viewPager.setCurrentItem(0, true);
        return view;
    }
}
