/*
 * Shows the files of the selected appointment as a two-column grid, with open, share and download
 * through a long-press menu but no delete. onCreateView reuses the retained view model, adapter,
 * upload helper and click consumers, subscribes to the upload streams, and loads the list on the
 * first view or when a RELOAD_FILE_LIST refresh is pending. It differs from the feed tab in four
 * ways: it passes false as the second load argument, always hides the upload button, uses the
 * image-only chooser and opens file details read-only. Pull-to-refresh and finished uploads set
 * the shared reload flag, and a successful load clears it.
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

public class AppointmentDetailFilesTabFragment extends KmFragment {

    private FragmentFlatFileitemselectionBinding binding;

    private FileItemListItemAdpater adapter;

    private FlatFileItemSelectionViewModel pageViewModel;

    private FileUploadHelper fileUploadHelper;
    /**
     * Handed to load as its first argument. A pending refresh event, a pull or a finished upload
     * sets it, and a successful load resets it.
     */
    private boolean reload = false;
    /**
     * Guarantees one load on the first view; recreated views of the retained instance reload only
     * when an event is pending.
     */
    private boolean firstInit = true;

    /**
     * Non-null once subscribed, which stops a second subscription to the retained adapter's click
     * subject when the view is rebuilt.
     */
    private Consumer<FileItemDto> openFileItemClickConsumer;

    private Consumer<FileItemDto> openContextLongClickConsumer;

    /**
     * Cleared in onDestroyView so that upload callbacks subscribed for an old view do not pile up
     * with those of the next view.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Rebuilt for each view, so every binding access below refers to the current layout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flat_fileitemselection, container, false);

        // Only the first onCreateView of this retained instance creates the model and fixes its
        // appointment from local storage.
        if (this.pageViewModel == null) {
            this.pageViewModel = new FlatFileItemSelectionViewModel(kmFileRestService, appointmentRestService, messageRestService, getContext());
            this.pageViewModel.setAppointmentContext(localStorage.getSelectedAppointment().getId());
        }

        binding.setModel(pageViewModel);
        // Retention is what lets the view model, adapter, helper and flags keep their values
        // across view recreations.
        setRetainInstance(true);
        initUI();

        if (fileUploadHelper == null) {
            fileUploadHelper = new FileUploadHelper(getContext(), this);
        }

        initPullRefresh();

        // Overwrites any earlier reload value with whether a file-list refresh was requested.
        // Example: with no request and firstInit already false, nothing is loaded and the retained
        // adapter's items stay on screen.
        reload = eventService.shouldRefresh(EventType.RELOAD_FILE_LIST);
        if (reload || firstInit) {
            loadFileItems();
            firstInit = false;
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear leaves the container usable for the subscriptions initUI adds on the next view.
        uploadDisposables.clear();
        super.onDestroyView();
    }

    private void loadFileItems() {

        Activity activity = getActivity();
        // false here, where the feed tab passes true; the LiveData is observed with the fragment
        // as owner.
        pageViewModel.load(reload, false).observe(this, apiData -> {

            switch (apiData.getStatus()) {
                case SUCCESS:
                    // Clearing first makes the adapter hold exactly the latest result.
                    adapter.clear();
                    adapter.addFileItems(apiData.getData());
                    adapter.notifyDataSetChanged();
                    binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);
                    binding.swiperefresh.setRefreshing(false);
                    // Only success resets the flag; after an error it stays as it was for the next
                    // attempt.
                    reload = false;
                    break;
                case ERROR:
                    // The refreshing spinner is not stopped in this branch; the helper receives
                    // the swipe refresh layout along with the error.
                    ListViewErrorDisplayHelper errorDisplayHelper = new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, null);
                    errorDisplayHelper.handleError(apiData.getError());
                    break;
            }
        });
    }

    private void initUI() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.fileitemlist.setLayoutManager(layoutManager);

        // Always hidden in this tab, whatever the appointment's settings.
        binding.fabFileitemlistSelect.hide();

        if (adapter == null) {
            adapter = new FileItemListItemAdpater(getContext(), false);
        }

        Context context = getContext();
        // Progress events make the adapter refresh its upload progress display and carry no data
        // used here.
        uploadDisposables.add(pageViewModel.getUploadProgress().subscribe(elem -> adapter.updateProgressOfUploading()));
        uploadDisposables.add(pageViewModel.getUploadFinished().subscribe(uploadFinishedResult -> {
            // A failed upload shows its error body, then, like a successful one, forces a reload
            // and re-enables pull-to-refresh.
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

        // With a retained adapter the empty-state text follows whatever items it kept from the
        // previous view until the next load.
        binding.noData.setText(R.string.wg_no_files);
        binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.fileitemlist.setAdapter(adapter);

        initClickListeners();
    }

    private void initClickListeners() {
        // Opens the image-only chooser, unlike the feed tab's image-and-file chooser.
        binding.fabFileitemlistSelect.setOnClickListener(view -> openAttachFile());

        if (openFileItemClickConsumer == null) {
            openFileItemClickConsumer = (final FileItemDto fileItemDto) -> {
                // Folders are skipped; only files lead to the detail screen.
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
                // Only share, download and open are handled here; a delete or any other action
                // chosen in the dialog has no effect in this tab.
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
                    }
                }, getContext(), fileItemDto, false);

                // The menu goes to this fragment's manager, not the parent's.
                dlg.show(getFragmentManager(), "fileContextMenu");
            };
            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void openFileDetails(final FileItemDto fileItemDto) {
        FileItemDetailFragment detailFragment = new FileItemDetailFragment();
        // Details open read-only here, while the feed tab allows editing.
        detailFragment.setReadonly(true);
        // Stored before the transaction is committed, so the selection is already in local storage
        // when the detail screen is shown.
        localStorage.storeSelectedFile(fileItemDto);

        // The parent fragment's manager swaps the whole content frame, and the back stack entry
        // lets Back restore this screen.
        getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, detailFragment)
                .addToBackStack(null)
                .commit();
    }

    private void openAttachFile() {
        // If permission is missing, the request is made and the chooser does not open in this
        // call.
        if (isAllowedToAccessExternalStorage()) {
            fileUploadHelper.openImageFileChooser();
        } else {
            getPermissionToAccessStorage();
        }
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    // Forces true for the next load regardless of pending events.
                    reload = true;
                    loadFileItems();
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Delegates the chooser result to the helper; a null file uploads nothing, and upload
        // progress and completion arrive through the streams subscribed in initUI.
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
            // Checks types in the order image, audio, video, PDF and runs only the first match, so
            // other file types are ignored. Only these viewer actions receive the progress view.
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

}
