/*
 * Shows rooms together with the caller's access to each room, one layout per row. Binding sets the
 * model, a formatted address, optional org name, a read or write header, description visibility
 * and a notifications header. Clicks and long clicks push the row's room into two PublishSubjects.
 * Rows change through clear and addRooms, which do not notify the RecyclerView, so callers must
 * refresh it.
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
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentRoomListItemBinding;
import rocks.konzertmeister.production.formatter.AddressFormatter;
import rocks.konzertmeister.production.model.room.RoomAccessMode;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class RoomListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<RoomWithAccessDto> rooms;
    private PublishSubject<RoomWithAccessDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<RoomWithAccessDto> onItemLongClickedSubject = PublishSubject.create();

    /**
     * Fixed at construction and applied to every row alike; there is no setter.
     */
    private boolean showOrgName;

    public RoomListItemAdpater(Context context, boolean showOrgName) {
        this.context = context;
        this.showOrgName = showOrgName;
        // Starts as an empty list, so addRooms and clear can be called at once.
        this.rooms = new ArrayList<>();
    }

    public void clear() {
        this.rooms.clear();
    }

    public void addRooms(List<RoomWithAccessDto> rooms) {
        this.rooms.addAll(rooms);

    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentRoomListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_room_list_item, parent, false);
        return new RoomListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RoomWithAccessDto model = rooms.get(position);

        RoomListViewHolder tholder = (RoomListViewHolder) holder;
        tholder.binding.setModel(model);
        // The address is formatted with the adapter's context, because the formatter needs it to
        // build readable text.
        tholder.binding.address.setText(AddressFormatter.getReadable(model.getAddress(), context));
        // Set on every bind so recycled rows always match the flag.
        tholder.binding.parentOrgName.setVisibility(showOrgName ? View.VISIBLE : View.GONE);

        // With a null access mode, both header views are hidden.
        if(model.getLiMode() != null) {
            // Any non-null mode other than READ, such as WRITE, shows the write header. Exactly
            // one of the two headers is visible.
            if(model.getLiMode() == RoomAccessMode.READ) {
                tholder.binding.headerRead.setVisibility(View.VISIBLE);
                tholder.binding.headerWrite.setVisibility(View.GONE);
            } else {
                tholder.binding.headerRead.setVisibility(View.GONE);
                tholder.binding.headerWrite.setVisibility(View.VISIBLE);
            }
        } else {
            tholder.binding.headerRead.setVisibility(View.GONE);
            tholder.binding.headerWrite.setVisibility(View.GONE);
        }

        // Only visibility is decided here, by StringUtil.hasText on the description; the else
        // branch resets recycled rows.
        if (StringUtil.hasText(model.getDescription())) {
            tholder.binding.description.setVisibility(View.VISIBLE);
        } else {
            tholder.binding.description.setVisibility(View.GONE);
        }

        // When BoolUtil.isTrue returns false, the disabled header shows, so one of the two
        // notification headers is always visible.
        if(BoolUtil.isTrue(model.getNotificationsEnabled())) {
            tholder.binding.headerNotificationsEnabled.setVisibility(View.VISIBLE);
            tholder.binding.headerNotificationsDisabled.setVisibility(View.GONE);
        } else {
            tholder.binding.headerNotificationsEnabled.setVisibility(View.GONE);
            tholder.binding.headerNotificationsDisabled.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind, so a recycled holder reports the room now bound to
        // it.
        holder.itemView.setOnClickListener(click -> getOnItemClickedSubject().onNext(model));

        holder.itemView.setOnLongClickListener(longClick -> {
            getOnItemLongClickedSubject().onNext(model);
            // Returning true consumes the long press so the click listener does not also run.
            return true;
        });
    }


    public PublishSubject<RoomWithAccessDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<RoomWithAccessDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }


    /**
     * Holds the binding so onBindViewHolder can reach its views without looking them up.
     */
    static class RoomListViewHolder extends RecyclerView.ViewHolder {
        private FragmentRoomListItemBinding binding;

        RoomListViewHolder(FragmentRoomListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
