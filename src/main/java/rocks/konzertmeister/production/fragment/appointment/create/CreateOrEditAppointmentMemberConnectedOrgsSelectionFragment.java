package rocks.konzertmeister.production.fragment.appointment.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.CreateAppointmentConnectedOrgsMemberSuggestionListItemAdapter;
import rocks.konzertmeister.production.dialog.CheckProCallback;
import rocks.konzertmeister.production.dialog.MemberOrgContextRemovedFromKmUserCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.MemberSelectionFragmentCallback;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.MemberSubOrgContext;
import rocks.konzertmeister.production.model.org.MembersOfConnectedOrgsSuggestionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;

/**
 * Member selection for orgs of different parents under one umbrella org: the members are listed
 * per parent org, and each member's sub-orgs can be switched off (a pro feature).
 */
public class CreateOrEditAppointmentMemberConnectedOrgsSelectionFragment extends KmCancelApproveFragment
        implements MemberOrgContextRemovedFromKmUserCallback {

    private final Map<Long, List<AbsenceDto>> absenceMap;
    private final CheckProCallback checkProCallback;

    private MemberSelectionFragmentCallback fragmentCallback;
    private List<MembersOfConnectedOrgsSuggestionDto> connectedOrgsWithMembers;
    private List<MembersOfOrgSuggestionDto> selectedMembers;
    private MemberSubOrgContext memberSubOrgContext;

    private CreateAppointmentConnectedOrgsMemberSuggestionListItemAdapter adapter;

    public CreateOrEditAppointmentMemberConnectedOrgsSelectionFragment(CreateOrEditAppointmentOrgContext orgContext,
                                                                       Map<Long, List<AbsenceDto>> absenceMap,
                                                                       CheckProCallback checkProCallback) {
        this.absenceMap = absenceMap;
        this.checkProCallback = checkProCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View view = inflater.inflate(R.layout.fragment_appointment_create_select_connected_orgs_member, container, false);
        ExpandableListView memberList = view.findViewById(R.id.fragment_appointment_create_select_connected_orgs_member_list);

        if (memberSubOrgContext == null) {
            memberSubOrgContext = new MemberSubOrgContext();
        }
        List<MembersOfConnectedOrgsSuggestionDto> data = connectedOrgsWithMembers != null ? connectedOrgsWithMembers : new ArrayList<>();

        adapter = new CreateAppointmentConnectedOrgsMemberSuggestionListItemAdapter(getActivity(),
                R.layout.fragment_appointment_create_select_member_list_item, data, memberSubOrgContext,
                localStorage.getLoggedInUser(), checkProCallback, absenceMap, this, null);
        adapter.preselect(selectedMembers);
        memberList.setAdapter(adapter);
        // Every parent org starts expanded, so all members are visible at once.
        for (int i = 0; i < data.size(); i++) {
            memberList.expandGroup(i);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            // An empty selection is handed back as an empty list, never as null.
            List<MembersOfOrgSuggestionDto> selection = adapter.getSelection();
            fragmentCallback.onCloseFragment(false, selection != null ? selection : new ArrayList<>(), memberSubOrgContext);
            resetNavigation();
            getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void orgContextAdded(Long kmUserId, Long organisationId) {
        memberSubOrgContext.select(kmUserId, organisationId);
    }

    @Override
    public void orgContextRemoved(Long kmUserId, Long organisationId) {
        memberSubOrgContext.deselect(kmUserId, organisationId);
    }

    public void setFragmentCallback(MemberSelectionFragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    /**
     * The members are shown grouped from setConnectedOrgsWithMembers; the flat list holds the same
     * members and is not needed here.
     */
    public void setAllMembers(List<MembersOfOrgSuggestionDto> allMembers) {
    }

    public void setConnectedOrgsWithMembers(List<MembersOfConnectedOrgsSuggestionDto> connectedOrgsWithMembers) {
        this.connectedOrgsWithMembers = connectedOrgsWithMembers;
    }

    public void setSelectedMembers(List<MembersOfOrgSuggestionDto> selectedMembers) {
        this.selectedMembers = selectedMembers;
    }

    public void setMemberSubOrgContext(MemberSubOrgContext memberSubOrgContext) {
        this.memberSubOrgContext = memberSubOrgContext;
    }

    @Override
    public void onDestroy() {
        resetNavigation();
        super.onDestroy();
    }
}
