package rocks.konzertmeister.production.listener;

import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Endless listener which gets used to enable pagination for a view.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private boolean endReached = false;
    private int page = 0;
    private boolean loading = false;
    private int pageSize = 10;

    public EndlessScrollListener(ListView listView, SwipeRefreshLayout swipeRefreshLayout) {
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

        // The first row must be at position 0 with its top edge not scrolled above the list, or a
        // pull would refresh mid-list.
        boolean listOnTop = firstVisibleItem == 0 && firstChildTop >= 0;
        if (swipeRefreshLayout != null && listOnTop != swipeRefreshLayout.isEnabled()) {
            swipeRefreshLayout.setEnabled(listOnTop);
        }

        // One past the position of the last visible row, e.g. firstVisibleItem 5 plus 6 visible
        // rows gives 11, so rows up to position 10 are on screen.
        int visibleCount = firstVisibleItem + visibleItemCount;
        // A list shorter than pageSize never asks for more, e.g. with pageSize 10 and 7 rows,
        // scrolling to the end loads nothing.
        if (visibleCount >= pageSize) {
            if (visibleCount == totalItemCount && !endReached) {
                if (!loading) {
                    // page starts at 0, so the first request after construction or reset asks for
                    // page 1.
                    page++;

                    // Set before onLoadMore so further scroll events cannot request the same page
                    // again; it stays true until setLoading(false) is called.
                    loading = true;
                    onLoadMore(page);
                }
            }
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
     * Method to determine if the list is scrolled to the top.
     *
     * @return True if the list is scrolled to the top false otherwise.
     */
    public boolean isListOnTop() {
        if (listView.getChildCount() == 0) {
            return true;
        }

        int mostTop = listView.getChildAt(0).getTop();

        if (listView.getFirstVisiblePosition() != 0 || mostTop != 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * To be implemented by the usage.
     * Trigger to retrieve more data.
     *
     * @param page Page number.
     * @return If data is added.
     */
    public abstract boolean onLoadMore(int page);

    /**
     * Method to reset the event listener.
     */
    public void reset() {
        // loading is left as is, so a pending flag must still be cleared through setLoading.
        this.page = 0;
        this.endReached = false;
    }

    /**
     * Method that indicates that the end has been reached for pagination.
     */
    public void endReached() {
        this.endReached = true;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
