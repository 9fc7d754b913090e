/*
 * Builds the member detail screen: it sets the toolbar title to the selected member's name and
 * asks the activity to rebuild its options menu. It then wires a four-page ViewPager, titled
 * member, suborg, representations and roles, to a SlidingTabLayout. The pages are child fragments
 * managed by getChildFragmentManager.
 */
package rocks.konzertmeister.production.fragment.org.detail.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.OrgMemberDetailsPagerAdapter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.layout.SlidingTabLayout;

public class OrgMemberDetailsFragment extends KmFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabs;
    private OrgMemberDetailsPagerAdapter orgMemberDetailsPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_orgmember_details, container, false);
        // The logged-in user is passed into getFullName along with the selected member's user.
        setToolbarTitle(this.localStorage.getSelectedOrgMember().getKmUser().getFullName(this.localStorage.getLoggedInUser()));
        this.getActivity().invalidateOptionsMenu();

        // The order of these titles sets the tab labels and must match the page order in
        // OrgMemberDetailsPagerAdapter.
        String[] names = new String[]{
                resolveString(R.string.sw_member),
                resolveString(R.string.sw_suborg),
                resolveString(R.string.sw_representations),
                resolveString(R.string.sw_roles)};

        orgMemberDetailsPagerAdapter = new OrgMemberDetailsPagerAdapter(this.getChildFragmentManager(), names, 4);

        // Get the ViewPager and set its PagerAdapter so that it can display items
        viewPager = view.findViewById(R.id.fragment_orgmember_details_pager);
        viewPager.setAdapter(orgMemberDetailsPagerAdapter);
        // Set above the four pages, so every tab stays alive while the user swipes and no page is
        // torn down and reloaded.
        viewPager.setOffscreenPageLimit(5);


        tabs = view.findViewById(R.id.fragment_orgmember_details_tabs);
        tabs.setDistributeEvenly(true);
        // Called after the adapter is set, so the tab strip can read the page titles and count
        // from the pager.
        tabs.setViewPager(viewPager);

        return view;
    }

}
