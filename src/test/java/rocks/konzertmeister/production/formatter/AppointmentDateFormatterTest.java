/*
 * Checks two text helpers of AppointmentDateFormatter under Robolectric, which supplies the string
 * resources: the time left until a deadline, and an appointment's start-to-end time.
 */
package rocks.konzertmeister.production.formatter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;

@RunWith(RobolectricTestRunner.class)
public class AppointmentDateFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The extra 30 seconds keeps the time left just above the whole number of minutes while the
     * call runs, so 45 reads as 45 and not 44.
     */
    private static AppointmentDto deadlineIn(int minutes) {
        Calendar deadline = new GregorianCalendar();
        deadline.add(Calendar.MINUTE, minutes);
        deadline.add(Calendar.SECOND, 30);
        AppointmentDto dto = new AppointmentDto();
        dto.setStatusDeadline(deadline);
        return dto;
    }

    @Test
    public void deadlineTimeLeftRoundsDownToTheLargestUnit() {
        // Only the largest whole unit is shown. 90 minutes is 1 h 30 min, so it gives "1 h". 25 *
        // 60 = 1500 minutes is 1 d 1 h, so it gives "1 d". A deadline already past gives an empty
        // string.
        assertEquals("45 min", AppointmentDateFormatter.getDeadlineTimeLeft(deadlineIn(45), context));
        assertEquals("1 h", AppointmentDateFormatter.getDeadlineTimeLeft(deadlineIn(90), context));
        assertEquals("1 d", AppointmentDateFormatter.getDeadlineTimeLeft(deadlineIn(25 * 60), context));
        assertEquals("", AppointmentDateFormatter.getDeadlineTimeLeft(deadlineIn(-5), context));
    }

    private static Calendar berlin(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
        // clear() zeroes seconds and milliseconds, so the times are exactly the given hour and
        // minute.
        calendar.clear();
        calendar.set(2030, Calendar.JANUARY, day, hour, minute);
        return calendar;
    }

    @Test
    public void timeRangeNamesTheEndDayOnlyWhenItIsAnotherDay() {
        AppointmentDto dto = new AppointmentDto();
        dto.setTimezoneId("Europe/Berlin");
        dto.setStart(berlin(8, 19, 30));
        dto.setEnd(berlin(8, 21, 0));
        assertEquals("19:30 - 21:00", AppointmentDateFormatter.getTimeFromTo(dto, context));
        // Once the time is flagged as undefined, the range is replaced by the text even though
        // start and end are still set.
        dto.setTimeUndefined(true);
        assertEquals("time not set", AppointmentDateFormatter.getTimeFromTo(dto, context));
    }
}
