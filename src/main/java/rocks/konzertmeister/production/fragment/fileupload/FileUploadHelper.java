/*
 * Shows chooser dialogs that launch the camera, the image gallery or the system document picker
 * through the host fragment, and turns the returned activity results into SelectedLocalFile
 * values. Each option starts an activity with one of three request codes, and the host must pass
 * its onActivityResult to a handleOnActivityResult overload on this same instance. The camera path
 * keeps state: cameraPhoto is created before the camera starts and is read when the REQUEST_CAMERA
 * result arrives, so a second camera launch before that result replaces the file the result will
 * refer to.
 */
package rocks.konzertmeister.production.fragment.fileupload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.DialogCallback;
import rocks.konzertmeister.production.dialog.FileSelectionCallback;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.task.CopyFileToAppDirTask;

public class FileUploadHelper {
    /**
     * Destination for the camera's full-size output, reassigned on every camera launch and read by
     * both result handlers.
     */
    private File cameraPhoto;
    /**
     * Request codes given to startActivityForResult and matched in handleOnActivityResult; they
     * must stay distinct from each other and from other codes the host fragment uses.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int SELECT_GALLERY = 2;
    public static final int SELECT_FILE = 3;

    private Fragment fragment;
    private Context context;

    private File file;

    /**
     * The context serves dialogs, strings and toasts, while the fragment starts activities and
     * supplies the storage directory, so the fragment must be attached to an activity when an
     * option is chosen.
     */
    public FileUploadHelper(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void openImageFileChooser() {

        // The branches below match on the position in this array, so reordering or inserting
        // options means changing the index checks; cancel is last and falls to the else branch.
        final CharSequence[] options = {context.getString(R.string.wg_choose_photo_camera), context.getString(R.string.wg_choose_photo_gallery), context.getString(R.string.sw_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.wg_choose_action));

        builder.setItems(options, (dialog, item) -> {
            if (item == 0) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // Reset before creating the file so a stale file is never reused. If creation
                // throws, it stays null and the camera is not started at all; a short message is
                // shown to the user instead.
                cameraPhoto = null;
                try {
                    cameraPhoto = createImageFile();
                } catch (IOException ex) {
                    Toast.makeText(context, "Could not create image file", Toast.LENGTH_LONG).show();
                }

                if (cameraPhoto != null) {
                    // The camera writes into cameraPhoto through a content URI;
                    // FileProvider.getUriForFile throws IllegalArgumentException unless this
                    // authority and the file's directory are declared for a provider in the
                    // manifest.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(
                                    fragment.getContext(),
                                    "rocks.konzertmeister.Production.fileprovider",
                                    cameraPhoto));
                    fragment.startActivityForResult(intent, REQUEST_CAMERA);
                }
            } else if (item == 1) {
                // The picked image comes back as a content URI in the result intent's data, which
                // handleOnActivityResult reads.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                fragment.startActivityForResult(pickPhoto, SELECT_GALLERY);

            } else {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void openImageFileAndFileChooser() {

        // Same camera and gallery branches as openImageFileChooser, plus a file-system entry at
        // index 2, which moves cancel to index 3.
        final CharSequence[] options = {context.getString(R.string.wg_choose_photo_camera), context.getString(R.string.wg_choose_photo_gallery), context.getString(R.string.wg_choose_file_system), context.getString(R.string.sw_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.wg_choose_action));

        builder.setItems(options, (dialog, item) -> {
            if (item == 0) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                cameraPhoto = null;
                try {
                    cameraPhoto = createImageFile();
                } catch (IOException ex) {
                    Toast.makeText(context, "Could not create image file", Toast.LENGTH_LONG).show();
                }

                if (cameraPhoto != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(
                                    fragment.getContext(),
                                    "rocks.konzertmeister.Production.fileprovider",
                                    cameraPhoto));
                    fragment.startActivityForResult(intent, REQUEST_CAMERA);
                }
            } else if (item == 1) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                fragment.startActivityForResult(pickPhoto, SELECT_GALLERY);

            } else if (item == 2) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                // Filter to only show results that can be "opened", such as a
                // file (as opposed to a list of contacts or timezones)
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                // setFlags replaces any flags already on the intent rather than adding to them.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.setType("*/*");
                fragment.startActivityForResult(intent, SELECT_FILE);

            } else {
                dialog.dismiss();

            }
        });
        builder.show();
    }

    /**
     * The new-folder entry at index 0 only calls onDismissDialog(null) on the caller's callback,
     * leaving folder creation to the caller; the other entries sit one index higher than in
     * openImageFileAndFileChooser.
     */
    public void openFileFolderChooser(DialogCallback dialogCallback) {

        final CharSequence[] options = {context.getString(R.string.wg_new_folder), context.getString(R.string.wg_choose_photo_camera), context.getString(R.string.wg_choose_photo_gallery), context.getString(R.string.wg_choose_file_system), context.getString(R.string.sw_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.wg_choose_action));

        builder.setItems(options, (dialog, item) -> {
            if (item == 0) {
                dialogCallback.onDismissDialog(null);
            } else if (item == 1) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                cameraPhoto = null;
                try {
                    cameraPhoto = createImageFile();
                } catch (IOException ex) {
                    Toast.makeText(context, "Could not create image file", Toast.LENGTH_LONG).show();
                }

                if (cameraPhoto != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(
                                    fragment.getContext(),
                                    "rocks.konzertmeister.Production.fileprovider",
                                    cameraPhoto));
                    fragment.startActivityForResult(intent, REQUEST_CAMERA);
                }
            } else if (item == 2) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                fragment.startActivityForResult(pickPhoto, SELECT_GALLERY);

            } else if (item == 3) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                // Filter to only show results that can be "opened", such as a
                // file (as opposed to a list of contacts or timezones)
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.setType("*/*");
                fragment.startActivityForResult(intent, SELECT_FILE);

            } else {
                dialog.dismiss();

            }
        });
        builder.show();
    }

    /**
     * Returns a SelectedLocalFile for a successful camera or gallery result and null for
     * everything else, including every SELECT_FILE result. A camera result wraps cameraPhoto from
     * the last launch; a gallery result wraps the result intent's URI, so data must be non-null
     * when resultCode is RESULT_OK.
     */
    public SelectedLocalFile handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        Uri selImage;
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    return SelectedLocalFile.fromCamera(cameraPhoto);
                }
                break;
            case SELECT_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    selImage = data.getData();
                    return SelectedLocalFile.fromGallery(selImage);
                }
        }

        return null;
    }

    /**
     * Unlike the returning overload, this one also handles SELECT_FILE: camera and gallery results
     * reach the callback at once, while a picked document's URI is handed with the callback to
     * CopyFileToAppDirTask instead. Non-OK results and unknown request codes call nothing.
     */
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data, FileSelectionCallback callback) {
        Uri selImage;
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    callback.onFileSelected(SelectedLocalFile.fromCamera(cameraPhoto));
                }
                break;
            case SELECT_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    selImage = data.getData();
                    callback.onFileSelected(SelectedLocalFile.fromGallery(selImage));
                }
                break;
            case SELECT_FILE:
                if (resultCode == Activity.RESULT_OK) {
                    selImage = data.getData();
                    new CopyFileToAppDirTask(context, callback).execute(selImage);
                }
                break;
        }
    }

    /**
     * Creates an empty, uniquely named .jpg for the camera to fill. The prefix is "JPEG_", a
     * yyyyMMdd_HHmmss timestamp in the default time zone and an underscore; File.createTempFile
     * adds generated characters before ".jpg", so two photos in the same second still get
     * different names. Throws IOException if the file cannot be created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir can return null when shared storage is unavailable, and
        // createTempFile then uses the default temporary-file directory.
        File storageDir = fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */);


        return image;
    }
}
