/*
 * Shows a paged list of courses for a keyword handed in by the intent, which also becomes the
 * title. Pages are requested through CCVideoAlllMiddle and come back through onSuccess or failed
 * with the WEICOURSELIST tag. page, isLoading and isLastPage are shared by those callbacks, the
 * scroll listener and onRefresh. A stop on the last row asks for the next page, a pull resets to
 * page one, and a footer row switches between a loading view and a no-more view. Tapping a row
 * opens MediaPlayActivity with that item's ids.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity;
import me.dorbevo.talk.android.phone.ccvideo.play.MediaPlayActivity;

public class LanMuDailActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.lv_lanmu)
    ListView listView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.swipe_frash)
    SwipeRefreshLayout swipeRefreshLayout;
    private CCVideoAlllMiddle ccVideoAlllMiddle;
    private String keyword;
    private List<WeiCourseListBean.DataEntity> listBeen=new ArrayList<>();
    private LanMuDetailsAdapter lanMuDetailsAdapter;
    /**
     * Next page number to request. It starts at 1, rises on scroll and falls back after a failed
     * or rejected page.
     */
    private int page=1;
    /**
     * Set when a further page is requested and cleared when its reply or failure arrives, so
     * repeated idle events send no duplicate requests.
     */
    private boolean isLoading;
    private boolean isLastPage;
    private View footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lanmu_deatil;
    }

    @Override
    protected void toStart() {
        keyword = getIntent().getStringExtra("keyword");
        titleTv.setText(keyword);
        ccVideoAlllMiddle = new CCVideoAlllMiddle(this, this);
        lanMuDetailsAdapter = new LanMuDetailsAdapter(this, listBeen);
        listView.setAdapter(lanMuDetailsAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        ccVideoAlllMiddle.getWeiCourseList(page, keyword);
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.item_pullfooterlist, null);
        }
        listView.addFooterView(footerView);

        /**
         * 点击跳转详情
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits at position listBeen.size(), so this check keeps a tap on it
                // from indexing past the list.
                if (position<listBeen.size()){
                    Intent intent=new Intent(context, MediaPlayActivity.class);
                    intent.putExtra("is_series",listBeen.get(position).getIs_series());//1 系列课
                    intent.putExtra("is_free",listBeen.get(position).getIsfree());
                    intent.putExtra("series_id",listBeen.get(position).getSeries_id());// 系列课id
                    // The course id is taken from the first entry of the item's course list.
                    intent.putExtra("course_id",listBeen.get(position).getCourses().get(0).getCourse_id());// 课程id
                    startActivity(intent);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {

                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断是否滚动到最后一行
                        if (!isLoading && !isLastPage && view.getLastVisiblePosition() == view.getCount() - 1) {
                            // getCount includes the footer, so the last position is the footer
                            // row. The page is raised and isLoading set before the request goes
                            // out.
                            page++;
                            isLoading = true;
                            ccVideoAlllMiddle.getWeiCourseList(page, keyword);
                        }
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount ) {
                if (footerView==null)
                    return;
                // When every row, footer included, is visible at once, the footer switches to the
                // no-more view; for example, two items plus the footer give 3 visible of 3 total.
                if (visibleItemCount==totalItemCount){
                    footerView.findViewById(R.id.ll_footer_history_no).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);
                }

            }
        });
    }


    @Override
    public void onSuccess(Object object, int tag) {
        super.onSuccess(object, tag);
        switch (tag) {
            case CCVideoAlllMiddle.WEICOURSELIST:
                WeiCourseListBean weiCourseListBean = (WeiCourseListBean) object;
                // Cleared before the status check, so a reply with any status frees the next load.
                isLoading = false;
                if (weiCourseListBean.getStatus() == 1) {
                    // Page one replaces the list, so neither the first load nor a pull to refresh
                    // appends to old rows.
                    if (page==1){
                        listBeen.clear();
                    }
                    if (weiCourseListBean.getData() != null) {
                        listBeen.addAll(weiCourseListBean.getData());
                    }
                    lanMuDetailsAdapter.notifyDataSetChanged();
                    // The end is known only when a page comes back null or empty. For example, if
                    // page 3 returns no entries, isLastPage turns true and the scroll listener
                    // stops asking.
                    isLastPage = weiCourseListBean.getData() == null || weiCourseListBean.getData().size() == 0;
                    if (isLastPage) {
                        footerView.findViewById(R.id.ll_footer_history_no).setVisibility(View.VISIBLE);
                        footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);
                    } else {
                        footerView.findViewById(R.id.ll_footer_history_no).setVisibility(View.GONE);
                        footerView.findViewById(R.id.ll_footer).setVisibility(View.VISIBLE);
                    }
                }else {
                    // A rejected page rolls page back so the same number is asked next time. The
                    // footer shows the no-more view, though isLastPage keeps its value.
                    if (page > 1) {
                        page--;
                    }
                    footerView.findViewById(R.id.ll_footer_history_no).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);
                }
                break;
        }
        // Runs for every tag, stopping the pull spinner and the base progress dialog once a reply
        // has been handled.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        hideMyprogressDialog();
    }


    @Override
    public void failed(int requestCode) {
        // A failed request frees the next load and is asked again at the next stop on the last row.
        if (requestCode == CCVideoAlllMiddle.WEICOURSELIST) {
            isLoading = false;
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * 下拉刷新方法
     */
    @Override
    public void onRefresh() {
        // Resetting to page one makes onSuccess clear the list before adding fresh rows.
        // isLastPage is cleared so scrolling can load more again.
        page=1;
        isLastPage = false;
        ccVideoAlllMiddle.getWeiCourseList(page, keyword);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
