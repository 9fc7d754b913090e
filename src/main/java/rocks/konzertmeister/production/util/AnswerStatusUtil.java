/*
 * Maps answer states to string resource ids, either from an AttendanceState value or from an
 * integer code, and returns 0 when no resource matches.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.attendance.AttendanceState;

public class AnswerStatusUtil {

    /**
     * get AttendanceState StringValue from AttendanceState value
     *
     * @param attendanceState from {@link rocks.konzertmeister.production.model.attendance.AttendanceState}
     * @return R.string.answer_status_
     */
    public static int getAnswerStatusStringValue(AttendanceState attendanceState) {
        // A null state throws NullPointerException in the switch; an enum value not listed here
        // returns 0.
        switch (attendanceState) {
            case POSITIVE:
                return R.string.answer_status_positive;
            case NEGATIVE:
                return R.string.answer_status_negative;
            case MAYBE:
                return R.string.answer_status_maybe;
            case UNANSWERED:
                return R.string.answer_status_unanswered;
            default:
                return 0;
        }
    }

    /**
     * get AnswerStatus StringValue from Integer value
     *
     * @param answerStatus answer status value
     * @return R.string.answer_status_
     */
    public static int getAnswerStatusStringValue(int answerStatus) {
        // Codes 1 to 5 mean answered, unanswered, positive, maybe and negative, in that order,
        // which differs from the order of the enum cases above. For example, 4 gives
        // answer_status_maybe, while 0 or 6 give 0.
        switch (answerStatus) {
            case 1:
                return R.string.answer_status_answered;
            case 2:
                return R.string.answer_status_unanswered;
            case 3:
                return R.string.answer_status_positive;
            case 4:
                return R.string.answer_status_maybe;
            case 5:
                return R.string.answer_status_negative;
            default:
                return 0;
        }
    }
}
