/*
 * Shows a paged list of messages inside a parent fragment's tab, for the org, sub-org or group
 * selected in localStorage. onCreateView resolves that org id, builds the view model once and
 * wires the adapter's click subjects. It then calls loadMessages, whose observer fills the adapter
 * from the view model's LiveData. The reload flag is shared state: when true, the next success
 * clears the list and restarts paging, and the load-more consumer sets it false so later pages are
 * appended. Pull-to-refresh, deletions and answer-setting toggles set it true and load again.
 */
package rocks.konzertmeister.production.fragment.org.orgmessage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessageListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentMessagelistBinding;
import rocks.konzertmeister.production.dialog.MessageContextAction;
import rocks.konzertmeister.production.dialog.MessageContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.CabDeleteFragment;
import rocks.konzertmeister.production.fragment.message.actions.DeleteMessageForAllAction;
import rocks.konzertmeister.production.fragment.message.actions.DeleteMessageForMeAction;
import rocks.konzertmeister.production.fragment.message.actions.RemindMessagePollAction;
import rocks.konzertmeister.production.fragment.message.actions.ShareMessagePrivateLinkAction;
import rocks.konzertmeister.production.fragment.message.actions.ShareMessageTextAction;
import rocks.konzertmeister.production.fragment.message.create.CreateMessageFragment;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFragment;
import rocks.konzertmeister.production.fragment.message.edit.EditMessageFragment;
import rocks.konzertmeister.production.fragment.org.orgmessage.viewmodel.OrgMessageListViewModel;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.util.BoolUtil;

/**
 * The adapter, view model and consumers outlive the view, so a recreated view reuses the loaded
 * messages instead of fetching them again.
 */
public class OrgDetailMessageTabFragment extends CabDeleteFragment {

  /**
   * Expected full page length: a page with fewer items, for example 7 < 10, is taken as the last
   * one and load-more is switched off.
   */
  private static final int PAGE_SIZE = 10;

  /**
   * Passed to the view model's load and read again when a result arrives: true makes the success
   * branch clear the list before adding.
   */
  private boolean reload = false;

  /**
   * Makes the first view creation load; later recreations keep the adapter's messages unless a
   * reload event is pending.
   */
  private boolean firstInit = true;

  private MessageListItemAdpater adapter;

  private FragmentMessagelistBinding binding;

  private OrgMessageListViewModel pageViewModel;

  private Consumer<Boolean> loadMoreConsumer;

  private Consumer<MessageDto> openDetailsClickConsumer;

  private Consumer<MessageDto> openContextLongClickConsumer;

  /**
   * Id of the selected org, sub-org or group; initUI reads it for the leader check, so it must be
   * set before initUI runs.
   */
  private Long orgContext;

  /**
   * Null when the no-argument constructor was used; onCreateView then falls back to PARENT_ORG.
   */
  private OrgMessageContext orgMessageContext;

  public OrgDetailMessageTabFragment() {
  }

  public OrgDetailMessageTabFragment(OrgMessageContext orgMessageContext) {
    this.orgMessageContext = orgMessageContext;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_messagelist, container, false);
    // Without this default the switches on orgMessageContext would throw on null.
    if (orgMessageContext == null) {
      orgMessageContext = OrgMessageContext.PARENT_ORG;
    }

    // Runs once per fragment instance, so the org id is fixed from the first selection; it comes
    // before initUI because the leader check there reads orgContext.
    if (pageViewModel == null) {
      switch (orgMessageContext) {
        case SUBORG:
          orgContext = localStorage.getSelectedSubOrg().getId();
          break;
        case GROUP:
          orgContext = localStorage.getSelectedGroup().getId();
          break;
        default:
          orgContext = localStorage.getSelectedParentOrg().getId();
          break;
      }
      pageViewModel = new OrgMessageListViewModel(orgContext, orgRestService);
    }
    initUI();
    initPullRefresh();
    // A pending RELOAD_MESSAGE_LIST event forces a fresh load from page 0 even when the view is
    // only being recreated.
    this.reload = eventService.shouldRefresh(EventType.RELOAD_MESSAGE_LIST);
    if (reload || firstInit) {
      loadMessages();
      firstInit = false;
    }
    return binding.getRoot();
  }

  /**
   * Reuses the kept adapter and subscribes the load-more consumer only once, so a recreated view
   * adds no second subscription.
   */
  private void initUI() {
    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    binding.messagelist.setLayoutManager(layoutManager);
    if (adapter == null) {
      adapter = new MessageListItemAdpater(getContext(), localStorage, false);
    }

    if (loadMoreConsumer == null) {
      loadMoreConsumer = (more) -> {
        // Clearing reload makes the next success append the new page; more() pushes into the same
        // LiveData that loadMessages already observes.
        reload = false;
        pageViewModel.more();
      };
      adapter.getLoadMoreSubject().subscribe(loadMoreConsumer);
    }

    // Only leaders of this org, sub-org or group see the create button.
    if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(orgContext)) {
      binding.fabMessagelistCreate.show();
    } else {
      binding.fabMessagelistCreate.hide();
    }

    // Covers a recreated view whose kept adapter already holds messages.
    binding.noData.setVisibility(adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);
    binding.messagelist.setAdapter(adapter);
    initClickListeners();
  }

  /**
   * Observes the view model's LiveData for this fragment's lifecycle; each emission carries a
   * LOADING, SUCCESS or ERROR status.
   */
  private void loadMessages() {
    final Activity activity = getActivity();

    pageViewModel.load(reload).observe(this, data -> {
      switch (data.getStatus()) {
        case SUCCESS:
          // A reload replaces the list and turns loading earlier messages back on, which a
          // previous short page may have switched off.
          if (reload) {
            adapter.clear();
            adapter.setLoadEarlierMessages(true);
          }
          adapter.addMessages(data.getData());
          adapter.notifyDataSetChanged();
          // isInitalPage is checked after the result arrives: page 0 also updates the empty-state
          // view, and on any page fewer than PAGE_SIZE items ends paging.
          if (pageViewModel.isInitalPage()) {
            binding.noData.setVisibility(adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);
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
          break;

        case ERROR:
          new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress).handleError(data.getError());
          break;

        case LOADING:
          showProgess(binding.progress);
          break;
      }
    });
  }

  private void initClickListeners() {
    // Set on every call because each view creation brings a new button; the subject subscriptions
    // below are guarded because the adapter persists.
    binding.fabMessagelistCreate.setOnClickListener(v -> openCreateMessage());

    if (openDetailsClickConsumer == null) {
      openDetailsClickConsumer = (MessageDto t) -> {
        // Stored before navigating because the detail fragment is created without arguments.
        localStorage.storeSelectedMessage(t);
        openMessageDetails();
      };
      adapter.getOnItemClickedSubject().subscribe(openDetailsClickConsumer);
    }

    if (openContextLongClickConsumer == null) {
      // A long click opens a context menu for that message; the chosen action comes back untyped
      // and is cast to MessageContextAction.
      openContextLongClickConsumer = (MessageDto t) -> MessageContextMenuDialog.newInstance((v) -> {
        MessageContextAction action = (MessageContextAction) v;
        switch (action) {
          case DELETE_FOR_ME:
            this.openDeleteMessage(t, false);
            break;
          case DELETE_FOR_ALL:
            this.openDeleteMessage(t, true);
            break;
          case REMIND:
            this.openRemindMessage(t);
            break;
          case SHARE:
            this.openShareMessage(t);
            break;
          case SHARE_PRIVATE_LINK:
            this.openShareLinkMessage(t);
            break;
          case EDIT:
            this.openEditMessage(t);
            break;
          case TOGGLE_SEND_ANSWER_NOTIFICATION:
            // Sends the opposite of the current flag as BoolUtil.isTrue reads it; toggle reloads
            // the list once the server accepts it.
            this.toggle(messageRestService.updateSendAnswerNotification(t.getId(), !BoolUtil.isTrue(t.getLiSendAnswerNotification())));
            break;
          case TOGGLE_ANSWER_ENABLED:
            this.toggle(messageRestService.updateAnswerEnabled(t.getId(), !BoolUtil.isTrue(t.getAnswerEnabled())));
            break;
        }
      }, getContext(), t, false).show(getFragmentManager(), "msgContextMenu");
      adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
    }
  }

  private void initPullRefresh() {
    // Pull-to-refresh sets reload so the view model restarts at page 0 and the result replaces the
    // list.
    binding.swiperefresh.setOnRefreshListener(() -> {
      reload = true;
      loadMessages();
    });
  }

  private void openMessageDetails() {
    MessageDetailFragment fragment = new MessageDetailFragment();
    // Uses the manager that holds the parent fragment, as openEditMessage does.
    getParentFragment().getFragmentManager().beginTransaction()
        .replace(R.id.content_frame, fragment)
        .addToBackStack(null)
        .commit();
  }

  /** Saves a changed answer setting as the messages list does, then reloads the tab. */
  private void toggle(Completable update) {
    // The request runs on the io scheduler and the result is handled on the main thread, where the
    // toast and list updates must happen.
    update.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
      Toast.makeText(getActivity(), getString(R.string.suc_save), Toast.LENGTH_SHORT).show();
      reload = true;
      loadMessages();
    }, e -> new ErrorDisplayHelper(getActivity()).handleError());
  }

  /** A new message to this tab's org, sub-org or group, as its detail screen's menu would open it. */
  private void openCreateMessage() {
    CreateMessageFragment fragment = new CreateMessageFragment();
    // Preselects the same target whose messages this tab shows; the default branch covers
    // PARENT_ORG.
    switch (orgMessageContext) {
      case SUBORG:
        fragment.preselectSubOrg(localStorage.getSelectedSubOrg());
        break;
      case GROUP:
        fragment.preselectGroup(localStorage.getSelectedGroup());
        break;
      default:
        fragment.preselectParentOrg(localStorage.getSelectedParentOrg());
        break;
    }
    getParentFragment().getFragmentManager().beginTransaction()
        .replace(R.id.content_frame, fragment)
        .addToBackStack(null)
        .commit();
  }

  private void openEditMessage(MessageDto message) {
    EditMessageFragment fragment = new EditMessageFragment();
    // Stored before the transaction because the edit fragment is created with no arguments.
    localStorage.storeSelectedMessage(message);
    getParentFragment().getFragmentManager().beginTransaction()
        .replace(R.id.content_frame, fragment)
        .addToBackStack(null)
        .commit();
  }

  /**
   * The share actions run on their own; no reload follows.
   */
  private void openShareMessage(MessageDto message) {
    ShareMessageTextAction action = new ShareMessageTextAction(getContext(), message, messageRestService, localStorage, trackingService, eventService);
    action.execute();
  }

  private void openShareLinkMessage(MessageDto message) {
    ShareMessagePrivateLinkAction action = new ShareMessagePrivateLinkAction(getContext(), message, messageRestService, localStorage, trackingService, eventService);
    action.execute();
  }

  /**
   * Like the share actions, but also given paymentDialog; no reload follows.
   */
  private void openRemindMessage(MessageDto message) {
    RemindMessagePollAction action = new RemindMessagePollAction(getContext(), message, messageRestService, localStorage, trackingService, eventService, paymentDialog);
    action.execute();
  }

  /**
   * Each branch subscribes to the action's completion before execute, so the list reloads from
   * page 0 after the deletion; deleteForAll only chooses which action runs.
   */
  private void openDeleteMessage(MessageDto message, boolean deleteForAll) {
    if (deleteForAll) {
      DeleteMessageForAllAction action = new DeleteMessageForAllAction(getContext(), message, messageRestService, localStorage, trackingService, eventService);
      action.getCompletedSubject().subscribe((deleted) -> {
        this.reload = true;
        loadMessages();
      });
      action.execute();
    } else {
      DeleteMessageForMeAction action = new DeleteMessageForMeAction(getContext(), message, messageRestService, localStorage, trackingService, eventService);
      action.getCompletedSubject().subscribe((deleted) -> {
        this.reload = true;
        loadMessages();
      });
      action.execute();
    }

  }
}
