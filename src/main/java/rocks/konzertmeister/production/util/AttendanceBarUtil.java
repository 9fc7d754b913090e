/*
 * Updates attendance counters in place right after the user answers, so the bars reflect the
 * change without a reload. Without a statistics object, only the appointment's positive-reply
 * count is adjusted. Otherwise the previous answer held in temp is taken out of its bucket, the
 * new uiState is added to its bucket, and positive replies are adjusted to match.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.attendance.AttendanceStatisticsDto;

public class AttendanceBarUtil {

    public static void updateOnAnswerLocally(AppointmentDto appointment, AttendanceStatisticsDto stats, AttendanceDto temp, AttendanceState uiState) {

        if (stats == null) {
            // Without statistics, the counter changes only for appointments that have a reply
            // count and a positive attendance limit. The previous answer is not consulted, so
            // MAYBE and NEGATIVE both decrement, never below zero.
            if (appointment.getPositiveReplies() != null && appointment.getAttendanceLimit() != null && appointment.getAttendanceLimit() > 0) {
                if (uiState == AttendanceState.MAYBE && appointment.getPositiveReplies() > 0) {
                    appointment.setPositiveReplies(IntegerUtil.getIntNullSave(appointment.getPositiveReplies()) - 1);
                } else if (uiState == AttendanceState.POSITIVE) {
                    appointment.setPositiveReplies(IntegerUtil.getIntNullSave(appointment.getPositiveReplies()) + 1);
                } else if (uiState == AttendanceState.NEGATIVE && appointment.getPositiveReplies() > 0) {
                    appointment.setPositiveReplies(IntegerUtil.getIntNullSave(appointment.getPositiveReplies()) - 1);
                }
            }
            return;
        }

        if (stats != null) {
            // temp must be non-null here. Its previous answer is classified the same way as in
            // AttendanceUtil.getMode, and that bucket is decremented, never below zero.
            if (temp.getAttending() == null && temp.getUpdatedAt() == null) {
                if (stats.getNumUnanswered() > 0) {
                    stats.setNumUnanswered(stats.getNumUnanswered() - 1);
                }
            } else if (temp.getAttending() == null && temp.getUpdatedAt() != null) {
                if (stats.getNumMaybe() > 0) {
                    stats.setNumMaybe(stats.getNumMaybe() - 1);
                }
            } else if (temp.getAttending()) {
                if (stats.getNumPositive() > 0) {
                    stats.setNumPositive(stats.getNumPositive() - 1);
                }
            } else if (temp.getAttending() == false) {
                if (stats.getNumNegative() > 0) {
                    stats.setNumNegative(stats.getNumNegative() - 1);
                }
            }

            // The new answer is added to its bucket. If the previous answer was positive, with 5
            // positive and 2 maybe, choosing MAYBE gives 4 positive, 3 maybe and one fewer
            // positive reply. POSITIVE always adds a positive reply, even when the previous answer
            // was already positive.
            if (uiState == AttendanceState.MAYBE) {
                stats.setNumMaybe(stats.getNumMaybe() + 1);
                if (Boolean.TRUE.equals(temp.getAttending())) appointment.setPositiveReplies(IntegerUtil.getIntNullSave(appointment.getPositiveReplies()) - 1);
            } else if (uiState == AttendanceState.POSITIVE) {
                stats.setNumPositive(stats.getNumPositive() + 1);
                appointment.setPositiveReplies(IntegerUtil.getIntNullSave(appointment.getPositiveReplies()) + 1);
            } else if (uiState == AttendanceState.NEGATIVE) {
                stats.setNumNegative(stats.getNumNegative() + 1);
                if (Boolean.TRUE.equals(temp.getAttending())) appointment.setPositiveReplies(IntegerUtil.getIntNullSave(appointment.getPositiveReplies()) - 1);
            }
        }
    }

}
