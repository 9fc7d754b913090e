/*
 * Shows the selected parent organisation's playlists in a list with pull-to-refresh. The create
 * button is visible only to users holding MUSICPIECE_MANAGE on that organisation, and only they
 * get a long-press menu to edit or delete. A tap opens a playlist's detail screen for every user.
 * Pull-to-refresh and deletes set the reload flag and call loadPlaylists, whose observer clears
 * and refills the adapter. The adapter, view model, consumers and flags outlive the inflated view,
 * so a returning view keeps its rows and reloads only on first creation or when a playlist refresh
 * event is pending.
 */
package rocks.konzertmeister.production.fragment.musicpiece;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.PlaylistListItemAdpater;
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.databinding.FragmentPlaylistlistBinding;
import rocks.konzertmeister.production.dialog.PlaylistContextAction;
import rocks.konzertmeister.production.dialog.PlaylistContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistListViewModel;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;
import rocks.konzertmeister.production.model.roles.KmPermission;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;

public class OrgPlaylistListFragment extends KmFragment {

    private FragmentPlaylistlistBinding binding;
    private PlaylistListItemAdpater adapter;
    private PlaylistListViewModel pageViewModel;

    /**
     * Read by loadPlaylists when a result arrives, not when the request starts; reset after each
     * successful load.
     */
    private boolean reload = false;
    /**
     * Ensures one load the first time the view is created, even without a refresh event.
     */
    private boolean firstInit = true;

    /**
     * Each consumer is created and subscribed once per fragment instance, because the adapter it
     * attaches to is also reused.
     */
    private Consumer<PlaylistDto> openClickConsumer;
    private Consumer<PlaylistDto> openContextLongClickConsumer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Create View Element
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlistlist, container, false);

        setToolbarTitle(getString(R.string.sw_playlists));

        initUI();

        if (pageViewModel == null) {
            // Created once, so every recreated view shares the same view model.
            pageViewModel = new PlaylistListViewModel(this.getContext(), musicPieceRestService);
        }

        initPullRefresh();

        // Asks the event service whether a refresh of the playlist list was requested elsewhere.
        this.reload = eventService.shouldRefresh(EventType.RELOAD_PLAYLIST_LIST);

        // Without a pending refresh, a returning view shows the adapter's existing rows and sends
        // no request.
        if (this.reload || firstInit) {
            loadPlaylists();
            firstInit = false;
        }

        return binding.getRoot();
    }

    /**
     * On SUCCESS, a pending reload clears the rows before the new ones are appended; otherwise
     * results are added to the rows already present.
     */
    private void loadPlaylists() {
        Activity fragmentActivity = this.getActivity();
        //Subscribe to load playlists
        pageViewModel.loadOrgPlaylists(reload, localStorage.getSelectedParentOrg().getId()).observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    // Because reload is read at delivery time, a reload requested after this call
                    // also clears the rows on this result.
                    if (reload) {
                        adapter.clear();
                    }
                    adapter.addPlaylists(result.getData());
                    adapter.notifyDataSetChanged();
                    this.binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(this.binding.progress);
                    this.binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    break;
                case ERROR:
                    // Reload is not reset on error, so the next successful load still replaces the
                    // rows.
                    new ListViewErrorDisplayHelper(this.binding.swiperefresh, fragmentActivity, null, this.binding.progress).handleError(result.getError());
                    break;
                case LOADING:
                    showProgess(this.binding.progress);
                    break;
            }
        });
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.binding.playlistlist.setLayoutManager(layoutManager);
        if (adapter == null) {
            this.adapter = new PlaylistListItemAdpater(this.getContext());
        }
        // Set from the existing rows so a recreated view shows the correct placeholder before any
        // request returns.
        this.binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        this.binding.playlistlist.setAdapter(this.adapter);
        this.binding.noData.setText(getString(R.string.wg_no_playlists));

        this.userPermissionContextCache.getUserPermissionContext(new ReadCacheCallback<UserPermissionContext>() {
            @Override
            public void onSuccess(UserPermissionContext model) {
                // Visibility follows MUSICPIECE_MANAGE on the selected parent organisation; a
                // failed lookup shows a generic error and leaves the button as laid out.
                if (model.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(), KmPermission.MUSICPIECE_MANAGE.name())) {
                    binding.fabPlaylistlistCreate.setVisibility(View.VISIBLE);
                } else {
                    binding.fabPlaylistlistCreate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                new ErrorDisplayHelper(getContext()).handleError();
            }
        });

        initClickListeners();
    }

    /**
     * Tap-to-open is attached for every user, while the create click and the edit/delete
     * long-press menu are attached only with MUSICPIECE_MANAGE.
     */
    private void initClickListeners() {
        this.userPermissionContextCache.getUserPermissionContext(new ReadCacheCallback<UserPermissionContext>() {
            @Override
            public void onSuccess(UserPermissionContext model) {
                if (model.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(), KmPermission.MUSICPIECE_MANAGE.name())) {
                    binding.fabPlaylistlistCreate.setOnClickListener(v -> OrgPlaylistListFragment.this.openCreateOrgPlaylist());
                    if (openContextLongClickConsumer == null) {
                        openContextLongClickConsumer = playlistDto -> PlaylistContextMenuDialog.newInstance((playlistContextAction) -> {
                                    switch (playlistContextAction) {
                                        case DELETE:
                                            OrgPlaylistListFragment.this.openDeletePlaylist(playlistDto);
                                            break;
                                        case EDIT:
                                            OrgPlaylistListFragment.this.openEditPlaylist(playlistDto);
                                            break;
                                    }
                                }, playlistDto, getContext()
                        ).show(getFragmentManager(), "msgContextMenu");

                        adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                new ErrorDisplayHelper(getContext()).handleError();
            }
        });


        // Registered outside the permission callback, so taps open details even when the
        // permission lookup fails.
        if (openClickConsumer == null) {
            openClickConsumer = playlistDto -> OrgPlaylistListFragment.this.openPlaylistDetail(playlistDto);
            adapter.getOnItemClickedSubject().subscribe(openClickConsumer);
        }
    }

    private void openEditPlaylist(PlaylistDto playlist) {
        CreateOrEditOrgPlaylistFragment createOrgPlaylistFragment = new CreateOrEditOrgPlaylistFragment();

        // The same fragment class is used for creating; here it is handed the playlist chosen in
        // the long-press menu before it is shown.
        createOrgPlaylistFragment.setPlaylistToEdit(playlist);

        FragmentManager fm = getFragmentManager();

        fm.beginTransaction().replace(R.id.content_frame, createOrgPlaylistFragment).addToBackStack(null).commit();
    }

    private void openDeletePlaylist(PlaylistDto playlist) {
        Context c = getContext();
        // Deletion runs on the IO scheduler and reports on the main thread, where the toast and
        // the reload run.
        this.pageViewModel.deletePlaylist(playlist)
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
                                   // Reload is set first so the refreshed result replaces the rows
                                   // instead of appending to them.
                                   loadPlaylists();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   new ErrorDisplayHelper(c).handleError();
                               }
                           }

                );
    }

    private void openCreateOrgPlaylist() {
        CreateOrEditOrgPlaylistFragment createOrgPlaylistFragment = new CreateOrEditOrgPlaylistFragment();

        FragmentManager fm = getFragmentManager();

        // The back-stack entry lets back return to this list, whose fragment instance and adapter
        // are kept.
        fm.beginTransaction().replace(R.id.content_frame, createOrgPlaylistFragment).addToBackStack(null).commit();
    }

    private void openPlaylistDetail(PlaylistDto playlist) {
        // The chosen playlist is written to local storage before the detail fragment replaces this
        // list.
        this.localStorage.storeSelectedPlaylist(playlist);
        PlaylistDetailFragment playlistDetailFragment = new PlaylistDetailFragment();
        FragmentManager fm = getFragmentManager();

        fm.beginTransaction().replace(R.id.content_frame, playlistDetailFragment).addToBackStack(null).commit();
    }

    /**
     * Pull-to-refresh forces a reload; the spinner is stopped in the SUCCESS branch of
     * loadPlaylists.
     */
    private void initPullRefresh() {
        this.binding.swiperefresh.setOnRefreshListener(
                () -> {
                    reload = true;
                    loadPlaylists();
                }
        );
    }
}
