/*
 * Shows notifications in a RecyclerView. Callers fill the list through clear and addNotifications.
 * Each row is inflated with data binding and bound with a message and an icon, both taken from
 * NotificationAdapterHelper. Holders adjust their flexbox layout parameters when they are created.
 * Two subjects are exposed through getters.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.helper.NotificationAdapterHelper;
import rocks.konzertmeister.production.databinding.FragmentDashboardNotificationListItemBinding;
import rocks.konzertmeister.production.model.notification.NotificationDto;

public class RecyclerNotificationListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created empty in the constructor. Neither clear nor addNotifications notifies the
     * RecyclerView of the change.
     */
    List<NotificationDto> notifications;
    Context context;
    private PublishSubject<NotificationDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<NotificationDto> onItemLongClickedSubject = PublishSubject.create();

    public RecyclerNotificationListItemAdapter(Context c) {
        context = c;
        this.notifications = new ArrayList<>();
    }

    public void clear() {
        this.notifications.clear();
    }

    public void addNotifications(List<NotificationDto> notifications) {
        this.notifications.addAll(notifications);
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        FragmentDashboardNotificationListItemBinding binding =
                DataBindingUtil.inflate(layoutInflater,
                        R.layout.fragment_dashboard_notification_list_item,
                        parent,
                        false);
        return new NotificationListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only NotificationListViewHolder
        // instances.
        NotificationListViewHolder notificationBinding = (NotificationListViewHolder) holder;

        final NotificationDto notification = notifications.get(position);
        // The message is resolved with the context passed to the constructor, not with the parent
        // view's context.
        notificationBinding.binding.orgListItemText.setText(
                NotificationAdapterHelper.getLocalizedNotificationMessage(context, notification));
        notificationBinding.binding.orgListItemIcon.setImageResource(
                NotificationAdapterHelper.getIcon(notification));
    }

    public PublishSubject<NotificationDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<NotificationDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);

            // The root was inflated against the RecyclerView, so its layout params come from the
            // layout manager. The instanceof check leaves params from any other layout manager
            // untouched.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flexboxLp =
                        (FlexboxLayoutManager.LayoutParams) lp;
                // A flex shrink of 0 keeps the item at its measured size instead of shrinking it
                // to fit a full line. FLEX_START aligns it to the start of the cross axis.
                flexboxLp.setFlexShrink(0.0f);
                flexboxLp.setAlignSelf(AlignItems.FLEX_START);
            }
        }
    }

    static class NotificationListViewHolder extends BaseViewHolder {

        private FragmentDashboardNotificationListItemBinding binding;

        /**
         * The binding is kept so onBindViewHolder can reach the text and icon views directly.
         */
        NotificationListViewHolder(FragmentDashboardNotificationListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
