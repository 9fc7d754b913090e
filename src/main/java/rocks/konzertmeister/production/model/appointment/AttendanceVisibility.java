/*
 * Three attendance visibility levels, defined only by name and ordinal.
 */
package rocks.konzertmeister.production.model.appointment;

public enum AttendanceVisibility {

    DEFAULT,

    SUBORG,

    ALL

}
