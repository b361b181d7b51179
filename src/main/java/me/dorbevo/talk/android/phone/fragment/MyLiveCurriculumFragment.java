/*
 * Shows a paged list of the user's live courses, ten per page, filtered by the "type" argument.
 * onCreateView inflates the layout once, binds views, sets up widgets in toStart, then calls
 * lazyLoad. Pull-to-refresh resets page to 1 and onLoadMore advances it; both request data through
 * MyLiveMiddle, which answers in onSuccess with MYLIVE. The isRefresh and isLoadMore flags record
 * which gesture started the request, so onSuccess knows whether to clear the list and which
 * spinner to stop.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MoreLiveBroadcastActivity;
import me.dorbevo.talk.android.phone.adapter.MyLiveAdapter;
import me.dorbevo.talk.android.phone.bean.MyLiveBean;
import me.dorbevo.talk.android.phone.middle.MyLiveMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.smilerefresh.LFRecyclerView;
import me.dorbevo.talk.android.phone.view.smilerefresh.PullToRefreshView;

public class MyLiveCurriculumFragment extends LazyFragment implements View.OnClickListener, BaseActivityIF, LFRecyclerView.LFRecyclerViewListener {

    /**
     * page is 1-based: refresh sets it to 1 and each load-more adds one before requesting; size is
     * sent unchanged with every request.
     */
    private int page = 1;
    private int size = 10;
    @Bind(R.id.rcy_classification_list)
    LFRecyclerView rcyClassificationlist;
    @Bind(R.id.refresh_more_my_live)
    PullToRefreshView refreshMoreMyLive;
    @Bind(R.id.rl_my_course_empty)
    RelativeLayout rlMyCourseEmpty;
    @Bind(R.id.btn_buy_my_course)
    Button btnBuyMyCourse;
    /**
     * Root view cached across onCreateView calls, so list, adapter and loaded items survive view
     * recreation without a reload.
     */
    View activityview;
    String type;
    private boolean isRefresh;
    private boolean isLoadMore;
    MyLiveAdapter adapter;
    ArrayList<MyLiveBean.DataBean> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuse the cached view, detaching it from its previous parent first
        if (activityview != null) {
            ViewGroup parent = (ViewGroup) activityview.getParent();
            if (parent != null) {
                parent.removeView(activityview);
            }
            // Only rebinds fields to the cached view; toStart and lazyLoad are not rerun, so
            // existing listeners and data are reused.
            ButterKnife.bind(this, activityview);
        } else {
            activityview =  View.inflate(getActivity(), R.layout.my_live_main_classification, null);
            ButterKnife.bind(this, activityview);
            toStart();
            // Must be set before lazyLoad, whose guard also needs isUIVisible; if that is false,
            // no request is sent here.
            isViewCreated = true;
            lazyLoad();
        }
        return activityview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onCreateView, so toStart and every request see it; with no arguments it
        // stays null.
        if (getArguments() != null){
            type = getArguments().getString("type");
        }
    }

    @Override
    public void successFromMid(Object... obj) {

    }

    @Override
    public void failedFrom(Object... obj) {

    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        if (requestCode == MyLiveMiddle.MYLIVE) {
            MyLiveBean bean = (MyLiveBean) result;
            // Any other status stops the active spinner and toasts the server message, leaving the
            // list unchanged.
            if (bean.getStatus()==1){
                // Old items are dropped only once a successful response arrives, so a failed
                // refresh keeps the previous list on screen.
                if (isRefresh) {
                    isRefresh = false;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    refreshMoreMyLive.setRefreshing(false);
                }
                if (bean.getData() != null){
                    refreshMoreMyLive.setVisibility(View.VISIBLE);
                    rlMyCourseEmpty.setVisibility(View.GONE);
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    // Only an empty first page shows the empty panel; a null page 3, for example,
                    // just marks the list as finished and keeps loaded items.
                    if (page==1) {
                        refreshMoreMyLive.setVisibility(View.GONE);
                        rlMyCourseEmpty.setVisibility(View.VISIBLE);
                    }
                    rcyClassificationlist.setNoDateShow(true);
                }

                if (isLoadMore){
                    isLoadMore = false;
                    rcyClassificationlist.stopLoadMore();
                }

            }else{
                if (isRefresh) {
                    isRefresh = false;
                    refreshMoreMyLive.setRefreshing(false);
                }
                if (isLoadMore){
                    isLoadMore = false;
                    rcyClassificationlist.stopLoadMore();
                }
                UIUtils.showToastSafe(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(int requestCode) {

    }

    private void toStart() {
        // Role 1 gets the blue background, any other role green.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            btnBuyMyCourse.setBackgroundResource(R.drawable.back_login_button_blue);
        }else{
            btnBuyMyCourse.setBackgroundResource(R.drawable.back_login_button_green);
        }
        btnBuyMyCourse.setOnClickListener(this);
        refreshMoreMyLive.setColorSchemeColors(Color.RED, Color.BLUE);
        refreshMoreMyLive.setSmileStrokeWidth(8);
        refreshMoreMyLive.setSmileInterpolator(new LinearInterpolator());
        refreshMoreMyLive.setSmileAnimationDuration(2000);
        rcyClassificationlist.setLoadMore(true);
        // The list's own refresh is off because PullToRefreshView handles it, which is why
        // onRefresh below does nothing.
        rcyClassificationlist.setRefresh(false);
        rcyClassificationlist.setLFRecyclerViewListener(this);
        // The adapter holds this same list, so onSuccess edits list and then notifies the adapter.
        list = new ArrayList<>();
        adapter = new MyLiveAdapter(list,getActivity(),type);
        rcyClassificationlist.setAdapter(adapter);
        refreshMoreMyLive.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                // Clears the end-of-data mark so load-more works again after an earlier page ran
                // out.
                rcyClassificationlist.setNoDateShow(false);
                rcyClassificationlist.startRF();
                page=1;
                new MyLiveMiddle(MyLiveCurriculumFragment.this,getActivity()).getMyLiveData(page,size,type);
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // Advanced before the request: after the first page, the next load-more asks for page 2.
        page+=1;
        new MyLiveMiddle(this,getActivity()).getMyLiveData(page,size,type);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_my_course:
                startActivity(new Intent(getActivity(), MoreLiveBroadcastActivity.class));
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags are cleared after sending, so this initial load runs at most once until they
        // are set again.
        if (isViewCreated && isUIVisible) {
            new MyLiveMiddle(this, getActivity()).getMyLiveData(page, size, type);
            isViewCreated = false;
            isUIVisible = false;
        }
    }
}
