// Stand-in for the SwipeLayout of the swipe layout library (com.daimajia.swipe), which no registry
// serves. Written from the app's callers: only the members they use.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose first child is the bottom view (the drag view) and whose last child is the surface.
 * Dragging the surface to the left reveals the bottom view at the right edge; releasing past half
 * its width opens the row, otherwise it closes again. Taps and long presses on the row are passed
 * on as item clicks of the enclosing AdapterView, or as the row's own click otherwise.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Right }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private static final int CLOSED = 0, MOVING = 1, OPEN = 2;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private final GestureDetector gestures;
    private View bottomView;
    private boolean swipeEnabled = true;
    private int status = CLOSED;
    private boolean dragging;
    private float downX, downY, startOffset;
    private VelocityTracker velocity;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (dragging) return false;
                if (status == OPEN) close(true);
                else clickRow(false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!dragging) clickRow(true);
            }
        });
        // Every tap is a click of its own, also two in quick succession.
        gestures.setOnDoubleTapListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            bottomView = getChildAt(0);
            bottomView.setVisibility(INVISIBLE);
        }
    }

    /** Sets the view revealed by dragging; null means the row cannot be swiped open. */
    public void addDrag(DragEdge dragEdge, View child) {
        bottomView = child;
        if (child != null) child.setVisibility(status == CLOSED ? INVISIBLE : VISIBLE);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeAllSwipeListener() {
        listeners.clear();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /** Hides the bottom view again; the stand-in closes at once whether smooth or not. */
    public void close(boolean smooth) {
        settle(false);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private boolean canSwipe() {
        return swipeEnabled && bottomView != null && getChildCount() > 1;
    }

    /** Lets a ViewPager above leave the drag to this row while the row can move that way. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return canSwipe() && (direction > 0 ? status != OPEN : status != CLOSED);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bottomView != null && bottomView.getParent() == this) {
            int end = getWidth() - getPaddingRight();
            bottomView.layout(end - bottomView.getMeasuredWidth(), bottomView.getTop(), end, bottomView.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) return false;
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe()) return super.onTouchEvent(ev);
        gestures.onTouchEvent(ev);
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = surface().getTranslationX();
                dragging = false;
                if (velocity == null) velocity = VelocityTracker.obtain();
                velocity.clear();
                velocity.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocity != null) velocity.addMovement(ev);
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && canScrollHorizontally(dx < 0 ? 1 : -1)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    int from = status;
                    status = MOVING;
                    for (SwipeListener l : new ArrayList<>(listeners)) {
                        if (from == CLOSED) l.onStartOpen(this);
                        else if (from == OPEN) l.onStartClose(this);
                    }
                }
                if (dragging) setOffset(Math.max(-bottomView.getWidth(), Math.min(0, startOffset + dx)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocity.computeCurrentVelocity(1000);
                    for (SwipeListener l : new ArrayList<>(listeners)) {
                        l.onHandRelease(this, velocity.getXVelocity(), velocity.getYVelocity());
                    }
                    settle(surface().getTranslationX() < -bottomView.getWidth() / 2f);
                }
                dragging = false;
                break;
        }
    }

    private void setOffset(float offset) {
        surface().setTranslationX(offset);
        if (bottomView != null) bottomView.setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, (int) offset, 0);
    }

    private void settle(boolean open) {
        int from = status;
        status = open ? OPEN : CLOSED;
        if (getChildCount() > 0) setOffset(open ? -bottomView.getWidth() : 0);
        if (from == status) return;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (from == CLOSED) l.onStartOpen(this);
            if (from == OPEN) l.onStartClose(this);
            if (open) l.onOpen(this);
            else l.onClose(this);
        }
    }

    /** A tap or long press that did not drag: handled as the enclosing list's item click. */
    private void clickRow(boolean longPress) {
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (!(parent instanceof AdapterView)) {
            if (longPress) performLongClick();
            else performClick();
            return;
        }
        AdapterView<?> list = (AdapterView<?>) parent;
        int position = list.getPositionForView(row);
        if (position == AdapterView.INVALID_POSITION) return;
        long id = list.getItemIdAtPosition(position);
        if (!longPress) list.performItemClick(row, position, id);
        else if (list.getOnItemLongClickListener() != null) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, id);
        }
    }
}
