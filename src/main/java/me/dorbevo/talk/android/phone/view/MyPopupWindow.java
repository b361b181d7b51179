/*
 * Subclasses PopupWindow and adds a private FrameLayout container that adds the above-anchor
 * drawable state, lets a touch interceptor see touches first, consumes touches outside its bounds
 * and forwards accessibility events to the content view. The container reads mContentView,
 * mTouchInterceptor and mAboveAnchor from the enclosing instance, so its behaviour follows those
 * fields.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {
    /**
     * Looks up the platform attribute id by name once, when the class loads. getIdentifier returns
     * 0 if the name is not found.
     */
    private static final int[] ABOVE_ANCHOR_STATE_SET = new int[]{
            Resources.getSystem().getIdentifier(
                    "state_above_anchor", "attr", "android")
    };
    private View mContentView;
    private View.OnTouchListener mTouchInterceptor;
    private boolean mAboveAnchor;

    public MyPopupWindow(View contentView, int widthSpec, int heightSpec) {
        super(contentView, widthSpec, heightSpec);
    }

    private class PopupViewContainer extends FrameLayout {
        private static final String TAG = "PopupWindow.PopupViewContainer";

        public PopupViewContainer(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] drawableState;
            if (mAboveAnchor) {
                // 1 more needed, for state_above_anchor
                drawableState = super.onCreateDrawableState(extraSpace + 1);
                View.mergeDrawableStates(drawableState, ABOVE_ANCHOR_STATE_SET);
            } else {
                drawableState = super.onCreateDrawableState(extraSpace);
            }
            return drawableState;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return super.dispatchKeyEvent(event);
                default:
                    return super.dispatchKeyEvent(event);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // An interceptor that returns true consumes the event before any child sees it.
            if (mTouchInterceptor != null && mTouchInterceptor.onTouch(this, ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            // A down event outside the container's bounds, or any ACTION_OUTSIDE event, is
            // consumed here and never reaches super.
            if ((event.getAction() == MotionEvent.ACTION_DOWN)
                    && ((x < 0) || (x >= getWidth()) || (y < 0) || (y >= getHeight()))) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                return true;
            }
            return super.onTouchEvent(event);
        }

        @Override
        public void sendAccessibilityEvent(int eventType) {
            // clients are interested in the content not the container, make it event source
            if (mContentView != null) {
                mContentView.sendAccessibilityEvent(eventType);
            } else {
                super.sendAccessibilityEvent(eventType);
            }
        }
    }
}
