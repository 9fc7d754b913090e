/*
 * Supplies a ViewPager with three role tabs for one org: position 0 is leader, 1 is co-leader and
 * 2 is secretary. Each KtOrgDetailRoleTabFragment is created on first request for its position and
 * given that role and the org passed to the constructor. It is then cached in a field, and later
 * getItem calls return it. Tab captions come from the icons and Titles arrays, which the caller
 * must order like these positions. An IllegalStateException from the base class's state saving or
 * restoring is absorbed.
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

import rocks.konzertmeister.production.fragment.org.role.KtOrgDetailRoleTabFragment;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmRole;

public class RoleDetailsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Returned by getCount, but getItem only has fragments for positions 0, 1 and 2.
     */
    int NumbOfTabs;
    CharSequence[] Titles;
    int[] icons;
    private Context context;
    /**
     * Org handed to every tab fragment this adapter creates; it is set once in the constructor and
     * never replaced.
     */
    private OrgDto orgDto;

    private KtOrgDetailRoleTabFragment leaderTab;
    private KtOrgDetailRoleTabFragment coLeaderTab;
    private KtOrgDetailRoleTabFragment secretaryTab;

    public RoleDetailsPagerAdapter(Context context, FragmentManager fm, int[] icons,
                                   CharSequence[] titles, int numbOfTabs, OrgDto orgDto) {
        // Only the page on screen is resumed; the neighbouring pages the pager keeps stay at most
        // started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.NumbOfTabs = numbOfTabs;
        this.icons = icons;
        this.Titles = titles;
        this.orgDto = orgDto;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // API level 24 and above get an icon caption; below that the plain title at the same index
        // is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Drawable image = ContextCompat.getDrawable(context, icons[position]);
            // A fresh drawable has empty bounds and ImageSpan draws within them, so without this
            // the icon would not appear.
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            // The single space is the character the image span replaces, which is why the span
            // runs from 0 to 1.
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
                // Created only once per position, so repeated getItem calls return the same
                // fragment and the same role and org.
                if (leaderTab == null) {
                    leaderTab = new KtOrgDetailRoleTabFragment();
                    // The setters also put role and org into the fragment's arguments, so a
                    // fragment the system restores keeps them.
                    leaderTab.setTargetRole(KmRole.LEADER);
                    leaderTab.setTargetOrg(orgDto);
                }

                return leaderTab;
            case 1:
                if (coLeaderTab == null) {
                    coLeaderTab = new KtOrgDetailRoleTabFragment();
                    coLeaderTab.setTargetRole(KmRole.CO_LEADER);
                    coLeaderTab.setTargetOrg(orgDto);
                }

                return coLeaderTab;
            case 2:

                if (secretaryTab == null) {
                    secretaryTab = new KtOrgDetailRoleTabFragment();
                    secretaryTab.setTargetRole(KmRole.SECRETARY);
                    secretaryTab.setTargetOrg(orgDto);
                }

                return secretaryTab;
        }
        // Any position outside 0 to 2 has no fragment.
        return null;
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    @Override
    public Parcelable saveState() {
        try {
            return super.saveState();
        } catch(IllegalStateException e) {
            // An empty Bundle holds no saved page states, so pages are rebuilt through getItem
            // after restore.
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
