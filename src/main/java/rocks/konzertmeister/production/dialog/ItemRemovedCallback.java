/*
 * Callback that tells a listener the Long id of a removed item.
 */
package rocks.konzertmeister.production.dialog;

public interface ItemRemovedCallback {
    void onItemRemoved(Long id);
}
