/*
 * Tracks a multi-selection by item id across items that arrive page by page. Selected ids are kept
 * apart from the items. An id-to-item map built from all known items lets getSelection turn those
 * ids back into items. Ids whose items were never added stay selected but are left out of that
 * result.
 */
package rocks.konzertmeister.production.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.CollectionUtil;

public class PagedMultiSelectionContext<T extends IdHolder> {

    private List<T> allItems;
    /**
     * Kept as a list, so contains and remove scan it, and insertion order becomes the order that
     * getSelection returns.
     */
    private List<Long> selectedIds;
    private Map<Long, T> allItemsMap;

    public PagedMultiSelectionContext() {
        allItems = new ArrayList<T>();
        selectedIds = new ArrayList<Long>();
        allItemsMap = new HashMap<>();
    }

    public boolean isSelected(Long id) {
        return selectedIds.contains(id);
    }

    public void addItems(List<T> items) {
        allItems.addAll(items);
        buildMap();
    }

    /**
     * Returns null, not an empty list, when nothing is selected; e.g. selected ids [5, 9] with
     * only item 5 known yield a list holding just item 5.
     */
    public List<T> getSelection() {

        if (selectedIds == null || selectedIds.size() <= 0) {
            return null;
        }

        List<T> list = new ArrayList<>();

        for (Long id : selectedIds) {

            // Skips items already in the result, compared with equals, which covers repeated ids
            // that preselect(T) can add.
            if (allItemsMap.containsKey(id) && !list.contains(allItemsMap.get(id))) {
                list.add(allItemsMap.get(id));
            }
        }

        return list;
    }

    /**
     * Adds each item to allItems if it is missing (compared with equals) and its id if not yet
     * selected, so a preselected item can be resolved even before its page has been added.
     */
    public void preselect(List<T> preSelection) {

        if (CollectionUtil.isNotEmpty(preSelection)) {
            for (T tagPreSelect : preSelection) {

                // add preselected element to the list of all items if missing
                if (!allItems.contains(tagPreSelect)) {
                    allItems.add(tagPreSelect);
                }

                // and select it
                if (!selectedIds.contains(tagPreSelect.getId())) {
                    selectedIds.add(tagPreSelect.getId());
                }

                buildMap();
            }
        }
    }

    /**
     * Unlike select, adds the id even when it is already present, and does not add the item to
     * allItems, so getSelection can resolve it only if that item is added some other way.
     */
    public void preselect(T selectedItem) {
        selectedIds.add(selectedItem.getId());
    }

    public void select(T selectedItem) {
        if (!selectedIds.contains(selectedItem.getId())) {
            selectedIds.add(selectedItem.getId());
        }
    }

    public void select(Long id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        }
    }

    public void unselect(T selectedItem) {
        if (selectedIds.contains(selectedItem.getId())) {
            selectedIds.remove(selectedItem.getId());
        }
    }

    public void unselect(Long id) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        }
    }

    /**
     * Rewrites the map from the whole list on each call; when two items share an id, the later one
     * in allItems wins, and an empty list leaves the map as it was.
     */
    private void buildMap() {
        if (allItems != null && !allItems.isEmpty()) {
            // build a map for the whole list of items
            for (T item : allItems) {
                allItemsMap.put(item.getId(), item);
            }
        }
    }
}
