/*
 * Shows the roles of the currently selected parent organisation and sends taps to the create, edit
 * and delete flows. onCreateView rebuilds the binding each time but keeps the adapter, view model
 * and click consumers when the view is recreated. Roles are loaded only on the first view, or when
 * the event service asks for a RELOAD_ORG_KMROLE_LIST refresh. loadRoles observes the view model
 * result and renders the loading, success and error states; pull-to-refresh and a completed delete
 * set reload and call it again. Create and edit replace the content frame with
 * CreateOrEditKmRoleFragment on the back stack, and that fragment posts the refresh event when it
 * saves.
 */
package rocks.konzertmeister.production.fragment.rolemgmt;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmRoleListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentRoomlistBinding;
import rocks.konzertmeister.production.dialog.KmRoleContextAction;
import rocks.konzertmeister.production.dialog.KmRoleContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.rolemgmt.action.DeleteKmRoleAction;
import rocks.konzertmeister.production.fragment.rolemgmt.createedit.CreateOrEditKmRoleFragment;
import rocks.konzertmeister.production.fragment.rolemgmt.viewmodel.OrgRoleListViewModel;
import rocks.konzertmeister.production.model.roles.KmRoleDto;

public class OrgRoleListFragment extends KmFragment {

    private FragmentRoomlistBinding binding;
    private OrgRoleListViewModel pageViewModel;
    private KmRoleListItemAdpater adapter;
    /**
     * True when the next successful load must clear the adapter first. It is set by
     * pull-to-refresh, a completed delete or a pending refresh event, and reset only after a
     * success.
     */
    private boolean reload = false;
    /**
     * Makes the first onCreateView load roles even without a refresh event; later views show the
     * items the adapter still holds.
     */
    private boolean firstInit = true;
    private Consumer<KmRoleDto> openClickConsumer;
    private Consumer<KmRoleDto> openContextLongClickConsumer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_roomlist, container, false);

        setToolbarTitle(getString(R.string.sw_rolemanagement));
        initUI();

        if (pageViewModel == null) {
            pageViewModel = new OrgRoleListViewModel(getContext(), kmRoleRestService);
        }

        initPullRefresh();

        // After returning from create or edit, a save has posted this event, so the list reloads
        // and is cleared before the new data is added.
        reload = eventService.shouldRefresh(EventType.RELOAD_ORG_KMROLE_LIST);
        if (reload || firstInit) {
            loadRoles();
            firstInit = false;
        }

        return binding.getRoot();
    }


    private void loadRoles() {
        final Activity activity = getActivity();

        pageViewModel.loadOrgRoles(reload, localStorage.getSelectedParentOrg().getId()).observe(this, (data) ->
        {
            switch (data.getStatus()) {
                case SUCCESS:
                    // Without clearing, a refresh would append the fetched roles to those already
                    // shown and duplicate them.
                    if (reload) {
                        adapter.clear();
                    }

                    adapter.addRoles(data.getData());
                    adapter.notifyDataSetChanged();
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);

                    reload = false;
                    break;

                // reload is not reset on error, so the next attempt still clears the list when it
                // succeeds.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.roomlist.setLayoutManager(layoutManager);

        // The adapter outlives the view, so its items are attached to the new RecyclerView at once
        // and the empty label reflects them before any load.
        if (adapter == null) {
            adapter = new KmRoleListItemAdpater(getContext());
        }

        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.roomlist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_roles);

        initClickListeners();
    }


    private void initClickListeners() {
        binding.fabRoomlistCreate.setOnClickListener(v -> openCreateRole());

        // Each consumer is built and subscribed only once per fragment instance. The adapter is
        // kept as well, so subscribing on every onCreateView would run the handler several times
        // per tap.
        if (openContextLongClickConsumer == null) {
            openContextLongClickConsumer = (kmRoleDto) -> {

                // Roles without a parent org id get no context menu.
                if (kmRoleDto.getParentOrgId() == null) {
                    return;
                }

                KmRoleContextMenuDialog kmRoleContextMenuDialog = KmRoleContextMenuDialog.newInstance((selectedRoleAction) -> {

                    // Only DELETE is handled; any other action chosen does nothing.
                    switch ((KmRoleContextAction) selectedRoleAction) {
                        case DELETE:
                            openDeleteRole(kmRoleDto);
                            break;
                    }
                }, kmRoleDto, getContext());

                kmRoleContextMenuDialog.show(getFragmentManager(), "msgContextMenu");
            };

            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }

        if (openClickConsumer == null) {
            openClickConsumer = (kmRoleDto) -> {

                // Same rule as for the long click: roles without a parent org id are not opened
                // for editing.
                if (kmRoleDto.getParentOrgId() == null) {
                    return;
                }

                openEditRole(kmRoleDto);
            };

            adapter.getOnItemClickedSubject().subscribe(openClickConsumer);
        }
    }


    private void openCreateRole() {
        CreateOrEditKmRoleFragment createOrEditKmRoleFragment = new CreateOrEditKmRoleFragment();
        getFragmentManager().beginTransaction().replace(R.id.content_frame, createOrEditKmRoleFragment).addToBackStack(null).commit();
    }


    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(() -> {
            reload = true;
            loadRoles();
        });
    }


    private void openDeleteRole(KmRoleDto kmRoleDto) {
        DeleteKmRoleAction deleteRoleAction = new DeleteKmRoleAction(getContext(), kmRoleDto, kmRoleRestService, localStorage, eventService);

        // The list stays on screen during a delete, so onCreateView does not run again; the reload
        // is started here once the action reports success.
        deleteRoleAction.getCompletedSubject().subscribe((deleted) -> {
            reload = true;
            loadRoles();
        });

        deleteRoleAction.execute();
    }


    private void openEditRole(KmRoleDto kmRoleDto) {
        CreateOrEditKmRoleFragment createEditRole = new CreateOrEditKmRoleFragment();
        createEditRole.setRoleToEdit(kmRoleDto);
        getFragmentManager().beginTransaction().replace(R.id.content_frame, createEditRole).addToBackStack(null).commit();
    }
}
