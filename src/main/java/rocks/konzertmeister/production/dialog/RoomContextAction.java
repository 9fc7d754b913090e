/*
 * Four room actions: delete, edit, copy calendar link, toggle notifications.
 */
package rocks.konzertmeister.production.dialog;

public enum RoomContextAction {
    DELETE,
    EDIT,
    COPY_CALENDAR_LINK,
    TOGGLE_NOTIFICATIONS_ENABLED;
}
