/*
 * Formats an action log entry's creation time for display, and returns "-" when the entry or its
 * timestamp is missing.
 */
package rocks.konzertmeister.production.formatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rocks.konzertmeister.production.model.actionlog.ActionLogDto;

public class ActionLogDateFormatter {

    public static String getDateTime(ActionLogDto actionLogDto) {
        if (actionLogDto == null || actionLogDto.getCreatedAt() == null) {
            return "-";
        }
        // Adds hours and minutes in 24-hour form to the weekday, day and month pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());
        return dateFormat.format(actionLogDto.getCreatedAt().getTime());
    }

}
