package me.dorbevo.talk.android.phone.view.smilerefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that calls its listener's onLoadMore() when the last item scrolls into view
 * (load-more on, not already loading, not marked "no more data"), and onRefresh() from startRF()
 * when its own refresh is on.
 */
public class LFRecyclerView extends RecyclerView {

    public interface LFRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private LFRecyclerViewListener listener;
    private boolean loadMore = true;
    private boolean refresh = true;
    private boolean noData;
    private boolean loading;

    public LFRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        if (!loadMore || loading || noData || listener == null || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        LayoutManager lm = getLayoutManager();
        if (count == 0 || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= count - 1 && canScrollVertically(-1)) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public void setLFRecyclerViewListener(LFRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /** true: everything is loaded, no more load-more calls until startRF(). */
    public void setNoDateShow(boolean noData) {
        this.noData = noData;
    }

    /** Starts over from the top: re-arms load-more and, when its own refresh is on, refreshes. */
    public void startRF() {
        loading = false;
        noData = false;
        scrollToPosition(0);
        if (refresh && listener != null) {
            listener.onRefresh();
        }
    }

    public void stopLoadMore() {
        loading = false;
    }
}
