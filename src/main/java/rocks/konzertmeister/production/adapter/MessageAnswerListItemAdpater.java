/*
 * Renders the answers to one message in a RecyclerView, together with a load-earlier button row
 * and the parent message row. For n answers, positions 0 to n-1 are answers, position n is the
 * load-earlier row and position n+1 is the parent message. getItemViewType picks one of four row
 * types from the position and the deleted flag, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder fills it in. Clicks, long clicks and load-more taps are pushed into
 * PublishSubjects that callers subscribe to through the getters.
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
import rocks.konzertmeister.production.databinding.FragmentMessageAnswerListItemBinding;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemDeletedBinding;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemLoadMoreTopdownBinding;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemParentBinding;
import rocks.konzertmeister.production.formatter.MessageDateFormatter;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;

public class MessageAnswerListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values serve both as the view types returned by getItemViewType and as the switch keys
     * in onCreateViewHolder and onBindViewHolder, so they must stay distinct.
     */
    private static final int ROW_TYPE_LOAD_EARLIER_MESSAGES = 0;
    private static final int ROW_TYPE_MESSAGE = 1;
    private static final int ROW_TYPE_DELETED = 2;
    private static final int ROW_TYPE_PARENT_MESSAGE = 3;

    /**
     * Holds answers only; the parent message is kept separately in parentMessage.
     */
    List<MessageDto> messages;
    private MessageDto parentMessage;

    /**
     * Read each time the load-earlier row is bound. A change made through setLoadEarlierMessages
     * shows only when that row is bound again.
     */
    private boolean loadEarlierMessages = true;

    private PublishSubject<MessageDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<MessageDto> onItemLongClickedSubject = PublishSubject.create();
    private PublishSubject<Boolean> loadMoreSubject = PublishSubject.create();

    Context context;
    private LocalStorage localStorage;

    public MessageAnswerListItemAdpater(Context context, MessageDto parentMessage, LocalStorage localStorage){
        this.context = context;
        this.messages = new ArrayList<>();
        this.parentMessage = parentMessage;
        this.localStorage = localStorage;
    }

    /**
     * Only the answers are cleared; the parent message and the two extra rows remain.
     */
    public void clear() {
        messages.clear();
    }

    /**
     * Appends without notifying the adapter, so the caller must trigger a refresh.
     */
    public void addMessages(List<MessageDto> messages) {
        this.messages.addAll(messages);
    }

    @Override
    public int getItemCount() {
        // +2 for the load-more row and the parent message row
        return messages != null ? messages.size() + 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        // Each case inflates its own layout. Any other type would leave viewHolder null, but
        // getItemViewType returns only the four constants.
        switch (viewType) {
            case ROW_TYPE_LOAD_EARLIER_MESSAGES: {
                FragmentMessageListItemLoadMoreTopdownBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_list_item_load_more_topdown, parent, false);
                viewHolder = new MessageLoadMoreViewHolder(binding);
                break;
            }
            case ROW_TYPE_MESSAGE: {
                FragmentMessageAnswerListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_answer_list_item, parent, false);
                viewHolder = new MessageListViewHolder(binding);
                break;
            }
            case ROW_TYPE_DELETED: {
                FragmentMessageListItemDeletedBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_list_item_deleted, parent, false);
                viewHolder = new MessageDeletedViewHolder(binding);
                break;
            }
            case ROW_TYPE_PARENT_MESSAGE: {
                FragmentMessageListItemParentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_list_item_parent, parent, false);
                viewHolder = new ParentMessageViewHolder(binding);
                break;
            }
            default:
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 answers, positions 0 to 2 are answers, position 3 is the load-earlier row and
        // position 4 is the parent message.
        if(position == this.messages.size()){
            return ROW_TYPE_LOAD_EARLIER_MESSAGES;
        } else if (position == this.messages.size() + 1){
            return ROW_TYPE_PARENT_MESSAGE;
        } else {
            // A deleted answer gets the deleted row type, and any other answer gets the normal
            // message row.
            if(this.messages.size() >= position && BoolUtil.isTrue(this.messages.get(position).getDeleted())){
                return ROW_TYPE_DELETED;
            } else {
                return ROW_TYPE_MESSAGE;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageListViewHolder messageViewHolder;
        MessageLoadMoreViewHolder loadMoreMessageViewHolder;
        MessageDeletedViewHolder messageDeletedViewHolder;
        ParentMessageViewHolder parentMessageViewHolder;
        // The row type is recomputed from the position so each case can cast the holder to the
        // class created for that type.
        int rowType = getItemViewType(position);
        switch (rowType) {
            case ROW_TYPE_LOAD_EARLIER_MESSAGES: {
                loadMoreMessageViewHolder = (MessageLoadMoreViewHolder) holder;

                // When loading is off, the button is hidden but the row itself stays, so the item
                // count is still n+2.
                if(loadEarlierMessages) {
                    loadMoreMessageViewHolder.binding.btnLoadMore.setVisibility(View.VISIBLE);

                    loadMoreMessageViewHolder.binding.btnLoadMore.setOnClickListener(v -> {
                        // Emits true on each tap; the loading itself is left to whoever
                        // subscribes.
                        loadMoreSubject.onNext(true);
                    });
                } else {
                    loadMoreMessageViewHolder.binding.btnLoadMore.setVisibility(View.GONE);
                }
                break;
            }
            case ROW_TYPE_MESSAGE: {
                messageViewHolder = (MessageListViewHolder) holder;
                MessageDto message = this.messages.get(position);
                messageViewHolder.binding.setModel(message);

                // The formatted time is written onto the DTO itself, so the bound model carries
                // it.
                message.setDisplayCreatedAt(MessageDateFormatter.getDateTimeShort(message));
                KmUserImageUtil.handleImage(messageViewHolder.binding.userAvatar, message.getSenderImageURL());

                // Answers sent by the logged-in user show the outgoing layout and all others show
                // the incoming one; only one of the two is ever visible.
                if (this.localStorage.getLoggedInUserId().equals(message.getSenderKmUserId())) {
                    messageViewHolder.binding.incomingLayout.setVisibility(View.GONE);
                    messageViewHolder.binding.outgoingLayout.setVisibility(View.VISIBLE);
                } else {
                    messageViewHolder.binding.incomingLayout.setVisibility(View.VISIBLE);
                    messageViewHolder.binding.outgoingLayout.setVisibility(View.GONE);
                }

                // Listeners are set on every bind so a recycled holder emits the answer it
                // currently shows.
                holder.itemView.setOnClickListener(itemview -> onItemClickedSubject.onNext(message));
                holder.itemView.setOnLongClickListener(view -> {
                    onItemLongClickedSubject.onNext(message);
                    return true;
                });
                break;
            }
            case ROW_TYPE_DELETED: {
                messageDeletedViewHolder = (MessageDeletedViewHolder) holder;
                MessageDto message = this.messages.get(position);
                // The text says who deleted the answer: "you" for the logged-in user, otherwise
                // the first name plus the last name when one is present. "n/a" is shown when no
                // first name is known.
                if (message.getDeletedByKmUserId() != null && message.getDeletedByKmUserId().equals(this.localStorage.getLoggedInUserId())) {
                    messageDeletedViewHolder.binding.textMessageIncoming.setText(context.getString(R.string.wg_message_deleted_by_you));
                } else if (message.getDeletedByFirstname() != null) {
                    String displayedName = message.getDeletedByFirstname();
                    if (message.getDeletedByLastname() != null) {
                        displayedName = displayedName + " " + message.getDeletedByLastname();
                    }
                    messageDeletedViewHolder.binding.textMessageIncoming.setText(context.getString(R.string.wg_message_deleted_by, displayedName));
                } else {
                    messageDeletedViewHolder.binding.textMessageIncoming.setText(context.getString(R.string.wg_message_deleted_by, "n/a"));
                }
                break;
            }
            case ROW_TYPE_PARENT_MESSAGE: {
                parentMessageViewHolder = (ParentMessageViewHolder) holder;
                parentMessageViewHolder.binding.setModel(parentMessage);
                parentMessage.setDisplayCreatedAt(MessageDateFormatter.getDateTimeShort(parentMessage));
                KmUserImageUtil.handleImage(parentMessageViewHolder.binding.userAvatar, parentMessage.getSenderImageURL());

                // The title depends only on whether any answers are loaded in this adapter.
                if(getMessageCount() > 0){
                    parentMessageViewHolder.binding.textParentMessageAnswerTitle.setText(context.getText(R.string.sw_answers));
                } else {
                    parentMessageViewHolder.binding.textParentMessageAnswerTitle.setText(context.getText(R.string.wg_no_answers));
                }

                break;
            }
        }
    }

    public void setLoadEarlierMessages(boolean loadEarlierMessages) {
        this.loadEarlierMessages = loadEarlierMessages;
    }

    public PublishSubject<MessageDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<Boolean> getLoadMoreSubject() {
        return loadMoreSubject;
    }

    public PublishSubject<MessageDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    /**
     * Counts only the answers, without the two extra rows that getItemCount adds.
     */
    public int getMessageCount(){
        return this.messages != null ? this.messages.size() : 0;
    }

    /**
     * Each holder keeps its binding so onBindViewHolder can reach the layout's views directly.
     */
    static class MessageListViewHolder extends RecyclerView.ViewHolder {
        private FragmentMessageAnswerListItemBinding binding;

        MessageListViewHolder(FragmentMessageAnswerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ParentMessageViewHolder extends RecyclerView.ViewHolder {
        private FragmentMessageListItemParentBinding binding;

        ParentMessageViewHolder(FragmentMessageListItemParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MessageDeletedViewHolder extends RecyclerView.ViewHolder{
        private FragmentMessageListItemDeletedBinding binding;

        MessageDeletedViewHolder(FragmentMessageListItemDeletedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MessageLoadMoreViewHolder extends RecyclerView.ViewHolder{
        private FragmentMessageListItemLoadMoreTopdownBinding binding;

        MessageLoadMoreViewHolder(FragmentMessageListItemLoadMoreTopdownBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
