/*
 * Sent by RepresentationContextMenuDialog; TRANSFER and SET_PASSWORD come only for subaccounts.
 */
package rocks.konzertmeister.production.dialog;

public enum RepresentationContextAction {
    TRANSFER,
    DELETE,
    SET_PASSWORD;
}
