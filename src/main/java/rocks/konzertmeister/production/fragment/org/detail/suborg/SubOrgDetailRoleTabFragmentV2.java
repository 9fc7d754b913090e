/*
 * Shows the members of the selected sub-organisation with their roles, loaded through
 * OrgDetailRoleViewModel into a recycler adapter, with pull-to-refresh, a role filter and entry
 * points to the role editor. onCreateView builds the list and listeners, creates the view model
 * once, and loads either on the first creation or when the event service reports a pending
 * refresh. The reload flag is shared by refresh, filter and load. It is read when a load starts,
 * to decide whether the view model fetches anew and whether the adapter is cleared, and it is
 * reset after a successful load. The chosen role ids live in selectedRoleIds and go into every
 * later load.
 */
package rocks.konzertmeister.production.fragment.org.detail.suborg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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

public class SubOrgDetailRoleTabFragmentV2 extends KmFragment {


    private FragmentMemberwithrolelistBinding binding;
    private boolean reload = false;
    private MembersWithRolesListItemAdpater adapter;
    /**
     * onCreateView can run again when the view is recreated while this instance, its adapter and
     * its view model survive. firstInit stops a second automatic load then, so the retained rows
     * are shown unless a refresh event is pending.
     */
    private boolean firstInit = true;

    private OrgDetailRoleViewModel pageViewModel;

    private Consumer<KmUserWithRolesDto> openClickConsumer;
    private List<Long> selectedRoleIds;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_memberwithrolelist, container, false);

        this.setToolbarTitle(getString(R.string.sw_roles));
        initUI();

        // The view model is kept across view recreation, so its cached live data survives too.
        if (pageViewModel == null) {
            pageViewModel = new OrgDetailRoleViewModel(getContext(), orgRestService, kmRoleRestService);
        }

        initPullRefresh();

        // When a refresh event is pending, reload also makes the view model drop its cached data
        // and makes the adapter clear its rows before the result is added.
        reload = eventService.shouldRefresh(EventType.RELOAD_ORG_MEMBERS_ROLE_LIST);
        if (reload || this.firstInit) {
            // Null role ids, before any filter is chosen, mean no role filter.
            this.loadMembersWithRoles(selectedRoleIds);
            this.firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadMembersWithRoles(List<Long> roleIds) {
        Activity context = getActivity();
        // Captured now because the shared reload field is reset on success and may be changed by
        // refresh or filter before this result arrives.
        boolean clearFirst = reload;
        pageViewModel.loadMembersWithRoles(reload, localStorage.getSelectedSubOrg().getId(), roleIds).observe(this, listKmApiData -> {
            switch (listKmApiData.getStatus()) {
                case SUCCESS:
                    // Without clearing, a refreshed or filtered result would be appended below the
                    // old rows.
                    if (clearFirst) {
                        adapter.clear();
                    }
                    adapter.addMembersWithRoles(listKmApiData.getData());
                    adapter.notifyDataSetChanged();
                    // The empty-state text appears when nothing is left, e.g. when a filter
                    // matches no member.
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(binding.swiperefresh, context, null, binding.progress).handleError(listKmApiData.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.memberwithrolelist.setLayoutManager(layoutManager);

        // The adapter is kept across view recreation, so the noData check below reflects rows that
        // are already loaded.
        if (adapter == null) {
            adapter = new MembersWithRolesListItemAdpater(getContext());
        }

        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.memberwithrolelist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_roles);

        initClickListeners();
    }

    private void initClickListeners() {
        binding.fabRoomlistCreate.setOnClickListener(event -> openCreateRoleAssignment());

        // Subscribing only once matters because without the null check each view recreation would
        // add another subscriber, and one click would open the editor several times.
        if (openClickConsumer == null) {
            openClickConsumer = dt -> openEditRoles(dt);
            adapter.getOnItemClickedSubject().subscribe(openClickConsumer);
        }

        // The create button is offered only to leaders of the selected sub-org.
        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(localStorage.getSelectedSubOrg().getId())) {
            binding.fabRoomlistCreate.show();
        } else {
            binding.fabRoomlistCreate.hide();
        }

        binding.btnFilter.setOnClickListener(event -> openRoleFilter());
    }

    /**
     * Opens the role editor with no user preset, in sub-org context. It uses the parent fragment's
     * manager because this fragment is a page inside the detail pager, and the back stack entry
     * lets back return here.
     */
    private void openCreateRoleAssignment() {
        EditMemberRolesFragment editMemberRolesFragment = new EditMemberRolesFragment();
        editMemberRolesFragment.setOrgContext(localStorage.getSelectedSubOrg().getId());
        editMemberRolesFragment.setSubOrgOrGroupContext(true);

        getParentFragment().getFragmentManager().beginTransaction().replace(R.id.content_frame, editMemberRolesFragment)
                .addToBackStack(null).commit();
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(() -> {
            reload = true;
            loadMembersWithRoles(selectedRoleIds);
        });
    }

    /**
     * Same as openCreateRoleAssignment, but the editor starts from the clicked member and their
     * current roles.
     */
    private void openEditRoles(KmUserWithRolesDto user) {
        EditMemberRolesFragment editMemberRolesFragment = new EditMemberRolesFragment();
        editMemberRolesFragment.setEditUser(user);
        editMemberRolesFragment.setSubOrgOrGroupContext(true);
        editMemberRolesFragment.setOrgContext(localStorage.getSelectedSubOrg().getId());

        getParentFragment().getFragmentManager().beginTransaction().replace(R.id.content_frame, editMemberRolesFragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tag_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_tag_list_filter) {
            this.openRoleFilter();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Roles come from the parent org, not the sub-org. The view model fetches them only on the
     * first call, so later filter openings reuse that result without a new request. The dialog
     * receives the current selection, and its callback stores the new ids and forces a fresh,
     * cleared load.
     */
    private void openRoleFilter() {
        Activity context = getActivity();
        pageViewModel.loadRoles(localStorage.getSelectedParentOrg().getId()).observe(this, listKmApiData -> {
            switch (listKmApiData.getStatus()) {
                case SUCCESS:
                    final KmRoleFilterDialog kmRoleDialog =
                            KmRoleFilterDialog.newInstance(selectedRoles -> {
                                this.selectedRoleIds = (List<Long>) selectedRoles;
                                reload = true;
                                loadMembersWithRoles(selectedRoleIds);
                            }, getContext(), listKmApiData.getData(), selectedRoleIds);

                    kmRoleDialog.show(getFragmentManager(), "Appointment Type");

                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(binding.swiperefresh, context, null, binding.progress).handleError(listKmApiData.getError());
                    break;
            }
        });
    }
}
