/*
 * Supplies a ViewPager with three tabs, each listing the orgs where the selected member holds one
 * role: position 0 is leader, 1 is co-leader and 2 is secretary. The host passes icon resources
 * and titles in that same position order. getPageTitle turns them into tab captions. getItem
 * builds each OrgMemberDetailRoleTabFragment on first request and keeps it in a field for later
 * calls. saveState and restoreState wrap the base class so that an IllegalStateException from it
 * does not escape.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import rocks.konzertmeister.production.fragment.org.detail.member.role.OrgMemberDetailRoleTabFragment;
import rocks.konzertmeister.production.model.user.KmRole;

public class MemberRoleDetailsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Returned by getCount, but getItem maps only positions 0 to 2 and yields null for any other
     * position.
     */
    int NumbOfTabs;
    CharSequence[] Titles;
    int[] icons;
    private Context context;

    private OrgMemberDetailRoleTabFragment leaderTab;
    private OrgMemberDetailRoleTabFragment coLeaderTab;
    private OrgMemberDetailRoleTabFragment secretaryTab;

    public MemberRoleDetailsPagerAdapter(Context context, FragmentManager fm, int[] icons,
                                   CharSequence[] titles, int numbOfTabs, boolean hideAddButton) {
        // With this behavior only the page on screen is resumed, while the other pages stay at
        // most started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.NumbOfTabs = numbOfTabs;
        this.icons = icons;
        this.Titles = titles;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // On API level 24 and above the tab shows the icon instead of text; older levels fall back
        // to the title at the same index.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Drawable image = ContextCompat.getDrawable(context, icons[position]);
            // ImageSpan draws the drawable within its bounds, which are empty on a freshly loaded
            // drawable, so they are set to its intrinsic size or nothing would show.
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            // The one-space string gives the span a single character to replace, so the span range
            // 0 to 1 covers exactly that space.
            SpannableString sb = new SpannableString(" ");
            ImageSpan imageSpan = new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM);
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } else {
            return Titles[position];
        }
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // Built only on first request, so later calls for the same position hand back the
                // same fragment with its role already set.
                if (leaderTab == null) {
                    leaderTab = new OrgMemberDetailRoleTabFragment();
                    leaderTab.setTargetRole(KmRole.LEADER);
                }

                return leaderTab;
            case 1:
                if (coLeaderTab == null) {
                    coLeaderTab = new OrgMemberDetailRoleTabFragment();
                    coLeaderTab.setTargetRole(KmRole.CO_LEADER);
                }

                return coLeaderTab;
            case 2:

                if (secretaryTab == null) {
                    secretaryTab = new OrgMemberDetailRoleTabFragment();
                    secretaryTab.setTargetRole(KmRole.SECRETARY);
                }

                return secretaryTab;
        }
        return null;
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    /**
     * Called by the host fragment while pages scroll; the role tabs currently have no action modes to close.
     */
    public void closeActionModes() {

    }

    @Override
    public Parcelable saveState() {
        try {
            return super.saveState();
        } catch(IllegalStateException e) {
            // An empty Bundle carries no page states, so after a failed save the pages are
            // supplied again through getItem.
            return new Bundle();
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch(IllegalStateException e) {
            // Intentionally ignored
        }
    }
}
