/*
 * Lists the music pieces played at the selected appointment and lets the user save them.
 * onCreateView binds the list and adapter, creates the view model once and loads the pieces on
 * first creation or when a reload event is pending; pull-to-refresh forces a reload. The approve
 * action sends the adapter's pieces for the appointment and, on success, queues a playlist refresh
 * and leaves the screen.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.PLayedAppointmentMusicPieceListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentAppointmentPlayedMusicpiecelistBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.AppointmentPlayedMusicPieceListViewModel;
import rocks.konzertmeister.production.model.musicpiece.CreatePlayedMusicPiecesInputDto;

public class PlayedAppointmentMusicPieceListFragment extends KmCancelApproveFragment {
    private FragmentAppointmentPlayedMusicpiecelistBinding binding;
    private AppointmentPlayedMusicPieceListViewModel pageViewModel;
    private PLayedAppointmentMusicPieceListItemAdpater adapter;
    /**
     * When true, the next successful load clears the adapter before adding; it is reset after
     * every success.
     */
    private boolean reload = false;
    /**
     * Forces the first load for this fragment instance; later view re-creations load only when a
     * reload is requested.
     */
    private boolean firstInit= true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_played_musicpiecelist, container, false);
        setupToolbar(getString(R.string.sw_musicpieces), getString(R.string.sw_save));

        initUI();

        if(pageViewModel == null)
            pageViewModel = new AppointmentPlayedMusicPieceListViewModel(getContext(), musicPieceRestService);

        initPullRefresh();
        // A reload event queued elsewhere forces a fresh load even when the fragment instance is
        // reused.
        reload = eventService.shouldRefresh(EventType.RELOAD_PLAYED_APPOINTMENT_MUSICPIECE_LIST);

        // With neither flag set, the returning view shows what the retained adapter already holds.
        if(reload || this.firstInit) {
            loadPlayedMusicPieces();
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadPlayedMusicPieces(){
        Activity activity = getActivity();
        // Observed with the fragment as lifecycle owner; LOADING shows progress, SUCCESS fills the
        // list, ERROR hands the error to the list error helper.
        pageViewModel.loadPlayedAppointmentMusicPieces(reload, localStorage.getSelectedAppointment().getId()).observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    // Without reload the new pieces are appended to the items already in the
                    // adapter.
                    if(reload)
                        adapter.clear();
                    adapter.addMusicPieces(data.getData());
                    adapter.notifyDataSetChanged();
                    // The no-data label tracks the adapter count after each load, e.g. visible for
                    // zero pieces.
                    binding.noData.setVisibility((adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE));
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress).handleError(data.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }

    private void initUI() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.playedAppointmentMusicpiecelist.setLayoutManager(mLayoutManager);

        // The adapter is kept across view re-creation so the list survives returning to this
        // fragment.
        if(adapter == null)
            adapter = new PLayedAppointmentMusicPieceListItemAdpater(getContext());

        binding.noData.setVisibility((adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE));
        binding.playedAppointmentMusicpiecelist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_musicpieces);

        initClickListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() != R.id.menu_approve_approve){
            return super.onOptionsItemSelected(item);
        } else {
            // Disabled so repeated taps cannot send several saves; it is re-enabled only on ERROR.
            approveItem.setEnabled(false);

            adapter.getSelectedPlayedMusicPieceIds().toString();
            updatePlayedMusicPieces();
            return true;
        }
    }

    private void initClickListeners() {
    }

    private void updatePlayedMusicPieces(){
        CreatePlayedMusicPiecesInputDto dto = new CreatePlayedMusicPiecesInputDto();
        // Sends the pieces as held by the adapter, together with the selected appointment's id.
        dto.setPlayedMusicPieces(adapter.getPlayedMusicPieces());
        dto.setAppointmentId(localStorage.getSelectedAppointment().getId());

        Context context = getContext();
        pageViewModel.savePlayedMusicPiecesOfAppointment(dto).observe(this, response -> {
            switch (response.getStatus()) {
                case SUCCESS:
                    eventService.addRefreshEvent(EventType.RELOAD_PLAYLIST_LIST);
                    Toast.makeText(context, context.getString(R.string.suc_save), Toast.LENGTH_LONG).show();
                    // Navigation is reset before leaving the screen via the back stack.
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;
                case ERROR:
                    new ErrorDisplayHelper(context).handleError(response.getErrorBody());
                    approveItem.setEnabled(true);
                    break;
            }
        });
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(() -> {
            // Setting reload makes the refreshed result replace the list instead of appending to
            // it.
            reload = true;
            loadPlayedMusicPieces();
        });
    }
}
