/*
 * Backs a list of items that carry ids with multi-selection state kept as a list of ids rather
 * than item references. The constructors store the items and index them by id in itemMap, and
 * getSelection turns the selected ids back into items through that map. Row rendering can use init
 * and isSelected and attach MultiSelectionClickListener. That listener toggles a row's id,
 * enforces an optional limit, updates the row's check mark and reports through the optional
 * callback. select, unselect, selectAll and unselectAll refresh the views, while preselect and
 * reset do not.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.adapter.callback.MultiSelectionChangedCallback;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.util.CollectionUtil;

public class MultiSelectionAdapter<T extends IdHolder> extends ArrayAdapter<T> {

    /**
     * The caller's list is kept as given and is also handed to ArrayAdapter.
     */
    protected List<T> items;
    /**
     * Id-to-item index built from items at construction; after that only update adds or replaces
     * entries.
     */
    private Map<Long, T> itemMap = new HashMap<>();
    /**
     * select, selectAll, preselect with a list and the click listener all skip ids that are
     * already present.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private Context context;

    private MultiSelectionChangedCallback selectionChangedCallback;

    public MultiSelectionAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        this.items = objects;
        this.context = context;
        buildMap();
    }

    public MultiSelectionAdapter(Context context, int resource, List<T> objects, MultiSelectionChangedCallback selectionChangedCallback) {
        super(context, resource, objects);
        this.items = objects;
        this.context = context;
        this.selectionChangedCallback = selectionChangedCallback;
        buildMap();
    }

    protected T getItemAtPosition(int position) {
        T selected = items.get(position);
        return selected;
    }

    /**
     * INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not shift
     * when selection changes.
     */
    protected void init(ImageView selectedImage, Long itemId) {
        if (selectedIds.contains(itemId)) {
            selectedImage.setVisibility(View.VISIBLE);
        } else {
            selectedImage.setVisibility(View.INVISIBLE);
        }
    }

    protected boolean isSelected(Long itemId) {
        return selectedIds.contains(itemId);
    }

    /**
     * Items that share an id leave only the last one in the map; a null or empty list leaves the
     * map empty.
     */
    protected void buildMap() {
        if (items != null && !items.isEmpty()) {
            for (T i : items) {
                itemMap.put(i.getId(), i);
            }
        }
    }

    @Nullable
    public List<T> getSelection() {
        // Returns null, not an empty list, when nothing is selected, so callers must check for
        // null.
        if (selectedIds == null || selectedIds.size() <= 0) {
            return null;
        }

        List<T> selectedItems = new ArrayList<>();
        for (Long id : selectedIds) {
            // Ids with no mapped item are skipped, and the contains check adds no item twice; e.g.
            // ids [4, 9] with only 4 mapped give just item 4.
            if (itemMap.containsKey(id)) {
                if (!selectedItems.contains(itemMap.get(id))) {
                    selectedItems.add(itemMap.get(id));
                }
            }
        }

        return selectedItems;
    }

    /**
     * Adds ids without notifying, so rows already drawn keep their marks until the next refresh.
     */
    public void preselect(List<T> preselection) {
        if (CollectionUtil.isNotEmpty(preselection)) {
            for (T p : preselection) {
                if (!selectedIds.contains(p.getId())) {
                    selectedIds.add(p.getId());
                }
            }
        }
    }

    /**
     * Adds the id without a duplicate check and without a refresh.
     */
    public void preselect(T preselect) {
        selectedIds.add(preselect.getId());
    }

    public void update(T item) {
        // Changes only the map, not items or the selection, so getSelection returns the new object
        // for that id.
        itemMap.put(item.getId(), item);
        itemMap.toString();
    }

    public void select(T value) {
        if (!selectedIds.contains(value.getId())) {
            selectedIds.add(value.getId());
        }
        this.notifyDataSetChanged();
    }

    public void unselect(T value) {
        if (selectedIds.contains(value.getId())) {
            selectedIds.remove(value.getId());
        }
        this.notifyDataSetChanged();
    }

    public void selectAll() {
        for (T p : items) {
            if (!selectedIds.contains(p.getId())) {
                selectedIds.add(p.getId());
            }
        }
        this.notifyDataSetChanged();
    }

    public void unselectAll() {
        // Returns early with no refresh when nothing is selected.
        if (selectedIds == null || selectedIds.isEmpty()) {
            return;
        }

        selectedIds.clear();
        this.notifyDataSetChanged();
    }

    public void reset() {
        // Swaps in a new empty list without notifying, so views change only on the next refresh.
        selectedIds = new ArrayList<>();
    }

    /**
     * Declared as an inner class, so it works on the adapter's own selectedIds, context and
     * callback.
     */
    public class MultiSelectionClickListener implements View.OnClickListener {

        private TextView textView;

        /**
         * Maximum number of selected ids; null means no limit.
         */
        private Integer limit;

        private int limitReachedTextResource;

        private ImageView icon;

        public MultiSelectionClickListener(TextView textView, ImageView icon) {
            this.textView = textView;
            this.icon = icon;
        }

        public MultiSelectionClickListener(TextView textView, ImageView icon, Integer limit, int limitReachedTextResource) {
            this.textView = textView;
            this.icon = icon;
            this.limit = limit;
            this.limitReachedTextResource = limitReachedTextResource;
        }

        @Override
        public void onClick(View v) {

            // The row's TextView must hold the item's id as a Long tag for this cast.
            Long itemId = (Long) textView.getTag();

            if (!selectedIds.contains(itemId)) {

                //Check if we can add another value.
                if (limit != null && selectedIds.size() >= limit) {

                    // e.g. with limit 3 and three ids selected, tapping an unselected row only
                    // shows this message and changes nothing; deselecting still works.
                    Toast.makeText(context, context.getString(limitReachedTextResource), Toast.LENGTH_SHORT).show();
                    return;
                }

                //add the item to the selected id list
                selectedIds.add(itemId);

                //show the check mark for this item
                icon.setVisibility(View.VISIBLE);

                //inform the callback
                if (selectionChangedCallback != null) {
                    // The callback gets true when an item is added and false when one is removed.
                    selectionChangedCallback.selectionChanged(true);
                }

            } else {
                //remove the item from the selected id list
                selectedIds.remove(itemId);

                //make the check mark invisible
                icon.setVisibility(View.INVISIBLE);

                //inform the callback
                if (selectionChangedCallback != null) {
                    selectionChangedCallback.selectionChanged(false);
                }
            }

            //Reload the adapter.
            notifyDataSetChanged();
        }
    }
}
