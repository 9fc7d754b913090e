/*
 * Shows ActionLogDto entries in a RecyclerView with a single data-bound layout. Callers replace
 * the contents through clear and addActionLogs, and each bind stores the formatted creation time
 * on the entry's DTO.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentActionlogListItemBinding;
import rocks.konzertmeister.production.formatter.ActionLogDateFormatter;
import rocks.konzertmeister.production.model.actionlog.ActionLogDto;

public class ActionLogListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    List<ActionLogDto> actionLogs;

    public ActionLogListItemAdpater(Context context) {
        this.context = context;
        this.actionLogs = new ArrayList<>();
    }

    public void clear() {
        this.actionLogs.clear();
    }

    /**
     * A null list is ignored and the current entries stay as they are; neither this method nor
     * clear notifies the adapter.
     */
    public void addActionLogs(List<ActionLogDto> actionLogDtos) {
        if (actionLogDtos != null) {
            this.actionLogs.addAll(actionLogDtos);
        }
    }

    @Override
    public int getItemCount() {
        // No null check is needed because the list is created in the constructor and is afterwards
        // only cleared or appended to.
        return this.actionLogs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentActionlogListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_actionlog_list_item, parent, false);
        return new ActionLogListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, final int position) {
        ActionLogListViewHolder holder = (ActionLogListViewHolder) genericHolder;
        ActionLogDto actionLog = this.actionLogs.get(position);
        holder.binding.setModel(actionLog);
        // The formatted time is set on the same DTO instance the binding holds as its model.
        actionLog.setDisplayCreatedAt(ActionLogDateFormatter.getDateTime(actionLog));
    }

    /**
     * Keeps the binding so onBindViewHolder can set the model without looking up views.
     */
    static class ActionLogListViewHolder extends RecyclerView.ViewHolder {
        private FragmentActionlogListItemBinding binding;

        ActionLogListViewHolder(FragmentActionlogListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
