/*
 * Plain JUnit tests of the attendance helpers: the answer mode derived from an AttendanceDto's
 * fields, the shares behind the attendance bar with their lower bound, and the local update of
 * positive replies when an answer is given without statistics.
 */
package rocks.konzertmeister.production.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.GregorianCalendar;

import org.junit.Test;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceMode;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.AttendanceStatisticsDto;

public class AttendanceUtilTest {

    @Test
    public void modeFollowsAnswerAndUpdate() {
        AttendanceDto attendance = new AttendanceDto();
        // A fresh DTO has no updatedAt, which counts as unanswered; once updatedAt is set with
        // attending left unset, the mode is MAYBE, and the attending flag then decides between
        // NEGATIVE and POSITIVE.
        assertEquals(AttendanceMode.UNANSWERED, AttendanceUtil.getMode(attendance));
        attendance.setUpdatedAt(new GregorianCalendar());
        assertEquals(AttendanceMode.MAYBE, AttendanceUtil.getMode(attendance));
        attendance.setAttending(false);
        assertEquals(AttendanceMode.NEGATIVE, AttendanceUtil.getMode(attendance));
        attendance.setAttending(true);
        assertEquals(AttendanceMode.POSITIVE, AttendanceUtil.getMode(attendance));
    }

    @Test
    public void smallSharesAreRaisedToFivePercent() {
        // Gson fills the statistics from the server's JSON field names, the same way the app
        // receives them.
        AttendanceStatisticsDto statistics = new Gson().fromJson(
                "{\"numInvited\": 40, \"numNegative\": 1, \"numMaybe\": 0, \"numPositive\": 30, \"numUnanswered\": 9}",
                AttendanceStatisticsDto.class);
        // Order is negative, maybe, positive, unanswered: 1 of 40 is 0.025 and is raised to 0.05;
        // 0 maybe stays 0; 30/40 gives 0.75 and 9/40 gives 0.225, both unchanged by the raise.
        assertArrayEquals(new float[]{0.05f, 0f, 0.75f, 0.225f}, AttendanceUtil.calculateAttendancePercentage(statistics), 0.0001f);
    }

    @Test
    public void negativeAnswerWithoutStatisticsKeepsNoPositiveRepliesAtZero() {
        AppointmentDto appointment = new AppointmentDto();
        appointment.setAttendanceLimit(10);
        appointment.setPositiveReplies(0);
        // The statistics argument is null and the attendance has no earlier answer, so a NEGATIVE
        // answer must leave a count of 0 positive replies at 0 instead of lowering it.
        AttendanceBarUtil.updateOnAnswerLocally(appointment, null, new AttendanceDto(), AttendanceState.NEGATIVE);
        assertEquals(Integer.valueOf(0), appointment.getPositiveReplies());
    }
}
