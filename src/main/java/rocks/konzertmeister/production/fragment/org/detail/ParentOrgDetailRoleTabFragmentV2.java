/*
 * Shows the members of the selected parent organisation with their roles in a RecyclerView fed
 * from OrgDetailRoleViewModel's LiveData, with a text filter, a role filter dialog,
 * pull-to-refresh and a create button for leaders. The adapter, view model and selected role ids
 * live in fields, so a recreated view shows the earlier rows and loads only on first creation or
 * when a RELOAD_ORG_MEMBERS_ROLE_LIST event is pending. The shared reload flag is set by that
 * event, by pull-to-refresh and by the role filter; it is passed to the view model, decides
 * whether the adapter is cleared before new rows are added, and is reset after a successful load.
 * Tapping a row or the create button opens EditMemberRolesFragment in the hosting screen's
 * content_frame.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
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
import rocks.konzertmeister.production.fragment.org.detail.viewmodel.OrgDetailRoleViewModel;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;

public class ParentOrgDetailRoleTabFragmentV2 extends KmFragment  {

    private FragmentMemberwithrolelistBinding binding;
    private MembersWithRolesListItemAdpater adapter;
    private OrgDetailRoleViewModel pageViewModel;

    /**
     * When true, the next successful load clears the adapter before adding rows; when false, rows
     * are appended to what it already holds.
     */
    private boolean reload = false;
    /**
     * Null until the role filter dialog returns a choice; it is passed unchanged to the view model
     * and back into the dialog as the current selection.
     */
    private List<Long> selectedRoleIds;

    /**
     * Holds the item-click subscriber so it is subscribed only once per fragment instance; the
     * adapter is kept across view recreation, so subscribing on every onCreateView would open the
     * editor once per extra subscription.
     */
    private Consumer<KmUserWithRolesDto> openClickConsumer;
    private boolean firstInit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_memberwithrolelist, container, false);
        setToolbarTitle(getString(R.string.sw_roles));

        initUI();

        if (pageViewModel == null) {
            pageViewModel = new OrgDetailRoleViewModel(getContext(), orgRestService, kmRoleRestService);
        }

        initPullRefresh();

        // Load the members on first start or when a reload was requested.
        if ((reload = eventService.shouldRefresh(EventType.RELOAD_ORG_MEMBERS_ROLE_LIST)) || firstInit) {
            loadMembersWithRoles(selectedRoleIds);
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadMembersWithRoles(final List<Long> roleIds) {
        final Activity activity = getActivity();
        // The flag is captured now because this.reload is reset on success, and the observer may
        // be called more than once for the same request, for example LOADING and then SUCCESS.
        final boolean clearFirst = reload;

        // Each call starts a new observation with this fragment as lifecycle owner, using the
        // parent org stored in local storage.
        pageViewModel.loadMembersWithRoles(reload, localStorage.getSelectedParentOrg().getId(), roleIds).observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    if (clearFirst) {
                        adapter.clear();
                    }

                    // Rows are appended, so without an earlier clear a reload would duplicate
                    // entries; on first creation the adapter starts empty.
                    adapter.addMembersWithRoles(data.getData());
                    adapter.notifyDataSetChanged();
                    // The no-data text follows the adapter's item count after the new rows are in.
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(binding.progress);
                    this.binding.swiperefresh.setRefreshing(false);
                    this.reload = false;
                    break;
                case ERROR:
                    // The helper gets no no-data view here, only the swipe layout and progress
                    // view.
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
        binding.memberwithrolelist.setLayoutManager(layoutManager);


        // The adapter is created once per fragment instance, which keeps its rows when the view is
        // rebuilt after Back from the editor.
        if (this.adapter == null) {
            this.adapter = new MembersWithRolesListItemAdpater(getContext());
        }

        // Before any load completes the adapter is empty, so a fresh fragment first shows the
        // no-roles text.
        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.memberwithrolelist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_roles);

        binding.filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (adapter != null) {
                    adapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Init the events
        this.initClickListeners();
    }

    private void initClickListeners() {
        // The click listener is always set, but the button is shown only for leaders of the
        // selected org.
        binding.fabRoomlistCreate.setOnClickListener(e -> openCreateRoleAssignment());
        if (this.openClickConsumer == null) {
            this.openClickConsumer = dto -> openEditRoles(dto);
            this.adapter.getOnItemClickedSubject().subscribe(openClickConsumer);
        }
        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(localStorage.getSelectedParentOrg().getId())) {
            binding.fabRoomlistCreate.show();
        } else {
            binding.fabRoomlistCreate.hide();
        }
        this.binding.btnFilter.setOnClickListener(e -> openRoleFilter());
    }

    private void openCreateRoleAssignment() {
        final EditMemberRolesFragment editMemberRolesFragment = new EditMemberRolesFragment();
        // Only the org context is set here; unlike openEditRoles, no user is passed to the editor.
        editMemberRolesFragment.setOrgContext(localStorage.getSelectedParentOrg().getId());

        final FragmentTransaction transaction = getParentFragment().getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, editMemberRolesFragment)
                .addToBackStack(null)
                .commit();
    }

    private void initPullRefresh() {
        this.binding.swiperefresh.setOnRefreshListener(() -> {
            this.reload = true;
            loadMembersWithRoles(selectedRoleIds);
        });
    }

    private void openEditRoles(final KmUserWithRolesDto data) {
        final EditMemberRolesFragment editMemberRolesFragment = new EditMemberRolesFragment();
        // The editor receives data.copy() instead of the adapter's own item.
        editMemberRolesFragment.setEditUser(data.copy());
        editMemberRolesFragment.setOrgContext(localStorage.getSelectedParentOrg().getId());

        final FragmentTransaction transaction = getParentFragment().getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, editMemberRolesFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the role filter dialog.
     */
    private void openRoleFilter() {
        final Activity activity = this.getActivity();
        // Roles are loaded every time the filter button is pressed; the dialog opens on SUCCESS,
        // and LOADING is not handled.
        pageViewModel.loadRoles(localStorage.getSelectedParentOrg().getId()).observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    KmRoleFilterDialog.newInstance(ids -> {
                        // The dialog's result is cast to role ids and replaces the selection, and
                        // reload is set so the adapter is cleared before the filtered rows are
                        // added.
                        this.selectedRoleIds = (List<Long>) ids;
                        this.reload = true;
                        loadMembersWithRoles(this.selectedRoleIds);
                    }, getContext(), data.getData(), selectedRoleIds).show(getFragmentManager(), "Appointment Type");
                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress).handleError(data.getError());
                    break;
            }
        });


    }

    public void onCloseTab() {
    }
}
