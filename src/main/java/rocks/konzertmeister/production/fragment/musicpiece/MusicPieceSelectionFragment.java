/*
 * Lists music pieces for the playlist selected in local storage so several can be picked and
 * handed back through a callback. The list is paged by an endless scroll listener and filtered by
 * a text term and by tag chips built from the parent org's music piece tags. filterTerm,
 * filterTags and the reload flag are shared by the text watcher, the chip listener and the scroll
 * listener, and each filter change starts a fresh load. Pages after the first are requested
 * through loadMore but arrive through the observer set up in loadMusicPieces. On approve, the
 * adapter's selection goes to the fragmentCallback, which must be set beforehand, and the screen
 * is popped.
 */
package rocks.konzertmeister.production.fragment.musicpiece;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.ChipSelectionAdapter;
import rocks.konzertmeister.production.adapter.MusicPieceMultiSelectionListItemAdapter;
import rocks.konzertmeister.production.adapter.PagedMultiSelectionContext;
import rocks.konzertmeister.production.databinding.FragmentMusicpieceSelectionBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.MusicPieceListViewModel;
import rocks.konzertmeister.production.listener.EndlessScrollListener;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;

/**
 * Fragment to select music pieces for the selected playlist.
 */
public class MusicPieceSelectionFragment extends KmCancelApproveFragment {

    private FragmentMusicpieceSelectionBinding binding;
    private EndlessScrollListener scrollListener;
    /**
     * Read at the start of each load to decide whether that load's first result replaces the list
     * instead of extending it.
     */
    private boolean reload;
    private MusicPieceMultiSelectionListItemAdapter adapter;
    /**
     * Null means no text filter.
     */
    private String filterTerm;
    private ChipSelectionAdapter<TagDto> tagAdapter;
    private List<TagDto> filterTags;

    private MusicPieceListViewModel pageViewModel;
    private FragmentCallback fragmentCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_musicpiece_selection, container, false);
        setupToolbar(null, getString(R.string.sw_up_add));
        setHasOptionsMenu(true);
        initUI();
        // The view model is kept across rebuilt views, so its state outlives a single view.
        if (this.pageViewModel == null) {
            this.pageViewModel = new MusicPieceListViewModel(getContext(), musicPieceRestService, tagRestService);
        }

        loadMusicPieceTags();

        // A new view needs its own adapter, which is created from the next result.
        this.adapter = null;
        // The first load after building the view runs with no term and no tags.
        loadMusicPieces(null, null);
        return binding.getRoot();
    }

    private void initUI() {
        binding.filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // An empty field reloads only if a term was set before. Clearing "bach" to "" sets
                // the term to null and reloads once; a further empty callback does nothing.
                if (sequence == null || sequence.length() < 1) {
                    if (filterTerm != null) {
                        reload = true;
                        filterTerm = null;
                        loadMusicPieces(filterTerm, filterTags);
                    }
                } else {
                    reload = true;
                    // Each non-empty change starts a load, so typing "bach" starts four.
                    filterTerm = String.valueOf(sequence);
                    loadMusicPieces(filterTerm, filterTags);
                }
            }
        });
        initScrollListener();
    }

    private void initScrollListener() {
        scrollListener = new EndlessScrollListener(binding.musicpiecelist, null) {
            @Override
            public boolean onLoadMore(int page) {
                // The live chip selection is preferred once the tag adapter exists. Before that,
                // the stored filterTags are used.
                List<TagDto> tags = tagAdapter != null ? tagAdapter.getSelectedItems() : filterTags;
                filterTags = tags;
                loadMore(filterTerm, filterTags);
                return true;
            }
        };
        // Results are requested in pages of ten.
        scrollListener.setPageSize(10);
        binding.musicpiecelist.setOnScrollListener(scrollListener);
    }

    private void loadMusicPieces(final String term, final List<TagDto> tags) {

        final Activity activity = getActivity();

        // A null or empty tag list becomes null ids, so no tag filter is sent.
        List<Long> tagIds = CollectionUtil.isNotEmpty(tags) ? new IdExtractorUtil<TagDto>().extractIds(tags) : null;

        // Kept per load and only for its first page; later pages arrive on the same LiveData.
        final boolean[] clearFirst = {reload};
        pageViewModel.loadMusicPieceCandidatesOfPlaylist(true, localStorage.getSelectedPlaylist().getId(), term, tagIds).observe(this, data -> {
            switch (data.getStatus()) {
                case ERROR:
                    new ErrorDisplayHelper(activity).handleError();
                    break;
                case SUCCESS:
                    // The old rows are cleared only on this load's first success, and only if an
                    // adapter already holds them.
                    if (clearFirst[0] && adapter != null) {
                        adapter.clear();
                    }
                    clearFirst[0] = false;
                    List<MusicPieceDto> musicPiecesToDisplay = data.getData();
                    if (musicPiecesToDisplay.size() < 1) {
                        // An empty page tells the scroll listener to stop asking for more.
                        scrollListener.endReached();
                    }
                    // The first result creates the adapter and attaches it to the list. Later
                    // results are appended.
                    if (this.adapter == null) {
                        adapter = new MusicPieceMultiSelectionListItemAdapter(getContext(), R.layout.fragment_musicpiece_multiselect_list_item, musicPiecesToDisplay);
                        binding.musicpiecelist.setAdapter(adapter);
                    } else {
                        adapter.addMusicPieces(musicPiecesToDisplay);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty-state view shows only when the adapter holds no rows after this
                    // result.
                    binding.noData.setVisibility(this.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(binding.progress);
                    // Clearing the loading flag lets the scroll listener ask for the next page.
                    scrollListener.setLoading(false);
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }

    private void loadMore(final String term, final List<TagDto> tags) {
        final Activity activity = getActivity();
        List<Long> tagIds = CollectionUtil.isNotEmpty(tags) ? new IdExtractorUtil<TagDto>().extractIds(tags) : null;

        // Only error and loading are handled here; successful pages reach the list through the
        // loadMusicPieces observer.
        pageViewModel.moreForPlaylist(localStorage.getSelectedPlaylist().getId(), term, tagIds).observe(this, data -> {
            switch (data.getStatus()) {
                case ERROR:
                    new ErrorDisplayHelper(activity).handleError();
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }

    private void loadMusicPieceTags() {
        final Activity activity = getActivity();
        final Context context = getContext();
        pageViewModel.loadOrgMusicPieceTags(true, localStorage.getSelectedParentOrg().getId()).observe(this, data -> {
            switch (data.getStatus()) {
                case ERROR:
                    new ErrorDisplayHelper(activity).handleError();
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
                case SUCCESS:
                    // The chip group is rebuilt from the org's tags on each successful tag load.
                    tagAdapter = new ChipSelectionAdapter<>(data.getData(), binding.filterGroupTags, context, false, true, false);

                    // Each chip toggle stores the new selection and reloads from the start,
                    // keeping the current text term.
                    tagAdapter.getCheckChanged().subscribe(tagDto -> {
                        this.filterTags = tagAdapter.getSelectedItems();
                        reload = true;
                        loadMusicPieces(this.filterTerm, filterTags);
                    });
                    break;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            // With nothing loaded yet, approve is consumed and the screen stays open.
            if (adapter == null) {
                return true;
            }
            PagedMultiSelectionContext context = adapter.getSelection();
            // The selection is taken from the adapter at approve time, so it includes rows picked
            // on any page loaded so far.
            this.fragmentCallback.onCloseFragment(false, context.getSelection());
            resetNavigation();
            getFragmentManager().popBackStack();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }
}
