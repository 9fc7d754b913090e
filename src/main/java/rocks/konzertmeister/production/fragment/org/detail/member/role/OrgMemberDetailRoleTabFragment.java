/*
 * Shows one role tab listing the orgs in which the selected org member holds targetRole. The pager
 * adapter sets the role before the view exists. If the field is empty, onCreateView falls back to
 * the role name saved by onSaveInstanceState, then loads. Loading reads the member from local
 * storage, asks the org REST service asynchronously and fills the list through OrgListItemAdapter.
 * Pull-to-refresh runs the same load again.
 */
package rocks.konzertmeister.production.fragment.org.detail.member.role;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.OrgListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.selection.OrgKmUserSelection;
import rocks.konzertmeister.production.model.user.KmRole;
import rocks.konzertmeister.production.util.CollectionUtil;

public class OrgMemberDetailRoleTabFragment extends KmFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView orgList;
    private List<OrgDto> orgs;
    private TextView noData;
    /**
     * Role the query asks about; it is null until setTargetRole runs or a saved name is restored.
     */
    private KmRole targetRole;
    private final static String TARGET_ROLE_KEY = "targetRole";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orgmember_details_tab_roles, container, false);

        // A fragment recreated by the system loses the value set by the pager adapter, so the
        // saved name is parsed back with valueOf.
        if (targetRole == null) {
            String targetRoleJson = savedInstanceState.getString(TARGET_ROLE_KEY);
            // A missing or empty saved name leaves targetRole null.
            if (targetRoleJson != null && !targetRoleJson.isEmpty()) {
                targetRole = KmRole.valueOf(savedInstanceState.getString(TARGET_ROLE_KEY));
            }
        }

        orgList = view.findViewById(R.id.f_orgmember_details_roles_leader_list);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        orgList.setOnScrollListener(new OnlyOnTopScrollListener(orgList, swipeRefreshLayout));
        noData = view.findViewById(R.id.no_data);

        // Each pull-to-refresh gesture repeats the same load.
        swipeRefreshLayout.setOnRefreshListener(() -> loadLeaderOrgs());
        loadLeaderOrgs();

        return view;
    }

    private void loadLeaderOrgs() {

        OrgKmUserSelection selectedOrgMember = localStorage.getSelectedOrgMember();

        // The query is scoped to the top-level org: an org with id 12 and no parent gives 12,
        // while one with parent id 4 gives 4.
        long parentOrgId = selectedOrgMember.getOrg().getParentId() == null ? selectedOrgMember.getOrg().getId()
                : selectedOrgMember.getOrg().getParentId();

        // The result arrives later through the callback, possibly after the user has left this
        // tab.
        orgRestService.getOrgsWhereUserHasRole(selectedOrgMember.getKmUser().getId(), targetRole, parentOrgId, new Callback<List<OrgDto>>() {
            @Override
            public void onResponse(Call<List<OrgDto>> call, Response<List<OrgDto>> response) {
                // A status outside 200 to 299 goes to the error helper without a throwable and
                // leaves the list unchanged.
                if (!response.isSuccessful()) {
                    new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(null);
                    return;
                }
                orgs = response.body();

                // An empty result is replaced by a fresh list so the adapter still gets one, and
                // the no-data view is shown instead.
                if (CollectionUtil.isEmpty(orgs)) {
                    orgs = new ArrayList<OrgDto>();
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }

                // The response can arrive after the fragment is detached; then there is no
                // activity to build the adapter with, so the list is left as it was.
                if (OrgMemberDetailRoleTabFragment.this.getActivity() != null) {
                    OrgListItemAdapter orgAdapter = new OrgListItemAdapter(
                            OrgMemberDetailRoleTabFragment.this.getActivity(),
                            R.layout.fragment_org_list_item,
                            orgs,
                            false, false, false);
                    orgList.setAdapter(orgAdapter);
                }

                // Stops the refresh indicator that a pull gesture started.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<OrgDto>> call, Throwable throwable) {
                // Network or conversion failures hand the throwable to the helper, together with
                // the refresh layout and the no-data view.
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(throwable);
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
       // Only a set role is saved, which matches the empty check on restore.
       if (targetRole != null) {
           savedInstanceState.putString(TARGET_ROLE_KEY, targetRole.name());
       }
    }

    public void setTargetRole(KmRole targetRole) {
        this.targetRole = targetRole;
    }
}
