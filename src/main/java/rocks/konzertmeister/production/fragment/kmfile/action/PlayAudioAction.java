/*
 * Plays an audio file item, downloading it into the app's external files directory when no cached
 * copy exists. The copy is named "temp" plus the item id plus its extension. On a cache miss the
 * raw bytes are fetched on the IO scheduler and written to that file. Playback then starts through
 * FileProviderUtil on the main thread. The optional progress bar covers only the download, and any
 * failure shows a generic error.
 */
package rocks.konzertmeister.production.fragment.kmfile.action;

import android.content.Context;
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

public class PlayAudioAction extends FileItemAction {

    public PlayAudioAction(Context context,
                           FileItemDto fileItem,
                           KmFileRestService kmFileRestService,
                           EventService eventService,
                           LocalStorage localStorage,
                           ProgressBar progressBar) {
        super(context, fileItem, kmFileRestService, eventService, localStorage, progressBar);
    }

    @Override
    public void execute() {
        // Items that cannot be played as audio are ignored.
        if (!this.fileItem.isPlayableAudio()) {
            return;
        }
        // For example, id 15 with extension ".mp3" gives "temp15.mp3". The map step writes to the
        // same name, so a later call hits the cache.
        final File tempFile = new File(context.getExternalFilesDir(null), "temp" + this.fileItem.getId() + this.fileItem.getExtension());
        //File already exists. Just play it.
        if (tempFile.exists()) {
            // A cached file plays immediately, with no download and no progress bar.
            FileProviderUtil.playAudio(tempFile, context );
            return;
        }


        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        //Load file
        final Single<File> fileSingle = kmFileRestService.getFileBinary(this.fileItem.getId())
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    final File file = new File(context.getExternalFilesDir(null), "temp" + this.fileItem.getId() + this.fileItem.getExtension());
                    // Try-with-resources closes the stream before the catch block runs, so the
                    // partial file is already closed when it is deleted.
                    try (final FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        fileOutputStream.write(responseBody.bytes());
                    } catch (Exception e) {
                        // The incomplete file is removed so the exists check does not later play a
                        // truncated copy. The exception is rethrown so the error callback runs.
                        file.delete();
                        throw e;
                    }
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread());

        // Delivered on the main thread. Success and error both hide the progress bar first.
        fileSingle.subscribe(file -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            FileProviderUtil.playAudio(file, context );
        }, throwable -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // All download and write failures end in the same generic error message.
            new ErrorDisplayHelper(context).handleError();
        });
    }
}
