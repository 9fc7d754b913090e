/*
 * Turns a locally selected image into a multipart upload and sends it to the server as either an
 * organisation image or a user avatar. Both upload methods first resolve the selection to a
 * filesystem path with getRealPathFromUri. They then wrap the file in a form part named file that
 * carries the file's own name, and enqueue the call so the callback fires asynchronously. A
 * gallery selection is resolved through the content resolver, while camera and document selections
 * are resolved through their File objects.
 */
package rocks.konzertmeister.production.service.rest;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;

import rocks.konzertmeister.production.model.image.ImageUploadResultDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.resource.UploadResource;

/**
 * Service to upload images
 */
public class UploadRestService {

    private UploadResource uploadResource;

    public UploadRestService(UploadResource resource) {
        this.uploadResource = resource;
    }

    public void uploadOrgImage(Long orgId,
            SelectedLocalFile selectedLocalFile,
            Context context,
            Callback<ImageUploadResultDto> callback) {
        // The result can be empty when the selection is neither gallery, camera nor file; on a
        // null or empty path nothing is sent and the callback's onFailure is called.
        String realUri = getRealPathFromUri(selectedLocalFile, context);
        if (realUri == null || realUri.isEmpty()) {
            callback.onFailure(null, new FileNotFoundException("No local path for the selected image"));
            return;
        }

        File file = new File(realUri);
        // The body reads the file when the request is written, not here, so the file must still
        // exist when the enqueued call executes.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        uploadResource.uploadOrgImage(orgId, body).enqueue(callback);
    }

    public void uploadUserAvatarImage(Long kmUserId,
                                      SelectedLocalFile selectedLocalFile,
                                      Context context,
                                      Callback<ImageUploadResultDto> callback) {
        String realUri = getRealPathFromUri(selectedLocalFile, context);

        // Only a non-empty path leads to a request; otherwise the method returns without calling
        // the resource.
        if (realUri != null && !realUri.isEmpty()) {
            File file = new File(realUri);
            RequestBody
                    requestFile =
                    RequestBody
                            .create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part body =
                    MultipartBody.Part
                            .createFormData("file", file.getName(), requestFile);

            uploadResource.uploadKmUserImage(kmUserId, body).enqueue(callback);
        }
    }


    private String getRealPathFromUri(SelectedLocalFile selectedLocalFile, Context context) {

        // The flags are checked in the order gallery, camera, file, and the first one that is set
        // decides which source supplies the path.
        if (selectedLocalFile.isGallery()) {
            Uri realUri = selectedLocalFile.getGalleryUri();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(realUri, null, null, null, null);
                cursor.moveToFirst();
                // Reads the DATA column of the first row as the file path; getColumnIndexOrThrow
                // throws IllegalArgumentException when the provider has no such column.
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(idx);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else if (selectedLocalFile.isCamera()) {
            File cameraFile = selectedLocalFile.getCameraFile();
            return cameraFile.getAbsolutePath();
        } else if (selectedLocalFile.isFile()) {
            File file = selectedLocalFile.getDocumentFile();
            return file.getAbsolutePath();
        }

        // Empty string, not null, when no flag matches; uploadOrgImage treats both the same way.
        return "";
    }
}
