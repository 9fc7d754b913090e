/*
 * Shows members with their role names in a RecyclerView and filters them by name. Two lists are
 * kept: allMembersWithRoles holds every member added, and membersWithRoles is what is displayed;
 * the filter replaces membersWithRoles with its result. Each bound row pushes its member into a
 * click or long-click PublishSubject, and callers subscribe through the getters.
 * addMembersWithRoles appends to both lists and clear empties both.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentMemberwithrolesListItemBinding;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;

public class MembersWithRolesListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Rows currently displayed. After a filter pass this points to the filter's own list, not to
     * allMembersWithRoles.
     */
    List<KmUserWithRolesDto> membersWithRoles;
    /**
     * Unfiltered source for every filter pass. Only addMembersWithRoles and clear change it.
     */
    List<KmUserWithRolesDto> allMembersWithRoles;

    private PublishSubject<KmUserWithRolesDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<KmUserWithRolesDto> onItemLongClickedSubject = PublishSubject.create();

    Context context;

    public MembersWithRolesListItemAdpater(Context context){
        this.context = context;
        membersWithRoles = new ArrayList<>();
        allMembersWithRoles = new ArrayList<>();
    }

    /**
     * The null checks matter because membersWithRoles may be whatever list the last filter pass
     * published.
     */
    public void clear() {
        if (membersWithRoles != null)
            membersWithRoles.clear();

        if (allMembersWithRoles != null)
            allMembersWithRoles.clear();
    }

    public void addMembersWithRoles(List<KmUserWithRolesDto> membersWithRoles) {
        if (this.membersWithRoles == null)
            this.membersWithRoles = new ArrayList<>();

        if (this.allMembersWithRoles == null)
            this.allMembersWithRoles = new ArrayList<>();

        // The same members go into both lists so that a later empty filter brings them back. The
        // adapter is not notified here, so the caller must trigger a refresh.
        this.membersWithRoles.addAll(membersWithRoles);
        this.allMembersWithRoles.addAll(membersWithRoles);
    }

    @Override
    public int getItemCount() {
        return membersWithRoles != null ? membersWithRoles.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FragmentMemberwithrolesListItemBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_memberwithroles_list_item, parent, false);
        return new MemberWithRolesListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes the displayed, possibly filtered list, so a member can sit at different
        // positions before and after filtering.
        KmUserWithRolesDto memberWithRoles = membersWithRoles.get(position);
        MemberWithRolesListViewHolder memberWithRolesHolder = (MemberWithRolesListViewHolder) holder;
        memberWithRolesHolder.binding.setModel(memberWithRoles);

        // Role DTOs are reduced to their names so TagGroupAdapter can draw them as tags in the
        // kmuserRoles view.
        List<String> roleStringList = new ArrayList<>();
        for(KmRoleDto kmRoleDto: memberWithRoles.getRoles()){
            roleStringList.add(kmRoleDto.getName());
        }

        TagGroupAdapter.fromTagStringItems(context, memberWithRolesHolder.binding.kmuserRoles, roleStringList, false, TagDisplayMode.MEDIUM);

        // Listeners are set again on every bind, so a recycled holder emits the member it shows
        // now rather than the one it was first bound to.
        holder.itemView.setOnClickListener(itemview -> onItemClickedSubject.onNext(memberWithRoles));
        holder.itemView.setOnLongClickListener(view -> {
            onItemLongClickedSubject.onNext(memberWithRoles);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

    public PublishSubject<KmUserWithRolesDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<KmUserWithRolesDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<KmUserWithRolesDto> filteredResults;
                if (constraint.length() == 0) {
                    filteredResults = new ArrayList<>(allMembersWithRoles);
                } else {
                    // The constraint is lowercased here and the names are lowercased in
                    // getFilteredResults, so matching ignores case.
                    filteredResults = getFilteredResults(constraint.toString().toLowerCase());
                }

                FilterResults results = new FilterResults();
                results.values = filteredResults;
                results.count = filteredResults.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the filtered list and redraws every row; allMembersWithRoles is left
                // untouched.
                membersWithRoles = (List<KmUserWithRolesDto>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Keeps a member when the lowercased first or last name contains the constraint; for example
     * "an" keeps a member whose first name contains "An" and another whose last name contains
     * "an". The else-if adds a member at most once even when both names match, and null names are
     * skipped.
     */
    protected List<KmUserWithRolesDto> getFilteredResults(String constraint) {
        List<KmUserWithRolesDto> results = new ArrayList<>();

        for (KmUserWithRolesDto memberWithRoles : allMembersWithRoles) {
            if (memberWithRoles.getFirstname() != null && memberWithRoles.getFirstname().toLowerCase().contains(constraint)) {
                results.add(memberWithRoles);
            } else if (memberWithRoles.getLastname() != null && memberWithRoles.getLastname().toLowerCase().contains(constraint)) {
                results.add(memberWithRoles);
            }
        }
        return results;
    }

    /**
     * Holds the inflated binding so onBindViewHolder can set the model and reach the roles view.
     */
    static class MemberWithRolesListViewHolder extends RecyclerView.ViewHolder {
        private FragmentMemberwithrolesListItemBinding binding;
        MemberWithRolesListViewHolder(FragmentMemberwithrolesListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
