/*
 * Shows the groups of the parent organisation selected in local storage as a list and lets its
 * leaders delete groups and open the create-group screen. The groups field outlives the view, so a
 * recreated view reuses it unless the event service asks for RELOAD_GROUP_LIST; otherwise
 * loadGroups fetches the list and rebuilds the adapter, also on pull-to-refresh and after each
 * successful delete. The click handlers read positions from that same groups list, which is the
 * list given to the adapter. Opening details or the create screen replaces the hosting screen's
 * content_frame through the parent fragment's manager, and the chosen group is handed over only
 * through local storage.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.GroupListItemAdapter;
import rocks.konzertmeister.production.dialog.SubOrgContextAction;
import rocks.konzertmeister.production.dialog.SubOrgContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.CabDeleteFragment;
import rocks.konzertmeister.production.fragment.org.CreateGroupFragment;
import rocks.konzertmeister.production.fragment.org.detail.group.GroupDetailsFragment;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.PaymentUtil;

public class ParentOrgDetailGroupTabFragment extends CabDeleteFragment {

    /** The text shown when there are no groups */
    private TextView noData;

    /** The list of groups */
    private List<GroupDto> groups;

    /** The parent organisation */
    private OrgDto parentOrg;

    /** The refresh layout */
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_parentorg_details_tab_groups, container, false);

        parentOrg = localStorage.getSelectedParentOrg();

        // Without a selected parent org the bare layout is returned with nothing wired, because
        // every step below dereferences parentOrg.
        if (parentOrg == null) {
            return view;
        }

        listView = view.findViewById(R.id.f_parentorg_details_tab_groups_list);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        noData = view.findViewById(R.id.no_data);

        swipeRefreshLayout.setOnRefreshListener(() ->
                loadGroups()
        );
        listView.setOnScrollListener(new OnlyOnTopScrollListener(listView, swipeRefreshLayout));

        // groups is still set when the view is recreated on the same fragment instance, for
        // example when coming back from a details screen, so the backend is only asked again on
        // first creation or when a RELOAD_GROUP_LIST refresh is pending.
        if (groups == null || eventService.shouldRefresh(EventType.RELOAD_GROUP_LIST)) {
            loadGroups();
        } else {
            if (CollectionUtil.isEmpty(groups)) {
                noData.setVisibility(View.VISIBLE);
            }
            // The cached list is shown directly, so the no-data text and the adapter reflect
            // whatever the last load returned.
            final GroupListItemAdapter adapter = new GroupListItemAdapter(getActivity(), R.layout.fragment_group_list_item, groups, true);
            listView.setAdapter(adapter);
        }

        // The logged-in user is refreshed in local storage only on a successful response with a
        // body; the leader checks below still read the user already in storage at this moment.
        if (eventService.shouldRefresh(EventType.RELOAD_LOGGEDIN_USER)) {
            kmUserRestService.getLoggedInUser(new Callback<KmUserDto>() {
                @Override
                public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        localStorage.storeLoggedInUser(response.body());
                    }
                }

                @Override
                public void onFailure(Call<KmUserDto> call, Throwable t) {
                }
            });
        }

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // The position indexes the groups field, which is the list the current adapter was
            // built from, so it picks the clicked row.
            GroupDto group = groups.get(position);
            openGroupDetails(group);
        });

        final FloatingActionButton addGroup = view.findViewById(R.id.f_parentorg_details_tab_groups_add_group);
        // Leaders of this org keep the add button; everyone else has it hidden, and the same check
        // below decides whether long-press actions exist at all.
        if (!localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(parentOrg.getId())) {
            addGroup.hide();
        }

        // Context menu
        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(parentOrg.getId())) {
            listView.setOnItemLongClickListener((parent, view2, position, id) -> {
                    // The dialog returns a SubOrgContextAction; only DELETE does anything, other
                    // actions fall through to the default branch.
                    SubOrgContextMenuDialog.newInstance(result -> {
                            switch ((SubOrgContextAction) result) {
                                case DELETE:
                                    GroupDto selectedSubGroup = groups.get(position);

                                    deleteGroup(selectedSubGroup);
                                    break;
                                default:
                                    break;
                            }
                    }, getContext()).show(getFragmentManager(), "subOrgContextMenu");
                    // Returning true consumes the long press, so Android does not also fire the
                    // item click and open the group's details.
                    return true;
            });
        }

        addGroup.setOnClickListener(view1 -> {
            boolean mailVerified = localStorage.getLoggedInUser().isMailVerified();

            // Users whose mail is not verified get an error dialog instead of the create screen.
            if (mailVerified) {
                openAddGroup();
            } else {
                ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message));
                errorDisplayHelper.handleError();
            }
        });

        return view;
    }

    /**
     * Loads the groups of the parent organisation from the backend.
     */
    private void loadGroups() {
        groupRestService.getGroupsOfParentOrg(parentOrg, new Callback<List<GroupDto>>() {
            @Override
            public void onResponse(final Call<List<GroupDto>> call, final Response<List<GroupDto>> response) {
                // On an unsuccessful response the helper gets a null throwable, and groups and the
                // adapter keep their previous contents.
                if (!response.isSuccessful()) {
                    new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(null);
                    return;
                }
                groups = response.body();
                // An empty result shows the no-data text and stores a fresh empty list, so the
                // click handlers and adapter work on a non-null list from then on.
                if (CollectionUtil.isEmpty(groups)) {
                    noData.setVisibility(View.VISIBLE);
                    groups = new ArrayList<>();
                } else {
                    noData.setVisibility(View.INVISIBLE);
                }

                // getActivity() is null when the fragment was detached before the response
                // arrived; the adapter is then skipped, but the refresh spinner is still stopped
                // below.
                if (getActivity() != null) {
                    final GroupListItemAdapter adapter = new GroupListItemAdapter(getActivity(), R.layout.fragment_group_list_item, groups, true);
                    listView.setAdapter(adapter);
                }

                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(final Call<List<GroupDto>> call, final Throwable t) {
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
            }
        });
    }

    /**
     * Asks for confirmation and deletes the group.
     *
     * @param org The group to delete.
     */
    private void deleteGroup(final OrgDto org) {
        final Context context = getContext();
        // The group is deleted only after the user confirms; the negative button has no listener
        // and just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_delete_group))
                .setPositiveButton(context.getString(R.string.sw_yes), (dialog, id) -> {
                    // The GroupDto from the context menu is passed here as an OrgDto, so the group
                    // is removed through the org endpoint.
                    orgRestService.deleteOrg(org, new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Non-2xx responses show an error instead of the toast and reload; only
                            // transport failures reach onFailure.
                            if (response.isSuccessful()) {
                                Toast.makeText(context, R.string.suc_delete, Toast.LENGTH_SHORT).show();
                                // Reloading replaces the adapter with a fresh list from the
                                // backend, which drops the deleted row.
                                loadGroups();
                            } else {
                                new ErrorDisplayHelper(getActivity()).handleError();
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            new ErrorDisplayHelper(getActivity()).handleError();
                        }
                    });


                })
                .setNegativeButton(context.getString(R.string.sw_no), null)
                .show();
    }

    private void openAddGroup() {
        // Creating a group requires Pro on the selected parent org; without it the payment dialog
        // is shown and no navigation happens.
        if (!PaymentUtil.isProAvailable(localStorage.getSelectedParentOrg())) {
            this.paymentDialog.showProNotAvailable(localStorage.getSelectedParentOrg(), getContext());
            return;
        }

        final CreateGroupFragment createGroupFragment = new CreateGroupFragment();

        // The parent fragment's manager is used so the new screen replaces the whole content_frame
        // rather than only this tab; addToBackStack lets Back return to the tabs.
        final FragmentTransaction transaction = getParentFragment().getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, createGroupFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the details view of the group.
     *
     * @param org The group to display the details view of.
     */
    private void openGroupDetails(final GroupDto org) {
        final GroupDetailsFragment groupDetailsFragment = new GroupDetailsFragment();

        // GroupDetailsFragment is built without arguments, so the selection is handed over only by
        // storing the group in local storage before the transaction.
        localStorage.storeSelectedGroup(org);

        final FragmentTransaction transaction = getParentFragment().getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, groupDetailsFragment)
                .addToBackStack(null)
                .commit();
    }
}
