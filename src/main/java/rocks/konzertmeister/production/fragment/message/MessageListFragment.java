/*
 * Shows a paged list of messages, or of polls when pollMode is set, and routes the user from it to
 * create, detail, edit, share, remind, delete and sort actions. onCreateView reads the mode from
 * the arguments and builds the list UI once per view. A view model, adapter and click consumers
 * are kept on the fragment instance, so they outlive view re-creation after back navigation.
 * loadMessages observes the view model's paged load and feeds results into the adapter. The shared
 * reload flag decides whether a result replaces the list or is appended as an older page;
 * pull-to-refresh, sort changes, toggles and deletions set it before reloading.
 */
package rocks.konzertmeister.production.fragment.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessageListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentMessagelistBinding;
import rocks.konzertmeister.production.dialog.MessageContextAction;
import rocks.konzertmeister.production.dialog.MessageContextMenuDialog;
import rocks.konzertmeister.production.dialog.MessageSortingSelectionDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.message.actions.DeleteMessageForAllAction;
import rocks.konzertmeister.production.fragment.message.actions.DeleteMessageForMeAction;
import rocks.konzertmeister.production.fragment.message.actions.RemindMessagePollAction;
import rocks.konzertmeister.production.fragment.message.actions.ShareMessagePrivateLinkAction;
import rocks.konzertmeister.production.fragment.message.actions.ShareMessageTextAction;
import rocks.konzertmeister.production.fragment.message.create.CreateMessageFragment;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFragment;
import rocks.konzertmeister.production.fragment.message.edit.EditMessageFragment;
import rocks.konzertmeister.production.fragment.message.viewmodel.MessageListViewModel;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageListSort;

public class MessageListFragment extends KmFragment {

    /**
     * A result shorter than this is taken as the last page, so the adapter stops offering to load
     * earlier messages.
     */
    private static final int PAGE_SIZE = 10;
    private static final String ARG_POLL_MODE = "pollMode";

    private FragmentMessagelistBinding binding;
    /**
     * When true, the next load is passed to the view model as a reload, and a successful result
     * clears the adapter before adding items. It is reset to false after each success.
     */
    private boolean reload = false;
    /**
     * Makes only the first onCreateView load unconditionally; later view re-creations load only
     * when a reload was requested.
     */
    private boolean firstInit = true;
    private boolean pollMode = false;
    private MessageListViewModel pageViewModel;
    private MessageListItemAdpater adapter;
    private Consumer<MessageDto> openContextLongClickConsumer;
    private Consumer<MessageDto> openDetailsClickConsumer;
    private Consumer<Boolean> loadMoreConsumer;

    /**
     * Used when the framework re-creates the fragment. pollMode then comes back from the
     * arguments.
     */
    public MessageListFragment() {

    }

    /**
     * The mode is also put into the arguments, so the no-argument constructor used on re-creation
     * can recover it in onCreateView.
     */
    public MessageListFragment(boolean pollMode) {
        this.pollMode = pollMode;
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_POLL_MODE, pollMode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Arguments win over the field, which stays false after re-creation through the
        // no-argument constructor.
        if (getArguments() != null) {
            pollMode = getArguments().getBoolean(ARG_POLL_MODE);
        }
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_messagelist, container, false);
        setHasOptionsMenu(true);

        if (pollMode)
            setToolbarTitle(getString(R.string.fragment_title_polls));
        else
            setToolbarTitle(getString(R.string.fragment_title_messages));

        initUI();

        // The view model survives view re-creation, so the sort mode is read from local storage
        // only when it is first built; later sort changes are set directly on it.
        if(pageViewModel == null) {
            pageViewModel = new MessageListViewModel(messageRestService, pollMode);
            pageViewModel.setSort(localStorage.getSelectedMessageSortMode());
        }

        initPullRefresh();

        // Another screen can request a refresh through the event service, for example after a
        // message changed, so a returning view reloads instead of showing stale items.
        reload = eventService.shouldRefresh(EventType.RELOAD_MESSAGE_LIST);
        if (reload || firstInit) {
            loadMessages();
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadMessages() {
        Activity activity = getActivity();
        // Each status the LiveData emits is handled on the main thread while this fragment's
        // lifecycle is active.
        pageViewModel.load(reload).observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    // On reload the old items are dropped and loading earlier messages is
                    // re-enabled, since the fresh first page may not be the last one.
                    if(reload){
                        adapter.clear();
                        adapter.setLoadEarlierMessages(true);
                    }
                    adapter.addMessages(data.getData());
                    adapter.notifyDataSetChanged();
                    // The empty hint only depends on the first page; a later page with zero items
                    // merely ends paging. With 7 items on the first page the hint is hidden and
                    // paging stops, because 7 < 10.
                    if(pageViewModel.isInitalPage()) {
                        binding.noData.setVisibility(adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);
                        // A full page of exactly 10 items keeps paging on, even if the next
                        // request returns nothing.
                        if (data.getData().size() < PAGE_SIZE) {
                            adapter.setLoadEarlierMessages(false);
                        }
                    } else {
                        if (data.getData().size() < PAGE_SIZE) {
                            adapter.setLoadEarlierMessages(false);
                        }
                    }
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    // Marking as read runs on an IO thread. Its completion and errors are ignored,
                    // so the displayed items are not refreshed afterwards.
                    if(pageViewModel.hasMarkedMessages()){
                        pageViewModel.markCurrentPageAsRead().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                    }
                    break;
                case ERROR:
                    // The error helper gets the swipe layout and progress view, together with the
                    // activity captured when loading started.
                    new ListViewErrorDisplayHelper(binding.swiperefresh,
                            activity,
                            null,
                            binding.progress).handleError(data.getError());
                    break;

                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }


    private void initUI() {
        final LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext());

        binding.messagelist.setLayoutManager(layoutManager);
        // The adapter is reused across view re-creation, so messages already loaded stay visible
        // when the user navigates back.
        if(adapter == null)
            adapter = new MessageListItemAdpater(getContext(), localStorage, pollMode);
        // The null check keeps the adapter's load-more subject from getting one more subscriber
        // per view re-creation, which would trigger several page requests per event.
        if(loadMoreConsumer == null){
            loadMoreConsumer = value -> {
                // Loading more must append, so a pending reload is cleared before the view model
                // fetches the next page.
                reload = false;
                pageViewModel.more();
            };
            adapter.getLoadMoreSubject().subscribe(loadMoreConsumer);
        }

        // In poll mode only users leading at least one organisation get the create button; in
        // message mode it is always shown.
        if (pollMode) {
            if(localStorage.getLoggedInUser().isLoggedInUserLeaderOfAnyOrg()){
                binding.fabMessagelistCreate.show();
            } else {
                binding.fabMessagelistCreate.hide();
            }
        } else {
            binding.fabMessagelistCreate.show();
        }

        // Set from the kept adapter before any load, so a returning view shows its earlier state
        // immediately.
        binding.noData.setVisibility(adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);
        binding.messagelist.setAdapter(adapter);
        initClickListeners();
    }

    private void initClickListeners() {
        binding.fabMessagelistCreate.setOnClickListener(p -> {
            // Users whose mail is not verified get an error dialog instead of the create screen.
            if (localStorage.getLoggedInUser().isMailVerified())
                openCreateMessage();
            else {
                new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header),
                        getString(R.string.err_account_not_verified_message)).handleError();
            }
        });

        // Guarded like loadMoreConsumer so one item click opens details only once.
        if (openDetailsClickConsumer == null) {
            openDetailsClickConsumer = dto -> {
                // The detail fragment is built with no arguments; the chosen message is handed
                // over only through local storage.
                localStorage.storeSelectedMessage(dto);
                openMessageDetails();
            };
            adapter.getOnItemClickedSubject().subscribe(openDetailsClickConsumer);
        }

        if (openContextLongClickConsumer == null) {
            openContextLongClickConsumer = dto -> {
                // The dialog returns the chosen entry untyped, so it is cast to
                // MessageContextAction. Every branch acts on the long-pressed message captured by
                // this lambda.
                MessageContextMenuDialog.newInstance(p -> {
                    switch ((MessageContextAction)p) {
                        case EDIT:
                            openEditMessage(dto);
                            break;
                        case SHARE:
                            openShareMessage(dto);
                            break;
                        case REMIND:
                            openRemindMessage(dto);
                            break;
                        case DELETE_FOR_ALL:
                            openDeleteMessage(dto, true);
                            break;
                        case DELETE_FOR_ME:
                            openDeleteMessage(dto, false);
                            break;
                        case TOGGLE_SEND_ANSWER_NOTIFICATION:
                            updateSendAnswerNotification(dto);
                            break;
                        case TOGGLE_ANSWER_ENABLED:
                            updateAnswerEnabled(dto);
                            break;
                        case SHARE_PRIVATE_LINK:
                            openShareLinkMessage(dto);
                            break;
                    }
                }, getContext(), dto, false).show(getFragmentManager(), "msgContextMenu");
            };
            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    // Pull-to-refresh always reloads from the first page, replacing current items.
                    reload = true;
                    loadMessages();
                });
    }

    private void updateSendAnswerNotification(MessageDto dto) {
        // A null flag counts as off, so the request enables it: null gives true, true gives false,
        // false gives true.
        final boolean toggle = dto.getLiSendAnswerNotification() == null || !dto.getLiSendAnswerNotification();
        pageViewModel.toggleSendAnswerNotification(dto.getId(), toggle).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        // The answer can arrive after the fragment left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), getResources().getString(R.string.suc_save), Toast.LENGTH_SHORT).show();
                        // After a successful toggle the list is reloaded from the first page so
                        // the changed flag shows.
                        reload = true;
                        loadMessages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only show a generic error; the list is not reloaded.
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                });

    }

    private void updateAnswerEnabled(MessageDto dto) {
        // Same null-as-off rule as the answer notification toggle.
        final boolean toggle = dto.getAnswerEnabled() == null || !dto.getAnswerEnabled();
        pageViewModel.toggleAnswerEnabled(dto.getId(), toggle).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), getResources().getString(R.string.suc_save), Toast.LENGTH_SHORT).show();
                        reload = true;
                        loadMessages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                });
    }

    private void openCreateMessage() {
        // The create screen gets the current mode, so polls are created from the poll list.
        CreateMessageFragment fragment = new CreateMessageFragment(pollMode);
        FragmentTransaction fragmentTransaction =
                getFragmentManager().beginTransaction();
        // Replacing the content frame and adding to the back stack lets back return here, which
        // recreates this fragment's view through onCreateView.
        fragmentTransaction.replace(R.id.content_frame, fragment).addToBackStack(null).commit();
    }

    private void openEditMessage(MessageDto dto) {
        EditMessageFragment fragment = new EditMessageFragment();
        // The message to edit is stored before navigation, since the edit fragment receives no
        // arguments.
        localStorage.storeSelectedMessage(dto);
        FragmentTransaction fragmentTransaction =
                getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment).addToBackStack(null).commit();
    }

    private void openMessageDetails(){
        MessageDetailFragment fragment = new MessageDetailFragment();
        FragmentTransaction fragmentTransaction =
                getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment).addToBackStack(null).commit();
    }

    private void openShareMessage(MessageDto dto) {
        // Sharing does not reload the list; only deletions and toggles do.
        new ShareMessageTextAction(getContext(), dto, messageRestService, localStorage, trackingService, eventService).execute();
    }

    private void openShareLinkMessage(MessageDto dto) {
        new ShareMessagePrivateLinkAction(getContext(), dto, messageRestService, localStorage, trackingService, eventService).execute();
    }

    private void openRemindMessage(MessageDto dto) {
        // The remind action is also given the paymentDialog, unlike the other actions.
        new RemindMessagePollAction(getContext(), dto, messageRestService, localStorage, trackingService, eventService, paymentDialog).execute();
    }

    /**
     * forAll picks between deleting the message for everyone and only for the current user.
     */
    private void openDeleteMessage(MessageDto dto, boolean forAll) {
        if (forAll) {
            DeleteMessageForAllAction action = new DeleteMessageForAllAction(getContext(),
                    dto,
                    messageRestService,
                    localStorage,
                    trackingService,
                    eventService);
            // The listener is attached before execute(), so the list reloads from the first page
            // once the action reports completion.
            action.getCompletedSubject().subscribe(completed -> {
                reload = true;
                loadMessages();
            });
            action.execute();
        } else {
            DeleteMessageForMeAction action = new DeleteMessageForMeAction(getContext(),
                    dto,
                    messageRestService,
                    localStorage,
                    trackingService,
                    eventService);

            action.getCompletedSubject().subscribe(completed -> {
                reload = true;
                loadMessages();
            });

            action.execute();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds this list's menu, which carries the sort entry handled below.
        inflater.inflate(R.menu.menu_message_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_sort) {
            openMessageSortSelection();
            return true;
        }

        // Other menu items go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void openMessageSortSelection() {
        // The dialog opens with the stored sort preselected; a new choice is applied to the view
        // model and persisted before reloading.
        MessageSortingSelectionDialog.newInstance(p -> {
            final MessageListSort sort = (MessageListSort) p;
            pageViewModel.setSort(sort);
            localStorage.storeSelectedMessageSortMode(sort);
            // A changed sort order invalidates loaded pages, so the list is replaced rather than
            // appended.
            reload = true;
            loadMessages();
        }, getContext(), localStorage.getSelectedMessageSortMode()).show(getFragmentManager(), "Message Sort");
    }
}
