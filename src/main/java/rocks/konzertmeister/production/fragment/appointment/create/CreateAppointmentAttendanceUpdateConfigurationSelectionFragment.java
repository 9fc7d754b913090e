/*
 * Builds an attendance-update configuration, a set of attendance states plus a set of member ids,
 * while an appointment is created or edited. The host must call setSelectedOrgs before the view is
 * created and setFragmentCallback before approval; setPreselectedConfig is optional and restores
 * earlier choices. onCreateView checks the chips for preselected states, loads candidate members
 * for the selected orgs' ids and fills a selection adapter, preselecting earlier members. On
 * approve, onOptionsItemSelected turns the chip and member selection into an
 * AppointmentAttendanceUpdateConfigDto, hands it to the callback and pops this fragment off the
 * back stack.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmUserSelectionListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.appointment.AppointmentAttendanceUpdateConfigDto;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class CreateAppointmentAttendanceUpdateConfigurationSelectionFragment extends KmCancelApproveFragment {

    /**
     * This stays null until the candidate request succeeds while the fragment is attached;
     * onOptionsItemSelected treats that null as not loaded.
     */
    private KmUserSelectionListItemAdapter kmUserSelectionListItemAdapter;
    /**
     * Each chip stands for one AttendanceState: attending for POSITIVE, maybe for MAYBE,
     * unattending for NEGATIVE.
     */
    private Chip radioAppointmentMessageAttending, radioAppointmentMessageMaybe, radioAppointmentMessageUnatteding;
    private ListView membersListView;
    private ProgressBar progressBar;
    private FragmentCallback fragmentCallback;
    /**
     * This must be set before onCreateView, which iterates its org list without a null check.
     */
    private CreateOrEditAppointmentOrgContext selectedOrgs;
    /**
     * When this is null, no chip is checked here and no member is preselected.
     */
    private AppointmentAttendanceUpdateConfigDto preselectedConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View v = inflater.inflate(R.layout.fragment_appointment_create_select_attendance_update_config, container, false);
        progressBar = v.findViewById(R.id.progress);
        membersListView = v.findViewById(R.id.fragment_attendance_update_members_list);

        radioAppointmentMessageAttending = v.findViewById(R.id.optionAttending);
        radioAppointmentMessageMaybe = v.findViewById(R.id.optionMaybe);
        radioAppointmentMessageUnatteding = v.findViewById(R.id.optionUnattending);

        // One chip is checked for each state in the earlier config; a repeated state just checks
        // the same chip again.
        if (preselectedConfig != null) {
            for (AttendanceState attendanceState : preselectedConfig.getStates()) {
                switch (attendanceState) {
                    case POSITIVE:
                        radioAppointmentMessageAttending.setChecked(true);
                        break;
                    case MAYBE:
                        radioAppointmentMessageMaybe.setChecked(true);
                        break;
                    case NEGATIVE:
                        radioAppointmentMessageUnatteding.setChecked(true);
                        break;
                }
            }
        }

        // The progress bar is hidden again on every outcome of the request below: error status,
        // success and network failure.
        showProgess(progressBar);

        // Example: orgs with ids 4 and 9 produce the list [4, 9], and a single request fetches
        // candidates for both.
        List<Long> orgIds = new ArrayList<>();
        for (OrgDto org : selectedOrgs.getOrgList()) {
            orgIds.add(org.getId());
        }

        orgRestService.getAttendanceUpdateConfigCandidates(orgIds, new Callback<List<KmUserDto>>() {
            @Override
            public void onResponse(Call<List<KmUserDto>> call, Response<List<KmUserDto>> response) {
                // On an error status the progress bar is hidden and the adapter stays null, so
                // approval keeps returning false.
                if (!response.isSuccessful()) {
                    hideProgess(progressBar);
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                List<KmUserDto> kmUserDtoList = response.body();
                // A missing body is treated as no candidates, so the list shows empty instead of
                // failing.
                if (kmUserDtoList == null) {
                    kmUserDtoList = new ArrayList<>();
                }

                // The response can arrive after the fragment has left its activity. In that case
                // no adapter is built, but the progress bar is still hidden below.
                if (getActivity() != null) {
                    kmUserSelectionListItemAdapter = new KmUserSelectionListItemAdapter(getActivity(), R.layout.fragment_select_member_list_item, kmUserDtoList, localStorage.getLoggedInUser());
                    membersListView.setAdapter(kmUserSelectionListItemAdapter);
                    // Only candidates whose id appears in the earlier config are preselected.
                    // Example: earlier ids [3, 7] and candidates 3 and 5 preselect member 3 alone,
                    // so id 7 is not carried into the new selection.
                    if (preselectedConfig != null && preselectedConfig.getKmUserIds() != null) {
                        List<KmUserDto> preselectedMembers = new ArrayList<>();
                        for (KmUserDto member : kmUserDtoList) {
                            if (preselectedConfig.getKmUserIds().contains(member.getId())) {
                                preselectedMembers.add(member);
                            }
                        }
                        kmUserSelectionListItemAdapter.preselect(preselectedMembers);
                    }
                }

                hideProgess(progressBar);
            }

            @Override
            public void onFailure(Call<List<KmUserDto>> call, Throwable t) {
                hideProgess(progressBar);
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });

        return v;
    }

    /**
     * Only the approve item is handled here; every other item falls through to the base fragment.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // Until the candidates are loaded there is nothing to approve.
                if (kmUserSelectionListItemAdapter == null) {
                    return false;
                }
                // Once loaded, there are three outcomes. If a state is checked but no member is selected, the
                // screen stays open with a hint. If members are selected, the config gets the
                // checked states, possibly none. If neither is chosen, an empty config is
                // returned.
                if ((radioAppointmentMessageAttending.isChecked() || radioAppointmentMessageMaybe.isChecked() || radioAppointmentMessageUnatteding.isChecked()) &&
                        (kmUserSelectionListItemAdapter.getSelection() == null || kmUserSelectionListItemAdapter.getSelection().isEmpty())) {
                    Toast.makeText(getContext(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (kmUserSelectionListItemAdapter.getSelection() != null && !kmUserSelectionListItemAdapter.getSelection().isEmpty()) {
                    // Example: Maybe checked with two members selected gives states [MAYBE] plus
                    // the ids of those two members, extracted by IdExtractorUtil.
                    AppointmentAttendanceUpdateConfigDto config = new AppointmentAttendanceUpdateConfigDto();

                    if (radioAppointmentMessageAttending.isChecked()) {
                        config.getStates().add(AttendanceState.POSITIVE);
                    }

                    if (radioAppointmentMessageMaybe.isChecked()) {
                        config.getStates().add(AttendanceState.MAYBE);
                    }

                    if (radioAppointmentMessageUnatteding.isChecked()) {
                        config.getStates().add(AttendanceState.NEGATIVE);
                    }

                    IdExtractorUtil idExtractorUtil = new IdExtractorUtil();
                    config.setKmUserIds(idExtractorUtil.extractIds(kmUserSelectionListItemAdapter.getSelection()));

                    // The callback receives the config, with false as its first argument, before
                    // navigation is reset and this fragment is popped.
                    fragmentCallback.onCloseFragment(false, config);
                    resetNavigation();

                    getFragmentManager().popBackStack();
                    return true;
                } else {
                    // When nothing was chosen, a fresh config with no added states or member ids
                    // is handed back rather than null.
                    fragmentCallback.onCloseFragment(false, new AppointmentAttendanceUpdateConfigDto());
                    resetNavigation();

                    getFragmentManager().popBackStack();
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This must be set before approval, which calls the callback without a null check.
     */
    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setSelectedOrgs(CreateOrEditAppointmentOrgContext selectedOrgs) {
        this.selectedOrgs = selectedOrgs;
    }

    public void setPreselectedConfig(AppointmentAttendanceUpdateConfigDto preselectedConfig) {
        this.preselectedConfig = preselectedConfig;
    }
}
