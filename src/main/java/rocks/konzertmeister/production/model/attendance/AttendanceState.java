/*
 * The four states AttendanceDto.getAttendanceState can return; UpdateAttendanceDto also holds one.
 */
package rocks.konzertmeister.production.model.attendance;

public enum AttendanceState {
    POSITIVE,
    MAYBE,
    NEGATIVE,
    UNANSWERED
}
