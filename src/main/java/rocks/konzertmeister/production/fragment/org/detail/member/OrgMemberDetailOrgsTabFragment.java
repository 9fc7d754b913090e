/*
 * Loads and lists the organisations that the member currently selected in local storage belongs
 * to, in a pull-to-refresh list. onCreateView binds the views, wires the swipe gesture to
 * loadMemberOrgs and starts the first load. Each load asks orgRestService asynchronously; the
 * callback replaces the orgs field, shows or hides the empty-state text and sets a fresh adapter.
 * HTTP errors and network failures are handed to ListViewErrorDisplayHelper along with the list's
 * views.
 */
package rocks.konzertmeister.production.fragment.org.detail.member;

import android.app.Activity;
import android.content.Context;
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
import rocks.konzertmeister.production.util.CollectionUtil;

public class OrgMemberDetailOrgsTabFragment extends KmFragment {

    private ListView orgList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noData;
    private List<OrgDto> orgs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orgmember_details_tab_orgs, container, false);

        this.orgList = view.findViewById(R.id.f_orgmember_details_tab_orgs_list);
        this.swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        this.noData = view.findViewById(R.id.no_data);
        this.swipeRefreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadMemberOrgs();
                }
            });
        this.orgList.setOnScrollListener(new OnlyOnTopScrollListener(orgList, swipeRefreshLayout));

        // Runs the first load at once, so the list fills without the user pulling to refresh.
        this.loadMemberOrgs();

        return view;
    }

    private void loadMemberOrgs() {
        OrgKmUserSelection selection = this.localStorage.getSelectedOrgMember();
        // Uses the selected org's parent id, or the org's own id when it has no parent: parentId 7
        // gives 7, while a top-level org with id 3 gives 3.
        Long parentId =
            selection.getOrg().getParentId() == null ? selection.getOrg().getId() :
                selection.getOrg().getParentId();

        // Captured at call time, so the callback uses these references even though it runs later.
        Context context = this.getContext();
        Activity activity = this.getActivity();

        this.orgRestService.getOrgsWhereUserIsMember(selection.getKmUser().getId(), parentId, new Callback<List<OrgDto>>() {
            @Override
            public void onResponse(Call<List<OrgDto>> call, Response<List<OrgDto>> response) {
                // A non-success status has no throwable, so the helper is given null.
                if (!response.isSuccessful()) {
                    new ListViewErrorDisplayHelper(swipeRefreshLayout, activity, noData).handleError(null);
                    return;
                }
                orgs = response.body();
                // A null or empty body becomes an empty list, so the adapter always gets a
                // non-null list and the empty-state text is shown.
                if (CollectionUtil.isEmpty(orgs)) {
                    orgs = new ArrayList<>();
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }

                // Checks the live activity rather than the captured one, and skips the adapter if
                // the fragment is no longer attached when the response arrives.
                if (OrgMemberDetailOrgsTabFragment.this.getActivity() != null) {
                    OrgListItemAdapter adapter = new OrgListItemAdapter(context, R.layout.fragment_org_list_item, orgs, false, false, false);
                    orgList.setAdapter(adapter);
                }

                // Stops the refresh spinner after every successful response, whether or not the
                // adapter was set.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<OrgDto>> call, Throwable throwable) {
                new ListViewErrorDisplayHelper(swipeRefreshLayout, activity, noData).handleError(throwable);
            }
        });
    }
}
