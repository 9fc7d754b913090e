package rocks.konzertmeister.production.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import rocks.konzertmeister.production.R;

/**
 * Opens a downloaded file in another app through this app's FileProvider.
 */
public class FileProviderUtil {

    /**
     * The same authority ShareFileAction uses; the manifest's provider must declare it.
     */
    public static final String AUTHORITY = "rocks.konzertmeister.Production.fileprovider";

    public static void openPdf(File file, Context context) {
        open(file, "application/pdf", context);
    }

    public static void playAudio(File file, Context context) {
        open(file, "audio/*", context);
    }

    public static void playVideo(File file, Context context) {
        open(file, "video/*", context);
    }

    public static void viewImage(File file, Context context) {
        open(file, "image/*", context);
    }

    /**
     * Shows a toast instead when no installed app can view the type.
     */
    private static void open(File file, String mimeType, Context context) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // Gives the receiving app read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.info_cannot_open_file), Toast.LENGTH_LONG).show();
        }
    }
}
