/*
 * Two access levels, used by access entries and by the rooms' liMode.
 */
package rocks.konzertmeister.production.model.room;

public enum RoomAccessMode {
    READ,
    WRITE;
}
