package rocks.konzertmeister.production.fragment.kmfile.action;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for DownloadManager's ACTION_DOWNLOAD_COMPLETE and hands the finished download's id to the
 * callback. The receiver unregisters itself after the first completion, so each registration
 * reports one download.
 */
public class DownloadFileBroadcastReceiver {

    public interface DownloadCompletedCallback {
        void onDownloadCompleted(Context context, long downloadId);
    }

    private final BroadcastReceiver broadcastReceiver;

    private DownloadFileBroadcastReceiver(DownloadCompletedCallback callback) {
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                context.unregisterReceiver(this);
                callback.onDownloadCompleted(context, downloadId);
            }
        };
    }

    public static DownloadFileBroadcastReceiver getInstance(DownloadCompletedCallback callback) {
        return new DownloadFileBroadcastReceiver(callback);
    }

    public BroadcastReceiver getBroadcastReceiver() {
        return broadcastReceiver;
    }
}
