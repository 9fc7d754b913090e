/*
 * Shows the results of the selected poll message: the receiver list with answers, per-option
 * results for choice polls, a statistics bar and a yes/no bar. onCreateView builds a view model
 * from the selected message, initUI creates fresh adapters and shows the sections for the poll
 * type, then loadPollResult runs. loadPollResult observes the view model's result and fills the
 * adapters and bars on success. The reload flag, set by a pending RELOAD_POLL_RESULT event or by
 * pull-to-refresh, is passed to the view model and decides whether the adapters are cleared before
 * refilling.
 */
package rocks.konzertmeister.production.fragment.message.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessagePollOptionResultListItemAdapter;
import rocks.konzertmeister.production.adapter.MessageReceiversWithPollResultListItemAdpater;
import rocks.konzertmeister.production.adapter.helper.PollResultBarAdaptderHelper;
import rocks.konzertmeister.production.databinding.FragmentMessageDetailsTabPollresultBinding;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailPollResultViewModel;

public class MessageDetailPollResultTabFragment extends KmFragment {

    private MessageDetailPollResultViewModel pageViewModel;

    private FragmentMessageDetailsTabPollresultBinding binding;

    private MessageReceiversWithPollResultListItemAdpater adapter;

    private MessagePollOptionResultListItemAdapter singleOrMultiChoiceAdapter;

    /**
     * True while a forced reload is in progress; passed to load() and reset after a successful
     * result.
     */
    private boolean reload = false;

    /**
     * Every view creation loads, because its adapters and view model start empty. Reset when the
     * view is destroyed.
     */
    private boolean firstInit = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstInit = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_details_tab_pollresult, container, false);
        pageViewModel = new MessageDetailPollResultViewModel(localStorage.getSelectedMessage(), messageRestService);
        initUI();
        binding.setModel(pageViewModel);
        initPullRefresh();
        // The assignment comes first so shouldRefresh is always asked and reload is recorded; with
        // firstInit on the left, || would skip it whenever firstInit is true.
        if ((reload = eventService.shouldRefresh(EventType.RELOAD_POLL_RESULT)) || firstInit) {
            loadPollResult();
            firstInit = false;
        }

        return binding.getRoot();
    }

    /**
     * Adapters are created anew on every view creation, so a fresh view starts with empty lists.
     */
    private void initUI() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager mLayoutManagerOption = new LinearLayoutManager(getContext());
        binding.receiverlist.setLayoutManager(mLayoutManager);
        binding.optionList.setLayoutManager(mLayoutManagerOption);
        binding.receiverlist.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.optionList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        adapter = new MessageReceiversWithPollResultListItemAdpater(getContext(), localStorage.getSelectedMessage(), localStorage.getLoggedInUser());
        binding.receiverlist.setAdapter(adapter);
        singleOrMultiChoiceAdapter = new MessagePollOptionResultListItemAdapter(getContext(), localStorage.getSelectedMessage());
        binding.optionList.setAdapter(singleOrMultiChoiceAdapter);

        // The statistics bar is shown for all five poll types; yes/no, numeric and choice polls
        // each add their own section.
        switch (localStorage.getSelectedMessage().getMessageType()) {
            case POLL_YES_NO:
                binding.pollResultBarStatisticsLayout.setVisibility(View.VISIBLE);
                binding.pollResultBarYesnoLayout.setVisibility(View.VISIBLE);
                break;

            case POLL_FREETEXT:
                binding.pollResultBarStatisticsLayout.setVisibility(View.VISIBLE);
                break;

            case POLL_NUMERIC:
                binding.pollResultBarStatisticsLayout.setVisibility(View.VISIBLE);
                binding.pollResultNumeric.setVisibility(View.VISIBLE);
                break;

            case POLL_SINGLE_CHOICE:
                binding.pollResultBarStatisticsLayout.setVisibility(View.VISIBLE);
                binding.pollResultOptionOverview.setVisibility(View.VISIBLE);
                break;

            case POLL_MULTIPLE_CHOICE:
                binding.pollResultBarStatisticsLayout.setVisibility(View.VISIBLE);
                binding.pollResultOptionOverview.setVisibility(View.VISIBLE);
                break;
        }

        if (localStorage.getSelectedMessage().isPollAnonymous()) {
            binding.pollResultAnonymous.setVisibility(View.VISIBLE);
        } else {
            binding.pollResultAnonymous.setVisibility(View.GONE);
        }
    }

    private void loadPollResult() {
        Context context = getContext();
        Activity activity = getActivity();
        // Observed with the fragment as lifecycle owner; LOADING shows the progress indicator,
        // SUCCESS fills the views and ERROR reports the failure.
        pageViewModel.load(reload).observe(this, data -> {
            switch (data.getStatus()) {
                case LOADING:
                    showProgess(binding.progress);
                    break;

                case SUCCESS:
                    // Only a reload clears the adapters, so pulling to refresh on an existing view
                    // does not append duplicate rows.
                    if (reload) {
                        adapter.clear();
                        singleOrMultiChoiceAdapter.clear();
                    }
                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    // A null receiver list hides the list instead of leaving it empty.
                    if (data.getData().getReceivers() != null) {
                        adapter.addReceivers(data.getData().getReceivers());
                        adapter.notifyDataSetChanged();
                        binding.receiverlist.setVisibility(View.VISIBLE);
                    } else {
                        binding.receiverlist.setVisibility(View.GONE);
                    }

                    // Copies the remaining result values into the bound view model.
                    pageViewModel.fill(data.getData());

                    PollResultBarAdaptderHelper.setupStatisticsBar(
                            binding.pollResultBarStatistics, context,
                            data.getData().getStatistics());

                    // Present only for choice polls; option rows are appended to the adapter.
                    if (data.getData().getSingleOrMultipleChoiceResult() != null) {
                        singleOrMultiChoiceAdapter.addPollOptions(data.getData().getSingleOrMultipleChoiceResult().getItems());
                        singleOrMultiChoiceAdapter.notifyDataSetChanged();
                    }

                    if (data.getData().getYesNoResult() != null) {
                        // With 0 yes and 0 no answers the bar is replaced by a "no data" view,
                        // though the bar is still set up below.
                        if (data.getData().getYesNoResult().getNumNo() == 0 &&
                                data.getData().getYesNoResult().getNumYes() == 0) {
                            binding.pollResultBarYesnoBarlayout.setVisibility(View.GONE);
                            binding.pollResultBarYesnoNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.pollResultBarYesnoBarlayout.setVisibility(View.VISIBLE);
                            binding.pollResultBarYesnoNoData.setVisibility(View.GONE);
                        }

                        PollResultBarAdaptderHelper.setupYesNoBar(
                                binding.pollResultBarYesno, context,
                                data.getData().getYesNoResult());
                    }

                    hideProgess(binding.progress);
                    break;

                case ERROR:
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    // Errors stop both the progress indicator and the refresh spinner before the
                    // failure is shown.
                    new ListViewErrorDisplayHelper(null, activity, null, null).handleError(data.getError());
                    break;
            }
        });
    }

    /**
     * A pull forces a reload, so the view model is asked for fresh data and the adapters are
     * cleared on success.
     */
    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    reload = true;
                    loadPollResult();
                }
        );
    }
}
