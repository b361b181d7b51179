/*
 * Shows the user's pay records in a paged list with pull-to-refresh and load-more at the bottom.
 * toStart requests page 1, adds a footer and registers the listeners. Each response arrives in
 * onSuccess under request code 8 and is appended to two parallel lists: the order objects the
 * adapter displays and the full entries passed to the detail screen. onRefresh resets the page and
 * sets isRefresh, so the next successful response replaces the rows instead of appending. The
 * footer switches between a loading view and a no-more view depending on what arrived.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.PayRecordListAdapter;
import me.dorbevo.talk.android.phone.bean.GetPayRecord;
import me.dorbevo.talk.android.phone.middle.GetBroadcastPayRecordMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;

/**
 * 消费记录
 */
public class PayRecordActivity extends BaseAppCompatActivity implements
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds one order per entry in dataList, in the same order, so a list position indexes both
     * lists.
     */
    private List<GetPayRecord.ListEntity.Order> payList = new ArrayList<>();
    private List<GetPayRecord.ListEntity> dataList = new ArrayList<>();
    private PayRecordListAdapter payRecordListAdapter;
    /**
     * Starts at 1 and only moves forward on load-more. onRefresh sets it back to 1.
     */
    private int curPage = 1;//当前页数
    private View footerView;
    /**
     * Set by onRefresh and cleared after the next request-code-8 response, whether or not that
     * response succeeded.
     */
    private boolean isRefresh = false;
    @Bind(R.id.goback)
    ImageView goback;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.lv_PayRecord)
    ListView lvPayRecord;
    @Bind(R.id.swipe_frash_pay)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.title_student)
    RelativeLayout title_student;


    @Override
    protected int getLayoutId() {
        ToastUtil.setTheme(this);
        return R.layout.activity_pay_record;
    }

    @Override
    protected void toStart() {
        ToastUtil.setTitleColor(title_student);
        title_tv.setText("消费记录");
        new GetBroadcastPayRecordMiddle(this, this).getPayRecord(PreferencesUtils.isLiveId(), 1, curPage, 10);
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.item_pullfooterlist, null);
        }
        // The footer is added before any adapter is set, which older ListView versions require.
        // The adapter itself is only set on the first successful response.
        lvPayRecord.addFooterView(footerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        lvPayRecord.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // The count includes the footer, so the footer becoming visible triggers
                        // the next page. For example, 10 rows plus the footer gives a count of 11,
                        // and a last visible position of 10 requests page 2.
                        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                            curPage++;
                            new GetBroadcastPayRecordMiddle(PayRecordActivity.this, PayRecordActivity.this).getPayRecord(PreferencesUtils.isLiveId(), 1, curPage, 10);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When everything fits on screen there is nothing to scroll to, so the footer
                // shows the no-more view.
                if (footerView != null && visibleItemCount == totalItemCount) {
                    footerView.findViewById(R.id.ll_footer_no).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);
                }
            }
        });
        lvPayRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the footer gives position == dataList.size(), which this check ignores.
                if (position < dataList.size()) {
                    Intent intent = new Intent(PayRecordActivity.this, OrderDetailActivity.class);
                    intent.putExtra("PayRecord", (Serializable) dataList.get(position));
                    intent.putExtra("flag", "2");//消费记录
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        if (requestCode == 8) {
            GetPayRecord bean = (GetPayRecord) result;
            // Old rows are dropped only when the refresh succeeded, so a failed refresh leaves the
            // previous list on screen.
            if (isRefresh && bean != null && bean.getStatus() == 1) {
                payList.clear();
                dataList.clear();
            }
            isRefresh = false;
            if (bean != null && bean.getStatus() == 1) {
                Log.e("PAYRECORD", JSON.toJSONString(bean.data));
                for (GetPayRecord.ListEntity entity : bean.data) {
                    payList.add(entity.order);
                }
                dataList.addAll(bean.data);
                // The first successful response creates the adapter over payList. Later responses
                // only notify it that payList changed.
                if (payRecordListAdapter == null) {
                    payRecordListAdapter = new PayRecordListAdapter(this, payList);
                    lvPayRecord.setAdapter(payRecordListAdapter);
                } else {
                    payRecordListAdapter.notifyDataSetChanged();
                }
                // An empty page or an empty total shows the no-more footer. Otherwise the loading
                // footer stays visible for further pages.
                if (payList.size() == 0 || bean.data.size() == 0) {
                    footerView.findViewById(R.id.ll_footer_no).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);
                } else {
                    footerView.findViewById(R.id.ll_footer_no).setVisibility(View.GONE);
                    footerView.findViewById(R.id.ll_footer).setVisibility(View.VISIBLE);
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else if (bean != null) {
                UIUtils.showToastSafe(bean.getMsg());
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        curPage = 1;
        new GetBroadcastPayRecordMiddle(this, this).getPayRecord(PreferencesUtils.isLiveId(), 1, curPage, 10);
    }
}
