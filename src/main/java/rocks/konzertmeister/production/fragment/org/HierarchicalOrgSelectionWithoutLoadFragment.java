/*
 * Shows an org list supplied through setOrgs, without loading anything itself, so the user can
 * choose the organisations for an appointment. setSelectedOrgs must be called before the view is
 * created, since onCreateView reads its edit mode, parent context and preset selection. In edit
 * mode the list is cut down to the parent-context org and its direct children. On approve, the
 * chosen orgs must share one top-level org and, when a parent context is already set, match it;
 * otherwise a toast is shown and the screen stays. A valid choice goes to the FragmentCallback and
 * the fragment is popped.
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
import java.util.Iterator;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.HierarchicalOrgSelectionListItemAdapter;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.util.CollectionUtil;

public class HierarchicalOrgSelectionWithoutLoadFragment extends KmCancelApproveFragment {

    private FragmentCallback fragmentCallback;

    private LocalStorage localStorage;

    private ListView orgListView;

    private ProgressBar progressBar;

    private HierarchicalOrgSelectionListItemAdapter adapter;

    private List<OrgDto> orgs;

    private CreateOrEditAppointmentOrgContext selectedOrgs;

    private OrgSelectionTabHostFragment.OrgSelectionContext orgSelectionContext;

    public HierarchicalOrgSelectionWithoutLoadFragment(OrgSelectionTabHostFragment.OrgSelectionContext orgSelectionContext) {
        this.orgSelectionContext = orgSelectionContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View view = inflater.inflate(R.layout.fragment_select_orgs, container, false);

        orgListView = view.findViewById(R.id.fragment_org_selection_org_list);
        progressBar = view.findViewById(R.id.fragement_org_selection_progress);

        if (null == localStorage) {
            localStorage = new LocalStorage(getContext());
        }

        // With no orgs supplied, an empty list is used so the adapter still gets a list.
        if (orgs == null) {
            orgs = new ArrayList<>();
        }

        // Filter orgs if this is edit mode
        if (selectedOrgs.isEditMode()) {
            Long parentContext = selectedOrgs.getParentContext();

            // Entries are removed from the list passed to setOrgs itself, so the caller's list
            // loses them as well.
            Iterator<OrgDto> iter = orgs.iterator();
            while (iter.hasNext()) {
                OrgDto orgDto = iter.next();

                // Example with parent context 5: a top-level org with id 5 stays, one with id 7
                // goes; a child with parentId 5 stays, one with parentId 7 goes. The two tests
                // exclude each other, so remove is called at most once per entry.
                if (orgDto.getParentId() == null && !orgDto.getId().equals(parentContext)) {
                    iter.remove();
                }

                if (orgDto.getParentId() != null &&  !orgDto.getParentId().equals(parentContext)) {
                    iter.remove();
                }
            }

        }

        adapter = new HierarchicalOrgSelectionListItemAdapter(
                getContext(), paymentDialog, R.layout.fragment_select_orgs_org_list_item,
                orgs, orgSelectionContext);

        // Marks the orgs already held in the context as selected before the list is shown.
        adapter.preSetSelection(selectedOrgs);
        orgListView.setAdapter(adapter);

        progressBar.setVisibility(View.GONE);


        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // This local list hides the field of the same name; the appointment context is reached
        // below as this.selectedOrgs.
        List<OrgDto> selectedOrgs = adapter.getSelection();

        List<Long> selectedParentIds = new ArrayList<>();

        if (item.getItemId() == R.id.menu_approve_approve && CollectionUtil.isNotEmpty(selectedOrgs)) {
            // Collects the distinct top-level orgs behind the selection: a child adds its
            // parentId, a top-level org its own id. Selecting org 5 and a child of 5 gives [5]; a
            // child of 5 plus a child of 7 gives [5, 7], which is refused.
            for (OrgDto orgDto : selectedOrgs) {

                if (orgDto.getParentId() != null && !selectedParentIds.contains(orgDto.getParentId())) {
                    selectedParentIds.add(orgDto.getParentId());
                }

                if (orgDto.getParentId() == null && !selectedParentIds.contains(orgDto.getId())) {
                    selectedParentIds.add(orgDto.getId());
                }
            }

            // The check runs only for approve, so a mixed selection blocks no other menu item.
            if (selectedParentIds.size() > 1) {
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.info_only_one_org_selectable), Toast.LENGTH_SHORT)
                        .show();
                return true;
            }

            // The list has at least one entry here, because the selection is non-empty and its
            // first org always adds an id to the still-empty list.
            Long parentOrg = selectedParentIds.get(0);

            if (selectedOrgs != null && parentOrg != null) {
                // With no parent context set, any single top-level org is accepted; with one set,
                // picking a different top-level org is refused.
                if (this.selectedOrgs.getParentContext() != null && !this.selectedOrgs.getParentContext().equals(parentOrg)) {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.info_cannot_change_parentorg_context), Toast.LENGTH_SHORT)
                            .show();
                    return true;
                }
            }
        }

        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // An empty selection skips the checks above and is handed to the callback as it
                // is.
                fragmentCallback.onCloseFragment(false, selectedOrgs);
                resetNavigation();
                getFragmentManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Must be set before approve is pressed, since approve calls it without a null check.
     */
    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setOrgs(List<OrgDto> orgs) {
        this.orgs = orgs;
    }

    /**
     * Must be called before the view is created; onCreateView and approve both read this context.
     */
    public void setSelectedOrgs(CreateOrEditAppointmentOrgContext createOrEditAppointmentOrgContext) {
        this.selectedOrgs = createOrEditAppointmentOrgContext;

    }
}
