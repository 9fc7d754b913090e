/*
 * Shows the messages of the currently selected appointment in a list, either poll messages or
 * plain messages depending on a flag kept in the fragment arguments. onCreateView inflates the
 * binding, sets up the adapter and its click subscriptions, creates the view model for the
 * selected appointment id once, wires pull-to-refresh and starts a load. Each load result updates
 * the adapter, the empty hint, the progress view and the refresh indicator. A tap stores the
 * message as selected and opens its details; a long tap opens a context menu whose choice runs an
 * edit, share, remind or delete action, and finished deletes trigger a fresh load.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessageListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentMessagelistBinding;
import rocks.konzertmeister.production.dialog.MessageContextAction;
import rocks.konzertmeister.production.dialog.MessageContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.AppointmentMessageListViewModel;
import rocks.konzertmeister.production.fragment.message.actions.DeleteMessageForAllAction;
import rocks.konzertmeister.production.fragment.message.actions.DeleteMessageForMeAction;
import rocks.konzertmeister.production.fragment.message.actions.RemindMessagePollAction;
import rocks.konzertmeister.production.fragment.message.actions.ShareMessagePrivateLinkAction;
import rocks.konzertmeister.production.fragment.message.actions.ShareMessageTextAction;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFragment;
import rocks.konzertmeister.production.fragment.message.edit.EditMessageFragment;
import rocks.konzertmeister.production.model.message.MessageDto;

public class AppointmentDetailMessageListFragment extends KmFragment{

    private FragmentMessagelistBinding binding;
    /**
     * Passed to the view model on every load; it starts false and is set to true by a
     * pull-to-refresh or a completed delete, after which later loads also pass true.
     */
    private boolean reload = false;
    private boolean pollMode;
    private AppointmentMessageListViewModel pageViewModel;
    private MessageListItemAdpater adapter;
    /**
     * Click consumers are kept so each one is built and subscribed to the adapter only once, even
     * when the view is recreated.
     */
    private Consumer<MessageDto> openDetailsClickConsumer;
    private Consumer<MessageDto> openContextLongClickConsumer;
    private Consumer<Boolean> loadMoreConsumer;

    /**
     * The framework recreates fragments through the public no-arg constructor and then hands back
     * the saved arguments, from which onCreateView reads the poll mode again.
     */
    public AppointmentDetailMessageListFragment(){
        this(false);
    }

    /**
     * The flag goes into both the field and the arguments bundle, so onCreateView can restore it
     * from the arguments.
     */
    public AppointmentDetailMessageListFragment(boolean pollMode){
        this.pollMode = pollMode;
        Bundle arguments = new Bundle();
        arguments.putBoolean("pollMode", pollMode);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in the arguments, so a recreated instance shows the same kind of message.
        pollMode = getArguments().getBoolean("pollMode");

        // Create view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_messagelist, container, false);

        // Init the UI.
        initUI();

        // The view model outlives view recreation for as long as this fragment instance lives, so
        // it keeps the appointment id that was selected when it was first built.
        if( pageViewModel == null ){

            // Init page view model.
            pageViewModel = new AppointmentMessageListViewModel(localStorage.getSelectedAppointment().getId(), pollMode, appointmentRestService);
        }

        // The refresh listener is set before the first load, so a swipe during that load already
        // takes the reload path.
        initPullRefresh();

        // Load messages.
        loadMessages();

        return binding.getRoot();
    }

    private void initUI() {

        // Define layout/adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.messagelist.setLayoutManager(linearLayoutManager);

        // Set adapter if necessary.
        if (adapter == null)
            adapter = new MessageListItemAdpater(this.getContext(), localStorage, pollMode);

        // Hide create button and show empty hint if there are no messages.
        binding.fabMessagelistCreate.hide();
        // On a recreated view the reused adapter may still hold messages from an earlier load, so
        // the hint reflects them at once instead of waiting for the load.
        binding.noData.setVisibility(adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);
        binding.messagelist.setAdapter(adapter);

        // Init consumers
        initClickListeners();
    }

    private void loadMessages() {

        final Activity ctx = getActivity();

        // The returned live data is observed with this fragment as lifecycle owner, and the status
        // of each emitted value picks the branch below.
        pageViewModel.load(reload).observe(this, data -> {

            switch (data.getStatus()){

                case SUCCESS:

                    // A successful result replaces the whole list rather than appending to it:
                    // with 3 messages shown and 5 returned, the adapter is cleared and then holds
                    // 5.
                    adapter.clear();
                    adapter.addMessages(data.getData());
                    adapter.notifyDataSetChanged();
                    binding.noData.setVisibility(adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);
                    adapter.setLoadEarlierMessages(false);

                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);

                    break;

                case ERROR:

                    // Errors are handed to a helper that gets the refresh layout, the activity
                    // captured before observing, and the progress view.
                    ListViewErrorDisplayHelper errorHelper = new ListViewErrorDisplayHelper(binding.swiperefresh, ctx, null, binding.progress);
                    errorHelper.handleError(data.getError());
                    break;

                case LOADING:

                    showProgess(binding.progress);
                    break;

            }
        });
    }

    private void initClickListeners() {

        // Opens message details if clicked on.
        if (openDetailsClickConsumer == null) {
            // The details fragment is created without arguments, so the tapped message is handed
            // over by storing it as the selected message before the transaction.
            openDetailsClickConsumer = message -> {
                localStorage.storeSelectedMessage(message);
                openMessageDetails();
            };
            // The null check above keeps a recreated view from adding a second subscription to the
            // same adapter.
            adapter.getOnItemClickedSubject().subscribe(openDetailsClickConsumer);
        }

        // Opens context menu if item is long clicked.
if (openContextLongClickConsumer == null) {
    openContextLongClickConsumer = message -> {

        MessageContextMenuDialog cd = MessageContextMenuDialog.newInstance(o -> {

            // The dialog passes back a plain object, which is cast to the chosen menu action.
            MessageContextAction action = (MessageContextAction) o;

            switch (action) {

                case DELETE_FOR_ALL:
                    openDeleteMessage(message, true);
                    break;

                case DELETE_FOR_ME:
                    openDeleteMessage(message, false);
                    break;

                case EDIT:
                    openEditMessage(message);
                    break;

                case SHARE:
                    openShareMessage(message);
                    break;

                case SHARE_PRIVATE_LINK:
                    openShareLinkMessage(message);
                    break;

                // This is the last case, so reaching the end of the switch has the same effect as
                // a break.
                case REMIND:
                    openRemindMessage(message);

            }
        }, getContext(), message, false);
        cd.show(getFragmentManager(), "msgContextMenu");
    };

    adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void initPullRefresh(){

        // Init refresh listener.
        binding.swiperefresh.setOnRefreshListener(() -> {

            // The flag is set before loading so this load and any later ones pass true to the view
            // model.
            reload = true;
            loadMessages();
        });
    }

    private void openMessageDetails() {
        MessageDetailFragment fragment = new MessageDetailFragment();
        // Replacing the content frame and adding the transaction to the back stack lets the back
        // button return to this list.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
    }

    private void openEditMessage(MessageDto message) {
        EditMessageFragment fragment = new EditMessageFragment();
        // As with details, the edit fragment gets no arguments; the message is stored as selected
        // before the commit.
        localStorage.storeSelectedMessage(message);
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
    }

    private void openShareMessage(MessageDto message){
        ShareMessageTextAction shareAction = new ShareMessageTextAction(getContext(), message, messageRestService, localStorage, trackingService, eventService);
        shareAction.execute();
    }

    private void openShareLinkMessage(MessageDto message){
        ShareMessagePrivateLinkAction shareAction = new ShareMessagePrivateLinkAction(getContext(), message, messageRestService, localStorage, trackingService, eventService);
        shareAction.execute();
    }

    private void openRemindMessage(MessageDto message){
        // Unlike the share actions, the remind action also receives the payment dialog.
        RemindMessagePollAction remindAction = new RemindMessagePollAction(getContext(), message, messageRestService, localStorage, trackingService, eventService, paymentDialog);
        remindAction.execute();
    }

    /**
     * Both branches differ only in the action class; each reloads the list with the reload flag
     * set once its action reports completion, while the share and remind actions trigger no
     * reload.
     */
    private void openDeleteMessage(MessageDto message, boolean forAll) {

        if (forAll) {
            DeleteMessageForAllAction deleteAction = new DeleteMessageForAllAction(getContext(), message, messageRestService, localStorage, trackingService, eventService);
            deleteAction.getCompletedSubject().subscribe(b -> {
                reload = true;
                loadMessages();
            });
            deleteAction.execute();
        }
        else {
            DeleteMessageForMeAction deleteAction = new DeleteMessageForMeAction(getContext(), message, messageRestService, localStorage, trackingService, eventService);
            deleteAction.getCompletedSubject().subscribe(b -> {
                reload = true;
                loadMessages();
            });
            deleteAction.execute();
        }
    }
}
