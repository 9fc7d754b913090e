/*
 * Same four values as AttendanceState but declared in another order, so ordinals differ.
 */
package rocks.konzertmeister.production.model.attendance;

public enum AttendanceMode {
    NEGATIVE,
    POSITIVE,
    MAYBE,
    UNANSWERED
}
