/*
 * Shows a paged list of scheduled room bookings followed by one extra load-more row. Pressing the
 * load-more button emits true on loadMoreSubject. The caller then fetches the next page, passes it
 * to addScheduledRoomBookings and refreshes the RecyclerView, since no method here notifies it.
 * The bookings list stays null until the first add, and getItemCount and getItemViewType treat
 * that null state as its own case. Long presses emit the booking; plain taps go to an empty
 * listener, so onItemClickedSubject gets no events from this class.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentRoombookingListItemLoadMoreBinding;
import rocks.konzertmeister.production.databinding.FragmentScheduledRoombookingListItemBinding;
import rocks.konzertmeister.production.formatter.RoomBookingDateFormatter;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.util.BookingImageUtil;

public class ScheduledRoomBookingListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and used in onCreateViewHolder to pick the layout.
     */
    private static final int ROW_TYPE_LOAD_MORE = 0;
    private static final int ROW_TYPE_BOOKING = 1;

    Context context;
    List<ScheduledRoomBookingDto> roomsBookings;
    private PublishSubject<ScheduledRoomBookingDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<ScheduledRoomBookingDto> onItemLongClickedSubject = PublishSubject.create();
    private PublishSubject<Boolean> loadMoreSubject = PublishSubject.create();

    /**
     * When false, the trailing row stays once the list exists, but its button is hidden.
     */
    private boolean loadMoreMessages = true;

    public ScheduledRoomBookingListItemAdpater(Context context) {
        this.context = context;
    }

    public void clear() {
        // clear keeps the list non-null, so afterwards getItemCount returns 1, the trailing row
        // alone, whatever loadMoreMessages is.
        if (this.roomsBookings != null) {
            this.roomsBookings.clear();
        }
    }

    public void addScheduledRoomBookings(List<ScheduledRoomBookingDto> messages) {
        // The list is created on first use, which ends the null state that getItemCount and
        // getItemViewType check for.
        if (this.roomsBookings == null) {
            this.roomsBookings = new ArrayList<>();
        }
        this.roomsBookings.addAll(messages);
    }

    @Override
    public int getItemCount() {

        int itemcount; // bookings + load more row | only load more row if no bookings yet | 0 otherwise
        if (roomsBookings != null) {
            // Example: 5 bookings give 6 rows, with bookings at positions 0 to 4 and the load-more
            // row at 5. A null list gives 1 row if loading more is allowed, else 0.
            itemcount = this.roomsBookings.size() + 1;
        } else if (loadMoreMessages) {
            itemcount = 0 + 1;
        } else {
            itemcount = 0;
        }

        return itemcount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ROW_TYPE_LOAD_MORE:
                FragmentRoombookingListItemLoadMoreBinding indexItem = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_roombooking_list_item_load_more, parent, false);
                return new BookingLoadMoreViewHolder(indexItem);
            case ROW_TYPE_BOOKING:
                FragmentScheduledRoombookingListItemBinding dataItem = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_scheduled_roombooking_list_item, parent, false);
                return new ScheduledRoomBookingListViewHolder(dataItem);
        }
        // getItemViewType only yields the two handled types, so this line is not reached through
        // it.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null list and loadMoreMessages false, the count is 0, so no position is asked
        // for. The size check below is only reached once the list exists.
        if (roomsBookings == null && loadMoreMessages) { // no bookings yet? only load more
            return ROW_TYPE_LOAD_MORE;
        }
        // The position equal to the list size is the trailing row; with 5 bookings that is
        // position 5.
        if (position == roomsBookings.size()) { // last row is the load more row
            return ROW_TYPE_LOAD_MORE;
        } else {
            return ROW_TYPE_BOOKING;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is worked out again from the position rather than taken from the holder; both
        // come from the same method.
        int type = getItemViewType(position);
        switch (type) {
            case ROW_TYPE_LOAD_MORE:
                BookingLoadMoreViewHolder itemHolder = (BookingLoadMoreViewHolder) holder;
                if (loadMoreMessages) {
                    itemHolder.binding.btnLoadMore.setVisibility(View.VISIBLE);
                    // The listener is set again on each bind; every press emits true again, even
                    // while an earlier load is still running.
                    itemHolder.binding.btnLoadMore.setOnClickListener(view -> loadMoreSubject.onNext(true));
                } else {
                    itemHolder.binding.btnLoadMore.setVisibility(View.GONE);
                }
                break;
            case ROW_TYPE_BOOKING:
                // Safe to index because this branch is only taken when position is below the list
                // size.
                final ScheduledRoomBookingDto booking = roomsBookings.get(position);
                ScheduledRoomBookingListViewHolder viewHolder = (ScheduledRoomBookingListViewHolder) holder;
                viewHolder.binding.setModel(booking);
                viewHolder.binding.appointmentListItemAppointmentDay.setText(RoomBookingDateFormatter.getDay(booking));
                viewHolder.binding.appointmentListItemAppointmentWeekday.setText(RoomBookingDateFormatter.getWeekday(booking));
                viewHolder.binding.appointmentListItemAppointmentTimeMonth.setText(RoomBookingDateFormatter.getMonth(booking));
                viewHolder.binding.appointmentListItemAppointmentTime.setText(RoomBookingDateFormatter.getTimeFromTo(booking, context));

                Calendar now = Calendar.getInstance();
                now.setTime(new Date());

                // Compares calendar years only. A booking whose start year is above the current
                // year shows its long start text; one in the current year or earlier hides it.
                if(booking.getStartDateTime().get(Calendar.YEAR) > now.get(Calendar.YEAR)) {
                    viewHolder.binding.appointmentListItemDescription.setVisibility(View.VISIBLE);
                    viewHolder.binding.appointmentListItemDescription.setText(RoomBookingDateFormatter.getStartLong(booking));
                } else {
                    viewHolder.binding.appointmentListItemDescription.setVisibility(View.GONE);
                }

                // The helper fills the org icon view for this booking.
                BookingImageUtil.handleImage(viewHolder.binding.appointmentListItemOrgicon, booking);

                // An empty listener replaces any earlier one on the recycled view, so a plain tap
                // does nothing.
                holder.itemView.setOnClickListener(click -> {
                });

                holder.itemView.setOnLongClickListener(longClick -> {
                    // The long press emits the booking captured for this bind, and returning true
                    // consumes the event.
                    getOnItemLongClickedSubject().onNext(booking);
                    return true;
                });
                break;
            default:
                break;
        }


    }

    public PublishSubject<ScheduledRoomBookingDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<ScheduledRoomBookingDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    public PublishSubject<Boolean> getLoadMoreSubject() {
        return loadMoreSubject;
    }

    /**
     * Only changes the flag. Rows already bound keep their button until the caller refreshes the
     * RecyclerView, and the row count also follows the flag while the list is still null.
     */
    public void setLoadMoreMessages(boolean loadMoreMessages) {
        this.loadMoreMessages = loadMoreMessages;
    }

    /**
     * Holds the booking-row binding so onBindViewHolder can set the model and date fields.
     */
    static class ScheduledRoomBookingListViewHolder extends RecyclerView.ViewHolder {
        private FragmentScheduledRoombookingListItemBinding binding;

        ScheduledRoomBookingListViewHolder(FragmentScheduledRoombookingListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the load-more binding so onBindViewHolder can show or hide its button.
     */
    static class BookingLoadMoreViewHolder extends RecyclerView.ViewHolder {
        private FragmentRoombookingListItemLoadMoreBinding binding;

        BookingLoadMoreViewHolder(FragmentRoombookingListItemLoadMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
