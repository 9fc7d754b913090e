package rocks.konzertmeister.production.dialog;

/**
 * The value object which can be returned as result from the {@link SubstituteContextMenuDialog}
 *
 */
public enum SubstituteContextAction {

    /**
     * Returned when the user picks delete.
     */
    DELETE,
    /**
     * Returned when the user picks edit.
     */
    EDIT;
}
