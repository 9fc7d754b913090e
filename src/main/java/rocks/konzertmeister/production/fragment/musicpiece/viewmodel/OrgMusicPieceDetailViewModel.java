/*
 * Edits the organisation-specific data of one music piece, namely its comment, archive number and
 * label, plus a list of tags passed in at save time. setMusicPiece stores the piece and copies its
 * current org values into three bindable fields for the form. updateOrgMusicPiece then sends those
 * fields with the piece id and selected org id on the io scheduler and reports into one result
 * holder on the main thread.
 */
package rocks.konzertmeister.production.fragment.musicpiece.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.UpdateOrgMusicPieceDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;

public class OrgMusicPieceDetailViewModel extends BaseObservable {

    MusicPieceRestService musicPieceRestService;
    Context context;
    private Long selectedParentOrgId;
    /**
     * Set by setMusicPiece; updateOrgMusicPiece reads its id, so a piece must be set before any
     * update.
     */
    private MusicPieceDto musicPiece;

    /**
     * Created once and reused for every update, so repeated saves all report into this same
     * holder.
     */
    private KmApiLiveData<MusicPieceDto> result = new KmApiLiveData<>();

    private ObservableField<String> comment = new ObservableField<>();
    private ObservableField<String> archiveNumber = new ObservableField<>();
    private ObservableField<String> label = new ObservableField<>();

    /**
     * The tags are not held in this view model; the caller passes the current selection on each
     * save.
     */
    public KmApiLiveData<MusicPieceDto> updateOrgMusicPiece(List<String> selectedTags) {
        UpdateOrgMusicPieceDto updateOrgMusicPieceDto = new UpdateOrgMusicPieceDto();
        updateOrgMusicPieceDto.setMusicPieceId(musicPiece.getId());
        updateOrgMusicPieceDto.setOwnerParentOrgId(selectedParentOrgId);
        updateOrgMusicPieceDto.setComment(comment.get());
        updateOrgMusicPieceDto.setArchiveNumber(archiveNumber.get());
        updateOrgMusicPieceDto.setTags(selectedTags);
        updateOrgMusicPieceDto.setLabel(label.get());

        musicPieceRestService.updateMusicPiece(updateOrgMusicPieceDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<MusicPieceDto>(result));
        return result;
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

    public MusicPieceDto getMusicPiece() {
        return musicPiece;
    }

    /**
     * Copies the piece's org comment, archive number and label into the form fields, which
     * replaces any unsaved edits in them.
     */
    public void setMusicPiece(MusicPieceDto musicPiece) {
        this.musicPiece = musicPiece;
        this.comment.set(musicPiece.getOrgComment());
        this.archiveNumber.set(musicPiece.getOrgArchiveNumber());
        this.label.set(musicPiece.getOrgLabel());
    }

    @Bindable
    public ObservableField<String> getComment() {
        return comment;
    }

    @Bindable
    public ObservableField<String> getArchiveNumber() {
        return archiveNumber;
    }

    @Bindable
    public ObservableField<String> getLabel() {
        return label;
    }
}
