/*
 * Supplies the fragments for the nine tabs of a parent organisation's detail screen to a
 * ViewPager. Each position maps to one fragment type, which is created once, cached in a field and
 * handed back again unless it is being removed. The tab count and titles come from the caller.
 * Saving and restoring state swallow IllegalStateException, and closeActionModes lets the host
 * close the role tab's action mode.
 */
package rocks.konzertmeister.production.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import rocks.konzertmeister.production.fragment.kmfile.FileItemListAndUploadFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailGeneralTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailGroupTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailMemberTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailRoleTabFragmentV2;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailSuborgTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailTagTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.ParentOrgDetailPinnwallTabFragment;
import rocks.konzertmeister.production.fragment.org.orgmessage.OrgDetailMessageTabFragment;
import rocks.konzertmeister.production.fragment.org.orgmessage.OrgMessageContext;

public class ParentOrgDetailsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getPageTitle indexes this array by position, so it needs at least NumbOfTabs entries.
     */
    CharSequence[] Titles;
    /**
     * Returned as the page count; only positions 0 to 8 have a fragment, so a count above 9 would
     * make getItem return null for the extra pages.
     */
    int NumbOfTabs;

    private ParentOrgDetailRoleTabFragmentV2 roleTab;

    private ParentOrgDetailGeneralTabFragment generalTab;
    private ParentOrgDetailPinnwallTabFragment pinnwallTab;
    private OrgDetailMessageTabFragment messageTab;
    private FileItemListAndUploadFragment filesTab;

    private ParentOrgDetailSuborgTabFragment subOrgTab;
    private ParentOrgDetailGroupTabFragment groupTab;
    private ParentOrgDetailMemberTabFragment memberTab;
    private ParentOrgDetailTagTabFragment tagTab;

    public ParentOrgDetailsPagerAdapter(FragmentManager fm, CharSequence[] Titles, int NumbOfTabs) {
        // With this behaviour only the visible tab's fragment is resumed and the others stay
        // started, so tab code tied to onResume runs only for the tab on screen.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.Titles = Titles;
        this.NumbOfTabs = NumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Each case returns the cached fragment unless it is null or being removed, in which case
        // a new one is created and cached; e.g. position 7 always gives the role tab.
        switch (position) {
            case 0: {
                if (this.generalTab == null || generalTab.isRemoving()) {
                    this.generalTab = new ParentOrgDetailGeneralTabFragment();
                }

                return this.generalTab;
            }
            case 1: {
                if (this.pinnwallTab == null || pinnwallTab.isRemoving()) {
                    this.pinnwallTab = new ParentOrgDetailPinnwallTabFragment();
                }

                return this.pinnwallTab;
            }
            case 2: {
                if (this.messageTab == null || messageTab.isRemoving()) {
                    // The message tab is built with OrgMessageContext.PARENT_ORG, unlike the other
                    // tabs, which take no arguments.
                    this.messageTab = new OrgDetailMessageTabFragment(OrgMessageContext.PARENT_ORG);
                }

                return this.messageTab;
            }
            case 3: {
                if (this.filesTab == null || filesTab.isRemoving()) {
                    this.filesTab = new FileItemListAndUploadFragment();
                }

                return this.filesTab;
            }
            case 4: {
                if (this.subOrgTab == null || subOrgTab.isRemoving()) {
                    this.subOrgTab = new ParentOrgDetailSuborgTabFragment();
                }

                return this.subOrgTab;
            }
            case 5: {
                if (this.groupTab == null || groupTab.isRemoving()) {
                    this.groupTab = new ParentOrgDetailGroupTabFragment();
                }

                return this.groupTab;
            }
            case 6: {
                if (this.memberTab == null || memberTab.isRemoving()) {
                    this.memberTab = new ParentOrgDetailMemberTabFragment();
                }

                return this.memberTab;
            }
            case 7: {
                if (this.roleTab == null || roleTab.isRemoving()) {
                    this.roleTab = new ParentOrgDetailRoleTabFragmentV2();
                }

                return this.roleTab;
            }
            case 8: {
                if (this.tagTab == null || tagTab.isRemoving()) {
                    this.tagTab = new ParentOrgDetailTagTabFragment();
                }

                return this.tagTab;
            }
            // Any other position, including one past 8, yields null.
            default:
                return null;
        }
    }

    // This method return the titles for the Tabs in the Tab Strip
    // Uses the Titles[] parameter from
    // the constructor
    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    /**
     * Only the role tab is asked to close its action mode here; the call does nothing until that
     * tab has been created.
     */
    public void closeActionModes() {
        if (roleTab != null) {
            roleTab.onCloseTab();
        }
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    @Override
    public Parcelable saveState() {
        try {
            return super.saveState();
        } catch (IllegalStateException e) {
            return new Bundle();
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A failed restore is dropped, which leaves the pager to build its fragments afresh
        // through getItem.
        try {
            super.restoreState(state, loader);
        } catch (IllegalStateException e) {
            //ignore
        }
    }
}
