/*
 * Formats a message's creation time and its poll deadline. Both are first moved into the timezone
 * of the message's parent organisation, and null is passed as the timezone id when there is no
 * parent organisation. Creation times from today show only HH:mm and others a date with time. The
 * deadline methods bucket the remaining minutes into minutes, hours or days and flag deadlines
 * less than a day away, using the same rules as AppointmentDateFormatter.
 */
package rocks.konzertmeister.production.formatter;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.util.TimezoneUtil;

public class MessageDateFormatter {

    /**
     * Returns "-" for a null message or a missing creation time; otherwise "today" means an equal
     * day of year only, so the same date in another year also shows just the time.
     */
    public static String getDateTime(MessageDto messageDto) {
        if (messageDto != null && messageDto.getCreatedAt() != null) {
            SimpleDateFormat sdfDateTime = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());
            Calendar now = new GregorianCalendar();
            now.setTime(new Date());

            Calendar creationDate = TimezoneUtil.transferCalendarToTimezone(messageDto.getCreatedAt(),
                    messageDto.getParentOrg() != null ? messageDto.getParentOrg().getTimezoneId() : null);

            if (creationDate.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(creationDate.getTime());
            } else {
                return sdfDateTime.format(creationDate.getTime());
            }
        }
        return "-";
    }

    /**
     * Same as getDateTime but with a shorter pattern without weekday, e.g. "04 Mar 19:30" in an
     * English locale.
     */
    public static String getDateTimeShort(MessageDto messageDto) {
        if (messageDto != null && messageDto.getCreatedAt() != null) {
            SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
            Calendar now = new GregorianCalendar();
            now.setTime(new Date());

            Calendar creationDate = TimezoneUtil.transferCalendarToTimezone(messageDto.getCreatedAt(),
                    messageDto.getParentOrg() != null ? messageDto.getParentOrg().getTimezoneId() : null);

            if (creationDate.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(creationDate.getTime());
            } else {
                return sdfDateTime.format(creationDate.getTime());
            }
        }
        return "-";
    }

    /**
     * Unlike the appointment variant, the poll deadline is moved into the organisation's timezone
     * before the gap to now is measured; a passed deadline gives an empty string.
     */
    public static String getDeadlineTimeLeft(MessageDto messageDto, Context context) {
        Calendar deadline = TimezoneUtil.transferCalendarToTimezone(
                messageDto.getPollDeadline(),
                messageDto.getParentOrg() != null ? messageDto.getParentOrg().getTimezoneId() : null);

        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        long diffMilliSeconds = deadline.getTimeInMillis() - now.getTimeInMillis();

        if (diffMilliSeconds < 0)
            return "";

        // Remaining time is truncated to whole minutes.
        int diffMinutes = (int) (diffMilliSeconds / (60 * 1000));

        String diffString;
        String daysAbb = context.getString(R.string.abb_days);
        String hoursAbb = context.getString(R.string.abb_hours);
        String minutesAbb = context.getString(R.string.abb_minutes);

        // Over 60 minutes becomes floored hours, and over 24 hours becomes floored days; e.g. 61
        // minutes reads as 1 hour and 1500 minutes as 1 day.
        if (diffMinutes > 60) {
            int diffHours = diffMinutes / 60;
            if (diffHours > 24) {
                int days = diffHours / 24;
                diffString = days + " " + daysAbb;
            } else {
                diffString = diffHours + " " + hoursAbb;
            }
        } else {
            diffString = diffMinutes + " " + minutesAbb;
        }
        return diffString;
    }

    /**
     * A warning holds when the poll deadline has not passed and fewer than 1440 whole minutes
     * remain, which matches the 24-hour rule of the appointment variant.
     */
    public static boolean getDeadlineWarning(MessageDto messageDto) {
        Calendar deadline = TimezoneUtil.transferCalendarToTimezone(
                messageDto.getPollDeadline(),
                messageDto.getParentOrg() != null ? messageDto.getParentOrg().getTimezoneId() : null);

        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        long diffMilliSeconds = deadline.getTimeInMillis() - now.getTimeInMillis();

        if (diffMilliSeconds < 0)
            return false;

        int diffMinutes = (int) (diffMilliSeconds / (60 * 1000));
        int diffInDays = diffMinutes / (24 * 60);
        if (diffInDays < 1)
            return true;

        return false;
    }
}
