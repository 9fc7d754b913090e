/*
 * Feeds a two-tab pager for choosing music for an appointment: position 0 gives a playlist tab and
 * position 1 a music-pieces tab, and other positions give null. Each tab is created on first
 * request, kept in a field and reused after that. Both tabs share the org context and callback
 * given to the constructor. When a selected-music context exists, its playlist seeds the first tab
 * and its music pieces seed the second, so editing an appointment starts from its current choice.
 * Save and restore swallow IllegalStateException the same way the other pager adapters here do.
 */
package rocks.konzertmeister.production.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.appointment.create.musicpieceselection.MusicPieceSelectionMusicPiecesTabFragment;
import rocks.konzertmeister.production.fragment.appointment.create.musicpieceselection.MusicPieceSelectionPlaylistTabFragment;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentSelectedMusicPieceContext;

public class SelectPlaylistPagerAdapter extends FragmentStatePagerAdapter {

        private MusicPieceSelectionPlaylistTabFragment playlistTab;
        private MusicPieceSelectionMusicPiecesTabFragment musicPiecesTab;
        private FragmentCallback fragmentCallback;
        private CreateOrEditAppointmentSelectedMusicPieceContext selectedMusicPieceContext;
        private CreateOrEditAppointmentOrgContext orgContext;

        CharSequence[] Titles;
        int NumbOfTabs;


        public SelectPlaylistPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb, FragmentCallback fragmentCallback,  CreateOrEditAppointmentSelectedMusicPieceContext selectedMusicPieceContext,  CreateOrEditAppointmentOrgContext orgContext)
        {
            // Only the visible tab is resumed; off-screen tabs stay at STARTED.
            super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

            this.Titles = mTitles;
            this.NumbOfTabs = mNumbOfTabsumb;
            this.fragmentCallback = fragmentCallback;
            this.selectedMusicPieceContext = selectedMusicPieceContext;
            this.orgContext= orgContext;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    if (playlistTab == null) {
                        playlistTab = new MusicPieceSelectionPlaylistTabFragment();
                        playlistTab.setOrgContext(orgContext);
                        playlistTab.setFragmentCallback(fragmentCallback);
                        // A null context means a new appointment, and the tab then starts with no
                        // playlist preselected.
                        if(selectedMusicPieceContext != null) {
                            playlistTab.setSelectedPlaylist(selectedMusicPieceContext.getPlaylist());
                        }
                    }
                    return playlistTab;
                case 1:
                    if(musicPiecesTab == null) {

                        musicPiecesTab = new MusicPieceSelectionMusicPiecesTabFragment();
                        musicPiecesTab.setOrgContext(orgContext);
                        musicPiecesTab.setFragmentCallback(fragmentCallback);
                        // The same context object seeds both tabs, here with its piece list
                        // instead of its playlist.
                        if(selectedMusicPieceContext != null) {
                            musicPiecesTab.setSelectedMusicPieces(selectedMusicPieceContext.getMusicPieces());
                        }
                    }
                    return musicPiecesTab;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Indexed directly, so a title array shorter than NumbOfTabs throws
            // ArrayIndexOutOfBoundsException.
            return Titles[position];
        }

        @Override
        public int getCount() {
            return NumbOfTabs;
        }

        @Override
        public Parcelable saveState()
        {
            // An IllegalStateException from the superclass yields an empty Bundle, so nothing is
            // restored later but the save does not fail.
            try {
                return super.saveState();
            } catch (IllegalStateException x) {
                return new Bundle();
            }
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader)
        {
            // A restore failure is swallowed, leaving the tabs to be rebuilt through getItem.
            try {
                super.restoreState(state, loader);
            } catch (IllegalStateException ignored) {

            }
        }
    }
