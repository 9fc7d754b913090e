/*
 * External catalogue systems a music piece can be referenced in.
 */
package rocks.konzertmeister.production.model.musicpiece;

public enum MusicPieceExternalSystem {
    MUSICALION,
    RUNDEL;
}
