/*
 * Shows a two-page pager, one page for playlists and one for music pieces, under an evenly spaced
 * sliding tab strip inside the group-details layout. The setters store the callback and both
 * contexts, and these reach the pages only when onCreateView builds the pager adapter. So they
 * must be set before the view is created; later setter calls don't reach pages that are already
 * built.
 */
package rocks.konzertmeister.production.fragment.appointment.create.musicpieceselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.SelectPlaylistPagerAdapter;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentSelectedMusicPieceContext;

public class MusicPieceSelectionTabHostFragment extends KmFragment {

    private SlidingTabLayout tabs;
    private ViewPager viewPager;
    private FragmentCallback fragmentCallback;
    private CreateOrEditAppointmentSelectedMusicPieceContext selectedMusicPieceContext;
    private CreateOrEditAppointmentOrgContext orgContext;
    private SelectPlaylistPagerAdapter selectPlaylistPagerAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_group_details, container, false);
        // Lets this fragment take part in the options menu of the hosting activity.
        setHasOptionsMenu(true);

        final String submenus[] = {resolveString(R.string.sw_playlist), resolveString(R.string.sw_musicpieces)};

        // The two titles, the matching page count 2 and the three stored values go into the
        // adapter together; this is the only path by which the pages get the callback and the
        // contexts.
        selectPlaylistPagerAdapter = new SelectPlaylistPagerAdapter(getChildFragmentManager(), submenus, 2, fragmentCallback, selectedMusicPieceContext, orgContext);

        viewPager = rootView.findViewById(R.id.fragment_group_details_pager);
        viewPager.setAdapter(selectPlaylistPagerAdapter);

        // Assiging the Sliding Tab Layout View
        tabs = rootView.findViewById(R.id.fragment_group_details_tabs);
        // Gives both tabs the same width instead of sizing them to their titles.
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(viewPager);

        return rootView;
    }

    public void setFragmentCallback(final FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setSelectedMusicPieceContext(final CreateOrEditAppointmentSelectedMusicPieceContext context) {
        this.selectedMusicPieceContext = context;
    }

    public void setOrgContext(final CreateOrEditAppointmentOrgContext context) {
        this.orgContext = context;
    }
}
