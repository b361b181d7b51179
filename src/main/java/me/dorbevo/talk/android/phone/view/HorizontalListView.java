/*
 * Keeps a scroll offset in pixels, scrollXPos, and shows it by placing the children that much
 * further left. onLayout does this from scratch, and scrollToPos shifts the laid-out children by
 * the change. A GestureDetector turns drags into scrollToPos calls, flings into a Scroller run
 * that computeScroll follows frame by frame, and taps into item clicks. The offset stays between 0
 * and maxScroll, which uses contentWidth from the last layout.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out from left to right: every item of its ListAdapter is a child, as tall as the
 * list, at its own width. It scrolls sideways by drag and fling, and a tap on an item calls the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int scrollXPos;
    private int contentWidth;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stopping a running fling lets a new touch take over at once. Returning true is
                // needed for the detector to report the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous finger x minus the current one, so a drag to the left
                // is positive and moves the content further along.
                scrollToPos(scrollXPos + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a fling to the left (negative x velocity) must
                // raise the offset; the fling is bounded to 0 through maxScroll.
                scroller.fling(scrollXPos, 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Children already sit at their scrolled places, so only the tap's x is
                    // compared. The child index equals the adapter position because rebuild adds
                    // one child per position, in order.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollXPos = 0;
        rebuild();
    }

    private void rebuild() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without their own params take their natural width and the list's full
                    // height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // A child's left already has scrollXPos subtracted, so adding it back gives its
            // content position; scrolling there brings the item's left edge to the view's left
            // edge, within the range. For example, with no padding and items 100 px wide, position
            // 2 scrolls to 200.
            scrollToPos(getChildAt(position).getLeft() + scrollXPos);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Fixed widths are measured exactly; wrap_content and match_parent widths are left
            // unbounded, so each item takes its own width.
            int childWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(height, 0), heightMode);
            child.measure(childWidthSpec, childHeightSpec);
            maxChild = Math.max(maxChild, child.getMeasuredHeight());
        }
        // Unless the height is exact, the list takes its tallest child's height plus padding. With
        // padding 10 and 10 and a tallest child of 150 this gives 170, which an AT_MOST limit of
        // 160 cuts to 160.
        if (heightMode != MeasureSpec.EXACTLY) {
            int h = maxChild + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft() - scrollXPos;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        contentWidth = left + scrollXPos + getPaddingRight();
    }

    private int maxScroll() {
        return Math.max(0, contentWidth - getWidth());
    }

    private void scrollToPos(int x) {
        int target = Math.max(0, Math.min(x, maxScroll()));
        int dx = scrollXPos - target;
        if (dx != 0) {
            scrollXPos = target;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToPos(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a move, parents are asked not to intercept, so an enclosing vertical scroll or
        // refresh layout does not take the sideways drag.
        getParent().requestDisallowInterceptTouchEvent(event.getAction() == MotionEvent.ACTION_MOVE);
        return gestureDetector.onTouchEvent(event);
    }
}
