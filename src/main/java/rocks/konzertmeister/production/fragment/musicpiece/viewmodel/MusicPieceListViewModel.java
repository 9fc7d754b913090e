/*
 * Loads the music pieces of an organisation, the pieces of an appointment, the pieces that could
 * be added to a playlist, and the organisation's music piece tags. Each request runs on the io
 * scheduler and is observed on the main thread into a KmApiLiveData holder. The three piece
 * loaders all share one musicPieces holder and one page counter, so only one piece list is live at
 * a time. A load with refresh, or the first load, starts at page 0 with a new holder. more and
 * moreForPlaylist then step the page and post further results into that same holder.
 */
package rocks.konzertmeister.production.fragment.musicpiece.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.musicpiece.AddMusicPiecesToPlaylistInputDto;
import rocks.konzertmeister.production.model.musicpiece.FilterOrgMusicPieceInputDto;
import rocks.konzertmeister.production.model.musicpiece.FilterOrgMusicPiecePlaylistCandidatesInputDto;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;
import rocks.konzertmeister.production.service.rest.TagRestService;

public class MusicPieceListViewModel extends BaseObservable {

    MusicPieceRestService musicPieceRestService;
    TagRestService tagRestService;
    Context context;
    /**
     * Shared by the org, appointment and playlist candidate loaders, so loading one kind without
     * refresh returns whatever list is already cached, even if it is of another kind.
     */
    private KmApiLiveData<List<MusicPieceDto>> musicPieces;
    private KmApiLiveData<List<TagDto>> musicPieceTags;
    private KmApiLiveData<AddMusicPiecesToPlaylistInputDto> addMusicPiecesToPlaylist;
    /**
     * Page counter shared by org and playlist candidate paging. It is reset to 0 only by
     * loadOrgMusicPieces and loadMusicPieceCandidatesOfPlaylist.
     */
    private int page = 0;

    public MusicPieceListViewModel(Context context, MusicPieceRestService musicPieceRestService, TagRestService tagRestService) {
        this.musicPieceRestService = musicPieceRestService;
        this.tagRestService = tagRestService;
        this.context = context;
    }

    /**
     * Without refresh, returns the cached holder even if the term or tags differ from the last
     * call. Pass refresh true to apply a new filter.
     */
    public KmApiLiveData<List<MusicPieceDto>> loadOrgMusicPieces(boolean refresh, Long selectedParentOrgId, String term, List<Long> selectedTagIds) {
        if (musicPieces == null || refresh) {
            this.page = 0;
            this.musicPieces = new KmApiLiveData<>();
            requestOrgMusicPieces(selectedParentOrgId, term, selectedTagIds);
        }
        return musicPieces;
    }

    public KmApiLiveData<List<TagDto>> loadOrgMusicPieceTags(boolean refresh, Long orgId) {
        if (musicPieceTags == null || refresh) {
            this.musicPieceTags = new KmApiLiveData<>();
            requestOrgMusicPieceTags(orgId);
        }
        return musicPieceTags;
    }

    /**
     * Does not reset page, because the appointment request sends no page.
     */
    public KmApiLiveData<List<MusicPieceDto>> loadAppointmentMusicPieces(boolean refresh, Long appointmentId) {
        if (musicPieces == null || refresh) {
            this.musicPieces = new KmApiLiveData<>();
            requestAppointmentMusicPieces(appointmentId);
        }
        return musicPieces;
    }

    /**
     * Reads page at request time, so callers set or step page before calling this.
     */
    private void requestOrgMusicPieces(Long selectedParentOrgId, String term, List<Long> selectedTagIds) {
        FilterOrgMusicPieceInputDto filterOrgMusicPieceInputDto = new FilterOrgMusicPieceInputDto();
        filterOrgMusicPieceInputDto.setOrgId(selectedParentOrgId);
        filterOrgMusicPieceInputDto.setTerm(term);
        filterOrgMusicPieceInputDto.setTagIds(selectedTagIds);
        filterOrgMusicPieceInputDto.setPage(this.page);

        musicPieceRestService.getMusicPiecesOfOrgPaged(filterOrgMusicPieceInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(musicPieces));
    }

    /**
     * Call only after loadOrgMusicPieces has created the holder. Example: a load sends page 0, and
     * two calls here then send pages 1 and 2, with each response posted into the same holder.
     */
    public KmApiLiveData<List<MusicPieceDto>> more(Long selectedParentOrgId, String term, List<Long> selectedTagIds) {
        this.page = this.page + 1;
        requestOrgMusicPieces(selectedParentOrgId, term, selectedTagIds);
        return musicPieces;
    }

    /**
     * Uses the same counter as more, so switching between org paging and playlist paging without a
     * refreshing load carries the page number across.
     */
    public KmApiLiveData<List<MusicPieceDto>> moreForPlaylist(Long playlistId, String term, List<Long> selectedTagIds) {
        this.page = this.page + 1;
        requestMusicPieceCandidatesOfPlaylist(playlistId, term, selectedTagIds);
        return musicPieces;
    }

    private void requestOrgMusicPieceTags(Long orgId) {
        tagRestService.getAllOrgMusicPieceTags(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(musicPieceTags));
    }

    private void requestAppointmentMusicPieces(Long appointmentId) {
        musicPieceRestService.getAllMusicPiecesOfAppointment(appointmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(musicPieces));
    }

    /**
     * Same cache-or-refresh rule as loadOrgMusicPieces, but filtered by playlist instead of org.
     */
    public KmApiLiveData<List<MusicPieceDto>> loadMusicPieceCandidatesOfPlaylist(boolean refresh, Long playlistId, String term, List<Long> tagIds) {
        if (musicPieces == null || refresh) {
            this.page = 0;
            this.musicPieces = new KmApiLiveData<>();
            requestMusicPieceCandidatesOfPlaylist(playlistId, term, tagIds);
        }
        return musicPieces;
    }

    private void requestMusicPieceCandidatesOfPlaylist(Long playlistId, String term, List<Long> tagIds) {
        FilterOrgMusicPiecePlaylistCandidatesInputDto filterOrgMusicPiecePlaylistCandidatesInputDto = new FilterOrgMusicPiecePlaylistCandidatesInputDto();
        filterOrgMusicPiecePlaylistCandidatesInputDto.setPlaylistId(playlistId);
        filterOrgMusicPiecePlaylistCandidatesInputDto.setTerm(term);
        filterOrgMusicPiecePlaylistCandidatesInputDto.setTagIds(tagIds);
        filterOrgMusicPiecePlaylistCandidatesInputDto.setPage(page);

        musicPieceRestService.getAllMusicPiecesCandidatesOfPlaylistPaged(filterOrgMusicPiecePlaylistCandidatesInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(musicPieces));
    }

    /**
     * Returns the Completable without subscribing or choosing schedulers; nothing is deleted until
     * the caller subscribes, and it picks the threads.
     */
    public Completable deleteOrgMusicPiece(Long orgId, Long musicPieceId) {
        return musicPieceRestService.deleteOrgMusicPiece(orgId, musicPieceId);
    }
}
