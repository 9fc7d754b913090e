/*
 * Shows one row per poll-option result in a RecyclerView and labels each row with the text of the
 * matching poll option. The constructor builds a map from option id to option out of the message
 * once. Callers then fill the adapter through clear and addPollOptions, and onBindViewHolder looks
 * up each result's option id in that map. Neither clear nor addPollOptions notifies the
 * RecyclerView, so callers must trigger a refresh themselves.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentPollOptionResultListItemBinding;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollSingleOrMultipleChoiceResultItemDto;
import rocks.konzertmeister.production.util.PollResultUtil;

public class MessagePollOptionResultListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    //poll option results
    List<MessagePollSingleOrMultipleChoiceResultItemDto> options;

    /**
     * Built once from the message passed to the constructor, so it holds only that message's
     * options, keyed by option id.
     */
    Map<Long, MessagePollOptionDto> pollOptionMap;

    public MessagePollOptionResultListItemAdapter(Context context, MessageDto messageDto) {
        this.context = context;
        this.options = new ArrayList<>();
        this.pollOptionMap = PollResultUtil.getPollOptionMap(messageDto);
    }

    public void clear() {
        options.clear();
    }

    public void addPollOptions(List<MessagePollSingleOrMultipleChoiceResultItemDto> newOptions) {
        // Appends after the existing results and keeps duplicates, so call clear first when
        // replacing the whole list.
        options.addAll(newOptions);
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because the RecyclerView attaches the row itself.
        final FragmentPollOptionResultListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_poll_option_result_list_item, parent, false);

        return new MessagePollOptionResultListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates this holder type.
        MessagePollOptionResultListItemAdapter.MessagePollOptionResultListViewHolder viewHolder = (MessagePollOptionResultListItemAdapter.MessagePollOptionResultListViewHolder) holder;

        final MessagePollSingleOrMultipleChoiceResultItemDto option = options.get(position);
        viewHolder.binding.setModel(option);
        // The model binding covers the result fields, while the label is taken from the option
        // found in the map by the result's option id.
        viewHolder.binding.optionText.setText(pollOptionMap.get(option.getOptionId()).getText());
    }


    //inner class poll option result view holder
    static class MessagePollOptionResultListViewHolder extends RecyclerView.ViewHolder {

        private FragmentPollOptionResultListItemBinding binding;

        MessagePollOptionResultListViewHolder(FragmentPollOptionResultListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Returns the same count as getItemCount, for callers outside the RecyclerView.
     */
    public int getOptionsCount() {
        return options != null ? options.size() : 0;
    }


}
