/*
 * Dropdown adapter that allows at most one selected item, tracked by id rather than by position.
 * Items are indexed by id once at construction, so getSelection can map the stored id back to its
 * object. Row icons are registered per id through init, which lets a click hide the previous
 * selection's check icon and show the new one. Clicking the selected row again clears the
 * selection.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.model.IdHolder;

/**
 * Adapter to handle the dropdown selection with single selection.
 */
public class SingleSelectionAdapter<T extends IdHolder> extends ArrayAdapter<T> {

    private List<T> items;
    /**
     * Built once in the constructor, so items added to the list later cannot be returned by
     * getSelection. With duplicate ids, the later item wins.
     */
    private Map<Long, T> itemMap = new HashMap<>();
    /**
     * Holds the icon last passed to init for each id. Rows rebound with a recycled icon replace
     * the earlier entry.
     */
    private Map<Long, ImageView> iconMap = new HashMap<>();

    private Long selectedId;

    public SingleSelectionAdapter(Context context, int resourceId, List<T> items) {
        super(context, resourceId, items);
        this.items = items;
        buildMap();
    }

    protected T getItemAtPosition(int position) {
        return this.items.get(position);
    }

    /**
     * Subclasses call this while binding a row. It registers the icon and shows it only when this
     * id is the current selection.
     */
    protected void init(ImageView icon, Long id) {
        this.iconMap.put(id, icon);
        if (this.selectedId != null && selectedId.equals(id)) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
    }

    private void buildMap() {
        if (this.items != null && !this.items.isEmpty()) {
            for (T item : this.items) {
                this.itemMap.put(item.getId(), item);
            }
        }
    }

    public T getSelection() {
        if (this.selectedId != null) {
            return this.itemMap.get(this.selectedId);
        } else {
            return null;
        }
    }

    public void preselect(T preselect) {
        // A null argument leaves any existing selection unchanged.
        if (preselect != null) {
            this.selectedId = preselect.getId();
        }
    }

    /**
     * Clears the id only. Icons that are already visible stay visible until rows are rebound.
     */
    public void reset() {
        this.selectedId = null;
    }

    public class SingleSelectionClickListener implements View.OnClickListener {

        private TextView textView;
        private ImageView icon;

        public SingleSelectionClickListener(TextView textView, ImageView icon) {
            this.textView = textView;
            this.icon = icon;
        }

        @Override
        public void onClick(View v) {
            // The row's TextView tag must hold the item id as a Long, otherwise this cast fails.
            Long id = (Long) this.textView.getTag();

            // If it is already selected, unselect it
            if (SingleSelectionAdapter.this.selectedId != null && SingleSelectionAdapter.this.selectedId.equals(id)) {
                SingleSelectionAdapter.this.selectedId = null;
                this.icon.setVisibility(View.INVISIBLE);
                return;
            }

            // if it is selection, first unselect the old one

            if (SingleSelectionAdapter.this.selectedId != null && SingleSelectionAdapter.this.iconMap.get(SingleSelectionAdapter.this.selectedId) != null) {
                // For example, with id 5 selected and id 7 clicked, the icon for 5 is hidden here,
                // selectedId becomes 7 and the clicked icon is shown.
                SingleSelectionAdapter.this.iconMap.get(SingleSelectionAdapter.this.selectedId).setVisibility(View.INVISIBLE);
            }

            // Second select the new one

            SingleSelectionAdapter.this.selectedId = id;
            this.icon.setVisibility(View.VISIBLE);

            SingleSelectionAdapter.this.notifyDataSetChanged();
        }
    }
}
