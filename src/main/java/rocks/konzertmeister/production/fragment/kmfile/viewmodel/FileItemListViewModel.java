/*
 * Drives the folder browser for an organisation's file storage: loading and navigating folders,
 * keeping a selection, moving one file or folder, and uploading a local file into the open folder.
 * Folder contents flow from kmFileRestService into folderWithFileItems, which load, navigateDown
 * and navigateUp all return. setOrgContext must come first whenever currentFolder is null, because
 * the root folder id is then taken from the org. currentFolder is changed only through
 * setCurrentFolder, never by the navigation calls. Moving takes two steps: startMove remembers an
 * item, and confirmMove sends it into currentFolder.
 */
package rocks.konzertmeister.production.fragment.kmfile.viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.fileupload.UploadFinishedResult;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.kmfile.FolderWithItemsDto;
import rocks.konzertmeister.production.model.kmfile.MoveFileDto;
import rocks.konzertmeister.production.model.kmfile.MoveFolderDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadSingleObserver;
import rocks.konzertmeister.production.service.rest.KmFileRestService;
import rocks.konzertmeister.production.util.StorageUtil;

public class FileItemListViewModel extends BaseObservable {

    KmFileRestService kmFileRestService;

    /**
     * Created only by load; navigateDown, navigateUp and uploadFile use it without creating it, so
     * load must have run first.
     */
    private KmApiLiveData<FolderWithItemsDto> folderWithFileItems;

    @Bindable
    @Getter
    private ObservableField<String> currentFolderName = new ObservableField<>();

    @Bindable
    @Getter
    private ObservableField<String> currentFolderDetails = new ObservableField<>();

    /**
     * addSelection and removeSelection keep this list unique by id, but the Lombok setter can
     * replace it without that check.
     */
    @Getter
    @Setter
    private List<FileItemDto> selectedFiles = new ArrayList<>();

    private KmApiLiveData<FileItemDto> moveFileResult = new KmApiLiveData<>();

    /**
     * Emits true on each progress tick; the actual percentage lives on the uploading list item
     * itself.
     */
    @Getter
    private PublishSubject<Boolean> uploadProgress = PublishSubject.create();

    @Getter
    private PublishSubject<UploadFinishedResult> uploadFinished = PublishSubject.create();

    @Getter
    private Disposable photoUploadDisposable;

    @Getter
    private OrgDto orgContext;

    @Getter
    private FileItemDto currentFolder;

    private Context context;

    /**
     * Starts as View.GONE. The move bar stays hidden until startMove.
     */
    @Bindable
    @Getter
    private ObservableField<Integer> moveVisibility = new ObservableField<>(View.GONE);

    @Bindable
    @Getter
    private ObservableField<String> moveText = new ObservableField<>();

    /**
     * The item picked by startMove; null means no move is pending.
     */
    private FileItemDto moveItem = null;

    public FileItemListViewModel(Context context, KmFileRestService kmFileRestService) {
        this.kmFileRestService = kmFileRestService;
        this.context = context;
    }

    public KmApiLiveData<FolderWithItemsDto> load(boolean shouldReload) {
        // The previous live data is reused unless a reload is forced. A fresh instance is created
        // before the request so the observer fills the new object, and the request falls back to
        // the org root folder when no folder is open.
        if (folderWithFileItems == null || shouldReload) {
            this.folderWithFileItems = new KmApiLiveData<>();
            requestFileItems(this.currentFolder != null ? this.currentFolder.getId() : this.orgContext.getRootFolderId());
        }
        return this.folderWithFileItems;
    }

    /**
     * Matches by id rather than object identity and removes every match, using the iterator's
     * remove so the list can shrink while it is walked.
     */
    public void removeSelection(FileItemDto fileItemDto) {
        Iterator<FileItemDto> iterator = this.selectedFiles.iterator();
        while (iterator.hasNext()) {
            FileItemDto item = iterator.next();
            if (Objects.equals(item.getId(), fileItemDto.getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Adds only if no entry has the same id, so selecting the same file twice keeps one copy.
     */
    public void addSelection(FileItemDto fileItemDto) {
        for (FileItemDto item : this.selectedFiles) {
            if (Objects.equals(item.getId(), fileItemDto.getId())) {
                return;
            }
        }
        this.selectedFiles.add(fileItemDto);
    }

    /**
     * Reuses the existing live data object, so whatever already observes it receives the child
     * folder's items.
     */
    public KmApiLiveData<FolderWithItemsDto> navigateDown(FileItemDto folderToVisit) {
        this.requestFileItems(folderToVisit.getId());
        return this.folderWithFileItems;
    }

    public KmApiLiveData<FolderWithItemsDto> navigateUp() {
        // Falls back to the org root when no folder is open or the open one has no parent, so
        // navigating up from the top level reloads the root.
        this.requestFileItems(this.currentFolder != null && this.currentFolder.getParentFolderId() != null ? this.currentFolder.getParentFolderId() : this.orgContext.getRootFolderId());
        return this.folderWithFileItems;
    }

    private void requestFileItems(Long kmFolderId) {
        this.kmFileRestService.getFolderItems(kmFolderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSingleObserver<>(this.folderWithFileItems));
    }

    public void resetMove() {
        this.moveItem = null;
        this.moveText.set(null);
        this.moveVisibility.set(View.GONE);
    }

    public void startMove(FileItemDto item) {
        this.moveItem = item;
        if (item.isFolder()) {
            this.moveText.set(context.getString(R.string.wg_move_folder) + ": " + item.getName());
        } else {
            this.moveText.set(context.getString(R.string.wg_move_file) + ": " + item.getName());
        }
        this.moveVisibility.set(View.VISIBLE);
    }

    /**
     * The target is always currentFolder, so it must be set. With no pending item no request is
     * sent, yet moveFileResult is still returned. moveItem is not cleared here.
     */
    public KmApiLiveData<FileItemDto> confirmMove() {
        if (this.moveItem != null) {
            if (this.moveItem.isFolder()) {
                MoveFolderDto moveFolderDto = new MoveFolderDto();
                moveFolderDto.setFolderId(this.moveItem.getId());
                moveFolderDto.setTargetParentFolderId(this.currentFolder.getId());
                this.kmFileRestService.moveFolder(moveFolderDto)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CreateItemObserver<>(this.moveFileResult));
            } else {
                MoveFileDto moveFileDto = new MoveFileDto();
                moveFileDto.setKmFileId(this.moveItem.getId());
                moveFileDto.setTargetParentFolderId(this.currentFolder.getId());
                this.kmFileRestService.moveFile(moveFileDto)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CreateItemObserver<>(this.moveFileResult));
            }
        }
        return this.moveFileResult;
    }

    /**
     * A placeholder item for the upload is added to the shown list immediately, and its progress
     * is then updated from the upload stream, which runs on the computation scheduler.
     */
    public void uploadFile(final SelectedLocalFile pathToFile, Context content) {
        final FileItemDto itemToUpload = new FileItemDto();
        itemToUpload.setName(this.getFilenameFromUri(pathToFile, content));
        // Uploads into the org root folder when no folder is open.
        Long currFolderId = this.currentFolder == null ? this.orgContext.getRootFolderId() : this.currentFolder.getId();

        this.photoUploadDisposable = this.kmFileRestService.uploadFile(currFolderId, pathToFile, this.getFilenameFromUri(pathToFile, content), content)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        progress -> {
                            // Progress arrives as a fraction, so 0.42 becomes 42. The placeholder
                            // object is changed in place, and the subject only signals that a
                            // redraw is due.
                            itemToUpload.setUploadProgress((int) (progress * 100));
                            this.uploadProgress.onNext(true);
                        },
                        error -> {
                            // Only HTTP failures carry a server error body; any other error yields
                            // a result with a null body.
                            ResponseBody responseBody = error instanceof HttpException ? ((HttpException) error).response().errorBody() : null;
                            this.uploadFinished.onNext(new UploadFinishedResult(responseBody));

                        },
                        this::uploadCompleted);

        // This runs right after subscribing, not after completion, and appends the placeholder to
        // the already loaded folder data. It needs load to have delivered data, because
        // getValue().getData() is dereferenced.
        FolderWithItemsDto data = this.folderWithFileItems.getValue().getData();
        data.getFileItems().add(itemToUpload);
        this.folderWithFileItems.postSuccess(data);
    }

    /**
     * Disposes the upload subscription if it is still active, then emits a result without an error
     * body as the success signal.
     */
    private void uploadCompleted() {
        if (this.photoUploadDisposable != null && !this.photoUploadDisposable.isDisposed()) {
            this.photoUploadDisposable.dispose();
        }
        this.uploadFinished.onNext(new UploadFinishedResult());
    }

    /**
     * Gallery picks read DISPLAY_NAME from the first row of the content resolver query, camera
     * captures use the file's name, and any other source gets the "..." placeholder. uploadFile
     * calls this twice, so a gallery file is queried twice.
     */
    private String getFilenameFromUri(SelectedLocalFile pathToFile, Context content) {
        if (pathToFile.isGallery()) {
            Cursor filenameCursor = content.getContentResolver().query(pathToFile.getGalleryUri(), null, null, null, null);
            try {
                filenameCursor.moveToFirst();
                return filenameCursor.getString(filenameCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            } finally {
                filenameCursor.close();
            }
        } else if (pathToFile.isCamera()) {
            return pathToFile.getCameraFile().getName();
        }
        return "...";
    }

    public void setOrgContext(OrgDto orgContext) {
        this.orgContext = orgContext;
    }

    public boolean isOnRootLevel() {
        // A missing folder, or one named "_root" in any letter case, counts as the top level.
        return this.currentFolder == null || this.currentFolder.getName().equalsIgnoreCase("_root");
    }

    public void setCurrentFolder(FileItemDto folderWithItemsDto) {
        this.currentFolder = folderWithItemsDto;
        // The "_appointments" folder, matched without regard to case, shows a localised name
        // instead of its raw name.
        if (this.currentFolder.getName().equalsIgnoreCase("_appointments")) {
            this.currentFolderName.set(this.context.getString(R.string.sw_appointment_folder_name));
        } else {
            this.currentFolderName.set(this.currentFolder.getName());
        }
        this.currentFolderDetails.set(StorageUtil.getFolderDetails(folderWithItemsDto, this.context));
    }
}
