/*
 * Difficulty grades, NOT_AVAILABLE first, then easiest to hardest in ordinal order.
 */
package rocks.konzertmeister.production.model.musicpiece;

public enum DifficultyLevel {
    NOT_AVAILABLE,
    EASY,
    MEDIUM,
    ADVANCED,
    HARD,
    VERY_HARD;
}
