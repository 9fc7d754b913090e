/*
 * Receives the list positions confirmed for deletion in the selection bar.
 */
package rocks.konzertmeister.production.fragment;

import java.util.List;

public interface CabDeleteCallback {
    void onDeleteClicked(List<Integer> deletePositions);
}
