/*
 * Plays a file item's video, downloading it once into the app's external files directory and
 * reusing that copy afterwards. execute skips items that are not playable videos. When a copy
 * named from the item id and extension already exists, it is played directly. Otherwise the binary
 * is fetched over REST on an IO thread, written to that path, and played on the main thread. The
 * optional progress bar is shown only while that download runs.
 */
package rocks.konzertmeister.production.fragment.kmfile.action;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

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

public class PlayVideoAction extends FileItemAction {

  public PlayVideoAction(Context context, FileItemDto fileItem, KmFileRestService kmFileRestService, EventService eventService,
                         LocalStorage localStorage, ProgressBar progressBar) {
    super(context, fileItem, kmFileRestService, eventService, localStorage, progressBar);
  }

  @Override
  public void execute() {
    if (!fileItem.isPlayableVideo()) {
      return;
    }
    // This is the same path the map step below writes to, so a finished download is found here
    // next time; for example, id 42 with extension ".mp4" gives temp42.mp4.
    final File file = new File(this.context.getExternalFilesDir(null), "temp" + fileItem.getId() + fileItem.getExtension());
    if (file.exists()) {
      FileProviderUtil.playVideo(file, this.context);
    } else {
      if (this.progressBar != null) {
        this.progressBar.setVisibility(View.VISIBLE);
      }

      this.kmFileRestService.getFileBinary(this.fileItem.getId())
          .subscribeOn(Schedulers.io())
          .map(responseBody -> {
            File tempFile = new File(this.context.getExternalFilesDir(null), "temp" + this.fileItem.getId() + this.fileItem.getExtension());
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
              fileOutputStream.write(responseBody.bytes());
            } catch (Exception e) {
              // Removes a partly written file so the exists check above does not later play a
              // broken copy; rethrowing sends the failure to the error consumer, which hides the
              // progress bar and shows the error.
              tempFile.delete();
              throw e;
            }
            return tempFile;
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              response -> {
                if (this.progressBar != null) {
                  this.progressBar.setVisibility(View.GONE);
                }
                FileProviderUtil.playVideo(response, this.context);
              },
              e -> {
                if (this.progressBar != null) {
                  this.progressBar.setVisibility(View.GONE);
                }
                ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(this.context);
                errorDisplayHelper.handleError();
              }
          );
    }
  }

}
