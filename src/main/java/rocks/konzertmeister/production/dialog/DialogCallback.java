package rocks.konzertmeister.production.dialog;

/**
 * Receives a dialog's result. Its type T depends on the dialog, such as an action enum or a DTO.
 */
public interface DialogCallback<T> {
    void onDismissDialog(T value);
}
