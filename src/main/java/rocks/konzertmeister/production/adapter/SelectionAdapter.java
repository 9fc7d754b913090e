/*
 * Contract for adapters that keep a set of checked list positions.
 */
package rocks.konzertmeister.production.adapter;

public interface SelectionAdapter {

    void resetCheckedPositions();

    void addCheckedPosition(Integer position);

    void removeCheckedPosition(Integer position);

}
