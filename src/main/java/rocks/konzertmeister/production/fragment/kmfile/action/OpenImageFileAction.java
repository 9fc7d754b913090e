/*
 * Opens an image file item in a viewer, downloading it first when no cached copy exists. The cache
 * file lives in the app's external files directory under "temp" plus the id plus the extension,
 * and an existing file is opened directly. Otherwise the bytes are fetched on the IO scheduler,
 * decoded to a Bitmap and re-encoded into the cache file in a format chosen from the extension.
 * The file is then opened on the main thread. The optional progress bar is shown during the
 * download and hidden on both success and error.
 */
package rocks.konzertmeister.production.fragment.kmfile.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ProgressBar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmFileRestService;
import rocks.konzertmeister.production.util.FileProviderUtil;

public class OpenImageFileAction extends FileItemAction {

    public OpenImageFileAction(Context context,
                               FileItemDto fileItem,
                               KmFileRestService kmFileRestService,
                               EventService eventService,
                               LocalStorage localStorage,
                               ProgressBar progressBar) {
        super(context, fileItem, kmFileRestService, eventService, localStorage, progressBar);
    }

    @Override
    public void execute() {
        // Items that are not displayable images are ignored silently.
        if (!this.fileItem.isDisplayableImage()) {
            return;
        }
        // The path is a concatenation, e.g. id 42 with extension ".png" gives "temp42.png". The
        // same expression is rebuilt inside map, so the existence check and the write always use
        // the same file.
        final File tempFile = new File(context.getExternalFilesDir(null), "temp" + this.fileItem.getId() + this.fileItem.getExtension());
        //File already exists. Just open it.
        if (tempFile.exists()) {
            // A cached copy is opened without any network call or progress bar.
            FileProviderUtil.viewImage(tempFile, context);
            return;
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        //Load file
        final Single<File> fileSingle = kmFileRestService.getFileBinary(this.fileItem.getId())
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    // The whole body is read into memory before decoding. This map step runs on
                    // the IO scheduler because of subscribeOn.
                    final byte[] bytes = responseBody.bytes();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    final File file = new File(context.getExternalFilesDir(null), "temp" + this.fileItem.getId() + this.fileItem.getExtension());
                    final FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The format is chosen by the suffix of the lowercased extension: "png" gives
                    // PNG, "jpg" or "jpeg" gives JPEG, and "webp" gives WEBP.
                    Bitmap.CompressFormat compressFormat = null;
                    if (this.fileItem.getExtension().toLowerCase().endsWith("png")) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    } else if (this.fileItem.getExtension().toLowerCase().endsWith("jpg")
                            || this.fileItem.getExtension().toLowerCase().endsWith("jpeg")) {
                        compressFormat = Bitmap.CompressFormat.JPEG;
                    } else if (this.fileItem.getExtension().toLowerCase().endsWith("webp")) {
                        compressFormat = Bitmap.CompressFormat.WEBP;
                    }
                    try {
                        // Re-encodes at quality 100.
                        bitmap.compress(compressFormat, 100, fileOutputStream);
                    } catch (RuntimeException e) {
                        // Closing the stream and deleting the partial file stops the exists check
                        // from later opening a corrupt cached image. The exception is rethrown so
                        // the error callback still runs.
                        fileOutputStream.close();
                        file.delete();
                        throw e;
                    }
                    fileOutputStream.close();
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread());

        // Delivered on the main thread because of observeOn, so the progress bar and the viewer
        // are touched from the UI thread.
        fileSingle.subscribe(file -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            FileProviderUtil.viewImage(file, context);
        }, throwable -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // Download, decode and write failures all end in the same generic error.
            new ErrorDisplayHelper(context).handleError();
        });
    }
}
