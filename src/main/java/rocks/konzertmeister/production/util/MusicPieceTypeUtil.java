/*
 * Maps each music piece type to a string resource id, in a full and a short form. The short form
 * differs only for wind band and orchestra and otherwise returns the same ids as the full form.
 */
package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceType;

/**
 * A music piece type helper.
 */
public class MusicPieceTypeUtil {

    /**
     * Get the music piece string value.
     *
     * @param musicPieceType The music piece type.
     * @return The music piece type resource value.
     */
    public static int getMusicPieceTypeStringValue(final MusicPieceType musicPieceType) {
        // Switching on a null type throws a NullPointerException. A constant not listed here
        // yields 0, which is not a resource id, so callers must check the result before resolving
        // it.
        switch (musicPieceType) {
            case WINDBAND:
                return R.string.music_piece_type_windband;
            case BRASSBAND:
                return R.string.music_piece_type_brassband;
            case BIGBAND:
                return R.string.music_piece_type_bigband;
            case ORCHESTRA:
                return R.string.music_piece_type_orchester;
            case CHOIR:
                return R.string.music_piece_type_choir;
            case TROMBONE_CHOIR:
                return R.string.music_piece_type_trombone_choir;
            case MARCHING_BAND:
                return R.string.music_piece_type_marching_band;
            case ENSEMBLE:
                return R.string.music_piece_type_ensemble;
            case SOLO_STUDY:
                return R.string.music_piece_type_solo_study;
            case VOICE:
                return R.string.music_piece_type_voice;
            // Reached only for constants without a case above.
            default:
                return 0;
        }
    }

    /**
     * Get the music piece type short string value.
     *
     * @param musicPieceType The music piece type.
     * @return The music piece type short resource value.
     */
    public static int getMusicPieceTypeStringValueShort(final MusicPieceType musicPieceType) {
        // Only wind band and orchestra use their dedicated _short resources, and every other case
        // reuses the full-length id. A new type added to the full mapping needs a matching case
        // here too, or it falls through to 0.
        switch (musicPieceType) {
            case WINDBAND:
                return R.string.music_piece_type_windband_short;
            case BRASSBAND:
                return R.string.music_piece_type_brassband;
            case BIGBAND:
                return R.string.music_piece_type_bigband;
            case ORCHESTRA:
                return R.string.music_piece_type_orchester_short;
            case CHOIR:
                return R.string.music_piece_type_choir;
            case TROMBONE_CHOIR:
                return R.string.music_piece_type_trombone_choir;
            case MARCHING_BAND:
                return R.string.music_piece_type_marching_band;
            case ENSEMBLE:
                return R.string.music_piece_type_ensemble;
            case SOLO_STUDY:
                return R.string.music_piece_type_solo_study;
            case VOICE:
                return R.string.music_piece_type_voice;
            default:
                return 0;
        }
    }
}
