/*
 * Shows the scheduled bookings of the room selected in local storage as a paged list, with
 * pull-to-refresh, load-more, and a long-press context menu for edit and delete. The view model
 * returns LiveData whose status moves through LOADING, SUCCESS or ERROR, and loadRoomsBookings
 * maps those states onto the progress bar, the adapter contents and the empty-state view. The flag
 * reloadBookings decides whether a result replaces the adapter's items or is added to them. It is
 * set by pull-to-refresh, by a pending RELOAD_ROOM_BOOKING_LIST event, or after a delete, and
 * cleared when a load succeeds. The adapter, view model and subscriptions are kept across view
 * recreation.
 */
package rocks.konzertmeister.production.fragment.room.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.ScheduledRoomBookingListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentRoomScheduledBookinglistBinding;
import rocks.konzertmeister.production.dialog.RoomBookingContextAction;
import rocks.konzertmeister.production.dialog.RoomBookingContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.room.booking.action.DeleteRoomBookingAction;
import rocks.konzertmeister.production.fragment.room.booking.createedit.CreateOrEditRoomBookingFragment;
import rocks.konzertmeister.production.fragment.room.booking.viewmodel.ScheduledRoomBookingListViewModel;
import rocks.konzertmeister.production.model.room.RoomAccessMode;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;

public class ScheduledRoomBookingListFragment extends KmFragment {

    private ScheduledRoomBookingListViewModel pageViewModel;

    private FragmentRoomScheduledBookinglistBinding binding;

    private ScheduledRoomBookingListItemAdpater adapter;

    private Consumer<Boolean> loadMoreConsumer;

    private Consumer<ScheduledRoomBookingDto> openContextLongClickConsumer;

    /**
     * True means the next successful load clears the adapter before adding items; false means
     * items are added to what is already shown.
     */
    private boolean reloadBookings = false;

    /**
     * Makes the very first view creation load even without a pending refresh event; later
     * recreations load only when an event asks for it.
     */
    private boolean firstInit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_room_scheduled_bookinglist,
                container, false);

        setToolbarTitle(localStorage.getSelectedRoom().getName());

        initUI();

        // Created once per fragment instance and reused when the view is recreated, for example
        // after returning from the create/edit screen.
        if (pageViewModel == null) {
            pageViewModel = new ScheduledRoomBookingListViewModel(getContext(),
                    roomRestService);
        }

        initPullRefresh();

        reloadBookings = eventService.shouldRefresh(EventType.RELOAD_ROOM_BOOKING_LIST);
        if (reloadBookings || firstInit) {
            loadRoomsBookings();
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadRoomsBookings() {
        final Activity activity = getActivity();
        pageViewModel.loadScheduledRoomBookings(reloadBookings, localStorage.getSelectedRoom())
                .observe(this, data -> {
                    switch (data.getStatus()) {
                        case SUCCESS:
                            // A reload starts from an empty adapter before the new bookings are
                            // added.
                            if (reloadBookings) {
                                adapter.clear();
                                adapter.setLoadMoreMessages(true);
                            }
                            if (data.getData() != null && !CollectionUtil.isEmpty(data.getData().getBookings())) {
                                adapter.addScheduledRoomBookings(data.getData().getBookings());
                                adapter.notifyDataSetChanged();
                            }
                            // The adapter's load-more state follows the server's isMorePages, so
                            // the true set just above is overwritten by the page result.
                            adapter.setLoadMoreMessages(data.getData().isMorePages());
                            // The empty-state view shows only when the list is empty and no page
                            // is left: 0 items with isMorePages false shows it, while 0 items with
                            // more pages pending keeps it hidden.
                            binding.noData.setVisibility(adapter.getItemCount() == 0 && !data.getData().isMorePages() ? View.VISIBLE : View.GONE);
                            hideProgess(binding.progress);
                            binding.swiperefresh.setRefreshing(false);
                            // Cleared so later results are no longer treated as a full reload.
                            reloadBookings = false;
                            break;
                        case ERROR:
                            binding.swiperefresh.setRefreshing(false);
                            new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress).handleError(data.getError());
                            break;
                        case LOADING:
                            showProgess(binding.progress);
                            break;
                    }
                });
    }

    private void loadMoreBookings() {
        final Activity activity = getActivity();
        pageViewModel.more(localStorage.getSelectedRoom())
                .observe(this, data -> {
                    switch (data.getStatus()) {
                        case SUCCESS:
                            pageViewModel.setLoading(false);
                            break;
                        case ERROR:
                            pageViewModel.setLoading(false);
                            new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress).handleError(data.getError());
                            break;
                        case LOADING:
                            // setLoading tracks in the view model whether a page request is in
                            // flight; it is set true on LOADING and reset on both SUCCESS and
                            // ERROR.
                            pageViewModel.setLoading(true);
                            showProgess(binding.progress);
                            break;
                    }
                });
    }

    private void initUI() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.bookingList.setLayoutManager(mLayoutManager);

        // The adapter survives view recreation, so bookings already loaded reappear at once, and
        // the empty-state check below reflects them.
        if (this.adapter == null) {
            this.adapter = new ScheduledRoomBookingListItemAdpater(getContext());
        }
        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.bookingList.setAdapter(adapter);

        // Subscribing only once keeps a recreated view from adding a second subscriber, which
        // would start two page loads per load-more signal.
        if (loadMoreConsumer == null) {
            loadMoreConsumer = isLoadMore -> {
                reloadBookings = false;
                this.loadMoreBookings();
            };
            this.adapter.getLoadMoreSubject().subscribe(loadMoreConsumer);
        }
        // Users with only READ access to the room get no create button.
        if (localStorage.getSelectedRoom().getLiMode() == RoomAccessMode.READ) {
            binding.fabRoombookinglistCreate.hide();
        } else {
            binding.fabRoombookinglistCreate.show();
        }
        initClickListeners();
    }

    private void initClickListeners() {
        binding.fabRoombookinglistCreate.setOnClickListener((View view) -> {
            this.openCreateRoomBooking();
        });

        // Subscribed once for the same reason as the load-more consumer. Only bookings whose DTO
        // grants edit rights open the menu; long presses on other bookings do nothing.
        if (openContextLongClickConsumer == null) {
            openContextLongClickConsumer = dto -> {
                if (BoolUtil.isTrue(dto.getLiEditAllowed())) {
                    RoomBookingContextMenuDialog.newInstance(action -> {
                        switch ((RoomBookingContextAction) action) {
                            case DELETE:
                                openDeleteRoom(dto);
                                break;
                            case EDIT:
                                this.openEditRoomBooking(dto);
                                break;
                        }
                    }, dto, getContext()).show(getFragmentManager(), "msgContextMenu");
                }
            };
            this.adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void openDeleteRoom(ScheduledRoomBookingDto dto) {
        DeleteRoomBookingAction deleteRoomBookingAction =
                new DeleteRoomBookingAction(getContext(), dto, roomRestService, localStorage, trackingService, eventService);
        // Subscribed before execute() because the subject does not replay. After a successful
        // delete, the list is reloaded from scratch.
        deleteRoomBookingAction.getCompletedSubject().subscribe((val) -> {
            reloadBookings = true;
            this.loadRoomsBookings();
        });
        deleteRoomBookingAction.execute();
    }

    private void openCreateRoomBooking() {
        CreateOrEditRoomBookingFragment fragment = new CreateOrEditRoomBookingFragment();
        // addToBackStack lets the back button return to this list, which keeps its loaded items
        // unless a refresh event asks for a reload.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Pull-to-refresh forces a full reload that replaces the current items instead of adding to
     * them.
     */
    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                            reloadBookings = true;
                            this.loadRoomsBookings();
                        }
        );
    }

    private void openEditRoomBooking(ScheduledRoomBookingDto dto) {
        CreateOrEditRoomBookingFragment fragment = new CreateOrEditRoomBookingFragment();
        // Same navigation as create, but the new fragment is handed the booking to edit.
        fragment.setRoomBookingToEdit(dto);
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

}
