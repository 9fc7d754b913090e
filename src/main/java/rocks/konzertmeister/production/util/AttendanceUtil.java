/*
 * Classifies a member's attendance answer into one of four modes and derives display data from it.
 * getMode decides the mode, and the two colour methods map that mode to drawable and colour
 * resources. The two percentage methods produce segment shares for attendance bars.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceMode;
import rocks.konzertmeister.production.model.attendance.AttendanceStatisticsDto;

public class AttendanceUtil {

    /**
     * The argument must not be null: getMode then returns null, and switching on a null enum
     * throws NullPointerException. The same holds for getAttendanceColor.
     */
    public static int getAttendanceColorResource(AttendanceDto attending) {
        switch (getMode(attending)){
            case UNANSWERED:
                return R.drawable.circle_unanswered;
            case NEGATIVE:
                return R.drawable.circle_negative_attendance;
            case MAYBE:
                return R.drawable.circle_maybe_attendance;
            case POSITIVE:
                return R.drawable.circle_positive_attendance;
            default:
                return 0;
        }
    }

    public static int getAttendanceColor(AttendanceDto attending) {
        switch (getMode(attending)){
            case UNANSWERED:
                return R.color.attendanceUnanswered;
            case NEGATIVE:
                return R.color.attendanceNegative;
            case MAYBE:
                return R.color.attendanceMaybe;
            case POSITIVE:
                return R.color.attendancePositive;
            default:
                return 0;
        }
    }

    public static AttendanceMode getMode(AttendanceDto attending){
        if(attending == null){
            return null;
        }
        // An answer with no attending value counts as unanswered until it has an update time; with
        // an update time it counts as maybe.
        if(attending.getAttending() == null && attending.getUpdatedAt() == null){
            return AttendanceMode.UNANSWERED;
        }
        if(attending.getAttending() == null && attending.getUpdatedAt() != null){
            return AttendanceMode.MAYBE;
        }
        // Reaching this line means attending is non-null, so unboxing it is defined; false is
        // negative, and true falls through to positive.
        if(attending.getAttending() == false){
            return AttendanceMode.NEGATIVE;
        }
        return AttendanceMode.POSITIVE;
    }

    /**
     * Returns shares of invited members in the order negative, maybe, positive, unanswered.
     */
    public static float[] calculateAttendancePercentage(AttendanceStatisticsDto attendanceStatistics) {
        // These defaults are returned unchanged when any count is null, giving four equal thin
        // segments.
        float[] ret = {0.05f,0.05f,0.05f,0.05f};
        if(attendanceStatistics.getNumInvited() != null && attendanceStatistics.getNumPositive() != null && attendanceStatistics.getNumMaybe() != null && attendanceStatistics.getNumNegative() != null && attendanceStatistics.getNumUnanswered() != null) {
            float total = attendanceStatistics.getNumInvited();
            float numPositive = attendanceStatistics.getNumPositive();
            float numNegative = attendanceStatistics.getNumNegative();
            float numMaybe = attendanceStatistics.getNumMaybe();
            float numUnanswered = attendanceStatistics.getNumUnanswered();

            float negative = numNegative/total;
            float positive = numPositive/total;
            float maybe = numMaybe/total;
            float unanswered = numUnanswered/total;
            // Non-zero shares below 0.05 are raised to 0.05 so small groups stay visible, while
            // zero stays zero; 2 negative out of 50 invited gives 0.04, which becomes 0.05. The
            // four values may therefore sum to more than 1.
            ret[0] = (negative > 0 && negative < 0.05f) ? 0.05f : negative;
            ret[1] = (maybe > 0 && maybe < 0.05f) ? 0.05f : maybe;
            ret[2] = (positive > 0 && positive < 0.05f)? 0.05f : positive;
            ret[3] = (unanswered > 0 && unanswered < 0.05f) ? 0.05f : unanswered;

            return ret;
        } else {
            return ret;
        }
    }

    /**
     * Both arguments are unboxed, so they must be non-null. Returns the positive share of the
     * limit and the remaining share, with each non-zero value below 0.12 raised to 0.12. For
     * example, 3 of 40 gives 0.075, raised to 0.12, and the remaining 37 of 40 gives 0.925.
     */
    public static float[] calculateLimitedAttendancePercentage(Integer positiveReplies, Integer attendanceLimit){
        float numPositive = positiveReplies.floatValue();
        float numNegative = attendanceLimit - positiveReplies;
        float total = attendanceLimit.floatValue();

        float positive = numPositive/total;
        float negative = numNegative/total;

        positive = (positive > 0 && positive < 0.12f)? 0.12f : positive;
        negative = (negative > 0 && negative < 0.12f)? 0.12f : negative;

        return new float[]{positive,negative};
    }
}
