package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager (inside a scrolling page) as tall as its shown page: restHeiht(position) re-fits
 * the height to the page at that position. Swiping can be switched off with setScroll(false).
 */
public class ZiViewPager extends MyViewPager {

    private int current;

    public ZiViewPager(Context context) {
        super(context);
    }

    public ZiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void restHeiht(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int height = 0;
            int pageHeight = -1;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, childHeightSpec);
                height = Math.max(height, child.getMeasuredHeight());
                // Laid-out pages sit one width apart: the page of "current" starts at current * width.
                if (width > 0 && child.getLeft() == current * width) {
                    pageHeight = child.getMeasuredHeight();
                }
            }
            if (pageHeight >= 0) {
                height = pageHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
