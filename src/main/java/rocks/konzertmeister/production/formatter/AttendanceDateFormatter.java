/*
 * Formats when an attendance entry was last updated, showing only HH:mm for today and weekday,
 * date and time otherwise, in the device locale; a null entry or a missing timestamp gives "-".
 */
package rocks.konzertmeister.production.formatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import rocks.konzertmeister.production.model.attendance.AttendanceDto;

public class AttendanceDateFormatter {
    public static String getDateTime(AttendanceDto attendanceDto) {
        if (attendanceDto != null && attendanceDto.getUpdatedAt() != null) {
            SimpleDateFormat sdfDateTime = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());
            Calendar now = new GregorianCalendar();
            now.setTime(new Date());
            // Only the day of year is compared with today, without the year and without any
            // timezone transfer.
            if (attendanceDto.getUpdatedAt().get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(attendanceDto.getUpdatedAt().getTime());
            } else {
                return sdfDateTime.format(attendanceDto.getUpdatedAt().getTime());
            }
        }
        return "-";
    }
}
