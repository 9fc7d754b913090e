package rocks.konzertmeister.production.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {
    /**
     * Sets the list view height to the full item size.
     *
     * @param listView The list view to be set.
     * @return True when the values are set.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {

        // Without an adapter the height is left unchanged and false is returned.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listAdapter.getView(itemPos, null, listView);
                // Measuring with 0, 0 (an unspecified spec) gives each row its natural height,
                // whatever the parent's size.
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * Math.max(numberOfItems - 1, 0);

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // For example, three rows of 48px with 2px dividers give 144 + 2 * 2 = 148px.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;
        } else {
            return false;
        }

    }
}
