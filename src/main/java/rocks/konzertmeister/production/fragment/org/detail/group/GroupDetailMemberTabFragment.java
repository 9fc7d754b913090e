/*
 * Shows the members of the locally selected group in one of two views picked by a toggle: a flat
 * list of users with their tags, or an expandable list of members grouped by tag. onCreateView
 * wires the toggle, swipe-to-refresh and, for leaders of the group, the add-member button and a
 * contextual delete action. The toggle, the refresh gesture and a successful removal all go
 * through loadMembersOfGroup, which picks the REST call from the memberPerspective flag. Each load
 * callback stores the returned list in a field, swaps a null or empty body for an empty list, and
 * builds a fresh adapter around it.
 */
package rocks.konzertmeister.production.fragment.org.detail.group;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmUserGrouedByTagsListItemAdapter;
import rocks.konzertmeister.production.adapter.KmUserWithTagsListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.CabDeleteFragment;
import rocks.konzertmeister.production.fragment.DeleteFragmentType;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.group.orgbased.GroupMembersTagGroupDto;
import rocks.konzertmeister.production.model.org.RemoveGroupMembersDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class GroupDetailMemberTabFragment extends CabDeleteFragment {

    /**
     * Read once in onCreateView and used only for the leader checks; the loads and the removal
     * request read the selected group from localStorage again instead.
     */
    private GroupDto selectedGroup;

    private ExpandableListView orgBasedListView;
    private KmUserWithTagsListItemAdapter kmUserWithTagsListItemAdapter;
    private KmUserGrouedByTagsListItemAdapter kmUserGrouedByTagsListItemAdapter;
    private TextView noData;

    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last user-based result, kept in a field so a recreated view can reuse it without a network
     * call; item clicks index straight into this list.
     */
    private List<KmUserDto> membersUserBased;
    private List<GroupMembersTagGroupDto> membersOrgBased;

    /**
     * True shows the flat user list, false the tag-grouped list; loadMembersOfGroup reads it to
     * choose which request to send.
     */
    private boolean memberPerspective = true;

    MaterialButtonToggleGroup perspectiveToggle;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_group_details_tab_members, container, false);
        selectedGroup = localStorage.getSelectedGroup();
        listView = v.findViewById(R.id.f_group_details_tab_members_kmuser_list);
        orgBasedListView = v.findViewById(R.id.f_group_details_tab_members_org_based_list);

        perspectiveToggle = v.findViewById(R.id.comp_tag_user_toggle);
        // The initial check happens before the listener is added, so it does not trigger a load;
        // the explicit decision further down handles startup. The flag is reset to true to match
        // the toggle, even if an earlier view left it false.
        perspectiveToggle.check(R.id.comp_tag_org_toggle_user);
        memberPerspective = true;
        perspectiveToggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            // The listener is called both for the button being unchecked and for the one being
            // checked; reacting only to isChecked means a switch causes exactly one load.
            if (isChecked) {
                switch (checkedId) {
                    case R.id.comp_tag_org_toggle_user:
                        memberPerspective = true;
                        listView.setVisibility(View.VISIBLE);
                        orgBasedListView.setVisibility(View.GONE);
                        break;
                    case R.id.comp_tag_org_toggle_tag:
                        memberPerspective = false;
                        listView.setVisibility(View.GONE);
                        orgBasedListView.setVisibility(View.VISIBLE);
                        break;
                }
                loadMembersOfGroup();
            }
        });

        swipeRefreshLayout = v.findViewById(R.id.swiperefresh);
        listView.setOnScrollListener(new OnlyOnTopScrollListener(listView, swipeRefreshLayout));

        noData = v.findViewById(R.id.no_data);

        progressBar = v.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);

        swipeRefreshLayout.setOnRefreshListener(
                this::loadMembersOfGroup
        );

        // A request is sent when nothing is cached yet or a RELOAD_GROUP_MEMBERS refresh is
        // pending; otherwise the cached user list is shown again, which matches the user
        // perspective forced above.
        if (membersUserBased == null || eventService.shouldRefresh(EventType.RELOAD_GROUP_MEMBERS)) {
            loadMembersOfGroup();
        } else {
            if (CollectionUtil.isEmpty(membersUserBased)) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }
            kmUserWithTagsListItemAdapter = new KmUserWithTagsListItemAdapter(getContext(), R.layout.kmuser_with_tags_list_item, membersUserBased, localStorage.getLoggedInUser());
            listView.setAdapter(kmUserWithTagsListItemAdapter);
            progressBar.setVisibility(View.GONE);
        }

        // Position i indexes membersUserBased, the same list handed to the adapter, so rows and
        // users line up; clicks from non-leaders are ignored.
        listView.setOnItemClickListener((parent, view, i, id) -> {
            if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedGroup.getId())) {
                openMemberDetails(membersUserBased.get(i));
            }
        });

        final FloatingActionButton fab = v.findViewById(R.id.f_group_details_tab_members_add_member);
        // Non-leaders get the add button hidden and no delete action set up at all.
        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedGroup.getId())) {
            fab.setOnClickListener(view -> {
                // Mail verification is checked on each click rather than once at setup, so a user
                // verified later can add members without reopening the screen.
                if (localStorage.getLoggedInUser().isMailVerified()) {
                    openAddMember();
                } else {
                    new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message)).handleError();
                }
            });

            // selectedItems are adapter positions mapped back through the current adapter's users;
            // for example, positions 0 and 2 select the first and third listed users.
            setupCab(selectedItems -> {
                final List<KmUserDto> selectedUsers = new ArrayList<>();
                for (final Integer position : selectedItems) {
                    selectedUsers.add(kmUserWithTagsListItemAdapter.getUsers().get(position));
                }

                final RemoveGroupMembersDto removeGroupMembersDto = new RemoveGroupMembersDto();
                removeGroupMembersDto.setGroupId(localStorage.getSelectedGroup().getId());
                removeGroupMembersDto.setKmUserIds(new IdExtractorUtil<KmUserDto>().extractIds(selectedUsers));

                groupRestService.removeGroupMembers(removeGroupMembersDto, new Callback<Void>() {
                    @Override
                    public void onResponse(final Call<Void> call, final Response<Void> response) {
                        if (response.isSuccessful()) {
                            // A successful removal reloads whichever perspective is active, so the
                            // removed users disappear from the list.
                            loadMembersOfGroup();
                        } else {
                            new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(final Call<Void> call, final Throwable t) {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                });
            }, DeleteFragmentType.MEMBER);
        } else {
            fab.hide();
        }

        return v;
    }

    /**
     * Dispatches on memberPerspective at call time, so a refresh always reloads the list that is
     * currently visible.
     */
    private void loadMembersOfGroup() {
        if (memberPerspective) {
            loadMembersOfGroupUserBased();

        } else {
            loadMembersOfGroupTagBased();

        }
    }

    private void loadMembersOfGroupUserBased() {
        // The context is taken before the asynchronous call and later handed to the adapter built
        // in the callback.
        final Context context = getContext();
        groupRestService.getGroupMembers(localStorage.getSelectedGroup(), new Callback<List<KmUserDto>>() {
            @Override
            public void onResponse(final Call<List<KmUserDto>> call,
                                   final Response<List<KmUserDto>> response) {
                if (!response.isSuccessful()) {
                    // Here the helper also receives the progress bar; onFailure instead hides the
                    // bar itself and passes no bar.
                    new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData, progressBar).handleError(null);
                    return;
                }
                // A null or empty body shows the no-data text and is replaced by an empty list, so
                // later get(i) calls and the adapter never see null.
                membersUserBased = response.body();
                if (CollectionUtil.isEmpty(membersUserBased)) {
                    noData.setVisibility(View.VISIBLE);
                    membersUserBased = new ArrayList<>();
                } else {
                    noData.setVisibility(View.GONE);
                }
                // A new adapter is built on every load instead of updating the old one; the field
                // is reassigned, so the delete action always maps positions through the latest
                // list.
                kmUserWithTagsListItemAdapter = new KmUserWithTagsListItemAdapter(context, R.layout.kmuser_with_tags_list_item, membersUserBased, localStorage.getLoggedInUser());
                listView.setAdapter(kmUserWithTagsListItemAdapter);
                // Stops the pull-to-refresh spinner only after the list has been replaced.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(final Call<List<KmUserDto>> call, final Throwable t) {
                progressBar.setVisibility(View.GONE);
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
            }
        });
    }

    private void loadMembersOfGroupTagBased() {
        final Context context = getContext();
        groupRestService.getGroupMembersGroupedByTagBased(localStorage.getSelectedGroup(), new Callback<List<GroupMembersTagGroupDto>>() {
            @Override
            public void onResponse(final Call<List<GroupMembersTagGroupDto>> call,
                                   final Response<List<GroupMembersTagGroupDto>> response) {
                if (!response.isSuccessful()) {
                    new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData, progressBar).handleError(null);
                    return;
                }
                // Same null and empty handling as the user-based load, so the adapter never
                // receives null.
                membersOrgBased = response.body();
                if (CollectionUtil.isEmpty(membersOrgBased)) {
                    noData.setVisibility(View.VISIBLE);
                    membersOrgBased = new ArrayList<>();
                } else {
                    noData.setVisibility(View.GONE);
                }
                kmUserGrouedByTagsListItemAdapter = new KmUserGrouedByTagsListItemAdapter(context, localStorage.getSelectedGroup(), membersOrgBased, localStorage.getLoggedInUser());
                orgBasedListView.setAdapter(kmUserGrouedByTagsListItemAdapter);
                // With exactly one tag group it is expanded automatically; with two or more, all
                // groups start collapsed.
                if (membersOrgBased.size() == 1) {
                    orgBasedListView.expandGroup(0);
                }
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(final Call<List<GroupMembersTagGroupDto>> call, final Throwable t) {
                progressBar.setVisibility(View.GONE);
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
            }
        });
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * The new fragment gets no arguments; the chosen member and the current group are written to
     * local storage first.
     */
    private void openMemberDetails(final KmUserDto kmUserDto) {
        localStorage.storeSelectedGroupMember(kmUserDto, localStorage.getSelectedGroup());
        final EditGroupMemberFragment orgMemberDetailsFragment = new EditGroupMemberFragment();

        // Runs on the parent fragment's FragmentManager, replacing content_frame and adding to the
        // back stack so Back returns to this screen.
        getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, orgMemberDetailsFragment, null).addToBackStack(null).commit();
    }

    private void openAddMember() {
        final AddMembersToGroupFragment orgAddMemberFragment = new AddMembersToGroupFragment();

        // Same navigation as the member details: replaces content_frame through the parent's
        // manager with a back-stack entry.
        getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, orgAddMemberFragment, null).addToBackStack(null).commit();
    }
}
