/*
 * Lets the user pick appointment invitees or message receivers from members the caller already
 * loaded. The caller fills the fragment through its setters before it is shown, and onCreateView
 * builds the list adapter from those values. The approve menu item hands the selection and the
 * sub-org context to the MemberSelectionFragmentCallback and then pops the fragment. While the
 * fragment is open, sub-org chip toggles arrive through orgContextAdded and orgContextRemoved and
 * change the shared MemberSubOrgContext in place. Subclasses can replace the view and override
 * getSelection.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.CreateAppointmentMemberSuggestionListItemAdapter;
import rocks.konzertmeister.production.dialog.CheckProCallback;
import rocks.konzertmeister.production.dialog.MemberOrgContextRemovedFromKmUserCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.MemberSelectionFragmentCallback;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.appointment.MemberSubOrgContext;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;

/**
 * Picks the invited members of an appointment or the receivers of a message from the members the
 * caller already loaded. For appointments each member's sub-orgs can be switched off (a pro
 * feature, checked by the CheckProCallback); the selection is capped at the member limit.
 */
public class CreateOrEditAppointmentMemberSelectionFragment extends KmCancelApproveFragment
        implements MemberOrgContextRemovedFromKmUserCallback {

    /**
     * Passed to the adapter as is; when true, the list is built in message mode.
     */
    private final boolean messageMode;
    /**
     * Handed unchanged to the adapter; protected so the subclass can pass the same map to its own
     * adapter.
     */
    protected final Map<Long, List<AbsenceDto>> absenceMap;
    protected final CheckProCallback checkProCallback;

    private MemberSelectionFragmentCallback fragmentCallback;
    private List<MembersOfOrgSuggestionDto> allMembers;
    /**
     * Protected so the connected-orgs subclass can preselect the same members in its own adapter.
     */
    protected List<MembersOfOrgSuggestionDto> selectedMembers;
    /**
     * Shared with the caller: it is changed in place by the chip callbacks, and the same object is
     * returned on approve.
     */
    protected MemberSubOrgContext memberSubOrgContext;
    /**
     * Boxed so that it stays null, and reaches the adapter as null, when setMemberLimit was never
     * called.
     */
    private Integer memberLimit;

    private CreateAppointmentMemberSuggestionListItemAdapter adapter;

    /**
     * The org context is taken for symmetry with the other selections; the members come from
     * setAllMembers. In message mode the sub-org chips are hidden.
     */
    public CreateOrEditAppointmentMemberSelectionFragment(CreateOrEditAppointmentOrgContext orgContext, boolean messageMode,
                                                          Map<Long, List<AbsenceDto>> absenceMap, CheckProCallback checkProCallback) {
        this.messageMode = messageMode;
        this.absenceMap = absenceMap;
        this.checkProCallback = checkProCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View view = inflater.inflate(R.layout.fragment_select_kmusers, container, false);
        ListView memberList = view.findViewById(R.id.fragment_kmuser_selection_kmuser_list);
        // The members come from the caller and are already loaded, so the progress bar is hidden
        // at once.
        hideProgess(view.findViewById(R.id.fragement_kmuser_selection_progress));

        // Without a context from the caller, an empty one is created so the chip callbacks below
        // have an object to change.
        if (memberSubOrgContext == null) {
            memberSubOrgContext = new MemberSubOrgContext();
        }

        adapter = new CreateAppointmentMemberSuggestionListItemAdapter(getActivity(),
                R.layout.fragment_appointment_create_select_member_list_item,
                allMembers != null ? allMembers : new ArrayList<>(), memberLimit, memberSubOrgContext,
                localStorage.getLoggedInUser(), checkProCallback, messageMode, absenceMap, this, null);
        adapter.preselect(selectedMembers);
        memberList.setAdapter(adapter);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The callback gets the result before the fragment leaves the back stack; fragmentCallback
        // must be set by then.
        if (item.getItemId() == R.id.menu_approve_approve) {
            // An empty selection is handed back as an empty list, never as null.
            List<MembersOfOrgSuggestionDto> selection = getSelection();
            fragmentCallback.onCloseFragment(false, selection != null ? selection : new ArrayList<>(), memberSubOrgContext);
            resetNavigation();
            getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called only from the approve action, so onCreateView has already created the adapter;
     * subclasses with their own adapter override it.
     */
    protected List<MembersOfOrgSuggestionDto> getSelection() {
        return adapter.getSelection();
    }

    @Override
    public void orgContextAdded(Long kmUserId, Long organisationId) {
        // Changes the same object that was handed to the adapter and that is returned to the
        // caller on approve.
        memberSubOrgContext.select(kmUserId, organisationId);
    }

    @Override
    public void orgContextRemoved(Long kmUserId, Long organisationId) {
        memberSubOrgContext.deselect(kmUserId, organisationId);
    }

    public void setFragmentCallback(MemberSelectionFragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setAllMembers(List<MembersOfOrgSuggestionDto> allMembers) {
        this.allMembers = allMembers;
    }

    public void setSelectedMembers(List<MembersOfOrgSuggestionDto> selectedMembers) {
        this.selectedMembers = selectedMembers;
    }

    public void setMemberSubOrgContext(MemberSubOrgContext memberSubOrgContext) {
        this.memberSubOrgContext = memberSubOrgContext;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    @Override
    public void onDestroy() {
        // Navigation is reset both on approve and here, so leaving by back or cancel restores it
        // as well.
        resetNavigation();
        super.onDestroy();
    }
}
