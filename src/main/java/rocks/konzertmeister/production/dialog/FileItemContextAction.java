/*
 * Actions that the file and folder context menus report to their callback.
 */
package rocks.konzertmeister.production.dialog;

public enum FileItemContextAction {
    EDIT,
    DELETE,
    DOWNLOAD,
    SHARE,
    OPEN,
    MOVE
}
