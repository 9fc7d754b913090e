/*
 * Shows a list of representation DTOs as RecyclerView rows. Every row uses one of two layouts,
 * chosen for the whole list by the childs flag. Clicks and long clicks on a row push that row's
 * DTO into two PublishSubjects that callers subscribe to. Callers fill the list with clear and
 * addRepresentations, which do not notify the RecyclerView, so the caller has to trigger the
 * refresh. The childs flag is read both when holders are created and when they are bound, so it
 * must be set before any rows are created.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentRepresentationListItemChildsBinding;
import rocks.konzertmeister.production.databinding.FragmentRepresentationListItemParentsBinding;
import rocks.konzertmeister.production.model.representation.RepresentationDto;

public class RepresentationListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<RepresentationDto> representations;
    /**
     * Exposed through getters so screens can subscribe; each emission carries the DTO bound to the
     * row that was tapped.
     */
    private PublishSubject<RepresentationDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<RepresentationDto> onItemLongClickedSubject = PublishSubject.create();

    /**
     * Selects the layout and holder type for every row; the default false gives the parent layout.
     */
    private boolean childs;

    /**
     * Only affects rows built with the parent layout, and only when the DTO has a parent org name.
     */
    private boolean showParentOrgName = false;


    public RepresentationListItemAdpater(Context context) {
        this.context = context;
        this.representations = new ArrayList<>();
    }

    public void clear() {
        this.representations.clear();
    }

    /**
     * Appends to the existing rows without notifying the RecyclerView, so callers usually call
     * clear first to replace the content.
     */
    public void addRepresentations(List<RepresentationDto> representations) {
        this.representations.addAll(representations);

    }

    @Override
    public int getItemCount() {
        return representations != null ? representations.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the layout depends only on childs. A holder made under one value
        // fails the cast in onBindViewHolder if childs changes before it is bound.
        if (childs) {
            FragmentRepresentationListItemChildsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_representation_list_item_childs, parent, false);
            return new RepresentationListViewChildsHolder(binding);
        } else {
            FragmentRepresentationListItemParentsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_representation_list_item_parents, parent, false);
            return new RepresentationListViewParentsHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (childs) {
            RepresentationListViewChildsHolder tholder = (RepresentationListViewChildsHolder) holder;
            final RepresentationDto model = representations.get(position);
            tholder.binding.setModel(model);
            // Listeners are set again on every bind because holders are recycled; each lambda
            // captures the model of the current position.
            holder.itemView.setOnClickListener(click -> getOnItemClickedSubject().onNext(model));

            holder.itemView.setOnLongClickListener(longClick -> {
                getOnItemLongClickedSubject().onNext(model);
                // Returning true consumes the long press, so the normal click listener does not
                // also fire.
                return true;
            });
        } else {
            RepresentationListViewParentsHolder tholder = (RepresentationListViewParentsHolder) holder;
            final RepresentationDto model = representations.get(position);
            tholder.binding.setModel(model);

            // The else branch must hide the view because a recycled holder may still show the name
            // from an earlier row.
            if (showParentOrgName && model.getParentOrgName() != null) {
                tholder.binding.bodyLayoutParentOrgName.setVisibility(View.VISIBLE);
                tholder.binding.bodyLayoutParentOrgName.setText(model.getParentOrgName());
            } else {
                tholder.binding.bodyLayoutParentOrgName.setVisibility(View.GONE);
            }

            // Only READ and WRITE set an icon; any other mode leaves the icon as it is. A null
            // mode throws NullPointerException when switching on the enum.
            switch (model.getMode()) {
                case READ:
                    tholder.binding.modeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_read));
                    break;
                case WRITE:
                    tholder.binding.modeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_edit_black_24dp));
                    break;
                default:
                    break;
            }


            holder.itemView.setOnClickListener(click -> getOnItemClickedSubject().onNext(model));

            holder.itemView.setOnLongClickListener(longClick -> {
                getOnItemLongClickedSubject().onNext(model);
                return true;
            });
        }

    }


    public PublishSubject<RepresentationDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<RepresentationDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    /**
     * Gives the same value as getItemCount, for callers outside the RecyclerView.
     */
    public int getRepresentationCount() {
        return (this.representations != null) ? this.representations.size() : 0;
    }

    public void setChilds(boolean childs) {
        this.childs = childs;
    }

    public void setShowParentOrgName(boolean showParentOrgName) {
        this.showParentOrgName = showParentOrgName;
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views and set the model directly.
     */
    static class RepresentationListViewParentsHolder extends RecyclerView.ViewHolder {
        private FragmentRepresentationListItemParentsBinding binding;

        RepresentationListViewParentsHolder(FragmentRepresentationListItemParentsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class RepresentationListViewChildsHolder extends RecyclerView.ViewHolder {
        private FragmentRepresentationListItemChildsBinding binding;

        RepresentationListViewChildsHolder(FragmentRepresentationListItemChildsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
