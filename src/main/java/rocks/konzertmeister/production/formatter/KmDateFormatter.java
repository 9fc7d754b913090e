/*
 * Static helpers that each format a Calendar with one fixed pattern in the device locale, building
 * a new SimpleDateFormat on every call.
 */
package rocks.konzertmeister.production.formatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class KmDateFormatter {
    /**
     * The date-only and month formats return "-" for null, while the formats that include a time
     * return an empty string.
     */
    public static String format(Calendar cal) {
        if (cal == null)
            return "-";
        else
            return (new SimpleDateFormat("dd. MM. yyyy", Locale.getDefault())).format(cal.getTime());
    }

    /**
     * Full month name without year, e.g. "05. March" in an English locale.
     */
    public static String formatWithoutYear(Calendar cal) {
        if (cal == null)
            return "-";
        else
            return (new SimpleDateFormat("dd. MMMM", Locale.getDefault())).format(cal.getTime());
    }

    public static String formatMonth(Calendar cal) {
        if (cal == null)
            return "-";
        else
            return (new SimpleDateFormat("MMMM", Locale.getDefault())).format(cal.getTime());
    }

    public static String formatWithTime(Calendar cal) {
        if (cal == null)
            return "";
        else
            return (new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault())).format(cal.getTime());
    }

    public static String formatWithTimeAndYear(Calendar cal) {
        if (cal == null)
            return "";
        else
            return (new SimpleDateFormat("EEE d MMM yyyy HH:mm", Locale.getDefault())).format(cal.getTime());
    }

    /**
     * Numeric day and month without a year, e.g. "05.03. 19:30".
     */
    public static String formatWithTimeShort(Calendar cal) {
        if (cal == null)
            return "";
        else
            return (new SimpleDateFormat("dd.MM. HH:mm", Locale.getDefault())).format(cal.getTime());
    }
}
