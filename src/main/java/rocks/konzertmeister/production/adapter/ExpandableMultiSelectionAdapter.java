/*
 * Base for expandable lists where the user can tick several items. Selection is kept as a list of
 * ids, and an id-to-item map built from the item list turns those ids back into items in
 * getSelection. Subclasses draw rows, call init to show or hide a row's tick icon, and attach
 * MultiSelectionClickListener, which reads the id from a text view's tag and toggles it. select,
 * unselect, selectAll and unselectAll request a redraw; preselect, update and reset do not.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.adapter.callback.MultiSelectionChangedCallback;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.CollectionUtil;

public abstract class ExpandableMultiSelectionAdapter<T extends IdHolder> extends BaseExpandableListAdapter {

    protected List<T> items;
    /**
     * Ids in the order they were selected; every add path checks contains first, so an id appears
     * at most once.
     */
    private List<Long> selectedIds;
    /**
     * Filled by buildMap from the constructor's items and changed otherwise only by update; an
     * item not in it cannot come back from getSelection.
     */
    private Map<Long, T> itemMap;
    private MultiSelectionChangedCallback selectionChangedCallback;

    /**
     * The context and layout id are accepted but not stored by this class.
     */
    public ExpandableMultiSelectionAdapter(Context mContext, int layoutResourceId, List<T> items) {
        this.selectedIds = new ArrayList<>();
        this.itemMap = new HashMap<>();
        this.items = items;
        buildMap();

    }

    public ExpandableMultiSelectionAdapter(Context mContext, int layoutResourceId, List<T> items, MultiSelectionChangedCallback selectionChangedCallback) {
        this.selectedIds = new ArrayList<>();
        this.itemMap = new HashMap<>();
        this.items = items;
        this.selectionChangedCallback = selectionChangedCallback;
        buildMap();

    }


    protected T getItemAtPosition(int position) {
        return this.items.get(position);
    }


    /**
     * INVISIBLE, not GONE, keeps the icon's space so the row layout does not shift when the tick
     * toggles.
     */
    protected void init(ImageView icon, Long id) {
        if (this.selectedIds.contains(id))
            icon.setVisibility(View.VISIBLE);
        else
            icon.setVisibility(View.INVISIBLE);

    }

    protected boolean isSelected(Long id) {
        return selectedIds.contains(id);
    }

    /**
     * A null or empty list leaves the map empty; with duplicate ids the later item wins.
     */
    protected void buildMap() {
        if (items != null && !items.isEmpty()) {
            for (T item : items) {
                this.itemMap.put(item.getId(), item);
            }
        }
    }


    /**
     * Get all selected items
     *
     * @return
     */
    public List<T> getSelection() {
        // Returns null, not an empty list, when nothing is selected, so callers must null-check.
        // Example: selectedIds [5, 9] with only id 5 in the map gives a one-element list holding
        // item 5.
        if (this.selectedIds != null && this.selectedIds.size() > 0) {
            List<T> selected = new ArrayList<>();
            for (Long id : this.selectedIds) {
                // Skips ids with no mapped item, and the contains check keeps the same object from
                // being added twice.
                if (this.itemMap.containsKey(id) && !selected.contains(this.itemMap.get(id)))
                    selected.add(this.itemMap.get(id));
            }
            return selected;
        }
        return null;
    }

    /**
     * Preselect some items.
     *
     * @param preselect
     */
    public void preselect(List<T> preselect) {
        // Only records ids; no redraw is requested, so rows show the ticks on their next draw.
        if (CollectionUtil.isNotEmpty(preselect)) {
            for (T item : preselect) {
                if (!this.selectedIds.contains(item.getId())) {
                    this.selectedIds.add(item.getId());
                }
            }
        }
    }

    /**
     * Preselect one single item
     *
     * @param t
     */
    public void preselect(T t) {
        // Skips an id already present, so an id is stored at most once.
        if (!this.selectedIds.contains(t.getId()))
            this.selectedIds.add(t.getId());
    }


    /**
     * Replaces the mapped object for this id, so a later getSelection returns the new instance;
     * the selection itself is untouched.
     */
    public void update(T t) {
        this.itemMap.put(t.getId(), t);
        this.itemMap.toString();
    }

    /**
     * Select one item programmatically.
     *
     * @param t
     */
    public void select(T t) {
        if (!this.selectedIds.contains(t.getId()))
            this.selectedIds.add(t.getId());
        notifyDataSetChanged();
    }

    /**
     * Unselect one item programatically.
     *
     * @param t
     */
    public void unselect(T t) {

        // The id is passed as an object, so List.remove(Object) runs and removes by value, not by
        // index.
        if (this.selectedIds.contains(t.getId()))
            this.selectedIds.remove(t.getId());
        notifyDataSetChanged();
    }

    /**
     * Select all items.
     */
    public void selectAll() {
        // Ids are appended in items order, skipping ones already present. Example: selection [3]
        // with items 1, 2, 3 becomes [3, 1, 2].
        for (T item : this.items) {
            if (!this.selectedIds.contains(item.getId()))
                this.selectedIds.add(item.getId());
        }
        notifyDataSetChanged();
    }

    /**
     * Unselect all items.
     */
    public void unselectAll() {
        // Notifies only when something was actually cleared.
        if (this.selectedIds != null && !this.selectedIds.isEmpty()) {
            this.selectedIds.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in a fresh empty list without requesting a redraw, unlike unselectAll.
     */
    public void reset() {
        this.selectedIds = new ArrayList<>();
    }


    /**
     * An inner class so it can reach the adapter's selectedIds and callback. The row's id must sit
     * on the text view's tag as a Long, or the cast in onClick fails.
     */
    public class MultiSelectionClickListener implements View.OnClickListener {
        private TextView textView;
        private ImageView icon;

        public MultiSelectionClickListener(TextView txt, ImageView icon) {
            super();
            this.textView = txt;
            this.icon = icon;
        }

        @Override
        public void onClick(View v) {
            Long itemId = (Long) this.textView.getTag();

            // Toggle: an absent id is added and its icon shown; a present id is removed and its
            // icon hidden. The callback gets true on add and false on remove.
            if (!selectedIds.contains(itemId)) {
                selectedIds.add(itemId);
                icon.setVisibility(View.VISIBLE);

                if (selectionChangedCallback != null) {
                    selectionChangedCallback.selectionChanged(true);
                }

            } else {
                selectedIds.remove(itemId);
                icon.setVisibility(View.INVISIBLE);

                if (selectionChangedCallback != null) {
                    selectionChangedCallback.selectionChanged(false);
                }

            }

            // The icon was already set directly above; this then redraws the whole list.
            notifyDataSetChanged();
        }

    }

}
