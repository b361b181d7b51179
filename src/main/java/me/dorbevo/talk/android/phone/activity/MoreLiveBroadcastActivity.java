/*
 * Shows a paged list of live classes, ten per request, fetched through MoreLiveMiddle. toStart
 * colours the title by role, sets up the views, and requests page 1. The outer PullToRefreshView
 * drives refresh, and LFRecyclerView drives load-more. The isRefresh and isLoadMore flags tell the
 * shared onSuccess and onFailed handlers which indicator to stop and whether to clear the list or
 * roll back the page.
 */
package me.dorbevo.talk.android.phone.activity;

import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.MoreLiveBroadcastAdapter;
import me.dorbevo.talk.android.phone.bean.MoreLiveBean;
import me.dorbevo.talk.android.phone.middle.MoreLiveMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.smilerefresh.LFRecyclerView;
import me.dorbevo.talk.android.phone.view.smilerefresh.PullToRefreshView;

/**
 * 更多直播课页面
 */

public class MoreLiveBroadcastActivity extends BaseStudentActivity implements View.OnClickListener, LFRecyclerView.LFRecyclerViewListener {
    @Bind(R.id.rcv_broadcast_list)
    LFRecyclerView rcvBroadcastList;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goback)
    ImageView goBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.refresh_more_live)
    PullToRefreshView refreshMoreLive;
    MoreLiveBroadcastAdapter adapter;
    private int page = 1;

    private int size = 10;

    boolean isLoading = false;

    /**
     * Created in initView and handed to the adapter, so it must exist before any response arrives.
     * Changes go through this list, followed by notifyDataSetChanged.
     */
    ArrayList<MoreLiveBean.DataBean> list;

    private boolean isRefresh;

    private boolean isLoadMore;
    int lastVisibleItem;

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        titleTv.setText("更多直播课");

        refreshMoreLive.setColorSchemeColors(Color.RED, Color.BLUE);
        refreshMoreLive.setSmileStrokeWidth(8);
        refreshMoreLive.setSmileInterpolator(new LinearInterpolator());
        refreshMoreLive.setSmileAnimationDuration(2000);
        rcvBroadcastList.setLoadMore(true);
        // The list's own refresh is turned off, so refresh comes only from the outer
        // PullToRefreshView, and the onRefresh callback of this class stays empty.
        rcvBroadcastList.setRefresh(false);
        rcvBroadcastList.setLFRecyclerViewListener(this);
        list = new ArrayList<MoreLiveBean.DataBean>();
        adapter = new MoreLiveBroadcastAdapter(list, this);
        rcvBroadcastList.setAdapter(adapter);

        refreshMoreLive.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                rcvBroadcastList.setNoDateShow(false);
                // Hides any earlier empty-data notice and starts the list's refresh state before
                // page 1 is requested again.
                rcvBroadcastList.startRF();
                page = 1;
                new MoreLiveMiddle(MoreLiveBroadcastActivity.this,MoreLiveBroadcastActivity.this).getMoreLiveMsg(page,size);
            }
        });
    }

    /**
     * 设置数据
     */
    @Override
    public void setData() {

    }

    /**
     * 设置事件监听
     */
    @Override
    public void setListeners() {
        goBack.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_live_broadcast;
    }

    @Override
    protected void toStart() {
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            rlTitle.setBackgroundResource(R.color.title_blue);
        } else {
            rlTitle.setBackgroundResource(R.color.green);
        }
        // initView must run before setListeners and before the first request, because it creates
        // the list and adapter that onSuccess writes into.
        initView();
        setListeners();
        showMyprogressDialog();
        new MoreLiveMiddle(this,this).getMoreLiveMsg(page, size);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        if (requestCode == MoreLiveMiddle.MORELIVE) {
            isLoading = false;
            MoreLiveBean bean = (MoreLiveBean) result;
            // On a bad status or null data, nothing is appended and the empty-data notice is
            // shown. This also happens on a load-more past the last page.
            if (bean.getStatus()==1&&bean.getData()!= null) {
                if (isRefresh) {
                    isRefresh = false;
                    // The old rows are cleared only when the fresh page arrives, so the list is
                    // not blank while the refresh is still pending.
                    list.clear();
                    refreshMoreLive.setRefreshing(false);
                }
                list.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }else {
                rcvBroadcastList.setNoDateShow(true);
                if (isRefresh) {
                    isRefresh = false;
                    refreshMoreLive.setRefreshing(false);
                }
            }
            // The load-more footer is stopped whatever the status, so a failed or empty page does
            // not leave it spinning.
            if(isLoadMore){
                isLoadMore = false;
                rcvBroadcastList.stopLoadMore();
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // page is advanced before the request is sent. Example: while on page 2, a load-more asks
        // for page 3, and onFailed puts page back to 2.
        page++;
        new MoreLiveMiddle(this,this).getMoreLiveMsg(page,size);
    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        if (requestCode == MoreLiveMiddle.MORELIVE) {
            isLoading = false;
            if (isRefresh) {
                isRefresh = false;
                refreshMoreLive.setRefreshing(false);
            }
            if (isLoadMore) {
                isLoadMore = false;
                // Rolling back only for a failed load-more means the same page is requested again
                // on the next attempt.
                page--;
                rcvBroadcastList.stopLoadMore();
            }
        }
    }
}
