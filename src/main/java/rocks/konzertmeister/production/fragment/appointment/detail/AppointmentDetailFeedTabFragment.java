/*
 * Shows the files attached to the selected appointment as a two-column grid, lets the user upload
 * a file when the appointment allows it, and offers open, share, download and delete on each file
 * through a long-press menu. onCreateView builds the view model once, wires the adapter, the
 * upload streams and the click handlers, then loads the list on the first view or when a
 * RELOAD_FILE_LIST refresh is pending. Uploads, pull-to-refresh and deletions all set the shared
 * reload flag and call loadFileItems, and a successful load clears the flag again. The instance is
 * retained, so the view model, adapter, upload helper and click consumers outlive each view and
 * are created only once.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.FileItemListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentFlatFileitemselectionBinding;
import rocks.konzertmeister.production.dialog.FileContextMenuDialog;
import rocks.konzertmeister.production.dialog.FileItemContextAction;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.fileupload.FileUploadHelper;
import rocks.konzertmeister.production.fragment.kmfile.action.DeleteFileAction;
import rocks.konzertmeister.production.fragment.kmfile.action.DownloadFileAction;
import rocks.konzertmeister.production.fragment.kmfile.action.OpenImageFileAction;
import rocks.konzertmeister.production.fragment.kmfile.action.OpenPdfAction;
import rocks.konzertmeister.production.fragment.kmfile.action.PlayAudioAction;
import rocks.konzertmeister.production.fragment.kmfile.action.PlayVideoAction;
import rocks.konzertmeister.production.fragment.kmfile.action.ShareFileAction;
import rocks.konzertmeister.production.fragment.kmfile.details.FileItemDetailFragment;
import rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.util.BoolUtil;

public class AppointmentDetailFeedTabFragment extends KmFragment {

    private FragmentFlatFileitemselectionBinding binding;

    private FileItemListItemAdpater adapter;

    private FlatFileItemSelectionViewModel pageViewModel;

    private FileUploadHelper fileUploadHelper;
    /**
     * Passed to the view model's load call. It is true after a pull-to-refresh, a finished upload,
     * a completed delete or a pending RELOAD_FILE_LIST event, and only a successful load sets it
     * back to false.
     */
    private boolean reload = false;
    /**
     * Makes the very first onCreateView load the list even when no refresh event is pending. Later
     * view recreations of this retained instance load only when an event asks for it.
     */
    private boolean firstInit = true;

    /**
     * Kept as fields so the adapter's click subjects are subscribed only once. The adapter
     * outlives each view, so subscribing on every onCreateView would add another consumer and
     * handle each tap more than once.
     */
    private Consumer<FileItemDto> openFileItemClickConsumer;

    private Consumer<FileItemDto> openContextLongClickConsumer;

    /**
     * Holds the upload progress and upload finished subscriptions that initUI makes again for each
     * new view.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // The binding belongs to this view only and is rebuilt every time, unlike the retained
        // fields.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flat_fileitemselection, container, false);

        // Created only once per retained instance and bound to the appointment selected in local
        // storage at that moment, so a later view recreation keeps the same appointment.
        if (this.pageViewModel == null) {
            this.pageViewModel = new FlatFileItemSelectionViewModel(kmFileRestService, appointmentRestService, messageRestService, getContext());
            this.pageViewModel.setAppointmentContext(localStorage.getSelectedAppointment().getId());
        }

        binding.setModel(pageViewModel);
        // Keeps this fragment instance across configuration changes, which is why the null checks
        // reuse the existing view model, adapter and helper.
        setRetainInstance(true);
        initUI();
        if (fileUploadHelper == null) {
            fileUploadHelper = new FileUploadHelper(getContext(), this);
        }
        initPullRefresh();

        // Example: on the first view firstInit is true, so the list loads even if shouldRefresh
        // returns false. On a later view with no pending event neither condition holds, and the
        // adapter keeps showing its earlier items.
        reload = eventService.shouldRefresh(EventType.RELOAD_FILE_LIST);
        if (reload || firstInit) {
            loadFileItems();
            firstInit = false;
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Uses clear rather than dispose, so the same final container can take the new
        // subscriptions that initUI adds when the view is created again.
        uploadDisposables.clear();
        super.onDestroyView();
    }

    private void loadFileItems() {

        Activity activity = getActivity();
        // The second argument is true here, while the files tab passes false for the same
        // appointment. The result is observed with the fragment itself as lifecycle owner.
        pageViewModel.load(reload, true).observe(this, apiData -> {

            switch (apiData.getStatus()) {
                case SUCCESS:
                    // Replaces the adapter's items instead of appending to them, so repeated loads
                    // do not duplicate entries.
                    adapter.clear();
                    adapter.addFileItems(apiData.getData());
                    adapter.notifyDataSetChanged();
                    binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);
                    binding.swiperefresh.setRefreshing(false);
                    // With the flag cleared, the next load that has no new reason passes false to
                    // the view model.
                    reload = false;
                    break;
                case ERROR:
                    // Errors go through a helper tied to the swipe refresh layout. The refreshing
                    // indicator is switched off above only in the success branch.
                    ListViewErrorDisplayHelper errorDisplayHelper = new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, null);
                    errorDisplayHelper.handleError(apiData.getError());
                    break;
            }
        });
    }

    private void initUI() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.fileitemlist.setLayoutManager(layoutManager);
        // A retained adapter still holds the last loaded items, so the empty-state check below
        // reflects them before any new load finishes.
        if (adapter == null) {
            adapter = new FileItemListItemAdpater(getContext(), false);
        }

        Context context = getContext();
        // Each progress event only asks the adapter to redraw its upload progress; the event value
        // itself is unused.
        uploadDisposables.add(pageViewModel.getUploadProgress().subscribe(elem -> adapter.updateProgressOfUploading()));
        uploadDisposables.add(pageViewModel.getUploadFinished().subscribe(uploadFinishedResult -> {
            // Both outcomes reload the list and re-enable pull-to-refresh. A failed upload first
            // shows the error body it carries.
            if(!uploadFinishedResult.isOk()) {
                ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(context);
                errorDisplayHelper.handleError(uploadFinishedResult.getErrorBody());
                reload = true;
                loadFileItems();
                binding.swiperefresh.setEnabled(true);
            } else {
                reload = true;
                loadFileItems();
                binding.swiperefresh.setEnabled(true);
            }

        }));

        // The upload button shows only when BoolUtil.isTrue accepts the appointment's
        // getLiSharingAllowed value; otherwise it is hidden.
        if(BoolUtil.isTrue(localStorage.getSelectedAppointment().getLiSharingAllowed())) {
            binding.fabFileitemlistSelect.setVisibility(View.VISIBLE);
        } else {
            binding.fabFileitemlistSelect.hide();
        }
        binding.noData.setText(R.string.wg_no_files);
        binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.fileitemlist.setAdapter(adapter);

        initClickListeners();
    }

    private void initClickListeners() {
        // Set on every new view because the button belongs to the fresh binding.
        binding.fabFileitemlistSelect.setOnClickListener(view -> openAttachFile());

        if (openFileItemClickConsumer == null) {
            openFileItemClickConsumer = (final FileItemDto fileItemDto) -> {
                // Taps on folders are ignored; only plain files open the detail screen.
                if (!fileItemDto.isFolder()) {
                    openFileDetails(fileItemDto);
                }
            };
            adapter.getOnFileItemClickedSubject().subscribe(openFileItemClickConsumer);
        }

        if (openContextLongClickConsumer == null) {
            openContextLongClickConsumer = (final FileItemDto fileItemDto) -> {
                if ((fileItemDto.isFolder())) {
                    return;
                }
                // The dialog reports the chosen action through this callback. Share, download,
                // open and delete are handled, and any other action does nothing here.
                FileContextMenuDialog dlg = FileContextMenuDialog.newInstance((FileItemContextAction action) -> {
                    switch (action) {
                        case SHARE:
                            shareFile(fileItemDto);
                            break;
                        case DOWNLOAD:
                            downloadFile(fileItemDto);
                            break;
                        case OPEN:
                            openFile(fileItemDto);
                            break;
                        case DELETE:
                            deleteFile(fileItemDto);
                            break;
                    }
                }, getContext(), fileItemDto, false);

                // Shown through this fragment's own fragment manager, whereas file details open
                // through the parent fragment's manager.
                dlg.show(getFragmentManager(), "fileContextMenu");
            };

            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void openFileDetails(final FileItemDto fileItemDto) {
        FileItemDetailFragment detailFragment = new FileItemDetailFragment();
        // Editable here, unlike the files tab, which opens details read-only.
        detailFragment.setReadonly(false);
        // The chosen file is stored in local storage before the transaction is committed.
        localStorage.storeSelectedFile(fileItemDto);

        // Replaces the content frame through the parent's manager and adds the step to the back
        // stack, so Back returns to the screen shown before.
        getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, detailFragment)
                .addToBackStack(null)
                .commit();
    }

    private void openAttachFile() {
        // Without storage permission only the permission request runs; the chooser is not opened
        // in the same call.
        if (isAllowedToAccessExternalStorage()) {
            fileUploadHelper.openImageFileAndFileChooser();
        } else {
            getPermissionToAccessStorage();
        }
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    // A pull always forces a reload, so the view model receives true whatever
                    // events are pending.
                    reload = true;
                    loadFileItems();
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper handles the chooser's result; a null file starts no upload. Progress and
        // completion come back through the streams subscribed in initUI.
        fileUploadHelper.handleOnActivityResult(requestCode, resultCode, data, (SelectedLocalFile file) -> {
            if (file != null) {
                pageViewModel.uploadFileToAppointment(file, getContext());
            }
        });
    }

    private void downloadFile(final FileItemDto fileItem) {
        if (isAllowedToAccessExternalStorage()) {
            DownloadFileAction downloadFileAction = new DownloadFileAction(getContext(), fileItem,
                    kmFileRestService, eventService, localStorage);
            downloadFileAction.execute();

        } else {
            getPermissionToAccessStorage();
        }
    }

    private void shareFile(final FileItemDto fileItem) {
        if (isAllowedToAccessExternalStorage()) {
            final ShareFileAction shareFileAction = new ShareFileAction(getContext(),
                    fileItem,
                    kmFileRestService,
                    eventService,
                    localStorage);
            shareFileAction.execute();

        } else {
            getPermissionToAccessStorage();
        }
    }

    private void openFile(final FileItemDto fileItem) {
        if (isAllowedToAccessExternalStorage()) {
            // The first matching type wins, in the order image, audio, video, PDF, and a file of
            // any other type is not opened. These four actions get the progress view, while
            // download and share do not.
            if (fileItem.isDisplayableImage()) {
                OpenImageFileAction openImageFileAction = new OpenImageFileAction(getContext(), fileItem,
                        kmFileRestService, eventService, localStorage, binding.progress);
                openImageFileAction.execute();
            } else if (fileItem.isPlayableAudio()) {
                PlayAudioAction playAudioAction = new PlayAudioAction(getContext(), fileItem, kmFileRestService,
                        eventService, localStorage, binding.progress);
                playAudioAction.execute();
            } else if (fileItem.isPlayableVideo()) {
                PlayVideoAction playVideoAction = new PlayVideoAction(getContext(), fileItem,
                        kmFileRestService, eventService, localStorage, binding.progress);
                playVideoAction.execute();
            } else if (fileItem.isPdf()) {
                OpenPdfAction openPdfAction = new OpenPdfAction(getContext(), fileItem,
                        kmFileRestService, eventService, localStorage, binding.progress);
                openPdfAction.execute();
            }
        } else {
            getPermissionToAccessStorage();
        }
    }

    private void deleteFile(final FileItemDto fileItem) {

        // Deletion runs without the storage permission check that open, share and download make.
        final DeleteFileAction deleteFileAction = new DeleteFileAction(getContext(), fileItem, kmFileRestService,
                eventService, localStorage);
        // Any emission reloads the list. The emitted value is not inspected, so the reload happens
        // whatever it reports.
        deleteFileAction.getCompletedSubject().subscribe(success -> {
            reload = true;
            loadFileItems();
        });
        deleteFileAction.execute();
    }

}
