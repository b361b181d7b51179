/*
 * Homework screen with two tabs: unfinished jobs in a paged pull-to-refresh list, and finished
 * jobs in an expandable list grouped from the server data. initAll sets up the views and pull
 * listeners and then checks class membership. Jobs are loaded only when the student has at least
 * one class; otherwise the screen opens the add-class screen once, shows a hint, or shows a toast
 * about a pending application. Each request returns its result directly to the caller. The show
 * methods rebuild the adapters, update the tab state and end any running refresh through the stop
 * methods, coordinated by the shared fields pageNo, loadingMore, the refreshing flags, showDoing
 * and noClassesShown.
 */
package com.dorbevo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.adapter.DoingWorkAdapter;
import com.dorbevo.adapter.FinishedWorkAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.JobListDoingInfo;
import com.dorbevo.bean.JobListFinish;
import com.dorbevo.bean.JobListFinishInfo;
import com.dorbevo.bean.WorkFinishlist;
import com.dorbevo.engine.DoingJobRequest;
import com.dorbevo.engine.FinishedJobRequest;
import com.dorbevo.engine.LoginManager;
import com.dorbevo.util.ApiClient;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.AppState;
import com.dorbevo.util.DialogUtil;
import com.dorbevo.util.ImageOptions;
import com.dorbevo.util.ToastUtil;
import com.dorbevo.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class StudentWorkActivity extends BaseActivity implements Handler.Callback {

    TextView emptyTv;

    XListView doingList;

    XListView finishedList;

    Button doingTab;

    Button finishedTab;

    TextView titleTv;


    ImageView menuImg;

    private DoingWorkAdapter doingAdapter;
    private FinishedWorkAdapter finishedAdapter;

    private List<JobListFinish> finishedJobs;
    /**
     * Holds one child list per finished-job group, in the same order as finishedJobs, as input for
     * FinishedWorkAdapter.
     */
    private List<List<WorkFinishlist>> finishedGroups;

    /**
     * The 1-based page of unfinished jobs. It resets to 1 on refresh and steps back after a failed
     * load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Recomputed from the server total only on loads that are not load-more.
     */
    private int totalPages;

    private boolean loadingMore = false; // 是否在加载更多
    private boolean refreshingDoing = false; // 是否在刷新
    private boolean refreshingFinished = false;

    private boolean showDoing = true; // 判断是否显示未完成的
    private boolean noClassesShown = false; //true未加入班级，点击刷新


    /**
     * Messages are handled by handleMessage on the looper of the thread that built the activity.
     */
    private Handler handler = new Handler(this);

    /**
     * Each run sends message 1, and handleMessage reposts this task, which forms a redraw loop of
     * about one second.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        doingAdapter.notifyDataSetChanged();
        handler.postDelayed(refreshTask, 1000);
        return false;
    }

    @Override
    public void onBackPressed() {
        DialogUtil.showDialog(this, "您确定要退出吗?", "取消",
                "确定", null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getInstance().exitApp(true);
                    }
                });
    }

    /**
     * Views and pull listeners are set up before checkClassStatus, which may immediately load data
     * into the lists.
     */
    public void initAll() {
        setupViews();
        setupPullListeners();
        checkClassStatus();
        com.umeng.update.c.a();
        com.umeng.update.c.a(this);
    }

    private void setupPullListeners() {
        // Only the unfinished list pages. The finished list loads everything and offers only
        // pull-to-refresh.
        doingList.setPullLoadEnable(true);
        finishedList.setPullLoadEnable(false);

        doingList.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
                refreshingDoing = true;
                pageNo = 1;
                loadDoingJobs();
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                // pageNo is raised before the request. stopDoingRefresh turns load-more off once
                // pageNo reaches totalPages. With 3 pages, that happens after the second load-more.
                pageNo++;
                loadDoingJobs();
            }
        });

        finishedList.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Finished jobs have no paging, so a refresh reloads the full list.
                refreshingFinished = true;
                loadFinishedJobs();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    public void setupViews() {
        AppManager.getInstance().addActivity(this);

        // A null group indicator hides the expand arrow on both lists.
        finishedList.setGroupIndicator(null);
        doingList.setGroupIndicator(null);
        // ColorDrawable(0) is fully transparent, so pressed rows show no highlight.
        doingList.setSelector(new ColorDrawable(0));

        titleTv.setText("作业");
        menuImg.setVisibility(View.VISIBLE);
        refreshAvatar();

        doingTab.setSelected(true);

        finishedList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Opens the job detail with its skid and mode 1. Returning true marks the click as
                // handled.
                WorkFinishlist work = finishedAdapter.getChild(groupPosition, childPosition);
                Intent intent = new Intent(StudentWorkActivity.this, WorkInfoActivity_.class);
                intent.putExtra("skid", work.getSkid());
                intent.putExtra("mode", 1);
                startActivity(intent);
                return true;
            }
        });
    }

    public void checkClassStatus(){
        findViewById(R.id.title_goback).setVisibility(View.GONE);
        // With no classes and no pending application, the first check opens the add-class screen
        // and sets noClassesShown, so later checks only show the hint text. A pending application
        // shows a toast and loads nothing.
        if (GlobalParams.loginInfo.getData().getClasses().size() == 0) {
            if(GlobalParams.loginInfo.getData().getWatting() == null) {
                if(!noClassesShown) {
                    Intent intent = new Intent(StudentWorkActivity.this, AddClassActivity_.class);
                    intent.putExtra("noclasses", true);
                    noClassesShown = true;
                    // With noClassesShown set, updateTabState hides both lists and shows the
                    // no-class hint.
                    updateTabState();
                    startActivity(intent);
                }else {
                    emptyTv.setText("您当前未加入班级，点击刷新");
                }
            }else {
                ToastUtil.showToast("您发出的申请加入：" + GlobalParams.loginInfo.getData().getWatting().getTitleName() + " 正在审核中...");
            }
        }else {
            if(GlobalParams.loginInfo.getData().getClasses() != null && GlobalParams.loginInfo.getData().getClasses().size() > 0){
                loadAllData();
            }
        }
    }

    public void loadAllData() {
        // Clearing the flag lets updateTabState show the lists again, and lets the refresh button
        // reload jobs instead of logging in again.
        noClassesShown = false;
        loadDoingJobs();
        loadFinishedJobs();
    }

    //加载未完成作业
    public void loadDoingJobs() {
        DoingJobRequest engine = new DoingJobRequest();
        JobListDoingInfo info = engine.request(this, pageNo, pageSize);
        if (info != null && info.getStatus() == 1) {
            if(!loadingMore) {
                // The *1.0 forces floating-point division. For example, a total of 23 with
                // pageSize 10 gives ceil(2.3) = 3 pages, where integer division would give 2.
                totalPages = (int) Math.ceil(info.getData().getTotal()*1.0 / pageSize);
            }
            showDoingJobs(info);

        }else {
            // A failed load-more undoes the increment from onLoadMore, so the next attempt asks
            // for the same page.
            if(loadingMore) {
                pageNo--;
            }
            // Both paths end the pull state, since showDoingJobs also calls stopDoingRefresh.
            stopDoingRefresh();
        }

    }

    //加载已完成作业
    public void loadFinishedJobs() {
        FinishedJobRequest engine2 = new FinishedJobRequest();
        JobListFinishInfo info = engine2.request(this);
        if (info!=null &&info.getStatus() == 1) {
            showFinishedJobs(info);

        }else {
            stopFinishedRefresh();
        }

    }

    public void showFinishedJobs(JobListFinishInfo info) {

        // Each successful load replaces both lists and builds a new adapter.
        finishedJobs = info.getData().getList();
        finishedGroups = new ArrayList<List<WorkFinishlist>>();

        for(int i = 0; i < finishedJobs.size(); i++ ) {
            finishedGroups.add(finishedJobs.get(i).getList());
        }

        finishedAdapter = new FinishedWorkAdapter(this, finishedJobs, finishedGroups);
        finishedList.setAdapter(finishedAdapter);

        // Only the first group starts expanded. With no groups, the divider height is set to 0.
        if (finishedAdapter.getGroupCount() > 0) {
            finishedList.expandGroup(0);
        }else {
            finishedList.setDividerHeight(0);
        }

        updateTabState();
        stopFinishedRefresh();

    }

    public void showDoingJobs(JobListDoingInfo info) {

        // Load-more appends to the existing adapter. Any other load builds a new adapter and
        // restarts the redraw loop.
        if(loadingMore) {
            doingAdapter.addData(info);
        }else {
            doingAdapter = new DoingWorkAdapter(this, info);
            doingList.setAdapter(doingAdapter);
            // keep only one periodic refresh loop running
            handler.removeCallbacks(refreshTask);
            handler.removeMessages(1);
            // The first tick runs right away. Later ticks follow each second through refreshTask.
            handler.sendEmptyMessage(1);
            updateTabState();
        }

        // Every group is expanded, including groups just appended by load-more.
        for(int i = 0; i < doingAdapter.getGroupSize(); i++) {
            doingList.expandGroup(i);
        }
        doingAdapter.notifyDataSetChanged();
        stopDoingRefresh();
    }

    public void stopDoingRefresh() {
        // Ending a refresh sets pageNo to 1 and enables load-more again, because paging starts
        // over.
        if(refreshingDoing) {
            refreshingDoing = false;
            doingList.stopRefresh();
            pageNo = 1;
            doingList.setPullLoadEnable(true);
        }

        if(loadingMore) {
            loadingMore = false;
            doingList.stopLoadMore();
            // When totalPages is 0, as with no jobs, any load-more turns further loading off.
            if(pageNo >=totalPages){
                doingList.setPullLoadEnable(false);
            }
        }
    }

    public void stopFinishedRefresh() {
        if(refreshingFinished) {
            refreshingFinished = false;
            finishedList.stopRefresh();
        }
    }

    void onViewClick(View v) {
        switch (v.getId()) {
            // While the no-class hint is shown, this logs in again to recheck the classes.
            // Otherwise it reloads whichever tab is visible.
            case R.id.tv_refresh:
                if(noClassesShown){
                    emptyTv.setText("正在刷新，请稍后...");
                    refreshClassStatus();
                }else {
                    if(showDoing) {
                        refreshingDoing = true;
                        pageNo = 1;
                        loadDoingJobs();
                    }else {
                        refreshingFinished = true;
                        loadFinishedJobs();
                    }
                }


                break;
            case R.id.btn_no: {
                showDoing = true;
                updateTabState();
                break;
            }

            case R.id.btn_done: {
                showDoing = false;
                updateTabState();
                break;
            }
            case R.id.title_goback:
                finish();
                break;
            case R.id.menu_img: {
                openActivity(StudentPeronalCenterActivity_.class);
                break;
            }
            default:
                break;
        }
    }

    public void refreshClassStatus(){
        LoginManager login = new LoginManager();
        // relogin reports whether the class status changed, and that result decides the next step.
        boolean ischanged = login.relogin(this);
        handleClassStatus(ischanged);
    }

    public void handleClassStatus(boolean ischanged) {
        // On a change, checkClassStatus runs again and may now load jobs. Otherwise the hint text
        // stays.
        if (ischanged) {
            checkClassStatus();
        }else{
            emptyTv.setText("您当前未加入班级，点击刷新");
        }
    }

    public void updateTabState() {
        if(showDoing) {
            doingTab.setSelected(true);
            finishedTab.setSelected(false);

            if(!showNoClassHint(noClassesShown)) {
                emptyTv.setText("暂无未完成作业，点击刷新");
                // The count is reduced by 2 before the zero test, so a list whose getCount is 2 is
                // treated as empty.
                updateListVisibility(doingList.getCount()-2, doingList, finishedList);
            }

        }else {

            doingTab.setSelected(false);
            finishedTab.setSelected(true);

            if(!showNoClassHint(noClassesShown)) {
                emptyTv.setText("暂无已完成作业，点击刷新");
                updateListVisibility(finishedList.getCount()-2, finishedList, doingList);
            }

        }
    }

    /**
     * list1 is shown unless count is 0, in which case only the empty text shows. list2 is always
     * hidden.
     */
    public void updateListVisibility(int count, XListView list1, XListView list2){

        if(count == 0) {
            emptyTv.setVisibility(View.VISIBLE);
            list1.setVisibility(View.GONE);

        }else {
            emptyTv.setVisibility(View.GONE);
            list1.setVisibility(View.VISIBLE);
        }
        list2.setVisibility(View.GONE);

    }

    /**
     * A true result means both lists are hidden and the hint is shown. Callers then skip setting
     * their own empty text.
     */
    public boolean showNoClassHint(boolean flag) {
        boolean result = false;
        if(flag){
            doingList.setVisibility(View.GONE);
            finishedList.setVisibility(View.GONE);
            emptyTv.setVisibility(View.VISIBLE);
            emptyTv.setText("您当前未加入班级,点击刷新");
            result = true;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();

        /**
         * 友盟移动统计分析
         */
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        //返回刷新界面
        if (AppState.userInfoChanged) {
            refreshAvatar();
        }

        /**
         * 友盟移动统计分析
         */
        MobclickAgent.onResume(this);
        // Every resume with at least one class reloads both tabs, so the data is refetched after
        // returning from other screens.
        if(GlobalParams.loginInfo.getData().getClasses() != null && GlobalParams.loginInfo.getData().getClasses().size() > 0){
            loadAllData();
        }
    }

    public void refreshAvatar() {

        // The avatar loads only when a network is available and userInfo is set. Otherwise the
        // menu icon keeps its current image.
        if (ApiClient.isNetworkAvailable(this) && GlobalParams.userInfo != null) {
            ImageLoader.getInstance().displayImage(
                    GlobalParams.userInfo.getAvatar(), menuImg, ImageOptions.getAvatarOptions());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, which stops the redraw loop
        // once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
