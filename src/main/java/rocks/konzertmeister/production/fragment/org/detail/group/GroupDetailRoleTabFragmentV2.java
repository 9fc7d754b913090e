/*
 * Lists the selected group's members with their roles in a RecyclerView fed by
 * OrgDetailRoleViewModel, with pull-to-refresh and a role filter. Every load observes a result
 * from the view model with this fragment as lifecycle owner and, on SUCCESS, either clears and
 * refills the adapter or appends to it, depending on the reload flag captured when that load
 * began. The adapter, click consumer, view model and filter ids live in fields, so they survive
 * view recreation; onCreateView loads only the first time or when RELOAD_ORG_MEMBERS_ROLE_LIST
 * asks for a refresh. Item clicks and the create button open EditMemberRolesFragment in the group
 * context.
 */
package rocks.konzertmeister.production.fragment.org.detail.group;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MembersWithRolesListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentMemberwithrolelistBinding;
import rocks.konzertmeister.production.dialog.KmRoleFilterDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.org.detail.EditMemberRolesFragment;
import rocks.konzertmeister.production.fragment.org.detail.viewmodel.OrgDetailRoleViewModel;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;

public class GroupDetailRoleTabFragmentV2 extends KmFragment {

    private FragmentMemberwithrolelistBinding binding;

    private MembersWithRolesListItemAdpater adapter;
    private Consumer<KmUserWithRolesDto> openClickConsumer;
    /**
     * Role ids chosen in the filter dialog; null until a filter is applied, and passed to every
     * later load, including pull-to-refresh.
     */
    private List<Long> selectedRoleIds;

    private OrgDetailRoleViewModel pageViewModel;

    /**
     * A load started while reload is true clears the adapter on its SUCCESS before adding data;
     * otherwise results are appended. firstInit forces a load only on the first view creation.
     */
    private boolean reload = false;
    private boolean firstInit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_memberwithrolelist, container, false);

        setToolbarTitle(getString(R.string.sw_roles));

        initUI();

        if (pageViewModel == null) {
            // Created once per fragment instance and reused when only the view is recreated.
            pageViewModel = new OrgDetailRoleViewModel(getContext(), orgRestService, kmRoleRestService);
        }

        initPullRefresh();

        // A pending refresh event turns on reload so the new result replaces the retained rows; on
        // the very first load reload may be false, but the adapter is still empty then.
        reload = eventService.shouldRefresh(EventType.RELOAD_ORG_MEMBERS_ROLE_LIST);
        if (reload || firstInit) {
            loadMembersWithRoles(selectedRoleIds);
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadMembersWithRoles(List<Long> filterIds) {
        final Activity activity = getActivity();
        // The flag is snapshotted because reload can change before this observer fires, set false
        // by another load's SUCCESS or true by a refresh.
        final boolean clearFirst = reload;

        pageViewModel.loadMembersWithRoles(reload, localStorage.getSelectedGroup().getId(), filterIds).observe(this, response -> {
            switch (response.getStatus()) {
                case ERROR:
                    // No no-data view is passed here, so the helper only deals with the refresh
                    // layout and the progress bar.
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress).handleError(response.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
                case SUCCESS:
                    if (clearFirst)
                        adapter.clear();
                    adapter.addMembersWithRoles(response.getData());
                    adapter.notifyDataSetChanged();

                    // The empty text shows only when the adapter holds no rows after this batch.
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    // Reset so that later loads append instead of clearing the list.
                    reload = false;
                    break;
            }
        });
    }

    private void initUI() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.memberwithrolelist.setLayoutManager(layoutManager);

        // The adapter is kept across view recreation, so previously loaded rows reappear at once
        // and the empty text reflects them.
        if (adapter == null)
            adapter = new MembersWithRolesListItemAdpater(getContext());

        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        binding.memberwithrolelist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_roles);

        initClickListeners();
    }

    private void initClickListeners() {
        binding.fabRoomlistCreate.setOnClickListener(v -> openCreateRoleAssignment());

        // Subscribed only once per fragment instance, like the reused adapter; subscribing on
        // every view creation would make one click open the editor several times.
        if (openClickConsumer == null) {
            openClickConsumer = dto -> openEditRoles(dto);
            adapter.getOnItemClickedSubject().subscribe(openClickConsumer);

        }

        // The button is shown only to leaders of the selected group; its click listener is set
        // either way.
        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(localStorage.getSelectedGroup().getId())) {
            binding.fabRoomlistCreate.show();
        } else {
            binding.fabRoomlistCreate.hide();
        }

        // Both this button and the toolbar menu item lead to openRoleFilter.
        binding.btnFilter.setOnClickListener(view -> openRoleFilter());
    }

    private void openCreateRoleAssignment() {
        final EditMemberRolesFragment rolesFragment = new EditMemberRolesFragment();
        rolesFragment.setOrgContext(localStorage.getSelectedGroup().getId());
        rolesFragment.setSubOrgOrGroupContext(true);

        getParentFragment().getFragmentManager().beginTransaction().replace(R.id.content_frame, rolesFragment, null).addToBackStack(null).commit();
    }


    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(() -> {
            // A manual refresh sets reload so the result replaces the rows instead of being
            // appended, and it keeps the current role filter.
            reload = true;
            loadMembersWithRoles(selectedRoleIds);
        });
    }

    private void openEditRoles(KmUserWithRolesDto user) {
        final EditMemberRolesFragment rolesFragment = new EditMemberRolesFragment();
        rolesFragment.setEditUser(user);
        rolesFragment.setOrgContext(localStorage.getSelectedGroup().getId());
        rolesFragment.setSubOrgOrGroupContext(true);

        getParentFragment().getFragmentManager().beginTransaction().replace(R.id.content_frame, rolesFragment, null).addToBackStack(null).commit();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tag_filter, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_tag_list_filter) {
            openRoleFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openRoleFilter() {
        final Activity activity = getActivity();
        // The filter choices come from the roles of the selected parent org, not from the group
        // itself.
        pageViewModel.loadRoles(localStorage.getSelectedParentOrg().getId()).observe(this, response -> {
            switch (response.getStatus()) {
                case ERROR:
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress).handleError(response.getError());
                    break;
                case LOADING:
                    // No progress is shown while the roles load; the dialog simply opens on
                    // SUCCESS.
                    break;
                case SUCCESS:
                    // The dialog is preselected with the current ids; on confirm the new ids are
                    // stored, reload is set and the list is reloaded so the filtered result
                    // replaces it.
                    final KmRoleFilterDialog kmRoleFilterDialog = KmRoleFilterDialog.newInstance(ids -> {
                        selectedRoleIds = (List<Long>)ids;
                        reload = true;
                        loadMembersWithRoles(selectedRoleIds);
                    }, getContext(), response.getData(), selectedRoleIds);
                    kmRoleFilterDialog.show(getFragmentManager(), "Appointment Type");
                    break;
            }
        });
    }

}
