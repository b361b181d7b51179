/*
 * Replaces the incoming height spec with a huge AT_MOST one, so ListView measures all its rows and
 * takes their total height, and an enclosing scroller does the scrolling instead.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows (placed inside scrolling containers).
 */
public class MyScrollList extends ListView {

    public MyScrollList(Context context) {
        super(context);
    }

    public MyScrollList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is MAX_VALUE >> 2 because a MeasureSpec packs its mode into the top two bits,
        // leaving 30 bits for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
