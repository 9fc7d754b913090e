/*
 * Shows a list of roles in a RecyclerView, binding each role to a data-bound row. A row shows
 * either a fixed system-role label or the role's permission names joined with commas, plus an
 * all-members marker and an inactive marker. Callers fill the list with clear() and addRoles();
 * neither method notifies the RecyclerView of the change. Taps and long taps on a row push that
 * row's role into two PublishSubjects, which callers reach through the getters.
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
import rocks.konzertmeister.production.databinding.FragmentKmroleListItemBinding;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.util.BoolUtil;

public class KmRoleListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<KmRoleDto> roles;
    /**
     * Receives the role of a tapped row on each click; a PublishSubject delivers only to observers
     * that were subscribed when the click happened.
     */
    private PublishSubject<KmRoleDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<KmRoleDto> onItemLongClickedSubject = PublishSubject.create();

    public KmRoleListItemAdpater(Context context) {
        this.context = context;
        roles = new ArrayList<>();
    }

    public void clear() {
        roles.clear();
    }

    /**
     * Appends to the current items, so calling this without clear() first keeps the old roles and
     * can show them twice.
     */
    public void addRoles(List<KmRoleDto> roles) {
        this.roles.addAll(roles);
    }

    @Override
    public int getItemCount() {
        return roles != null ? roles.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FragmentKmroleListItemBinding binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_kmrole_list_item,
                parent, false);

        return new KmRoleListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final KmRoleDto role = roles.get(position);
        final KmRoleListViewHolder viewHolder = (KmRoleListViewHolder) holder;

        viewHolder.binding.setModel(role);

        // A role without a parent org is treated as a system role and gets a fixed label instead
        // of its permission list.
        if (role.getParentOrgId() == null) {
            viewHolder.binding.roleDetails.setText(context.getString(R.string.sw_systemrole));
        } else {
            String completePermissionNames = "";
            // Builds the list text with a separator only between names, e.g. permissions A, B, C
            // give "A, B, C"; an empty permission list gives an empty text.
            for (int permissionIndex = 0; permissionIndex < role.getPermissions().size(); permissionIndex++) {
                completePermissionNames += role.getPermissions().get(permissionIndex).getDisplayName();
                if (permissionIndex < role.getPermissions().size() - 1) {
                    completePermissionNames += ", ";
                }
            }
            viewHolder.binding.roleDetails.setText(completePermissionNames);
        }

        // Both branches set visibility because a recycled holder still carries the state from the
        // role it showed before.
        if (BoolUtil.isTrue(role.isApplyAllMembers())) {
            viewHolder.binding.allMembersInfo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.allMembersInfo.setVisibility(View.GONE);
        }

        if (BoolUtil.isTrue(role.isActive())) {
            viewHolder.binding.inactive.setVisibility(View.GONE);
        } else {
            viewHolder.binding.inactive.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind so that the captured role matches the current
        // position after the holder is recycled.
        holder.itemView.setOnClickListener(v -> {
            onItemClickedSubject.onNext(role);
        });

        holder.itemView.setOnLongClickListener(v -> {
            onItemLongClickedSubject.onNext(role);
            // Returning true consumes the long press, so the plain click listener does not also
            // fire for it.
            return true;
        });
    }

    public PublishSubject<KmRoleDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<KmRoleDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    /**
     * Keeps the generated binding so that onBindViewHolder can reach the row's views without
     * looking them up again.
     */
    static class KmRoleListViewHolder extends RecyclerView.ViewHolder {

        private FragmentKmroleListItemBinding binding;

        KmRoleListViewHolder(FragmentKmroleListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
