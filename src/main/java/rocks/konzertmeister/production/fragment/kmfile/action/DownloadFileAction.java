/*
 * Hands a file download to Android's DownloadManager system service. The request targets the
 * item's file URL, carries the stored JWT as a bearer Authorization header, and saves into the
 * public Downloads directory under the item's name followed by its extension. The system shows a
 * notification that stays after the download completes. The app shows a toast and does not track
 * the download further, and completedSubject is never emitted.
 */
package rocks.konzertmeister.production.fragment.kmfile.action;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmFileRestService;

public class DownloadFileAction extends FileItemAction {

    public DownloadFileAction(Context context,
                              FileItemDto fileItem,
                              KmFileRestService kmFileRestService,
                              EventService eventService,
                              LocalStorage localStorage) {
        // Passes no progress bar, because progress is shown in the system notification.
        super(context, fileItem, kmFileRestService, eventService, localStorage, null);
    }

    @Override
    public void execute() {
        // The URL object is turned into a string and then parsed into an Android Uri for the
        // request.
        DownloadManager.Request dlRequest = new DownloadManager.Request(Uri.parse(fileItem.getFileURL().toString()));
        // The system downloader makes the HTTP request itself, so the token has to be attached to
        // the request here.
        dlRequest.addRequestHeader("Authorization", "Bearer " + localStorage.getJwtToken());
        // The file name is a plain concatenation of name and extension, e.g. name "score" with
        // extension ".pdf" gives "score.pdf".
        dlRequest.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileItem.getName() + fileItem.getExtension());

        dlRequest.allowScanningByMediaScanner();
        // The notification stays visible during the download and after it completes.
        dlRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned download id is discarded, so the app cannot query or cancel this download
        // later.
        downloadManager.enqueue(dlRequest);

        Toast.makeText(context, context.getString(R.string.info_download_started), Toast.LENGTH_LONG).show();
    }
}
