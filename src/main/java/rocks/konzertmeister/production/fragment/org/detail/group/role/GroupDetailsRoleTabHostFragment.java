/*
 * Shows the leader, co-leader and secretary tabs for the group selected in local storage, using
 * RoleDetailsPagerAdapter inside a ViewPager bound to a SlidingTabLayout. The flow matches the
 * parent org host, except for the sub-org layout and ids, and the selected group is passed as the
 * org given to every tab. The adapter and its cached tab fragments are created once per instance
 * of this fragment.
 */
package rocks.konzertmeister.production.fragment.org.detail.group.role;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.RoleDetailsPagerAdapter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.group.GroupDto;

public class GroupDetailsRoleTabHostFragment extends KmFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabs;
    private GroupDto selectedGroup;
    private RoleDetailsPagerAdapter roleDetailsPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_role_details, container, false);
        selectedGroup = localStorage.getSelectedGroup();
        setToolbarTitle(selectedGroup.getName());

        // Both arrays are indexed by tab position and must keep the adapter's order: leader,
        // co-leader, secretary.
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

        tabs = view.findViewById(R.id.fragment_suborg_role_details_tabs);

        viewPager = view.findViewById(R.id.fragment_suborg_role_details_pager);

        // With only three pages, a limit of 5 keeps every page created rather than just the ones
        // next to the current tab.
        viewPager.setOffscreenPageLimit(5);

        // Reused when the view is rebuilt, so the already created tab fragments are returned
        // again.
        if (roleDetailsPagerAdapter == null) {
            // The count 3 matches the three positions the adapter's getItem maps.
            roleDetailsPagerAdapter = new RoleDetailsPagerAdapter(getContext(), getChildFragmentManager(), icons, titles, 3, localStorage.getSelectedGroup());
        }

        setHasOptionsMenu(true);

        viewPager.setAdapter(roleDetailsPagerAdapter);

        // Assigning The SlidingTabLayout View To ViewPager
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(viewPager);
        // Starts on the leader tab.
        viewPager.setCurrentItem(0, true);

        return view;
    }

    public void onCloseTab() {

    }

}
