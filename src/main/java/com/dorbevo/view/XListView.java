/*
 * Adds pull-to-refresh and load-more to an expandable list, using a zero-height header and a
 * hidden footer. onTouchEvent tracks a drag from ACTION_DOWN, grows the header to half the drag
 * distance while the first row is visible, and on release past PULL_DISTANCE calls startRefresh.
 * The scroll listener and the footer tap both call startLoadMore. The refreshing and loadingMore
 * flags stop each callback from firing again until the caller calls stopRefresh or stopLoadMore.
 */
package com.dorbevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * Expandable list with pull-to-refresh: pulling down at the top and releasing asks the listener
 * to refresh; the footer (tap, or scrolling to the end) asks it to load more when that is
 * enabled. Always one header and one footer, so getCount() - 2 is the number of rows.
 */
public class XListView extends ExpandableListView implements AbsListView.OnScrollListener {

	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * The threshold applies to the halved drag, so the finger has to travel more than 240 px.
	 */
	private static final int PULL_DISTANCE = 120;

	private TextView headerView;
	private TextView footerView;
	private XListViewListener listener;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	/**
	 * -1 marks that no drag is being tracked; it is reset after every release or cancel.
	 */
	private float downY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(0, 0, 0, 0);
		headerView.setText("下拉刷新");
		// The header starts collapsed, so it is invisible until pulled.
		headerView.setHeight(0);
		// Added as not selectable, so taps on the header do not count as item clicks.
		addHeaderView(headerView, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		footerView.setText("查看更多");
		// Hidden until setPullLoadEnable(true) is called.
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		// The list registers itself so it notices when scrolling stops with the footer in view.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerView.setText("查看更多");
	}

	public void stopRefresh() {
		refreshing = false;
		headerView.setText("下拉刷新");
		headerView.setHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerView.setText("查看更多");
	}

	private void startRefresh() {
		// If a refresh is already running, or there is no listener, the header only collapses.
		if (refreshing || listener == null) {
			headerView.setHeight(0);
			return;
		}
		refreshing = true;
		headerView.setText("正在刷新...");
		listener.onRefresh();
	}

	private void startLoadMore() {
		// Ignored while load-more is disabled, already loading, or without a listener.
		if (!pullLoadEnable || loadingMore || listener == null) {
			return;
		}
		loadingMore = true;
		footerView.setText("正在加载...");
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && getFirstVisiblePosition() == 0 && !refreshing) {
				// The header grows at half the finger's travel; for example, a 300 px drag gives a
				// 150 px header, which is past the 120 threshold.
				int pulled = (int) (ev.getRawY() - downY) / 2;
				if (pulled > 0) {
					headerView.setHeight(pulled);
					headerView.setText(pulled > PULL_DISTANCE ? "松开刷新数据" : "下拉刷新");
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Whether to refresh is decided from the release point; for example, 260 px down gives
			// 130 > 120.
			if (downY >= 0 && getFirstVisiblePosition() == 0 && (ev.getRawY() - downY) / 2 > PULL_DISTANCE) {
				startRefresh();
			} else if (!refreshing) {
				headerView.setHeight(0);
			}
			downY = -1;
			break;
		}
		// Every event is still passed on, so the list keeps scrolling and handling clicks.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The last visible position equal to the last index means the footer is on screen.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
