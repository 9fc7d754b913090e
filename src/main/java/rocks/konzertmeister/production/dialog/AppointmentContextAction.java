/*
 * Actions the appointment context menu reports through its callback; each constant belongs to one
 * chip.
 */
package rocks.konzertmeister.production.dialog;

public enum AppointmentContextAction {
    DUPLICATE,
    SHARE,
    CANCEL,
    REACTIVATE,
    DELETE,
    SHARE_BAR,
    REMIND,
    SHARE_PRIVATE_LINK,
    SEND_MESSAGE,
    SEND_POLL, EDIT_APPOINTMENT, PUBLISH
}
