/*
 * Records which of three sources a chosen local file came from: camera, gallery or document. Each
 * of the three static factories sets one flag and its matching field and leaves the other two
 * fields null. Callers test isCamera, isGallery or isFile and then read the matching getter.
 */
package rocks.konzertmeister.production.model.kmfile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

public class SelectedLocalFile {
    private boolean camera;
    private boolean gallery;
    private boolean file;
    private File cameraFile;
    private Uri galleryUri;
    private File documentFile;

    public static SelectedLocalFile fromCamera(File cameraFile) {
        SelectedLocalFile sf = new SelectedLocalFile();
        sf.camera = true;
        sf.cameraFile = cameraFile;
        return sf;
    }

    public static SelectedLocalFile fromGallery(Uri galleryUri) {
        SelectedLocalFile sf = new SelectedLocalFile();
        sf.gallery = true;
        sf.galleryUri = galleryUri;
        return sf;
    }

    public static SelectedLocalFile fromFile(File documentFile) {
        SelectedLocalFile sf = new SelectedLocalFile();
        sf.file = true;
        sf.documentFile = documentFile;
        return sf;
    }

    /**
     * Valid only for objects from fromCamera, since the other factories leave cameraFile null.
     * BitmapFactory.decodeFile returns null when the file cannot be decoded.
     */
    public Bitmap getBitmapFromCameraFile() {
      return BitmapFactory.decodeFile(this.cameraFile.getAbsolutePath());
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isGallery() {
        return gallery;
    }

    public boolean isFile() {
        return file;
    }

    public File getCameraFile() {
        return cameraFile;
    }


    public Uri getGalleryUri() {
        return galleryUri;
    }

    public File getDocumentFile() {
        return documentFile;
    }
}
