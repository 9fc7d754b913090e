/*
 * Callback that answers, for a given position index, whether selection is enabled.
 */
package rocks.konzertmeister.production.fragment;

public interface SelectionEnabledCallback {
    boolean selectionEnabled(int position);
}
