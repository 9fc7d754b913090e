/*
 * Holds two static wrappers for platform calls that need API level 26 or newer, one setting a
 * tooltip on a CircleImageView and one constructing a NotificationChannel, so callers must check
 * the SDK level before using them.
 */
package rocks.konzertmeister.production.util;

import android.app.NotificationChannel;

import de.hdodenhof.circleimageview.CircleImageView;

public final /* synthetic */ class AppLanguageUtil$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void setTooltip(CircleImageView circleImageView, CharSequence tooltipText) {
        circleImageView.setTooltipText(tooltipText);
    }

    public static /* synthetic */ NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
