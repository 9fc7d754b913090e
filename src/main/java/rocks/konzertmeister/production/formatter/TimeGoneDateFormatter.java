/*
 * Turns the time elapsed since a creation date into one coarse unit (minutes, hours or days),
 * followed by its localized abbreviation; a null or future date gives an empty string.
 */
package rocks.konzertmeister.production.formatter;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.R;

public class TimeGoneDateFormatter {
    public static String getCreatedTimeDelta(Calendar createdDate, Context context) {
        if (createdDate == null) {
            return "";
        }

        Calendar currentDate = new GregorianCalendar();
        currentDate.setTime(new Date());
        long gone = currentDate.getTimeInMillis() - createdDate.getTimeInMillis();
        if (gone < 0) { // time not correct set
            return "";
        }
        int minutes = (int) (gone / (1000 * 60));
        String abbMinutes = context.getString(R.string.abb_minutes);
        String abbHours = context.getString(R.string.abb_hours);
        String abbDays = context.getString(R.string.abb_days);

        // Integer division truncates and the thresholds are strict: 60 minutes stays 60 minutes,
        // 150 minutes gives 2 hours, and 1500 minutes (25 hours) gives 1 day.
        if (minutes > 60) {
            int hours = minutes / 60;
            if (hours > 24) {
                int days = hours / 24;
                return days + " " + abbDays;
            }
            return hours + " " + abbHours;
        }
        return minutes + " " + abbMinutes;
    }
}
