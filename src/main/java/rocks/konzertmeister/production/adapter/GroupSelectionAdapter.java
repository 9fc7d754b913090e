/*
 * Contract for adapters that track checked positions and can report which positions are group
 * headers.
 */
package rocks.konzertmeister.production.adapter;

public interface GroupSelectionAdapter {
    void notifyDataSetChanged();

    boolean isGroupHeader(Integer checkedPosition);

    void addCheckedPosition(Integer checkedPosition);

    void resetCheckedPositions();
}
