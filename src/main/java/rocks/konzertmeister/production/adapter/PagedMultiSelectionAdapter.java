/*
 * Base ArrayAdapter for lists in which items can be switched on and off, with the chosen ids kept
 * in a PagedMultiSelectionContext. Subclass row views call init to show or hide a check indicator
 * for an item id, and attach MultiSelectionClickListener to toggle it. select and unselect change
 * the context and redraw the list, while preselect only records the choice.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rocks.konzertmeister.production.model.IdHolder;

public class PagedMultiSelectionAdapter<T extends IdHolder> extends ArrayAdapter<T> {

    /**
     * The list given to the constructor; getItemAtPosition reads from it.
     */
    protected List<T> items;
    protected PagedMultiSelectionContext<T> selectionContext = new PagedMultiSelectionContext<T>();

    public PagedMultiSelectionAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);

        this.items = items;
    }

    protected T getItemAtPosition(int position) {
        return items.get(position);
    }

    /**
     * Uses INVISIBLE rather than GONE, which keeps the indicator's space so row content does not
     * shift when it is toggled.
     */
    protected void init(ImageView checkedIndicator, Long itemKey) {

        if (selectionContext.isSelected(itemKey)) {
            checkedIndicator.setVisibility(View.VISIBLE);
        } else {
            checkedIndicator.setVisibility(View.INVISIBLE);
        }
    }

    protected boolean isSelected(Long itemKey) {
        return selectionContext.isSelected(itemKey);
    }

    /**
     * Neither preselect overload redraws anything, so rows already visible change only on the next
     * refresh.
     */
    public void preselect(List<T> preselection) {
        selectionContext.preselect(preselection);
    }

    public void preselect(T selectedItem) {
        selectionContext.preselect(selectedItem);
    }

    public void select(T selectedItem) {
        selectionContext.select(selectedItem);
        notifyDataSetChanged();
    }

    public void unselect(T selectedItem) {
        selectionContext.unselect(selectedItem);
        notifyDataSetChanged();
    }

    public PagedMultiSelectionContext getSelection() {
        return selectionContext;
    }

    /**
     * Toggles the id stored as a Long in the text view's tag, so each row must tag that view with
     * its item id; the icon is updated at once and then the list is redrawn.
     */
    public class MultiSelectionClickListener implements View.OnClickListener {
        private TextView textView;
        private ImageView icon;

        public MultiSelectionClickListener(TextView textView, ImageView icon) {
            this.textView = textView;
            this.icon = icon;
        }

        @Override
        public void onClick(View view) {

            Long id = (Long) textView.getTag();

            if (selectionContext.isSelected(id) == false) {
                selectionContext.select(id);
                icon.setVisibility(View.VISIBLE);
            } else {
                selectionContext.unselect(id);
                icon.setVisibility(View.INVISIBLE);
            }

            notifyDataSetChanged();
        }
    }
}
