package rocks.konzertmeister.production.fragment.appointment.create.orgselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.SelectOrgPagerAdapter;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.layout.SlidingTabLayout;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;

/**
 * Hosts the org tab and the group tab. The callback and selectedOrgs reach the pages only through
 * the pager adapter built in onCreateView, so they must be set before that. The selection context
 * also goes there, and is kept in the arguments of this host and of each page.
 */
public class OrgSelectionTabHostFragment extends KmFragment {

    private SlidingTabLayout tabs;
    private ViewPager viewPager;
    private FragmentCallback fragmentCallback;
    private CreateOrEditAppointmentOrgContext selectedOrgs;
    private SelectOrgPagerAdapter selectOrgPagerAdapter;
    private OrgSelectionContext selectionContext;

    static final String ARG_SELECTION_CONTEXT = "selectionContext";

    /**
     * The framework re-creates fragments through this constructor; selectionContext then comes
     * back from the arguments in onCreateView.
     */
    public OrgSelectionTabHostFragment() {}

    public OrgSelectionTabHostFragment(final OrgSelectionContext context) {
        this.selectionContext = context;
        final Bundle args = new Bundle();
        args.putSerializable(ARG_SELECTION_CONTEXT, context);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (getArguments() != null) {
            selectionContext = (OrgSelectionContext) getArguments().getSerializable(ARG_SELECTION_CONTEXT);
        }
        final View rootView = inflater.inflate(R.layout.fragment_group_details, container, false);
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();

        final String submenus[] = {resolveString(R.string.sw_org), resolveString(R.string.sw_group)};

        // Titles are in org, group order; 2 is the page count.
        selectOrgPagerAdapter = new SelectOrgPagerAdapter(getChildFragmentManager(), submenus, 2, fragmentCallback, selectedOrgs, selectionContext);

        viewPager = rootView.findViewById(R.id.fragment_group_details_pager);
        viewPager.setAdapter(selectOrgPagerAdapter);

        // Assiging the Sliding Tab Layout View
        tabs = rootView.findViewById(R.id.fragment_group_details_tabs);
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(viewPager);

        return rootView;
    }

    public void setFragmentCallback(final FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setSelectedOrgs(final CreateOrEditAppointmentOrgContext context) {
        this.selectedOrgs = context;
    }

    /**
     * MESSAGE switches both tabs to message endpoints; MESSAGE and POLL also limit the org tab to
     * one top-level org.
     */
    public enum OrgSelectionContext {
        APPOINTMENT,
        MESSAGE,
        POLL
    }

}
