/*
 * Shows the representations returned by the view model's load, with rows set up by
 * setChilds(true), a create button, and a long-click menu for delete, transfer and set password.
 * onCreateView wires the adapter, builds the view model once, and loads on first creation or when
 * a RELOAD_SUBACCOUNT_LIST event is pending. The reload flag is shared: refresh and each finished
 * menu action set it, and the next success clears the adapter, adds the rows and resets it.
 * Deleting also asks MainActivity to rebuild its menu.
 */
package rocks.konzertmeister.production.fragment.representation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.adapter.RepresentationListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentRepresentationlistBinding;
import rocks.konzertmeister.production.dialog.RepresentationContextAction;
import rocks.konzertmeister.production.dialog.RepresentationContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.representation.action.DeleteRepresentationAction;
import rocks.konzertmeister.production.fragment.representation.action.ResetPasswordAction;
import rocks.konzertmeister.production.fragment.representation.action.TransferRepresentationAction;
import rocks.konzertmeister.production.fragment.representation.create.CreateSubAccountFragment;
import rocks.konzertmeister.production.fragment.representation.viewmodel.RepresentationListViewModel;
import rocks.konzertmeister.production.model.representation.RepresentationDto;

/**
 * The adapter, view model and consumer are kept across view recreation; only the binding is
 * replaced.
 */
public class SubAccountListFragment extends KmFragment {

  /**
   * True makes the next successful load replace the rows; cleared after each success.
   */
  private boolean reload = false;

  private boolean firstInit = true;

  private RepresentationListItemAdpater adapter;

  private FragmentRepresentationlistBinding binding;

  private Consumer<RepresentationDto> openContextLongClickConsumer;

  private RepresentationListViewModel pageViewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_representationlist, container, false);
    final String title = getString(R.string.fragment_title_subaccounts);
    setToolbarTitle(title);
    initUI();

    if (pageViewModel == null) {
      pageViewModel = new RepresentationListViewModel(getContext(), representationRestService);
    }
    initPullRefresh();
    // A pending RELOAD_SUBACCOUNT_LIST event forces a load that replaces the kept rows even on a
    // recreated view.
    this.reload = eventService.shouldRefresh(EventType.RELOAD_SUBACCOUNT_LIST);
    if (reload || firstInit) {
      loadRepresentations();
      firstInit = false;
    }
    return binding.getRoot();
  }

  private void loadRepresentations() {
    final Activity activity = getActivity();
    // load receives reload, and the SUCCESS branch reads it again when the data arrives to decide
    // whether to clear first.
    pageViewModel.load(reload).observe(this, data -> {
      switch (data.getStatus()) {
        case SUCCESS:
          if (reload) {
            adapter.clear();
          }
          adapter.addRepresentations(data.getData());
          adapter.notifyDataSetChanged();
          binding.noData.setVisibility(adapter.getRepresentationCount() == 0 ? View.VISIBLE : View.GONE);
          hideProgess(binding.progress);
          binding.swiperefresh.setRefreshing(false);
          // Reset only on success, so after a failure the next successful load still clears the
          // list.
          reload = false;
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

  private void initUI() {
    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    binding.representationlist.setLayoutManager(layoutManager);
    if (adapter == null) {
      adapter = new RepresentationListItemAdpater(getContext());
      // Set once when the adapter is created; the kept adapter retains this row setup.
      adapter.setChilds(true);
    }
    binding.noData.setVisibility(adapter.getRepresentationCount() == 0 ? View.VISIBLE : View.GONE);
    binding.representationlist.setAdapter(adapter);
    initClickListeners();
  }

  private void initClickListeners() {
    // The button listener is set on every view creation since the binding is new; the subject
    // subscription below is guarded because the adapter persists.
    binding.fabRepresentationlistCreate.setOnClickListener(view -> this.openCreateSubAccount());

    if (openContextLongClickConsumer == null) {
      openContextLongClickConsumer = (RepresentationDto t) -> {
        // Menu built with SUBACCOUNT usage; the chosen action arrives untyped and is cast to
        // RepresentationContextAction.
        RepresentationContextMenuDialog.newInstance((v) -> {
          RepresentationContextAction action = (RepresentationContextAction) v;
          switch (action) {
            case DELETE:
              this.openDeleteSubaccount(t);
              break;
            case TRANSFER:
              this.openTransferRepresentation(t);
              break;
            case SET_PASSWORD:
              this.openResetPassword(t);
              break;
          }
        }, getContext(), DeleteRepresentationAction.RepresentationUsage.SUBACCOUNT)
            .show(getFragmentManager(), "msgContextMenu");

      };
      adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
    }
  }

  /**
   * Replaces the main content with the creation screen and keeps this list on the back stack.
   */
  private void openCreateSubAccount() {
    CreateSubAccountFragment fragment = new CreateSubAccountFragment();
    getFragmentManager().beginTransaction()
        .replace(R.id.content_frame, fragment)
        .addToBackStack(null)
        .commit();
  }

  private void initPullRefresh() {
    // Refresh sets reload so the result replaces the rows.
    binding.swiperefresh.setOnRefreshListener(() -> {
      reload = true;
      loadRepresentations();
    });
  }

  private void openDeleteSubaccount(RepresentationDto representation) {
    // The cast requires the host to be MainActivity; the activity is taken when the delete starts
    // and used once it completes.
    final MainActivity activity = (MainActivity) getActivity();
    DeleteRepresentationAction action = new DeleteRepresentationAction(getContext(), representation, representationRestService, localStorage, trackingService,
        eventService, DeleteRepresentationAction.RepresentationUsage.SUBACCOUNT);
    // Subscribed before execute so the reload and the menu rebuild run when the deletion
    // completes.
    action.getCompletedSubject().subscribe((deleted) -> {
      this.reload = true;
      this.loadRepresentations();
      activity.reloadMenu();
    });

    action.execute();
  }

  private void openTransferRepresentation(RepresentationDto representation) {
    TransferRepresentationAction action = new TransferRepresentationAction(getContext(), representation,
        representationRestService, localStorage, trackingService, eventService);
    action.getTransferSubject().subscribe((ressult) -> {
      // The transfer result and the child's id go to the view model, then the list is reloaded
      // with reload set.
      this.pageViewModel.transfer(ressult, representation.getChild().getId());
      this.reload = true;
      this.loadRepresentations();
    });
    action.execute();
  }

  private void openResetPassword(RepresentationDto representation) {
    ResetPasswordAction action = new ResetPasswordAction(getContext(), representation,
        representationRestService, localStorage, trackingService, eventService);
    action.getPasswordSubject().subscribe((password) -> {
      // The new password and the representation's id go to the view model, then the list is
      // reloaded with reload set.
      this.pageViewModel.updatePassword(password, representation.getId());
      this.reload = true;
      this.loadRepresentations();
    });
    action.execute();
  }
}
