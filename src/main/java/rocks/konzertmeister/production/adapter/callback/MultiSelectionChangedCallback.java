package rocks.konzertmeister.production.adapter.callback;

/**
 * Callback that allows to notify that the selection of the
 * mult-selection dropdown has been clicked.
 * De-/Selection and opening/closing of dropdown call the same listener
 */
public interface MultiSelectionChangedCallback {
    /**
     * Callback on selection change.
     *
     * Called on de-/selection of an item and opening/closing of the dropdown.
     * @param isDropdownOpen true if dropdown is open
     */
    void selectionChanged(boolean isDropdownOpen);
}
