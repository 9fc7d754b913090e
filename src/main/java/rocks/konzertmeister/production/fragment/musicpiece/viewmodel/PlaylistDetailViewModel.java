/*
 * Loads and caches the music pieces of one playlist, adds pieces to a playlist, and returns a
 * delete request for a single piece. Network calls run on the RxJava io scheduler, and their
 * results arrive on the Android main thread, where the observers wrap the live data objects the
 * methods return. The piece list stays cached in one field until a reload is asked for. Every add
 * call writes into the same shared result live data.
 */
package rocks.konzertmeister.production.fragment.musicpiece.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.musicpiece.AddMusicPiecesToPlaylistInputDto;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;

public class PlaylistDetailViewModel extends BaseObservable {

    private KmApiLiveData<List<MusicPieceDto>> musicpieces;

    private KmApiLiveData<PlaylistDto> playlistResult = new KmApiLiveData<>();

    MusicPieceRestService musicPieceRestService;
    
    Context context;

    public PlaylistDetailViewModel(Context context, MusicPieceRestService musicPieceRestService){
        this.musicPieceRestService = musicPieceRestService;

        this.context = context;
    }

    /**
     * Returns the cached list live data unless none exists yet or reload is true. Only then is a
     * fresh instance made and a request sent, so callers must observe the object returned by this
     * call, not one returned earlier.
     */
    public KmApiLiveData<List<MusicPieceDto>> loadMusicPiecesOfPlaylist(boolean reload, Long playlistId){
        if(this.musicpieces == null || reload) {
            // Must be assigned before the request, because requestMusicPiecesOfPlaylist wraps the
            // current value of this.musicpieces in its observer.
            this.musicpieces = new KmApiLiveData<List<MusicPieceDto>>();
            requestMusicPiecesOfPlaylist(playlistId);
        }

        return musicpieces;
    }

    private void requestMusicPiecesOfPlaylist(Long playlistId){
        musicPieceRestService.getMusicPiecesOfPlaylist(playlistId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadListObserver<>(this.musicpieces));
    }


    /**
     * The result goes into the single playlistResult instance, so every call returns the same live
     * data object.
     */
    public KmApiLiveData<PlaylistDto> addMusicPiecesToPlaylist(Long playlistId, List<Long> musicPieceIds){
        AddMusicPiecesToPlaylistInputDto dto = new AddMusicPiecesToPlaylistInputDto();
        dto.setMusicPieceIds(musicPieceIds);
        dto.setPlaylistId(playlistId);

        musicPieceRestService.addMusicPiecesToPlaylist(dto).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CreateItemObserver<>(this.playlistResult));

        return playlistResult;
    }

    /**
     * Only builds the Completable; nothing subscribes to it here, so the caller picks the threads
     * and starts the delete.
     */
    public Completable deletePlaylistMusicPiece(Long playlistId, Long musicPieceId){
        return musicPieceRestService.deleteMusicPiecesFromPlaylist(playlistId, musicPieceId);
    }

}
