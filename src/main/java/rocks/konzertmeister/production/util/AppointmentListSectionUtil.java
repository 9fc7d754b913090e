/*
 * Turns an ordered list of appointments into a display list in which a week header entry precedes
 * the first appointment of each calendar week. calculateSections walks reloadedSet and starts a
 * new header whenever the week number differs from the previous appointment's. It consults
 * listContainsSectionForWeek so that headers already present in the existing dataSet are not
 * emitted again. replaceReloadedSingle swaps one refreshed appointment into an existing list by
 * id.
 */
package rocks.konzertmeister.production.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentListEntry;
import rocks.konzertmeister.production.model.appointment.AppointmentListSectionDto;

public class AppointmentListSectionUtil {

    /**
     * Both formatters are created once at class load with the device's default locale and are
     * shared by every call.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
    private static SimpleDateFormat formatterWithYear = new SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault());

    public static List<AppointmentListEntry> calculateSections(List<AppointmentListEntry> dataSet, List<AppointmentDto> reloadedSet, Context context) {
        List<AppointmentListEntry> newList = new ArrayList<>();
        Calendar now = new GregorianCalendar();
        now.setTime(new Date());

        // Null or empty input yields an empty list; dataSet is only consulted for existing headers
        // and its entries never go into the result.
        if (reloadedSet == null || reloadedSet.size() <= 0) {
            return newList;
        }

        Calendar currentdate = null;

        for (AppointmentDto dto : reloadedSet) {
            Calendar week = dto.getStart();
            // Only WEEK_OF_YEAR is compared with the current header's week, so a new header starts
            // whenever consecutive appointments differ in week number.
            if (currentdate == null || week.get(GregorianCalendar.WEEK_OF_YEAR) != currentdate.get(GregorianCalendar.WEEK_OF_YEAR)) {
                currentdate = new GregorianCalendar();
                currentdate.setTime(dto.getStart().getTime());

                // Moves to the locale's first day of the week; the week's last day is six days
                // later, and together they form the header's date range.
                currentdate.set(Calendar.DAY_OF_WEEK, currentdate.getFirstDayOfWeek());
                Calendar sundayOfthisWeek = new GregorianCalendar();
                sundayOfthisWeek.setTime(currentdate.getTime());
                sundayOfthisWeek.add(Calendar.DAY_OF_WEEK, 6);
                int weekYear = currentdate.get(GregorianCalendar.YEAR);
                // A week that begins on a December day yet is numbered 1 is filed under the next
                // year, which keeps week and year consistent for the lookup below.
                if (currentdate.get(GregorianCalendar.WEEK_OF_YEAR) == 1 && currentdate.get(GregorianCalendar.MONTH) == Calendar.DECEMBER) {
                    weekYear++;
                }
                // Skips the header when the existing list already has one for this week and year,
                // for example when a further page of appointments continues a week already shown.
                boolean alreadyHas = listContainsSectionForWeek(dataSet, currentdate.get(GregorianCalendar.WEEK_OF_YEAR), weekYear);
                if (!alreadyHas) {
                    AppointmentListSectionDto sectionDto = new AppointmentListSectionDto();
                    sectionDto.setYear(weekYear);
                    sectionDto.setWeekNumberPrintable(context.getString(R.string.abb_calenderweek) + " " + currentdate.get(GregorianCalendar.WEEK_OF_YEAR));
                    sectionDto.setWeek(currentdate.get(GregorianCalendar.WEEK_OF_YEAR));
                    // The end date carries the year only when the week's first day lies outside
                    // the current year.
                    if (currentdate.get(GregorianCalendar.YEAR) != now.get(GregorianCalendar.YEAR)) {
                        sectionDto.setTitle(formatter.format(currentdate.getTime()) + " - " + formatterWithYear.format(sundayOfthisWeek.getTime()));
                    } else {
                        sectionDto.setTitle(formatter.format(currentdate.getTime()) + " - " + formatter.format(sundayOfthisWeek.getTime()));
                    }

                    newList.add(sectionDto);
                }
            }
            newList.add(dto);
        }
        return newList;
    }

    public static void replaceReloadedSingle(List<AppointmentListEntry> appointments, AppointmentDto dto) {
        int i = 0;
        for (AppointmentListEntry entry : appointments) {
            // Sections are skipped before the cast, since only appointment entries carry an id.
            // The first match is replaced and the method returns; when no id matches, the list is
            // left unchanged.
            if (!entry.isSection() && ((AppointmentDto) entry).getId().equals(dto.getId())) {
                appointments.set(i, dto);
                return;
            }
            i++;
        }
    }

    /**
     * Returns true when dataSet holds a section entry whose week and year both equal the given
     * ones; a null or empty list returns false.
     */
    private static boolean listContainsSectionForWeek(List<AppointmentListEntry> dataSet, int week, int yearOfDate) {
        if (dataSet == null || dataSet.size() == 0) {
            return false;
        } else {
            for (AppointmentListEntry entry : dataSet) {
                if (entry.isSection()) {
                    AppointmentListSectionDto section = (AppointmentListSectionDto) entry;
                    if (week == section.getWeek() && yearOfDate == section.getYear()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
