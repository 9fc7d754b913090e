/*
 * Lists the users who can be added to the selected sub-organization and sends the ids of the
 * chosen ones to the server when approve is pressed. onCreateView starts the candidate request,
 * and its callback fills the adapter field that addMemberToSubOrg later reads, so approve does
 * nothing until that list has arrived. A successful add posts a RELOAD_SUBORG_MEMBERS refresh
 * event, resets navigation and pops this screen off the back stack.
 */
package rocks.konzertmeister.production.fragment.org;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmUserSelectionListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class AddMembersToSubOrgFragment extends KmCancelApproveFragment {
    private KmUserSelectionListItemAdapter kmUserSelectionListItemAdapter;
    private ListView membersListView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        setupToolbar(null, getString(R.string.sw_up_add));

        final View rootView = inflater.inflate(
                R.layout.fragment_add_members_suborgs,
                container,
                false);

        membersListView = rootView.findViewById(R.id.fragment_add_suborgs_members_list);
        progressBar = rootView.findViewById(R.id.fragment_add_suborgs_members_progress);

        // The request runs asynchronously: the view is returned first, and the list is filled when
        // the callback arrives.
        orgRestService.getMemberCandidatesForSubOrg(localStorage.getSelectedSubOrg(), new Callback<List<KmUserDto>>() {
            @Override
            public void onResponse(Call<List<KmUserDto>> call,
                                   Response<List<KmUserDto>> response) {
                List<KmUserDto> userDtoList = response.body();
                // An unsuccessful response is reported but the method does not return. Its
                // Retrofit body is null, so the code below shows an empty list and still hides the
                // progress bar.
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                }

                if (userDtoList == null) {
                    userDtoList = new ArrayList<>();
                }
                // If the fragment is already detached, no adapter is built and the field stays
                // null, which makes a later approve do nothing.
                if (getActivity() != null) {
                    kmUserSelectionListItemAdapter = new KmUserSelectionListItemAdapter(
                            getActivity(),
                            R.layout.fragment_select_member_list_item,
                            userDtoList,
                            localStorage.getLoggedInUser());
                    membersListView.setAdapter(kmUserSelectionListItemAdapter);
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<KmUserDto>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                addMemberToSubOrg();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void addMemberToSubOrg() {
        // Null until the candidate list has loaded while the fragment was attached.
        if (kmUserSelectionListItemAdapter == null) {
            return;
        }
        final List<KmUserDto> dtoList = kmUserSelectionListItemAdapter.getSelection();
        // An empty selection only shows a toast, and no request is sent.
        if (CollectionUtil.isEmpty(dtoList)) {
            Toast.makeText(
                    getContext(),
                    R.string.info_missing_input,
                    Toast.LENGTH_LONG
            ).show();
            return;
        }

        // The server gets the sub-organization id and the list of ids taken from the selected
        // users.
        orgRestService.addMembersToDto(localStorage.getSelectedSubOrg().getId(), (new IdExtractorUtil<KmUserDto>()).extractIds(dtoList), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                // Queues a RELOAD_SUBORG_MEMBERS refresh event before the screen closes, so
                // listeners for that type can pick up the new members.
                eventService.addRefreshEvent(EventType.RELOAD_SUBORG_MEMBERS);
                resetNavigation();
                getFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Navigation is reset here as well, so leaving without approving gets the same cleanup as
        // a successful add.
        resetNavigation();
        super.onDestroy();
    }
}
