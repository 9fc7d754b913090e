/*
 * Shows a form for creating a sub-organization under the parent org stored in localStorage,
 * optionally with members picked from that parent. onCreateView loads the parent's members
 * asynchronously into a selectable list. When approve is tapped, createSubOrg reads the name, sort
 * position and selected members, validates them and posts them through orgRestService. On success
 * it sends refresh events and pops the back stack. The approve item stays disabled while the
 * request runs and is enabled again on each failure.
 */
package rocks.konzertmeister.production.fragment.org;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import rocks.konzertmeister.production.model.org.CreateSubOrgWithMembersDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class CreateSubOrgFragment extends KmCancelApproveFragment {

    private EditText name;
    private EditText sortingPosition;
    private ListView membersListView;
    private KmUserSelectionListItemAdapter kmUserSelectionListItemAdapter;
    private List<KmUserDto> allMembers;
    private EditText filter;




    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,@Nullable  ViewGroup container,  @Nullable Bundle savedInstanceState) {
        setupToolbar(null, this.getString(R.string.wg_up_create_suborg));

        View v = inflater.inflate(R.layout.fragment_create_sub_org, container, false);

        name = v.findViewById(R.id.f_create_sub_org_org_name);
        sortingPosition = v.findViewById(R.id.f_create_sub_org_sort);
        // The sort field starts at "1", so an untouched field parses.
        sortingPosition.setText("1");
        membersListView = v.findViewById(R.id.f_create_sub_org_org_member_list);

        Context context = this.getContext();


        orgRestService.getMembersOfOrg(localStorage.getSelectedParentOrg(), true, new Callback<List<KmUserDto>>() {
            @Override
            public void onResponse(Call<List<KmUserDto>> call,Response<List<KmUserDto>> res) {
                // Retrofit gives a null body for unsuccessful replies, so both that and an empty
                // reply end in an empty list. An adapter is created for any reply.
                allMembers = res.body();

                if (allMembers == null) {
                    allMembers = new ArrayList<>();
                }

                kmUserSelectionListItemAdapter = new KmUserSelectionListItemAdapter(getContext(), R.layout.fragment_select_member_list_item, allMembers, localStorage.getLoggedInUser());
                membersListView.setAdapter(kmUserSelectionListItemAdapter);
            }

            @Override
            public void onFailure( Call<List<KmUserDto>> call,  Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        });


        filter = v.findViewById(R.id.filter);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                approveItem.setEnabled(false);
                createSubOrg();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void createSubOrg() {
        CreateSubOrgWithMembersDto createSubOrgDto = new CreateSubOrgWithMembersDto();
        createSubOrgDto.setName(name.getText().toString());
        createSubOrgDto.setParentId(localStorage.getSelectedParentOrg().getId());
        try {
            // Integer.valueOf throws for text that is not a whole number or is out of int range,
            // for example "", "abc" or "3000000000". In each case a toast is shown and the approve
            // item is enabled again.
            createSubOrgDto.setSort(Integer.valueOf(sortingPosition.getText().toString()));
        } catch (NumberFormatException e) {
            approveItem.setEnabled(true);
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return;
        }

        // The adapter is still null if the member request has not answered or has failed. In that
        // case no member ids are set and the sub-organization is created without members.
        List<KmUserDto> selectedMembers = kmUserSelectionListItemAdapter != null ? kmUserSelectionListItemAdapter.getSelection() : null;
        if (CollectionUtil.isNotEmpty(selectedMembers)) {
            createSubOrgDto.setMemberKmUserIds(new IdExtractorUtil<KmUserDto>().extractIds(selectedMembers));
        }

        if (!validateCreate(createSubOrgDto)) {
            approveItem.setEnabled(true);
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            return;
        }

        orgRestService.createSubOrg(createSubOrgDto, new Callback<OrgDto>() {
            @Override
            public void onResponse( Call<OrgDto> call,  Response<OrgDto> res) {
                if (!res.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                    approveItem.setEnabled(true);
                    return;
                }
                // These events ask other screens to reload the sub-org list and the logged-in user
                // after creation.
                eventService.addRefreshEvent(EventType.RELOAD_SUBORG_LIST);
                eventService.addRefreshEvent(EventType.RELOAD_LOGGEDIN_USER);
                trackingService.log(TrackingEvent.SUBORG_CREATED);
                resetNavigation();
                getFragmentManager().popBackStack();
            }

            @Override
            public void onFailure( Call<OrgDto> call,  Throwable t) {
                approveItem.setEnabled(true);
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });
    }


    /**
     * Only the name text and the parent id are checked. The sort value was already parsed above,
     * and members are optional.
     */
    private boolean validateCreate( CreateSubOrgWithMembersDto createOrgDto) {
        if (!StringUtil.hasText(createOrgDto.getName())) {
            return false;
        }

        if (createOrgDto.getParentId() == null) {
            return false;
        }

        return true;
    }


    @Override
    public void onDestroy() {
        // resetNavigation also runs on success just before the pop, so in that case it runs twice.
        resetNavigation();
        super.onDestroy();
    }
}
