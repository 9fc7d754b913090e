/*
 * Keeps a TabStrip of TextViews in step with a ViewPager. setViewPager builds one tab per adapter
 * page and registers a page listener. select, called from that listener and once during setup,
 * recolours the tab texts, scrolls the chosen tab into view and stores the position that the strip
 * underlines. The strip's onDraw reads that position and the shared tabColorizer, so the selected
 * tab's text and underline use the same colour. distributeEvenly is read only while the tabs are
 * built, so it must be set before setViewPager.
 */
package rocks.konzertmeister.production.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import rocks.konzertmeister.production.R;

/**
 * Horizontally scrolling strip of tabs for a ViewPager. Each tab shows the adapter's page title;
 * tapping it selects the page, and the selected tab is underlined and coloured by the colorizer.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the colour of the selected tab as a colour resource id, e.g. R.color.appointmentDetailsTabs.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    /**
     * Kept for the tab click listeners, which call setCurrentItem on it.
     */
    private ViewPager viewPager;
    private boolean distributeEvenly;
    /**
     * The default gives every position the appointmentDetailsTabs colour.
     */
    private TabColorizer tabColorizer = position -> R.color.appointmentDetailsTabs;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // The strip fills the width, so evenly distributed tabs can share it.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // Only the underline is redrawn here; tab text colours change at the next select.
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        // A later change takes effect only when setViewPager rebuilds the tabs.
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Builds one tab per page of the pager's adapter, so the adapter must be set before this call.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so a repeated call rebuilds the strip; a null pager or
        // adapter leaves it empty.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });

        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp converted for the screen density, e.g. 36 px at density 3, applied to all four
        // sides.
        int padding = dp(12);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setAllCaps(true);
            tab.setSingleLine(true);
            tab.setPadding(padding, padding, padding, padding);
            // Copied into a final local so each click lambda keeps its own page index.
            final int position = i;
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            // Even mode gives each tab width 0 with weight 1, so each of n tabs gets 1/n of the
            // strip; otherwise a tab is as wide as its text.
            tabStrip.addView(tab, distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the current page right away, since onPageSelected fires only on later changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // The selected tab takes the colorizer's colour for its position; all other tabs use
            // defaultTextColor.
            tab.setTextColor(i == position
                    ? ContextCompat.getColor(getContext(), tabColorizer.getIndicatorColor(i))
                    : ContextCompat.getColor(getContext(), R.color.defaultTextColor));
        }
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Puts the tab's left edge 48 dp from the left, e.g. a tab at 300 px at density 2
            // scrolls to 204; HorizontalScrollView clamps negative targets to 0.
            smoothScrollTo(selected.getLeft() - dp(48), 0);
        }
        // Stored before invalidate so the next onDraw underlines the new tab.
        tabStrip.selectedPosition = position;
        tabStrip.invalidate();
    }

    private int dp(int dp) {
        // Converts dp to pixels for the display density and truncates the result to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Row of tabs that draws the underline below the selected tab.
     */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private int selectedPosition;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns it on so the underline is drawn.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            // No underline is drawn when the position has no child, for example before any tab
            // exists.
            if (selected == null) {
                return;
            }
            paint.setColor(ContextCompat.getColor(getContext(), tabColorizer.getIndicatorColor(selectedPosition)));
            // A 3 dp bar as wide as the selected tab, along the bottom edge of the strip.
            canvas.drawRect(selected.getLeft(), getHeight() - dp(3), selected.getRight(), getHeight(), paint);
        }
    }
}
