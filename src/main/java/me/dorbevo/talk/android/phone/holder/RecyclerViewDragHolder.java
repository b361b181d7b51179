/*
 * Builds a two-layer row and the ViewHolder that carries it. The constructor creates a DragLayout
 * from the two views and wraps it in a DragViewHolder that points back at this object. Only then
 * does it call initView, so subclasses can look up views in both layers. Inside DragLayout a
 * ViewDragHelper receives every touch and lets only the top view be captured. It clamps that
 * view's left edge between minus the background width and 0, and keeps settling through
 * computeScroll until the snap ends.
 */
package me.dorbevo.talk.android.phone.holder;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A swipe-to-reveal row: the top view lies over the background (menu) view, which sits at the
 * row's right end; dragging the top view to the left uncovers the menu, and on release the row
 * snaps open or shut. Subclasses find their views in initView (called with the row, which holds
 * both layers). getDragViewHolder() is the holder to hand to the RecyclerView, and getHolder()
 * finds this object again from it.
 */
public abstract class RecyclerViewDragHolder {

    private final DragLayout dragLayout;
    private final RecyclerView.ViewHolder dragViewHolder;

    public RecyclerViewDragHolder(Context context, View bgView, View topView) {
        // By default, only drags that start at the right edge are tracked.
        this(context, bgView, topView, ViewDragHelper.EDGE_RIGHT);
    }

    public RecyclerViewDragHolder(Context context, View bgView, View topView, int mTrackingEdges) {
        dragLayout = new DragLayout(context, bgView, topView, mTrackingEdges);
        // dragViewHolder is assigned before initView runs, so a subclass may already call
        // getDragViewHolder() there.
        dragViewHolder = new DragViewHolder(dragLayout, this);
        initView(dragLayout);
    }

    public static RecyclerViewDragHolder getHolder(RecyclerView.ViewHolder holder) {
        // This works only on holders made by getDragViewHolder(); any other ViewHolder fails the
        // cast with a ClassCastException.
        return ((DragViewHolder) holder).owner;
    }

    public RecyclerView.ViewHolder getDragViewHolder() {
        return dragViewHolder;
    }

    public abstract void initView(View itemView);

    private static class DragViewHolder extends RecyclerView.ViewHolder {
        final RecyclerViewDragHolder owner;

        DragViewHolder(View itemView, RecyclerViewDragHolder owner) {
            super(itemView);
            this.owner = owner;
        }
    }

    private static class DragLayout extends FrameLayout {
        private final View bgView;
        private final View topView;
        private final ViewDragHelper dragHelper;

        DragLayout(Context context, View bgView, View topView, int trackingEdges) {
            super(context);
            this.bgView = bgView;
            this.topView = topView;
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewGroup.LayoutParams bgParams = bgView.getLayoutParams();
            // The background keeps its own width if it has layout params, and otherwise wraps its
            // content. It fills the row's height at the end side, so the top view covers it.
            addView(bgView, new LayoutParams(bgParams != null ? bgParams.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            // The top view is added second, so it draws above the background and gets touches
            // first.
            addView(topView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    return child == DragLayout.this.topView;
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // With a 200px menu, a drag to left -250 stays at -200 and one to +30 stays at
                    // 0.
                    return Math.max(-DragLayout.this.bgView.getWidth(), Math.min(0, left));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    // A nonzero range lets the helper start horizontal drags; a zero-width
                    // background gives 0.
                    return DragLayout.this.bgView.getWidth();
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    int menuWidth = DragLayout.this.bgView.getWidth();
                    // A leftward fling opens and a rightward one shuts. With no velocity and a
                    // 200px menu, a left of -120 opens (-120 < -100) and -80 shuts.
                    boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -menuWidth / 2);
                    dragHelper.settleCapturedViewAt(open ? -menuWidth : 0, 0);
                    invalidate();
                }
            });
            dragHelper.setEdgeTrackingEnabled(trackingEdges);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            // Returning true keeps the rest of the gesture coming here, so the helper sees the
            // whole drag.
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                // Redraws each frame until the settle animation finishes.
                postInvalidateOnAnimation();
            }
        }
    }
}
