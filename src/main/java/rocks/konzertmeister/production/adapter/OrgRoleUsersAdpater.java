/*
 * Lists the users who hold a role. Each row shows an avatar, a name rendered from HTML and a
 * status line. Status is checked in a fixed order: pending, not registered, mail not verified,
 * inactive. The first match sets the text and colour, and if none matches the line is hidden. The
 * clickable flag only shows or hides a marker, while click and long-click events go out through
 * the subjects either way. clear and addUsersInRole do not notify the adapter.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentKmuserListItemMvvmBinding;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;

public class OrgRoleUsersAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<KmUserDto> usersInRole;
    Context context;
    private LocalStorage localStorage;

    private PublishSubject<KmUserDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<KmUserDto> onItemLongClickedSubject = PublishSubject.create();

    /**
     * Set once in the constructor. It controls only the marker's visibility, not whether the row
     * reacts to taps.
     */
    private boolean clickable;

    public OrgRoleUsersAdpater(Context context, LocalStorage localStorage, boolean clickable) {
        this.context = context;
        this.usersInRole = new ArrayList<>();
        this.localStorage = localStorage;
        this.clickable = clickable;
    }

    public void clear() {
        this.usersInRole.clear();
    }

    /**
     * Appends to the current list, so call clear first to replace the list instead of growing it.
     */
    public void addUsersInRole(List<KmUserDto> users) {
        this.usersInRole.addAll(users);
    }

    @Override
    public int getItemCount() {
        return usersInRole != null ? usersInRole.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is ignored.
        final FragmentKmuserListItemMvvmBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_kmuser_list_item_mvvm, parent, false);
        return new OrgRoleUsersViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        OrgRoleUsersViewHolder orgRoleUsersViewHolder = (OrgRoleUsersViewHolder) holder;

        KmUserDto user = usersInRole.get(position);

        orgRoleUsersViewHolder.binding.setModel(user);
        KmUserImageUtil.handleImage(orgRoleUsersViewHolder.binding.userAvatar, user.getImageUrl());
        // The name markup is built relative to the logged-in user read from LocalStorage, and
        // Html.fromHtml turns it into styled text.
        orgRoleUsersViewHolder.binding.kmuserListItemTitle.setText(Html.fromHtml(user.getFullNameHtmlFormatted(localStorage.getLoggedInUser())));
        // INVISIBLE rather than GONE keeps the marker's space, so names line up whether or not
        // rows are clickable.
        orgRoleUsersViewHolder.binding.clickable.setVisibility(this.clickable ? View.VISIBLE : View.INVISIBLE);
        // recycled rows may have had the status hidden
        orgRoleUsersViewHolder.binding.kmuserListItemStatus.setVisibility(View.VISIBLE);

        // The order of these checks sets priority. A user who is both pending and not registered
        // shows only the pending status in the pending colour.
        if (BoolUtil.isTrue(user.isPending())) {
            orgRoleUsersViewHolder.binding.kmuserListItemStatus.setTextColor(ContextCompat.getColor(context, R.color.userPendingMembershipRequest));
            orgRoleUsersViewHolder.binding.kmuserListItemStatus.setText(context.getString(R.string.wg_user_status_pending));
        } else if (BoolUtil.isFalse(user.isRegistered())) {
            orgRoleUsersViewHolder.binding.kmuserListItemStatus.setText(context.getString(R.string.wg_user_status_not_registered));
            orgRoleUsersViewHolder.binding.kmuserListItemStatus.setTextColor(ContextCompat.getColor(context, R.color.userNotRegisteredOrNotVerified));
        } else if (BoolUtil.isFalse(user.isMailVerified())) {
            orgRoleUsersViewHolder.binding.kmuserListItemStatus.setText(context.getString(R.string.wg_user_status_mail_not_verified));
            orgRoleUsersViewHolder.binding.kmuserListItemStatus.setTextColor(ContextCompat.getColor(context, R.color.userNotRegisteredOrNotVerified));
        } else if (BoolUtil.isFalse(user.isActive())) {
            orgRoleUsersViewHolder.binding.kmuserListItemStatus.setText(context.getString(R.string.wg_user_status_not_active));
            orgRoleUsersViewHolder.binding.kmuserListItemStatus.setTextColor(ContextCompat.getColor(context, R.color.userInactive));
        } else {
            // No status applies, so the line is removed entirely. The reset above restores it when
            // the view is reused.
            orgRoleUsersViewHolder.binding.kmuserListItemStatus.setVisibility(View.GONE);
        }

        // Listeners capture the user bound to this row, so a reused view emits the user it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onItemClickedSubject.onNext(user));
        holder.itemView.setOnLongClickListener(v -> {
            onItemLongClickedSubject.onNext(user);
            return true;
        });
    }

    public PublishSubject<KmUserDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<KmUserDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    /**
     * Returns the same value as getItemCount, zero when the list is null.
     */
    public int getUserInRoleCount() {
        return usersInRole != null ? usersInRole.size() : 0;
    }

    static class OrgRoleUsersViewHolder extends RecyclerView.ViewHolder {
        private FragmentKmuserListItemMvvmBinding binding;
        OrgRoleUsersViewHolder(FragmentKmuserListItemMvvmBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
