/*
 * Backs the form for creating a music piece owned by an organisation, and the search used to find
 * existing pieces. Bindable ObservableFields hold the text inputs, and the selected type,
 * difficulty level and parent org id are set from outside through setters. The create methods
 * build a CreateOrgMusicPieceDto either from those inputs or from a given MusicPieceDto and post
 * it on the io scheduler. They deliver the outcome on the main thread into one shared result
 * holder. The service, context and parent org id have no constructor injection, so they must be
 * set before any request is made.
 */
package rocks.konzertmeister.production.fragment.musicpiece.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.musicpiece.CreateOrgMusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.DifficultyLevel;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceType;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;
import rocks.konzertmeister.production.util.StringUtil;

public class CreateOrEditOrgMusicPieceViewModel extends BaseObservable {

    MusicPieceRestService musicPieceRestService;
    Context context;
    /**
     * Used as the owner in every create DTO and as the org filter in searches; it stays null until
     * setSelectedParentOrgId is called.
     */
    private Long selectedParentOrgId;

    private MusicPieceType selectedType;
    private DifficultyLevel selectedDifficultyLevel;

    /**
     * Shared by createOrgMusicPiece, createOrgMusicPieceFromExternal and addOrgMusicPiece, so
     * observers of one call also see the outcomes of the others.
     */
    private KmApiLiveData<MusicPieceDto> result = new KmApiLiveData<>();
    /**
     * Created lazily on the first search and then reused, so every later search posts into the
     * same instance.
     */
    private KmApiLiveData<List<MusicPieceDto>> musicPieces;
    /**
     * Handle of the search currently in flight, captured when it subscribes, so that the next
     * search can cancel it.
     */
    private Disposable searchDisposable;

    private ObservableField<String> name = new ObservableField<>();
    private ObservableField<String> composerFirstName = new ObservableField<>();
    private ObservableField<String> composerLastName = new ObservableField<>();
    /**
     * Derived only, never set by the form: the two callbacks below rebuild it whenever either
     * composer name field changes.
     */
    private ObservableField<String> composerFullName = new ObservableField<>();
    private ObservableField<String> arranger = new ObservableField<>();
    private ObservableField<String> orchestration = new ObservableField<>();
    private ObservableField<String> collection = new ObservableField<>();
    private ObservableField<String> publisher = new ObservableField<>();
    private ObservableField<String> difficultyLevel = new ObservableField<>();


    /**
     * Defaults to true and is sent as is by createOrgMusicPiece. External imports ignore it and
     * always send true.
     */
    private boolean visibleInSearch = true;

    public CreateOrEditOrgMusicPieceViewModel() {
        // Example: first "Johann", last "Bach" gives "Johann Bach". Last only gives "Bach". First
        // only gives "Johann " with a trailing space. Neither gives "". A name part is used only
        // when StringUtil.hasText accepts it.
        composerFirstName.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                StringBuilder sb = new StringBuilder();
                if (StringUtil.hasText(composerFirstName.get())) {
                    sb.append(composerFirstName.get()).append(" ");
                }
                if (StringUtil.hasText(composerLastName.get())) {
                    sb.append(composerLastName.get());
                }
                composerFullName.set(sb.toString());
            }
        });

        // Same rebuild as for the first name, so the full name stays current whichever field the
        // user edits last.
        composerLastName.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                StringBuilder sb = new StringBuilder();
                if (StringUtil.hasText(composerFirstName.get())) {
                    sb.append(composerFirstName.get()).append(" ");
                }
                if (StringUtil.hasText(composerLastName.get())) {
                    sb.append(composerLastName.get());
                }
                composerFullName.set(sb.toString());
            }
        });

    }

    /**
     * Copies the current form state into a new DTO at the moment of the call. Later edits to the
     * fields do not affect a request already sent.
     */
    public KmApiLiveData<MusicPieceDto> createOrgMusicPiece() {

        CreateOrgMusicPieceDto createOrgMusicPieceDto = new CreateOrgMusicPieceDto();
        createOrgMusicPieceDto.setName(name.get());
        createOrgMusicPieceDto.setComposerFirstName(composerFirstName.get());
        createOrgMusicPieceDto.setComposerLastName(composerLastName.get());
        createOrgMusicPieceDto.setArranger(arranger.get());
        createOrgMusicPieceDto.setMusicPieceType(selectedType);
        createOrgMusicPieceDto.setPublisher(publisher.get());
        createOrgMusicPieceDto.setVisibleInSearch(visibleInSearch);
        createOrgMusicPieceDto.setCollection(collection.get());
        createOrgMusicPieceDto.setOrchestration(orchestration.get());
        // Only a chosen level is copied. With none chosen, the DTO keeps whatever value it was
        // created with.
        if (selectedDifficultyLevel != null) {
            createOrgMusicPieceDto.setDifficultyLevel(selectedDifficultyLevel);
        }
        createOrgMusicPieceDto.setOwnerParentOrgId(this.selectedParentOrgId);

        musicPieceRestService.createMusicPiece(createOrgMusicPieceDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<MusicPieceDto>(result));
        return result;
    }

    /**
     * Builds the DTO only from the given piece, ignoring the form fields. It also carries the
     * external system and external id across, and owns the piece by the currently selected parent
     * org.
     */
    public KmApiLiveData<MusicPieceDto> createOrgMusicPieceFromExternal(MusicPieceDto musicPiece) {
        CreateOrgMusicPieceDto createOrgMusicPieceDto = new CreateOrgMusicPieceDto();
        createOrgMusicPieceDto.setName(musicPiece.getName());
        createOrgMusicPieceDto.setComposerFirstName(musicPiece.getComposerFirstName());
        createOrgMusicPieceDto.setComposerLastName(musicPiece.getComposerLastName());
        createOrgMusicPieceDto.setArranger(musicPiece.getArranger());
        createOrgMusicPieceDto.setPublisher(musicPiece.getPublisher());
        createOrgMusicPieceDto.setOrchestration(musicPiece.getOrchestration());
        createOrgMusicPieceDto.setDifficultyLevel(musicPiece.getDifficultyLevel());
        createOrgMusicPieceDto.setOwnerParentOrgId(this.selectedParentOrgId);
        createOrgMusicPieceDto.setMusicPieceExternalSystem(musicPiece.getMusicPieceExternalSystem());
        createOrgMusicPieceDto.setExternalId(musicPiece.getExternalId());
        createOrgMusicPieceDto.setMusicPieceType(musicPiece.getMusicPieceType());
        createOrgMusicPieceDto.setCollection(musicPiece.getCollection());
        createOrgMusicPieceDto.setVisibleInSearch(true);


        musicPieceRestService.createMusicPiece(createOrgMusicPieceDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<MusicPieceDto>(result));
        return result;
    }

    /**
     * Sends only the two ids, with no form data, and reports into the same shared result holder as
     * the create methods.
     */
    public KmApiLiveData<MusicPieceDto> addOrgMusicPiece(Long musicPieceId, Long orgId) {
        musicPieceRestService.addOrgMusicPiece(musicPieceId, orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<MusicPieceDto>(result));
        return result;
    }

    private void requestMusicPieces(String term) {
        // Cancels the previous search so that an earlier, slower response cannot land in
        // musicPieces after a newer one.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // The search is scoped to the selected parent org. doOnSubscribe stores the new handle
        // before any result arrives, so a following call can dispose it.
        musicPieceRestService.searchMusicPiecesByName(term, selectedParentOrgId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> searchDisposable = disposable)
                .subscribe(new LoadListObserver<>(musicPieces));
    }

    /**
     * Unlike the list loaders, every call issues a request, and the previous search is disposed.
     * All of them report into the one musicPieces instance.
     */
    public KmApiLiveData<List<MusicPieceDto>> loadMusicPiecesBySearchTerm(String term) {
        if (musicPieces == null) {
            musicPieces = new KmApiLiveData<>();
        }

        requestMusicPieces(term);
        return musicPieces;
    }

    /**
     * The service, context and org id are set through these setters instead of a constructor, so
     * they must be called before any create or search request.
     */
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
    public ObservableField<String> getComposerFirstName() {
        return composerFirstName;
    }

    @Bindable
    public ObservableField<String> getComposerFullName() {
        return composerFullName;
    }

    @Bindable
    public ObservableField<String> getComposerLastName() {
        return composerLastName;
    }

    @Bindable
    public ObservableField<String> getName() {
        return name;
    }

    @Bindable
    public ObservableField<String> getArranger() {
        return arranger;
    }

    @Bindable
    public ObservableField<String> getPublisher() {
        return publisher;
    }

    @Bindable
    public ObservableField<String> getOrchestration() {
        return orchestration;
    }

    @Bindable
    public ObservableField<String> getCollection() {
        return collection;
    }

    @Bindable
    public ObservableField<String> getDifficultyLevel() {
        return difficultyLevel;
    }

    /**
     * Sent unchecked as the type in createOrgMusicPiece, so a null here goes to the server as
     * null.
     */
    public void setSelectedType(MusicPieceType type) {
        this.selectedType = type;
    }

    public void setSelectedDifficultyLevel(DifficultyLevel selectedDifficultyLevel) {
        this.selectedDifficultyLevel = selectedDifficultyLevel;
    }

    public MusicPieceType getSelectedType() {
        return selectedType;
    }

    public boolean isVisibleInSearch() {
        return visibleInSearch;
    }

    public void setVisibleInSearch(boolean visibleInSearch) {
        this.visibleInSearch = visibleInSearch;
    }
}
