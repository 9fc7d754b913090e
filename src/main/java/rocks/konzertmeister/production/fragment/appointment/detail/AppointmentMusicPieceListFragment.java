/*
 * Lists the music pieces of the appointment selected in localStorage, with a text filter and
 * pull-to-refresh. The view model returns LiveData whose LOADING, SUCCESS and ERROR states drive
 * the progress bar, the adapter and the error helper. The adapter and view model are kept across
 * view recreation, and the reload flag, set by refresh or a pending refresh event, decides whether
 * a successful load replaces or extends the list.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.AppointmentMusicPieceListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentAppointmentMusicpiecelistBinding;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.MusicPieceListViewModel;

/**
 * Shows the musicpiece list within an appointment.
 */
public class AppointmentMusicPieceListFragment extends KmFragment {
    /**
     * True when the next successful load should replace the adapter's contents; set by
     * pull-to-refresh or a pending reload event and reset after a successful load.
     */
    private boolean reload = false;
    private AppointmentMusicPieceListItemAdpater adapter;
    private EditText filter;
    private FragmentAppointmentMusicpiecelistBinding binding;
    private MusicPieceListViewModel pageViewModel;
    /**
     * Adapter, view model and this flag outlive the view, so the first onCreateView loads and
     * later ones load only when a reload is requested.
     */
    private boolean firstInit = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_appointment_musicpiecelist, container, false);

        setToolbarTitle(getString(R.string.sw_musicpieces));
        // initUI must run before any load, because it creates the adapter that the load observer
        // clears and fills.
        initUI();

        if(pageViewModel == null) {
            pageViewModel = new MusicPieceListViewModel(getContext(), musicPieceRestService, tagRestService);
        }

        // The playlist name appears as a header only when the appointment has a playlist;
        // otherwise the header keeps its layout visibility.
        if(localStorage.getSelectedAppointment().getPlaylist() != null) {
            binding.sectionHeader.setText(localStorage.getSelectedAppointment().getPlaylist().getName());
            binding.sectionHeader.setVisibility(View.VISIBLE);
        }

        initPullRefresh();

        // shouldRefresh overwrites reload, so a pending event forces a clearing reload even after
        // the first load, and the same value is passed on to the view model.
        reload = eventService.shouldRefresh(EventType.RELOAD_APPOINTMENT_MUSICPIECE_LIST);
        if(reload || firstInit) {
            loadMusicPieces();
            firstInit = false;
        }

        filter = binding.filter;

        // Each text change reapplies the adapter's filter to the full text typed so far.
        filter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return binding.getRoot();
    }

    private void loadMusicPieces() {
        Activity activity = this.getActivity();
        // LOADING shows the progress bar, SUCCESS fills the adapter, and ERROR hands the failure
        // to ListViewErrorDisplayHelper with the activity captured above.
        pageViewModel.loadAppointmentMusicPieces(reload, localStorage.getSelectedAppointment().getId())
                .observe(this, musicPieceDtoKmApiData -> {
                    switch (musicPieceDtoKmApiData.getStatus()) {
                        case SUCCESS:
                            // Without reload the new pieces are appended: a first load of 4 pieces
                            // into the empty adapter shows 4, while a refresh with reload true
                            // clears first so the list does not grow to 8.
                            if (reload) {
                                adapter.clear();
                            }
                            adapter.addMusicPieces(musicPieceDtoKmApiData.getData());
                            adapter.notifyDataSetChanged();
                            // Recomputed after each success so the empty hint follows the adapter
                            // count.
                            binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            hideProgess(binding.progress);
                            binding.swiperefresh.setRefreshing(false);
                            reload = false;
                            break;
                        case ERROR:
                            ListViewErrorDisplayHelper listViewErrorDisplayHelper =
                                    new ListViewErrorDisplayHelper(binding.swiperefresh,
                                            activity, null, binding.progress);
                            listViewErrorDisplayHelper.handleError(musicPieceDtoKmApiData.getError());
                            break;
                        case LOADING:
                            showProgess(binding.progress);
                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * For all your initializing needs.
     */
    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        binding.appointmentMusicpiecelist.
                setLayoutManager(linearLayoutManager);

        if(adapter == null) {
            this.adapter = new AppointmentMusicPieceListItemAdpater(this.getContext(),
                    false);
        }

        // Uses the retained adapter's count so a recreated view shows or hides the empty hint
        // before any new load arrives.
        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        binding.appointmentMusicpiecelist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_musicpieces);
        initClickListeners();
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    // Setting reload first makes the success branch clear the list before adding,
                    // and that branch also stops the refresh spinner.
                    reload = true;
                    loadMusicPieces();
                }

        );
    }

    private void initClickListeners() {

    }
}
