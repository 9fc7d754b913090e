/*
 * Downloads a file item into the public Downloads folder through the system DownloadManager and,
 * once it completes, offers the stored file to other apps through a share chooser. execute builds
 * an authenticated request, registers a completion receiver, and then enqueues the request. The
 * receiver's callback leads to the first openDownloadedAttachment, which reads the download's
 * status and local URI. The second overload turns that URI into an ACTION_SEND intent.
 */
package rocks.konzertmeister.production.fragment.kmfile.action;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmFileRestService;

public class ShareFileAction extends FileItemAction {

  public ShareFileAction(Context context, FileItemDto fileItem, KmFileRestService kmFileRestService, EventService eventService,
                         LocalStorage localStorage) {
    super(context, fileItem, kmFileRestService, eventService, localStorage, null);
  }

  public void execute() {
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.fileItem.getFileURL().toString()));
    // The download manager fetches the URL itself, so the user's JWT must travel as a bearer
    // header for the server to accept the request.
    request.addRequestHeader("Authorization", "Bearer " + this.localStorage.getJwtToken());
    // The file is stored as id plus extension, for example 42 and ".pdf" give 42.pdf.
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.fileItem.getId() + this.fileItem.getExtension());
    request.allowScanningByMediaScanner();
    request.setMimeType(this.fileItem.getMimeType());
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

    DownloadManager manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);

    // The receiver is registered before enqueue so the completion broadcast cannot arrive before
    // anything is listening.
    this.context.registerReceiver(
        DownloadFileBroadcastReceiver.getInstance((context, downloadId) -> {
          openDownloadedAttachment(context, downloadId);
        }).getBroadcastReceiver(),
        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
    );

    manager.enqueue(request);

    Toast.makeText(this.context, this.context.getString(R.string.info_download_started), Toast.LENGTH_LONG).show();
  }

  private void openDownloadedAttachment(final Context context, final long downloadId) {
    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    DownloadManager.Query query = new DownloadManager.Query();
    query.setFilterById(downloadId);
    Cursor cursor = downloadManager.query(query);
    // When no row matches the id, the share step is skipped; the cursor is closed in either case.
    if (cursor.moveToFirst()) {

      int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
      String downloadLocalUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
      String downloadMimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
      // Downloads that failed, are unfinished, or have no local URI are silently ignored.
      if ((downloadStatus == DownloadManager.STATUS_SUCCESSFUL) && downloadLocalUri != null) {
        openDownloadedAttachment(Uri.parse(downloadLocalUri), downloadMimeType);
      }
    }
    cursor.close();
  }

  private void openDownloadedAttachment(Uri attachmentUri, final String attachmentMimeType) {
    if (attachmentUri != null) {
      if (ContentResolver.SCHEME_FILE.equals(attachmentUri.getScheme())) {
        File file = new File(attachmentUri.getPath());
        attachmentUri = FileProvider.getUriForFile(this.context, "rocks.konzertmeister.Production.fileprovider", file);
      }

      Intent openAttachmentIntent = new Intent(Intent.ACTION_SEND);
      openAttachmentIntent.setDataAndType(attachmentUri, attachmentMimeType);
      // Grants the receiving app read access to the shared URI.
      openAttachmentIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      openAttachmentIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri);

      try {
        this.context.startActivity(Intent.createChooser(openAttachmentIntent, context.getString(R.string.wg_choose_action)));
      } catch (ActivityNotFoundException e) {
        Toast.makeText(this.context, this.context.getString(R.string.info_cannot_open_file), Toast.LENGTH_LONG).show();
      }
    }
  }

}
