/*
 * Describes and expands recurring appointment settings. getReadable and getInvervalReadable turn a
 * configuration into localized text, while getMaxEndDateForRepeats and getNumRepeatsForEndDate
 * convert between a repeat count and an end date. process produces the start plus its repeats as
 * DateWithDeadline entries, each with a deadline and reminder at the same offsets as the first,
 * and format renders that list. Interval id 1 steps by days, 2 by weeks and 3 by months, each step
 * measured from the original start, and monthly steps that land on another day of month are
 * skipped.
 */
package rocks.konzertmeister.production.formatter;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.RecurringAppointmentConfigDto;
import rocks.konzertmeister.production.model.appointment.RecurringInterval;
import rocks.konzertmeister.production.util.CollectionUtil;

public class RecurringAppointmentConfigFormatter {
    /**
     * One formatter shared by getReadable and format; its locale is read once, when the class
     * loads.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());

    /**
     * Produces two lines: the interval text, then the repeat count, with the end date added only
     * when one is set; a null config gives null.
     */
    public static String getReadable(RecurringAppointmentConfigDto config, Context context) {
        if (config == null)
            return null;

        StringBuilder b = new StringBuilder();
        b.append(getInvervalReadable(config, context));
        b.append("\n");
        b.append(config.getEndNumber());
        b.append(" ");
        b.append(context.getString(R.string.sw_repeats));
        if (config.getEndDate() != null) {
            b.append(" ");
            b.append(context.getString(R.string.sw_until));
            b.append(" ");
            b.append(format.format(config.getEndDate().getTime()));
        }
        return b.toString();
    }

    /**
     * Uses the singular strings when repeating every 1 interval and otherwise the plural strings
     * with the interval count as format argument; any interval other than day, week or month
     * leaves "-".
     */
    public static String getInvervalReadable(RecurringAppointmentConfigDto config, Context context) {
        RecurringInterval interval = RecurringInterval.getById(config.getIntervalId());
        String weeklyFormatted = "-";

        if (config.getRepeatEveryInterval() == 1) {
            switch (interval) {
                case DAY:
                    weeklyFormatted = context.getString(R.string.wg_recurring_day_single);
                    break;

                case WEEK:
                    weeklyFormatted = context.getString(R.string.wg_recurring_week_single);
                    break;

                case MONTH:
                    weeklyFormatted = context.getString(R.string.wg_recurring_month_single);
                    break;
            }
        } else {
            switch (interval){
                case DAY:
                    weeklyFormatted = context.getString(R.string.wg_recurring_day_multi, config.getRepeatEveryInterval());
                    break;

                case WEEK:
                    weeklyFormatted = context.getString(R.string.wg_recurring_week_multi, config.getRepeatEveryInterval());
                    break;

                case MONTH:
                    weeklyFormatted = context.getString(R.string.wg_recurring_month_multi, config.getRepeatEveryInterval());
                    break;
            }
        }

        return weeklyFormatted;
    }

    /**
     * Gets the max repeat end-date based on start date and max repeat number.
     *
     * @param startDateTo start date of first appointment.
     * @param maxNumRepeats max number of repeats
     * @param appConfig appointment configuration.
     *
     * @return Calendar with end-date.
     */
    public static Calendar getMaxEndDateForRepeats(Calendar startDateTo, int maxNumRepeats, RecurringAppointmentConfigDto appConfig) {
        // Starts at the start date so that the result is defined before the first step.
        Calendar maxEndDateCal = Calendar.getInstance();
        maxEndDateCal.setTime(startDateTo.getTime());

        // loopCount counts accepted repeat dates and counter counts the steps tried; the two
        // differ only when monthly steps are skipped.
        int loopCount = 0;
        int counter = 1;

        // The do-while runs at least once, so maxNumRepeats of 0 or less still yields the first
        // repeat date.
        do {
            Calendar cal = Calendar.getInstance();
            // Each candidate is offset from the original start rather than from the previous
            // candidate, so month-end clamping never accumulates.
            cal.setTime(startDateTo.getTime());

            if (appConfig.getIntervalId() == 1) {
                cal.add(Calendar.DAY_OF_YEAR, counter * appConfig.getRepeatEveryInterval());
                maxEndDateCal.setTime(cal.getTime());
                loopCount++;
            } else if (appConfig.getIntervalId() == 2) {
                cal.add(Calendar.WEEK_OF_YEAR, counter * appConfig.getRepeatEveryInterval());
                maxEndDateCal.setTime(cal.getTime());
                loopCount++;
            } else if (appConfig.getIntervalId() == 3) {
                // Example: a monthly repeat every 1 month from 31 Jan gives 28 or 29 Feb for
                // counter 1, which Calendar clamps and which is skipped; counter 2 gives 31 Mar,
                // which is counted.
                cal.add(Calendar.MONTH, counter * appConfig.getRepeatEveryInterval());
                // months without the start's day of month are skipped
                if (cal.get(Calendar.DAY_OF_MONTH) == startDateTo.get(Calendar.DAY_OF_MONTH)) {
                    maxEndDateCal.setTime(cal.getTime());
                    loopCount++;
                }
            } else {
                // Any other interval id leaves the candidate at the start date and still counts
                // it.
                maxEndDateCal.setTime(cal.getTime());
                loopCount++;
            }
            counter++;
        } while (loopCount < maxNumRepeats);

        return maxEndDateCal;
    }



    /**
     * Returns the maximum number of repeats based on start date and max end date.
     *
     * @param startDateTo The start date.
     * @param endDateTo   The maximum end date (exclusive).
     * @param appConfig   The appointment configuration.
     * @return The number of repeats between start and end date.
     */
    public static int getNumRepeatsForEndDate(Calendar startDateTo, Calendar endDateTo, RecurringAppointmentConfigDto appConfig) {
        // Counts repeat dates strictly before endDateTo, excluding the start itself. Example:
        // daily every 2 days from 1 Jan with end 8 Jan gives 3, 5 and 7 Jan, so 3; the candidate
        // on 9 Jan ends the loop.
        int numRepeats = 0;
        Calendar cal;

        int counter = 1;
        do {
            cal = Calendar.getInstance();
            cal.setTime(startDateTo.getTime());

            if (appConfig.getIntervalId() == 1) {
                cal.add(Calendar.DAY_OF_YEAR, counter * appConfig.getRepeatEveryInterval());

            } else if (appConfig.getIntervalId() == 2) {
                cal.add(Calendar.WEEK_OF_YEAR, counter * appConfig.getRepeatEveryInterval());

            } else if (appConfig.getIntervalId() == 3) {
                cal.add(Calendar.MONTH, counter * appConfig.getRepeatEveryInterval());

                // A skipped month jumps straight to the loop condition with the clamped date, so
                // that date can still end the loop if it is at or after the end.
                if (cal.get(Calendar.DAY_OF_MONTH) != startDateTo.get(Calendar.DAY_OF_MONTH)) {
                    counter++;
                    continue;
                }
            }

            // Repeats the loop condition so that the first candidate at or after the end is not
            // counted.
            if (cal.getTimeInMillis() < endDateTo.getTimeInMillis())
                numRepeats++;

            counter++;
        } while (cal.getTimeInMillis() < endDateTo.getTimeInMillis());

        return numRepeats;
    }

    /**
     * The offsets between start, deadline and reminder are taken once in whole minutes and applied
     * again to every repeat.
     */
    public static RecurringResult process(Calendar startDateTo, Calendar deadlineDateTo, Calendar deadlineReminderDateTo,  RecurringAppointmentConfigDto config) {
        // Example: start 19:00, deadline 17:00 and reminder 16:30 give 120 and 30 minutes, so a
        // repeat at 19:00 a week later gets its deadline at 17:00 and its reminder at 16:30 that
        // day.
        long countdownToDeadlineInMinutes = (startDateTo.getTimeInMillis() - deadlineDateTo.getTimeInMillis()) / (60 * 1000);
        long countdownFromDeadlineReminderInMinutes = ( deadlineDateTo.getTimeInMillis() - deadlineReminderDateTo.getTimeInMillis() ) / (60 * 1000);

        List<DateWithDeadline> returnList = new ArrayList<>();

        // The initial occurrence is stored as a copy of the start and always comes first in the
        // list.
        Calendar data = Calendar.getInstance();
        data.setTime(startDateTo.getTime());
        returnList.add(new DateWithDeadline(data, countdownToDeadlineInMinutes, countdownFromDeadlineReminderInMinutes));

        int numRepeats = 0;
        boolean hasWarning = false;
        // nbRepeat is the step multiplier and numRepeats the number of repeats added; they diverge
        // when monthly dates are skipped.
        int nbRepeat = 1;
        Calendar cal;
        do {
            // A new Calendar is created on each pass because DateWithDeadline keeps the reference
            // it is given.
            cal = Calendar.getInstance();
            cal.setTime(startDateTo.getTime());

            if (config.getIntervalId() == 1) {
                cal.add(Calendar.DAY_OF_YEAR, nbRepeat * config.getRepeatEveryInterval());
            } else if (config.getIntervalId() == 2) {
                cal.add(Calendar.WEEK_OF_YEAR, nbRepeat * config.getRepeatEveryInterval());
            } else if (config.getIntervalId() == 3) {
                cal.add(Calendar.MONTH, nbRepeat * config.getRepeatEveryInterval());
                if (cal.get(Calendar.DAY_OF_MONTH) != startDateTo.get(Calendar.DAY_OF_MONTH)) {
                    // A skipped monthly date marks the result as having omitted dates.
                    hasWarning = true;
                    nbRepeat++;
                    continue;
                }
            }

            // A candidate is added while the count is below getEndNumber or the candidate lies
            // before getEndDate; short-circuit evaluation means the end date is read only once the
            // count limit has been reached.
            if (numRepeats < config.getEndNumber() || cal.getTimeInMillis() < config.getEndDate().getTimeInMillis()) {
                returnList.add(new DateWithDeadline(cal, countdownToDeadlineInMinutes, countdownFromDeadlineReminderInMinutes));
                numRepeats++;
            }
            nbRepeat++;
        } while (numRepeats < config.getEndNumber() || cal.getTimeInMillis() < config.getEndDate().getTimeInMillis());

        return new RecurringResult(returnList, hasWarning);
    }

    /**
     * The first entry is labelled as the initial appointment and the rest are numbered from 1,
     * each with its deadline and reminder on separate lines; an empty input gives an empty list.
     */
    public static List<String> format(List<DateWithDeadline> dates, Context context) {
        if (CollectionUtil.isEmpty(dates)) {
            return new ArrayList<>();
        } else {
            List<String> returnList = new ArrayList<>();
            int counter = 0;
            for (DateWithDeadline date : dates) {
                if(counter == 0) {
                    returnList.add(context.getString(R.string.sw_initial) + " " +
                                   ": " + " " + format.format(date.getDate().getTime()) + "\n" +
                                   context.getString(R.string.sw_deadline) + ": " + format.format(date.getDeadline().getTime()) + "\n"+
                                   context.getString(R.string.sw_deadline_reminder) + ": " + format.format(date.getDeadlineReminder().getTime())
                    );
                } else {
                    returnList.add(
                            context.getString(R.string.sw_repeat) + " " + counter + ": " + " "
                            + format.format(date.getDate().getTime()) + "\n" +
                            context.getString(R.string.sw_deadline) + ": " + format.format(date.getDeadline().getTime()) + "\n"+
                            context.getString(R.string.sw_deadline_reminder) + ": " + format.format(date.getDeadlineReminder().getTime())
                    );
                }
                counter++;
            }
            return returnList;
        }
    }



    /**
     * Pairs the generated dates with whether any monthly date was skipped while generating them.
     */
    public static class RecurringResult {
        final List<DateWithDeadline> dates;
        final boolean datesOmitted;

        public RecurringResult(List<DateWithDeadline> dates, boolean datesOmitted) {
            this.dates = dates;
            this.datesOmitted = datesOmitted;
        }

        public List<DateWithDeadline> getDates() {
            return dates;
        }

        public boolean isDatesOmitted() {
            return datesOmitted;
        }
    }

    /**
     * One occurrence, with its deadline and reminder derived from fixed minute offsets.
     */
    public static class DateWithDeadline {
        final Calendar date;
        final Calendar deadline;
        final Calendar deadlineReminder;

        public DateWithDeadline(Calendar date, Long countdownToDeadlineInMinutes, Long countdownFromDeadlineReminderInMinutes) {
            this.date = date;

            // The deadline is the date moved back by the deadline offset, and the reminder is the
            // deadline moved back again by the reminder offset, so positive offsets place both
            // before the date.
            Calendar deadline = Calendar.getInstance();
            deadline.setTime(date.getTime());
            deadline.add(Calendar.MINUTE, countdownToDeadlineInMinutes.intValue() * -1);
            this.deadline = deadline;

            this.deadlineReminder = Calendar.getInstance();
            deadlineReminder.setTime(deadline.getTime());
            deadlineReminder.add(Calendar.MINUTE, countdownFromDeadlineReminderInMinutes.intValue() * -1);
        }

        public Calendar getDate() {
            return date;
        }

        public Calendar getDeadline() {
            return deadline;
        }

        public Calendar getDeadlineReminder() {
            return deadlineReminder;
        }
    }
}
