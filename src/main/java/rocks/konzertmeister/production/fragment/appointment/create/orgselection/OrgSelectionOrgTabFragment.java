/*
 * Lists organisations, several of which may be chosen, and returns the chosen list through the
 * fragment callback on approve once it passes several checks. onCreateView reads the selection
 * context from the arguments and requests either message suggestions or the orgs the user leads.
 * The response handler keeps the list in orgs, narrows it in edit mode, builds the hierarchical
 * adapter with the earlier selection and hides the progress bar. onOptionsItemSelected then
 * validates the adapter's selection against the context and against selectedOrgs before closing.
 * The callback and selectedOrgs must be set before the view is created.
 */
package rocks.konzertmeister.production.fragment.appointment.create.orgselection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.HierarchicalOrgSelectionListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment.OrgSelectionContext;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.CollectionUtil;

public class OrgSelectionOrgTabFragment extends KmCancelApproveFragment {

    private FragmentCallback fragmentCallback;
    private ListView orgListView;
    private HierarchicalOrgSelectionListItemAdapter adapter;
    private List<OrgDto> orgs;
    private ProgressBar progressBar;
    private OrgSelectionContext orgSelectionContext;
    private CreateOrEditAppointmentOrgContext selectedOrgs;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        if (getArguments() != null) {
            orgSelectionContext = (OrgSelectionContext) getArguments().getSerializable(OrgSelectionTabHostFragment.ARG_SELECTION_CONTEXT);
        }
        setupToolbar(null, null);
        final View rootView = inflater.inflate(R.layout.fragment_select_orgs, container, false);

        orgListView = rootView.findViewById(R.id.fragment_org_selection_org_list);
        progressBar = rootView.findViewById(R.id.fragement_org_selection_progress);

        // Only MESSAGE uses the suggestions; APPOINTMENT, POLL and a null context ask for the orgs
        // where the logged-in user is a leader.
        if (orgSelectionContext == OrgSelectionContext.MESSAGE) {
            orgRestService.getOrgSuggestionsForMessageCreation(getOrgCallback());
        }
        else {
            orgRestService.getOrgsWhereLoggedInUserIsLeader(getOrgCallback());
        }

        return rootView;
    }

    private Callback<List<OrgDto>> getOrgCallback() {
        final Context context = getContext();

        return new Callback<List<OrgDto>>() {
            @Override
            public void onResponse(Call<List<OrgDto>> call, Response<List<OrgDto>> response) {
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(context).handleError();
                    return;
                }
                orgs = response.body();
                // A null body becomes an empty list, so both the filtering and the adapter get a
                // list.
                if (orgs == null) {
                    orgs = new ArrayList<>();
                }

                if (selectedOrgs.isEditMode()) {
                    // im edit-mode wird die auswahl der orgs eingeschränkt.
                    if (selectedOrgs.umbrellaOrgsSelected()) {
                        // wenn umbrella betroffen ist, kann man nur die childs dieser umbrella sehen.
                        final String selectedUmbrellaId = selectedOrgs.getAnyContext().getUmbrellaOrgId();
                        // An org with no umbrella id is always dropped here, as is any org under a
                        // different umbrella.
                        final Iterator<OrgDto> it = orgs.iterator();
                        while (it.hasNext()) {
                            OrgDto org = it.next();
                            if (org.getUmbrellaOrgId() == null || !org.getUmbrellaOrgId().equals(selectedUmbrellaId)) {
                                it.remove();
                            }
                        }
                    }
                    else {
                        // es wird ein parent / child referenziert. nur der parent und dessen childs bleiben sichtbar.
                        final Long selectedParentId = selectedOrgs.getParentContext();

                        // Example with selected parent 10: top-level org 10 stays, top-level 11
                        // goes, child 20 of parent 10 stays and child 21 of parent 11 goes.
                        final Iterator<OrgDto> it = orgs.iterator();
                        while (it.hasNext()) {
                            OrgDto org = it.next();
                            if (org.getParentId() == null && !org.getId().equals(selectedParentId)) {
                                it.remove();
                            }
                            // This condition and the one above can't both hold for the same org,
                            // so remove is called at most once per element.
                            if (org.getParentId() != null && !org.getParentId().equals(selectedParentId)) {
                                it.remove();
                            }
                        }
                    }
                }

                adapter = new HierarchicalOrgSelectionListItemAdapter(context, paymentDialog, R.layout.fragment_select_orgs_org_list_item, orgs, orgSelectionContext);
                // Restores the earlier selection after the list has been filtered, so only orgs
                // still listed can show as chosen.
                adapter.preSetSelection(selectedOrgs);
                orgListView.setAdapter(adapter);
                // The bar is hidden only after a successful response; on an error or a failure it
                // stays visible.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<OrgDto>> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Until the first successful response there is no adapter, so no check runs and the item
        // falls through to the superclass.
        if (adapter == null) {
            return super.onOptionsItemSelected(item);
        }
        final List<OrgDto> selectedItems = adapter.getSelection();
        // Each selected org is mapped to its top-level org: a child maps to its parentId, and a
        // top-level org maps to its own id. Each id is added once. Example: two children of 10
        // plus top-level 12 give [10, 12].
        final List<Long> umbrellaAndParentOrgIds = new ArrayList<>();
        // These checks run before the item id is read, so they apply to every menu item; with an
        // empty or null selection all of them are skipped.
        if (CollectionUtil.isNotEmpty(selectedItems)) {
            for (OrgDto tmp : selectedItems) {
                if (tmp.getParentId() != null && !umbrellaAndParentOrgIds.contains(tmp.getParentId())) {
                    umbrellaAndParentOrgIds.add(tmp.getParentId());
                }
                if (tmp.getParentId() == null && !umbrellaAndParentOrgIds.contains(tmp.getId())) {
                    umbrellaAndParentOrgIds.add(tmp.getId());
                }
            }

            // Messages and polls allow only one top-level org. With [10, 12] from the example
            // above, the toast is shown and the item is consumed without closing.
            if ((orgSelectionContext == OrgSelectionContext.MESSAGE || orgSelectionContext == OrgSelectionContext.POLL) && umbrellaAndParentOrgIds.size() > 1) {
                Toast.makeText(getActivity(), getResources().getString(R.string.info_only_one_org_selectable), Toast.LENGTH_SHORT).show();
                return true;
            }

            if (selectedOrgs != null && selectedOrgs.isEditMode()) {
                // es darf nicht unstatthaft löschen stattfinden
                for (Long org : selectedOrgs.getParentOrgIds()) {
                    // Each top-level id from the earlier selection must still be covered, either
                    // as a selected top-level org or as the parent of a selected child. Example:
                    // earlier ids [10] and a selection holding only top-level 12 leave 10
                    // uncovered, so the toast appears and nothing closes.
                    boolean removeable = true;
                    for (OrgDto selected : selectedItems) {
                        if (selected.getParentId() == null && selected.getId().equals(org)) {
                            removeable = false;
                        }
                        if (selected.getParentId() != null && selected.getParentId().equals(org)) {
                            removeable = false;
                        }
                    }
                    if (removeable) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.info_umbrella_parent_org_cannot_be_removed), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
            }

            // Every ordered pair of distinct selected orgs is compared. The flag is set when both
            // have umbrella ids that differ, or when exactly one has an umbrella id (caught in the
            // order where it comes first). It is also set when neither has one and both are
            // children of different parents, or when neither has one and both are distinct
            // top-level orgs. A top-level org paired with a child, both without an umbrella id,
            // leaves it unset.
            boolean differentIds = false;

            for (OrgDto tmp : selectedItems) {
                for (OrgDto tmp2 : selectedItems) {
                    // Equal ids mean the same org, so the pair is skipped.
                    if (tmp.getId().equals(tmp2.getId())) {
                        continue;
                    }
                    if (tmp.getUmbrellaOrgId() != null && tmp2.getUmbrellaOrgId() != null) {
                        if (!tmp.getUmbrellaOrgId().equals(tmp2.getUmbrellaOrgId())) {
                            differentIds = true;
                        }
                    }
                    if (tmp.getUmbrellaOrgId() != null && tmp2.getUmbrellaOrgId() == null) {
                        differentIds = true;
                    }

                    if (tmp.getUmbrellaOrgId() == null && tmp2.getUmbrellaOrgId() == null) {
                        if (tmp.getParentId() != null && tmp2.getParentId() != null) {
                            if (!tmp.getParentId().equals(tmp2.getParentId())) {
                                differentIds = true;
                            }
                        }
                        else if (tmp.getParentId() == null && tmp2.getParentId() == null) {
                            if (!tmp.getId().equals(tmp2.getId())) {
                                differentIds = true;
                            }
                        }
                    }
                }
            }

            if (differentIds) {
                final Snackbar tmp = Snackbar.make(getView(), getResources().getString(R.string.info_only_umbrella_org_selectable), Snackbar.LENGTH_SHORT);
                TextView textView = tmp.getView().findViewById(R.id.snackbar_text);
                // Lets the message wrap over up to four lines in the snackbar.
                textView.setMaxLines(4);
                tmp.show();
                return true;
            }
        }

        int id = item.getItemId();
        if (id == R.id.menu_approve_approve) {
            // The callback receives whatever list the adapter returned, including when nothing is
            // selected. The tab host's entry is then popped from the manager that holds it,
            // closing both tabs.
            fragmentCallback.onCloseFragment(false, selectedItems);
            resetNavigation();
            getParentFragment().getFragmentManager().popBackStack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setSelectedOrgs(CreateOrEditAppointmentOrgContext context) {
        this.selectedOrgs = context;
    }

    /**
     * Also stored in the arguments, so onCreateView can restore it after the fragment is
     * re-created.
     */
    public void setOrgSelectionContext(OrgSelectionContext orgSelectionContext) {
        this.orgSelectionContext = orgSelectionContext;
        final Bundle args = new Bundle();
        args.putSerializable(OrgSelectionTabHostFragment.ARG_SELECTION_CONTEXT, orgSelectionContext);
        setArguments(args);
    }
}
