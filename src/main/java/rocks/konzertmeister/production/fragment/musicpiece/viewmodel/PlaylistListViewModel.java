/*
 * Loads and caches the playlists of an organisation for a list screen, and returns delete requests
 * for single playlists. Each load runs on the io scheduler, and its result is observed on the main
 * thread.
 */
package rocks.konzertmeister.production.fragment.musicpiece.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;

public class PlaylistListViewModel extends BaseObservable {

    private KmApiLiveData<List<PlaylistDto>> playlists;

    MusicPieceRestService musicPieceRestService;
    
    Context context;

    public PlaylistListViewModel(Context context, MusicPieceRestService musicPieceRestService){
        this.musicPieceRestService = musicPieceRestService;

        this.context = context;
    }

    /**
     * orgId is used only when a new request is made. With reload false and a cached live data, a
     * different orgId still returns the earlier playlists.
     */
    public KmApiLiveData<List<PlaylistDto>> loadOrgPlaylists(boolean reload, Long orgId){
        if(this.playlists == null || reload) {
            this.playlists = new KmApiLiveData<List<PlaylistDto>>();
            requestOrgPlaylists(orgId);
        }

        return playlists;
    }

    private void requestOrgPlaylists(Long orgId){
        musicPieceRestService.getPlaylistsOfOrg(orgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadListObserver<>(this.playlists));
    }

    /**
     * The playlist must be non-null because its id is read here; the returned Completable is not
     * subscribed here.
     */
    public Completable deletePlaylist(PlaylistDto playlist){
        return musicPieceRestService.deletePlaylist(playlist.getId());
    }

}
