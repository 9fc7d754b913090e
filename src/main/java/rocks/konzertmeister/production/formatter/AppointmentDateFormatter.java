/*
 * Turns an appointment's start, end and status deadline into display strings. Each date method
 * first moves start (and end) into the appointment's own timezone through TimezoneUtil, then
 * formats with a SimpleDateFormat created for that call. A range counts as one day when start and
 * end share the same DAY_OF_YEAR, and the time-undefined flag switches the output to dates without
 * times. The two deadline methods measure the gap from the current moment to the status deadline
 * in whole minutes, then either bucket it into text or turn it into a warning flag.
 */
package rocks.konzertmeister.production.formatter;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.TimezoneUtil;

public class AppointmentDateFormatter {

    /**
     * Builds a compact range in the device locale in which the start contributes only its time of
     * day.
     */
    public static String getTimeFromTo(AppointmentDto appointmentDto, Context context) {
        Locale l = Locale.getDefault();
        Calendar from = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStart(), appointmentDto.getTimezoneId());
        Calendar to = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getEnd(), appointmentDto.getTimezoneId());
        boolean isOverTwoDays = false;
        // Only the day of year is compared, so a start of 3 Mar 22:00 and an end of 4 Mar 01:00
        // counts as multi-day, and the end then gets its weekday and date as well.
        if (from.get(Calendar.DAY_OF_YEAR) != to.get(Calendar.DAY_OF_YEAR))
            isOverTwoDays = true;

        boolean isTimeUndefined = BoolUtil.isTrue(appointmentDto.getTimeUndefined());

        SimpleDateFormat sdfWithHHmm = new SimpleDateFormat("EEE d MMM HH:mm", l);
        SimpleDateFormat sdfWithoutTime = new SimpleDateFormat("EEE d MMM", l);
        SimpleDateFormat sdfHHmm = new SimpleDateFormat("HH:mm", l);

        // The start time is formatted up front, but the time-undefined branches do not use it and
        // show only the end date with the label, or only the label.
        String startStr = sdfHHmm.format(from.getTime());
        if (isOverTwoDays) {
            if (isTimeUndefined)
                return " - " + sdfWithoutTime.format(to.getTime()) + " " + context.getString(R.string.wg_time_undefined);
            else
                return startStr + " - " + sdfWithHHmm.format(to.getTime());
        } else {
            if (isTimeUndefined)
                return context.getString(R.string.wg_time_undefined);
            else
                return startStr + " - " + sdfHHmm.format(to.getTime());
        }

    }

    /**
     * Zero-padded day of month wrapped in single spaces, e.g. " 05 ".
     */
    public static String getDay(AppointmentDto appointmentDto) {
        Calendar from = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStart(), appointmentDto.getTimezoneId());
        return " " + new SimpleDateFormat("dd", Locale.getDefault()).format(from.getTime()) + " ";
    }

    public static String getMonth(AppointmentDto appointmentDto) {
        Calendar from = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStart(), appointmentDto.getTimezoneId());
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(from.getTime());
    }

    /**
     * Short weekday name with dots removed, cut to at most two characters; e.g. "Mon" becomes
     * "Mo".
     */
    public static String getWeekday(AppointmentDto appointmentDto) {
        Calendar from = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStart(), appointmentDto.getTimezoneId());
        String weekDay = new SimpleDateFormat("E", Locale.getDefault()).format(from.getTime());
        if (weekDay.contains(".")) {
            weekDay = weekDay.replace(".", "");
        }
        return weekDay.length() > 2 ? weekDay.substring(0, 2) : weekDay;
    }

    public static boolean isSunday(AppointmentDto appointmentDto) {
        Calendar from = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStart(), appointmentDto.getTimezoneId());
        return (from.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
    }

    /**
     * Full range with a two-digit year, always formatted with the German locale regardless of the
     * device setting; time-undefined appointments go to getFromToTimeUndefined instead. An end on
     * the same day of year shows only HH:mm, e.g. "<start date, 19:00> - 21:30".
     */
    public static String getFromTo(AppointmentDto appointmentDto, Context context) {
        if (BoolUtil.isTrue(appointmentDto.getTimeUndefined())) {
            return getFromToTimeUndefined(appointmentDto, context);
        }

        Locale l = Locale.GERMAN;
        Calendar from = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStart(), appointmentDto.getTimezoneId());
        Calendar to = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getEnd(), appointmentDto.getTimezoneId());
        SimpleDateFormat sdfWithHHmm = new SimpleDateFormat("EEE d MMM yy, HH:mm", l);

        String fromTo = sdfWithHHmm.format(from.getTime()) + " - ";
        if (from.get(Calendar.DAY_OF_YEAR) == to.get(Calendar.DAY_OF_YEAR))
            fromTo += new SimpleDateFormat("HH:mm", l).format(to.getTime());
        else
            fromTo += sdfWithHHmm.format(to.getTime());

        return fromTo;
    }

    /**
     * Same as getFromTo except that the start drops weekday and year and uses a two-digit day
     * followed by a dot; an end on another day still carries its weekday.
     */
    public static String getFromToWithoutStartWeekday(AppointmentDto appointmentDto, Context context) {
        if (BoolUtil.isTrue(appointmentDto.getTimeUndefined())) {
            return getFromToTimeUndefined(appointmentDto, context);
        }

        Locale l = Locale.GERMAN;
        Calendar from = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStart(), appointmentDto.getTimezoneId());
        Calendar to = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getEnd(), appointmentDto.getTimezoneId());
        SimpleDateFormat sdfWithHHmm = new SimpleDateFormat("EEE d MMM HH:mm", l);

        String fromTo = new SimpleDateFormat("dd. MMM HH:mm", l).format(from.getTime()) + " - ";
        if (from.get(Calendar.DAY_OF_YEAR) == to.get(Calendar.DAY_OF_YEAR))
            fromTo += new SimpleDateFormat("HH:mm", l).format(to.getTime());
        else
            fromTo += sdfWithHHmm.format(to.getTime());

        return fromTo;
    }

    /**
     * Date-only range followed by the undefined-time label in parentheses; the end date appears
     * only when it falls on another day of year.
     */
    public static String getFromToTimeUndefined(AppointmentDto appointmentDto, Context context) {
        Locale l = Locale.GERMAN;
        Calendar from = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getStart(), appointmentDto.getTimezoneId());
        Calendar to = TimezoneUtil.transferCalendarToTimezone(appointmentDto.getEnd(), appointmentDto.getTimezoneId());
        SimpleDateFormat sdfWithoutTime = new SimpleDateFormat("EEE d MMM", l);


        String fromTo = sdfWithoutTime.format(from.getTime());
        if (from.get(Calendar.DAY_OF_YEAR) == to.get(Calendar.DAY_OF_YEAR))
            fromTo += " (" + context.getString(R.string.wg_time_undefined) + ")";
        else
            fromTo += " - " + sdfWithoutTime.format(to.getTime()) + " (" + context.getString(R.string.wg_time_undefined) + ")";

        return fromTo;
    }

    /**
     * The status deadline is used as stored, without the timezone transfer applied to start and
     * end.
     */
    public static String getDeadlineTimeLeft(AppointmentDto appointmentDto, Context context) {
        Calendar deadline = appointmentDto.getStatusDeadline();
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        long diffMilliSeconds = deadline.getTimeInMillis() - now.getTimeInMillis();

        // A deadline that has already passed yields an empty string.
        if (diffMilliSeconds < 0)
            return "";

        // Integer division truncates, so 59 seconds left reads as 0 minutes.
        int diffMinutes = (int) (diffMilliSeconds / (60 * 1000));

        String diffString;
        String daysAbb = context.getString(R.string.abb_days);
        String hoursAbb = context.getString(R.string.abb_hours);
        String minutesAbb = context.getString(R.string.abb_minutes);

        // The buckets use strict greater-than and floor division: exactly 60 minutes stays "60"
        // minutes, 150 minutes becomes 2 hours, 1440 minutes stays 24 hours, and 1500 minutes (25
        // hours) becomes 1 day.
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
     * True only while the deadline is still ahead and fewer than 24 whole hours remain; e.g. 23 h
     * 59 min floors to 23 and gives true, while exactly 24 h gives false.
     */
    public static boolean getDeadlineWarning(AppointmentDto appointmentDto) {
        Calendar deadline = appointmentDto.getStatusDeadline();
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());
        long diffMilliSeconds = deadline.getTimeInMillis() - now.getTimeInMillis();

        if (diffMilliSeconds < 0)
            return false;

        int diffMinutes = (int) (diffMilliSeconds / (60 * 1000));
        int diffInHours = diffMinutes / 60;
        if (diffInHours < 24)
            return true;

        return false;
    }

}
