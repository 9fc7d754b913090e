/*
 * Shows organisations as a two-level checklist in which root orgs (no parent) head their listed
 * sub-orgs, and keeps the chosen ids in selectedOrgIds. buildMap indexes the list once at
 * construction. getView draws each row, caches it in rowMap, and attaches either a payment-dialog
 * listener for locked orgs or a toggle listener. Toggling a root also selects or deselects its
 * children, and deselecting a child also deselects its root. Helpers reach rows through
 * getViewForId, which builds a row on demand. Callers read the result with getSelection or seed it
 * with preSetSelection.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.fragment.appointment.create.orgselection.OrgSelectionTabHostFragment;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.PaymentUtil;

public class HierarchicalOrgSelectionListItemAdapter extends ArrayAdapter<OrgDto> {

    private Context mContext;
    int layoutResourceId;

    /**
     * rowMap holds the latest row built for each org id. childMap has a key only for each root
     * org, listing the ids of its sub-orgs that are in the list. itemMap indexes every org by id.
     */
    Map<Long, View> rowMap = new HashMap<>();
    Map<Long, List<Long>> childMap = new HashMap<>();
    Map<Long, OrgDto> itemMap = new HashMap<>();

    List<OrgDto> orgs;

    private OrgSelectionTabHostFragment.OrgSelectionContext orgSelectionContext;

    private PaymentDialog paymentDialog;

    private List<Long> selectedOrgIds = new ArrayList<>();

    public HierarchicalOrgSelectionListItemAdapter(Context mContext,
                                                   PaymentDialog paymentDialog,
                                                   int layoutResourceId,
                                                   List<OrgDto> orgs,
                                                   OrgSelectionTabHostFragment.OrgSelectionContext orgSelectionContext) {
        super(mContext, layoutResourceId, orgs);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.orgs = orgs;

        this.paymentDialog = paymentDialog;

        this.orgSelectionContext = orgSelectionContext;
        buildMap(orgs);
    }

    /**
     * Two passes, so a child listed before its parent still finds the parent's entry. Example:
     * root 1, child 2 of 1 and child 3 of 9 give childMap {1: [2]}. Org 3 is dropped because its
     * parent 9 is not a listed root, and grandchildren are never entered.
     */
    private void buildMap(List<OrgDto> orgs) {

        for (OrgDto org : orgs) {
            itemMap.put(org.getId(), org);
            if (org.getParentId() == null) {
                childMap.put(org.getId(), new ArrayList<>());
            }
        }

        for (OrgDto org : orgs) {
            if (org.getParentId() == null) {
                continue;
            }
            if (childMap.containsKey(org.getParentId())) {
                List<Long> children = childMap.get(org.getParentId());
                children.add(org.getId());
            }
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        OrgDto value = orgs.get(position);

        TextView orgCheck = row.findViewById(R.id.fragment_select_orgs_check);
        TextView orgParentName = row.findViewById(R.id.fragment_select_orgs_parent_name);
        ImageView orgCheckIcon = row.findViewById(R.id.fragment_select_orgs_check_icon);
        ImageView proBadge = row.findViewById(R.id.fragment_select_orgs_pro_icon);
        ImageView selectAllIcon = row.findViewById(R.id.fragment_select_orgs_select_all_suborg_icon);

        orgCheck.setText(value.getName());
        orgCheck.setTag(value.getId());

        // The select-all icon selects this org's children without selecting the org itself.
        selectAllIcon.setOnClickListener(view -> {
            selectAllSubOrgsOnParentOrgClick(value.getId());
        });

        // Rows are rebuilt from scratch, so the check icon is restored from selectedOrgIds.
        if (selectedOrgIds.contains(value.getId())) {
            orgCheckIcon.setVisibility(View.VISIBLE);
        }
        else {
            orgCheckIcon.setVisibility(View.INVISIBLE);
        }

        // Overwrites any older row for the same id, so the select helpers update the row that was
        // built most recently.
        rowMap.put(value.getId(), row);

        // True for root orgs and for sub-orgs whose parent is a listed root. False for orphaned
        // sub-orgs, which instead show their parent's name above them.
        boolean parentOrgIsAvailable = false;
        if (value.getParentId() == null) {
            parentOrgIsAvailable = true;
        } else {
            parentOrgIsAvailable = childMap.containsKey(value.getParentId());
        }

        if (parentOrgIsAvailable) {
            orgParentName.setVisibility(View.GONE);
        } else if (!parentOrgIsAvailable && value.getParentId() != null){
            orgParentName.setVisibility(View.VISIBLE);
            orgParentName.setText(value.getParentName());

            MarginLayoutParams lp = (MarginLayoutParams) orgParentName.getLayoutParams();
            lp.leftMargin = 50;

        }

        // Sub-orgs under a listed root are indented to 100 with no select-all icon; roots and
        // orphaned sub-orgs are bold at margin 50.
        if (parentOrgIsAvailable && value.getParentId() != null){
            MarginLayoutParams lp = (MarginLayoutParams) orgCheck.getLayoutParams();
            lp.leftMargin = 100;
            selectAllIcon.setVisibility(View.GONE);
        } else {
            orgCheck.setTypeface(Typeface.DEFAULT_BOLD);
            MarginLayoutParams lp = (MarginLayoutParams) orgCheck.getLayoutParams();
            lp.leftMargin = 50;
            selectAllIcon.setVisibility(View.VISIBLE);
        }

        // Also hides select-all for roots with no listed children and for every org that is not a
        // childMap key.
        if (!childMap.containsKey(value.getId()) || childMap.containsKey(value.getId()) && CollectionUtil.isEmpty(childMap.get(value.getId()))) {
            selectAllIcon.setVisibility(View.GONE);
        }

        // Locked orgs get the pro badge and a click that opens the matching payment dialog instead
        // of toggling. Message and poll selection check pro availability, and appointment
        // selection checks the plan's create-appointment flag. Any other context falls to the
        // toggle branch.
        if ((orgSelectionContext == OrgSelectionTabHostFragment.OrgSelectionContext.MESSAGE || orgSelectionContext == OrgSelectionTabHostFragment.OrgSelectionContext.POLL) && !PaymentUtil.isProAvailable(value)) {
            proBadge.setVisibility(View.VISIBLE);
            orgCheck.setTextColor(getContext().getResources().getColor(R.color.orgLocked));
            row.setOnClickListener(view -> {paymentDialog.showProNotAvailable(value, mContext);});
        }else if (orgSelectionContext == OrgSelectionTabHostFragment.OrgSelectionContext.APPOINTMENT && BoolUtil.isFalse(value.getPaymentPlan().getCreateAppointmentAvailable())) {
            proBadge.setVisibility(View.VISIBLE);
            orgCheck.setTextColor(getContext().getResources().getColor(R.color.orgLocked));
            row.setOnClickListener(view -> {paymentDialog.showCreateAppointmentNotAvailable(value, mContext);});
        } else {
            proBadge.setVisibility(View.GONE);

            boolean finalParentOrgIsAvailable = parentOrgIsAvailable;
            row.setOnClickListener(view -> {

                TextView clickedOrgCheck = view.findViewById(R.id.fragment_select_orgs_check);
                ImageView clickedOrgCheckIcon = view.findViewById(R.id.fragment_select_orgs_check_icon);

                // The id comes from the clicked view's tag, set in getView.
                Long clickedOrgId = (Long) clickedOrgCheck.getTag();

                if (!selectedOrgIds.contains(clickedOrgId)) {
                    selectedOrgIds.add(clickedOrgId);
                    clickedOrgCheckIcon.setVisibility(View.VISIBLE);

                    // Selecting a root also selects all its listed children; a sub-org is added
                    // alone.
                    if(finalParentOrgIsAvailable && childMap.containsKey(clickedOrgId)) {
                        selectAllSubOrgsOnParentOrgClick(clickedOrgId);
                    }

                    if(finalParentOrgIsAvailable && !childMap.containsKey(clickedOrgId)) {
                    }
                }
                else {
                    selectedOrgIds.remove(clickedOrgId);
                    clickedOrgCheckIcon.setVisibility(View.INVISIBLE);

                    // Deselecting a root clears its children, and deselecting a sub-org under a
                    // listed root also clears the root's check. Orphaned sub-orgs affect only
                    // themselves.
                    if(finalParentOrgIsAvailable && childMap.containsKey(clickedOrgId)) {
                        deselectAllSubOrgsOnParentOrgClick(clickedOrgId);
                    } else if(finalParentOrgIsAvailable && !childMap.containsKey(clickedOrgId)) {
                        deselectParentOrgOnSubOrgDeselected(clickedOrgId);
                    }
                }
            });
        }
        return row;
    }

    /**
     * Returns null, not an empty list, when nothing is selected; otherwise the orgs come back in
     * the order they were selected.
     */
    public List<OrgDto> getSelection() {

        List<OrgDto> resultOrgs = null;

        if (selectedOrgIds == null || selectedOrgIds.size() <= 0) {
            return resultOrgs;
        }

        resultOrgs = new ArrayList<>();
        for (Long id : selectedOrgIds) {
            resultOrgs.add(itemMap.get(id));
        }
        return resultOrgs;
    }

    public void preSetSelection(CreateOrEditAppointmentOrgContext orgContext) {

        // Only list-style contexts preselect, and orgs not in this adapter's list are skipped.
        // Selecting here does not cascade to children.
        if (orgContext != null && orgContext.isOrgListContext()) {
            for (OrgDto org : orgContext.getOrgs()) {
                if (itemMap.containsKey(org.getId())) {
                    selectItem(getViewForId(org.getId()));
                }
            }
        }
    }


    /**
     * Shows the icon even if the id was already selected, but never adds the id twice.
     */
    private void selectItem(View itemView) {
        TextView orgCheck = itemView.findViewById(R.id.fragment_select_orgs_check);
        ImageView orgCheckIcon = itemView.findViewById(R.id.fragment_select_orgs_check_icon);

        orgCheckIcon.setVisibility(View.VISIBLE);
        Long clickedOrgId = (Long) orgCheck.getTag();

        if (!selectedOrgIds.contains(clickedOrgId)) {
            selectedOrgIds.add(clickedOrgId);
        }
    }

    private void deselectItem(View itemView) {
        TextView orgCheck = itemView.findViewById(R.id.fragment_select_orgs_check);
        ImageView orgCheckIcon = itemView.findViewById(R.id.fragment_select_orgs_check_icon);

        orgCheckIcon.setVisibility(View.INVISIBLE);
        Long clickedOrgId = (Long) orgCheck.getTag();
        // The id is a Long, so this removes by value; an id not present leaves the list unchanged.
        selectedOrgIds.remove(clickedOrgId);
    }

    private void selectAllSubOrgsOnParentOrgClick(Long parentOrgId) {
        List<Long> clickedChildOrgIds = childMap.get(parentOrgId);
        if (clickedChildOrgIds != null && !clickedChildOrgIds.isEmpty()) {
            for (Long orgId : clickedChildOrgIds) {
                View childView = getViewForId(orgId);
                selectItem(childView);
            }
        }
    }

    private void deselectAllSubOrgsOnParentOrgClick(Long parentOrgId) {
        List<Long> clickedChildOrgIds = childMap.get(parentOrgId);
        if (clickedChildOrgIds != null && !clickedChildOrgIds.isEmpty()) {
            for (Long orgId : clickedChildOrgIds) {
                View childView = getViewForId(orgId);
                deselectItem(childView);
            }
        }
    }

    private void deselectParentOrgOnSubOrgDeselected(Long selectedOrgId) {

        // Each org has one parentId, so at most one root lists it, and the loop stops at the first
        // match.
        for (Long parentOrgId : childMap.keySet()) {

            List<Long> children = childMap.get(parentOrgId);
            if (children.contains(selectedOrgId)) {

                View parentView = getViewForId(parentOrgId);

                deselectItem(parentView);
                break;
            }
        }
    }

    private View getViewForId(Long selectedOrgId) {

        // Rows not yet drawn are built through getView with a null parent, which also stores them
        // in rowMap and sets up their listeners.
        View view = rowMap.get(selectedOrgId);
        if (view == null) {
            int position = getPositionOfOrg(selectedOrgId);
            view = getView(position, null, null);
        }

        return view;
    }

    private int getPositionOfOrg(Long selectedOrgId) {
        // Linear search over orgs, comparing ids with equals because they are boxed Longs.
        int pos = 0;
        for (OrgDto org : orgs) {
            if (org.getId().equals(selectedOrgId)) {
                return pos;
            }
            pos++;
        }
        return 0;
    }
}
