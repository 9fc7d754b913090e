/*
 * Selects which tag suggestion request SelectAndAssignTagAdapterHelper sends on each load.
 */
package rocks.konzertmeister.production.adapter.helper;

public enum TagSuggestionMode {
    APPOINTMENT_ORG_BASED,
    APPOINTMENT_GLOABL,
    PARENTORG,
    MUSIC_PIECE
}
