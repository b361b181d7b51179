/*
 * One flag, changed through setScroll, gates both touch entry points. When it is false no drag is
 * intercepted or handled, so pages change only through code.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off with setScroll(false); setCurrentItem still works.
 */
public class MyViewPager extends ViewPager {

    private boolean scroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: with scroll off the superclass never sees the event, so no drag starts,
        // and false lets touches reach the children.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False here tells the parent this view did not consume the gesture.
        return scroll && super.onTouchEvent(ev);
    }
}
