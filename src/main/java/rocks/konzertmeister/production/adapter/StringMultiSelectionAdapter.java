/*
 * Dropdown adapter for picking several strings, where each value is its own identity and the
 * chosen values are kept in a list. Row binders call init to show or hide a check icon, and the
 * click listener toggles a value and reports it through an optional callback. Programmatic select,
 * unselect and selectAll refresh the list. preselect and reset change the selection without
 * refreshing, so they are meant to run before rows are bound.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.adapter.callback.MultiSelectionChangedCallback;
import rocks.konzertmeister.production.util.CollectionUtil;

/**
 * Adapter to handle the dropdown selection with multiselection selection of strings
 */
public class StringMultiSelectionAdapter extends ArrayAdapter<String> {
    private Context context;
    private List<String> selectedValues = new ArrayList<String>();
    protected List<String> items;
    private MultiSelectionChangedCallback selectionChangedCallback;

    public StringMultiSelectionAdapter(Context context, int resourceId, List<String> items) {
        super(context, resourceId, items);
        this.items = items;
        this.context = context;
    }

    /**
     * This constructor also registers the callback that onClick notifies. It leaves the context
     * field unset.
     */
    public StringMultiSelectionAdapter(Context context, int resourceId, List<String> items, MultiSelectionChangedCallback selectionChangedCallback) {
        super(context, resourceId, items);
        this.items = items;
        this.selectionChangedCallback = selectionChangedCallback;
    }

    protected String getItemAtPosition(int position) {
        return this.items.get(position);
    }

    protected void init(ImageView icon, String id) {
        // Membership uses String.equals, so two equal strings in items share one selection state.
        if (this.selectedValues.contains(id)) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
    }

    protected boolean isSelected(String id) {
        return this.selectedValues.contains(id);
    }

    public List<String> getSelection() {
        // Returns the live list. After reset replaces it, a list obtained earlier no longer tracks
        // the selection.
        return this.selectedValues;
    }

    public void preselect(List<String> preselect) {
        if (CollectionUtil.isNotEmpty(preselect)) {
            for (String value : preselect) {
                if (!this.selectedValues.contains(value)) {
                    this.selectedValues.add(value);
                }
            }
        }
    }

    public void preselect(String preselect) {
        // Adds the value with no duplicate check, so preselecting the same string twice stores it
        // twice. A later remove then drops only one copy.
        this.selectedValues.add(preselect);
    }

    /**
     * Ignores values that are already present, but always notifies.
     */
    public void select(String selected) {
        if (!this.selectedValues.contains(selected)) {
            this.selectedValues.add(selected);
        }
        this.notifyDataSetChanged();
    }

    public void unselect(String unselect) {
        if (this.selectedValues.contains(unselect)) {
            this.selectedValues.remove(unselect);
        }
        this.notifyDataSetChanged();
    }

    public void selectAll() {
        // Values are appended in item order. For example, items [a, b, c] with [b] selected gives
        // [b, a, c].
        for (String value : this.items) {
            if (!this.selectedValues.contains(value)) {
                this.selectedValues.add(value);
            }
        }
        this.notifyDataSetChanged();
    }

    public void unselectAll() {
        // The list is refreshed only when something was actually cleared.
        if (this.selectedValues != null && !this.selectedValues.isEmpty()) {
            this.selectedValues.clear();
            this.notifyDataSetChanged();
        }
    }

    public void reset() {
        // Swaps in a new empty list without a refresh.
        this.selectedValues = new ArrayList<String>();
    }

    public class MultiSelectionClickListener implements View.OnClickListener {

        private TextView textView;
        private ImageView icon;

        public MultiSelectionClickListener(TextView textView, ImageView icon) {
            this.textView = textView;
            this.icon = icon;
        }

        /**
         * The two extra ids are accepted but not used.
         */
        public MultiSelectionClickListener(TextView textView, ImageView icon, Integer resourceId, int textViewResourceId) {
            this.textView = textView;
            this.icon = icon;
        }

        @Override
        public void onClick(View v) {
            // The row's TextView tag must hold the item string, otherwise this cast fails.
            String id = (String) this.textView.getTag();

            // Select it if not yet selected, otherwise unselect it
            if (!StringMultiSelectionAdapter.this.selectedValues.contains(id)) {
                StringMultiSelectionAdapter.this.selectedValues.add(id);
                this.icon.setVisibility(View.VISIBLE);

                // The callback gets true on select and false on unselect, for the clicked value
                // only.
                if (selectionChangedCallback != null) selectionChangedCallback.selectionChanged(true);

            } else {
                StringMultiSelectionAdapter.this.selectedValues.remove(id);
                this.icon.setVisibility(View.INVISIBLE);

                if (selectionChangedCallback != null) selectionChangedCallback.selectionChanged(false);
            }

            // The refresh lets any other rows bound to the same value redraw their icons.
            StringMultiSelectionAdapter.this.notifyDataSetChanged();
        }

    }

}
