/*
 * Backs a RecyclerView that shows messages, or polls when pollMode is set, followed by one extra
 * row at the end for loading earlier items. Callers fill the list with addMessages and empty it
 * with clear; neither method notifies the RecyclerView, so callers must trigger the refresh
 * themselves. getItemViewType maps each position to a row type: the last position is the footer, a
 * deleted item gets the deleted layout, and any other item gets the poll or message layout.
 * onCreateViewHolder inflates the binding that matches that type, and onBindViewHolder hands the
 * row to the matching bind method. Taps, long presses and load-more presses are not handled here;
 * they are emitted on subjects that callers reach through the getters.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemBinding;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemDeletedBinding;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemLoadMoreBinding;
import rocks.konzertmeister.production.databinding.FragmentPollListItemBinding;
import rocks.konzertmeister.production.formatter.KmDateFormatter;
import rocks.konzertmeister.production.formatter.MessageDateFormatter;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class MessageListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch on the
     * same constants, so all three must stay in step.
     */
    private static final int ROW_TYPE_LOAD_EARLIER_MESSAGES = 0;
    private static final int ROW_TYPE_MESSAGE = 1;
    private static final int ROW_TYPE_POLL = 2;
    private static final int ROW_TYPE_DELETED = 3;

    /**
     * Starts true. When false, the footer row is still present in the list but its button is
     * hidden.
     */
    private boolean loadEarlierMessages = true;
    /**
     * Items are shown in list order at positions 0 to size minus one; the footer takes the
     * position equal to size.
     */
    List<MessageDto> messages;
    Context context;
    private LocalStorage localStorage;

    /**
     * Emits the bound MessageDto when a message or poll row is tapped; the long-click subject
     * below does the same for long presses.
     */
    private PublishSubject<MessageDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<MessageDto> onItemLongClickedSubject = PublishSubject.create();
    /**
     * Emits true each time the footer's load-more button is pressed.
     */
    private PublishSubject<Boolean> loadMoreSubject = PublishSubject.create();

    /**
     * Fixed at construction; it selects the poll layout or the message layout for every item that
     * is not deleted.
     */
    private boolean pollMode;

    public MessageListItemAdpater(Context context, LocalStorage localStorage, boolean pollMode) {
        this.context = context;
        this.messages = new ArrayList<>();
        this.pollMode = pollMode;
        this.localStorage = localStorage;
    }

    public void clear() {
        messages.clear();
    }

    public void addMessages(List<MessageDto> messagesToAdd) {
        // The new items go after the existing ones and before the footer; the caller must notify
        // the adapter afterwards.
        messages.addAll(messagesToAdd);
    }


    @Override
    public int getItemCount() {
        // Adds one for the footer. With 3 messages this returns 4 and the footer sits at position
        // 3; an empty list still yields 1 row, which is the footer alone.
        return messages != null ? messages.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case ROW_TYPE_LOAD_EARLIER_MESSAGES:
                FragmentMessageListItemLoadMoreBinding loadMoreBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_message_list_item_load_more, parent, false);
                return new MessageLoadMoreViewHolder(loadMoreBinding);
            case ROW_TYPE_MESSAGE:
                FragmentMessageListItemBinding fragmentMessageListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_message_list_item, parent, false);
                return new MessageListViewHolder(fragmentMessageListItemBinding);
            case ROW_TYPE_POLL:
                FragmentPollListItemBinding fragmentPollListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_poll_list_item, parent, false);
                return new PollListViewHolder(fragmentPollListItemBinding);
            case ROW_TYPE_DELETED:
                FragmentMessageListItemDeletedBinding fragmentMessageListItemDeletedBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_message_list_item_deleted, parent, false);
                return new MessageDeletedViewHolder(fragmentMessageListItemDeletedBinding);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first so that messages.get is never called with the out-of-range
        // index equal to size.
        if (position == messages.size()) {
            return ROW_TYPE_LOAD_EARLIER_MESSAGES;
        } else if (BoolUtil.isTrue(messages.get(position).getDeleted())) {
            return ROW_TYPE_DELETED;
        } else {
            return pollMode ? ROW_TYPE_POLL : ROW_TYPE_MESSAGE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, which matches the type the holder was
        // created for; the casts in the bind methods depend on this match.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ROW_TYPE_LOAD_EARLIER_MESSAGES:
                MessageLoadMoreViewHolder messageLoadMoreViewHolder = (MessageLoadMoreViewHolder) holder;
                if (loadEarlierMessages) {
                    messageLoadMoreViewHolder.binding.btnLoadMore.setVisibility(View.VISIBLE);
                    // The listener is set again on every bind of the footer.
                    messageLoadMoreViewHolder.binding.btnLoadMore.setOnClickListener(view -> loadMoreSubject.onNext(true));
                } else {
                    messageLoadMoreViewHolder.binding.btnLoadMore.setVisibility(View.GONE);
                }
                break;
            case ROW_TYPE_MESSAGE:
                bindMessage(holder, position);
                break;
            case ROW_TYPE_POLL:
                bindPoll(holder, position);
                break;
            case ROW_TYPE_DELETED:
                bindDeleted(holder, position);
                break;

        }
    }

    private void bindMessage(RecyclerView.ViewHolder holder, int position) {
        final MessageListViewHolder messageListViewHolder = (MessageListViewHolder) holder;
        // Display strings are computed on every bind and stored on the DTO itself, next to the
        // model given to the binding.
        final MessageDto dto = messages.get(position);
        messageListViewHolder.binding.setModel(dto);
        dto.setDisplayCreatedAt(MessageDateFormatter.getDateTimeShort(dto));

        // When there are no files only the icon is hidden; displayNumberFilesAttached keeps
        // whatever value the DTO already held.
        if (dto.getNumberOfFiles() > 0) {
            messageListViewHolder.binding.incomingFilesAttachedIcon.setVisibility(View.VISIBLE);
            dto.setDisplayNumberFilesAttached(context.getString(R.string.wg_files_attached,dto.getNumberOfFiles()));
        }
        else{
            messageListViewHolder.binding.incomingFilesAttachedIcon.setVisibility(View.GONE);
        }

        // The icon is shown when the answer-notification flag is not true, and hidden when it is
        // true.
        if (BoolUtil.isTrue(dto.getLiSendAnswerNotification())){
            messageListViewHolder.binding.sendAnswerNotificationIcon.setVisibility(View.GONE);
        } else{
            messageListViewHolder.binding.sendAnswerNotificationIcon.setVisibility(View.VISIBLE);
        }

        KmUserImageUtil.handleImage(messageListViewHolder.binding.userAvatar, dto.getSenderImageURL());

        if (StringUtil.hasText(dto.getSubject())) {
            messageListViewHolder.binding.textSubjectIncoming.setVisibility(View.VISIBLE);
        } else {
            messageListViewHolder.binding.textSubjectIncoming.setVisibility(View.GONE);
        }

        messageListViewHolder.binding.incomingTargetOrgs.setText(getTargetOrgText(dto));
        messageListViewHolder.binding.incomingLayout.setVisibility(View.VISIBLE);
        // For example, 2 answers shows the wg_number_answers string formatted with 2; 0 answers
        // hides the label.
        if (dto.getNumberOfAnswers() > 0) {
            messageListViewHolder.binding.textMessageIncomingAnswerCount.setVisibility(View.VISIBLE);
            messageListViewHolder.binding.textMessageIncomingAnswerCount.setText(context.getString(R.string.wg_number_answers, dto.getNumberOfAnswers()));
        } else {
            messageListViewHolder.binding.textMessageIncomingAnswerCount.setVisibility(View.GONE);
        }
        if (dto.getNumberOfFiles() > 0) {
            messageListViewHolder.binding.incomingFilesAttached.setVisibility(View.VISIBLE);
        } else {
            messageListViewHolder.binding.incomingFilesAttached.setVisibility(View.GONE);
        }

        // A marked item shows the "new" indicator.
        if (BoolUtil.isTrue(dto.getMarked())) {
            messageListViewHolder.binding.incomingNew.setVisibility(View.VISIBLE);
        } else {
            messageListViewHolder.binding.incomingNew.setVisibility(View.GONE);
        }

        // Both listeners capture the DTO that was bound here. Because holders are recycled, each
        // bind replaces the listeners of the previous item.
        holder.itemView.setOnClickListener(view -> {
            onItemClickedSubject.onNext(dto);
        });

        holder.itemView.setOnLongClickListener(view -> {
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire.
            onItemLongClickedSubject.onNext(dto);
            return true;
        });
    }

    private void bindDeleted(RecyclerView.ViewHolder holder, int position) {
        final MessageDeletedViewHolder messageListViewHolder = (MessageDeletedViewHolder) holder;
        final MessageDto dto = messages.get(position);

        // A deletion by the logged-in user is reported first. Otherwise the deleter's first name
        // is used, followed by the last name when there is one. If there is no first name, the
        // text "n/a" is used.
        if (dto.getDeletedByKmUserId() != null && dto.getDeletedByKmUserId().equals(localStorage.getLoggedInUserId())) {
            messageListViewHolder.binding.textMessageIncoming.setText(context.getString(R.string.wg_message_deleted_by_you));
        } else if (dto.getDeletedByFirstname() != null) {
            String deletedByName = dto.getDeletedByFirstname();
            if (dto.getDeletedByLastname() != null) {
                deletedByName += " " + dto.getDeletedByLastname();
            }
            messageListViewHolder.binding.textMessageIncoming.setText(context.getString(R.string.wg_message_deleted_by, deletedByName));
        } else {
            messageListViewHolder.binding.textMessageIncoming.setText(context.getString(R.string.wg_message_deleted_by, "n/a"));
        }
    }

    private void bindPoll(RecyclerView.ViewHolder holder, int position) {
        final PollListViewHolder pollListViewHolder = (PollListViewHolder) holder;
        final MessageDto dto = messages.get(position);
        pollListViewHolder.binding.setModel(dto);
        // Like bindMessage, this writes the created-at text and the deadline text into the DTO on
        // every bind.
        dto.setDisplayCreatedAt(MessageDateFormatter.getDateTimeShort(dto));
        dto.setDisplayDeadlineText(MessageDateFormatter.getDeadlineTimeLeft(dto, context));
        pollListViewHolder.binding.answeredLayout.setVisibility(View.VISIBLE);
        // There are three states: answered with a timestamp shows the time, answered without one
        // shows a plain label, and unanswered shows the open label with an edit icon. Both
        // answered states use the same check icon.
        if (BoolUtil.isTrue(dto.getAnswered())) {
            if (dto.getAnsweredAt() != null) {
                pollListViewHolder.binding.answeredText.setText(context.getString(R.string.wg_answered_at, KmDateFormatter.formatWithTime(dto.getAnsweredAt())));
                pollListViewHolder.binding.answeredIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_all));
            } else {
                pollListViewHolder.binding.answeredText.setText(context.getString(R.string.wg_answered));
                pollListViewHolder.binding.answeredIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_all));
            }

        } else {
            pollListViewHolder.binding.answeredText.setText(context.getString(R.string.wg_open_answer));
            pollListViewHolder.binding.answeredIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_edit_black_24dp));
        }

        if (dto.getNumberOfFiles() > 0) {
            pollListViewHolder.binding.incomingFilesAttachedIcon.setVisibility(View.VISIBLE);
            dto.setDisplayNumberFilesAttached(context.getString(R.string.wg_files_attached,dto.getNumberOfFiles()));
        }
        else{
            pollListViewHolder.binding.incomingFilesAttachedIcon.setVisibility(View.GONE);
        }

        KmUserImageUtil.handleImage(pollListViewHolder.binding.userAvatar, dto.getSenderImageURL());

        if (StringUtil.hasText(dto.getSubject())) {
            pollListViewHolder.binding.textSubjectIncoming.setVisibility(View.VISIBLE);
        } else {
            pollListViewHolder.binding.textSubjectIncoming.setVisibility(View.GONE);
        }

        pollListViewHolder.binding.incomingTargetOrgs.setText(getTargetOrgText(dto));
        pollListViewHolder.binding.incomingLayout.setVisibility(View.VISIBLE);

        if (dto.getNumberOfFiles() > 0) {
            pollListViewHolder.binding.incomingFilesAttached.setVisibility(View.VISIBLE);
        } else {
            pollListViewHolder.binding.incomingFilesAttached.setVisibility(View.GONE);
        }

        pollListViewHolder.binding.incomingDeadlineLayout.setVisibility(View.VISIBLE);
        // A deadline in the past turns the timer icon red.
        if (isDeadlineExceeded(dto)) {
            pollListViewHolder.binding.incomingDeadlineIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_av_timer_red));
        } else {
            pollListViewHolder.binding.incomingDeadlineIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_av_timer));
        }

        // The anonymous-poll icon and the public-results icon each depend only on their own flag.
        pollListViewHolder.binding.incomingIncognitoIcon.setVisibility(dto.isPollAnonymous() ? View.VISIBLE : View.GONE);
        pollListViewHolder.binding.incomingPublicresultIcon.setVisibility(dto.isPollResultVisibleMembers() ? View.VISIBLE : View.GONE);
        if (BoolUtil.isTrue(dto.getMarked())) {
            pollListViewHolder.binding.incomingNew.setVisibility(View.VISIBLE);
        } else {
            pollListViewHolder.binding.incomingNew.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> {
            onItemClickedSubject.onNext(dto);
        });

        holder.itemView.setOnLongClickListener(view -> {
            onItemLongClickedSubject.onNext(dto);
            return true;
        });
    }

    /**
     * Expects the poll to have a deadline, since a null Calendar would throw here. The comparison
     * uses before, which is strict, so a deadline equal to the current moment does not count as
     * exceeded.
     */
    private boolean isDeadlineExceeded(MessageDto dto) {
        Calendar deadline = dto.getPollDeadline();
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        return deadline.before(now);
    }

    /**
     * Builds the receiver label from the first receiver's string form. With one receiver "Choir"
     * and parent "Club" the result is "Choir / Club", but the parent is left out if the receiver
     * text already contains it. With three receivers the result is "first + 2 <more> / parent".
     * With no receivers the result is an empty string.
     */
    private String getTargetOrgText(MessageDto dto) {
        StringBuilder targetOrgText = new StringBuilder();
        if (dto.getReceiverOrgs().size() == 1) {
            targetOrgText.append(dto.getReceiverOrgs().get(0));
            // This is a substring check, so a receiver named "Club Choir" also hides the parent
            // "Club".
            if (!targetOrgText.toString().contains(dto.getParentOrg().getName())) {
                targetOrgText.append(" / ");
                targetOrgText.append(dto.getParentOrg().getName());
            }
        } else if (dto.getReceiverOrgs().size() > 1) {
            targetOrgText.append(dto.getReceiverOrgs().get(0));
            targetOrgText.append(" + ");
            targetOrgText.append(dto.getReceiverOrgs().size() - 1);
            targetOrgText.append(" ");
            targetOrgText.append(context.getString(R.string.sw_more));
            targetOrgText.append(" / ");
            targetOrgText.append(dto.getParentOrg().getName());
        }
        return targetOrgText.toString();
    }

    /**
     * The poll and message holders extend BaseViewHolder to get its flexbox settings; the footer
     * and deleted holders extend the plain ViewHolder.
     */
    static class PollListViewHolder extends BaseViewHolder {
        private FragmentPollListItemBinding binding;

        PollListViewHolder(FragmentPollListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MessageLoadMoreViewHolder extends RecyclerView.ViewHolder {
        private FragmentMessageListItemLoadMoreBinding binding;

        MessageLoadMoreViewHolder(FragmentMessageListItemLoadMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MessageListViewHolder extends BaseViewHolder {
        private FragmentMessageListItemBinding binding;

        MessageListViewHolder(FragmentMessageListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MessageDeletedViewHolder extends RecyclerView.ViewHolder {
        private FragmentMessageListItemDeletedBinding binding;

        MessageDeletedViewHolder(FragmentMessageListItemDeletedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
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
     * Counts only the items and leaves out the footer, so it is one less than getItemCount.
     */
    public int getMessageCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * If the item's layout params are flexbox params, the row is set not to shrink and to align at
     * the start of its line. Any other kind of layout params is left unchanged.
     */
    abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(final View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flexboxLayoutParams = (FlexboxLayoutManager.LayoutParams) layoutParams;
                flexboxLayoutParams.setFlexShrink(0.0f);
                flexboxLayoutParams.setAlignSelf(AlignItems.FLEX_START);
            }
        }
    }
}
