package rocks.konzertmeister.production.listener;

import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Listener to ensure that a swipe refresh layout is only triggered when the scroll view is scrolled fully on top.
 */
public class OnlyOnTopScrollListener implements AbsListView.OnScrollListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;

    /**
     * Cached copy of the layout's enabled state, starting false. The layout itself is never read,
     * so call setScrollEnabled whenever the layout is enabled or disabled elsewhere.
     */
    private boolean scrollEnabled;

    /**
     * Constructor to create a new scroll listener.
     *
     * @param listView           The view.
     * @param swipeRefreshLayout The swipe refresh layout.
     */
    public OnlyOnTopScrollListener(ListView listView, SwipeRefreshLayout swipeRefreshLayout) {
        super();
        this.listView = listView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Listener method for new scroll events on the listview.
     *
     * @param view             The view
     * @param firstVisibleItem The first item
     * @param visibleItemCount The visible item count
     * @param totalItemCount   The total item count
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int firstChildTop = 0;
        if (listView != null && listView.getChildCount() != 0) {
            firstChildTop = listView.getChildAt(0).getTop();
        }

        // On top means row 0 is first and its top edge is not above the list.
        boolean listOnTop = firstVisibleItem == 0 && firstChildTop >= 0;
        // The cache is compared, not the layout, so setEnabled runs only when the on-top state
        // flips.
        if (swipeRefreshLayout != null && scrollEnabled != listOnTop) {
            swipeRefreshLayout.setEnabled(listOnTop);
            scrollEnabled = listOnTop;
        }
    }

    /**
     * Interface method for listView's onScrollStateChanged event
     *
     * @param view        The view
     * @param scrollState Current state of the view
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Method to set the scroll listener manually.
     *
     * @param scrollEnabled True if scroll is enabled.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
