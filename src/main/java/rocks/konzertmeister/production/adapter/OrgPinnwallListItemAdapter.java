/*
 * Shows pinboard messages in a RecyclerView, followed by one extra last row that holds a load-more
 * button. Callers fill the list through clear and addMessages and must notify the adapter
 * themselves, because neither method does. Row clicks, long clicks and load-more presses are
 * pushed onto three PublishSubjects that callers reach through the getters. setLoadEarlierMessages
 * decides whether the button shows the next time the last row is bound.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemLoadMoreTopdownBinding;
import rocks.konzertmeister.production.databinding.FragmentOrgPinnwallListItemBinding;
import rocks.konzertmeister.production.formatter.TimeGoneDateFormatter;
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;

public class OrgPinnwallListItemAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    /**
     * View type of the trailing load-more row; the message rows use ROW_TYPE_MESSAGE.
     */
    private static final int ROW_TYPE_LOAD_EARLIER_MESSAGES = 0;
    private static final int ROW_TYPE_MESSAGE = 1;

    /**
     * Starts true, so the button is shown until the caller switches it off, for example once no
     * older messages remain.
     */
    private boolean loadEarlierMessages = true;

    Context context;
    List<OrgPinnwallDto> messages;
    private LocalStorage localStorage;

    /**
     * A PublishSubject passes on only the events emitted after a subscriber joins, so subscribe
     * before the list can be tapped.
     */
    private PublishSubject<OrgPinnwallDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<OrgPinnwallDto> onItemLongClickedSubject = PublishSubject.create();
    private PublishSubject<Boolean> loadMoreSubject = PublishSubject.create();

    public OrgPinnwallListItemAdapter(Context context, LocalStorage localStorage) {
        this.context = context;
        this.messages = new ArrayList<>();
        this.localStorage = localStorage;
    }

    public void clear() {
        this.messages.clear();
    }

    public void addMessages(List<OrgPinnwallDto> messages) {
        this.messages.addAll(messages);
    }

    @Override
    public int getItemCount() {
        // The count includes one slot for the load-more row. With 3 messages it returns 4, and an
        // empty list still yields one row holding only the button.
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ROW_TYPE_LOAD_EARLIER_MESSAGES:
                final FragmentMessageListItemLoadMoreTopdownBinding loadMoreDownBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_message_list_item_load_more_topdown, parent, false);
                return new MessageLoadMoreViewHolder(loadMoreDownBinding);
            case ROW_TYPE_MESSAGE:
                final FragmentOrgPinnwallListItemBinding messageBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_org_pinnwall_list_item, parent, false);
                return new PinnwallListViewHolder(messageBinding);
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The row just past the last message is the button row. With 3 messages, positions 0 to 2
        // are messages and position 3 is load-more.
        if (position == messages.size()) return ROW_TYPE_LOAD_EARLIER_MESSAGES;
        return ROW_TYPE_MESSAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case ROW_TYPE_LOAD_EARLIER_MESSAGES:
                MessageLoadMoreViewHolder loadMoreViewHolder = (MessageLoadMoreViewHolder) holder;
                // The button's visibility is set in both branches, so a reused row never keeps the
                // previous state.
                if (loadEarlierMessages == true) {
                    loadMoreViewHolder.binding.btnLoadMore.setVisibility(View.VISIBLE);
                    // Each press emits true. The adapter loads nothing itself, and the subscriber
                    // must fetch the data and add it.
                    loadMoreViewHolder.binding.btnLoadMore.setOnClickListener(v -> loadMoreSubject.onNext(true));
                } else {
                    loadMoreViewHolder.binding.btnLoadMore.setVisibility(View.GONE);
                }
                break;
            case ROW_TYPE_MESSAGE:

                PinnwallListViewHolder messageViewHolder = (PinnwallListViewHolder) holder;

                OrgPinnwallDto message = messages.get(position);
                messageViewHolder.binding.setModel(message);
                // The relative time text is recomputed from the creation time on every bind, so it
                // moves on as rows are rebound.
                message.setDisplayCreatedAt(TimeGoneDateFormatter.getCreatedTimeDelta(message.getCreatedAtDateTime(), context));
                KmUserImageUtil.handleImage(messageViewHolder.binding.userAvatar, message.getSender().getImageUrl());
                // Forced visible on each bind so that a reused view always shows the message
                // layout.
                messageViewHolder.binding.incomingLayout.setVisibility(View.VISIBLE);

                // The pinned marker is set visible or gone in both branches, so reused rows do not
                // keep the previous message's marker.
                if (BoolUtil.isTrue(message.getPinnedOnTop())) {
                    messageViewHolder.binding.incomingPinned.setVisibility(View.VISIBLE);
                } else {
                    messageViewHolder.binding.incomingPinned.setVisibility(View.GONE);
                }

                // Listeners are attached again on every bind and capture this row's message, so a
                // reused view reports the message it shows now.
                holder.itemView.setOnClickListener(v -> onItemClickedSubject.onNext(message));
                holder.itemView.setOnLongClickListener(v -> {
                    onItemLongClickedSubject.onNext(message);
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                });
                break;
        }
    }

    public void setLoadEarlierMessages(boolean loadEarlierMessages) {
        this.loadEarlierMessages = loadEarlierMessages;
    }

    public PublishSubject<OrgPinnwallDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<Boolean> getLoadMoreSubject() {
        return loadMoreSubject;
    }

    public PublishSubject<OrgPinnwallDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    public int getMessageCount() {
        // Counts messages only, one fewer than getItemCount because the load-more row is left out.
        return messages != null ? messages.size() : 0;
    }

    /**
     * Keeps the inflated binding so that onBindViewHolder can reach the row's views without
     * looking them up.
     */
    static class PinnwallListViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private FragmentOrgPinnwallListItemBinding binding;
        PinnwallListViewHolder(FragmentOrgPinnwallListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MessageLoadMoreViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        private FragmentMessageListItemLoadMoreTopdownBinding binding;
        MessageLoadMoreViewHolder(FragmentMessageListItemLoadMoreTopdownBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
