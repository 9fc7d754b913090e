/*
 * Seven days from Monday to Sunday, so ordinals run from 0 for MONDAY to 6 for SUNDAY.
 */
package rocks.konzertmeister.production.model.room;

public enum Weekday {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
