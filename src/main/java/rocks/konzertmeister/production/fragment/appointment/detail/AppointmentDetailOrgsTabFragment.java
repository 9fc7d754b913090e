/*
 * Shows who attends the selected appointment in an expandable list. The data comes from the
 * attendance REST service, either as tag-based groups or as one flat group, depending on the
 * tagPerspective flag that the toggle switches. onCreateView wires the views and reuses the cached
 * groups and adapter when no refresh event is pending; otherwise it calls load, which hands off to
 * one of three loaders. Each loader stores its result in attendanceGroups or flatGroup and then
 * builds or refreshes the shared adapter. It also subscribes to the adapter's update stream, so an
 * edit in a row queues a list refresh event and reloads this tab.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.adapter.attendancegroup.AttendanceFlatGroupListItemAdapter;
import rocks.konzertmeister.production.adapter.attendancegroup.AttendanceGroupListItemAdapter;
import rocks.konzertmeister.production.adapter.attendancegroup.TagBasedAttendanceGroupListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.layout.KmViewPager;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.attendance.AttendanceFlatGroupDto;
import rocks.konzertmeister.production.model.attendance.AttendanceGroupDto;
import rocks.konzertmeister.production.model.attendance.KmUserWithAttendanceDto;
import rocks.konzertmeister.production.util.BoolUtil;

/**
 * Appointment detail tab listing the attendances, grouped either by tag or as a flat list
 * of organisations.
 */
public class AppointmentDetailOrgsTabFragment extends KmFragment {

    /**
     * Shared by onCreateView and all three loaders, and it can hold any of the three adapter
     * kinds. It lives on the fragment rather than on the view, so it survives a view rebuild and
     * is reused by the cached path in onCreateView.
     */
    private AttendanceGroupListItemAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private ExpandableListView attendanceGroupListView;
    private OnlyOnTopScrollListener scrollListener;
    private KmViewPager viewPager;

    /**
     * Filled by the tag-based loaders, with an empty list in place of a null body. The child click
     * handler reads it for non-group appointments and for the tag perspective.
     */
    private List<AttendanceGroupDto> attendanceGroups;
    /**
     * Filled only by the flat loader; the child click handler reads it in the org perspective.
     */
    private AttendanceFlatGroupDto flatGroup;

    /**
     * Starts true to match the tag button that onCreateView checks. load reads it to choose
     * between the grouped and the flat request.
     */
    private boolean tagPerspective = true;

    MaterialButtonToggleGroup perspectiveToggle;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View attendanceListViewPageView = inflater.inflate(R.layout.fragment_appointment_details_tab_orgs, container, false);

        // Captured once per view; the child click handler further down uses this value rather than
        // reading local storage again.
        AppointmentDto selectedAppointment = this.localStorage.getSelectedAppointment();

        // A pending orgs-tab reload event starts a load in the current perspective before any view
        // is looked up.
        if (this.eventService.shouldRefresh(EventType.RELOAD_APPOINTMENT_DETAILS_ORGS)) {
            load(false);
        }
        swipeRefresh = attendanceListViewPageView.findViewById(R.id.swiperefresh);
        this.attendanceGroupListView = attendanceListViewPageView.findViewById(R.id.appointment_details_attendance_list);
        // One listener instance is set on the list here and also handed to every adapter built
        // below, so the list and its rows share it.
        this.scrollListener = new OnlyOnTopScrollListener(attendanceGroupListView, swipeRefresh);
        this.attendanceGroupListView.setOnScrollListener(this.scrollListener);
        perspectiveToggle = attendanceListViewPageView.findViewById(R.id.comp_tag_org_toggle);
        // The perspective toggle is shown only for group appointments; for other appointments
        // tagPerspective can only change through the listener, which a hidden toggle does not
        // trigger.
        perspectiveToggle.setVisibility(selectedAppointment.isGroupAppointment() ? View.VISIBLE : View.GONE);
        // The tag button is checked before the listener below is registered, so this call does not
        // start a load.
        perspectiveToggle.check(R.id.comp_tag_org_toggle_tag);
        // The cast needs the hosting activity to be MainActivity; any other host throws
        // ClassCastException here.
        this.viewPager = ((MainActivity)getActivity()).getAppointmentViewPager();

        // Switching buttons fires this listener once for the button that is unchecked and once for
        // the one that is checked. Only the checked event acts, so each switch causes exactly one
        // load.
        perspectiveToggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if(isChecked){
                switch(checkedId){
                    case R.id.comp_tag_org_toggle_org:
                        this.tagPerspective = false;
                        break;
                    case R.id.comp_tag_org_toggle_tag:
                        this.tagPerspective = true;
                        break;
                }
                // Passing true makes the tag-based loaders build a fresh adapter. That replaces a
                // flat adapter left over from the org perspective.
                load(true);
            }
        });

        // The cached path runs only when groups were loaded earlier and no appointment-details
        // reload event is pending; otherwise the data is fetched again.
        if(this.attendanceGroups == null || this.eventService.shouldRefresh(EventType.RELOAD_APPOINTMENT_DETAILS)){
            load(false);
        }else{
            // A kept adapter still refers to the pager and scroll listener of the previous view,
            // so refresh hands it the ones just created for this view.
            if(this.adapter == null){
                // Group appointments get the tag-based adapter, which also needs the appointment's
                // group; every other appointment gets the per-organisation adapter.
                if(selectedAppointment.isGroupAppointment()){
                    this.adapter = new TagBasedAttendanceGroupListItemAdapter(
                            getContext(),
                            R.layout.fragment_appointment_details_tab_orgs_list_item,
                            selectedAppointment.getGroup(),
                            this.viewPager,
                            this.scrollListener,
                            selectedAppointment,
                            this.attendanceRestService,
                            localStorage.getLoggedInUser()

                    );
                }else{
                    this.adapter = new AttendanceGroupListItemAdapter(
                            getContext(),
                            R.layout.fragment_appointment_details_tab_orgs_list_item,
                            this.viewPager,
                            this.scrollListener,
                            selectedAppointment,
                            attendanceRestService,
                            this.localStorage.getLoggedInUser()
                    );
                }

            }else{
                this.adapter.refresh(this.viewPager, this.scrollListener);
            }

            this.adapter.setAttendanceGroups(this.attendanceGroups);
            attendanceGroupListView.setAdapter(adapter);
            // A list with exactly one group opens it straight away. With two or more groups all
            // stay collapsed, and with zero there is nothing to expand.
            if(this.adapter.getGroupCount() == 1) {
                attendanceGroupListView.expandGroup(0);
            }
        }
        // Pull-to-refresh reloads in the current perspective. It passes false, so the tag-based
        // loaders keep and refresh the existing adapter.
        swipeRefresh.setOnRefreshListener(() -> {
            load(false);
        });

        // Which list a row belongs to depends on the appointment kind and the perspective. The
        // flat perspective reads only childPosition, since flatGroup holds one list of users. The
        // leader check uses the appointment's group id for group appointments and the tapped
        // group's org id otherwise. Users without an attendance, and users viewed by someone who
        // is not a leader, open nothing.
        attendanceGroupListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if(selectedAppointment.isGroupAppointment()){
                if(tagPerspective){
                    KmUserWithAttendanceDto groupItem = this.attendanceGroups.get(groupPosition).getUsers().get(childPosition);
                    if (groupItem.getAttendance() != null &&
                            localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedAppointment.getGroup().getId())) {
                        // The attendance is stored before the editor opens, so the editor can read
                        // it from local storage.
                        localStorage.storeSelectedAttendance(groupItem);
                        openAttendanceDetailsAsLeader();
                    }
                }else{
                    KmUserWithAttendanceDto groupItem = this.flatGroup.getUsers().get(childPosition);
                    if (groupItem.getAttendance() != null &&
                            localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedAppointment.getGroup().getId())) {
                        localStorage.storeSelectedAttendance(groupItem);
                        openAttendanceDetailsAsLeader();
                    }
                }
            }
            else {
                AttendanceGroupDto groupDto = this.attendanceGroups.get(groupPosition);
                KmUserWithAttendanceDto groupItem = groupDto.getUsers().get(childPosition);
                if (groupItem.getAttendance() != null &&
                        localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(groupDto.getOrg().getId())) {
                    localStorage.storeSelectedAttendance(groupItem);
                    openAttendanceDetailsAsLeader();
                }
            }
            // The click is reported as handled even when no editor was opened.
            return true;
        });


        // Return the view for the fragment.
        return attendanceListViewPageView;
    }

    /**
     * Opens the attendance editor in the activity's content frame through the parent fragment's
     * manager. The transaction is added to the back stack, so Back returns to this tab. The caller
     * must already have stored the selected attendance. When the editor reports a change, the tab
     * reloads in its current perspective.
     */
    private void openAttendanceDetailsAsLeader() {
        EditAttendanceFragment detailsEditFragment = new EditAttendanceFragment();
        detailsEditFragment.getAttendanceChanged().subscribe(changed -> {
            load(false);
        });
        this.getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, detailsEditFragment)
                .addToBackStack(null).commit();
    }

    /**
     * Dispatches on the current perspective. perspectiveChanged matters only to the tag-based
     * loaders, because the flat loader builds a new adapter on every response anyway.
     */
    private void load(boolean perspectiveChanged){
        if(tagPerspective){
            this.loadAttendanceGroups(perspectiveChanged);
        }else{
            this.loadAttendanceGroupFlat();
        }

    }

    private void loadAttendanceGroups(boolean perspectiveChanged) {
        // The context is taken before the request is sent, so the callback builds adapters with
        // it.
        Context context = getContext();
        // An appointment with an umbrella org id is fetched through the connected-appointment
        // request instead; that request produces the same group list shape.
        if(BoolUtil.isTrue(this.localStorage.getSelectedAppointment().getUmbrellaOrgId() != null)){
            this.loadAttendanceGroupsForUmbrellaAppointment(perspectiveChanged);
            return;
        }
        this.attendanceRestService.getAttendancesGroupedForAppointment(
                this.localStorage.getSelectedAppointment().getId(),
                new Callback<List<AttendanceGroupDto>>() {
                    @Override
                    public void onResponse(Call<List<AttendanceGroupDto>> call, Response<List<AttendanceGroupDto>> response) {
                        // An HTTP error status is passed to the error helper with a null
                        // throwable; the current list and adapter are left as they are.
                        if (!response.isSuccessful()) {
                            new ListViewErrorDisplayHelper(swipeRefresh, getActivity(), null).handleError(null);
                            return;
                        }
                        attendanceGroups = response.body();
                        // A successful response with no body becomes an empty list, so the adapter
                        // and the click handler never get null.
                        if(attendanceGroups == null) attendanceGroups = new ArrayList<>();
                        // A new adapter is built when there is none or when the perspective was
                        // just switched. For example, after viewing the org perspective the
                        // adapter is a flat one, and load(true) from the toggle replaces it with a
                        // tag-based one.
                        if(adapter == null || perspectiveChanged){
                            if(localStorage.getSelectedAppointment().isGroupAppointment()){
                                adapter = new TagBasedAttendanceGroupListItemAdapter(
                                        context,
                                        R.layout.fragment_appointment_details_tab_orgs_list_item,
                                        localStorage.getSelectedAppointment().getGroup(),
                                        viewPager,
                                        scrollListener,
                                        localStorage.getSelectedAppointment(),
                                        attendanceRestService,
                                        localStorage.getLoggedInUser()

                                );
                            }else{
                                adapter = new AttendanceGroupListItemAdapter(
                                        context,
                                        R.layout.fragment_appointment_details_tab_orgs_list_item,
                                        viewPager,
                                        scrollListener,
                                        localStorage.getSelectedAppointment(),
                                        attendanceRestService,
                                        localStorage.getLoggedInUser()
                                );
                            }
                            // Only a newly built adapter is attached to the list; a kept one is
                            // already attached and is refreshed instead.
                            attendanceGroupListView.setAdapter(adapter);
                        }else{
                            adapter.refresh(viewPager, scrollListener);
                        }
                        adapter.setAttendanceGroups(attendanceGroups);
                        // Tells the list to redraw its rows from the groups just set.
                        adapter.notifyDataSetChanged();
                        // Stops the pull-to-refresh spinner once the new data is shown.
                        swipeRefresh.setRefreshing(false);
                        if(adapter.getGroupCount() == 1) {
                            attendanceGroupListView.expandGroup(0);
                        }
                        // When an attendance changes inside a row, the appointment list is told to
                        // refresh this one appointment, and this tab reloads itself. A kept adapter
                        // is subscribed already, so it is subscribed only once.
                        if(!adapter.getAttendanceUpdated().hasObservers()) {
                            adapter.getAttendanceUpdated().subscribe(changed -> {
                                eventService.addRefreshEventSingle(
                                        EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT,
                                        localStorage.getSelectedAppointment().getId()
                                );
                                load(false);
                            });
                        }
                    }
                    @Override
                    public void onFailure(Call<List<AttendanceGroupDto>> call, Throwable t) {
                        // A failed call, such as a network error, goes to the error helper
                        // together with its throwable.
                        ListViewErrorDisplayHelper errorHandler = new ListViewErrorDisplayHelper(swipeRefresh,
                                getActivity(), null);
                        errorHandler.handleError(t);
                    }
                }
        );
    }

    /**
     * Does the same steps as loadAttendanceGroups, but for appointments with an umbrella org id,
     * using the connected-appointment request. perspectiveChanged has the same meaning here: true
     * forces a new adapter.
     */
    private void loadAttendanceGroupsForUmbrellaAppointment(boolean perspectiveChanged) {
        Context context = getContext();
        this.attendanceRestService.getAttendancesGroupedForConnectedAppointment(
                this.localStorage.getSelectedAppointment().getId(),
                new Callback<List<AttendanceGroupDto>>() {
                    @Override
                    public void onResponse(Call<List<AttendanceGroupDto>> call, Response<List<AttendanceGroupDto>> response) {
                        if (!response.isSuccessful()) {
                            new ListViewErrorDisplayHelper(swipeRefresh, getActivity(), null).handleError(null);
                            return;
                        }
                        attendanceGroups = response.body();
                        // As in the non-umbrella loader, a missing body becomes an empty list.
                        if(attendanceGroups == null) attendanceGroups = new ArrayList<>();
                        if(adapter == null || perspectiveChanged) {
                            if (localStorage.getSelectedAppointment().isGroupAppointment()) {
                                adapter = new TagBasedAttendanceGroupListItemAdapter(
                                        context,
                                        R.layout.fragment_appointment_details_tab_orgs_list_item,
                                        localStorage.getSelectedAppointment().getGroup(),
                                        viewPager,
                                        scrollListener,
                                        localStorage.getSelectedAppointment(),
                                        attendanceRestService,
                                        localStorage.getLoggedInUser()

                                );
                            } else {
                                adapter = new AttendanceGroupListItemAdapter(
                                        context,
                                        R.layout.fragment_appointment_details_tab_orgs_list_item,
                                        viewPager,
                                        scrollListener,
                                        localStorage.getSelectedAppointment(),
                                        attendanceRestService,
                                        localStorage.getLoggedInUser()
                                );
                            }
                            attendanceGroupListView.setAdapter(adapter);
                        }else{
                            // A kept adapter gets the current view's pager and scroll listener
                            // before its data is replaced.
                            adapter.refresh(viewPager, scrollListener);
                        }
                        adapter.setAttendanceGroups(attendanceGroups);
                        adapter.notifyDataSetChanged();
                        swipeRefresh.setRefreshing(false);
                       if(adapter.getGroupCount() == 1) {
                            attendanceGroupListView.expandGroup(0);
                        }
                        // A kept adapter is subscribed already, so it is subscribed only once.
                        if(!adapter.getAttendanceUpdated().hasObservers()) {
                            adapter.getAttendanceUpdated().subscribe(changed -> {
                                eventService.addRefreshEventSingle(
                                        EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT,
                                        localStorage.getSelectedAppointment().getId()
                                );
                                load(false);
                            });
                        }
                    }
                    @Override
                    public void onFailure(Call<List<AttendanceGroupDto>> call, Throwable t) {
                        ListViewErrorDisplayHelper errorHandler = new ListViewErrorDisplayHelper(swipeRefresh, getActivity(), null);
                        errorHandler.handleError(t);
                    }
                }
        );
    }

    /**
     * Loads the org perspective as a single flat group and always replaces the adapter with a flat
     * one. The next tag-perspective load after a toggle switch then builds a tag-based adapter
     * again.
     */
    private void loadAttendanceGroupFlat(){
        Context context = getContext();
        this.attendanceRestService.getAttendancesFlatGroupedForAppointment(
                this.localStorage.getSelectedAppointment().getId(),
                new Callback<AttendanceFlatGroupDto>() {
                    @Override
                    public void onResponse(Call<AttendanceFlatGroupDto> call, Response<AttendanceFlatGroupDto> response) {
                        if (!response.isSuccessful()) {
                            new ListViewErrorDisplayHelper(swipeRefresh, getActivity(), null).handleError(null);
                            return;
                        }
                        // The result is kept so the child click handler can map a child position
                        // to a user.
                        flatGroup = response.body();
                            adapter = new AttendanceFlatGroupListItemAdapter(
                                    context,
                                    R.layout.fragment_appointment_details_tab_orgs_list_item,
                                    flatGroup,
                                    viewPager,
                                    scrollListener,
                                    localStorage.getSelectedAppointment(),
                                    attendanceRestService,
                                    localStorage.getLoggedInUser()
                            );
                            attendanceGroupListView.setAdapter(adapter);
                        // Stops the pull-to-refresh spinner once the new adapter is attached.
                        swipeRefresh.setRefreshing(false);
                        if(adapter.getGroupCount() == 1) {
                            attendanceGroupListView.expandGroup(0);
                        }
                        // Each response creates a fresh adapter, so subscribing without the
                        // observer check used by the other loaders adds one subscription per
                        // adapter.
                        adapter.getAttendanceUpdated().subscribe(changed -> {
                            eventService.addRefreshEventSingle(
                                    EventType.RELOAD_APPOINTMENT_LIST_SINGLE_APPOINTMENT,
                                    localStorage.getSelectedAppointment().getId()
                            );
                            // The reload stays in the org perspective because tagPerspective has
                            // not changed.
                            load(false);
                        });
                    }
                    @Override
                    public void onFailure(Call<AttendanceFlatGroupDto> call, Throwable t) {
                        // A failed call is handed to the error helper with its throwable, as in
                        // the other loaders.
                        ListViewErrorDisplayHelper errorHandler = new ListViewErrorDisplayHelper(swipeRefresh,
                                getActivity(), null);
                        errorHandler.handleError(t);
                    }
                }
        );
    }
}
