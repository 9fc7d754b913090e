/*
 * Checks with Robolectric how AppointmentListSectionUtil turns appointments into one flat list of
 * entries, with a section header put in front of each new week. The first call gets null as the
 * earlier list and builds the list from scratch. A later call gets the list built so far and
 * returns only the entries to append, so a week that already has a header gets no second one. The
 * last test checks that a reloaded appointment takes the place of the entry with the same id.
 */
package rocks.konzertmeister.production.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentListEntry;
import rocks.konzertmeister.production.model.appointment.AppointmentListSectionDto;

@RunWith(RobolectricTestRunner.class)
public class AppointmentListSectionUtilTest {

    /**
     * Sets only the id and a 19:00 start in 2030, and months count from 0 as GregorianCalendar
     * takes them, so (0, 8) is Tuesday 8 January 2030.
     */
    private static AppointmentDto appointment(long id, int month, int day) {
        AppointmentDto dto = new AppointmentDto();
        dto.setId(id);
        dto.setStart(new GregorianCalendar(2030, month, day, 19, 0));
        return dto;
    }

    @Test
    public void headerBeforeEachNewWeekButNotTwice() {
        AppointmentDto tuesday = appointment(1, 0, 8);
        AppointmentDto friday = appointment(2, 0, 11);
        AppointmentDto nextWeek = appointment(3, 0, 15);

        // With no earlier list the result is header, Tuesday, Friday, header, Tuesday 15 January,
        // which makes 5 entries.
        List<AppointmentListEntry> list = AppointmentListSectionUtil.calculateSections(null, Arrays.asList(tuesday, friday, nextWeek), RuntimeEnvironment.getApplication());
        assertEquals(5, list.size());
        assertTrue(list.get(0).isSection());
        // Friday sits right after Tuesday at index 2, which shows that a second day of the same
        // week gets no header of its own.
        assertSame(friday, list.get(2));
        assertTrue(list.get(3).isSection());
        assertEquals(2030, ((AppointmentListSectionDto) list.get(3)).getYear());

        // Thursday 17 January falls in the week of 15 January, whose header is already in the list
        // passed in, so only the appointment itself comes back.
        List<AppointmentListEntry> more = AppointmentListSectionUtil.calculateSections(list, Arrays.asList(appointment(4, 0, 17)), RuntimeEnvironment.getApplication());
        assertEquals(1, more.size());
    }

    @Test
    public void lateDecemberWeekOfTheNextYearGetsItsOwnHeader() {
        AppointmentDto january = appointment(1, 0, 3);
        // The helper fixes the year at 2030, so the start is set again to move the appointment
        // into 2040.
        january.setStart(new GregorianCalendar(2040, 0, 3, 19, 0));
        AppointmentDto newYearsEve = appointment(2, 11, 31);
        newYearsEve.setStart(new GregorianCalendar(2040, 11, 31, 19, 0));

        List<AppointmentListEntry> list = AppointmentListSectionUtil.calculateSections(null, Arrays.asList(january), RuntimeEnvironment.getApplication());
        List<AppointmentListEntry> more = AppointmentListSectionUtil.calculateSections(list, Arrays.asList(newYearsEve), RuntimeEnvironment.getApplication());
        // The result is a new header and the appointment, because 31 December lies in another week
        // than 3 January.
        assertEquals(2, more.size());
        // The week of Monday 31 December 2040 runs into January 2041, and its header is expected
        // to carry 2041 rather than the start's calendar year.
        assertEquals(2041, ((AppointmentListSectionDto) more.get(0)).getYear());
    }

    @Test
    public void replaceReloadedSingleSwapsTheEntryWithTheSameId() {
        // The list is wrapped in an ArrayList because replaceReloadedSingle changes it in place
        // and the result is read from this same list; both days fall in one week, so the list is
        // header, id 1, id 2.
        List<AppointmentListEntry> list = new ArrayList<>(AppointmentListSectionUtil.calculateSections(null, Arrays.asList(appointment(1, 0, 8), appointment(2, 0, 9)), RuntimeEnvironment.getApplication()));
        AppointmentDto reloaded = appointment(2, 0, 9);
        AppointmentListSectionUtil.replaceReloadedSingle(list, reloaded);
        // The reloaded object is a new instance with id 2, so assertSame proves that the entry at
        // index 2 was swapped and not just matched.
        assertSame(reloaded, list.get(2));
    }
}
