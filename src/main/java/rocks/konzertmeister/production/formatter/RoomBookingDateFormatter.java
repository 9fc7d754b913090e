/*
 * Formats a scheduled room booking's start and end for display. Each method first converts the
 * stored calendar into the booking's own timezone through TimezoneUtil. It then applies a
 * SimpleDateFormat in the device's default locale. getTimeFromTo builds a time range shaped by
 * whether the booking spans days and whether its time is undefined. The other methods each render
 * one part, or a long form, of the start date.
 */
package rocks.konzertmeister.production.formatter;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.TimezoneUtil;

public class RoomBookingDateFormatter {

    public static String getTimeFromTo(ScheduledRoomBookingDto roomBookingDto, Context context) {

        Calendar startDate = TimezoneUtil.transferCalendarToTimezone(roomBookingDto.getStartDateTime(), roomBookingDto.getTimezoneId());
        Calendar endDate = TimezoneUtil.transferCalendarToTimezone(roomBookingDto.getEndDateTime(), roomBookingDto.getTimezoneId());

        // Day of year is compared after the timezone conversion, so a booking from 23:00 to 01:00
        // local time counts as spanning days.
        boolean differentDays = startDate.get(Calendar.DAY_OF_YEAR) != endDate.get(Calendar.DAY_OF_YEAR);
        boolean timeUndefined = BoolUtil.isTrue(roomBookingDto.getTimeUndefined());
        SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());
        SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // The start time is formatted up front because both timed range forms below begin with it,
        // e.g. 09:00.
        String startTime = timeFormatter.format(startDate.getTime());

        if (differentDays) {
            if (timeUndefined) {
                // A multi-day booking without a set time yields a dash, the end date and then the
                // undefined-time label.
                return " - " + dateFormatter.format(endDate.getTime()) + " " + context.getString(R.string.wg_time_undefined);
            }
            // Across days the end also carries its date, e.g. 22:00 - <weekday day month> 01:00.
            return startTime + " - " + dateTimeFormatter.format(endDate.getTime());
        }

        if (timeUndefined) {
            return context.getString(R.string.wg_time_undefined);
        }
        String endTime = timeFormatter.format(endDate.getTime());
        // Same-day range, e.g. a start of 09:00 and an end of 11:30 give 09:00 - 11:30.
        return startTime + " - " + endTime;
    }

    public static String getDay(ScheduledRoomBookingDto roomBookingDto) {
        Calendar startDate = TimezoneUtil.transferCalendarToTimezone(roomBookingDto.getStartDateTime(), roomBookingDto.getTimezoneId());
        SimpleDateFormat dayFormatter = new SimpleDateFormat("dd", Locale.getDefault());
        // The two-digit day is padded with one space on each side, e.g. " 07 ".
        return " " + dayFormatter.format(startDate.getTime()) + " ";
    }

    public static String getMonth(ScheduledRoomBookingDto roomBookingDto) {
        Calendar startDate = TimezoneUtil.transferCalendarToTimezone(roomBookingDto.getStartDateTime(), roomBookingDto.getTimezoneId());
        SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM", Locale.getDefault());
        return monthFormatter.format(startDate.getTime());
    }

    public static String getWeekday(ScheduledRoomBookingDto roomBookingDto) {
        Calendar startDate = TimezoneUtil.transferCalendarToTimezone(roomBookingDto.getStartDateTime(), roomBookingDto.getTimezoneId());
        SimpleDateFormat format = new SimpleDateFormat("E", Locale.getDefault());
        String weekday = format.format(startDate.getTime());
        // Any dot in the locale's weekday abbreviation is removed before the length check.
        if (weekday.contains(".")) {
            weekday = weekday.replace(".", "");
        }
        // The result is capped at two characters, e.g. Mon becomes Mo.
        if (weekday.length() > 2) {
            return weekday.substring(0, 2);
        }
        return weekday;
    }

    public static String getStartLong(ScheduledRoomBookingDto roomBookingDto) {
        Calendar startDate = TimezoneUtil.transferCalendarToTimezone(roomBookingDto.getStartDateTime(), roomBookingDto.getTimezoneId());
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault());
        return format.format(startDate.getTime());
    }
}
