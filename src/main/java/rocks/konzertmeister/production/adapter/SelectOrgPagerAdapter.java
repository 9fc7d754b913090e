/*
 * Feeds a two-tab pager for picking organisations: position 0 gives an org tab and position 1 a
 * group tab, and any other position gives null. Each tab is built once, kept in a field and
 * returned again on later calls. Both tabs get the same selection context, callback and
 * selected-orgs object, so they work on one shared CreateOrEditAppointmentOrgContext. Titles and
 * page count are taken as given, so the title array must hold at least getCount() entries.
 */
package rocks.konzertmeister.production.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionGroupTabFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionOrgTabFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;

public class SelectOrgPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentCallback fragmentCallback;

    CharSequence[] Titles;
    int NumbOfTabs;

    private OrgSelectionOrgTabFragment orgTab;
    private OrgSelectionGroupTabFragment groupTab;
    private CreateOrEditAppointmentOrgContext selectedOrgs;
    private OrgSelectionTabHostFragment.OrgSelectionContext selectionContext;

    public SelectOrgPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb, FragmentCallback fragmentCallback, CreateOrEditAppointmentOrgContext selectedOrgs, OrgSelectionTabHostFragment.OrgSelectionContext selectionContext)
    {
        // With this behavior only the visible tab reaches RESUMED; the other fragments stay at
        // STARTED.
        super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
        this.fragmentCallback = fragmentCallback;
        this.selectedOrgs = selectedOrgs;
        this.selectionContext = selectionContext;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // The setters run only on first creation, so the context, callback and selection
                // passed to the constructor are fixed for the adapter's lifetime.
                if (orgTab == null) {
                    orgTab = new OrgSelectionOrgTabFragment();
                    orgTab.setOrgSelectionContext(selectionContext);
                    orgTab.setFragmentCallback(fragmentCallback);
                    orgTab.setSelectedOrgs(selectedOrgs);
                }
                return orgTab;
            case 1:
                if (groupTab == null) {
                    groupTab = new OrgSelectionGroupTabFragment();
                    groupTab.setOrgSelectionContext(selectionContext);
                    groupTab.setFragmentCallback(fragmentCallback);
                    groupTab.setSelectedOrgs(selectedOrgs);
                }
                return groupTab;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    @Override
    public Parcelable saveState()
    {
        // If the superclass throws IllegalStateException while saving, an empty Bundle is
        // returned, so fragment state is dropped instead of crashing the save.
        try {
            return super.saveState();
        } catch (IllegalStateException x) {
            return new Bundle();
        }
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader)
    {
        // A failed restore is ignored and the pager continues without restored fragment state.
        try {
            super.restoreState(state, loader);
        } catch (IllegalStateException ignored) {

        }
    }
}
