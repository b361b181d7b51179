/*
 * Shows the user's exercise download records in a paged, pull-to-refresh list and lets each unit
 * be downloaded or its record deleted. onCreateView binds the views and calls setData, which
 * requests page 1 through TextBookDownLoadRecordMiddle and wires refresh, load-more and a
 * long-press popup. Replies arrive in successFromMid, which appends or replaces rows in recordList
 * or removes a deleted row. Download progress comes back through the download manager's listener
 * methods, some of which write states into recordList before redrawing the adapter. The adapter is
 * held in a static field so the static handlerDownLoad can refresh a single row.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.prompt.dialog.MyProgressDialog;
import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.StudentTextbookChoseActivity;
import me.dorbevo.talk.android.phone.adapter.DownLoadRecordAdapter;
import me.dorbevo.talk.android.phone.bean.DownLoadRecordEntity;
import me.dorbevo.talk.android.phone.db.DaoFactory;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.DownloadBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.dao.DaoSession;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.manager.MDownloadManager;
import me.dorbevo.talk.android.phone.manager.MDownloadTask;
import me.dorbevo.talk.android.phone.middle.ExerciseDownloadMiddle;
import me.dorbevo.talk.android.phone.middle.TextBookDownLoadRecordMiddle;
import me.dorbevo.talk.android.phone.utils.FileUtil;
import me.dorbevo.talk.android.phone.utils.StringUtil;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.view.AlertDialogUtils;
import me.dorbevo.talk.android.phone.view.LoadMoreListView;
import me.dorbevo.talk.android.phone.view.RefreshAndLoadMoreView;
import me.dorbevo.talk.android.phone.view.widget.LoadMoreSwipeMenuListView;
import me.dorbevo.talk.android.phone.view.widget.PopupList;
import me.dorbevo.talk.android.phone.view.widget.SwipeMenu;
import me.dorbevo.talk.android.phone.view.widget.SwipeMenuCreator;
import me.dorbevo.talk.android.phone.view.widget.SwipeMenuItem;

/**
 * 下载的练习记录
 */
public class DownloadRecordFragment extends Fragment implements BaseActivityIF, MDownloadManager.DownloadListener, DownLoadRecordAdapter.OnDownloadClickListener {

    /**
     * Filled by the generated view binder in onCreateView; these fields are null before that and
     * after unbind.
     */
    @Bind(R.id.refresh_download_record)
    RefreshAndLoadMoreView downloadRecordRefView;//下拉刷新控件
    @Bind(R.id.list_download_record)
    LoadMoreSwipeMenuListView downloadRecordList;//下拉刷新列表
    @Bind(R.id.ll_empty_record)
    LinearLayout emptyRecordLl;//下载记录为空情况
    /**
     * Created on first use by showMyprogressDialog or hideMyprogressDialog and reused for every
     * later request.
     */
    private MyProgressDialog mygProgressDialog = null;
    /**
     * Backs the adapter directly, so any add, remove or state change here needs a
     * notifyDataSetChanged before it shows.
     */
    List<DownLoadRecordEntity.BookInfo> recordList = new ArrayList<>();
    private int pageSize = 10;//每页获取结果数
    /**
     * One-based page index; a refresh resets it to 1 and each load-more adds 1 before requesting.
     */
    private int curPage = 1;//当前页
    /**
     * Static so the static handlerDownLoad can reach it; each setData replaces it with an adapter
     * over this fragment's recordList.
     */
    static DownLoadRecordAdapter adapter;
    DownloadRecordFragment thiz = this;
    /**
     * Set before each page request: true makes the next record response clear recordList before
     * appending, false appends to it.
     */
    private boolean isSpni;//刷新过去 还是加载更多
    private ExerciseDownloadMiddle downloadMiddle;
    /**
     * Row index captured when a delete is confirmed; the delete response later removes this index
     * from recordList.
     */
    int delPosition;
    /**
     * Last raw screen coordinates seen by the list's touch listener, used to place the long-press
     * popup.
     */
    private float mRawX;
    private float mRawY;
    private MDownloadManager downloadManager;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_download_record, null);
        ButterKnife.bind(this, view);
        setData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // downloadManager is assigned in setData from onCreateView, which runs before onResume, so
        // it is non-null here; the fragment registers itself again on every resume so download
        // callbacks come back to it.
        downloadManager.onResume(getActivity());
        downloadManager.setListener(this);
        // Redraws rows so that states changed while paused become visible.
        adapter.notifyDataSetChanged();
    }

    private void setData() {

        downloadManager = MDownloadManager.getInstence(getActivity());
        downloadMiddle = new ExerciseDownloadMiddle(this, getActivity());

        TextBookDownLoadRecordMiddle downLoadRecordMiddle = new TextBookDownLoadRecordMiddle(this);
        // Requests page 1 at once; the reply arrives later through successFromMid rather than as a
        // return value.
        downLoadRecordMiddle.getDownloadRecord(GlobalParams.userInfo.getUid(), curPage, pageSize);

        adapter = new DownLoadRecordAdapter(getActivity(), recordList, this);
        downloadRecordList.setAdapter(adapter);

        // The refresh view and the list are linked both ways, so each can tell the other about
        // refresh and load-more state.
        downloadRecordRefView.setLoadMoreListView(downloadRecordList);
        downloadRecordList.setRefreshAndLoadMoreView(downloadRecordRefView);
        downloadRecordRefView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSpni = true;
                curPage = 1;//如果刷新的话 当前页从第一页开始
                // thiz is used because this inside the anonymous listener would be the listener,
                // not the fragment that must receive the reply.
                TextBookDownLoadRecordMiddle downLoadRecordMiddle = new TextBookDownLoadRecordMiddle(thiz);
                downLoadRecordMiddle.getDownloadRecord(GlobalParams.userInfo.getUid(), curPage, pageSize);
            }
        });
        downloadRecordList.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isSpni = false;
                loadData();
            }
        });


        // Item order must match the switch in onPopupListClick: index 0 downloads, index 1
        // deletes.
        popupMenuItemList.add("下载");
        popupMenuItemList.add("删除记录");

        downloadRecordList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only records the coordinates; returning false leaves the event to the list, so
                // scrolling, clicks and long presses still work.
                mRawX = event.getRawX();
                mRawY = event.getRawY();
                return false;
            }
        });
        downloadRecordList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, final View view, final int pos, long l) {

                // Tells the adapter which row was long-pressed before the popup opens; popupDiss
                // calls notifyDataAll when it closes.
                adapter.notifyData(pos);

                PopupList popupList = new PopupList(view.getContext());

                popupList.setTextPadding(30, 30, 30, 30);
                popupList.showPopupListWindow(view, pos, mRawX, mRawY, popupMenuItemList,
                        new PopupList.PopupListListener() {
                            @Override
                            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                                return true;
                            }

                            @Override
                            public void onPopupListClick(View contextView, final int contextPosition, int position) {


                                switch (position) {
                                    case 0://下载
                                        int state = recordList.get(contextPosition).getState();
                                        // State 2 is what judgeIsDownLoad and stateFinish set for
                                        // a unit held locally, so a second download is refused;
                                        // any other state is set to 1 and the list redrawn.
                                        if (state == 2) {
                                            ToastUtil.show("该练习已存在!");
                                        } else {
                                            recordList.get(contextPosition).setState(1);
                                            adapter.notifyDataSetChanged();
                                        }
                                        break;
                                    case 1://删除记录
                                        // Deletion depends on state: 0 asks for a plain
                                        // confirmation, 2 also offers removing the local exercise
                                        // data, and any other state, such as the 1 set by the
                                        // download item, opens no dialog.
                                        if (recordList.get(contextPosition).getState() == 0) {
                                            AlertDialogUtils.getInstance().init(getActivity(), "温馨提示", "记录删除后本地不再显示本条记录，请确认删除！", new AlertDialogUtils.DialogLestener() {
                                                @Override
                                                public void ok() {
                                                    delPosition = contextPosition;
                                                    delDownLoadRecord(contextPosition);
                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            });
                                        } else {
                                            if (recordList.get(contextPosition).getState() == 2) {
                                                AlertDialogUtils.getInstance().initDialogDel(getActivity(), "", new AlertDialogUtils.DelDialogListener() {
                                                    @Override
                                                    public void delRecord() {
                                                        delPosition = contextPosition;
                                                        delDownLoadRecord(contextPosition);
                                                    }

                                                    @Override
                                                    public void delRecAndData() {
                                                        delPosition = contextPosition;
                                                        delDownLoadRecord(contextPosition);
                                                        // The server record delete and the local data delete
                                                        // start together and run independently; neither
                                                        // waits for the other.
                                                        delLoaclExercise(contextPosition);
                                                    }

                                                    @Override
                                                    public void delCancel() {

                                                    }
                                                });

                                            }
                                        }


                                        break;
                                }
                            }

                            @Override
                            public void popupDiss() {
                                adapter.notifyDataAll();
                            }
                        });

                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    /**
     * 删除已下载记录
     */
    private void delDownLoadRecord(int pos) {
        // The dialog stays up until successFromMid hides it when the delete response arrives.
        showMyprogressDialog("");
        TextBookDownLoadRecordMiddle downLoadRecordMiddle = new TextBookDownLoadRecordMiddle(this);
        // The server identifies the record by unit id, sent as a string.
        downLoadRecordMiddle.delDownloadRecord(GlobalParams.userInfo.getUid(), recordList.get(pos).getUnit_id() + "");
    }

    /**
     * 删除已下载的练习
     */
    private void delLoaclExercise(final int pos) {

        // This runs on the thread pool. The unit id is read from recordList when the task is
        // queued, not when it runs.
        final long unitId = recordList.get(pos).getUnit_id();
        UIUtils.startTaskInThreadPool(new Runnable() {
            @Override
            public void run() {
                final MUnitDao unitDao = new MUnitDao(getActivity());
                DaoSession daoSession = DaoFactory.getInstence(getActivity()).getSesson();
                // The unit rows are removed inside a database transaction; the exercise files are
                // deleted afterwards, outside it.
                daoSession.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        unitDao.deleteData(unitId);
                    }
                });

                FileUtil.deleteExercise(getActivity(), unitId);
            }
        });

    }

    /**
     * 实现分页
     */
    private void loadData() {
        // The pre-increment and assignment together leave curPage one higher, so 2 becomes 3
        // before page 3 is requested.
        curPage = ++curPage;
        TextBookDownLoadRecordMiddle downLoadRecordMiddle = new TextBookDownLoadRecordMiddle(thiz);
        downLoadRecordMiddle.getDownloadRecord(GlobalParams.userInfo.getUid(), curPage, pageSize);
    }

    /**
     * Converts density-independent pixels to pixels and rounds to nearest: 60 dp at density 2.0
     * gives 60 * 2.0 + 0.5 = 120.5, cast to 120.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds two menu entries per row: a grey 60 dp download item first, then an 80 dp red delete
     * item, in the same order as the popup's items.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu,int pos) {
            // create "download" item
            SwipeMenuItem deleteItem1 = new SwipeMenuItem(getActivity());
            // set item width
            deleteItem1.setWidth(dp2px(60));
            // set item background
            deleteItem1.setBackground(new ColorDrawable(Color.rgb(0xf2, 0xf2,
                    0xf2)));
            // set item title fontsize
            deleteItem1.setTitleSize(16);
            // set item title font color
            deleteItem1.setTitleColor(Color.parseColor("#999999"));
            // set item title
            deleteItem1.setTitle("下载");

            // add to menu
            menu.addMenuItem(deleteItem1);
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
            // set item width
            deleteItem.setWidth(dp2px(80));
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xf7, 0x62,
                    0x60)));
            // set item title fontsize
            deleteItem.setTitleSize(16);
            // set item title font color
            deleteItem.setTitleColor(Color.WHITE);
            // set item title
            deleteItem.setTitle("删除记录");

            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * Sets state 2 on each fetched record whose unit id matches a unit in the local unit table.
     * Ids are compared as strings, the loops cost records times local units, and a record without
     * a match keeps whatever state it already had.
     */
    private void judgeIsDownLoad(List<DownLoadRecordEntity.BookInfo> bookInfoList) {
        MUnitDao mUnitDao = new MUnitDao(getActivity());
        List<UnitBean> allDate = mUnitDao.getAllData();
        for (DownLoadRecordEntity.BookInfo bookInfo : bookInfoList) {
            for (UnitBean unitBean : allDate) {
                if (String.valueOf(bookInfo.getUnit_id()).equals(unitBean.getUnit_id().toString())) {
                    bookInfo.setState(2);
                }
            }
        }
    }

    public void showMyprogressDialog(final String message) {
        if (mygProgressDialog == null) {
            // The message passes through StringUtil.getShowText and is fixed at creation; later
            // calls reuse the dialog with its first message.
            mygProgressDialog = MyProgressDialog.createProgressDialog(getActivity(), StringUtil.getShowText(message));
            mygProgressDialog.setCancelable(true);
            mygProgressDialog.setCanceledOnTouchOutside(false);
        }

        // Checking isShowing keeps repeated calls from showing the same dialog twice.
        if (!mygProgressDialog.isShowing()) {
            mygProgressDialog.show();
        }
    }

    //取消自定义ProgressBar
    public void hideMyprogressDialog() {
        try {
            if (mygProgressDialog == null) {
                // Makes sure a dialog object exists for the isShowing check below; a new one is
                // not showing, so nothing is dismissed.
                mygProgressDialog = MyProgressDialog.createProgressDialog(getActivity(), "");
                mygProgressDialog.setCancelable(true);
                mygProgressDialog.setCanceledOnTouchOutside(false);
            }
            if (mygProgressDialog.isShowing()) {

                mygProgressDialog.dismiss();
            }
        } catch (Exception e) {
            // On any exception the dialog reference is dropped, so the next show call builds a new
            // one.
            mygProgressDialog = null;
            e.printStackTrace();
        }
    }

    @Override
    public void successFromMid(Object... obj) {
        hideMyprogressDialog();
        // obj[0] carries the response object and obj[1] the request code as an Integer, which
        // picks the branch below.
        int code = (int) obj[1];
        Log.e("code", "successFromMid: -->" + code);
        switch (code) {
            case 706://下载记录
                // A refresh clears the old rows only when its response arrives, so the list stays
                // filled while the request is pending.
                if (isSpni) {
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                }

                DownLoadRecordEntity downLoadRecordEntity = (DownLoadRecordEntity) obj[0];
                if (downLoadRecordEntity.getStatus() == 0) {//数据获取失败
                    downloadRecordList.setHaveMoreData(false);
                    ToastUtil.show(downLoadRecordEntity.getMsg());
                } else if (downLoadRecordEntity.getStatus() == 1) {//数据获取成功
                    // Only an empty first page shows the empty layout; an empty later page goes
                    // through the else branch, which then switches load-more off.
                    if (curPage == 1 && downLoadRecordEntity.getData().size() == 0) {
                        emptyRecordLl.setVisibility(View.VISIBLE);
                        downloadRecordRefView.setVisibility(View.GONE);
                    } else {
                        emptyRecordLl.setVisibility(View.GONE);
                        downloadRecordRefView.setVisibility(View.VISIBLE);

                        // Local download state is merged in before the rows reach the adapter, so
                        // units already downloaded appear with state 2 at once.
                        judgeIsDownLoad(downLoadRecordEntity.getData());
                        recordList.addAll(downLoadRecordEntity.getData());
                        adapter.notifyDataSetChanged();

                        //判断是否含有更多数据
                        if (recordList.size() < curPage * pageSize) {
                            // Fewer rows than curPage * pageSize means the last page was short:
                            // with pageSize 10 after page 2, 15 rows give 15 < 20 and load-more
                            // stops, while 20 rows keep it on.
                            downloadRecordList.setHaveMoreData(false);
                        } else
                            downloadRecordList.setHaveMoreData(true);
                    }
                }
                // Runs for both success and failure status, so the refresh spinner and load-more
                // footer are always reset.
                downloadRecordRefView.setRefreshing(false);
                downloadRecordList.onLoadComplete();
                break;
            case 708://删除下载记录

                BaseBean studentBean = (BaseBean) obj[0];
                if (studentBean.getStatus() == 1) {
                    // Removes the row saved in delPosition when the delete was confirmed; the
                    // empty layout comes back if this was the last row.
                    recordList.remove(delPosition);
                    adapter.notifyDataSetChanged();
                    if (recordList.size() == 0) {
                        emptyRecordLl.setVisibility(View.VISIBLE);
                        downloadRecordRefView.setVisibility(View.GONE);
                    }
                    ToastUtil.show(studentBean.getMsg());
                } else {
                    ToastUtil.show(studentBean.getMsg());
                }
                break;
        }
    }

    @OnClick(R.id.btn_record_see_exercise)
    public void click() {
        // Opens the textbook chooser; bound to the empty-state button by the generated view
        // binder.
        startActivity(new Intent(getActivity(), StudentTextbookChoseActivity.class));
    }


    @Override
    public void failedFrom(Object... obj) {

    }

    @Override
    public void onSuccess(Object result, int requestCode) {

    }

    @Override
    public void onFailed(int requestCode) {

    }


    @Override
    public void downloadStart(final DownLoadRecordEntity.BookInfo unit) {


        // The task carries the unit's id, name and book category; the isDownload check keeps a
        // unit the manager already reports as downloading from being queued twice.
        MDownloadTask task = new MDownloadTask(getActivity(), unit.getUnit_id(), unit.getUnit_name(), 0, unit.getBook_category());
        if (!downloadManager.isDownload(task)) {
            downloadManager.addTask(task);
            pos = adapter.getPosition(unit.getUnit_id());
            Log.e("id", "downloadStart: --unit_id-->" + unit.getUnit_id());
        }

    }

    @Override
    public void downloadStop(long unitid) {
        // Stopping is left wholly to the manager by unit id; the list is redrawn when stateStop is
        // called back.
        downloadManager.stopTask(unitid);
    }


    @Override
    public void stateChange(DownloadBean downloadBean) {

    }

    @Override
    public void stateWaitting(DownloadBean downloadBean) {
        // The waiting, start and stop callbacks change no row state here; they only redraw the
        // list.
        adapter.notifyDataSetChanged();
    }

    /**
     * This is the adapter row of the unit most recently queued. stateError and stateFinish write
     * the new state to the row matching the bean's download_id, not to this row, and skip a
     * unit whose row is not drawn in this list.
     */
    static int pos;

    @Override
    public void stateError(DownloadBean downloadBean) {
        Log.e("id", "stateError:--pos---> " + pos);
        // adapter.getPosition maps the bean's download id to a row; on error that row goes back to
        // state 0, which the delete popup treats as a plain record.
        int position = adapter.getPosition(downloadBean.getDownload_id());
        if (position >= 0 && position < recordList.size()) {
            recordList.get(position).setState(0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stateStart(DownloadBean downloadBean) {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void stateFinish(final DownloadBean downloadBean, List<CentenceBean> centences) {
        Log.e("id", "stateFinish:----> " + adapter.getPosition(downloadBean.getDownload_id()));
        Log.e("id", "stateFinish:--pos---> " + pos);
        int position = adapter.getPosition(downloadBean.getDownload_id());
        if (position >= 0 && position < recordList.size()) {
            // State 2 marks the unit as held locally, so the popup refuses a second download and
            // offers deleting the local data too.
            recordList.get(position).setState(2);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void stateStop(DownloadBean downloadBean) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Static, so it outlives any single fragment and reads the static adapter field, which holds
     * the adapter from the latest setData; messages with what == 1 must carry a DownloadBean in
     * obj.
     */
    public static Handler handlerDownLoad = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //进行更新
                DownloadBean downloadBean = (DownloadBean) msg.obj;
                int position = adapter.getPosition(downloadBean.getDownload_id());
                // Refreshes only the row matching the download id instead of the whole list.
                adapter.updateData(position);
            }
        }
    };

    /**
     * Initialized with the other field initializers at construction, before setData adds its two
     * items, even though it is declared last.
     */
    private List<String> popupMenuItemList = new ArrayList<>();

}
