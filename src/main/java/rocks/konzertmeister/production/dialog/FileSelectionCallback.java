package rocks.konzertmeister.production.dialog;

import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;

/**
 * Callback for local file selection
 */
public interface FileSelectionCallback {
    /**
     * Called with the local file the user picked.
     */
    void onFileSelected(SelectedLocalFile selectedFile);
}
