/*
 * Adds a music piece to the selected parent organisation, either by picking one from a search or
 * by entering it by hand. Search input is debounced and shown in a single-selection adapter. On
 * approve, a picked piece with a negative id is copied in from the external source, and any other
 * picked piece is linked by its id. Manual mode validates the bound form fields and then creates a
 * new piece. Each success posts RELOAD_ORG_MUSICPIECES_LIST and pops the fragment. The approve
 * item is disabled while a request runs and is enabled again on failed validation or error.
 */
package rocks.konzertmeister.production.fragment.musicpiece;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MusicPieceSingleSelectionListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentMusicpieceCreateBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgMusicPieceViewModel;
import rocks.konzertmeister.production.model.musicpiece.DifficultyLevel;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceType;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.util.MusicPieceDifficultyUtil;
import rocks.konzertmeister.production.util.MusicPieceTypeUtil;

/*
 * Create organisation music piece.
 */
public class CreateOrEditOrgMusicPieceFragment extends KmCancelApproveFragment {

    private FragmentMusicpieceCreateBinding binding;
    private ArrayAdapter<String> difficultyAdapter;
    private ArrayAdapter<String> typeAdapter;
    /**
     * Decides which path approve takes: true means the manual form, false means the search
     * selection.
     */
    private boolean manualMode = false;
    /**
     * Replaced on every search result and on cleared input; approve reads its current selection.
     */
    private MusicPieceSingleSelectionListItemAdapter musicPieceSingleSelectionListItemAdapter;
    /**
     * Delays searches while the user types; it is cleared in onDestroy.
     */
    private Handler searchInputHandler;

    CreateOrEditOrgMusicPieceViewModel pageViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_musicpiece_create, container, false);
        setupToolbar(null, getString(R.string.sw_up_save));
        setHasOptionsMenu(true);
        // initUI only registers listeners. They read pageViewModel when they fire, not when they
        // are registered.
        initUI();

        // Built once per fragment instance with the rest service, the parent organisation id taken
        // at this moment, and the context.
        if (pageViewModel == null) {
            pageViewModel = new CreateOrEditOrgMusicPieceViewModel();
            pageViewModel.setMusicPieceRestService(musicPieceRestService);
            pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());
            pageViewModel.setContext(getContext());
        }

        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initUI() {
        initClickListeners();
        Context context = getContext();

        binding.musicpieceSearch.setQueryHint(getString(R.string.wg_search_musicpieces));
        // Expands the search view so the input field shows as open right away.
        binding.musicpieceSearch.onActionViewExpanded();

        // Drops the current results by resetting the adapter and replacing it with an empty one.
        // Returning false leaves the SearchView's own close handling in place.
        binding.musicpieceSearch.setOnCloseListener(() -> {
            musicPieceSingleSelectionListItemAdapter.reset();
            musicPieceSingleSelectionListItemAdapter = new MusicPieceSingleSelectionListItemAdapter(context,
                    R.layout.fragment_musicpiece_singleselect_list_item, new ArrayList<>());
            musicPieceSingleSelectionListItemAdapter.notifyDataSetChanged();
            binding.musicpieceSearch.clearFocus();
            return false;
        });
        searchInputHandler = new Handler();

        binding.musicpieceSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchQuery) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchTerm) {
                // Each keystroke cancels the pending search and schedules a new one 1000 ms later.
                // Typing "Bach" within one second therefore runs a single search for "Bach".
                if (searchTerm.length() >= 1) {
                    searchInputHandler.removeCallbacksAndMessages(null);
                    searchInputHandler.postDelayed(() -> searchMusicPieces(searchTerm), 1000);
                    return true;
                }

                // Empty input cancels any pending search, hides the no-data hint and shows an
                // empty adapter, so no earlier selection remains.
                searchInputHandler.removeCallbacksAndMessages(null);
                binding.fMusicpieceListSearchNoData.setVisibility(View.GONE);
                musicPieceSingleSelectionListItemAdapter = new MusicPieceSingleSelectionListItemAdapter(context,
                        R.layout.fragment_musicpiece_singleselect_list_item, new ArrayList<>());
                binding.fMusicpieceListSearchresult.setAdapter(musicPieceSingleSelectionListItemAdapter);
                musicPieceSingleSelectionListItemAdapter.reset();
                musicPieceSingleSelectionListItemAdapter.notifyDataSetChanged();
                return true;
            }
        });

        List<String> difficultyLevels = new ArrayList<>();

        // Entries are added in DifficultyLevel.values() order, so a spinner position maps back
        // through values()[pos]. For example, position 0 is the first constant.
        for (DifficultyLevel difficultyLevelValue : DifficultyLevel.values()) {
            difficultyLevels.add(getString(MusicPieceDifficultyUtil.getMusicPieceDifficultyStringValue(difficultyLevelValue)));
        }

        this.difficultyAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, difficultyLevels);
        binding.createMusicpieceDifficultyLevelSpinner.setAdapter(this.difficultyAdapter);
        binding.createMusicpieceDifficultyLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Besides storing the level, the chosen label is mirrored into the text view
                // beside the spinner.
                pageViewModel.setSelectedDifficultyLevel(DifficultyLevel.values()[pos]);
                binding.musicpieceDifficultySelected.setText(getString(MusicPieceDifficultyUtil.getMusicPieceDifficultyStringValue(DifficultyLevel.values()[pos])));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                pageViewModel.setSelectedDifficultyLevel(null);
            }
        });

        List<String> types = new ArrayList<>();

        // Same position-to-constant mapping as the difficulty spinner, here using
        // MusicPieceType.values().
        for (MusicPieceType type : MusicPieceType.values()) {
            types.add(getString(MusicPieceTypeUtil.getMusicPieceTypeStringValue(type)));
        }

        typeAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, types);
        binding.createMusicpieceTypeSpinner.setAdapter(typeAdapter);
        binding.createMusicpieceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                pageViewModel.setSelectedType(MusicPieceType.values()[pos]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                pageViewModel.setSelectedType(null);
            }
        });

        // The terms checkbox alone decides whether approve is enabled. The null check covers the
        // menu not being built yet.
        binding.touCreateMusicpieceBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && approveItem != null) {
                approveItem.setEnabled(true);
            } else if (approveItem != null) {
                approveItem.setEnabled(false);
            }
        });
        // The terms box can only be ticked while the piece is visible in search. When the piece is
        // not visible, approve is enabled whatever the terms box says. When it is visible, approve
        // follows the terms box, so visible plus unticked terms gives a disabled approve.
        binding.visbibleSearchCreateMusicpieceBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.touCreateMusicpieceBox.setEnabled(isChecked);
            this.pageViewModel.setVisibleInSearch(isChecked);
            if (!isChecked && approveItem != null) {
                approveItem.setEnabled(true);
            } else if (isChecked && approveItem != null) {
                approveItem.setEnabled(binding.touCreateMusicpieceBox.isChecked());
            }
        });
    }

    /**
     * Each call replaces the earlier observer of the view model's one result. On success a fresh
     * adapter is built for the result, and a null list counts as empty, which shows the no-data
     * hint.
     */
    private void searchMusicPieces(String searchTerm) {
        Context context = getContext();
        KmApiLiveData<List<MusicPieceDto>> musicPieces = pageViewModel.loadMusicPiecesBySearchTerm(searchTerm);
        musicPieces.removeObservers(this);
        musicPieces
                .observe(this, musicPieceDtos -> {
                    switch (musicPieceDtos.getStatus()) {
                        case SUCCESS:
                            List<MusicPieceDto> musicPiecesList = musicPieceDtos.getData();

                            if (musicPiecesList == null) {
                                musicPiecesList = new ArrayList<>();
                            }

                            musicPieceSingleSelectionListItemAdapter = new MusicPieceSingleSelectionListItemAdapter(context, R.layout.fragment_musicpiece_singleselect_list_item, musicPiecesList);
                            binding.fMusicpieceListSearchresult.setAdapter(musicPieceSingleSelectionListItemAdapter);

                            // The no-data hint shows only for an empty or null result; a non-empty
                            // result hides it.
                            binding.fMusicpieceListSearchNoData.setVisibility(musicPiecesList.isEmpty() ? View.VISIBLE : View.GONE);
                            hideProgess(binding.progress);
                            break;
                        case ERROR:
                            hideProgess(binding.progress);
                            new ErrorDisplayHelper(context).handleError();
                            break;
                        case LOADING:
                            // The progress bar stays shown until SUCCESS or ERROR hides it.
                            showProgess(binding.progress);
                            break;
                        default:
                            break;
                    }
                });
    }

    private void initClickListeners() {
        // Switches to manual entry by hiding the search and its results and showing the input
        // form. Approve is disabled here, and only the checkbox listeners enable it again.
        binding.musicpieceManuellInput.setOnClickListener(view -> {
            manualMode = true;
            binding.musicpieceManuellInput.setVisibility(View.GONE);
            binding.fMusicpieceListSearchNoData.setVisibility(View.GONE);
            binding.musicpieceSearch.setVisibility(View.GONE);
            binding.musicpieceInputOrgLayout.setVisibility(View.VISIBLE);
            binding.musicpieceSearchInput.setVisibility(View.VISIBLE);
            binding.fMusicpieceListSearchresult.setVisibility(View.GONE);

            if (approveItem != null) approveItem.setEnabled(false);
        });

        // Switches back to search and enables approve. Approve still does nothing without a
        // selection, because onOptionsItemSelected returns early in that case.
        binding.musicpieceSearchInput.setOnClickListener(view -> {
            manualMode = false;
            binding.musicpieceManuellInput.setVisibility(View.VISIBLE);
            binding.fMusicpieceListSearchNoData.setVisibility(View.VISIBLE);
            binding.musicpieceSearch.setVisibility(View.VISIBLE);
            binding.musicpieceInputOrgLayout.setVisibility(View.GONE);
            binding.musicpieceSearchInput.setVisibility(View.GONE);
            binding.fMusicpieceListSearchresult.setVisibility(View.VISIBLE);

            if (approveItem != null) approveItem.setEnabled(true);
        });
    }

    /**
     * The name and the composer's last name need at least 3 characters, and a type must be chosen;
     * "Ave" passes and "Av" fails. Each failure shows a hint and enables approve again, because
     * the approve handler disabled it.
     */
    private void createMusicPiece() {
        Context context = this.getContext();
        if (pageViewModel.getName().get() == null || pageViewModel.getName().get().length() < 3) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
            return;
        }
        if (pageViewModel.getComposerLastName().get() == null || pageViewModel.getComposerLastName().get().length() < 3) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
            return;
        }
        if (pageViewModel.getSelectedType() == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
            return;
        }

        // On ERROR, a server error body is shown when present; otherwise a generic create error is
        // shown with the throwable. Approve is enabled again so the user can retry.
        pageViewModel.createOrgMusicPiece().observe(this, musicPiece -> {
            switch (musicPiece.getStatus()) {
                case LOADING:

                    break;
                case SUCCESS:
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_MUSICPIECES_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;
                case ERROR:
                    if (musicPiece.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(musicPiece.getErrorBody());
                    } else {
                        new ErrorDisplayHelper(context,
                                getString(R.string.err_create_message_header),
                                getString(R.string.err_create_message_message))
                                .handleErrorWithThrowable(musicPiece.getError());
                    }

                    approveItem.setEnabled(true);
                    break;
            }
        });
    }

    /**
     * Links an existing piece by its id. Any error shows the generic error display and enables
     * approve again.
     */
    private void addOrgMusicPiece(Long musicpieceId, Long parentOrgId) {
        Context context = getContext();

        pageViewModel.addOrgMusicPiece(musicpieceId, parentOrgId)
                .observe(this, musicPiece -> {
                    switch (musicPiece.getStatus()) {
                        case LOADING:

                            break;
                        case SUCCESS:
                            eventService.addRefreshEvent(EventType.RELOAD_ORG_MUSICPIECES_LIST);
                            resetNavigation();
                            getFragmentManager().popBackStack();
                            break;
                        case ERROR:
                            new ErrorDisplayHelper(context).handleError();
                            approveItem.setEnabled(true);
                            break;
                    }
                });
    }

    private void createOrgMusicPieceFromExternal(MusicPieceDto musicPiece) {
        Context context = getContext();
        // Reads the parent organisation again so the request uses the organisation selected now,
        // not the one stored when the view model was built.
        pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());
        pageViewModel.createOrgMusicPieceFromExternal(musicPiece).observe(this, kmData -> {
            switch (kmData.getStatus()) {
                case LOADING:

                    break;
                case SUCCESS:
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_MUSICPIECES_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;
                case ERROR:
                    if (kmData.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(kmData.getErrorBody());
                    } else {
                        new ErrorDisplayHelper(context,
                                getString(R.string.err_create_message_header),
                                getString(R.string.err_create_message_message))
                                .handleErrorWithThrowable(kmData.getError());
                    }
                    if (approveItem != null) approveItem.setEnabled(true);
                    break;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // Disabled first so a second tap cannot start a second request. Every path that
                // ends without starting a request enables it again.
                this.approveItem.setEnabled(false);

                if (!this.manualMode) {
                    // With no adapter or no selection, nothing is sent and approve is enabled
                    // again.
                    if (musicPieceSingleSelectionListItemAdapter == null || musicPieceSingleSelectionListItemAdapter.getSelection() == null) {
                        this.approveItem.setEnabled(true);
                        return true;
                    }
                    // a negative id marks a music piece from an external source
                    if (musicPieceSingleSelectionListItemAdapter.getSelection() != null
                        && musicPieceSingleSelectionListItemAdapter.getSelection().getId() != null
                        && musicPieceSingleSelectionListItemAdapter.getSelection().getId() < 0) {
                        createOrgMusicPieceFromExternal(musicPieceSingleSelectionListItemAdapter.getSelection());
                    } else if (musicPieceSingleSelectionListItemAdapter.getSelection() != null) {
                        addOrgMusicPiece(musicPieceSingleSelectionListItemAdapter.getSelection().getId(), localStorage.getSelectedParentOrg().getId());
                    }
                } else {
                    createMusicPiece();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        resetNavigation();
        // Drops any delayed search so it cannot run after the fragment is destroyed.
        if (searchInputHandler != null) searchInputHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
