package rocks.konzertmeister.production.fragment.appointment.actions;

import android.content.Context;

/**
 * Callback that gets executed when a download has finished.
 */
public interface DownloadFinishedCallback {

    void onDownloadFinished(Context context, long downloadId);
}
