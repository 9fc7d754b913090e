/*
 * Supplies a tab pager with four member-detail fragments. Each fragment is created on its first
 * request and the same instance is returned on later calls. The caller passes the tab titles and
 * the tab count, and getCount reports that count unchanged. getItem returns null for any position
 * outside 0 to 3. When the base class throws IllegalStateException while saving state, an empty
 * Bundle is saved instead.
 */
package rocks.konzertmeister.production.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import rocks.konzertmeister.production.fragment.org.detail.member.OrgMemberDetailGeneralTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.member.OrgMemberDetailOrgsTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.member.OrgMemberDetailRepresentationTabFragment;
import rocks.konzertmeister.production.fragment.org.detail.member.OrgMemberDetailRoleTabFragment;

public class OrgMemberDetailsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Tab labels indexed by pager position; they must line up with the tab order that getItem
     * uses.
     */
    CharSequence[] Titles;
    int NumbOfTabs;

    private OrgMemberDetailGeneralTabFragment generalTab;
    private OrgMemberDetailRoleTabFragment rolesTab;
    private OrgMemberDetailOrgsTabFragment orgTab;
    private OrgMemberDetailRepresentationTabFragment representationTab;

    public OrgMemberDetailsPagerAdapter(FragmentManager fm, CharSequence[] titles, int numbOfTabs) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed, and
        // off-screen tabs stop at the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.Titles = titles;
        this.NumbOfTabs = numbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment retFrag = null;

        // Tab order is 0 general, 1 orgs, 2 representation, 3 roles, which differs from the field
        // order above, so reordering tabs means changing both these cases and the titles.
        switch (position) {
            case 0:
                if(generalTab == null) {
                    generalTab = new OrgMemberDetailGeneralTabFragment();
                }
                retFrag = generalTab;
                break;
            case 1:
                if(orgTab == null) {
                    orgTab = new OrgMemberDetailOrgsTabFragment();
                }
                retFrag = orgTab;
                break;
            case 2:
                if(representationTab == null) {
                    representationTab = new OrgMemberDetailRepresentationTabFragment();
                }
                retFrag = representationTab;
                break;
            case 3:
                if (rolesTab == null) {
                    rolesTab = new OrgMemberDetailRoleTabFragment();
                }
                retFrag = rolesTab;
                break;
            default:
                break;
        }

        return retFrag;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position indexes the array directly, so a titles array shorter than the tab count throws
        // ArrayIndexOutOfBoundsException when that tab's title is requested.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    @Override
    public Parcelable saveState() {
        try{
            return super.saveState();
        }
        catch (IllegalStateException e){
            return new Bundle();
        }
    }
}
