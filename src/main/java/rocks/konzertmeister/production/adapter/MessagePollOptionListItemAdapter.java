/*
 * Shows poll options as rows, each bound to its MessagePollOptionDto and given a delete button.
 * Pressing delete only emits the row's position on a subject; the adapter removes nothing itself,
 * and clear and addPollOptions do not notify the RecyclerView. The list is either created empty or
 * taken from the caller.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentPollOptionListItemBinding;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;

public class MessagePollOptionListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With the second constructor this is the caller's own list object, so clear and
     * addPollOptions change that list too.
     */
    List<MessagePollOptionDto> options;
    Context context;
    private PublishSubject<Integer> onItemDeletedSubject = PublishSubject.create();

    public MessagePollOptionListItemAdapter(Context context) {
        this.context = context;
        this.options = new ArrayList<>();
    }

    /**
     * A null list is tolerated by getItemCount and getOptionsCount, but clear, addPollOptions and
     * binding would throw.
     */
    public MessagePollOptionListItemAdapter(Context context, List<MessagePollOptionDto> options) {
        this.context = context;
        this.options = options;
    }

    public void clear() {
        options.clear();
    }

    public void addPollOptions(List<MessagePollOptionDto> pollOptions) {
        options.addAll(pollOptions);
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentPollOptionListItemBinding fragmentMessageListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_poll_option_list_item, parent, false);
        return new MessagePollOptionListViewHolder(fragmentMessageListItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessagePollOptionListViewHolder messageListViewHolder = (MessagePollOptionListViewHolder) holder;
        final MessagePollOptionDto dto = options.get(position);
        messageListViewHolder.binding.setModel(dto);
        // The emitted index is the position at bind time, so rows must be rebound after a removal
        // for the indexes to keep matching the list.
        messageListViewHolder.binding.btnDelete.setOnClickListener(view -> onItemDeletedSubject.onNext(position));
    }

    static class MessagePollOptionListViewHolder extends RecyclerView.ViewHolder {
        private FragmentPollOptionListItemBinding binding;

        MessagePollOptionListViewHolder(FragmentPollOptionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PublishSubject<Integer> getOnItemDeletedSubject() {
        return onItemDeletedSubject;
    }

    /**
     * Returns the same value as getItemCount, because this adapter has no extra row.
     */
    public int getOptionsCount() {
        return options != null ? options.size() : 0;
    }
}
