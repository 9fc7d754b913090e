/*
 * Shows the details of the file currently selected in local storage: a preview, chips to open or
 * play it, and an options menu to rename, download, share, open or delete it. The view model is
 * built on the first onCreateView and kept for later view recreations. Each user action is
 * delegated to a separate action class that receives the shared services and re-reads the selected
 * file from local storage. Actions that touch storage first check the storage permission. Without
 * it they only request the permission and do not run in that call. The readonly flag matters only
 * when the options menu is built.
 */
package rocks.konzertmeister.production.fragment.kmfile.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentFileitemDetailBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.kmfile.action.DeleteFileAction;
import rocks.konzertmeister.production.fragment.kmfile.action.DownloadFileAction;
import rocks.konzertmeister.production.fragment.kmfile.action.OpenImageFileAction;
import rocks.konzertmeister.production.fragment.kmfile.action.OpenPdfAction;
import rocks.konzertmeister.production.fragment.kmfile.action.PlayAudioAction;
import rocks.konzertmeister.production.fragment.kmfile.action.PlayVideoAction;
import rocks.konzertmeister.production.fragment.kmfile.action.RenameFileAction;
import rocks.konzertmeister.production.fragment.kmfile.action.ShareFileAction;
import rocks.konzertmeister.production.fragment.kmfile.details.viewmodel.FileItemDetailViewModel;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.util.FileItemUtil;

public class FileItemDetailFragment extends KmFragment {

    private FragmentFileitemDetailBinding binding;
    private FileItemDto selectedFileItem;

    /**
     * Null until the first onCreateView, then reused so later views bind to the same model.
     */
    FileItemDetailViewModel pageViewModel;

    /**
     * Defaults to editable; only onCreateOptionsMenu reads it.
     */
    private boolean readonly = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fileitem_detail, container, false);

        setHasOptionsMenu(true);

        // Read again on every view creation, so the preview and chips follow whatever file is
        // selected at that time.
        selectedFileItem = localStorage.getSelectedFile();

        if(pageViewModel == null) {
            pageViewModel = new FileItemDetailViewModel(getContext(), selectedFileItem);
            pageViewModel.setKmFileRestService(kmFileRestService);
            pageViewModel.setLocalStorage(localStorage);
        }

        initUI();

        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initUI() {
        initClickListeners();
        // Click listeners are attached before the visibility is set; a hidden chip simply never
        // receives clicks.
        FileItemUtil.loadImageFullOrThumbnailForType(getContext(), selectedFileItem, binding.fileitemDetailPreview);
        // Open is offered only for images and PDFs, and play only for audio or video, so each chip
        // handler sees only those types.
        binding.openFileChip.setVisibility(selectedFileItem.isDisplayableImage() || selectedFileItem.isPdf() ? View.VISIBLE : View.GONE);
        binding.playVideoOrAudioChip.setVisibility(selectedFileItem.isPlayableAudio() || selectedFileItem.isPlayableVideo() ? View.VISIBLE : View.GONE);
    }

    private void initClickListeners() {
        binding.openFileChip.setOnClickListener((v) -> {
            // PDFs get their own action. Given the visibility rule, any other item reaching here
            // is a displayable image.
            if(selectedFileItem.isPdf()) {
                openPdf();
            }
            else {
                openFile();
            }
        });

        binding.playVideoOrAudioChip.setOnClickListener((v) -> {
            // Audio is checked first, so an item reporting both audio and video is played as
            // audio.
            if(selectedFileItem.isPlayableAudio()) {
                playAudio();
            }
            else if(selectedFileItem.isPlayableVideo()) {
                playVideo();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fileitem_details, menu);

        MenuItem rename = menu.findItem(R.id.action_rename);
        MenuItem download = menu.findItem(R.id.action_download);
        MenuItem delete = menu.findItem(R.id.action_delete);
        MenuItem share = menu.findItem(R.id.action_share);
        MenuItem open = menu.findItem(R.id.action_open);

        // Rename and delete need both server-side edit permission and a non-readonly screen.
        // Download, share and open are always shown here.
        if(selectedFileItem.getLiEditAllowed() && !readonly) {
            show(rename, download, share, open, delete);
        }
        else {
            show(download, share, open);
            hide(rename, delete);
        }

        // Runs after the branches above, so it overrides their show for open when the file cannot
        // be opened.
        if(!selectedFileItem.isOpenable()) {
            hide(open);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void hide(MenuItem... items) {
        for(MenuItem item : items) {
            item.setVisible(false);
        }
    }

    private void show(MenuItem... items) {
        for(MenuItem item : items) {
            item.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete: {
                deleteFile();
                return true;
            }
            case R.id.action_download: {
                downloadFile();
                return true;
            }
            case R.id.action_open: {
                // The menu's open item goes straight to openFile, unlike the chip, which sends
                // PDFs to openPdf.
                openFile();
                return true;
            }
            case R.id.action_rename: {
                renameFile();
                return true;
            }
            case R.id.action_share: {
                shareFile();
                return true;
            }
        }
        // Unknown ids fall through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    private void renameFile() {
        // Captured once for the error helpers that run later inside the result callback.
        Context context = getContext();
        RenameFileAction action = new RenameFileAction(getContext(), localStorage.getSelectedFile(), kmFileRestService, eventService, localStorage);
        action
                .getFileNameSubject()
                .subscribe(newFileName -> observeFresh(pageViewModel.updateFileName(newFileName), fileItemDtoKmApiData -> {
                    switch (fileItemDtoKmApiData.getStatus()) {
                        case SUCCESS:
                            // A successful rename asks the file list to reload so it shows the new
                            // name.
                            eventService.addRefreshEvent(EventType.RELOAD_FILE_LIST);
                            break;
                        case ERROR:
                            // A server error body is shown as is; otherwise a generic header and
                            // message are shown along with the throwable.
                            if (fileItemDtoKmApiData.hasErrorBody()) {
                                new ErrorDisplayHelper(context).handleError(fileItemDtoKmApiData.getErrorBody());
                            } else {
                                new ErrorDisplayHelper(context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message))
                                        .handleErrorWithThrowable(fileItemDtoKmApiData.getError());
                            }
                            break;
                    }
                }));

        action.execute();
    }

    /**
     * Observes only values that arrive after this call. LiveData hands its current value to a new
     * observer at once, so that value is saved and skipped by reference. For example, if an
     * earlier rename left result R1, re-observing would fire with R1 immediately; R1 is dropped,
     * and only a new result R2 reaches the observer. Removing this fragment's earlier observers
     * first stops handlers from previous renames from piling up and firing together.
     */
    private <T> void observeFresh(LiveData<T> liveData, Observer<T> observer) {
        T stale = liveData.getValue();
        liveData.removeObservers(this);
        liveData.observe(this, value -> {
            if (value != stale) {
                observer.onChanged(value);
            }
        });
    }

    private void deleteFile() {
        DeleteFileAction action = new DeleteFileAction(getContext(), localStorage.getSelectedFile(), kmFileRestService, eventService, localStorage);
        action
                .getCompletedSubject()
                .subscribe(response -> getFragmentManager().popBackStack());
        action.execute();
    }

    private void downloadFile() {

        // Without permission only the request is made. The download is not started in this call,
        // so the user must trigger it again.
        if(isAllowedToAccessExternalStorage()) {
            new DownloadFileAction(getContext(), localStorage.getSelectedFile(), kmFileRestService, eventService, localStorage).execute();
        }
        else {
            getPermissionToAccessStorage();
        }
    }

    private void shareFile() {

        if(isAllowedToAccessExternalStorage()) {
            new ShareFileAction(getContext(), localStorage.getSelectedFile(), kmFileRestService, eventService, localStorage).execute();
        }
        else {
            getPermissionToAccessStorage();
        }
    }

    private void openFile() {

        if(isAllowedToAccessExternalStorage()) {
            // The layout's progress view is handed to the action along with the services.
            new OpenImageFileAction(getContext(), localStorage.getSelectedFile(), kmFileRestService, eventService, localStorage, binding.progress).execute();
        }
        else {
            getPermissionToAccessStorage();
        }
    }

    private void openPdf() {
        if(isAllowedToAccessExternalStorage()) {
            new OpenPdfAction(getContext(), localStorage.getSelectedFile(), kmFileRestService, eventService, localStorage, binding.progress).execute();
        }
        else {
            getPermissionToAccessStorage();
        }
    }

    private void playVideo() {
        if(isAllowedToAccessExternalStorage()) {
            new PlayVideoAction(getContext(), localStorage.getSelectedFile(), kmFileRestService, eventService, localStorage, binding.progress).execute();
        }
        else {
            getPermissionToAccessStorage();
        }
    }

    private void playAudio() {
        if(isAllowedToAccessExternalStorage()) {
            new PlayAudioAction(getContext(), localStorage.getSelectedFile(), kmFileRestService, eventService, localStorage, binding.progress).execute();
        }
        else {
            getPermissionToAccessStorage();
        }
    }

    /**
     * Only takes effect if set before the options menu is created, since only onCreateOptionsMenu
     * reads it.
     */
    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }
}
