/*
 * Supplies the tab fragments for a group's detail screen to a ViewPager. It uses either a
 * three-tab layout (general, members, roles) or a four-tab layout that inserts an org message tab
 * at position 1. Each fragment is created on first request and kept in a field, so later calls
 * return the same instance. Tab count and titles come from the caller, and state save and restore
 * are wrapped so an IllegalStateException from the base class does not crash the pager.
 */
package rocks.konzertmeister.production.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import rocks.konzertmeister.production.fragment.org.detail.group.GroupDetailGeneralTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.group.GroupDetailMemberTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.group.GroupDetailRoleTabFragmentV2;
import rocks.konzertmeister.production.fragment.org.orgmessage.OrgDetailMessageTabFragment;
import rocks.konzertmeister.production.fragment.org.orgmessage.OrgMessageContext;

public class GroupDetailsPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[];
    int NumbOfTabs;

    private GroupDetailGeneralTabFragment generalTab;
    private OrgDetailMessageTabFragment messageTab;
    private GroupDetailMemberTabFragment memberTab;
    private GroupDetailRoleTabFragmentV2 roleTab;

    public GroupDetailsPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        // Only the visible fragment is moved to the resumed state; neighbouring pages stay
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment r =null;

        // The tab count alone picks the layout: exactly 3 means no message tab, and any other
        // count uses the four-position mapping. So with 4 tabs position 2 is members, while with 3
        // it is roles. Positions outside the mapped range return null.
        if (NumbOfTabs == 3){
            if (position == 0) {
                if(generalTab == null) generalTab = new GroupDetailGeneralTabFragment();
                r = generalTab;
            } else if (position == 1) {
                if(memberTab == null) memberTab = new GroupDetailMemberTabFragment();
                r = memberTab;
            } else if (position == 2) {
                if(roleTab == null) roleTab = new GroupDetailRoleTabFragmentV2();
                r = roleTab;
            }
        } else {
            if (position == 0) {
                if(generalTab == null) generalTab = new GroupDetailGeneralTabFragment();
                r = generalTab;
            } else if (position == 1) {
                if(messageTab == null) messageTab = new OrgDetailMessageTabFragment(OrgMessageContext.GROUP);
                r = messageTab;
            } else if (position == 2) {
                if(memberTab == null) memberTab = new GroupDetailMemberTabFragment();
                r = memberTab;
            } else if (position == 3) {
                if(roleTab == null) roleTab = new GroupDetailRoleTabFragmentV2();
                r = roleTab;
            }
        }
        return r;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must hold at least getCount() entries, or this throws
        // ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    @Override
    public Parcelable saveState() {
        try {
            // On IllegalStateException an empty Bundle is returned, so no page state is kept for
            // that save.
            return super.saveState();
        } catch (IllegalStateException e) {
            return new Bundle();
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (IllegalStateException e) {
            // Ignore illegal state
        }
    }
}
