/*
 * Shows the file items of one folder in a two-column grid and lets the user browse folders, open,
 * share, download and move files, edit or delete folders, and upload new files. Each load goes
 * through the view model's load LiveData; on SUCCESS the adapter is refilled and the
 * folder-dependent views are updated. Upload progress and finish arrive as Rx streams that lock
 * and unlock the controls, then trigger a reload. In selection mode, taps on files toggle
 * selection and the approve menu item hands the selected files to the FragmentCallback.
 * setSelectionMode, setOrgContext and setPreselectedFileItems must be called before onCreateView,
 * because they are read only when the view model and adapter are first created.
 */
package rocks.konzertmeister.production.fragment.kmfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.FileItemListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentFileitemlistBinding;
import rocks.konzertmeister.production.dialog.FileContextMenuDialog;
import rocks.konzertmeister.production.dialog.FolderContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.fileupload.FileUploadHelper;
import rocks.konzertmeister.production.fragment.kmfile.action.DeleteFolderAction;
import rocks.konzertmeister.production.fragment.kmfile.action.DownloadFileAction;
import rocks.konzertmeister.production.fragment.kmfile.action.OpenImageFileAction;
import rocks.konzertmeister.production.fragment.kmfile.action.OpenPdfAction;
import rocks.konzertmeister.production.fragment.kmfile.action.PlayAudioAction;
import rocks.konzertmeister.production.fragment.kmfile.action.PlayVideoAction;
import rocks.konzertmeister.production.fragment.kmfile.action.ShareFileAction;
import rocks.konzertmeister.production.fragment.kmfile.create.CreateOrEditFolderFragment;
import rocks.konzertmeister.production.fragment.kmfile.details.FileItemDetailFragment;
import rocks.konzertmeister.production.fragment.kmfile.viewmodel.FileItemListViewModel;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.PaymentUtil;

public class FileItemListAndUploadFragment extends KmFragment {

    /**
     * Re-inflated on every onCreateView, unlike the model, adapter and helper fields, which are
     * kept across view recreation.
     */
    private FragmentFileitemlistBinding binding;
    /**
     * Passed to pageViewModel.load. Navigation, pull-to-refresh, finished uploads, moves and
     * deletes set it to true, and a successful load resets it to false.
     */
    private boolean reload = false;

    /**
     * Created once, in the first onCreateView, and reused after that because the fragment instance
     * is retained.
     */
    private FileItemListViewModel pageViewModel;

    private FileItemListItemAdpater adapter;

    private FileUploadHelper fileUploadHelper;

    /**
     * Both consumers are created and subscribed only once per fragment instance; the null checks
     * in initClickListeners stop a second subscription when the view is rebuilt.
     */
    private Consumer<FileItemDto> openContextLongClickConsumer;
    private Consumer<FileItemDto> openFileItemClickConsumer;

    /**
     * Holds the upload progress and finish subscriptions. It is cleared in onDestroyView and
     * filled again by initUI for each new view.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    private boolean firstInit = true;

    private FragmentCallback fragmentCallback;

    private OrgDto orgContext;

    /**
     * Stays null until onCreateOptionsMenu runs, and that menu is only requested in selection
     * mode, so every use checks for null first.
     */
    private MenuItem approveItem;

    private boolean selectionMode = false;

    /**
     * Applied to the view model only when the view model is created. Setting this list later has
     * no effect.
     */
    private List<FileItemDto> preselectedFileItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Data binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fileitemlist, container, false);

        // The approve menu is only needed when the user is picking files.
        if (this.selectionMode) {
            this.setHasOptionsMenu(true);
        }

        // View model.
        if (pageViewModel == null) {
            // An explicitly set org context takes precedence; otherwise the selected parent org
            // from local storage is used.
            pageViewModel = new FileItemListViewModel(this.getContext(), kmFileRestService);
            if (this.orgContext != null) {
                this.pageViewModel.setOrgContext(this.orgContext);
            } else {
                pageViewModel.setOrgContext(this.localStorage.getSelectedParentOrg());
            }
            if (preselectedFileItems != null) {
                this.pageViewModel.setSelectedFiles(preselectedFileItems);
            }
        }
        binding.setModel(pageViewModel);

        // Keeps the fields across configuration changes, so the null checks above and below reuse
        // the existing model, adapter and upload helper.
        setRetainInstance(true);

        // setup layout
        this.initUI();
        this.initPullRefresh();

        // Did we trigger a reload?
        this.reload = this.eventService.shouldRefresh(EventType.RELOAD_FILE_LIST);

        if (this.fileUploadHelper == null) {
            this.fileUploadHelper = new FileUploadHelper(this.getContext(), this);
        }

        // The first view always loads. Later views load only when RELOAD_FILE_LIST was signalled.
        if (this.reload || firstInit) {
            this.loadFileItems();
            this.firstInit = false;
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposes the upload subscriptions so their lambdas no longer touch this view's binding
        // after it is gone.
        this.uploadDisposables.clear();
        super.onDestroyView();
    }

    private void loadFileItems() {

        Activity a = this.getActivity();

        // Observes with the fragment as lifecycle owner. The handler runs for each status the
        // LiveData returned by this call emits.
        this.pageViewModel.load(this.reload).observe(this, data -> {

            switch(data.getStatus()) {
                case ERROR:
                    // Errors are shown through the list helper, which gets the swipe layout and
                    // progress view so it can reset them.
                    new ListViewErrorDisplayHelper(this.binding.swiperefresh, a, null, this.binding.progress).handleError(data.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
                case SUCCESS:
                    // Replaces the whole list, then reapplies the view model's selection so files
                    // picked in other folders stay marked here.
                    adapter.clear();
                    adapter.addFileItems(data.getData().getFileItems());
                    adapter.preselect(this.pageViewModel.getSelectedFiles());
                    // The folder is stored before the visibility checks below, because
                    // isOnRootLevel and updateCreateVisibilityFromCurrentFolder both read it.
                    pageViewModel.setCurrentFolder(data.getData().getFolder());
                    adapter.notifyDataSetChanged();
                    binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);
                    binding.foldercontextname.setVisibility(pageViewModel.isOnRootLevel() ? View.GONE : View.VISIBLE);
                    binding.btnNavigateUp.setVisibility(pageViewModel.isOnRootLevel() ? View.GONE : View.VISIBLE);
                    this.updateCreateVisibilityFromCurrentFolder();
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);

                    this.reload = false;
                    break;
            }
        });
    }

    private void initUI() {

        // initialize grid layout manager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.fileitemlist.setLayoutManager(gridLayoutManager);

        // initialize the adapter
        if (this.adapter == null) {
            this.adapter = new FileItemListItemAdpater(getContext(), this.selectionMode);
        }

        // Each progress update disables refresh, navigate-up, the create button and, in selection
        // mode, approve, so the folder can't be left or confirmed while an upload runs.
        this.uploadDisposables.add(this.pageViewModel.getUploadProgress().subscribe(progress -> {
            if (this.selectionMode) {
                if (this.approveItem != null) {
                    this.approveItem.setEnabled(false);
                }
            }
            binding.swiperefresh.setEnabled(false);
            binding.btnNavigateUp.setEnabled(false);
            binding.fabFileitemlistCreate.setEnabled(false);
            this.adapter.updateProgressOfUploading();
        }));

        Context c = this.getContext();
        // Both branches reload the list; a failed upload first shows its error body. The controls
        // disabled during progress are enabled again afterwards.
        this.uploadDisposables.add(this.pageViewModel.getUploadFinished().subscribe(result -> {
            if (!result.isOk()) {
                // error
                new ErrorDisplayHelper(c).handleError(result.getErrorBody());
                this.reload = true;
                this.loadFileItems();
            } else {
                this.reload = true;
                this.loadFileItems();
            }
            binding.swiperefresh.setEnabled(true);
            binding.btnNavigateUp.setEnabled(true);
            binding.fabFileitemlistCreate.setEnabled(true);
            if (this.approveItem != null) {
                this.approveItem.setEnabled(true);
            }
        }));

        // Sets the initial visibility from the model's current state, e.g. when the view is
        // rebuilt while the model is still inside a subfolder.
        binding.foldercontextname.setVisibility(pageViewModel.isOnRootLevel() ? View.GONE : View.VISIBLE);
        binding.btnNavigateUp.setVisibility(pageViewModel.isOnRootLevel() ? View.GONE : View.VISIBLE);
        binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);

        binding.fileitemlist.setAdapter(this.adapter);
        this.initClickListeners();
    }

    private void updateCreateVisibilityFromCurrentFolder() {
        // No folder is known before the first successful load, so the create button stays hidden
        // until then.
        if (this.pageViewModel.getCurrentFolder() == null) {
            binding.fabFileitemlistCreate.hide();
        } else if (BoolUtil.isTrue(this.pageViewModel.getCurrentFolder().getLiCreateAllowed())) {
            // Only show the add-plus button when allowed to create
            binding.fabFileitemlistCreate.setVisibility(View.VISIBLE);
            // The click listener is bound only on the branch where creation is allowed.
            binding.fabFileitemlistCreate.setOnClickListener(view -> {
                this.openFileSelection();
            });
        } else {
            binding.fabFileitemlistCreate.hide();
        }
    }

    private void initClickListeners() {
        // FAB
        this.updateCreateVisibilityFromCurrentFolder();

        // Navigate up button
        binding.btnNavigateUp.setOnClickListener(view -> {
            this.navigateUp();
        });

        // Click on a single file item
        if (this.openFileItemClickConsumer == null ) {
            // Folders are entered in both modes. Files toggle selection in selection mode and open
            // the detail view otherwise.
            this.openFileItemClickConsumer = (fileItemDto) ->
            {
                if (fileItemDto.isFolder()) {
                    this.nagivateTo(fileItemDto);
                } else {
                    if (this.selectionMode) {
                        // On deselect the item is removed from both the view model and the
                        // adapter; on select it is added only to the view model. The flag is then
                        // flipped and only that row is redrawn, at getUiPosition.
                        boolean toggleValue = !fileItemDto.isSelected();
                        if (!toggleValue) {
                            this.pageViewModel.removeSelection(fileItemDto);
                            this.adapter.removeSelection(fileItemDto);
                        } else {
                            this.pageViewModel.addSelection(fileItemDto);
                        }
                        fileItemDto.setSelected(toggleValue);
                        this.adapter.notifyItemChanged(fileItemDto.getUiPosition());
                    } else {
                        this.openFileDetails(fileItemDto);
                    }
                }
            };
            this.adapter.getOnFileItemClickedSubject().subscribe(this.openFileItemClickConsumer);
        }

        // Long click on a single file item
        if (this.openContextLongClickConsumer == null) {
            this.openContextLongClickConsumer = (fileItemDto) ->
            {
                // No long clicking in selection mode
                if (this.selectionMode) {
                    return;
                }
                if (fileItemDto.isFolder()) {
                    // Folders without edit rights get no context menu at all.
                    if (BoolUtil.isFalse(fileItemDto.getLiEditAllowed())) {
                        return;
                    }
                    // Folder menu actions: move, edit and delete.
                    FolderContextMenuDialog.newInstance(action -> {
                        switch (action) {
                            case MOVE:
                                this.startMove(fileItemDto);
                                break;
                            case EDIT:
                                this.openEditFolder(fileItemDto);
                                break;
                            case DELETE:
                                this.openDeleteFolder(fileItemDto);
                                break;
                        }
                    }, this.getContext(), fileItemDto).show(this.getFragmentManager(), "folderContextMenu");
                } else {
                    // File menu actions: share, download, open and move.
                    FileContextMenuDialog.newInstance(action -> {
                        switch (action) {
                            case SHARE:
                                this.shareFile(fileItemDto);
                                break;
                            case DOWNLOAD:
                                this.downloadFile(fileItemDto);
                                break;
                            case OPEN:
                                this.openFile(fileItemDto);
                                break;
                            case MOVE:
                                this.startMove(fileItemDto);
                                break;
                        }
                    }, this.getContext(), fileItemDto, true).show(this.getFragmentManager(), "fileContextMenu");
                }
            };
            this.adapter.getOnItemLongClickedSubject().subscribe(this.openContextLongClickConsumer);
        }

        // Cancel move
        binding.btnCancelMove.setOnClickListener(view ->
        {
           this.cancelMove();
        });

        // Paste
        binding.btnPasteHere.setOnClickListener(view ->
        {
            this.confirmMove();
        });
    }

    private void openEditFolder(FileItemDto fileItemDto) {
        CreateOrEditFolderFragment fragment = new CreateOrEditFolderFragment();
        fragment.setFolderToEdit(fileItemDto);
        // The replacement happens in the parent fragment's manager, so the parent's whole
        // content_frame is swapped out, and back returns to it.
        this.getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null).commit();
    }

    private void nagivateTo(FileItemDto fileItemDto) {
        // This only sets the flag and changes the model's folder. The flag makes the next
        // loadFileItems call pass true to the model.
        this.reload = true;
        this.pageViewModel.navigateDown(fileItemDto);
        binding.foldercontext.setVisibility(View.VISIBLE);
    }

    private void navigateUp() {
        this.reload = true;
        this.pageViewModel.navigateUp();
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(() -> {
            // A pull always forces a fresh load.
            this.reload = true;
            this.loadFileItems();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward activity result to file chooser.
        this.fileUploadHelper.handleOnActivityResult(requestCode, resultCode, data, (selectedFile) ->
        {
            if (selectedFile != null) {
                if (this.approveItem != null) {
                    this.approveItem.setEnabled(false);
                }
                this.pageViewModel.uploadFile(selectedFile, this.getContext());
            }
        });
    }

    /**
     * Read in onCreateView and when the adapter is created, so it must be set before the
     * fragment's view is built.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }


    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    private void openFileSelection() {
        // The org's payment state is checked first; if creating file items is not available, a
        // dialog is shown instead and nothing else happens.
        if (!PaymentUtil.isCreateFileItemAvailable(this.pageViewModel.getOrgContext())) {
            this.paymentDialog.showCreateFileItemNotAvailable(this.pageViewModel.getOrgContext(), this.getContext());
            return;
        }

        // Without storage permission, this only requests it, and the user has to tap again
        // afterwards.
        if (this.isAllowedToAccessExternalStorage()) {
            if (this.fileUploadHelper == null) {
                this.fileUploadHelper = new FileUploadHelper(this.getContext(), this);
            }
            // The chooser callback opens the create-folder screen with the current folder, if any,
            // as parent. In selection mode this fragment's own manager is used; otherwise the
            // parent fragment's manager is used.
            this.fileUploadHelper.openFileFolderChooser((selectedFile) -> {
                CreateOrEditFolderFragment fragment = new CreateOrEditFolderFragment();
                if (this.pageViewModel.getCurrentFolder() != null) {
                    fragment.setParentFolder(this.pageViewModel.getCurrentFolder());
                }


                if (selectionMode) {
                    this.getFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, fragment)
                            .addToBackStack(null).commit();
                } else {
                    this.getParentFragment().getFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, fragment)
                            .addToBackStack(null).commit();
                }
            });
        } else {
            this.getPermissionToAccessStorage();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_approve, menu);
        // Kept so upload handling can disable and re-enable approve.
        this.approveItem = menu.findItem(R.id.menu_approve_approve);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hides any open keyboard before the menu action runs.
        KeyboardUtil.hideKeyboard(this.getActivity());

        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // Returns the view model's selected files through the callback, which therefore
                // must be set in selection mode, and then leaves this screen.
                this.fragmentCallback.onCloseFragment(false, this.pageViewModel.getSelectedFiles());
                this.getFragmentManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void openFileDetails(FileItemDto fileItemDto) {
        FileItemDetailFragment fragment = new FileItemDetailFragment();
        // The file is handed over through local storage, because the detail fragment is created
        // without arguments.
        this.localStorage.storeSelectedFile(fileItemDto);
        this.getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null).commit();
    }

    private void openDeleteFolder(FileItemDto fileItemDto) {
        DeleteFolderAction deleteAction = new DeleteFolderAction(this.getContext(), fileItemDto, this.kmFileRestService, this.eventService, this.localStorage);
        // Subscribed before execute, so a completion is caught and triggers a forced reload.
        deleteAction.getCompletedSubject().subscribe(aBoolean ->
        {
            this.reload = true;
            this.loadFileItems();
        });
        deleteAction.execute();
    }

    private void startMove(FileItemDto fileItemDto) {
        // Only marks the item in the model. The paste button later calls confirmMove, usually
        // after navigating to the target folder.
        this.pageViewModel.startMove(fileItemDto);
    }

    private void confirmMove() {
        Context c = this.getContext();
        // Both outcomes reset the move state; only success reloads. Errors show the response body
        // if there is one, and the throwable otherwise.
        this.pageViewModel.confirmMove().observe(this, data -> {
            switch(data.getStatus()) {
                case ERROR:
                    // error
                    if (data.hasErrorBody()) {
                        new ErrorDisplayHelper(c).handleError(data.getErrorBody());
                    } else {
                        new ErrorDisplayHelper(c).handleErrorWithThrowable(data.getError());
                    }
                    this.pageViewModel.resetMove();
                    break;
                case SUCCESS:
                    this.pageViewModel.resetMove();
                    this.reload = true;
                    this.loadFileItems();
                    break;
            }
        });
    }

    private void cancelMove() {
        this.pageViewModel.resetMove();
    }

    private void downloadFile(FileItemDto fileItemDto) {
        // Download and share both need storage permission; without it they only request it.
        if (this.isAllowedToAccessExternalStorage()) {
            DownloadFileAction downloadAction = new DownloadFileAction(this.getContext(), fileItemDto, this.kmFileRestService, this.eventService, this.localStorage);
            downloadAction.execute();
        } else {
            this.getPermissionToAccessStorage();
        }
    }

    private void shareFile(FileItemDto fileItemDto) {
        if (this.isAllowedToAccessExternalStorage()) {
            ShareFileAction shareFileAction = new ShareFileAction(this.getContext(), fileItemDto, this.kmFileRestService, this.eventService, this.localStorage);
            shareFileAction.execute();
        } else {
            this.getPermissionToAccessStorage();
        }
    }

    private void openFile(FileItemDto fileItemDto) {
        if (this.isAllowedToAccessExternalStorage()) {

            // Open depending on the type.
            if (fileItemDto.isDisplayableImage()) {
                OpenImageFileAction openImageFileAction = new OpenImageFileAction(this.getContext(), fileItemDto, this.kmFileRestService, this.eventService, this.localStorage, this.binding.progress);
                openImageFileAction.execute();
            } else if (fileItemDto.isPlayableAudio()) {
                PlayAudioAction playAudioAction = new PlayAudioAction(this.getContext(), fileItemDto, this.kmFileRestService, this.eventService, this.localStorage, this.binding.progress);
                playAudioAction.execute();
            } else if (fileItemDto.isPlayableVideo()) {
                PlayVideoAction playVideoAction = new PlayVideoAction(this.getContext(), fileItemDto, this.kmFileRestService, this.eventService, this.localStorage, this.binding.progress);
                playVideoAction.execute();
            } else if (fileItemDto.isPdf()) {
                OpenPdfAction openPdfAction = new OpenPdfAction(this.getContext(), fileItemDto, this.kmFileRestService, this.eventService, this.localStorage, this.binding.progress);
                openPdfAction.execute();
            }
        } else {
            this.getPermissionToAccessStorage();
        }
    }

    /**
     * Only used when the view model is first created, so set it before onCreateView.
     */
    public void setOrgContext(OrgDto orgContext) {
        this.orgContext = orgContext;
    }

    /**
     * Applied as the initial selection when the view model is created.
     */
    public void setPreselectedFileItems(List<FileItemDto> preselectedFileItems) {
        this.preselectedFileItems = preselectedFileItems;
    }
}
