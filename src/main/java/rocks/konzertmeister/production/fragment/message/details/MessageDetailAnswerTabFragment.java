/*
 * Shows the answer thread of the selected message as a list, lets the user type and send an
 * answer, and reloads the list on pull-to-refresh, after a send, after a delete-for-all, and when
 * a local broadcast reports a new answer to the same message. A shared reload flag decides whether
 * the next successful result from the view model replaces the adapter's content or is appended as
 * an earlier page. Requesting more pages clears that flag before asking the view model for the
 * next page. The adapter and its two subject consumers are created once per fragment instance and
 * outlive view recreation, while the binding and view model are rebuilt on every onCreateView.
 */
package rocks.konzertmeister.production.fragment.message.details;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessageAnswerListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentMessageDetailsTabAnswerBinding;
import rocks.konzertmeister.production.dialog.MessageContextAction;
import rocks.konzertmeister.production.dialog.MessageContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.message.actions.DeleteMessageForAllAction;
import rocks.konzertmeister.production.fragment.message.actions.ShareMessageTextAction;
import rocks.konzertmeister.production.fragment.message.details.viewmodel.MessageDetailAnswerViewModel;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.mvvm.load.KmApiData;
import rocks.konzertmeister.production.util.BoolUtil;

public class MessageDetailAnswerTabFragment extends KmFragment {

    private FragmentMessageDetailsTabAnswerBinding binding;
    private MessageDetailAnswerViewModel pageViewModel;
    /**
     * While true, the next successful load clears the adapter and re-enables loading earlier
     * messages. It is reset to false after every success and when an earlier page is requested.
     */
    private boolean reload = true;
    /**
     * Together with reload, this guarantees the first view creation fetches answers.
     */
    private boolean firstInit = true;
    private Consumer<Boolean> loadMoreConsumer;
    private Consumer<MessageDto> openContextLongClickConsumer;
    private MessageAnswerListItemAdpater adapter;
    /**
     * A page holding fewer than this many answers is taken as the last one. For example, a result
     * of 12 answers switches loading earlier messages off, while a result of exactly 30 leaves it
     * on.
     */
    private static final int PAGE_SIZE = 30;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_details_tab_answer, container, false);

        // A fresh view model is bound to whatever message is stored as selected at this moment, so
        // each recreated view starts from the initial page.
        pageViewModel = new MessageDetailAnswerViewModel(localStorage.getSelectedMessage(), messageRestService);

        initUI();
        initPullRefresh();

        // On later view creations with reload already false, no request is made and the kept
        // adapter keeps showing its previous answers.
        if (reload || firstInit) {
            loadAnswers();
            firstInit = false;
        }

        // onCreateView runs again whenever the view is recreated, so unregistering first keeps a
        // single registration of this receiver per fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("message-answer-received"));

        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the fragment is not visible are dropped, so such
            // answers show up only after a later reload.
            if (isVisible()) {
                // The id arrives as a string extra; a missing or non-numeric value makes parseLong
                // throw NumberFormatException.
                Long messageId = Long.valueOf(Long.parseLong(intent.getStringExtra("parentMessageId")));
                // equals on the boxed Long compares values, so only answers to the currently
                // selected message trigger a sound and a full reload.
                if (messageId.equals(localStorage.getSelectedMessage().getMessageId())) {
                    reload = true;
                    playNotificationSound();
                    loadAnswers();
                }
            }
        }
    };

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(() -> {
            reload = true;
            loadAnswers();
        });
    }

    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Reverse layout draws position 0 at the bottom, which is where scrollToPosition(0) in
        // loadAnswers moves the list.
        linearLayoutManager.setReverseLayout(true);
        binding.answerlist.setLayoutManager(linearLayoutManager);
        // The adapter survives view recreation and starts with loading earlier messages off until
        // a reload succeeds.
        if (adapter == null) {
            adapter = new MessageAnswerListItemAdpater(getContext(), localStorage.getSelectedMessage(), localStorage);
            adapter.setLoadEarlierMessages(false);
        }

        // The send button stays disabled until the text watcher sees non-empty input.
        binding.messageDetailsAnswerSend.setEnabled(false);
        // Each newly inflated input field gets its own watcher.
        binding.messageDetailsAnswerTextInput.addTextChangedListener(getTextWatcher());


        // The subject is subscribed only once per adapter. The lambda reads the pageViewModel
        // field when it runs, so it reaches the view model of the current view.
        if(loadMoreConsumer == null) {
            loadMoreConsumer = loadMore -> {
                // Clearing reload makes the next successful result append to the list instead of
                // replacing it.
                reload = false;
                pageViewModel.more();
            };

            adapter.getLoadMoreSubject().subscribe(loadMoreConsumer);
        }

        binding.answerlist.setAdapter(adapter);
        initClickListeners();

        // When answers are disabled for the message, both the input and the send button are hidden
        // and a notice is shown instead.
        if (BoolUtil.isFalse(localStorage.getSelectedMessage().getAnswerEnabled())) {
            binding.messageDetailsAnswerSend.setVisibility(View.GONE);
            binding.messageDetailsAnswerTextInput.setVisibility(View.GONE);
            binding.messageDetailsAnswerDisabled.setVisibility(View.VISIBLE);
        } else {
            binding.messageDetailsAnswerSend.setVisibility(View.VISIBLE);
            binding.messageDetailsAnswerTextInput.setVisibility(View.VISIBLE);
            binding.messageDetailsAnswerDisabled.setVisibility(View.GONE);
        }
    }

    private void initClickListeners() {
        final Context context = getContext();
        binding.messageDetailsAnswerSend.setOnClickListener(view -> {
                    // Disabling the button for the duration of the request prevents a second tap
                    // from sending the same text twice.
                    binding.messageDetailsAnswerSend.setEnabled(false);
                    // The request runs on the IO scheduler, and its result is delivered on the
                    // main thread because the callbacks touch views.
                    pageViewModel.sendAnswer()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onComplete() {
                                    // The button stays disabled after success because the text is
                                    // cleared, and the watcher enables it again on new input.
                                    binding.messageDetailsAnswerSend.setEnabled(false);
                                    pageViewModel.clearAnswerText();
                                    reload = true;
                                    loadAnswers();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the text is kept and the button re-enabled, so
                                    // the user can retry the same answer.
                                    binding.messageDetailsAnswerSend.setEnabled(true);
                                    ErrorDisplayHelper errorDisplayHelper =
                                            new ErrorDisplayHelper(context);
                                    errorDisplayHelper.handleError();
                                }
                            });
                }
        );

        // As with load-more, the long-click subject of the kept adapter is subscribed only once
        // per fragment.
        if(openContextLongClickConsumer == null) {
            openContextLongClickConsumer = messageDto ->
                    MessageContextMenuDialog.newInstance(action -> {
                        // Only SHARE and DELETE_FOR_ALL are handled; any other action from the
                        // menu does nothing here.
                        switch ((MessageContextAction) action) {
                            case SHARE:
                                openShareMessage(messageDto);
                                break;
                            case DELETE_FOR_ALL:
                                openDeleteMessage(messageDto);
                                break;
                        }
                    }, getContext(), messageDto,true).show(getFragmentManager(),
                            "msgContextMenu");

            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void loadAnswers() {
        final Activity activity = getActivity();
        // The callback reads reload when a result arrives, not when loadAnswers was called.
        final Observer<? super KmApiData<List<MessageDto>>> successcb = data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    // On a reload the list is emptied and loading earlier messages is switched
                    // back on. The size checks below may turn it off again for a short page.
                    if (reload) {
                        adapter.clear();
                        adapter.setLoadEarlierMessages(true);
                    }

                    adapter.addMessages(data.getData());
                    adapter.notifyDataSetChanged();

                    if (pageViewModel.isInitalPage()) {
                        if (data.getData().size() < PAGE_SIZE) {
                            adapter.setLoadEarlierMessages(false);
                        }
                    } else {
                        if (data.getData().size() < PAGE_SIZE) {
                            adapter.setLoadEarlierMessages(false);
                        }
                    }
                    // Only the initial page scrolls to position 0; appending an earlier page keeps
                    // the user's scroll position.
                    if (adapter.getItemCount() > 0 && pageViewModel.isInitalPage()) {
                        binding.answerlist.scrollToPosition(0);
                    }

                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);

                    // From here on, further pages append until something sets reload again.
                    reload = false;
                    return;
                case LOADING:
                    showProgess(binding.progress);
                    break;
                // Errors are shown through the list helper, which is given the refresh layout and
                // the progress view.
                case ERROR:
                    ListViewErrorDisplayHelper lvErrorDisplayHelperHelper = new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress);
                    lvErrorDisplayHelperHelper.handleError(data.getError());
            }
        };
        pageViewModel.load(reload)
                .observe(this,
                        successcb);
    }

    private TextWatcher getTextWatcher() {
        final Context context = getContext();
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables sending and shows the black send icon; emptying the
                // field reverses both.
                if (s.length() > 0) {
                    binding.messageDetailsAnswerSend.setEnabled(true);
                    binding.messageDetailsAnswerSend.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_baseline_send_black_24));
                } else {
                    binding.messageDetailsAnswerSend.setEnabled(false);
                    binding.messageDetailsAnswerSend.setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_baseline_send_24));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public void onDestroy() {
        // The receiver registered in onCreateView stays registered until the fragment itself is
        // destroyed, not just its view, which is why onReceive checks isVisible.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private void openDeleteMessage(MessageDto messageDto) {
        DeleteMessageForAllAction deleteMessageForAllAction = new DeleteMessageForAllAction(getContext(),
                messageDto,
                messageRestService,
                localStorage,
                trackingService,
                eventService);

        // After a delete for all, the whole thread is fetched again so the removed answer
        // disappears.
        deleteMessageForAllAction.getCompletedSubject().subscribe( deleted -> {
            reload = true;
            loadAnswers();
        });

        deleteMessageForAllAction.execute();
    }

    private void openShareMessage(MessageDto messageDto) {
        ShareMessageTextAction shareMessageTextAction = new ShareMessageTextAction(getContext(),
                messageDto,
                messageRestService,
                localStorage,
                trackingService,
                eventService);

        // Sharing does not change the thread, so no reload follows.
        shareMessageTextAction.execute();
    }
}
