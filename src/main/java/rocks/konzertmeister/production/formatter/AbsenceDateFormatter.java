/*
 * Turns an absence into a short localized span and can append its invite strategy label in
 * parentheses. A missing absence gives "-". A single-day absence shows one date, a ranged one
 * shows start and end, and an open-ended one shows the sw_from label before the start date.
 */
package rocks.konzertmeister.production.formatter;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.absence.AbsenceInviteStrategy;

public class AbsenceDateFormatter {

    public static String getDateTimeSpanAndStrategy(AbsenceDto absenceDto, Context context){
        return getDateTimeSpanAndStrategy(absenceDto, context, false);
    }

    public static String getDateTimeSpanAndStrategy(AbsenceDto absenceDto, Context context, boolean addStrategyInfo) {
        if (absenceDto == null) {
            return "-";
        }
        // Abbreviated weekday, day and abbreviated month in the device locale, with no year or
        // time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        final String startString = dateFormat.format(absenceDto.getStart().getTime());
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());

        // Same day means equal day-of-year and equal year; checking both keeps the same calendar
        // day in different years from being treated as one date.
        if (absenceDto.getEnd() != null &&
                absenceDto.getStart().get(Calendar.DAY_OF_YEAR) == absenceDto.getEnd().get(Calendar.DAY_OF_YEAR) &&
                        absenceDto.getStart().get(Calendar.YEAR) == absenceDto.getEnd().get(Calendar.YEAR)
            ) {
            return addStrategyInfo
                    ? dateFormat.format(absenceDto.getStart().getTime()) + " (" + getStrategyAsString(absenceDto.getInviteStrategy(), context) + ")"
                    : dateFormat.format(absenceDto.getStart().getTime());
        }
        String startEndString = "";
        // A null end takes the else branch, which gives the sw_from text, a space and the start
        // date.
        if (absenceDto.getEnd() != null){
            startEndString = startString + " - " + dateFormat.format(absenceDto.getEnd().getTime());
        } else {
            startEndString = context.getString(R.string.sw_from) + " " + startString;
        }
        return addStrategyInfo
                ? startEndString + " (" + getStrategyAsString(absenceDto.getInviteStrategy(), context) + ")"
                : startEndString;
    }

    /**
     * Maps each known strategy to its string resource; null or an unmatched value gives an empty
     * string.
     */
    public static String getStrategyAsString(AbsenceInviteStrategy absenceInviteStrategy, Context context){
        if (absenceInviteStrategy == null) {
            return "";
        }

        switch (absenceInviteStrategy){
            case INVITE_AUTO_UNATTEND:
                return context.getString(R.string.absence_invite_strategy_invite_auto_unattend);
            case INVITE:
                return context.getString(R.string.absence_invite_strategy_invite);
            case NO_INVITE:
                return context.getString(R.string.absence_invite_strategy_no_invite);
            default:
                return "";
        }
    }
}
