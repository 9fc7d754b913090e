/*
 * Renders the poll options as a tappable list whose rows show a check mark, in single-choice or
 * multiple-choice mode as fixed by the singleSelect flag at construction. In single mode the
 * chosen option id is kept in selectedItem along with its adapter position. A tap there rebinds
 * both the previously chosen row and the newly chosen row, so only one check mark stays visible.
 * In multiple mode a tap toggles the option id in selectedItems and flips that row's check mark in
 * place. Every tap emits true on the subject from getSelectionChangedSubject, so observers can
 * then read getSelectedItem or getSelectedItems.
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
import rocks.konzertmeister.production.databinding.FragmentPollOptionSelectionListItemBinding;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;

public class MessagePollOptionSelectionListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Id of the chosen option in single mode; setSelectedItem can set it before binding to
     * preselect a row.
     */
    private Long selectedItem;
    /**
     * Adapter position of the row last tapped in single mode; once set, it decides the check mark
     * instead of selectedItem.
     */
    private Integer selectedItemPosition = null;
    /**
     * Position of the row that held the check mark before the latest tap, kept so that row can be
     * rebound and its mark cleared.
     */
    private Integer lastSelectedItemPosition = null;

    /**
     * Chosen option ids in multiple mode; the getter returns this same list and the setter
     * replaces it.
     */
    private List<Long> selectedItems = new ArrayList<>();

    /**
     * A PublishSubject delivers only to observers already subscribed at the moment of a tap.
     */
    private PublishSubject<Boolean> selectionChangedSubject = PublishSubject.create();

    Context context;

    List<MessagePollOptionDto> options;

    private boolean singleSelect;

    public MessagePollOptionSelectionListItemAdapter(Context context, List<MessagePollOptionDto> options, boolean singleSelect) {
        this.context = context;
        // The reference is stored as given, so clear and addPollOptions change the caller's list
        // too.
        this.options = options;
        this.singleSelect = singleSelect;
    }

    public void clear() {
        options.clear();
    }

    public void addPollOptions(List<MessagePollOptionDto> newOptions) {
        options.addAll(newOptions);
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FragmentPollOptionSelectionListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_poll_option_selection_list_item, parent, false);

        return new MessagePollOptionSelectionListItemAdapter.MessagePollOptionSelectionListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        MessagePollOptionSelectionListItemAdapter.MessagePollOptionSelectionListViewHolder viewHolder = (MessagePollOptionSelectionListItemAdapter.MessagePollOptionSelectionListViewHolder) holder;

        final MessagePollOptionDto option =  options.get(position);
        viewHolder.binding.setModel(option);
        // Rows are recycled, so the check mark is hidden first and shown again only by the checks
        // below.
        viewHolder.binding.checked.setVisibility(View.GONE);

        if (singleSelect && selectedItem != null && option.getId().equals(selectedItem)) {
            viewHolder.binding.checked.setVisibility(View.VISIBLE);
            // Records where the preselected option was bound, so the first tap can rebind that row
            // and clear its mark.
            lastSelectedItemPosition = viewHolder.getAdapterPosition();
        }

        if (!singleSelect && selectedItems != null && selectedItems.contains(option.getId())) {
            viewHolder.binding.checked.setVisibility(View.VISIBLE);
        }

        // After any tap in single mode, the tapped position overrides the id comparison above;
        // e.g. after tapping position 2, rows 0, 1 and 3 hide the mark even if one of them matched
        // selectedItem.
        if (singleSelect && selectedItemPosition != null) {
            if (viewHolder.getAdapterPosition() == selectedItemPosition) {
                viewHolder.binding.checked.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.checked.setVisibility(View.GONE);
            }
        }


        //Set item selection
        viewHolder.itemView.setOnClickListener(view -> {
            if (singleSelect) {

                selectedItem = option.getId();

                // Read at click time rather than taken from the bind-time position, since the row
                // may have moved since it was bound.
                selectedItemPosition = viewHolder.getAdapterPosition();

                // With no earlier selection there is no old row to refresh; otherwise the old row
                // is rebound first, and the position check hides its mark.
                if (lastSelectedItemPosition == null) {
                    lastSelectedItemPosition = selectedItemPosition;
                } else {
                    notifyItemChanged(lastSelectedItemPosition);
                    lastSelectedItemPosition = selectedItemPosition;
                }

                notifyItemChanged(selectedItemPosition);

            } else {

                // Multiple mode changes only this row, so it sets the mark directly instead of
                // asking the RecyclerView to rebind.
                if (selectedItems.contains(option.getId())) {

                    selectedItems.remove(option.getId());
                    viewHolder.binding.checked.setVisibility(View.GONE);
                } else {
                    selectedItems.add(option.getId());
                    viewHolder.binding.checked.setVisibility(View.VISIBLE);
                }

            }

            // Fired in both modes, also for a tap that deselects an option.
            selectionChangedSubject.onNext(true);
        });
    }

    //inner class poll option view holder
    static class MessagePollOptionSelectionListViewHolder extends RecyclerView.ViewHolder {

        private FragmentPollOptionSelectionListItemBinding binding;

        MessagePollOptionSelectionListViewHolder(FragmentPollOptionSelectionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PublishSubject<Boolean> getSelectionChangedSubject() {
        return selectionChangedSubject;
    }

    public int getOptionsCount() {
        return options != null ? options.size() : 0;
    }

    public Long getSelectedItem() {
        return selectedItem;
    }

    public List<Long> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Replaces the list without rebinding rows; a refresh is needed for the check marks to follow.
     */
    public void setSelectedItem(Long selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setSelectedItems(List<Long> selectedItems) {
        this.selectedItems = selectedItems;
    }

}
