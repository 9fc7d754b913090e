/*
 * Sent by RoomBookingContextMenuDialog when its delete or edit chip is tapped.
 */
package rocks.konzertmeister.production.dialog;

public enum RoomBookingContextAction {
    DELETE,
    EDIT;
}
