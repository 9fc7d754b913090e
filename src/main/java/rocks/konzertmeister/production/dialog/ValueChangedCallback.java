package rocks.konzertmeister.production.dialog;

/**
 * newValue is untyped, so the receiver must know which type to cast it to.
 */
public interface ValueChangedCallback {
    void onValueChanged(Object newValue);
}
