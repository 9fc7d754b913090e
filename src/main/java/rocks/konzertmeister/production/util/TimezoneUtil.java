/*
 * Moves event times between the event's zone and the device zone, and checks whether two zones
 * share an offset at a given instant.
 */
package rocks.konzertmeister.production.util;

import java.util.Calendar;
import java.util.TimeZone;

public class TimezoneUtil {

   public static Calendar transferCalendarToTimezone(Calendar calendarTimeToTransfer, String destinationTimeZone) {
      if (destinationTimeZone == null) {
         return calendarTimeToTransfer;
      }

      // Reads the instant's wall-clock fields in the destination zone and copies them onto a
      // device-zone calendar. The result shows the same clock time but is a different instant.
      // Example: 18:00 UTC with "Europe/Berlin" in summer reads as 20:00, so the result is 20:00
      // device time. set(...) leaves milliseconds from the current time, and an unknown zone id
      // falls back to GMT.
      Calendar utcCalenderOfEventLocation = Calendar.getInstance(TimeZone.getTimeZone(destinationTimeZone));
      utcCalenderOfEventLocation.setTime(calendarTimeToTransfer.getTime());
      Calendar calendarInDeviceZone = Calendar.getInstance();
      calendarInDeviceZone.set(
            utcCalenderOfEventLocation.get(Calendar.YEAR),
            utcCalenderOfEventLocation.get(Calendar.MONTH),
            utcCalenderOfEventLocation.get(Calendar.DAY_OF_MONTH),
            utcCalenderOfEventLocation.get(Calendar.HOUR_OF_DAY),
            utcCalenderOfEventLocation.get(Calendar.MINUTE),
            utcCalenderOfEventLocation.get(Calendar.SECOND));

      return calendarInDeviceZone;
   }

   public static boolean deviceTimezoneEqualsGivenTimezone(Calendar dateTime, String timezoneId) {
      TimeZone deviceTimezone   = TimeZone.getDefault();

      // Only the offsets at this one instant are compared. Zones with different ids or
      // daylight-saving rules count as equal whenever their offsets match at that moment.
      return deviceTimezone.getOffset(dateTime.getTimeInMillis()) ==
             TimeZone.getTimeZone(timezoneId).getOffset(dateTime.getTimeInMillis());
   }

}
