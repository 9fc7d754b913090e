/*
 * PlaylistContextMenuDialog reports these: its delete chip sends DELETE, its edit chip EDIT.
 */
package rocks.konzertmeister.production.dialog;

public enum PlaylistContextAction {
    DELETE,
    EDIT;
}
