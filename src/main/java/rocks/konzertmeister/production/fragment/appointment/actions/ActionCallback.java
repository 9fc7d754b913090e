package rocks.konzertmeister.production.fragment.appointment.actions;

/**
 * Callback for successfully performed actions.
 */
public interface ActionCallback {

    /**
     * Cancel, delete and reactivate call this without a null check.
     */
    void onActionPerformedSuccess();
}
