/*
 * Shows a paged list of the parent organisation's music pieces, from which the user multi-selects
 * pieces for an appointment. The list can be narrowed by a text term and by tag chips.
 * loadMusicPieces observes the view model's LiveData: the first result creates the adapter and
 * later results are appended. The endless scroll listener asks for further pages through loadMore.
 * A text or tag change sets the reload flag, which makes the next successful result clear the list
 * instead of appending to it. On approve, the selection goes back to the callback. setOrgContext
 * must be called before the view is created.
 */
package rocks.konzertmeister.production.fragment.appointment.create.musicpieceselection;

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

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.ChipSelectionAdapter;
import rocks.konzertmeister.production.adapter.MusicPieceMultiSelectionListItemAdapter;
import rocks.konzertmeister.production.adapter.PagedMultiSelectionContext;
import rocks.konzertmeister.production.databinding.FragmentAppointmentCreateSelectMusicpieceBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.MusicPieceListViewModel;
import rocks.konzertmeister.production.listener.EndlessScrollListener;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentSelectedMusicPieceContext;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class MusicPieceSelectionMusicPiecesTabFragment extends KmCancelApproveFragment {

    private FragmentAppointmentCreateSelectMusicpieceBinding binding;

    private MusicPieceListViewModel pageViewModel;
    private MusicPieceMultiSelectionListItemAdapter adapter;
    private ChipSelectionAdapter<TagDto> tagAdapter;
    private EndlessScrollListener scrollListener;
    private FragmentCallback fragmentCallback;
    private CreateOrEditAppointmentOrgContext orgContext;
    private List<MusicPieceDto> selectedMusicPieces;
    /**
     * Tags chosen in the chip group; read again before each page request.
     */
    private List<TagDto> filterTags;
    /**
     * Set by a filter change and cleared by the first successful result of the load that follows.
     */
    private boolean reload;
    /**
     * Current text filter, null when the field is empty. Paging reuses it so later pages keep the
     * same filter.
     */
    private String filterTerm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupToolbar(null, null);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_create_select_musicpiece, container, false);
        initUI();
        // The view model is created once per fragment instance and reused when the view is
        // recreated.
        if (pageViewModel == null) {
            pageViewModel = new MusicPieceListViewModel(getContext(), musicPieceRestService, tagRestService);
        }
        // Tags and the first page load independently. The first page always starts with no text
        // and no tags.
        loadMusicPieceTags();
        loadMusicPieces(null, null);
        return binding.getRoot();
    }

    private void initUI() {

        binding.filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Not needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters the list. Clearing the text reloads only if a filter
                // was active, so empty-to-empty changes do nothing.
                if (s != null && s.length() >= 1) {
                    // Tells this load's SUCCESS to clear the list instead of appending.
                    reload = true;
                    filterTerm = String.valueOf(s);
                    // Each keystroke starts a new load with the tags as last recorded in
                    // filterTags.
                    loadMusicPieces(filterTerm, filterTags);
                } else if (filterTerm != null) {
                    reload = true;
                    filterTerm = null;
                    loadMusicPieces(null, filterTags);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing
            }

        });

        // On view recreation, the existing adapter and its items are attached to the new list
        // view.
        if (adapter != null) {
            binding.musicpiecelist.setAdapter(adapter);
        }

        initScrollListener();
    }

    private void initScrollListener() {
        scrollListener = new EndlessScrollListener(binding.musicpiecelist, null) {
            @Override
            public boolean onLoadMore(int page) {
                // Tags are read fresh from the chips before each page request, so paging follows
                // the current chip selection.
                if (tagAdapter != null) {
                    filterTags = tagAdapter.getSelectedItems();
                }
                loadMore(filterTerm, filterTags);
                return true;
            }
        };
        // The scroll listener is given a page size of 20.
        scrollListener.setPageSize(20);
        binding.musicpiecelist.setOnScrollListener(scrollListener);
    }

    private void loadMusicPieceTags() {
        Activity activity = getActivity();
        Context context = getContext();
        pageViewModel.loadOrgMusicPieceTags(true, orgContext.getParentContext())
                .observe(this, listResource -> {
                    switch (listResource.getStatus()) {
                        case SUCCESS:
                            // The chip adapter is rebuilt on each successful tag result. Each chip
                            // change records the selection, sets reload and reloads from the first
                            // page with the current text.
                            tagAdapter = new ChipSelectionAdapter<>(listResource.getData(), binding.filterGroupTags, context, false, true, false);
                            tagAdapter.getCheckChanged().subscribe(dto -> {
                                filterTags = tagAdapter.getSelectedItems();
                                reload = true;
                                loadMusicPieces(filterTerm, filterTags);
                            });
                            break;
                        case LOADING:
                            showProgess(binding.progress);
                            break;
                        case ERROR:
                            new ErrorDisplayHelper(activity).handleError();
                            break;
                    }
                });
    }

    private void loadMusicPieces(String filterTerm, List<TagDto> tags) {
        Activity activity = getActivity();
        // Empty or null tag lists are sent as null rather than an empty list.
        List<Long> tagsIds = CollectionUtil.isNotEmpty(tags) ? new IdExtractorUtil<TagDto>().extractIds(tags) : null;
        // Kept per load and only for its first page; later pages arrive on the same LiveData.
        final boolean[] clearFirst = {reload};
        pageViewModel.loadOrgMusicPieces(true, orgContext.getParentContext(), filterTerm, tagsIds)
                .observe(this, listResource -> {
                    switch (listResource.getStatus()) {
                        case SUCCESS:
                            if (clearFirst[0] && adapter != null) {
                                adapter.clear();
                                clearFirst[0] = false;
                                reload = false;
                            }
                            List<MusicPieceDto> musicPieces = listResource.getData();

                            // A result of fewer than 10 items tells the scroll listener the end is
                            // reached. For example, 7 results stop paging, while 10 or more leave
                            // it open.
                            if (musicPieces.size() < 10) {
                                scrollListener.endReached();
                            }

                            // The first result creates and attaches the adapter; later ones append
                            // to it.
                            if (this.adapter == null) {
                                this.adapter = new MusicPieceMultiSelectionListItemAdapter(getContext(), R.layout.fragment_musicpiece_multiselect_list_item, musicPieces);
                                binding.musicpiecelist.setAdapter(adapter);
                            } else {
                                this.adapter.addMusicPieces(musicPieces);
                            }

                            // Preselection is applied again after each page, so pieces chosen
                            // earlier get checked once they appear.
                            if (this.selectedMusicPieces != null) {
                                adapter.preselect(selectedMusicPieces);
                            }
                            adapter.notifyDataSetChanged();
                            // The no-data view shows when the adapter holds no items after this
                            // result.
                            binding.noData.setVisibility(this.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                            hideProgess(binding.progress);
                            // Clears the loading state so the listener can request the next page.
                            scrollListener.setLoading(false);

                            break;
                        case LOADING:
                            showProgess(binding.progress);
                            break;
                        case ERROR:
                            new ErrorDisplayHelper(activity).handleError();
                            break;
                    }
                });
    }

    private void loadMore(String filterTerm, List<TagDto> tags) {
        Activity activity = getActivity();
        List<Long> tagsIds = CollectionUtil.isNotEmpty(tags) ? new IdExtractorUtil<TagDto>().extractIds(tags) : null;
        // Data for these pages is appended by the observer in loadMusicPieces, so this observer
        // handles only progress and errors.
        pageViewModel.more(orgContext.getParentContext(), filterTerm, tagsIds).observe(this,
                listResource -> {
                    switch (listResource.getStatus()) {
                        case LOADING:
                            showProgess(binding.progress);
                            break;
                        case ERROR:
                            new ErrorDisplayHelper(activity).handleError();
                            break;
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Before the first page arrives there is no adapter, so every item goes to the base class
        // and approve does nothing here.
        if (adapter == null) {
            return super.onOptionsItemSelected(item);
        }
        PagedMultiSelectionContext<MusicPieceDto> selectionContext = adapter.getSelection();

        // A null selection becomes an empty list, so the callback always gets a list.
        List<MusicPieceDto> selectedMusicPieces = selectionContext.getSelection() != null ? selectionContext.getSelection() : new ArrayList<>();
        // The playlist is null because this tab returns only pieces.
        CreateOrEditAppointmentSelectedMusicPieceContext rv = new CreateOrEditAppointmentSelectedMusicPieceContext(null, selectedMusicPieces);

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
     * Pieces to precheck in each loaded page; the list is kept by reference.
     */
    public void setSelectedMusicPieces(List<MusicPieceDto> mps) {
        this.selectedMusicPieces = mps;
    }
}
