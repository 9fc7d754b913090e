/*
 * Turns each NotificationDto into a list row. getView inflates the layout, finds the icon, message
 * and time views, and fills them through NotificationAdapterHelper and TimeGoneDateFormatter,
 * passing the adapter's context to both. The notification for a position is read from the list
 * given to the constructor, which is the same list handed to ArrayAdapter.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.helper.NotificationAdapterHelper;
import rocks.konzertmeister.production.formatter.TimeGoneDateFormatter;
import rocks.konzertmeister.production.model.notification.NotificationDto;

/**
 * One row per notification: the icon and text chosen by NotificationAdapterHelper and the time since
 * it was created.
 */
public class NotificationListItemAdapter extends ArrayAdapter<NotificationDto> {
    int layoutResourceId;
    private Context mContext;
    List<NotificationDto> notifications;

    public NotificationListItemAdapter(Context context, int layoutResourceId, List<NotificationDto> notifications) {
        super(context, layoutResourceId, notifications);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.notifications = notifications;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mContext must be an Activity for this cast. A new row is inflated on every call.
        View row = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        // position indexes the constructor's list directly, so it must be smaller than that list's
        // size.
        NotificationDto notification = notifications.get(position);

        ImageView icon = row.findViewById(R.id.notification_list_item_icon);
        TextView message = row.findViewById(R.id.notification_list_item_message);
        TextView time = row.findViewById(R.id.notification_list_item_time);

        icon.setImageResource(NotificationAdapterHelper.getIcon(notification));
        message.setText(NotificationAdapterHelper.getLocalizedNotificationMessage(mContext, notification));
        // The relative time is computed when the row is built, so it changes only when the row is
        // drawn again.
        time.setText(TimeGoneDateFormatter.getCreatedTimeDelta(notification.getCreatedAtDateTime(), mContext));

        return row;
    }
}
