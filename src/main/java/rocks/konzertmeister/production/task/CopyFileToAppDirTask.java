/*
 * Copies a file chosen through a content Uri into a KM_Upload folder under the app's external
 * files directory and reports the copy to a FileSelectionCallback. doInBackground runs the copy
 * off the main thread and returns the absolute path, or null when any step fails. onPostExecute
 * then wraps that path in a SelectedLocalFile for the callback and stays silent on null. The
 * target file name comes from the provider's display name.
 */
package rocks.konzertmeister.production.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rocks.konzertmeister.production.dialog.FileSelectionCallback;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;

public class CopyFileToAppDirTask extends AsyncTask<Uri, Void, String> {

    /**
     * Subfolder below getExternalFilesDir(null); a file already there with the same display name
     * is overwritten, because FileOutputStream truncates it.
     */
    public static final String FILE_BROWSER_CACHE_DIR = "KM_Upload";
    private Context context;
    private FileSelectionCallback dialogCallback;

    public CopyFileToAppDirTask(Context context, FileSelectionCallback dialogCallback) {
        this.context = context;
        this.dialogCallback = dialogCallback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Uri... uris) {
        try {
            // Only the first Uri is used, so execute must be given at least one; an empty array
            // throws here, outside the IOException catch.
            return writeFileContent(uris[0]);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String filePath) {
        if (filePath != null) {
            // Runs on the main thread, so the callback may update views; a failed copy produces no
            // callback at all.
            dialogCallback.onFileSelected(SelectedLocalFile.fromFile(new File(filePath)));
        }
    }

    /**
     * Function used to create the file in the app's external files directory and
     * write the specified file's contents to the newly created file
     *
     * @param uri of the file to copy
     */
    @Nullable
    private String writeFileContent(@NonNull final Uri uri) throws IOException {

        // ContentResolver.openInputStream can return null, and in that case the method returns
        // null without creating the folder.
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (null != inputStream) {
            final File internalStorage = new File(context.getExternalFilesDir(null),  FILE_BROWSER_CACHE_DIR);
            boolean exists = internalStorage.exists();
            // mkdirs also creates missing parent folders; if it fails, the stream is closed and
            // null is returned.
            if (!exists) {
                exists = internalStorage.mkdirs();
            }
            if (exists) {
                final String filePath = internalStorage.getAbsolutePath() + "/" + getFileDisplayName(uri);
                final OutputStream output = new FileOutputStream(filePath);
                final byte[] buffer = new byte[1024];
                int size;
                // Copies in 1 KB chunks until read returns -1 at end of stream; a read of zero
                // bytes also ends the loop.
                while ((size = inputStream.read(buffer)) > 0) {
                    output.write(buffer, 0, size);
                }
                output.flush();
                output.close();
                inputStream.close();
                return filePath;
            } else {
                inputStream.close();
            }
        }
        return null;
    }

    @Nullable
    private String getFileDisplayName(@NonNull Uri uri) {
        // Queries every column of the Uri and reads DISPLAY_NAME from the first row; no cursor or
        // an empty cursor yields null.
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null, null)) {
            String displayName = null;
            if (c != null && c.moveToFirst()) {
                displayName = c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                if (displayName != null) {
                    // keep only the last path segment so the name cannot leave the upload directory
                    displayName = new File(displayName).getName();
                }
            }
            return displayName;
        }
    }

}
