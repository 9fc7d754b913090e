/*
 * Callback a menu entry fires when selected, receiving that entry's stored position.
 */
package rocks.konzertmeister.production.model.menu;

public interface KmMenuClickAction {
	void onSelect(int position);
}
