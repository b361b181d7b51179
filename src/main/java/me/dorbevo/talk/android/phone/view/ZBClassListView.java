package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The live-class list. It tells its OnIsFlashListener whether it is scrolled to its very top,
 * i.e. whether a pull on the surrounding refresh layout should refresh.
 */
public class ZBClassListView extends ListView {

    public interface OnIsFlashListener {
        void onIsFlash(boolean b);
    }

    private OnIsFlashListener onIsFlashListener;

    public ZBClassListView(Context context) {
        super(context);
    }

    public ZBClassListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBClassListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnIsFlashListener(OnIsFlashListener listener) {
        this.onIsFlashListener = listener;
    }

    private boolean isAtTop() {
        return getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onIsFlashListener != null) {
            onIsFlashListener.onIsFlash(isAtTop());
        }
        return super.dispatchTouchEvent(ev);
    }
}
