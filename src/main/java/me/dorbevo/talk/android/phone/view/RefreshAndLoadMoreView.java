package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The pull-to-refresh frame around a LoadMoreListView. The pull is not taken while the list is
 * loading its next page or is not scrolled to its top.
 */
public class RefreshAndLoadMoreView extends SwipeRefreshLayout {

    private LoadMoreListView loadMoreListView;

    public RefreshAndLoadMoreView(Context context) {
        super(context);
    }

    public RefreshAndLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreListView(LoadMoreListView loadMoreListView) {
        this.loadMoreListView = loadMoreListView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (loadMoreListView != null && loadMoreListView.isLoading()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean canChildScrollUp() {
        if (loadMoreListView != null) {
            ListView list = loadMoreListView;
            return list.getChildCount() > 0
                    && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop());
        }
        return super.canChildScrollUp();
    }
}
