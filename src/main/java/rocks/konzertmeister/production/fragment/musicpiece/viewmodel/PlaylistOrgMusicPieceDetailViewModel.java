/*
 * Holds the editable playlist sort number and label of one music piece, and sends them to the
 * server as an update of that playlist entry. The no-argument constructor leaves everything unset,
 * so the service, the selected playlist and the music piece must be supplied through the setters
 * before updatePlaylistOrgMusicPiece is called. setMusicPiece also seeds the two bound text fields
 * from the piece.
 */
package rocks.konzertmeister.production.fragment.musicpiece.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.UpdatePlaylistOrgMusicPieceDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;

public class PlaylistOrgMusicPieceDetailViewModel extends BaseObservable {

    private MusicPieceDto musicPiece;

    private Long selectedPlaylistId;

    private KmApiLiveData<MusicPieceDto> result = new KmApiLiveData<>();

    private ObservableField<String> sort = new ObservableField<>();
    private ObservableField<String> label = new ObservableField<>();

    MusicPieceRestService musicPieceRestService;
    
    Context context;

    /**
     * Builds the update from the piece id, the selected playlist and the current text of the
     * fields. Each call reuses the same result live data.
     */
    public KmApiLiveData<MusicPieceDto> updatePlaylistOrgMusicPiece(){
        UpdatePlaylistOrgMusicPieceDto dto = new UpdatePlaylistOrgMusicPieceDto();
        dto.setMusicPieceId(musicPiece.getId());
        dto.setPlaylistId(selectedPlaylistId);

        // Blank or null sort text leaves the sort unset. The text "12" becomes 12, while text that
        // is not an integer makes Integer.valueOf throw NumberFormatException.
        if(sort.get() != null && !sort.get().isEmpty()) {
            dto.setSort(Integer.valueOf(sort.get()));
        }
        dto.setLabel(label.get());

        musicPieceRestService.updatePlaylistMusicPiece(dto).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CreateItemObserver<>(this.result));

        return this.result;
    }

    public PlaylistOrgMusicPieceDetailViewModel(){
    }

    public void setMusicPieceRestService(MusicPieceRestService musicPieceRestService) {
        this.musicPieceRestService = musicPieceRestService;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectedPlaylistId(Long selectedPlaylistId) {
        this.selectedPlaylistId = selectedPlaylistId;
    }

    public MusicPieceDto getMusicPiece() {
        return musicPiece;
    }

    public void setMusicPiece(MusicPieceDto musicPiece) {
        this.musicPiece = musicPiece;

        // A playlist sort of 3 shows as "3", while a null sort leaves the field empty instead of
        // showing "null".
        sort.set(musicPiece.getPlaylistSort() != null ? String.valueOf(musicPiece.getPlaylistSort()) : null);
        label.set(musicPiece.getPlaylistLabel());
    }

    @Bindable
    public ObservableField<String> getSort() {
        return sort;
    }

    @Bindable
    public ObservableField<String> getLabel() {
        return label;
    }
}
