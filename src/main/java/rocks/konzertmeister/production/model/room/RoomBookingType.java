/*
 * Declares the two booking kinds, FIXED and REPEATING, with no behaviour.
 */
package rocks.konzertmeister.production.model.room;

public enum RoomBookingType {
    FIXED,
    REPEATING
}
