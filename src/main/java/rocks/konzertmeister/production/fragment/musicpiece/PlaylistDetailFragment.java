/*
 * Shows the music pieces of the playlist stored in localStorage as the selected playlist, under
 * read-only name and description fields. onCreateView builds the list UI and creates the view
 * model once, then loads pieces on the first creation or when the event service reports a
 * RELOAD_PLAYLIST_MUSICPIECE_LIST refresh. Pull-to-refresh, deleting a piece and adding pieces
 * also start loads. The shared reload flag tells the SUCCESS handler to clear the adapter before
 * adding the fetched pieces. Users with MUSICPIECE_MANAGE on the selected parent org get the add
 * button, the long-press delete menu and tap-to-open details.
 */
package rocks.konzertmeister.production.fragment.musicpiece;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MusicPieceListItemAdpater;
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.databinding.FragmentPlaylistDetailBinding;
import rocks.konzertmeister.production.dialog.PlaylistMusicPieceContextAction;
import rocks.konzertmeister.production.dialog.PlaylistMusicPieceContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistDetailViewModel;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.roles.KmPermission;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class PlaylistDetailFragment extends KmFragment {

    /**
     * Survives view recreation when the fragment comes back from the back stack, so it is only
     * built when still null in onCreateView.
     */
    private PlaylistDetailViewModel pageViewModel;
    /**
     * Kept across view recreations, so the list keeps its items when the user returns; initUI
     * creates it only when null and attaches it to each newly inflated RecyclerView.
     */
    private MusicPieceListItemAdpater adapter;
    /**
     * Non-null once subscribed to the adapter's click subject; this guard keeps repeated
     * initClickListeners calls from subscribing a second time.
     */
    private Consumer<MusicPieceDto> openDetailClickConsumer;
    /**
     * Same once-only guard as the detail consumer, for the long-click subject.
     */
    private Consumer<MusicPieceDto> openContextLongClickConsumer;
    /**
     * When true, the next successful load in loadMusicPieces replaces the adapter contents instead
     * of appending; it is reset to false only on SUCCESS, so it stays true after an error and the
     * next success still clears.
     */
    private boolean reload = false;
    /**
     * Forces the initial load on first creation; cleared right after that load starts.
     */
    private boolean firstInit = true;
    private FragmentPlaylistDetailBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_detail, container, false);
        setToolbarTitle(localStorage.getSelectedPlaylist().getName());
        // Clearing the input type, focus, key listener and clickability together turns the edit
        // field into a display-only label.
        binding.playlistName.setInputType(InputType.TYPE_NULL);
        binding.playlistName.setFocusable(false);
        binding.playlistName.setKeyListener(null);
        binding.playlistName.setClickable(false);
        binding.playlistName.setText(localStorage.getSelectedPlaylist().getName());
        binding.playlistDescription.setInputType(InputType.TYPE_NULL);
        binding.playlistDescription.setFocusable(false);
        binding.playlistDescription.setKeyListener(null);
        binding.playlistDescription.setClickable(false);
        binding.playlistDescription.setText(localStorage.getSelectedPlaylist().getDescription());

        initUI();
        if (pageViewModel == null) {
            this.pageViewModel = new PlaylistDetailViewModel(getContext(), musicPieceRestService);
        }

        initPullRefresh();
        // The assignment stores the event check in reload, and it is evaluated first, so a pending
        // refresh event makes the following SUCCESS clear the list; on a plain first init reload
        // is false and the pieces are appended to the empty adapter.
        if ((reload = eventService.shouldRefresh(EventType.RELOAD_PLAYLIST_MUSICPIECE_LIST)) || firstInit) {
            loadMusicPieces();
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    // Set before loading so the fetched list replaces the shown one rather than
                    // being added to it.
                    reload = true;
                    loadMusicPieces();
                }
        );
    }

    private void loadMusicPieces() {
        Activity fActivity = getActivity();
        // The reload flag is passed to the view model as well, and the result is observed with
        // this fragment as lifecycle owner.
        pageViewModel.loadMusicPiecesOfPlaylist(reload, this.localStorage.getSelectedPlaylist().getId()).observe(this, data -> {
            switch (data.getStatus()) {
                case LOADING:
                    showProgess(binding.progress);
                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(binding.swiperefresh, fActivity, null, binding.progress).handleError(data.getError());
                    break;
                case SUCCESS:
                    // Example: the adapter shows 5 pieces and a refresh returns 4; clearing first
                    // shows 4, while appending would show 9.
                    if (reload) {
                        adapter.clear();
                    }
                    adapter.addMusicPieces(data.getData());
                    adapter.notifyDataSetChanged();
                    // Empty-state text is visible only when the adapter has no items after the
                    // update.
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    break;

            }
        });
    }

    private void initUI() {
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getContext());
        binding.playlistlist.setLayoutManager(mLayoutManager);
        if (adapter == null) {
            adapter = new MusicPieceListItemAdpater(getContext());
        }
        // Based on the retained adapter's current items, so returning to the screen shows old
        // items without the empty text.
        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.playlistlist.setAdapter(adapter);

        // Hidden only when there is no description text; the view is freshly inflated on each
        // onCreateView, so no reset to visible is needed.
        if (!StringUtil.hasText(localStorage.getSelectedPlaylist().getDescription())) {
            binding.playlistDescriptionLayout.setVisibility(View.GONE);
        }
        binding.noData.setText(R.string.wg_no_musicpieces);

        userPermissionContextCache.getUserPermissionContext(new ReadCacheCallback<UserPermissionContext>() {
            @Override
            public void onSuccess(final UserPermissionContext cachedUserPermissions) {
                // The add button is shown only when the cached permissions include
                // MUSICPIECE_MANAGE on the selected parent org's id.
                if (cachedUserPermissions.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(), KmPermission.MUSICPIECE_MANAGE.name())) {
                    binding.fabPlaylistlistCreate.setVisibility(View.VISIBLE);
                } else {
                    binding.fabPlaylistlistCreate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull final Throwable throwable) {
                // On a cache read failure a generic error is shown and the add button keeps its
                // layout default visibility.
                new ErrorDisplayHelper(getContext()).handleError();
            }
        });


        initClickListeners();
    }

    private void initClickListeners() {
        userPermissionContextCache.getUserPermissionContext(new ReadCacheCallback<UserPermissionContext>() {
            @Override
            public void onSuccess(final UserPermissionContext cachedUserPermissions) {
                if (cachedUserPermissions.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(), KmPermission.MUSICPIECE_MANAGE.name())) {
                    // Set on every call because each onCreateView inflates a new button.
                    binding.fabPlaylistlistCreate.setOnClickListener(view -> {
                        openMusicPiecesSelection();
                    });

                    if (openContextLongClickConsumer == null) {
                        openContextLongClickConsumer = (musicPieceDto) -> {
                            PlaylistMusicPieceContextMenuDialog contextMenuDialog =
                                    PlaylistMusicPieceContextMenuDialog.newInstance((result) -> {
                                        // Only DELETE is handled; any other action does nothing.
                                        switch ((PlaylistMusicPieceContextAction) result) {
                                            case DELETE:
                                                openDeletePlaylistMusicPiece(musicPieceDto.getId());
                                                break;
                                        }
                                    }, musicPieceDto, getContext());
                            contextMenuDialog.show(getFragmentManager(), "msgContextMenu");
                        };
                        adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
                    }

                    if (openDetailClickConsumer == null) {
                        openDetailClickConsumer = (musicPieceDto) -> {
                            openPlaylistMusicPieceDetails(musicPieceDto);
                        };
                        adapter.getOnItemClickedSubject().subscribe(openDetailClickConsumer);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull final Throwable throwable) {
                new ErrorDisplayHelper(getContext()).handleError();
            }
        });
    }

    private void openPlaylistMusicPieceDetails(MusicPieceDto musicPieceDto) {
        PlaylistOrgMusicPieceDetailFragment detailFragment = new PlaylistOrgMusicPieceDetailFragment();
        // Stored before the transaction because the detail fragment reads the selected piece from
        // localStorage in its onCreateView.
        localStorage.storeSelectedPlaylistOrgMusicPiece(musicPieceDto);
        // Replaced with a back stack entry so back returns here, recreating this view while
        // keeping the adapter and view model.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, detailFragment).addToBackStack(null).commit();
    }

    private void openDeletePlaylistMusicPiece(Long musicPieceDtoId) {
        // Captured now so the asynchronous callbacks use the same context for the toast and error
        // dialog.
        Context closureContext = getContext();
        // The delete runs on the io scheduler and its result is delivered on the main thread; the
        // Disposable from onSubscribe is not kept.
        pageViewModel.deletePlaylistMusicPiece(this.localStorage.getSelectedPlaylist().getId(), musicPieceDtoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        Toast.makeText(closureContext, closureContext.getString(R.string.suc_delete), Toast.LENGTH_SHORT).show();
                        // Set so the reload after a delete replaces the list, which drops the
                        // removed piece.
                        reload = true;
                        loadMusicPieces();
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        new ErrorDisplayHelper(closureContext).handleError();
                    }
                });
    }

    private void openMusicPiecesSelection() {
        Context fContext = getContext();
        MusicPieceSelectionFragment fragment = new MusicPieceSelectionFragment();
        // The selection fragment calls back with a cancelled flag and its result; only an
        // uncancelled result is cast to a list of pieces and sent to the view model as ids.
        fragment.setFragmentCallback((cancelled, result) -> {
            if (!cancelled) {
                List<MusicPieceDto> selectedItems = (List<MusicPieceDto>) result;
                List<Long> ids = new IdExtractorUtil<MusicPieceDto>().extractIds(selectedItems);
                pageViewModel.addMusicPiecesToPlaylist(this.localStorage.getSelectedPlaylist().getId(), ids).observe(this, data -> {
                    switch (data.getStatus()) {
                        case LOADING:
                            showProgess(binding.progress);
                            break;
                        case ERROR:
                            new ErrorDisplayHelper(fContext).handleError();
                            break;
                        case SUCCESS:
                            hideProgess(binding.progress);
                            // Uses reloadAfterAdd, which always asks for a full reload and clears
                            // the adapter regardless of the reload flag.
                            reloadAfterAdd();

                            break;

                    }
                });
            }
        });

        // The selection screen replaces this one on the back stack, so finishing it returns here.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment).addToBackStack(null).commit();
    }

    /**
     * Works like the SUCCESS path of loadMusicPieces but always passes true and clears the
     * adapter, and never reads or changes the shared reload flag.
     */
    private void reloadAfterAdd() {
        Activity fActivity = getActivity();
        pageViewModel.loadMusicPiecesOfPlaylist(true, this.localStorage.getSelectedPlaylist().getId()).observe(this, data -> {
            switch (data.getStatus()) {
                case LOADING:
                    showProgess(binding.progress);
                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(binding.swiperefresh, fActivity, null, binding.progress).handleError(data.getError());
                    break;
                case SUCCESS:
                    adapter.clear();
                    adapter.addMusicPieces(data.getData());
                    adapter.notifyDataSetChanged();
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    break;

            }
        });
    }
}
