/*
 * Loads the rooms of the parent org and lets the user pick one for an appointment. The caller sets
 * the org context, the callback and the earlier room before the view is created. onCreateView asks
 * the room service on the io scheduler and fills the list on the main thread. The approve action
 * reports the adapter's selection, or the earlier room while the list has not loaded, and then
 * pops the fragment.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.CreateAppointmentRoomListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;

/**
 * Picks one room of the parent org for an appointment. The chosen room, or null when none is
 * chosen, is handed back through the fragment callback.
 */
public class CreateOrEditAppointmentRoomSelectionFragment extends KmCancelApproveFragment {

    private FragmentCallback fragmentCallback;
    /**
     * Must be set before onCreateView; only its parent context is used, as the org whose rooms are
     * queried.
     */
    private CreateOrEditAppointmentOrgContext orgContext;
    /**
     * The room chosen earlier; it may be null, and it is marked again once the list loads.
     */
    private RoomWithAccessDto selectedRoom;

    /**
     * Stays null until the rooms arrive; the approve action relies on that to tell a loaded list
     * from a pending one.
     */
    private CreateAppointmentRoomListItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View view = inflater.inflate(R.layout.fragment_select_kmusers, container, false);
        ListView roomList = view.findViewById(R.id.fragment_kmuser_selection_kmuser_list);
        ProgressBar progressBar = view.findViewById(R.id.fragement_kmuser_selection_progress);

        showProgess(progressBar);
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // the adapter can be attached to the list.
        roomRestService.getRoomsOfOrgForAppointment(orgContext.getParentContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rooms -> {
                    // Hidden on both outcomes, so the spinner never stays after the request ends.
                    hideProgess(progressBar);
                    // The response can arrive after the fragment left its activity.
                    if (getActivity() == null) {
                        return;
                    }
                    adapter = new CreateAppointmentRoomListItemAdapter(getActivity(),
                            R.layout.fragment_appointment_create_select_room_list_item, rooms);
                    adapter.preselect(selectedRoom);
                    roomList.setAdapter(adapter);
                }, error -> {
                    hideProgess(progressBar);
                    new ErrorDisplayHelper(getActivity()).handleError();
                });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // fragmentCallback must be set before the user can approve.
        if (item.getItemId() == R.id.menu_approve_approve) {
            // Before the rooms arrive, the earlier choice is kept.
            fragmentCallback.onCloseFragment(false, adapter != null ? adapter.getSelection() : selectedRoom);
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

    public void setSelectedRoom(RoomWithAccessDto selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    @Override
    public void onDestroy() {
        // Navigation is reset both on approve and here, so leaving by back or cancel restores it
        // too.
        resetNavigation();
        super.onDestroy();
    }
}
