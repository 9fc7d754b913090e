/*
 * Shows the representation entries for the member chosen in local storage and lets the user
 * refresh, create or delete them. A RepresentationListViewModel is built once per fragment
 * instance from the selected member's user id and an org id. Its LiveData fills the retained
 * adapter. The shared reload flag is raised by a pending refresh event, a pull-to-refresh or a
 * finished delete. It tells the view model to fetch fresh data and tells the success handler to
 * clear old rows before adding new ones.
 */
package rocks.konzertmeister.production.fragment.org.detail.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.RepresentationListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentOrgmemberDetailsTabRepresentationsBinding;
import rocks.konzertmeister.production.dialog.RepresentationContextAction;
import rocks.konzertmeister.production.dialog.RepresentationContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.representation.action.DeleteRepresentationAction;
import rocks.konzertmeister.production.fragment.representation.create.CreateRepresentationFragment;
import rocks.konzertmeister.production.fragment.representation.viewmodel.RepresentationListViewModel;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.model.selection.OrgKmUserSelection;
import rocks.konzertmeister.production.mvvm.load.KmApiData;

public class OrgMemberDetailRepresentationTabFragment extends KmFragment {

    /**
     * True while a load should replace the list rather than add to it; reset after each successful
     * load.
     */
    private boolean reload = false;
    /**
     * Forces a load on the first view creation even when no refresh event is pending.
     */
    private boolean firstInit = true;

    private RepresentationListViewModel pageViewModel;
    private FragmentOrgmemberDetailsTabRepresentationsBinding binding;
    private RepresentationListItemAdpater adapter;
    /**
     * Kept in a field so the adapter's long-click subject is subscribed once, not once per view
     * creation.
     */
    private Consumer<RepresentationDto> openContextLongClickConsumer;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orgmember_details_tab_representations,
                container, false);
        initUI();

        // The view model survives view recreation, so the ids below are read from the selection
        // only the first time.
        if (pageViewModel == null) {
            pageViewModel = new RepresentationListViewModel(getContext(), this.representationRestService);
            OrgKmUserSelection orgKmUserSelection = this.localStorage.getSelectedOrgMember();
            pageViewModel.setChildKmUserId(orgKmUserSelection.getKmUser().getId());
            Long parentId = orgKmUserSelection.getOrg().getParentId();
            OrgDto org = orgKmUserSelection.getOrg();
            // Uses the parent org when there is one: a selected org with parentId 7 gives 7, and a
            // top-level org with parentId null and id 3 gives 3.
            pageViewModel.setParentOrgId(parentId == null ? org.getId() : org.getParentId());
        }
        initPullRefresh();

        // Overwritten on each view creation, so a pending RELOAD_REPRESENTATION_LIST event forces
        // a fresh, clearing load.
        reload = eventService.shouldRefresh(EventType.RELOAD_REPRESENTATION_LIST);

        // When neither holds, no request is made and the retained adapter re-attached in initUI
        // shows the earlier rows.
        if (reload || firstInit) {
            loadRepresentations();
            firstInit = false;
        }
        return binding.getRoot();
    }

    private void initUI() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        binding.representationlist.setLayoutManager(llm);
        // The adapter outlives the view binding, which keeps loaded rows across back navigation.
        if (adapter == null) {
            this.adapter = new RepresentationListItemAdpater(getContext());
            adapter.setChilds(false);
        }

        binding.infoHeader.setText(this.getString(R.string.info_representation_parents,localStorage.getSelectedOrgMember().getKmUser().getFullName()));

        // Reflects the retained adapter before any new load, so returning to the tab shows the
        // right empty state at once.
        binding.noData.setVisibility(this.adapter.getRepresentationCount() == 0 ? View.VISIBLE : View.GONE);
        binding.representationlist.setAdapter(adapter);
        initClickListeners();
    }

    private void initClickListeners() {


        binding.fabRepresentationlistCreate.setOnClickListener(v -> {
            openCreateRepresentation();
        });

        if (this.openContextLongClickConsumer == null) {
            this.openContextLongClickConsumer = dto -> {
                // Only DELETE is acted on; any other action chosen in the menu does nothing.
                RepresentationContextMenuDialog contextMenuDialogFragment = RepresentationContextMenuDialog.newInstance(clickedMenuEnumConstant -> {
                    RepresentationContextAction action = ((RepresentationContextAction) clickedMenuEnumConstant);
                    switch (action) {
                        case DELETE:
                            openDeleteRepresentation(dto);
                            break;
                    }
                }, getContext(), DeleteRepresentationAction.RepresentationUsage.ORG_REPRESENTATION);
                contextMenuDialogFragment.show(getFragmentManager(), "msgContextMenu");
            };
            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    reload = true;
                    loadRepresentations();
                }
        );
    }

    private void loadRepresentations() {
        Activity activity = getActivity();
        // The current reload value is passed as the fetch mode, while the SUCCESS branch reads the
        // field again when the result arrives.
        final MutableLiveData<KmApiData<List<RepresentationDto>>> liveData = pageViewModel.loadParents(reload);
        liveData.observe(this, listLoadData -> {
            switch (listLoadData.getStatus()) {
                case SUCCESS:
                    // With reload set, the old rows are dropped so the result replaces the list;
                    // otherwise the rows are appended.
                    if (reload) adapter.clear();
                    adapter.addRepresentations(listLoadData.getData());
                    adapter.notifyDataSetChanged();
                    binding.noData.setVisibility(adapter.getRepresentationCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    break;
                // On ERROR, reload stays as it is, so the next load still replaces the list.
                case ERROR:
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress)
                            .handleError(listLoadData.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }
    private void openCreateRepresentation() {
        CreateRepresentationFragment fragment = new CreateRepresentationFragment();
        // Goes through the parent fragment's manager, so content_frame is replaced outside this
        // tab's pager; the back stack entry lets Back return here.
        getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null).commit();

    }


    private void openDeleteRepresentation(RepresentationDto dto) {
        DeleteRepresentationAction deleteRepresentationAction = new DeleteRepresentationAction(getContext(), dto,
                this.representationRestService,
                this.localStorage,
                this.trackingService,
                this.eventService,
                DeleteRepresentationAction.RepresentationUsage.ORG_REPRESENTATION);
        // Subscribed before execute so the completion is not missed; a finished delete triggers a
        // replacing reload.
        deleteRepresentationAction.getCompletedSubject().subscribe(completed -> {
            reload = true;
            loadRepresentations();
        });
        deleteRepresentationAction.execute();
    }
}
