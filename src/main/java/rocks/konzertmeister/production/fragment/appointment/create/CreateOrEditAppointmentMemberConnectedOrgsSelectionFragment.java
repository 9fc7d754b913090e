/*
 * Shows the members of several connected orgs as an expandable list with one group per parent org,
 * and lets the user pick invitees and switch off their sub-orgs. The caller sets the grouped
 * members, the earlier selection and the sub-org context before the view is created, and
 * onCreateView builds the adapter from them. The approve action inherited from the parent reads
 * the result back through the getSelection override here. Sub-org chip changes reach the shared
 * MemberSubOrgContext through the parent's orgContextAdded and orgContextRemoved, because this
 * fragment is passed to the adapter as that callback.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.CreateAppointmentConnectedOrgsMemberSuggestionListItemAdapter;
import rocks.konzertmeister.production.dialog.CheckProCallback;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.MemberSubOrgContext;
import rocks.konzertmeister.production.model.org.MembersOfConnectedOrgsSuggestionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;

/**
 * Member selection for orgs of different parents under one umbrella org: the members are listed
 * per parent org, and each member's sub-orgs can be switched off (a pro feature). The members come
 * grouped from setConnectedOrgsWithMembers; the flat list of setAllMembers is not shown here.
 */
public class CreateOrEditAppointmentMemberConnectedOrgsSelectionFragment extends CreateOrEditAppointmentMemberSelectionFragment {

    /**
     * Set by the caller before the view is created; null is shown as an empty list with no groups.
     */
    private List<MembersOfConnectedOrgsSuggestionDto> connectedOrgsWithMembers;

    private CreateAppointmentConnectedOrgsMemberSuggestionListItemAdapter adapter;

    public CreateOrEditAppointmentMemberConnectedOrgsSelectionFragment(CreateOrEditAppointmentOrgContext orgContext,
                                                                       Map<Long, List<AbsenceDto>> absenceMap,
                                                                       CheckProCallback checkProCallback) {
        // Message mode is always off here, so the sub-org chips stay available for each member.
        super(orgContext, false, absenceMap, checkProCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View view = inflater.inflate(R.layout.fragment_appointment_create_select_connected_orgs_member, container, false);
        ExpandableListView memberList = view.findViewById(R.id.fragment_appointment_create_select_connected_orgs_member_list);

        // A context the caller handed in is reused, so sub-org choices from an earlier visit
        // survive; only a missing one is replaced by an empty context.
        if (memberSubOrgContext == null) {
            memberSubOrgContext = new MemberSubOrgContext();
        }
        List<MembersOfConnectedOrgsSuggestionDto> data = connectedOrgsWithMembers != null ? connectedOrgsWithMembers : new ArrayList<>();

        // Unlike the flat list in the parent, this adapter gets no member limit.
        adapter = new CreateAppointmentConnectedOrgsMemberSuggestionListItemAdapter(getActivity(),
                R.layout.fragment_appointment_create_select_member_list_item, data, memberSubOrgContext,
                localStorage.getLoggedInUser(), checkProCallback, absenceMap, this, null);
        // The earlier choices are marked before the adapter is attached to the list.
        adapter.preselect(selectedMembers);
        memberList.setAdapter(adapter);
        // Every parent org starts expanded, so all members are visible at once.
        for (int i = 0; i < data.size(); i++) {
            memberList.expandGroup(i);
        }

        return view;
    }

    /**
     * Needed because this class replaces the parent's onCreateView, so the parent's own adapter is
     * never created; the inherited approve action calls this method and gets the grouped adapter's
     * selection instead. It must not run before onCreateView, since adapter is null until then.
     */
    @Override
    protected List<MembersOfOrgSuggestionDto> getSelection() {
        return adapter.getSelection();
    }

    public void setConnectedOrgsWithMembers(List<MembersOfConnectedOrgsSuggestionDto> connectedOrgsWithMembers) {
        this.connectedOrgsWithMembers = connectedOrgsWithMembers;
    }
}
