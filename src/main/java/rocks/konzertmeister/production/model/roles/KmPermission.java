/*
 * Permission names: read and manage for music pieces, org absences and rooms, plus read only for
 * org birthdays.
 */
package rocks.konzertmeister.production.model.roles;

public enum KmPermission {
    MUSICPIECE_READ,
    MUSICPIECE_MANAGE,
    ORG_ABSENCE_READ,
    ORG_ABSENCE_MANAGE,
    ORG_BIRTHDAY_READ,
    ORG_ROOM_READ,
    ORG_ROOM_MANAGE
}
