/*
 * Projects a weekly recurring appointment onto its next occurrence. getNextStart picks the next
 * date that falls on the template start's weekday, at the template's time of day. The other
 * methods carry the template's end, status deadline and reminder over by keeping their offsets.
 * The results chain: nextStart feeds geNextEnd and getNextDeadline, and the deadline from
 * getNextDeadline feeds getNextDeadlineReminder.
 */
package rocks.konzertmeister.production.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;

public class AppointmentDateUtil {
    public static Calendar getNextStart(AppointmentDto appointmentDto) {
        Calendar nextStart = new GregorianCalendar();
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());

        // A start already in the past is replaced by today, so the next occurrence is never
        // earlier than now.
        if(appointmentDto.getStart().getTime().before(now.getTime())){
            nextStart.setTime(new Date());
        } else {
            nextStart.setTime(appointmentDto.getStart().getTime());
        }

        int nextStartDayOfWeek = appointmentDto.getStart().get(Calendar.DAY_OF_WEEK);
        int hour = appointmentDto.getStart().get(Calendar.HOUR_OF_DAY);
        int minute = appointmentDto.getStart().get(Calendar.MINUTE);

        // Copies the template's time of day onto the chosen base date, down to the millisecond.
        nextStart.set(Calendar.HOUR_OF_DAY,hour);
        nextStart.set(Calendar.MINUTE,minute);
        nextStart.set(Calendar.SECOND,appointmentDto.getStart().get(Calendar.SECOND));
        nextStart.set(Calendar.MILLISECOND,appointmentDto.getStart().get(Calendar.MILLISECOND));
        // always advances at least one day
        do {
            // The loop steps before it tests, so a date already on the right weekday moves a full
            // week. A future Monday 10:00 start yields the following Monday 10:00, and if today is
            // that weekday the result is next week even when today's time is still ahead.
            nextStart.add(Calendar.DAY_OF_YEAR,1);
        } while (nextStart.get(Calendar.DAY_OF_WEEK) != nextStartDayOfWeek);
        return nextStart;
    }

    public static Calendar geNextEnd(Calendar nextStart, AppointmentDto appointmentDto) {
        Calendar nextEnd = new GregorianCalendar();
        nextEnd.setTime(nextStart.getTime());
        // The duration is taken in whole seconds, truncating milliseconds; a 19:00 to 21:30
        // template gives 9000 seconds, which are added to nextStart.
        int diffSeconds = Long.valueOf((appointmentDto.getEnd().getTimeInMillis() - appointmentDto.getStart().getTimeInMillis())/1000).intValue();
        nextEnd.add(Calendar.SECOND,diffSeconds);
        return nextEnd;
    }

    public static Calendar getNextDeadline(Calendar nextStart, AppointmentDto appointmentDto) {
        Calendar nextDeadline = new GregorianCalendar();
        nextDeadline.setTime(nextStart.getTime());
        // The deadline's lead time before the start is measured and subtracted; a deadline two
        // days before the start gives 172800 seconds, placing the next deadline two days before
        // nextStart.
        int diffSeconds = Long.valueOf((appointmentDto.getStart().getTimeInMillis() - appointmentDto.getStatusDeadline().getTimeInMillis())/1000).intValue();
        nextDeadline.add(Calendar.SECOND,diffSeconds*-1);
        return nextDeadline;
    }

    public static Calendar getNextDeadlineReminder(Calendar nextDeadline, AppointmentDto appointmentDto) {
        Calendar nextDeadlineReminder = new GregorianCalendar();
        nextDeadlineReminder.setTime(nextDeadline.getTime());
        // The reminder's lead time is measured against the status deadline, so this method must be
        // given the result of getNextDeadline rather than nextStart.
        int diffSeconds = Long.valueOf((appointmentDto.getStatusDeadline().getTimeInMillis() - appointmentDto.getRemindDeadline().getTimeInMillis())/1000).intValue();
        nextDeadlineReminder.add(Calendar.SECOND,diffSeconds*-1);
        return nextDeadlineReminder;
    }
}
