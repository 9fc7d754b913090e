/*
 * Exposes the file and folder endpoints of the injected resource as RxJava streams. Most methods
 * hand their argument to the resource and return its Observable or Completable unchanged, and
 * getFileBinary narrows the download to a Single. The two upload methods first resolve the chosen
 * local file (gallery, camera or document) to a filesystem path. They then send it as a multipart
 * part named "file" whose body reports write progress, and expose that progress as a Flowable of
 * fractions that ends with completion or an error.
 */
package rocks.konzertmeister.production.service.rest;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rocks.konzertmeister.production.model.kmfile.CountingRequestBody;
import rocks.konzertmeister.production.model.kmfile.CreateFolderDto;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.kmfile.FolderDto;
import rocks.konzertmeister.production.model.kmfile.FolderWithItemsDto;
import rocks.konzertmeister.production.model.kmfile.MoveFileDto;
import rocks.konzertmeister.production.model.kmfile.MoveFolderDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.model.kmfile.UpdateFileDto;
import rocks.konzertmeister.production.model.kmfile.UpdateFolderDto;
import rocks.konzertmeister.production.resource.KmFileResource;

/**
 * Rest service to fetch data from the file api endpoints.
 */
public class KmFileRestService {

    /**
     * Source of every request made here; each public method delegates to exactly one of its
     * methods.
     */
    private KmFileResource kmFileResource;

    /**
     * Constructor with all dependencies which have to be injected.
     *
     * @param kmFileResource file resource used for fetching data with retrofit from
     *                       the endpoints defined in this interface.
     */
    public KmFileRestService(final KmFileResource kmFileResource) {
        this.kmFileResource = kmFileResource;
    }

    public Observable<List<FileItemDto>> getAppointmentFiles(final Long appointmentId) {
        return kmFileResource.getAppointmentFiles(appointmentId);
    }

    public Observable<FolderWithItemsDto> getFolderItems(final Long folderItemId) {
        return kmFileResource.getFolderWithItems(folderItemId);
    }

    public Observable<FolderDto> getFolder(final Long folderId) {
        return kmFileResource.getFolder(folderId);
    }


    public Observable<FolderDto> createFolder(final CreateFolderDto dto) {
        return kmFileResource.createFolder(dto);
    }

    public Observable<FileItemDto> updateFile(final UpdateFileDto dto) {
        return kmFileResource.updateFile(dto);
    }

    public Observable<FileItemDto> moveFile(final MoveFileDto dto) {
        return kmFileResource.moveFile(dto);
    }

    public Observable<FileItemDto> moveFolder(final MoveFolderDto dto) {
        return kmFileResource.moveFolder(dto);
    }

    public Single<ResponseBody> getFileBinary(final Long fileId) {
        // singleOrError turns the download stream into a Single that fails if the stream completes
        // empty or emits more than one body.
        return kmFileResource.getFile(fileId).singleOrError();
    }

    public Completable deleteFile(final Long fileId) {
        return kmFileResource.deleteFile(fileId);
    }

    public Completable deleteFolder(final Long fileId) {
        return kmFileResource.deleteFolder(fileId);
    }

    public Observable<FolderDto> updateFolder(final UpdateFolderDto dto) {
        return kmFileResource.updateFolder(dto);
    }


    /**
     * Each subscription starts a fresh upload: the file is resolved and wrapped, then the request
     * runs blockingly on the subscribing thread, so the caller's choice of scheduler decides where
     * the network call happens. LATEST keeps only the newest progress value when the subscriber
     * lags.
     */
    public Flowable<Double> uploadFileToAppointment(final Long appointmentId, final SelectedLocalFile selectedLocalFile, final Context context) {
        return Flowable.create(flowableEmitter -> {
            File file;
            MultipartBody.Part body;
            try {
                file = new File(getRealPathFromUri(selectedLocalFile, context));
                body = MultipartBody.Part.createFormData("file", file.getName(), createCountingRequestBody(file, flowableEmitter));
                // blockingGet waits for the server's reply; progress values are emitted while the
                // body is written during this call, and onComplete follows only once it returns.
                kmFileResource.uploadFileToAppointment(appointmentId, body).blockingGet();
                flowableEmitter.onComplete();
            } catch (Exception e) {
                // Any failure, from path lookup to the HTTP call, ends the stream; tryOnError
                // avoids routing the error to RxJava's global handler when the subscriber has
                // already cancelled.
                flowableEmitter.tryOnError(e);
            }
        }, BackpressureStrategy.LATEST);
    }

    /**
     * Same flow as uploadFileToAppointment, but the target is a folder; the multipart filename is
     * the one passed in by the caller, except for a picked document, which keeps its local name.
     */
    public Flowable<Double> uploadFile(final Long folderId, final SelectedLocalFile selectedLocalFile, final String filename,
                                       final Context context) {
        return Flowable.create(flowableEmitter -> {
            File file;
            MultipartBody.Part body;
            try {
                file = new File(getRealPathFromUri(selectedLocalFile, context));
                body = MultipartBody.Part.createFormData("file", selectedLocalFile.isFile() ? file.getName() : filename, createCountingRequestBody(file, flowableEmitter));
                kmFileResource.uploadFileToFolder(folderId, body).blockingGet();
                flowableEmitter.onComplete();
            } catch (Exception e) {
                flowableEmitter.tryOnError(e);
            }
        }, BackpressureStrategy.LATEST);
    }


    /**
     * Wraps the file body so each progress report from CountingRequestBody is pushed to the
     * emitter as a fraction of the content length.
     */
    private RequestBody createCountingRequestBody(final File file, final FlowableEmitter<Double> emitter) {
        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return new CountingRequestBody(requestBody,
                (bytesWritten, contentLength) -> {
                    // The 1.0 factor forces floating-point division: 512 of 2048 bytes gives 0.25,
                    // where whole-number division would give 0.
                    double progress = 1.0 * bytesWritten / contentLength;
                    emitter.onNext(progress);
                });
    }

    /**
     * Utility to get real path from URI.
     */
    private String getRealPathFromUri(final SelectedLocalFile selectedLocalFile, final Context context) {
        // The gallery case queries the content resolver with the gallery URI and reads the path
        // from the MediaStore DATA column of the first row.
        if (selectedLocalFile.isGallery()) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(selectedLocalFile.getGalleryUri(), null,
                        null, null, null);
                cursor.moveToFirst();
                // getColumnIndexOrThrow throws when the DATA column is absent, which the upload's
                // catch block turns into a stream error.
                final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(columnIndex);
            } finally {
                // cursor stays null if the query itself throws, so it is closed only when it was
                // obtained; the finally block also closes it after a successful return.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Camera and document picks already carry a File, so its absolute path is returned
        // directly; gallery is tested first, then camera, then document.
        if (selectedLocalFile.isCamera()) return selectedLocalFile.getCameraFile().getAbsolutePath();
        if (selectedLocalFile.isFile()) return selectedLocalFile.getDocumentFile().getAbsolutePath();

        return "";
    }



}
