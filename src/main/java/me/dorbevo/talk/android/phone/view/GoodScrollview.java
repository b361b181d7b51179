/*
 * Passes each change of scroll offset to one optional listener after the ScrollView's own
 * handling. Setting a new listener replaces the old one, and null turns reporting off.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll position to its ScrollChangeListener.
 */
public class GoodScrollview extends ScrollView {

    public interface ScrollChangeListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private ScrollChangeListener scrollChangeListener;

    public GoodScrollview(Context context) {
        super(context);
    }

    public GoodScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // l and t are the new horizontal and vertical offsets; oldl and oldt are the previous
        // ones.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScroll(l, t, oldl, oldt);
        }
    }
}
