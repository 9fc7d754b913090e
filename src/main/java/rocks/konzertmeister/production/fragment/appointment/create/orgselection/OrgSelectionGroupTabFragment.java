/*
 * Lists the groups the user may pick, one at a time, and returns the pick through the fragment
 * callback when the approve item is tapped. onCreateView reads the selection context back from the
 * arguments and asks the group service for message groups or appointment groups. The response
 * handler fills the list, narrows it in edit mode and preselects the group already held in
 * selectedOrgs. The handler and the approve path both rely on selectedOrgs and the callback having
 * been set before the view is created.
 */
package rocks.konzertmeister.production.fragment.appointment.create.orgselection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.CreateAppointmentGroupSingleSelectionListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment.OrgSelectionContext;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.util.CollectionUtil;

public class OrgSelectionGroupTabFragment extends KmCancelApproveFragment {

    private FragmentCallback fragmentCallback;
    private ListView groupListView;
    private TextView noData;
    private CreateAppointmentGroupSingleSelectionListItemAdapter adapter;
    private OrgSelectionContext orgSelectionContext;
    private CreateOrEditAppointmentOrgContext selectedOrgs;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The arguments survive re-creation of the fragment by the framework, so the context is
        // taken from them rather than only from the field.
        if (getArguments() != null) {
            orgSelectionContext = (OrgSelectionContext) getArguments().getSerializable(OrgSelectionTabHostFragment.ARG_SELECTION_CONTEXT);
        }
        setupToolbar(null, null);
        final View rootView = inflater.inflate(R.layout.fragment_appointment_create_select_group, container, false);

        groupListView = rootView.findViewById(R.id.fragemnt_appointment_create_selection_group_list);
        noData = rootView.findViewById(R.id.no_data);

        // Only MESSAGE loads message groups; APPOINTMENT, POLL and a null context all load
        // appointment groups.
        if (orgSelectionContext == OrgSelectionContext.MESSAGE) {
            groupRestService.getGroupsForMessageCreation(getCallback());
        }
        else {
            groupRestService.getGroupsForAppointmentCreation(getCallback());
        }

        return rootView;
    }

    private Callback<List<GroupDto>> getCallback() {
        // Captured once here, so both handlers use the context that was current when the request
        // was made.
        final Context context = getContext();

        return new Callback<List<GroupDto>>() {

            @Override
            public void onResponse(Call<List<GroupDto>> call, Response<List<GroupDto>> response) {
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(context).handleError();
                    return;
                }
                List<GroupDto> orgs = response.body();
                // A null or empty body becomes an empty list and shows the no-data text, so the
                // adapter is always built with a list.
                if (CollectionUtil.isEmpty(orgs)) {
                    orgs = new ArrayList<>();
                    noData.setVisibility(View.VISIBLE);
                }
                else {
                    noData.setVisibility(View.GONE);
                }

                if (selectedOrgs.isEditMode() && selectedOrgs.getGroup() != null) {
                    // im edit-mode bleibt nur die bereits gewählte gruppe übrig
                    final Long groupId = selectedOrgs.getGroup().getId();
                    // Example: groups 5, 7 and 9 with selected group 7 leave only 7; if 7 is not
                    // in the response, the list ends up empty.
                    final Iterator<GroupDto> it = orgs.iterator();
                    while (it.hasNext()) {
                        if (!it.next().getId().equals(groupId)) {
                            it.remove();
                        }
                    }
                }

                adapter = new CreateAppointmentGroupSingleSelectionListItemAdapter(context, paymentDialog, R.layout.fragment_appointment_create_select_group_list_item, orgs);
                // getGroup() can be null here, as the edit-mode check above allows for.
                adapter.preselect(selectedOrgs.getGroup());
                groupListView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<GroupDto>> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        };

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The adapter exists only after a successful response; until then approve does nothing.
        if (adapter == null) {
            return super.onOptionsItemSelected(item);
        }
        GroupDto selectedItem = adapter.getSelection();

        if (id == R.id.menu_approve_approve) {
            // The callback receives the single chosen group. Navigation is then reset, and the tab
            // host's entry is popped from the manager that holds it, closing both tabs at once.
            fragmentCallback.onCloseFragment(false, selectedItem);
            resetNavigation();
            getParentFragment().getFragmentManager().popBackStack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    /**
     * Also writes the context into the arguments, so onCreateView can read it back after the
     * fragment is re-created.
     */
    public void setOrgSelectionContext(final OrgSelectionContext context) {
        this.orgSelectionContext = context;
        final Bundle args = new Bundle();
        args.putSerializable(OrgSelectionTabHostFragment.ARG_SELECTION_CONTEXT, context);
        setArguments(args);
    }

    public void setSelectedOrgs(final CreateOrEditAppointmentOrgContext selectedOrgs) {
        this.selectedOrgs = selectedOrgs;
    }
}
