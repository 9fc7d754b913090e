/*
 * Shows the representations returned by the view model's loadAllParentsOfLoggedIn, with each row
 * showing its parent org name, an info header and no create button. onCreateView wires the
 * adapter, builds the view model once and loads on first creation; loadRepresentations fills the
 * adapter from the returned LiveData. The reload flag is shared: pull-to-refresh and a finished
 * deletion set it, and the next success clears the list before adding, then resets it. A long
 * click on a row that has a parent org id opens a menu whose only handled action is delete.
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
import rocks.konzertmeister.production.adapter.RepresentationListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentRepresentationlistBinding;
import rocks.konzertmeister.production.dialog.RepresentationContextAction;
import rocks.konzertmeister.production.dialog.RepresentationContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.representation.action.DeleteRepresentationAction;
import rocks.konzertmeister.production.fragment.representation.action.TransferRepresentationAction;
import rocks.konzertmeister.production.fragment.representation.create.CreateSubAccountFragment;
import rocks.konzertmeister.production.fragment.representation.viewmodel.RepresentationListViewModel;
import rocks.konzertmeister.production.model.representation.RepresentationDto;

/**
 * The adapter, view model and consumer outlive the view, so a recreated view shows the kept rows
 * without fetching again.
 */
public class RepresentationParentListFragment extends KmFragment {

  /**
   * True makes the next successful load clear the adapter before adding; reset to false after each
   * success.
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
    final String title = getString(R.string.fragment_title_org_representations);
    setToolbarTitle(title);
    // initUI can run before the view model exists because it only uses the adapter and views.
    initUI();

    if (pageViewModel == null) {
      pageViewModel = new RepresentationListViewModel(getContext(), representationRestService);
    }
    initPullRefresh();
    // Loads on the first view creation, or when a reload requested earlier has not yet succeeded.
    if (reload || firstInit) {
      loadRepresentations();
      firstInit = false;
    }
    return binding.getRoot();
  }

  private void loadRepresentations() {
    final Activity activity = getActivity();
    // reload is passed to the view model and also read in the SUCCESS branch when the data
    // arrives.
    pageViewModel.loadAllParentsOfLoggedIn(reload).observe(this, data -> {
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
          // Cleared only on success, so after a failed refresh the next successful load still
          // replaces the list.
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
      // Row setup for this list, done once because the adapter is kept: setChilds(false) and
      // parent org names shown.
      adapter.setChilds(false);
      adapter.setShowParentOrgName(true);
    }
    binding.noData.setVisibility(adapter.getRepresentationCount() == 0 ? View.VISIBLE : View.GONE);
    binding.representationlist.setAdapter(adapter);
    binding.infoHeader.setVisibility(View.VISIBLE);
    binding.infoHeader.setText(R.string.info_representation_parents_you);
    binding.noData.setText(R.string.wg_no_representations);
    // This list offers no create action.
    binding.fabRepresentationlistCreate.hide();
    initClickListeners();
  }

  private void initClickListeners() {
    if (openContextLongClickConsumer == null) {
      openContextLongClickConsumer = (RepresentationDto t) -> {
        // Rows without a parent org id get no context menu.
        if (t.getParentOrgId() == null) {
          return;
        }
        // Any chosen action other than DELETE falls through the switch without effect.
        RepresentationContextMenuDialog.newInstance((v) -> {
          RepresentationContextAction action = (RepresentationContextAction) v;
          switch (action) {
            case DELETE:
              this.openDeleteRepresentation(t);
              break;
          }
        }, getContext(), DeleteRepresentationAction.RepresentationUsage.ORG_REPRESENTATION)
            .show(getFragmentManager(), "msgContextMenu");

      };
      adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
    }
  }

  /**
   * Replaces the main content with the sub-account creation screen and keeps this list on the back
   * stack.
   */
  private void openCreateSubAccount() {
    CreateSubAccountFragment fragment = new CreateSubAccountFragment();
    getFragmentManager().beginTransaction()
        .replace(R.id.content_frame, fragment)
        .addToBackStack(null)
        .commit();
  }

  private void initPullRefresh() {
    binding.swiperefresh.setOnRefreshListener(() -> {
      reload = true;
      loadRepresentations();
    });
  }

  /**
   * Subscribes before execute so the list reloads from scratch once the deletion completes.
   */
  private void openDeleteRepresentation(RepresentationDto representation) {
    DeleteRepresentationAction action = new DeleteRepresentationAction(
        getContext(), representation, representationRestService, localStorage, trackingService, eventService,
        DeleteRepresentationAction.RepresentationUsage.ORG_REPRESENTATION);
    action.getCompletedSubject().subscribe((deleted) -> {
      this.reload = true;
      loadRepresentations();
    });
    action.execute();
  }

  /**
   * Passes the transfer result and the child's id to the view model, then reloads the list with
   * reload set.
   */
  private void openTransferRepresentation(RepresentationDto representation) {
    TransferRepresentationAction action = new TransferRepresentationAction(getContext(), representation,
        representationRestService, localStorage, trackingService, eventService);
    action.getTransferSubject().subscribe((ressult) -> {
      this.pageViewModel.transfer(ressult, representation.getChild().getId());
      this.reload = true;
      loadRepresentations();
    });
    action.execute();
  }
}
