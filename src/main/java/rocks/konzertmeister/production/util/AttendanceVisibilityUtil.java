/*
 * Maps attendance visibility levels to labels and checks a selected level against a given one,
 * treating DEFAULT, SUBORG and ALL as a nested order.
 */
package rocks.konzertmeister.production.util;

import java.util.Arrays;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AttendanceVisibility;

public class AttendanceVisibilityUtil {

    /**
     * A null visibility makes the switch throw NullPointerException; any value outside the three
     * cases gives 0.
     */
    public static int getAttendanceVisibilityStringValue(AttendanceVisibility visibility) {
        switch (visibility){
            case DEFAULT:
                return R.string.attendance_visibility_default;
            case SUBORG:
                return R.string.attendance_visibility_suborg;
            case ALL:
                return R.string.attendance_visibility_all;
            default:
                return 0;
        }
    }

    /**
     * Accepts the selection when it is at or below the given level in that order: given SUBORG,
     * DEFAULT and SUBORG pass but ALL fails. A null selection always fails, and the first argument
     * must be non-null.
     */
    public static boolean validateDescriptionVisibility(AttendanceVisibility attendanceVisibility, AttendanceVisibility selectedAttendanceVisibility) {
        if(attendanceVisibility.equals(AttendanceVisibility.DEFAULT) && AttendanceVisibility.DEFAULT.equals(selectedAttendanceVisibility)){
            return true;
        } else if(attendanceVisibility.equals(AttendanceVisibility.SUBORG) && Arrays.asList(AttendanceVisibility.SUBORG,AttendanceVisibility.DEFAULT).contains(selectedAttendanceVisibility)){
            return true;
        }  else if(attendanceVisibility.equals(AttendanceVisibility.ALL) && Arrays.asList(AttendanceVisibility.SUBORG,AttendanceVisibility.DEFAULT,AttendanceVisibility.ALL).contains(selectedAttendanceVisibility)){
            return true;
        }
        return false;
    }
}
