/*
 * ListView that stops intercepting a touch gesture once the gesture turns mostly horizontal, so
 * the list does not take over a sideways swipe from its child views.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 阻止ListView左右手势滑动
 */

public class BaseListView extends ListView {

    private Context context;
    /**
     * False from the first sideways move until the next ACTION_DOWN. Once a gesture is judged
     * horizontal, it is not intercepted for the rest of that gesture.
     */
    private boolean giveself = true;

    public BaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseListView(Context context) {
        this(context, null);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
    }

    float startX;
    float startY;
    float endX;
    float endY;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                giveself = true;
                endX = ev.getX();
                startX = endX;
                endY = ev.getY();
                startY = endY;
                break;
            case MotionEvent.ACTION_MOVE:
                endX = ev.getX();
                endY = ev.getY();
                // The deltas are measured from the previous move event, not from the down point,
                // because the start point is moved on every move.
                float x = endX - startX;
                float y = endY - startY;
                // Horizontal wins only by more than 10 px. With dx 15 and dy 3, 15 > 13, so
                // interception stops. With dx 12 and dy 3, 12 > 13 is false, and the event falls
                // through to the list's own check.
                if (Math.abs(x) > Math.abs(y) + 10 || !giveself) {
                    giveself = false;
                    startX = endX;
                    startY = endY;
                    return false;
                } else {
                    startX = endX;
                    startY = endY;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                endY = startY = endX = startX = 0f;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
