/*
 * Loads the substitute suggestions for every org in the context and lets the user pick several, up
 * to the number the payment plan includes. The caller sets the org context, the callback and the
 * earlier substitutes before the view is created. onCreateView sends the org ids through a
 * Retrofit callback, builds the adapter with the plan's limit and marks the earlier choices. The
 * approve action hands back the adapter's selection, the earlier choice while loading, or an empty
 * list, then pops the fragment.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.CreateAppointmentSubstituteListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.SubstitutesOfOrgSuggestionDto;
import rocks.konzertmeister.production.util.IdExtractorUtil;

/**
 * Picks the substitutes invited to an appointment among those suggested for the selected orgs.
 * The number is capped by the substitutes included in the org's plan.
 */
public class CreateOrUpdateAppointmentSubstituteSelectionFragment extends KmCancelApproveFragment {

    private FragmentCallback fragmentCallback;
    /**
     * Read twice: its org list gives the ids to query, and any one of its contexts gives the
     * payment plan whose limit applies.
     */
    private CreateOrEditAppointmentOrgContext orgContext;
    /**
     * May be null; on approve, null and an empty list both end up as an empty list.
     */
    private List<SubstitutesOfOrgSuggestionDto> selectedSubstitutes;

    /**
     * Stays null until a successful response, which the approve action uses to keep the earlier
     * choice.
     */
    private CreateAppointmentSubstituteListItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View view = inflater.inflate(R.layout.fragment_select_kmusers, container, false);
        ListView substituteList = view.findViewById(R.id.fragment_kmuser_selection_kmuser_list);
        ProgressBar progressBar = view.findViewById(R.id.fragement_kmuser_selection_progress);

        showProgess(progressBar);
        // Every org in the context is queried, not only the parent; for example, a context with
        // orgs 3 and 7 sends the ids [3, 7].
        List<Long> orgIds = new IdExtractorUtil<OrgDto>().extractIds(orgContext.getOrgList());
        // Retrofit delivers this callback on the Android main thread, so the list can be changed
        // directly inside it.
        appointmentRestService.getSubstitutesOfOrgSuggestion(orgIds, new Callback<List<SubstitutesOfOrgSuggestionDto>>() {
            @Override
            public void onResponse(Call<List<SubstitutesOfOrgSuggestionDto>> call, Response<List<SubstitutesOfOrgSuggestionDto>> response) {
                // Hidden before the checks, so every response, good or bad, removes the spinner.
                hideProgess(progressBar);
                // The response can arrive after the fragment left its activity.
                if (getActivity() == null || !checkSuccessAndHandleError(response)) {
                    return;
                }
                // A missing body is shown as an empty list instead of failing in the adapter.
                List<SubstitutesOfOrgSuggestionDto> substitutes = response.body() != null ? response.body() : new ArrayList<>();
                // A null limit means the plan sets none.
                Integer limit = orgContext.getAnyContext().getPaymentPlan().getNumIncludedSubstitutes();
                adapter = new CreateAppointmentSubstituteListItemAdapter(getActivity(),
                        R.layout.fragment_appointment_create_select_substitute_list_item, substitutes, limit);
                // The earlier choices are marked before the adapter is attached to the list.
                adapter.preselect(selectedSubstitutes);
                substituteList.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<SubstitutesOfOrgSuggestionDto>> call, Throwable t) {
                hideProgess(progressBar);
                // This branch covers requests that got no response at all; error status codes are
                // handled by the success check in onResponse.
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            // Before the suggestions arrive, the earlier choice is kept; no choice is an empty list.
            List<SubstitutesOfOrgSuggestionDto> selection = adapter != null ? adapter.getSelection() : selectedSubstitutes;
            // fragmentCallback must be set before the user can approve.
            fragmentCallback.onCloseFragment(false, selection != null ? selection : new ArrayList<>());
            resetNavigation();
            getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setOrgContext(CreateOrEditAppointmentOrgContext orgContext) {
        this.orgContext = orgContext;
    }

    public void setSelectedSubstitutes(List<SubstitutesOfOrgSuggestionDto> selectedSubstitutes) {
        this.selectedSubstitutes = selectedSubstitutes;
    }

    @Override
    public void onDestroy() {
        // Navigation is reset both on approve and here, so leaving by back or cancel restores it
        // too.
        resetNavigation();
        super.onDestroy();
    }
}
