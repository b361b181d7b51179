/*
 * Feeds touch events through an item touch listener into a GestureDetector. The detector's tap and
 * long-press callbacks find the child under the finger and report its ViewHolder and adapter
 * position to the listener set with setOnItemClickListener. The touch listener never intercepts,
 * so scrolling and child click handling keep working.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A RecyclerView that reports taps and long presses on its items to an OnItemClickListener.
 */
public class RecyclerViewExt extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder vh, int position);

        void onItemLongClick(RecyclerView.ViewHolder vh, int position);
    }

    /**
     * May be null; taps and long presses are then ignored.
     */
    private OnItemClickListener onItemClickListener;
    private GestureDetector gestureDetector;

    public RecyclerViewExt(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Built before the item touch listener below, whose callback relies on it.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Null when the touch lands between items or on padding.
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemClickListener != null) {
                    ViewHolder vh = getChildViewHolder(child);
                    // getAdapterPosition can be NO_POSITION (-1) while adapter changes are
                    // pending, and it is passed on as is.
                    onItemClickListener.onItemClick(vh, vh.getAdapterPosition());
                    // True only marks the tap as handled inside the detector; the touch listener
                    // still returns false.
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemClickListener != null) {
                    ViewHolder vh = getChildViewHolder(child);
                    onItemClickListener.onItemLongClick(vh, vh.getAdapterPosition());
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Each event reaching the listener goes to the detector, so it sees down, move and
                // up. Returning false leaves the RecyclerView to scroll as usual.
                gestureDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
