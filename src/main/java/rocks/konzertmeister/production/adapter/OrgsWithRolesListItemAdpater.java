/*
 * Lists organisations, each with the names of the roles held in it shown as tags, and filters them
 * by org name. Two lists are kept. allOrgsWithRoles is the full set, and orgsWithRoles is what the
 * RecyclerView shows, which the filter replaces. addOrgsWithRoles appends to both lists, and
 * neither it nor clear notifies the adapter.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentOrgwithrolesListItemBinding;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.roles.KmUserWithRolesDto;
import rocks.konzertmeister.production.model.roles.OrgWithRolesDto;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;

public class OrgsWithRolesListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Shown list. publishResults swaps this reference for a new list, so never assume it is the
     * same object as allOrgsWithRoles.
     */
    List<OrgWithRolesDto> orgsWithRoles;
    /**
     * Full unfiltered set that every filter pass searches.
     */
    List<OrgWithRolesDto> allOrgsWithRoles;
    Context context;

    private PublishSubject<KmUserWithRolesDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<KmUserWithRolesDto> onItemLongClickedSubject = PublishSubject.create();

    public OrgsWithRolesListItemAdpater(Context context) {
        this.context = context;
        this.orgsWithRoles = new ArrayList<>();
        this.allOrgsWithRoles = new ArrayList<>();
    }

    /**
     * Empties both lists so that a later filter cannot bring back stale entries from the full set.
     */
    public void clear() {
        if (this.orgsWithRoles != null) {
            this.orgsWithRoles.clear();
        }
        if (this.allOrgsWithRoles != null) {
            this.allOrgsWithRoles.clear();
        }
    }

    public void addOrgsWithRoles(List<OrgWithRolesDto> orgsWithRoles) {
        if (this.orgsWithRoles == null) {
            this.orgsWithRoles = new ArrayList<>();
        }
        if (allOrgsWithRoles == null) {
            this.allOrgsWithRoles = new ArrayList<>();
        }
        // The same items go into the shown list and the full set, so they appear at once whatever
        // the current filter text is.
        this.orgsWithRoles.addAll(orgsWithRoles);
        this.allOrgsWithRoles.addAll(orgsWithRoles);
    }

    @Override
    public int getItemCount() {
        return orgsWithRoles != null ? orgsWithRoles.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FragmentOrgwithrolesListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_orgwithroles_list_item, parent, false);
        return new MemberWithRolesListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrgWithRolesDto orgWithRoles = orgsWithRoles.get(position);
        MemberWithRolesListViewHolder memberHolder = (MemberWithRolesListViewHolder) holder;
        memberHolder.binding.setModel(orgWithRoles);
        List<String> roles = new ArrayList<>();
        // Role names are collected in the order the DTO returns them.
        for (KmRoleDto r : orgWithRoles.getRoles()) {
            roles.add(r.getName());
        }
        // Renders the role names as medium-size tags in the row's tag group.
        TagGroupAdapter.fromTagStringItems(context, memberHolder.binding.kmuserRoles, roles, false, TagDisplayMode.MEDIUM);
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
            protected FilterResults performFiltering(CharSequence charSequence) {

                List<OrgWithRolesDto> filtered;

                // An empty query restores a copy of the full set, so the shown list and
                // allOrgsWithRoles never share one list object.
                if (charSequence.length() == 0) {
                    filtered = new ArrayList<>(allOrgsWithRoles);
                } else {
                    // The query is lowercased here and each name in getFilteredResults, making the
                    // match a case-insensitive substring test. For example, "ORCH" matches
                    // "Stadtorchester".
                    filtered = getFilteredResults(charSequence.toString().toLowerCase());
                }

                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android's Filter runs this on the main thread after performFiltering has run on
                // a worker thread. The shown list is replaced and the whole list is redrawn.
                orgsWithRoles = (List<OrgWithRolesDto>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    protected List<OrgWithRolesDto> getFilteredResults(String constraint) {
        List<OrgWithRolesDto> results = new ArrayList<>();

        for (OrgWithRolesDto orgWithRoles : allOrgsWithRoles) {
            // Entries without an org are skipped, so they drop out whenever the query is non-empty
            // and return when it is cleared.
            if (orgWithRoles.getOrg() != null) {
                if (orgWithRoles.getOrg().getName().toLowerCase().contains(constraint)) {
                    results.add(orgWithRoles);
                }
            }
        }

        return results;
    }

    /**
     * Holds the row binding so that onBindViewHolder can set the model and fill the role tag
     * group.
     */
    static class MemberWithRolesListViewHolder extends RecyclerView.ViewHolder {
        private FragmentOrgwithrolesListItemBinding binding;
        MemberWithRolesListViewHolder(FragmentOrgwithrolesListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
