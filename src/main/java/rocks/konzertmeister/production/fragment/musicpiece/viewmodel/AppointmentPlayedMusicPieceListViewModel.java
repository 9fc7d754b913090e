/*
 * Loads and saves the music pieces played at an appointment through MusicPieceRestService. Each
 * request runs on the io scheduler and delivers its result on the Android main thread into a
 * KmApiLiveData holder, which the caller gets back at once and observes. Loading keeps one holder
 * until a refresh is asked for, while saving always reports into a single long-lived result
 * holder.
 */
package rocks.konzertmeister.production.fragment.musicpiece.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.musicpiece.CreatePlayedMusicPiecesInputDto;
import rocks.konzertmeister.production.model.musicpiece.PlayedMusicPieceDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;

public class AppointmentPlayedMusicPieceListViewModel extends BaseObservable {

    MusicPieceRestService musicPieceRestService;
    Context context;

    /**
     * Null until the first load. Each refresh replaces it with a new instance, so observers still
     * attached to an older instance get no further updates.
     */
    private KmApiLiveData<List<PlayedMusicPieceDto>> playedMusicPieces;
    /**
     * Created once and shared by every save call, so the results of successive saves all arrive in
     * this same holder.
     */
    private KmApiLiveData<List<PlayedMusicPieceDto>> playedMusicPiecesResult = new KmApiLiveData<>();

    public AppointmentPlayedMusicPieceListViewModel(Context context, MusicPieceRestService musicPieceRestService) {
        this.musicPieceRestService = musicPieceRestService;
        this.context = context;
    }

    /**
     * Starts a request only when no holder exists yet or refresh is true. Otherwise it returns the
     * cached holder without touching the network. The holder comes back before the request
     * finishes, so callers must observe it rather than read its value at once.
     */
    public KmApiLiveData<List<PlayedMusicPieceDto>> loadPlayedAppointmentMusicPieces(boolean refresh, Long appointmentId) {
        if (playedMusicPieces == null || refresh) {
            this.playedMusicPieces = new KmApiLiveData<>();
            requestPlayedAppointmentMusicPieces(appointmentId);
        }
        return playedMusicPieces;
    }

    private void requestPlayedAppointmentMusicPieces(Long appointmentId) {
        // Binds the observer to whatever playedMusicPieces holds at subscribe time, which is why
        // the caller assigns the new holder before calling this.
        musicPieceRestService.getAllPlayedMusicPiecesOfAppointment(appointmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(playedMusicPieces));
    }

    /**
     * Unlike loading, every call sends a request; nothing is cached or skipped.
     */
    public KmApiLiveData<List<PlayedMusicPieceDto>> savePlayedMusicPiecesOfAppointment(CreatePlayedMusicPiecesInputDto createPlayedMusicPiecesInputDto) {
        musicPieceRestService.savePlayedMusicPiecesOfAppointment(createPlayedMusicPiecesInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<List<PlayedMusicPieceDto>>(playedMusicPiecesResult));
        return playedMusicPiecesResult;
    }
}
