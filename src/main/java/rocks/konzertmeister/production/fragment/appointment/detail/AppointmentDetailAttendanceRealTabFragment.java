/*
 * Lets a user mark which members actually attended the selected appointment and saves that to the
 * server. Attendance groups are fetched through AttendanceRealRestService and kept in
 * attendanceGroups. An expandable list, backed by AttendanceRealGroupListItemAdapter, shows them
 * with every group expanded. Two checkboxes select all members, or only those who replied
 * positively. The adapter reports selection changes back so the select-all box stays in step.
 * Saving writes an attending flag onto every user's attendance record in the cached groups and
 * sends all of them. After a successful save the groups are reloaded, which rebuilds the adapter
 * from the server's state.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.AttendanceRealGroupListItemAdapter;
import rocks.konzertmeister.production.adapter.callback.MultiSelectionChangedCallback;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.model.attendancereal.AttendanceRealDto;
import rocks.konzertmeister.production.model.attendancereal.AttendanceRealGroupDto;
import rocks.konzertmeister.production.model.attendancereal.KmUserWithAttendanceRealDto;
import rocks.konzertmeister.production.service.rest.AttendanceRealRestService;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.PaymentUtil;

public class AppointmentDetailAttendanceRealTabFragment extends KmFragment {

    private ExpandableListView attendanceRealGroupListView;

    /**
     * Stays null until groups have been loaded, so both checkbox listeners and the save action
     * check it first.
     */
    private AttendanceRealGroupListItemAdapter adapter;

    /**
     * Is handed to the adapter at construction and is not touched directly here.
     */
    private TextView selectedAllCount;
    private CheckBox selectAllCheckbox;
    private CheckBox preselectedPositiveCheckbox;

    private ProgressBar progressBar;

    private MenuItem saveMenuItem;

    private int selectAllCount = 0;

    /**
     * Null means not yet loaded. After loading it holds the same group objects the adapter shows,
     * and save edits their attendance records in place.
     */
    private List<AttendanceRealGroupDto> attendanceGroups;

    @Inject
    AttendanceRealRestService attendanceRealRestService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_appointment_details_tab_attendancereal, container, false);
        setHasOptionsMenu(true);

        ((KmApplication) getActivity().getApplication()).appComponent.inject(this);

        progressBar = rootView.findViewById(R.id.progress);
        attendanceRealGroupListView = rootView.findViewById(R.id.appointment_details_attendancereal_list);

        selectedAllCount = rootView.findViewById(R.id.selected_all_attreal_count);
        selectAllCheckbox = rootView.findViewById(R.id.select_all_checkbox);
        preselectedPositiveCheckbox = rootView.findViewById(R.id.preselect_positive_checkbox);

        // The list lives only in this field and is never written to the bundle. It survives only
        // while this fragment instance is kept. In that case the view is rebuilt from the cached
        // list with no network call.
        if (attendanceGroups == null) {
            loadAttendanceRealGroups();
        } else {
            adapter = new AttendanceRealGroupListItemAdapter(getContext(),
                    R.layout.fragment_appointment_details_tab_attendancereal_list_item,
                    attendanceGroups,
                    selectedAllCount,
                    localStorage.getLoggedInUser(),
                    localStorage.getSelectedAppointment().getUmbrellaOrgId() != null,
                    getMultiSelectionChangedCallback());

            // Sets the initial selection from the loaded data before the adapter is attached, so
            // the first draw already shows it.
            adapter.prefillSelection(attendanceGroups);
            attendanceRealGroupListView.setAdapter(adapter);

            for (int i = 0; i < adapter.getGroupCount(); i++) {
                attendanceRealGroupListView.expandGroup(i);
            }
        }

        // only react to changes made by the user, not programmatic ones
        selectAllCheckbox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            // The adapter is null while the first load is still running, so ticking the box then
            // has no effect.
            if (isChecked) {
                if (adapter != null) {
                    adapter.selectAll();
                }
            } else {
                if (adapter != null) {
                    adapter.unselectAll();
                }
            }
        }));

        preselectedPositiveCheckbox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (!buttonView.isPressed() || adapter == null) {
                return;
            }
            if (isChecked) {
                adapter.selectPositiveReply();
            } else {
                adapter.unselectPositiveReply();
            }
        }));

        return rootView;
    }

    private MultiSelectionChangedCallback getMultiSelectionChangedCallback() {
        // The argument is true when members were added and false when any were removed. Example:
        // with 6 members and 5 selected, selecting the sixth makes 6 == 6 and ticks select-all.
        // Unselecting anyone clears it. These setChecked calls are not presses, so the isPressed
        // guard stops them from running selectAll or unselectAll again.
        return (selectionChanged) -> {
            if (selectionChanged) {
                if (adapter.getNumberOfSelected() == adapter.getNumberOfAll()) {
                    selectAllCheckbox.setChecked(true);
                }
            } else {
                selectAllCheckbox.setChecked(false);
            }
        };
    }

    private void loadAttendanceRealGroups() {
        // Every path through the callbacks below hides this progress bar again, whether the
        // request succeeds, returns an error status or fails.
        showProgess(progressBar);

        attendanceRealRestService.getAttendanceRealsForAppointment(localStorage.getSelectedAppointment().getId(), new Callback<List<AttendanceRealGroupDto>>() {
            @Override
            public void onResponse(Call<List<AttendanceRealGroupDto>> call, Response<List<AttendanceRealGroupDto>> response) {
                if (!response.isSuccessful()) {
                    hideProgess(progressBar);
                    // getActivity is null once the fragment is detached, so the error dialog is
                    // shown only while attached.
                    if (getActivity() != null) {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                    return;
                }

                attendanceGroups = response.body();

                // A successful response with no body is treated as an empty list, so later loops
                // over attendanceGroups never meet null.
                if (attendanceGroups == null) {
                    attendanceGroups = new ArrayList<>();
                }

                // The adapter is built and attached only while the fragment is attached. The data
                // is still cached in attendanceGroups for a later onCreateView.
                if (getActivity() != null) {
                    adapter = new AttendanceRealGroupListItemAdapter(getContext(),
                            R.layout.fragment_appointment_details_tab_attendancereal_list_item,
                            attendanceGroups,
                            selectedAllCount,
                            localStorage.getLoggedInUser(),
                            localStorage.getSelectedAppointment().getUmbrellaOrgId() != null, getMultiSelectionChangedCallback());

                    adapter.prefillSelection(attendanceGroups);

                    attendanceRealGroupListView.setAdapter(adapter);

                    // Expands every group so all members are visible without tapping group
                    // headers.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        attendanceRealGroupListView.expandGroup(i);
                    }
                }

                hideProgess(progressBar);
            }

            @Override
            public void onFailure(Call<List<AttendanceRealGroupDto>> call, Throwable t) {
                hideProgess(progressBar);
                new ErrorDisplayHelper(getActivity()).handleErrorWithThrowable(t);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        saveMenuItem = menu.findItem(R.id.action_save);
        // Shows the shared save action, which is handled by onOptionsItemSelected.
        saveMenuItem.setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // The toast depends only on the returned flag, not on the server's answer to the
                // save request.
                if (saveAttendanceReals()) {
                    Toast.makeText(getContext(), R.string.suc_save, Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns false when a gate blocks saving: no pro feature for the appointment's org, an
     * unverified mail address, or no adapter yet. Otherwise it returns true, even when there was
     * nothing to send.
     */
    private boolean saveAttendanceReals() {
        if (!PaymentUtil.isProAvailable(localStorage.getSelectedAppointment().getOrg())) {
            this.paymentDialog.showProNotAvailable(localStorage.getSelectedAppointment().getOrg(), getContext());
            return false;
        } else if (!localStorage.getLoggedInUser().isMailVerified()) {
            new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message)).handleError();
            return false;
        }

        List<AttendanceRealDto> attendanceRealDtos = new ArrayList<>();

        if (adapter == null) {
            return false;
        }
        List<Long> selectedKmUserIds = adapter.getSelectedKmUserIds();

        // Every user in every group is sent, not only the selected ones, with attending set from
        // the selection. Example: a group with users 1, 2 and 3 and selected ids [1, 3] yields
        // three records with attending true, false and true.
        for (AttendanceRealGroupDto attendanceRealGroupDto : attendanceGroups) {
            if (!CollectionUtil.isEmpty(attendanceRealGroupDto.getUsers())) {
                for (KmUserWithAttendanceRealDto userWithAttendanceDto : attendanceRealGroupDto.getUsers()) {
                    if (selectedKmUserIds.contains(userWithAttendanceDto.getKmUser().getId())) {
                        userWithAttendanceDto.getAttendance().setAttending(true);
                    } else {
                        userWithAttendanceDto.getAttendance().setAttending(false);
                    }
                    attendanceRealDtos.add(userWithAttendanceDto.getAttendance());
                }
            }
        }
        // With no users at all, no request is made.
        if (!CollectionUtil.isEmpty(attendanceRealDtos)) {
            attendanceRealRestService.save(attendanceRealDtos, new Callback<List<AttendanceRealDto>>() {
                @Override
                public void onResponse(Call<List<AttendanceRealDto>> call, Response<List<AttendanceRealDto>> response) {
                    if (!response.isSuccessful()) {
                        if (getActivity() != null) {
                            new ErrorDisplayHelper(getActivity()).handleError();
                        }
                        return;
                    }
                    // Reloading replaces attendanceGroups and the adapter with the server's saved
                    // state, so local selections are redrawn from that.
                    loadAttendanceRealGroups();
                }

                @Override
                public void onFailure(Call<List<AttendanceRealDto>> call, Throwable t) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                }
            });
        }
        return true;
    }


    /**
     * Adds nothing to the bundle. After the process is recreated, attendanceGroups is null and the
     * groups are loaded again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
