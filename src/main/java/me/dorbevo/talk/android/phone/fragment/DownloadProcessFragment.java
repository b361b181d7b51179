/*
 * Shows the downloads that are still in progress, reloading them from the download table and
 * keeping the list, the empty placeholder and the host activity's counter in step. onCreateView
 * binds the views and builds the shared downloads list and adapter through setData. onResume then
 * registers this fragment as the download manager's listener and loads the rows. Each whole-state
 * callback from the manager reloads the list through setTasks, while progress changes update a
 * single row's button in place. Start and stop clicks from the adapter come back here and become
 * manager task calls.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DownloadManagerActivity1;
import me.dorbevo.talk.android.phone.activity.StudentTextbookChoseActivity;
import me.dorbevo.talk.android.phone.adapter.DownloadManagerAdapter;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.DownloadBean;
import me.dorbevo.talk.android.phone.db.mdao.MDownloadDao;
import me.dorbevo.talk.android.phone.manager.MDownloadManager;
import me.dorbevo.talk.android.phone.manager.MDownloadTask;
import me.dorbevo.talk.android.phone.view.DownLoadButton;

public class DownloadProcessFragment extends Fragment implements BaseActivityIF, MDownloadManager.DownloadListener, DownloadManagerAdapter.OnDownloadClickListener {

    @Bind(R.id.lv_download_process)
    ListView downloadProcessLv;
    @Bind(R.id.ll_empty_process)
    LinearLayout emptyLl;
    private DownloadManagerAdapter adapter;
    private List<DownloadBean> downloads;
    private MDownloadManager downloadManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_download_process, null);
        ButterKnife.bind(this, view);
        initView(view);
        // setData needs the bound list view, so ButterKnife.bind must run first, and it must
        // finish before onResume, which uses downloadManager and adapter.
        setData();
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on onCreateView having already created downloadManager; setting the listener
        // here is what routes the state callbacks below to this fragment.
        downloadManager.onResume(getActivity());
        downloadManager.setListener(this);

        setTasks();
    }

    private void setTasks() {
        // The same list object the adapter holds is cleared and refilled, so the adapter sees the
        // new rows without being rebuilt.
        downloads.clear();
        MDownloadDao downloadDao = new MDownloadDao(getActivity());
        downloads.addAll(downloadDao.getAllData());
        Log.e("size", "setTasks: --->" + downloads.size());
        if (downloads.size() != 0) {
            // drop entries whose state is 0
            Iterator<DownloadBean> iterator = downloads.iterator();
            while (iterator.hasNext()) {
                DownloadBean bean = iterator.next();
                if (bean.getDownload_state() == 0) {
                    iterator.remove();
                }
            }
        }

        adapter.notifyDataSetChanged();
        // An empty list after filtering, for example three stored rows all at state 0, hides the
        // list and shows the placeholder instead.
        if (downloads.size() == 0) {
            downloadProcessLv.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
        } else {
            downloadProcessLv.setVisibility(View.VISIBLE);
            emptyLl.setVisibility(View.GONE);
        }
        // The count passed to the host is the filtered size, so removed rows are not counted; the
        // cast assumes the host is DownloadManagerActivity1.
        if (((DownloadManagerActivity1) getActivity()) != null) {
            ((DownloadManagerActivity1) getActivity()).updateNum(downloads.size());
        }
    }

    public void initView(View view) {
    }

    public void setData() {
        downloadManager = MDownloadManager.getInstence(getActivity());
        downloads = new ArrayList<DownloadBean>();
        adapter = new DownloadManagerAdapter(getActivity(), downloads, this);
        downloadProcessLv.setAdapter(adapter);

    }

    public void setListeners() {

    }

    @OnClick(R.id.btn_process_see_exercise)
    public void click() {
        Intent intent = new Intent(getActivity(), StudentTextbookChoseActivity.class);
        startActivity(intent);
    }

    @Override
    public void successFromMid(Object... obj) {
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
    public void stateChange(DownloadBean downloadBean) {

        // Finds the row by download id; the button is checked for null before each use below.
        int position = adapter.getPosition(downloadBean.getDownload_id());
        DownLoadButton button = adapter.getButton(position);
        // Rows inside the visible range get the progress percentage; rows outside it get a state
        // from the download state: 4 calls setComment, 3 calls setWaitting, 0 calls setFail, and
        // any other value leaves the button unchanged.
        if (position >= downloadProcessLv.getFirstVisiblePosition()
                && position <= downloadProcessLv.getLastVisiblePosition()) {
            if (button != null)
                button.setPercent(downloadBean.getDownload_progress());
        } else if (button != null) {
            int state = downloadBean.getDownload_state();
            if (state == 4) {
                button.setComment();
            } else if (state == 3) {
                button.setWaitting();
            } else if (state == 0) {
                button.setFail();
            }

        }

    }

    @Override
    public void stateWaitting(DownloadBean downloadBean) {
        // Waiting, error, start and stop events all reload the whole list from the database
        // instead of patching one row.
        setTasks();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stateError(DownloadBean downloadBean) {
        setTasks();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stateStart(DownloadBean downloadBean) {
        setTasks();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stateFinish(DownloadBean downloadBean, List<CentenceBean> centences) {
        setTasks();
        adapter.notifyDataSetChanged();
        // After reloading, the finished bean goes as the message object, with what set to 1, to
        // the record fragment's static handler.
        Message msg = new Message();
        msg.obj = downloadBean;
        msg.what = 1;
        DownloadRecordFragment.handlerDownLoad.sendMessage(msg);
    }

    @Override
    public void stateStop(DownloadBean downloadBean) {
        setTasks();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void downloadStart(DownloadBean downloadBean) {
        // A new task is built from the bean's id, name, subject and category and handed to the
        // manager's addTask.
        downloadManager.addTask(new MDownloadTask(getActivity(), downloadBean.getDownload_id(), downloadBean.getDownload_name(), downloadBean.getDownload_subject(), downloadBean.getDownload_category()));
    }

    @Override
    public void downloadStop(DownloadBean downloadBean) {
        MDownloadTask task = downloadManager.getTask(downloadBean.getDownload_id());
        // Stop is only requested when the manager already holds a task for this id; otherwise the
        // click does nothing.
        if (task != null) {
            downloadManager.stopTask(downloadBean.getDownload_id());
        }
    }
}
