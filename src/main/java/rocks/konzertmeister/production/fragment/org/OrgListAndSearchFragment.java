/*
 * Shows the organisations the user has joined and a name search across organisations, swapping
 * between the two panels as the search field opens and closes. onCreateView wires the views and
 * loads joined orgs through parentOrgsMemberCache. It skips that load and reuses the kept list
 * when one exists and no reload event is pending. Typing three or more characters runs a page-0
 * search, which resets the endless scroll listener and records currentSearchTerm. Scrolling then
 * appends later pages into the same searchResultOrgs list the adapter shows. Tapping a parent org
 * stores it in localStorage and replaces the content frame with a member or guest details
 * fragment.
 */
package rocks.konzertmeister.production.fragment.org;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.OrgListItemAdapter;
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailsFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailsGuestFragment;
import rocks.konzertmeister.production.listener.EndlessScrollListener;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.CollectionUtil;

public class OrgListAndSearchFragment extends KmFragment {
    private ListView joinedOrgListView;
    private ListView searchOrgListView;
    private FloatingActionButton createOrgFab;
    private SearchView searchInput;
    private TextView noDataSearch;
    private TextView noDataJoined;
    private EndlessScrollListener scrollListener;
    /**
     * Last page the scroll listener asked for; null until the first load-more. It outlives the
     * view so a rebuilt listener can be set back to it.
     */
    private Integer currentPage;
    /**
     * Term of the most recently started search. Search responses for any other term are dropped,
     * and load-more pages are fetched with it.
     */
    private String currentSearchTerm = "";
    /**
     * Kept while the fragment instance lives, so a recreated view can reuse it without a reload.
     * Item clicks index into it, so it must be the same list the joined adapter was built on.
     */
    List<OrgDto> joinedOrgs;
    /**
     * The same list object handed to the search adapter. Load-more appends into it and then
     * notifies that adapter rather than building a new one.
     */
    List<OrgDto> searchResultOrgs;
    private LinearLayout searchLayout;
    private LinearLayout joinedLayout;
    private TextView joinedOrgSectionHeader;
    /**
     * Shared by both lists: its pull-to-refresh reloads joined orgs, and it is passed to the error
     * helpers.
     */
    SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_orglist_search, container, false);
        this.setToolbarTitle(getString(R.string.fragemnt_title_orgs));

        this.searchInput = v.findViewById(R.id.f_orglist_org_list_search_input);
        this.searchInput.setQueryHint(getString(R.string.hint_search_orgs));

        this.searchLayout = v.findViewById(R.id.f_orglist_layout_search);
        this.joinedLayout = v.findViewById(R.id.f_orglist_layout_joined);

        this.searchOrgListView = v.findViewById(R.id.f_orglist_org_list_searchresult);

        this.noDataSearch = v.findViewById(R.id.f_orglist_org_list_search_no_data);

        this.refreshLayout = v.findViewById(R.id.swiperefresh);
        // Each further page searches with the term that started the current search, not whatever
        // text is in the search field at that moment.
        this.scrollListener = new EndlessScrollListener(searchOrgListView, refreshLayout) {
            @Override
            public boolean onLoadMore(int page) {
                // Stored in the field so that onCreateView can restore the page if the view is
                // rebuilt.
                currentPage = page;

                loadMoreOrgsBySearchTerm(currentSearchTerm, currentPage);
                return true;
            }
        };

        // A fresh listener is created with every view, so it is told the page already reached
        // before the view was rebuilt.
        if (currentPage != null) {
            this.scrollListener.setPage(currentPage);
        }
        this.searchOrgListView.setOnScrollListener(scrollListener);

        this.joinedOrgListView = v.findViewById(R.id.f_orglist_org_list_joined);
        this.joinedOrgSectionHeader = v.findViewById(R.id.f_orglist_org_joined_subheader);
        this.noDataJoined = v.findViewById(R.id.f_orglist_org_list_joined_no_data);


        setupSearch();

        refreshLayout.setOnRefreshListener(() -> {
            // Invalidating first keeps the following getParentOrgs call from being answered by the
            // list the cache already holds.
            parentOrgsMemberCache.invalidate();
            loadJoinedOrgs();
        });

        joinedOrgListView.setOnScrollListener(new OnlyOnTopScrollListener(joinedOrgListView, refreshLayout));


        this.createOrgFab = v.findViewById(R.id.f_orglist_org_list_org_create);
        this.createOrgFab.setOnClickListener(viewInner -> {
            // Only users with a verified mail address get the create form; others see an error
            // dialog instead.
            if (localStorage.getLoggedInUser().isMailVerified()) {
                openCreateOrg();
            } else {
                ErrorDisplayHelper err = new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message));
                err.handleError();
            }
        });

        // Subaccounts never see the create button; deactivateSearch repeats this check so closing
        // the search does not show it again.
        if (localStorage.getLoggedInUser().isSubaccount()) {
            this.createOrgFab.hide();
        }

        // A new view has a new ListView, so even without a reload the adapter must be rebuilt from
        // the kept joinedOrgs.
        if (joinedOrgs == null || eventService.shouldRefresh(EventType.RELOAD_JOINED_ORGS)) {
            this.loadJoinedOrgs();
        } else {
            if (CollectionUtil.isEmpty(joinedOrgs)) {
                this.joinedOrgs = new ArrayList<>();
                this.noDataJoined.setVisibility(TextView.VISIBLE);
            } else {
                this.noDataJoined.setVisibility(TextView.INVISIBLE);
            }

            OrgListItemAdapter adapter = new OrgListItemAdapter(getContext(),
                    R.layout.fragment_org_list_item, joinedOrgs, true, true);
            joinedOrgListView.setAdapter(adapter);
        }
        // The lambda reads joinedOrgs at click time, so it follows the list that loadJoinedOrgs
        // later assigns to both the field and the adapter.
        joinedOrgListView.setOnItemClickListener((parent, itemView, position, id) -> openParentOrgDetails(joinedOrgs.get(position), false));

        // Refreshes the stored user in the background. Only a successful response overwrites it,
        // and failures are ignored, so the create-button checks above still use the previously
        // stored user.
        if (eventService.shouldRefresh(EventType.RELOAD_LOGGEDIN_USER)) {

            kmUserRestService.getLoggedInUser(new Callback<KmUserDto>() {
                @Override
                public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                    if (response.isSuccessful()) {
                        localStorage.storeLoggedInUser(response.body());
                    }
                }

                @Override
                public void onFailure(Call<KmUserDto> call, Throwable throwable) {

                }
            });
        }

        return v;
    }

    /**
     * Hides the joined panel and the create button while the search panel is shown.
     */
    private void activateSearch() {
        this.joinedLayout.setVisibility(View.GONE);
        this.searchLayout.setVisibility(View.VISIBLE);
        this.createOrgFab.hide();
    }

    /**
     * Also forces the joined header and list visible, and shows the create button again only for
     * non-subaccounts.
     */
    private void deactivateSearch() {
        this.joinedOrgSectionHeader.setVisibility(TextView.VISIBLE);
        this.joinedOrgListView.setVisibility(TextView.VISIBLE);

        this.searchLayout.setVisibility(View.GONE);
        this.joinedLayout.setVisibility(View.VISIBLE);

        if (!localStorage.getLoggedInUser().isSubaccount()) {
            this.createOrgFab.show();
        }
    }

    private void setupSearch() {
        // Tapping anywhere on the field expands it, not just its icon.
        this.searchInput.setOnClickListener((view) -> {
            this.searchInput.setIconified(false);
        });
        this.searchInput.setOnCloseListener(() -> {
            deactivateSearch();
            this.searchInput.clearFocus();
            // Returning false leaves SearchView's own close behaviour in place after the panels
            // have been switched back.
            return false;
        });

        searchInput.setOnSearchClickListener((v) -> activateSearch());
        searchInput.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Searching is driven entirely by text changes, so submit is left to SearchView's
                // default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Clearing the text shows an empty results list but keeps the search panel open.
                // Neither searchResultOrgs nor currentSearchTerm is changed here.
                if (query == null || query.isEmpty()) {
                    OrgListItemAdapter adapter = new OrgListItemAdapter(getContext(),
                            R.layout.fragment_org_list_item, new ArrayList<>(), true, true);
                    searchOrgListView.setAdapter(adapter);
                    return true;
                }

                // With "ab" the search panel opens and the earlier results stay; with "abc" a new
                // search is sent.
                activateSearch();

                // Only search once at least three characters are entered
                if (query == null || query.length() < 3) {
                    return false;
                }

                loadOrgsBySearchTerm(query);
                return true;
            }
        });

        // Positions index searchResultOrgs, the list the current search adapter was built on.
        searchOrgListView.setOnItemClickListener((parent, itemView, position, id) -> {
            openParentOrgDetails(searchResultOrgs.get(position), true);
        });
    }

    private void loadOrgsBySearchTerm(String searchTerm) {
        // Resetting before recording the term makes paging for the new term restart after page 0.
        this.scrollListener.reset();
        this.currentSearchTerm = searchTerm;

        // Context and activity are captured now and used inside the callback when it runs.
        Context context = getContext();
        Activity activity = getActivity();
        orgRestService.searchOrgsByName(searchTerm, 0, new Callback<List<OrgDto>>() {
            @Override
            public void onResponse(Call<List<OrgDto>> call, Response<List<OrgDto>> response) {
                // Drops stale answers. After typing "abc" then "abcd", a late answer for "abc" is
                // ignored because currentSearchTerm is already "abcd".
                if (!searchTerm.equals(currentSearchTerm)) {
                    return;
                }
                if (!response.isSuccessful()) {
                    // An unsuccessful HTTP status goes through the failure path with a null
                    // throwable, which empties the list and shows the error.
                    onFailure(call, null);
                    return;
                }
                searchResultOrgs = response.body();

                if (CollectionUtil.isEmpty(searchResultOrgs)) {
                    // A null or empty body becomes a new list so that load-more has a list to
                    // append into.
                    searchResultOrgs = new ArrayList<>();
                    noDataSearch.setVisibility(TextView.VISIBLE);
                } else {
                    noDataSearch.setVisibility(TextView.INVISIBLE);
                }

                OrgListItemAdapter adapter = new OrgListItemAdapter(context,
                        R.layout.fragment_org_list_item, searchResultOrgs, true, true);
                searchOrgListView.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<OrgDto>> call, Throwable throwable) {
                if (!searchTerm.equals(currentSearchTerm)) {
                    return;
                }
                searchResultOrgs = new ArrayList<>();
                OrgListItemAdapter adapter = new OrgListItemAdapter(context,
                        R.layout.fragment_org_list_item, searchResultOrgs, true, true);
                searchOrgListView.setAdapter(adapter);

                ListViewErrorDisplayHelper errorDisplayHelper = new ListViewErrorDisplayHelper(refreshLayout, activity);
                errorDisplayHelper.handleError(throwable);
            }
        });
    }

    /**
     * Fetches a later page for the term and appends it to the rows already shown.
     */
    private void loadMoreOrgsBySearchTerm(String searchTerm, int page) {
        orgRestService.searchOrgsByName(searchTerm, page, new Callback<List<OrgDto>>() {
            @Override
            public void onResponse(Call<List<OrgDto>> call, Response<List<OrgDto>> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, null);
                    return;
                }
                List<OrgDto> loadedOrgs = response.body();

                // An empty page marks the end and clears the loading flag without touching the
                // adapter.
                if (CollectionUtil.isEmpty(loadedOrgs)) {
                    scrollListener.endReached();
                    scrollListener.setLoading(false);
                    return;
                }

                // A page with fewer than 10 entries is the last one
                if (loadedOrgs.size() < 10) {
                    scrollListener.endReached();
                }

                // The existing adapter is reused because it wraps searchResultOrgs. Appending to
                // that list and notifying shows the new rows without rebuilding the list.
                OrgListItemAdapter adapter = (OrgListItemAdapter) searchOrgListView.getAdapter();
                if (searchResultOrgs != null) {
                    searchResultOrgs.addAll(loadedOrgs);
                }
                adapter.notifyDataSetChanged();
                scrollListener.setLoading(false);
            }

            @Override
            public void onFailure(Call<List<OrgDto>> call, Throwable throwable) {
                // Clearing the loading flag lets a later scroll try the page again.
                scrollListener.setLoading(false);

                ListViewErrorDisplayHelper errorDisplayHelper = new ListViewErrorDisplayHelper(refreshLayout, getActivity());
                errorDisplayHelper.handleError(throwable);
            }
        });
    }


    /**
     * Loads the joined parent orgs through the cache and rebuilds the joined adapter with the
     * result. Both callbacks replace joinedOrgs so the click handler stays in step with the
     * adapter.
     */
    private void loadJoinedOrgs() {
        Activity activity = getActivity();
        Context context = getContext();
        parentOrgsMemberCache.getParentOrgs(new ReadCacheCallback<List<OrgDto>>() {
            @Override
            public void onSuccess(List<OrgDto> model) {
                joinedOrgs = model;

                if (CollectionUtil.isEmpty(joinedOrgs)) {
                    joinedOrgs = new ArrayList<>();
                    noDataJoined.setVisibility(TextView.VISIBLE);
                } else {
                    noDataJoined.setVisibility(TextView.INVISIBLE);
                }

                // The success path builds the adapter with the activity, while the failure path
                // below uses the captured context.
                OrgListItemAdapter adapter = new OrgListItemAdapter(activity,
                        R.layout.fragment_org_list_item, joinedOrgs, true, true);
                joinedOrgListView.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the list is replaced by an empty one, so the adapter shows no rows
                // and the click handler indexes the same empty list.
                joinedOrgs = new ArrayList<>();
                OrgListItemAdapter adapter = new OrgListItemAdapter(context,
                        R.layout.fragment_org_list_item, joinedOrgs, true, true);
                joinedOrgListView.setAdapter(adapter);

                ListViewErrorDisplayHelper errorDisplayHelper = new ListViewErrorDisplayHelper(refreshLayout, activity);
                errorDisplayHelper.handleError(throwable);
            }
        });
    }


    /**
     * Picks one of three paths. A search result where the user has a role is fetched by id first,
     * a joined item with a role opens member details directly, and anything without a role opens
     * guest details.
     */
    private void openParentOrgDetails(OrgDto org, boolean isSearch) {
        // Only parent orgs can be opened from this list
        if (org.getParentId() != null){
            return;
        }

        Context context = getContext();

        // For search hits with a role, the org returned by orgRestService.get is stored, not the
        // search row itself.
        if (org.getLiRoleId() != null && isSearch) {
            orgRestService.get(org.getId(), new Callback<OrgDto>() {

                @Override
                public void onResponse(Call<OrgDto> call, Response<OrgDto> response) {
                    if (response.isSuccessful()) {
                        OrgDto parentOrg = response.body();
                        localStorage.storeSelectedParentOrg(parentOrg);
                        getFragmentManager()
                                .beginTransaction()
                                .replace(R.id.content_frame, new ParentOrgDetailsFragment())
                                .addToBackStack(null)
                                .commit();
                    } else {
                        // The server's error body is handed to the dialog helper.
                        ErrorDisplayHelper err = new ErrorDisplayHelper(context);
                        err.handleError(response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<OrgDto> call, Throwable throwable) {
                    ErrorDisplayHelper err = new ErrorDisplayHelper(context);
                    err.handleError();
                }
            });
        } else if (org.getLiRoleId() != null && !isSearch) {
            // Joined-list items are stored as they are, with no extra request.
            localStorage.storeSelectedParentOrg(org);
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, new ParentOrgDetailsFragment())
                    .addToBackStack(null)
                    .commit();
        } else {
            // No role on the org: it is stored and opened in the guest details fragment.
            localStorage.storeSelectedParentOrg(org);
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, new ParentOrgDetailsGuestFragment())
                    .addToBackStack(null)
                    .commit();
        }


    }

    /**
     * Replaces the content frame with an empty create form. Adding to the back stack lets the back
     * button return to this list.
     */
    private void openCreateOrg() {
        CreateParentOrgFragment createParentOrgFragment = new CreateParentOrgFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, createParentOrgFragment)
                .addToBackStack(null)
                .commit();
    }
}
