/*
 * Single value sent when the playlist piece menu's delete chip is tapped.
 */
package rocks.konzertmeister.production.dialog;

public enum PlaylistMusicPieceContextAction {
    DELETE;
}
