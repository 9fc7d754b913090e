package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.musicpiece.DifficultyLevel;

/**
 * Music piece difficulty level utility.
 */
public class MusicPieceDifficultyUtil {
    /**
     * Get the difficulty level string value.
     * @param difficultyLevel The difficulty level.
     * @return The difficulty level resource value.
     */
    public static int getMusicPieceDifficultyStringValue(final DifficultyLevel difficultyLevel) {
        // A null level throws a NullPointerException in the switch.
        switch (difficultyLevel) {
            case NOT_AVAILABLE:
                return R.string.difficulty_level_not_available;
            case EASY:
                return R.string.difficulty_level_easy;
            case MEDIUM:
                return R.string.difficulty_level_medium;
            case ADVANCED:
                return R.string.difficulty_level_advanced;
            case HARD:
                return R.string.difficulty_level_hard;
            case VERY_HARD:
                return R.string.difficulty_level_very_hard;
            // Unmapped levels return 0, which is not a valid resource id, so callers cannot pass
            // it straight to getString.
            default:
                return 0;
        }
    }
}
