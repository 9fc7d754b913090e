/*
 * Lists the members of the selected parent organisation with a text filter and pull-to-refresh,
 * and gives leaders of that org extra actions: opening a member's details, removing several
 * members through the contextual action bar, and the add-or-invite screen. The members field
 * outlives the view and is reused unless the event service asks for RELOAD_ORG_MEMBERS;
 * loadMembersOfOrg fetches the list and rebuilds kmUserListItemAdapter, also after each removal.
 * Click and removal handlers resolve positions through the adapter's getUsers() list. Navigation
 * replaces the hosting screen's content_frame through the parent fragment's manager, with the
 * chosen member handed over via local storage.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmUserListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.CabDeleteFragment;
import rocks.konzertmeister.production.fragment.DeleteFragmentType;
import rocks.konzertmeister.production.fragment.org.AddOrInviteMemberFragment;
import rocks.konzertmeister.production.fragment.org.detail.member.OrgMemberDetailsFragment;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.org.MembersInputDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.PaymentUtil;

public class ParentOrgDetailMemberTabFragment extends CabDeleteFragment {

    private OrgDto selectedOrg;

    /**
     * Kept across view recreation on the same fragment instance, so returning to this tab can skip
     * the network call.
     */
    private List<KmUserDto> members;
    private EditText filter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rebuilt on every successful load; item clicks and member removal read users from this
     * adapter's getUsers() rather than from members.
     */
    private KmUserListItemAdapter kmUserListItemAdapter;
    private TextView noData;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_parentorg_details_tab_members, container, false);

        this.selectedOrg = localStorage.getSelectedParentOrg();

        listView = view.findViewById(R.id.f_parentorg_details_tab_members_list);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        noData = view.findViewById(R.id.no_data);

        listView.setOnScrollListener(new OnlyOnTopScrollListener(listView, swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(() -> loadMembersOfOrg());

        // A cached list is reused only when no RELOAD_ORG_MEMBERS refresh is pending; otherwise,
        // and on first creation, the backend is asked.
        if (members != null && !eventService.shouldRefresh(EventType.RELOAD_ORG_MEMBERS)) {
            boolean lLoggedInUserIsLeaderOfOrg = localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId());
            kmUserListItemAdapter = new KmUserListItemAdapter(getContext(), R.layout.fragment_kmuser_list_item, members, localStorage, lLoggedInUserIsLeaderOfOrg);
            listView.setAdapter(kmUserListItemAdapter);
        } else {
            loadMembersOfOrg();
        }

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Clicks from non-leaders are ignored, so only leaders reach the member details
            // screen.
            if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId())) {
                KmUserDto kmUser = kmUserListItemAdapter.getUsers().get(position);

                openOrgMemberDetails(kmUser);
            }
        });

        filter = view.findViewById(R.id.filter);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter is null until the first load has finished, and typing before then
                // does nothing.
                if (kmUserListItemAdapter != null) {
                    kmUserListItemAdapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId())) {
            // Enable remove members
            this.setupCab(selectedIndexes -> {
                List<KmUserDto> selectedUsers = new ArrayList<>();
                for (Integer index : selectedIndexes) {
                    selectedUsers.add(kmUserListItemAdapter.getUsers().get(index));
                }

                MembersInputDto membersInputDto = new MembersInputDto();
                membersInputDto.setOrgId(selectedOrg.getId());
                membersInputDto.setKmUserIds((new IdExtractorUtil<KmUserDto>()).extractIds(selectedUsers));

                // If the logged-in user is among the selection, the whole removal is cancelled
                // with an error dialog and no request is sent.
                if (membersInputDto.getKmUserIds().contains(localStorage.getLoggedInUserId())) {
                    new ErrorDisplayHelper(getActivity(), getString(R.string.err_remove_yourself_from_parentorg_header), getString(R.string.err_remove_yourself_from_parentorg_message)).handleError();
                    return;
                }

                orgRestService.removeMembersFromOrg(membersInputDto, new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The list is reloaded after any response, successful or not, so it shows
                        // the server's current members; a transport failure only shows the error.
                        if (!response.isSuccessful()) {
                            new ErrorDisplayHelper(getActivity()).handleError();
                        }
                        loadMembersOfOrg();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                });

            }, DeleteFragmentType.MEMBER);
        }

        final FloatingActionButton addMember = view.findViewById(R.id.f_parentorg_details_tab_members_add_member);
        // Users whose mail is not verified get an error dialog instead of the add-or-invite
        // screen.
        addMember.setOnClickListener(view1 -> {
            boolean mailVerified = localStorage.getLoggedInUser().isMailVerified();

            if (mailVerified) {
                openAddOrInviteMember();
            } else {
                ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message));
                errorDisplayHelper.handleError();
            }
        });
        // The add button stays visible only for leaders of the selected org.
        if (!localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId())) {
            addMember.hide();
        }

        return view;
    }


    /**
     * Load the members of the {@link #selectedOrg}.
     */
    private void loadMembersOfOrg() {
        // The context is captured when the load starts and used for the adapter once the response
        // arrives.
        Context context = getContext();

        orgRestService.getMembersOfOrg(selectedOrg, false, true, new Callback<List<KmUserDto>>() {
            @Override
            public void onResponse(final Call<List<KmUserDto>> call, final Response<List<KmUserDto>> response) {
                if (!response.isSuccessful()) {
                    // On an unsuccessful response the spinner stops and a generic error is shown,
                    // while members and the adapter keep their previous contents.
                    swipeRefreshLayout.setRefreshing(false);
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }

                members = response.body();

                // An empty result shows the no-data text and stores a fresh empty list, so the
                // adapter gets a non-null list.
                if (CollectionUtil.isEmpty(members)) {
                    noData.setVisibility(View.VISIBLE);
                    members = new ArrayList<>();
                } else {
                    noData.setVisibility(View.INVISIBLE);
                }

                // A null activity means the fragment was detached before the response; the adapter
                // is then left as it was, but the spinner is still stopped.
                if (getActivity() != null) {
                    // The leader flag is read again on each load and passed to the adapter
                    // together with local storage.
                    boolean lLoggedInUserIsLeaderOfOrg = localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId());
                    kmUserListItemAdapter = new KmUserListItemAdapter(context, R.layout.fragment_kmuser_list_item, members, localStorage, lLoggedInUserIsLeaderOfOrg);
                    listView.setAdapter(kmUserListItemAdapter);
                }

                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(final Call<List<KmUserDto>> call, final Throwable t) {
                // Transport failures go to the list helper, which also gets the swipe layout and
                // the no-data view.
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
            }
        });
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    private void openOrgMemberDetails(final KmUserDto user) {
        // The options menu is torn down before the details screen replaces this one.
        this.onDestroyOptionsMenu();

        final OrgMemberDetailsFragment orgMemberDetailsFragment = new OrgMemberDetailsFragment();

        // OrgMemberDetailsFragment is built without arguments, so the member and its org are
        // handed over only through local storage.
        this.localStorage.storeSelectedOrgMember(user, selectedOrg);

        final FragmentTransaction transaction = getParentFragment().getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, orgMemberDetailsFragment)
                .addToBackStack(null)
                .commit();
    }

    private void openAddOrInviteMember() {
        // Adding members depends on the selected parent org's plan; without it the payment dialog
        // is shown and no navigation happens.
        if (!PaymentUtil.isAddMemberAvailable(localStorage.getSelectedParentOrg())) {
            this.paymentDialog.showAddMemberNotAvailable(localStorage.getSelectedParentOrg(), getContext());
            return;
        }

        final AddOrInviteMemberFragment createGroupFragment = new AddOrInviteMemberFragment();

        final FragmentTransaction transaction = getParentFragment().getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, createGroupFragment)
                .addToBackStack(null)
                .commit();
    }
}
