package me.dorbevo.talk.android.phone.cclive.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches whether the soft keyboard is open: when the visible part of the window is more than a
 * quarter shorter than the root view, the keyboard is taken as shown. Each change is reported.
 */
public class SoftKeyBoardState {

    public interface OnSoftKeyBoardStateChangeListener {
        void onChange(boolean isShow);
    }

    private final View root;
    private boolean isShow;
    private OnSoftKeyBoardStateChangeListener listener;

    public SoftKeyBoardState(View root, boolean isShow) {
        this.root = root;
        this.isShow = isShow;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    public void setOnSoftKeyBoardStateChangeListener(OnSoftKeyBoardStateChangeListener listener) {
        this.listener = listener;
    }

    private void check() {
        int rootHeight = root.getRootView().getHeight();
        if (rootHeight == 0) {
            return;
        }
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        boolean show = rootHeight - visible.bottom > rootHeight / 4;
        if (show != isShow) {
            isShow = show;
            if (listener != null) {
                listener.onChange(show);
            }
        }
    }
}
