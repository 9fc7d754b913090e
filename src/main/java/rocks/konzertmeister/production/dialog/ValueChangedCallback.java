package rocks.konzertmeister.production.dialog;

/**
 * newValue has the type T the dialog reports, such as a Calendar.
 */
public interface ValueChangedCallback<T> {
    void onValueChanged(T newValue);
}
