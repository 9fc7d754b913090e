package rocks.konzertmeister.production.dialog;

/**
 * Actions provided by the {@link SubOrgContextMenuDialog}.
 *
 */
public enum SubOrgContextAction {
    /**
     * The only action this menu offers.
     */
    DELETE
}
