/*
 * Shows the rooms the current user has access to. A tap opens that room's bookings, and a long
 * press opens a context menu that can copy the calendar link or toggle notifications. onCreateView
 * rebuilds the binding each time but keeps the adapter, view model and click consumers, so the
 * adapter's click subjects are subscribed only once. Rooms load on first creation, when the event
 * service flags RELOAD_ROOM_LIST, on pull to refresh, and after a notification toggle finishes.
 * The shared reload flag tells the load callback to clear the adapter before adding rows.
 */
package rocks.konzertmeister.production.fragment.room;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.RoomListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentRoomlistBinding;
import rocks.konzertmeister.production.dialog.RoomContextAction;
import rocks.konzertmeister.production.dialog.RoomContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.room.action.CopyRoomCalendarLinkAction;
import rocks.konzertmeister.production.fragment.room.action.ToogleNotificationsEnabledForRoomAction;
import rocks.konzertmeister.production.fragment.room.booking.ScheduledRoomBookingListFragment;
import rocks.konzertmeister.production.fragment.room.viewmodel.RoomListViewModel;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;

public class MyRoomListFragment extends KmFragment {

    private FragmentRoomlistBinding binding;
    /**
     * True while a reload is pending; it is set before loadRooms and reset only after a successful
     * load.
     */
    private boolean reload = false;
    /**
     * Makes the initial fetch happen once per fragment instance; later view recreations reuse the
     * rows the retained adapter already holds.
     */
    private boolean firstInit = true;
    private RoomListViewModel pageViewModel;
    private RoomListItemAdpater adapter;
    private Consumer<RoomWithAccessDto> openContextClickConsumer;
    private Consumer<RoomWithAccessDto> openContextLongClickConsumer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_roomlist, viewGroup, false);
        setToolbarTitle(getString(R.string.wg_my_rooms));
        // initUI must run before loadRooms, because the load callback writes into the adapter and
        // the binding it sets up.
        initUI();
        if (this.pageViewModel == null) {
            this.pageViewModel = new RoomListViewModel(this.getContext(), this.roomRestService);
        }
        initPullRefresh();

        // Together with firstInit, the event service's RELOAD_ROOM_LIST flag decides whether to
        // fetch now or keep the adapter's existing rows.
        reload = eventService.shouldRefresh(EventType.RELOAD_ROOM_LIST);

        if (reload || firstInit) {
            loadRooms();
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadRooms() {
        Activity activity = getActivity();
        // The observer is bound to this fragment's lifecycle and reads the reload field when data
        // arrives, not when the load was started.
        pageViewModel.loadMyRooms(reload).observe(this, (data) -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    // Clearing only on reload matters because the adapter survives view
                    // recreation; without it a refresh would add every room a second time.
                    if (reload) {
                        this.adapter.clear();
                    }
                    this.adapter.addRooms(data.getData());
                    this.adapter.notifyDataSetChanged();
                    // The empty-state view is shown only when the adapter holds zero rows after
                    // the new data is added.
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(binding.progress);
                    this.binding.swiperefresh.setRefreshing(false);
                    // Resetting here means the next plain load appends rows instead of clearing
                    // them.
                    reload = false;
                    break;
                case ERROR:
                    // reload is not reset on error, so the next successful load still clears the
                    // old rows.
                    new ListViewErrorDisplayHelper(this.binding.swiperefresh, activity, null, binding.progress).handleError(data.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }

    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.roomlist.setLayoutManager(linearLayoutManager);
        // The adapter is created once and kept, so rows and click subjects carry over when the
        // view is rebuilt.
        if (adapter == null) {
            adapter = new RoomListItemAdpater(this.getContext(), true);
        }
        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.roomlist.setAdapter(adapter);
        // This list never offers room creation, so the create button is always hidden.
        binding.fabRoomlistCreate.hide();
        initClickListeners();
    }

    private void initClickListeners() {
        // The null checks make each consumer subscribe once to the retained adapter; a second
        // subscription would fire twice per tap.
        if (this.openContextClickConsumer == null) {
            this.openContextClickConsumer = (RoomWithAccessDto room) -> {
                // The bookings fragment is created without arguments, so the room reaches it only
                // through local storage, and storing must come before navigating.
                this.localStorage.storeSelectedRoom(room);
                this.openRoomBookings();
            };
            adapter.getOnItemClickedSubject().subscribe(openContextClickConsumer);
        }

        if (this.openContextLongClickConsumer == null) {
            this.openContextLongClickConsumer = (RoomWithAccessDto room) ->
                    RoomContextMenuDialog.newInstance(contextAction -> {
                        RoomContextAction action = (RoomContextAction)contextAction;
                        switch (action) {
                            case COPY_CALENDAR_LINK:
                                this.copyCalendarLink(room);
                                break;
                            case TOGGLE_NOTIFICATIONS_ENABLED:
                                this.toggleNotificationsEnabled(room);
                                break;
                            default:
                                break;
                        }
                    }, room,
                            true,
                            null,
                            this.getContext()).show(getFragmentManager(), "msgContextMenu");
            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void openRoomBookings() {
        ScheduledRoomBookingListFragment roomBookingListFragment = new ScheduledRoomBookingListFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Replacing the content frame and adding to the back stack lets Back return here; the view
        // is then rebuilt, and firstInit keeps the existing rows unless a refresh was flagged.
        fragmentTransaction.replace(R.id.content_frame, roomBookingListFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    // Setting reload before loading makes the successful result replace the list
                    // instead of appending to it.
                    reload = true;
                    loadRooms();
                }
        );
    }

    private void copyCalendarLink(RoomWithAccessDto roomWithAccessDto) {
        new CopyRoomCalendarLinkAction(this.getContext(),
                roomWithAccessDto,
                this.roomRestService,
                this.localStorage,
                this.trackingService,
                this.eventService,
                this.kmUserRestService).execute();
    }

    private void toggleNotificationsEnabled(RoomWithAccessDto roomWithAccessDto) {
        ToogleNotificationsEnabledForRoomAction toggleNotificationsAction = new ToogleNotificationsEnabledForRoomAction(this.getContext(),
                roomWithAccessDto,
                this.roomRestService,
                this.localStorage,
                this.trackingService,
                this.eventService);
        // Subscribing before execute puts the listener in place when the action finishes; the list
        // is then reloaded and cleared so it shows the changed notification state.
        toggleNotificationsAction.getCompletedSubject().subscribe(done -> {
            this.reload = true;
            loadRooms();
        });
        toggleNotificationsAction.execute();
    }
}
