package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * The small floating window of the live screen. It can be dragged with a finger and stays on the
 * screen: setwh gives its own size, setScreen the screen size it must stay inside (swapped in
 * landscape). setReset(top) puts it back at its start place, "top" pixels from the screen's top
 * edge, at the right side.
 */
public class DragViewGroup extends LinearLayout {

    private int viewWidth;
    private int viewHeight;
    private int screenWidth;
    private int screenHeight;
    private final int touchSlop;
    private float lastRawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;
    private boolean dragging;

    public DragViewGroup(Context context) {
        this(context, null);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setwh(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public void setScreen(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /** Back to the start place: right edge, "top" pixels down. */
    public void setReset(int top) {
        setX(Math.max(0, screenWidth - viewWidth));
        setY(top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = ev.getRawX();
                downRawY = lastRawY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - lastRawX;
                float dy = ev.getRawY() - lastRawY;
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                moveBy(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveBy(float dx, float dy) {
        int w = viewWidth > 0 ? viewWidth : getWidth();
        int h = viewHeight > 0 ? viewHeight : getHeight();
        float x = getX() + dx;
        float y = getY() + dy;
        if (screenWidth > 0) {
            x = Math.max(0, Math.min(x, screenWidth - w));
        }
        if (screenHeight > 0) {
            y = Math.max(0, Math.min(y, screenHeight - h));
        }
        setX(x);
        setY(y);
    }
}
