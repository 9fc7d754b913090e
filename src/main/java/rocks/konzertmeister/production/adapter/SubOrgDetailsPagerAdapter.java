/*
 * Supplies the tabs of a sub-organisation detail screen. The layout depends on the tab count given
 * at construction: exactly three tabs give general, members and roles. Any other count inserts a
 * sub-org message tab at position 1, which moves members and roles to positions 2 and 3. Each
 * getItem call creates a new fragment, and positions outside the chosen layout give null.
 */
package rocks.konzertmeister.production.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import rocks.konzertmeister.production.fragment.org.detail.suborg.SubOrgDetailGeneralTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.suborg.SubOrgDetailMemberTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.suborg.SubOrgDetailRoleTabFragmentV2;
import rocks.konzertmeister.production.fragment.org.orgmessage.OrgDetailMessageTabFragment;
import rocks.konzertmeister.production.fragment.org.orgmessage.OrgMessageContext;

public class SubOrgDetailsPagerAdapter  extends FragmentStatePagerAdapter {
    CharSequence[] Titles;
    int NumbOfTabs;


    public SubOrgDetailsPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        // Only the visible tab reaches RESUMED; the others stop at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
    }

    @Override
    public Fragment getItem(int position) {
        // The count alone selects the layout. For example, with 4 tabs position 2 gives the member
        // tab, but with 3 tabs it gives the role tab.
        if (NumbOfTabs == 3) {
            if (position == 0) {
                return new SubOrgDetailGeneralTabFragment();
            } else if (position == 1) {
                return new SubOrgDetailMemberTabFragment();
            } else if (position == 2) {
                return new SubOrgDetailRoleTabFragmentV2();
            }
        } else {
            if (position == 0) {
                return new SubOrgDetailGeneralTabFragment();
            } else if (position == 1) {
                // The message tab is opened in the sub-organisation context, not the organisation
                // one.
                return new OrgDetailMessageTabFragment(OrgMessageContext.SUBORG);
            } else if (position == 2) {
                return new SubOrgDetailMemberTabFragment();
            } else if (position == 3) {
                return new SubOrgDetailRoleTabFragmentV2();
            }
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles must follow the same order as the layout chosen by the count.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    @Override
    public Parcelable saveState() {
        // An IllegalStateException while saving gives an empty Bundle, so the save succeeds
        // without state.
        try {
            return super.saveState();
        } catch (IllegalStateException x) {
            return new Bundle();
        }
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        // A failed restore is ignored, and the tabs are created again through getItem.
        try {
            super.restoreState(state, loader);
        } catch (IllegalStateException ignored) {

        }
    }
}
