package me.dorbevo.talk.android.phone.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One button of a swipe menu: a centred title on a background.
 */
public class SwipeMenuItem extends TextView {

    public SwipeMenuItem(Context context) {
        this(context, null);
    }

    public SwipeMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setTitleColor(int color) {
        setTextColor(color);
    }

    /** In sp. */
    public void setTitleSize(int size) {
        setTextSize(size);
    }
}
