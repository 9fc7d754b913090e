/*
 * Renders each service notification as a freshly inflated row with icon, title, HTML body and
 * relative creation time. German title and body are chosen when the device language is "de"; every
 * other language gets the English versions. The adapter's Context must be an Activity, because the
 * inflater is taken from it by cast.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.formatter.TimeGoneDateFormatter;
import rocks.konzertmeister.production.model.servicenotification.ServiceNotificationDto;
import rocks.konzertmeister.production.util.LocaleUtil;

public class ServiceNotificationListItemAdapter extends ArrayAdapter<ServiceNotificationDto> {
    int layoutResourceId;
    private Context mContext;
    List<ServiceNotificationDto> notifications = new ArrayList<ServiceNotificationDto>();

    public ServiceNotificationListItemAdapter(Context context, int layoutResourceId, List<ServiceNotificationDto> notifications) {
        super(context, layoutResourceId, notifications);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.notifications = notifications;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View serviceNotificationListItem;
        // A new row is inflated on every call and convertView is not reused. A non-Activity
        // context here throws ClassCastException.
        LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
        serviceNotificationListItem = layoutInflater.inflate(layoutResourceId, parent, false);
        ServiceNotificationDto currentNotificationItem = notifications.get(position);

        ImageView notificationIcon = serviceNotificationListItem.findViewById(R.id.servicenotification_list_item_icon);
        TextView notificationMessage = serviceNotificationListItem.findViewById(R.id.servicenotification_list_item_message);
        TextView notificationTime = serviceNotificationListItem.findViewById(R.id.servicenotification_list_item_time);
        TextView notificationTitle = serviceNotificationListItem.findViewById(R.id.servicenotification_list_item_title);

        Locale currentLocale = LocaleUtil.getCurrentLocale(getContext());

        // The language code is compared case-insensitively, so only German gets German text and
        // every other locale falls back to English.
        if (currentLocale.getLanguage().equalsIgnoreCase("de")) {
            notificationTitle.setText(currentNotificationItem.getTitleDE());
        } else {
            notificationTitle.setText(currentNotificationItem.getTitleEN());
        }

        String html = currentLocale.getLanguage().equalsIgnoreCase("de") ? currentNotificationItem.getBodyDE() : currentNotificationItem.getBodyEN();
        // Html.fromHtml with a mode flag exists only from API 24 (N). Older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationMessage.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            notificationMessage.setText(Html.fromHtml(html));
        }

        // Without LinkMovementMethod, links in the rendered HTML would show but could not be
        // tapped.
        notificationMessage.setMovementMethod(LinkMovementMethod.getInstance());

        notificationIcon.setImageResource(R.mipmap.ic_konzertmeister);
        // The creation date is shown as time elapsed, formatted relative to the current context.
        notificationTime.setText(TimeGoneDateFormatter.getCreatedTimeDelta(currentNotificationItem.getCreatedDate(), getContext()));

        return serviceNotificationListItem;
    }
}
