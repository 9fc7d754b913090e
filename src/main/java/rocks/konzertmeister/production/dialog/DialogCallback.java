package rocks.konzertmeister.production.dialog;

/**
 * Receives a dialog's result. Its type depends on the dialog, such as an action enum or a DTO.
 */
public interface DialogCallback {
    void onDismissDialog(Object value);
}
