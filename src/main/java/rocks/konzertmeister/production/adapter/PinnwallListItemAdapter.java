/*
 * Feeds a RecyclerView that shows pinboard messages followed by one extra row offering to load
 * earlier messages. That extra row is chosen by position and is always the one right after the
 * last message; its button is shown or hidden by a flag the host sets. A message row is laid out
 * as outgoing when its sender is the logged-in user from LocalStorage, and as incoming otherwise.
 * Clicks, long clicks and load-more taps go to RxJava subjects that the host subscribes to.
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
import rocks.konzertmeister.production.databinding.FragmentMessageListItemLoadMoreTopdownBinding;
import rocks.konzertmeister.production.databinding.FragmentPinnwallListItemBinding;
import rocks.konzertmeister.production.formatter.TimeGoneDateFormatter;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.util.KmUserImageUtil;

public class PinnwallListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ROW_TYPE_LOAD_EARLIER_MESSAGES = 0;
    private static final int ROW_TYPE_MESSAGE = 1;

    Context context;
    List<PinnwallDto> messages;
    private LocalStorage localStorage;
    /**
     * Starts true, so the load-more button shows until the host turns it off.
     */
    private boolean loadEarlierMessages = true;
    private PublishSubject<PinnwallDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<PinnwallDto> onItemLongClickedSubject = PublishSubject.create();
    private PublishSubject<Boolean> loadMoreSubject = PublishSubject.create();

    public PinnwallListItemAdapter(Context context, LocalStorage localStorage) {
        this.context = context;
        this.messages = new ArrayList<>();
        this.localStorage = localStorage;
    }

    /**
     * Neither clear nor addMessages notifies the RecyclerView, so the caller must refresh after
     * changing the list.
     */
    public void clear() {
        messages.clear();
    }

    public void addMessages(List<PinnwallDto> pinnwallDtos) {
        messages.addAll(pinnwallDtos);
    }

    @Override
    public int getItemCount() {
        // One more than the message count, to make room for the load-more row, so an empty list
        // still shows one row; e.g. 3 messages give 4 rows.
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            case ROW_TYPE_LOAD_EARLIER_MESSAGES:
                FragmentMessageListItemLoadMoreTopdownBinding moreTopdownBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_message_list_item_load_more_topdown, parent, false);
                return new MessageLoadMoreViewHolder(moreTopdownBinding);
            case ROW_TYPE_MESSAGE:
                FragmentPinnwallListItemBinding pinnwallBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_pinnwall_list_item, parent, false);
                return new PinnwallListViewHolder(pinnwallBinding);
            // getItemViewType only ever returns the two types handled above.
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The load-more row sits at index messages.size(); e.g. with 3 messages, positions 0 to 2
        // are messages and position 3 is the load-more row.
        if (position == messages.size()) {
            return ROW_TYPE_LOAD_EARLIER_MESSAGES;
        } else {
            return ROW_TYPE_MESSAGE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case ROW_TYPE_LOAD_EARLIER_MESSAGES:
                MessageLoadMoreViewHolder loadMoreViewHolder = (MessageLoadMoreViewHolder) holder;

                // The flag is read only when this row is bound, so a change made through
                // setLoadEarlierMessages shows once the row is rebound.
                if (loadEarlierMessages) {
                    loadMoreViewHolder.binding.btnLoadMore.setVisibility(View.VISIBLE);
                    // Emits true on each tap; the event carries nothing beyond the tap itself.
                    loadMoreViewHolder.binding.btnLoadMore.setOnClickListener(click -> loadMoreSubject.onNext(true));
                } else {
                    loadMoreViewHolder.binding.btnLoadMore.setVisibility(View.GONE);
                }

                break;
            case ROW_TYPE_MESSAGE:
                PinnwallListViewHolder pinnwallListViewHolder = (PinnwallListViewHolder) holder;
                PinnwallDto pinnwallDto = messages.get(position);
                pinnwallListViewHolder.binding.setModel(pinnwallDto);
                // Recomputed from the created time and stored on the DTO on every bind.
                pinnwallDto.setDisplayCreatedAt(TimeGoneDateFormatter.getCreatedTimeDelta(pinnwallDto.getCreatedAtDateTime(), context));
                KmUserImageUtil.handleImage(pinnwallListViewHolder.binding.userAvatar, pinnwallDto.getSender().getImageUrl());

                // Compares ids with equals: on a match the message was sent by the logged-in user
                // and gets the outgoing layout. Both visibilities are set in each branch because
                // recycled views keep their previous state.
                if (localStorage.getLoggedInUserId().equals(pinnwallDto.getSender().getId())) {
                    pinnwallListViewHolder.binding.incomingLayout.setVisibility(View.GONE);
                    pinnwallListViewHolder.binding.outgoingLayout.setVisibility(View.VISIBLE);

                } else {
                    pinnwallListViewHolder.binding.incomingLayout.setVisibility(View.VISIBLE);
                    pinnwallListViewHolder.binding.outgoingLayout.setVisibility(View.GONE);
                }

                // publish the clicked message
                holder.itemView.setOnClickListener(m -> onItemClickedSubject.onNext(pinnwallDto));

                // publish the long-clicked message
                holder.itemView.setOnLongClickListener(m -> {
                    onItemLongClickedSubject.onNext(pinnwallDto);
                    return true;
                });

                break;
            default:
                // do nothing
        }
    }

    public void setLoadEarlierMessages(boolean loadEarlierMessages) {
        this.loadEarlierMessages = loadEarlierMessages;
    }

    public PublishSubject<PinnwallDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<Boolean> getLoadMoreSubject() {
        return loadMoreSubject;
    }

    public PublishSubject<PinnwallDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    /**
     * Counts messages only, without the load-more row that getItemCount adds.
     */
    public int getMessageCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * Both holders keep their data binding, so onBindViewHolder reaches the row's views without
     * looking them up.
     */
    static class PinnwallListViewHolder extends RecyclerView.ViewHolder {
        private FragmentPinnwallListItemBinding binding;

        PinnwallListViewHolder(FragmentPinnwallListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MessageLoadMoreViewHolder extends RecyclerView.ViewHolder {
        private FragmentMessageListItemLoadMoreTopdownBinding binding;

        MessageLoadMoreViewHolder(FragmentMessageListItemLoadMoreTopdownBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
