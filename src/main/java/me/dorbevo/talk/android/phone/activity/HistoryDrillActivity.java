/*
 * Shows past training records as a paged list, with pull-to-refresh and loading more on scroll,
 * and opens the exam catalog for rows whose type code is "3". toStart creates the request helper,
 * the adapter over listBeen and the footer, then asks for page 1. onResume calls onRefresh, which
 * uses that helper, so toStart must have run first. Replies with request code 9130 reach
 * onSuccess, which rebuilds or extends listBeen, marks the last page and switches the footer;
 * failed steps page back.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.HistoryDrillBaseAdapter;
import me.dorbevo.talk.android.phone.bean.HomeWorkBean;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.middle.HistoryDrillMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

/**
 * 历史训练
 */
public class HistoryDrillActivity extends BaseStudentActivity implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.ll_history)
    ListView ll_history;
    @Bind(R.id.swipe_frash)
    SwipeRefreshLayout swipeRefreshLayout;
    private HistoryDrillMiddle historyDrillMiddle;
    private HistoryDrillBaseAdapter adapter;
    /**
     * Page currently requested. It starts at 1, onRefresh resets it to 1, and it goes up by one
     * each time the list comes to rest at its last row while no request is pending and the end
     * has not been reached.
     */
    private int page = 1;
    /**
     * Set while a page request is pending, so the scroll listener does not ask again; onSuccess
     * and failed clear it for request 9130.
     */
    private boolean isLoading;
    /**
     * Set when a page comes back empty or with a status other than 1; it stops load-more until
     * onRefresh clears it.
     */
    private boolean isLastPage;
    private HomeWorkBean homeWorkBean;
    /**
     * The adapter is built over this list, and the code only clears and refills it in place, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<HomeWorkBean.DataBean.ListBean> listBeen = new ArrayList<>();
    /**
     * Inflated only once; its two child layouts show either the loading row or the no-more-data
     * row.
     */
    private View footerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_drill;
    }


    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 through onRefresh.
        onRefresh();
    }

    @Override
    public void setListeners() {
    }


    @Override
    protected void toStart() {
        title_tv.setText("历史训练");
        historyDrillMiddle = new HistoryDrillMiddle(this, this);
        // This first request does not set isLoading.
        historyDrillMiddle.getHistoryCount(page);

        swipeRefreshLayout.setOnRefreshListener(this);
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.item_pullfooterlist, null);
        }

        adapter = new HistoryDrillBaseAdapter(this, listBeen);
        ll_history.setAdapter(adapter);
        // The footer is added after the adapter, so its position equals listBeen.size(); the click
        // handler and the bottom check below both rely on that.
        ll_history.addFooterView(footerView);
        ll_history.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (!isLoading && !isLastPage && view.getLastVisiblePosition() == (view.getCount() - 1)) {

                            isLoading = true;
                            page++;
                            historyDrillMiddle.getHistoryCount(page);

                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // When every item fits on screen, for example 3 rows plus the footer with 4
                // visible out of 4, the footer switches to its no-more-data row.
                if (footerView != null && (visibleItemCount == totalItemCount)) {

                    footerView.findViewById(R.id.ll_footer_history_no).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);

                }
            }
        });

        ll_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Filters out the footer row, whose position equals listBeen.size().
                if (position < listBeen.size()) {

                    if (listBeen.get(position).getType_code().equals("3")) {


                        // Static selection collections of the exam screens are emptied before a
                        // new catalog screen is started.
                        DoExamActivity.choosesThreeItem.clear();
                        DoExamActivity.choosesSix.clear();
                        DoExamActivity.choosesFive.clear();
                        DoExamActivity.choosesSeven.clear();
                        DoExamActivity.choosesFourItem.clear();
                        DoExamActivity.choosesEight.clear();
                        ExamCatalogActivity.submitTask.clear();

                        Intent intent = new Intent(HistoryDrillActivity.this, ExamCatalogActivity.class);
                        if (!TextUtils.isEmpty(listBeen.get(position).getComment())) {
                            intent.putExtra("evaluated", true);
                        }

                        GlobalParams.isWorkType = 2;
                        StudentWorkFragment.job_status = 0;
                        Bundle bundle = new Bundle();
                        bundle.putInt("percent", Integer.valueOf(listBeen.get(position).getPercent()));
                        // Numeric ids are turned into strings by concatenating them with "".
                        bundle.putString("job_id", listBeen.get(position).getJob_id() + "");
                        bundle.putString("stu_job_id", listBeen.get(position).getStu_job_id() + "");
                        bundle.putString("uid", PreferencesUtils.getUid());
                        bundle.putBoolean("isvip", true);
                        bundle.putBoolean("isdrill", true);
                        intent.putExtra("data", bundle);

                        HistoryDrillActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void setData() {
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);

        // Only request 9130 changes the list; stopping the refresh spinner and hiding the dialog
        // run for every request code.
        if (requestCode == 9130) {
            isLoading = false;
            homeWorkBean = (HomeWorkBean) result;
            if (homeWorkBean.getStatus() == 1) {

                // On page 1 the old rows are cleared first, so a refresh replaces the list instead
                // of appending to it.
                if (page == 1) {
                    listBeen.clear();
                }
                // An empty page marks the end, but the footer below still switches to its loading
                // row.
                if (homeWorkBean.getData().getList().isEmpty()) {
                    isLastPage = true;
                }
                listBeen.addAll(homeWorkBean.getData().getList());

                adapter.notifyDataSetChanged();

                footerView.findViewById(R.id.ll_footer_history_no).setVisibility(View.GONE);
                footerView.findViewById(R.id.ll_footer).setVisibility(View.VISIBLE);
            } else {

                // A status other than 1 ends paging and shows the no-more-data footer.
                isLastPage = true;
                footerView.findViewById(R.id.ll_footer_history_no).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);

            }
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideMyprogressDialog();
    }

    @Override
    public void failed(int requestCode) {
        // A failed page is asked for again by the next scroll to the end.
        if (requestCode == 9130) {
            isLoading = false;
            // Example: page 3 fails, page goes back to 2, and the next scroll to the end asks for
            // 3 again; page never drops below 1.
            if (page > 1) {
                page--;
            }
        }
    }


    @Override
    public void onRefresh() {
        // Clearing isLastPage lets paging resume after the end was reached, and setting isLoading
        // blocks scroll requests until the reply arrives.
        page = 1;
        isLastPage = false;
        isLoading = true;
        historyDrillMiddle.getHistoryCount(page);

    }
}
