/*
 * Ensemble types a music piece can be written or arranged for.
 */
package rocks.konzertmeister.production.model.musicpiece;

public enum MusicPieceType {
    WINDBAND,
    BRASSBAND,
    BIGBAND,
    ORCHESTRA,
    CHOIR,
    MARCHING_BAND,
    TROMBONE_CHOIR,
    ENSEMBLE,
    SOLO_STUDY,
    VOICE;
}
