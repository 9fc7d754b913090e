/*
 * Shows the receivers of the message currently selected in local storage as a vertical list with
 * dividers. onCreateView builds the binding, a new view model for that message and the list
 * adapter, then observes the view model's live data. Each status update either shows the progress
 * view, fills the adapter and hides the progress view, or hands the error to the error helper. The
 * adapter must exist before loading starts, because the observer writes into it.
 */
package rocks.konzertmeister.production.fragment.message.details;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessageReceiversListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentMessageDetailsTabReceiversBinding;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailReceiversViewModel;

public class MessageDetailReceiversTabFragment extends KmFragment {

    private FragmentMessageDetailsTabReceiversBinding binding;
    private MessageDetailReceiversViewModel pageViewModel;
    private MessageReceiversListItemAdpater adapter;
    /**
     * Passed to the view model's load and checked on success: when true, the adapter is emptied
     * before new receivers are added, so the results replace the list rather than append to it.
     */
    private boolean reload = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_message_details_tab_receivers, container, false);

        // A new view model is made on every view creation, so its cached live data is always
        // absent here and each onCreateView issues a fresh receivers request.
        pageViewModel = new MessageDetailReceiversViewModel(localStorage.getSelectedMessage(), messageRestService);

        initUI();
        loadReceivers();

        return binding.getRoot();
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.messagelist.setLayoutManager(layoutManager);

        binding.messagelist.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new MessageReceiversListItemAdpater(getContext(), localStorage.getLoggedInUser());
        binding.messagelist.setAdapter(adapter);
    }

    private void loadReceivers() {
        final Activity activity = getActivity();
        pageViewModel.load(reload).observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    if (reload) {
                        adapter.clear();
                    }
                    this.adapter.addReceivers(data.getData());

                    // The whole data set is reported as changed, because receivers may have been
                    // cleared and re-added in the same step.
                    adapter.notifyDataSetChanged();
                    hideProgess(binding.progress);

                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(null, activity, null, binding.progress).handleError(data.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }

}
