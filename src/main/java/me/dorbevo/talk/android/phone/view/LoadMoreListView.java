/*
 * Listens to its own scrolling. When the last row, the footer included, is on screen, it marks
 * itself loading, shows the footer and calls onLoadMore. The loading flag blocks more calls until
 * onLoadComplete clears it, and setHaveMoreData(false) stops them and changes the footer text.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its OnLoadMoreListener for the next page when the last row comes into
 * view, while more data is announced and no refresh or load is running. A footer row tells
 * "加载中..." or "没有更多了".
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private RefreshAndLoadMoreView refreshAndLoadMoreView;
    private TextView footer;
    private boolean haveMoreData = true;
    private boolean loading;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        footer = new TextView(context);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setVisibility(GONE);
        // The footer is not selectable and starts hidden, but it still counts as a row.
        addFooterView(footer, null, false);
        // onScroll below drives the loading.
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setRefreshAndLoadMoreView(RefreshAndLoadMoreView refreshAndLoadMoreView) {
        this.refreshAndLoadMoreView = refreshAndLoadMoreView;
    }

    public void setHaveMoreData(boolean haveMoreData) {
        this.haveMoreData = haveMoreData;
        if (!haveMoreData) {
            footer.setText("没有更多了");
            // The footer shows only if there are data rows. For example, no headers, one footer
            // and 5 items give a count of 6 > 1, so "没有更多了" shows, while an empty list keeps it
            // hidden.
            footer.setVisibility(getCount() > getFooterViewsCount() + getHeaderViewsCount() ? VISIBLE : GONE);
        } else if (!loading) {
            footer.setVisibility(GONE);
        }
    }

    /** Ends a load: the next time the last row shows, the listener is asked again. */
    public void onLoadComplete() {
        loading = false;
        if (haveMoreData) {
            // With no more data, the footer is left as setHaveMoreData set it.
            footer.setVisibility(GONE);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // An empty list never loads. Otherwise this waits until the last row is visible: with the
        // first visible item at 10 and 6 rows visible, the total must be 16.
        if (dataCount <= 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        // onScroll fires over and over while the end is in view, so the loading flag limits
        // onLoadMore to one call per load.
        if (loading || !haveMoreData || onLoadMoreListener == null) {
            return;
        }
        if (refreshAndLoadMoreView != null && refreshAndLoadMoreView.isRefreshing()) {
            return;
        }
        loading = true;
        footer.setText("加载中...");
        footer.setVisibility(VISIBLE);
        onLoadMoreListener.onLoadMore();
    }
}
