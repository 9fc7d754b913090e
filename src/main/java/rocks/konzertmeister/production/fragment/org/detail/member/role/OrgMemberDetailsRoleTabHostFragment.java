/*
 * Hosts the three role tabs for the selected org member, using MemberRoleDetailsPagerAdapter
 * inside a ViewPager bound to a SlidingTabLayout. Unlike the org hosts, it sets no toolbar title.
 * It also registers a page listener that asks the adapter to close action modes whenever pages
 * scroll. The adapter, and with it the cached tab fragments, is created once per instance of this
 * fragment. The selected parent org is written to the saved state bundle.
 */
package rocks.konzertmeister.production.fragment.org.detail.member.role;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MemberRoleDetailsPagerAdapter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.org.OrgDto;

public class OrgMemberDetailsRoleTabHostFragment extends KmFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabs;
    private OrgDto selectedOrg;
    private static final String SELECTED_ORG_KEY = "selectedOrg";
    private MemberRoleDetailsPagerAdapter roleDetailsPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_role_details, container, false);
        // Held so that onSaveInstanceState can store it.
        selectedOrg = localStorage.getSelectedParentOrg();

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

        tabs = view.findViewById(R.id.fragment_parentorg_role_details_tabs);

        viewPager = view.findViewById(R.id.fragment_parentorg_role_details_pager);

        // A limit of 5 exceeds the three pages, so all role tabs are created and kept alive
        // together.
        viewPager.setOffscreenPageLimit(5);

        // Reused when the view is rebuilt, so the tab fragments already built by the adapter are
        // returned again.
        if (roleDetailsPagerAdapter == null) {
            // The final true is the adapter's hideAddButton argument, and 3 matches the positions
            // its getItem maps.
            roleDetailsPagerAdapter = new MemberRoleDetailsPagerAdapter(getContext(), getChildFragmentManager(), icons, titles, 3, true);
        }

        setHasOptionsMenu(true);

        viewPager.setAdapter(roleDetailsPagerAdapter);

        // onPageScrolled fires repeatedly during a drag, so closeActionModes runs many times per
        // swipe; the other two callbacks do nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (roleDetailsPagerAdapter != null) {
                    roleDetailsPagerAdapter.closeActionModes();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Assigning The SlidingTabLayout View To ViewPager
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(viewPager);
        // Starts on the leader tab.
        viewPager.setCurrentItem(0, true);

        return view;
    }

    public void onCloseTab() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the org under SELECTED_ORG_KEY after the base class has saved its own state.
        savedInstanceState.putParcelable(SELECTED_ORG_KEY, selectedOrg);
    }
}
