/*
 * Lists the parent organisation's playlists so the user can pick one for an appointment.
 * loadPlaylists fetches the playlists through the REST service on an IO thread and delivers them
 * on the main thread. There it builds the adapter and preselects any earlier choice. On approve,
 * the current choice is sent to the callback and the parent's back stack is popped. setOrgContext
 * must be called before the view is created.
 */
package rocks.konzertmeister.production.fragment.appointment.create.musicpieceselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.CreateAppointmentPlaylistListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentSelectedMusicPieceContext;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;

public class MusicPieceSelectionPlaylistTabFragment extends KmCancelApproveFragment {

    private CreateAppointmentPlaylistListItemAdapter adapter;
    private FragmentCallback fragmentCallback;
    /**
     * Latest list from the service; each onNext replaces it.
     */
    private List<PlaylistDto> allPlaylists;
    private ListView playlistListView;
    private CreateOrEditAppointmentOrgContext orgContext;
    private PlaylistDto selectedPlaylist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setupToolbar(null, null);

        final View v = inflater.inflate(R.layout.fragment_appointment_create_select_playlist, container, false);

        playlistListView = v.findViewById(R.id.fragment_appointment_create_selection_playlist_list);
        loadPlaylists();
        return v;
    }

    private void loadPlaylists() {
        // The request runs on the IO scheduler, and results come back on the main thread because
        // they touch views.
        musicPieceRestService.getPlaylistsOfOrg(orgContext.getParentContext()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PlaylistDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Nothing
                    }

                    @Override
                    public void onNext(List<PlaylistDto> playlistDtoList) {
                        allPlaylists = playlistDtoList;

                        // Each emission builds a new adapter that replaces the previous one.
                        adapter = new CreateAppointmentPlaylistListItemAdapter(getContext(), R.layout.fragment_appointment_create_select_playlist_list_item, allPlaylists);

                        // The choice passed in through setSelectedPlaylist is marked in the fresh
                        // list.
                        if (selectedPlaylist != null) {
                            adapter.preselect(selectedPlaylist);
                        }
                        playlistListView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error no adapter is set, so approve falls back to selectedPlaylist.
                        new ErrorDisplayHelper(getContext()).handleErrorWithThrowable(e);
                    }

                    @Override
                    public void onComplete() {
                        // Nothing
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The adapter only exists after playlists have loaded; until then the earlier choice is
        // kept. It is read before the switch for every menu item.
        PlaylistDto selectedPl = adapter != null ? adapter.getSelection() : selectedPlaylist;

        // The music piece list is null because this tab returns only a playlist, which itself may
        // be null when nothing was chosen.
        CreateOrEditAppointmentSelectedMusicPieceContext rv = new CreateOrEditAppointmentSelectedMusicPieceContext(selectedPl, null);

        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                fragmentCallback.onCloseFragment(false, rv);

                resetNavigation();
                // The parent fragment's manager is popped because this tab is hosted inside a
                // parent fragment.
                getParentFragment().getFragmentManager().popBackStack();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void setOrgContext(CreateOrEditAppointmentOrgContext orgContext) {
        this.orgContext = orgContext;
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    /**
     * An earlier choice, used both to preselect a row and as the result when the list has not
     * loaded.
     */
    public void setSelectedPlaylist(PlaylistDto playlist) {
        this.selectedPlaylist = playlist;
    }
}
