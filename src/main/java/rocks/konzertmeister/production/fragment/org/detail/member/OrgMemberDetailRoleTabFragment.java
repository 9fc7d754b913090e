/*
 * Lists the orgs in which the selected member holds roles, within the selected parent org. The
 * list can be narrowed in two ways: a text field filters the loaded rows in the adapter, and a
 * role dialog picks role ids that are sent with a new request. Loading follows the same pattern as
 * the other tabs: a refresh event, the first view creation, a pull-to-refresh or a role selection
 * sets reload and calls loadOrgsWithRoles. selectedRoleIds is kept across calls and given back to
 * the dialog as its preselection.
 */
package rocks.konzertmeister.production.fragment.org.detail.member;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.OrgsWithRolesListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentOrgwithrolelistBinding;
import rocks.konzertmeister.production.dialog.KmRoleFilterDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.org.detail.member.viewmodel.MemberDetailRoleViewModel;

public class OrgMemberDetailRoleTabFragment extends KmFragment {

    private boolean reload = false;
    private boolean firstInit = true;

    private MemberDetailRoleViewModel pageViewModel;
    private FragmentOrgwithrolelistBinding binding;
    private OrgsWithRolesListItemAdpater adapter;
    /**
     * Null until the user confirms the role dialog; it is passed as-is to every load, including
     * the first one.
     */
    private List<Long> selectedRoleIds;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orgwithrolelist,
                container, false);
        setToolbarTitle(getString(R.string.sw_roles));
        initUI();

        // Created once and kept across view recreations, together with the adapter.
        if (pageViewModel == null) {
            pageViewModel = new MemberDetailRoleViewModel(getContext(), this.orgRestService, this.kmRoleRestService);
        }
        initPullRefresh();

        // A pending RELOAD_ORG_MEMBERS_ROLE_LIST event forces a clearing reload when the tab's
        // view is rebuilt.
        reload = eventService.shouldRefresh(EventType.RELOAD_ORG_MEMBERS_ROLE_LIST);
        if (reload || firstInit) {
            loadOrgsWithRoles(this.selectedRoleIds);
            firstInit = false;
        }
        return binding.getRoot();
    }


    private void loadOrgsWithRoles(List<Long> selectedRoleIds) {
        Activity activity = getActivity();
        // Captured now, so the SUCCESS callback clears or appends according to this request's mode
        // even if reload changes before it runs.
        boolean clearFirst = reload;
        // The member id comes from the selected member and the org id from the selected parent
        // org, both read from local storage on each call.
        pageViewModel.loadOrgsWithRoles(reload, localStorage.getSelectedOrgMember().getKmUser().getId(),
                this.localStorage.getSelectedParentOrg().getId(), selectedRoleIds).observe(this, listLoadData -> {
            switch (listLoadData.getStatus()) {
                case SUCCESS:
                    if (clearFirst) adapter.clear();
                    adapter.addOrgsWithRoles(listLoadData.getData());
                    adapter.notifyDataSetChanged();
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    break;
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

    private void initUI() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        binding.orgswithrolelist.setLayoutManager(llm);
        if (adapter == null) {
            this.adapter = new OrgsWithRolesListItemAdpater(getContext());
        }
        // Set from the retained adapter so returning to the tab shows the correct empty state
        // before any load finishes.
        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.orgswithrolelist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_roles);
        // The text filter works on rows already in the adapter and sends no request; a new
        // listener is attached to each freshly inflated binding.
        binding.filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (OrgMemberDetailRoleTabFragment.this.adapter != null) {
                    OrgMemberDetailRoleTabFragment.this.adapter.getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initClickListeners();
    }


    private void initClickListeners() {
        binding.btnFilter.setOnClickListener(v -> openRoleFilter());
    }


    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    reload = true;
                    loadOrgsWithRoles(selectedRoleIds);
                }
        );
    }


    private void openRoleFilter() {
        Activity activity = getActivity();
        // Fetches the role list on every button tap; the dialog opens only on SUCCESS, and LOADING
        // shows no progress here.
        pageViewModel.loadRoles(this.localStorage.getSelectedParentOrg().getId()).observe(this, listLoadData -> {
            switch (listLoadData.getStatus()) {
                case SUCCESS:
                    KmRoleFilterDialog  kmRoleFilterDialog = KmRoleFilterDialog.newInstance((selectedRoleIds) -> {
                        // The dialog hands back an untyped value that is cast to a list of role
                        // ids and stored for later refreshes.
                        this.selectedRoleIds = (List<Long>) selectedRoleIds;
                        // A new role choice replaces the current list instead of adding to it.
                        reload = true;
                        loadOrgsWithRoles(this.selectedRoleIds);
                    }, getContext(), listLoadData.getData(), this.selectedRoleIds);

                    kmRoleFilterDialog.show(getFragmentManager(), "Appointment Type");
                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress)
                            .handleError(listLoadData.getError());
                    break;
            }
        });

    }
}
