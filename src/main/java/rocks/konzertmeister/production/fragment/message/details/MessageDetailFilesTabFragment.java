/*
 * Shows the files attached to the selected message in a two-column grid and opens a read-only file
 * detail when one is tapped. The view model is created once per fragment, scoped to the message
 * id, while the binding is inflated anew with every view. A fetch happens on the first creation,
 * when the event service flags the file list for refresh, or on pull-to-refresh. Each successful
 * result fully replaces the adapter's content.
 */
package rocks.konzertmeister.production.fragment.message.details;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.FileItemListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentFlatFileitemselectionBinding;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.kmfile.details.FileItemDetailFragment;
import rocks.konzertmeister.production.fragment.kmfile.viewmodel.FlatFileItemSelectionViewModel;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;

public class MessageDetailFilesTabFragment extends KmFragment {

    private FragmentFlatFileitemselectionBinding binding;
    private FlatFileItemSelectionViewModel pageViewModel;
    private FileItemListItemAdpater adapter;
    private Consumer<FileItemDto> openFileItemClickConsumer;
    /**
     * This flag is passed as the first argument to the view model's load. It is refreshed from the
     * event service on each view creation and cleared after a success.
     */
    private boolean reload = false;

    private boolean firstInit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flat_fileitemselection, container, false);

        // The view model is kept across view recreation, so the message context is set only once
        // per fragment.
        if (pageViewModel == null) {
            pageViewModel = new FlatFileItemSelectionViewModel(kmFileRestService, appointmentRestService,
                    messageRestService, getContext());
            pageViewModel.setMessageContext(localStorage.getSelectedMessage().getId());
        }
        binding.setModel(pageViewModel);

        initUI();

        // The event service decides whether a returning view fetches again. Otherwise only the
        // first creation loads, and the kept adapter shows its old items.
        reload = eventService.shouldRefresh(EventType.RELOAD_FILE_LIST);

        if (reload || firstInit) {
            loadFileItems();

            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadFileItems() {
        final Activity activity = getActivity();
        // The spinner starts before the request. It is stopped here only on SUCCESS; on ERROR the
        // refresh layout is handed to the error helper.
        binding.swiperefresh.setRefreshing(true);
        pageViewModel.load(reload, false).observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    // Clearing before adding means every result replaces the grid rather than
                    // appending to it.
                    adapter.clear();
                    adapter.addFileItems(data.getData());

                    adapter.notifyDataSetChanged();

                    // The empty label follows the adapter's count, so a result with zero files
                    // shows the no-files text.
                    binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);

                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    break;
                case ERROR:
                    ListViewErrorDisplayHelper lvErrorDisplayHelperHelper = new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, null);
                    lvErrorDisplayHelperHelper.handleError(data.getError());
                    break;
            }
        });
    }

    private void initUI() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        binding.fileitemlist.setLayoutManager(gridLayoutManager);
        if (adapter == null) {
            adapter = new FileItemListItemAdpater(getContext(), false);
        }

        // This tab only displays files, so the select button is hidden.
        binding.fabFileitemlistSelect.hide();
        binding.noData.setText(R.string.wg_no_files);
        // Using the kept adapter's count shows the correct label on a recreated view before any
        // new result arrives.
        binding.noData.setVisibility(adapter.getFileItemCount() == 0 ? View.VISIBLE : View.GONE);

        binding.fileitemlist.setAdapter(adapter);
        initClickListeners();

        // Pull-to-refresh fetches the files again.
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    reload = true;
                    loadFileItems();
                }
        );
    }

    private void initClickListeners() {
        // The kept adapter is subscribed once; a subscription per view would open the file once
        // more for each time the tab came back.
        if (openFileItemClickConsumer == null) {
            openFileItemClickConsumer = dto -> {openFileDetails(dto);};
            adapter.getOnFileItemClickedSubject()
                    .subscribe(openFileItemClickConsumer);
        }
    }

    /**
     * The file is put into local storage as the selected file before the read-only detail fragment
     * is shown.
     */
    private void openFileDetails(FileItemDto dto) {
        FileItemDetailFragment fileItemDetailFragment = new FileItemDetailFragment();
        fileItemDetailFragment.setReadonly(true);
        localStorage.storeSelectedFile(dto);
        // Replace whatever is in the content frame with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        FragmentTransaction transaction = this.getParentFragment().getFragmentManager().beginTransaction();
        // The transaction comes from the hosting fragment's manager, so the detail replaces the
        // whole message screen in content_frame rather than only this tab.
        transaction.replace(R.id.content_frame, fileItemDetailFragment);
        transaction.addToBackStack(null);

        transaction.commit();
    }
}
