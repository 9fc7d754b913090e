/*
 * Shows the selected parent organisation's music pieces in a scrolling list. The list can be
 * filtered by a search term typed into the filter field and by tag chips, and it supports
 * pull-to-refresh and paging at the bottom of the list. The create button, item taps and the
 * long-press menu appear only for users holding MUSICPIECE_MANAGE on that organisation. Text
 * changes, chip changes, pull-to-refresh and deletes all set the shared reload flag and call
 * loadMusicPieces, whose observer clears and refills the adapter. The adapter, view model,
 * consumers and flags are fields that outlive the inflated view, so a returning view reuses its
 * existing rows.
 */
package rocks.konzertmeister.production.fragment.musicpiece;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.ChipSelectionAdapter;
import rocks.konzertmeister.production.adapter.MusicPieceListItemAdpater;
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.databinding.FragmentMusicpiecelistBinding;
import rocks.konzertmeister.production.dialog.OrgMusicPieceContextAction;
import rocks.konzertmeister.production.dialog.OrgMusicPieceContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.MusicPieceListViewModel;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.roles.KmPermission;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class OrgMusicPieceListFragment extends KmFragment {

    /**
     * Rebound to a freshly inflated layout on every onCreateView, while the other fields keep
     * their values across view recreation.
     */
    private FragmentMusicpiecelistBinding binding;
    private MusicPieceListItemAdpater adapter;
    private MusicPieceListViewModel pageViewModel;

    /**
     * Null until the first successful tag load; the scroll listener and the chip subscription read
     * the selected tags from it.
     */
    private ChipSelectionAdapter<TagDto> tagAdapter;

    /**
     * Set before a full load so the view model receives true as its first argument and the rows
     * are cleared on success; reset to false after a successful music piece load.
     */
    private boolean reload = false;
    /**
     * Guarantees one initial load the first time the view is created, even when no refresh event
     * is pending.
     */
    private boolean firstInit = true;

    /**
     * Current search text, or null when the field is empty; paging reuses it so later pages keep
     * the same filter.
     */
    private String filterTerm;
    private List<TagDto> filterTags;
    /**
     * Kept as fields so the null checks in initClickListeners subscribe each consumer to the
     * adapter only once per fragment instance.
     */
    private Consumer<MusicPieceDto> openClickConsumer;
    private Consumer<MusicPieceDto> openContextLongClickConsumer;

    /**
     * True while a next-page request is pending, which stops the scroll listener from requesting
     * again on every scroll event; cleared on that page's SUCCESS.
     */
    private boolean loading = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Create View Element
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_musicpiecelist, container, false);

        setToolbarTitle(getString(R.string.sw_musicpieces));

        initUI();

        // Created once per fragment instance, so the same view model serves every recreated view.
        if (pageViewModel == null) {
            pageViewModel = new MusicPieceListViewModel(this.getContext(), musicPieceRestService, tagRestService);
        }

        initPullRefresh();

        // Asks the event service whether a refresh of this list was requested elsewhere; true
        // forces the load path below.
        this.reload = eventService.shouldRefresh(EventType.RELOAD_ORG_MUSICPIECES_LIST);

        // On a return with no pending refresh, the adapter keeps its old rows and no request is
        // sent.
        if (this.reload || firstInit) {
            loadMusicPieceTags();
            loadMusicPieces(null, null);
            firstInit = false;
        }

        return binding.getRoot();
    }

    /**
     * The parameters shadow the fields of the same names; callers pass either the current filters
     * or null for an unfiltered load. Null or empty tags are sent as null tag ids.
     */
    private void loadMusicPieces(String filterTerm, List<TagDto> tags) {
        Activity fragmentActivity = this.getActivity();
        List<Long> tagIds = null;

        if (CollectionUtil.isNotEmpty(tags)) {
            tagIds = new IdExtractorUtil<TagDto>().extractIds(tags);
        }

        // Each request keeps its own reload state, so every reload response replaces the rows.
        final boolean[] clearOnSuccess = {reload};

        //Subscribe to load music pieces
        pageViewModel.loadOrgMusicPieces(reload, localStorage.getSelectedParentOrg().getId(), filterTerm, tagIds).observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    // Only the first SUCCESS of a reload request clears the rows, because the flag
                    // is switched off at the end of this branch. Example: a pull refresh captures
                    // true, its first result replaces the list, and any later SUCCESS delivered to
                    // this same observer appends.
                    if (clearOnSuccess[0]) {
                        adapter.clear();
                    }

                    adapter.addMusicPieces(result.getData());
                    adapter.notifyDataSetChanged();
                    // The placeholder text shows only when the adapter holds no rows after the
                    // merge.
                    this.binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    invisibleProgess(this.binding.progress);
                    this.binding.swiperefresh.setRefreshing(false);
                    clearOnSuccess[0] = false;
                    // Resetting the shared field also means the tag loader no longer clears rows
                    // on its next success.
                    reload = false;
                    break;
                case ERROR:
                    // Reload is not reset on error, so the next load still captures true and
                    // replaces the rows.
                    new ListViewErrorDisplayHelper(this.binding.swiperefresh, fragmentActivity, null, this.binding.progress).handleError(result.getError());
                    break;
                case LOADING:
                    showProgess(this.binding.progress);
                    break;
            }
        });
    }

    /**
     * Requests the next page for the same organisation and filters; this observer adds no rows and
     * only updates the progress indicator and the loading flag.
     */
    private void loadMore(String filterTerm, List<TagDto> tags) {
        Activity fragmentActivity = this.getActivity();
        List<Long> tagIds = null;

        if (CollectionUtil.isNotEmpty(tags)) {
            tagIds = new IdExtractorUtil<TagDto>().extractIds(tags);
        }

        //Subscribe to load the next music pieces
        pageViewModel.more(localStorage.getSelectedParentOrg().getId(), filterTerm, tagIds).observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    invisibleProgess(this.binding.progress);
                    // Re-enables the scroll trigger for the following page.
                    loading = false;
                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(this.binding.swiperefresh, fragmentActivity, null, this.binding.progress).handleError(result.getError());
                    break;
                case LOADING:
                    showProgess(this.binding.progress);
                    break;
            }
        });
    }

    private void initScrollListener() {
        this.binding.musicpiecelist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Triggers only when the last row is fully visible and no page request is pending.
                // Example: with 20 rows, position 19 fully shown sends one request, and later
                // scroll events are ignored until loading is reset.
                if (!loading && layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    //bottom of list!
                    if (tagAdapter != null) {
                        // Reads the chips again so paging uses the current tag selection, even if
                        // no chip event has updated filterTags.
                        filterTags = tagAdapter.getSelectedItems();
                    }
                    loadMore(filterTerm, filterTags);
                    loading = true;
                }
            }
        });
    }

    /**
     * Fetches the organisation's tags and builds one selectable chip per tag in the filter group;
     * each success replaces tagAdapter with a new instance.
     */
    private void loadMusicPieceTags() {
        Activity fragmentActivity = this.getActivity();
        Context c = this.getContext();
        //Subscribe to load music piece tags
        pageViewModel.loadOrgMusicPieceTags(reload, localStorage.getSelectedParentOrg().getId()).observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    // A pending reload also empties the music piece rows here.
                    if (reload) {
                        adapter.clear();
                    }
                    tagAdapter = new ChipSelectionAdapter<TagDto>(result.getData(), binding.filterGroupTags, c, false, true, false);
                    // Every check change runs a full list load with the current search term and
                    // the newly selected tags, which replaces the rows.
                    tagAdapter.getCheckChanged().subscribe(e -> {
                        //reload music pieces filtered by the selected tags
                        List<TagDto> tags = tagAdapter.getSelectedItems();
                        filterTags = tags;
                        reload = true;
                        loadMusicPieces(filterTerm, tags);
                    });
                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(this.binding.swiperefresh, fragmentActivity, null, this.binding.progress).handleError(result.getError());
                    break;
                case LOADING:
                    showProgess(this.binding.progress);
                    break;
            }
        });

    }


    /**
     * Runs on every view creation: it attaches the surviving adapter to the new RecyclerView and
     * registers the text, click, scroll and permission handlers on the new views.
     */
    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.binding.musicpiecelist.setLayoutManager(layoutManager);
        if (adapter == null) {
            this.adapter = new MusicPieceListItemAdpater(this.getContext());
        }
        // Set from the existing rows so a recreated view shows the correct placeholder before any
        // request returns.
        this.binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        this.binding.musicpiecelist.setAdapter(this.adapter);
        this.binding.noData.setText(R.string.wg_no_musicpieces);

        this.binding.filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence searchedTerm, int i, int i1, int i2) {
                // Empty text reloads only when a term was active before, so repeated empty events
                // send no extra requests. Example: deleting the last letter of "b" sets filterTerm
                // to null and reloads with only the tag filter.
                if (searchedTerm == null || searchedTerm.length() < 1) {
                    if (filterTerm != null) {
                        filterTerm = null;
                        reload = true;
                        loadMusicPieces(null, filterTags);
                    }
                } else {
                    // Every change that leaves non-empty text sends a fresh filtered load that
                    // replaces the rows.
                    filterTerm = String.valueOf(searchedTerm);
                    reload = true;
                    loadMusicPieces(filterTerm, filterTags);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        initClickListeners();
        initScrollListener();

        initUIFromPermissions();
    }

    /**
     * Shows the create button only with MUSICPIECE_MANAGE on the selected parent organisation; if
     * the lookup fails, the button keeps its layout state.
     */
    private void initUIFromPermissions() {
        this.userPermissionContextCache.getUserPermissionContext(new ReadCacheCallback<UserPermissionContext>() {
            @Override
            public void onSuccess(UserPermissionContext model) {
                if (model.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(), KmPermission.MUSICPIECE_MANAGE.name())) {
                    binding.fabMusicpiecelistCreate.show();
                } else {
                    binding.fabMusicpiecelistCreate.hide();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Without MUSICPIECE_MANAGE, or when the lookup fails, no create, tap or long-press handler is
     * attached, so rows do not react to clicks.
     */
    private void initClickListeners() {
        this.userPermissionContextCache.getUserPermissionContext(new ReadCacheCallback<UserPermissionContext>() {
            @Override
            public void onSuccess(UserPermissionContext model) {
                if (model.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(), KmPermission.MUSICPIECE_MANAGE.name())) {
                    binding.fabMusicpiecelistCreate.setOnClickListener(v -> openCreateOrgMusicPiece());
                    // The null check limits this to one subscription per fragment instance,
                    // matching the adapter, which also survives view recreation.
                    if (openContextLongClickConsumer == null) {
                        openContextLongClickConsumer = musicPieceDto -> OrgMusicPieceContextMenuDialog.newInstance((orgMusicPieceContextAction) -> {
                                    switch (orgMusicPieceContextAction) {
                                        case DELETE:
                                            // DELETE is the only action handled; any other action
                                            // from the dialog does nothing.
                                            OrgMusicPieceListFragment.this.openDeleteOrgMusicPiece(musicPieceDto.getId());
                                            break;
                                    }
                                }, musicPieceDto, getContext()
                        ).show(getFragmentManager(), "msgContextMenu");
                        adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
                    }

                    if (openClickConsumer == null) {
                        openClickConsumer = musicPieceDto -> OrgMusicPieceListFragment.this.openOrgMusicPieceDetails(musicPieceDto);
                        adapter.getOnItemClickedSubject().subscribe(openClickConsumer);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                //Do nothing, no permissions.
            }
        });
    }

    /**
     * Replaces the content frame and adds the transaction to the back stack, so pressing back
     * returns to this list with its fragment instance and adapter kept.
     */
    private void openCreateOrgMusicPiece() {
        CreateOrEditOrgMusicPieceFragment createOrgMusicPieceFragment = new CreateOrEditOrgMusicPieceFragment();

        FragmentManager fm = getFragmentManager();

        fm.beginTransaction().replace(R.id.content_frame, createOrgMusicPieceFragment).addToBackStack(null).commit();
    }

    private void openOrgMusicPieceDetails(MusicPieceDto dto) {

        OrgMusicPieceDetailFragment musicPieceDetailFragment = new OrgMusicPieceDetailFragment();
        localStorage.storeSelectedOrgMusicPiece(dto);
        FragmentManager fm = getFragmentManager();

        fm.beginTransaction().replace(R.id.content_frame, musicPieceDetailFragment).addToBackStack(null).commit();
    }

    private void openDeleteOrgMusicPiece(Long orgMusicPieceId) {
        Context c = getContext();
        // Runs the delete on the IO scheduler and delivers the outcome on the main thread, where
        // the toast and the list reload run.
        this.pageViewModel.deleteOrgMusicPiece(localStorage.getSelectedParentOrg().getId(), orgMusicPieceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onComplete() {
                                   Toast.makeText(c, c.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                                   reload = true;
                                   // After a delete, the list reloads without a search term or
                                   // tags, whatever the filter inputs currently hold.
                                   loadMusicPieces(null, null);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Only a generic error is shown; the rows are left as they
                                   // were.
                                   new ErrorDisplayHelper(c).handleError();
                               }
                           }

                );
    }


    /**
     * Pull-to-refresh reloads unfiltered and replaces the rows; the spinner is stopped in the
     * SUCCESS branch of loadMusicPieces.
     */
    private void initPullRefresh() {
        this.binding.swiperefresh.setOnRefreshListener(
                () -> {
                    reload = true;
                    loadMusicPieces(null, null);
                }
        );
    }

    /**
     * Called after each view creation, so the tag chips are built into the newly inflated filter
     * group each time the view returns.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        loadMusicPieceTags();
    }
}
