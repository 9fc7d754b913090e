/*
 * Lists the actions the music piece context menu reports: deletion only.
 */
package rocks.konzertmeister.production.dialog;

public enum OrgMusicPieceContextAction {
    DELETE
}
