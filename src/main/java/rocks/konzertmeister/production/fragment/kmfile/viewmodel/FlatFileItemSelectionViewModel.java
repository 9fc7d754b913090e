/*
 * Manages the list of files attached to an appointment or a message. A screen can load them, sync
 * them with a selection made elsewhere, remove single entries, and upload a local file to the
 * appointment. appointmentContext or messageContext must be set before load, which asks the
 * appointment service (feed or plain files) and/or the message service. Every request writes into
 * the same fileItems live data. selectionDetails is recomputed from the list after each local
 * change, so the summary text matches what fileItems publishes.
 */
package rocks.konzertmeister.production.fragment.kmfile.viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.provider.OpenableColumns;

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

import rocks.konzertmeister.production.fragment.fileupload.UploadFinishedResult;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.mvvm.load.KmApiData;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.KmFileRestService;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.StorageUtil;

public class FlatFileItemSelectionViewModel extends BaseObservable {

    KmFileRestService kmFileRestService;

    AppointmentRestService appointmentRestService;

    MessageRestService messageRestService;

    private Context context;

    /**
     * Replaced on every forced load. The other methods read through it, so load must run first;
     * among them, only updateSelectedFileItems copes with it still having no value.
     */
    private KmApiLiveData<List<FileItemDto>> fileItems;

    @Getter
    private PublishSubject<Boolean> uploadProgress = PublishSubject.create();

    @Getter
    private PublishSubject<UploadFinishedResult> uploadFinished = PublishSubject.create();

    @Setter
    private Long appointmentContext;

    @Setter
    private Long messageContext;

    private Disposable photoUploadDisposable;

    @Bindable
    @Getter
    private ObservableField<String> selectionDetails = new ObservableField<>();

    public FlatFileItemSelectionViewModel(KmFileRestService kmFileRestService, AppointmentRestService appointmentRestService, MessageRestService messageRestService, Context context) {
        this.kmFileRestService = kmFileRestService;
        this.appointmentRestService = appointmentRestService;
        this.messageRestService = messageRestService;
        this.context = context;
    }

    public KmApiLiveData<List<FileItemDto>> load(boolean shouldReload, boolean feed) {
        if (this.fileItems == null || shouldReload) {
            this.fileItems = new KmApiLiveData<>();

            // If both contexts are set, both requests write into this same live data.
            if (appointmentContext != null) {
                if (feed) {
                    requestAppointmentFeedFileItems();
                } else {
                    requestAppointmentFileItems();
                }
            }

            if (messageContext != null) {
                requestMessageFileItems();
            }
        }
        return this.fileItems;
    }

    /**
     * Makes the shown list match selectedFiles by id while keeping the objects already present.
     * With no value yet it copies the selection, with an empty selection it clears the list, and
     * otherwise it appends new ids and drops ids no longer selected. Example: list ids [1,2] and
     * selection [2,3] first become [1,2,3], then [2,3].
     */
    public void updateSelectedFileItems(List<FileItemDto> selectedFiles) {
        if (this.fileItems.getValue() == null) {
            // setValue gives the live data a non-null value at once; the list itself is then
            // published through postSuccess.
            this.fileItems.setValue(new KmApiData<>());
            List<FileItemDto> data = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(selectedFiles)) {
                data.addAll(selectedFiles);
            }
            this.selectionDetails.set(StorageUtil.getSelectionDetails(data, this.context));
            this.fileItems.postSuccess(data);
        } else {
            List<FileItemDto> data = this.fileItems.getValue().getData();
            // Snapshot of the ids present before syncing, against which the incoming items are
            // checked.
            List<Long> dataIds = new IdExtractorUtil<FileItemDto>().extractIds(data);

            // A null or empty selection clears the list in place and ends the sync.
            if (CollectionUtil.isEmpty(selectedFiles)) {
                data.clear();
                this.selectionDetails.set(StorageUtil.getSelectionDetails(data, this.context));
                this.fileItems.postSuccess(data);
                return;
            }

            List<Long> idsFromArg = new IdExtractorUtil<FileItemDto>().extractIds(selectedFiles);

            for (FileItemDto fileItem : selectedFiles) {
                if (!dataIds.contains(fileItem.getId())) {
                    data.add(fileItem);
                }
            }
            // The second pass removes entries whose id is no longer selected, using the iterator
            // so the list can shrink while it is walked.
            Iterator<FileItemDto> iterator = data.iterator();
            while (iterator.hasNext()) {
                FileItemDto next = iterator.next();
                if (!idsFromArg.contains(next.getId())) {
                    iterator.remove();
                }
            }

            this.selectionDetails.set(StorageUtil.getSelectionDetails(data, this.context));
            this.fileItems.postSuccess(data);
        }

    }

    /**
     * Removes every entry with that id from the current data in place, then reposts the same list
     * and refreshes the summary text.
     */
    public void removeSelectedFileItem(FileItemDto fileItemDto) {
        Iterator<FileItemDto> iterator = this.fileItems.getValue().getData().iterator();
        while (iterator.hasNext()) {
            if (Objects.equals(iterator.next().getId(), fileItemDto.getId())) {
                iterator.remove();
            }
        }
        this.fileItems.postSuccess(this.fileItems.getValue().getData());
        this.selectionDetails.set(StorageUtil.getSelectionDetails(this.fileItems.getValue().getData(), this.context));
    }

    private void requestAppointmentFileItems() {
        this.appointmentRestService.getAppointmentFiles(this.appointmentContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(this.fileItems));
    }

    private void requestAppointmentFeedFileItems() {
        this.appointmentRestService.getAppointmentFeedFiles(this.appointmentContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(this.fileItems));
    }

    private void requestMessageFileItems() {
        this.messageRestService.getMessageFiles(this.messageContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(this.fileItems));
    }

    /**
     * Uploads to appointmentContext, which must be set. It also expects fileItems to hold data,
     * because the placeholder is appended right after subscribing rather than after completion.
     */
    public void uploadFileToAppointment(final SelectedLocalFile pathToFile, Context content) {
        final FileItemDto itemToUpload = new FileItemDto();
        itemToUpload.setName(this.getFilenameFromUri(pathToFile, content));

        this.photoUploadDisposable = this.kmFileRestService.uploadFileToAppointment(this.appointmentContext, pathToFile, content)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        progress -> {
                            // Fraction to percent, so 0.75 becomes 75, stored on the placeholder
                            // shown in the list.
                            itemToUpload.setUploadProgress((int) (progress * 100));
                            this.uploadProgress.onNext(true);
                        },
                        error -> {
                            // Only HTTP failures provide an error body; other errors report a null
                            // body.
                            ResponseBody responseBody = error instanceof HttpException ? ((HttpException) error).response().errorBody() : null;
                            this.uploadFinished.onNext(new UploadFinishedResult(responseBody));
                        },
                        this::uploadCompleted);

        List<FileItemDto> data = this.fileItems.getValue().getData();
        data.add(itemToUpload);
        this.fileItems.postSuccess(data);
    }

    /**
     * Stops the upload subscription if it is still live, then emits a result without an error body
     * as the success signal.
     */
    private void uploadCompleted() {
        if (this.photoUploadDisposable != null && !this.photoUploadDisposable.isDisposed()) {
            this.photoUploadDisposable.dispose();
        }
        this.uploadFinished.onNext(new UploadFinishedResult());
    }

    /**
     * Gallery picks take DISPLAY_NAME from the first row of the content resolver query, and camera
     * captures use the file's name. Any other source falls back to "sd".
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
        return "sd";
    }

    public KmApiLiveData<List<FileItemDto>> getFileItems() {
        return this.fileItems;
    }
}
