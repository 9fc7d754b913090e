/*
 * Shows a two-column grid of chosen file items and lets the user add to it or remove from it.
 * onCreateView creates the binding, builds the view model and adapter once each, and wires the
 * listeners. It loads items on the first creation or when a RELOAD_FILE_LIST refresh is pending.
 * The add button opens FileItemListAndUploadFragment in selection mode, whose callback pushes the
 * picked items into the view model. A long press on a file offers removal. The approve menu item
 * hands the view model's current list to fragmentCallback and pops the back stack, so the caller
 * must set fragmentCallback before the user can approve.
 */
package rocks.konzertmeister.production.fragment.kmfile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.FileItemListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentFlatFileitemselectionBinding;
import rocks.konzertmeister.production.dialog.FileItemContextAction;
import rocks.konzertmeister.production.dialog.FileSelectionContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.KeyboardUtil;

public class FlatFileItemListSelectionFragment extends KmCancelApproveFragment {

    /**
     * Created only when null, so the selection survives when the view is rebuilt after returning
     * from the picker fragment on the back stack.
     */
    private FlatFileItemSelectionViewModel pageViewModel;
    /**
     * Reused across view recreation for the same reason as pageViewModel; initUI only creates it
     * when it is null.
     */
    private FileItemListItemAdpater adapter;
    private FragmentFlatFileitemselectionBinding binding;
    /**
     * Set by the caller before display and applied to the view model on the first onCreateView
     * only.
     */
    private List<FileItemDto> preselectedItems;
    private FragmentCallback fragmentCallback;
    private OrgDto parentOrg;
    /**
     * Org id used to fetch the org from the server when parentOrg was not supplied.
     */
    private Long parentOrgContext;
    /**
     * Kept once created, so the reused adapter's long-click subject is subscribed a single time
     * rather than once per view recreation.
     */
    private Consumer<FileItemDto> openContextLongClickConsumer;
    /**
     * Set from the pending RELOAD_FILE_LIST event in onCreateView, passed to load, and cleared
     * after a successful load.
     */
    private boolean reload = false;
    private boolean firstInit = true;
    /**
     * When true, the add button stays visible even for users who lead no org.
     */
    private boolean messageMode = false;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        //Binding initiation
        setupToolbar(null, null);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flat_fileitemselection, container, false);
        setHasOptionsMenu(true);

        if (pageViewModel == null) {
            pageViewModel = new FlatFileItemSelectionViewModel(kmFileRestService, appointmentRestService, messageRestService, getContext());
        }
        binding.setModel(pageViewModel);

        //UI Behavior
        enableRotate();
        initUI();

        // The assignment sits on the left of ||, so reload is refreshed from the event service on
        // every view creation, including the first one.
        if ((reload = eventService.shouldRefresh(EventType.RELOAD_FILE_LIST)) || firstInit) {
            loadFileItems();
            // Only applied on the first init, so later view recreations do not overwrite
            // selections the user has edited since.
            if (preselectedItems != null && CollectionUtil.isNotEmpty(preselectedItems) && firstInit) {
                pageViewModel.updateSelectedFileItems(preselectedItems);
            }
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadFileItems() {
        final Activity activity = getActivity();
        // The observer is bound to this fragment's lifecycle. On SUCCESS the adapter content is
        // replaced wholesale rather than merged.
        pageViewModel.load(reload, false).observe(this, kmApiData -> {
            switch (kmApiData.getStatus()) {
                case SUCCESS:
                    this.adapter.clear();
                    this.adapter.addFileItems(kmApiData.getData());
                    this.adapter.notifyDataSetChanged();
                    // The empty-state view is shown only when the adapter holds zero items after
                    // the refresh, e.g. an empty list shows noData and 3 items hide it.
                    binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);
                    // Stops the pull-to-refresh spinner once data has arrived.
                    binding.swiperefresh.setRefreshing(false);
                    this.reload = false;
                    break;
                case ERROR:
                    // The error helper is given the swipe-refresh view so it can show the failure
                    // in the list area.
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, null).handleError(kmApiData.getError());
                    break;
            }
        });
    }

    private void initUI() {
        // Lays the file tiles out in two columns.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.fileitemlist.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new FileItemListItemAdpater(getContext(), false);
        }
        // Set from the adapter's current count before any load, so a reused adapter keeps its
        // items and the empty state stays correct while the new load runs.
        binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.fileitemlist.setAdapter(adapter);
        initClickListeners();
    }

    private void initClickListeners() {
        // The add button is hidden only when the user leads no org and message mode is off;
        // otherwise it opens the file picker.
        if (!localStorage.getLoggedInUser().isLoggedInUserLeaderOfAnyOrg() && !this.messageMode) {
            binding.fabFileitemlistSelect.hide();
        } else {
            binding.fabFileitemlistSelect.setOnClickListener(view -> {
                openFileSelection();
            });
        }

        if (openContextLongClickConsumer == null) {
            openContextLongClickConsumer = fileItem -> {
                // Folders get no context menu.
                if (fileItem.isFolder()) {
                    return;
                }
                FileSelectionContextMenuDialog.newInstance(fileItemContextAction -> {
                    // DELETE is the only handled action; it removes the item from the selection
                    // held by the view model, not from the server.
                    switch (((FileItemContextAction) fileItemContextAction)) {
                        case DELETE:
                            pageViewModel.removeSelectedFileItem(fileItem);
                            break;
                    }
                }, getContext(), fileItem).show(getFragmentManager(), "fileContextMenu");
            };
            // Subscribed once, paired with the null check above.
            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hides the soft keyboard before handling any menu item.
        KeyboardUtil.hideKeyboard(getActivity());
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // The chain guards against a missing LiveData, a missing value or missing data, in
                // which case the callback receives null instead of a list.
                if (pageViewModel.getFileItems() != null
                        && pageViewModel.getFileItems().getValue() != null
                        && pageViewModel.getFileItems().getValue().getData() != null) {
                    fragmentCallback.onCloseFragment(false, pageViewModel.getFileItems().getValue().getData());
                } else {
                    fragmentCallback.onCloseFragment(false, null);
                }
                // Navigation is reset before this fragment is popped off the back stack.
                resetNavigation();
                getFragmentManager().popBackStack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes the direct path when parentOrg is known; otherwise it first fetches the org by
     * parentOrgContext and then builds the same picker.
     */
    private void openFileSelection() {
        if (parentOrg != null) {
            FileItemListAndUploadFragment uploadFragment = new FileItemListAndUploadFragment();
            uploadFragment.setOrgContext(parentOrg);
            uploadFragment.setSelectionMode(true);
            // Passes the adapter's current selection so the picker starts with those items already
            // marked.
            if (adapter.getSelectedItems() != null) {
                uploadFragment.setPreselectedFileItems(adapter.getSelectedItems());
            }
            // A cancel, or a null result, leaves the current selection unchanged.
            uploadFragment.setFragmentCallback((wasCanceled, fileItems) -> {
                if (!wasCanceled && fileItems != null) {
                    pageViewModel.updateSelectedFileItems((List<FileItemDto>) fileItems);
                }
            });
            // Replaces the content frame and adds to the back stack, so Back returns here and this
            // fragment's view is recreated with the reused view model and adapter.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, uploadFragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            // The picker is created in the async response, so it opens only after the org arrives.
            orgRestService.get(this.parentOrgContext,
                    new Callback<OrgDto>() {
                        @Override
                        public void onResponse(Call<OrgDto> call, Response<OrgDto> response) {
                            FileItemListAndUploadFragment uploadFragment = new FileItemListAndUploadFragment();
                            uploadFragment.setOrgContext(response.body());
                            uploadFragment.setSelectionMode(true);
                            if (adapter.getSelectedItems() != null) {
                                uploadFragment.setPreselectedFileItems(adapter.getSelectedItems());
                            }
                            uploadFragment.setFragmentCallback((wasCanceled, fileItems) -> {
                                if (!wasCanceled && fileItems != null) {
                                    pageViewModel.updateSelectedFileItems((List<FileItemDto>) fileItems);
                                }
                            });
                            getFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.content_frame, uploadFragment)
                                    .addToBackStack(null)
                                    .commit();
                        }

                        @Override
                        public void onFailure(Call<OrgDto> call, Throwable throwable) {
                            // A network failure shows an error and opens no picker.
                            new ErrorDisplayHelper(getContext()).handleErrorWithThrowable(throwable);
                        }
                    });
        }
    }

    /**
     * Required before the approve menu item is used; it is called there without a null check.
     */
    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setPreselectedItems(List<FileItemDto> preselectedItems) {
        this.preselectedItems = preselectedItems;
    }

    /**
     * Used only when parentOrg is null.
     */
    public void setParentOrgContext(Long parentOrgContext) {
        this.parentOrgContext = parentOrgContext;
    }

    public void setParentOrg(OrgDto parentOrg) {
        this.parentOrg = parentOrg;
    }

    /**
     * Read in initClickListeners, so it must be set before the view is created.
     */
    public void setMessageMode(boolean messageMode) {
        this.messageMode = messageMode;
    }
}
