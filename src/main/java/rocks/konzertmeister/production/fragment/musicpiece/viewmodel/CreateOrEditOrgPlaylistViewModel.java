/*
 * Backs the form for creating or renaming a playlist of an organisation. Two bindable fields hold
 * the name and description. createPlaylist sends them with the selected org id, while
 * updatePlaylist sends them with the id of the playlist loaded by editPlaylist. Both post on the
 * io scheduler and report on the main thread into one shared result holder.
 */
package rocks.konzertmeister.production.fragment.musicpiece.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.musicpiece.CreatePlaylistDto;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;
import rocks.konzertmeister.production.model.musicpiece.UpdatePlaylistDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;

public class CreateOrEditOrgPlaylistViewModel extends BaseObservable {

    MusicPieceRestService musicPieceRestService;
    Context context;
    /**
     * Used only by createPlaylist; an update identifies the playlist by its own id instead.
     */
    private Long selectedParentOrgId;
    /**
     * Set by editPlaylist and read by updatePlaylist for the id, so editPlaylist must be called
     * before any update.
     */
    private PlaylistDto playlistToEdit;

    /**
     * Shared by create and update, so an observer sees whichever of the two finished last.
     */
    private KmApiLiveData<PlaylistDto> result = new KmApiLiveData<>();
    private KmApiLiveData<List<PlaylistDto>> playlists;

    private ObservableField<String> name = new ObservableField<>();
    private ObservableField<String> description = new ObservableField<>();

    /**
     * Reads the name and description at call time, so the DTO holds exactly what is in the fields
     * when the user submits.
     */
    public KmApiLiveData<PlaylistDto> createPlaylist() {
        CreatePlaylistDto createPlaylistDto = new CreatePlaylistDto();
        createPlaylistDto.setName(name.get());
        createPlaylistDto.setDescription(description.get());
        createPlaylistDto.setOrgId(selectedParentOrgId);

        musicPieceRestService.createPlaylist(createPlaylistDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<PlaylistDto>(result));
        return result;
    }

    /**
     * The description comes from the form, not from the stored playlist, so clearing the field
     * sends the cleared value.
     */
    public KmApiLiveData<PlaylistDto> updatePlaylist() {
        UpdatePlaylistDto updatePlaylistDto = new UpdatePlaylistDto();
        updatePlaylistDto.setName(name.get());
        updatePlaylistDto.setId(this.playlistToEdit.getId());
        updatePlaylistDto.setDescription(description.get());

        musicPieceRestService.updatePlaylist(updatePlaylistDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<PlaylistDto>(result));

        return result;
    }

    /**
     * Fills the form fields from the given playlist so the user edits the existing values; this
     * also sets the playlist whose id updatePlaylist will send.
     */
    public void editPlaylist(PlaylistDto playlistDto) {
        this.playlistToEdit = playlistDto;
        this.name.set(playlistDto.getName());
        this.description.set(this.playlistToEdit.getDescription());
    }

    public void setMusicPieceRestService(MusicPieceRestService musicPieceRestService) {
        this.musicPieceRestService = musicPieceRestService;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectedParentOrgId(Long selectedParentOrgId) {
        this.selectedParentOrgId = selectedParentOrgId;
    }

    @Bindable
    public ObservableField<String> getName() {
        return name;
    }

    @Bindable
    public ObservableField<String> getDescription() {
        return description;
    }

}
